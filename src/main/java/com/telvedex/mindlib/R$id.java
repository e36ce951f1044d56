/*
 * Declares named int identifiers as public static final fields of class R$id. The class has no
 * methods, no changing state and only a private constructor, so callers read each value directly
 * as R$id.NAME: they can compare it with another int or use it as a switch case label. There are
 * 1458 fields, and their values run without gaps from 0x7f090000 to 0x7f0905b1, rising by one in
 * declaration order. That order is the character-code order of the names, so uppercase names come
 * first, '_' falls between uppercase and lowercase letters, and numeric suffixes sort as text.
 * Names that differ only in case, underscores or word order hold unrelated values, so code has to
 * name the exact field it means and cannot work one value out from another.
 */
package com.telvedex.mindlib;

/**
 * Declared final and holding only static constants, so no object is needed to reach a value; '$'
 * is a legal character in a Java identifier, and the class is referenced by exactly this name.
 * Each field is a constant variable of primitive type set from a literal. Java therefore folds a
 * read such as R$id.ALT into the calling class when that class is compiled, and the read does not
 * trigger this class's initialization. A caller compiled against one set of values keeps those
 * numbers until it is compiled again.
 */
public final class R$id {
  /**
   * Uppercase names sort before any lowercase name in character-code order, which is why ALT is
   * first at 0x7f090000. A field's value is 0x7f090000 plus its zero-based position in declaration
   * order: CTRL is fourth, position 3, and holds 0x7f090003. The uppercase group runs for 22
   * fields and ends at Translate, 0x7f090015.
   */
  public static final int ALT = 0x7f090000;

  /**
   * BOTTOM (0x7f090001) and lowercase bottom (0x7f0900b7) are separate fields with separate values
   * because Java names are case sensitive. Both are plain int, so passing one where the other is
   * meant still compiles but refers to a different identifier; the type system cannot catch the
   * mix-up.
   */
  public static final int BOTTOM = 0x7f090001;

  /**
   * CENTER holds 0x7f090002 and center holds 0x7f090111, 271 positions apart. A switch or equality
   * test written against one of them does not match the other.
   */
  public static final int CENTER = 0x7f090002;

  public static final int CTRL = 0x7f090003;

  public static final int FUNCTION = 0x7f090004;

  /**
   * FixedBehind comes after FUNCTION because, after the shared F, lowercase 'i' (0x69) sorts above
   * uppercase 'U' (0x55). Mixed-case names do not form a group of their own; they land among the
   * all-uppercase names according to their first differing character.
   */
  public static final int FixedBehind = 0x7f090005;

  public static final int FixedFront = 0x7f090006;

  /**
   * LEFT (0x7f090007) is distinct from left (0x7f090291), swipe_left (0x7f090440) and x_left
   * (0x7f0905ad). The four share a word but nothing else, and none can be reached from another by
   * arithmetic.
   */
  public static final int LEFT = 0x7f090007;

  /**
   * LONG (0x7f090008) and SHORT (0x7f09000e) are six apart rather than adjacent, because META,
   * MatchLayout, NO_DEBUG, RIGHT and SHIFT sort between them. The class defines no link between
   * the two beyond their being different values.
   */
  public static final int LONG = 0x7f090008;

  public static final int META = 0x7f090009;

  /**
   * MatchLayout follows META because lowercase 'a' sorts above uppercase 'E' at the second
   * character. MatchLayout is unrelated to the lowercase match_constraint and match_parent further
   * down, which hold 0x7f0902a8 and 0x7f0902a9.
   */
  public static final int MatchLayout = 0x7f09000a;

  public static final int NO_DEBUG = 0x7f09000b;

  public static final int RIGHT = 0x7f09000c;

  public static final int SHIFT = 0x7f09000d;

  public static final int SHORT = 0x7f09000e;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive (0x7f09000f to 0x7f090011) only because
   * no other name sorts between them. Testing for a numeric range instead of the named fields
   * would depend on that accident of spelling.
   */
  public static final int SHOW_ALL = 0x7f09000f;

  public static final int SHOW_PATH = 0x7f090010;

  public static final int SHOW_PROGRESS = 0x7f090011;

  public static final int SYM = 0x7f090012;

  public static final int Scale = 0x7f090013;

  public static final int TOP = 0x7f090014;

  /**
   * Translate, at 0x7f090015, is the last name that starts with an uppercase letter. The next
   * field, accelerate at 0x7f090016, is the first lowercase name.
   */
  public static final int Translate = 0x7f090015;

  public static final int accelerate = 0x7f090016;

  /**
   * accessibility_action_clickable_span (0x7f090017) comes before accessibility_actions
   * (0x7f090018). After the shared accessibility_action, '_' (0x5F) sorts below 's' (0x73).
   */
  public static final int accessibility_action_clickable_span = 0x7f090017;

  public static final int accessibility_actions = 0x7f090018;

  /**
   * The 32 accessibility_custom_action_ fields run from 0x7f090019 to 0x7f090038 with suffixes 0
   * to 31, but in text order rather than number order. After _0 and _1 come _10 to _19, so _2
   * holds 0x7f090025 and not 0x7f09001b. Adding the suffix to the _0 value gives the wrong
   * identifier for any suffix above 1, so each one has to be looked up by its name.
   */
  public static final int accessibility_custom_action_0 = 0x7f090019;

  public static final int accessibility_custom_action_1 = 0x7f09001a;

  /**
   * _10 holds 0x7f09001b, the value that _2 would have under numeric ordering. _0 is 0x7f090019
   * and _1 is 0x7f09001a, and _10 is the next name in text order.
   */
  public static final int accessibility_custom_action_10 = 0x7f09001b;

  public static final int accessibility_custom_action_11 = 0x7f09001c;

  public static final int accessibility_custom_action_12 = 0x7f09001d;

  public static final int accessibility_custom_action_13 = 0x7f09001e;

  public static final int accessibility_custom_action_14 = 0x7f09001f;

  public static final int accessibility_custom_action_15 = 0x7f090020;

  public static final int accessibility_custom_action_16 = 0x7f090021;

  public static final int accessibility_custom_action_17 = 0x7f090022;

  public static final int accessibility_custom_action_18 = 0x7f090023;

  public static final int accessibility_custom_action_19 = 0x7f090024;

  /**
   * _2 is 0x7f090025, twelve steps past _0 (0x7f090019). The eleven names _1 and _10 to _19 sort
   * between them.
   */
  public static final int accessibility_custom_action_2 = 0x7f090025;

  public static final int accessibility_custom_action_20 = 0x7f090026;

  public static final int accessibility_custom_action_21 = 0x7f090027;

  public static final int accessibility_custom_action_22 = 0x7f090028;

  public static final int accessibility_custom_action_23 = 0x7f090029;

  public static final int accessibility_custom_action_24 = 0x7f09002a;

  public static final int accessibility_custom_action_25 = 0x7f09002b;

  public static final int accessibility_custom_action_26 = 0x7f09002c;

  public static final int accessibility_custom_action_27 = 0x7f09002d;

  public static final int accessibility_custom_action_28 = 0x7f09002e;

  public static final int accessibility_custom_action_29 = 0x7f09002f;

  /**
   * _3 (0x7f090030) is followed by _30 and _31 (0x7f090031, 0x7f090032), with _4 next at
   * 0x7f090033. Because the suffixes stop at 31, only two names fall between _3 and _4. From _4 to
   * _9 the values step by one, up to 0x7f090038.
   */
  public static final int accessibility_custom_action_3 = 0x7f090030;

  public static final int accessibility_custom_action_30 = 0x7f090031;

  public static final int accessibility_custom_action_31 = 0x7f090032;

  public static final int accessibility_custom_action_4 = 0x7f090033;

  public static final int accessibility_custom_action_5 = 0x7f090034;

  public static final int accessibility_custom_action_6 = 0x7f090035;

  public static final int accessibility_custom_action_7 = 0x7f090036;

  public static final int accessibility_custom_action_8 = 0x7f090037;

  public static final int accessibility_custom_action_9 = 0x7f090038;

  /**
   * accessibility_hint to accessibility_value take 0x7f090039 to 0x7f09003d. They sort after all
   * 32 custom_action names because 'h', 'l', 'r', 's' and 'v' all sort above 'c'.
   */
  public static final int accessibility_hint = 0x7f090039;

  public static final int accessibility_label = 0x7f09003a;

  public static final int accessibility_role = 0x7f09003b;

  public static final int accessibility_state = 0x7f09003c;

  public static final int accessibility_value = 0x7f09003d;

  /**
   * action0 (0x7f09003e), actionDown, actionDownUp and actionUp come before the action_ names
   * because '0' (0x30), 'D' (0x44) and 'U' (0x55) are all below '_' (0x5F). actionDown and
   * actionDownUp are one apart and distinct, so matching a name prefix is not the same as matching
   * a value.
   */
  public static final int action0 = 0x7f09003e;

  public static final int actionDown = 0x7f09003f;

  public static final int actionDownUp = 0x7f090040;

  public static final int actionUp = 0x7f090041;

  /**
   * The 39 action_ fields run from action_align_center (0x7f090042) to action_undo (0x7f090068).
   * Related names are not linked by position: action_redo (0x7f090060) and action_undo are eight
   * apart, and action_bold, action_italic and action_underlined are scattered by spelling.
   */
  public static final int action_align_center = 0x7f090042;

  public static final int action_align_justify = 0x7f090043;

  public static final int action_align_left = 0x7f090044;

  public static final int action_align_right = 0x7f090045;

  public static final int action_bar = 0x7f090046;

  public static final int action_bar_activity_content = 0x7f090047;

  public static final int action_bar_container = 0x7f090048;

  public static final int action_bar_root = 0x7f090049;

  public static final int action_bar_spinner = 0x7f09004a;

  public static final int action_bar_subtitle = 0x7f09004b;

  public static final int action_bar_title = 0x7f09004c;

  public static final int action_bold = 0x7f09004d;

  public static final int action_container = 0x7f09004e;

  public static final int action_context_bar = 0x7f09004f;

  public static final int action_dice = 0x7f090050;

  public static final int action_divider = 0x7f090051;

  public static final int action_image = 0x7f090052;

  public static final int action_indent = 0x7f090053;

  public static final int action_insert_image = 0x7f090054;

  public static final int action_insert_link = 0x7f090055;

  public static final int action_insert_more = 0x7f090056;

  public static final int action_italic = 0x7f090057;

  public static final int action_list_bulleted = 0x7f090058;

  public static final int action_list_numbered = 0x7f090059;

  public static final int action_menu_divider = 0x7f09005a;

  public static final int action_menu_presenter = 0x7f09005b;

  /**
   * action_mode_bar (0x7f09005c) and action_mode_bar_stub (0x7f09005d) are adjacent because the
   * shorter name is a prefix of the longer one. They remain two different identifiers.
   */
  public static final int action_mode_bar = 0x7f09005c;

  public static final int action_mode_bar_stub = 0x7f09005d;

  public static final int action_mode_close_button = 0x7f09005e;

  public static final int action_quote_block = 0x7f09005f;

  public static final int action_redo = 0x7f090060;

  public static final int action_strikethrough = 0x7f090061;

  public static final int action_subscript = 0x7f090062;

  public static final int action_superscript = 0x7f090063;

  public static final int action_text = 0x7f090064;

  public static final int action_text_color = 0x7f090065;

  public static final int action_text_size = 0x7f090066;

  public static final int action_underlined = 0x7f090067;

  public static final int action_undo = 0x7f090068;

  /**
   * actions (0x7f090069) follows the whole action_ run, which ends at action_undo. At the
   * character after "action", 's' (0x73) sorts above '_' (0x5F).
   */
  public static final int actions = 0x7f090069;

  public static final int activity_chooser_view_content = 0x7f09006a;

  public static final int add = 0x7f09006b;

  public static final int agentweb_webview_id = 0x7f09006c;

  public static final int album_cover = 0x7f09006d;

  public static final int album_media_count = 0x7f09006e;

  public static final int album_name = 0x7f09006f;

  public static final int alertTitle = 0x7f090070;

  public static final int aligned = 0x7f090071;

  public static final int all = 0x7f090072;

  public static final int allStates = 0x7f090073;

  public static final int always = 0x7f090074;

  public static final int ampm = 0x7f090075;

  public static final int animateToEnd = 0x7f090076;

  public static final int animateToStart = 0x7f090077;

  public static final int antiClockwise = 0x7f090078;

  public static final int anticipate = 0x7f090079;

  /**
   * app_bar_layout (0x7f09007a) and appbar_layout (0x7f09007b) are adjacent but separate values
   * that differ only by an underscore. Code has to use the exact field matching the element it
   * refers to; the other spelling gives a different int.
   */
  public static final int app_bar_layout = 0x7f09007a;

  public static final int appbar_layout = 0x7f09007b;

  public static final int article_author_name = 0x7f09007c;

  public static final int article_author_words = 0x7f09007d;

  public static final int article_content_area = 0x7f09007e;

  public static final int article_header = 0x7f09007f;

  public static final int article_source = 0x7f090080;

  /**
   * article_title (0x7f090081) and article_title_area (0x7f090082) differ only by a suffix and are
   * adjacent because the shorter name sorts first. The seven article_ fields take 0x7f09007c to
   * 0x7f090082.
   */
  public static final int article_title = 0x7f090081;

  public static final int article_title_area = 0x7f090082;

  public static final int asConfigured = 0x7f090083;

  public static final int async = 0x7f090084;

  /**
   * The 35 attributeview_ fields take 0x7f090085 to 0x7f0900a7 in name order. attributeview_class
   * (0x7f090089) is directly followed by attributeview_class_skillpoint (0x7f09008a), and
   * attributeview_interest (0x7f090099) by attributeview_interest_skillpoint (0x7f09009a). Those
   * pairings come from sorting, not from any link the class sets up.
   */
  public static final int attributeview_app = 0x7f090085;

