/*
 * Holds 2,115 public int constants that identify string resources. All of them share the high half
 * 0x7f11, and the low half counts up by one per field from 0x0000 to 0x0842. Fields are declared
 * in case-sensitive character order of their names, so the n-th field, counting from zero, holds
 * 0x7f110000 + n. No method runs and no state changes; other code only reads these fields. Each is
 * a static final int set from a literal, so the compiler copies its value into every class that
 * reads it, and a changed number reaches those readers only after they are recompiled.
 */
package com.telvedex.mindlib;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated, and
 * every use is a static field read. There is no mutable state and each field is fixed at compile
 * time. Any thread reading a field therefore always sees the same value, with no initialization
 * order to respect.
 */
public final class R$string {
  /**
   * Index 0, so the low half is 0x0000, yet the whole value 0x7f110000 is still nonzero because of
   * the shared high half. This name sorts ahead of every TUIKit name because its sixth character
   * is 'r' (0x72), which precedes 't' (0x74).
   */
  public static final int TUIKirErrorSVRFriendAccountNotFoundEx = 0x7f110000;

  /**
   * Index 1. Uppercase letters sort before lowercase ones throughout this list. After the shared
   * prefix "TUIKitE" this name continues with 'R' (0x52), while the next 285 names continue with
   * 'r' (0x72), so it lands ahead of all of them.
   */
  public static final int TUIKitERRORSDKNetResetByPeer = 0x7f110001;

  /**
   * Opens the run of names beginning "TUIKitError". The run covers 0x7f110002 through 0x7f11011e,
   * which is 0x11e - 0x002 + 1 = 285 fields. Inside it the first character after the prefix
   * decides the order, so "AutoLogin" at 0x02 precedes "BindFaild" at 0x03 because 'A' < 'B'.
   */
  public static final int TUIKitErrorAutoLoginNeedUserSig = 0x7f110002;

  /**
   * The two BindFaild names take 0x03 and 0x04, ordered by their next differing letters, 'I'
   * before 'R'. Both sit before CrossThread at 0x05 because 'B' < 'C'.
   */
  public static final int TUIKitErrorBindFaildIsBinding = 0x7f110003;

  public static final int TUIKitErrorBindFaildRegTimeout = 0x7f110004;

  public static final int TUIKitErrorCrossThread = 0x7f110005;

  /**
   * The names starting with D and E fill 0x06 to 0x09. EmptyFile (0x07) precedes
   * EnableUserStatusOnConsole (0x08) because the second letters compare 'm' < 'n'.
   * ExpiredSessionNode follows at 0x09 because 'x' is greater than both.
   */
  public static final int TUIKitErrorDatabaseOperateFailed = 0x7f110006;

  public static final int TUIKitErrorEmptyFile = 0x7f110007;

  public static final int TUIKitErrorEnableUserStatusOnConsole = 0x7f110008;

  public static final int TUIKitErrorExpiredSessionNode = 0x7f110009;

  /**
   * Opens eight File-prefixed names, 0x0a through 0x11. FileTransUploadFailed (0x10) comes
   * directly before FileTransUploadFailedNotImage (0x11) because a name that is a whole prefix of
   * another always sorts first. FileTooLarge (0x0c) precedes the FileTrans group because 'o' <
   * 'r'.
   */
  public static final int TUIKitErrorFileNotFound = 0x7f11000a;

  public static final int TUIKitErrorFileOpenFailed = 0x7f11000b;

  public static final int TUIKitErrorFileTooLarge = 0x7f11000c;

  public static final int TUIKitErrorFileTransAuthFailed = 0x7f11000d;

  public static final int TUIKitErrorFileTransDownloadFailed = 0x7f11000e;

  public static final int TUIKitErrorFileTransNoServer = 0x7f11000f;

  public static final int TUIKitErrorFileTransUploadFailed = 0x7f110010;

  public static final int TUIKitErrorFileTransUploadFailedNotImage = 0x7f110011;

  /**
   * Three FriendshipProxy names take 0x12 to 0x14. SyncedFail precedes Syncing because, after
   * "Sync", 'e' (0x65) is below 'i' (0x69).
   */
  public static final int TUIKitErrorFriendshipProxyLocalCheckErr = 0x7f110012;

  public static final int TUIKitErrorFriendshipProxySyncedFail = 0x7f110013;

  public static final int TUIKitErrorFriendshipProxySyncing = 0x7f110014;

  /**
   * GroupInvalidField (0x15) and GroupStoreageDisabled (0x16) are followed by HTTPRequestFailed at
   * 0x17. Each name here is one step above the previous one, with no gaps.
   */
  public static final int TUIKitErrorGroupInvalidField = 0x7f110015;

  public static final int TUIKitErrorGroupStoreageDisabled = 0x7f110016;

  public static final int TUIKitErrorHTTPRequestFailed = 0x7f110017;

  /**
   * IOOperateFaild sits at 0x18, before InProcess at 0x19, because the second letter 'O' (0x4F) is
   * uppercase and sorts below 'n' (0x6E).
   */
  public static final int TUIKitErrorIOOperateFaild = 0x7f110018;

  public static final int TUIKitErrorInProcess = 0x7f110019;

  /**
   * Six Invalid-prefixed names occupy 0x1a through 0x1f. InProcess (0x19) precedes them because
   * 'P' < 'v' after "In". InvalidSDKObject closes the group at 0x1f because 'S' is the highest of
   * their next letters.
   */
  public static final int TUIKitErrorInvalidConveration = 0x7f11001a;

  public static final int TUIKitErrorInvalidIdentifier = 0x7f11001b;

  public static final int TUIKitErrorInvalidJson = 0x7f11001c;

  public static final int TUIKitErrorInvalidMsgElem = 0x7f11001d;

  public static final int TUIKitErrorInvalidParameters = 0x7f11001e;

  public static final int TUIKitErrorInvalidSDKObject = 0x7f11001f;

  public static final int TUIKitErrorLackUGExt = 0x7f110020;

  public static final int TUIKitErrorLoadGrpInfoFailed = 0x7f110021;

  public static final int TUIKitErrorLoadMsgFailed = 0x7f110022;

  /**
   * LoggedOutBeforeLoginFinished at 0x23 comes before the seven Login names at 0x24–0x2a, because
   * "Logg" and "Logi" first differ at 'g' < 'i'.
   */
  public static final int TUIKitErrorLoggedOutBeforeLoginFinished = 0x7f110023;

  public static final int TUIKitErrorLoginAuthFailed = 0x7f110024;

  public static final int TUIKitErrorLoginKickedOffByOther = 0x7f110025;

  public static final int TUIKitErrorLoginOpenMsgRspParseFailed = 0x7f110026;

  public static final int TUIKitErrorLoginOpenMsgTimeout = 0x7f110027;

  public static final int TUIKitErrorLoginSigExpire = 0x7f110028;

  /**
   * LoginTlsRspParseFailed (0x29) and LoginTslDecryptFailed (0x2a) differ at the seventh letter
   * after "Login", where 'l' < 's'. That comparison alone decides which of the two gets the lower
   * number.
   */
  public static final int TUIKitErrorLoginTlsRspParseFailed = 0x7f110029;

  public static final int TUIKitErrorLoginTslDecryptFailed = 0x7f11002a;

  public static final int TUIKitErrorNeverConnectAfterLaunch = 0x7f11002b;

  /**
   * NoPreviousLogin (0x2c) precedes NotLogin (0x2d) because 'P' (0x52 range, uppercase) sorts
   * below 't'. NeverConnectAfterLaunch comes first at 0x2b because 'e' < 'o'.
   */
  public static final int TUIKitErrorNoPreviousLogin = 0x7f11002c;

  public static final int TUIKitErrorNotLogin = 0x7f11002d;

  public static final int TUIKitErrorOpenBDHBase = 0x7f11002e;

  public static final int TUIKitErrorOutOfMemory = 0x7f11002f;

  /**
   * Six Packet-prefixed names run from 0x30 to 0x35. ParseResponseFaild follows at 0x36 because
   * "Pac" is below "Par" ('c' < 'r'), and QALNoShortConneAvailable takes 0x37.
   */
  public static final int TUIKitErrorPacketFailReqNoAuth = 0x7f110030;

  public static final int TUIKitErrorPacketFailReqNoNet = 0x7f110031;

  public static final int TUIKitErrorPacketFailRespNoNet = 0x7f110032;

  public static final int TUIKitErrorPacketFailRespTimeout = 0x7f110033;

  public static final int TUIKitErrorPacketFailSSOErr = 0x7f110034;

  public static final int TUIKitErrorPacketFailUnknown = 0x7f110035;

  public static final int TUIKitErrorParseResponseFaild = 0x7f110036;

  public static final int TUIKitErrorQALNoShortConneAvailable = 0x7f110037;

  /**
   * Ten names begin "Req" followed by an uppercase letter (0x38–0x41), and three begin "Request"
   * (0x42–0x44). The last Req name, ReqServiceSuspend, still precedes RequestNoNetOnReq because
   * 'S' (0x53) < 'u' (0x75).
   */
  public static final int TUIKitErrorReqContentAttach = 0x7f110038;

  public static final int TUIKitErrorReqFailed = 0x7f110039;

  public static final int TUIKitErrorReqInvaidReq = 0x7f11003a;

  public static final int TUIKitErrorReqInvalidCookie = 0x7f11003b;

  public static final int TUIKitErrorReqInvalidSign = 0x7f11003c;

  public static final int TUIKitErrorReqKickOff = 0x7f11003d;

  public static final int TUIKitErrorReqNoNetOnReq = 0x7f11003e;

  public static final int TUIKitErrorReqNoNetOnResp = 0x7f11003f;

  public static final int TUIKitErrorReqOnverLoaded = 0x7f110040;

  public static final int TUIKitErrorReqServiceSuspend = 0x7f110041;

  public static final int TUIKitErrorRequestNoNetOnReq = 0x7f110042;

  public static final int TUIKitErrorRequestNoNetOnRsp = 0x7f110043;

  public static final int TUIKitErrorRequestOnverLoaded = 0x7f110044;

  /**
   * Opens the SDK-prefixed run, 0x45 through 0x71, which is 45 fields.
   * SDKFriendShipInvalidProfileKey (0x45) precedes the SDKFriendship names (0x46–0x49) because 'S'
   * in "Ship" is uppercase and sorts below 's'.
   */
  public static final int TUIKitErrorSDKFriendShipInvalidProfileKey = 0x7f110045;

  public static final int TUIKitErrorSDKFriendshipFriendGroupEmpty = 0x7f110046;

  public static final int TUIKitErrorSDKFriendshipInvalidAddRemark = 0x7f110047;

  public static final int TUIKitErrorSDKFriendshipInvalidAddSource = 0x7f110048;

  public static final int TUIKitErrorSDKFriendshipInvalidAddWording = 0x7f110049;

  /**
   * The SDKGroup names take eleven slots, 0x4a through 0x54. SDKGroupInvalid* (0x4a–0x4f) precedes
   * SDKGroupInvite* (0x50–0x51) because "Invali" and "Invite" first differ at 'a' < 't'.
   */
  public static final int TUIKitErrorSDKGroupInvalidFaceURL = 0x7f11004a;

  public static final int TUIKitErrorSDKGroupInvalidID = 0x7f11004b;

  public static final int TUIKitErrorSDKGroupInvalidIntroduction = 0x7f11004c;

  public static final int TUIKitErrorSDKGroupInvalidName = 0x7f11004d;

  public static final int TUIKitErrorSDKGroupInvalidNameCard = 0x7f11004e;

  public static final int TUIKitErrorSDKGroupInvalidNotification = 0x7f11004f;

  public static final int TUIKitErrorSDKGroupInviteNoMember = 0x7f110050;

  public static final int TUIKitErrorSDKGroupInviteSuperDeny = 0x7f110051;

  public static final int TUIKitErrorSDKGroupJoinPrivateGroupDeny = 0x7f110052;

  public static final int TUIKitErrorSDKGroupMemberCountLimit = 0x7f110053;

  public static final int TUIKitErrorSDKGroupPinnedMessageCountLimit = 0x7f110054;

  /**
   * SDKHadInit (0x55) and SDKMsgKeyReqDifferRsp (0x56) sit between the group names and the network
   * names, in letter order H, M, N.
   */
  public static final int TUIKitErrorSDKHadInit = 0x7f110055;

  public static final int TUIKitErrorSDKMsgKeyReqDifferRsp = 0x7f110056;

  /**
   * Opens 22 SDKNet names, 0x57 through 0x6c. Within them, names that are prefixes of others come
   * first, for example WaitSendTimeout (0x6b) before WaitSendTimeoutNoNetwork (0x6c).
   */
  public static final int TUIKitErrorSDKNetAllreadyConn = 0x7f110057;

  public static final int TUIKitErrorSDKNetAuthInvalid = 0x7f110058;

  public static final int TUIKitErrorSDKNetCompressFailed = 0x7f110059;

  public static final int TUIKitErrorSDKNetConnRefuse = 0x7f11005a;

  public static final int TUIKitErrorSDKNetConnTimeout = 0x7f11005b;

  public static final int TUIKitErrorSDKNetConnectReset = 0x7f11005c;

  public static final int TUIKitErrorSDKNetDecodeFailed = 0x7f11005d;

  public static final int TUIKitErrorSDKNetDisconnect = 0x7f11005e;

  public static final int TUIKitErrorSDKNetEncodeFailed = 0x7f11005f;

  public static final int TUIKitErrorSDKNetFreqLimit = 0x7f110060;

  public static final int TUIKitErrorSDKNetHostGetAddressFailed = 0x7f110061;

  public static final int TUIKitErrorSDKNetNetUnreach = 0x7f110062;

  public static final int TUIKitErrorSDKNetPKGSizeLimit = 0x7f110063;

  public static final int TUIKitErrorSDKNetRemainingTimeoutNoNetwork = 0x7f110064;

  /**
   * SDKNetSOcketInvalid (0x65) precedes SDKNetSocketNoBuff (0x66) because the second letters
   * compare 'O' (0x4F) < 'o' (0x6F). Case is never folded when these names are placed.
   */
  public static final int TUIKitErrorSDKNetSOcketInvalid = 0x7f110065;

  public static final int TUIKitErrorSDKNetSocketNoBuff = 0x7f110066;

  public static final int TUIKitErrorSDKNetUncompressFaile = 0x7f110067;

  /**
   * SDKNetWaitAckTimeoutNoNetwork (0x68) precedes SDKNetWaitAckTimeut (0x69) because after
   * "WaitAckTime" the letters compare 'o' < 'u'. This holds even though the first name is the
   * longer one.
   */
  public static final int TUIKitErrorSDKNetWaitAckTimeoutNoNetwork = 0x7f110068;

  public static final int TUIKitErrorSDKNetWaitAckTimeut = 0x7f110069;

  public static final int TUIKitErrorSDKNetWaitInQueueTimeout = 0x7f11006a;

  public static final int TUIKitErrorSDKNetWaitSendTimeout = 0x7f11006b;

  public static final int TUIKitErrorSDKNetWaitSendTimeoutNoNetwork = 0x7f11006c;

  /**
   * SDKNotInit at 0x6d comes after every SDKNet name because "SDKNe" < "SDKNo". The two SDKSVRSSO
   * names then follow at 0x6e and 0x6f.
   */
  public static final int TUIKitErrorSDKNotInit = 0x7f11006d;

  public static final int TUIKitErrorSDKSVRSSOConnectLimit = 0x7f11006e;

  public static final int TUIKitErrorSDKSVRSSOVCode = 0x7f11006f;

  public static final int TUIKitErrorSDKWaitSendRemainingTimeout = 0x7f110070;

  /**
   * SDKnetReqCountLimit at 0x71 sits after SDKWaitSendRemainingTimeout (0x70) because lowercase
   * 'n' (0x6E) is above uppercase 'W' (0x57). It is the last of the 45 SDK names.
   */
  public static final int TUIKitErrorSDKnetReqCountLimit = 0x7f110071;

  /**
   * Opens the SVR-prefixed run, 0x72 through 0x10e, which is 0x10e - 0x72 + 1 = 157 fields, the
   * largest run under TUIKitError. The two A2 names (0x72, 0x73) precede SVRAccount because the
   * digit '2' (0x32) is below 'c'.
   */
  public static final int TUIKitErrorSVRA2DownInvalid = 0x7f110072;

  public static final int TUIKitErrorSVRA2UpInvalid = 0x7f110073;

  /**
   * Nineteen SVRAccount names fill 0x74 to 0x86. AccountAdminRequired gets the first slot because
   * 'A' is the lowest letter after "Account".
   */
  public static final int TUIKitErrorSVRAccountAdminRequired = 0x7f110074;

  public static final int TUIKitErrorSVRAccountBlackList = 0x7f110075;

  public static final int TUIKitErrorSVRAccountCountLimit = 0x7f110076;

  public static final int TUIKitErrorSVRAccountFreqLimit = 0x7f110077;

  public static final int TUIKitErrorSVRAccountInternalError = 0x7f110078;

  public static final int TUIKitErrorSVRAccountInternalTimeout = 0x7f110079;

  public static final int TUIKitErrorSVRAccountInvalidCount = 0x7f11007a;

  public static final int TUIKitErrorSVRAccountInvalidUserSig = 0x7f11007b;

  public static final int TUIKitErrorSVRAccountLowSDKVersion = 0x7f11007c;

  public static final int TUIKitErrorSVRAccountNotFound = 0x7f11007d;

  public static final int TUIKitErrorSVRAccountSecRstr = 0x7f11007e;

  /**
   * The UserSig names under SVRAccount fill 0x7f through 0x86. Mismatch variants are ordered Id
   * (0x82), PublicKey (0x83), SdkAppid (0x84) by their first letters I < P < S.
   */
  public static final int TUIKitErrorSVRAccountUserSigCheckFailed = 0x7f11007f;

  public static final int TUIKitErrorSVRAccountUserSigEmpty = 0x7f110080;

  public static final int TUIKitErrorSVRAccountUserSigExpired = 0x7f110081;

  public static final int TUIKitErrorSVRAccountUserSigMismatchId = 0x7f110082;

  public static final int TUIKitErrorSVRAccountUserSigMismatchPublicKey = 0x7f110083;

  public static final int TUIKitErrorSVRAccountUserSigMismatchSdkAppid = 0x7f110084;

  public static final int TUIKitErrorSVRAccountUserSigPublicKeyNotFound = 0x7f110085;

  public static final int TUIKitErrorSVRAccountUserSigSdkAppidNotFount = 0x7f110086;

  /**
   * Nineteen SVRComm names fill 0x87 through 0x99. The first, SVRCommomReqJsonParseFailed,
   * precedes the SVRCommon names because "Commom" and "Common" differ at 'm' < 'n'.
   */
  public static final int TUIKitErrorSVRCommomReqJsonParseFailed = 0x7f110087;

  public static final int TUIKitErrorSVRCommonBodySizeLimit = 0x7f110088;

  public static final int TUIKitErrorSVRCommonExchangeAccountTimeout = 0x7f110089;

  public static final int TUIKitErrorSVRCommonIDNotAdmin = 0x7f11008a;

  public static final int TUIKitErrorSVRCommonInvalidAccount = 0x7f11008b;

  public static final int TUIKitErrorSVRCommonInvalidHttpUrl = 0x7f11008c;

  public static final int TUIKitErrorSVRCommonInvalidIdFormat = 0x7f11008d;

  public static final int TUIKitErrorSVRCommonInvalidRes = 0x7f11008e;

  public static final int TUIKitErrorSVRCommonInvalidSdkappid = 0x7f11008f;

  public static final int TUIKitErrorSVRCommonInvalidService = 0x7f110090;

  public static final int TUIKitErrorSVRCommonReqForbidden = 0x7f110091;

  public static final int TUIKitErrorSVRCommonReqFreqLimit = 0x7f110092;

  public static final int TUIKitErrorSVRCommonRequestTimeout = 0x7f110093;

  public static final int TUIKitErrorSVRCommonRestFreqLimit = 0x7f110094;

  public static final int TUIKitErrorSVRCommonRspJsonParseFailed = 0x7f110095;

  /**
   * SVRCommonSDkappidForbidden (0x96) sits before SVRCommonSdkappidFreqLimit (0x97) because 'D' <
   * 'd'. SVRCommonSdkappidMiss (0x98) follows because "Fr" < "Mi".
   */
  public static final int TUIKitErrorSVRCommonSDkappidForbidden = 0x7f110096;

  public static final int TUIKitErrorSVRCommonSdkappidFreqLimit = 0x7f110097;

  public static final int TUIKitErrorSVRCommonSdkappidMiss = 0x7f110098;

  public static final int TUIKitErrorSVRCommonSensitiveText = 0x7f110099;

  /**
   * Twenty SVRFriendship names fill 0x9a through 0xad. SVRFriendshipAccountNotFound takes 0x9a,
   * while the similarly worded TUIKirErrorSVRFriendAccountNotFoundEx holds 0x00. Names that read
   * alike here still carry unrelated numbers.
   */
  public static final int TUIKitErrorSVRFriendshipAccountNotFound = 0x7f11009a;

  public static final int TUIKitErrorSVRFriendshipAddFriendDeny = 0x7f11009b;

  public static final int TUIKitErrorSVRFriendshipAddFriendSecRstr = 0x7f11009c;

  public static final int TUIKitErrorSVRFriendshipAdminRequired = 0x7f11009d;

  /**
   * AllowTypeDenyAny (0x9e) and AllowTypeNeedConfirm (0x9f) sit side by side because they share
   * "AllowType" and then differ at 'D' < 'N'.
   */
  public static final int TUIKitErrorSVRFriendshipAllowTypeDenyAny = 0x7f11009e;

  public static final int TUIKitErrorSVRFriendshipAllowTypeNeedConfirm = 0x7f11009f;

  public static final int TUIKitErrorSVRFriendshipAlreadyFriends = 0x7f1100a0;

  public static final int TUIKitErrorSVRFriendshipBlacklistLimit = 0x7f1100a1;

  public static final int TUIKitErrorSVRFriendshipDelFriendSecRstr = 0x7f1100a2;

  public static final int TUIKitErrorSVRFriendshipGroupCountLimit = 0x7f1100a3;

  public static final int TUIKitErrorSVRFriendshipInPeerBlackList = 0x7f1100a4;

  public static final int TUIKitErrorSVRFriendshipInSelfBlacklist = 0x7f1100a5;

  public static final int TUIKitErrorSVRFriendshipInvalidParameters = 0x7f1100a6;

  public static final int TUIKitErrorSVRFriendshipInvalidSdkAppid = 0x7f1100a7;

  public static final int TUIKitErrorSVRFriendshipNetTimeout = 0x7f1100a8;

  public static final int TUIKitErrorSVRFriendshipPeerFriendLimit = 0x7f1100a9;

  public static final int TUIKitErrorSVRFriendshipPendencyLimit = 0x7f1100aa;

  public static final int TUIKitErrorSVRFriendshipPendencyNotFound = 0x7f1100ab;

  public static final int TUIKitErrorSVRFriendshipSensitiveText = 0x7f1100ac;

  public static final int TUIKitErrorSVRFriendshipWriteConflict = 0x7f1100ad;

  /**
   * Twenty-nine SVRGroup names fill 0xae through 0xca. SVRGroupAccountCountLimit is first because
   * 'A' is the lowest following letter, and SVRGroupSuperNotAllowQuit is last because "Su" is the
   * highest.
   */
  public static final int TUIKitErrorSVRGroupAccountCountLimit = 0x7f1100ae;

