/*
 * Gives 1008 names to fixed int values in a class that cannot be instantiated, for other code to
 * read wherever an int ID is taken; there are no methods, no changing state and no call order. The
 * values rise by exactly one per declaration, from 0x7f070006 to 0x7f0703f5, so no two names share
 * a value. Every field is static final with a literal initializer, which makes it a compile-time
 * constant. The Java compiler copies such constants into each class that reads them, so a changed
 * value reaches only code recompiled against this class. For the same reason any of these names
 * can serve as a switch case label, and because the values are all distinct, any mix of them can
 * sit in one switch without a duplicate-label error.
 */
package com.telvedex.mindlib;

/**
 * Holds the drawable resource IDs.
 */
public final class R$drawable {
  /**
   * As the only constructor, and private, it stops any other class from creating an instance. With
   * final on the class, that leaves the static fields as the whole usable surface, read as
   * R$drawable.name without an object.
   */
  private R$drawable() {
  }

  /**
   * Opens a run of 39 names, 0x7f070006 through 0x7f07002c. Their endings recur in the same order
   * on the node_modules_ names that start at 0x7f070328, and each twin there sits exactly 0x322
   * (802) higher: 0x7f070006 + 0x322 = 0x7f070328. The two spellings therefore never hold equal
   * values, so code that compares an ID against one of them does not match the other.
   */
  public static final int ____androidsource_node_modules_reactnativepaper_src_assets_backchevron =
      0x7f070006;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_assets_icons_check =
      0x7f070007;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_assets_icons_checksmall =
      0x7f070008;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_assets_icons_minussmall =
      0x7f070009;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_assets_icons_plussmall =
      0x7f07000a;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_assets_icons_search =
      0x7f07000b;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_assets_icons_x =
      0x7f07000c;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_assets_images_gradient =
      0x7f07000d;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_chipsinput_assets_xsmall =
      0x7f07000e;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_colorswatch_assets_transparentswatch_transparentswatch =
      0x7f07000f;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_fader_gradientbottom =
      0x7f070010;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_fader_gradientleft =
      0x7f070011;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_fader_gradientright =
      0x7f070012;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_fader_gradienttop =
      0x7f070013;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_floatingbutton_gradient =
      0x7f070014;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_hint_assets_hinttipmiddle =
      0x7f070015;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_hint_assets_hinttipside =
      0x7f070016;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_overlay_assets_gradientoverlayhigh =
      0x7f070017;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_overlay_assets_gradientoverlaylow =
      0x7f070018;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_overlay_assets_gradientoverlaymedium =
      0x7f070019;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_picker_assets_dropdown =
      0x7f07001a;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_scrollbar_assets_gradientoverlay =
      0x7f07001b;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_stackaggregator_assets_arrowdown =
      0x7f07001c;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_stepper_assets_minusoutline =
      0x7f07001d;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_stepper_assets_minusoutlinesmall =
      0x7f07001e;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_stepper_assets_plusoutline =
      0x7f07001f;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_stepper_assets_plusoutlinesmall =
      0x7f070020;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_wizard_assets_checkmarksmall =
      0x7f070021;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_components_wizard_assets_exclamationsmall =
      0x7f070022;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_incubator_calendar_assets_arrowback =
      0x7f070023;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_incubator_calendar_assets_arrownext =
      0x7f070024;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_incubator_calendar_assets_up =
      0x7f070025;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_incubator_toast_assets_checkmarkflat =
      0x7f070026;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_incubator_toast_assets_exclamationfill =
      0x7f070027;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_incubator_toast_assets_info =
      0x7f070028;

  public static final int ____androidsource_node_modules_reactnativeuilib_src_incubator_toast_assets_redcloud =
      0x7f070029;

  public static final int ____androidsource_node_modules_reactnativewheelcolorpicker_assets_graphics_ui_blackgradient =
      0x7f07002a;

  public static final int ____androidsource_node_modules_reactnativewheelcolorpicker_assets_graphics_ui_blackgradientrotated =
      0x7f07002b;

  public static final int ____androidsource_node_modules_reactnativewheelcolorpicker_assets_graphics_ui_colorwheel =
      0x7f07002c;

  /**
   * Starts 84 names sharing the abc_ prefix, one unbroken block from 0x7f07002d to 0x7f070080. A
   * bounds test from abc_ab_share_pack_mtrl_alpha to abc_vector_test therefore takes in exactly
   * these names and no other constant in the class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07002d;

  public static final int abc_action_bar_item_background_material = 0x7f07002e;

  public static final int abc_btn_borderless_material = 0x7f07002f;

  public static final int abc_btn_check_material = 0x7f070030;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070031;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070032;

  public static final int abc_btn_colored_material = 0x7f070033;

  public static final int abc_btn_default_mtrl_shape = 0x7f070034;

  public static final int abc_btn_radio_material = 0x7f070035;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070036;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070037;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070038;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070039;

  public static final int abc_cab_background_internal_bg = 0x7f07003a;

  public static final int abc_cab_background_top_material = 0x7f07003b;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07003c;

  public static final int abc_control_background_material = 0x7f07003d;

  public static final int abc_dialog_material_background = 0x7f07003e;

  public static final int abc_edit_text_material = 0x7f07003f;

  public static final int abc_ic_ab_back_material = 0x7f070040;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070041;

  public static final int abc_ic_clear_material = 0x7f070042;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070043;

  public static final int abc_ic_go_search_api_material = 0x7f070044;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070045;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070046;

  public static final int abc_ic_menu_overflow_material = 0x7f070047;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070048;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070049;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07004a;

  public static final int abc_ic_search_api_material = 0x7f07004b;

  public static final int abc_ic_star_black_16dp = 0x7f07004c;

  public static final int abc_ic_star_black_36dp = 0x7f07004d;

  public static final int abc_ic_star_black_48dp = 0x7f07004e;

  public static final int abc_ic_star_half_black_16dp = 0x7f07004f;

  public static final int abc_ic_star_half_black_36dp = 0x7f070050;

  public static final int abc_ic_star_half_black_48dp = 0x7f070051;

  public static final int abc_ic_voice_search_api_material = 0x7f070052;

  public static final int abc_item_background_holo_dark = 0x7f070053;

  public static final int abc_item_background_holo_light = 0x7f070054;

  public static final int abc_list_divider_material = 0x7f070055;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070056;

  public static final int abc_list_focused_holo = 0x7f070057;

  public static final int abc_list_longpressed_holo = 0x7f070058;

  public static final int abc_list_pressed_holo_dark = 0x7f070059;

  public static final int abc_list_pressed_holo_light = 0x7f07005a;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07005b;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f07005c;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f07005d;

  public static final int abc_list_selector_disabled_holo_light = 0x7f07005e;

  public static final int abc_list_selector_holo_dark = 0x7f07005f;

  public static final int abc_list_selector_holo_light = 0x7f070060;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070061;

  public static final int abc_popup_background_mtrl_mult = 0x7f070062;

  public static final int abc_ratingbar_indicator_material = 0x7f070063;

  public static final int abc_ratingbar_material = 0x7f070064;

  public static final int abc_ratingbar_small_material = 0x7f070065;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070066;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070067;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070068;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070069;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07006a;

  public static final int abc_seekbar_thumb_material = 0x7f07006b;

  public static final int abc_seekbar_tick_mark_material = 0x7f07006c;

  public static final int abc_seekbar_track_material = 0x7f07006d;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f07006e;

  public static final int abc_spinner_textfield_background_material = 0x7f07006f;

  public static final int abc_switch_thumb_material = 0x7f070070;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070071;

  public static final int abc_tab_indicator_material = 0x7f070072;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070073;

  public static final int abc_text_cursor_material = 0x7f070074;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070075;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070076;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070077;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070078;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070079;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f07007a;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07007b;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f07007c;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07007d;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07007e;

  public static final int abc_textfield_search_material = 0x7f07007f;

  public static final int abc_vector_test = 0x7f070080;

  /**
   * The 13 action_ names fill 0x7f070081 through 0x7f07008d with no other name between them, since
   * all_subject_tag_bg follows at 0x7f07008e.
   */
  public static final int action_aligh_center = 0x7f070081;

  public static final int action_aligh_justify = 0x7f070082;

  public static final int action_aligh_left = 0x7f070083;

  public static final int action_aligh_right = 0x7f070084;

  public static final int action_bold = 0x7f070085;

  public static final int action_italic = 0x7f070086;

  public static final int action_quote = 0x7f070087;

  public static final int action_redo = 0x7f070088;

  public static final int action_strikethrough = 0x7f070089;

  public static final int action_subscript = 0x7f07008a;

  public static final int action_superscript = 0x7f07008b;

  public static final int action_underlined = 0x7f07008c;

  public static final int action_undo = 0x7f07008d;

  public static final int all_subject_tag_bg = 0x7f07008e;

  /**
   * This name and the next hold 0x7f07008f and 0x7f070090, while the shorter
   * ic_account_circle_gray and ic_action_notifications_none further down hold 0x7f07025d and
   * 0x7f070267. A shared ending does not make two values equal, so each spelling stays its own ID:
   * 0x25d - 0x8f = 462 apart for the first pair.
   */
  public static final int android_app_src_main_res_drawablexxxhdpi_ic_account_circle_gray =
      0x7f07008f;

  public static final int android_app_src_main_res_drawablexxxhdpi_ic_action_notifications_none =
      0x7f070090;

  /**
   * Begins 325 names with the app_resource_drawable_ prefix, covering 0x7f070091 through
   * 0x7f0701d5 without a gap (0x1d5 - 0x91 + 1 = 325). Every constant in that span carries the
   * prefix.
   */
  public static final int app_resource_drawable_bg_subject_default_black = 0x7f070091;

  public static final int app_resource_drawable_bg_subject_default_v2 = 0x7f070092;

  public static final int app_resource_drawable_bg_subject_ds_black = 0x7f070093;

  public static final int app_resource_drawable_bg_subject_jk_black = 0x7f070094;