  public static final int attributeview_apperance = 0x7f090086;

  public static final int attributeview_body_status = 0x7f090087;

  public static final int attributeview_cash = 0x7f090088;

  public static final int attributeview_class = 0x7f090089;

  public static final int attributeview_class_skillpoint = 0x7f09008a;

  public static final int attributeview_con = 0x7f09008b;

  public static final int attributeview_consume = 0x7f09008c;

  public static final int attributeview_credit = 0x7f09008d;

  public static final int attributeview_db = 0x7f09008e;

  public static final int attributeview_dex = 0x7f09008f;

  public static final int attributeview_edu = 0x7f090090;

  public static final int attributeview_faith = 0x7f090091;

  public static final int attributeview_fear = 0x7f090092;

  public static final int attributeview_feature = 0x7f090093;

  public static final int attributeview_growup = 0x7f090094;

  /**
   * attributeview_hp (0x7f090095) and textview_hp (0x7f0904a2) share the suffix hp but hold
   * unrelated values. The same goes for attributeview_mp against textview_mp, and
   * attributeview_san against textview_san.
   */
  public static final int attributeview_hp = 0x7f090095;

  public static final int attributeview_important_people = 0x7f090096;

  public static final int attributeview_important_place = 0x7f090097;

  public static final int attributeview_int = 0x7f090098;

  public static final int attributeview_interest = 0x7f090099;

  public static final int attributeview_interest_skillpoint = 0x7f09009a;

  public static final int attributeview_living_standard = 0x7f09009b;

  public static final int attributeview_luck = 0x7f09009c;

  public static final int attributeview_mental_status = 0x7f09009d;

  public static final int attributeview_mov = 0x7f09009e;

  public static final int attributeview_mp = 0x7f09009f;

  public static final int attributeview_phy = 0x7f0900a0;

  public static final int attributeview_pow = 0x7f0900a1;

  public static final int attributeview_precious_thing = 0x7f0900a2;

  public static final int attributeview_san = 0x7f0900a3;

  public static final int attributeview_siz = 0x7f0900a4;

  public static final int attributeview_str = 0x7f0900a5;

  public static final int attributeview_total = 0x7f0900a6;

  public static final int attributeview_wound = 0x7f0900a7;

  public static final int auto = 0x7f0900a8;

  /**
   * autoComplete (0x7f0900a9) comes before autoCompleteToEnd and autoCompleteToStart because a
   * name that is a prefix of another sorts first. ToEnd comes before ToStart because 'E' is below
   * 'S'.
   */
  public static final int autoComplete = 0x7f0900a9;

  public static final int autoCompleteToEnd = 0x7f0900aa;

  public static final int autoCompleteToStart = 0x7f0900ab;

  public static final int badge_container = 0x7f0900ac;

  public static final int badge_text_view = 0x7f0900ad;

  public static final int banner_home_offical = 0x7f0900ae;

  public static final int barrier = 0x7f0900af;

  public static final int baseline = 0x7f0900b0;

  public static final int beginOnFirstDraw = 0x7f0900b1;

  public static final int beginning = 0x7f0900b2;

  public static final int bestChoice = 0x7f0900b3;

  public static final int bgaqrcode_camera_preview = 0x7f0900b4;

  public static final int blocking = 0x7f0900b5;

  public static final int body = 0x7f0900b6;

  /**
   * Lowercase bottom is 0x7f0900b7, 182 positions after uppercase BOTTOM. bottom_line through
   * bottom_toolbar (0x7f0900b8 to 0x7f0900bc) follow it directly because each one extends it with
   * '_'.
   */
  public static final int bottom = 0x7f0900b7;

  public static final int bottom_line = 0x7f0900b8;

  public static final int bottom_nar_bar = 0x7f0900b9;

  public static final int bottom_navigation = 0x7f0900ba;

  public static final int bottom_stub_view = 0x7f0900bb;

  public static final int bottom_toolbar = 0x7f0900bc;

  public static final int bounce = 0x7f0900bd;

  public static final int bounceBoth = 0x7f0900be;

  public static final int bounceEnd = 0x7f0900bf;

  public static final int bounceStart = 0x7f0900c0;

  /**
   * btnCheck (0x7f0900c1) and btnOk (0x7f0900c2) come before every btn_ name because uppercase 'C'
   * and 'O' sort below '_'. They are not the same as any btn_ field, so a branch that tests btnOk
   * does not also catch btn_sure.
   */
  public static final int btnCheck = 0x7f0900c1;

  public static final int btnOk = 0x7f0900c2;

  /**
   * The 63 btn_ fields occupy 0x7f0900c3 to 0x7f090101. Several have look-alikes elsewhere with
   * the words in another order: btn_collect (0x7f0900d0) against collect_btn (0x7f090132),
   * btn_comment (0x7f0900d2) against comment_btn (0x7f090134), btn_reward (0x7f0900f2) against
   * reward_btn (0x7f0903c4), and btn_thumb_up (0x7f090100) against thumb_up_btn (0x7f090530). Each
   * pair is two distinct values.
   */
  public static final int btn_action = 0x7f0900c3;

  public static final int btn_add_article = 0x7f0900c4;

  public static final int btn_add_collect = 0x7f0900c5;

  public static final int btn_add_npc = 0x7f0900c6;

  public static final int btn_attr_history = 0x7f0900c7;

  public static final int btn_attr_random = 0x7f0900c8;

  public static final int btn_attribute = 0x7f0900c9;

  public static final int btn_back = 0x7f0900ca;

  public static final int btn_btn_group = 0x7f0900cb;

  public static final int btn_button = 0x7f0900cc;

  public static final int btn_cancel = 0x7f0900cd;

  public static final int btn_catalog = 0x7f0900ce;

  public static final int btn_clear = 0x7f0900cf;

  public static final int btn_collect = 0x7f0900d0;

  public static final int btn_command = 0x7f0900d1;

  public static final int btn_comment = 0x7f0900d2;

  public static final int btn_commit = 0x7f0900d3;

  public static final int btn_copy = 0x7f0900d4;

  public static final int btn_copy_url = 0x7f0900d5;

  public static final int btn_create = 0x7f0900d6;

  public static final int btn_create_marker = 0x7f0900d7;

  public static final int btn_custom_color = 0x7f0900d8;

  public static final int btn_default = 0x7f0900d9;

  public static final int btn_dialog_tips_sure = 0x7f0900da;

  public static final int btn_diamond = 0x7f0900db;

  public static final int btn_dice_action = 0x7f0900dc;

  public static final int btn_do_action = 0x7f0900dd;

  public static final int btn_do_add = 0x7f0900de;

  public static final int btn_end = 0x7f0900df;

  public static final int btn_flower = 0x7f0900e0;

  public static final int btn_fullscreen = 0x7f0900e1;

  public static final int btn_goto = 0x7f0900e2;

  public static final int btn_if = 0x7f0900e3;

  public static final int btn_image = 0x7f0900e4;

  public static final int btn_load_question = 0x7f0900e5;

  /**
   * btn_next (0x7f0900e6) and btn_next_chapter (0x7f0900e7) are adjacent, as are btn_previous and
   * btn_previous_chapter (0x7f0900ea and 0x7f0900eb). The adjacency comes from the shared prefix,
   * so code that tells plain navigation from chapter navigation has to test each name on its own.
   */
  public static final int btn_next = 0x7f0900e6;

  public static final int btn_next_chapter = 0x7f0900e7;

  public static final int btn_node = 0x7f0900e8;

  public static final int btn_play = 0x7f0900e9;

  public static final int btn_previous = 0x7f0900ea;

  public static final int btn_previous_chapter = 0x7f0900eb;

  public static final int btn_pyramid = 0x7f0900ec;

  public static final int btn_quit = 0x7f0900ed;

  public static final int btn_random = 0x7f0900ee;

  /**
   * btn_redo (0x7f0900ef) and btn_undo (0x7f090101) differ from action_redo and action_undo
   * (0x7f090060 and 0x7f090068). Four separate identifiers carry these two words.
   */
  public static final int btn_redo = 0x7f0900ef;

  public static final int btn_reset = 0x7f0900f0;

  public static final int btn_retry = 0x7f0900f1;

  public static final int btn_reward = 0x7f0900f2;

  public static final int btn_ring = 0x7f0900f3;

  public static final int btn_save = 0x7f0900f4;

  public static final int btn_save_page = 0x7f0900f5;

  public static final int btn_send = 0x7f0900f6;

  public static final int btn_share = 0x7f0900f7;

  public static final int btn_shell = 0x7f0900f8;

  public static final int btn_source_code = 0x7f0900f9;

  public static final int btn_start = 0x7f0900fa;

  /**
   * btn_start_server (0x7f0900fb) and btn_stop_server (0x7f0900fc) are neighbours only because
   * "sta" sorts just below "sto". Their values say nothing about one being the reverse of the
   * other.
   */
  public static final int btn_start_server = 0x7f0900fb;

  public static final int btn_stop_server = 0x7f0900fc;

  public static final int btn_submit_question = 0x7f0900fd;

  public static final int btn_sure = 0x7f0900fe;

  public static final int btn_text = 0x7f0900ff;

  public static final int btn_thumb_up = 0x7f090100;

  public static final int btn_undo = 0x7f090101;

  /**
   * buttonPanel (0x7f090102) follows the whole btn_ run because at the second character 'u' sorts
   * above 't'. button_apply to button_preview (0x7f090103 to 0x7f090106) come after it because 'P'
   * sorts below '_'.
   */
  public static final int buttonPanel = 0x7f090102;

  public static final int button_apply = 0x7f090103;

  public static final int button_back = 0x7f090104;

  public static final int button_original_image = 0x7f090105;

  public static final int button_preview = 0x7f090106;

  public static final int cache_measures = 0x7f090107;

  public static final int callMeasure = 0x7f090108;

  public static final int cancel_action = 0x7f090109;

  public static final int cardview_color = 0x7f09010a;

  public static final int cardview_image = 0x7f09010b;

  public static final int cardview_select_color = 0x7f09010c;

  public static final int cardview_text = 0x7f09010d;

  public static final int carryVelocity = 0x7f09010e;

  public static final int catalyst_redbox_title = 0x7f09010f;

  public static final int cb_original = 0x7f090110;

  /**
   * center (0x7f090111) is followed by centerCrop and centerInside (0x7f090112, 0x7f090113), and
   * those by center_horizontal and center_vertical (0x7f090114, 0x7f090115). Uppercase 'C' and 'I'
   * sort below '_', which puts the camel-case names ahead.
   */
  public static final int center = 0x7f090111;

  public static final int centerCrop = 0x7f090112;

  public static final int centerInside = 0x7f090113;

  public static final int center_horizontal = 0x7f090114;

  public static final int center_vertical = 0x7f090115;

  /**
   * chain, chain2 and chains take 0x7f090116 to 0x7f090118. The digit '2' (0x32) sorts below 's',
   * so chain2 sits between the other two.
   */
  public static final int chain = 0x7f090116;

  public static final int chain2 = 0x7f090117;

  public static final int chains = 0x7f090118;

  public static final int check_view = 0x7f090119;

  /**
   * checkbox (0x7f09011a) is followed by 16 checkbox_ fields, 0x7f09011b to 0x7f09012a.
   * checkbox_auto_headerimage (0x7f09011f) and checkbox_headerImage (0x7f090124) differ in word
   * order and letter case, and they hold different values.
   */
  public static final int checkbox = 0x7f09011a;

  public static final int checkbox_allow_remind = 0x7f09011b;

  public static final int checkbox_append_selected_tag = 0x7f09011c;

  public static final int checkbox_assist_mode = 0x7f09011d;

  public static final int checkbox_auto_build_reason = 0x7f09011e;

  public static final int checkbox_auto_headerimage = 0x7f09011f;

  public static final int checkbox_create_description = 0x7f090120;

  public static final int checkbox_edge_round = 0x7f090121;

  public static final int checkbox_fill_mode = 0x7f090122;

  public static final int checkbox_group_trpg_answer = 0x7f090123;

  public static final int checkbox_headerImage = 0x7f090124;

  public static final int checkbox_nickname = 0x7f090125;

  public static final int checkbox_onestoke_mode = 0x7f090126;

  public static final int checkbox_opensource = 0x7f090127;

  public static final int checkbox_top = 0x7f090128;

  public static final int checkbox_use_header = 0x7f090129;

  public static final int checkbox_words = 0x7f09012a;

  public static final int chronometer = 0x7f09012b;

  public static final int clip_horizontal = 0x7f09012c;

  public static final int clip_vertical = 0x7f09012d;

  public static final int clockwise = 0x7f09012e;

  public static final int closest = 0x7f09012f;

  public static final int collapseActionView = 0x7f090130;

  public static final int collapsing_toolbar = 0x7f090131;

  public static final int collect_btn = 0x7f090132;

  public static final int color_view = 0x7f090133;

  public static final int comment_btn = 0x7f090134;

  public static final int comment_edit = 0x7f090135;

  public static final int comment_refresh_layout = 0x7f090136;

  public static final int constraint = 0x7f090137;

  /**
   * container (0x7f090138) heads container_dialog and container_root (0x7f090139, 0x7f09013a).
   * These are separate from badge_container (0x7f0900ac) and support_container (0x7f09043e), which
   * sort under other first letters.
   */
  public static final int container = 0x7f090138;

  public static final int container_dialog = 0x7f090139;

  public static final int container_root = 0x7f09013a;

  /**
   * content (0x7f09013b) and contentPanel (0x7f09013c) are different identifiers. So are the many
   * names ending in _content, such as swipe_content (0x7f09043f) and tv_content (0x7f09055d).
   */
  public static final int content = 0x7f09013b;

  public static final int contentPanel = 0x7f09013c;

  public static final int continuousVelocity = 0x7f09013d;

