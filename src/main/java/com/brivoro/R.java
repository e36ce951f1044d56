package com.brivoro;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int abc_action_bar_home_description = 2131820838;
        public static final int abc_action_bar_up_description = 2131820839;
        public static final int abc_action_menu_overflow_description = 2131820840;
        public static final int abc_action_mode_done = 2131820841;
        public static final int abc_activity_chooser_view_see_all = 2131820842;
        public static final int abc_activitychooserview_choose_application = 2131820843;
        public static final int abc_capital_off = 2131820844;
        public static final int abc_capital_on = 2131820845;
        public static final int abc_font_family_body_1_material = 2131820846;
        public static final int abc_font_family_body_2_material = 2131820847;
        public static final int abc_font_family_button_material = 2131820848;
        public static final int abc_font_family_caption_material = 2131820849;
        public static final int abc_font_family_display_1_material = 2131820850;
        public static final int abc_font_family_display_2_material = 2131820851;
        public static final int abc_font_family_display_3_material = 2131820852;
        public static final int abc_font_family_display_4_material = 2131820853;
        public static final int abc_font_family_headline_material = 2131820854;
        public static final int abc_font_family_menu_material = 2131820855;
        public static final int abc_font_family_subhead_material = 2131820856;
        public static final int abc_font_family_title_material = 2131820857;
        public static final int abc_menu_alt_shortcut_label = 2131820858;
        public static final int abc_menu_ctrl_shortcut_label = 2131820859;
        public static final int abc_menu_delete_shortcut_label = 2131820860;
        public static final int abc_menu_enter_shortcut_label = 2131820861;
        public static final int abc_menu_function_shortcut_label = 2131820862;
        public static final int abc_menu_meta_shortcut_label = 2131820863;
        public static final int abc_menu_shift_shortcut_label = 2131820864;
        public static final int abc_menu_space_shortcut_label = 2131820865;
        public static final int abc_menu_sym_shortcut_label = 2131820866;
        public static final int abc_prepend_shortcut_label = 2131820867;
        public static final int abc_search_hint = 2131820868;
        public static final int abc_searchview_description_clear = 2131820869;
        public static final int abc_searchview_description_query = 2131820870;
        public static final int abc_searchview_description_search = 2131820871;
        public static final int abc_searchview_description_submit = 2131820872;
        public static final int abc_searchview_description_voice = 2131820873;
        public static final int abc_shareactionprovider_share_with = 2131820874;
        public static final int abc_shareactionprovider_share_with_application = 2131820875;
        public static final int abc_toolbar_collapse_description = 2131820876;
        public static final int alert_description = 2131821118;
        public static final int button_description = 2131821271;
        public static final int catalyst_change_bundle_location = 2131821278;
        public static final int catalyst_copy_button = 2131821279;
        public static final int catalyst_debug = 2131821280;
        public static final int catalyst_debug_chrome = 2131821281;
        public static final int catalyst_debug_chrome_stop = 2131821282;
        public static final int catalyst_debug_connecting = 2131821283;
        public static final int catalyst_debug_error = 2131821284;
        public static final int catalyst_debug_nuclide = 2131821285;
        public static final int catalyst_debug_nuclide_error = 2131821286;
        public static final int catalyst_debug_stop = 2131821287;
        public static final int catalyst_dismiss_button = 2131821288;
        public static final int catalyst_heap_capture = 2131821289;
        public static final int catalyst_hot_reloading = 2131821290;
        public static final int catalyst_hot_reloading_auto_disable = 2131821291;
        public static final int catalyst_hot_reloading_auto_enable = 2131821292;
        public static final int catalyst_hot_reloading_stop = 2131821293;
        public static final int catalyst_inspector = 2131821294;
        public static final int catalyst_loading_from_url = 2131821295;
        public static final int catalyst_perf_monitor = 2131821296;
        public static final int catalyst_perf_monitor_stop = 2131821297;
        public static final int catalyst_reload = 2131821298;
        public static final int catalyst_reload_button = 2131821299;
        public static final int catalyst_reload_error = 2131821300;
        public static final int catalyst_report_button = 2131821301;
        public static final int catalyst_sample_profiler_disable = 2131821302;
        public static final int catalyst_sample_profiler_enable = 2131821303;
        public static final int catalyst_settings = 2131821304;
        public static final int catalyst_settings_title = 2131821305;
        public static final int combobox_description = 2131821325;
        public static final int header_description = 2131821710;
        public static final int image_description = 2131821759;
        public static final int imagebutton_description = 2131821763;
        public static final int link_description = 2131821768;
        public static final int menu_description = 2131821857;
        public static final int menubar_description = 2131821951;
        public static final int menuitem_description = 2131821952;
        public static final int progressbar_description = 2131822050;
        public static final int radiogroup_description = 2131822129;
        public static final int rn_tab_description = 2131822156;
        public static final int scrollbar_description = 2131822159;
        public static final int search_description = 2131822162;
        public static final int search_menu_title = 2131822175;
        public static final int spinbutton_description = 2131822205;
        public static final int state_busy_description = 2131822208;
        public static final int state_collapsed_description = 2131822209;
        public static final int state_expanded_description = 2131822210;
        public static final int state_mixed_description = 2131822211;
        public static final int state_off_description = 2131822212;
        public static final int state_on_description = 2131822213;
        public static final int status_bar_notification_info_overflow = 2131822214;
        public static final int summary_description = 2131822247;
        public static final int tablist_description = 2131822255;
        public static final int timer_description = 2131822265;
        public static final int toolbar_description = 2131822274;
    }

    public static final class xml {
        private xml() {}

        public static final int rn_dev_preferences = 2132017158;
    }
}