  public static final int app_resource_drawable_bg_subject_kh_black = 0x7f070095;

  public static final int app_resource_drawable_bg_subject_mh_black = 0x7f070096;

  public static final int app_resource_drawable_bg_subject_qh_black = 0x7f070097;

  public static final int app_resource_drawable_bg_subject_qt_black = 0x7f070098;

  public static final int app_resource_drawable_bg_subject_xh_black = 0x7f070099;

  public static final int app_resource_drawable_bg_subject_xs_black = 0x7f07009a;

  public static final int app_resource_drawable_bg_user_profile_default = 0x7f07009b;

  public static final int app_resource_drawable_ic_add_article = 0x7f07009c;

  public static final int app_resource_drawable_ic_add_drawing = 0x7f07009d;

  public static final int app_resource_drawable_ic_add_trends = 0x7f07009e;

  /**
   * Holds 0x7f07009f, while ic_heat_gray further down holds 0x7f0702ca. The two names end alike
   * but hold different numbers, so they are not interchangeable in any comparison.
   */
  public static final int app_resource_drawable_ic_heat_gray = 0x7f07009f;

  /**
   * Starts the 307 app_resource_drawable_icon_ names, 0x7f0700a0 through 0x7f0701d2. This is the
   * largest run with one shared prefix; within it the values follow the order in which the names
   * are declared.
   */
  public static final int app_resource_drawable_icon_ic_account = 0x7f0700a0;

  public static final int app_resource_drawable_icon_ic_account_binding = 0x7f0700a1;

  public static final int app_resource_drawable_icon_ic_action_score = 0x7f0700a2;

  public static final int app_resource_drawable_icon_ic_action_sort = 0x7f0700a3;

  public static final int app_resource_drawable_icon_ic_add = 0x7f0700a4;

  public static final int app_resource_drawable_icon_ic_add_circle = 0x7f0700a5;

  public static final int app_resource_drawable_icon_ic_add_in_btn = 0x7f0700a6;

  public static final int app_resource_drawable_icon_ic_add_inviter_header = 0x7f0700a7;

  public static final int app_resource_drawable_icon_ic_add_sticker = 0x7f0700a8;

  public static final int app_resource_drawable_icon_ic_ai = 0x7f0700a9;

  public static final int app_resource_drawable_icon_ic_alert_circle_outline = 0x7f0700aa;

  public static final int app_resource_drawable_icon_ic_answer_right = 0x7f0700ab;

  public static final int app_resource_drawable_icon_ic_answer_wrong = 0x7f0700ac;

  public static final int app_resource_drawable_icon_ic_app_logo = 0x7f0700ad;

  public static final int app_resource_drawable_icon_ic_app_name = 0x7f0700ae;

  public static final int app_resource_drawable_icon_ic_appeal = 0x7f0700af;

  public static final int app_resource_drawable_icon_ic_arrow_down_block = 0x7f0700b0;

  public static final int app_resource_drawable_icon_ic_arrow_right = 0x7f0700b1;

  public static final int app_resource_drawable_icon_ic_arrow_right_block = 0x7f0700b2;

  public static final int app_resource_drawable_icon_ic_arrow_up_block = 0x7f0700b3;

  public static final int app_resource_drawable_icon_ic_block = 0x7f0700b4;

  public static final int app_resource_drawable_icon_ic_calendar_range = 0x7f0700b5;

  public static final int app_resource_drawable_icon_ic_camera = 0x7f0700b6;

  public static final int app_resource_drawable_icon_ic_cancel_pinned = 0x7f0700b7;

  public static final int app_resource_drawable_icon_ic_check_update = 0x7f0700b8;

  public static final int app_resource_drawable_icon_ic_clear_cache = 0x7f0700b9;

  public static final int app_resource_drawable_icon_ic_clear_circle = 0x7f0700ba;

  public static final int app_resource_drawable_icon_ic_coin = 0x7f0700bb;

  public static final int app_resource_drawable_icon_ic_collect = 0x7f0700bc;

  public static final int app_resource_drawable_icon_ic_collect_highlight = 0x7f0700bd;

  public static final int app_resource_drawable_icon_ic_collection = 0x7f0700be;

  public static final int app_resource_drawable_icon_ic_collection_arrow_left = 0x7f0700bf;

  public static final int app_resource_drawable_icon_ic_collection_arrow_right = 0x7f0700c0;

  public static final int app_resource_drawable_icon_ic_collection_catalog = 0x7f0700c1;

  public static final int app_resource_drawable_icon_ic_collection_comic = 0x7f0700c2;

  public static final int app_resource_drawable_icon_ic_collection_default = 0x7f0700c3;

  public static final int app_resource_drawable_icon_ic_collection_novel = 0x7f0700c4;

  public static final int app_resource_drawable_icon_ic_collection_view_detail = 0x7f0700c5;

  public static final int app_resource_drawable_icon_ic_collection_view_thumbnail = 0x7f0700c6;

  public static final int app_resource_drawable_icon_ic_collection_view_title = 0x7f0700c7;

  public static final int app_resource_drawable_icon_ic_collection_view_waterfall = 0x7f0700c8;

  public static final int app_resource_drawable_icon_ic_comment = 0x7f0700c9;

  public static final int app_resource_drawable_icon_ic_common_arrow_right_block = 0x7f0700ca;

  public static final int app_resource_drawable_icon_ic_content_manage = 0x7f0700cb;

  public static final int app_resource_drawable_icon_ic_content_sort = 0x7f0700cc;

  public static final int app_resource_drawable_icon_ic_copy = 0x7f0700cd;

  public static final int app_resource_drawable_icon_ic_copyright = 0x7f0700ce;

  public static final int app_resource_drawable_icon_ic_cpob_window_action_btn = 0x7f0700cf;

  public static final int app_resource_drawable_icon_ic_cpob_window_bg = 0x7f0700d0;

  public static final int app_resource_drawable_icon_ic_cpob_window_btn_bg = 0x7f0700d1;

  public static final int app_resource_drawable_icon_ic_cpob_window_header = 0x7f0700d2;

  public static final int app_resource_drawable_icon_ic_cpob_window_input_bg = 0x7f0700d3;

  public static final int app_resource_drawable_icon_ic_cpob_window_result_bg = 0x7f0700d4;

  public static final int app_resource_drawable_icon_ic_created_by_others = 0x7f0700d5;

  public static final int app_resource_drawable_icon_ic_creation_support = 0x7f0700d6;

  public static final int app_resource_drawable_icon_ic_delete = 0x7f0700d7;

  public static final int app_resource_drawable_icon_ic_description = 0x7f0700d8;

  public static final int app_resource_drawable_icon_ic_dice = 0x7f0700d9;

  public static final int app_resource_drawable_icon_ic_dots_h_offset_right = 0x7f0700da;

  public static final int app_resource_drawable_icon_ic_draft = 0x7f0700db;

  public static final int app_resource_drawable_icon_ic_edit = 0x7f0700dc;

  public static final int app_resource_drawable_icon_ic_edit_align_center = 0x7f0700dd;

  public static final int app_resource_drawable_icon_ic_edit_align_justify = 0x7f0700de;

  public static final int app_resource_drawable_icon_ic_edit_align_left = 0x7f0700df;

  public static final int app_resource_drawable_icon_ic_edit_align_right = 0x7f0700e0;

  public static final int app_resource_drawable_icon_ic_edit_blockquote = 0x7f0700e1;

  public static final int app_resource_drawable_icon_ic_edit_card = 0x7f0700e2;

  public static final int app_resource_drawable_icon_ic_edit_color_block = 0x7f0700e3;

  public static final int app_resource_drawable_icon_ic_edit_details = 0x7f0700e4;

  public static final int app_resource_drawable_icon_ic_edit_divider = 0x7f0700e5;

  public static final int app_resource_drawable_icon_ic_edit_image_corner = 0x7f0700e6;

  public static final int app_resource_drawable_icon_ic_edit_indent = 0x7f0700e7;

  public static final int app_resource_drawable_icon_ic_edit_note_block = 0x7f0700e8;

  public static final int app_resource_drawable_icon_ic_edit_order_list = 0x7f0700e9;

  public static final int app_resource_drawable_icon_ic_edit_outdent = 0x7f0700ea;

  public static final int app_resource_drawable_icon_ic_edit_quick_end_insert_line = 0x7f0700eb;

  public static final int app_resource_drawable_icon_ic_edit_quick_insert_indent = 0x7f0700ec;

  public static final int app_resource_drawable_icon_ic_edit_quick_keep_empty_line = 0x7f0700ed;

  public static final int app_resource_drawable_icon_ic_edit_quick_remove_empty_line = 0x7f0700ee;

  public static final int app_resource_drawable_icon_ic_edit_quick_remove_indent = 0x7f0700ef;

  public static final int app_resource_drawable_icon_ic_edit_search_next = 0x7f0700f0;

  public static final int app_resource_drawable_icon_ic_edit_search_previous = 0x7f0700f1;

  public static final int app_resource_drawable_icon_ic_edit_style_bold = 0x7f0700f2;

  public static final int app_resource_drawable_icon_ic_edit_style_code = 0x7f0700f3;

  public static final int app_resource_drawable_icon_ic_edit_style_cover = 0x7f0700f4;

  public static final int app_resource_drawable_icon_ic_edit_style_italic = 0x7f0700f5;

  public static final int app_resource_drawable_icon_ic_edit_style_strike = 0x7f0700f6;

  public static final int app_resource_drawable_icon_ic_edit_style_subscript = 0x7f0700f7;

  public static final int app_resource_drawable_icon_ic_edit_style_supscript = 0x7f0700f8;

  public static final int app_resource_drawable_icon_ic_edit_style_underline = 0x7f0700f9;

  public static final int app_resource_drawable_icon_ic_edit_tablayout = 0x7f0700fa;

  public static final int app_resource_drawable_icon_ic_edit_tool_align = 0x7f0700fb;