  public static final int TUIKitErrorSVRGroupAccountNotFound = 0x7f1100af;

  public static final int TUIKitErrorSVRGroupAllreadyMember = 0x7f1100b0;

  public static final int TUIKitErrorSVRGroupApiNameError = 0x7f1100b1;

  public static final int TUIKitErrorSVRGroupAvchatRoomCountLimit = 0x7f1100b2;

  public static final int TUIKitErrorSVRGroupCountLimit = 0x7f1100b3;

  public static final int TUIKitErrorSVRGroupFullMemberCount = 0x7f1100b4;

  public static final int TUIKitErrorSVRGroupGroupIdInUse = 0x7f1100b5;

  public static final int TUIKitErrorSVRGroupGroupIdUserdForSuper = 0x7f1100b6;

  public static final int TUIKitErrorSVRGroupInvalidGroupId = 0x7f1100b7;

  public static final int TUIKitErrorSVRGroupInvalidId = 0x7f1100b8;

  public static final int TUIKitErrorSVRGroupInvalidReq = 0x7f1100b9;

  public static final int TUIKitErrorSVRGroupJsonParseFailed = 0x7f1100ba;

  public static final int TUIKitErrorSVRGroupMemberCountLimit = 0x7f1100bb;

  public static final int TUIKitErrorSVRGroupNotAllowRemoveMsg = 0x7f1100bc;

  public static final int TUIKitErrorSVRGroupNotAllowRevokeMsg = 0x7f1100bd;

  public static final int TUIKitErrorSVRGroupNotFound = 0x7f1100be;

  public static final int TUIKitErrorSVRGroupPermissionDeny = 0x7f1100bf;

  public static final int TUIKitErrorSVRGroupRejectFromThirdParty = 0x7f1100c0;

  public static final int TUIKitErrorSVRGroupRemoveMsgDeny = 0x7f1100c1;

  public static final int TUIKitErrorSVRGroupReqAllreadyBeenProcessed = 0x7f1100c2;

  /**
   * The three RevokeMsg names take 0xc3 to 0xc5 in the order Deny, NotFound, TimeLimit. They come
   * after ReqAllreadyBeenProcessed (0xc2) because "Req" < "Rev".
   */
  public static final int TUIKitErrorSVRGroupRevokeMsgDeny = 0x7f1100c3;

  public static final int TUIKitErrorSVRGroupRevokeMsgNotFound = 0x7f1100c4;

  public static final int TUIKitErrorSVRGroupRevokeMsgTimeLimit = 0x7f1100c5;

  public static final int TUIKitErrorSVRGroupRspSizeLimit = 0x7f1100c6;

  public static final int TUIKitErrorSVRGroupSDkAppidDeny = 0x7f1100c7;

  public static final int TUIKitErrorSVRGroupSendMsgFreqLimit = 0x7f1100c8;

  public static final int TUIKitErrorSVRGroupShutDeny = 0x7f1100c9;

  public static final int TUIKitErrorSVRGroupSuperNotAllowQuit = 0x7f1100ca;

  /**
   * SVRInitCoreFail at 0xcb sits alone between the Group and Msg runs because 'I' lies between 'G'
   * and 'M'.
   */
  public static final int TUIKitErrorSVRInitCoreFail = 0x7f1100cb;

  /**
   * Twenty-three SVRMsg names fill 0xcc through 0xe2. SVRMsgBodyNotArray (0xcc) precedes
   * SVRMsgBodySizeLimit (0xcd) because 'N' < 'S'.
   */
  public static final int TUIKitErrorSVRMsgBodyNotArray = 0x7f1100cc;

  public static final int TUIKitErrorSVRMsgBodySizeLimit = 0x7f1100cd;

  public static final int TUIKitErrorSVRMsgBothNotFriend = 0x7f1100ce;

  public static final int TUIKitErrorSVRMsgDelRambleInternalError = 0x7f1100cf;

  public static final int TUIKitErrorSVRMsgInPeerBlackList = 0x7f1100d0;

  public static final int TUIKitErrorSVRMsgInternalAuthFailed = 0x7f1100d1;

  public static final int TUIKitErrorSVRMsgInvalidId = 0x7f1100d2;

  public static final int TUIKitErrorSVRMsgInvalidJsonBodyFormat = 0x7f1100d3;

  public static final int TUIKitErrorSVRMsgInvalidJsonFormat = 0x7f1100d4;

  public static final int TUIKitErrorSVRMsgInvalidRand = 0x7f1100d5;

  public static final int TUIKitErrorSVRMsgInvalidSyncOtherMachine = 0x7f1100d6;

  public static final int TUIKitErrorSVRMsgInvalidTimestamp = 0x7f1100d7;

  public static final int TUIKitErrorSVRMsgInvalidToAccount = 0x7f1100d8;

  public static final int TUIKitErrorSVRMsgJsonParseFailed = 0x7f1100d9;

  public static final int TUIKitErrorSVRMsgNetError = 0x7f1100da;

  public static final int TUIKitErrorSVRMsgNotPeerFriend = 0x7f1100db;

  public static final int TUIKitErrorSVRMsgPkgParseFailed = 0x7f1100dc;

  public static final int TUIKitErrorSVRMsgPushDeny = 0x7f1100dd;

  public static final int TUIKitErrorSVRMsgRevokeTimeLimit = 0x7f1100de;

  public static final int TUIKitErrorSVRMsgShutupDeny = 0x7f1100df;

  public static final int TUIKitErrorSVRMsgTimeLimit = 0x7f1100e0;

  public static final int TUIKitErrorSVRMsgToAccountCountLimit = 0x7f1100e1;

  public static final int TUIKitErrorSVRMsgToAccountNotFound = 0x7f1100e2;

  /**
   * SVRNoSuccessResult (0xe3) is followed by eleven SVRProfile names, 0xe4 through 0xee. Within
   * those, AccountMiss precedes AccountNotFound because 'M' < 'N'.
   */
  public static final int TUIKitErrorSVRNoSuccessResult = 0x7f1100e3;

  public static final int TUIKitErrorSVRProfileAccountMiss = 0x7f1100e4;

  public static final int TUIKitErrorSVRProfileAccountNotFound = 0x7f1100e5;

  public static final int TUIKitErrorSVRProfileAdminRequired = 0x7f1100e6;

  public static final int TUIKitErrorSVRProfileInternalError = 0x7f1100e7;

  public static final int TUIKitErrorSVRProfileInvalidParameters = 0x7f1100e8;

  public static final int TUIKitErrorSVRProfileInvalidValueFormat = 0x7f1100e9;

  public static final int TUIKitErrorSVRProfileReadWritePermissionRequired = 0x7f1100ea;

  public static final int TUIKitErrorSVRProfileSensitiveText = 0x7f1100eb;

  public static final int TUIKitErrorSVRProfileSizeLimit = 0x7f1100ec;

  public static final int TUIKitErrorSVRProfileTagNotFound = 0x7f1100ed;

  public static final int TUIKitErrorSVRProfileValueError = 0x7f1100ee;

  /**
   * SVRRequestTimeout (0xef) sits before the nine SVRRes names (0xf0–0xf8) because "Req" < "Res".
   */
  public static final int TUIKitErrorSVRRequestTimeout = 0x7f1100ef;

  public static final int TUIKitErrorSVRResAccessDeny = 0x7f1100f0;

  public static final int TUIKitErrorSVRResInvalidFileMd5 = 0x7f1100f1;

  public static final int TUIKitErrorSVRResInvalidParameters = 0x7f1100f2;

  public static final int TUIKitErrorSVRResInvalidPartMd5 = 0x7f1100f3;

  public static final int TUIKitErrorSVRResNotFound = 0x7f1100f4;

  public static final int TUIKitErrorSVRResReadFailed = 0x7f1100f5;

  public static final int TUIKitErrorSVRResSendCancel = 0x7f1100f6;

  public static final int TUIKitErrorSVRResSizeLimit = 0x7f1100f7;

  public static final int TUIKitErrorSVRResTransferTimeout = 0x7f1100f8;

  /**
   * Twenty SVRSSO names fill 0xf9 through 0x10c. SVRSSOD2Expired (0xfe) precedes SVRSSOD2KeyWrong
   * (0xff), and both precede SVRSSODisconnect (0x100) because the digit '2' is below 'i'.
   */
  public static final int TUIKitErrorSVRSSOAppidBlackList = 0x7f1100f9;

  public static final int TUIKitErrorSVRSSOAppidWithoutUsing = 0x7f1100fa;

  public static final int TUIKitErrorSVRSSOClientClose = 0x7f1100fb;

  public static final int TUIKitErrorSVRSSOCmdBlackList = 0x7f1100fc;

  public static final int TUIKitErrorSVRSSOCookieInvalid = 0x7f1100fd;

  public static final int TUIKitErrorSVRSSOD2Expired = 0x7f1100fe;

  public static final int TUIKitErrorSVRSSOD2KeyWrong = 0x7f1100ff;

  public static final int TUIKitErrorSVRSSODisconnect = 0x7f110100;

  public static final int TUIKitErrorSVRSSODownTips = 0x7f110101;

  public static final int TUIKitErrorSVRSSOEmpeyKey = 0x7f110102;

  public static final int TUIKitErrorSVRSSOFreqLimit = 0x7f110103;

  public static final int TUIKitErrorSVRSSOIdentifierInvalid = 0x7f110104;

  public static final int TUIKitErrorSVRSSOMSFSDKQuit = 0x7f110105;

  public static final int TUIKitErrorSVRSSONoImeiAndA2 = 0x7f110106;

  public static final int TUIKitErrorSVRSSOOverload = 0x7f110107;

  public static final int TUIKitErrorSVRSSOPacketWrong = 0x7f110108;

  public static final int TUIKitErrorSVRSSOPrepaidArrears = 0x7f110109;

  public static final int TUIKitErrorSVRSSOUinInvalid = 0x7f11010a;

  public static final int TUIKitErrorSVRSSOUnsupport = 0x7f11010b;

  public static final int TUIKitErrorSVRSSOVCodeTimeout = 0x7f11010c;

  /**
   * SVRToUserInvalid (0x10d) precedes SVRmsgLongPollingCountLimit (0x10e). Lowercase 'm' outranks
   * every uppercase letter, so the lowercase name closes the SVR run.
   */
  public static final int TUIKitErrorSVRToUserInvalid = 0x7f11010d;

  public static final int TUIKitErrorSVRmsgLongPollingCountLimit = 0x7f11010e;

  /**
   * SerializeReqFaild (0x10f) and ServiceNotReady (0x110) follow the whole SVR run because "Se"
   * beats "SV" ('e' > 'V'). Between the two, "Seri" < "Serv".
   */
  public static final int TUIKitErrorSerializeReqFaild = 0x7f11010f;

  public static final int TUIKitErrorServiceNotReady = 0x7f110110;

  /**
   * Eight TLS names fill 0x111 through 0x118. TLSDecrypt comes before the TLSSDK names because 'D'
   * < 'S'.
   */
  public static final int TUIKitErrorTLSDecrypt = 0x7f110111;

  public static final int TUIKitErrorTLSSDKInit = 0x7f110112;

  public static final int TUIKitErrorTLSSDKNotInitialized = 0x7f110113;

  public static final int TUIKitErrorTLSSDKRequest = 0x7f110114;

  public static final int TUIKitErrorTLSSDKRequestTimeout = 0x7f110115;

  public static final int TUIKitErrorTLSSDKTRANSPackageFormat = 0x7f110116;

  public static final int TUIKitErrorTLSSDKUninit = 0x7f110117;

  public static final int TUIKitErrorTLSSDKUserNotFound = 0x7f110118;

  /**
   * TinyIdEmpty at 0x119 follows the TLS names because 'i' (lowercase) sorts above 'L'.
   */
  public static final int TUIKitErrorTinyIdEmpty = 0x7f110119;

  /**
   * UnsupporInterface (0x11a) precedes UnsupporInterfaceSuffix (0x11b) by the prefix rule. The two
   * User names (0x11c, 0x11d) follow because "Un" < "Us", and WifiNeedAuth closes the TUIKitError
   * run at 0x11e.
   */
  public static final int TUIKitErrorUnsupporInterface = 0x7f11011a;

  public static final int TUIKitErrorUnsupporInterfaceSuffix = 0x7f11011b;

  public static final int TUIKitErrorUserCanceled = 0x7f11011c;

  public static final int TUIKitErrorUserSigExpired = 0x7f11011d;

  public static final int TUIKitErrorWifiNeedAuth = 0x7f11011e;

  /**
   * TUIKitSDKMsgBodySizeLimit (0x11f) follows all 285 TUIKitError names because after "TUIKit" the
   * letters compare 'S' > 'E'. It differs from TUIKitErrorSVRMsgBodySizeLimit (0xcd) in value
   * despite the shared wording.
   */
  public static final int TUIKitSDKMsgBodySizeLimit = 0x7f11011f;

  /**
   * Six TUIkit names fill 0x120 through 0x125, placed after every TUIKit name because lowercase
   * 'k' (0x6B) is above 'K' (0x4B). Together with the fields before it, the T-initial block holds
   * 0x126 = 294 fields.
   */
  public static final int TUIkitErrorRevokeTimeLimitExceed = 0x7f110120;

  public static final int TUIkitErrorSVRAccountINvalidParameters = 0x7f110121;

  public static final int TUIkitErrorSVRFriendshipCountLimit = 0x7f110122;

  public static final int TUIkitErrorSVRGroupFreqLimit = 0x7f110123;

  public static final int TUIkitErrorSVRMsgInvalidMsgLifeTime = 0x7f110124;

  public static final int TUIkitErrorSVRMsgNotSelfFriend = 0x7f110125;

  /**
   * abc_action_bar_home_description is index 294 (0x126), the first name starting with a lowercase
   * letter. Every one of the 294 fields above it starts with uppercase 'T', which sorts below all
   * lowercase initials. The abc_ block runs through 0x14c, which is 39 fields.
   */
  public static final int abc_action_bar_home_description = 0x7f110126;

  public static final int abc_action_bar_up_description = 0x7f110127;

  public static final int abc_action_menu_overflow_description = 0x7f110128;

  public static final int abc_action_mode_done = 0x7f110129;

  public static final int abc_activity_chooser_view_see_all = 0x7f11012a;

  public static final int abc_activitychooserview_choose_application = 0x7f11012b;

  /**
   * abc_capital_off (0x12c) precedes abc_capital_on (0x12d) because after "capital_o" the letters
   * compare 'f' < 'n'.
   */
  public static final int abc_capital_off = 0x7f11012c;

  public static final int abc_capital_on = 0x7f11012d;

  /**
   * Twelve abc_font_family names fill 0x12e through 0x139. Numbered names compare digit by digit,
   * so body_1 (0x12e) comes before body_2 (0x12f), and display_1 through display_4 take 0x132 to
   * 0x135 in numeric order.
   */
  public static final int abc_font_family_body_1_material = 0x7f11012e;

  public static final int abc_font_family_body_2_material = 0x7f11012f;

  public static final int abc_font_family_button_material = 0x7f110130;

  public static final int abc_font_family_caption_material = 0x7f110131;

  public static final int abc_font_family_display_1_material = 0x7f110132;

  public static final int abc_font_family_display_2_material = 0x7f110133;

  public static final int abc_font_family_display_3_material = 0x7f110134;

  public static final int abc_font_family_display_4_material = 0x7f110135;

  public static final int abc_font_family_headline_material = 0x7f110136;

  public static final int abc_font_family_menu_material = 0x7f110137;

  public static final int abc_font_family_subhead_material = 0x7f110138;

  public static final int abc_font_family_title_material = 0x7f110139;

  /**
   * Nine abc_menu_*_shortcut_label names run from 0x13a to 0x142, ordered alt, ctrl, delete,
   * enter, function, meta, shift, space, sym by their first letters. abc_prepend_shortcut_label
   * follows at 0x143.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f11013a;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f11013b;

  public static final int abc_menu_delete_shortcut_label = 0x7f11013c;

  public static final int abc_menu_enter_shortcut_label = 0x7f11013d;

  public static final int abc_menu_function_shortcut_label = 0x7f11013e;

  public static final int abc_menu_meta_shortcut_label = 0x7f11013f;

  public static final int abc_menu_shift_shortcut_label = 0x7f110140;

  public static final int abc_menu_space_shortcut_label = 0x7f110141;

  public static final int abc_menu_sym_shortcut_label = 0x7f110142;

  public static final int abc_prepend_shortcut_label = 0x7f110143;

  /**
   * abc_search_hint (0x144) precedes the five abc_searchview names (0x145–0x149) because '_'
   * (0x5F) is below every lowercase letter, including the 'v' of "searchview".
   */
  public static final int abc_search_hint = 0x7f110144;

  public static final int abc_searchview_description_clear = 0x7f110145;

  public static final int abc_searchview_description_query = 0x7f110146;

  public static final int abc_searchview_description_search = 0x7f110147;

  public static final int abc_searchview_description_submit = 0x7f110148;

  public static final int abc_searchview_description_voice = 0x7f110149;

  /**
   * abc_shareactionprovider_share_with (0x14a) is a whole prefix of
   * abc_shareactionprovider_share_with_application (0x14b), so it sorts first.
   * abc_toolbar_collapse_description closes the abc_ block at 0x14c.
   */
  public static final int abc_shareactionprovider_share_with = 0x7f11014a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f11014b;

  public static final int abc_toolbar_collapse_description = 0x7f11014c;

  /**
   * Opens thirteen about_ names, 0x14d (index 333) through 0x159. about_author precedes about_blog
   * because 'a' < 'b'.
   */
  public static final int about_author = 0x7f11014d;

  public static final int about_blog = 0x7f11014e;

  public static final int about_copy_succeed = 0x7f11014f;

  public static final int about_copyright = 0x7f110150;

  public static final int about_github = 0x7f110151;

  /**
   * Seven about_title_ names occupy 0x152 through 0x158, after about_github because "g" < "t".
   * about_version takes the last about_ slot, 0x159.
   */
  public static final int about_title_author = 0x7f110152;

  public static final int about_title_bilibili = 0x7f110153;

  public static final int about_title_blog = 0x7f110154;

  public static final int about_title_github = 0x7f110155;

  public static final int about_title_library = 0x7f110156;

  public static final int about_title_privacy = 0x7f110157;

  public static final int about_title_protocol = 0x7f110158;

  public static final int about_version = 0x7f110159;

  /**
   * Opens the activity_ block, 0x15a (index 346) through 0x1b8, which is 95 fields. activity_about
   * and activity_add_subject share "activity_a" and then compare 'b' < 'd'.
   */
  public static final int activity_about = 0x7f11015a;

  public static final int activity_add_subject = 0x7f11015b;

  public static final int activity_add_trends = 0x7f11015c;

  public static final int activity_add_trpg_chapter = 0x7f11015d;

  public static final int activity_add_trpg_room = 0x7f11015e;

  /**
   * activity_all_article_collect (0x15f) and activity_all_game (0x160) precede activity_alldrawing
   * (0x161) and activity_allsubject (0x162) because '_' sorts below 'd' and 's'. An underscore
   * therefore ends a word earlier in this ordering than any letter would.
   */
  public static final int activity_all_article_collect = 0x7f11015f;

  public static final int activity_all_game = 0x7f110160;

  public static final int activity_alldrawing = 0x7f110161;

  public static final int activity_allsubject = 0x7f110162;

  /**
   * Eight activity_article_ names take 0x163 to 0x16a. activity_articlecollect_comment follows at
   * 0x16b for the same underscore reason.
   */
  public static final int activity_article_collect = 0x7f110163;

  public static final int activity_article_comment = 0x7f110164;

  public static final int activity_article_draft = 0x7f110165;

  public static final int activity_article_partner = 0x7f110166;

  public static final int activity_article_ranklist = 0x7f110167;

  public static final int activity_article_score = 0x7f110168;

  public static final int activity_article_series = 0x7f110169;

  public static final int activity_article_template = 0x7f11016a;

  public static final int activity_articlecollect_comment = 0x7f11016b;

  public static final int activity_browse_trpg_room = 0x7f11016c;

  /**
   * activity_chat (0x16d) is a prefix of activity_chat_room (0x16e) and activity_chat_setting
   * (0x16f), so it is numbered first. Those two then follow in 'r' < 's' order.
   */
  public static final int activity_chat = 0x7f11016d;

  public static final int activity_chat_room = 0x7f11016e;

  public static final int activity_chat_setting = 0x7f11016f;

  public static final int activity_copyright_list = 0x7f110170;

  public static final int activity_draft = 0x7f110171;

  public static final int activity_drawboard = 0x7f110172;

  public static final int activity_drawing_detail = 0x7f110173;

  public static final int activity_editor_fold = 0x7f110174;

  public static final int activity_feedback = 0x7f110175;

  public static final int activity_follow = 0x7f110176;

  public static final int activity_follow_guest = 0x7f110177;

  public static final int activity_forget_pwd = 0x7f110178;

  public static final int activity_game_detail = 0x7f110179;

  public static final int activity_game_editor = 0x7f11017a;

  public static final int activity_game_parser = 0x7f11017b;

  public static final int activity_game_save = 0x7f11017c;

  public static final int activity_gamenode = 0x7f11017d;

  public static final int activity_image_library = 0x7f11017e;

  public static final int activity_magic_image = 0x7f11017f;

  /**
   * The three activity_manage_ names fill 0x180 through 0x182 in the order apply, article, user.
   */
  public static final int activity_manage_apply = 0x7f110180;

  public static final int activity_manage_article = 0x7f110181;

  public static final int activity_manage_user = 0x7f110182;

  public static final int activity_modify_article = 0x7f110183;

  public static final int activity_modify_tag = 0x7f110184;

  public static final int activity_music_library = 0x7f110185;

  /**
   * activity_my_article_collect (0x186) and activity_my_game (0x187) come before
   * activity_myarticle (0x188) because "my_" sorts below "mya". The my-prefixed screens run on to
   * activity_mytrpg_room at 0x18f.
   */
  public static final int activity_my_article_collect = 0x7f110186;

  public static final int activity_my_game = 0x7f110187;

  public static final int activity_myarticle = 0x7f110188;

  public static final int activity_mycollect = 0x7f110189;

  public static final int activity_mydrawing = 0x7f11018a;

  public static final int activity_myhonor = 0x7f11018b;

  public static final int activity_mymessage = 0x7f11018c;

  public static final int activity_mytrends = 0x7f11018d;

  public static final int activity_mytrpg_rolecard = 0x7f11018e;

  public static final int activity_mytrpg_room = 0x7f11018f;

  public static final int activity_offline_space = 0x7f110190;

  public static final int activity_preview = 0x7f110191;

  public static final int activity_recent_browse = 0x7f110192;

  public static final int activity_scan = 0x7f110193;

  public static final int activity_settings = 0x7f110194;

  public static final int activity_subject_detail = 0x7f110195;

  public static final int activity_tag_center = 0x7f110196;

  public static final int activity_trends_detail = 0x7f110197;

  /**
   * Twenty-one activity_trpg_ names fill 0x198 through 0x1ac. activity_trpgmodule_comment follows
   * at 0x1ad because "trpg_" < "trpgm".
   */
  public static final int activity_trpg_browse_role = 0x7f110198;

  public static final int activity_trpg_chapter = 0x7f110199;

  public static final int activity_trpg_clue = 0x7f11019a;

  public static final int activity_trpg_create_role = 0x7f11019b;