  /**
   * The three control_seekbar_dice_ fields (0x7f09013e to 0x7f090140) are far from the plain
   * seekbar_ fields near 0x7f0903f3. Only the leading characters decide a field's position, so
   * sharing a word later in the name does not bring names together.
   */
  public static final int control_seekbar_dice_extra = 0x7f09013e;

  public static final int control_seekbar_dice_number = 0x7f09013f;

  public static final int control_seekbar_dice_side = 0x7f090140;

  public static final int controls_shadow = 0x7f090141;

  public static final int controls_wrapper = 0x7f090142;

  public static final int coordinator = 0x7f090143;

  public static final int cos = 0x7f090144;

  public static final int currentState = 0x7f090145;

  public static final int custom = 0x7f090146;

  public static final int customPanel = 0x7f090147;

  /**
   * date (0x7f090148), day (0x7f090149), hour (0x7f0901e5), minutes (0x7f090323), month
   * (0x7f090326), year (0x7f0905b0) and ampm (0x7f090075) are scattered by spelling. They cannot
   * be walked as a numeric range; code that handles them together has to list the fields one by
   * one.
   */
  public static final int date = 0x7f090148;

  public static final int day = 0x7f090149;

  public static final int decelerate = 0x7f09014a;

  public static final int decelerateAndComplete = 0x7f09014b;

  public static final int decor_content_parent = 0x7f09014c;

  public static final int default_activity_button = 0x7f09014d;

  public static final int deltaRelative = 0x7f09014e;

  public static final int dependency_ordering = 0x7f09014f;

  public static final int design_bottom_sheet = 0x7f090150;

  public static final int design_menu_item_action_area = 0x7f090151;

  public static final int design_menu_item_action_area_stub = 0x7f090152;

  public static final int design_menu_item_text = 0x7f090153;

  public static final int design_navigation_view = 0x7f090154;

  public static final int dialog_button = 0x7f090155;

  public static final int dialog_title_view = 0x7f090156;

  public static final int dialog_view_input = 0x7f090157;

  public static final int dialog_view_title = 0x7f090158;

  public static final int dimensions = 0x7f090159;

  public static final int direct = 0x7f09015a;

  public static final int disableHome = 0x7f09015b;

  public static final int disableIntraAutoTransition = 0x7f09015c;

  public static final int disablePostScroll = 0x7f09015d;

  public static final int disableScroll = 0x7f09015e;

  /**
   * The eight drag fields, 0x7f09015f to 0x7f090166, are unrelated in value to clockwise
   * (0x7f09012e) and antiClockwise (0x7f090078), even though dragClockwise and dragAnticlockwise
   * repeat those words. antiClockwise and dragAnticlockwise also spell the shared word with a
   * different letter case.
   */
  public static final int dragAnticlockwise = 0x7f09015f;

  public static final int dragClockwise = 0x7f090160;

  public static final int dragDown = 0x7f090161;

  public static final int dragEnd = 0x7f090162;

  public static final int dragLeft = 0x7f090163;

  public static final int dragRight = 0x7f090164;

  public static final int dragStart = 0x7f090165;

  public static final int dragUp = 0x7f090166;

  public static final int easeIn = 0x7f090167;

  public static final int easeInOut = 0x7f090168;

  public static final int easeOut = 0x7f090169;

  /**
   * east (0x7f09016a), north (0x7f090336), south (0x7f090418) and west (0x7f0905a4) follow no
   * compass pattern in value. Their positions depend only on their first letters.
   */
  public static final int east = 0x7f09016a;

  /**
   * edit_fold_title (0x7f09016c) and edit_unfold_title (0x7f09016f) are three apart, with
   * edit_query and edit_search between them. The fold and unfold names are not neighbours.
   */
  public static final int edit_fold_content = 0x7f09016b;

  public static final int edit_fold_title = 0x7f09016c;

  public static final int edit_query = 0x7f09016d;

  public static final int edit_search = 0x7f09016e;

  public static final int edit_unfold_title = 0x7f09016f;

  /**
   * The five editext_ fields (0x7f090170 to 0x7f090174) form a run separate from the edittext_
   * fields that follow, because the fifth characters differ, 'e' against 't'. A name written with
   * one prefix is not reachable through the other.
   */
  public static final int editext_age = 0x7f090170;

  public static final int editext_introduce = 0x7f090171;

  public static final int editext_material_source = 0x7f090172;

  public static final int editext_myth = 0x7f090173;

  public static final int editext_partner = 0x7f090174;

  /**
   * The 45 edittext_ fields span 0x7f090175 to 0x7f0901a1. edittext_max_value (0x7f09018b) and
   * edittext_min_value (0x7f09018c) are adjacent only by spelling, with max first because 'a'
   * sorts below 'i'.
   */
  public static final int edittext_abandon_content = 0x7f090175;

  public static final int edittext_address = 0x7f090176;

  public static final int edittext_birthplace = 0x7f090177;

  public static final int edittext_chapter_num = 0x7f090178;

  public static final int edittext_chapter_title = 0x7f090179;

  public static final int edittext_codelock_code = 0x7f09017a;

  public static final int edittext_collapse_comment = 0x7f09017b;

  public static final int edittext_collapse_content = 0x7f09017c;

  public static final int edittext_comment = 0x7f09017d;

  public static final int edittext_content = 0x7f09017e;

  public static final int edittext_custom_color = 0x7f09017f;

  public static final int edittext_delete_article = 0x7f090180;

  public static final int edittext_delete_comment = 0x7f090181;

  public static final int edittext_delete_extra = 0x7f090182;

  public static final int edittext_description = 0x7f090183;

  public static final int edittext_gender = 0x7f090184;

  public static final int edittext_goods = 0x7f090185;

  public static final int edittext_iframe = 0x7f090186;

  public static final int edittext_input = 0x7f090187;

  public static final int edittext_link_content = 0x7f090188;

  public static final int edittext_link_title = 0x7f090189;

  public static final int edittext_marker_content = 0x7f09018a;

  public static final int edittext_max_value = 0x7f09018b;

  public static final int edittext_min_value = 0x7f09018c;

  public static final int edittext_music_player = 0x7f09018d;

  public static final int edittext_name = 0x7f09018e;

  /**
   * edittext_newPwd (0x7f09018f) and edittext_oldPwd (0x7f090193) are four apart.
   * edittext_nickname, edittext_npc_dex and edittext_npc_name sort between them because 'i' and
   * 'p' fall between 'e' and 'o'.
   */
  public static final int edittext_newPwd = 0x7f09018f;

  public static final int edittext_nickname = 0x7f090190;

  public static final int edittext_npc_dex = 0x7f090191;

  public static final int edittext_npc_name = 0x7f090192;

  public static final int edittext_oldPwd = 0x7f090193;

  public static final int edittext_other_assets = 0x7f090194;

  public static final int edittext_reason = 0x7f090195;

  public static final int edittext_reset_content = 0x7f090196;

  public static final int edittext_score_reason = 0x7f090197;

  public static final int edittext_series_description = 0x7f090198;

  public static final int edittext_series_name = 0x7f090199;

  public static final int edittext_silent_content = 0x7f09019a;

  public static final int edittext_subject_description = 0x7f09019b;

  public static final int edittext_subject_name = 0x7f09019c;

  public static final int edittext_tips_content = 0x7f09019d;

  public static final int edittext_tips_title = 0x7f09019e;

  public static final int edittext_title = 0x7f09019f;

  public static final int edittext_value = 0x7f0901a0;

  public static final int edittext_value_works_heat = 0x7f0901a1;

  /**
   * end (0x7f0901a7) is separate from empty_end (0x7f0901a2) and btn_end (0x7f0900df). In the same
   * way start (0x7f090427) is separate from empty_start (0x7f0901a3) and btn_start (0x7f0900fa).
   */
  public static final int empty_end = 0x7f0901a2;

  public static final int empty_start = 0x7f0901a3;

  public static final int empty_view = 0x7f0901a4;

  public static final int empty_view_content = 0x7f0901a5;

  public static final int enable_service_text = 0x7f0901a6;

  public static final int end = 0x7f0901a7;

  public static final int end_padder = 0x7f0901a8;

  public static final int enterAlways = 0x7f0901a9;

  public static final int enterAlwaysCollapsed = 0x7f0901aa;

  public static final int exitUntilCollapsed = 0x7f0901ab;

  public static final int expand_activities_button = 0x7f0901ac;

  public static final int expand_collapse = 0x7f0901ad;

  public static final int expandable_text = 0x7f0901ae;

  public static final int expanded_menu = 0x7f0901af;

  public static final int fab_add_chapter = 0x7f0901b0;

  public static final int fab_add_module = 0x7f0901b1;

  public static final int fab_add_rolecard = 0x7f0901b2;

  public static final int fab_filter = 0x7f0901b3;

  /**
   * fill_horizontal and fill_vertical (0x7f0901b5, 0x7f0901b6) sit between fill (0x7f0901b4) and
   * filled (0x7f0901b7) because '_' sorts below 'e'.
   */
  public static final int fill = 0x7f0901b4;

  public static final int fill_horizontal = 0x7f0901b5;

  public static final int fill_vertical = 0x7f0901b6;

  public static final int filled = 0x7f0901b7;

  /**
   * find_banner (0x7f0901b8) comes before the six find_card_ fields (0x7f0901b9 to 0x7f0901be)
   * because 'b' sorts below 'c'. find_card_update_time is not textview_update_time, which holds
   * 0x7f090518.
   */
  public static final int find_banner = 0x7f0901b8;

  public static final int find_card_description = 0x7f0901b9;

  public static final int find_card_header = 0x7f0901ba;

  public static final int find_card_img = 0x7f0901bb;

  public static final int find_card_info = 0x7f0901bc;

  public static final int find_card_title = 0x7f0901bd;

  public static final int find_card_update_time = 0x7f0901be;

  public static final int first_image = 0x7f0901bf;

  public static final int fitBottomStart = 0x7f0901c0;

  public static final int fitCenter = 0x7f0901c1;

  public static final int fitEnd = 0x7f0901c2;

  public static final int fitStart = 0x7f0901c3;

  public static final int fitXY = 0x7f0901c4;

  public static final int fixed = 0x7f0901c5;

  public static final int flip = 0x7f0901c6;

  public static final int focusCrop = 0x7f0901c7;

  public static final int folder_list = 0x7f0901c8;

  public static final int forever = 0x7f0901c9;

  public static final int fps_text = 0x7f0901ca;

  public static final int fragment_container = 0x7f0901cb;

  /**
   * Names ending in _tag, such as fragment_container_view_tag (0x7f0901cc),
   * glide_custom_view_target_tag (0x7f0901d2) and the tag_ run from 0x7f09044c, are ordinary int
   * constants like all the others. Nothing in the class marks tag identifiers apart from other
   * kinds.
   */
  public static final int fragment_container_view_tag = 0x7f0901cc;

  public static final int frost = 0x7f0901cd;

  public static final int game_editor = 0x7f0901ce;

  public static final int ghost_view = 0x7f0901cf;

  public static final int ghost_view_holder = 0x7f0901d0;

  public static final int gif = 0x7f0901d1;

  public static final int glide_custom_view_target_tag = 0x7f0901d2;

  public static final int gone = 0x7f0901d3;

  public static final int graph = 0x7f0901d4;

  public static final int graph_wrap = 0x7f0901d5;

  public static final int grid = 0x7f0901d6;

  public static final int group_divider = 0x7f0901d7;

  public static final int grouping = 0x7f0901d8;

  public static final int groups = 0x7f0901d9;

  public static final int hint = 0x7f0901da;

  public static final int home = 0x7f0901db;

  public static final int homeAsUp = 0x7f0901dc;

  /**
   * home (0x7f0901db), homeAsUp (0x7f0901dc) and the home_ fields (0x7f0901dd to 0x7f0901e0) are
   * adjacent because they share the stem. 'A' sorts below '_', which puts homeAsUp before
   * home_filter_view.
   */
  public static final int home_filter_view = 0x7f0901dd;

  public static final int home_list = 0x7f0901de;

  public static final int home_refresh_layout = 0x7f0901df;

  public static final int home_sort_view = 0x7f0901e0;

  public static final int honorRequest = 0x7f0901e1;

  public static final int horizon = 0x7f0901e2;

  public static final int horizontal_only = 0x7f0901e3;

  public static final int hot_subject_img = 0x7f0901e4;

  public static final int hour = 0x7f0901e5;

  public static final int icon = 0x7f0901e6;

  public static final int icon_close = 0x7f0901e7;

  public static final int icon_group = 0x7f0901e8;

  public static final int icon_setting = 0x7f0901e9;

  public static final int ifRoom = 0x7f0901ea;

  public static final int ignore = 0x7f0901eb;

  public static final int ignoreRequest = 0x7f0901ec;

  /**
   * image (0x7f0901ed) is followed by eight image_ fields (0x7f0901ee to 0x7f0901f5), then
   * imageview (0x7f0901f6). image_view (0x7f0901f0) and imageview are six apart and distinct.
   * image_view_logo (0x7f0901f2) is not imageview_logo (0x7f090206).
   */
  public static final int image = 0x7f0901ed;

  public static final int image_banner = 0x7f0901ee;

  public static final int image_error_message = 0x7f0901ef;

  public static final int image_view = 0x7f0901f0;

  public static final int image_view_crop = 0x7f0901f1;

  public static final int image_view_logo = 0x7f0901f2;

  /**
   * image_view_state_aspect_ratio, image_view_state_rotate and image_view_state_scale (0x7f0901f3
   * to 0x7f0901f5) are separate from state_aspect_ratio, state_rotate and state_scale (0x7f09042a
   * to 0x7f09042c). Both triples keep the same inner order because their suffixes sort the same
   * way.
   */
  public static final int image_view_state_aspect_ratio = 0x7f0901f3;

