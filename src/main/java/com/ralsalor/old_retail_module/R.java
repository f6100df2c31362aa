package com.ralsalor.old_retail_module;

public final class R {
    private R(){}

    public static final class attr {
        private attr() {}

        public static final int layout_behavior = 2130968833;
        public static final int statusBarBackground = 2130968973;
        public static final int layout_anchor = 2130968831;
        public static final int layout_keyline = 2130968839;
        public static final int font = 2130968738;
        public static final int layout_anchorGravity = 2130968832;
        public static final int layout_dodgeInsetEdges = 2130968836;
        public static final int layout_insetEdge = 2130968838;
        public static final int fontProviderPackage = 2130968744;
        public static final int fontProviderQuery = 2130968745;
        public static final int keylines = 2130968827;
        public static final int fontStyle = 2130968746;
        public static final int fontProviderAuthority = 2130968740;
        public static final int alpha = 2130968616;
        public static final int fontProviderFetchTimeout = 2130968743;
        public static final int fontWeight = 2130968747;
        public static final int fontProviderFetchStrategy = 2130968742;
        public static final int fontProviderCerts = 2130968741;
    }

    public static final class color {
        private color() {}

        public static final int ripple_material_light = 2131099974;
        public static final int secondary_text_default_material_light = 2131099987;
        public static final int notification_icon_bg_color = 2131099926;
        public static final int notification_action_color_filter = 2131099925;
        public static final int tdf_router_color_transparent_aa = 2131100090;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_control_corner_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int notification_action_text_size = 2131165363;
        public static final int notification_subtext_size = 2131165374;
        public static final int notification_top_pad = 2131165375;
        public static final int notification_top_pad_large_text = 2131165376;
        public static final int notification_small_icon_background_padding = 2131165372;
        public static final int notification_small_icon_size_as_large = 2131165373;
        public static final int notification_large_icon_width = 2131165367;
        public static final int notification_large_icon_height = 2131165366;
        public static final int notification_main_column_padding_top = 2131165368;
        public static final int notification_big_circle_margin = 2131165364;
        public static final int notification_media_narrow_margin = 2131165369;
        public static final int notification_right_icon_size = 2131165370;
        public static final int notification_right_side_padding_top = 2131165371;
        public static final int notification_action_icon_size = 2131165362;
        public static final int notification_content_margin_start = 2131165365;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_template_icon_bg = 2131231602;
        public static final int notification_template_icon_low_bg = 2131231603;
        public static final int notification_icon_background = 2131231601;
        public static final int notification_action_background = 2131231594;
        public static final int notification_bg = 2131231595;
        public static final int notification_bg_low = 2131231596;
        public static final int notification_bg_low_normal = 2131231597;
        public static final int notification_bg_low_pressed = 2131231598;
        public static final int notification_bg_normal = 2131231599;
        public static final int notification_bg_normal_pressed = 2131231600;
        public static final int notify_panel_notification_icon_bg = 2131231605;
        public static final int notification_tile_bg = 2131231604;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ColorStateListItem = {
                16843173, 16843551, 2130968616
        };
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_alpha = 2;
        public static final int[] CoordinatorLayout = {
                2130968827, 2130968973
        };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {
                16842931, 2130968831, 2130968832, 2130968833, 2130968836,
                2130968838, 2130968839
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {
                2130968740, 2130968741, 2130968742, 2130968743, 2130968744,
                2130968745
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                2130968738, 2130968746, 2130968747
        };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_template_icon_group = 2131428007;
        public static final int notification_template_part_chronometer = 2131428011;
        public static final int notification_template_part_time = 2131428012;
        public static final int notification_template_custom_big = 2131428006;
        public static final int notification_action = 2131427998;
        public static final int notification_action_tombstone = 2131427999;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification_Info = 2131755291;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755293;
        public static final int TextAppearance_Compat_Notification_Time = 2131755296;
        public static final int TextAppearance_Compat_Notification_Title = 2131755298;
        public static final int Widget_Compat_NotificationActionContainer = 2131755420;
        public static final int Widget_Compat_NotificationActionText = 2131755421;
        public static final int TextAppearance_Compat_Notification = 2131755290;
    }

    public static final class id {
        private id() {}

        public static final int icon = 2131297930;
        public static final int italic = 2131298130;
        public static final int forever = 2131297574;
        public static final int async = 2131296509;
        public static final int end = 2131297407;
        public static final int top = 2131300829;
        public static final int notification_background = 2131298788;
        public static final int line1 = 2131298300;
        public static final int line3 = 2131298301;
        public static final int bottom = 2131296678;
        public static final int blocking = 2131296668;
        public static final int normal = 2131298766;
        public static final int chronometer = 2131297029;
        public static final int start = 2131300397;
        public static final int right = 2131299698;
        public static final int text = 2131300687;
        public static final int right_icon = 2131299702;
        public static final int none = 2131298765;
        public static final int icon_group = 2131297933;
        public static final int info = 2131298101;
        public static final int left = 2131298286;
        public static final int action_container = 2131296318;
        public static final int time = 2131300761;
        public static final int action_divider = 2131296321;
        public static final int text2 = 2131300689;
        public static final int actions = 2131296335;
        public static final int title = 2131300773;
        public static final int action_image = 2131296323;
        public static final int notification_main_column_container = 2131298790;
        public static final int notification_main_column = 2131298789;
        public static final int action_text = 2131296333;
        public static final int right_side = 2131299708;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 2131361801;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 2131692901;
    }
}