  public static final int activity_trpg_message_history = 0x7f11019c;

  public static final int activity_trpg_module = 0x7f11019d;

  public static final int activity_trpg_module_center = 0x7f11019e;

  public static final int activity_trpg_occupation_list = 0x7f11019f;

  public static final int activity_trpg_question = 0x7f1101a0;

  public static final int activity_trpg_room = 0x7f1101a1;

  public static final int activity_trpg_room_list = 0x7f1101a2;

  public static final int activity_trpg_room_map = 0x7f1101a3;

  public static final int activity_trpg_room_member = 0x7f1101a4;

  public static final int activity_trpg_room_middle = 0x7f1101a5;

  public static final int activity_trpg_room_module = 0x7f1101a6;

  public static final int activity_trpg_room_music = 0x7f1101a7;

  public static final int activity_trpg_room_role = 0x7f1101a8;

  public static final int activity_trpg_room_setting = 0x7f1101a9;

  public static final int activity_trpg_skill_list = 0x7f1101aa;

  public static final int activity_trpg_update_role = 0x7f1101ab;

  public static final int activity_trpg_weapon_list = 0x7f1101ac;

  public static final int activity_trpgmodule_comment = 0x7f1101ad;

  /**
   * The five activity_update_ names (0x1ae–0x1b2) and the four activity_user_ names (0x1b3–0x1b6)
   * follow in 'p' < 's' order. activity_web (0x1b7) and activity_works_info (0x1b8) close the
   * 95-field block.
   */
  public static final int activity_update_article_collect = 0x7f1101ae;

  public static final int activity_update_subject = 0x7f1101af;

  public static final int activity_update_trpg_chapter = 0x7f1101b0;

  public static final int activity_update_trpg_module = 0x7f1101b1;

  public static final int activity_update_trpg_room = 0x7f1101b2;

  public static final int activity_user_center = 0x7f1101b3;

  public static final int activity_user_info = 0x7f1101b4;

  public static final int activity_user_profile = 0x7f1101b5;

  public static final int activity_user_ranklist = 0x7f1101b6;

  public static final int activity_web = 0x7f1101b7;

  public static final int activity_works_info = 0x7f1101b8;

  /**
   * Opens the add_article_ block, 0x1b9 (index 441) through 0x204, which is 76 fields.
   * add_article_all_series precedes add_article_all_subject because 'e' < 'u'.
   */
  public static final int add_article_all_series = 0x7f1101b9;

  public static final int add_article_all_subject = 0x7f1101ba;

  public static final int add_article_allow_remind_tips = 0x7f1101bb;

  /**
   * Twelve add_article_collect_ names fill 0x1bc through 0x1c7. Compound words order by their
   * first differing character, so description (0x1bc) precedes description_hint (0x1bd), which
   * precedes dialog_quit_title (0x1be).
   */
  public static final int add_article_collect_description = 0x7f1101bc;

  public static final int add_article_collect_description_hint = 0x7f1101bd;

  public static final int add_article_collect_dialog_quit_title = 0x7f1101be;

  public static final int add_article_collect_dialog_title_type = 0x7f1101bf;

  public static final int add_article_collect_header = 0x7f1101c0;

  public static final int add_article_collect_publish_error = 0x7f1101c1;

  public static final int add_article_collect_publish_success = 0x7f1101c2;

  public static final int add_article_collect_publishing_tips = 0x7f1101c3;

  public static final int add_article_collect_quit_tips = 0x7f1101c4;

  public static final int add_article_collect_title = 0x7f1101c5;

  public static final int add_article_collect_title_hint = 0x7f1101c6;

  public static final int add_article_collect_title_nonnull = 0x7f1101c7;

  public static final int add_article_content_nonnull_tips = 0x7f1101c8;

  /**
   * add_article_copy_fail, copy_success and copy_url take 0x1c9, 0x1ca and 0x1cb. The next name,
   * add_article_copyright_empty_tips, follows at 0x1cc because '_' < 'r'.
   */
  public static final int add_article_copy_fail = 0x7f1101c9;

  public static final int add_article_copy_success = 0x7f1101ca;

  public static final int add_article_copy_url = 0x7f1101cb;

  public static final int add_article_copyright_empty_tips = 0x7f1101cc;

  /**
   * Eighteen add_article_dialog_ names fill 0x1cd through 0x1de. The three maxlength entries
   * (0x1d2–0x1d4) order msg, sure, title, and the three quit entries (0x1d7–0x1da) order abandon,
   * msg, save, title.
   */
  public static final int add_article_dialog_allow_remind = 0x7f1101cd;

  public static final int add_article_dialog_assist_mode = 0x7f1101ce;

  public static final int add_article_dialog_assist_tips = 0x7f1101cf;

  public static final int add_article_dialog_auto_header_image = 0x7f1101d0;

  public static final int add_article_dialog_create_desc = 0x7f1101d1;

  public static final int add_article_dialog_maxlength_msg = 0x7f1101d2;

  public static final int add_article_dialog_maxlength_sure = 0x7f1101d3;

  public static final int add_article_dialog_maxlength_title = 0x7f1101d4;

  public static final int add_article_dialog_publish_msg = 0x7f1101d5;

  public static final int add_article_dialog_publish_title = 0x7f1101d6;

  public static final int add_article_dialog_quit_abandon = 0x7f1101d7;

  public static final int add_article_dialog_quit_msg = 0x7f1101d8;

  public static final int add_article_dialog_quit_save = 0x7f1101d9;

  public static final int add_article_dialog_quit_title = 0x7f1101da;

  public static final int add_article_dialog_top = 0x7f1101db;

  public static final int add_article_dialog_upload_cancel = 0x7f1101dc;

  public static final int add_article_dialog_upload_sure = 0x7f1101dd;

  public static final int add_article_dialog_upload_title = 0x7f1101de;

  /**
   * The two add_article_draft_save names sit at 0x1df and 0x1e0. add_article_error (0x1e1) follows
   * because 'd' < 'e'.
   */
  public static final int add_article_draft_save_fail = 0x7f1101df;

  public static final int add_article_draft_save_success = 0x7f1101e0;

  public static final int add_article_error = 0x7f1101e1;

  public static final int add_article_exist_draft_tips = 0x7f1101e2;

  public static final int add_article_iframe_fail = 0x7f1101e3;

  public static final int add_article_insert_more = 0x7f1101e4;

  public static final int add_article_ip_tips = 0x7f1101e5;

  public static final int add_article_keydata_nonnull_tips = 0x7f1101e6;

  public static final int add_article_load_image_error = 0x7f1101e7;

  public static final int add_article_module = 0x7f1101e8;

  public static final int add_article_music_player_fail = 0x7f1101e9;

  public static final int add_article_nodraft_tips = 0x7f1101ea;

  public static final int add_article_not_choose_subject_tips = 0x7f1101eb;

  public static final int add_article_scp_endnote = 0x7f1101ec;

  public static final int add_article_series_default = 0x7f1101ed;

  /**
   * Seven add_article_server_ names fill 0x1ee through 0x1f4. add_article_start_server (0x1f5) and
   * add_article_stop_server (0x1f6) come afterwards because the comparison stops at "se" < "st",
   * not at the shared word "server".
   */
  public static final int add_article_server_controller = 0x7f1101ee;

  public static final int add_article_server_controller_tips = 0x7f1101ef;

  public static final int add_article_server_copy_url_success = 0x7f1101f0;

  public static final int add_article_server_error = 0x7f1101f1;

  public static final int add_article_server_loading = 0x7f1101f2;

  public static final int add_article_server_stop = 0x7f1101f3;

  public static final int add_article_server_url_empty = 0x7f1101f4;

  public static final int add_article_start_server = 0x7f1101f5;

  public static final int add_article_stop_server = 0x7f1101f6;

  public static final int add_article_subject_readonly = 0x7f1101f7;

  public static final int add_article_success = 0x7f1101f8;

  /**
   * add_article_tips (0x1fb) precedes add_article_tips_name (0x1fc) by the prefix rule, and both
   * come after add_article_text_count (0x1fa) because 'e' < 'i'.
   */
  public static final int add_article_template_none_tips = 0x7f1101f9;

  public static final int add_article_text_count = 0x7f1101fa;

  public static final int add_article_tips = 0x7f1101fb;

  public static final int add_article_tips_name = 0x7f1101fc;

  public static final int add_article_title_name = 0x7f1101fd;

  public static final int add_article_title_series = 0x7f1101fe;

  public static final int add_article_title_subject = 0x7f1101ff;

  /**
   * add_article_toolbar (0x200) follows the three add_article_title_ names (0x1fd–0x1ff) because
   * "ti" < "to". The upload names then run to add_article_workstype_empty_tips at 0x204.
   */
  public static final int add_article_toolbar = 0x7f110200;

  public static final int add_article_upload_fail = 0x7f110201;

  public static final int add_article_upload_success = 0x7f110202;

  public static final int add_article_uploading_image = 0x7f110203;

  public static final int add_article_workstype_empty_tips = 0x7f110204;

  /**
   * Four add_game_ names fill 0x205 through 0x208. They follow add_article_ because 'a' < 'g'
   * after "add_".
   */
  public static final int add_game_dialog_publish_title = 0x7f110205;

  public static final int add_game_dialog_quit_title = 0x7f110206;

  public static final int add_game_publish_tips = 0x7f110207;

  public static final int add_game_quit_tips = 0x7f110208;

  /**
   * Fourteen add_subject_ names fill 0x209 through 0x216. add_subject_title_desc_brief_nonnull
   * (0x215) precedes add_subject_title_hint (0x216) because 'd' < 'h'.
   */
  public static final int add_subject_apply_fail_tips = 0x7f110209;

  public static final int add_subject_apply_success_tips = 0x7f11020a;

  public static final int add_subject_brief = 0x7f11020b;

  public static final int add_subject_brief_hint = 0x7f11020c;

  public static final int add_subject_description = 0x7f11020d;

  public static final int add_subject_description_hint = 0x7f11020e;

  public static final int add_subject_dialog_btn_tips = 0x7f11020f;

  public static final int add_subject_dialog_quit_title = 0x7f110210;

  public static final int add_subject_header = 0x7f110211;

  public static final int add_subject_publishing_tips = 0x7f110212;

  public static final int add_subject_quit_tips = 0x7f110213;

  public static final int add_subject_title = 0x7f110214;

  public static final int add_subject_title_desc_brief_nonnull = 0x7f110215;

  public static final int add_subject_title_hint = 0x7f110216;

  /**
   * Ten add_trends_ names fill 0x217 through 0x220, and add_update_article_silent_tips sits alone
   * at 0x221. It is the last add_ name because 'u' is the highest letter after "add_".
   */
  public static final int add_trends_content_null_tips = 0x7f110217;

  public static final int add_trends_content_tips = 0x7f110218;

  public static final int add_trends_dialog_quit_title = 0x7f110219;

  public static final int add_trends_fail = 0x7f11021a;

  public static final int add_trends_in_silent = 0x7f11021b;

  public static final int add_trends_quit_tips = 0x7f11021c;

  public static final int add_trends_succeed = 0x7f11021d;

  public static final int add_trends_upload_fail = 0x7f11021e;

  public static final int add_trends_upload_success = 0x7f11021f;

  public static final int add_trends_uploading_image = 0x7f110220;

  public static final int add_update_article_silent_tips = 0x7f110221;

  /**
   * Opens 27 agentweb_ names, 0x222 (index 546) through 0x23c. agentweb_download (0x22a) is
   * numbered before agentweb_download_fail (0x22b) and agentweb_download_task_has_been_exist
   * (0x22c).
   */
  public static final int agentweb_camera = 0x7f110222;

  public static final int agentweb_cancel = 0x7f110223;

  public static final int agentweb_click_open = 0x7f110224;

  public static final int agentweb_coming_soon_download = 0x7f110225;

  public static final int agentweb_continue = 0x7f110226;

  public static final int agentweb_current_downloaded_length = 0x7f110227;

  public static final int agentweb_current_downloading_progress = 0x7f110228;

  public static final int agentweb_default_page_error = 0x7f110229;

  public static final int agentweb_download = 0x7f11022a;

  public static final int agentweb_download_fail = 0x7f11022b;

  public static final int agentweb_download_task_has_been_exist = 0x7f11022c;

  public static final int agentweb_file_chooser = 0x7f11022d;

  public static final int agentweb_file_download = 0x7f11022e;

  public static final int agentweb_honeycomblow = 0x7f11022f;

  /**
   * agentweb_leave (0x230) precedes agentweb_leave_app_and_go_other_page (0x231) by the prefix
   * rule. agentweb_loading follows at 0x232 because "le" < "lo".
   */
  public static final int agentweb_leave = 0x7f110230;

  public static final int agentweb_leave_app_and_go_other_page = 0x7f110231;

  public static final int agentweb_loading = 0x7f110232;

  public static final int agentweb_max_file_length_limit = 0x7f110233;

  /**
   * Six agentweb_message_show_ names fill 0x234 through 0x239. The ssl_ entries are ordered error,
   * expired, hostname_mismatch, not_yet_valid, untrusted by their first letters.
   */
  public static final int agentweb_message_show_continue = 0x7f110234;

  public static final int agentweb_message_show_ssl_error = 0x7f110235;

  public static final int agentweb_message_show_ssl_expired = 0x7f110236;

  public static final int agentweb_message_show_ssl_hostname_mismatch = 0x7f110237;

  public static final int agentweb_message_show_ssl_not_yet_valid = 0x7f110238;

  public static final int agentweb_message_show_ssl_untrusted = 0x7f110239;

  public static final int agentweb_tips = 0x7f11023a;

  public static final int agentweb_title_ssl_error = 0x7f11023b;

  public static final int agentweb_trickter = 0x7f11023c;

  /**
   * Seven stand-alone names fill 0x23d through 0x243. app_name (0x240), app_simple_name (0x241)
   * and app_slogan (0x242) all come before appbar_scrolling_view_behavior (0x243) because '_' <
   * 'b'.
   */
  public static final int album_name_all = 0x7f11023d;

  public static final int alert_description = 0x7f11023e;

  public static final int ampm_description = 0x7f11023f;

  public static final int app_name = 0x7f110240;

  public static final int app_simple_name = 0x7f110241;

  public static final int app_slogan = 0x7f110242;

  public static final int appbar_scrolling_view_behavior = 0x7f110243;

  /**
   * Opens the article_ block, 0x244 (index 580) through 0x2ca, which is 0x2ca - 0x244 + 1 = 135
   * fields. article_auto_build_reason_tips is first because 'a' is the lowest letter after
   * "article_".
   */
  public static final int article_auto_build_reason_tips = 0x7f110244;

  /**
   * The four article_btn_ names take 0x245 to 0x248. article_btn_collect precedes
   * article_btn_collected, and article_btn_reward precedes article_btn_rewarded, by the prefix
   * rule.
   */
  public static final int article_btn_collect = 0x7f110245;

  public static final int article_btn_collected = 0x7f110246;

  public static final int article_btn_reward = 0x7f110247;

  public static final int article_btn_rewarded = 0x7f110248;

  /**
   * article_cant_score (0x249), article_cant_score_level_down (0x24a) and article_cant_score_self
   * (0x24b) follow the prefix rule and then 'l' < 's'.
   */
  public static final int article_cant_score = 0x7f110249;

  public static final int article_cant_score_level_down = 0x7f11024a;

  public static final int article_cant_score_self = 0x7f11024b;

  /**
   * Seven article_chapter_ names fill 0x24c through 0x252. The two action names precede the delete
   * names because "ac" < "de".
   */
  public static final int article_chapter_action_delete = 0x7f11024c;

  public static final int article_chapter_action_update = 0x7f11024d;

  public static final int article_chapter_delete_fail = 0x7f11024e;

  public static final int article_chapter_delete_succeed = 0x7f11024f;

  public static final int article_chapter_dialog_delete_msg = 0x7f110250;

  public static final int article_chapter_dialog_delete_title = 0x7f110251;

  public static final int article_chapter_dialog_update_tips = 0x7f110252;

  public static final int article_check_edit_no_permission = 0x7f110253;

  public static final int article_check_edit_permission_fail = 0x7f110254;

  /**
   * Fourteen article_collect_ names fill 0x255 through 0x262.
   * article_collect_add_chapter_action_tips comes first because "add" is the lowest word, and
   * article_collect_update_desc is last.
   */
  public static final int article_collect_add_chapter_action_tips = 0x7f110255;

  public static final int article_collect_add_chapter_fail = 0x7f110256;

  public static final int article_collect_add_chapter_success = 0x7f110257;

  public static final int article_collect_add_chapter_tips = 0x7f110258;

  public static final int article_collect_article_count = 0x7f110259;

  public static final int article_collect_chapter_num = 0x7f11025a;

  public static final int article_collect_dialog_title_add_chapter = 0x7f11025b;

  public static final int article_collect_dialog_title_nonnull = 0x7f11025c;

  public static final int article_collect_dialog_title_update_chapter = 0x7f11025d;

  public static final int article_collect_introduce = 0x7f11025e;

  public static final int article_collect_publish_tips = 0x7f11025f;

  public static final int article_collect_update_chapter_fail = 0x7f110260;

  public static final int article_collect_update_chapter_success = 0x7f110261;

  public static final int article_collect_update_desc = 0x7f110262;

  /**
   * Five article_comment_ names run from 0x263 (count) to 0x267 (top). They are ordered count,
   * silent_tips, tips, title, top because "tip" < "tit" < "top".
   */
  public static final int article_comment_count = 0x7f110263;

  public static final int article_comment_silent_tips = 0x7f110264;

  public static final int article_comment_tips = 0x7f110265;

  public static final int article_comment_title = 0x7f110266;

  public static final int article_comment_top = 0x7f110267;

  public static final int article_copy_fail = 0x7f110268;

  public static final int article_copy_succeed = 0x7f110269;

  public static final int article_count_desc = 0x7f11026a;

  public static final int article_create_date = 0x7f11026b;

  public static final int article_current_recommend_value = 0x7f11026c;

  public static final int article_delete_fail = 0x7f11026d;

  public static final int article_delete_success = 0x7f11026e;

  public static final int article_description_collapse = 0x7f11026f;

  /**
   * Nineteen article_dialog_ names fill 0x270 through 0x282. article_dialog_top_article_tips
   * (0x27e) and article_dialog_top_home_tips (0x280) are separated by
   * article_dialog_top_article_title (0x27f) because "top_article_ti" resolves 'p' < 't' only
   * after "ti".
   */
  public static final int article_dialog_cancel_top_home_tips = 0x7f110270;

  public static final int article_dialog_collapse_title = 0x7f110271;

  public static final int article_dialog_delete_msg = 0x7f110272;

  public static final int article_dialog_delete_title = 0x7f110273;

  public static final int article_dialog_modify_series_title = 0x7f110274;

  public static final int article_dialog_modify_subject_title = 0x7f110275;

  public static final int article_dialog_reason_tips = 0x7f110276;

  public static final int article_dialog_recommend_title = 0x7f110277;

  public static final int article_dialog_score_hint_must = 0x7f110278;

  public static final int article_dialog_score_hint_selective = 0x7f110279;

  public static final int article_dialog_score_reason = 0x7f11027a;

  public static final int article_dialog_self_uncollapse_tips = 0x7f11027b;

  public static final int article_dialog_title_choose_image_quatity = 0x7f11027c;

  public static final int article_dialog_title_reward = 0x7f11027d;

  public static final int article_dialog_top_article_tips = 0x7f11027e;

  public static final int article_dialog_top_article_title = 0x7f11027f;

  public static final int article_dialog_top_home_tips = 0x7f110280;

  public static final int article_dialog_uncollapse_title = 0x7f110281;

  public static final int article_dialog_untop_article_title = 0x7f110282;

  /**
   * article_download_fail and article_download_succeed take 0x283 and 0x284. The 'f' < 's'
   * ordering of this pair repeats in most fail/succeed pairs in the list.
   */
  public static final int article_download_fail = 0x7f110283;

  public static final int article_download_succeed = 0x7f110284;

  /**
   * Fifteen article_draft_ names fill 0x285 through 0x293. article_draft_dialog_download_* (0x28a,
   * 0x28b) precede article_draft_dialog_upload_* (0x28c, 0x28d) because 'd' < 'u'.
   */
  public static final int article_draft_delete_fail = 0x7f110285;

  public static final int article_draft_delete_success = 0x7f110286;

  public static final int article_draft_description = 0x7f110287;

  public static final int article_draft_dialog_delete_msg = 0x7f110288;

  public static final int article_draft_dialog_delete_title = 0x7f110289;

  public static final int article_draft_dialog_download_msg = 0x7f11028a;

  public static final int article_draft_dialog_download_title = 0x7f11028b;

  public static final int article_draft_dialog_upload_msg = 0x7f11028c;

  public static final int article_draft_dialog_upload_title = 0x7f11028d;

  public static final int article_draft_downloading_tips = 0x7f11028e;

  public static final int article_draft_edit_success = 0x7f11028f;

  public static final int article_draft_status_not_sync = 0x7f110290;

  public static final int article_draft_status_sync = 0x7f110291;

  public static final int article_draft_uploading_quit_tips = 0x7f110292;

  public static final int article_draft_uploading_tips = 0x7f110293;

  public static final int article_edit_success = 0x7f110294;

  public static final int article_extra_info_tips = 0x7f110295;

  public static final int article_footer_tips = 0x7f110296;

  public static final int article_has_collect = 0x7f110297;

  public static final int article_has_praise = 0x7f110298;

  public static final int article_header_more = 0x7f110299;

  public static final int article_header_source = 0x7f11029a;

  public static final int article_in_locked_status = 0x7f11029b;

  public static final int article_manager_action_fail = 0x7f11029c;

  public static final int article_manager_action_succeed = 0x7f11029d;

  public static final int article_manager_extra_nonnull = 0x7f11029e;

  public static final int article_no_self_uncollapse_tips = 0x7f11029f;

  public static final int article_not_loading_success = 0x7f1102a0;

  /**
   * Eight article_partner_ names fill 0x2a1 through 0x2a8. article_partner_action_delete,
   * action_fail and action_succeed come first by 'd' < 'f' < 's'.
   */
  public static final int article_partner_action_delete = 0x7f1102a1;

  public static final int article_partner_action_fail = 0x7f1102a2;

  public static final int article_partner_action_succeed = 0x7f1102a3;

  public static final int article_partner_dialog_delete_msg = 0x7f1102a4;

  public static final int article_partner_dialog_delete_title = 0x7f1102a5;

  public static final int article_partner_no_permission = 0x7f1102a6;

  public static final int article_partner_reach_limit = 0x7f1102a7;

  public static final int article_partner_search_tips = 0x7f1102a8;

  public static final int article_random_read = 0x7f1102a9;

  /**
   * Seventeen article_score_ names fill 0x2aa through 0x2ba. article_score_info_* (0x2b1–0x2b3)
   * precede article_score_invalid (0x2b4) because "inf" < "inv".
   */
  public static final int article_score_action = 0x7f1102aa;

  public static final int article_score_auto_fill = 0x7f1102ab;

  public static final int article_score_copy_fail = 0x7f1102ac;

  public static final int article_score_copy_succeed = 0x7f1102ad;

  public static final int article_score_default_tips = 0x7f1102ae;

  public static final int article_score_dialog_delete_msg = 0x7f1102af;

  public static final int article_score_fail = 0x7f1102b0;

  public static final int article_score_info_default_tips = 0x7f1102b1;