  public static final int image_view_state_rotate = 0x7f0901f4;

  public static final int image_view_state_scale = 0x7f0901f5;

  public static final int imageview = 0x7f0901f6;

  /**
   * The 27 imageview_ fields run from imageview_add_action (0x7f090207) ... correction: they run
   * from imageview_add_action (0x7f0901f7) to imageview_trends (0x7f090211). imageview_bg
   * (0x7f0901fb) and imageview_background (0x7f0901fa) are two values, with the longer name first
   * because 'a' sorts below 'g'.
   */
  public static final int imageview_add_action = 0x7f0901f7;

  public static final int imageview_author = 0x7f0901f8;

  public static final int imageview_avatar = 0x7f0901f9;

  public static final int imageview_background = 0x7f0901fa;

  public static final int imageview_bg = 0x7f0901fb;

  public static final int imageview_bgmask = 0x7f0901fc;

  public static final int imageview_brand_logo = 0x7f0901fd;

  public static final int imageview_code = 0x7f0901fe;

  public static final int imageview_delete = 0x7f0901ff;

  public static final int imageview_header = 0x7f090200;

  public static final int imageview_help = 0x7f090201;

  public static final int imageview_icon = 0x7f090202;

  public static final int imageview_image = 0x7f090203;

  public static final int imageview_indicator = 0x7f090204;

  public static final int imageview_item = 0x7f090205;

  public static final int imageview_logo = 0x7f090206;

  public static final int imageview_mind_now = 0x7f090207;

  public static final int imageview_more = 0x7f090208;

  public static final int imageview_offical = 0x7f090209;

  public static final int imageview_picture = 0x7f09020a;

  public static final int imageview_qrcode = 0x7f09020b;

  public static final int imageview_rank = 0x7f09020c;

  public static final int imageview_remind_help = 0x7f09020d;

  public static final int imageview_scroll_tips = 0x7f09020e;

  public static final int imageview_send_error = 0x7f09020f;

  public static final int imageview_tag = 0x7f090210;

  public static final int imageview_trends = 0x7f090211;

  /**
   * The five img_notify fields (0x7f090212 to 0x7f090216) and the two txt_notify fields
   * (0x7f090568, 0x7f090569) share the notify stem but sit far apart, because only the leading
   * img_ or txt_ decides their place.
   */
  public static final int img_notifyClose = 0x7f090212;

  public static final int img_notifyIcon = 0x7f090213;

  public static final int img_notifyNext = 0x7f090214;

  public static final int img_notifyPlayOrPause = 0x7f090215;

  public static final int img_notifyPre = 0x7f090216;

  public static final int immediateStop = 0x7f090217;

  public static final int immersion_fits_layout_overlap = 0x7f090218;

  public static final int immersion_navigation_bar_view = 0x7f090219;

  public static final int immersion_status_bar_view = 0x7f09021a;

  public static final int included = 0x7f09021b;

  public static final int info = 0x7f09021c;

  public static final int inside = 0x7f09021d;

  public static final int invisible = 0x7f09021e;

  public static final int italic = 0x7f09021f;

  public static final int item_touch_helper_previous_elevation = 0x7f090220;

  /**
   * ivEditor, ivImage, ivPicture and ivPlay (0x7f090221 to 0x7f090224) come before iv_play_back,
   * iv_play_fast and iv_play_video (0x7f090225 to 0x7f090227) because uppercase letters sort below
   * '_'. ivPlay and iv_play_video are different fields.
   */
  public static final int ivEditor = 0x7f090221;

  public static final int ivImage = 0x7f090222;

  public static final int ivPicture = 0x7f090223;

  public static final int ivPlay = 0x7f090224;

  public static final int iv_play_back = 0x7f090225;

  public static final int iv_play_fast = 0x7f090226;

  public static final int iv_play_video = 0x7f090227;

  public static final int jumpToEnd = 0x7f090228;

  public static final int jumpToStart = 0x7f090229;

  /**
   * label (0x7f09022a), labeled (0x7f09022b), largeLabel (0x7f09022c), smallLabel (0x7f090413) and
   * unlabeled (0x7f09056e) share a word. The leading characters alone decide where each one falls.
   */
  public static final int label = 0x7f09022a;

  public static final int labeled = 0x7f09022b;

  public static final int largeLabel = 0x7f09022c;

  public static final int lay_down = 0x7f09022d;

  /**
   * layout (0x7f09022e) is followed by 98 layout_ fields, 0x7f09022f to 0x7f090290.
   * layout_base_info (0x7f09023c) and layout_baseinfo (0x7f09023d) are adjacent but separate
   * values; '_' sorts below 'i', so the underscored spelling comes first.
   */
  public static final int layout = 0x7f09022e;

  public static final int layout_about = 0x7f09022f;

  public static final int layout_action = 0x7f090230;

  public static final int layout_add_action = 0x7f090231;

  public static final int layout_add_article = 0x7f090232;

  public static final int layout_add_draw = 0x7f090233;

  public static final int layout_add_npc = 0x7f090234;

  public static final int layout_add_trends = 0x7f090235;

  public static final int layout_allow_remind = 0x7f090236;

  public static final int layout_article = 0x7f090237;

  public static final int layout_aspect_ratio = 0x7f090238;

  public static final int layout_attribute = 0x7f090239;

  public static final int layout_attribute_control = 0x7f09023a;

  public static final int layout_author = 0x7f09023b;

  public static final int layout_base_info = 0x7f09023c;

  public static final int layout_baseinfo = 0x7f09023d;

  public static final int layout_bg_tag = 0x7f09023e;

  public static final int layout_bottom_bar = 0x7f09023f;

  public static final int layout_bottom_touch = 0x7f090240;

  public static final int layout_brand_bottom = 0x7f090241;

  public static final int layout_btn_save_page = 0x7f090242;

  public static final int layout_button = 0x7f090243;

  public static final int layout_card_header = 0x7f090244;

  public static final int layout_check_update = 0x7f090245;

  public static final int layout_clear_cache = 0x7f090246;

  public static final int layout_collect = 0x7f090247;

  public static final int layout_combat = 0x7f090248;

  public static final int layout_comment = 0x7f090249;

  public static final int layout_container_ad = 0x7f09024a;

  public static final int layout_content = 0x7f09024b;

  public static final int layout_copy_text = 0x7f09024c;

  public static final int layout_copyright = 0x7f09024d;

  public static final int layout_delete = 0x7f09024e;

  public static final int layout_description = 0x7f09024f;

  public static final int layout_designation = 0x7f090250;

  public static final int layout_do_question_tips = 0x7f090251;

  public static final int layout_drawer = 0x7f090252;

  public static final int layout_edit_content = 0x7f090253;

  public static final int layout_editor_tool = 0x7f090254;

  public static final int layout_extra = 0x7f090255;

  /**
   * layout_fake_footer (0x7f090256) and layout_fake_header (0x7f090257) are adjacent only because
   * no name sorts between them. layout_header (0x7f090259) and layout_header_action are separate
   * from both.
   */
  public static final int layout_fake_footer = 0x7f090256;

  public static final int layout_fake_header = 0x7f090257;

  public static final int layout_goods = 0x7f090258;

  public static final int layout_header = 0x7f090259;

  public static final int layout_header_action = 0x7f09025a;

  public static final int layout_home_heat = 0x7f09025b;

  public static final int layout_honor = 0x7f09025c;

  public static final int layout_image_header = 0x7f09025d;

  public static final int layout_info = 0x7f09025e;

  public static final int layout_inspiration = 0x7f09025f;

  public static final int layout_invitation = 0x7f090260;

  public static final int layout_inviter_info = 0x7f090261;

  public static final int layout_is_formal_tips = 0x7f090262;

  public static final int layout_library = 0x7f090263;

  public static final int layout_logout = 0x7f090264;

  public static final int layout_material_source = 0x7f090265;

  public static final int layout_message_setting = 0x7f090266;

  public static final int layout_more = 0x7f090267;

  public static final int layout_myscore = 0x7f090268;

  public static final int layout_night_theme = 0x7f090269;

  public static final int layout_note = 0x7f09026a;

  public static final int layout_notices = 0x7f09026b;

  public static final int layout_notification = 0x7f09026c;

  public static final int layout_offline = 0x7f09026d;

  public static final int layout_origin_info = 0x7f09026e;

  public static final int layout_origin_link = 0x7f09026f;

  public static final int layout_origin_type = 0x7f090270;

  public static final int layout_partner = 0x7f090271;

  public static final int layout_placeholder = 0x7f090272;

  public static final int layout_rank_list = 0x7f090273;

  public static final int layout_rec_setting = 0x7f090274;

  public static final int layout_refresh = 0x7f090275;

  public static final int layout_relate = 0x7f090276;

  public static final int layout_result = 0x7f090277;

  public static final int layout_reward = 0x7f090278;

  public static final int layout_role_card = 0x7f090279;

  /**
   * layout_root (0x7f09027a) and layout_rootview (0x7f09027b) differ from root, rootView and
   * rootview (0x7f0903d4, 0x7f0903d5, 0x7f0903d7). The layout_ prefix puts them about 0x15a
   * positions earlier.
   */
  public static final int layout_root = 0x7f09027a;

  public static final int layout_rootview = 0x7f09027b;

  public static final int layout_rotate_wheel = 0x7f09027c;

  public static final int layout_scale_wheel = 0x7f09027d;

  public static final int layout_score_info = 0x7f09027e;

  public static final int layout_search_view = 0x7f09027f;

  public static final int layout_series_title = 0x7f090280;

  public static final int layout_share = 0x7f090281;

  public static final int layout_share_footer = 0x7f090282;

  public static final int layout_skill = 0x7f090283;

  public static final int layout_story = 0x7f090284;

  public static final int layout_subject_source = 0x7f090285;

  public static final int layout_tag_shield_manage = 0x7f090286;

  public static final int layout_task_list = 0x7f090287;

  public static final int layout_text = 0x7f090288;

  public static final int layout_thumb_up = 0x7f090289;

  public static final int layout_title = 0x7f09028a;

  public static final int layout_top_header = 0x7f09028b;

  public static final int layout_top_operate = 0x7f09028c;

  public static final int layout_type_group = 0x7f09028d;

  /**
   * layout_user_blacklist, layout_user_privacy and layout_user_protocol close the layout_ run at
   * 0x7f09028e to 0x7f090290. The next field, left at 0x7f090291, follows because 'e' sorts above
   * 'a' at the second character.
   */
  public static final int layout_user_blacklist = 0x7f09028e;

  public static final int layout_user_privacy = 0x7f09028f;

  public static final int layout_user_protocol = 0x7f090290;

  public static final int left = 0x7f090291;

  public static final int legacy = 0x7f090292;

  public static final int library_refresh_layout = 0x7f090293;

  public static final int line1 = 0x7f090294;

  public static final int line3 = 0x7f090295;

  public static final int linear = 0x7f090296;

  /**
   * list (0x7f090297), listMode (0x7f090298) and list_item (0x7f090299) come before the listview_
   * names because 'M' and '_' sort below 'v'. listMode and tabMode (0x7f090444) are unrelated
   * values.
   */
  public static final int list = 0x7f090297;

  public static final int listMode = 0x7f090298;

  public static final int list_item = 0x7f090299;

  public static final int listview_trpg_class_skill = 0x7f09029a;

  public static final int listview_trpg_interest_skill = 0x7f09029b;

  public static final int listview_trpg_weapon = 0x7f09029c;

  /**
   * ll_custom_button (0x7f09029d) and ll_custom_button2 (0x7f09029e) are adjacent because the
   * first is a prefix of the second. They are still two separate identifiers.
   */
  public static final int ll_custom_button = 0x7f09029d;

  public static final int ll_custom_button2 = 0x7f09029e;

  public static final int ll_play_menu = 0x7f09029f;

  public static final int loading = 0x7f0902a0;

  public static final int magical = 0x7f0902a1;

  public static final int magicview = 0x7f0902a2;

  public static final int main_content = 0x7f0902a3;

  public static final int mainframe_error_container_id = 0x7f0902a4;

  public static final int mainframe_error_viewsub_id = 0x7f0902a5;

  public static final int mask_view = 0x7f0902a6;

  public static final int masked = 0x7f0902a7;

  /**
   * match_parent (0x7f0902a9) and wrap_content (0x7f0905a7) are positive identifiers of this
   * class, not the platform's ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2). The
   * two sets are not interchangeable as layout sizes.
   */
  public static final int match_constraint = 0x7f0902a8;

  public static final int match_parent = 0x7f0902a9;

  public static final int media_actions = 0x7f0902aa;

  public static final int media_thumbnail = 0x7f0902ab;

  /**
   * The 115 menu_ fields span 0x7f0902ac to 0x7f09031e. Opposite actions are not reliably
   * neighbours: menu_allow_recommend (0x7f0902b4) and menu_disallow_recommend (0x7f0902c9) are 21
   * apart. menu_top_article and menu_untop_article (0x7f090316, 0x7f090317) are adjacent only
   * because nothing sorts between them, so handlers have to match each field by name.
   */
  public static final int menu_add = 0x7f0902ac;

  public static final int menu_add_article_series = 0x7f0902ad;

  public static final int menu_add_partner = 0x7f0902ae;

  public static final int menu_add_to_blacklist = 0x7f0902af;

  public static final int menu_all_article_collect = 0x7f0902b0;

  public static final int menu_all_drawing = 0x7f0902b1;

  public static final int menu_all_game = 0x7f0902b2;

  public static final int menu_all_trpg_module = 0x7f0902b3;

  public static final int menu_allow_recommend = 0x7f0902b4;

  public static final int menu_apply_article_series = 0x7f0902b5;

  public static final int menu_article_partner = 0x7f0902b6;

  public static final int menu_auto_play = 0x7f0902b7;

  public static final int menu_background = 0x7f0902b8;

