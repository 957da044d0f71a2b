/*
 * Holds 638 named int constants in one final class, each a fixed positive value between 2131230726
 * and 2131232147, with no methods, no instance state and no order of calls to respect. Names run
 * in ascending character order and values rise strictly with them, so no two constants here share
 * a value and a value maps back to at most one name. The values come in unbroken runs separated by
 * jumps, and several runs form numbered frame sets whose values are a base plus the frame number.
 * Every member is a compile-time constant, so classes that read one hold a copy of the number
 * rather than a link to this class.
 */
package com.zentetec.common.sdk;

/**
 * The class is final, so no subclass can add or shadow members. It declares no constructor, so
 * Java supplies a public no-argument one, but an instance would carry nothing because every field
 * is static. Since each initializer is a constant expression, these names may serve as case labels
 * in a switch, and an edited value reaches other classes only when those classes are compiled
 * again. None of the values is 0 or negative, so a 0 held in a variable cannot be mistaken for any
 * constant here.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the file, and the abc_ run it opens is unbroken for 84 names,
     * through abc_vector_test at 2131230809. Within that run a name's value is 2131230726 plus its
     * position counted from zero; for example, abc_btn_borderless_material is at position 2, so
     * its value is 2131230728.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 suffixes are not offsets. This pair differs by 1 in value (2131230730 and
     * 2131230731), not by 15, so neither value can be computed from the other through the suffix.
     * The radio pair below follows the same pattern, and so does the switch pair, where _00001 and
     * _00012 sit at 2131230737 and 2131230738.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    /**
     * The three full-star sizes and the three half-star sizes take six consecutive values,
     * 2131230757 to 2131230762. The dp figure in each name has no arithmetic link to its value:
     * 16dp, 36dp and 48dp map to steps of 1, not to steps of 20 and 12.
     */
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    /**
     * Each _dark name in this block sits directly before its _light twin, one higher, because the
     * names are sorted and the run has no breaks. For example, abc_item_background_holo_dark is
     * 2131230764 and abc_item_background_holo_light is 2131230765, and abc_list_selector_holo_dark
     * and abc_list_selector_holo_light are 2131230776 and 2131230777.
     */
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    /**
     * Like the check and radio pairs, _000 and _005 here differ by 1 in value (2131230784 and
     * 2131230785). The numeric suffix only fixes their sort order.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    /**
     * These six handle constants are consecutive, dark before light for each of left, middle and
     * right. Numbering the positions p as 0 for left, 1 for middle and 2 for right, dark is
     * 2131230798 + 2p and light is one more. For example, the right light handle is 2131230798 + 4
     * + 1 = 2131230803.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * This is the last value of the first unbroken run. The next constant is 26 higher, at
     * 2131230835, so code that steps by 1 past this value lands on a number that no constant in
     * this class holds.
     */
    public static final int abc_vector_test = 2131230809;
    /**
     * The ad_ names are not unbroken even within their own prefix: ad_ic_close_white is
     * 2131230836, but ad_ic_lock_button is 2131230843, a step of 7. Only the stretch from
     * ad_ic_lock_button through ad_loading_white_bg_3 (2131230843 to 2131230852) runs without
     * gaps.
     */
    public static final int ad_gift_icon_bg = 2131230835;
    public static final int ad_ic_close_white = 2131230836;
    public static final int ad_ic_lock_button = 2131230843;
    public static final int ad_ic_unlock_close = 2131230844;
    /**
     * Both ad_loading_black and ad_loading_white have three _bg_ siblings numbered 1 to 3. For
     * either colour, _bg_k equals the base name's value plus k; for example, ad_loading_white_bg_2
     * is 2131230849 + 2 = 2131230851, and ad_loading_black_bg_3 is 2131230845 + 3 = 2131230848.
     */
    public static final int ad_loading_black = 2131230845;
    public static final int ad_loading_black_bg_1 = 2131230846;
    public static final int ad_loading_black_bg_2 = 2131230847;
    public static final int ad_loading_black_bg_3 = 2131230848;
    public static final int ad_loading_white = 2131230849;
    public static final int ad_loading_white_bg_1 = 2131230850;
    public static final int ad_loading_white_bg_2 = 2131230851;
    public static final int ad_loading_white_bg_3 = 2131230852;
    /**
     * The small entries from here to bg_ad_loading step unevenly (2131230858, 2131230860,
     * 2131230861, 2131230865, 2131230866, 2131230868), so no neighbouring name can be reached from
     * another by adding a fixed amount.
     */
    public static final int app_test_icon = 2131230858;
    /**
     * The avd_ pair is consecutive, hide at 2131230860 and show at 2131230861, because "hide"
     * sorts before "show".
     */
    public static final int avd_hide_password = 2131230860;
    public static final int avd_show_password = 2131230861;
    public static final int bd_bg_square_round_corner_blue = 2131230865;
    public static final int bd_progress_bar_horizontal_blue = 2131230866;
    public static final int bg_ad_loading = 2131230868;
    /**
     * The commercialize_ entries split into two runs. The first covers 2131230986 to 2131230987,
     * and the second covers 2131230994 to 2131231002 after a step of 7. Code that treats the
     * prefix as one block of consecutive values would miss that step.
     */
    public static final int commercialize_ad_adtag = 2131230986;
    public static final int commercialize_ad_btn_bg_blue = 2131230987;
    public static final int commercialize_ad_cover_shadow = 2131230994;
    public static final int commercialize_ad_icon = 2131230995;
    public static final int commercialize_ad_icon_default = 2131230996;
    public static final int commercialize_ad_lock_bg = 2131230997;
    public static final int commercialize_ad_star = 2131230998;
    public static final int commercialize_interstitial_bg = 2131230999;
    public static final int commercialize_interstitial_cancel = 2131231000;
    public static final int commercialize_star_blank = 2131231001;
    public static final int commercialize_star_half = 2131231002;
    /**
     * Together with the six design_ names after it, default_image forms one unbroken run from
     * 2131231006 to 2131231012, even though the prefixes differ. Here the breaks in the sequence
     * do not follow the prefixes, so a shared prefix says nothing about whether values are
     * consecutive.
     */
    public static final int default_image = 2131231006;
    public static final int design_bottom_navigation_item_background = 2131231007;
    public static final int design_fab_background = 2131231008;
    public static final int design_ic_visibility = 2131231009;
    public static final int design_ic_visibility_off = 2131231010;
    public static final int design_password_eye = 2131231011;
    public static final int design_snackbar_background = 2131231012;
    /**
     * The gdt_ constants are 28 consecutive values, 2131231042 through 2131231069. A gdt_ name's
     * value is therefore 2131231042 plus its index among them; for example, gdt_ic_pause is at
     * index 19, so its value is 2131231061.
     */
    public static final int gdt_ic_back = 2131231042;
    public static final int gdt_ic_browse = 2131231043;
    public static final int gdt_ic_download = 2131231044;
    public static final int gdt_ic_enter_fullscreen = 2131231045;
    public static final int gdt_ic_exit_fullscreen = 2131231046;
    public static final int gdt_ic_express_back_to_port = 2131231047;
    public static final int gdt_ic_express_close = 2131231048;
    public static final int gdt_ic_express_enter_fullscreen = 2131231049;
    public static final int gdt_ic_express_pause = 2131231050;
    public static final int gdt_ic_express_play = 2131231051;
    public static final int gdt_ic_express_volume_off = 2131231052;
    public static final int gdt_ic_express_volume_on = 2131231053;
    public static final int gdt_ic_gesture_arrow_down = 2131231054;
    public static final int gdt_ic_gesture_arrow_right = 2131231055;
    public static final int gdt_ic_gesture_hand = 2131231056;
    public static final int gdt_ic_native_back = 2131231057;
    public static final int gdt_ic_native_download = 2131231058;
    public static final int gdt_ic_native_volume_off = 2131231059;
    public static final int gdt_ic_native_volume_on = 2131231060;
    public static final int gdt_ic_pause = 2131231061;
    public static final int gdt_ic_play = 2131231062;
    public static final int gdt_ic_progress_thumb_normal = 2131231063;
    public static final int gdt_ic_replay = 2131231064;
    public static final int gdt_ic_seekbar_background = 2131231065;
    public static final int gdt_ic_seekbar_progress = 2131231066;
    public static final int gdt_ic_video_detail_close = 2131231067;
    public static final int gdt_ic_volume_off = 2131231068;
    public static final int gdt_ic_volume_on = 2131231069;
    /**
     * The values jump here. ic_notification_starter, at 2131231191, is 122 above gdt_ic_volume_on,
     * and the four ic_shortcut_ names that follow begin another 34 higher, at 2131231225.
     */
    public static final int ic_notification_starter = 2131231191;
    public static final int ic_shortcut_battery = 2131231225;
    public static final int ic_shortcut_cooling = 2131231226;
    public static final int ic_shortcut_img_clean = 2131231227;
    public static final int ic_shortcut_uninstall = 2131231228;
    /**
     * At 2131231232, this is four above ic_shortcut_uninstall, so the ic_ names do not form a
     * single run either.
     */
    public static final int ic_stat_bd_notif_download = 2131231232;
    /**
     * This starts the largest unbroken run in the file: 342 ksad_ names with values 2131231429
     * through 2131231770, one apart in name order. A ksad_ name's value therefore equals
     * 2131231429 plus the number of ksad_ names listed before it.
     */
    public static final int ksad_ad_dislike_bottom = 2131231429;
    public static final int ksad_ad_dislike_gray = 2131231430;
    public static final int ksad_ad_dislike_white = 2131231431;
    public static final int ksad_ad_hand = 2131231432;
    /**
     * The three ksad_app_score_ names take 2131231433 to 2131231435, in the alphabetical order
     * gray, half, yellow.
     */
    public static final int ksad_app_score_gray = 2131231433;
    public static final int ksad_app_score_half = 2131231434;
    public static final int ksad_app_score_yellow = 2131231435;
    public static final int ksad_arrow_left = 2131231436;
    public static final int ksad_author_icon_bg = 2131231437;
    public static final int ksad_click_wave_bg = 2131231438;
    public static final int ksad_compliance_view_bg = 2131231439;
    public static final int ksad_compliance_white_bg = 2131231440;
    public static final int ksad_coupon_dialog_action_btn_bg = 2131231441;
    public static final int ksad_coupon_dialog_bg = 2131231442;
    public static final int ksad_default_app_icon = 2131231443;
    public static final int ksad_download_progress_mask_bg = 2131231444;
    public static final int ksad_draw_bottom_bg = 2131231445;
    public static final int ksad_draw_card_close = 2131231446;
    public static final int ksad_draw_card_white_bg = 2131231447;
    public static final int ksad_draw_concert_light_bg = 2131231448;
    public static final int ksad_draw_convert_light_press = 2131231449;
    public static final int ksad_draw_convert_light_unpress = 2131231450;
    public static final int ksad_draw_convert_normal_bg = 2131231451;
    public static final int ksad_draw_download_progress = 2131231452;
    public static final int ksad_feed_app_download_before_bg = 2131231453;
    public static final int ksad_feed_download_progress = 2131231454;
    public static final int ksad_feed_immerse_image_bg = 2131231455;
    public static final int ksad_ic_arrow_right = 2131231456;
    public static final int ksad_ic_fire = 2131231457;
    public static final int ksad_ic_reflux_recommend = 2131231458;
    public static final int ksad_ic_rotate_line = 2131231459;
    public static final int ksad_ic_rotate_phone = 2131231460;
    public static final int ksad_ic_shake_hand = 2131231461;
    public static final int ksad_ic_shake_phone = 2131231462;
    public static final int ksad_icon_auto_close = 2131231463;
    public static final int ksad_install_tips_bg = 2131231464;
    public static final int ksad_install_tips_btn_install_bg = 2131231465;
    public static final int ksad_install_tips_ic_close = 2131231466;
    public static final int ksad_interstitial_actionbar_app_progress = 2131231467;
    public static final int ksad_interstitial_btn_bg = 2131231468;
    public static final int ksad_interstitial_btn_voice = 2131231469;
    public static final int ksad_interstitial_close = 2131231470;
    public static final int ksad_interstitial_mute = 2131231471;
    public static final int ksad_interstitial_playable_timer_bg = 2131231472;
    public static final int ksad_interstitial_toast_bg = 2131231473;
    public static final int ksad_interstitial_toast_logo = 2131231474;
    public static final int ksad_interstitial_unmute = 2131231475;
    public static final int ksad_interstitial_video_play = 2131231476;
    public static final int ksad_jinniu_light_sweep = 2131231477;
    /**
     * The doubled prefix in this name is part of the name as written. It is what places the entry
     * after ksad_jinniu_light_sweep and before ksad_kwai_loading_view_gradient in both name order
     * and value order.
     */
    public static final int ksad_ksad_reward_btn_blue_bg = 2131231478;
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131231479;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131231480;
    public static final int ksad_kwai_loading_view_gradient = 2131231481;
    public static final int ksad_kwai_loading_view_gray = 2131231482;
    public static final int ksad_kwai_loading_view_live = 2131231483;
    public static final int ksad_kwai_loading_view_white = 2131231484;
    public static final int ksad_live_top_back = 2131231485;
    public static final int ksad_loading_entry = 2131231486;
    public static final int ksad_logo_gray = 2131231487;
    public static final int ksad_logo_white = 2131231488;
    public static final int ksad_message_toast_2_bg = 2131231489;
    public static final int ksad_message_toast_bg = 2131231490;
    public static final int ksad_native_video_duration_bg = 2131231491;
    public static final int ksad_navi_back_selector = 2131231492;
    public static final int ksad_navi_close_selector = 2131231493;
    public static final int ksad_navigation_back = 2131231494;
    public static final int ksad_navigation_back_pressed = 2131231495;
    public static final int ksad_navigation_close = 2131231496;
    public static final int ksad_navigation_close_pressed = 2131231497;
    /**
     * In this checked/unchecked pair the checked name comes first, so the unchecked value is one
     * higher: 2131231498 and 2131231499.
     */
    public static final int ksad_notification_control_btn_bg_checked = 2131231498;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131231499;
    public static final int ksad_notification_default_icon = 2131231500;
    public static final int ksad_notification_install_bg = 2131231501;
    public static final int ksad_notification_progress = 2131231502;
    public static final int ksad_notification_small_icon = 2131231503;
    public static final int ksad_page_close = 2131231504;
    public static final int ksad_photo_default_author_icon = 2131231505;
    public static final int ksad_photo_video_play_icon_2 = 2131231506;
    public static final int ksad_play_again_dialog_img = 2131231507;
    public static final int ksad_play_again_dialog_img_bg = 2131231508;
    public static final int ksad_playable_pre_tips_bg = 2131231509;
    public static final int ksad_reflux_actionbar_bg = 2131231510;
    public static final int ksad_reflux_card_cover = 2131231511;
    public static final int ksad_reflux_card_divider = 2131231512;
    public static final int ksad_reflux_left_app_download_before_bg = 2131231513;
    public static final int ksad_reflux_left_download_progress = 2131231514;
    public static final int ksad_reflux_title_bg = 2131231515;
    public static final int ksad_reflux_top_app_download_before_bg = 2131231516;
    public static final int ksad_reflux_top_download_progress = 2131231517;
    /**
     * Gradient frames: forty names, _000 to _039, at 2131231518 through 2131231557. Unlike the
     * abc_ pairs, the three-digit suffix here equals the offset from _000, so frame n is
     * 2131231518 + n. For example, _025 is 2131231543.
     */
    public static final int ksad_refresh_gradient_000 = 2131231518;
    public static final int ksad_refresh_gradient_001 = 2131231519;
    public static final int ksad_refresh_gradient_002 = 2131231520;
    public static final int ksad_refresh_gradient_003 = 2131231521;
    public static final int ksad_refresh_gradient_004 = 2131231522;
    public static final int ksad_refresh_gradient_005 = 2131231523;
    public static final int ksad_refresh_gradient_006 = 2131231524;
    public static final int ksad_refresh_gradient_007 = 2131231525;
    public static final int ksad_refresh_gradient_008 = 2131231526;
    public static final int ksad_refresh_gradient_009 = 2131231527;
    public static final int ksad_refresh_gradient_010 = 2131231528;
    public static final int ksad_refresh_gradient_011 = 2131231529;
    public static final int ksad_refresh_gradient_012 = 2131231530;
    public static final int ksad_refresh_gradient_013 = 2131231531;
    public static final int ksad_refresh_gradient_014 = 2131231532;
    public static final int ksad_refresh_gradient_015 = 2131231533;
    public static final int ksad_refresh_gradient_016 = 2131231534;
    public static final int ksad_refresh_gradient_017 = 2131231535;
    public static final int ksad_refresh_gradient_018 = 2131231536;
    public static final int ksad_refresh_gradient_019 = 2131231537;
    public static final int ksad_refresh_gradient_020 = 2131231538;
    public static final int ksad_refresh_gradient_021 = 2131231539;
    public static final int ksad_refresh_gradient_022 = 2131231540;
    public static final int ksad_refresh_gradient_023 = 2131231541;
    public static final int ksad_refresh_gradient_024 = 2131231542;
    public static final int ksad_refresh_gradient_025 = 2131231543;
    public static final int ksad_refresh_gradient_026 = 2131231544;
    public static final int ksad_refresh_gradient_027 = 2131231545;
    public static final int ksad_refresh_gradient_028 = 2131231546;
    public static final int ksad_refresh_gradient_029 = 2131231547;
    public static final int ksad_refresh_gradient_030 = 2131231548;
    public static final int ksad_refresh_gradient_031 = 2131231549;
    public static final int ksad_refresh_gradient_032 = 2131231550;
    public static final int ksad_refresh_gradient_033 = 2131231551;
    public static final int ksad_refresh_gradient_034 = 2131231552;
    public static final int ksad_refresh_gradient_035 = 2131231553;
    public static final int ksad_refresh_gradient_036 = 2131231554;
    public static final int ksad_refresh_gradient_037 = 2131231555;
    public static final int ksad_refresh_gradient_038 = 2131231556;
    /**
     * This is the last gradient frame, at 2131231557. The grey set begins at the very next value,
     * so gradient_000 plus 40 gives grey_000 instead of failing. A loop over the gradient frames
     * needs its own upper bound of 39.
     */
    public static final int ksad_refresh_gradient_039 = 2131231557;
    /**
     * The grey frames follow the same rule with base 2131231558: frame n is 2131231558 + n for n
     * from 0 to 39. For example, _012 is 2131231570.
     */
    public static final int ksad_refresh_grey_000 = 2131231558;
    public static final int ksad_refresh_grey_001 = 2131231559;
    public static final int ksad_refresh_grey_002 = 2131231560;
    public static final int ksad_refresh_grey_003 = 2131231561;
    public static final int ksad_refresh_grey_004 = 2131231562;
    public static final int ksad_refresh_grey_005 = 2131231563;
    public static final int ksad_refresh_grey_006 = 2131231564;
    public static final int ksad_refresh_grey_007 = 2131231565;
    public static final int ksad_refresh_grey_008 = 2131231566;
    public static final int ksad_refresh_grey_009 = 2131231567;
    public static final int ksad_refresh_grey_010 = 2131231568;
    public static final int ksad_refresh_grey_011 = 2131231569;
    public static final int ksad_refresh_grey_012 = 2131231570;
    public static final int ksad_refresh_grey_013 = 2131231571;
    public static final int ksad_refresh_grey_014 = 2131231572;
    public static final int ksad_refresh_grey_015 = 2131231573;
    public static final int ksad_refresh_grey_016 = 2131231574;
    public static final int ksad_refresh_grey_017 = 2131231575;
    public static final int ksad_refresh_grey_018 = 2131231576;
    public static final int ksad_refresh_grey_019 = 2131231577;
    public static final int ksad_refresh_grey_020 = 2131231578;
    public static final int ksad_refresh_grey_021 = 2131231579;
    public static final int ksad_refresh_grey_022 = 2131231580;
    public static final int ksad_refresh_grey_023 = 2131231581;
    public static final int ksad_refresh_grey_024 = 2131231582;
    public static final int ksad_refresh_grey_025 = 2131231583;
    public static final int ksad_refresh_grey_026 = 2131231584;
    public static final int ksad_refresh_grey_027 = 2131231585;
    public static final int ksad_refresh_grey_028 = 2131231586;
    public static final int ksad_refresh_grey_029 = 2131231587;
    public static final int ksad_refresh_grey_030 = 2131231588;
    public static final int ksad_refresh_grey_031 = 2131231589;
    public static final int ksad_refresh_grey_032 = 2131231590;
    public static final int ksad_refresh_grey_033 = 2131231591;
    public static final int ksad_refresh_grey_034 = 2131231592;
    public static final int ksad_refresh_grey_035 = 2131231593;
    public static final int ksad_refresh_grey_036 = 2131231594;
    public static final int ksad_refresh_grey_037 = 2131231595;
    public static final int ksad_refresh_grey_038 = 2131231596;
    public static final int ksad_refresh_grey_039 = 2131231597;
    /**
     * The live frames use base 2131231598, exactly 40 above the grey base and 80 above the
     * gradient base. Frame n is 2131231598 + n, so _033 is 2131231631.
     */
    public static final int ksad_refresh_live_000 = 2131231598;
    public static final int ksad_refresh_live_001 = 2131231599;
    public static final int ksad_refresh_live_002 = 2131231600;
    public static final int ksad_refresh_live_003 = 2131231601;
    public static final int ksad_refresh_live_004 = 2131231602;
    public static final int ksad_refresh_live_005 = 2131231603;
    public static final int ksad_refresh_live_006 = 2131231604;
    public static final int ksad_refresh_live_007 = 2131231605;
    public static final int ksad_refresh_live_008 = 2131231606;
    public static final int ksad_refresh_live_009 = 2131231607;
    public static final int ksad_refresh_live_010 = 2131231608;
    public static final int ksad_refresh_live_011 = 2131231609;
    public static final int ksad_refresh_live_012 = 2131231610;
    public static final int ksad_refresh_live_013 = 2131231611;
    public static final int ksad_refresh_live_014 = 2131231612;
    public static final int ksad_refresh_live_015 = 2131231613;
    public static final int ksad_refresh_live_016 = 2131231614;
    public static final int ksad_refresh_live_017 = 2131231615;
    public static final int ksad_refresh_live_018 = 2131231616;
    public static final int ksad_refresh_live_019 = 2131231617;
    public static final int ksad_refresh_live_020 = 2131231618;
    public static final int ksad_refresh_live_021 = 2131231619;
    public static final int ksad_refresh_live_022 = 2131231620;
    public static final int ksad_refresh_live_023 = 2131231621;
    public static final int ksad_refresh_live_024 = 2131231622;
    public static final int ksad_refresh_live_025 = 2131231623;
    public static final int ksad_refresh_live_026 = 2131231624;
    public static final int ksad_refresh_live_027 = 2131231625;
    public static final int ksad_refresh_live_028 = 2131231626;
    public static final int ksad_refresh_live_029 = 2131231627;
    public static final int ksad_refresh_live_030 = 2131231628;
    public static final int ksad_refresh_live_031 = 2131231629;
    public static final int ksad_refresh_live_032 = 2131231630;
    public static final int ksad_refresh_live_033 = 2131231631;
    public static final int ksad_refresh_live_034 = 2131231632;
    public static final int ksad_refresh_live_035 = 2131231633;
    public static final int ksad_refresh_live_036 = 2131231634;
    public static final int ksad_refresh_live_037 = 2131231635;
    public static final int ksad_refresh_live_038 = 2131231636;
    public static final int ksad_refresh_live_039 = 2131231637;
    /**
     * The white frames use base 2131231638, so frame n is 2131231638 + n; for example, _017 is
     * 2131231655. The four sets together fill 160 back-to-back values in the order gradient, grey,
     * live, white. Numbering the sets s from 0 to 3 in that order, frame n of set s is 2131231518
     * + 40*s + n; for example, live _005 is 2131231518 + 80 + 5 = 2131231603.
     */
    public static final int ksad_refresh_white_000 = 2131231638;
    public static final int ksad_refresh_white_001 = 2131231639;
    public static final int ksad_refresh_white_002 = 2131231640;
    public static final int ksad_refresh_white_003 = 2131231641;
    public static final int ksad_refresh_white_004 = 2131231642;
    public static final int ksad_refresh_white_005 = 2131231643;
    public static final int ksad_refresh_white_006 = 2131231644;
    public static final int ksad_refresh_white_007 = 2131231645;
    public static final int ksad_refresh_white_008 = 2131231646;
    public static final int ksad_refresh_white_009 = 2131231647;
    public static final int ksad_refresh_white_010 = 2131231648;
    public static final int ksad_refresh_white_011 = 2131231649;
    public static final int ksad_refresh_white_012 = 2131231650;
    public static final int ksad_refresh_white_013 = 2131231651;
    public static final int ksad_refresh_white_014 = 2131231652;
    public static final int ksad_refresh_white_015 = 2131231653;
    public static final int ksad_refresh_white_016 = 2131231654;
    public static final int ksad_refresh_white_017 = 2131231655;
    public static final int ksad_refresh_white_018 = 2131231656;
    public static final int ksad_refresh_white_019 = 2131231657;
    public static final int ksad_refresh_white_020 = 2131231658;
    public static final int ksad_refresh_white_021 = 2131231659;
    public static final int ksad_refresh_white_022 = 2131231660;
    public static final int ksad_refresh_white_023 = 2131231661;
    public static final int ksad_refresh_white_024 = 2131231662;
    public static final int ksad_refresh_white_025 = 2131231663;
    public static final int ksad_refresh_white_026 = 2131231664;
    public static final int ksad_refresh_white_027 = 2131231665;
    public static final int ksad_refresh_white_028 = 2131231666;
    public static final int ksad_refresh_white_029 = 2131231667;
    public static final int ksad_refresh_white_030 = 2131231668;
    public static final int ksad_refresh_white_031 = 2131231669;
    public static final int ksad_refresh_white_032 = 2131231670;
    public static final int ksad_refresh_white_033 = 2131231671;
    public static final int ksad_refresh_white_034 = 2131231672;
    public static final int ksad_refresh_white_035 = 2131231673;
    public static final int ksad_refresh_white_036 = 2131231674;
    public static final int ksad_refresh_white_037 = 2131231675;
    public static final int ksad_refresh_white_038 = 2131231676;
    /**
     * This is the final white frame, at 2131231677. The next name, ksad_reward_apk_rating_bar,
     * continues the same run at 2131231678, so an index past _039 quietly yields a constant that
     * is not a frame.
     */
    public static final int ksad_refresh_white_039 = 2131231677;
    public static final int ksad_reward_apk_rating_bar = 2131231678;
    public static final int ksad_reward_apk_stars_divider = 2131231679;
    public static final int ksad_reward_apk_tags_divider = 2131231680;
    public static final int ksad_reward_btn_for_live_bg = 2131231681;
    public static final int ksad_reward_call_bg = 2131231682;
    public static final int ksad_reward_card_bg = 2131231683;
    public static final int ksad_reward_card_close = 2131231684;
    public static final int ksad_reward_card_tag_bg = 2131231685;
    public static final int ksad_reward_card_tag_white_bg = 2131231686;
    public static final int ksad_reward_deep_task_icon_bg = 2131231687;
    public static final int ksad_reward_deep_task_view_bg = 2131231688;
    public static final int ksad_reward_end_replay = 2131231689;
    public static final int ksad_reward_follow_add = 2131231690;
    public static final int ksad_reward_follow_arrow_down = 2131231691;
    public static final int ksad_reward_follow_arrow_down_orange = 2131231692;
    public static final int ksad_reward_icon_detail = 2131231693;
    public static final int ksad_reward_install_btn_bg = 2131231694;
    public static final int ksad_reward_jinniu_close = 2131231695;
    public static final int ksad_reward_live_app_download_bg = 2131231696;
    public static final int ksad_reward_live_download_progress = 2131231697;
    public static final int ksad_reward_open_land_page_time_bg = 2131231698;
    public static final int ksad_reward_order_card_coupon_divider = 2131231699;
    public static final int ksad_reward_reflux_recommand = 2131231700;
    public static final int ksad_reward_reflux_title_close = 2131231701;
    public static final int ksad_reward_step_big_icon_forground = 2131231702;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131231703;
    public static final int ksad_reward_step_icon_checked = 2131231704;
    public static final int ksad_reward_task_dialog_bg = 2131231705;
    public static final int ksad_rotate_layout_bg = 2131231706;
    public static final int ksad_sdk_logo = 2131231707;
    public static final int ksad_seekbar_btn_slider = 2131231708;
    public static final int ksad_seekbar_btn_slider_gray = 2131231709;
    public static final int ksad_shake_bg = 2131231710;
    public static final int ksad_shake_layout_bg = 2131231711;
    public static final int ksad_skip_view_bg = 2131231712;
    public static final int ksad_splash_actionbar_bg = 2131231713;
    public static final int ksad_splash_bg_slide = 2131231714;
    public static final int ksad_splash_float_white_bg = 2131231715;
    /**
     * ksad_splash_hand and its four variants, _lb, _lt, _rb and _rt, take five consecutive values,
     * 2131231716 to 2131231720. The variants follow the alphabetical order of their suffixes.
     */
    public static final int ksad_splash_hand = 2131231716;
    public static final int ksad_splash_hand_lb = 2131231717;
    public static final int ksad_splash_hand_lt = 2131231718;
    public static final int ksad_splash_hand_rb = 2131231719;
    public static final int ksad_splash_hand_rt = 2131231720;
    public static final int ksad_splash_logo = 2131231721;
    public static final int ksad_splash_logo_bg = 2131231722;
    /**
     * Each _pressed name sits one above its base: mute is 2131231723 with _pressed at 2131231724,
     * and unmute is 2131231728 with _pressed at 2131231729. The three names in between push the
     * unmute pair 5 higher than the mute pair.
     */
    public static final int ksad_splash_mute = 2131231723;
    public static final int ksad_splash_mute_pressed = 2131231724;
    public static final int ksad_splash_preload = 2131231725;
    public static final int ksad_splash_side_bg = 2131231726;
    public static final int ksad_splash_sound_selector = 2131231727;
    public static final int ksad_splash_unmute = 2131231728;
    public static final int ksad_splash_unmute_pressed = 2131231729;
    public static final int ksad_splash_vplus_close = 2131231730;
    /**
     * The star pair is consecutive, checked at 2131231731 and unchecked at 2131231732, following
     * name order.
     */
    public static final int ksad_star_checked = 2131231731;
    public static final int ksad_star_unchecked = 2131231732;
    public static final int ksad_toast_corner_bg = 2131231733;
    public static final int ksad_toast_text = 2131231734;
    public static final int ksad_trend_panel_item_cover_bg = 2131231735;
    public static final int ksad_tube_cover_bg = 2131231736;
    public static final int ksad_tube_episode_cover_bg = 2131231737;
    public static final int ksad_video_actionbar_app_progress = 2131231738;
    public static final int ksad_video_actionbar_app_progress_new = 2131231739;
    public static final int ksad_video_actionbar_cover_bg = 2131231740;
    public static final int ksad_video_actionbar_cover_normal = 2131231741;
    public static final int ksad_video_actionbar_cover_pressed = 2131231742;
    public static final int ksad_video_actionbar_h5_bg = 2131231743;
    /**
     * The numbers in these three names step by 4 (12, 16, 20), but the values step by 1
     * (2131231744 to 2131231746), so the number in a name cannot be used to compute its value.
     */
    public static final int ksad_video_app_12_bg = 2131231744;
    public static final int ksad_video_app_16_bg = 2131231745;
    public static final int ksad_video_app_20_bg = 2131231746;
    public static final int ksad_video_btn_bg = 2131231747;
    public static final int ksad_video_closedialog_bg = 2131231748;
    public static final int ksad_video_install_bg = 2131231749;
    public static final int ksad_video_play = 2131231750;
    public static final int ksad_video_player_back_btn = 2131231751;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131231752;
    public static final int ksad_video_player_fullscreen_btn = 2131231753;
    public static final int ksad_video_player_pause_btn = 2131231754;
    public static final int ksad_video_player_pause_center = 2131231755;
    public static final int ksad_video_player_play_btn = 2131231756;
    public static final int ksad_video_player_play_center = 2131231757;
    public static final int ksad_video_progress = 2131231758;
    public static final int ksad_video_progress_normal = 2131231759;
    public static final int ksad_video_reward_deep_task_icon = 2131231760;
    public static final int ksad_video_reward_icon = 2131231761;
    public static final int ksad_video_skip_icon = 2131231762;
    public static final int ksad_video_sound_close = 2131231763;
    public static final int ksad_video_sound_open = 2131231764;
    public static final int ksad_video_sound_selector = 2131231765;
    public static final int ksad_wallpaper_icon = 2131231766;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131231767;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231768;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231769;
    /**
     * This closes the ksad_ run at 2131231770. The next constant is 13 higher, so 2131231771 is
     * not held by any name in this class.
     */
    public static final int ksad_web_tip_bar_close_button = 2131231770;
    /**
     * This starts the mbridge_ names: 91 consecutive values from here to
     * mbridge_reward_shape_progress at 2131231873. A step of 2 follows, then a second run of 18
     * ending at 2131231892. Code that treats mbridge_ as one block of consecutive values must
     * allow for that step.
     */
    public static final int mbridge_banner_close = 2131231783;
    public static final int mbridge_cm_alertview_bg = 2131231784;
    public static final int mbridge_cm_alertview_cancel_bg = 2131231785;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231786;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231787;
    public static final int mbridge_cm_alertview_confirm_bg = 2131231788;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231789;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231790;
    public static final int mbridge_cm_backward = 2131231791;
    public static final int mbridge_cm_backward_disabled = 2131231792;
    public static final int mbridge_cm_backward_nor = 2131231793;
    public static final int mbridge_cm_backward_selected = 2131231794;
    public static final int mbridge_cm_circle_50black = 2131231795;
    public static final int mbridge_cm_end_animation = 2131231796;
    public static final int mbridge_cm_exits = 2131231797;
    public static final int mbridge_cm_exits_nor = 2131231798;
    public static final int mbridge_cm_exits_selected = 2131231799;
    public static final int mbridge_cm_feedback_btn_bg = 2131231800;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231801;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231802;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231803;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231804;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231805;
    public static final int mbridge_cm_forward = 2131231806;
    public static final int mbridge_cm_forward_disabled = 2131231807;
    public static final int mbridge_cm_forward_nor = 2131231808;
    public static final int mbridge_cm_forward_selected = 2131231809;
    public static final int mbridge_cm_head = 2131231810;
    public static final int mbridge_cm_highlight = 2131231811;
    public static final int mbridge_cm_progress = 2131231812;
    public static final int mbridge_cm_progress_drawable = 2131231813;
    public static final int mbridge_cm_progress_icon = 2131231814;
    public static final int mbridge_cm_refresh = 2131231815;
    public static final int mbridge_cm_refresh_nor = 2131231816;
    public static final int mbridge_cm_refresh_selected = 2131231817;
    public static final int mbridge_cm_tail = 2131231818;
    public static final int mbridge_cpb_background = 2131231819;
    public static final int mbridge_demo_star_nor = 2131231820;
    public static final int mbridge_demo_star_sel = 2131231821;
    public static final int mbridge_download_message_dialog_button_shape = 2131231822;
    public static final int mbridge_download_message_dialog_close = 2131231823;
    public static final int mbridge_download_message_dialog_expand = 2131231824;
    public static final int mbridge_download_message_dialog_hide = 2131231825;
    public static final int mbridge_download_message_dialog_line_shape = 2131231826;
    public static final int mbridge_download_message_dialog_star_sel = 2131231827;
    public static final int mbridge_download_message_dilaog_star_nor = 2131231828;
    public static final int mbridge_download_notice_content_icon_download = 2131231829;
    public static final int mbridge_download_progress_drawable = 2131231830;
    public static final int mbridge_downlod_diaolog_background = 2131231831;
    public static final int mbridge_ic_action_accept = 2131231832;
    public static final int mbridge_ic_action_cancel = 2131231833;
    public static final int mbridge_interstitial_close = 2131231834;
    public static final int mbridge_interstitial_over = 2131231835;
    public static final int mbridge_native_advanced_close_icon = 2131231836;
    public static final int mbridge_native_bg_loading_camera = 2131231837;
    public static final int mbridge_nativex_close = 2131231838;
    public static final int mbridge_nativex_cta_land_nor = 2131231839;
    public static final int mbridge_nativex_cta_land_pre = 2131231840;
    public static final int mbridge_nativex_cta_por_nor = 2131231841;
    public static final int mbridge_nativex_cta_por_pre = 2131231842;
    public static final int mbridge_nativex_full_land_close = 2131231843;
    public static final int mbridge_nativex_full_protial_close = 2131231844;
    public static final int mbridge_nativex_fullview_background = 2131231845;
    public static final int mbridge_nativex_pause = 2131231846;
    public static final int mbridge_nativex_play = 2131231847;
    public static final int mbridge_nativex_play_bg = 2131231848;
    public static final int mbridge_nativex_play_progress = 2131231849;
    /**
     * sound1 to sound8 are 2131231850 to 2131231857, so soundk is 2131231849 + k for k from 1 to
     * 8; for example, sound6 is 2131231855. The numbering starts at 1, so a zero-based loop index
     * needs 1 added, and k = 9 would reach mbridge_nativex_sound_animation instead.
     */
    public static final int mbridge_nativex_sound1 = 2131231850;
    public static final int mbridge_nativex_sound2 = 2131231851;
    public static final int mbridge_nativex_sound3 = 2131231852;
    public static final int mbridge_nativex_sound4 = 2131231853;
    public static final int mbridge_nativex_sound5 = 2131231854;
    public static final int mbridge_nativex_sound6 = 2131231855;
    public static final int mbridge_nativex_sound7 = 2131231856;
    public static final int mbridge_nativex_sound8 = 2131231857;
    public static final int mbridge_nativex_sound_animation = 2131231858;
    public static final int mbridge_nativex_sound_bg = 2131231859;
    public static final int mbridge_nativex_sound_close = 2131231860;
    public static final int mbridge_nativex_sound_open = 2131231861;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231862;
    public static final int mbridge_reward_close = 2131231863;
    public static final int mbridge_reward_close_ec = 2131231864;
    public static final int mbridge_reward_end_close_shape_oval = 2131231865;
    public static final int mbridge_reward_end_land_shape = 2131231866;
    public static final int mbridge_reward_end_pager_logo = 2131231867;
    public static final int mbridge_reward_end_shape_oval = 2131231868;
    public static final int mbridge_reward_flag_cn = 2131231869;
    public static final int mbridge_reward_flag_en = 2131231870;
    public static final int mbridge_reward_notice = 2131231871;
    public static final int mbridge_reward_shape_end_pager = 2131231872;
    public static final int mbridge_reward_shape_progress = 2131231873;
    /**
     * The step of 2 falls here. mbridge_reward_shape_progress is 2131231873 and this is
     * 2131231875, so no name in this class holds 2131231874. The second mbridge_ run begins with
     * this constant.
     */
    public static final int mbridge_reward_sound_close = 2131231875;
    public static final int mbridge_reward_sound_open = 2131231876;
    public static final int mbridge_reward_user = 2131231877;
    public static final int mbridge_reward_vast_end_close = 2131231878;
    public static final int mbridge_reward_vast_end_ok = 2131231879;
    public static final int mbridge_reward_video_progressbar_bg = 2131231880;
    public static final int mbridge_reward_video_time_count_num_bg = 2131231881;
    public static final int mbridge_shape_btn = 2131231882;
    public static final int mbridge_shape_corners_bg = 2131231883;
    public static final int mbridge_shape_line = 2131231884;
    public static final int mbridge_splash_ad = 2131231885;
    public static final int mbridge_splash_ad_en = 2131231886;
    public static final int mbridge_splash_close_bg = 2131231887;
    public static final int mbridge_splash_popview_close = 2131231888;
    public static final int mbridge_splash_popview_default = 2131231889;
    /**
     * The three star names that end the mbridge_ block are consecutive, 2131231890 to 2131231892,
     * with full, full_while and half in name order.
     */
    public static final int mbridge_video_common_full_star = 2131231890;
    public static final int mbridge_video_common_full_while_star = 2131231891;
    public static final int mbridge_video_common_half_star = 2131231892;
    /**
     * The mbridge_ entries end at 2131231892, and this sits 8 higher, at 2131231900.
     */
    public static final int navigation_empty_icon = 2131231900;
    /**
     * The notification_ names break in two places. The first notification_ value is 2 above
     * navigation_empty_icon, and there is another step of 2 between notification_bg_normal_pressed
     * (2131231908) and notification_icon_background (2131231910). That leaves the runs 2131231902
     * to 2131231908 and 2131231910 to 2131231914, the second including
     * notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231902;
    public static final int notification_bg = 2131231903;
    public static final int notification_bg_low = 2131231904;
    public static final int notification_bg_low_normal = 2131231905;
    public static final int notification_bg_low_pressed = 2131231906;
    public static final int notification_bg_normal = 2131231907;
    public static final int notification_bg_normal_pressed = 2131231908;
    public static final int notification_icon_background = 2131231910;
    public static final int notification_template_icon_bg = 2131231911;
    public static final int notification_template_icon_low_bg = 2131231912;
    public static final int notification_tile_bg = 2131231913;
    public static final int notify_panel_notification_icon_bg = 2131231914;
    /**
     * This is the largest jump in the file: tooltip_frame_dark, at 2131232119, is 205 above
     * notify_panel_notification_icon_bg. tooltip_frame_light follows directly at 2131232120.
     */
    public static final int tooltip_frame_dark = 2131232119;
    public static final int tooltip_frame_light = 2131232120;
    /**
     * The tt_appdownloader_ and ttdownloader_ names form one run of 18 consecutive values,
     * 2131232130 to 2131232147. All the tt_ names come first because '_' sorts before 'd'. The run
     * starts 10 above tooltip_frame_light.
     */
    public static final int tt_appdownloader_action_bg = 2131232130;
    public static final int tt_appdownloader_action_new_bg = 2131232131;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131232132;
    public static final int tt_appdownloader_detail_download_success_bg = 2131232133;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131232134;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131232135;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131232136;
    public static final int ttdownloader_bg_appinfo_btn = 2131232137;
    public static final int ttdownloader_bg_appinfo_dialog = 2131232138;
    public static final int ttdownloader_bg_button_blue_corner = 2131232139;
    public static final int ttdownloader_bg_kllk_btn1 = 2131232140;
    public static final int ttdownloader_bg_kllk_btn2 = 2131232141;
    public static final int ttdownloader_bg_transparent = 2131232142;
    public static final int ttdownloader_bg_white_corner = 2131232143;
    public static final int ttdownloader_dash_line = 2131232144;
    public static final int ttdownloader_icon_back_arrow = 2131232145;
    public static final int ttdownloader_icon_download = 2131232146;
    /**
     * This is the highest value in the file. Its distance to Integer.MAX_VALUE (2147483647) is
     * 16251500, so adding any offset above that to this value overflows to a negative int. The
     * lowest constant, abc_ab_share_pack_mtrl_alpha, has 16252921 of room.
     */
    public static final int ttdownloader_icon_yes = 2131232147;
}