  public static final int article_score_info_my_score = 0x7f1102b2;

  public static final int article_score_info_not_score = 0x7f1102b3;

  public static final int article_score_invalid = 0x7f1102b4;

  public static final int article_score_manager_fail = 0x7f1102b5;

  public static final int article_score_manager_succeed = 0x7f1102b6;

  public static final int article_score_reason_nonnull = 0x7f1102b7;

  public static final int article_score_silent_tips = 0x7f1102b8;

  public static final int article_score_succeed = 0x7f1102b9;

  public static final int article_score_title = 0x7f1102ba;

  public static final int article_screenshoting_tips = 0x7f1102bb;

  /**
   * The three article_series_type_ names take 0x2bc to 0x2be in the order common, longtext,
   * normal.
   */
  public static final int article_series_type_common = 0x7f1102bc;

  public static final int article_series_type_longtext = 0x7f1102bd;

  public static final int article_series_type_normal = 0x7f1102be;

  public static final int article_share_content = 0x7f1102bf;

  public static final int article_share_fail = 0x7f1102c0;

  public static final int article_share_success = 0x7f1102c1;

  public static final int article_tag_offical = 0x7f1102c2;

  public static final int article_tag_recommend = 0x7f1102c3;

  public static final int article_text_count_tips = 0x7f1102c4;

  public static final int article_time_declare = 0x7f1102c5;

  /**
   * Five article_tips_ names fill 0x2c6 through 0x2ca and close the article_ block.
   */
  public static final int article_tips_cant_reward_self = 0x7f1102c6;

  public static final int article_tips_has_reward = 0x7f1102c7;

  public static final int article_tips_no_enough_coin = 0x7f1102c8;

  public static final int article_tips_reward_fail = 0x7f1102c9;

  public static final int article_tips_reward_succeed = 0x7f1102ca;

  /**
   * articlecollect_comment_title at 0x2cb follows every article_ name because '_' < 'c'. It is a
   * separate field from article_collect_* even though the words match.
   */
  public static final int articlecollect_comment_title = 0x7f1102cb;

  /**
   * Seven bottom_ names fill 0x2cc through 0x2d2. bottom_sheet_behavior (0x2d0) sits among them in
   * plain letter order between message and tool.
   */
  public static final int bottom_account = 0x7f1102cc;

  public static final int bottom_find = 0x7f1102cd;

  public static final int bottom_home = 0x7f1102ce;

  public static final int bottom_message = 0x7f1102cf;

  public static final int bottom_sheet_behavior = 0x7f1102d0;

  public static final int bottom_tool = 0x7f1102d1;

  public static final int bottom_trpg = 0x7f1102d2;

  /**
   * btn_cancel_text (0x2d3) precedes the nine button_ names (0x2d4–0x2dc) because "bt" < "bu".
   * button_apply precedes button_apply_default, and button_sure precedes button_sure_default.
   */
  public static final int btn_cancel_text = 0x7f1102d3;

  public static final int button_apply = 0x7f1102d4;

  public static final int button_apply_default = 0x7f1102d5;

  public static final int button_back = 0x7f1102d6;

  public static final int button_description = 0x7f1102d7;

  public static final int button_ok = 0x7f1102d8;

  public static final int button_original = 0x7f1102d9;

  public static final int button_preview = 0x7f1102da;

  public static final int button_sure = 0x7f1102db;

  public static final int button_sure_default = 0x7f1102dc;

  /**
   * The bare name cancel holds 0x2dd. It is a different value from btn_cancel_text (0x2d3),
   * logout_cancel (0x4d4) and ps_cancel (0x5ea), so swapping one field for a similar-looking one
   * changes the number a reader gets.
   */
  public static final int cancel = 0x7f1102dd;

  /**
   * Opens 28 catalyst_ names, 0x2de through 0x2f9. catalyst_change_bundle_location precedes
   * catalyst_copy_button because "ch" < "co".
   */
  public static final int catalyst_change_bundle_location = 0x7f1102de;

  public static final int catalyst_copy_button = 0x7f1102df;

  /**
   * Eight catalyst_debug names fill 0x2e0 through 0x2e7. The bare catalyst_debug comes first, then
   * chrome, chrome_stop, connecting, error, nuclide, nuclide_error and stop.
   */
  public static final int catalyst_debug = 0x7f1102e0;

  public static final int catalyst_debug_chrome = 0x7f1102e1;

  public static final int catalyst_debug_chrome_stop = 0x7f1102e2;

  public static final int catalyst_debug_connecting = 0x7f1102e3;

  public static final int catalyst_debug_error = 0x7f1102e4;

  public static final int catalyst_debug_nuclide = 0x7f1102e5;

  public static final int catalyst_debug_nuclide_error = 0x7f1102e6;

  public static final int catalyst_debug_stop = 0x7f1102e7;

  public static final int catalyst_dismiss_button = 0x7f1102e8;

  public static final int catalyst_heap_capture = 0x7f1102e9;

  /**
   * The four catalyst_hot_reloading names take 0x2ea to 0x2ed in the order bare, auto_disable,
   * auto_enable, stop.
   */
  public static final int catalyst_hot_reloading = 0x7f1102ea;

  public static final int catalyst_hot_reloading_auto_disable = 0x7f1102eb;

  public static final int catalyst_hot_reloading_auto_enable = 0x7f1102ec;

  public static final int catalyst_hot_reloading_stop = 0x7f1102ed;

  public static final int catalyst_inspector = 0x7f1102ee;

  public static final int catalyst_loading_from_url = 0x7f1102ef;

  public static final int catalyst_perf_monitor = 0x7f1102f0;

  public static final int catalyst_perf_monitor_stop = 0x7f1102f1;

  public static final int catalyst_reload = 0x7f1102f2;

  public static final int catalyst_reload_button = 0x7f1102f3;

  public static final int catalyst_reload_error = 0x7f1102f4;

  public static final int catalyst_report_button = 0x7f1102f5;

  public static final int catalyst_sample_profiler_disable = 0x7f1102f6;

  public static final int catalyst_sample_profiler_enable = 0x7f1102f7;

  public static final int catalyst_settings = 0x7f1102f8;

  public static final int catalyst_settings_title = 0x7f1102f9;

  /**
   * character_counter_content_description (0x2fa) and character_counter_pattern (0x2fb) are the
   * only names between catalyst_ and chat_.
   */
  public static final int character_counter_content_description = 0x7f1102fa;

  public static final int character_counter_pattern = 0x7f1102fb;

  /**
   * Opens 17 chat_room_ names, 0x2fc (index 764) through 0x30c. chat_room_add_role_fail and
   * chat_room_add_role_success take the first two slots.
   */
  public static final int chat_room_add_role_fail = 0x7f1102fc;

  public static final int chat_room_add_role_success = 0x7f1102fd;

  public static final int chat_room_allsilent_tips = 0x7f1102fe;

  public static final int chat_room_command_not_support = 0x7f1102ff;

  public static final int chat_room_delete_role_fail = 0x7f110300;

  public static final int chat_room_delete_role_success = 0x7f110301;

  public static final int chat_room_dialog_quit = 0x7f110302;

  public static final int chat_room_dialog_roomcode_hint = 0x7f110303;

  public static final int chat_room_dialog_roomcode_title = 0x7f110304;

  public static final int chat_room_join_error = 0x7f110305;

  public static final int chat_room_max_user_count = 0x7f110306;

  /**
   * The three chat_room_menu_role_ names fill 0x307 through 0x309 in the order owner, role, user.
   */
  public static final int chat_room_menu_role_owner = 0x7f110307;

  public static final int chat_room_menu_role_role = 0x7f110308;

  public static final int chat_room_menu_role_user = 0x7f110309;

  public static final int chat_room_ra_command_tips = 0x7f11030a;

  public static final int chat_room_switch_role_dialog_fail = 0x7f11030b;

  public static final int chat_room_switch_role_help_tips = 0x7f11030c;

  /**
   * combobox_description (0x30d) sits between chat_room_ and comment_ because "ch" < "co" and
   * "com" then compares 'b' < 'm'.
   */
  public static final int combobox_description = 0x7f11030d;

  /**
   * Opens 21 comment_ names, 0x30e (index 782) through 0x322. comment_add_error comes first, and
   * comment_send closes the block.
   */
  public static final int comment_add_error = 0x7f11030e;

  public static final int comment_cant_reply_toself = 0x7f11030f;

  public static final int comment_content_nonnull = 0x7f110310;

  public static final int comment_copy_fail = 0x7f110311;

  public static final int comment_copy_succeed = 0x7f110312;

  public static final int comment_delete_fail = 0x7f110313;

  public static final int comment_delete_success = 0x7f110314;

  /**
   * Six comment_dialog_ names fill 0x315 through 0x31a. comment_dialog_top (0x318) precedes
   * comment_dialog_uncollapse_title (0x319) and comment_dialog_untop (0x31a) because 't' < 'u' and
   * then 'c' < 't'.
   */
  public static final int comment_dialog_collapse_title = 0x7f110315;

  public static final int comment_dialog_delete_msg = 0x7f110316;

  public static final int comment_dialog_delete_title = 0x7f110317;

  public static final int comment_dialog_top = 0x7f110318;

  public static final int comment_dialog_uncollapse_title = 0x7f110319;

  public static final int comment_dialog_untop = 0x7f11031a;

  public static final int comment_leave_legnth = 0x7f11031b;

  public static final int comment_manager_action_fail = 0x7f11031c;

  public static final int comment_manager_action_succeed = 0x7f11031d;

  /**
   * comment_reply_to (0x31e) precedes its three longer forms (0x31f–0x321), which then order
   * article_mode, articlecollect_mode, trpg_module_mode.
   */
  public static final int comment_reply_to = 0x7f11031e;

  public static final int comment_reply_to_article_mode = 0x7f11031f;

  public static final int comment_reply_to_articlecollect_mode = 0x7f110320;

  public static final int comment_reply_to_trpg_module_mode = 0x7f110321;

  public static final int comment_send = 0x7f110322;

  /**
   * Opens the common_ block, 0x323 (index 803) through 0x3c2, which is 0x3c2 - 0x323 + 1 = 160
   * fields. Of those, 51 are the common_permission_ names.
   */
  public static final int common_action_delete = 0x7f110323;

  public static final int common_action_edit = 0x7f110324;

  public static final int common_action_fail = 0x7f110325;

  public static final int common_action_remove = 0x7f110326;

  public static final int common_action_success = 0x7f110327;

  public static final int common_add_fail = 0x7f110328;

  public static final int common_add_success = 0x7f110329;

  public static final int common_article = 0x7f11032a;

  public static final int common_article_collect = 0x7f11032b;

  public static final int common_cant_find_qrcode = 0x7f11032c;

  public static final int common_cant_remove_manager = 0x7f11032d;

  public static final int common_cant_reward_self = 0x7f11032e;

  /**
   * Thirteen common_choosepicture_ names fill 0x32f through 0x33b.
   * common_choosepicture_compress_fail (0x331) sits between compress_all_fail (0x330) and
   * compress_part_fail (0x332) because 'a' < 'f' < 'p'.
   */
  public static final int common_choosepicture_all_too_large = 0x7f11032f;

  public static final int common_choosepicture_compress_all_fail = 0x7f110330;

  public static final int common_choosepicture_compress_fail = 0x7f110331;

  public static final int common_choosepicture_compress_part_fail = 0x7f110332;

  public static final int common_choosepicture_crop_fail = 0x7f110333;

  public static final int common_choosepicture_format_invalid = 0x7f110334;

  public static final int common_choosepicture_large_pic_remove = 0x7f110335;

  public static final int common_choosepicture_load_fail = 0x7f110336;

  public static final int common_choosepicture_no_permission = 0x7f110337;

  public static final int common_choosepicture_permisssion_rationale = 0x7f110338;

  public static final int common_choosepicture_storage_unavailable = 0x7f110339;

  public static final int common_choosepicture_too_large = 0x7f11033a;

  public static final int common_choosepicture_upload_fail = 0x7f11033b;

  /**
   * common_code_nonnull_tips (0x33c) follows the choosepicture names because "ch" < "co".
   * common_collapse_title (0x33d) and the two common_collect names (0x33e, 0x33f) then order
   * "collap" < "collec".
   */
  public static final int common_code_nonnull_tips = 0x7f11033c;

  public static final int common_collapse_title = 0x7f11033d;

  public static final int common_collect_fail = 0x7f11033e;

  public static final int common_collect_succeed = 0x7f11033f;

  public static final int common_comment_count = 0x7f110340;

  public static final int common_comment_silent_tips = 0x7f110341;

  public static final int common_content_nonnull_tips = 0x7f110342;

  public static final int common_copy_fail = 0x7f110343;

  public static final int common_copy_succeed = 0x7f110344;

  public static final int common_current_rec_priority = 0x7f110345;

  public static final int common_data_format_error = 0x7f110346;

  public static final int common_delete_fail = 0x7f110347;

  public static final int common_delete_success = 0x7f110348;

  public static final int common_delete_title = 0x7f110349;

  public static final int common_description_nonnull_tips = 0x7f11034a;

  public static final int common_dialog_delete_title = 0x7f11034b;

  public static final int common_dialog_publish_title = 0x7f11034c;

  public static final int common_dialog_quit_title = 0x7f11034d;

  public static final int common_download_fail = 0x7f11034e;

  public static final int common_download_succeed = 0x7f11034f;

  public static final int common_draft_save_success = 0x7f110350;

  public static final int common_export_succeed = 0x7f110351;

  public static final int common_file_upload_fail = 0x7f110352;

  public static final int common_game_engine_version_low_tips = 0x7f110353;

  public static final int common_generate_qrcode_fail = 0x7f110354;

  public static final int common_get_url_by_content_id_fail = 0x7f110355;

  public static final int common_handle_dice_cmd_fail = 0x7f110356;

  public static final int common_has_collect = 0x7f110357;

  public static final int common_has_praise = 0x7f110358;

  public static final int common_has_reward = 0x7f110359;

  public static final int common_id_nonnull_tips = 0x7f11035a;

  /**
   * Six common_im_ names fill 0x35b through 0x360. They follow common_id_nonnull_tips (0x35a)
   * because 'd' < 'm'.
   */
  public static final int common_im_kick_offline = 0x7f11035b;

  public static final int common_im_login_state_invalid = 0x7f11035c;

  public static final int common_im_new_message_count = 0x7f11035d;

  public static final int common_im_relogin_fail = 0x7f11035e;

  public static final int common_im_relogin_success = 0x7f11035f;

  public static final int common_im_retract_out_of_time = 0x7f110360;

  /**
   * The four common_is_ names take 0x361 to 0x364 in the order acting, loading, publishing,
   * uploading_image.
   */
  public static final int common_is_acting_tips = 0x7f110361;

  public static final int common_is_loading_tips = 0x7f110362;

  public static final int common_is_publishing_tips = 0x7f110363;

  public static final int common_is_uploading_image_tips = 0x7f110364;

  public static final int common_jump_fail = 0x7f110365;

  public static final int common_load_error_tips = 0x7f110366;

  public static final int common_load_picture_error = 0x7f110367;

  public static final int common_loading_tips = 0x7f110368;

  public static final int common_manager_extra_nonnull = 0x7f110369;

  public static final int common_must_has_one_option = 0x7f11036a;

  public static final int common_no_enough_coin = 0x7f11036b;

  public static final int common_no_follow = 0x7f11036c;

  public static final int common_no_permission_tips = 0x7f11036d;

  public static final int common_nomore_data_tips = 0x7f11036e;

  public static final int common_not_pass = 0x7f11036f;

  public static final int common_pass = 0x7f110370;

  /**
   * Opens 51 common_permission_ names, 0x371 (index 881) through 0x3a3.
   * common_permission_access_media_location is first because "acc" < "act".
   */
  public static final int common_permission_access_media_location = 0x7f110371;

  /**
   * common_permission_activity_recognition_api29 (0x372) precedes ..._api30 (0x373). The digits
   * compare one character at a time, '2' < '3', not as whole numbers.
   */
  public static final int common_permission_activity_recognition_api29 = 0x7f110372;

  public static final int common_permission_activity_recognition_api30 = 0x7f110373;

  public static final int common_permission_alarms_reminders = 0x7f110374;

  public static final int common_permission_alert = 0x7f110375;

  public static final int common_permission_all_file_access = 0x7f110376;

  public static final int common_permission_allow_notifications = 0x7f110377;

  public static final int common_permission_allow_notifications_access = 0x7f110378;

  public static final int common_permission_apps_with_usage_access = 0x7f110379;

  public static final int common_permission_audio_tips = 0x7f11037a;

  public static final int common_permission_background_default_option_label = 0x7f11037b;

  public static final int common_permission_background_location_fail_hint = 0x7f11037c;

  public static final int common_permission_background_sensors_fail_hint = 0x7f11037d;

  /**
   * common_permission_body_sensors (0x37e) precedes common_permission_body_sensors_background
   * (0x37f) by the prefix rule.
   */
  public static final int common_permission_body_sensors = 0x7f11037e;

  public static final int common_permission_body_sensors_background = 0x7f11037f;

  public static final int common_permission_calendar = 0x7f110380;

  public static final int common_permission_call_logs = 0x7f110381;

  public static final int common_permission_camera = 0x7f110382;

  /**
   * common_permission_colon (0x383) precedes common_permission_comma (0x384) because 'l' < 'm'.
   * common_permission_contacts (0x385) follows because 'm' < 'n'.
   */
  public static final int common_permission_colon = 0x7f110383;

  public static final int common_permission_comma = 0x7f110384;

  public static final int common_permission_contacts = 0x7f110385;

  public static final int common_permission_denied = 0x7f110386;

  public static final int common_permission_description_title = 0x7f110387;

  public static final int common_permission_display_over_other_apps = 0x7f110388;

  public static final int common_permission_do_not_disturb_access = 0x7f110389;

  public static final int common_permission_fail_assign_hint = 0x7f11038a;

  public static final int common_permission_fail_hint = 0x7f11038b;

  public static final int common_permission_get_installed_apps = 0x7f11038c;

  public static final int common_permission_goto_setting_page = 0x7f11038d;

  public static final int common_permission_granted = 0x7f11038e;

  public static final int common_permission_ignore_battery_optimize = 0x7f11038f;

  public static final int common_permission_image_and_video = 0x7f110390;

  public static final int common_permission_install_unknown_apps = 0x7f110391;

  public static final int common_permission_location = 0x7f110392;

  public static final int common_permission_location_background = 0x7f110393;

  /**
   * The three manual_assign names (0x394–0x396) precede common_permission_manual_fail_hint (0x397)
   * because 'a' < 'f'. Within them, background_location and background_sensors come before the
   * bare fail_hint because "b" < "h".
   */
  public static final int common_permission_manual_assign_fail_background_location_hint = 0x7f110394;

  public static final int common_permission_manual_assign_fail_background_sensors_hint = 0x7f110395;

  public static final int common_permission_manual_assign_fail_hint = 0x7f110396;

  public static final int common_permission_manual_fail_hint = 0x7f110397;

  public static final int common_permission_media_location_hint_fail = 0x7f110398;

  public static final int common_permission_microphone = 0x7f110399;

  public static final int common_permission_modify_system_settings = 0x7f11039a;

  public static final int common_permission_music_and_audio = 0x7f11039b;

  public static final int common_permission_nearby_devices = 0x7f11039c;

  public static final int common_permission_phone = 0x7f11039d;

  public static final int common_permission_picture_in_picture = 0x7f11039e;

  public static final int common_permission_post_notifications = 0x7f11039f;

  public static final int common_permission_sms = 0x7f1103a0;

  public static final int common_permission_storage = 0x7f1103a1;

  public static final int common_permission_unknown = 0x7f1103a2;

  public static final int common_permission_vpn = 0x7f1103a3;

  /**
   * common_picture_is_uploading at 0x3a4 comes right after the last permission name,
   * common_permission_vpn (0x3a3), because "pi" > "pe". Nothing else separates the two.
   */
  public static final int common_picture_is_uploading = 0x7f1103a4;

  public static final int common_play_music_fail = 0x7f1103a5;

  public static final int common_publish_error = 0x7f1103a6;

  public static final int common_publish_success = 0x7f1103a7;

  public static final int common_publishing_tips = 0x7f1103a8;

  public static final int common_rec_priority_tips = 0x7f1103a9;

  public static final int common_rec_priority_title = 0x7f1103aa;

  public static final int common_refresh_error_tips = 0x7f1103ab;

  public static final int common_reward_fail = 0x7f1103ac;

  public static final int common_reward_succeed = 0x7f1103ad;

  public static final int common_save_error = 0x7f1103ae;

  public static final int common_save_success = 0x7f1103af;

  public static final int common_scan_permisssion_rationale = 0x7f1103b0;

  public static final int common_send_fail = 0x7f1103b1;

  public static final int common_send_succeed = 0x7f1103b2;

  public static final int common_share_content = 0x7f1103b3;

  public static final int common_share_fail = 0x7f1103b4;

  public static final int common_share_success = 0x7f1103b5;

  public static final int common_silent_action_tips = 0x7f1103b6;

  public static final int common_start_camera_fail = 0x7f1103b7;

  public static final int common_storage_no_permission = 0x7f1103b8;

  public static final int common_storage_permisssion_rationale = 0x7f1103b9;

  public static final int common_storage_unavailable = 0x7f1103ba;

  public static final int common_title_nonnull_tips = 0x7f1103bb;

  public static final int common_uncollapse_title = 0x7f1103bc;

  /**
   * common_upload_file_too_large, upload_image_fail and upload_image_success take 0x3bd to 0x3bf.
   * The two uploading names follow at 0x3c0 and 0x3c1 because '_' < 'i'.
   */
  public static final int common_upload_file_too_large = 0x7f1103bd;

  public static final int common_upload_image_fail = 0x7f1103be;

  public static final int common_upload_image_success = 0x7f1103bf;

  public static final int common_uploading_file_tips = 0x7f1103c0;

  public static final int common_uploading_image = 0x7f1103c1;

  /**
   * common_user_no_content (0x3c2) closes the 160-field common_ block.
   */
  public static final int common_user_no_content = 0x7f1103c2;

  /**
   * conversation_introduce (0x3c3) comes first, followed by the two coomon_ names (0x3c4, 0x3c5)
   * because "con" < "coo". The three core_ names (0x3c6–0x3c8) follow because "coo" < "cor".
   */
  public static final int conversation_introduce = 0x7f1103c3;

  public static final int coomon_origin_picture_loading = 0x7f1103c4;

  public static final int coomon_origin_picture_loading_error = 0x7f1103c5;

  public static final int core_float_permission_hint = 0x7f1103c6;

  public static final int core_permission_dialog_positive_setting_text = 0x7f1103c7;

  public static final int core_permission_dialog_title = 0x7f1103c8;

  /**
   * Eight date_ names fill 0x3c9 through 0x3d0. date_year_short (0x3cf) precedes date_yesterday
   * (0x3d0) because "yea" < "yes". day_description follows at 0x3d1 because 't' < 'y'.
   */
  public static final int date_day_short = 0x7f1103c9;

  public static final int date_description = 0x7f1103ca;

  public static final int date_hour_short = 0x7f1103cb;

  public static final int date_minute_short = 0x7f1103cc;

  public static final int date_month_short = 0x7f1103cd;

  public static final int date_second_short = 0x7f1103ce;

  public static final int date_year_short = 0x7f1103cf;

  public static final int date_yesterday = 0x7f1103d0;

  public static final int day_description = 0x7f1103d1;