  public static final int menu_clear = 0x7f0902b9;

  public static final int menu_clear_all = 0x7f0902ba;

  public static final int menu_cloud_download = 0x7f0902bb;

  public static final int menu_cloud_upload = 0x7f0902bc;

  public static final int menu_code_render = 0x7f0902bd;

  public static final int menu_comment = 0x7f0902be;

  public static final int menu_copy_all = 0x7f0902bf;

  /**
   * menu_copy_id, menu_copy_uid, menu_copy_url and menu_copy_userid (0x7f0902c0 to 0x7f0902c3) are
   * four distinct entries. uid and userid differ in value as well as in spelling.
   */
  public static final int menu_copy_id = 0x7f0902c0;

  public static final int menu_copy_uid = 0x7f0902c1;

  public static final int menu_copy_url = 0x7f0902c2;

  public static final int menu_copy_userid = 0x7f0902c3;

  public static final int menu_create = 0x7f0902c4;

  public static final int menu_crop = 0x7f0902c5;

  public static final int menu_delete_article = 0x7f0902c6;

  public static final int menu_delete_chapter = 0x7f0902c7;

  public static final int menu_delete_module = 0x7f0902c8;

  public static final int menu_disallow_recommend = 0x7f0902c9;

  public static final int menu_download = 0x7f0902ca;

  public static final int menu_draft_box = 0x7f0902cb;

  public static final int menu_edit = 0x7f0902cc;

  public static final int menu_edit_article = 0x7f0902cd;

  public static final int menu_edit_chapter = 0x7f0902ce;

  public static final int menu_email_mode = 0x7f0902cf;

  public static final int menu_export = 0x7f0902d0;

  public static final int menu_export_image = 0x7f0902d1;

  public static final int menu_external_editor = 0x7f0902d2;

  public static final int menu_filter = 0x7f0902d3;

  public static final int menu_help = 0x7f0902d4;

  public static final int menu_help_tips = 0x7f0902d5;

  public static final int menu_hide_description = 0x7f0902d6;

  public static final int menu_hot_recommend = 0x7f0902d7;

  public static final int menu_im = 0x7f0902d8;

  /**
   * The 13 menu_item_ fields (0x7f0902d9 to 0x7f0902e5) form their own run inside the menu_ range.
   * menu_item_background (0x7f0902d9) is not menu_background (0x7f0902b8).
   */
  public static final int menu_item_background = 0x7f0902d9;

  public static final int menu_item_clue = 0x7f0902da;

  public static final int menu_item_combat_round = 0x7f0902db;

  public static final int menu_item_dice = 0x7f0902dc;

  public static final int menu_item_extension = 0x7f0902dd;

  public static final int menu_item_map = 0x7f0902de;

  public static final int menu_item_module = 0x7f0902df;

  public static final int menu_item_music = 0x7f0902e0;

  public static final int menu_item_picture = 0x7f0902e1;

  public static final int menu_item_rolecard = 0x7f0902e2;

  public static final int menu_item_rolecollection = 0x7f0902e3;

  public static final int menu_item_scene_message = 0x7f0902e4;

  public static final int menu_item_switch_role = 0x7f0902e5;

  public static final int menu_load_list = 0x7f0902e6;

  public static final int menu_loader = 0x7f0902e7;

  public static final int menu_manage = 0x7f0902e8;

  public static final int menu_manage_user = 0x7f0902e9;

  public static final int menu_modify_article_series = 0x7f0902ea;

  public static final int menu_modify_article_subject = 0x7f0902eb;

  public static final int menu_modify_collect = 0x7f0902ec;

  public static final int menu_modify_module = 0x7f0902ed;

  public static final int menu_modify_subject = 0x7f0902ee;

  public static final int menu_modify_subject_tag = 0x7f0902ef;

  public static final int menu_next = 0x7f0902f0;

  public static final int menu_night_thme = 0x7f0902f1;

  public static final int menu_node_list = 0x7f0902f2;

  public static final int menu_padding = 0x7f0902f3;

  public static final int menu_paste_plain = 0x7f0902f4;

  public static final int menu_phone_mode = 0x7f0902f5;

  public static final int menu_photo = 0x7f0902f6;

  public static final int menu_preview = 0x7f0902f7;

  public static final int menu_priority_recommend = 0x7f0902f8;

  public static final int menu_publish = 0x7f0902f9;

  public static final int menu_recommend = 0x7f0902fa;

  public static final int menu_refresh = 0x7f0902fb;

  public static final int menu_remove_format = 0x7f0902fc;

  /**
   * The six menu_reply_to_ fields run from 0x7f0902fd to 0x7f090302. menu_reply_to_article and
   * menu_reply_to_articlecollect are adjacent but distinct; the shorter name sorts first because
   * it is a prefix of the longer one.
   */
  public static final int menu_reply_to_article = 0x7f0902fd;

  public static final int menu_reply_to_articlecollect = 0x7f0902fe;

  public static final int menu_reply_to_drawing = 0x7f0902ff;

  public static final int menu_reply_to_game = 0x7f090300;

  public static final int menu_reply_to_trends = 0x7f090301;

  public static final int menu_reply_to_trpgmodule = 0x7f090302;

  public static final int menu_report = 0x7f090303;

  public static final int menu_save = 0x7f090304;

  public static final int menu_save_draft = 0x7f090305;

  public static final int menu_scan = 0x7f090306;

  public static final int menu_search = 0x7f090307;

  public static final int menu_select_all = 0x7f090308;

  public static final int menu_self_restore = 0x7f090309;

  public static final int menu_setting = 0x7f09030a;

  public static final int menu_share = 0x7f09030b;

  public static final int menu_show_abandon_user = 0x7f09030c;

  public static final int menu_show_description = 0x7f09030d;

  public static final int menu_show_origin = 0x7f09030e;

  public static final int menu_show_silent_user = 0x7f09030f;

  public static final int menu_source_code = 0x7f090310;

  public static final int menu_switch_module = 0x7f090311;

  public static final int menu_textsize = 0x7f090312;

  public static final int menu_tips = 0x7f090313;

  public static final int menu_to_article = 0x7f090314;

  public static final int menu_to_source = 0x7f090315;

  public static final int menu_top_article = 0x7f090316;

  public static final int menu_untop_article = 0x7f090317;

  /**
   * menu_user_silent (0x7f09031b) and menu_user_unsilent (0x7f09031d) are two apart, and
   * menu_user_abandon (0x7f090318) and menu_user_unabandon (0x7f09031c) are four apart. The un-
   * forms are separate constants, so a branch written for one does not cover its opposite.
   */
  public static final int menu_user_abandon = 0x7f090318;

  public static final int menu_user_profile = 0x7f090319;

  public static final int menu_user_reset = 0x7f09031a;

  public static final int menu_user_silent = 0x7f09031b;

  public static final int menu_user_unabandon = 0x7f09031c;

  public static final int menu_user_unsilent = 0x7f09031d;

  public static final int menu_works_info = 0x7f09031e;

  public static final int message = 0x7f09031f;

  public static final int middle = 0x7f090320;

  public static final int mind_editor = 0x7f090321;

  public static final int mini = 0x7f090322;

  public static final int minutes = 0x7f090323;

  public static final int moduleview_class_skill = 0x7f090324;

  public static final int moduleview_interest_skill = 0x7f090325;

  public static final int month = 0x7f090326;

  public static final int motion_base = 0x7f090327;

  public static final int mtrl_child_content_container = 0x7f090328;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090329;

  public static final int multiply = 0x7f09032a;

  public static final int music_seek_bar = 0x7f09032b;

  public static final int nav_view = 0x7f09032c;

  public static final int navigation_header_container = 0x7f09032d;

  /**
   * negative_btn (0x7f09032e) and positive_btn (0x7f09035b) sit 45 positions apart, set by their
   * first letters. Neither one can be computed from the other.
   */
  public static final int negative_btn = 0x7f09032e;

  public static final int never = 0x7f09032f;

  public static final int neverCompleteToEnd = 0x7f090330;

  public static final int neverCompleteToStart = 0x7f090331;

  public static final int next_step = 0x7f090332;

  public static final int noState = 0x7f090333;

  public static final int none = 0x7f090334;

  public static final int normal = 0x7f090335;

  public static final int north = 0x7f090336;

  public static final int notification_background = 0x7f090337;

  public static final int notification_main_column = 0x7f090338;

  public static final int notification_main_column_container = 0x7f090339;

  /**
   * number, numberDecimal, numberPicker and numberSigned run from 0x7f09033a to 0x7f09033d in that
   * order, because 'D', 'P' and 'S' rise in character code.
   */
  public static final int number = 0x7f09033a;

  public static final int numberDecimal = 0x7f09033b;

  public static final int numberPicker = 0x7f09033c;

  public static final int numberSigned = 0x7f09033d;

  public static final int onInterceptTouchReturnSwipe = 0x7f09033e;

  public static final int original = 0x7f09033f;

  public static final int originalLayout = 0x7f090340;

  public static final int outline = 0x7f090341;

  public static final int overlay_bottom = 0x7f090342;

  public static final int overlay_image = 0x7f090343;

  public static final int overlay_top = 0x7f090344;

  public static final int overshoot = 0x7f090345;

  public static final int packed = 0x7f090346;

  public static final int pager = 0x7f090347;

  public static final int parallax = 0x7f090348;

  /**
   * parent (0x7f090349) is followed by parentPanel, parentRelative and parent_matrix.
   * parent_matrix comes last because '_' (0x5F) sorts above the uppercase 'P' and 'R'.
   */
  public static final int parent = 0x7f090349;

  public static final int parentPanel = 0x7f09034a;

  public static final int parentRelative = 0x7f09034b;

  public static final int parent_matrix = 0x7f09034c;

  public static final int path = 0x7f09034d;

  public static final int pathRelative = 0x7f09034e;

  public static final int percent = 0x7f09034f;

  public static final int permission_icon = 0x7f090350;

  public static final int permission_reason = 0x7f090351;

  public static final int permission_reason_title = 0x7f090352;

  public static final int photo_bottom_menu = 0x7f090353;

  public static final int photo_image_view = 0x7f090354;

  public static final int photo_menu_cancel = 0x7f090355;

  public static final int photo_menu_collect_sticker = 0x7f090356;

  public static final int photo_menu_save = 0x7f090357;

  public static final int pickerWrapper = 0x7f090358;

  public static final int pin = 0x7f090359;

  public static final int position = 0x7f09035a;

  public static final int positive_btn = 0x7f09035b;

  public static final int postLayout = 0x7f09035c;

  public static final int preview_image = 0x7f09035d;

  /**
   * progress (0x7f09035e) and the six progress_ fields (0x7f09035f to 0x7f090364) are unrelated to
   * SHOW_PROGRESS (0x7f090011). The case difference puts them at opposite ends of the value range.
   */
  public static final int progress = 0x7f09035e;

  public static final int progress_bar = 0x7f09035f;

  public static final int progress_bar_image = 0x7f090360;

  public static final int progress_circular = 0x7f090361;

  public static final int progress_horizontal = 0x7f090362;

  public static final int progress_number = 0x7f090363;

  public static final int progress_percent = 0x7f090364;

  /**
   * The 16 ps_ fields span 0x7f090365 to 0x7f090374. ps_tv_select_num (0x7f090370) comes before
   * ps_tv_selected (0x7f090371) and ps_tv_selected_word (0x7f090372) because '_' sorts below 'e'.
   */
  public static final int ps_complete_select = 0x7f090365;

  public static final int ps_iv_arrow = 0x7f090366;

  public static final int ps_iv_delete = 0x7f090367;

  public static final int ps_iv_left_back = 0x7f090368;

  public static final int ps_rl_album_bg = 0x7f090369;

  public static final int ps_rl_album_click = 0x7f09036a;

  public static final int ps_tv_cancel = 0x7f09036b;

  public static final int ps_tv_complete = 0x7f09036c;

  public static final int ps_tv_editor = 0x7f09036d;

  public static final int ps_tv_photo = 0x7f09036e;

  public static final int ps_tv_preview = 0x7f09036f;

  public static final int ps_tv_select_num = 0x7f090370;

  public static final int ps_tv_selected = 0x7f090371;

  public static final int ps_tv_selected_word = 0x7f090372;

  public static final int ps_tv_title = 0x7f090373;

  public static final int ps_tv_video = 0x7f090374;

  public static final int pull_out = 0x7f090375;

  /**
   * radio (0x7f090376) is followed by eleven radio_ fields (0x7f090377 to 0x7f090381), then
   * radiogroup_clue_degree and radiogroup_mode (0x7f090382, 0x7f090383). radio_group_clue_type
   * (0x7f09037a) and radiogroup_clue_degree differ by an underscore and hold unrelated values.
   */
  public static final int radio = 0x7f090376;

  /**
   * radio_degree_high, radio_degree_low and radio_degree_middle take 0x7f090377 to 0x7f090379 in
   * alphabetical order, which is not low, middle, high. Comparing their values does not express
   * rank.
   */
  public static final int radio_degree_high = 0x7f090377;

  public static final int radio_degree_low = 0x7f090378;

  public static final int radio_degree_middle = 0x7f090379;

  public static final int radio_group_clue_type = 0x7f09037a;

  public static final int radio_group_trpg_answer = 0x7f09037b;

  public static final int radio_tag_image = 0x7f09037c;

  public static final int radio_tag_text = 0x7f09037d;

  public static final int radio_type_common = 0x7f09037e;

  public static final int radio_type_longtext = 0x7f09037f;

  public static final int radio_type_private = 0x7f090380;

  public static final int radio_type_public = 0x7f090381;

  public static final int radiogroup_clue_degree = 0x7f090382;

  public static final int radiogroup_mode = 0x7f090383;

  public static final int ratingbar_score = 0x7f090384;

  public static final int ratio = 0x7f090385;