  public static final int app_resource_drawable_icon_ic_edit_tool_arrow_down = 0x7f0700fc;

  public static final int app_resource_drawable_icon_ic_edit_tool_bg_color = 0x7f0700fd;

  public static final int app_resource_drawable_icon_ic_edit_tool_dice = 0x7f0700fe;

  public static final int app_resource_drawable_icon_ic_edit_tool_extend = 0x7f0700ff;

  public static final int app_resource_drawable_icon_ic_edit_tool_font_color = 0x7f070100;

  public static final int app_resource_drawable_icon_ic_edit_tool_font_size = 0x7f070101;

  public static final int app_resource_drawable_icon_ic_edit_tool_image = 0x7f070102;

  public static final int app_resource_drawable_icon_ic_edit_tool_link = 0x7f070103;

  public static final int app_resource_drawable_icon_ic_edit_tool_redo = 0x7f070104;

  public static final int app_resource_drawable_icon_ic_edit_tool_style = 0x7f070105;

  public static final int app_resource_drawable_icon_ic_edit_tool_table = 0x7f070106;

  public static final int app_resource_drawable_icon_ic_edit_tool_undo = 0x7f070107;

  public static final int app_resource_drawable_icon_ic_edit_tool_wrap = 0x7f070108;

  public static final int app_resource_drawable_icon_ic_edit_unorder_list = 0x7f070109;

  public static final int app_resource_drawable_icon_ic_exchange_code = 0x7f07010a;

  public static final int app_resource_drawable_icon_ic_expand = 0x7f07010b;

  public static final int app_resource_drawable_icon_ic_export_pdf = 0x7f07010c;

  public static final int app_resource_drawable_icon_ic_feedback = 0x7f07010d;

  public static final int app_resource_drawable_icon_ic_gain_medal = 0x7f07010e;

  public static final int app_resource_drawable_icon_ic_hide = 0x7f07010f;

  public static final int app_resource_drawable_icon_ic_history = 0x7f070110;

  public static final int app_resource_drawable_icon_ic_home_action_article = 0x7f070111;

  public static final int app_resource_drawable_icon_ic_home_action_cancel = 0x7f070112;

  public static final int app_resource_drawable_icon_ic_home_action_drawing = 0x7f070113;

  public static final int app_resource_drawable_icon_ic_home_action_trends = 0x7f070114;

  public static final int app_resource_drawable_icon_ic_id = 0x7f070115;

  public static final int app_resource_drawable_icon_ic_illu_coin = 0x7f070116;

  public static final int app_resource_drawable_icon_ic_illu_coins_page_avatar = 0x7f070117;

  public static final int app_resource_drawable_icon_ic_im = 0x7f070118;

  public static final int app_resource_drawable_icon_ic_im_reply = 0x7f070119;

  public static final int app_resource_drawable_icon_ic_image = 0x7f07011a;

  public static final int app_resource_drawable_icon_ic_image_bubble = 0x7f07011b;

  public static final int app_resource_drawable_icon_ic_image_outline = 0x7f07011c;

  public static final int app_resource_drawable_icon_ic_interaction_story = 0x7f07011d;

  public static final int app_resource_drawable_icon_ic_invite_friend_bg = 0x7f07011e;

  public static final int app_resource_drawable_icon_ic_launcher_round = 0x7f07011f;

  /**
   * The nine level names hold 0x7f070120 through 0x7f070128 in step with their digit, so for these
   * values level_n equals level_1 plus n minus 1. For example, level_5 is 0x7f070120 + 4 =
   * 0x7f070124.
   */
  public static final int app_resource_drawable_icon_ic_level_1 = 0x7f070120;

  public static final int app_resource_drawable_icon_ic_level_2 = 0x7f070121;

  public static final int app_resource_drawable_icon_ic_level_3 = 0x7f070122;

  public static final int app_resource_drawable_icon_ic_level_4 = 0x7f070123;

  public static final int app_resource_drawable_icon_ic_level_5 = 0x7f070124;

  public static final int app_resource_drawable_icon_ic_level_6 = 0x7f070125;

  public static final int app_resource_drawable_icon_ic_level_7 = 0x7f070126;

  public static final int app_resource_drawable_icon_ic_level_8 = 0x7f070127;

  public static final int app_resource_drawable_icon_ic_level_9 = 0x7f070128;

  public static final int app_resource_drawable_icon_ic_link = 0x7f070129;

  public static final int app_resource_drawable_icon_ic_lock = 0x7f07012a;

  public static final int app_resource_drawable_icon_ic_manage_center = 0x7f07012b;

  public static final int app_resource_drawable_icon_ic_me_activity = 0x7f07012c;

  public static final int app_resource_drawable_icon_ic_me_article = 0x7f07012d;

  public static final int app_resource_drawable_icon_ic_me_collection = 0x7f07012e;

  public static final int app_resource_drawable_icon_ic_me_draft = 0x7f07012f;

  public static final int app_resource_drawable_icon_ic_me_edit = 0x7f070130;

  public static final int app_resource_drawable_icon_ic_me_favorites = 0x7f070131;

  public static final int app_resource_drawable_icon_ic_me_history = 0x7f070132;

  public static final int app_resource_drawable_icon_ic_me_image = 0x7f070133;

  public static final int app_resource_drawable_icon_ic_me_medal = 0x7f070134;

  public static final int app_resource_drawable_icon_ic_me_task = 0x7f070135;

  public static final int app_resource_drawable_icon_ic_me_tool = 0x7f070136;

  public static final int app_resource_drawable_icon_ic_me_trends = 0x7f070137;

  public static final int app_resource_drawable_icon_ic_me_use_guide = 0x7f070138;

  public static final int app_resource_drawable_icon_ic_medal = 0x7f070139;

  public static final int app_resource_drawable_icon_ic_message_read_all = 0x7f07013a;

  public static final int app_resource_drawable_icon_ic_minus = 0x7f07013b;

  public static final int app_resource_drawable_icon_ic_money = 0x7f07013c;

  public static final int app_resource_drawable_icon_ic_more_offset_right = 0x7f07013d;

  public static final int app_resource_drawable_icon_ic_multi_edit = 0x7f07013e;

  public static final int app_resource_drawable_icon_ic_my_tag_header = 0x7f07013f;

  public static final int app_resource_drawable_icon_ic_newest = 0x7f070140;

  public static final int app_resource_drawable_icon_ic_notification = 0x7f070141;

  public static final int app_resource_drawable_icon_ic_official_auth = 0x7f070142;

  public static final int app_resource_drawable_icon_ic_order = 0x7f070143;

  public static final int app_resource_drawable_icon_ic_page_back = 0x7f070144;

  public static final int app_resource_drawable_icon_ic_page_more = 0x7f070145;

  public static final int app_resource_drawable_icon_ic_page_search_right = 0x7f070146;

  public static final int app_resource_drawable_icon_ic_page_skip = 0x7f070147;

  public static final int app_resource_drawable_icon_ic_page_sort_right = 0x7f070148;

  public static final int app_resource_drawable_icon_ic_page_sub_left = 0x7f070149;

  public static final int app_resource_drawable_icon_ic_paragraph_comment = 0x7f07014a;

  public static final int app_resource_drawable_icon_ic_pencil = 0x7f07014b;

  public static final int app_resource_drawable_icon_ic_permission = 0x7f07014c;

  public static final int app_resource_drawable_icon_ic_plus = 0x7f07014d;

  public static final int app_resource_drawable_icon_ic_preview = 0x7f07014e;

  public static final int app_resource_drawable_icon_ic_push_to_other = 0x7f07014f;

  public static final int app_resource_drawable_icon_ic_qrcode = 0x7f070150;

  public static final int app_resource_drawable_icon_ic_question = 0x7f070151;

  public static final int app_resource_drawable_icon_ic_quick_tool = 0x7f070152;

  public static final int app_resource_drawable_icon_ic_quote_left = 0x7f070153;

  public static final int app_resource_drawable_icon_ic_random_read = 0x7f070154;

  public static final int app_resource_drawable_icon_ic_reward = 0x7f070155;

  public static final int app_resource_drawable_icon_ic_reward_dialog_arrow_right = 0x7f070156;

  public static final int app_resource_drawable_icon_ic_reward_highlight = 0x7f070157;

  public static final int app_resource_drawable_icon_ic_save = 0x7f070158;

  public static final int app_resource_drawable_icon_ic_scan = 0x7f070159;

  public static final int app_resource_drawable_icon_ic_score_logo = 0x7f07015a;

  public static final int app_resource_drawable_icon_ic_score_star_empty = 0x7f07015b;

  public static final int app_resource_drawable_icon_ic_score_star_fill = 0x7f07015c;

  public static final int app_resource_drawable_icon_ic_score_star_half = 0x7f07015d;

  public static final int app_resource_drawable_icon_ic_screenshot = 0x7f07015e;

  public static final int app_resource_drawable_icon_ic_search = 0x7f07015f;

  public static final int app_resource_drawable_icon_ic_set_pinned = 0x7f070160;

  public static final int app_resource_drawable_icon_ic_setting = 0x7f070161;

  public static final int app_resource_drawable_icon_ic_setting_header_ambient = 0x7f070162;

  public static final int app_resource_drawable_icon_ic_setting_others = 0x7f070163;

  public static final int app_resource_drawable_icon_ic_setting_theme_dark = 0x7f070164;

  public static final int app_resource_drawable_icon_ic_share = 0x7f070165;

  public static final int app_resource_drawable_icon_ic_share_to_chat = 0x7f070166;

  public static final int app_resource_drawable_icon_ic_shield = 0x7f070167;

  public static final int app_resource_drawable_icon_ic_shield_manage = 0x7f070168;

  public static final int app_resource_drawable_icon_ic_sort_asc = 0x7f070169;

  public static final int app_resource_drawable_icon_ic_sort_desc = 0x7f07016a;

  public static final int app_resource_drawable_icon_ic_star = 0x7f07016b;

  public static final int app_resource_drawable_icon_ic_star_fill = 0x7f07016c;