  /**
   * Opens 26 dialog_ names, 0x3d2 (index 978) through 0x3eb. dialog_app_maintained and
   * dialog_app_version_toolow take the first two slots by 'm' < 'v'.
   */
  public static final int dialog_app_maintained = 0x7f1103d2;

  public static final int dialog_app_version_toolow = 0x7f1103d3;

  public static final int dialog_common_download_title = 0x7f1103d4;

  public static final int dialog_common_export_title = 0x7f1103d5;

  public static final int dialog_common_input_title = 0x7f1103d6;

  public static final int dialog_common_title = 0x7f1103d7;

  public static final int dialog_im_relogin_tips = 0x7f1103d8;

  public static final int dialog_know_tips = 0x7f1103d9;

  public static final int dialog_maintain_title = 0x7f1103da;

  public static final int dialog_maxlength_title = 0x7f1103db;

  public static final int dialog_negative_quit = 0x7f1103dc;

  public static final int dialog_negative_tips = 0x7f1103dd;

  public static final int dialog_next_tips = 0x7f1103de;

  public static final int dialog_offical_web_tips = 0x7f1103df;

  public static final int dialog_offline_abandon = 0x7f1103e0;

  public static final int dialog_positive_tips = 0x7f1103e1;

  public static final int dialog_privacy_btn = 0x7f1103e2;

  public static final int dialog_privacy_tips = 0x7f1103e3;

  public static final int dialog_privacy_title = 0x7f1103e4;

  public static final int dialog_quite_sure = 0x7f1103e5;

  public static final int dialog_restore_default = 0x7f1103e6;

  /**
   * The three dialog_title_ names fill 0x3e7 through 0x3e9. dialog_user_offline_abandon (0x3ea)
   * and dialog_version_title (0x3eb) close the block.
   */
  public static final int dialog_title_add_to_blacklsit = 0x7f1103e7;

  public static final int dialog_title_reward = 0x7f1103e8;

  public static final int dialog_title_shield = 0x7f1103e9;

  public static final int dialog_user_offline_abandon = 0x7f1103ea;

  public static final int dialog_version_title = 0x7f1103eb;

  /**
   * digits_password (0x3ec) comes after every dialog_ name because "dia" < "dig".
   */
  public static final int digits_password = 0x7f1103ec;

  /**
   * Nine download_ names fill 0x3ed through 0x3f5. download_paused (0x3f3) precedes download_tips
   * (0x3f4) and download_trickter (0x3f5) because 'p' < 't' and then 'i' < 'r'.
   */
  public static final int download_click_open = 0x7f1103ed;

  public static final int download_coming_soon_download = 0x7f1103ee;

  public static final int download_current_downloaded_length = 0x7f1103ef;

  public static final int download_current_downloading_progress = 0x7f1103f0;

  public static final int download_download_fail = 0x7f1103f1;

  public static final int download_file_download = 0x7f1103f2;

  public static final int download_paused = 0x7f1103f3;

  public static final int download_tips = 0x7f1103f4;

  public static final int download_trickter = 0x7f1103f5;

  /**
   * Ten draw_draft_ names fill 0x3f6 through 0x3ff. They precede every drawboard name because '_'
   * < 'b'.
   */
  public static final int draw_draft_change_local_tips = 0x7f1103f6;

  public static final int draw_draft_delete_fail = 0x7f1103f7;

  public static final int draw_draft_delete_success = 0x7f1103f8;

  public static final int draw_draft_description = 0x7f1103f9;

  public static final int draw_draft_dialog_delete_msg = 0x7f1103fa;

  public static final int draw_draft_dialog_delete_title = 0x7f1103fb;

  public static final int draw_draft_download_server_error = 0x7f1103fc;

  public static final int draw_draft_get_server_draft_empty = 0x7f1103fd;

  public static final int draw_draft_get_server_ids_error = 0x7f1103fe;

  public static final int draw_draft_outofdate_tips = 0x7f1103ff;

  /**
   * Opens 28 drawboard_ names at 0x400, index 1024, the first low half to reach the 0x400 range.
   * The block runs through 0x41b.
   */
  public static final int drawboard_allow_save = 0x7f110400;

  public static final int drawboard_brush_selected = 0x7f110401;

  public static final int drawboard_content_hint = 0x7f110402;

  public static final int drawboard_content_name = 0x7f110403;

  /**
   * Six drawboard_dialog_ names fill 0x404 through 0x409. The msg entry precedes the title entries
   * because 'm' < 't'.
   */
  public static final int drawboard_dialog_msg_clear_canvas = 0x7f110404;

  public static final int drawboard_dialog_title_brushsize = 0x7f110405;

  public static final int drawboard_dialog_title_canvas_bg = 0x7f110406;

  public static final int drawboard_dialog_title_clear_canvas = 0x7f110407;

  public static final int drawboard_dialog_title_color = 0x7f110408;

  public static final int drawboard_dialog_title_shape = 0x7f110409;

  public static final int drawboard_draft_change_local_tips = 0x7f11040a;

  public static final int drawboard_eraser_cancel = 0x7f11040b;

  public static final int drawboard_eraser_selected = 0x7f11040c;

  public static final int drawboard_export_fail_tips = 0x7f11040d;

  public static final int drawboard_export_success_tips = 0x7f11040e;

  public static final int drawboard_exporting_tips = 0x7f11040f;

  /**
   * drawboard_not_allow_select_layer (0x410) precedes the five drawboard_publish names
   * (0x411–0x415), which end with published_only_modify_baseinfo by the prefix rule.
   */
  public static final int drawboard_not_allow_select_layer = 0x7f110410;

  public static final int drawboard_publish_error = 0x7f110411;

  public static final int drawboard_publish_fail_tips = 0x7f110412;

  public static final int drawboard_publish_success_tips = 0x7f110413;

  public static final int drawboard_publish_tips = 0x7f110414;

  public static final int drawboard_published_only_modify_baseinfo = 0x7f110415;

  public static final int drawboard_save_error = 0x7f110416;

  public static final int drawboard_save_fail_tips = 0x7f110417;

  public static final int drawboard_save_success_tips = 0x7f110418;

  public static final int drawboard_saving_tips = 0x7f110419;

  public static final int drawboard_title_hint = 0x7f11041a;

  public static final int drawboard_title_name = 0x7f11041b;

  /**
   * Six drawborad_ names fill 0x41c through 0x421. They sort after every drawboard name because
   * "drawboa" < "drawbor".
   */
  public static final int drawborad_content_null_tips = 0x7f11041c;

  public static final int drawborad_dialog_quit_title = 0x7f11041d;

  public static final int drawborad_disallow_publish = 0x7f11041e;

  public static final int drawborad_no_permission_tips = 0x7f11041f;

  public static final int drawborad_quit_tips = 0x7f110420;

  public static final int drawborad_upload_image_tips = 0x7f110421;

  /**
   * drawing_reply_to_drawing_mode (0x422) follows the drawborad names because 'b' < 'i'.
   */
  public static final int drawing_reply_to_drawing_mode = 0x7f110422;

  /**
   * edit_hint (0x423) precedes every editor_ name because "edit_" < "edito".
   */
  public static final int edit_hint = 0x7f110423;

  /**
   * Twenty-five editor_ names fill 0x424 through 0x43c. The first 23 begin editor_dialog_, which
   * take 0x424 to 0x43a, and editor_image_size_tips and editor_image_size_value close the block.
   */
  public static final int editor_dialog_codelock_tips = 0x7f110424;

  public static final int editor_dialog_imagesize_tips = 0x7f110425;

  public static final int editor_dialog_link_tips = 0x7f110426;

  public static final int editor_dialog_padding_tips = 0x7f110427;

  public static final int editor_dialog_tab_tips = 0x7f110428;

  /**
   * The editor_dialog_table names (0x429–0x42d) are ordered attribute, column, row, tips,
   * use_header. editor_dialog_tabsize_tips (0x42e) follows because "tabl" < "tabs".
   */
  public static final int editor_dialog_table_attribute = 0x7f110429;

  public static final int editor_dialog_table_column = 0x7f11042a;

  public static final int editor_dialog_table_row = 0x7f11042b;

  public static final int editor_dialog_table_tips = 0x7f11042c;

  public static final int editor_dialog_table_use_header = 0x7f11042d;

  public static final int editor_dialog_tabsize_tips = 0x7f11042e;

  public static final int editor_dialog_textsize_tips = 0x7f11042f;

  public static final int editor_dialog_title_add_codelock = 0x7f110430;

  public static final int editor_dialog_title_add_iframe = 0x7f110431;

  public static final int editor_dialog_title_add_link = 0x7f110432;

  public static final int editor_dialog_title_add_music_player = 0x7f110433;

  public static final int editor_dialog_title_add_tab = 0x7f110434;

  public static final int editor_dialog_title_add_tips_btn = 0x7f110435;

  public static final int editor_dialog_title_area_bg_color = 0x7f110436;

  public static final int editor_dialog_title_imagesize = 0x7f110437;

  public static final int editor_dialog_title_padding = 0x7f110438;

  public static final int editor_dialog_title_textcolor = 0x7f110439;

  public static final int editor_dialog_title_textsize = 0x7f11043a;

  public static final int editor_image_size_tips = 0x7f11043b;

  public static final int editor_image_size_value = 0x7f11043c;

  /**
   * email_register_error_tips (0x43d) and empty_text (0x43e) order by "ema" < "emp".
   */
  public static final int email_register_error_tips = 0x7f11043d;

  public static final int empty_text = 0x7f11043e;

  /**
   * Nine error_ names fill 0x43f through 0x447. error_over_count (0x441) precedes
   * error_over_count_default (0x442) by the prefix rule.
   */
  public static final int error_file_type = 0x7f11043f;

  public static final int error_no_video_activity = 0x7f110440;

  public static final int error_over_count = 0x7f110441;

  public static final int error_over_count_default = 0x7f110442;

  public static final int error_over_original_count = 0x7f110443;

  public static final int error_over_original_size = 0x7f110444;

  public static final int error_over_quality = 0x7f110445;

  public static final int error_type_conflict = 0x7f110446;

  public static final int error_under_quality = 0x7f110447;

  /**
   * fab_transformation_scrim_behavior (0x448) and fab_transformation_sheet_behavior (0x449) differ
   * at 'c' < 'h'.
   */
  public static final int fab_transformation_scrim_behavior = 0x7f110448;

  public static final int fab_transformation_sheet_behavior = 0x7f110449;

  /**
   * Eight forget_ names fill 0x44a through 0x451. forget_email_sending_tips precedes
   * forget_email_sure_send because 'e' < 'u'.
   */
  public static final int forget_email_sending_tips = 0x7f11044a;

  public static final int forget_email_sure_send = 0x7f11044b;

  public static final int forget_get_smscode = 0x7f11044c;

  public static final int forget_modify_error = 0x7f11044d;

  public static final int forget_modify_success = 0x7f11044e;

  public static final int forget_new_password = 0x7f11044f;

  public static final int forget_smscode_time = 0x7f110450;

  public static final int forget_sure_modify = 0x7f110451;

  /**
   * Opens 58 game_ names, 0x452 (index 1106) through 0x48b. game_click_btn_tips comes first, and
   * game_touch_tips closes the block.
   */
  public static final int game_click_btn_tips = 0x7f110452;

  public static final int game_content_nonnull = 0x7f110453;

  public static final int game_dialog_maxlength_msg = 0x7f110454;

  public static final int game_dialog_maxlength_sure = 0x7f110455;

  public static final int game_dialog_maxlength_title = 0x7f110456;

  /**
   * Five game_draft_ names fill 0x457 through 0x45b. They follow the three game_dialog_maxlength
   * names (0x454–0x456) because "di" < "dr".
   */
  public static final int game_draft_delete_fail = 0x7f110457;

  public static final int game_draft_delete_success = 0x7f110458;

  public static final int game_draft_description = 0x7f110459;

  public static final int game_draft_dialog_delete_msg = 0x7f11045a;

  public static final int game_draft_dialog_delete_title = 0x7f11045b;

  /**
   * Twenty-two game_editor_ names fill 0x45c through 0x471. game_editor_activity_title is first
   * because "ac" is the lowest following word.
   */
  public static final int game_editor_activity_title = 0x7f11045c;

  public static final int game_editor_close_code_render_tips = 0x7f11045d;

  public static final int game_editor_content_tips = 0x7f11045e;

  /**
   * Twelve game_editor_dialog_ names fill 0x45f through 0x46a. They are grouped in pairs or
   * triples by their next word: attribute, button, goto, node, random, save.
   */
  public static final int game_editor_dialog_attribute_tips = 0x7f11045f;

  public static final int game_editor_dialog_attribute_title = 0x7f110460;

  public static final int game_editor_dialog_button_input = 0x7f110461;

  public static final int game_editor_dialog_button_title = 0x7f110462;

  public static final int game_editor_dialog_goto_input = 0x7f110463;

  public static final int game_editor_dialog_goto_title = 0x7f110464;

  public static final int game_editor_dialog_node_input = 0x7f110465;

  public static final int game_editor_dialog_node_tips = 0x7f110466;

  public static final int game_editor_dialog_node_title = 0x7f110467;

  public static final int game_editor_dialog_random_title = 0x7f110468;

  public static final int game_editor_dialog_save_input = 0x7f110469;

  public static final int game_editor_dialog_save_title = 0x7f11046a;

  public static final int game_editor_node_title = 0x7f11046b;

  public static final int game_editor_publish_error = 0x7f11046c;

  public static final int game_editor_publish_success = 0x7f11046d;

  public static final int game_editor_save_error = 0x7f11046e;

  public static final int game_editor_save_success = 0x7f11046f;

  public static final int game_editor_text_length_tips = 0x7f110470;

  public static final int game_editor_title_nonnull_tips = 0x7f110471;

  public static final int game_end_tips = 0x7f110472;

  public static final int game_header_name = 0x7f110473;

  public static final int game_load_btn_title = 0x7f110474;

  public static final int game_load_save_fail = 0x7f110475;

  public static final int game_load_save_success = 0x7f110476;

  public static final int game_open_source = 0x7f110477;

  public static final int game_parser_load_save_fail = 0x7f110478;

  public static final int game_parser_save_dialog_tips = 0x7f110479;

  public static final int game_parser_save_dialog_title = 0x7f11047a;

  public static final int game_preview_cant_save = 0x7f11047b;

  public static final int game_publishing_tips = 0x7f11047c;

  public static final int game_quit_tips = 0x7f11047d;

  public static final int game_reply_to_drawing_mode = 0x7f11047e;

  /**
   * Six game_save_ names fill 0x47f through 0x484. game_saving_tips follows at 0x485 because "sav"
   * then 'e' < 'i'.
   */
  public static final int game_save_delete_fail = 0x7f11047f;

  public static final int game_save_delete_success = 0x7f110480;

  public static final int game_save_dialog_delete_msg = 0x7f110481;

  public static final int game_save_dialog_delete_title = 0x7f110482;

  public static final int game_save_fail = 0x7f110483;

  public static final int game_save_success = 0x7f110484;

  public static final int game_saving_tips = 0x7f110485;

  public static final int game_title_content_nonnull = 0x7f110486;

  public static final int game_title_description = 0x7f110487;

  public static final int game_title_description_hint = 0x7f110488;

  public static final int game_title_name = 0x7f110489;

  public static final int game_title_name_hint = 0x7f11048a;

  public static final int game_touch_tips = 0x7f11048b;

  /**
   * Five single names, group_notification through hint_add_comment, take 0x48c to 0x490 in letter
   * order g, g, h, h, h.
   */
  public static final int group_notification = 0x7f11048c;

  public static final int guide_update_im_tips = 0x7f11048d;

  public static final int header_description = 0x7f11048e;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11048f;

  public static final int hint_add_comment = 0x7f110490;

  /**
   * Seven hms_ names fill 0x491 through 0x497, ordered apk, bindfaildlg (two), confirm, is_spoof,
   * push_channel, spoof_hints.
   */
  public static final int hms_apk_not_installed_hints = 0x7f110491;

  public static final int hms_bindfaildlg_message = 0x7f110492;

  public static final int hms_bindfaildlg_title = 0x7f110493;

  public static final int hms_confirm = 0x7f110494;

  public static final int hms_is_spoof = 0x7f110495;

  public static final int hms_push_channel = 0x7f110496;

  public static final int hms_spoof_hints = 0x7f110497;

  /**
   * The three home_sort_ names take 0x498 to 0x49a, followed by hour_description (0x49b) and
   * hour_tag (0x49c).
   */
  public static final int home_sort_new_comment = 0x7f110498;

  public static final int home_sort_new_publish = 0x7f110499;

  public static final int home_sort_recommend = 0x7f11049a;

  public static final int hour_description = 0x7f11049b;

  public static final int hour_tag = 0x7f11049c;

  /**
   * Opens 34 im_ names, 0x49d (index 1181) through 0x4be. The first eight start im_chat_ and run
   * to 0x4a4.
   */
  public static final int im_chat_copy_fail = 0x7f11049d;

  public static final int im_chat_copy_succeed = 0x7f11049e;

  public static final int im_chat_not_allow_send_picture = 0x7f11049f;

  public static final int im_chat_send_picture_min_level = 0x7f1104a0;

  public static final int im_chat_setting_all_silent = 0x7f1104a1;

  public static final int im_chat_setting_blacklist = 0x7f1104a2;

  public static final int im_chat_setting_clear_history = 0x7f1104a3;

  public static final int im_chat_setting_silent = 0x7f1104a4;

  public static final int im_clear_history_fail = 0x7f1104a5;

  public static final int im_clear_history_success = 0x7f1104a6;

  /**
   * Five im_conversation_ names fill 0x4a7 through 0x4ab in the order action_delete, action_read,
   * dialog_delete_msg, dialog_delete_title, unread_more.
   */
  public static final int im_conversation_action_delete = 0x7f1104a7;

  public static final int im_conversation_action_read = 0x7f1104a8;

  public static final int im_conversation_dialog_delete_msg = 0x7f1104a9;

  public static final int im_conversation_dialog_delete_title = 0x7f1104aa;

  public static final int im_conversation_unread_more = 0x7f1104ab;

  public static final int im_delete_conversation_fail_tips = 0x7f1104ac;

  public static final int im_dialog_clear_history = 0x7f1104ad;

  public static final int im_dialog_resend_tips = 0x7f1104ae;

  public static final int im_friend_update_im_tips = 0x7f1104af;

  public static final int im_hint_add_message = 0x7f1104b0;

  public static final int im_message_length_tips = 0x7f1104b1;

  public static final int im_no_history_tips = 0x7f1104b2;

  public static final int im_not_support_conversation = 0x7f1104b3;

  public static final int im_send = 0x7f1104b4;

  public static final int im_send_message_silent_tips = 0x7f1104b5;

  /**
   * Five im_setting_ names fill 0x4b6 through 0x4ba. The add and remove blacklist entries sit at
   * the ends and the silent entries in between because 'a' < 'g' < 'r' < 'u'.
   */
  public static final int im_setting_add_to_balcklist_fail = 0x7f1104b6;

  public static final int im_setting_global_silent_fail = 0x7f1104b7;

  public static final int im_setting_group_silent_fail = 0x7f1104b8;

  public static final int im_setting_remove_to_balcklist_fail = 0x7f1104b9;

  public static final int im_setting_user_silent_fail = 0x7f1104ba;

  public static final int im_to_userprofile_error = 0x7f1104bb;

  public static final int im_type_draft = 0x7f1104bc;

  public static final int im_update_im_tips = 0x7f1104bd;

  public static final int im_user_in_blacklist = 0x7f1104be;

  /**
   * image_description (0x4bf) comes after every im_ name because '_' < 'a'. The three
   * image_library_ names (0x4c0–0x4c2) precede imagebutton_description (0x4c3) because '_' < 'b'.
   */
  public static final int image_description = 0x7f1104bf;

  public static final int image_library_license_pixabay = 0x7f1104c0;

  public static final int image_library_license_unsplash = 0x7f1104c1;

  public static final int image_library_search_tips = 0x7f1104c2;

  public static final int imagebutton_description = 0x7f1104c3;

  public static final int jmui_server_803008 = 0x7f1104c4;

  /**
   * The three lib_ names take 0x4c5 to 0x4c7, with lib_hot before lib_hot_article.
   * link_description follows at 0x4c8 because 'b' < 'n'.
   */
  public static final int lib_company = 0x7f1104c5;

  public static final int lib_hot = 0x7f1104c6;

  public static final int lib_hot_article = 0x7f1104c7;

  public static final int link_description = 0x7f1104c8;

  /**
   * Ten login_ names fill 0x4c9 through 0x4d2. login_jmessage_im_error sits in the middle because
   * 'j' falls between 'i' and 'n'.
   */
  public static final int login_button = 0x7f1104c9;

  public static final int login_error_tips = 0x7f1104ca;

  public static final int login_forget_pwd = 0x7f1104cb;

  public static final int login_is_doing_tips = 0x7f1104cc;

  public static final int login_jmessage_im_error = 0x7f1104cd;

  public static final int login_not_null_tips = 0x7f1104ce;

  public static final int login_pwd_tips = 0x7f1104cf;

  public static final int login_tips = 0x7f1104d0;

  public static final int login_title = 0x7f1104d1;

  public static final int login_user_tips = 0x7f1104d2;

  /**
   * logout (0x4d3) precedes its four longer forms (0x4d4–0x4d7). low_version (0x4d8) follows
   * because "log" < "low".
   */
  public static final int logout = 0x7f1104d3;

  public static final int logout_cancel = 0x7f1104d4;

  public static final int logout_message = 0x7f1104d5;

  public static final int logout_sure = 0x7f1104d6;

  public static final int logout_tips = 0x7f1104d7;

  public static final int low_version = 0x7f1104d8;

  /**
   * Eighteen magic_ names fill 0x4d9 through 0x4ea. The first eight are magic_btn_ names ordered
   * airship through shell.
   */
  public static final int magic_btn_airship = 0x7f1104d9;

  public static final int magic_btn_diamond = 0x7f1104da;

  public static final int magic_btn_flower = 0x7f1104db;

  public static final int magic_btn_leaf = 0x7f1104dc;

  public static final int magic_btn_origin = 0x7f1104dd;

  public static final int magic_btn_pyramid = 0x7f1104de;

  public static final int magic_btn_ring = 0x7f1104df;

  public static final int magic_btn_shell = 0x7f1104e0;

  public static final int magic_default_progress = 0x7f1104e1;

  /**
   * Six magic_dialog_ names fill 0x4e2 through 0x4e7. magic_dialog_title is last because "t" is
   * above "b" and "i".
   */
  public static final int magic_dialog_btn_cancel = 0x7f1104e2;

  public static final int magic_dialog_btn_sure = 0x7f1104e3;

  public static final int magic_dialog_intro_btn = 0x7f1104e4;

  public static final int magic_dialog_intro_msg = 0x7f1104e5;

  public static final int magic_dialog_intro_title = 0x7f1104e6;

  public static final int magic_dialog_title = 0x7f1104e7;

  public static final int magic_saving_tips = 0x7f1104e8;

  public static final int magic_tips_save_fail = 0x7f1104e9;

  public static final int magic_tips_save_success = 0x7f1104ea;

  /**
   * Nine main_ names fill 0x4eb through 0x4f3. The six main_add_ names come first, followed by
   * main_anke_works, main_double_click_quit and main_permission_denied.
   */
  public static final int main_add_article = 0x7f1104eb;