  public static final int react_root_view = 0x7f090386;

  public static final int react_test_id = 0x7f090387;

  public static final int rectangles = 0x7f090388;

  /**
   * recycler (0x7f090389) and recyclerview (0x7f09038a) are two different identifiers. The 56
   * recyclerview_ fields that follow span 0x7f09038b to 0x7f0903c2.
   */
  public static final int recycler = 0x7f090389;

  public static final int recyclerview = 0x7f09038a;

  public static final int recyclerview_allsubject = 0x7f09038b;

  public static final int recyclerview_apply = 0x7f09038c;

  public static final int recyclerview_article = 0x7f09038d;

  public static final int recyclerview_article_series = 0x7f09038e;

  public static final int recyclerview_articlecollect = 0x7f09038f;

  public static final int recyclerview_catalog = 0x7f090390;

  /**
   * recyclerview_class_skill (0x7f090391), listview_trpg_class_skill (0x7f09029a) and
   * moduleview_class_skill (0x7f090324) are three separate values whose names end in class_skill.
   * The names ending in interest_skill form a matching but equally separate set.
   */
  public static final int recyclerview_class_skill = 0x7f090391;

  public static final int recyclerview_collect = 0x7f090392;

  public static final int recyclerview_color = 0x7f090393;

  public static final int recyclerview_comment = 0x7f090394;

  public static final int recyclerview_common = 0x7f090395;

  public static final int recyclerview_designation = 0x7f090396;

  public static final int recyclerview_draft = 0x7f090397;

  public static final int recyclerview_draw_draft = 0x7f090398;

  public static final int recyclerview_drawing = 0x7f090399;

  public static final int recyclerview_filters = 0x7f09039a;

  public static final int recyclerview_fitler_room = 0x7f09039b;

  public static final int recyclerview_follow = 0x7f09039c;

  public static final int recyclerview_game = 0x7f09039d;

  public static final int recyclerview_game_draft = 0x7f09039e;

  public static final int recyclerview_game_save = 0x7f09039f;

  public static final int recyclerview_history = 0x7f0903a0;

  public static final int recyclerview_images = 0x7f0903a1;

  public static final int recyclerview_interest_skill = 0x7f0903a2;

  public static final int recyclerview_library = 0x7f0903a3;

  public static final int recyclerview_manage_article = 0x7f0903a4;

  public static final int recyclerview_manage_user = 0x7f0903a5;

  public static final int recyclerview_marker_color = 0x7f0903a6;

  public static final int recyclerview_module_chapter = 0x7f0903a7;

  public static final int recyclerview_module_hotarticle = 0x7f0903a8;

  public static final int recyclerview_module_scroll = 0x7f0903a9;

  public static final int recyclerview_module_single = 0x7f0903aa;

  public static final int recyclerview_module_subject = 0x7f0903ab;

  public static final int recyclerview_music = 0x7f0903ac;

  public static final int recyclerview_music_tag = 0x7f0903ad;

  public static final int recyclerview_my_tag = 0x7f0903ae;

  public static final int recyclerview_myarticle = 0x7f0903af;

  public static final int recyclerview_notice = 0x7f0903b0;

  public static final int recyclerview_partner = 0x7f0903b1;

  public static final int recyclerview_question = 0x7f0903b2;

  public static final int recyclerview_rank = 0x7f0903b3;

  public static final int recyclerview_recent_browse = 0x7f0903b4;

  public static final int recyclerview_role_attr = 0x7f0903b5;

  public static final int recyclerview_roomlist_header = 0x7f0903b6;

  public static final int recyclerview_score = 0x7f0903b7;

  public static final int recyclerview_shape = 0x7f0903b8;

  public static final int recyclerview_subject = 0x7f0903b9;

  public static final int recyclerview_subject_tag = 0x7f0903ba;

  public static final int recyclerview_tag = 0x7f0903bb;

  /**
   * recyclerview_tag, recyclerview_tag_added and recyclerview_tag_all run from 0x7f0903bb to
   * 0x7f0903bd. added comes before all because 'd' sorts below 'l'.
   */
  public static final int recyclerview_tag_added = 0x7f0903bc;

  public static final int recyclerview_tag_all = 0x7f0903bd;

  public static final int recyclerview_task = 0x7f0903be;

  public static final int recyclerview_trpg_goods = 0x7f0903bf;

  public static final int recyclerview_trpg_role = 0x7f0903c0;

  public static final int recyclerview_trpg_skills = 0x7f0903c1;

  public static final int recyclerview_trpg_weapons = 0x7f0903c2;

  /**
   * reverseSawtooth (0x7f0903c3) and sawtooth (0x7f0903dc) are 25 apart. A shared word buys no
   * numeric relation.
   */
  public static final int reverseSawtooth = 0x7f0903c3;

  public static final int reward_btn = 0x7f0903c4;

  public static final int rich_editor = 0x7f0903c5;

  /**
   * right (0x7f0903c6) differs from RIGHT (0x7f09000c), from right_icon and right_side just after
   * it, and from x_right (0x7f0905ae).
   */
  public static final int right = 0x7f0903c6;

  public static final int right_icon = 0x7f0903c7;

  public static final int right_side = 0x7f0903c8;

  public static final int rl_text_container = 0x7f0903c9;

  public static final int rl_title_bar = 0x7f0903ca;

  /**
   * The nine rn_ fields take 0x7f0903cb to 0x7f0903d3. rn_frame_file and rn_frame_method come
   * before the rn_redbox_ names because 'f' sorts below 'r'.
   */
  public static final int rn_frame_file = 0x7f0903cb;

  public static final int rn_frame_method = 0x7f0903cc;

  public static final int rn_redbox_dismiss_button = 0x7f0903cd;

  public static final int rn_redbox_line_separator = 0x7f0903ce;

  public static final int rn_redbox_loading_indicator = 0x7f0903cf;

  public static final int rn_redbox_reload_button = 0x7f0903d0;

  public static final int rn_redbox_report_button = 0x7f0903d1;

  public static final int rn_redbox_report_label = 0x7f0903d2;

  public static final int rn_redbox_stack = 0x7f0903d3;

  /**
   * root (0x7f0903d4), rootView (0x7f0903d5), rootViewBg (0x7f0903d6) and rootview (0x7f0903d7)
   * are four distinct identifiers. rootView and rootview differ only in the case of one letter,
   * and the uppercase 'V' puts rootView and rootViewBg first.
   */
  public static final int root = 0x7f0903d4;

  public static final int rootView = 0x7f0903d5;

  public static final int rootViewBg = 0x7f0903d6;

  public static final int rootview = 0x7f0903d7;

  public static final int rotate_scroll_wheel = 0x7f0903d8;

  public static final int round_group = 0x7f0903d9;

  public static final int save_non_transition_alpha = 0x7f0903da;

  public static final int save_overlay_view = 0x7f0903db;

  public static final int sawtooth = 0x7f0903dc;

  /**
   * scale_scroll_wheel (0x7f0903dd), rotate_scroll_wheel (0x7f0903d8), layout_scale_wheel
   * (0x7f09027d) and layout_rotate_wheel (0x7f09027c) are four separate values. Names that share
   * wheel are placed by their first word.
   */
  public static final int scale_scroll_wheel = 0x7f0903dd;

  public static final int screen = 0x7f0903de;

  /**
   * scroll (0x7f0903df) to scrollview_role_info (0x7f0903e7) show case ordering within one stem.
   * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scrollable, which comes
   * before scrollview, because 'I' and 'V' sort below 'a' and 'a' below 'v'. scrollView
   * (0x7f0903e2) and scrollview (0x7f0903e4) are therefore two apart and not interchangeable.
   */
  public static final int scroll = 0x7f0903df;

  public static final int scrollIndicatorDown = 0x7f0903e0;

  public static final int scrollIndicatorUp = 0x7f0903e1;

  public static final int scrollView = 0x7f0903e2;

  public static final int scrollable = 0x7f0903e3;

  public static final int scrollview = 0x7f0903e4;

  public static final int scrollview_baseinfo = 0x7f0903e5;

  public static final int scrollview_content = 0x7f0903e6;

  public static final int scrollview_role_info = 0x7f0903e7;

  /**
   * The eleven search_ fields span 0x7f0903e8 to 0x7f0903f2. search_bar, search_button and
   * search_view (0x7f0903e9, 0x7f0903ea, 0x7f0903f1) are three different values, and edit_search
   * (0x7f09016e) and menu_search (0x7f090307) are separate again.
   */
  public static final int search_badge = 0x7f0903e8;

  public static final int search_bar = 0x7f0903e9;

  public static final int search_button = 0x7f0903ea;

  public static final int search_close_btn = 0x7f0903eb;

  public static final int search_edit_frame = 0x7f0903ec;

  public static final int search_go_btn = 0x7f0903ed;

  public static final int search_mag_icon = 0x7f0903ee;

  public static final int search_plate = 0x7f0903ef;

  public static final int search_src_text = 0x7f0903f0;

  public static final int search_view = 0x7f0903f1;

  public static final int search_voice_btn = 0x7f0903f2;

  /**
   * seekbar (0x7f0903f3) is followed by 16 seekbar_ fields ending at 0x7f090403. The lettered
   * fields are not contiguous: seekbar_column sits between seekbar_c and seekbar_d, and
   * seekbar_datecount between seekbar_d and seekbar_e. Adding 3 to seekbar_a (0x7f0903f4) gives
   * 0x7f0903f7, which is seekbar_column, not seekbar_d.
   */
  public static final int seekbar = 0x7f0903f3;

  public static final int seekbar_a = 0x7f0903f4;

  public static final int seekbar_b = 0x7f0903f5;

  public static final int seekbar_c = 0x7f0903f6;

  public static final int seekbar_column = 0x7f0903f7;

  public static final int seekbar_d = 0x7f0903f8;

  public static final int seekbar_datecount = 0x7f0903f9;

  public static final int seekbar_e = 0x7f0903fa;

  public static final int seekbar_f = 0x7f0903fb;

  public static final int seekbar_image_size = 0x7f0903fc;

  public static final int seekbar_padding = 0x7f0903fd;

  public static final int seekbar_priority = 0x7f0903fe;

  public static final int seekbar_row = 0x7f0903ff;

  public static final int seekbar_size = 0x7f090400;

  public static final int seekbar_tabsize = 0x7f090401;

  public static final int seekbar_textsize = 0x7f090402;

  public static final int seekbar_works_heat = 0x7f090403;

  public static final int segment_area = 0x7f090404;

  public static final int select_click_area = 0x7f090405;

  public static final int select_dialog_listview = 0x7f090406;

  public static final int selected = 0x7f090407;

  public static final int selected_album = 0x7f090408;

  public static final int series_area = 0x7f090409;

  public static final int sharedValueSet = 0x7f09040a;

  public static final int sharedValueUnset = 0x7f09040b;

  public static final int shortcut = 0x7f09040c;

  /**
   * showCustom, showHome and showTitle (0x7f09040d to 0x7f09040f) are unrelated to SHOW_ALL,
   * SHOW_PATH and SHOW_PROGRESS (0x7f09000f to 0x7f090011). The case difference puts the two
   * groups more than a thousand positions apart.
   */
  public static final int showCustom = 0x7f09040d;

  public static final int showHome = 0x7f09040e;

  public static final int showTitle = 0x7f09040f;

  public static final int sin = 0x7f090410;

  public static final int size = 0x7f090411;

  public static final int skipped = 0x7f090412;

  public static final int smallLabel = 0x7f090413;

  public static final int snackbar_action = 0x7f090414;

  public static final int snackbar_text = 0x7f090415;

  public static final int snap = 0x7f090416;

  public static final int snapMargins = 0x7f090417;

  public static final int south = 0x7f090418;

  public static final int space_icon = 0x7f090419;

  public static final int space_text = 0x7f09041a;

  public static final int spacer = 0x7f09041b;

  public static final int special_effects_controller_view_tag = 0x7f09041c;

  public static final int spline = 0x7f09041d;

  public static final int split_action_bar = 0x7f09041e;

  public static final int spread = 0x7f09041f;

  public static final int spread_inside = 0x7f090420;

  public static final int spring = 0x7f090421;

  public static final int square = 0x7f090422;

  /**
   * src_atop, src_in and src_over (0x7f090423 to 0x7f090425) are consecutive by spelling. multiply
   * (0x7f09032a) and screen (0x7f0903de) fall elsewhere, so no range test picks out one family of
   * names.
   */
  public static final int src_atop = 0x7f090423;

  public static final int src_in = 0x7f090424;

  public static final int src_over = 0x7f090425;

  public static final int standard = 0x7f090426;

  /**
   * start (0x7f090427) is followed by startHorizontal and startVertical. It is separate from
   * textStart (0x7f090461), dragStart (0x7f090165), empty_start and btn_start.
   */
  public static final int start = 0x7f090427;

  public static final int startHorizontal = 0x7f090428;

  public static final int startVertical = 0x7f090429;

  public static final int state_aspect_ratio = 0x7f09042a;

  public static final int state_rotate = 0x7f09042b;

  public static final int state_scale = 0x7f09042c;

  /**
   * staticLayout (0x7f09042d) and staticPostLayout (0x7f09042e) are adjacent. postLayout
   * (0x7f09035c) is a separate value placed by its first letter.
   */
  public static final int staticLayout = 0x7f09042d;

  public static final int staticPostLayout = 0x7f09042e;

  public static final int status_bar_latest_event_content = 0x7f09042f;

  public static final int steps_indicator = 0x7f090430;

  public static final int stepview_trpg_role = 0x7f090431;

  public static final int sticker_source_label = 0x7f090432;

  public static final int stop = 0x7f090433;

  public static final int stretch = 0x7f090434;

