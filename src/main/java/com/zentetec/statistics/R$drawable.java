/*
 * Maps each drawable name to a fixed int id and holds no logic or mutable state. Every value
 * begins 0x7f08, and in the packed layout Android uses for resource ids the top byte is the
 * package, the next byte the resource type and the low 16 bits the entry index, so every field
 * here names an entry of one type. Fields are listed in character-code order of their names and
 * their values rise in the same order, so no two fields share an id. An id works only as a handle
 * given to resource-loading calls, and its size as a number says nothing about the image.
 */
package com.zentetec.statistics;

/**
 * Final and static-only: it cannot be subclassed, and although the default constructor lets it be
 * instantiated, an instance holds nothing. Each field is a static final int with a literal
 * initializer, so the Java language treats it as a constant variable whose value is copied into
 * every class that reads it. Such a read does not load this class, and a changed value reaches
 * callers only when they are rebuilt. Because they are constant expressions, the fields may also
 * serve as case labels in a switch.
 */
public final class R$drawable {
  /**
   * Worked split: 0x7f080006 gives package byte 0x7f, type byte 0x08 and entry 0x0006, which is
   * entry 6. The lowest entry declared here is 6, so no field maps to entries 0 through 5. Code
   * cannot assume that the first field is entry zero or that a field's position equals its entry
   * number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  /**
   * The suffixes 000 and 015 are part of the name, not offsets. The two ids, 0x7f08000a and
   * 0x7f08000b, differ by one, so the number in the name cannot be added to a base to reach a
   * field.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  public static final int abc_btn_colored_material = 0x7f08000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  public static final int abc_btn_radio_material = 0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  public static final int abc_cab_background_top_material = 0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  public static final int abc_control_background_material = 0x7f080016;
  public static final int abc_dialog_material_background = 0x7f080017;
  public static final int abc_edit_text_material = 0x7f080018;
  public static final int abc_ic_ab_back_material = 0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  public static final int abc_ic_clear_material = 0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_search_api_material = 0x7f080024;
  /**
   * The 16dp, 36dp and 48dp variants of each star are separate entries: 0x25 to 0x27 for the full
   * star and 0x28 to 0x2a for the half star. Picking a size means picking a different field, since
   * nothing in these values scales with the size in the name.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  /**
   * Dark and light twins sit side by side because 'dark' sorts before 'light'. In each such pair
   * in this block the dark id is the smaller by one: 0x2c/0x2d, 0x32/0x33, 0x34/0x35, 0x36/0x37
   * and 0x38/0x39.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  public static final int abc_item_background_holo_light = 0x7f08002d;
  public static final int abc_list_divider_material = 0x7f08002e;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
  public static final int abc_list_focused_holo = 0x7f080030;
  public static final int abc_list_longpressed_holo = 0x7f080031;
  public static final int abc_list_pressed_holo_dark = 0x7f080032;
  public static final int abc_list_pressed_holo_light = 0x7f080033;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
  public static final int abc_list_selector_holo_dark = 0x7f080038;
  public static final int abc_list_selector_holo_light = 0x7f080039;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;
  public static final int abc_ratingbar_material = 0x7f08003d;
  public static final int abc_ratingbar_small_material = 0x7f08003e;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
  public static final int abc_seekbar_thumb_material = 0x7f080044;
  public static final int abc_seekbar_tick_mark_material = 0x7f080045;
  public static final int abc_seekbar_track_material = 0x7f080046;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
  public static final int abc_spinner_textfield_background_material = 0x7f080048;
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  /**
   * Left, middle and right each have a dark and a light entry, giving six consecutive ids from
   * 0x4e to 0x53. They are ordered by side first and theme second because the side word comes
   * earlier in the name.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_material = 0x7f080058;
  /**
   * abc_vector_test is entry 0x59 (89) and the next field is 0x73 (115). The 25 entries 0x5a to
   * 0x72 have no field in this class, so adding 1 to an id does not always land on a declared
   * field.
   */
  public static final int abc_vector_test = 0x7f080059;
  /**
   * The ad_ fields start at 0x73; every 'abc' name sorts before them because 'b' comes before 'd'
   * at the second letter.
   */
  public static final int ad_gift_icon_bg = 0x7f080073;
  public static final int ad_ic_close_white = 0x7f080074;
  public static final int ad_ic_lock_button = 0x7f08007b;
  public static final int ad_ic_unlock_close = 0x7f08007c;
  /**
   * Each loading colour has a plain entry followed by bg_1 to bg_3, and in both runs the bg_n id
   * equals the plain id plus n. For example, ad_loading_white is 0x81, so ad_loading_white_bg_2 is
   * 0x81 + 2 = 0x83.
   */
  public static final int ad_loading_black = 0x7f08007d;
  public static final int ad_loading_black_bg_1 = 0x7f08007e;
  public static final int ad_loading_black_bg_2 = 0x7f08007f;
  public static final int ad_loading_black_bg_3 = 0x7f080080;
  public static final int ad_loading_white = 0x7f080081;
  public static final int ad_loading_white_bg_1 = 0x7f080082;
  public static final int ad_loading_white_bg_2 = 0x7f080083;
  public static final int ad_loading_white_bg_3 = 0x7f080084;
  /**
   * 0x8a is followed by 0x8c, so entry 0x8b has no field. The avd pair after it is adjacent, with
   * hide at 0x8c before show at 0x8d.
   */
  public static final int app_test_icon = 0x7f08008a;
  public static final int avd_hide_password = 0x7f08008c;
  public static final int avd_show_password = 0x7f08008d;
  /**
   * The bd_ entries 0x91 and 0x92 follow 0x8d, leaving 0x8e to 0x90 unnamed; bg_ad_loading at 0x94
   * then skips 0x93.
   */
  public static final int bd_bg_square_round_corner_blue = 0x7f080091;
  public static final int bd_progress_bar_horizontal_blue = 0x7f080092;
  public static final int bg_ad_loading = 0x7f080094;
  /**
   * The entries jump here from 0x94 (bg_ad_loading) to 0x10a: 266 minus 148 is 118, so the 117
   * entries between them have no field. The commercialize_ block itself breaks after 0x10b and
   * resumes at 0x112.
   */
  public static final int commercialize_ad_adtag = 0x7f08010a;
  public static final int commercialize_ad_btn_bg_blue = 0x7f08010b;
  public static final int commercialize_ad_cover_shadow = 0x7f080112;
  public static final int commercialize_ad_icon = 0x7f080113;
  public static final int commercialize_ad_icon_default = 0x7f080114;
  public static final int commercialize_ad_lock_bg = 0x7f080115;
  /**
   * commercialize_ad_star at 0x116 is separated from star_blank and star_half at 0x119 and 0x11a
   * by the interstitial entries, because 'ad_star' and 'interstitial' both sort before 'star'.
   * Related images do not necessarily get adjacent ids.
   */
  public static final int commercialize_ad_star = 0x7f080116;
  public static final int commercialize_interstitial_bg = 0x7f080117;
  public static final int commercialize_interstitial_cancel = 0x7f080118;
  public static final int commercialize_star_blank = 0x7f080119;
  public static final int commercialize_star_half = 0x7f08011a;
  /**
   * default_image is entry 0x11e, 286 in decimal; entries 0x11b to 0x11d lie between it and the
   * previous field with no name here.
   */
  public static final int default_image = 0x7f08011e;
  /**
   * The six design_ fields fill 0x11f to 0x124 with no gap, starting one past default_image.
   */
  public static final int design_bottom_navigation_item_background = 0x7f08011f;
  public static final int design_fab_background = 0x7f080120;
  public static final int design_ic_visibility = 0x7f080121;
  public static final int design_ic_visibility_off = 0x7f080122;
  public static final int design_password_eye = 0x7f080123;
  public static final int design_snackbar_background = 0x7f080124;
  /**
   * The gdt_ block runs unbroken from 0x142 to 0x15d. 0x15d minus 0x142 is 27, so it holds 28
   * fields, one per entry.
   */
  public static final int gdt_ic_back = 0x7f080142;
  public static final int gdt_ic_browse = 0x7f080143;
  public static final int gdt_ic_download = 0x7f080144;
  public static final int gdt_ic_enter_fullscreen = 0x7f080145;
  public static final int gdt_ic_exit_fullscreen = 0x7f080146;
  public static final int gdt_ic_express_back_to_port = 0x7f080147;
  public static final int gdt_ic_express_close = 0x7f080148;
  public static final int gdt_ic_express_enter_fullscreen = 0x7f080149;
  /**
   * Toggle images such as pause/play and volume_off/volume_on are two separate ids one apart, with
   * off before on and pause before play. Their adjacency comes only from the sort order of the
   * names, so switching state means choosing the other field by name.
   */
  public static final int gdt_ic_express_pause = 0x7f08014a;
  public static final int gdt_ic_express_play = 0x7f08014b;
  public static final int gdt_ic_express_volume_off = 0x7f08014c;
  public static final int gdt_ic_express_volume_on = 0x7f08014d;
  public static final int gdt_ic_gesture_arrow_down = 0x7f08014e;
  public static final int gdt_ic_gesture_arrow_right = 0x7f08014f;
  public static final int gdt_ic_gesture_hand = 0x7f080150;
  public static final int gdt_ic_native_back = 0x7f080151;
  public static final int gdt_ic_native_download = 0x7f080152;
  public static final int gdt_ic_native_volume_off = 0x7f080153;
  public static final int gdt_ic_native_volume_on = 0x7f080154;
  public static final int gdt_ic_pause = 0x7f080155;
  public static final int gdt_ic_play = 0x7f080156;
  public static final int gdt_ic_progress_thumb_normal = 0x7f080157;
  public static final int gdt_ic_replay = 0x7f080158;
  public static final int gdt_ic_seekbar_background = 0x7f080159;
  public static final int gdt_ic_seekbar_progress = 0x7f08015a;
  public static final int gdt_ic_video_detail_close = 0x7f08015b;
  public static final int gdt_ic_volume_off = 0x7f08015c;
  public static final int gdt_ic_volume_on = 0x7f08015d;
  /**
   * ic_notification_starter is entry 0x1d7 (471). The ic_ fields that follow are 0x1f9 to 0x1fc
   * and then 0x200 (512), so this group shares a prefix but not a contiguous range.
   */
  public static final int ic_notification_starter = 0x7f0801d7;
  /**
   * The four ic_shortcut_ images are consecutive, 0x1f9 through 0x1fc, in the order battery,
   * cooling, img_clean, uninstall that their names sort to.
   */
  public static final int ic_shortcut_battery = 0x7f0801f9;
  public static final int ic_shortcut_cooling = 0x7f0801fa;
  public static final int ic_shortcut_img_clean = 0x7f0801fb;
  public static final int ic_shortcut_uninstall = 0x7f0801fc;
  public static final int ic_stat_bd_notif_download = 0x7f080200;
  /**
   * The ksad_ prefix covers 0x2c5 to 0x41a, the widest single-prefix span in this class. It is not
   * unbroken: no field holds 0x2d0 or 0x3f5.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0802c5;
  public static final int ksad_ad_dislike_gray = 0x7f0802c6;
  public static final int ksad_ad_dislike_white = 0x7f0802c7;
  public static final int ksad_ad_hand = 0x7f0802c8;
  public static final int ksad_app_score_gray = 0x7f0802c9;
  public static final int ksad_app_score_half = 0x7f0802ca;
  public static final int ksad_app_score_yellow = 0x7f0802cb;
  public static final int ksad_arrow_left = 0x7f0802cc;
  public static final int ksad_author_icon_bg = 0x7f0802cd;
  public static final int ksad_click_wave_bg = 0x7f0802ce;
  public static final int ksad_compliance_view_bg = 0x7f0802cf;
  /**
   * coupon_dialog_action_btn_bg lands at 0x2d1 right after compliance_view_bg at 0x2cf; this is
   * the first of the two holes in this block.
   */
  public static final int ksad_coupon_dialog_action_btn_bg = 0x7f0802d1;
  public static final int ksad_coupon_dialog_bg = 0x7f0802d2;
  public static final int ksad_default_app_icon = 0x7f0802d3;
  public static final int ksad_download_progress_mask_bg = 0x7f0802d4;
  public static final int ksad_draw_bottom_bg = 0x7f0802d5;
  public static final int ksad_draw_card_close = 0x7f0802d6;
  public static final int ksad_draw_card_white_bg = 0x7f0802d7;
  public static final int ksad_draw_concert_light_bg = 0x7f0802d8;
  public static final int ksad_draw_convert_light_press = 0x7f0802d9;
  public static final int ksad_draw_convert_light_unpress = 0x7f0802da;
  public static final int ksad_draw_convert_normal_bg = 0x7f0802db;
  public static final int ksad_draw_download_progress = 0x7f0802dc;
  public static final int ksad_feed_app_download_before_bg = 0x7f0802dd;
  public static final int ksad_feed_download_progress = 0x7f0802de;
  public static final int ksad_feed_immerse_image_bg = 0x7f0802df;
  public static final int ksad_ic_arrow_right = 0x7f0802e0;
  public static final int ksad_ic_fire = 0x7f0802e1;
  public static final int ksad_ic_reflux_recommend = 0x7f0802e2;
  public static final int ksad_ic_rotate_line = 0x7f0802e3;
  public static final int ksad_ic_rotate_phone = 0x7f0802e4;
  public static final int ksad_ic_shake_hand = 0x7f0802e5;
  public static final int ksad_ic_shake_phone = 0x7f0802e6;
  public static final int ksad_icon_auto_close = 0x7f0802e7;
  public static final int ksad_install_tips_bg = 0x7f0802e8;
  public static final int ksad_install_tips_btn_install_bg = 0x7f0802e9;
  public static final int ksad_install_tips_ic_close = 0x7f0802ea;
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f0802eb;
  public static final int ksad_interstitial_btn_bg = 0x7f0802ec;
  public static final int ksad_interstitial_btn_voice = 0x7f0802ed;
  public static final int ksad_interstitial_close = 0x7f0802ee;
  /**
   * interstitial_mute at 0x2ef and interstitial_unmute at 0x2f3 are four apart, not adjacent.
   * playable_timer_bg, toast_bg and toast_logo sort between them and take 0x2f0 to 0x2f2.
   */
  public static final int ksad_interstitial_mute = 0x7f0802ef;
  public static final int ksad_interstitial_playable_timer_bg = 0x7f0802f0;
  public static final int ksad_interstitial_toast_bg = 0x7f0802f1;
  public static final int ksad_interstitial_toast_logo = 0x7f0802f2;
  public static final int ksad_interstitial_unmute = 0x7f0802f3;
  public static final int ksad_interstitial_video_play = 0x7f0802f4;
  public static final int ksad_jinniu_light_sweep = 0x7f0802f5;
  public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0802f6;
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0802f7;
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0802f8;
  /**
   * The four loading-view variants take 0x2f9 to 0x2fc in the order gradient, gray, live, white.
   * That is the same relative order the four refresh runs below follow.
   */
  public static final int ksad_kwai_loading_view_gradient = 0x7f0802f9;
  public static final int ksad_kwai_loading_view_gray = 0x7f0802fa;
  public static final int ksad_kwai_loading_view_live = 0x7f0802fb;
  public static final int ksad_kwai_loading_view_white = 0x7f0802fc;
  public static final int ksad_live_top_back = 0x7f0802fd;
  public static final int ksad_loading_entry = 0x7f0802fe;
  public static final int ksad_logo_gray = 0x7f0802ff;
  public static final int ksad_logo_white = 0x7f080300;
  public static final int ksad_message_toast_2_bg = 0x7f080301;
  public static final int ksad_message_toast_bg = 0x7f080302;
  public static final int ksad_native_video_duration_bg = 0x7f080303;
  public static final int ksad_navi_back_selector = 0x7f080304;
  public static final int ksad_navi_close_selector = 0x7f080305;
  public static final int ksad_navigation_back = 0x7f080306;
  public static final int ksad_navigation_back_pressed = 0x7f080307;
  public static final int ksad_navigation_close = 0x7f080308;
  public static final int ksad_navigation_close_pressed = 0x7f080309;
  public static final int ksad_notification_control_btn_bg_checked = 0x7f08030a;
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f08030b;
  public static final int ksad_notification_default_icon = 0x7f08030c;
  public static final int ksad_notification_install_bg = 0x7f08030d;
  public static final int ksad_notification_progress = 0x7f08030e;
  public static final int ksad_notification_small_icon = 0x7f08030f;
  public static final int ksad_page_close = 0x7f080310;
  public static final int ksad_photo_default_author_icon = 0x7f080311;
  public static final int ksad_photo_video_play_icon_2 = 0x7f080312;
  public static final int ksad_play_again_dialog_img = 0x7f080313;
  public static final int ksad_play_again_dialog_img_bg = 0x7f080314;
  public static final int ksad_playable_pre_tips_bg = 0x7f080315;
  /**
   * reflux_left_ and reflux_top_ each pair a download_before background with a download_progress
   * image: left at 0x319/0x31a and top at 0x31c/0x31d. reflux_title_bg at 0x31b splits the two
   * pairs.
   */
  public static final int ksad_reflux_actionbar_bg = 0x7f080316;
  public static final int ksad_reflux_card_cover = 0x7f080317;
  public static final int ksad_reflux_card_divider = 0x7f080318;
  public static final int ksad_reflux_left_app_download_before_bg = 0x7f080319;
  public static final int ksad_reflux_left_download_progress = 0x7f08031a;
  public static final int ksad_reflux_title_bg = 0x7f08031b;
  public static final int ksad_reflux_top_app_download_before_bg = 0x7f08031c;
  public static final int ksad_reflux_top_download_progress = 0x7f08031d;
  /**
   * ksad_refresh_gradient_000 is 0x31e, and its 40 frames take consecutive ids, so frame n is
   * 0x7f08031e + n for n from 0 to 39. For example, frame 25 is 0x31e + 0x19 = 0x337, and frame 39
   * is 0x345, the last of this run.
   */
  public static final int ksad_refresh_gradient_000 = 0x7f08031e;
  public static final int ksad_refresh_gradient_001 = 0x7f08031f;
  public static final int ksad_refresh_gradient_002 = 0x7f080320;
  public static final int ksad_refresh_gradient_003 = 0x7f080321;
  public static final int ksad_refresh_gradient_004 = 0x7f080322;
  public static final int ksad_refresh_gradient_005 = 0x7f080323;
  public static final int ksad_refresh_gradient_006 = 0x7f080324;
  public static final int ksad_refresh_gradient_007 = 0x7f080325;
  public static final int ksad_refresh_gradient_008 = 0x7f080326;
  public static final int ksad_refresh_gradient_009 = 0x7f080327;
  public static final int ksad_refresh_gradient_010 = 0x7f080328;
  public static final int ksad_refresh_gradient_011 = 0x7f080329;
  public static final int ksad_refresh_gradient_012 = 0x7f08032a;
  public static final int ksad_refresh_gradient_013 = 0x7f08032b;
  public static final int ksad_refresh_gradient_014 = 0x7f08032c;
  public static final int ksad_refresh_gradient_015 = 0x7f08032d;
  public static final int ksad_refresh_gradient_016 = 0x7f08032e;
  public static final int ksad_refresh_gradient_017 = 0x7f08032f;
  public static final int ksad_refresh_gradient_018 = 0x7f080330;
  public static final int ksad_refresh_gradient_019 = 0x7f080331;
  public static final int ksad_refresh_gradient_020 = 0x7f080332;
  public static final int ksad_refresh_gradient_021 = 0x7f080333;
  public static final int ksad_refresh_gradient_022 = 0x7f080334;
  public static final int ksad_refresh_gradient_023 = 0x7f080335;
  public static final int ksad_refresh_gradient_024 = 0x7f080336;
  public static final int ksad_refresh_gradient_025 = 0x7f080337;
  public static final int ksad_refresh_gradient_026 = 0x7f080338;
  public static final int ksad_refresh_gradient_027 = 0x7f080339;
  public static final int ksad_refresh_gradient_028 = 0x7f08033a;
  public static final int ksad_refresh_gradient_029 = 0x7f08033b;
  public static final int ksad_refresh_gradient_030 = 0x7f08033c;
  public static final int ksad_refresh_gradient_031 = 0x7f08033d;
  public static final int ksad_refresh_gradient_032 = 0x7f08033e;
  public static final int ksad_refresh_gradient_033 = 0x7f08033f;
  public static final int ksad_refresh_gradient_034 = 0x7f080340;
  public static final int ksad_refresh_gradient_035 = 0x7f080341;
  public static final int ksad_refresh_gradient_036 = 0x7f080342;
  public static final int ksad_refresh_gradient_037 = 0x7f080343;
  public static final int ksad_refresh_gradient_038 = 0x7f080344;
  public static final int ksad_refresh_gradient_039 = 0x7f080345;
  /**
   * The grey run starts at 0x346, one past gradient_039. The four 40-frame runs (gradient, grey,
   * live, white) sit back to back at bases 0x31e, 0x346, 0x36e and 0x396, each 0x28 (40) above the
   * previous. Across all 160 of these fields the id is 0x7f08031e + 40 × run + frame, with run 0
   * to 3 in that order.
   */
  public static final int ksad_refresh_grey_000 = 0x7f080346;
  public static final int ksad_refresh_grey_001 = 0x7f080347;
  public static final int ksad_refresh_grey_002 = 0x7f080348;
  public static final int ksad_refresh_grey_003 = 0x7f080349;
  public static final int ksad_refresh_grey_004 = 0x7f08034a;
  public static final int ksad_refresh_grey_005 = 0x7f08034b;
  public static final int ksad_refresh_grey_006 = 0x7f08034c;
  public static final int ksad_refresh_grey_007 = 0x7f08034d;
  public static final int ksad_refresh_grey_008 = 0x7f08034e;
  public static final int ksad_refresh_grey_009 = 0x7f08034f;
  public static final int ksad_refresh_grey_010 = 0x7f080350;
  public static final int ksad_refresh_grey_011 = 0x7f080351;
  public static final int ksad_refresh_grey_012 = 0x7f080352;
  public static final int ksad_refresh_grey_013 = 0x7f080353;
  public static final int ksad_refresh_grey_014 = 0x7f080354;
  public static final int ksad_refresh_grey_015 = 0x7f080355;
  public static final int ksad_refresh_grey_016 = 0x7f080356;
  public static final int ksad_refresh_grey_017 = 0x7f080357;
  public static final int ksad_refresh_grey_018 = 0x7f080358;
  public static final int ksad_refresh_grey_019 = 0x7f080359;
  public static final int ksad_refresh_grey_020 = 0x7f08035a;
  public static final int ksad_refresh_grey_021 = 0x7f08035b;
  public static final int ksad_refresh_grey_022 = 0x7f08035c;
  public static final int ksad_refresh_grey_023 = 0x7f08035d;
  public static final int ksad_refresh_grey_024 = 0x7f08035e;
  public static final int ksad_refresh_grey_025 = 0x7f08035f;
  public static final int ksad_refresh_grey_026 = 0x7f080360;
  public static final int ksad_refresh_grey_027 = 0x7f080361;
  public static final int ksad_refresh_grey_028 = 0x7f080362;
  public static final int ksad_refresh_grey_029 = 0x7f080363;
  public static final int ksad_refresh_grey_030 = 0x7f080364;
  public static final int ksad_refresh_grey_031 = 0x7f080365;
  public static final int ksad_refresh_grey_032 = 0x7f080366;
  public static final int ksad_refresh_grey_033 = 0x7f080367;
  public static final int ksad_refresh_grey_034 = 0x7f080368;
  public static final int ksad_refresh_grey_035 = 0x7f080369;
  public static final int ksad_refresh_grey_036 = 0x7f08036a;
  public static final int ksad_refresh_grey_037 = 0x7f08036b;
  public static final int ksad_refresh_grey_038 = 0x7f08036c;
  public static final int ksad_refresh_grey_039 = 0x7f08036d;
  /**
   * Worked from the shared base: live is run 2, so ksad_refresh_live_010 is 0x31e + 80 + 10 =
   * 0x31e + 0x5a = 0x378, which matches the value declared below for that name.
   */
  public static final int ksad_refresh_live_000 = 0x7f08036e;
  public static final int ksad_refresh_live_001 = 0x7f08036f;
  public static final int ksad_refresh_live_002 = 0x7f080370;
  public static final int ksad_refresh_live_003 = 0x7f080371;
  public static final int ksad_refresh_live_004 = 0x7f080372;
  public static final int ksad_refresh_live_005 = 0x7f080373;
  public static final int ksad_refresh_live_006 = 0x7f080374;
  public static final int ksad_refresh_live_007 = 0x7f080375;
  public static final int ksad_refresh_live_008 = 0x7f080376;
  public static final int ksad_refresh_live_009 = 0x7f080377;
  public static final int ksad_refresh_live_010 = 0x7f080378;
  public static final int ksad_refresh_live_011 = 0x7f080379;
  public static final int ksad_refresh_live_012 = 0x7f08037a;
  public static final int ksad_refresh_live_013 = 0x7f08037b;
  public static final int ksad_refresh_live_014 = 0x7f08037c;
  public static final int ksad_refresh_live_015 = 0x7f08037d;
  public static final int ksad_refresh_live_016 = 0x7f08037e;
  public static final int ksad_refresh_live_017 = 0x7f08037f;
  public static final int ksad_refresh_live_018 = 0x7f080380;
  public static final int ksad_refresh_live_019 = 0x7f080381;
  public static final int ksad_refresh_live_020 = 0x7f080382;
  public static final int ksad_refresh_live_021 = 0x7f080383;
  public static final int ksad_refresh_live_022 = 0x7f080384;
  public static final int ksad_refresh_live_023 = 0x7f080385;
  public static final int ksad_refresh_live_024 = 0x7f080386;
  public static final int ksad_refresh_live_025 = 0x7f080387;
  public static final int ksad_refresh_live_026 = 0x7f080388;
  public static final int ksad_refresh_live_027 = 0x7f080389;
  public static final int ksad_refresh_live_028 = 0x7f08038a;
  public static final int ksad_refresh_live_029 = 0x7f08038b;
  public static final int ksad_refresh_live_030 = 0x7f08038c;
  public static final int ksad_refresh_live_031 = 0x7f08038d;
  public static final int ksad_refresh_live_032 = 0x7f08038e;
  public static final int ksad_refresh_live_033 = 0x7f08038f;
  public static final int ksad_refresh_live_034 = 0x7f080390;
  public static final int ksad_refresh_live_035 = 0x7f080391;
  public static final int ksad_refresh_live_036 = 0x7f080392;
  public static final int ksad_refresh_live_037 = 0x7f080393;
  public static final int ksad_refresh_live_038 = 0x7f080394;
  public static final int ksad_refresh_live_039 = 0x7f080395;
  /**
   * The white run, run 3, begins at 0x396. Its frame 039 at 0x3bd is the last id covered by the
   * 0x31e + 40 × run + frame formula. The next field, reward_apk_rating_bar at 0x3be, follows
   * directly but belongs to no run.
   */
  public static final int ksad_refresh_white_000 = 0x7f080396;
  public static final int ksad_refresh_white_001 = 0x7f080397;
  public static final int ksad_refresh_white_002 = 0x7f080398;
  public static final int ksad_refresh_white_003 = 0x7f080399;
  public static final int ksad_refresh_white_004 = 0x7f08039a;
  public static final int ksad_refresh_white_005 = 0x7f08039b;
  public static final int ksad_refresh_white_006 = 0x7f08039c;
  public static final int ksad_refresh_white_007 = 0x7f08039d;
  public static final int ksad_refresh_white_008 = 0x7f08039e;
  public static final int ksad_refresh_white_009 = 0x7f08039f;
  public static final int ksad_refresh_white_010 = 0x7f0803a0;
  public static final int ksad_refresh_white_011 = 0x7f0803a1;
  public static final int ksad_refresh_white_012 = 0x7f0803a2;
  public static final int ksad_refresh_white_013 = 0x7f0803a3;
  public static final int ksad_refresh_white_014 = 0x7f0803a4;
  public static final int ksad_refresh_white_015 = 0x7f0803a5;
  public static final int ksad_refresh_white_016 = 0x7f0803a6;
  public static final int ksad_refresh_white_017 = 0x7f0803a7;
  public static final int ksad_refresh_white_018 = 0x7f0803a8;
  public static final int ksad_refresh_white_019 = 0x7f0803a9;
  public static final int ksad_refresh_white_020 = 0x7f0803aa;
  public static final int ksad_refresh_white_021 = 0x7f0803ab;
  public static final int ksad_refresh_white_022 = 0x7f0803ac;
  public static final int ksad_refresh_white_023 = 0x7f0803ad;
  public static final int ksad_refresh_white_024 = 0x7f0803ae;
  public static final int ksad_refresh_white_025 = 0x7f0803af;
  public static final int ksad_refresh_white_026 = 0x7f0803b0;
  public static final int ksad_refresh_white_027 = 0x7f0803b1;
  public static final int ksad_refresh_white_028 = 0x7f0803b2;
  public static final int ksad_refresh_white_029 = 0x7f0803b3;
  public static final int ksad_refresh_white_030 = 0x7f0803b4;
  public static final int ksad_refresh_white_031 = 0x7f0803b5;
  public static final int ksad_refresh_white_032 = 0x7f0803b6;
  public static final int ksad_refresh_white_033 = 0x7f0803b7;
  public static final int ksad_refresh_white_034 = 0x7f0803b8;
  public static final int ksad_refresh_white_035 = 0x7f0803b9;
  public static final int ksad_refresh_white_036 = 0x7f0803ba;
  public static final int ksad_refresh_white_037 = 0x7f0803bb;
  public static final int ksad_refresh_white_038 = 0x7f0803bc;
  public static final int ksad_refresh_white_039 = 0x7f0803bd;
  public static final int ksad_reward_apk_rating_bar = 0x7f0803be;
  public static final int ksad_reward_apk_stars_divider = 0x7f0803bf;
  public static final int ksad_reward_apk_tags_divider = 0x7f0803c0;
  public static final int ksad_reward_btn_for_live_bg = 0x7f0803c1;
  public static final int ksad_reward_call_bg = 0x7f0803c2;
  public static final int ksad_reward_card_bg = 0x7f0803c3;
  public static final int ksad_reward_card_close = 0x7f0803c4;
  public static final int ksad_reward_card_tag_bg = 0x7f0803c5;
  public static final int ksad_reward_card_tag_white_bg = 0x7f0803c6;
  public static final int ksad_reward_deep_task_icon_bg = 0x7f0803c7;
  public static final int ksad_reward_deep_task_view_bg = 0x7f0803c8;
  public static final int ksad_reward_end_replay = 0x7f0803c9;
  public static final int ksad_reward_follow_add = 0x7f0803ca;
  public static final int ksad_reward_follow_arrow_down = 0x7f0803cb;
  public static final int ksad_reward_follow_arrow_down_orange = 0x7f0803cc;
  public static final int ksad_reward_icon_detail = 0x7f0803cd;
  public static final int ksad_reward_install_btn_bg = 0x7f0803ce;
  public static final int ksad_reward_jinniu_close = 0x7f0803cf;
  public static final int ksad_reward_live_app_download_bg = 0x7f0803d0;
  public static final int ksad_reward_live_download_progress = 0x7f0803d1;
  public static final int ksad_reward_open_land_page_time_bg = 0x7f0803d2;
  public static final int ksad_reward_order_card_coupon_divider = 0x7f0803d3;
  public static final int ksad_reward_reflux_recommand = 0x7f0803d4;
  public static final int ksad_reward_reflux_title_close = 0x7f0803d5;
  public static final int ksad_reward_step_big_icon_forground = 0x7f0803d6;
  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f0803d7;
  public static final int ksad_reward_step_icon_checked = 0x7f0803d8;
  public static final int ksad_reward_task_dialog_bg = 0x7f0803d9;
  public static final int ksad_rotate_layout_bg = 0x7f0803da;
  public static final int ksad_sdk_logo = 0x7f0803db;
  public static final int ksad_seekbar_btn_slider = 0x7f0803dc;
  public static final int ksad_seekbar_btn_slider_gray = 0x7f0803dd;
  public static final int ksad_shake_bg = 0x7f0803de;
  public static final int ksad_shake_layout_bg = 0x7f0803df;
  public static final int ksad_skip_view_bg = 0x7f0803e0;
  public static final int ksad_splash_actionbar_bg = 0x7f0803e1;
  public static final int ksad_splash_bg_slide = 0x7f0803e2;
  public static final int ksad_splash_float_white_bg = 0x7f0803e3;
  public static final int ksad_splash_hand = 0x7f0803e4;
  /**
   * The four corner variants lb, lt, rb and rt take 0x3e5 to 0x3e8 in that sort order. They follow
   * the plain ksad_splash_hand at 0x3e4, which sorts first because it is a prefix of the longer
   * names.
   */
  public static final int ksad_splash_hand_lb = 0x7f0803e5;
  public static final int ksad_splash_hand_lt = 0x7f0803e6;
  public static final int ksad_splash_hand_rb = 0x7f0803e7;
  public static final int ksad_splash_hand_rt = 0x7f0803e8;
  public static final int ksad_splash_logo = 0x7f0803e9;
  public static final int ksad_splash_logo_bg = 0x7f0803ea;
  /**
   * Mute and unmute each have a pressed twin right after them (0x3eb/0x3ec and 0x3f0/0x3f1). Sort
   * order places splash_preload, splash_side_bg and splash_sound_selector between the two pairs.
   */
  public static final int ksad_splash_mute = 0x7f0803eb;
  public static final int ksad_splash_mute_pressed = 0x7f0803ec;
  public static final int ksad_splash_preload = 0x7f0803ed;
  public static final int ksad_splash_side_bg = 0x7f0803ee;
  public static final int ksad_splash_sound_selector = 0x7f0803ef;
  public static final int ksad_splash_unmute = 0x7f0803f0;
  public static final int ksad_splash_unmute_pressed = 0x7f0803f1;
  public static final int ksad_splash_vplus_close = 0x7f0803f2;
  public static final int ksad_star_checked = 0x7f0803f3;
  public static final int ksad_star_unchecked = 0x7f0803f4;
  /**
   * toast_text is 0x3f6 while star_unchecked above is 0x3f4, so entry 0x3f5 has no field; this is
   * the second hole in the ksad_ block.
   */
  public static final int ksad_toast_text = 0x7f0803f6;
  public static final int ksad_trend_panel_item_cover_bg = 0x7f0803f7;
  public static final int ksad_tube_cover_bg = 0x7f0803f8;
  public static final int ksad_tube_episode_cover_bg = 0x7f0803f9;
  public static final int ksad_video_actionbar_app_progress = 0x7f0803fa;
  public static final int ksad_video_actionbar_app_progress_new = 0x7f0803fb;
  public static final int ksad_video_actionbar_cover_bg = 0x7f0803fc;
  public static final int ksad_video_actionbar_cover_normal = 0x7f0803fd;
  public static final int ksad_video_actionbar_cover_pressed = 0x7f0803fe;
  public static final int ksad_video_actionbar_h5_bg = 0x7f0803ff;
  /**
   * The 12, 16 and 20 in these names do not show up in the ids, which are the consecutive entries
   * 0x400, 0x401 and 0x402.
   */
  public static final int ksad_video_app_12_bg = 0x7f080400;
  public static final int ksad_video_app_16_bg = 0x7f080401;
  public static final int ksad_video_app_20_bg = 0x7f080402;
  public static final int ksad_video_btn_bg = 0x7f080403;
  public static final int ksad_video_closedialog_bg = 0x7f080404;
  public static final int ksad_video_install_bg = 0x7f080405;
  public static final int ksad_video_play = 0x7f080406;
  /**
   * Back, exit_fullscreen, fullscreen, pause_btn, pause_center, play_btn and play_center take
   * 0x407 to 0x40d in that order. Pause and play each have a button form and a center form next to
   * each other.
   */
  public static final int ksad_video_player_back_btn = 0x7f080407;
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f080408;
  public static final int ksad_video_player_fullscreen_btn = 0x7f080409;
  public static final int ksad_video_player_pause_btn = 0x7f08040a;
  public static final int ksad_video_player_pause_center = 0x7f08040b;
  public static final int ksad_video_player_play_btn = 0x7f08040c;
  public static final int ksad_video_player_play_center = 0x7f08040d;
  public static final int ksad_video_progress = 0x7f08040e;
  public static final int ksad_video_progress_normal = 0x7f08040f;
  public static final int ksad_video_reward_deep_task_icon = 0x7f080410;
  public static final int ksad_video_reward_icon = 0x7f080411;
  public static final int ksad_video_skip_icon = 0x7f080412;
  public static final int ksad_video_sound_close = 0x7f080413;
  public static final int ksad_video_sound_open = 0x7f080414;
  public static final int ksad_video_sound_selector = 0x7f080415;
  public static final int ksad_wallpaper_icon = 0x7f080416;
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f080417;
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f080418;
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f080419;
  public static final int ksad_web_tip_bar_close_button = 0x7f08041a;
  /**
   * mbridge_ begins at 0x427, thirteen entries past the last ksad_ id 0x41a, so 0x41b to 0x426
   * have no field.
   */
  public static final int mbridge_banner_close = 0x7f080427;
  public static final int mbridge_cm_alertview_bg = 0x7f080428;
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f080429;
  /**
   * The alert-view cancel and confirm buttons each come as a base name plus _nor and _pressed
   * forms, giving three consecutive ids per button: 0x429 to 0x42b and 0x42c to 0x42e.
   */
  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f08042a;
  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f08042b;
  public static final int mbridge_cm_alertview_confirm_bg = 0x7f08042c;
  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f08042d;
  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f08042e;
  /**
   * These navigation images come as a base name plus state suffixes. Only backward and forward
   * have a _disabled form; exits and refresh have just _nor and _selected, so a disabled image for
   * them has no field.
   */
  public static final int mbridge_cm_backward = 0x7f08042f;
  public static final int mbridge_cm_backward_disabled = 0x7f080430;
  public static final int mbridge_cm_backward_nor = 0x7f080431;
  public static final int mbridge_cm_backward_selected = 0x7f080432;
  public static final int mbridge_cm_circle_50black = 0x7f080433;
  public static final int mbridge_cm_end_animation = 0x7f080434;
  public static final int mbridge_cm_exits = 0x7f080435;
  public static final int mbridge_cm_exits_nor = 0x7f080436;
  public static final int mbridge_cm_exits_selected = 0x7f080437;
  public static final int mbridge_cm_feedback_btn_bg = 0x7f080438;
  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080439;
  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f08043a;
  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f08043b;
  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f08043c;
  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f08043d;
  public static final int mbridge_cm_forward = 0x7f08043e;
  public static final int mbridge_cm_forward_disabled = 0x7f08043f;
  public static final int mbridge_cm_forward_nor = 0x7f080440;
  public static final int mbridge_cm_forward_selected = 0x7f080441;
  public static final int mbridge_cm_head = 0x7f080442;
  public static final int mbridge_cm_highlight = 0x7f080443;
  public static final int mbridge_cm_progress = 0x7f080444;
  public static final int mbridge_cm_progress_drawable = 0x7f080445;
  public static final int mbridge_cm_progress_icon = 0x7f080446;
  public static final int mbridge_cm_refresh = 0x7f080447;
  public static final int mbridge_cm_refresh_nor = 0x7f080448;
  public static final int mbridge_cm_refresh_selected = 0x7f080449;
  public static final int mbridge_cm_tail = 0x7f08044a;
  public static final int mbridge_cpb_background = 0x7f08044b;
  public static final int mbridge_demo_star_nor = 0x7f08044c;
  public static final int mbridge_demo_star_sel = 0x7f08044d;
  public static final int mbridge_download_message_dialog_button_shape = 0x7f08044e;
  public static final int mbridge_download_message_dialog_close = 0x7f08044f;
  public static final int mbridge_download_message_dialog_expand = 0x7f080450;
  public static final int mbridge_download_message_dialog_hide = 0x7f080451;
  public static final int mbridge_download_message_dialog_line_shape = 0x7f080452;
  public static final int mbridge_download_message_dialog_star_sel = 0x7f080453;
  public static final int mbridge_download_message_dilaog_star_nor = 0x7f080454;
  public static final int mbridge_download_notice_content_icon_download = 0x7f080455;
  public static final int mbridge_download_progress_drawable = 0x7f080456;
  /**
   * This name sorts after mbridge_download_progress_drawable because its seventh letter, d,
   * follows the a in 'download', so it takes 0x457 right after 0x456.
   */
  public static final int mbridge_downlod_diaolog_background = 0x7f080457;
  public static final int mbridge_ic_action_accept = 0x7f080458;
  public static final int mbridge_ic_action_cancel = 0x7f080459;
  public static final int mbridge_interstitial_close = 0x7f08045a;
  public static final int mbridge_interstitial_over = 0x7f08045b;
  public static final int mbridge_native_advanced_close_icon = 0x7f08045c;
  public static final int mbridge_native_bg_loading_camera = 0x7f08045d;
  public static final int mbridge_nativex_close = 0x7f08045e;
  public static final int mbridge_nativex_cta_land_nor = 0x7f08045f;
  public static final int mbridge_nativex_cta_land_pre = 0x7f080460;
  public static final int mbridge_nativex_cta_por_nor = 0x7f080461;
  public static final int mbridge_nativex_cta_por_pre = 0x7f080462;
  public static final int mbridge_nativex_full_land_close = 0x7f080463;
  public static final int mbridge_nativex_full_protial_close = 0x7f080464;
  public static final int mbridge_nativex_fullview_background = 0x7f080465;
  public static final int mbridge_nativex_pause = 0x7f080466;
  public static final int mbridge_nativex_play = 0x7f080467;
  public static final int mbridge_nativex_play_bg = 0x7f080468;
  public static final int mbridge_nativex_play_progress = 0x7f080469;
  /**
   * sound1 to sound8 are eight consecutive ids, 0x46a to 0x471, so soundN is 0x46a + (N − 1); for
   * N = 5 that gives 0x46e. sound_animation follows at 0x472 because '_' has a higher character
   * code than any digit.
   */
  public static final int mbridge_nativex_sound1 = 0x7f08046a;
  public static final int mbridge_nativex_sound2 = 0x7f08046b;
  public static final int mbridge_nativex_sound3 = 0x7f08046c;
  public static final int mbridge_nativex_sound4 = 0x7f08046d;
  public static final int mbridge_nativex_sound5 = 0x7f08046e;
  public static final int mbridge_nativex_sound6 = 0x7f08046f;
  public static final int mbridge_nativex_sound7 = 0x7f080470;
  public static final int mbridge_nativex_sound8 = 0x7f080471;
  public static final int mbridge_nativex_sound_animation = 0x7f080472;
  public static final int mbridge_nativex_sound_bg = 0x7f080473;
  public static final int mbridge_nativex_sound_close = 0x7f080474;
  public static final int mbridge_nativex_sound_open = 0x7f080475;
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080476;
  public static final int mbridge_reward_close = 0x7f080477;
  public static final int mbridge_reward_close_ec = 0x7f080478;
  public static final int mbridge_reward_end_close_shape_oval = 0x7f080479;
  public static final int mbridge_reward_end_land_shape = 0x7f08047a;
  public static final int mbridge_reward_end_pager_logo = 0x7f08047b;
  public static final int mbridge_reward_end_shape_oval = 0x7f08047c;
  /**
   * The cn and en flags are adjacent at 0x47d and 0x47e, ordered by the letter that differs.
   */
  public static final int mbridge_reward_flag_cn = 0x7f08047d;
  public static final int mbridge_reward_flag_en = 0x7f08047e;
  public static final int mbridge_reward_notice = 0x7f08047f;
  public static final int mbridge_reward_shape_end_pager = 0x7f080480;
  public static final int mbridge_reward_shape_progress = 0x7f080481;
  /**
   * shape_progress above is 0x481 and this is 0x483, so entry 0x482 has no field.
   */
  public static final int mbridge_reward_sound_close = 0x7f080483;
  public static final int mbridge_reward_sound_open = 0x7f080484;
  public static final int mbridge_reward_user = 0x7f080485;
  public static final int mbridge_reward_vast_end_close = 0x7f080486;
  public static final int mbridge_reward_vast_end_ok = 0x7f080487;
  public static final int mbridge_reward_video_progressbar_bg = 0x7f080488;
  public static final int mbridge_reward_video_time_count_num_bg = 0x7f080489;
  public static final int mbridge_shape_btn = 0x7f08048a;
  public static final int mbridge_shape_corners_bg = 0x7f08048b;
  public static final int mbridge_shape_line = 0x7f08048c;
  public static final int mbridge_splash_ad = 0x7f08048d;
  public static final int mbridge_splash_ad_en = 0x7f08048e;
  public static final int mbridge_splash_close_bg = 0x7f08048f;
  public static final int mbridge_splash_popview_close = 0x7f080490;
  public static final int mbridge_splash_popview_default = 0x7f080491;
  public static final int mbridge_video_common_full_star = 0x7f080492;
  public static final int mbridge_video_common_full_while_star = 0x7f080493;
  public static final int mbridge_video_common_half_star = 0x7f080494;
  /**
   * The mbridge_ block ends at 0x494 with the star images, and navigation_empty_icon is 0x49c, so
   * the seven entries 0x495 to 0x49b have no field.
   */
  public static final int navigation_empty_icon = 0x7f08049c;
  /**
   * The notification_ entries run 0x49e to 0x4a4, skip 0x4a5, then resume at 0x4a6. The bg_low and
   * bg_normal families each list their plain form before the suffixed ones.
   */
  public static final int notification_action_background = 0x7f08049e;
  public static final int notification_bg = 0x7f08049f;
  public static final int notification_bg_low = 0x7f0804a0;
  public static final int notification_bg_low_normal = 0x7f0804a1;
  public static final int notification_bg_low_pressed = 0x7f0804a2;
  public static final int notification_bg_normal = 0x7f0804a3;
  public static final int notification_bg_normal_pressed = 0x7f0804a4;
  public static final int notification_icon_background = 0x7f0804a6;
  public static final int notification_template_icon_bg = 0x7f0804a7;
  public static final int notification_template_icon_low_bg = 0x7f0804a8;
  public static final int notification_tile_bg = 0x7f0804a9;
  /**
   * notify_panel sorts after every notification_ name because 'y' follows 'i' at the sixth letter.
   * Its id, 0x4aa, is the last one before the largest jump in the table.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f0804aa;
  /**
   * tooltip_frame_dark is 0x577, against 0x4aa just above. 0x577 − 0x4aa = 0xcd = 205, so 204
   * entries lie between them with no field, the widest gap in this class.
   */
  public static final int tooltip_frame_dark = 0x7f080577;
  public static final int tooltip_frame_light = 0x7f080578;
  /**
   * The tt_appdownloader_ ids run 0x582 to 0x588. The three download_progress_bar_horizontal
   * variants (plain, _new, _night) take the last three, plain first because a name sorts before
   * its own extensions.
   */
  public static final int tt_appdownloader_action_bg = 0x7f080582;
  public static final int tt_appdownloader_action_new_bg = 0x7f080583;
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080584;
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f080585;
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080586;
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080587;
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080588;
  /**
   * ttdownloader_ follows tt_appdownloader_ directly, 0x588 then 0x589, because '_' has a lower
   * character code than 'd'.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f080589;
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f08058a;
  public static final int ttdownloader_bg_button_blue_corner = 0x7f08058b;
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f08058c;
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f08058d;
  public static final int ttdownloader_bg_transparent = 0x7f08058e;
  public static final int ttdownloader_bg_white_corner = 0x7f08058f;
  public static final int ttdownloader_dash_line = 0x7f080590;
  public static final int ttdownloader_icon_back_arrow = 0x7f080591;
  public static final int ttdownloader_icon_download = 0x7f080592;
  /**
   * The last field holds entry 0x593, which is 1427, far below the 0xffff ceiling of the 16-bit
   * entry index. It is the largest id in the class, since values rise with declaration order.
   */
  public static final int ttdownloader_icon_yes = 0x7f080593;
}