  public static final int main_add_collection = 0x7f1104ec;

  public static final int main_add_draw = 0x7f1104ed;

  public static final int main_add_rpg = 0x7f1104ee;

  public static final int main_add_subject = 0x7f1104ef;

  public static final int main_add_trends = 0x7f1104f0;

  public static final int main_anke_works = 0x7f1104f1;

  public static final int main_double_click_quit = 0x7f1104f2;

  public static final int main_permission_denied = 0x7f1104f3;

  /**
   * Four manage_user_ names take 0x4f4 to 0x4f7. They precede menu_ because "ma" < "me".
   */
  public static final int manage_user_no_permission = 0x7f1104f4;

  public static final int manage_user_restore_date = 0x7f1104f5;

  public static final int manage_user_tag_abandon = 0x7f1104f6;

  public static final int manage_user_tag_silent = 0x7f1104f7;

  /**
   * Opens the menu_ block, 0x4f8 (index 1272) through 0x57e, which is 0x57e - 0x4f8 + 1 = 135
   * fields, the same size as the article_ block. menu_add is first and is a prefix of the next
   * four names.
   */
  public static final int menu_add = 0x7f1104f8;

  public static final int menu_add_article_series = 0x7f1104f9;

  public static final int menu_add_module = 0x7f1104fa;

  public static final int menu_add_partner = 0x7f1104fb;

  public static final int menu_add_to_blacklist = 0x7f1104fc;

  public static final int menu_all_article_collect = 0x7f1104fd;

  public static final int menu_all_drawing = 0x7f1104fe;

  public static final int menu_all_game = 0x7f1104ff;

  public static final int menu_all_read_message = 0x7f110500;

  public static final int menu_all_trpg_module = 0x7f110501;

  public static final int menu_allow_recommend = 0x7f110502;

  public static final int menu_apply = 0x7f110503;

  public static final int menu_apply_article_series = 0x7f110504;

  public static final int menu_article_collect = 0x7f110505;

  public static final int menu_article_help = 0x7f110506;

  public static final int menu_article_info = 0x7f110507;

  public static final int menu_auto_play = 0x7f110508;

  public static final int menu_change_canvas_bg = 0x7f110509;

  public static final int menu_chat_settings = 0x7f11050a;

  public static final int menu_choose = 0x7f11050b;

  public static final int menu_clear = 0x7f11050c;

  public static final int menu_clear_all = 0x7f11050d;

  public static final int menu_clear_canvas = 0x7f11050e;

  public static final int menu_cloud_download = 0x7f11050f;

  public static final int menu_cloud_upload = 0x7f110510;

  public static final int menu_code_render = 0x7f110511;

  public static final int menu_collapse_user_article = 0x7f110512;

  public static final int menu_comment = 0x7f110513;

  /**
   * Seven menu_copy_ names fill 0x514 through 0x51a. menu_copy_rolecard (0x518) precedes
   * menu_copy_rolecard_id (0x519) by the prefix rule.
   */
  public static final int menu_copy_all = 0x7f110514;

  public static final int menu_copy_article_collect_id = 0x7f110515;

  public static final int menu_copy_article_id = 0x7f110516;

  public static final int menu_copy_id = 0x7f110517;

  public static final int menu_copy_rolecard = 0x7f110518;

  public static final int menu_copy_rolecard_id = 0x7f110519;

  public static final int menu_copy_url = 0x7f11051a;

  public static final int menu_copyright_help = 0x7f11051b;

  public static final int menu_create_works = 0x7f11051c;

  /**
   * The four menu_delete_ names take 0x51d to 0x520 in the order article, chapter, module,
   * user_article.
   */
  public static final int menu_delete_article = 0x7f11051d;

  public static final int menu_delete_chapter = 0x7f11051e;

  public static final int menu_delete_module = 0x7f11051f;

  public static final int menu_delete_user_article = 0x7f110520;

  public static final int menu_description = 0x7f110521;

  public static final int menu_disallow_recommend = 0x7f110522;

  public static final int menu_download_article = 0x7f110523;

  public static final int menu_draft_box = 0x7f110524;

  public static final int menu_edit = 0x7f110525;

  public static final int menu_edit_article = 0x7f110526;

  public static final int menu_edit_article_partner = 0x7f110527;

  public static final int menu_edit_chapter = 0x7f110528;

  public static final int menu_export_image = 0x7f110529;

  public static final int menu_external_editor = 0x7f11052a;

  public static final int menu_filter = 0x7f11052b;

  public static final int menu_forget_email_mode = 0x7f11052c;

  public static final int menu_forget_phone_mode = 0x7f11052d;

  public static final int menu_game_load_list = 0x7f11052e;

  public static final int menu_game_save = 0x7f11052f;

  public static final int menu_handle_share_word = 0x7f110530;

  public static final int menu_help = 0x7f110531;

  public static final int menu_help_center = 0x7f110532;

  public static final int menu_hide_description = 0x7f110533;

  public static final int menu_hot_recommend = 0x7f110534;

  public static final int menu_introduction = 0x7f110535;

  public static final int menu_login_tips = 0x7f110536;

  /**
   * menu_manage (0x537) is followed by six longer forms ending with menu_manage_works at 0x53d.
   */
  public static final int menu_manage = 0x7f110537;

  public static final int menu_manage_comment = 0x7f110538;

  public static final int menu_manage_module = 0x7f110539;

  public static final int menu_manage_score = 0x7f11053a;

  public static final int menu_manage_trends = 0x7f11053b;

  public static final int menu_manage_user = 0x7f11053c;

  public static final int menu_manage_works = 0x7f11053d;

  public static final int menu_message = 0x7f11053e;

  public static final int menu_message_center = 0x7f11053f;

  public static final int menu_message_setting = 0x7f110540;

  public static final int menu_modify_article_series = 0x7f110541;

  public static final int menu_modify_article_subject = 0x7f110542;

  public static final int menu_modify_collect = 0x7f110543;

  public static final int menu_modify_subject = 0x7f110544;

  public static final int menu_modify_subject_tag = 0x7f110545;

  public static final int menu_next = 0x7f110546;

  public static final int menu_night_theme = 0x7f110547;

  public static final int menu_node_list = 0x7f110548;

  public static final int menu_padding = 0x7f110549;

  public static final int menu_paste = 0x7f11054a;

  public static final int menu_paste_plain = 0x7f11054b;

  public static final int menu_photo = 0x7f11054c;

  public static final int menu_preview = 0x7f11054d;

  public static final int menu_previous = 0x7f11054e;

  public static final int menu_priority_recommend = 0x7f11054f;

  public static final int menu_publish = 0x7f110550;

  public static final int menu_recommend = 0x7f110551;

  public static final int menu_recommend_article = 0x7f110552;

  public static final int menu_refresh = 0x7f110553;

  public static final int menu_remove_format = 0x7f110554;

  /**
   * Six menu_reply_to_ names fill 0x555 through 0x55a. menu_reply_to_article precedes
   * menu_reply_to_articlecollect by the prefix rule.
   */
  public static final int menu_reply_to_article = 0x7f110555;

  public static final int menu_reply_to_articlecollect = 0x7f110556;

  public static final int menu_reply_to_drawing = 0x7f110557;

  public static final int menu_reply_to_game = 0x7f110558;

  public static final int menu_reply_to_trends = 0x7f110559;

  public static final int menu_reply_to_trpgmodule = 0x7f11055a;

  public static final int menu_report = 0x7f11055b;

  public static final int menu_save = 0x7f11055c;

  public static final int menu_save_image_draft = 0x7f11055d;

  public static final int menu_scan = 0x7f11055e;

  public static final int menu_search = 0x7f11055f;

  public static final int menu_select_all = 0x7f110560;

  public static final int menu_self_restore = 0x7f110561;

  public static final int menu_share = 0x7f110562;

  public static final int menu_share_rolecard = 0x7f110563;

  /**
   * Five menu_show_ names take 0x564 to 0x568 in the order abandon_user, description, origin,
   * read_message, silent_user.
   */
  public static final int menu_show_abandon_user = 0x7f110564;

  public static final int menu_show_description = 0x7f110565;

  public static final int menu_show_origin = 0x7f110566;

  public static final int menu_show_read_message = 0x7f110567;

  public static final int menu_show_silent_user = 0x7f110568;

  public static final int menu_source_code = 0x7f110569;

  public static final int menu_switch_module = 0x7f11056a;

  public static final int menu_textsize = 0x7f11056b;

  public static final int menu_tips = 0x7f11056c;

  /**
   * The four menu_to_ names fill 0x56d through 0x570. menu_top_article (0x571) comes next because
   * "to_" < "top".
   */
  public static final int menu_to_article = 0x7f11056d;

  public static final int menu_to_articlecollect = 0x7f11056e;

  public static final int menu_to_source = 0x7f11056f;

  public static final int menu_to_trpgmodule = 0x7f110570;

  /**
   * menu_top_article and menu_top_article_home take 0x571 and 0x572. menu_uncollapse_user_article
   * (0x573) falls between them and the untop pair (0x574, 0x575) because "unc" < "unt".
   */
  public static final int menu_top_article = 0x7f110571;

  public static final int menu_top_article_home = 0x7f110572;

  public static final int menu_uncollapse_user_article = 0x7f110573;

  public static final int menu_untop_article = 0x7f110574;

  public static final int menu_untop_article_home = 0x7f110575;

  /**
   * Eight menu_user_ names fill 0x576 through 0x57d. Each un- form follows its plain form, for
   * example abandon before unabandon.
   */
  public static final int menu_user_abandon = 0x7f110576;

  public static final int menu_user_center = 0x7f110577;

  public static final int menu_user_im = 0x7f110578;

  public static final int menu_user_profile = 0x7f110579;

  public static final int menu_user_reset = 0x7f11057a;

  public static final int menu_user_silent = 0x7f11057b;

  public static final int menu_user_unabandon = 0x7f11057c;

  public static final int menu_user_unsilent = 0x7f11057d;

  public static final int menu_works_info = 0x7f11057e;

  /**
   * menubar_description (0x57f) and menuitem_description (0x580) come after the last menu_ name,
   * menu_works_info (0x57e), because '_' sorts below both 'b' and 'i'.
   */
  public static final int menubar_description = 0x7f11057f;

  public static final int menuitem_description = 0x7f110580;

  /**
   * Five message_ names fill 0x581 through 0x585, ordered action_fail, action_finish, to_article,
   * to_article_comment, to_trends_detail.
   */
  public static final int message_action_fail = 0x7f110581;

  public static final int message_action_finish = 0x7f110582;

  public static final int message_to_article = 0x7f110583;

  public static final int message_to_article_comment = 0x7f110584;

  public static final int message_to_trends_detail = 0x7f110585;

  /**
   * minutes_description and minutes_tag (0x586, 0x587) are followed by four modify_subject_tag_
   * names (0x588–0x58b), ordered fail, list_added, list_all, succeed.
   */
  public static final int minutes_description = 0x7f110586;

  public static final int minutes_tag = 0x7f110587;

  public static final int modify_subject_tag_fail = 0x7f110588;

  public static final int modify_subject_tag_list_added = 0x7f110589;

  public static final int modify_subject_tag_list_all = 0x7f11058a;

  public static final int modify_subject_tag_succeed = 0x7f11058b;

  /**
   * month_description (0x58c) and mtrl_chip_close_icon_content_description (0x58d) sit between
   * modify_ and music_ because "mon" < "mt" < "mu".
   */
  public static final int month_description = 0x7f11058c;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11058d;

  /**
   * Five music_library_ names fill 0x58e through 0x592. The three btn_ names precede download_ and
   * redownload_ because "b" < "d" < "r".
   */
  public static final int music_library_btn_pause = 0x7f11058e;

  public static final int music_library_btn_play = 0x7f11058f;

  public static final int music_library_btn_stop = 0x7f110590;

  public static final int music_library_download_coin_tips = 0x7f110591;

  public static final int music_library_redownload_coin_tips = 0x7f110592;

  /**
   * Fifteen my_article_ names fill 0x593 through 0x5a1. Seven of them begin my_article_collect_
   * and sit at 0x595 to 0x59b.
   */
  public static final int my_article_action_delete = 0x7f110593;

  public static final int my_article_action_edit = 0x7f110594;

  public static final int my_article_collect_action_add = 0x7f110595;

  public static final int my_article_collect_action_delete = 0x7f110596;

  public static final int my_article_collect_action_edit = 0x7f110597;

  public static final int my_article_collect_delete_fail = 0x7f110598;

  public static final int my_article_collect_delete_success = 0x7f110599;

  public static final int my_article_collect_dialog_delete_msg = 0x7f11059a;

  public static final int my_article_collect_dialog_delete_title = 0x7f11059b;

  public static final int my_article_delete_fail = 0x7f11059c;

  public static final int my_article_delete_success = 0x7f11059d;

  public static final int my_article_dialog_delete_msg = 0x7f11059e;

  public static final int my_article_dialog_delete_title = 0x7f11059f;

  public static final int my_article_edit_success = 0x7f1105a0;

  public static final int my_article_empty_guide_tips = 0x7f1105a1;

  /**
   * my_drawing_dialog_delete_msg (0x5a2) is the only my_drawing name here. It sits between
   * my_article_ and my_game_.
   */
  public static final int my_drawing_dialog_delete_msg = 0x7f1105a2;

  /**
   * The three my_game_ names (0x5a3–0x5a5) precede my_gamedialog_delete_title (0x5a6) because '_'
   * < 'd'.
   */
  public static final int my_game_delete_fail = 0x7f1105a3;

  public static final int my_game_delete_success = 0x7f1105a4;

  public static final int my_game_dialog_delete_msg = 0x7f1105a5;

  public static final int my_gamedialog_delete_title = 0x7f1105a6;

  /**
   * Nine my_tag_ names fill 0x5a7 through 0x5af. my_tag_buy_tag precedes my_tag_buy_tag_fail and
   * my_tag_buy_tag_succeed by the prefix rule.
   */
  public static final int my_tag_add_tag = 0x7f1105a7;

  public static final int my_tag_buy_tag = 0x7f1105a8;

  public static final int my_tag_buy_tag_fail = 0x7f1105a9;

  public static final int my_tag_buy_tag_succeed = 0x7f1105aa;

  public static final int my_tag_cant_buy_tag = 0x7f1105ab;

  public static final int my_tag_change_tag_fail = 0x7f1105ac;

  public static final int my_tag_change_tag_succeed = 0x7f1105ad;

  public static final int my_tag_empty_tips = 0x7f1105ae;

  public static final int my_tag_remove_tag = 0x7f1105af;

  /**
   * new_user_button sits alone at 0x5b0.
   */
  public static final int new_user_button = 0x7f1105b0;

  /**
   * Six offline_space_ names fill 0x5b1 through 0x5b6. open_file_tips (0x5b7) and overlay (0x5b8)
   * follow by "of" < "op" < "ov".
   */
  public static final int offline_space_action_delete = 0x7f1105b1;

  public static final int offline_space_create_time = 0x7f1105b2;

  public static final int offline_space_delete_fail = 0x7f1105b3;

  public static final int offline_space_delete_succeed = 0x7f1105b4;

  public static final int offline_space_dialog_delete_msg = 0x7f1105b5;

  public static final int offline_space_dialog_delete_title = 0x7f1105b6;

  public static final int open_file_tips = 0x7f1105b7;

  public static final int overlay = 0x7f1105b8;

  /**
   * password_toggle_content_description (0x5b9) precedes the four path_password_ names
   * (0x5ba–0x5bd) because "pas" < "pat".
   */
  public static final int password_toggle_content_description = 0x7f1105b9;

  public static final int path_password_eye = 0x7f1105ba;

  public static final int path_password_eye_mask_strike_through = 0x7f1105bb;

  public static final int path_password_eye_mask_visible = 0x7f1105bc;

  public static final int path_password_strike_through = 0x7f1105bd;

  /**
   * Five photo_ names take 0x5be to 0x5c2, and four picture_ names follow at 0x5c3 to 0x5c6
   * because "ph" < "pi".
   */
  public static final int photo_bottom_cancel = 0x7f1105be;

  public static final int photo_bottom_save = 0x7f1105bf;

  public static final int photo_bottom_share = 0x7f1105c0;

  public static final int photo_collect_comment_sticker = 0x7f1105c1;

  public static final int photo_grid_capture = 0x7f1105c2;

  public static final int picture_dialog_delete_msg = 0x7f1105c3;

  public static final int picture_dialog_delete_title = 0x7f1105c4;

  public static final int picture_disallow_save_tips = 0x7f1105c5;

  public static final int picture_indicator_tips = 0x7f1105c6;

  /**
   * Opens 27 profile_ names, 0x5c7 (index 1479) through 0x5e1. profile_article_count precedes
   * profile_articlecollect_count because '_' < 'c'.
   */
  public static final int profile_article_count = 0x7f1105c7;

  public static final int profile_articlecollect_count = 0x7f1105c8;

  public static final int profile_content_not_null = 0x7f1105c9;

  public static final int profile_default_follow_tips = 0x7f1105ca;

  /**
   * Six profile_dialog_ names fill 0x5cb through 0x5d0. profile_dialog_abandon_user_tips precedes
   * the five profile_dialog_title_ names because 'a' < 't'.
   */
  public static final int profile_dialog_abandon_user_tips = 0x7f1105cb;

  public static final int profile_dialog_title_abandon_user = 0x7f1105cc;

  public static final int profile_dialog_title_reset_user = 0x7f1105cd;

  public static final int profile_dialog_title_silent_user = 0x7f1105ce;

  public static final int profile_dialog_title_unabandon_user = 0x7f1105cf;

  public static final int profile_dialog_title_unsilent_user = 0x7f1105d0;

  public static final int profile_drawing_count = 0x7f1105d1;

  public static final int profile_follow_action_fail = 0x7f1105d2;

  public static final int profile_follow_action_succeed = 0x7f1105d3;

  public static final int profile_follow_info = 0x7f1105d4;

  public static final int profile_game_count = 0x7f1105d5;

  public static final int profile_manager_action_fail = 0x7f1105d6;

  public static final int profile_manager_action_succeed = 0x7f1105d7;

  public static final int profile_manager_user_fail = 0x7f1105d8;

  public static final int profile_manager_user_succeed = 0x7f1105d9;

  public static final int profile_title_designation = 0x7f1105da;

  public static final int profile_trends_count = 0x7f1105db;

  /**
   * Six profile_user_ names fill 0x5dc through 0x5e1 and close the block. progressbar_description
   * (0x5e2) follows because "prof" < "prog".
   */
  public static final int profile_user_designation = 0x7f1105dc;

  public static final int profile_user_followed = 0x7f1105dd;

  public static final int profile_user_status_abandon = 0x7f1105de;

  public static final int profile_user_status_silent = 0x7f1105df;

  public static final int profile_user_to_follow = 0x7f1105e0;

  public static final int profile_user_to_im = 0x7f1105e1;

  public static final int progressbar_description = 0x7f1105e2;

  /**
   * Opens 76 ps_ names, 0x5e3 (index 1507) through 0x62e. ps_all_audio precedes ps_audio, which in
   * turn precedes ps_audio_empty and ps_audio_error.
   */
  public static final int ps_all_audio = 0x7f1105e3;

  public static final int ps_audio = 0x7f1105e4;

  public static final int ps_audio_empty = 0x7f1105e5;

  public static final int ps_audio_error = 0x7f1105e6;

  /**
   * ps_camera (0x5e7), ps_camera_roll (0x5e8) and ps_camera_roll_num (0x5e9) follow the prefix
   * rule step by step.
   */
  public static final int ps_camera = 0x7f1105e7;

  public static final int ps_camera_roll = 0x7f1105e8;

  public static final int ps_camera_roll_num = 0x7f1105e9;

  public static final int ps_cancel = 0x7f1105ea;

  /**
   * The three ps_choose_ names take 0x5eb to 0x5ed in the order limit, max, min. Each ends in
   * "_seconds", so the word after "choose_" decides.
   */
  public static final int ps_choose_limit_seconds = 0x7f1105eb;

  public static final int ps_choose_max_seconds = 0x7f1105ec;

  public static final int ps_choose_min_seconds = 0x7f1105ed;

  public static final int ps_completed = 0x7f1105ee;

  public static final int ps_confirm = 0x7f1105ef;

  public static final int ps_current_month = 0x7f1105f0;

  public static final int ps_current_week = 0x7f1105f1;

  public static final int ps_data_exception = 0x7f1105f2;

  public static final int ps_data_null = 0x7f1105f3;

  public static final int ps_default_original_image = 0x7f1105f4;

  public static final int ps_done = 0x7f1105f5;

  public static final int ps_done_front_num = 0x7f1105f6;

  public static final int ps_editor = 0x7f1105f7;

  public static final int ps_empty = 0x7f1105f8;

  public static final int ps_empty_audio_title = 0x7f1105f9;

  public static final int ps_empty_title = 0x7f1105fa;

  public static final int ps_error = 0x7f1105fb;

  public static final int ps_gif_tag = 0x7f1105fc;

  public static final int ps_go_setting = 0x7f1105fd;

  public static final int ps_jurisdiction = 0x7f1105fe;

  public static final int ps_know = 0x7f1105ff;

  public static final int ps_long_chart = 0x7f110600;

  /**
   * Three ps_message_ names (0x601–0x603) and three ps_min_ names (0x604–0x606) sit side by side
   * because "me" < "mi".
   */
  public static final int ps_message_audio_max_num = 0x7f110601;

  public static final int ps_message_max_num = 0x7f110602;

  public static final int ps_message_video_max_num = 0x7f110603;

  public static final int ps_min_audio_num = 0x7f110604;

  public static final int ps_min_img_num = 0x7f110605;

  public static final int ps_min_video_num = 0x7f110606;

  public static final int ps_not_crop_data = 0x7f110607;

  public static final int ps_original_image = 0x7f110608;

  public static final int ps_pause_audio = 0x7f110609;

  public static final int ps_photograph = 0x7f11060a;

  public static final int ps_play_audio = 0x7f11060b;

  public static final int ps_please = 0x7f11060c;

  public static final int ps_please_select = 0x7f11060d;

  public static final int ps_preview = 0x7f11060e;

  public static final int ps_preview_image_num = 0x7f11060f;

  public static final int ps_preview_num = 0x7f110610;

  /**
   * ps_prompt (0x611) precedes ps_prompt_audio_content, image_content and video_content
   * (0x612–0x614).
   */
  public static final int ps_prompt = 0x7f110611;

  public static final int ps_prompt_audio_content = 0x7f110612;

  public static final int ps_prompt_image_content = 0x7f110613;

  public static final int ps_prompt_video_content = 0x7f110614;

  public static final int ps_quit_audio = 0x7f110615;

  public static final int ps_record_video = 0x7f110616;

  public static final int ps_rule = 0x7f110617;

  /**
   * Four ps_save_ names take 0x618 to 0x61b in the order audio_error, image_error, success,
   * video_error.
   */
  public static final int ps_save_audio_error = 0x7f110618;

  public static final int ps_save_image_error = 0x7f110619;

  public static final int ps_save_success = 0x7f11061a;

  public static final int ps_save_video_error = 0x7f11061b;

  /**
   * Eight ps_select names fill 0x61c through 0x623. The bare ps_select comes first, and
   * ps_select_video_min_second is last.
   */
  public static final int ps_select = 0x7f11061c;

  public static final int ps_select_audio_max_second = 0x7f11061d;

  public static final int ps_select_audio_min_second = 0x7f11061e;