  public static final int app_resource_drawable_icon_ic_starfield_spark = 0x7f07016d;

  public static final int app_resource_drawable_icon_ic_status_default = 0x7f07016e;

  public static final int app_resource_drawable_icon_ic_status_error = 0x7f07016f;

  /**
   * Holds 0x7f070170. The similarly ending ic_status_layout_empty and ic_state_layout_empty below
   * hold 0x7f070304 and 0x7f070302, and all three are distinct numbers, so no one of them passes
   * an equality check meant for another.
   */
  public static final int app_resource_drawable_icon_ic_status_layout_empty = 0x7f070170;

  public static final int app_resource_drawable_icon_ic_status_layout_error = 0x7f070171;

  public static final int app_resource_drawable_icon_ic_status_layout_no_network = 0x7f070172;

  public static final int app_resource_drawable_icon_ic_status_layout_not_login = 0x7f070173;

  public static final int app_resource_drawable_icon_ic_status_loading = 0x7f070174;

  public static final int app_resource_drawable_icon_ic_status_succeed = 0x7f070175;

  public static final int app_resource_drawable_icon_ic_status_warning = 0x7f070176;

  public static final int app_resource_drawable_icon_ic_subject = 0x7f070177;

  public static final int app_resource_drawable_icon_ic_subject_content_manage = 0x7f070178;

  public static final int app_resource_drawable_icon_ic_subject_edit = 0x7f070179;

  public static final int app_resource_drawable_icon_ic_subject_manage = 0x7f07017a;

  public static final int app_resource_drawable_icon_ic_subject_manager = 0x7f07017b;

  public static final int app_resource_drawable_icon_ic_subject_operate = 0x7f07017c;

  public static final int app_resource_drawable_icon_ic_subject_operate_banner = 0x7f07017d;

  public static final int app_resource_drawable_icon_ic_subject_operate_bg = 0x7f07017e;

  public static final int app_resource_drawable_icon_ic_subject_operate_role = 0x7f07017f;

  public static final int app_resource_drawable_icon_ic_subject_operate_series = 0x7f070180;

  public static final int app_resource_drawable_icon_ic_subject_owner = 0x7f070181;

  public static final int app_resource_drawable_icon_ic_subject_sub_owner = 0x7f070182;

  public static final int app_resource_drawable_icon_ic_subject_user_manage = 0x7f070183;

  public static final int app_resource_drawable_icon_ic_subscribe_bold = 0x7f070184;

  public static final int app_resource_drawable_icon_ic_sync_to_trends = 0x7f070185;

  public static final int app_resource_drawable_icon_ic_tag = 0x7f070186;

  public static final int app_resource_drawable_icon_ic_tag_auth = 0x7f070187;

  public static final int app_resource_drawable_icon_ic_tag_bg_level_1 = 0x7f070188;

  public static final int app_resource_drawable_icon_ic_tag_bg_level_2 = 0x7f070189;

  public static final int app_resource_drawable_icon_ic_tag_bg_level_3 = 0x7f07018a;

  public static final int app_resource_drawable_icon_ic_tag_center_header = 0x7f07018b;

  public static final int app_resource_drawable_icon_ic_tag_editor = 0x7f07018c;

  public static final int app_resource_drawable_icon_ic_tag_kind_activity = 0x7f07018d;

  public static final int app_resource_drawable_icon_ic_tag_kind_character = 0x7f07018e;

  public static final int app_resource_drawable_icon_ic_tag_kind_content_type = 0x7f07018f;

  public static final int app_resource_drawable_icon_ic_tag_kind_plot = 0x7f070190;

  public static final int app_resource_drawable_icon_ic_tag_kind_style = 0x7f070191;

  public static final int app_resource_drawable_icon_ic_tag_kind_worldview = 0x7f070192;

  public static final int app_resource_drawable_icon_ic_tag_manager = 0x7f070193;

  public static final int app_resource_drawable_icon_ic_tag_official = 0x7f070194;

  public static final int app_resource_drawable_icon_ic_task_center_bg_coin = 0x7f070195;

  public static final int app_resource_drawable_icon_ic_task_center_bg_devotion = 0x7f070196;

  public static final int app_resource_drawable_icon_ic_task_center_bg_header = 0x7f070197;

  /**
   * The four task_center_bg_level names hold 0x7f070198 through 0x7f07019b, so bg_level_n equals
   * 0x7f070197 + n. For example, bg_level_3 is 0x7f07019a.
   */
  public static final int app_resource_drawable_icon_ic_task_center_bg_level_1 = 0x7f070198;

  public static final int app_resource_drawable_icon_ic_task_center_bg_level_2 = 0x7f070199;

  public static final int app_resource_drawable_icon_ic_task_center_bg_level_3 = 0x7f07019a;

  public static final int app_resource_drawable_icon_ic_task_center_bg_level_4 = 0x7f07019b;

  /**
   * The nine task_center_level names hold 0x7f07019c through 0x7f0701a4, so level_n equals
   * 0x7f07019b + n. For example, level_9 is 0x7f07019b + 9 = 0x7f0701a4.
   */
  public static final int app_resource_drawable_icon_ic_task_center_level_1 = 0x7f07019c;

  public static final int app_resource_drawable_icon_ic_task_center_level_2 = 0x7f07019d;

  public static final int app_resource_drawable_icon_ic_task_center_level_3 = 0x7f07019e;

  public static final int app_resource_drawable_icon_ic_task_center_level_4 = 0x7f07019f;

  public static final int app_resource_drawable_icon_ic_task_center_level_5 = 0x7f0701a0;

  public static final int app_resource_drawable_icon_ic_task_center_level_6 = 0x7f0701a1;

  public static final int app_resource_drawable_icon_ic_task_center_level_7 = 0x7f0701a2;

  public static final int app_resource_drawable_icon_ic_task_center_level_8 = 0x7f0701a3;

  public static final int app_resource_drawable_icon_ic_task_center_level_9 = 0x7f0701a4;

  public static final int app_resource_drawable_icon_ic_task_center_mask_arrow_down = 0x7f0701a5;

  /**
   * The nine task_center_tag_level names hold 0x7f0701a6 through 0x7f0701ae. Because
   * mask_arrow_down alone sits between the two level runs at 0x7f0701a5, tag_level_n is
   * task_center_level_n plus 10: level_1 0x7f07019c + 10 = 0x7f0701a6.
   */
  public static final int app_resource_drawable_icon_ic_task_center_tag_level_1 = 0x7f0701a6;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_2 = 0x7f0701a7;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_3 = 0x7f0701a8;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_4 = 0x7f0701a9;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_5 = 0x7f0701aa;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_6 = 0x7f0701ab;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_7 = 0x7f0701ac;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_8 = 0x7f0701ad;

  public static final int app_resource_drawable_icon_ic_task_center_tag_level_9 = 0x7f0701ae;

  public static final int app_resource_drawable_icon_ic_template = 0x7f0701af;

  public static final int app_resource_drawable_icon_ic_theme_black = 0x7f0701b0;

  public static final int app_resource_drawable_icon_ic_theme_default = 0x7f0701b1;

  public static final int app_resource_drawable_icon_ic_thumbs_up = 0x7f0701b2;

  public static final int app_resource_drawable_icon_ic_thumbs_up_highlight = 0x7f0701b3;

  public static final int app_resource_drawable_icon_ic_tool_box_add = 0x7f0701b4;

  public static final int app_resource_drawable_icon_ic_tool_compress = 0x7f0701b5;

  public static final int app_resource_drawable_icon_ic_topic = 0x7f0701b6;

  public static final int app_resource_drawable_icon_ic_trends = 0x7f0701b7;

  public static final int app_resource_drawable_icon_ic_trends_lottery = 0x7f0701b8;

  public static final int app_resource_drawable_icon_ic_trends_vote = 0x7f0701b9;

  public static final int app_resource_drawable_icon_ic_unsubscribe = 0x7f0701ba;

  /**
   * The four user_init_data_bg names hold 0x7f0701bb through 0x7f0701be, one apart in digit order,
   * so bg_4 minus bg_1 is 3.
   */
  public static final int app_resource_drawable_icon_ic_user_init_data_bg_1 = 0x7f0701bb;

  public static final int app_resource_drawable_icon_ic_user_init_data_bg_2 = 0x7f0701bc;

  public static final int app_resource_drawable_icon_ic_user_init_data_bg_3 = 0x7f0701bd;

  public static final int app_resource_drawable_icon_ic_user_init_data_bg_4 = 0x7f0701be;

  public static final int app_resource_drawable_icon_ic_user_manage = 0x7f0701bf;

  public static final int app_resource_drawable_icon_ic_user_medal_header = 0x7f0701c0;

  public static final int app_resource_drawable_icon_ic_visibility_type_fans_only = 0x7f0701c1;

  public static final int app_resource_drawable_icon_ic_visibility_type_mutual_follow = 0x7f0701c2;

  public static final int app_resource_drawable_icon_ic_visibility_type_private = 0x7f0701c3;

  public static final int app_resource_drawable_icon_ic_visibility_type_public = 0x7f0701c4;

  public static final int app_resource_drawable_icon_ic_works_count_collect = 0x7f0701c5;

  public static final int app_resource_drawable_icon_ic_works_count_comment = 0x7f0701c6;

  public static final int app_resource_drawable_icon_ic_works_count_like = 0x7f0701c7;

  public static final int app_resource_drawable_icon_ic_works_count_read = 0x7f0701c8;

  public static final int app_resource_drawable_icon_ic_works_count_reward = 0x7f0701c9;

  public static final int app_resource_drawable_icon_ic_works_manage = 0x7f0701ca;

  public static final int app_resource_drawable_icon_ic_works_status_default = 0x7f0701cb;

  public static final int app_resource_drawable_icon_ic_works_status_shield = 0x7f0701cc;

  public static final int app_resource_drawable_icon_ic_works_status_warning = 0x7f0701cd;