  /**
   * The six subject_ fields (0x7f090435 to 0x7f09043a) differ from textview_subject_title
   * (0x7f090501) and edittext_subject_name (0x7f09019c). subject_title and subject_subtitle are
   * two entries, with subtitle first because 's' sorts below 't'.
   */
  public static final int subject_area = 0x7f090435;

  public static final int subject_header = 0x7f090436;

  public static final int subject_image = 0x7f090437;

  public static final int subject_name = 0x7f090438;

  public static final int subject_subtitle = 0x7f090439;

  public static final int subject_title = 0x7f09043a;

  public static final int submenuarrow = 0x7f09043b;

  public static final int submit_area = 0x7f09043c;

  public static final int supportScrollUp = 0x7f09043d;

  public static final int support_container = 0x7f09043e;

  public static final int swipe_content = 0x7f09043f;

  public static final int swipe_left = 0x7f090440;

  public static final int swipe_right = 0x7f090441;

  /**
   * switch_night_theme (0x7f090442) and layout_night_theme (0x7f090269) share a suffix but are
   * placed by their first word and hold unrelated values.
   */
  public static final int switch_night_theme = 0x7f090442;

  public static final int switch_notification = 0x7f090443;

  public static final int tabMode = 0x7f090444;

  /**
   * The seven tablayout_ fields (0x7f090445 to 0x7f09044b) have viewpager_ look-alikes, but the
   * offset between them varies. tablayout_draft to viewpager_draft is 0x156, while
   * tablayout_module to viewpager_module is 0x155, because tablayout_message sits between
   * manager_article and module on the tab side and the viewpager_ run goes straight from
   * manager_article to module.
   */
  public static final int tablayout_draft = 0x7f090445;

  public static final int tablayout_follow = 0x7f090446;

  public static final int tablayout_manager_apply = 0x7f090447;

  public static final int tablayout_manager_article = 0x7f090448;

  public static final int tablayout_message = 0x7f090449;

  public static final int tablayout_module = 0x7f09044a;

  public static final int tablayout_my_article = 0x7f09044b;

  /**
   * The twelve tag_ fields run from 0x7f09044c to 0x7f090457. tag_view_all, tag_view_follow,
   * tag_view_recommend and tag_view_selected end the run in alphabetical order, not in any display
   * order.
   */
  public static final int tag_accessibility_actions = 0x7f09044c;

  public static final int tag_accessibility_clickable_spans = 0x7f09044d;

  public static final int tag_accessibility_heading = 0x7f09044e;

  public static final int tag_accessibility_pane_title = 0x7f09044f;

  public static final int tag_screen_reader_focusable = 0x7f090450;

  public static final int tag_transition_group = 0x7f090451;

  public static final int tag_unhandled_key_event_manager = 0x7f090452;

  public static final int tag_unhandled_key_listeners = 0x7f090453;

  public static final int tag_view_all = 0x7f090454;

  public static final int tag_view_follow = 0x7f090455;

  public static final int tag_view_recommend = 0x7f090456;

  public static final int tag_view_selected = 0x7f090457;

  public static final int task_item_action = 0x7f090458;

  public static final int task_item_description = 0x7f090459;

  public static final int task_item_icon = 0x7f09045a;

  public static final int task_item_reward = 0x7f09045b;

  public static final int task_item_title = 0x7f09045c;

  /**
   * text (0x7f09045d), text2, textSpacerNoButtons, textSpacerNoTitle and textStart come before
   * text_input_password_toggle and the text_view_ fields, which come before textinput_ and
   * textview. '2' and the uppercase letters sort below '_', and '_' below 'i' and 'v'.
   */
  public static final int text = 0x7f09045d;

  public static final int text2 = 0x7f09045e;

  public static final int textSpacerNoButtons = 0x7f09045f;

  public static final int textSpacerNoTitle = 0x7f090460;

  public static final int textStart = 0x7f090461;

  public static final int text_input_password_toggle = 0x7f090462;

  /**
   * text_view_cancel to text_view_version (0x7f090463 to 0x7f090467) differ from textview
   * (0x7f09046b) by the underscore. text_view_rotate and text_view_scale are also not state_rotate
   * or state_scale.
   */
  public static final int text_view_cancel = 0x7f090463;

  public static final int text_view_crop = 0x7f090464;

  public static final int text_view_rotate = 0x7f090465;

  public static final int text_view_scale = 0x7f090466;

  public static final int text_view_version = 0x7f090467;

  public static final int textinput_counter = 0x7f090468;

  public static final int textinput_error = 0x7f090469;

  public static final int textinput_helper_text = 0x7f09046a;

  /**
   * textview (0x7f09046b) opens the 195 textview_ fields, 0x7f09046c to 0x7f09052e, more than
   * under any other prefix here. Within that run, names are placed only by their text after
   * textview_.
   */
  public static final int textview = 0x7f09046b;

  public static final int textview_action = 0x7f09046c;

  public static final int textview_action_number = 0x7f09046d;

  public static final int textview_add_action = 0x7f09046e;

  public static final int textview_add_clue = 0x7f09046f;

  public static final int textview_agree = 0x7f090470;

  public static final int textview_approve = 0x7f090471;

  public static final int textview_article_count = 0x7f090472;

  public static final int textview_article_text_count = 0x7f090473;

  public static final int textview_assign_role = 0x7f090474;

  public static final int textview_assist_tips = 0x7f090475;

  /**
   * textview_attr, textview_attr_extra, textview_attr_name, textview_attr_value and
   * textview_attr_value_second take 0x7f090476 to 0x7f09047a. Each longer name follows the shorter
   * one it extends.
   */
  public static final int textview_attr = 0x7f090476;

  public static final int textview_attr_extra = 0x7f090477;

  public static final int textview_attr_name = 0x7f090478;

  public static final int textview_attr_value = 0x7f090479;

  public static final int textview_attr_value_second = 0x7f09047a;

  public static final int textview_author_name = 0x7f09047b;

  public static final int textview_browse = 0x7f09047c;

  public static final int textview_cache_size = 0x7f09047d;

  public static final int textview_clear = 0x7f09047e;

  public static final int textview_coin = 0x7f09047f;

  public static final int textview_coin_help = 0x7f090480;

  public static final int textview_collect = 0x7f090481;

  public static final int textview_collect_type = 0x7f090482;

  public static final int textview_comment = 0x7f090483;

  public static final int textview_condition = 0x7f090484;

  public static final int textview_content = 0x7f090485;

  public static final int textview_copy = 0x7f090486;

  public static final int textview_copy_text = 0x7f090487;

  public static final int textview_copyright = 0x7f090488;

  public static final int textview_create_time = 0x7f090489;

  public static final int textview_current_value = 0x7f09048a;

  public static final int textview_date = 0x7f09048b;

  public static final int textview_delete = 0x7f09048c;

  public static final int textview_description = 0x7f09048d;

  public static final int textview_devote_help = 0x7f09048e;

  public static final int textview_devotion = 0x7f09048f;

  /**
   * textview_agree (0x7f090470) and textview_disagree (0x7f090490) are 32 apart. textview_approve
   * (0x7f090471) sits right beside agree, so closeness in value says nothing about meaning.
   */
  public static final int textview_disagree = 0x7f090490;

  public static final int textview_edit = 0x7f090491;

  public static final int textview_era = 0x7f090492;

  public static final int textview_experience = 0x7f090493;

  public static final int textview_extra = 0x7f090494;

  public static final int textview_extra_bottom_info = 0x7f090495;

  public static final int textview_extra_info = 0x7f090496;

  public static final int textview_fake_title = 0x7f090497;

  public static final int textview_filter_item = 0x7f090498;

  public static final int textview_follow = 0x7f090499;

  public static final int textview_follow_count = 0x7f09049a;

  public static final int textview_follow_info = 0x7f09049b;

  public static final int textview_goods = 0x7f09049c;

  public static final int textview_group_name = 0x7f09049d;

  public static final int textview_heat = 0x7f09049e;

  public static final int textview_help = 0x7f09049f;

  public static final int textview_history = 0x7f0904a0;

  public static final int textview_honor = 0x7f0904a1;

  public static final int textview_hp = 0x7f0904a2;

  public static final int textview_indicator = 0x7f0904a3;

  public static final int textview_info = 0x7f0904a4;

  public static final int textview_inspiration = 0x7f0904a5;

  public static final int textview_ip_tips = 0x7f0904a6;

  public static final int textview_item = 0x7f0904a7;

  public static final int textview_leave_length = 0x7f0904a8;

  public static final int textview_level = 0x7f0904a9;

  public static final int textview_level_help = 0x7f0904aa;

  public static final int textview_license_info = 0x7f0904ab;

  public static final int textview_load = 0x7f0904ac;

  public static final int textview_manage_menu = 0x7f0904ad;

  /**
   * textview_manager_collapse (0x7f0904ae) and textview_manager_uncollapse (0x7f0904b1) are three
   * apart, while textview_manager_top (0x7f0904b0) and textview_manager_untop (0x7f0904b2) are two
   * apart. Only the names pair them.
   */
  public static final int textview_manager_collapse = 0x7f0904ae;

  public static final int textview_manager_delete = 0x7f0904af;

  public static final int textview_manager_top = 0x7f0904b0;

  public static final int textview_manager_uncollapse = 0x7f0904b1;

  public static final int textview_manager_untop = 0x7f0904b2;

  public static final int textview_marker = 0x7f0904b3;

  public static final int textview_message = 0x7f0904b4;

  public static final int textview_mindim_event_message = 0x7f0904b5;

  public static final int textview_module_role = 0x7f0904b6;

  public static final int textview_more = 0x7f0904b7;

  public static final int textview_mp = 0x7f0904b8;

  public static final int textview_my_score = 0x7f0904b9;

  public static final int textview_name = 0x7f0904ba;

  public static final int textview_new_comment = 0x7f0904bb;

  public static final int textview_new_publish = 0x7f0904bc;

  public static final int textview_nickname = 0x7f0904bd;

  public static final int textview_note = 0x7f0904be;

  public static final int textview_num = 0x7f0904bf;

  public static final int textview_occupation = 0x7f0904c0;

  public static final int textview_occupation_requirement = 0x7f0904c1;

  public static final int textview_offical = 0x7f0904c2;

  /**
   * textview_origin_author to textview_origin_type (0x7f0904c3 to 0x7f0904c6) are separate from
   * layout_origin_info, layout_origin_link and layout_origin_type (0x7f09026e to 0x7f090270) and
   * from titleview_origin_type (0x7f09053c).
   */
  public static final int textview_origin_author = 0x7f0904c3;

  public static final int textview_origin_link = 0x7f0904c4;

  public static final int textview_origin_platform = 0x7f0904c5;

  public static final int textview_origin_type = 0x7f0904c6;

  public static final int textview_partner = 0x7f0904c7;

  public static final int textview_player = 0x7f0904c8;

  public static final int textview_priority_rec_tips = 0x7f0904c9;

  public static final int textview_qrcode_tips = 0x7f0904ca;

  public static final int textview_quote_comment = 0x7f0904cb;

  public static final int textview_reason_tips = 0x7f0904cc;

  public static final int textview_recommend = 0x7f0904cd;

  public static final int textview_relate = 0x7f0904ce;

  public static final int textview_restore_date = 0x7f0904cf;

  public static final int textview_result = 0x7f0904d0;

  public static final int textview_result_tips = 0x7f0904d1;

  public static final int textview_retract = 0x7f0904d2;

  public static final int textview_reward = 0x7f0904d3;

  public static final int textview_role_attribute = 0x7f0904d4;

  public static final int textview_role_empty = 0x7f0904d5;

  public static final int textview_role_status = 0x7f0904d6;

  public static final int textview_role_type = 0x7f0904d7;

  public static final int textview_rolecard_attr_total = 0x7f0904d8;

  public static final int textview_rolecard_name = 0x7f0904d9;

  public static final int textview_rolecard_number = 0x7f0904da;

  public static final int textview_rolecard_occupation = 0x7f0904db;

  /**
   * The seven textview_room_ fields (0x7f0904dc to 0x7f0904e2) are separate from view_room_status
   * and view_room_type (0x7f09058c, 0x7f09058d), even where the suffixes match.
   */
  public static final int textview_room_dice_description = 0x7f0904dc;

  public static final int textview_room_dice_name = 0x7f0904dd;

  public static final int textview_room_rc_description = 0x7f0904de;

  public static final int textview_room_rc_title = 0x7f0904df;

  public static final int textview_room_status = 0x7f0904e0;

  public static final int textview_room_tag = 0x7f0904e1;

  public static final int textview_room_type = 0x7f0904e2;

  public static final int textview_rule = 0x7f0904e3;

  public static final int textview_san = 0x7f0904e4;

  public static final int textview_score = 0x7f0904e5;

  public static final int textview_score_description = 0x7f0904e6;

  public static final int textview_score_invalid = 0x7f0904e7;

  public static final int textview_score_tips = 0x7f0904e8;

  public static final int textview_seekbar_value = 0x7f0904e9;

  public static final int textview_select = 0x7f0904ea;

  public static final int textview_select_article = 0x7f0904eb;

  public static final int textview_send_message = 0x7f0904ec;

  public static final int textview_series = 0x7f0904ed;

  public static final int textview_series_content = 0x7f0904ee;

  public static final int textview_series_tag = 0x7f0904ef;

  public static final int textview_series_title = 0x7f0904f0;

  public static final int textview_set_player = 0x7f0904f1;

  public static final int textview_set_visitor = 0x7f0904f2;

  public static final int textview_skill = 0x7f0904f3;

  public static final int textview_sort = 0x7f0904f4;

  public static final int textview_source = 0x7f0904f5;

  /**
   * The five textview_star_ fields run five, four, one, three, two (0x7f0904f6 to 0x7f0904fa),
   * which is alphabetical order, not numeric. textview_star_one is not the lowest of the five, and
   * a star count cannot be worked out by subtracting from it.
   */
  public static final int textview_star_five = 0x7f0904f6;