  public static final int ps_select_max_size = 0x7f11061f;

  public static final int ps_select_min_size = 0x7f110620;

  public static final int ps_select_no_support = 0x7f110621;

  public static final int ps_select_video_max_second = 0x7f110622;

  public static final int ps_select_video_min_second = 0x7f110623;

  /**
   * ps_send (0x624) precedes ps_send_num (0x625). ps_webp_tag closes the 76-field ps_ block at
   * 0x62e.
   */
  public static final int ps_send = 0x7f110624;

  public static final int ps_send_num = 0x7f110625;

  public static final int ps_stop_audio = 0x7f110626;

  public static final int ps_take_picture = 0x7f110627;

  public static final int ps_tape = 0x7f110628;

  public static final int ps_use_camera = 0x7f110629;

  public static final int ps_use_sound = 0x7f11062a;

  public static final int ps_video_error = 0x7f11062b;

  public static final int ps_video_toast = 0x7f11062c;

  public static final int ps_warning = 0x7f11062d;

  public static final int ps_webp_tag = 0x7f11062e;

  /**
   * push_cat_body and push_cat_head (0x62f, 0x630) are followed by radiogroup_description (0x631)
   * and the two recent_browse_dialog_ names (0x632, 0x633).
   */
  public static final int push_cat_body = 0x7f11062f;

  public static final int push_cat_head = 0x7f110630;

  public static final int radiogroup_description = 0x7f110631;

  public static final int recent_browse_dialog_clear_msg = 0x7f110632;

  public static final int recent_browse_dialog_clear_title = 0x7f110633;

  /**
   * Opens 24 register_ names, 0x634 (index 1588) through 0x64b. register_button is first because
   * 'b' is the lowest following letter.
   */
  public static final int register_button = 0x7f110634;

  public static final int register_code_error_tips = 0x7f110635;

  public static final int register_default_gender = 0x7f110636;

  public static final int register_email_error_tips = 0x7f110637;

  public static final int register_email_register = 0x7f110638;

  public static final int register_email_user_tips = 0x7f110639;

  public static final int register_error_tips = 0x7f11063a;

  /**
   * register_get_smscode (0x63b) precedes register_getcode_error_tips (0x63c) and
   * register_getcode_succeed_tips (0x63d) because '_' < 'c'.
   */
  public static final int register_get_smscode = 0x7f11063b;

  public static final int register_getcode_error_tips = 0x7f11063c;

  public static final int register_getcode_succeed_tips = 0x7f11063d;

  public static final int register_is_doing_tips = 0x7f11063e;

  public static final int register_jmessage_im_error = 0x7f11063f;

  public static final int register_not_null_tips = 0x7f110640;

  public static final int register_not_support_register = 0x7f110641;

  public static final int register_phone_error_tips = 0x7f110642;

  public static final int register_phone_register = 0x7f110643;

  public static final int register_protocol_tips = 0x7f110644;

  public static final int register_pwd_not_same_tips = 0x7f110645;

  public static final int register_pwd_tips = 0x7f110646;

  public static final int register_smscode_time = 0x7f110647;

  public static final int register_smscode_tips = 0x7f110648;

  public static final int register_success_tips = 0x7f110649;

  public static final int register_title = 0x7f11064a;

  public static final int register_user_tips = 0x7f11064b;

  /**
   * Four single names take 0x64c to 0x64f: rn_tab_description, router_min_app_version_tips,
   * scan_cant_open_result and scrollbar_description.
   */
  public static final int rn_tab_description = 0x7f11064c;

  public static final int router_min_app_version_tips = 0x7f11064d;

  public static final int scan_cant_open_result = 0x7f11064e;

  public static final int scrollbar_description = 0x7f11064f;

  /**
   * Opens 16 search_ names, 0x650 (index 1616) through 0x65f. search_cant_choose_self precedes
   * search_clear_history because "ca" < "cl".
   */
  public static final int search_cant_choose_self = 0x7f110650;

  public static final int search_clear_history = 0x7f110651;

  public static final int search_description = 0x7f110652;

  public static final int search_dialog_clear_msg = 0x7f110653;

  public static final int search_dialog_clear_title = 0x7f110654;

  public static final int search_dialog_tips_inviter = 0x7f110655;

  public static final int search_dialog_tips_partner = 0x7f110656;

  /**
   * Four search_dialog_title_ names fill 0x657 through 0x65a. filter precedes filter_image by the
   * prefix rule.
   */
  public static final int search_dialog_title_filter = 0x7f110657;

  public static final int search_dialog_title_filter_image = 0x7f110658;

  public static final int search_dialog_title_inviter = 0x7f110659;

  public static final int search_dialog_title_partner = 0x7f11065a;

  public static final int search_history = 0x7f11065b;

  public static final int search_hot_article = 0x7f11065c;

  public static final int search_in_subject_mode = 0x7f11065d;

  public static final int search_key_tips = 0x7f11065e;

  public static final int search_menu_title = 0x7f11065f;

  /**
   * The three send_forget_email_ names take 0x660 to 0x662 in the order fail, none, success. The
   * four series_apply_ names follow at 0x663 to 0x666.
   */
  public static final int send_forget_email_fail_tips = 0x7f110660;

  public static final int send_forget_email_none_tips = 0x7f110661;

  public static final int send_forget_email_success_tips = 0x7f110662;

  public static final int series_apply_disagree = 0x7f110663;

  public static final int series_apply_do_action_fail = 0x7f110664;

  public static final int series_apply_do_action_success = 0x7f110665;

  public static final int series_apply_doing_action_tips = 0x7f110666;

  /**
   * Opens 20 settings_ names, 0x667 (index 1639) through 0x67a. settings_about is first, and
   * settings_user_blacklist closes the block.
   */
  public static final int settings_about = 0x7f110667;

  public static final int settings_app_description = 0x7f110668;

  /**
   * The three settings_auto_save_ names take 0x669 to 0x66b. draft precedes period, and period
   * precedes perioed_tips because "perio" then 'd' < 'e'.
   */
  public static final int settings_auto_save_draft = 0x7f110669;

  public static final int settings_auto_save_period = 0x7f11066a;

  public static final int settings_auto_save_perioed_tips = 0x7f11066b;

  public static final int settings_check_update = 0x7f11066c;

  public static final int settings_clear_cache = 0x7f11066d;

  public static final int settings_clear_cache_fail = 0x7f11066e;

  public static final int settings_clear_cache_success = 0x7f11066f;

  public static final int settings_copy_succeed = 0x7f110670;

  public static final int settings_dialog_auto_save_title = 0x7f110671;

  public static final int settings_get_notification = 0x7f110672;

  public static final int settings_has_update_app = 0x7f110673;

  public static final int settings_logout = 0x7f110674;

  public static final int settings_night_theme = 0x7f110675;

  public static final int settings_no_update_app = 0x7f110676;

  public static final int settings_score = 0x7f110677;

  public static final int settings_share_content = 0x7f110678;

  public static final int settings_share_title = 0x7f110679;

  public static final int settings_user_blacklist = 0x7f11067a;

  /**
   * smscode_leave_none_tips (0x67b), space_scrolling_view_behavior (0x67c) and
   * spinbutton_description (0x67d) order by "sm" < "sp" and then "spa" < "spi".
   */
  public static final int smscode_leave_none_tips = 0x7f11067b;

  public static final int space_scrolling_view_behavior = 0x7f11067c;

  public static final int spinbutton_description = 0x7f11067d;

  /**
   * srl_component_falsify (0x67e) and srl_content_empty (0x67f) differ at 'm' < 'n'.
   */
  public static final int srl_component_falsify = 0x7f11067e;

  public static final int srl_content_empty = 0x7f11067f;

  /**
   * Six state_ names fill 0x680 through 0x685 in the order busy, collapsed, expanded, mixed, off,
   * on.
   */
  public static final int state_busy_description = 0x7f110680;

  public static final int state_collapsed_description = 0x7f110681;

  public static final int state_expanded_description = 0x7f110682;

  public static final int state_mixed_description = 0x7f110683;

  public static final int state_off_description = 0x7f110684;

  public static final int state_on_description = 0x7f110685;

  /**
   * Seven status_ names fill 0x686 through 0x68c. status_bar_notification_info_overflow comes
   * first because 'b' is the lowest following letter.
   */
  public static final int status_bar_notification_info_overflow = 0x7f110686;

  public static final int status_delete = 0x7f110687;

  public static final int status_empty = 0x7f110688;

  public static final int status_error = 0x7f110689;

  public static final int status_no_permission = 0x7f11068a;

  public static final int status_not_login = 0x7f11068b;

  public static final int status_review = 0x7f11068c;

  /**
   * Opens 26 subject_ names, 0x68d (index 1677) through 0x6a6. subject_add_series_fail and
   * subject_add_series_succeed take the first two slots.
   */
  public static final int subject_add_series_fail = 0x7f11068d;

  public static final int subject_add_series_succeed = 0x7f11068e;

  /**
   * Eight subject_apply_ names fill 0x68f through 0x696. Among them, subject_apply_info (0x694)
   * precedes the two series names (0x695, 0x696) because 'i' < 's'.
   */
  public static final int subject_apply_agree = 0x7f11068f;

  public static final int subject_apply_disagree = 0x7f110690;

  public static final int subject_apply_do_action_fail = 0x7f110691;

  public static final int subject_apply_do_action_success = 0x7f110692;

  public static final int subject_apply_doing_action_tips = 0x7f110693;

  public static final int subject_apply_info = 0x7f110694;

  public static final int subject_apply_series_fail = 0x7f110695;

  public static final int subject_apply_series_succeed = 0x7f110696;

  public static final int subject_choose_series = 0x7f110697;

  public static final int subject_choose_subsubject = 0x7f110698;

  public static final int subject_content_nonnull_tips = 0x7f110699;

  public static final int subject_dialog_add_article_sereis = 0x7f11069a;

  public static final int subject_dialog_title_modify = 0x7f11069b;

  public static final int subject_follow_action_fail = 0x7f11069c;

  public static final int subject_follow_action_succeed = 0x7f11069d;

  public static final int subject_follow_count = 0x7f11069e;

  public static final int subject_followed = 0x7f11069f;

  public static final int subject_modify_subject_fail = 0x7f1106a0;

  public static final int subject_modify_subject_succeed = 0x7f1106a1;

  public static final int subject_select = 0x7f1106a2;

  public static final int subject_series_content_nonnull = 0x7f1106a3;

  public static final int subject_tag_add_tag = 0x7f1106a4;

  public static final int subject_tag_remove_tag = 0x7f1106a5;

  public static final int subject_to_follow = 0x7f1106a6;

  /**
   * summary_description (0x6a7) precedes the five support_recycler_ names (0x6a8–0x6ac) because
   * "sum" < "sup".
   */
  public static final int summary_description = 0x7f1106a7;

  public static final int support_recycler_click_load_more = 0x7f1106a8;

  public static final int support_recycler_data_empty = 0x7f1106a9;

  public static final int support_recycler_load_error = 0x7f1106aa;

  public static final int support_recycler_load_more_message = 0x7f1106ab;

  public static final int support_recycler_more_not = 0x7f1106ac;

  /**
   * sure (0x6ad), system_default_channel (0x6ae) and tablist_description (0x6af) are single names
   * in letter order.
   */
  public static final int sure = 0x7f1106ad;

  public static final int system_default_channel = 0x7f1106ae;

  public static final int tablist_description = 0x7f1106af;

  /**
   * Six tag_center_ names fill 0x6b0 through 0x6b5. tag_manager (0x6b6) and tag_offical (0x6b7)
   * follow. tag_offical holds a different value from article_tag_offical (0x2c2) and
   * user_offical_tag (0x832).
   */
  public static final int tag_center_bug_success_tips = 0x7f1106b0;

  public static final int tag_center_cant_buy = 0x7f1106b1;

  public static final int tag_center_dialog_buy_tag = 0x7f1106b2;

  public static final int tag_center_dialog_buy_title = 0x7f1106b3;

  public static final int tag_center_has_bug_tag = 0x7f1106b4;

  public static final int tag_center_no_condition = 0x7f1106b5;

  public static final int tag_manager = 0x7f1106b6;

  public static final int tag_offical = 0x7f1106b7;

  /**
   * time_tag (0x6b8) precedes timer_description (0x6b9) because '_' < 'r'.
   */
  public static final int time_tag = 0x7f1106b8;

  public static final int timer_description = 0x7f1106b9;

  /**
   * Seven tips_ names fill 0x6ba through 0x6c0 in the order loading_error, login_invalid,
   * no_comment, no_follow_article, nomore_data, refresh_error, web_load_error.
   */
  public static final int tips_loading_error = 0x7f1106ba;

  public static final int tips_login_invalid = 0x7f1106bb;

  public static final int tips_no_comment = 0x7f1106bc;

  public static final int tips_no_follow_article = 0x7f1106bd;

  public static final int tips_nomore_data = 0x7f1106be;

  public static final int tips_refresh_error = 0x7f1106bf;

  public static final int tips_web_load_error = 0x7f1106c0;

  /**
   * to_login_state (0x6c1), toolbar_description (0x6c2) and tools_default_list (0x6c3) order by
   * "to_" < "too" and then 'b' < 's'.
   */
  public static final int to_login_state = 0x7f1106c1;

  public static final int toolbar_description = 0x7f1106c2;

  public static final int tools_default_list = 0x7f1106c3;

  /**
   * Fourteen trends_ names fill 0x6c4 through 0x6d1. trends_copy_fail and trends_copy_succeed take
   * the first two slots.
   */
  public static final int trends_copy_fail = 0x7f1106c4;

  public static final int trends_copy_succeed = 0x7f1106c5;

  /**
   * Seven trends_dialog_ names fill 0x6c6 through 0x6cc. trends_dialog_delete_msg precedes
   * trends_dialog_delete_my_msg because 'm' then "sg" < "y_".
   */
  public static final int trends_dialog_collapse_title = 0x7f1106c6;

  public static final int trends_dialog_delete_msg = 0x7f1106c7;

  public static final int trends_dialog_delete_my_msg = 0x7f1106c8;

  public static final int trends_dialog_delete_title = 0x7f1106c9;

  public static final int trends_dialog_top_comment_title = 0x7f1106ca;

  public static final int trends_dialog_uncollapse_title = 0x7f1106cb;

  public static final int trends_dialog_untop_comment_title = 0x7f1106cc;

  public static final int trends_has_praise = 0x7f1106cd;

  public static final int trends_manager_action_fail = 0x7f1106ce;

  public static final int trends_manager_action_succeed = 0x7f1106cf;

  public static final int trends_manager_extra_nonnull = 0x7f1106d0;

  public static final int trends_reply_to_article_mode = 0x7f1106d1;

  /**
   * Opens the trpg_ block, 0x6d2 (index 1746) through 0x7f0, which is 0x7f0 - 0x6d2 + 1 = 287
   * fields, the largest prefix block here. trpg_attribute_view_extra is first.
   */
  public static final int trpg_attribute_view_extra = 0x7f1106d2;

  /**
   * Fourteen trpg_clue_ names fill 0x6d3 through 0x6e0. The four degree names (0x6d6–0x6d9) order
   * high, low, middle, tips alphabetically, not by meaning.
   */
  public static final int trpg_clue_add_dialog_title = 0x7f1106d3;

  public static final int trpg_clue_content_hint = 0x7f1106d4;

  public static final int trpg_clue_content_tips = 0x7f1106d5;

  public static final int trpg_clue_degree_high = 0x7f1106d6;

  public static final int trpg_clue_degree_low = 0x7f1106d7;

  public static final int trpg_clue_degree_middle = 0x7f1106d8;

  public static final int trpg_clue_degree_tips = 0x7f1106d9;

  public static final int trpg_clue_dialog_add_private_title = 0x7f1106da;

  public static final int trpg_clue_dialog_add_public_title = 0x7f1106db;

  public static final int trpg_clue_dialog_delete_msg = 0x7f1106dc;

  public static final int trpg_clue_dialog_update_title = 0x7f1106dd;

  public static final int trpg_clue_type_private = 0x7f1106de;

  public static final int trpg_clue_type_public = 0x7f1106df;

  public static final int trpg_clue_type_tips = 0x7f1106e0;

  /**
   * Thirteen trpg_dice_ names fill 0x6e1 through 0x6ed. trpg_dice_help (0x6e3) precedes
   * trpg_dice_help_help (0x6e4) by the prefix rule.
   */
  public static final int trpg_dice_coc_help = 0x7f1106e1;

  public static final int trpg_dice_en_help = 0x7f1106e2;

  public static final int trpg_dice_help = 0x7f1106e3;

  public static final int trpg_dice_help_help = 0x7f1106e4;

  public static final int trpg_dice_li_help = 0x7f1106e5;

  /**
   * trpg_dice_ra_help (0x6e6), trpg_dice_rab_help (0x6e7) and trpg_dice_rap_help (0x6e8) order
   * "ra_" < "rab" < "rap" because '_' is below every letter.
   */
  public static final int trpg_dice_ra_help = 0x7f1106e6;

  public static final int trpg_dice_rab_help = 0x7f1106e7;

  public static final int trpg_dice_rap_help = 0x7f1106e8;

  public static final int trpg_dice_rd_help = 0x7f1106e9;

  public static final int trpg_dice_rh_help = 0x7f1106ea;

  public static final int trpg_dice_sc_help = 0x7f1106eb;

  public static final int trpg_dice_ti_help = 0x7f1106ec;

  public static final int trpg_dice_wp_help = 0x7f1106ed;

  /**
   * trpg_member_assign_role_tips sits alone at 0x6ee, between the dice and module blocks.
   */
  public static final int trpg_member_assign_role_tips = 0x7f1106ee;

  /**
   * Thirty-three trpg_module_ names fill 0x6ef through 0x70f. trpg_module_apply_disagree_hint and
   * _title take the first two slots.
   */
  public static final int trpg_module_apply_disagree_hint = 0x7f1106ef;

  public static final int trpg_module_apply_disagree_title = 0x7f1106f0;

  public static final int trpg_module_cant_upload_file = 0x7f1106f1;

  public static final int trpg_module_chapter_action_delete = 0x7f1106f2;

  public static final int trpg_module_chapter_action_update = 0x7f1106f3;

  public static final int trpg_module_chapter_dialog_delete_msg = 0x7f1106f4;

  public static final int trpg_module_chapter_dialog_maxlength_msg = 0x7f1106f5;

  public static final int trpg_module_chapter_dialog_update_tips = 0x7f1106f6;

  public static final int trpg_module_chapter_num = 0x7f1106f7;

  public static final int trpg_module_chapter_quit_tips = 0x7f1106f8;

  public static final int trpg_module_chapter_text_count = 0x7f1106f9;

  public static final int trpg_module_description = 0x7f1106fa;

  public static final int trpg_module_description_hint = 0x7f1106fb;

  public static final int trpg_module_dialog_delete_msg = 0x7f1106fc;

  public static final int trpg_module_dialog_quit_title = 0x7f1106fd;

  public static final int trpg_module_empty_select_tips = 0x7f1106fe;

  public static final int trpg_module_header = 0x7f1106ff;

  public static final int trpg_module_introduce = 0x7f110700;

  /**
   * Four trpg_module_pdf_ names take 0x701 to 0x704. The three copymode names precede
   * page_indicator because 'c' < 'p'.
   */
  public static final int trpg_module_pdf_copymode_error = 0x7f110701;

  public static final int trpg_module_pdf_copymode_loading = 0x7f110702;

  public static final int trpg_module_pdf_copymode_notext = 0x7f110703;

  public static final int trpg_module_pdf_page_indicator = 0x7f110704;

  public static final int trpg_module_publish_dilaog_title = 0x7f110705;

  public static final int trpg_module_publish_tips = 0x7f110706;

  public static final int trpg_module_quit_tips = 0x7f110707;

  public static final int trpg_module_regulation_tips = 0x7f110708;

  public static final int trpg_module_search_key_tips = 0x7f110709;

  public static final int trpg_module_select_same_tips = 0x7f11070a;

  public static final int trpg_module_select_tips = 0x7f11070b;

  public static final int trpg_module_silent_tips = 0x7f11070c;

  public static final int trpg_module_switch_dialog_title = 0x7f11070d;

  public static final int trpg_module_title = 0x7f11070e;

  public static final int trpg_module_title_hint = 0x7f11070f;

  /**
   * trpg_myrole_attribute (0x710) and trpg_occupation_search_key_tips (0x711) sit between the
   * module and question blocks.
   */
  public static final int trpg_myrole_attribute = 0x7f110710;

  public static final int trpg_occupation_search_key_tips = 0x7f110711;

  /**
   * Five trpg_question_ names fill 0x712 through 0x716 in the order do_question_tips,
   * is_formal_member, need_choose_all_options, score, title.
   */
  public static final int trpg_question_do_question_tips = 0x7f110712;

  public static final int trpg_question_is_formal_member = 0x7f110713;

  public static final int trpg_question_need_choose_all_options = 0x7f110714;

  public static final int trpg_question_score = 0x7f110715;

  public static final int trpg_question_title = 0x7f110716;

  /**
   * Opens 44 trpg_role_ names, 0x717 (index 1815) through 0x742. trpg_role_attr_* (0x717–0x719)
   * precede trpg_role_attribute_* (0x71a, 0x71b) because '_' < 'i'.
   */
  public static final int trpg_role_attr_compat_hint = 0x7f110717;

  public static final int trpg_role_attr_update_event_msg = 0x7f110718;

  public static final int trpg_role_attr_value_hint = 0x7f110719;

  public static final int trpg_role_attribute_history = 0x7f11071a;

  public static final int trpg_role_attribute_update = 0x7f11071b;

  public static final int trpg_role_auto_adapt_byage = 0x7f11071c;

  public static final int trpg_role_create = 0x7f11071d;

  public static final int trpg_role_credit_not_interest_tips = 0x7f11071e;

  public static final int trpg_role_credit_skill_need_tips = 0x7f11071f;

  public static final int trpg_role_creditpoint_invalid_soft_tips = 0x7f110720;

  public static final int trpg_role_creditpoint_invalid_tips = 0x7f110721;

  public static final int trpg_role_delete_skill_tips = 0x7f110722;

  public static final int trpg_role_delete_weapon_tips = 0x7f110723;

  /**
   * Five trpg_role_dialog_ names fill 0x724 through 0x728 in the order bodystatus, delete_msg,
   * era, mentalstatus, select_msg.
   */
  public static final int trpg_role_dialog_bodystatus_title = 0x7f110724;

  public static final int trpg_role_dialog_delete_msg = 0x7f110725;

  public static final int trpg_role_dialog_era_title = 0x7f110726;

  public static final int trpg_role_dialog_mentalstatus_title = 0x7f110727;

  public static final int trpg_role_dialog_select_msg = 0x7f110728;

  public static final int trpg_role_export_no_base_attribute = 0x7f110729;

  public static final int trpg_role_export_touch_edit_tips = 0x7f11072a;

  public static final int trpg_role_info_update_event_msg = 0x7f11072b;

  public static final int trpg_role_next_step = 0x7f11072c;

  public static final int trpg_role_nickname_need_tips = 0x7f11072d;

  public static final int trpg_role_no_attribute_history = 0x7f11072e;

  public static final int trpg_role_occupation_need_tips = 0x7f11072f;

  public static final int trpg_role_occupation_requirement = 0x7f110730;

  public static final int trpg_role_previous_step = 0x7f110731;

  public static final int trpg_role_quit_tips = 0x7f110732;

