package com.melbera.tdf_channel;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha = 2130968616;
        public static final int font = 2130968738;
        public static final int fontProviderAuthority = 2130968740;
        public static final int fontProviderCerts = 2130968741;
        public static final int fontProviderFetchStrategy = 2130968742;
        public static final int fontProviderFetchTimeout = 2130968743;
        public static final int fontProviderPackage = 2130968744;
        public static final int fontProviderQuery = 2130968745;
        public static final int fontStyle = 2130968746;
        public static final int fontWeight = 2130968747;
        public static final int keylines = 2130968827;
        public static final int layout_anchor = 2130968831;
        public static final int layout_anchorGravity = 2130968832;
        public static final int layout_behavior = 2130968833;
        public static final int layout_dodgeInsetEdges = 2130968836;
        public static final int layout_insetEdge = 2130968838;
        public static final int layout_keyline = 2130968839;
        public static final int statusBarBackground = 2130968973;

        private attr() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099925;
        public static final int notification_icon_bg_color = 2131099926;
        public static final int ripple_material_light = 2131099974;
        public static final int secondary_text_default_material_light = 2131099987;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int notification_action_icon_size = 2131165362;
        public static final int notification_action_text_size = 2131165363;
        public static final int notification_big_circle_margin = 2131165364;
        public static final int notification_content_margin_start = 2131165365;
        public static final int notification_large_icon_height = 2131165366;
        public static final int notification_large_icon_width = 2131165367;
        public static final int notification_main_column_padding_top = 2131165368;
        public static final int notification_media_narrow_margin = 2131165369;
        public static final int notification_right_icon_size = 2131165370;
        public static final int notification_right_side_padding_top = 2131165371;
        public static final int notification_small_icon_background_padding = 2131165372;
        public static final int notification_small_icon_size_as_large = 2131165373;
        public static final int notification_subtext_size = 2131165374;
        public static final int notification_top_pad = 2131165375;
        public static final int notification_top_pad_large_text = 2131165376;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231594;
        public static final int notification_bg = 2131231595;
        public static final int notification_bg_low = 2131231596;
        public static final int notification_bg_low_normal = 2131231597;
        public static final int notification_bg_low_pressed = 2131231598;
        public static final int notification_bg_normal = 2131231599;
        public static final int notification_bg_normal_pressed = 2131231600;
        public static final int notification_icon_background = 2131231601;
        public static final int notification_template_icon_bg = 2131231602;
        public static final int notification_template_icon_low_bg = 2131231603;
        public static final int notification_tile_bg = 2131231604;
        public static final int notify_panel_notification_icon_bg = 2131231605;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296318;
        public static final int action_divider = 2131296321;
        public static final int action_image = 2131296323;
        public static final int action_text = 2131296333;
        public static final int actions = 2131296335;
        public static final int async = 2131296509;
        public static final int blocking = 2131296668;
        public static final int bottom = 2131296678;
        public static final int chronometer = 2131297029;
        public static final int end = 2131297407;
        public static final int forever = 2131297574;
        public static final int icon = 2131297930;
        public static final int icon_group = 2131297933;
        public static final int info = 2131298101;
        public static final int italic = 2131298130;
        public static final int left = 2131298286;
        public static final int line1 = 2131298300;
        public static final int line3 = 2131298301;
        public static final int none = 2131298765;
        public static final int normal = 2131298766;
        public static final int notification_background = 2131298788;
        public static final int notification_main_column = 2131298789;
        public static final int notification_main_column_container = 2131298790;
        public static final int right = 2131299698;
        public static final int right_icon = 2131299702;
        public static final int right_side = 2131299708;
        public static final int start = 2131300397;
        public static final int text = 2131300687;
        public static final int text2 = 2131300689;
        public static final int time = 2131300761;
        public static final int title = 2131300773;
        public static final int top = 2131300829;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361801;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131427998;
        public static final int notification_action_tombstone = 2131427999;
        public static final int notification_template_custom_big = 2131428006;
        public static final int notification_template_icon_group = 2131428007;
        public static final int notification_template_part_chronometer = 2131428011;
        public static final int notification_template_part_time = 2131428012;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131692901;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755290;
        public static final int TextAppearance_Compat_Notification_Info = 2131755291;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755293;
        public static final int TextAppearance_Compat_Notification_Time = 2131755296;
        public static final int TextAppearance_Compat_Notification_Title = 2131755298;
        public static final int Widget_Compat_NotificationActionContainer = 2131755420;
        public static final int Widget_Compat_NotificationActionText = 2131755421;

        private style() {}
    }

    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#color}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         * 
         * @attr name android:color
         */
        public static final int ColorStateListItem_android_color = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#alpha}
         * attribute's value can be found in the {@link #ColorStateListItem} array.
         * 
         * @attr name android:alpha
         */
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_alpha = 2;
        /**
         * Attributes that can be used with a ColorStateListItem.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ColorStateListItem_android_color android:color}</code></td><td></td></tr>
         * <tr><td><code>{@link #ColorStateListItem_android_alpha android:alpha}</code></td><td></td></tr>
         * <tr><td><code>{@link #ColorStateListItem_alpha com.melbera.tdf_channel:alpha}</code></td><td></td></tr>
         * </table>
         * @see #ColorStateListItem_android_color
         * @see #ColorStateListItem_android_alpha
         * @see #ColorStateListItem_alpha
         */
        public static final int[] ColorStateListItem = { 16843173, 16843551, 2130968616 };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * Attributes that can be used with a CoordinatorLayout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoordinatorLayout_keylines com.melbera.tdf_channel:keylines}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_statusBarBackground com.melbera.tdf_channel:statusBarBackground}</code></td><td></td></tr>
         * </table>
         * @see #CoordinatorLayout_keylines
         * @see #CoordinatorLayout_statusBarBackground
         */
        public static final int[] CoordinatorLayout = { 2130968827, 2130968973 };
        /**
         * This symbol is the offset where the {@link android.R.attr#layout_gravity}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         * 
         * @attr name android:layout_gravity
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        /**
         * Attributes that can be used with a CoordinatorLayout_Layout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_android_layout_gravity android:layout_gravity}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_anchor com.melbera.tdf_channel:layout_anchor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_anchorGravity com.melbera.tdf_channel:layout_anchorGravity}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_behavior com.melbera.tdf_channel:layout_behavior}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_dodgeInsetEdges com.melbera.tdf_channel:layout_dodgeInsetEdges}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_insetEdge com.melbera.tdf_channel:layout_insetEdge}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_keyline com.melbera.tdf_channel:layout_keyline}</code></td><td></td></tr>
         * </table>
         * @see #CoordinatorLayout_Layout_android_layout_gravity
         * @see #CoordinatorLayout_Layout_layout_anchor
         * @see #CoordinatorLayout_Layout_layout_anchorGravity
         * @see #CoordinatorLayout_Layout_layout_behavior
         * @see #CoordinatorLayout_Layout_layout_dodgeInsetEdges
         * @see #CoordinatorLayout_Layout_layout_insetEdge
         * @see #CoordinatorLayout_Layout_layout_keyline
         */
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130968831, 2130968832, 2130968833, 2130968836, 2130968838, 2130968839 };
        /**
         * @attr name com.melbera.tdf_channel:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * @attr name com.melbera.tdf_channel:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * @attr name com.melbera.tdf_channel:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * @attr name com.melbera.tdf_channel:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * @attr name com.melbera.tdf_channel:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * @attr name com.melbera.tdf_channel:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Attributes that can be used with a FontFamily.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderAuthority com.melbera.tdf_channel:fontProviderAuthority}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderCerts com.melbera.tdf_channel:fontProviderCerts}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.melbera.tdf_channel:fontProviderFetchStrategy}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.melbera.tdf_channel:fontProviderFetchTimeout}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderPackage com.melbera.tdf_channel:fontProviderPackage}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderQuery com.melbera.tdf_channel:fontProviderQuery}</code></td><td></td></tr>
         * </table>
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = { 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745 };
        /**
         * @attr name com.melbera.tdf_channel:font
         */
        public static final int FontFamilyFont_font = 0;
        /**
         * @attr name com.melbera.tdf_channel:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 1;
        /**
         * @attr name com.melbera.tdf_channel:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Attributes that can be used with a FontFamilyFont.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamilyFont_font com.melbera.tdf_channel:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontStyle com.melbera.tdf_channel:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontWeight com.melbera.tdf_channel:fontWeight}</code></td><td></td></tr>
         * </table>
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontWeight
         */
        public static final int[] FontFamilyFont = { 2130968738, 2130968746, 2130968747 };

        private styleable() {}
    }
}