  public static final int textview_star_four = 0x7f0904f7;

  public static final int textview_star_one = 0x7f0904f8;

  public static final int textview_star_three = 0x7f0904f9;

  public static final int textview_star_two = 0x7f0904fa;

  public static final int textview_status = 0x7f0904fb;

  public static final int textview_status_delete = 0x7f0904fc;

  public static final int textview_status_empty = 0x7f0904fd;

  public static final int textview_status_not_login = 0x7f0904fe;

  public static final int textview_subject = 0x7f0904ff;

  public static final int textview_subject_extra = 0x7f090500;

  public static final int textview_subject_title = 0x7f090501;

  public static final int textview_subtitle = 0x7f090502;

  public static final int textview_tag = 0x7f090503;

  public static final int textview_tag_status = 0x7f090504;

  public static final int textview_tag_top = 0x7f090505;

  public static final int textview_tags = 0x7f090506;

  public static final int textview_text = 0x7f090507;

  public static final int textview_text_count = 0x7f090508;

  public static final int textview_thumb_up = 0x7f090509;

  public static final int textview_time = 0x7f09050a;

  public static final int textview_time_declare = 0x7f09050b;

  public static final int textview_tips = 0x7f09050c;

  public static final int textview_title = 0x7f09050d;

  public static final int textview_title_coin = 0x7f09050e;

  public static final int textview_title_devotion = 0x7f09050f;

  public static final int textview_touch_tips = 0x7f090510;

  public static final int textview_trpg_goods_footer = 0x7f090511;

  public static final int textview_trpg_rule = 0x7f090512;

  public static final int textview_trpg_skills_footer = 0x7f090513;

  public static final int textview_type = 0x7f090514;

  public static final int textview_type_tips = 0x7f090515;

  public static final int textview_uid = 0x7f090516;

  public static final int textview_unread_count = 0x7f090517;

  /**
   * textview_update_time (0x7f090518) and textview_updatetime (0x7f090519) are adjacent and
   * distinct. find_card_update_time (0x7f0901be) is a third, unrelated value.
   */
  public static final int textview_update_time = 0x7f090518;

  public static final int textview_updatetime = 0x7f090519;

  public static final int textview_use_tips = 0x7f09051a;

  public static final int textview_user_level = 0x7f09051b;

  public static final int textview_username = 0x7f09051c;

  /**
   * The textview_value_ names that share a suffix with a seekbar_ name do not sit at a fixed
   * offset from it. seekbar_a (0x7f0903f4) to textview_value_a (0x7f09051d) is 0x129, but
   * seekbar_b to textview_value_b is 0x12a, because textview_value_article_priority sorts between
   * the a and b names on the text-view side only.
   */
  public static final int textview_value_a = 0x7f09051d;

  public static final int textview_value_article_priority = 0x7f09051e;

  public static final int textview_value_b = 0x7f09051f;

  public static final int textview_value_c = 0x7f090520;

  public static final int textview_value_column = 0x7f090521;

  public static final int textview_value_d = 0x7f090522;

  public static final int textview_value_datecount = 0x7f090523;

  public static final int textview_value_e = 0x7f090524;

  public static final int textview_value_f = 0x7f090525;

  public static final int textview_value_image_size = 0x7f090526;

  public static final int textview_value_padding = 0x7f090527;

  public static final int textview_value_priority = 0x7f090528;

  public static final int textview_value_row = 0x7f090529;

  public static final int textview_value_tabsize = 0x7f09052a;

  public static final int textview_value_textsize = 0x7f09052b;

  public static final int textview_visitor = 0x7f09052c;

  public static final int textview_words = 0x7f09052d;

  public static final int textview_works_type = 0x7f09052e;

  public static final int thumb = 0x7f09052f;

  public static final int thumb_up_btn = 0x7f090530;

  public static final int time = 0x7f090531;

  public static final int tips = 0x7f090532;

  public static final int tips_title = 0x7f090533;

  /**
   * title (0x7f090534), titleDividerNoCustom, title_bar, title_bar_line, title_template and
   * title_trpg_rule run to 0x7f090539, followed by three titleview_ fields. 'D' sorts below '_',
   * and '_' below 'v'. textview_title (0x7f09050d) is unrelated.
   */
  public static final int title = 0x7f090534;

  public static final int titleDividerNoCustom = 0x7f090535;

  public static final int title_bar = 0x7f090536;

  public static final int title_bar_line = 0x7f090537;

  public static final int title_template = 0x7f090538;

  public static final int title_trpg_rule = 0x7f090539;

  public static final int titleview_copyright = 0x7f09053a;

  public static final int titleview_material_source = 0x7f09053b;

  public static final int titleview_origin_type = 0x7f09053c;

  public static final int toggle = 0x7f09053d;

  public static final int tool_list = 0x7f09053e;

  public static final int tool_refresh_layout = 0x7f09053f;

  /**
   * toolbar (0x7f090540) and toolbar_title (0x7f090541) are distinct from bottom_toolbar
   * (0x7f0900bc) and top_toolbar (0x7f090548).
   */
  public static final int toolbar = 0x7f090540;

  public static final int toolbar_title = 0x7f090541;

  public static final int tools_item_icon = 0x7f090542;

  public static final int tools_item_title = 0x7f090543;

  /**
   * top (0x7f090544) is not TOP (0x7f090014). topPanel, top_line, top_status_bar and top_toolbar
   * follow it at 0x7f090545 to 0x7f090548, with topPanel first because 'P' sorts below '_'.
   */
  public static final int top = 0x7f090544;

  public static final int topPanel = 0x7f090545;

  public static final int top_line = 0x7f090546;

  public static final int top_status_bar = 0x7f090547;

  public static final int top_toolbar = 0x7f090548;

  public static final int touch_outside = 0x7f090549;

  /**
   * transitionToEnd and transitionToStart (0x7f09054a, 0x7f09054b) come before the five
   * transition_ fields (0x7f09054c to 0x7f090550) because 'T' sorts below '_'. view_transition
   * (0x7f090595) is separate.
   */
  public static final int transitionToEnd = 0x7f09054a;

  public static final int transitionToStart = 0x7f09054b;

  public static final int transition_current_scene = 0x7f09054c;

  public static final int transition_layout_save = 0x7f09054d;

  public static final int transition_position = 0x7f09054e;

  public static final int transition_scene_layoutid_cache = 0x7f09054f;

  public static final int transition_transform = 0x7f090550;

  public static final int triangle = 0x7f090551;

  public static final int trpg_conversation_header_tag = 0x7f090552;

  public static final int trpg_role_goods_list_item = 0x7f090553;

  public static final int trpg_role_weapons_list_item = 0x7f090554;

  public static final int trpg_rolecard_header = 0x7f090555;

  public static final int trpg_room_dice_header = 0x7f090556;

  public static final int trpg_room_rc_header = 0x7f090557;

  public static final int tuicore_permission_layout = 0x7f090558;

  /**
   * tvCamera, tvCheck and tvTitle (0x7f090559 to 0x7f09055b) come before the twelve tv_ fields
   * (0x7f09055c to 0x7f090567). tvCheck is not btnCheck (0x7f0900c1), and tvTitle is neither
   * textview_title nor title.
   */
  public static final int tvCamera = 0x7f090559;

  public static final int tvCheck = 0x7f09055a;

  public static final int tvTitle = 0x7f09055b;

  public static final int tv_audio_name = 0x7f09055c;

  public static final int tv_content = 0x7f09055d;

  public static final int tv_current_data_time = 0x7f09055e;

  public static final int tv_current_time = 0x7f09055f;

  public static final int tv_data_empty = 0x7f090560;

  /**
   * tv_duration (0x7f090561), tv_total_duration (0x7f090567) and video_duration (0x7f090574) are
   * three separate values that share the word duration.
   */
  public static final int tv_duration = 0x7f090561;

  public static final int tv_folder_name = 0x7f090562;

  public static final int tv_load_more_message = 0x7f090563;

  public static final int tv_media_tag = 0x7f090564;

  public static final int tv_permission_description_message = 0x7f090565;

  public static final int tv_select_tag = 0x7f090566;

  public static final int tv_total_duration = 0x7f090567;

  public static final int txt_notifyArtistName = 0x7f090568;

  public static final int txt_notifySongName = 0x7f090569;

  public static final int ucrop = 0x7f09056a;

  public static final int ucrop_frame = 0x7f09056b;

  public static final int ucrop_photobox = 0x7f09056c;

  public static final int uniform = 0x7f09056d;

  public static final int unlabeled = 0x7f09056e;

  public static final int up = 0x7f09056f;

  public static final int useLogo = 0x7f090570;

  public static final int user_info_refresh = 0x7f090571;

  public static final int vertical = 0x7f090572;

  public static final int vertical_only = 0x7f090573;

  public static final int video_duration = 0x7f090574;

  public static final int video_line = 0x7f090575;

  public static final int video_play_button = 0x7f090576;

  /**
   * viewBorder (0x7f090577) sorts before the 34 view_ fields (0x7f090578 to 0x7f090599) because
   * 'B' sorts below '_'. view_pager (0x7f090587) and viewpager (0x7f09059a) are distinct values 19
   * apart.
   */
  public static final int viewBorder = 0x7f090577;

  public static final int view_action = 0x7f090578;

  public static final int view_close = 0x7f090579;

  public static final int view_delete = 0x7f09057a;

  public static final int view_divider = 0x7f09057b;

  public static final int view_download = 0x7f09057c;

  public static final int view_edit_rolecard = 0x7f09057d;

  public static final int view_from_library = 0x7f09057e;

  public static final int view_from_local = 0x7f09057f;

  public static final int view_invitation_title = 0x7f090580;

  public static final int view_inviter_empty = 0x7f090581;

  /**
   * view_minus (0x7f090582) and view_plus (0x7f090589) are seven apart, and six other view_ names
   * sort between them. The pair has no numeric link.
   */
  public static final int view_minus = 0x7f090582;

  public static final int view_module_root = 0x7f090583;

  public static final int view_module_title = 0x7f090584;

  public static final int view_offset_helper = 0x7f090585;

  public static final int view_overlay = 0x7f090586;

  public static final int view_pager = 0x7f090587;

  public static final int view_play = 0x7f090588;

  public static final int view_plus = 0x7f090589;

  public static final int view_random = 0x7f09058a;

  public static final int view_rank_title = 0x7f09058b;

  public static final int view_room_status = 0x7f09058c;

  public static final int view_room_type = 0x7f09058d;

  public static final int view_score = 0x7f09058e;

  public static final int view_select = 0x7f09058f;

  public static final int view_shadow = 0x7f090590;

  public static final int view_subject_select = 0x7f090591;

  public static final int view_tag_instance_handle = 0x7f090592;

  public static final int view_tag_native_id = 0x7f090593;

  public static final int view_task_title = 0x7f090594;

  public static final int view_transition = 0x7f090595;

  /**
   * The three view_tree_ fields (0x7f090596 to 0x7f090598) are consecutive because they share the
   * longest prefix among their neighbours. Their values are plain identifiers like every other
   * field.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090596;

  public static final int view_tree_saved_state_registry_owner = 0x7f090597;

  public static final int view_tree_view_model_store_owner = 0x7f090598;

  public static final int view_value_divider = 0x7f090599;

  public static final int viewpager = 0x7f09059a;

  public static final int viewpager_draft = 0x7f09059b;

  public static final int viewpager_follow = 0x7f09059c;

  public static final int viewpager_manager_apply = 0x7f09059d;

  public static final int viewpager_manager_article = 0x7f09059e;

  public static final int viewpager_module = 0x7f09059f;

  public static final int viewpager_my_article = 0x7f0905a0;

  /**
   * visible (0x7f0905a1), invisible (0x7f09021e) and gone (0x7f0901d3) are identifiers of this
   * class, not the View.VISIBLE, View.INVISIBLE and View.GONE flags (0, 4 and 8). The two sets are
   * not interchangeable.
   */
  public static final int visible = 0x7f0905a1;

  public static final int visible_removing_fragment_view_tag = 0x7f0905a2;

  public static final int web_parent_layout_id = 0x7f0905a3;

  public static final int west = 0x7f0905a4;

  public static final int withText = 0x7f0905a5;

  /**
   * wrap (0x7f0905a6), wrap_content and wrap_content_constrained come before the four wrapper_
   * fields (0x7f0905a9 to 0x7f0905ac) because '_' sorts below 'p'. wrapper_controls is a separate
   * value from controls_wrapper (0x7f090142), the same words in reverse order.
   */
  public static final int wrap = 0x7f0905a6;

  public static final int wrap_content = 0x7f0905a7;

  public static final int wrap_content_constrained = 0x7f0905a8;

  public static final int wrapper_controls = 0x7f0905a9;

  public static final int wrapper_reset_rotate = 0x7f0905aa;

  public static final int wrapper_rotate_by_angle = 0x7f0905ab;

  public static final int wrapper_states = 0x7f0905ac;

  /**
   * x_left and x_right (0x7f0905ad, 0x7f0905ae) sort before xbanner_pointId (0x7f0905af) because
   * '_' sorts below 'b'.
   */
  public static final int x_left = 0x7f0905ad;

  public static final int x_right = 0x7f0905ae;

  public static final int xbanner_pointId = 0x7f0905af;

  public static final int year = 0x7f0905b0;

  /**
   * zxingview holds the highest value, 0x7f0905b1. Subtracting the first value, 0x7f090000, gives
   * 0x5b1, which is 1457; as the zero-based position of the last of 1458 fields, that confirms the
   * values run without gaps.
   */
  public static final int zxingview = 0x7f0905b1;

  /**
   * The private constructor blocks creating an instance from outside the class, and nothing inside
   * creates one. Together with final, this leaves the static fields as the class's whole usable
   * surface.
   */
  private R$id() {}
}