  public static final int app_resource_drawable_icon_ic_works_type = 0x7f0701ce;

  public static final int app_resource_drawable_icon_ic_works_type_adaption = 0x7f0701cf;

  public static final int app_resource_drawable_icon_ic_works_type_origin = 0x7f0701d0;

  public static final int app_resource_drawable_icon_ic_works_type_reprint = 0x7f0701d1;

  public static final int app_resource_drawable_icon_ic_works_type_translate = 0x7f0701d2;

  public static final int app_resource_drawable_im_message_sending = 0x7f0701d3;

  public static final int app_resource_drawable_im_revoke_message = 0x7f0701d4;

  public static final int app_resource_drawable_texture_header_grain = 0x7f0701d5;

  public static final int app_splash_bottom_stub = 0x7f0701d6;

  public static final int article_subject_tag = 0x7f0701d7;

  public static final int attention = 0x7f0701d8;

  public static final int avd_hide_password = 0x7f0701d9;

  public static final int avd_show_password = 0x7f0701da;

  /**
   * Starts 68 names with the bg_ prefix, 0x7f0701db through 0x7f07021e. No other name falls
   * between the first and last bg_ entry, so a bounds test on those two values covers exactly this
   * group.
   */
  public static final int bg_account_header_tag = 0x7f0701db;

  public static final int bg_add_action_dialog = 0x7f0701dc;

  public static final int bg_badge = 0x7f0701dd;

  public static final int bg_chat_input_quick_btn = 0x7f0701de;

  public static final int bg_common_corner_blue = 0x7f0701df;

  public static final int bg_common_corner_green = 0x7f0701e0;

  public static final int bg_common_corner_orange = 0x7f0701e1;

  public static final int bg_common_corner_red = 0x7f0701e2;

  public static final int bg_common_dialog_corner = 0x7f0701e3;

  public static final int bg_common_grad_blue = 0x7f0701e4;

  public static final int bg_common_grad_pink = 0x7f0701e5;

  public static final int bg_control_seekbar_btn = 0x7f0701e6;

  public static final int bg_cursor = 0x7f0701e7;

  public static final int bg_cursor_trpg_combat_round = 0x7f0701e8;

  public static final int bg_dialog_common_corner_white = 0x7f0701e9;

  public static final int bg_dialog_draw_shape = 0x7f0701ea;

  public static final int bg_dialog_recommend = 0x7f0701eb;

  public static final int bg_dialog_rn_qrcode_share = 0x7f0701ec;

  public static final int bg_dialog_trpg_combat_round = 0x7f0701ed;

  public static final int bg_dialog_trpg_pdf_copy = 0x7f0701ee;

  public static final int bg_dialog_trpg_room_share = 0x7f0701ef;

  public static final int bg_dialog_trpg_switch_npc = 0x7f0701f0;

  public static final int bg_draw_tool_redo = 0x7f0701f1;

  public static final int bg_draw_tool_redo_night = 0x7f0701f2;

  public static final int bg_draw_tool_undo = 0x7f0701f3;

  public static final int bg_draw_tool_undo_night = 0x7f0701f4;

  public static final int bg_game_editor = 0x7f0701f5;

  public static final int bg_im_new_message_bubble = 0x7f0701f6;

  public static final int bg_indicator_shadow = 0x7f0701f7;

  public static final int bg_line_divider = 0x7f0701f8;

  public static final int bg_listitem_trpg_roleskill = 0x7f0701f9;

  public static final int bg_magic_btn = 0x7f0701fa;

  public static final int bg_magic_dialog = 0x7f0701fb;

  public static final int bg_magic_dialog_btn = 0x7f0701fc;

  public static final int bg_main_action_tag = 0x7f0701fd;

  public static final int bg_message_action_tag = 0x7f0701fe;

  public static final int bg_mindim_event_message = 0x7f0701ff;

  public static final int bg_night_line_divider = 0x7f070200;

  public static final int bg_outline_gray = 0x7f070201;

  public static final int bg_outline_main_color = 0x7f070202;

  public static final int bg_quote_text = 0x7f070203;

  public static final int bg_score_invalid = 0x7f070204;

  public static final int bg_selected_text = 0x7f070205;

  public static final int bg_subject_select = 0x7f070206;

  public static final int bg_tag_subject = 0x7f070207;

  public static final int bg_trends_relate_work = 0x7f070208;

  public static final int bg_trpg_attr_view_edit = 0x7f070209;

  public static final int bg_trpg_combat_round_edit = 0x7f07020a;

  public static final int bg_trpg_im_receive_text_bubble = 0x7f07020b;

  public static final int bg_trpg_im_send_text_bubble = 0x7f07020c;

  public static final int bg_trpg_item_image = 0x7f07020d;

  public static final int bg_trpg_module_page_indicator = 0x7f07020e;

  public static final int bg_trpg_question_result = 0x7f07020f;

  public static final int bg_trpg_role_container = 0x7f070210;

  public static final int bg_trpg_role_edit = 0x7f070211;

  public static final int bg_trpg_room_quick_attr = 0x7f070212;

  public static final int bg_trpg_room_quick_baseinfo = 0x7f070213;

  public static final int bg_trpg_room_role_hp = 0x7f070214;

  public static final int bg_trpg_room_role_mp = 0x7f070215;

  public static final int bg_trpg_room_role_san = 0x7f070216;

  public static final int bg_trpg_room_skill = 0x7f070217;

  public static final int bg_trpg_room_status = 0x7f070218;

  public static final int bg_trpg_room_type = 0x7f070219;

  public static final int bg_trpgim_scene_message = 0x7f07021a;

  public static final int bg_unread_msg_red = 0x7f07021b;

  public static final int bg_wdiget_home_sort = 0x7f07021c;

  public static final int bg_wdiget_tab_tag = 0x7f07021d;

  public static final int bg_worksinfo_text = 0x7f07021e;

  public static final int bottomsheet_camera = 0x7f07021f;

  public static final int bottomsheet_collections = 0x7f070220;

  /**
   * The 26 btn_ names hold 0x7f070221 through 0x7f07023a. The four button_ names that follow take
   * 0x7f07023b through 0x7f07023e, just outside that span, so a range over btn_ values does not
   * include them.
   */
  public static final int btn_action_layer_blue = 0x7f070221;

  public static final int btn_choose_series_bg = 0x7f070222;

  public static final int btn_choose_subject_bg = 0x7f070223;

  public static final int btn_common_action = 0x7f070224;

  public static final int btn_common_action_blue = 0x7f070225;

  public static final int btn_common_action_outlined = 0x7f070226;

  public static final int btn_common_action_red = 0x7f070227;

  public static final int btn_common_browse_bg = 0x7f070228;

  public static final int btn_delete_article_bg = 0x7f070229;

  public static final int btn_edit_article_bg = 0x7f07022a;

  public static final int btn_follow_bg = 0x7f07022b;

  public static final int btn_follow_textcolor = 0x7f07022c;

  public static final int btn_forget_bg = 0x7f07022d;

  public static final int btn_game_detail_play = 0x7f07022e;

  public static final int btn_game_detail_src_code = 0x7f07022f;

  public static final int btn_game_more = 0x7f070230;

  public static final int btn_game_play_action = 0x7f070231;

  public static final int btn_game_source = 0x7f070232;

  public static final int btn_login_bg = 0x7f070233;

  public static final int btn_music_bg_play = 0x7f070234;

  public static final int btn_music_bg_red = 0x7f070235;

  public static final int btn_register_bg = 0x7f070236;

  public static final int btn_smscode_textcolor = 0x7f070237;

  public static final int btn_task_action = 0x7f070238;

  public static final int btn_trpg_attr_history = 0x7f070239;

  public static final int btn_trpg_bg = 0x7f07023a;

  public static final int button_login = 0x7f07023b;

  public static final int button_login_pressed = 0x7f07023c;

  public static final int button_register = 0x7f07023d;

  public static final int button_register_pressed = 0x7f07023e;

  public static final int comment_btn_textcolor = 0x7f07023f;

  public static final int common_radius_tag_bg = 0x7f070240;

  public static final int common_square_border_tag_bg = 0x7f070241;

  public static final int complted = 0x7f070242;

  public static final int core_list_divider = 0x7f070243;

  public static final int core_permission_dialog_bg = 0x7f070244;

  public static final int custom_color_view_bg = 0x7f070245;

  public static final int default_icon = 0x7f070246;

  /**
   * The six design_ names hold 0x7f070247 through 0x7f07024c, one apart in declaration order.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070247;

  public static final int design_fab_background = 0x7f070248;

  public static final int design_ic_visibility = 0x7f070249;

  public static final int design_ic_visibility_off = 0x7f07024a;

  public static final int design_password_eye = 0x7f07024b;

  public static final int design_snackbar_background = 0x7f07024c;

  public static final int divider_gray_userinfo = 0x7f07024d;

  public static final int divider_settings = 0x7f07024e;

  public static final int edit_add_comment = 0x7f07024f;

  public static final int edit_comment = 0x7f070250;

  public static final int edit_comment_border = 0x7f070251;

  public static final int edit_editor_action = 0x7f070252;

  public static final int editor_seekbar_progress_drawable = 0x7f070253;

  public static final int fcm_private_icon = 0x7f070254;

  public static final int forget_code_background = 0x7f070255;

  public static final int forget_code_disabled = 0x7f070256;

  public static final int forget_code_normal = 0x7f070257;

  public static final int forget_edit_normal = 0x7f070258;

  public static final int forget_smscode_textcolor = 0x7f070259;

  public static final int game_detail_src_btn_textcolor = 0x7f07025a;

  public static final int home_hot_tag_bg = 0x7f07025b;

  public static final int hot_red = 0x7f07025c;

  /**
   * Starts 194 names with the ic_ prefix, 0x7f07025d through 0x7f07031e (0x31e - 0x25d + 1 = 194).
   * Several of them share endings with longer app_resource_drawable_ names, yet hold separate
   * values.
   */
  public static final int ic_account_circle_gray = 0x7f07025d;

