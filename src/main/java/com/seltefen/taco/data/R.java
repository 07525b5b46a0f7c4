package com.seltefen.taco.data;

public final class R {
    public static final class string {

        public static final int ago = 2131492869;
        public static final int common_google_play_services_enable_button = 2131493013;
        public static final int common_google_play_services_enable_text = 2131493014;
        public static final int common_google_play_services_enable_title = 2131493015;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131493016;
        public static final int common_google_play_services_install_button = 2131493017;
        public static final int common_google_play_services_install_text_phone = 2131493018;
        public static final int common_google_play_services_install_text_tablet = 2131493019;
        public static final int common_google_play_services_install_title = 2131493020;
        public static final int common_google_play_services_invalid_account_text = 2131493021;
        public static final int common_google_play_services_invalid_account_title = 2131493022;
        public static final int common_google_play_services_needs_enabling_title = 2131493023;
        public static final int common_google_play_services_network_error_text = 2131493024;
        public static final int common_google_play_services_network_error_title = 2131493025;
        public static final int common_google_play_services_notification_needs_installation_title = 2131493026;
        public static final int common_google_play_services_notification_needs_update_title = 2131493027;
        public static final int common_google_play_services_notification_ticker = 2131493028;
        public static final int common_google_play_services_unknown_issue = 2131493029;
        public static final int common_google_play_services_unsupported_date_text = 2131493030;
        public static final int common_google_play_services_unsupported_text = 2131493031;
        public static final int common_google_play_services_unsupported_title = 2131493032;
        public static final int common_google_play_services_update_button = 2131493033;
        public static final int common_google_play_services_update_text = 2131493034;
        public static final int common_google_play_services_update_title = 2131493035;
        public static final int common_signin_button_text = 2131493036;
        public static final int common_signin_button_text_long = 2131493037;
        public static final int flurry_api_key = 2131493096;
        public static final int gcm_sender_id = 2131493105;
        public static final int in_app_feedback_got_feedback = 2131493112;
        public static final int in_app_feedback_no = 2131493113;
        public static final int in_app_feedback_yes = 2131493114;
        public static final int now = 2131493147;
    }

    public static final class raw {
        public static final int keystore = 2131034112;
    }

    public final static class  id{

    public static final int black = 2131296264;
    public static final int blue = 2131296265;
    public static final int future_std_bold_condensed = 2131296268;
    public static final int gray = 2131296266;
    public static final int image_button = 2131296357;
    public static final int none = 2131296269;
    public static final int search_box = 2131296554;
    public static final int white = 2131296267;
}

    public static final class styleable {
        public static final int CustomCenteredImageButton_buttonSrc = 0;
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_border_color = 3;
        public static final int RoundedImageView_border_width = 2;
        public static final int RoundedImageView_corner_radius = 1;
        public static final int RoundedImageView_mutate_background = 4;
        public static final int RoundedImageView_oval = 5;
        public static final int SearchBarView_font = 6;
        public static final int SearchBarView_showKeyboardOnAttach = 4;
        public static final int SearchBarView_textColor = 0;
        public static final int SearchBarView_textCursorColor = 3;
        public static final int SearchBarView_textHint = 1;
        public static final int SearchBarView_textHintColor = 2;
        public static final int SearchBarView_textSize = 5;
        public static final int[] CustomCenteredImageButton = { 2130771989 };
        public static final int[] RoundedImageView = { 16843037/* android.R.attr.scaleType */, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996 };
        public static final int[] SearchBarView = { 2130771997, 2130771998,  2130771999,  2130772000,
           2130772001,  2130772002,  2130772003  };
    }
    public final static class layout{

        public static final int custom_centered_image_button = 2130903074;
        public static final int search_bar_view_with_black_cursor = 2130903134;
        public static final int search_bar_view_with_blue_cursor = 2130903135;
        public static final int search_bar_view_with_gray_cursor = 2130903136;
        public static final int search_bar_view_with_white_cursor = 2130903137;
    }

    public final static class integer{

        public static final int google_play_services_version = 2131361797;
    }

    public final static class  drawable{
          public static final int cursor_black = 2130837604;
          public static final int cursor_blue = 2130837605;
          public static final int cursor_gray = 2130837606;
          public static final int cursor_white = 2130837607;
          public static final int link_color_selector = 2130837668;
          public static final int search_bar_clear_icon = 2130837706;
    }


    public final static class  dimen{
            public static final int card_left_margin = 2131230729;
            public static final int card_top_background_radius = 2131230730;
            public static final int clear_text_icon_expansion = 2131230734;
            public static final int clear_text_padding = 2131230735;
            public static final int large_text_size = 2131230836;
            public static final int medium_text_size = 2131230845;
            public static final int notification_main_image_size = 2131230846;
            public static final int search_bar_view_drawable_padding = 2131230901;
            public static final int small_text_size = 2131230907;
            public static final int social_context_image_height = 2131230908;
            public static final int spinner_size = 2131230910;
    }


    public final static class  color{
              public static final int black = 2131165204;
              public static final int classy_turquoise = 2131165210;
              public static final int common_action_bar_splitter = 2131165227;
              public static final int common_signin_btn_dark_text_default = 2131165228;
              public static final int common_signin_btn_dark_text_disabled = 2131165229;
              public static final int common_signin_btn_dark_text_focused = 2131165230;
              public static final int common_signin_btn_dark_text_pressed = 2131165231;
              public static final int common_signin_btn_default_background = 2131165232;
              public static final int common_signin_btn_light_text_default = 2131165233;
              public static final int common_signin_btn_light_text_disabled = 2131165234;
              public static final int common_signin_btn_light_text_focused = 2131165235;
              public static final int common_signin_btn_light_text_pressed = 2131165236;
              public static final int complementary_orange = 2131165237;
              public static final int dark_teal = 2131165241;
              public static final int deep_sea_teal = 2131165242;
              public static final int grape_jelly = 2131165265;
              public static final int link_text_color = 2131165270;
              public static final int muted_turquoise = 2131165281;
              public static final int sienna = 2131165304;
              public static final int slate = 2131165305;
              public static final int spinner_view_background_color = 2131165306;
              public static final int teal_marker = 2131165308;
              public static final int white = 2131165333;
    }

    public final static class  attr{
                  public static final int border_color = 2130771994;
                  public static final int border_width = 2130771993;
                  public static final int buttonSrc = 2130771989;
                  public static final int corner_radius = 2130771992;
                  public static final int font = 2130772003;
                  public static final int mutate_background = 2130771995;
                  public static final int oval = 2130771996;
                  public static final int showKeyboardOnAttach = 2130772001;
                  public static final int textColor = 2130771997;
                  public static final int textCursorColor = 2130772000;
                  public static final int textHint = 2130771998;
                  public static final int textHintColor = 2130771999;
                  public static final int textSize = 2130772002;
    }




}