  public static final int trpg_role_role_empty = 0x7f110733;

  public static final int trpg_role_san_deduce_event_msg = 0x7f110734;

  public static final int trpg_role_save = 0x7f110735;

  public static final int trpg_role_save_page = 0x7f110736;

  public static final int trpg_role_share_content = 0x7f110737;

  public static final int trpg_role_share_fail = 0x7f110738;

  public static final int trpg_role_share_footer_tips = 0x7f110739;

  /**
   * trpg_role_skill_duplicate (0x73a), skill_extra (0x73b) and skill_update_event_msg (0x73c)
   * precede trpg_role_skillpoint_negative_tips (0x73d) because '_' < 'p'.
   */
  public static final int trpg_role_skill_duplicate = 0x7f11073a;

  public static final int trpg_role_skill_extra = 0x7f11073b;

  public static final int trpg_role_skill_update_event_msg = 0x7f11073c;

  public static final int trpg_role_skillpoint_negative_tips = 0x7f11073d;

  public static final int trpg_role_total_attribute = 0x7f11073e;

  public static final int trpg_role_touch_attr_number_edit = 0x7f11073f;

  public static final int trpg_role_touch_number_edit = 0x7f110740;

  public static final int trpg_role_update_event_msg = 0x7f110741;

  public static final int trpg_role_weapon_duplicate = 0x7f110742;

  /**
   * Opens 172 trpg_room_ names, 0x743 (index 1859) through 0x7ee, which is 0x7ee - 0x743 + 1. The
   * five trpg_room_action_ names take the first slots, 0x743 to 0x747.
   */
  public static final int trpg_room_action_assign_role = 0x7f110743;

  public static final int trpg_room_action_browse_role = 0x7f110744;

  public static final int trpg_room_action_delete = 0x7f110745;

  public static final int trpg_room_action_setplayer = 0x7f110746;

  public static final int trpg_room_action_setvisitor = 0x7f110747;

  public static final int trpg_room_add_npc_fail = 0x7f110748;

  public static final int trpg_room_add_npc_success = 0x7f110749;

  public static final int trpg_room_allow_visitor_send_msg = 0x7f11074a;

  public static final int trpg_room_allsilent_tips = 0x7f11074b;

  public static final int trpg_room_assign_rolecard_evnet_msg = 0x7f11074c;

  public static final int trpg_room_assign_weapon_dialog_msg = 0x7f11074d;

  public static final int trpg_room_browse_role_card = 0x7f11074e;

  public static final int trpg_room_can_upload_music = 0x7f11074f;

  public static final int trpg_room_cancel_allsilent_evnet_msg = 0x7f110750;

  public static final int trpg_room_cant_delete_playing_music = 0x7f110751;

  public static final int trpg_room_card_version_incompatible = 0x7f110752;

  public static final int trpg_room_click_select_rolecard = 0x7f110753;

  public static final int trpg_room_code = 0x7f110754;

  public static final int trpg_room_code_invalid = 0x7f110755;

  public static final int trpg_room_combat_round_help_tips = 0x7f110756;

  public static final int trpg_room_combat_round_norolecard = 0x7f110757;

  public static final int trpg_room_create_im_group_error = 0x7f110758;

  public static final int trpg_room_create_not_formal_member = 0x7f110759;

  public static final int trpg_room_create_room = 0x7f11075a;

  public static final int trpg_room_credit_not_en_command = 0x7f11075b;

  public static final int trpg_room_delete_music_tips = 0x7f11075c;

  public static final int trpg_room_delete_npc_fail = 0x7f11075d;

  public static final int trpg_room_delete_npc_success = 0x7f11075e;

  public static final int trpg_room_description = 0x7f11075f;

  public static final int trpg_room_description_hint = 0x7f110760;

  /**
   * Twelve trpg_room_dialog_ names fill 0x761 through 0x76c. trpg_room_dialog_delete_member_msg
   * precedes trpg_room_dialog_delete_module_msg because "mem" < "mod".
   */
  public static final int trpg_room_dialog_delete_member_msg = 0x7f110761;

  public static final int trpg_room_dialog_delete_module_msg = 0x7f110762;

  public static final int trpg_room_dialog_dismiss_msg = 0x7f110763;

  public static final int trpg_room_dialog_end_msg = 0x7f110764;

  public static final int trpg_room_dialog_exit_msg = 0x7f110765;

  public static final int trpg_room_dialog_quit = 0x7f110766;

  public static final int trpg_room_dialog_roomcode_hint = 0x7f110767;

  public static final int trpg_room_dialog_roomcode_title = 0x7f110768;

  public static final int trpg_room_dialog_scenemsg_input_tips = 0x7f110769;

  public static final int trpg_room_dialog_scenemsg_title = 0x7f11076a;

  public static final int trpg_room_dialog_switchrole_title = 0x7f11076b;

  public static final int trpg_room_dialog_to_ask_question = 0x7f11076c;

  public static final int trpg_room_dice_rule_incompatible = 0x7f11076d;

  public static final int trpg_room_dismiss_action_invalid_tips = 0x7f11076e;

  /**
   * trpg_room_en_command_invalid, en_no_target and en_only_pl take 0x76f to 0x771. trpg_room_end_
   * names follow at 0x772 and 0x773 because '_' < 'd'.
   */
  public static final int trpg_room_en_command_invalid = 0x7f11076f;

  public static final int trpg_room_en_no_target = 0x7f110770;

  public static final int trpg_room_en_only_pl = 0x7f110771;

  public static final int trpg_room_end_trpg_event_msg = 0x7f110772;

  public static final int trpg_room_end_trpg_guide_event_msg = 0x7f110773;

  public static final int trpg_room_enter_fail = 0x7f110774;

  public static final int trpg_room_export_message_tips = 0x7f110775;

  public static final int trpg_room_get_all_message_fail = 0x7f110776;

  public static final int trpg_room_has_delete_tips = 0x7f110777;

  public static final int trpg_room_has_end_tips = 0x7f110778;

  public static final int trpg_room_header = 0x7f110779;

  public static final int trpg_room_im_status_error_tips = 0x7f11077a;

  public static final int trpg_room_input_enable_hint = 0x7f11077b;

  public static final int trpg_room_input_visitor_hint = 0x7f11077c;

  public static final int trpg_room_join_error = 0x7f11077d;

  public static final int trpg_room_join_room = 0x7f11077e;

  public static final int trpg_room_join_succeed = 0x7f11077f;

  public static final int trpg_room_join_tips = 0x7f110780;

  public static final int trpg_room_kp_no_rolecard = 0x7f110781;

  public static final int trpg_room_list_empty = 0x7f110782;

  public static final int trpg_room_load_music_tips = 0x7f110783;

  public static final int trpg_room_manager_cancel_allsilent_evnet_msg = 0x7f110784;

  public static final int trpg_room_manager_dismiss_bottom_tips = 0x7f110785;

  public static final int trpg_room_manager_dismiss_input_tips = 0x7f110786;

  public static final int trpg_room_manager_set_allsilent_evnet_msg = 0x7f110787;

  /**
   * Thirteen trpg_room_map_ names fill 0x788 through 0x794. The marker names cluster between add
   * and switch, for example trpg_room_map_marker_saving (0x78f) before
   * trpg_room_map_marker_saving_fail (0x790).
   */
  public static final int trpg_room_map_add_marker_succeed = 0x7f110788;

  public static final int trpg_room_map_add_marker_tips = 0x7f110789;

  public static final int trpg_room_map_cantt_delete_others_marker = 0x7f11078a;

  public static final int trpg_room_map_delete_marker_dialog = 0x7f11078b;

  public static final int trpg_room_map_delete_marker_succeed = 0x7f11078c;

  public static final int trpg_room_map_delete_marker_tips = 0x7f11078d;

  public static final int trpg_room_map_load_fail = 0x7f11078e;

  public static final int trpg_room_map_marker_saving = 0x7f11078f;

  public static final int trpg_room_map_marker_saving_fail = 0x7f110790;

  public static final int trpg_room_map_not_load_action_fail = 0x7f110791;

  public static final int trpg_room_map_saving_fail = 0x7f110792;

  public static final int trpg_room_map_saving_success = 0x7f110793;

  public static final int trpg_room_map_switch_image_only_owner = 0x7f110794;

  public static final int trpg_room_max_member = 0x7f110795;

  public static final int trpg_room_max_success_failure = 0x7f110796;

  public static final int trpg_room_max_success_hint = 0x7f110797;

  public static final int trpg_room_member_deleted_tips = 0x7f110798;

  public static final int trpg_room_member_introduce = 0x7f110799;

  public static final int trpg_room_member_not_loading_tips = 0x7f11079a;

  public static final int trpg_room_membet_acitivty_title = 0x7f11079b;

  /**
   * Five trpg_room_menu_role_ names take 0x79c to 0x7a0 in the order kp, npc, player, role,
   * visitor.
   */
  public static final int trpg_room_menu_role_kp = 0x7f11079c;

  public static final int trpg_room_menu_role_npc = 0x7f11079d;

  public static final int trpg_room_menu_role_player = 0x7f11079e;

  public static final int trpg_room_menu_role_role = 0x7f11079f;

  public static final int trpg_room_menu_role_visitor = 0x7f1107a0;

  public static final int trpg_room_music_introduce = 0x7f1107a1;

  public static final int trpg_room_name = 0x7f1107a2;

  public static final int trpg_room_name_hint = 0x7f1107a3;

  public static final int trpg_room_need_select_rule_first = 0x7f1107a4;

  public static final int trpg_room_new_version_combatround_invalid = 0x7f1107a5;

  public static final int trpg_room_new_version_quick_rc_invalid = 0x7f1107a6;

  public static final int trpg_room_new_version_tips = 0x7f1107a7;

  public static final int trpg_room_no_role_card_tips = 0x7f1107a8;

  public static final int trpg_room_no_rolecard_empty = 0x7f1107a9;

  public static final int trpg_room_no_saving_data = 0x7f1107aa;

  public static final int trpg_room_non_rolecard_tips = 0x7f1107ab;

  public static final int trpg_room_not_allow_browse_others = 0x7f1107ac;

  public static final int trpg_room_not_allow_upload_map = 0x7f1107ad;

  public static final int trpg_room_old_version_tips = 0x7f1107ae;

  public static final int trpg_room_pause_trpg_event_msg = 0x7f1107af;

  public static final int trpg_room_permission_audio_tips = 0x7f1107b0;

  public static final int trpg_room_play_music_event_msg = 0x7f1107b1;

  public static final int trpg_room_playing_music_tips = 0x7f1107b2;

  /**
   * The three trpg_room_quick_ names fill 0x7b3 through 0x7b5 in the order attr, skill, status.
   */
  public static final int trpg_room_quick_attr_content = 0x7f1107b3;

  public static final int trpg_room_quick_skill_content = 0x7f1107b4;

  public static final int trpg_room_quick_status_content = 0x7f1107b5;

  /**
   * trpg_room_ra_ (0x7b6–0x7ba), trpg_room_rab_ (0x7bb, 0x7bc) and trpg_room_rap_ (0x7bd, 0x7be)
   * repeat the dice-name ordering "ra_" < "rab" < "rap". trpg_room_rc_template_rule_incompatible
   * follows at 0x7bf.
   */
  public static final int trpg_room_ra_attr_tips = 0x7f1107b6;

  public static final int trpg_room_ra_command_invalid = 0x7f1107b7;

  public static final int trpg_room_ra_no_target = 0x7f1107b8;

  public static final int trpg_room_ra_only_pl = 0x7f1107b9;

  public static final int trpg_room_ra_skill_tips = 0x7f1107ba;

  public static final int trpg_room_rab_command_invalid = 0x7f1107bb;

  public static final int trpg_room_rab_only_pl = 0x7f1107bc;

  public static final int trpg_room_rap_command_invalid = 0x7f1107bd;

  public static final int trpg_room_rap_only_pl = 0x7f1107be;

  public static final int trpg_room_rc_template_rule_incompatible = 0x7f1107bf;

  public static final int trpg_room_regulation_tips = 0x7f1107c0;

  public static final int trpg_room_remove_rolecard_evnet_msg = 0x7f1107c1;

  public static final int trpg_room_remove_room_rolecard_evnet_msg = 0x7f1107c2;

  public static final int trpg_room_rh_only_kp = 0x7f1107c3;

  public static final int trpg_room_role_combat_attr = 0x7f1107c4;

  public static final int trpg_room_role_player = 0x7f1107c5;

  public static final int trpg_room_role_remove_tips = 0x7f1107c6;

  public static final int trpg_room_role_role = 0x7f1107c7;

  public static final int trpg_room_rule_dice_template_need = 0x7f1107c8;

  public static final int trpg_room_san_only_pl = 0x7f1107c9;

  public static final int trpg_room_search_key_tips = 0x7f1107ca;

  public static final int trpg_room_set_allsilent_evnet_msg = 0x7f1107cb;

  public static final int trpg_room_share_content = 0x7f1107cc;

  public static final int trpg_room_show_in_home = 0x7f1107cd;

  public static final int trpg_room_start_combat_round_fail = 0x7f1107ce;

  public static final int trpg_room_start_trpg_event_msg = 0x7f1107cf;

  public static final int trpg_room_stop_music_event_msg = 0x7f1107d0;

  public static final int trpg_room_story = 0x7f1107d1;

  public static final int trpg_room_story_hint = 0x7f1107d2;

  public static final int trpg_room_style_regulation = 0x7f1107d3;

  public static final int trpg_room_style_rule = 0x7f1107d4;

  public static final int trpg_room_suggest_formal_tips = 0x7f1107d5;

  public static final int trpg_room_switch_no_rolecard_tips = 0x7f1107d6;

  public static final int trpg_room_switch_npc_dialog_fail = 0x7f1107d7;

  public static final int trpg_room_switch_npc_help_tips = 0x7f1107d8;

  public static final int trpg_room_swtich_success_tips = 0x7f1107d9;

  public static final int trpg_room_target_user_im_userid_empty = 0x7f1107da;

  public static final int trpg_room_title_nonnull = 0x7f1107db;

  public static final int trpg_room_type = 0x7f1107dc;

  public static final int trpg_room_type_private = 0x7f1107dd;

  public static final int trpg_room_type_public = 0x7f1107de;

  public static final int trpg_room_update_dialog_quit_title = 0x7f1107df;

  public static final int trpg_room_update_member_type_evnet_msg = 0x7f1107e0;

  public static final int trpg_room_update_quit_tips = 0x7f1107e1;

  public static final int trpg_room_update_room = 0x7f1107e2;

  public static final int trpg_room_use_weapon_role_empty = 0x7f1107e3;

  public static final int trpg_room_use_weapon_tips = 0x7f1107e4;

  /**
   * trpg_room_version (0x7e5) precedes trpg_room_version_new (0x7e6) and trpg_room_version_old
   * (0x7e7) by the prefix rule.
   */
  public static final int trpg_room_version = 0x7f1107e5;

  public static final int trpg_room_version_new = 0x7f1107e6;

  public static final int trpg_room_version_old = 0x7f1107e7;

  public static final int trpg_room_vistor_mode_tips = 0x7f1107e8;

  /**
   * Four trpg_room_weapon_ names take 0x7e9 to 0x7ec. The two trpg_room_wp_ names at 0x7ed and
   * 0x7ee close the 172-field room block because "we" < "wp".
   */
  public static final int trpg_room_weapon_harm_cannt_autouse = 0x7f1107e9;

  public static final int trpg_room_weapon_list_empty = 0x7f1107ea;

  public static final int trpg_room_weapon_not_found = 0x7f1107eb;

  public static final int trpg_room_weapon_old_version = 0x7f1107ec;

  public static final int trpg_room_wp_command_invalid = 0x7f1107ed;

  public static final int trpg_room_wp_only_pl = 0x7f1107ee;

  /**
   * trpg_skill_search_key_tips (0x7ef) and trpg_weapon_search_key_tips (0x7f0) close the 287-field
   * trpg_ block.
   */
  public static final int trpg_skill_search_key_tips = 0x7f1107ef;

  public static final int trpg_weapon_search_key_tips = 0x7f1107f0;

  /**
   * trpgim_rolecard_attribute (0x7f1) follows every trpg_ name because '_' < 'i'.
   * tstv_timespan_now (0x7f2) comes next because "tr" < "ts".
   */
  public static final int trpgim_rolecard_attribute = 0x7f1107f1;

  public static final int tstv_timespan_now = 0x7f1107f2;

  /**
   * Seven type_ names fill 0x7f3 through 0x7f9 in the order custom, file, location, picture,
   * smallvideo, video, voice.
   */
  public static final int type_custom = 0x7f1107f3;

  public static final int type_file = 0x7f1107f4;

  public static final int type_location = 0x7f1107f5;

  public static final int type_picture = 0x7f1107f6;

  public static final int type_smallvideo = 0x7f1107f7;

  public static final int type_video = 0x7f1107f8;

  public static final int type_voice = 0x7f1107f9;

  /**
   * Eight ucrop_ names fill 0x7fa through 0x801. ucrop_label_edit_photo and ucrop_label_original
   * take 0x7fc and 0x7fd by 'e' < 'o'.
   */
  public static final int ucrop_crop = 0x7f1107fa;

  public static final int ucrop_error_input_data_is_absent = 0x7f1107fb;

  public static final int ucrop_label_edit_photo = 0x7f1107fc;

  public static final int ucrop_label_original = 0x7f1107fd;

  public static final int ucrop_menu_crop = 0x7f1107fe;

  public static final int ucrop_mutate_exception_hint = 0x7f1107ff;

  public static final int ucrop_rotate = 0x7f110800;

  public static final int ucrop_scale = 0x7f110801;

  /**
   * update_article_error sits at 0x802. It is a separate value from add_article_error (0x1e1).
   */
  public static final int update_article_error = 0x7f110802;

  /**
   * Seventeen user_center_ names fill 0x803 through 0x813. The three choose_inviter names
   * (0x804–0x806) order fail, has_inviter, success, and user_center_coin (0x807) precedes
   * user_center_coin_list (0x808).
   */
  public static final int user_center_add_inviter_search_tips = 0x7f110803;

  public static final int user_center_choose_inviter_fail = 0x7f110804;

  public static final int user_center_choose_inviter_has_inviter = 0x7f110805;

  public static final int user_center_choose_inviter_success = 0x7f110806;

  public static final int user_center_coin = 0x7f110807;

  public static final int user_center_coin_list = 0x7f110808;

  public static final int user_center_complete_task_fail = 0x7f110809;

  public static final int user_center_devotion = 0x7f11080a;

  public static final int user_center_experience = 0x7f11080b;

  public static final int user_center_level = 0x7f11080c;

  public static final int user_center_level_help = 0x7f11080d;

  public static final int user_center_my_invitation = 0x7f11080e;

  public static final int user_center_no_inviter = 0x7f11080f;

  public static final int user_center_rank_list = 0x7f110810;

  public static final int user_center_task_list = 0x7f110811;

  public static final int user_center_title_level = 0x7f110812;

  public static final int user_center_tool_title = 0x7f110813;

  /**
   * user_default_words (0x814) sits between user_center_ and user_info_ because 'c' < 'd' < 'i'.
   * It has a different value from user_info_default_words (0x817).
   */
  public static final int user_default_words = 0x7f110814;

  /**
   * Opens 29 user_info_ names, 0x815 (index 2069) through 0x831. user_info_content_notnull
   * precedes user_info_content_toolong because 'n' < 't'.
   */
  public static final int user_info_content_notnull = 0x7f110815;

  public static final int user_info_content_toolong = 0x7f110816;

  public static final int user_info_default_words = 0x7f110817;

  public static final int user_info_dialog_edit_title = 0x7f110818;

  public static final int user_info_dialog_modifypwd_title = 0x7f110819;

  public static final int user_info_edit_title = 0x7f11081a;

  /**
   * user_info_input_hint (0x81b) precedes user_info_input_hint_newpwd (0x81c) and
   * user_info_input_hint_oldpwd (0x81d) by the prefix rule and then 'n' < 'o'.
   */
  public static final int user_info_input_hint = 0x7f11081b;

  public static final int user_info_input_hint_newpwd = 0x7f11081c;

  public static final int user_info_input_hint_oldpwd = 0x7f11081d;

  public static final int user_info_modify_fail = 0x7f11081e;

  public static final int user_info_modify_pwd_fail = 0x7f11081f;

  public static final int user_info_modify_pwd_success = 0x7f110820;

  public static final int user_info_modify_success = 0x7f110821;

  public static final int user_info_old_new_pwd_same = 0x7f110822;

  public static final int user_info_tips_modify_pwd = 0x7f110823;

  public static final int user_info_tips_modify_words = 0x7f110824;

  /**
   * user_info_title (0x825) is followed by seven longer forms, email through words (0x826–0x82d).
   * user_info_uid (0x82e) comes after them because "ti" < "ui".
   */
  public static final int user_info_title = 0x7f110825;

  public static final int user_info_title_email = 0x7f110826;

  public static final int user_info_title_gender = 0x7f110827;

  public static final int user_info_title_header = 0x7f110828;

  public static final int user_info_title_modify_pwd = 0x7f110829;

  public static final int user_info_title_nickname = 0x7f11082a;

  public static final int user_info_title_phone = 0x7f11082b;

  public static final int user_info_title_username = 0x7f11082c;

  public static final int user_info_title_words = 0x7f11082d;

  public static final int user_info_uid = 0x7f11082e;

  public static final int user_info_upload_fail = 0x7f11082f;

  public static final int user_info_upload_success = 0x7f110830;

  public static final int user_info_uploading_image = 0x7f110831;

  /**
   * user_offical_tag (0x832) follows every user_info_ name because 'i' < 'o'.
   */
  public static final int user_offical_tag = 0x7f110832;

  /**
   * Six web_ names fill 0x833 through 0x838. web_user_privacy precedes web_user_protocol because
   * "pri" < "pro".
   */
  public static final int web_copy_url_success = 0x7f110833;

  public static final int web_library_protocol = 0x7f110834;

  public static final int web_offical_website = 0x7f110835;

  public static final int web_register_tips = 0x7f110836;

  public static final int web_user_privacy = 0x7f110837;

  public static final int web_user_protocol = 0x7f110838;

  /**
   * Six works_info_ names fill 0x839 through 0x83e. The two worksinfo_ names (0x83f, 0x840) follow
   * because '_' < 'i'.
   */
  public static final int works_info_dialog_msg_quite = 0x7f110839;

  public static final int works_info_dialog_title_origin = 0x7f11083a;

  public static final int works_info_empty_tips = 0x7f11083b;

  public static final int works_info_no_copyright = 0x7f11083c;

  public static final int works_info_update_fail = 0x7f11083d;

  public static final int works_info_update_succeed = 0x7f11083e;

  public static final int worksinfo_choose_copyright = 0x7f11083f;

  public static final int worksinfo_choose_origin_type = 0x7f110840;

  /**
   * year_description holds 0x841, the next-to-last value.
   */
  public static final int year_description = 0x7f110841;

  /**
   * The last field, at index 2114 (0x842), so the class holds 0x843 = 2,115 fields. A name sorting
   * after you_app would extend the gap-free sequence with 0x7f110843. Any name that sorts earlier
   * would push every later value up by one to keep the sequence in name order.
   */
  public static final int you_app = 0x7f110842;

  /**
   * The empty private constructor is the only one declared, so no code outside the class can
   * create an instance. Since the class is also final, nothing can extend it either.
   */
  private R$string() {}
}