  public static final int ic_action_anke = 0x7f07025e;

  public static final int ic_action_cloud_download = 0x7f07025f;

  public static final int ic_action_cloud_upload = 0x7f070260;

  public static final int ic_action_format_strikethrough_24dp = 0x7f070261;

  public static final int ic_action_help_outline = 0x7f070262;

  public static final int ic_action_info = 0x7f070263;

  public static final int ic_action_lock = 0x7f070264;

  public static final int ic_action_more_vert = 0x7f070265;

  public static final int ic_action_more_white_24dp = 0x7f070266;

  public static final int ic_action_notifications_none = 0x7f070267;

  public static final int ic_action_photo = 0x7f070268;

  public static final int ic_action_refresh = 0x7f070269;

  public static final int ic_action_search = 0x7f07026a;

  public static final int ic_action_settings = 0x7f07026b;

  public static final int ic_action_share_white = 0x7f07026c;

  public static final int ic_add = 0x7f07026d;

  public static final int ic_add_article = 0x7f07026e;

  public static final int ic_add_collection = 0x7f07026f;

  public static final int ic_add_draw = 0x7f070270;

  public static final int ic_add_rpg = 0x7f070271;

  public static final int ic_add_sticker_black_18dp = 0x7f070272;

  public static final int ic_add_subject = 0x7f070273;

  public static final int ic_add_trends = 0x7f070274;

  public static final int ic_arrow_drop_down_white_24dp = 0x7f070275;

  public static final int ic_arrow_right_28dp = 0x7f070276;

  public static final int ic_back = 0x7f070277;

  public static final int ic_bell_blue_24dp = 0x7f070278;

  public static final int ic_catalog_gray = 0x7f070279;

  public static final int ic_center_focus_weak = 0x7f07027a;

  public static final int ic_check_circle_24dp = 0x7f07027b;

  public static final int ic_check_white_18dp = 0x7f07027c;

  public static final int ic_clear = 0x7f07027d;

  public static final int ic_clear_all = 0x7f07027e;

  public static final int ic_close = 0x7f07027f;

  public static final int ic_cloud = 0x7f070280;

  public static final int ic_code_gray_24dp = 0x7f070281;

  public static final int ic_collapse_holo_light = 0x7f070282;

  public static final int ic_collapse_large_holo_light = 0x7f070283;

  public static final int ic_collapse_picture = 0x7f070284;

  public static final int ic_collapse_small_holo_light = 0x7f070285;

  public static final int ic_combat_round = 0x7f070286;

  public static final int ic_comment = 0x7f070287;

  public static final int ic_comment_grad = 0x7f070288;

  public static final int ic_comment_gray_24dp = 0x7f070289;

  public static final int ic_copy_gray = 0x7f07028a;

  public static final int ic_delete_circle_gray_24dp = 0x7f07028b;

  public static final int ic_delete_white = 0x7f07028c;

  public static final int ic_dice_d20 = 0x7f07028d;

  public static final int ic_dice_gray = 0x7f07028e;

  public static final int ic_done = 0x7f07028f;

  public static final int ic_draft_yellow_24dp = 0x7f070290;

  public static final int ic_draw_color_borad = 0x7f070291;

  public static final int ic_draw_eraser = 0x7f070292;

  public static final int ic_draw_layer = 0x7f070293;

  public static final int ic_draw_redo = 0x7f070294;

  public static final int ic_draw_redo_black = 0x7f070295;

  public static final int ic_draw_shape = 0x7f070296;

  public static final int ic_draw_undo = 0x7f070297;

  public static final int ic_draw_undo_black = 0x7f070298;

  public static final int ic_edit = 0x7f070299;

  public static final int ic_edit_green = 0x7f07029a;

  public static final int ic_email_black_24dp = 0x7f07029b;

  public static final int ic_empty_70dp = 0x7f07029c;

  public static final int ic_empty_dracula = 0x7f07029d;

  public static final int ic_empty_zhihu = 0x7f07029e;

  public static final int ic_expand_holo_light = 0x7f07029f;

  public static final int ic_expand_large_holo_light = 0x7f0702a0;

  public static final int ic_expand_small_holo_light = 0x7f0702a1;

  public static final int ic_extension = 0x7f0702a2;

  public static final int ic_fans_grand = 0x7f0702a3;

  public static final int ic_favorite = 0x7f0702a4;

  public static final int ic_feedback = 0x7f0702a5;

  public static final int ic_filter_white_24dp = 0x7f0702a6;

  public static final int ic_flash_white = 0x7f0702a7;

  public static final int ic_flower_pink_24dp = 0x7f0702a8;

  public static final int ic_follow_blue_24dp = 0x7f0702a9;

  public static final int ic_format_align_center_green_24dp = 0x7f0702aa;

  public static final int ic_format_align_center_white_24dp = 0x7f0702ab;

  public static final int ic_format_align_justify = 0x7f0702ac;

  public static final int ic_format_align_justify_green = 0x7f0702ad;

  public static final int ic_format_align_left_green_24dp = 0x7f0702ae;

  public static final int ic_format_align_left_white_24dp = 0x7f0702af;

  public static final int ic_format_align_right_green_24dp = 0x7f0702b0;

  public static final int ic_format_align_right_white_24dp = 0x7f0702b1;

  public static final int ic_format_bold_action_24dp = 0x7f0702b2;

  public static final int ic_format_bold_white_24dp = 0x7f0702b3;

  public static final int ic_format_indent_white_24dp = 0x7f0702b4;

  public static final int ic_format_italic_action_24dp = 0x7f0702b5;

  public static final int ic_format_italic_white_24dp = 0x7f0702b6;

  public static final int ic_format_link_white_24dp = 0x7f0702b7;

  public static final int ic_format_list_bulleted_white_24dp = 0x7f0702b8;

  public static final int ic_format_list_numbered_white_24dp = 0x7f0702b9;

  public static final int ic_format_queto_action_24dp = 0x7f0702ba;

  public static final int ic_format_quote_white_24dp = 0x7f0702bb;

  public static final int ic_format_size_white_24dp = 0x7f0702bc;

  public static final int ic_format_strikethrough_action_24dp = 0x7f0702bd;

  public static final int ic_format_subscript_green_24dp = 0x7f0702be;

  public static final int ic_format_subscript_white_24dp = 0x7f0702bf;

  public static final int ic_format_superscript_green_24dp = 0x7f0702c0;

  public static final int ic_format_superscript_white_24dp = 0x7f0702c1;

  public static final int ic_format_template_white_24dp = 0x7f0702c2;

  public static final int ic_format_text_color_white_24dp = 0x7f0702c3;

  public static final int ic_format_underlined_action_24dp = 0x7f0702c4;

  public static final int ic_format_underlined_white_24dp = 0x7f0702c5;

  public static final int ic_gif = 0x7f0702c6;

  public static final int ic_group = 0x7f0702c7;

  public static final int ic_heart_off = 0x7f0702c8;

  public static final int ic_heart_on = 0x7f0702c9;

  public static final int ic_heat_gray = 0x7f0702ca;

  public static final int ic_help_gray_24dp = 0x7f0702cb;

  public static final int ic_history = 0x7f0702cc;

  public static final int ic_history_orange_24dp = 0x7f0702cd;

  public static final int ic_honor_red_24dp = 0x7f0702ce;

  public static final int ic_image_white_24dp = 0x7f0702cf;

  public static final int ic_launcher = 0x7f0702d0;

  public static final int ic_launcher_logo = 0x7f0702d1;

  public static final int ic_like_circle = 0x7f0702d2;

  public static final int ic_like_grand = 0x7f0702d3;

  public static final int ic_lock_black_24dp = 0x7f0702d4;

  public static final int ic_lock_gray_24dp = 0x7f0702d5;

  public static final int ic_love_red_24dp = 0x7f0702d6;

  public static final int ic_magic_green_24dp = 0x7f0702d7;

  public static final int ic_menu = 0x7f0702d8;

  public static final int ic_menu_picture = 0x7f0702d9;

  public static final int ic_menu_role = 0x7f0702da;

  public static final int ic_menu_trpg_text_border = 0x7f0702db;

  public static final int ic_message_white = 0x7f0702dc;

  public static final int ic_mind_now = 0x7f0702dd;

  public static final int ic_mode_comment = 0x7f0702de;

  public static final int ic_more_flow_gray_24dp = 0x7f0702df;

  public static final int ic_mtrl_chip_checked_black = 0x7f0702e0;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0702e1;

  public static final int ic_mtrl_chip_close_circle = 0x7f0702e2;

  public static final int ic_network_error_70dp = 0x7f0702e3;

  public static final int ic_next_gray = 0x7f0702e4;

  public static final int ic_notification_grand = 0x7f0702e5;

  public static final int ic_offline_space = 0x7f0702e6;

  public static final int ic_phone_gray_24dp = 0x7f0702e7;

  public static final int ic_photo_camera_white_24dp = 0x7f0702e8;

  public static final int ic_photo_white = 0x7f0702e9;

  public static final int ic_play_circle_outline_white_48dp = 0x7f0702ea;

  public static final int ic_preview_radio_off = 0x7f0702eb;

  public static final int ic_preview_radio_on = 0x7f0702ec;

  public static final int ic_previous_gray = 0x7f0702ed;

  public static final int ic_random_read = 0x7f0702ee;

  public static final int ic_recent_browse_blue = 0x7f0702ef;

  public static final int ic_redo_green_24dp = 0x7f0702f0;

  public static final int ic_redo_white_24dp = 0x7f0702f1;

  public static final int ic_reply_black_18dp = 0x7f0702f2;

  public static final int ic_reward_blue_24dp = 0x7f0702f3;

  public static final int ic_reward_gray_24dp = 0x7f0702f4;

  public static final int ic_role_card_gray = 0x7f0702f5;

  public static final int ic_save_alt_black_18dp = 0x7f0702f6;

  public static final int ic_score_yellow_24dp = 0x7f0702f7;

