package com.zenlaro.sharetowear;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int font = 2130968814;
        public static final int fontProviderAuthority = 2130968816;
        public static final int fontProviderCerts = 2130968817;
        public static final int fontProviderFetchStrategy = 2130968818;
        public static final int fontProviderFetchTimeout = 2130968819;
        public static final int fontProviderPackage = 2130968820;
        public static final int fontProviderQuery = 2130968821;
        public static final int fontStyle = 2130968822;
        public static final int fontWeight = 2130968824;
        public static final int buttonSize = 2130968697;
        public static final int colorScheme = 2130968733;
        public static final int scopeUris = 2130969016;
        public static final int circleCrop = 2130968705;
        public static final int imageAspectRatio = 2130968845;
        public static final int imageAspectRatioAdjust = 2130968846;
    }

    public static final class bool {

        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {

        private color() {
        }

        public static final int common_google_signin_btn_text_dark = 2131099720;
        public static final int common_google_signin_btn_text_dark_default = 2131099721;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099722;
        public static final int common_google_signin_btn_text_dark_focused = 2131099723;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099724;
        public static final int common_google_signin_btn_text_light = 2131099725;
        public static final int common_google_signin_btn_text_light_default = 2131099726;
        public static final int common_google_signin_btn_text_light_disabled = 2131099727;
        public static final int common_google_signin_btn_text_light_focused = 2131099728;
        public static final int common_google_signin_btn_text_light_pressed = 2131099729;
        public static final int common_google_signin_btn_tint = 2131099730;
        public static final int notification_action_color_filter = 2131099805;
        public static final int notification_icon_bg_color = 2131099806;
        public static final int notification_material_background_media_default_color = 2131099807;
        public static final int primary_text_default_material_dark = 2131099818;
        public static final int ripple_material_light = 2131099835;
        public static final int secondary_text_default_material_dark = 2131099836;
        public static final int secondary_text_default_material_light = 2131099837;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165282;
        public static final int compat_button_inset_vertical_material = 2131165283;
        public static final int compat_button_padding_horizontal_material = 2131165284;
        public static final int compat_button_padding_vertical_material = 2131165285;
        public static final int compat_control_corner_material = 2131165286;
        public static final int notification_action_icon_size = 2131165337;
        public static final int notification_action_text_size = 2131165338;
        public static final int notification_big_circle_margin = 2131165339;
        public static final int notification_content_margin_start = 2131165340;
        public static final int notification_large_icon_height = 2131165341;
        public static final int notification_large_icon_width = 2131165342;
        public static final int notification_main_column_padding_top = 2131165343;
        public static final int notification_media_narrow_margin = 2131165344;
        public static final int notification_right_icon_size = 2131165345;
        public static final int notification_right_side_padding_top = 2131165346;
        public static final int notification_small_icon_background_padding = 2131165347;
        public static final int notification_small_icon_size_as_large = 2131165348;
        public static final int notification_subtext_size = 2131165349;
        public static final int notification_top_pad = 2131165350;
        public static final int notification_top_pad_large_text = 2131165351;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int common_full_open_on_phone = 2131230816;
        public static final int common_google_signin_btn_icon_dark = 2131230817;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230818;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230819;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230820;
        public static final int common_google_signin_btn_icon_disabled = 2131230821;
        public static final int common_google_signin_btn_icon_light = 2131230822;
        public static final int common_google_signin_btn_icon_light_focused = 2131230823;
        public static final int common_google_signin_btn_icon_light_normal = 2131230824;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230825;
        public static final int common_google_signin_btn_text_dark = 2131230826;
        public static final int common_google_signin_btn_text_dark_focused = 2131230827;
        public static final int common_google_signin_btn_text_dark_normal = 2131230828;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230829;
        public static final int common_google_signin_btn_text_disabled = 2131230830;
        public static final int common_google_signin_btn_text_light = 2131230831;
        public static final int common_google_signin_btn_text_light_focused = 2131230832;
        public static final int common_google_signin_btn_text_light_normal = 2131230833;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230834;
        public static final int googleg_disabled_color_18 = 2131230848;
        public static final int googleg_standard_color_18 = 2131230849;
        public static final int notification_action_background = 2131230878;
        public static final int notification_bg = 2131230879;
        public static final int notification_bg_low = 2131230880;
        public static final int notification_bg_low_normal = 2131230881;
        public static final int notification_bg_low_pressed = 2131230882;
        public static final int notification_bg_normal = 2131230883;
        public static final int notification_bg_normal_pressed = 2131230884;
        public static final int notification_icon_background = 2131230885;
        public static final int notification_template_icon_bg = 2131230886;
        public static final int notification_template_icon_low_bg = 2131230887;
        public static final int notification_tile_bg = 2131230888;
        public static final int notify_panel_notification_icon_bg = 2131230889;
    }

    public static final class id {

        private id() {
        }

        public static final int action0 = 2131361815;
        public static final int action_container = 2131361823;
        public static final int action_divider = 2131361825;
        public static final int action_image = 2131361826;
        public static final int action_text = 2131361832;
        public static final int actions = 2131361833;
        public static final int adjust_height = 2131361837;
        public static final int adjust_width = 2131361838;
        public static final int async = 2131361845;
        public static final int auto = 2131361846;
        public static final int blocking = 2131361852;
        public static final int cancel_action = 2131361859;
        public static final int center = 2131361909;
        public static final int chronometer = 2131361914;
        public static final int dark = 2131361926;
        public static final int end_padder = 2131361938;
        public static final int forever = 2131361945;
        public static final int icon = 2131361956;
        public static final int icon_group = 2131361960;
        public static final int icon_only = 2131361961;
        public static final int info = 2131361968;
        public static final int italic = 2131361970;
        public static final int light = 2131361973;
        public static final int line1 = 2131361974;
        public static final int line3 = 2131361975;
        public static final int media_actions = 2131361982;
        public static final int none = 2131361995;
        public static final int normal = 2131361996;
        public static final int notification_background = 2131361998;
        public static final int notification_main_column = 2131361999;
        public static final int notification_main_column_container = 2131362000;
        public static final int radio = 2131362013;
        public static final int right_icon = 2131362018;
        public static final int right_side = 2131362019;
        public static final int standard = 2131362053;
        public static final int status_bar_latest_event_content = 2131362056;
        public static final int text = 2131362064;
        public static final int text2 = 2131362065;
        public static final int time = 2131362068;
        public static final int title = 2131362069;
        public static final int wide = 2131362127;
        public static final int wrap_content = 2131362131;
    }

    public static final class integer {

        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131427334;
        public static final int google_play_services_version = 2131427338;
        public static final int status_bar_notification_info_maxnum = 2131427339;
    }

    public static final class layout {

        private layout() {
        }

        public static final int notification_action = 2131558458;
        public static final int notification_action_tombstone = 2131558459;
        public static final int notification_media_action = 2131558460;
        public static final int notification_media_cancel_action = 2131558461;
        public static final int notification_template_big_media = 2131558462;
        public static final int notification_template_big_media_custom = 2131558463;
        public static final int notification_template_big_media_narrow = 2131558464;
        public static final int notification_template_big_media_narrow_custom = 2131558465;
        public static final int notification_template_custom_big = 2131558466;
        public static final int notification_template_icon_group = 2131558467;
        public static final int notification_template_lines_media = 2131558468;
        public static final int notification_template_media = 2131558469;
        public static final int notification_template_media_custom = 2131558470;
        public static final int notification_template_part_chronometer = 2131558471;
        public static final int notification_template_part_time = 2131558472;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131689514;
        public static final int common_google_play_services_enable_button = 2131689546;
        public static final int common_google_play_services_enable_text = 2131689547;
        public static final int common_google_play_services_enable_title = 2131689548;
        public static final int common_google_play_services_install_button = 2131689549;
        public static final int common_google_play_services_install_text = 2131689550;
        public static final int common_google_play_services_install_title = 2131689551;
        public static final int common_google_play_services_notification_channel_name = 2131689552;
        public static final int common_google_play_services_notification_ticker = 2131689553;
        public static final int common_google_play_services_unknown_issue = 2131689554;
        public static final int common_google_play_services_unsupported_text = 2131689555;
        public static final int common_google_play_services_update_button = 2131689556;
        public static final int common_google_play_services_update_text = 2131689557;
        public static final int common_google_play_services_update_title = 2131689558;
        public static final int common_google_play_services_updating_text = 2131689559;
        public static final int common_google_play_services_wear_update_text = 2131689560;
        public static final int common_open_on_phone = 2131689561;
        public static final int common_signin_button_text = 2131689562;
        public static final int common_signin_button_text_long = 2131689563;
        public static final int status_bar_notification_info_overflow = 2131689597;
    }

    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131755298;
        public static final int TextAppearance_Compat_Notification_Info = 2131755299;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755300;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755301;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755302;
        public static final int TextAppearance_Compat_Notification_Media = 2131755303;
        public static final int TextAppearance_Compat_Notification_Time = 2131755304;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755305;
        public static final int TextAppearance_Compat_Notification_Title = 2131755306;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755307;
        public static final int Widget_Compat_NotificationActionContainer = 2131755432;
        public static final int Widget_Compat_NotificationActionText = 2131755433;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968814, 2130968822, 2130968823, 2130968824, 2130969107};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] LoadingImageView = new int[]{2130968705, 2130968845, 2130968846};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = new int[]{2130968697, 2130968733, 2130969016};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
