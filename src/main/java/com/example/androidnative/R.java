package com.example.androidnative;

public final class R {
	public static final class attr {
		public static final int adSize = 0x7f010023;
		public static final int adSizes = 0x7f010024;
		public static final int adUnitId = 0x7f010025;
		public static final int buttonSize = 0x7f01010d;
		public static final int circleCrop = 0x7f0100f8;
		public static final int colorScheme = 0x7f01010e;
		public static final int imageAspectRatio = 0x7f0100f7;
		public static final int imageAspectRatioAdjust = 0x7f0100f6;
		public static final int scopeUris = 0x7f01010f;
	}

	public static final class color {
		public static final int common_google_signin_btn_text_dark = 0x7f0c0097;
		public static final int common_google_signin_btn_text_dark_default = 0x7f0c0033;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f0c0034;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0c0035;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f0c0036;
		public static final int common_google_signin_btn_text_light = 0x7f0c0098;
		public static final int common_google_signin_btn_text_light_default = 0x7f0c0037;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f0c0038;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0c0039;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f0c003a;
		public static final int common_plus_signin_btn_text_dark = 0x7f0c0099;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f0c003b;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0c003c;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f0c003d;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0c003e;
		public static final int common_plus_signin_btn_text_light = 0x7f0c009a;
		public static final int common_plus_signin_btn_text_light_default = 0x7f0c003f;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f0c0040;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f0c0041;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f0c0042;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f080012;
		public static final int activity_vertical_margin = 0x7f080046;
	}

	public static final class drawable {
		public static final int common_full_open_on_phone = 0x7f020069;
		public static final int common_google_signin_btn_icon_dark = 0x7f02006a;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02006b;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f02006c;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f02006d;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02006e;
		public static final int common_google_signin_btn_icon_light = 0x7f02006f;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f020070;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f020071;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f020072;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f020073;
		public static final int common_google_signin_btn_text_dark = 0x7f020074;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f020075;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f020076;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f020077;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f020078;
		public static final int common_google_signin_btn_text_light = 0x7f020079;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f02007a;
		public static final int common_google_signin_btn_text_light_focused = 0x7f02007b;
		public static final int common_google_signin_btn_text_light_normal = 0x7f02007c;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f02007d;
		public static final int common_ic_googleplayservices = 0x7f02007e;
		public static final int common_plus_signin_btn_icon_dark = 0x7f02007f;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020080;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020081;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020082;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020083;
		public static final int common_plus_signin_btn_icon_light = 0x7f020084;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020085;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f020086;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f020087;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020088;
		public static final int common_plus_signin_btn_text_dark = 0x7f020089;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02008a;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f02008b;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f02008c;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02008d;
		public static final int common_plus_signin_btn_text_light = 0x7f02008e;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f02008f;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f020090;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f020091;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f020092;
		public static final int ic_launcher = 0x7f020149;
		public static final int ic_plusone_medium_off_client = 0x7f02014d;
		public static final int ic_plusone_small_off_client = 0x7f02014e;
		public static final int ic_plusone_standard_off_client = 0x7f02014f;
		public static final int ic_plusone_tall_off_client = 0x7f020150;
	}

	public static final class id {
		public static final int action_settings = 0x7f0d01a0;
		public static final int adjust_height = 0x7f0d0024;
		public static final int adjust_width = 0x7f0d0025;
		public static final int auto = 0x7f0d002e;
		public static final int dark = 0x7f0d002f;
		public static final int gps_popup = 0x7f0d0075;
		public static final int icon_only = 0x7f0d002b;
		public static final int light = 0x7f0d0030;
		public static final int none = 0x7f0d0010;
		public static final int standard = 0x7f0d002c;
		public static final int wide = 0x7f0d002d;
	}

	public static final class integer {
		public static final int google_play_services_version = 0x7f0b0009;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030019;
		public static final int an_google_play_layouts = 0x7f03001c;
	}

	public static final class menu {
		public static final int main = 0x7f0e0000;
	}

	public static final class string {
		public static final int accept = 0x7f070013;
		public static final int action_settings = 0x7f0700f4;
		public static final int app_name = 0x7f0700f6;
		public static final int common_google_play_services_api_unavailable_text = 0x7f070025;
		public static final int common_google_play_services_enable_button = 0x7f070026;
		public static final int common_google_play_services_enable_text = 0x7f070027;
		public static final int common_google_play_services_enable_title = 0x7f070028;
		public static final int common_google_play_services_install_button = 0x7f070029;
		public static final int common_google_play_services_install_text_phone = 0x7f07002a;
		public static final int common_google_play_services_install_text_tablet = 0x7f07002b;
		public static final int common_google_play_services_install_title = 0x7f07002c;
		public static final int common_google_play_services_invalid_account_text = 0x7f07002d;
		public static final int common_google_play_services_invalid_account_title = 0x7f07002e;
		public static final int common_google_play_services_network_error_text = 0x7f07002f;
		public static final int common_google_play_services_network_error_title = 0x7f070030;
		public static final int common_google_play_services_notification_ticker = 0x7f070031;
		public static final int common_google_play_services_resolution_required_text = 0x7f070032;
		public static final int common_google_play_services_resolution_required_title = 0x7f070033;
		public static final int common_google_play_services_restricted_profile_text = 0x7f070034;
		public static final int common_google_play_services_restricted_profile_title = 0x7f070035;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f070036;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f070037;
		public static final int common_google_play_services_unknown_issue = 0x7f070038;
		public static final int common_google_play_services_unsupported_text = 0x7f070039;
		public static final int common_google_play_services_unsupported_title = 0x7f07003a;
		public static final int common_google_play_services_update_button = 0x7f07003b;
		public static final int common_google_play_services_update_text = 0x7f07003c;
		public static final int common_google_play_services_update_title = 0x7f07003d;
		public static final int common_google_play_services_updating_text = 0x7f07003e;
		public static final int common_google_play_services_updating_title = 0x7f07003f;
		public static final int common_google_play_services_wear_update_text = 0x7f070040;
		public static final int common_open_on_phone = 0x7f070041;
		public static final int common_signin_button_text = 0x7f070042;
		public static final int common_signin_button_text_long = 0x7f070043;
		public static final int create_calendar_message = 0x7f070044;
		public static final int create_calendar_title = 0x7f070045;
		public static final int decline = 0x7f070046;
		public static final int hello_world = 0x7f070101;
		public static final int store_picture_message = 0x7f070049;
		public static final int store_picture_title = 0x7f07004a;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f0a000b;
		public static final int AppTheme = 0x7f0a008e;
		public static final int Theme_AppInvite_Preview = 0x7f0a010a;
		public static final int Theme_AppInvite_Preview_Base = 0x7f0a001d;
		public static final int Theme_IAPTheme = 0x7f0a010b;
	}

	public static final class styleable {
		public static final int[] AdsAttrs = { 0x7f010023, 0x7f010024,
				0x7f010025 };
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int[] LoadingImageView = { 0x7f0100f6, 0x7f0100f7,
				0x7f0100f8 };
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] SignInButton = { 0x7f01010d, 0x7f01010e,
				0x7f01010f };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	}
}