  public static final int ic_scroll_more_right = 0x7f0702f8;

  public static final int ic_search_gray = 0x7f0702f9;

  public static final int ic_select_image = 0x7f0702fa;

  public static final int ic_setting = 0x7f0702fb;

  public static final int ic_setting_gray_24dp = 0x7f0702fc;

  public static final int ic_share_black_18dp = 0x7f0702fd;

  public static final int ic_share_yellow_24dp = 0x7f0702fe;

  public static final int ic_splash_mind_white_64dp = 0x7f0702ff;

  public static final int ic_star_blue_24dp = 0x7f070300;

  public static final int ic_star_gray_24dp = 0x7f070301;

  public static final int ic_state_layout_empty = 0x7f070302;

  public static final int ic_state_layout_error = 0x7f070303;

  public static final int ic_status_layout_empty = 0x7f070304;

  public static final int ic_status_layout_error = 0x7f070305;

  public static final int ic_status_layout_no_network = 0x7f070306;

  public static final int ic_status_layout_not_login = 0x7f070307;

  public static final int ic_sticker_badge_16dp = 0x7f070308;

  public static final int ic_task_default = 0x7f070309;

  public static final int ic_theme_default = 0x7f07030a;

  public static final int ic_theme_night = 0x7f07030b;

  public static final int ic_thumb_down = 0x7f07030c;

  public static final int ic_thumb_down_clicked = 0x7f07030d;

  public static final int ic_thumbup_blue_24dp = 0x7f07030e;

  public static final int ic_thumbup_gray_24dp = 0x7f07030f;

  public static final int ic_tools_white_24dp = 0x7f070310;

  public static final int ic_trends_orange_24dp = 0x7f070311;

  public static final int ic_trpg_background_gray = 0x7f070312;

  public static final int ic_trpg_clue_gray = 0x7f070313;

  public static final int ic_trpg_map_gray = 0x7f070314;

  public static final int ic_trpg_module_gray = 0x7f070315;

  public static final int ic_trpg_music_gray = 0x7f070316;

  public static final int ic_trpg_rolgroup_gray = 0x7f070317;

  public static final int ic_trpg_sceneinfo_gray = 0x7f070318;

  public static final int ic_turnoff_gray_24dp = 0x7f070319;

  public static final int ic_tv_pink = 0x7f07031a;

  public static final int ic_undo_green_24dp = 0x7f07031b;

  public static final int ic_undo_white_24dp = 0x7f07031c;

  public static final int ic_user_center = 0x7f07031d;

  public static final int ic_user_center_24dp = 0x7f07031e;

  public static final int illu_splash_default_autumn_v1 = 0x7f07031f;

  public static final int im_send_error_normal = 0x7f070320;

  public static final int mask_view = 0x7f070321;

  public static final int mrb_star_border_icon_black_36dp = 0x7f070322;

  public static final int mrb_star_icon_black_36dp = 0x7f070323;

  public static final int mtrl_snackbar_background = 0x7f070324;

  public static final int mtrl_tabs_default_indicator = 0x7f070325;

  public static final int navigation_empty_icon = 0x7f070326;

  public static final int near_me = 0x7f070327;

  /**
   * Opens the second run of 39 node_modules_ names, 0x7f070328 through 0x7f07034e. Each is exactly
   * 0x322 above the ____androidsource twin with the same ending. For example, the colorwheel twin
   * is 0x7f07002c + 0x322 = 0x7f07034e, so no value here equals any in the first run.
   */
  public static final int node_modules_reactnativepaper_src_assets_backchevron = 0x7f070328;

  public static final int node_modules_reactnativeuilib_src_assets_icons_check = 0x7f070329;

  public static final int node_modules_reactnativeuilib_src_assets_icons_checksmall = 0x7f07032a;

  public static final int node_modules_reactnativeuilib_src_assets_icons_minussmall = 0x7f07032b;

  public static final int node_modules_reactnativeuilib_src_assets_icons_plussmall = 0x7f07032c;

  public static final int node_modules_reactnativeuilib_src_assets_icons_search = 0x7f07032d;

  public static final int node_modules_reactnativeuilib_src_assets_icons_x = 0x7f07032e;

  public static final int node_modules_reactnativeuilib_src_assets_images_gradient = 0x7f07032f;

  public static final int node_modules_reactnativeuilib_src_components_chipsinput_assets_xsmall =
      0x7f070330;

  public static final int node_modules_reactnativeuilib_src_components_colorswatch_assets_transparentswatch_transparentswatch =
      0x7f070331;

  public static final int node_modules_reactnativeuilib_src_components_fader_gradientbottom =
      0x7f070332;

  public static final int node_modules_reactnativeuilib_src_components_fader_gradientleft =
      0x7f070333;

  public static final int node_modules_reactnativeuilib_src_components_fader_gradientright =
      0x7f070334;

  public static final int node_modules_reactnativeuilib_src_components_fader_gradienttop =
      0x7f070335;

  public static final int node_modules_reactnativeuilib_src_components_floatingbutton_gradient =
      0x7f070336;

  public static final int node_modules_reactnativeuilib_src_components_hint_assets_hinttipmiddle =
      0x7f070337;

  public static final int node_modules_reactnativeuilib_src_components_hint_assets_hinttipside =
      0x7f070338;

  public static final int node_modules_reactnativeuilib_src_components_overlay_assets_gradientoverlayhigh =
      0x7f070339;

  public static final int node_modules_reactnativeuilib_src_components_overlay_assets_gradientoverlaylow =
      0x7f07033a;

  public static final int node_modules_reactnativeuilib_src_components_overlay_assets_gradientoverlaymedium =
      0x7f07033b;

  public static final int node_modules_reactnativeuilib_src_components_picker_assets_dropdown =
      0x7f07033c;

  public static final int node_modules_reactnativeuilib_src_components_scrollbar_assets_gradientoverlay =
      0x7f07033d;

  public static final int node_modules_reactnativeuilib_src_components_stackaggregator_assets_arrowdown =
      0x7f07033e;

  public static final int node_modules_reactnativeuilib_src_components_stepper_assets_minusoutline =
      0x7f07033f;

  public static final int node_modules_reactnativeuilib_src_components_stepper_assets_minusoutlinesmall =
      0x7f070340;

  public static final int node_modules_reactnativeuilib_src_components_stepper_assets_plusoutline =
      0x7f070341;

  public static final int node_modules_reactnativeuilib_src_components_stepper_assets_plusoutlinesmall =
      0x7f070342;

  public static final int node_modules_reactnativeuilib_src_components_wizard_assets_checkmarksmall =
      0x7f070343;

  public static final int node_modules_reactnativeuilib_src_components_wizard_assets_exclamationsmall =
      0x7f070344;

  public static final int node_modules_reactnativeuilib_src_incubator_calendar_assets_arrowback =
      0x7f070345;

  public static final int node_modules_reactnativeuilib_src_incubator_calendar_assets_arrownext =
      0x7f070346;

  public static final int node_modules_reactnativeuilib_src_incubator_calendar_assets_up =
      0x7f070347;

  public static final int node_modules_reactnativeuilib_src_incubator_toast_assets_checkmarkflat =
      0x7f070348;

  public static final int node_modules_reactnativeuilib_src_incubator_toast_assets_exclamationfill =
      0x7f070349;

  public static final int node_modules_reactnativeuilib_src_incubator_toast_assets_info =
      0x7f07034a;

  public static final int node_modules_reactnativeuilib_src_incubator_toast_assets_redcloud =
      0x7f07034b;

  public static final int node_modules_reactnativewheelcolorpicker_assets_graphics_ui_blackgradient =
      0x7f07034c;

  public static final int node_modules_reactnativewheelcolorpicker_assets_graphics_ui_blackgradientrotated =
      0x7f07034d;

  public static final int node_modules_reactnativewheelcolorpicker_assets_graphics_ui_colorwheel =
      0x7f07034e;

  public static final int note_btn_close = 0x7f07034f;

  /**
   * The 11 notification_ names hold 0x7f070350 through 0x7f07035a. The 23 notify_ names follow
   * straight after, from 0x7f07035b through 0x7f070371, so the two prefixes form adjacent but
   * separate ranges.
   */
  public static final int notification_action_background = 0x7f070350;

  public static final int notification_bg = 0x7f070351;

  public static final int notification_bg_low = 0x7f070352;

  public static final int notification_bg_low_normal = 0x7f070353;

  public static final int notification_bg_low_pressed = 0x7f070354;

  public static final int notification_bg_normal = 0x7f070355;

  public static final int notification_bg_normal_pressed = 0x7f070356;

  public static final int notification_icon_background = 0x7f070357;

  public static final int notification_template_icon_bg = 0x7f070358;

  public static final int notification_template_icon_low_bg = 0x7f070359;

  public static final int notification_tile_bg = 0x7f07035a;

  public static final int notify_btn_dark_favorite_normal = 0x7f07035b;

  public static final int notify_btn_dark_lyrics_normal = 0x7f07035c;

  public static final int notify_btn_dark_next_pressed = 0x7f07035d;

  public static final int notify_btn_dark_next_selector = 0x7f07035e;

  public static final int notify_btn_dark_pause_normal = 0x7f07035f;

  public static final int notify_btn_dark_pause_selector = 0x7f070360;

  public static final int notify_btn_dark_play_normal = 0x7f070361;

  public static final int notify_btn_dark_play_selector = 0x7f070362;

  public static final int notify_btn_dark_prev_pressed = 0x7f070363;

  public static final int notify_btn_dark_prev_selector = 0x7f070364;

  public static final int notify_btn_favorite_checked = 0x7f070365;

  public static final int notify_btn_light_favorite_normal = 0x7f070366;

  public static final int notify_btn_light_lyrics_normal = 0x7f070367;

  public static final int notify_btn_light_next_pressed = 0x7f070368;

  public static final int notify_btn_light_next_selector = 0x7f070369;

  public static final int notify_btn_light_pause_normal = 0x7f07036a;

