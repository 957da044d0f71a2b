/*
 * Holds int constants that each name one string resource, for passing to Android calls such as
 * Context.getString or TextView.setText instead of literal text. Each field is a static final int
 * set by a constant expression, so the Java language embeds the number itself in every class that
 * reads it; changing a value here without rebuilding those readers leaves them pointing at the old
 * number. The fields do not depend on each other: there is no state, no method and no order of
 * calls to keep.
 */
package com.evvemex.base;

/**
 * Only the name-to-number pairs matter: code should refer to a field by name and never do
 * arithmetic on the numbers. The values rise in the same order as the names sort, but not by one
 * each time, so no code may assume that the next name has the next number.
 */
public final class R$string {
    /**
     * 2131689472 is 0x7F0F0000 in hex, so all values in this class share the upper half 0x7F0F and
     * differ only in the low 16 bits, which start here at 0 and count upward.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    /**
     * Twelve font family names in a row take the consecutive numbers 2131689480 to 2131689491.
     * They are still string IDs, so a lookup returns text, the same as for every other field here.
     */
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    /**
     * The nine menu shortcut labels run from 2131689492 to 2131689500, one number apart. The
     * prepend label follows at 2131689501, because its name sorts after the menu names.
     */
    public static final int abc_menu_alt_shortcut_label = 2131689492;
    public static final int abc_menu_ctrl_shortcut_label = 2131689493;
    public static final int abc_menu_delete_shortcut_label = 2131689494;
    public static final int abc_menu_enter_shortcut_label = 2131689495;
    public static final int abc_menu_function_shortcut_label = 2131689496;
    public static final int abc_menu_meta_shortcut_label = 2131689497;
    public static final int abc_menu_shift_shortcut_label = 2131689498;
    public static final int abc_menu_space_shortcut_label = 2131689499;
    public static final int abc_menu_sym_shortcut_label = 2131689500;
    public static final int abc_prepend_shortcut_label = 2131689501;
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * Here the numbering jumps: about is 2131689511 but app_name is 2131689531, a gap of 20. This
     * is why a value cannot be derived from the value of its neighbour.
     */
    public static final int about = 2131689511;
    public static final int app_name = 2131689531;
    public static final int appbar_scrolling_view_behavior = 2131689532;
    public static final int bottom_sheet_behavior = 2131689534;
    /**
     * The four brvah fields take 2131689536 to 2131689539 in the order their names sort: app_name,
     * load_end, load_failed, loading.
     */
    public static final int brvah_app_name = 2131689536;
    public static final int brvah_load_end = 2131689537;
    public static final int brvah_load_failed = 2131689538;
    public static final int brvah_loading = 2131689539;
    /**
     * character_counter_pattern is the only string ID here whose name contains pattern. The text
     * it names is supplied when a lookup is made, so its form cannot be seen from this number.
     */
    public static final int character_counter_content_description = 2131689556;
    public static final int character_counter_pattern = 2131689557;
    public static final int current_version = 2131689561;
    public static final int fab_transformation_scrim_behavior = 2131689576;
    public static final int fab_transformation_sheet_behavior = 2131689577;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689600;
    /**
     * hours_ago (2131689601), just_now (2131689609) and minutes_ago (2131689695) are not next to
     * each other, because other names sort between them. Code that shows a relative time has to
     * look up each of these IDs by name.
     */
    public static final int hours_ago = 2131689601;
    public static final int just_now = 2131689609;
    /**
     * The ksad fields form one unbroken run, from 2131689611 here to 2131689642 at ksad_skip_text.
     * That makes 32 fields for 32 numbers, each one higher than the last.
     */
    public static final int ksad_ad_default_username_normal = 2131689611;
    public static final int ksad_click_immediate = 2131689612;
    public static final int ksad_data_error_toast = 2131689613;
    public static final int ksad_deep_link_dialog_content = 2131689614;
    public static final int ksad_default_no_more_tip_or_toast_txt = 2131689615;
    public static final int ksad_download_kwai_waiting = 2131689616;
    public static final int ksad_half_page_loading_error_tip = 2131689617;
    public static final int ksad_half_page_loading_no_comment_tip = 2131689618;
    public static final int ksad_half_page_loading_no_related_tip = 2131689619;
    public static final int ksad_install_tips = 2131689620;
    public static final int ksad_launch_tips = 2131689621;
    public static final int ksad_network_error_toast = 2131689622;
    public static final int ksad_no_title_common_dialog_negativebtn_title = 2131689623;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 2131689624;
    public static final int ksad_page_load_more_tip = 2131689625;
    public static final int ksad_page_load_no_more_tip = 2131689626;
    public static final int ksad_page_loading_data_error_sub_title = 2131689627;
    public static final int ksad_page_loading_data_error_title = 2131689628;
    public static final int ksad_page_loading_data_limit_error_title = 2131689629;
    public static final int ksad_page_loading_error_retry = 2131689630;
    public static final int ksad_page_loading_network_error_sub_title = 2131689631;
    public static final int ksad_page_loading_network_error_title = 2131689632;
    public static final int ksad_page_loading_no_more_data_error_title = 2131689633;
    /**
     * The four request_install fields take 2131689634 to 2131689637. Code that reads them must use
     * each name exactly as it is spelled here, since any other spelling will not compile.
     */
    public static final int ksad_request_install_content = 2131689634;
    public static final int ksad_request_install_nagative = 2131689635;
    public static final int ksad_request_install_positive = 2131689636;
    public static final int ksad_request_install_title = 2131689637;
    public static final int ksad_return_back = 2131689638;
    public static final int ksad_reward_default_tip = 2131689639;
    public static final int ksad_reward_playable_load_error_toast = 2131689640;
    public static final int ksad_reward_success_tip = 2131689641;
    public static final int ksad_skip_text = 2131689642;
    /**
     * The mbridge fields form a second unbroken run, from 2131689649 to 2131689688. That makes 40
     * fields, each one number above the one before.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131689649;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131689650;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131689651;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131689652;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131689653;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131689654;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131689655;
    public static final int mbridge_cm_feedback_dialog_title = 2131689656;
    public static final int mbridge_cm_progress_status_descri_default = 2131689657;
    public static final int mbridge_cm_progress_status_descri_ins = 2131689658;
    public static final int mbridge_cm_progress_status_descri_open = 2131689659;
    public static final int mbridge_cm_progress_status_descri_pause = 2131689660;
    /**
     * The download_notify names take 2131689661 to 2131689677, sorted by their suffixes. For
     * example, cancel is 2131689661, continue is 2131689662 and download_failed is 2131689663.
     */
    public static final int mbridge_download_notify_cancel = 2131689661;
    public static final int mbridge_download_notify_continue = 2131689662;
    public static final int mbridge_download_notify_download_failed = 2131689663;
    public static final int mbridge_download_notify_download_finish_to_install = 2131689664;
    public static final int mbridge_download_notify_download_interrupt = 2131689665;
    public static final int mbridge_download_notify_downloading = 2131689666;
    public static final int mbridge_download_notify_ins = 2131689667;
    public static final int mbridge_download_notify_ins_progress_des = 2131689668;
    public static final int mbridge_download_notify_network_error = 2131689669;
    public static final int mbridge_download_notify_open = 2131689670;
    public static final int mbridge_download_notify_open_progress_des = 2131689671;
    public static final int mbridge_download_notify_pause = 2131689672;
    public static final int mbridge_download_notify_prefix_download = 2131689673;
    public static final int mbridge_download_notify_prefix_pause = 2131689674;
    public static final int mbridge_download_notify_start_download = 2131689675;
    public static final int mbridge_download_notify_update_finish_to_install = 2131689676;
    public static final int mbridge_download_notify_update_package = 2131689677;
    public static final int mbridge_reward_appdesc = 2131689678;
    public static final int mbridge_reward_apptitle = 2131689679;
    public static final int mbridge_reward_clickable_cta_btntext = 2131689680;
    public static final int mbridge_reward_endcard_ad = 2131689681;
    public static final int mbridge_reward_endcard_vast_notice = 2131689682;
    public static final int mbridge_reward_install = 2131689683;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131689684;
    public static final int mbridge_reward_video_view_reward_time_left = 2131689685;
    /**
     * The three splash fields end the mbridge run at 2131689688. The next field, minutes_ago, is
     * 2131689695, a gap of 7.
     */
    public static final int mbridge_splash_count_time_can_skip = 2131689686;
    public static final int mbridge_splash_count_time_can_skip_not = 2131689687;
    public static final int mbridge_splash_count_time_can_skip_s = 2131689688;
    public static final int minutes_ago = 2131689695;
    public static final int mtrl_chip_close_icon_content_description = 2131689735;
    /**
     * Fields whose names begin with path_ are string IDs like all the others in this class. Like
     * every field here, they give only a number to look up and nothing about what the resolved
     * text holds.
     */
    public static final int password_toggle_content_description = 2131689744;
    public static final int path_password_eye = 2131689745;
    public static final int path_password_eye_mask_strike_through = 2131689746;
    public static final int path_password_eye_mask_visible = 2131689747;
    public static final int path_password_strike_through = 2131689748;
    /**
     * privacy_content (2131689754) and service_content (2131689779) are separate keys. The entries
     * between them in name order, such as search_menu_title at 2131689778, keep the numbers
     * rising.
     */
    public static final int privacy_content = 2131689754;
    public static final int search_menu_title = 2131689778;
    public static final int service_content = 2131689779;
    public static final int setting_security_privacy = 2131689780;
    public static final int setting_user_privacy = 2131689781;
    public static final int status_bar_notification_info_overflow = 2131689784;
    /**
     * toast_api_error is 2131689816, and the tt_appdownloader run starts at 2131689823, 7 numbers
     * later.
     */
    public static final int toast_api_error = 2131689816;
    /**
     * The tt_appdownloader fields form an unbroken run from 2131689823 to 2131689871. That makes
     * 49 fields, each one number above the one before.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131689823;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131689824;
    public static final int tt_appdownloader_button_start_now = 2131689825;
    public static final int tt_appdownloader_download_percent = 2131689826;
    public static final int tt_appdownloader_download_remaining = 2131689827;
    public static final int tt_appdownloader_download_unknown_title = 2131689828;
    public static final int tt_appdownloader_duration_hours = 2131689829;
    public static final int tt_appdownloader_duration_minutes = 2131689830;
    public static final int tt_appdownloader_duration_seconds = 2131689831;
    public static final int tt_appdownloader_jump_unknown_source = 2131689832;
    public static final int tt_appdownloader_label_cancel = 2131689833;
    public static final int tt_appdownloader_label_cancel_directly = 2131689834;
    public static final int tt_appdownloader_label_ok = 2131689835;
    public static final int tt_appdownloader_label_reserve_wifi = 2131689836;
    public static final int tt_appdownloader_notification_download = 2131689837;
    public static final int tt_appdownloader_notification_download_complete_open = 2131689838;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131689839;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131689840;
    public static final int tt_appdownloader_notification_download_continue = 2131689841;
    public static final int tt_appdownloader_notification_download_delete = 2131689842;
    public static final int tt_appdownloader_notification_download_failed = 2131689843;
    public static final int tt_appdownloader_notification_download_install = 2131689844;
    public static final int tt_appdownloader_notification_download_open = 2131689845;
    public static final int tt_appdownloader_notification_download_pause = 2131689846;
    public static final int tt_appdownloader_notification_download_restart = 2131689847;
    public static final int tt_appdownloader_notification_download_resume = 2131689848;
    public static final int tt_appdownloader_notification_download_space_failed = 2131689849;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131689850;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131689851;
    /**
     * notification_downloading (2131689852) sorts after every notification_download_ name, so it
     * comes after notification_download_waiting_wifi (2131689851). This is because the underscore
     * sorts before the letter i.
     */
    public static final int tt_appdownloader_notification_downloading = 2131689852;
    public static final int tt_appdownloader_notification_install_finished_open = 2131689853;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131689854;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131689855;
    public static final int tt_appdownloader_notification_no_internet_error = 2131689856;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131689857;
    public static final int tt_appdownloader_notification_paused_in_background = 2131689858;
    public static final int tt_appdownloader_notification_pausing = 2131689859;
    public static final int tt_appdownloader_notification_prepare = 2131689860;
    public static final int tt_appdownloader_notification_request_btn_no = 2131689861;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131689862;
    public static final int tt_appdownloader_notification_request_message = 2131689863;
    public static final int tt_appdownloader_notification_request_title = 2131689864;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131689865;
    public static final int tt_appdownloader_resume_in_wifi = 2131689866;
    public static final int tt_appdownloader_tip = 2131689867;
    public static final int tt_appdownloader_wifi_recommended_body = 2131689868;
    public static final int tt_appdownloader_wifi_recommended_title = 2131689869;
    public static final int tt_appdownloader_wifi_required_body = 2131689870;
    public static final int tt_appdownloader_wifi_required_title = 2131689871;
    /**
     * The tt_mediation run picks up at once from 2131689871 and ends at 2131689883, giving 12
     * fields with no gap between the two tt runs.
     */
    public static final int tt_mediation_format_adapter_name = 2131689872;
    public static final int tt_mediation_format_error_msg = 2131689873;
    public static final int tt_mediation_format_no_ad_error_msg = 2131689874;
    public static final int tt_mediation_format_setting_error_msg = 2131689875;
    public static final int tt_mediation_format_show_success_msg = 2131689876;
    public static final int tt_mediation_format_success_msg = 2131689877;
    public static final int tt_mediation_label_cancel = 2131689878;
    public static final int tt_mediation_label_ok = 2131689879;
    public static final int tt_mediation_permission_denied = 2131689880;
    /**
     * The last three permission description IDs are 2131689881 to 2131689883. The largest number
     * in this class is therefore 0x7F0F000B above the first, since 2131689883 minus 2131689472 is
     * 411.
     */
    public static final int tt_mediation_request_permission_descript_external_storage = 2131689881;
    public static final int tt_mediation_request_permission_descript_location = 2131689882;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 2131689883;
}
