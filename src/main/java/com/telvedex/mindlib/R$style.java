/*
 * Holds a fixed table of 639 public int constants, one per named style, with no behaviour: nothing
 * is computed, read or written at run time, and the class cannot be instantiated. Every value lies
 * in one unbroken block from 0x7f120000 to 0x7f12027e with no repeats, so each name maps to
 * exactly one number and each number in the block maps to exactly one name. Callers only read the
 * fields. Each field is a compile-time constant, so Java copies its number into any class that
 * uses it when that class compiles, and a changed value reaches a caller only after the caller is
 * rebuilt.
 */
package com.telvedex.mindlib;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and all access goes through the static fields, as in R$style.AppTheme. Source that
 * names the class must spell it R$style, with the dollar sign, because that is the class's simple
 * name as declared.
 */
public final class R$style {
    /**
     * The first constant takes the block's lowest value, 0x7f120000, and each following
     * declaration normally takes the next integer. A constant's offset from 0x7f120000 therefore
     * usually equals the number of declarations above it: AboutInfoLayoutStyle, one declaration
     * down, is 0x7f120001, and AboutTitleTextViewStyle, two down, is 0x7f120002.
     */
    public static final int AboutContentTextViewStyle = 0x7f120000;
    public static final int AboutInfoLayoutStyle = 0x7f120001;
    public static final int AboutTitleTextViewStyle = 0x7f120002;
    public static final int AddArticleTitleTextStyle = 0x7f120003;
    /**
     * Declarations run in character order of their names, with the underscore ranked before every
     * letter. AlertDialog_AppCompat comes after AddArticleTitleTextStyle because 'l' follows 'd'.
     * AlertDialog_AppCompat (0x7f120004) comes before AlertDialog_AppCompat_Light (0x7f120005)
     * because a name that is a prefix of another always sorts first. Knowing this rule makes a
     * name quick to find by scanning.
     */
    public static final int AlertDialog_AppCompat = 0x7f120004;
    public static final int AlertDialog_AppCompat_Light = 0x7f120005;
    public static final int Animation_AppCompat_Dialog = 0x7f120006;
    public static final int Animation_AppCompat_DropDownUp = 0x7f120007;
    public static final int Animation_AppCompat_Tooltip = 0x7f120008;
    /**
     * These two consecutive values, 0x7f120009 and 0x7f12000a, are adjacent integers. Hex digits
     * continue past 9 through a to f before carrying, so 0x7f12000a is simply ten above the block
     * start and not a jump in the sequence.
     */
    public static final int Animation_Catalyst_LogBox = 0x7f120009;
    public static final int Animation_Catalyst_RedBox = 0x7f12000a;
    public static final int Animation_Design_BottomSheetDialog = 0x7f12000b;
    /**
     * AppTheme is 0x7f12000c, twelve above 0x7f120000, because twelve constants are declared
     * before it. AppTheme_Splash follows at 0x7f12000d; the two values differ by one only because
     * the two names are adjacent in the sort order.
     */
    public static final int AppTheme = 0x7f12000c;
    public static final int AppTheme_Splash = 0x7f12000d;
    public static final int ArticleScoreInfoRatingStyle = 0x7f12000e;
    public static final int ArticleScoreInfoTextStyle = 0x7f12000f;
    /**
     * The Base_ names run from here down to Base_Widget_MaterialComponents_TextInputLayout.
     * Together they fill exactly the values 0x7f120010 through 0x7f1200cd, which is 190 values for
     * 190 names, but not in declaration order; see Base_Translucent. A test for whether an id
     * belongs to this group must therefore cover the whole range, including 0x7f1200cd.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f120010;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f120011;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f120012;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f120013;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f120014;
    /**
     * Base_CardView (0x7f120015) comes before Base_DialogWindowTitle_AppCompat because 'C'
     * precedes 'D'. Placement depends only on the characters after Base_, not on any grouping by
     * kind of style.
     */
    public static final int Base_CardView = 0x7f120015;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f120016;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f120017;
    /**
     * Base_TextAppearance_AppCompat at 0x7f120018 opens a run of Base_TextAppearance_ names that
     * ends with Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 0x7f120047. That is 48
     * consecutive values for 48 consecutive declarations, so offsets inside this run match
     * positions exactly.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f120018;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f120019;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f12001a;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f12001b;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f12001c;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f12001d;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f12001e;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f12001f;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f120020;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f120021;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f120022;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f120023;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f120024;
    /**
     * After the shared prefix, names are compared at the first character that differs.
     * "Large_Inverse" sorts before "Light" because 'a' precedes 'i', and "Light" sorts before
     * "Medium" because 'L' precedes 'M'. That is why this Light_ entry, at 0x7f120025, sits
     * between the Large and Medium entries.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120025;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120026;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f120027;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f120028;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f120029;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f12002a;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f12002b;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f12002c;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f12002d;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f12002e;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f12002f;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f120030;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f120031;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f120032;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f120033;
    /**
     * The Base_TextAppearance_AppCompat_Widget_ names, 0x7f120034 through 0x7f120044, come after
     * Title and Tooltip because 'W' follows 'T'. Each _Inverse form sits directly after its plain
     * form, as ..._Subtitle at 0x7f120035 and ..._Subtitle_Inverse at 0x7f120036 show.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120034;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f120035;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120036;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120037;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f120038;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f120039;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f12003a;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f12003b;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f12003c;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f12003d;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f12003e;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f12003f;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f120040;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120041;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120042;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f120043;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120044;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120045;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120046;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120047;
    /**
     * Base_Theme_AppCompat at 0x7f120048 comes after every Base_TextAppearance_ name because,
     * after the shared "T", 'e' precedes 'h'. The Base_Theme_ names fill 0x7f120048 through
     * 0x7f120067 without a break.
     */
    public static final int Base_Theme_AppCompat = 0x7f120048;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f120049;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f12004a;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f12004b;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f12004c;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f12004d;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f12004e;
    public static final int Base_Theme_AppCompat_Light = 0x7f12004f;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f120050;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f120051;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f120052;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f120053;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120054;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f120055;
    /**
     * The seventeen Base_Theme_MaterialComponents_ names, 0x7f120056 through 0x7f120066, follow
     * all Base_Theme_AppCompat_ names. Within them, each _Bridge form sits directly after the name
     * it extends, for example 0x7f120056 and then 0x7f120057.
     */
    public static final int Base_Theme_MaterialComponents = 0x7f120056;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f120057;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f120058;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f120059;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f12005a;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f12005b;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f12005c;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f12005d;
    public static final int Base_Theme_MaterialComponents_Light = 0x7f12005e;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f12005f;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f120060;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120061;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f120062;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f120063;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f120064;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f120065;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f120066;
    public static final int Base_Theme_NoActionBar = 0x7f120067;
    /**
     * Base_ThemeOverlay_AppCompat (0x7f120068) comes only after all Base_Theme_ names. At the
     * position where Base_Theme_ has an underscore, Base_ThemeOverlay has 'O', and the underscore
     * is ranked first here. In plain ASCII 'O' (0x4F) would come before '_' (0x5F), so a plain
     * ASCII sort would not reproduce this order.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f120068;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f120069;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f12006a;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f12006b;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f12006c;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f12006d;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f12006e;
    /**
     * Up to and including the next declaration, every constant's value equals 0x7f120000 plus the
     * number of declarations above it. For example, this one has 106 declarations above it and
     * holds 0x7f12006a plus five, which is 0x7f12006f; the count and the value stay in step.
     */
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f12006f;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120070;
    /**
     * Base_Translucent breaks the sequence. It is declared between the holders of 0x7f120070 and
     * 0x7f120071, yet it holds 0x7f1200cd, the value just above
     * Base_Widget_MaterialComponents_TextInputLayout. Every constant declared after it, up to that
     * one, is one lower than its position suggests. Nothing may assume that adjacent declarations
     * have adjacent values.
     */
    public static final int Base_Translucent = 0x7f1200cd;
    /**
     * A worked case of the shift: Base_ThemeOverlay_MaterialComponents_Dialog_Alert and this
     * constant are two declarations apart, yet their values, 0x7f120070 and 0x7f120071, differ by
     * only one. Positions and values line up again at CalendarDatePickerDialog, where 0x7f1200ce
     * equals 0x7f120000 plus the 206 declarations above it.
     */
    public static final int Base_V14_Theme_MaterialComponents = 0x7f120071;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f120072;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f120073;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f120074;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f120075;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120076;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f120077;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f120078;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120079;
    /**
     * Version-tagged names are ordered by character, not by number. Base_V14_ comes before
     * Base_V21_, and the Base_V7_ names (0x7f120088 onward) come after Base_V28_ (0x7f120087),
     * because their first digit, '7', is compared against '2'. To find a V-numbered name, scan by
     * this rule rather than by numeric order.
     */
    public static final int Base_V21_Theme_AppCompat = 0x7f12007a;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f12007b;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f12007c;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f12007d;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f12007e;
    public static final int Base_V22_Theme_AppCompat = 0x7f12007f;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f120080;
    public static final int Base_V23_Theme_AppCompat = 0x7f120081;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f120082;
    /**
     * Base_V26_Widget_AppCompat_Toolbar (0x7f120085) sits after the Base_V26_Theme_ names because
     * 'W' follows 'T'. Within every version prefix, Theme_ names come first, then ThemeOverlay_
     * names, then Widget_ names.
     */
    public static final int Base_V26_Theme_AppCompat = 0x7f120083;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f120084;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f120085;
    public static final int Base_V28_Theme_AppCompat = 0x7f120086;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f120087;
    public static final int Base_V7_Theme_AppCompat = 0x7f120088;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f120089;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f12008a;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f12008b;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f12008c;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f12008d;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f12008e;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f12008f;
    /**
     * The Base_Widget_AppCompat_ names fill 0x7f120090 through 0x7f1200c8, which is 57 values.
     * Because of the Base_Translucent shift, each one is one less than its position count:
     * Base_Widget_AppCompat_ActionBar has 145 declarations above it but holds 0x7f120000 plus 144.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f120090;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f120091;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f120092;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f120093;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f120094;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f120095;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f120096;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f120097;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f120098;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f120099;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f12009a;
    public static final int Base_Widget_AppCompat_Button = 0x7f12009b;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f12009c;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f12009d;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f12009e;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f12009f;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1200a0;
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1200a1;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1200a2;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1200a3;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1200a4;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1200a5;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1200a6;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1200a7;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1200a8;
    public static final int Base_Widget_AppCompat_EditText = 0x7f1200a9;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1200aa;
    /**
     * The Base_Widget_AppCompat_Light_ names, 0x7f1200ab through 0x7f1200b2, sit between
     * ImageButton and ListMenuView. "Light" precedes "ListMenuView" because their third letters
     * are 'g' and 's'.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1200ab;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1200ac;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1200ad;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1200ae;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1200af;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1200b0;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1200b1;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1200b2;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1200b3;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1200b4;
    public static final int Base_Widget_AppCompat_ListView = 0x7f1200b5;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1200b6;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1200b7;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1200b8;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1200b9;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1200ba;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1200bb;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1200bc;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1200bd;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1200be;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1200bf;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f1200c0;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1200c1;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1200c2;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1200c3;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f1200c4;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1200c5;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1200c6;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1200c7;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1200c8;
    /**
     * Base_Widget_Design_TabLayout (0x7f1200c9) follows all Base_Widget_AppCompat_ names because
     * 'D' follows 'A'. It comes before the three Base_Widget_MaterialComponents_ names, and the
     * last of those, 0x7f1200cc, is the final value before the one held by Base_Translucent.
     */
    public static final int Base_Widget_Design_TabLayout = 0x7f1200c9;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7f1200ca;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1200cb;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1200cc;
    /**
     * From here to the end, position and value agree again: a constant declared n places below
     * this one holds 0x7f1200ce plus n. CardView, two places down, is 0x7f1200d0, and the last
     * constant, 432 places down, is 0x7f12027e.
     */
    public static final int CalendarDatePickerDialog = 0x7f1200ce;
    public static final int CalendarDatePickerStyle = 0x7f1200cf;
    /**
     * CardView, CardView_Dark and CardView_Light are three separate entries with consecutive
     * values. They are also unrelated to Base_CardView (0x7f120015): names that differ only by a
     * prefix are distinct fields whose values are far apart.
     */
    public static final int CardView = 0x7f1200d0;
    public static final int CardView_Dark = 0x7f1200d1;
    public static final int CardView_Light = 0x7f1200d2;
    public static final int ClockTimePickerDialog = 0x7f1200d3;
    public static final int ClockTimePickerStyle = 0x7f1200d4;
    public static final int CollapseArticleTitleTextStyle = 0x7f1200d5;
    /**
     * CommentMenuTextStyle (0x7f1200d6) precedes all the Common names because "Comme" and "Commo"
     * first differ at 'e' and 'o'. The Common names then take 0x7f1200d7 through 0x7f1200df in
     * order.
     */
    public static final int CommentMenuTextStyle = 0x7f1200d6;
    public static final int CommonActivityTitleTextStyle = 0x7f1200d7;
    public static final int CommonDialogInputTitleStyle = 0x7f1200d8;
    public static final int CommonEditStyle = 0x7f1200d9;
    public static final int CommonEditorEditStyle = 0x7f1200da;
    public static final int CommonEditorTitleStyle = 0x7f1200db;
    public static final int CommonExpandButtonStyle = 0x7f1200dc;
    public static final int CommonInfoLayoutStyle = 0x7f1200dd;
    public static final int CommonSquareTagBorderStyle = 0x7f1200de;
    public static final int CommonTagStyle = 0x7f1200df;
    public static final int CoreActivityTranslucent = 0x7f1200e0;
    /**
     * DialogAnimationFade and DialogAnimationSlide, at 0x7f1200e1 and 0x7f1200e2, are unrelated to
     * the Theme_FullScreenDialogAnimated names declared much later. Similar words in two names say
     * nothing about their values.
     */
    public static final int DialogAnimationFade = 0x7f1200e1;
    public static final int DialogAnimationSlide = 0x7f1200e2;
    public static final int DrawToolIconStyle = 0x7f1200e3;
    public static final int EditorPercentSeekbarStyle = 0x7f1200e4;
    public static final int EditorProgressTextStyle = 0x7f1200e5;
    public static final int EditorSeekbarStyle = 0x7f1200e6;
    public static final int EditorToolIconStyle = 0x7f1200e7;
    public static final int ExpandArticleTitleTextStyle = 0x7f1200e8;
    public static final int FollowBtnStyle = 0x7f1200e9;
    public static final int ForgetEditStyle = 0x7f1200ea;
    public static final int GameEditorEditStyle = 0x7f1200eb;
    public static final int GameEditorLayoutStyle = 0x7f1200ec;
    public static final int GameEditorToolBtnStyle = 0x7f1200ed;
    public static final int GameTheme = 0x7f1200ee;
    public static final int HomeSortMenuTextStyle = 0x7f1200ef;
    public static final int LoginEditStyle = 0x7f1200f0;
    public static final int MagicDialogTheme = 0x7f1200f1;
    public static final int MagicProgressTextStyle = 0x7f1200f2;
    public static final int MagicSeekbarStyle = 0x7f1200f3;
    public static final int MagicTextBtnStyle = 0x7f1200f4;
    /**
     * MagicTheme (0x7f1200f5) comes after the other Magic names because 'T' follows 'D', 'P' and
     * 'S'. The following Main and Mat names are ordered by their third letters: "Mag" before "Mai"
     * before "Mat".
     */
    public static final int MagicTheme = 0x7f1200f5;
    public static final int MainActionLayoutStyle = 0x7f1200f6;
    public static final int MainActionTextStyle = 0x7f1200f7;
    public static final int Matisse_Dracula = 0x7f1200f8;
    public static final int Matisse_Zhihu = 0x7f1200f9;
    public static final int MessageTypeTextStyle = 0x7f1200fa;
    public static final int MindFilePickerThemeButtonStyle = 0x7f1200fb;
    public static final int MindImageChooserTheme = 0x7f1200fc;
    public static final int MindNightImageChooserTheme = 0x7f1200fd;
    public static final int ModifySubjectTagTitleTextStyle = 0x7f1200fe;
    public static final int MusicBtnStyle = 0x7f1200ff;
    public static final int MyArticleBtnStyle = 0x7f120100;
    public static final int NumberPickerTextColorStyle = 0x7f120101;
    /**
     * All four Picture_ names (0x7f120102 through 0x7f120105) come before the three PictureTheme
     * names (0x7f120106 through 0x7f120108). Both groups start with "Picture", and at the next
     * character the underscore is ranked ahead of 'T'.
     */
    public static final int Picture_Theme_AlertDialog = 0x7f120102;
    public static final int Picture_Theme_Dialog = 0x7f120103;
    public static final int Picture_Theme_Dialog_AudioStyle = 0x7f120104;
    public static final int Picture_Theme_Translucent = 0x7f120105;
    public static final int PictureThemeDialogFragmentAnim = 0x7f120106;
    public static final int PictureThemeDialogWindowStyle = 0x7f120107;
    public static final int PictureThemeWindowStyle = 0x7f120108;
    /**
     * The fourteen Platform_ names fill 0x7f120109 through 0x7f120116. Platform_V21_ comes before
     * Platform_V25_, and Platform_Widget_AppCompat_Spinner is last because 'W' follows 'V'.
     */
    public static final int Platform_AppCompat = 0x7f120109;
    public static final int Platform_AppCompat_Light = 0x7f12010a;
    public static final int Platform_MaterialComponents = 0x7f12010b;
    public static final int Platform_MaterialComponents_Dialog = 0x7f12010c;
    public static final int Platform_MaterialComponents_Light = 0x7f12010d;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f12010e;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f12010f;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f120110;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f120111;
    public static final int Platform_V21_AppCompat = 0x7f120112;
    public static final int Platform_V21_AppCompat_Light = 0x7f120113;
    public static final int Platform_V25_AppCompat = 0x7f120114;
    public static final int Platform_V25_AppCompat_Light = 0x7f120115;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f120116;
    /**
     * The Popup_ pair shares its two suffixes with the Toolbar_ pair at 0x7f1201da and 0x7f1201db.
     * A shared suffix does not make the values related; each field has to be looked up by its full
     * name.
     */
    public static final int Popup_Dracula = 0x7f120117;
    public static final int Popup_Zhihu = 0x7f120118;
    /**
     * Every value in this class is a distinct compile-time constant. Any set of these fields can
     * therefore serve as case labels in a single switch without a duplicate-label compile error.
     */
    public static final int ReactBoxTheme = 0x7f120119;
    public static final int RippleStyle = 0x7f12011a;
    /**
     * The RtlOverlay_ names fill 0x7f12011b through 0x7f120129, fifteen values, and the two
     * RtlUnderlay_ names take the next two values. "RtlO" sorts before "RtlU" because 'O' precedes
     * 'U'.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f12011b;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f12011c;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f12011d;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f12011e;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f12011f;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f120120;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f120121;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f120122;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f120123;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f120124;
    /**
     * Digits are compared as characters, so Icon1 (0x7f120125) comes before Icon2 (0x7f120126).
     * That happens to match numeric order only because both are single digits.
     */
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f120125;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f120126;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f120127;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f120128;
    /**
     * SearchView_MagIcon (0x7f120129) comes after every Search_DropDown_ name because, right after
     * "Search", the underscore is ranked ahead of 'V'.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f120129;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f12012a;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f12012b;
    public static final int SearchTitleTextStyle = 0x7f12012c;
    public static final int SettingsLayoutStyle = 0x7f12012d;
    public static final int SettingsTextStyle = 0x7f12012e;
    /**
     * The date- and time-picker styles come in Dialog/Style pairs with consecutive values:
     * CalendarDatePicker at 0x7f1200ce and 0x7f1200cf, ClockTimePicker at 0x7f1200d3 and
     * 0x7f1200d4, and these SpinnerDatePicker and SpinnerTimePicker pairs. In each pair "Dialog"
     * sorts before "Style".
     */
    public static final int SpinnerDatePickerDialog = 0x7f12012f;
    public static final int SpinnerDatePickerStyle = 0x7f120130;
    public static final int SpinnerTimePickerDialog = 0x7f120131;
    public static final int SpinnerTimePickerStyle = 0x7f120132;
    public static final int StartupRecoveryTheme = 0x7f120133;
    public static final int SubjectTabLayoutTextAppearance = 0x7f120134;
    public static final int SubjectTagTextStyle = 0x7f120135;
    public static final int TUIBaseLightTheme = 0x7f120136;
    public static final int TUIBaseLivelyTheme = 0x7f120137;
    public static final int TUIBaseSeriousTheme = 0x7f120138;
    public static final int TUIBaseTheme = 0x7f120139;
    /**
     * TextAppearance_AppCompat starts the TextAppearance_ run, 0x7f12013a through 0x7f12018d,
     * which is 84 values. Its value is unrelated to Base_TextAppearance_AppCompat's 0x7f120018,
     * even though the names differ only by the Base_ prefix.
     */
    public static final int TextAppearance_AppCompat = 0x7f12013a;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f12013b;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f12013c;
    public static final int TextAppearance_AppCompat_Button = 0x7f12013d;
    public static final int TextAppearance_AppCompat_Caption = 0x7f12013e;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f12013f;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f120140;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f120141;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f120142;
    public static final int TextAppearance_AppCompat_Headline = 0x7f120143;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f120144;
    public static final int TextAppearance_AppCompat_Large = 0x7f120145;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f120146;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f120147;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f120148;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120149;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f12014a;
    public static final int TextAppearance_AppCompat_Medium = 0x7f12014b;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f12014c;
    public static final int TextAppearance_AppCompat_Menu = 0x7f12014d;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f12014e;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f12014f;
    public static final int TextAppearance_AppCompat_Small = 0x7f120150;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f120151;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f120152;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f120153;
    public static final int TextAppearance_AppCompat_Title = 0x7f120154;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f120155;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f120156;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120157;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f120158;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120159;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f12015a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f12015b;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f12015c;
    /**
     * This _Inverse entry has no counterpart among the Base_TextAppearance_ names, which list
     * ActionMode_Subtitle and ActionMode_Title only. The two lists do not mirror each other, so an
     * id in one cannot be mapped to its partner in the other by adding a fixed offset.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f12015d;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f12015e;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f12015f;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f120160;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f120161;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f120162;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f120163;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f120164;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f120165;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120166;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120167;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f120168;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120169;
    /**
     * The TextAppearance_Compat_Notification_ names (0x7f12016a through 0x7f120173) come after the
     * TextAppearance_AppCompat_ names because 'C' follows 'A'. Each _Media form comes directly
     * after its plain form, for example Info at 0x7f12016b and Info_Media at 0x7f12016c.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f12016a;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f12016b;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f12016c;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f12016d;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f12016e;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f12016f;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f120170;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f120171;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f120172;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f120173;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f120174;
    public static final int TextAppearance_Design_Counter = 0x7f120175;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f120176;
    public static final int TextAppearance_Design_Error = 0x7f120177;
    public static final int TextAppearance_Design_HelperText = 0x7f120178;
    public static final int TextAppearance_Design_Hint = 0x7f120179;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f12017a;
    public static final int TextAppearance_Design_Tab = 0x7f12017b;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f12017c;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f12017d;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f12017e;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f12017f;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f120180;
    /**
     * Headline1 through Headline6 hold 0x7f120181 through 0x7f120186. Their character order
     * matches numeric order only because each number is a single digit; a two-digit number
     * starting with 1 would sort between Headline1 and Headline2.
     */
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f120181;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f120182;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f120183;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f120184;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f120185;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f120186;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f120187;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f120188;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f120189;
    public static final int TextAppearance_MaterialComponents_Tab = 0x7f12018a;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f12018b;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f12018c;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f12018d;
    /**
     * Theme on its own is 0x7f12018e, directly before Theme_AppCompat at 0x7f12018f, because a
     * name that is a prefix of another sorts first. It is a separate field from AppTheme and from
     * every other name that contains "Theme".
     */
    public static final int Theme = 0x7f12018e;
    public static final int Theme_AppCompat = 0x7f12018f;
    public static final int Theme_AppCompat_CompactMenu = 0x7f120190;
    /**
     * The seven Theme_AppCompat_DayNight_ names, 0x7f120191 through 0x7f120197, come after
     * CompactMenu because 'D' follows 'C'. They come before Theme_AppCompat_Dialog because "Da"
     * precedes "Di".
     */
    public static final int Theme_AppCompat_DayNight = 0x7f120191;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f120192;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f120193;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f120194;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f120195;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f120196;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f120197;
    public static final int Theme_AppCompat_Dialog = 0x7f120198;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f120199;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f12019a;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f12019b;
    public static final int Theme_AppCompat_Light = 0x7f12019c;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f12019d;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f12019e;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f12019f;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1201a0;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1201a1;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f1201a2;
    public static final int Theme_AppCompat_NoActionBar = 0x7f1201a3;
    public static final int Theme_Catalyst = 0x7f1201a4;
    public static final int Theme_Catalyst_LogBox = 0x7f1201a5;
    public static final int Theme_Catalyst_RedBox = 0x7f1201a6;
    public static final int Theme_Design = 0x7f1201a7;
    public static final int Theme_Design_BottomSheetDialog = 0x7f1201a8;
    public static final int Theme_Design_Light = 0x7f1201a9;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f1201aa;
    public static final int Theme_Design_Light_NoActionBar = 0x7f1201ab;
    public static final int Theme_Design_NoActionBar = 0x7f1201ac;
    /**
     * Theme_FullScreenDialog is a prefix of the two Animated names that follow it, so it sorts
     * first at 0x7f1201ad. AnimatedFade and AnimatedSlide then take 0x7f1201ae and 0x7f1201af.
     */
    public static final int Theme_FullScreenDialog = 0x7f1201ad;
    public static final int Theme_FullScreenDialogAnimatedFade = 0x7f1201ae;
    public static final int Theme_FullScreenDialogAnimatedSlide = 0x7f1201af;
    /**
     * The Theme_MaterialComponents_ names fill 0x7f1201b0 through 0x7f1201c4, which is 21 values.
     * Each _Bridge form again sits directly after the name it extends.
     */
    public static final int Theme_MaterialComponents = 0x7f1201b0;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1201b1;
    public static final int Theme_MaterialComponents_Bridge = 0x7f1201b2;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7f1201b3;
    public static final int Theme_MaterialComponents_Dialog = 0x7f1201b4;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1201b5;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1201b6;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1201b7;
    public static final int Theme_MaterialComponents_Light = 0x7f1201b8;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1201b9;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1201ba;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1201bb;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1201bc;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1201bd;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1201be;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1201bf;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1201c0;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1201c1;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1201c2;
    public static final int Theme_MaterialComponents_NoActionBar = 0x7f1201c3;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1201c4;
    /**
     * These two names are the last Theme_ entries and end at 0x7f1201c6. The Theme_ names,
     * starting with Theme itself at 0x7f12018e, fill 57 consecutive values.
     */
    public static final int Theme_ReactNative_AppCompat_Light = 0x7f1201c5;
    public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 0x7f1201c6;
    /**
     * The nineteen ThemeOverlay_ names fill 0x7f1201c7 through 0x7f1201d9. Within the
     * TextInputEditText_ names, FilledBox comes before OutlinedBox, and each _Dense form follows
     * its plain form.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f1201c7;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1201c8;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f1201c9;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1201ca;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1201cb;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1201cc;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f1201cd;
    public static final int ThemeOverlay_MaterialComponents = 0x7f1201ce;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1201cf;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1201d0;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1201d1;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1201d2;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1201d3;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1201d4;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1201d5;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1201d6;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1201d7;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1201d8;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1201d9;
    public static final int Toolbar_Dracula = 0x7f1201da;
    public static final int Toolbar_Zhihu = 0x7f1201db;
    public static final int TrendsToolBtnStyle = 0x7f1201dc;
    /**
     * The thirteen Trpg names hold 0x7f1201dd through 0x7f1201e9. TrendsToolBtnStyle, just above,
     * precedes them because "Tre" sorts before "Trp".
     */
    public static final int TrpgCombatRoundEditStyle = 0x7f1201dd;
    public static final int TrpgFilterTagStyle = 0x7f1201de;
    public static final int TrpgQuickChatInputBtnStyle = 0x7f1201df;
    public static final int TrpgRoleAttrContainerStyle = 0x7f1201e0;
    public static final int TrpgRoleAttrDataTextStyle = 0x7f1201e1;
    public static final int TrpgRoleCardMsgAttrStyle = 0x7f1201e2;
    public static final int TrpgRoleCardMsgDescStyle = 0x7f1201e3;
    public static final int TrpgRoleCardMsgNameStyle = 0x7f1201e4;
    public static final int TrpgRoleCardMsgOccupationStyle = 0x7f1201e5;
    public static final int TrpgRoleContainerStyle = 0x7f1201e6;
    public static final int TrpgRoleDataTextStyle = 0x7f1201e7;
    public static final int TrpgRoleTitleTextStyle = 0x7f1201e8;
    public static final int TrpgRoomMiddleCardStyle = 0x7f1201e9;
    public static final int UserInfoContainerStyle = 0x7f1201ea;
    public static final int UserInfoDataTextStyle = 0x7f1201eb;
    public static final int UserInfoTitleTextStyle = 0x7f1201ec;
    /**
     * The Widget_AppCompat_ names fill 0x7f1201ed through 0x7f120234, 72 values, against 57
     * Base_Widget_AppCompat_ names. The gap between partner names therefore varies: for ActionBar
     * it is 0x7f1201ed minus 0x7f120090, which is 0x15d, but for Toolbar it is 0x7f120233 minus
     * 0x7f1200c7, which is 0x16c.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f1201ed;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1201ee;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1201ef;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1201f0;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1201f1;
    public static final int Widget_AppCompat_ActionButton = 0x7f1201f2;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1201f3;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1201f4;
    public static final int Widget_AppCompat_ActionMode = 0x7f1201f5;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f1201f6;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1201f7;
    public static final int Widget_AppCompat_Button = 0x7f1201f8;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f1201f9;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1201fa;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1201fb;
    public static final int Widget_AppCompat_Button_Colored = 0x7f1201fc;
    public static final int Widget_AppCompat_Button_Small = 0x7f1201fd;
    public static final int Widget_AppCompat_ButtonBar = 0x7f1201fe;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1201ff;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f120200;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f120201;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f120202;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f120203;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f120204;
    public static final int Widget_AppCompat_EditText = 0x7f120205;
    public static final int Widget_AppCompat_ImageButton = 0x7f120206;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f120207;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f120208;
    /**
     * Light_ActionBar_Solid_Inverse (0x7f120209) sits directly after Light_ActionBar_Solid
     * (0x7f120208). This list has several _Inverse forms that the Base_Widget_AppCompat_Light_
     * list lacks, one more reason the two lists cannot be aligned by position.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f120209;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f12020a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f12020b;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f12020c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f12020d;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f12020e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f12020f;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f120210;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f120211;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f120212;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f120213;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f120214;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f120215;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f120216;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f120217;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f120218;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f120219;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f12021a;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f12021b;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f12021c;
    public static final int Widget_AppCompat_ListMenuView = 0x7f12021d;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f12021e;
    public static final int Widget_AppCompat_ListView = 0x7f12021f;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f120220;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f120221;
    public static final int Widget_AppCompat_PopupMenu = 0x7f120222;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f120223;
    public static final int Widget_AppCompat_PopupWindow = 0x7f120224;
    public static final int Widget_AppCompat_ProgressBar = 0x7f120225;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f120226;
    public static final int Widget_AppCompat_RatingBar = 0x7f120227;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f120228;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f120229;
    public static final int Widget_AppCompat_SearchView = 0x7f12022a;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f12022b;
    public static final int Widget_AppCompat_SeekBar = 0x7f12022c;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f12022d;
    public static final int Widget_AppCompat_Spinner = 0x7f12022e;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f12022f;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f120230;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f120231;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f120232;
    public static final int Widget_AppCompat_Toolbar = 0x7f120233;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f120234;
    /**
     * The two Widget_Compat_ names (0x7f120235 and 0x7f120236) follow every Widget_AppCompat_ name
     * because 'C' follows 'A'. The ten Widget_Design_ names then take 0x7f120237 through
     * 0x7f120240.
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7f120235;
    public static final int Widget_Compat_NotificationActionText = 0x7f120236;
    public static final int Widget_Design_AppBarLayout = 0x7f120237;
    public static final int Widget_Design_BottomNavigationView = 0x7f120238;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f120239;
    public static final int Widget_Design_CollapsingToolbar = 0x7f12023a;
    public static final int Widget_Design_FloatingActionButton = 0x7f12023b;
    public static final int Widget_Design_NavigationView = 0x7f12023c;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f12023d;
    public static final int Widget_Design_Snackbar = 0x7f12023e;
    public static final int Widget_Design_TabLayout = 0x7f12023f;
    public static final int Widget_Design_TextInputLayout = 0x7f120240;
    /**
     * The Widget_MaterialComponents_ names fill 0x7f120241 through 0x7f120264, which is 36 values.
     * Button_TextButton_Dialog_Icon (0x7f12024c) comes before Button_TextButton_Icon (0x7f12024d)
     * because "Dialog" sorts before "Icon".
     */
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f120241;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f120242;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f120243;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f120244;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f120245;
    public static final int Widget_MaterialComponents_Button = 0x7f120246;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7f120247;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f120248;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f120249;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f12024a;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f12024b;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f12024c;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f12024d;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f12024e;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f12024f;
    public static final int Widget_MaterialComponents_CardView = 0x7f120250;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7f120251;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f120252;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f120253;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f120254;
    /**
     * ChipGroup (0x7f120255) comes after all four Chip_ names because, right after "Chip", the
     * underscore is ranked ahead of 'G'.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f120255;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f120256;
    public static final int Widget_MaterialComponents_NavigationView = 0x7f120257;
    public static final int Widget_MaterialComponents_Snackbar = 0x7f120258;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f120259;
    public static final int Widget_MaterialComponents_TabLayout = 0x7f12025a;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f12025b;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f12025c;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f12025d;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f12025e;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f12025f;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f120260;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f120261;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f120262;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f120263;
    public static final int Widget_MaterialComponents_Toolbar = 0x7f120264;
    /**
     * The four Widget_MaterialRatingBar_ names (0x7f120265 through 0x7f120268) follow the
     * MaterialComponents_ names because "MaterialC" sorts before "MaterialR". Indicator_Small
     * comes before Small because 'I' precedes 'S'.
     */
    public static final int Widget_MaterialRatingBar_RatingBar = 0x7f120265;
    public static final int Widget_MaterialRatingBar_RatingBar_Indicator = 0x7f120266;
    public static final int Widget_MaterialRatingBar_RatingBar_Indicator_Small = 0x7f120267;
    public static final int Widget_MaterialRatingBar_RatingBar_Small = 0x7f120268;
    public static final int Widget_Support_CoordinatorLayout = 0x7f120269;
    public static final int WorksInfoCardStyle = 0x7f12026a;
    public static final int WorksInfoContentLayoutStyle = 0x7f12026b;
    public static final int WorksInfoContentTextStyle = 0x7f12026c;
    public static final int WorksInfoModuleTitleStyle = 0x7f12026d;
    /**
     * WorksInfoOrigiIconStyle (0x7f12026e) comes before WorksInfoOriginContentTextStyle. After the
     * shared "Origi", the two names continue with 'I' and 'n', and uppercase letters are ranked
     * ahead of lowercase ones.
     */
    public static final int WorksInfoOrigiIconStyle = 0x7f12026e;
    public static final int WorksInfoOriginContentTextStyle = 0x7f12026f;
    public static final int WorksInfoOriginLayoutStyle = 0x7f120270;
    public static final int WorksInfoOriginTitleTextStyle = 0x7f120271;
    /**
     * The names that begin with a lowercase letter start here at 0x7f120272. Every uppercase
     * letter ranks ahead of every lowercase one, so actionActivity follows the last W name instead
     * of sitting among the A names.
     */
    public static final int actionActivity = 0x7f120272;
    /**
     * android_native (0x7f120273) is a prefix of android_native_small and android_native_theme, so
     * it comes first. The other two follow at 0x7f120274 and 0x7f120275 because 's' precedes 't'.
     */
    public static final int android_native = 0x7f120273;
    public static final int android_native_small = 0x7f120274;
    public static final int android_native_theme = 0x7f120275;
    /**
     * notification_info and notification_title are distinct from
     * TextAppearance_Compat_Notification_Info and _Title (0x7f12016b and 0x7f120172). Java
     * identifiers are case-sensitive, so fields whose names differ in case or prefix are always
     * separate fields.
     */
    public static final int notification_info = 0x7f120276;
    public static final int notification_title = 0x7f120277;
    public static final int redboxButton = 0x7f120278;
    public static final int ucrop_ImageViewWidgetIcon = 0x7f120279;
    public static final int ucrop_TextViewCropAspectRatio = 0x7f12027a;
    public static final int ucrop_TextViewWidget = 0x7f12027b;
    public static final int ucrop_TextViewWidgetText = 0x7f12027c;
    public static final int ucrop_WrapperIconState = 0x7f12027d;
    /**
     * The last constant holds 0x7f12027e. Its offset, 0x27e, is 638, one less than the 639
     * constants declared, which confirms that the block from 0x7f120000 has no gaps and no
     * repeats. Every value is below 0x7fffffff, so each is a positive int, and no field here is 0
     * or negative.
     */
    public static final int ucrop_WrapperRotateButton = 0x7f12027e;

    /**
     * The empty private constructor stops any other class from creating an instance, since the
     * class holds only static data. Because it is declared explicitly, Java supplies no default
     * public constructor, and nothing inside the class calls it either.
     */
    private R$style() {}
}