  public static final int notify_btn_light_pause_selector = 0x7f07036b;

  public static final int notify_btn_light_play_normal = 0x7f07036c;

  public static final int notify_btn_light_play_selector = 0x7f07036d;

  public static final int notify_btn_light_prev_pressed = 0x7f07036e;

  public static final int notify_btn_light_prev_selector = 0x7f07036f;

  public static final int notify_btn_lyrics_checked = 0x7f070370;

  public static final int notify_panel_notification_icon_bg = 0x7f070371;

  public static final int overlay = 0x7f070372;

  public static final int permission_description_popup_bg = 0x7f070373;

  public static final int pic_gray_bg = 0x7f070374;

  public static final int pixabay_logo = 0x7f070375;

  public static final int placeholder = 0x7f070376;

  public static final int placeholder_round = 0x7f070377;

  public static final int pointer_normal = 0x7f070378;

  public static final int pointer_selected = 0x7f070379;

  /**
   * Starts 70 names with the ps_ prefix, 0x7f07037a through 0x7f0703bf (0x3bf - 0x37a + 1 = 70).
   * No name with another prefix sits inside that span.
   */
  public static final int ps_album_bg = 0x7f07037a;

  public static final int ps_anim_progress = 0x7f07037b;

  public static final int ps_audio_placeholder = 0x7f07037c;

  public static final int ps_btn_left_bottom_selector = 0x7f07037d;

  public static final int ps_btn_left_normal = 0x7f07037e;

  public static final int ps_btn_left_select = 0x7f07037f;

  public static final int ps_btn_right_bottom_selector = 0x7f070380;

  public static final int ps_btn_right_normal = 0x7f070381;

  public static final int ps_btn_right_select = 0x7f070382;

  public static final int ps_btn_selector = 0x7f070383;

  public static final int ps_cancel_default_bg = 0x7f070384;

  public static final int ps_checkbox_selector = 0x7f070385;

  public static final int ps_default_num_oval_normal = 0x7f070386;

  public static final int ps_default_num_oval_selected = 0x7f070387;

  public static final int ps_default_num_selector = 0x7f070388;

  public static final int ps_dialog_loading_bg = 0x7f070389;

  public static final int ps_dialog_shadow = 0x7f07038a;

  public static final int ps_gif_tag = 0x7f07038b;

  public static final int ps_ic_audio = 0x7f07038c;

  public static final int ps_ic_audio_placeholder = 0x7f07038d;

  public static final int ps_ic_audio_play = 0x7f07038e;

  public static final int ps_ic_audio_play_cover = 0x7f07038f;

  public static final int ps_ic_audio_stop = 0x7f070390;

  public static final int ps_ic_back = 0x7f070391;

  public static final int ps_ic_black_back = 0x7f070392;

  public static final int ps_ic_camera = 0x7f070393;

  public static final int ps_ic_default_arrow = 0x7f070394;

  public static final int ps_ic_delete = 0x7f070395;

  public static final int ps_ic_editor = 0x7f070396;

  public static final int ps_ic_fast_play = 0x7f070397;

  public static final int ps_ic_grey_arrow = 0x7f070398;

  public static final int ps_ic_no_data = 0x7f070399;

  public static final int ps_ic_normal = 0x7f07039a;

  public static final int ps_ic_normal_back = 0x7f07039b;

  public static final int ps_ic_placeholder = 0x7f07039c;

  public static final int ps_ic_preview_selected = 0x7f07039d;

  public static final int ps_ic_progress = 0x7f07039e;

  public static final int ps_ic_seek_bar_thumb = 0x7f07039f;

  public static final int ps_ic_selected = 0x7f0703a0;

  public static final int ps_ic_shadow_bg = 0x7f0703a1;

  public static final int ps_ic_slow_audio = 0x7f0703a2;

  public static final int ps_ic_trans_1px = 0x7f0703a3;

  public static final int ps_ic_video = 0x7f0703a4;

  public static final int ps_ic_video_play = 0x7f0703a5;

  public static final int ps_image_placeholder = 0x7f0703a6;

  public static final int ps_item_select_bg = 0x7f0703a7;

  public static final int ps_layer_progress = 0x7f0703a8;

  public static final int ps_mind_original_checkbox = 0x7f0703a9;

  public static final int ps_mind_original_normal = 0x7f0703aa;

  public static final int ps_mind_original_selected = 0x7f0703ab;

  public static final int ps_mind_preview_select_num_selected = 0x7f0703ac;

  public static final int ps_mind_preview_select_num_selector = 0x7f0703ad;

  public static final int ps_mind_select_num_normal = 0x7f0703ae;

  public static final int ps_mind_select_num_selected = 0x7f0703af;

  public static final int ps_mind_select_num_selector = 0x7f0703b0;

  public static final int ps_num_oval = 0x7f0703b1;

  public static final int ps_orange_oval = 0x7f0703b2;

  public static final int ps_original_checkbox = 0x7f0703b3;

  public static final int ps_original_wechat_normal = 0x7f0703b4;

  public static final int ps_original_wechat_selected = 0x7f0703b5;

  public static final int ps_preview_checkbox_selector = 0x7f0703b6;

  public static final int ps_preview_gallery_bg = 0x7f0703b7;

  public static final int ps_preview_gallery_frame = 0x7f0703b8;

  public static final int ps_seek_bar_thumb_normal = 0x7f0703b9;

  public static final int ps_seek_bar_thumb_pressed = 0x7f0703ba;

  public static final int ps_select_complete_bg = 0x7f0703bb;

  public static final int ps_select_complete_normal_bg = 0x7f0703bc;

  public static final int ps_transparent_space = 0x7f0703bd;

  public static final int ps_view_normal = 0x7f0703be;

  public static final int ps_view_press = 0x7f0703bf;

  public static final int redbox_top_border_background = 0x7f0703c0;

  public static final int rn_edit_text = 0x7f0703c1;

  public static final int save_life_small = 0x7f0703c2;

  public static final int search_history_bg = 0x7f0703c3;

  public static final int search_line_divider = 0x7f0703c4;

  public static final int search_view_background = 0x7f0703c5;

  public static final int seekbar_progress_drawable = 0x7f0703c6;

  public static final int seekbar_thumb_drawable = 0x7f0703c7;

  public static final int shape_point_normal = 0x7f0703c8;

  public static final int shape_point_select = 0x7f0703c9;

  public static final int shape_round_black = 0x7f0703ca;

  public static final int shape_toast = 0x7f0703cb;

  /**
   * The four splash_ names hold 0x7f0703cc through 0x7f0703cf, one apart in declaration order.
   */
  public static final int splash_background = 0x7f0703cc;

  public static final int splash_background_preload = 0x7f0703cd;

  public static final int splash_fullscreen_fallback = 0x7f0703ce;

  public static final int splash_top_bg = 0x7f0703cf;

  public static final int subject_tab_indicator = 0x7f0703d0;

  public static final int subject_tag_bg = 0x7f0703d1;

  public static final int subject_tag_textcolor = 0x7f0703d2;

  /**
   * The nine tag_ names hold 0x7f0703d3 through 0x7f0703db. The tag_bg_ entries among them take
   * the middle values 0x7f0703d4 through 0x7f0703d9.
   */
  public static final int tag_bg = 0x7f0703d3;

  public static final int tag_bg_black = 0x7f0703d4;

  public static final int tag_bg_blue = 0x7f0703d5;

  public static final int tag_bg_honour = 0x7f0703d6;

  public static final int tag_bg_level = 0x7f0703d7;

  public static final int tag_bg_offical = 0x7f0703d8;

  public static final int tag_bg_top = 0x7f0703d9;

  public static final int tag_border_main_color = 0x7f0703da;

  public static final int tag_home_offical = 0x7f0703db;

  public static final int test_new_person = 0x7f0703dc;

  public static final int tooltip_frame_dark = 0x7f0703dd;

  public static final int tooltip_frame_light = 0x7f0703de;

  /**
   * The 19 ucrop_ names hold 0x7f0703df through 0x7f0703f1 (0x3f1 - 0x3df + 1 = 19), one apart in
   * declaration order.
   */
  public static final int ucrop_crop = 0x7f0703df;

  public static final int ucrop_ic_angle = 0x7f0703e0;

  public static final int ucrop_ic_crop = 0x7f0703e1;

  public static final int ucrop_ic_crop_unselected = 0x7f0703e2;

  public static final int ucrop_ic_cross = 0x7f0703e3;

  public static final int ucrop_ic_done = 0x7f0703e4;

  public static final int ucrop_ic_next = 0x7f0703e5;

  public static final int ucrop_ic_reset = 0x7f0703e6;

  public static final int ucrop_ic_rotate = 0x7f0703e7;

  public static final int ucrop_ic_rotate_unselected = 0x7f0703e8;

  public static final int ucrop_ic_scale = 0x7f0703e9;

  public static final int ucrop_ic_scale_unselected = 0x7f0703ea;

  public static final int ucrop_rotate = 0x7f0703eb;

  public static final int ucrop_scale = 0x7f0703ec;

  public static final int ucrop_shadow_upside = 0x7f0703ed;

  public static final int ucrop_vector_ic_crop = 0x7f0703ee;

  public static final int ucrop_vector_loader = 0x7f0703ef;

  public static final int ucrop_vector_loader_animated = 0x7f0703f0;

  public static final int ucrop_wrapper_controls_shape = 0x7f0703f1;

  public static final int unsplash_logo = 0x7f0703f2;

  public static final int view_home_item_action = 0x7f0703f3;

  public static final int white_ripple = 0x7f0703f4;

  /**
   * Holds the highest value in the class, 0x7f0703f5, or 2131166197 in decimal. That is below
   * Integer.MAX_VALUE (2147483647), so every constant here is a positive int. The lowest,
   * 0x7f070006, is 2131165190, and the difference of 1007 matches 1008 values spaced one apart.
   */
  public static final int wisdom_yellow = 0x7f0703f5;
}
