package com.veldatix.sdk.ygbusinesslibs;

public final class R {
    public static final class attr {
        public static final int titleTextColor = com.veldatix.merge.R.attr.titleTextColor;
    }

    public static final class color {
        public static final int com_veldatix_sdk_color_black = com.veldatix.merge.R.color.com_veldatix_sdk_color_black;
        public static final int com_veldatix_sdk_color_button_login = com.veldatix.merge.R.color.com_veldatix_sdk_color_button_login;
        public static final int com_veldatix_sdk_color_carrot = com.veldatix.merge.R.color.com_veldatix_sdk_color_carrot;
        public static final int com_veldatix_sdk_color_green = com.veldatix.merge.R.color.com_veldatix_sdk_color_green;
        public static final int com_veldatix_sdk_color_hint = com.veldatix.merge.R.color.com_veldatix_sdk_color_hint;
        public static final int com_veldatix_sdk_color_olive_green = com.veldatix.merge.R.color.com_veldatix_sdk_color_olive_green;
        public static final int com_veldatix_sdk_color_red = com.veldatix.merge.R.color.com_veldatix_sdk_color_red;
        public static final int com_veldatix_sdk_color_text = com.veldatix.merge.R.color.com_veldatix_sdk_color_text;
        public static final int com_veldatix_sdk_color_text_link = com.veldatix.merge.R.color.com_veldatix_sdk_color_text_link;
        public static final int com_veldatix_sdk_color_treaty = com.veldatix.merge.R.color.com_veldatix_sdk_color_treaty;
        public static final int com_veldatix_sdk_color_white = com.veldatix.merge.R.color.com_veldatix_sdk_color_white;
        public static final int com_veldatix_sdk_color_yellow = com.veldatix.merge.R.color.com_veldatix_sdk_color_yellow;
    }

    public static final class drawable {
        public static final int com_veldatix_sdk_arrow_down = com.veldatix.merge.R.drawable.com_veldatix_sdk_arrow_down;
        public static final int com_veldatix_sdk_bg_dialog_title = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_dialog_title;
        public static final int com_veldatix_sdk_bg_edit = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_edit;
        public static final int com_veldatix_sdk_bg_layout = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_layout;
        public static final int com_veldatix_sdk_bg_rounded_corner_blue = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_blue;
        public static final int com_veldatix_sdk_bg_rounded_corner_blue_facebook = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_blue_facebook;
        public static final int com_veldatix_sdk_bg_rounded_corner_blue_google = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_blue_google;
        public static final int com_veldatix_sdk_bg_rounded_corner_carrot = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_carrot;
        public static final int com_veldatix_sdk_bg_rounded_corner_edit_text = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_edit_text;
        public static final int com_veldatix_sdk_bg_rounded_corner_gray = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_gray;
        public static final int com_veldatix_sdk_bg_rounded_corner_green = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_green;
        public static final int com_veldatix_sdk_bg_rounded_corner_white = com.veldatix.merge.R.drawable.com_veldatix_sdk_bg_rounded_corner_white;
        public static final int com_veldatix_sdk_blue_circle_corner_button = com.veldatix.merge.R.drawable.com_veldatix_sdk_blue_circle_corner_button;
        public static final int com_veldatix_sdk_close_little = com.veldatix.merge.R.drawable.com_veldatix_sdk_close_little;
        public static final int com_veldatix_sdk_ic_email = com.veldatix.merge.R.drawable.com_veldatix_sdk_ic_email;
        public static final int com_veldatix_sdk_ic_password = com.veldatix.merge.R.drawable.com_veldatix_sdk_ic_password;
        public static final int com_veldatix_sdk_login_email_blank = com.veldatix.merge.R.drawable.com_veldatix_sdk_login_email_blank;
        public static final int com_veldatix_sdk_login_email_blank_corner = com.veldatix.merge.R.drawable.com_veldatix_sdk_login_email_blank_corner;
        public static final int com_veldatix_sdk_login_visitor_blank = com.veldatix.merge.R.drawable.com_veldatix_sdk_login_visitor_blank;
        public static final int com_veldatix_sdk_treaty_check = com.veldatix.merge.R.drawable.com_veldatix_sdk_treaty_check;
        public static final int com_veldatix_sdk_treaty_checkbox = com.veldatix.merge.R.drawable.com_veldatix_sdk_treaty_checkbox;
        public static final int com_veldatix_sdk_treaty_uncheck = com.veldatix.merge.R.drawable.com_veldatix_sdk_treaty_uncheck;
        public static final int comm_scale_test = com.veldatix.merge.R.drawable.comm_scale_test;
    }

    public static final class id {
        public static final int bottom = com.veldatix.merge.R.id.bottom;
        public static final int center = com.veldatix.merge.R.id.center;
        public static final int close = com.veldatix.merge.R.id.close;
        public static final int container = com.veldatix.merge.R.id.container;
        public static final int content = com.veldatix.merge.R.id.content;
        public static final int expanded_image = com.veldatix.merge.R.id.expanded_image;
        public static final int message = com.veldatix.merge.R.id.message;
        public static final int progressBar = com.veldatix.merge.R.id.progressBar;
        public static final int thumb_button_1 = com.veldatix.merge.R.id.thumb_button_1;
        public static final int top = com.veldatix.merge.R.id.top;
        public static final int webview = com.veldatix.merge.R.id.webview;
    }

    public static final class layout {
        public static final int activity_comm = com.veldatix.merge.R.layout.activity_comm;
        public static final int com_veldatix_sdk_web_payment = com.veldatix.merge.R.layout.com_veldatix_sdk_web_payment;
    }

    public static final class style {
        public static final int loading_dialog = com.veldatix.merge.R.style.loading_dialog;
    }
}
