package com.veldatix.merge;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int com_veldatix_sdk_issues_type = 2130903040;
        public static final int com_veldatix_sdk_issues_type_id = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static final int image = 2130968847;
        public static final int imageHeight = 2130968851;
        public static final int imageScaleType = 2130968852;
        public static final int imageWidth = 2130968853;
        public static final int marginMiddle = 2130968951;
        public static final int srl_direction = 2130969045;
        public static final int text = 2130969093;
        public static final int textHeight = 2130969119;
        public static final int textWidth = 2130969122;
        public static final int titleText = 2130969142;
        public static final int titleTextColor = 2130969144;
        public static final int titleTextSize = 2130969145;

        private attr() {
        }
    }

    public static final class color {
        public static final int background = 2131099674;
        public static final int black_semi_transparent = 2131099679;
        public static final int blue_semi_transparent = 2131099680;
        public static final int blue_semi_transparent_pressed = 2131099681;
        public static final int com_veldatix_sdk_color_black = 2131099711;
        public static final int com_veldatix_sdk_color_button_login = 2131099712;
        public static final int com_veldatix_sdk_color_carrot = 2131099713;
        public static final int com_veldatix_sdk_color_green = 2131099714;
        public static final int com_veldatix_sdk_color_hint = 2131099715;
        public static final int com_veldatix_sdk_color_olive_green = 2131099716;
        public static final int com_veldatix_sdk_color_red = 2131099717;
        public static final int com_veldatix_sdk_color_text = 2131099718;
        public static final int com_veldatix_sdk_color_text_link = 2131099719;
        public static final int com_veldatix_sdk_color_treaty = 2131099720;
        public static final int com_veldatix_sdk_color_white = 2131099721;
        public static final int com_veldatix_sdk_color_yellow = 2131099722;
        public static final int dialog_button_pressed = 2131099747;
        public static final int dialog_button_text = 2131099748;
        public static final int dialog_button_text_color = 2131099749;
        public static final int dialog_message = 2131099750;
        public static final int dialog_title = 2131099751;
        public static final int half_black = 2131099760;
        public static final int pink = 2131099826;
        public static final int pink_pressed = 2131099827;
        public static final int transparent = 2131099850;
        public static final int white = 2131099870;
        public static final int white_pressed = 2131099871;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_dialog_body_lineSpacingExtra = 2131165259;
        public static final int base_dialog_checkbox_bottom_margin = 2131165260;
        public static final int base_dialog_checkbox_text_margin = 2131165261;
        public static final int base_dialog_checkbox_text_padding = 2131165262;
        public static final int base_dialog_message_bottom_margin = 2131165263;
        public static final int base_dialog_message_left_right_margin = 2131165264;
        public static final int base_dialog_message_top_margin = 2131165265;
        public static final int base_dialog_title_paddingTop = 2131165266;
        public static final int page_loading_textview_textsize = 2131165416;
        public static final int popup_bottom_buttons_height = 2131165417;
        public static final int style_textview_dialog_body_textsize = 2131165418;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int com_veldatix_checkbox_password = 2131230847;
        public static final int com_veldatix_dialog_background = 2131230848;
        public static final int com_veldatix_pic_icon_password_show = 2131230849;
        public static final int com_veldatix_pic_password_hide = 2131230850;
        public static final int com_veldatix_sdk_arrow_down = 2131230851;
        public static final int com_veldatix_sdk_bg_dialog_title = 2131230852;
        public static final int com_veldatix_sdk_bg_edit = 2131230853;
        public static final int com_veldatix_sdk_bg_layout = 2131230854;
        public static final int com_veldatix_sdk_bg_rc_gradient_blue_fb = 2131230855;
        public static final int com_veldatix_sdk_bg_rc_gradient_blue_twitter = 2131230856;
        public static final int com_veldatix_sdk_bg_rc_gradient_gray = 2131230857;
        public static final int com_veldatix_sdk_bg_rc_gradient_green = 2131230858;
        public static final int com_veldatix_sdk_bg_rc_gradient_orange = 2131230859;
        public static final int com_veldatix_sdk_bg_rc_gradient_orange_email = 2131230860;
        public static final int com_veldatix_sdk_bg_rc_gradient_red = 2131230861;
        public static final int com_veldatix_sdk_bg_rc_gradient_red_faq = 2131230862;
        public static final int com_veldatix_sdk_bg_rc_solid_blue = 2131230863;
        public static final int com_veldatix_sdk_bg_rc_solid_deep_indigo = 2131230864;
        public static final int com_veldatix_sdk_bg_rc_solid_gray = 2131230865;
        public static final int com_veldatix_sdk_bg_rc_solid_green = 2131230866;
        public static final int com_veldatix_sdk_bg_rc_solid_orange = 2131230867;
        public static final int com_veldatix_sdk_bg_rcc_gradient_blue = 2131230868;
        public static final int com_veldatix_sdk_bg_rcc_gradient_blue_5 = 2131230869;
        public static final int com_veldatix_sdk_bg_rcc_gradient_gray = 2131230870;
        public static final int com_veldatix_sdk_bg_rcc_gradient_green = 2131230871;
        public static final int com_veldatix_sdk_bg_rcc_gradient_orange = 2131230872;
        public static final int com_veldatix_sdk_bg_rcc_gradient_orange_5 = 2131230873;
        public static final int com_veldatix_sdk_bg_rounded_corner_blue = 2131230874;
        public static final int com_veldatix_sdk_bg_rounded_corner_blue_facebook = 2131230875;
        public static final int com_veldatix_sdk_bg_rounded_corner_blue_google = 2131230876;
        public static final int com_veldatix_sdk_bg_rounded_corner_carrot = 2131230877;
        public static final int com_veldatix_sdk_bg_rounded_corner_edit_text = 2131230878;
        public static final int com_veldatix_sdk_bg_rounded_corner_gray = 2131230879;
        public static final int com_veldatix_sdk_bg_rounded_corner_green = 2131230880;
        public static final int com_veldatix_sdk_bg_rounded_corner_white = 2131230881;
        public static final int com_veldatix_sdk_blue_circle_corner_button = 2131230882;
        public static final int com_veldatix_sdk_checkbox = 2131230883;
        public static final int com_veldatix_sdk_close_little = 2131230884;
        public static final int com_veldatix_sdk_ic_email = 2131230885;
        public static final int com_veldatix_sdk_ic_password = 2131230886;
        public static final int com_veldatix_sdk_item_divider_alpha = 2131230887;
        public static final int com_veldatix_sdk_line_gray = 2131230888;
        public static final int com_veldatix_sdk_line_orange = 2131230889;
        public static final int com_veldatix_sdk_login_email_blank = 2131230890;
        public static final int com_veldatix_sdk_login_email_blank_corner = 2131230891;
        public static final int com_veldatix_sdk_login_visitor_blank = 2131230892;
        public static final int com_veldatix_sdk_logo = 2131230893;
        public static final int com_veldatix_sdk_pic_account_protection = 2131230894;
        public static final int com_veldatix_sdk_pic_add = 2131230895;
        public static final int com_veldatix_sdk_pic_arrow_down = 2131230896;
        public static final int com_veldatix_sdk_pic_arrow_right = 2131230897;
        public static final int com_veldatix_sdk_pic_arrow_up = 2131230898;
        public static final int com_veldatix_sdk_pic_auth = 2131230899;
        public static final int com_veldatix_sdk_pic_bg_reply_green = 2131230900;
        public static final int com_veldatix_sdk_pic_bg_reply_orange = 2131230901;
        public static final int com_veldatix_sdk_pic_binding = 2131230902;
        public static final int com_veldatix_sdk_pic_checkbox_checked = 2131230903;
        public static final int com_veldatix_sdk_pic_checkbox_unchecked = 2131230904;
        public static final int com_veldatix_sdk_pic_close = 2131230905;
        public static final int com_veldatix_sdk_pic_close_red = 2131230906;
        public static final int com_veldatix_sdk_pic_custom_service = 2131230907;
        public static final int com_veldatix_sdk_pic_customer_service = 2131230908;
        public static final int com_veldatix_sdk_pic_deposit = 2131230909;
        public static final int com_veldatix_sdk_pic_email = 2131230910;
        public static final int com_veldatix_sdk_pic_email_binding = 2131230911;
        public static final int com_veldatix_sdk_pic_email_corner_mark = 2131230912;
        public static final int com_veldatix_sdk_pic_email_white = 2131230913;
        public static final int com_veldatix_sdk_pic_exit = 2131230914;
        public static final int com_veldatix_sdk_pic_facebook = 2131230915;
        public static final int com_veldatix_sdk_pic_faq = 2131230916;
        public static final int com_veldatix_sdk_pic_fb_homepage = 2131230917;
        public static final int com_veldatix_sdk_pic_floating_icon = 2131230918;
        public static final int com_veldatix_sdk_pic_floating_menu_hide = 2131230919;
        public static final int com_veldatix_sdk_pic_google = 2131230920;
        public static final int com_veldatix_sdk_pic_homepage = 2131230921;
        public static final int com_veldatix_sdk_pic_image = 2131230922;
        public static final int com_veldatix_sdk_pic_lock = 2131230923;
        public static final int com_veldatix_sdk_pic_modify_password = 2131230924;
        public static final int com_veldatix_sdk_pic_noticeboard = 2131230925;
        public static final int com_veldatix_sdk_pic_official_site = 2131230926;
        public static final int com_veldatix_sdk_pic_payment_services_act = 2131230927;
        public static final int com_veldatix_sdk_pic_privacy_policy = 2131230928;
        public static final int com_veldatix_sdk_pic_profile_photo = 2131230929;
        public static final int com_veldatix_sdk_pic_the_specified_commercial_transaction_act = 2131230930;
        public static final int com_veldatix_sdk_pic_treaty = 2131230931;
        public static final int com_veldatix_sdk_pic_twitter = 2131230932;
        public static final int com_veldatix_sdk_pic_user_treaty = 2131230933;
        public static final int com_veldatix_sdk_pic_visitor = 2131230934;
        public static final int com_veldatix_sdk_treaty_check = 2131230935;
        public static final int com_veldatix_sdk_treaty_checkbox = 2131230936;
        public static final int com_veldatix_sdk_treaty_uncheck = 2131230937;
        public static final int comm_scale_test = 2131230938;
        public static final int dialog_button_animation = 2131230966;
        public static final int dialog_full_holo_light = 2131230968;
        public static final int dialog_radius = 2131230969;
        public static final int progressbar_middle = 2131231024;
        public static final int tw_widget_progressbar_effect_holo_light = 2131231034;
        public static final int tw_widget_progressbar_holo_light = 2131231035;

        private drawable() {
        }
    }

    public static final class id {
        public static final int big_photo_view = 2131296293;
        public static final int body = 2131296295;
        public static final int both = 2131296296;
        public static final int bottom = 2131296297;
        public static final int btn_agreed = 2131296299;
        public static final int btn_cancel = 2131296300;
        public static final int btn_close = 2131296301;
        public static final int btn_confirm = 2131296303;
        public static final int btn_disagreed = 2131296304;
        public static final int btn_new_issues = 2131296305;
        public static final int btn_new_reply = 2131296306;
        public static final int btn_opt = 2131296307;
        public static final int btn_request_auth_code = 2131296308;
        public static final int btn_request_auth_code_new = 2131296309;
        public static final int btn_sign_in = 2131296310;
        public static final int btn_start_verifying = 2131296311;
        public static final int btn_submit = 2131296312;
        public static final int btn_submit_1 = 2131296313;
        public static final int btn_treaty = 2131296314;
        public static final int btn_unbind = 2131296315;
        public static final int center = 2131296321;
        public static final int checkbox_new_password = 2131296327;
        public static final int checkbox_new_password_confirm = 2131296328;
        public static final int checkbox_old_password = 2131296329;
        public static final int checkbox_password = 2131296330;
        public static final int checkbox_password_confirm = 2131296331;
        public static final int checkbox_privacy_policy = 2131296332;
        public static final int checkbox_treaty = 2131296333;
        public static final int checkbox_user_treaty = 2131296334;
        public static final int close = 2131296338;
        public static final int container = 2131296351;
        public static final int content = 2131296352;
        public static final int content_binding = 2131296354;
        public static final int content_disagreed = 2131296355;
        public static final int content_email_new = 2131296356;
        public static final int content_email_verifying = 2131296357;
        public static final int content_facebook_sign_in = 2131296358;
        public static final int content_fb_and_twitter = 2131296359;
        public static final int content_google_sign_in = 2131296360;
        public static final int content_image = 2131296361;
        public static final int content_main = 2131296362;
        public static final int content_new_password = 2131296363;
        public static final int content_old_info = 2131296364;
        public static final int content_other_sign_in = 2131296365;
        public static final int content_password_input = 2131296366;
        public static final int content_priority_sign_in = 2131296367;
        public static final int content_req_permission = 2131296368;
        public static final int content_req_permission_failure = 2131296369;
        public static final int content_sign_in = 2131296370;
        public static final int content_twitter_sign_in = 2131296371;
        public static final int content_unbinding = 2131296372;
        public static final int content_view = 2131296373;
        public static final int content_visitor_and_google = 2131296374;
        public static final int content_visitor_sign_in = 2131296375;
        public static final int dialog_message = 2131296387;
        public static final int dialog_ok_btn = 2131296388;
        public static final int dialog_title = 2131296389;
        public static final int et_auth_code = 2131296399;
        public static final int et_auth_code_new = 2131296400;
        public static final int et_content_issues = 2131296401;
        public static final int et_content_reply = 2131296402;
        public static final int et_email = 2131296403;
        public static final int et_email_new = 2131296404;
        public static final int et_new_password = 2131296405;
        public static final int et_new_password_confirm = 2131296406;
        public static final int et_old_password = 2131296407;
        public static final int et_password = 2131296408;
        public static final int et_password_confirm = 2131296409;
        public static final int et_title = 2131296410;
        public static final int expanded_image = 2131296413;
        public static final int fillXY = 2131296416;
        public static final int iv_account_customer_service = 2131296448;
        public static final int iv_account_protection = 2131296449;
        public static final int iv_arrow_down = 2131296450;
        public static final int iv_background = 2131296451;
        public static final int iv_binding = 2131296452;
        public static final int iv_blank = 2131296453;
        public static final int iv_close = 2131296454;
        public static final int iv_customer_service = 2131296455;
        public static final int iv_delete = 2131296456;
        public static final int iv_deposit = 2131296457;
        public static final int iv_email_binding = 2131296459;
        public static final int iv_exit = 2131296460;
        public static final int iv_facebook_homepage = 2131296461;
        public static final int iv_faq = 2131296462;
        public static final int iv_feedback = 2131296463;
        public static final int iv_game_official_site = 2131296464;
        public static final int iv_hide_menu = 2131296465;
        public static final int iv_img1 = 2131296466;
        public static final int iv_img2 = 2131296467;
        public static final int iv_img3 = 2131296468;
        public static final int iv_logo = 2131296469;
        public static final int iv_modify_password = 2131296470;
        public static final int iv_notice_board = 2131296471;
        public static final int iv_payment_services_act = 2131296472;
        public static final int iv_preview = 2131296476;
        public static final int iv_privacy_policy = 2131296477;
        public static final int iv_profile_photo = 2131296478;
        public static final int iv_specified_commercial_transaction_act = 2131296479;
        public static final int message = 2131296502;
        public static final int progressBar = 2131296540;
        public static final int rl_dialog_title = 2131296550;
        public static final int rl_dialog_title_with_close = 2131296551;
        public static final int rv_faq = 2131296556;
        public static final int rv_issues = 2131296557;
        public static final int rv_issues_image = 2131296558;
        public static final int rv_message_content = 2131296559;
        public static final int rv_notice_board = 2131296560;
        public static final int rv_reply = 2131296561;
        public static final int spinner_type = 2131296596;
        public static final int thumb_button_1 = 2131296627;
        public static final int top = 2131296634;
        public static final int tv_account = 2131296645;
        public static final int tv_binding_email = 2131296646;
        public static final int tv_binding_status = 2131296647;
        public static final int tv_count_down = 2131296649;
        public static final int tv_create_time = 2131296650;
        public static final int tv_email_binding = 2131296652;
        public static final int tv_hint = 2131296655;
        public static final int tv_hint_disagreed = 2131296656;
        public static final int tv_hint_empty = 2131296657;
        public static final int tv_issues_order_id = 2131296660;
        public static final int tv_issues_process = 2131296661;
        public static final int tv_issues_type = 2131296662;
        public static final int tv_ko_operation_treaty = 2131296663;
        public static final int tv_ko_privacy_treaty = 2131296664;
        public static final int tv_ko_service_treaty = 2131296665;
        public static final int tv_login_facebook_sign_in_tips = 2131296666;
        public static final int tv_login_google_sign_in_tips = 2131296667;
        public static final int tv_login_twitter_sign_in_tips = 2131296668;
        public static final int tv_modify_password = 2131296670;
        public static final int tv_msg = 2131296671;
        public static final int tv_order_id = 2131296676;
        public static final int tv_other_sign_in = 2131296677;
        public static final int tv_permission = 2131296678;
        public static final int tv_permission_failure = 2131296679;
        public static final int tv_privacy_policy = 2131296680;
        public static final int tv_register = 2131296681;
        public static final int tv_reset_password = 2131296682;
        public static final int tv_sign_in_tips = 2131296684;
        public static final int tv_sign_in_visitor_tips = 2131296685;
        public static final int tv_switch_account = 2131296686;
        public static final int tv_timestamp = 2131296687;
        public static final int tv_title = 2131296688;
        public static final int tv_treaty = 2131296690;
        public static final int tv_user_name = 2131296691;
        public static final int tv_user_treaty = 2131296692;
        public static final int tv_version = 2131296693;
        public static final int view_account_protection = 2131296706;
        public static final int view_back = 2131296707;
        public static final int view_binding = 2131296708;
        public static final int view_blank = 2131296709;
        public static final int view_checkbox_user_treaty = 2131296710;
        public static final int view_content = 2131296711;
        public static final int view_customer_service = 2131296712;
        public static final int view_deposit = 2131296713;
        public static final int view_email_binding = 2131296714;
        public static final int view_exit = 2131296715;
        public static final int view_facebook_homepage = 2131296716;
        public static final int view_faq = 2131296717;
        public static final int view_game_official_site = 2131296718;
        public static final int view_hide_menu = 2131296719;
        public static final int view_ko_treaty = 2131296720;
        public static final int view_modify_password = 2131296721;
        public static final int view_notice_board = 2131296722;
        public static final int view_payment_services_act = 2131296725;
        public static final int view_privacy_policy = 2131296726;
        public static final int view_profile = 2131296727;
        public static final int view_refresh = 2131296728;
        public static final int view_sign_in_email = 2131296729;
        public static final int view_sign_in_facebook = 2131296730;
        public static final int view_sign_in_google = 2131296731;
        public static final int view_sign_in_twitter = 2131296732;
        public static final int view_sign_in_visitor = 2131296733;
        public static final int view_specified_commercial_transaction_act = 2131296734;
        public static final int view_user_treaty = 2131296735;
        public static final int webView = 2131296737;
        public static final int webview = 2131296738;

        private id() {
        }
    }

    public static final class integer {
        public static final int dialog_width_percentage = 2131361800;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_comm = 2131492892;
        public static final int base_dialog = 2131492894;
        public static final int com_veldatix_sdk_bind_email = 2131492900;
        public static final int com_veldatix_sdk_bind_email_main = 2131492901;
        public static final int com_veldatix_sdk_customer_service_main = 2131492902;
        public static final int com_veldatix_sdk_customer_service_reply = 2131492903;
        public static final int com_veldatix_sdk_dialog_title_with_close = 2131492904;
        public static final int com_veldatix_sdk_dialog_title_with_return = 2131492905;
        public static final int com_veldatix_sdk_dialog_treaty = 2131492906;
        public static final int com_veldatix_sdk_email_modify_password = 2131492907;
        public static final int com_veldatix_sdk_email_register = 2131492908;
        public static final int com_veldatix_sdk_email_reset_password = 2131492909;
        public static final int com_veldatix_sdk_faq = 2131492910;
        public static final int com_veldatix_sdk_floating_icon_layout = 2131492911;
        public static final int com_veldatix_sdk_floating_menu_layout = 2131492912;
        public static final int com_veldatix_sdk_floating_menu_view_ltr = 2131492913;
        public static final int com_veldatix_sdk_floating_menu_view_rtl = 2131492914;
        public static final int com_veldatix_sdk_lv_item_email_history = 2131492915;
        public static final int com_veldatix_sdk_new_issues = 2131492916;
        public static final int com_veldatix_sdk_new_reply = 2131492917;
        public static final int com_veldatix_sdk_notice_board = 2131492918;
        public static final int com_veldatix_sdk_payment_treaty = 2131492919;
        public static final int com_veldatix_sdk_permission = 2131492920;
        public static final int com_veldatix_sdk_profile = 2131492921;
        public static final int com_veldatix_sdk_profile_email_binding = 2131492922;
        public static final int com_veldatix_sdk_profile_email_change_binding = 2131492923;
        public static final int com_veldatix_sdk_profile_modify_email_password = 2131492924;
        public static final int com_veldatix_sdk_rv_item_empty = 2131492925;
        public static final int com_veldatix_sdk_rv_item_faq = 2131492926;
        public static final int com_veldatix_sdk_rv_item_issues = 2131492927;
        public static final int com_veldatix_sdk_rv_item_issues_image = 2131492928;
        public static final int com_veldatix_sdk_rv_item_notice_board = 2131492929;
        public static final int com_veldatix_sdk_rv_item_reply = 2131492930;
        public static final int com_veldatix_sdk_sign_in_email = 2131492931;
        public static final int com_veldatix_sdk_sign_in_email_main = 2131492932;
        public static final int com_veldatix_sdk_sign_in_facebook = 2131492933;
        public static final int com_veldatix_sdk_sign_in_google = 2131492934;
        public static final int com_veldatix_sdk_sign_in_main = 2131492935;
        public static final int com_veldatix_sdk_sign_in_treaty = 2131492936;
        public static final int com_veldatix_sdk_sign_in_twitter = 2131492937;
        public static final int com_veldatix_sdk_sign_in_visitor = 2131492938;
        public static final int com_veldatix_sdk_treaty_main = 2131492939;
        public static final int com_veldatix_sdk_unbind_email = 2131492940;
        public static final int com_veldatix_sdk_web_payment = 2131492941;
        public static final int com_veldatix_sdk_webview_display = 2131492942;
        public static final int progress_dialog = 2131492996;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689511;
        public static final int com_veldatix_sdk_account_protection = 2131689540;
        public static final int com_veldatix_sdk_agreed = 2131689541;
        public static final int com_veldatix_sdk_bind_email = 2131689542;
        public static final int com_veldatix_sdk_cancel = 2131689543;
        public static final int com_veldatix_sdk_confirm = 2131689544;
        public static final int com_veldatix_sdk_customer_service = 2131689545;
        public static final int com_veldatix_sdk_deposit = 2131689546;
        public static final int com_veldatix_sdk_disagreed = 2131689547;
        public static final int com_veldatix_sdk_email = 2131689548;
        public static final int com_veldatix_sdk_email_binding = 2131689549;
        public static final int com_veldatix_sdk_email_switch_binding = 2131689550;
        public static final int com_veldatix_sdk_facebook_homepage = 2131689551;
        public static final int com_veldatix_sdk_forget_password = 2131689552;
        public static final int com_veldatix_sdk_get_auth_code = 2131689553;
        public static final int com_veldatix_sdk_hint_account = 2131689554;
        public static final int com_veldatix_sdk_hint_auth_code = 2131689555;
        public static final int com_veldatix_sdk_hint_input_password = 2131689556;
        public static final int com_veldatix_sdk_hint_input_title = 2131689557;
        public static final int com_veldatix_sdk_hint_issues_description = 2131689558;
        public static final int com_veldatix_sdk_hint_new_account = 2131689559;
        public static final int com_veldatix_sdk_hint_new_password = 2131689560;
        public static final int com_veldatix_sdk_hint_new_password_confirm = 2131689561;
        public static final int com_veldatix_sdk_hint_not_init = 2131689562;
        public static final int com_veldatix_sdk_hint_not_sign_in = 2131689563;
        public static final int com_veldatix_sdk_hint_old_account = 2131689564;
        public static final int com_veldatix_sdk_hint_old_password = 2131689565;
        public static final int com_veldatix_sdk_hint_password = 2131689566;
        public static final int com_veldatix_sdk_hint_password_confirm = 2131689567;
        public static final int com_veldatix_sdk_issues_status_finished = 2131689568;
        public static final int com_veldatix_sdk_issues_status_replied = 2131689569;
        public static final int com_veldatix_sdk_issues_status_solving = 2131689570;
        public static final int com_veldatix_sdk_modify_password = 2131689571;
        public static final int com_veldatix_sdk_new_issues = 2131689572;
        public static final int com_veldatix_sdk_next_step = 2131689573;
        public static final int com_veldatix_sdk_payment_services_act = 2131689574;
        public static final int com_veldatix_sdk_privacy_policy = 2131689575;
        public static final int com_veldatix_sdk_re_request_auth_code = 2131689576;
        public static final int com_veldatix_sdk_register = 2131689577;
        public static final int com_veldatix_sdk_request_auth_code = 2131689578;
        public static final int com_veldatix_sdk_return = 2131689579;
        public static final int com_veldatix_sdk_sign_in = 2131689580;
        public static final int com_veldatix_sdk_sign_in_email = 2131689581;
        public static final int com_veldatix_sdk_sign_in_facebook = 2131689582;
        public static final int com_veldatix_sdk_sign_in_google = 2131689583;
        public static final int com_veldatix_sdk_sign_in_other_way = 2131689584;
        public static final int com_veldatix_sdk_sign_in_start_game = 2131689585;
        public static final int com_veldatix_sdk_sign_in_twitter = 2131689586;
        public static final int com_veldatix_sdk_sign_in_visitor = 2131689587;
        public static final int com_veldatix_sdk_sign_out = 2131689588;
        public static final int com_veldatix_sdk_specified_commercial_transaction_act = 2131689589;
        public static final int com_veldatix_sdk_submit_issues = 2131689590;
        public static final int com_veldatix_sdk_submit_reply = 2131689591;
        public static final int com_veldatix_sdk_switch_account = 2131689592;
        public static final int com_veldatix_sdk_text_del_account_history_confirm = 2131689593;
        public static final int com_veldatix_sdk_text_email_bound = 2131689594;
        public static final int com_veldatix_sdk_text_email_desplay = 2131689595;
        public static final int com_veldatix_sdk_text_email_sign_in_tips = 2131689596;
        public static final int com_veldatix_sdk_text_email_unbound = 2131689597;
        public static final int com_veldatix_sdk_text_facebook_sign_in_tips = 2131689598;
        public static final int com_veldatix_sdk_text_get_auth_code = 2131689599;
        public static final int com_veldatix_sdk_text_google_sign_in_tips = 2131689600;
        public static final int com_veldatix_sdk_text_issues_order_id = 2131689601;
        public static final int com_veldatix_sdk_text_new_issues = 2131689602;
        public static final int com_veldatix_sdk_text_no_issues = 2131689603;
        public static final int com_veldatix_sdk_text_no_reply = 2131689604;
        public static final int com_veldatix_sdk_text_payment_treaty_disagreed_hint = 2131689605;
        public static final int com_veldatix_sdk_text_permission_overlay = 2131689606;
        public static final int com_veldatix_sdk_text_permission_read_phone_state = 2131689607;
        public static final int com_veldatix_sdk_text_permission_write_external_store = 2131689608;
        public static final int com_veldatix_sdk_text_profile_email_binding_hint = 2131689609;
        public static final int com_veldatix_sdk_text_profile_email_switch_binding_hint = 2131689610;
        public static final int com_veldatix_sdk_text_re_request_auth_code = 2131689611;
        public static final int com_veldatix_sdk_text_request_permission = 2131689612;
        public static final int com_veldatix_sdk_text_request_permission_failure = 2131689613;
        public static final int com_veldatix_sdk_text_sign_in_main_treaty = 2131689614;
        public static final int com_veldatix_sdk_text_sign_in_main_treaty_part1 = 2131689615;
        public static final int com_veldatix_sdk_text_sign_in_main_treaty_part2 = 2131689616;
        public static final int com_veldatix_sdk_text_sign_in_main_treaty_part3 = 2131689617;
        public static final int com_veldatix_sdk_text_sign_in_main_treaty_part4 = 2131689618;
        public static final int com_veldatix_sdk_text_sign_in_main_treaty_part5 = 2131689619;
        public static final int com_veldatix_sdk_text_sign_in_treaty_disagreed_hint = 2131689620;
        public static final int com_veldatix_sdk_text_sign_in_treaty_hint = 2131689621;
        public static final int com_veldatix_sdk_text_sign_in_treaty_part1 = 2131689622;
        public static final int com_veldatix_sdk_text_sign_in_treaty_part2 = 2131689623;
        public static final int com_veldatix_sdk_text_sign_in_treaty_part3 = 2131689624;
        public static final int com_veldatix_sdk_text_sign_in_treaty_part4 = 2131689625;
        public static final int com_veldatix_sdk_text_sign_in_treaty_part5 = 2131689626;
        public static final int com_veldatix_sdk_text_twitter_sign_in_tips = 2131689627;
        public static final int com_veldatix_sdk_text_visitor_id = 2131689628;
        public static final int com_veldatix_sdk_text_visitor_sign_in_tips = 2131689629;
        public static final int com_veldatix_sdk_title_account_protection = 2131689630;
        public static final int com_veldatix_sdk_title_customer_service = 2131689631;
        public static final int com_veldatix_sdk_title_email_binding = 2131689632;
        public static final int com_veldatix_sdk_title_email_change_binding = 2131689633;
        public static final int com_veldatix_sdk_title_email_modify = 2131689634;
        public static final int com_veldatix_sdk_title_email_register = 2131689635;
        public static final int com_veldatix_sdk_title_email_reset = 2131689636;
        public static final int com_veldatix_sdk_title_email_sign_in = 2131689637;
        public static final int com_veldatix_sdk_title_email_unbinding = 2131689638;
        public static final int com_veldatix_sdk_title_facebook_sign_in = 2131689639;
        public static final int com_veldatix_sdk_title_faq = 2131689640;
        public static final int com_veldatix_sdk_title_floating_menu_binding = 2131689641;
        public static final int com_veldatix_sdk_title_floating_menu_customer_service = 2131689642;
        public static final int com_veldatix_sdk_title_floating_menu_exit = 2131689643;
        public static final int com_veldatix_sdk_title_floating_menu_faq = 2131689644;
        public static final int com_veldatix_sdk_title_floating_menu_hide = 2131689645;
        public static final int com_veldatix_sdk_title_floating_menu_notice_board = 2131689646;
        public static final int com_veldatix_sdk_title_floating_menu_treaty = 2131689647;
        public static final int com_veldatix_sdk_title_floating_menu_web_site = 2131689648;
        public static final int com_veldatix_sdk_title_google_sign_in = 2131689649;
        public static final int com_veldatix_sdk_title_notice_board = 2131689650;
        public static final int com_veldatix_sdk_title_payment_services_act = 2131689651;
        public static final int com_veldatix_sdk_title_payment_treaty = 2131689652;
        public static final int com_veldatix_sdk_title_permission = 2131689653;
        public static final int com_veldatix_sdk_title_privacy_policy = 2131689654;
        public static final int com_veldatix_sdk_title_profile = 2131689655;
        public static final int com_veldatix_sdk_title_service_policy = 2131689656;
        public static final int com_veldatix_sdk_title_sign_in_treaty = 2131689657;
        public static final int com_veldatix_sdk_title_specified_commercial_transaction_act = 2131689658;
        public static final int com_veldatix_sdk_title_treaty = 2131689659;
        public static final int com_veldatix_sdk_title_twitter_sign_in = 2131689660;
        public static final int com_veldatix_sdk_title_user_treaty = 2131689661;
        public static final int com_veldatix_sdk_title_visitor_sign_in = 2131689662;
        public static final int com_veldatix_sdk_toast_auth_code_empty = 2131689663;
        public static final int com_veldatix_sdk_toast_auth_code_verifying_error = 2131689664;
        public static final int com_veldatix_sdk_toast_bind_email_exception = 2131689665;
        public static final int com_veldatix_sdk_toast_bind_email_failure = 2131689666;
        public static final int com_veldatix_sdk_toast_bind_email_success = 2131689667;
        public static final int com_veldatix_sdk_toast_content_null = 2131689668;
        public static final int com_veldatix_sdk_toast_disagree_treaty = 2131689669;
        public static final int com_veldatix_sdk_toast_email_format_error = 2131689670;
        public static final int com_veldatix_sdk_toast_floating_icon_hide = 2131689671;
        public static final int com_veldatix_sdk_toast_get_auth_code_error = 2131689672;
        public static final int com_veldatix_sdk_toast_get_basic_setting_exception = 2131689673;
        public static final int com_veldatix_sdk_toast_get_binding_email_exception = 2131689674;
        public static final int com_veldatix_sdk_toast_get_faq_list_exception = 2131689675;
        public static final int com_veldatix_sdk_toast_get_faq_list_failure = 2131689676;
        public static final int com_veldatix_sdk_toast_get_faq_list_success = 2131689677;
        public static final int com_veldatix_sdk_toast_get_issues_list_exception = 2131689678;
        public static final int com_veldatix_sdk_toast_get_issues_list_failure = 2131689679;
        public static final int com_veldatix_sdk_toast_get_issues_list_success = 2131689680;
        public static final int com_veldatix_sdk_toast_get_notice_board_list_exception = 2131689681;
        public static final int com_veldatix_sdk_toast_get_notice_board_list_failure = 2131689682;
        public static final int com_veldatix_sdk_toast_get_notice_board_list_success = 2131689683;
        public static final int com_veldatix_sdk_toast_get_order_id_failure = 2131689684;
        public static final int com_veldatix_sdk_toast_get_pay_state_failure = 2131689685;
        public static final int com_veldatix_sdk_toast_get_reply_list_exception = 2131689686;
        public static final int com_veldatix_sdk_toast_get_reply_list_failure = 2131689687;
        public static final int com_veldatix_sdk_toast_get_reply_list_success = 2131689688;
        public static final int com_veldatix_sdk_toast_google_in_app_billing_unavailable = 2131689689;
        public static final int com_veldatix_sdk_toast_google_init_failed = 2131689690;
        public static final int com_veldatix_sdk_toast_google_play_service_unavailable = 2131689691;
        public static final int com_veldatix_sdk_toast_input_auth_code = 2131689692;
        public static final int com_veldatix_sdk_toast_modify_password_exception = 2131689693;
        public static final int com_veldatix_sdk_toast_modify_password_success = 2131689694;
        public static final int com_veldatix_sdk_toast_new_issues_exception = 2131689695;
        public static final int com_veldatix_sdk_toast_new_issues_failure = 2131689696;
        public static final int com_veldatix_sdk_toast_new_issues_success = 2131689697;
        public static final int com_veldatix_sdk_toast_new_reply_exception = 2131689698;
        public static final int com_veldatix_sdk_toast_new_reply_failure = 2131689699;
        public static final int com_veldatix_sdk_toast_new_reply_success = 2131689700;
        public static final int com_veldatix_sdk_toast_operation_too_frequent = 2131689701;
        public static final int com_veldatix_sdk_toast_password_confirm_error = 2131689702;
        public static final int com_veldatix_sdk_toast_password_format_error = 2131689703;
        public static final int com_veldatix_sdk_toast_pay_cancel = 2131689704;
        public static final int com_veldatix_sdk_toast_pay_failure = 2131689705;
        public static final int com_veldatix_sdk_toast_pay_success = 2131689706;
        public static final int com_veldatix_sdk_toast_payment_service_unavailable = 2131689707;
        public static final int com_veldatix_sdk_toast_register_success = 2131689708;
        public static final int com_veldatix_sdk_toast_request_permission_exception = 2131689709;
        public static final int com_veldatix_sdk_toast_request_permission_failure = 2131689710;
        public static final int com_veldatix_sdk_toast_request_permission_success = 2131689711;
        public static final int com_veldatix_sdk_toast_reset_password_exception = 2131689712;
        public static final int com_veldatix_sdk_toast_reset_password_success = 2131689713;
        public static final int com_veldatix_sdk_toast_sent_auth_code = 2131689714;
        public static final int com_veldatix_sdk_toast_sign_in_cancel = 2131689715;
        public static final int com_veldatix_sdk_toast_sign_in_exception = 2131689716;
        public static final int com_veldatix_sdk_toast_sign_in_failed = 2131689717;
        public static final int com_veldatix_sdk_toast_sign_in_service_unavailable = 2131689718;
        public static final int com_veldatix_sdk_toast_sign_in_success = 2131689719;
        public static final int com_veldatix_sdk_toast_sign_in_visitor_failure = 2131689720;
        public static final int com_veldatix_sdk_toast_sign_out_success = 2131689721;
        public static final int com_veldatix_sdk_toast_sign_up_service_unavailable = 2131689722;
        public static final int com_veldatix_sdk_toast_submit_success = 2131689723;
        public static final int com_veldatix_sdk_toast_title_null = 2131689724;
        public static final int com_veldatix_sdk_toast_unbind_email_exception = 2131689725;
        public static final int com_veldatix_sdk_toast_unbind_email_success = 2131689726;
        public static final int com_veldatix_sdk_toast_verify_auth_code_exception = 2131689727;
        public static final int com_veldatix_sdk_toast_verify_password_exception = 2131689728;
        public static final int com_veldatix_sdk_unbind_email = 2131689729;
        public static final int com_veldatix_sdk_user_treaty = 2131689730;
        public static final int com_veldatix_sdk_version = 2131689731;
        public static final int dream_sapps_body_authenticating_ing = 2131689751;
        public static final int dream_sapps_body_contact_customer_service_to_complete_your_purchase = 2131689752;
        public static final int dream_sapps_body_your_purchase_is_complete = 2131689753;
        public static final int icon = 2131689769;
        public static final int mids_sapps_body_waiting_ing = 2131689771;
        public static final int mids_sapps_header_samsung_in_app_purchase_abb = 2131689772;
        public static final int mids_sapps_header_update_galaxy_apps = 2131689773;
        public static final int mids_sapps_pop_a_new_version_is_available_galaxy_apps_will_be_updated_to_the_latest_version_to_complete_this_purchase = 2131689774;
        public static final int mids_sapps_pop_an_invalid_value_has_been_provided_for_samsung_in_app_purchase = 2131689775;
        public static final int mids_sapps_pop_payment_canceled = 2131689776;
        public static final int mids_sapps_pop_to_purchase_items_you_need_to_install_samsung_in_app_purchase_install_q = 2131689777;
        public static final int mids_sapps_pop_unable_to_open_samsung_in_app_purchase_msg = 2131689778;
        public static final int mids_sapps_pop_unknown_error_occurred = 2131689779;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755014;
        public static final int AppTheme = 2131755015;
        public static final int DialogButton = 2131755208;
        public static final int IapProgressBar = 2131755211;
        public static final int Theme_DialogTransparent = 2131755368;
        public static final int Theme_Empty = 2131755369;
        public static final int Theme_Transparent = 2131755392;
        public static final int loading_dialog = 2131755545;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FloatingMenuIconView;
        public static final int FloatingMenuIconView_image = 0;
        public static final int FloatingMenuIconView_imageScaleType = 1;
        public static final int FloatingMenuIconView_marginMiddle = 2;
        public static final int FloatingMenuIconView_titleText = 3;
        public static final int FloatingMenuIconView_titleTextColor = 4;
        public static final int FloatingMenuIconView_titleTextSize = 5;
        public static final int[] SwipyRefreshLayout;
        public static final int SwipyRefreshLayout_srl_direction = 0;

        static {
            int[] floatingMenuIconViewAttrs = new int[6];
            floatingMenuIconViewAttrs[0] = 2130968847;
            floatingMenuIconViewAttrs[1] = 2130968852;
            floatingMenuIconViewAttrs[2] = 2130968951;
            floatingMenuIconViewAttrs[3] = 2130969142;
            floatingMenuIconViewAttrs[4] = 2130969144;
            floatingMenuIconViewAttrs[5] = 2130969145;
            FloatingMenuIconView = floatingMenuIconViewAttrs;
            int[] swipyRefreshLayoutAttrs = new int[1];
            swipyRefreshLayoutAttrs[0] = 2130969045;
            SwipyRefreshLayout = swipyRefreshLayoutAttrs;
        }

        private styleable() {
        }
    }
}
