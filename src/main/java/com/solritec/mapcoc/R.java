package com.solritec.mapcoc;

public final class R {
    private R() {}

    public static final class color {
        public static int bg = 0x7f050021;
        public static int black = 0x7f050022;
        public static int colorAccent = 0x7f050035;
        public static int colorPrimary = 0x7f050036;
        public static int colorPrimaryDark = 0x7f050037;
        public static int indicator = 0x7f050073;
        public static int item_bg = 0x7f050074;
        public static int main_text_color = 0x7f050228;
        public static int orange = 0x7f050306;
        public static int purple_200 = 0x7f05030f;
        public static int purple_500 = 0x7f050310;
        public static int purple_700 = 0x7f050311;
        public static int teal_200 = 0x7f05031e;
        public static int teal_700 = 0x7f05031f;
        public static int toolbar_bg = 0x7f050320;
        public static int white = 0x7f050323;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f060051;
        public static int activity_vertical_margin = 0x7f060052;
        public static int fab_margin = 0x7f060094;
        public static int main_button_font_size = 0x7f060226;
        public static int nav_header_height = 0x7f060312;
        public static int nav_header_vertical_spacing = 0x7f060313;

        private dimen() {}
    }

    public static final class drawable {
        public static int ads_button = 0x7f07007b;
        public static int ads_new_button = 0x7f07007c;
        public static int bh1 = 0x7f07007f;
        public static int bh10 = 0x7f070080;
        public static int bh2 = 0x7f070081;
        public static int bh3 = 0x7f070082;
        public static int bh4 = 0x7f070083;
        public static int bh5 = 0x7f070084;
        public static int bh6 = 0x7f070085;
        public static int bh7 = 0x7f070086;
        public static int bh8 = 0x7f070087;
        public static int bh9 = 0x7f070088;
        public static int button = 0x7f070091;
        public static int dialog_bg = 0x7f0700aa;
        public static int download_button = 0x7f0700ab;
        public static int edit_text_bg = 0x7f0700ac;
        public static int green_button = 0x7f0700af;
        public static int grey_button = 0x7f0700b0;
        public static int h1 = 0x7f0700b1;
        public static int h10 = 0x7f0700b2;
        public static int h11 = 0x7f0700b3;
        public static int h12 = 0x7f0700b4;
        public static int h13 = 0x7f0700b5;
        public static int h14 = 0x7f0700b6;
        public static int h15 = 0x7f0700b7;
        public static int h16 = 0x7f0700b8;
        public static int h17 = 0x7f0700b9;
        public static int h2 = 0x7f0700ba;
        public static int h3 = 0x7f0700bb;
        public static int h4 = 0x7f0700bc;
        public static int h5 = 0x7f0700bd;
        public static int h6 = 0x7f0700be;
        public static int h7 = 0x7f0700bf;
        public static int h8 = 0x7f0700c0;
        public static int h9 = 0x7f0700c1;
        public static int ic_builder_base = 0x7f0700c3;
        public static int ic_cancel = 0x7f0700ca;
        public static int ic_clear_white_36dp = 0x7f0700cc;
        public static int ic_dark = 0x7f0700ce;
        public static int ic_dark_to_gem = 0x7f0700cf;
        public static int ic_done_white_36dp = 0x7f0700d0;
        public static int ic_download = 0x7f0700d1;
        public static int ic_editor = 0x7f0700d2;
        public static int ic_elixir = 0x7f0700d3;
        public static int ic_favorite_black_36dp = 0x7f0700d4;
        public static int ic_full_screen = 0x7f0700d5;
        public static int ic_gems_calculator = 0x7f0700d6;
        public static int ic_gems_guide = 0x7f0700d7;
        public static int ic_gems_result = 0x7f0700d8;
        public static int ic_gems_tips = 0x7f0700d9;
        public static int ic_gif = 0x7f0700da;
        public static int ic_gold = 0x7f0700db;
        public static int ic_gold_to_gem = 0x7f0700dc;
        public static int ic_home_white_24dp = 0x7f0700dd;
        public static int ic_home_white_36dp = 0x7f0700de;
        public static int ic_launcher = 0x7f0700e0;
        public static int ic_launcher_background = 0x7f0700e1;
        public static int ic_launcher_foreground = 0x7f0700e2;
        public static int ic_launcher_round = 0x7f0700e3;
        public static int ic_m_builder_base = 0x7f0700e7;
        public static int ic_m_free_gems = 0x7f0700e8;
        public static int ic_m_funny = 0x7f0700e9;
        public static int ic_m_top_base = 0x7f0700ea;
        public static int ic_m_troops = 0x7f0700eb;
        public static int ic_m_xp = 0x7f0700ec;
        public static int ic_menu_camera = 0x7f0700ed;
        public static int ic_menu_gallery = 0x7f0700ee;
        public static int ic_menu_manage = 0x7f0700ef;
        public static int ic_menu_send = 0x7f0700f0;
        public static int ic_menu_share = 0x7f0700f1;
        public static int ic_menu_slideshow = 0x7f0700f2;
        public static int ic_money = 0x7f0700f3;
        public static int ic_placeholder = 0x7f0700f8;
        public static int ic_placeholder_large = 0x7f0700f9;
        public static int ic_share = 0x7f0700fb;
        public static int ic_star = 0x7f0700fc;
        public static int ic_thumb_up = 0x7f0700fd;
        public static int ic_time = 0x7f0700fe;
        public static int ic_time_to_gem = 0x7f0700ff;
        public static int ic_usd_to_gem = 0x7f070100;
        public static int ic_view = 0x7f070101;
        public static int layout_border = 0x7f070103;
        public static int rate_button = 0x7f07014e;
        public static int side_nav_bar = 0x7f07014f;
        public static int textline = 0x7f070151;
        public static int townhall_button = 0x7f070154;

        private drawable() {}
    }

    public static final class id {
        public static int action = 0x7f080030;
        public static int action_policy = 0x7f080041;
        public static int action_rate_us = 0x7f080042;
        public static int activity_main = 0x7f080046;
        public static int ad_advertiser = 0x7f080047;
        public static int ad_app_icon = 0x7f080048;
        public static int ad_body = 0x7f080049;
        public static int ad_call_to_action = 0x7f08004a;
        public static int ad_headline = 0x7f08004b;
        public static int ad_media = 0x7f08004c;
        public static int ad_price = 0x7f08004d;
        public static int ad_stars = 0x7f08004e;
        public static int ad_store = 0x7f08004f;
        public static int appinstall_app_icon = 0x7f080059;
        public static int appinstall_body = 0x7f08005a;
        public static int appinstall_call_to_action = 0x7f08005b;
        public static int appinstall_headline = 0x7f08005c;
        public static int appinstall_image = 0x7f08005d;
        public static int appinstall_media = 0x7f08005e;
        public static int base = 0x7f080067;
        public static int baseImage = 0x7f080068;
        public static int baseLayout = 0x7f080069;
        public static int btnBuilderBase = 0x7f080075;
        public static int btnDownload = 0x7f080076;
        public static int btnOpenEditor = 0x7f080077;
        public static int builder = 0x7f080078;
        public static int builderImage = 0x7f080079;
        public static int builderLayout = 0x7f08007a;
        public static int button = 0x7f08007b;
        public static int buttonClose = 0x7f08007c;
        public static int buttonSimplifiedCoding = 0x7f08007e;
        public static int buttonSimplifiedCodingExpanded = 0x7f08007f;
        public static int calculate = 0x7f080080;
        public static int calculate2 = 0x7f080081;
        public static int calculateLayout = 0x7f080082;
        public static int cancel = 0x7f080083;
        public static int cc_troops = 0x7f080085;
        public static int close = 0x7f080095;
        public static int collapsed_iv = 0x7f080097;
        public static int combo = 0x7f080098;
        public static int comboImage = 0x7f080099;
        public static int container = 0x7f08009c;
        public static int content = 0x7f08009d;
        public static int contentad_advertiser = 0x7f08009f;
        public static int contentad_body = 0x7f0800a0;
        public static int contentad_call_to_action = 0x7f0800a1;
        public static int contentad_headline = 0x7f0800a2;
        public static int contentad_image = 0x7f0800a3;
        public static int contentad_logo = 0x7f0800a4;
        public static int dark = 0x7f0800ad;
        public static int darkLayout = 0x7f0800ae;
        public static int dark_elixir = 0x7f0800af;
        public static int days = 0x7f0800b1;
        public static int details = 0x7f0800bc;
        public static int download = 0x7f0800c4;
        public static int downloadCountInfo = 0x7f0800c5;
        public static int downloadInfo = 0x7f0800c6;
        public static int downloadLayout = 0x7f0800c7;
        public static int download_count = 0x7f0800c8;
        public static int drawer_layout = 0x7f0800cf;
        public static int emptyLayout = 0x7f0800d9;
        public static int farming = 0x7f0800e3;
        public static int fl_adplaceholder = 0x7f0800ee;
        public static int funny = 0x7f0800f4;
        public static int funnyImage = 0x7f0800f5;
        public static int funnyLayout = 0x7f0800f6;
        public static int gems = 0x7f0800f7;
        public static int gemsImage = 0x7f0800f8;
        public static int gemsLayout = 0x7f0800f9;
        public static int get = 0x7f0800fa;
        public static int goldLayout = 0x7f0800fd;
        public static int gold_elixir = 0x7f0800fe;
        public static int gridview = 0x7f080102;
        public static int guide = 0x7f080105;
        public static int guideImage = 0x7f080106;
        public static int guideLayout = 0x7f080107;
        public static int hall1 = 0x7f080108;
        public static int hall10 = 0x7f080109;
        public static int hall11 = 0x7f08010a;
        public static int hall12 = 0x7f08010b;
        public static int hall13 = 0x7f08010c;
        public static int hall14 = 0x7f08010d;
        public static int hall15 = 0x7f08010e;
        public static int hall16 = 0x7f08010f;
        public static int hall17 = 0x7f080110;
        public static int hall2 = 0x7f080111;
        public static int hall3 = 0x7f080112;
        public static int hall4 = 0x7f080113;
        public static int hall5 = 0x7f080114;
        public static int hall6 = 0x7f080115;
        public static int hall7 = 0x7f080116;
        public static int hall8 = 0x7f080117;
        public static int hall9 = 0x7f080118;
        public static int home = 0x7f08011c;
        public static int hours = 0x7f08011f;
        public static int hybrid = 0x7f080120;
        public static int icon = 0x7f080121;
        public static int image = 0x7f080127;
        public static int info = 0x7f080129;
        public static int later = 0x7f080131;
        public static int layoutCollapsed = 0x7f080133;
        public static int layoutExpanded = 0x7f080134;
        public static int left_drawer = 0x7f080137;
        public static int level = 0x7f080139;
        public static int level2 = 0x7f08013a;
        public static int likeInfo = 0x7f08013c;
        public static int like_count = 0x7f08013d;
        public static int list = 0x7f080141;
        public static int listing_body = 0x7f080144;
        public static int listing_headline = 0x7f080145;
        public static int listing_image = 0x7f080146;
        public static int listview = 0x7f080147;
        public static int minutes = 0x7f080164;
        public static int moreLayout = 0x7f08016b;
        public static int nav_view = 0x7f080185;
        public static int news = 0x7f08018e;
        public static int newsImage = 0x7f08018f;
        public static int ok = 0x7f08019a;
        public static int play = 0x7f0801b8;
        public static int privacy = 0x7f0801bc;
        public static int progress = 0x7f0801bd;
        public static int rate = 0x7f0801c1;
        public static int recycler_view = 0x7f0801c4;
        public static int relativeLayoutParent = 0x7f0801c5;
        public static int reload = 0x7f0801c6;
        public static int result = 0x7f0801c8;
        public static int result2 = 0x7f0801c9;
        public static int retryLayout = 0x7f0801ca;
        public static int scrollView = 0x7f0801da;
        public static int settings = 0x7f0801e9;
        public static int share = 0x7f0801ea;
        public static int tactics = 0x7f08020c;
        public static int tacticsImage = 0x7f08020d;
        public static int text = 0x7f08021b;
        public static int thumb = 0x7f08022b;
        public static int thumb_up = 0x7f08022c;
        public static int time = 0x7f08022d;
        public static int timeLayout = 0x7f08022e;
        public static int title = 0x7f08022f;
        public static int toolbar = 0x7f080233;
        public static int toolbar_title = 0x7f080234;
        public static int troopLayout = 0x7f080243;
        public static int trophy = 0x7f080244;
        public static int txt_push_message = 0x7f080245;
        public static int txt_reg_id = 0x7f080246;
        public static int usd = 0x7f08024b;
        public static int usdLayout = 0x7f08024c;
        public static int video = 0x7f08024e;
        public static int videoImage = 0x7f08024f;
        public static int videoLayout = 0x7f080250;
        public static int view = 0x7f080251;
        public static int viewInfo = 0x7f080252;
        public static int view_count = 0x7f080253;
        public static int war = 0x7f08025b;
        public static int warImage = 0x7f08025c;
        public static int xp = 0x7f080263;
        public static int xpImage = 0x7f080264;
        public static int xpLayout = 0x7f080265;

        private id() {}
    }

    public static final class layout {
        public static int activity_builder_base = 0x7f0b001c;
        public static int activity_builder_base_category = 0x7f0b001d;
        public static int activity_combo = 0x7f0b001e;
        public static int activity_combo_detail = 0x7f0b001f;
        public static int activity_dark_elixir = 0x7f0b0020;
        public static int activity_funny_layout = 0x7f0b0021;
        public static int activity_game = 0x7f0b0022;
        public static int activity_gems = 0x7f0b0023;
        public static int activity_gems_calculation_mode = 0x7f0b0024;
        public static int activity_gems_category = 0x7f0b0025;
        public static int activity_gems_guide = 0x7f0b0026;
        public static int activity_gems_guide_detail = 0x7f0b0027;
        public static int activity_gold_elixir = 0x7f0b0028;
        public static int activity_guide = 0x7f0b0029;
        public static int activity_guide_category = 0x7f0b002a;
        public static int activity_guide_detail = 0x7f0b002b;
        public static int activity_main = 0x7f0b002c;
        public static int activity_map = 0x7f0b002d;
        public static int activity_map_listing = 0x7f0b002e;
        public static int activity_menu = 0x7f0b002f;
        public static int activity_money = 0x7f0b0030;
        public static int activity_notify = 0x7f0b0031;
        public static int activity_townhall_list = 0x7f0b0032;
        public static int activity_video = 0x7f0b0033;
        public static int activity_video_category = 0x7f0b0034;
        public static int activity_xp_calculator = 0x7f0b0035;
        public static int ad_app_install = 0x7f0b0036;
        public static int ad_app_install_common = 0x7f0b0037;
        public static int ad_app_install_no_large_image = 0x7f0b0038;
        public static int ad_content = 0x7f0b0039;
        public static int ad_content_common = 0x7f0b003a;
        public static int ad_content_no_large_image = 0x7f0b003b;
        public static int ad_header = 0x7f0b003c;
        public static int ad_unified = 0x7f0b003d;
        public static int ad_unified_large = 0x7f0b003e;
        public static int ad_unified_small = 0x7f0b003f;
        public static int dialog_ads = 0x7f0b0053;
        public static int dialog_ads_gems = 0x7f0b0054;
        public static int dialog_download = 0x7f0b0055;
        public static int dialog_rating = 0x7f0b0056;
        public static int drawer_list_item = 0x7f0b0057;
        public static int fragment_listing = 0x7f0b0058;
        public static int gems_guide_list_item = 0x7f0b0059;
        public static int guide_list_item = 0x7f0b005a;
        public static int layout_floating_widget = 0x7f0b005d;
        public static int main_menu_list_item = 0x7f0b0063;
        public static int map_list_item = 0x7f0b0064;
        public static int town_hall_list_item = 0x7f0b009e;
        public static int troop_combo_list_item = 0x7f0b009f;
        public static int video_list_item = 0x7f0b00a0;

        private layout() {}
    }

    public static final class menu {
        public static int activity_main_drawer = 0x7f0d0000;
        public static int home = 0x7f0d0001;
        public static int main = 0x7f0d0002;
        public static int toolbar_menu = 0x7f0d0003;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;

        private mipmap() {}
    }

    public static final class string {
        public static int ad_size = 0x7f11001b;
        public static int admob_test_unit_id = 0x7f11001c;
        public static int app_id = 0x7f11001e;
        public static int app_name = 0x7f11001f;
        public static int banner_ad_unit_id = 0x7f110021;
        public static int default_notification_channel_id = 0x7f110046;
        public static int default_web_client_id = 0x7f110047;
        public static int firebase_database_url = 0x7f110051;
        public static int gcm_defaultSenderId = 0x7f110052;
        public static int gem_native_ads_id = 0x7f110053;
        public static int google_api_key = 0x7f110054;
        public static int google_app_id = 0x7f110055;
        public static int google_crash_reporting_api_key = 0x7f110056;
        public static int google_storage_bucket = 0x7f110057;
        public static int hockeyapp_id = 0x7f110059;
        public static int native_ad_unit_id = 0x7f1100c0;
        public static int native_advanced_ad_builder_base_category_unit_id = 0x7f1100c1;
        public static int native_advanced_ad_builder_base_listing_unit_id = 0x7f1100c2;
        public static int native_advanced_ad_combo_unit_id = 0x7f1100c3;
        public static int native_advanced_ad_gems_calculator_unit_id = 0x7f1100c4;
        public static int native_advanced_ad_map_listing_unit_id = 0x7f1100c5;
        public static int native_advanced_ad_unit_id = 0x7f1100c6;
        public static int native_advanced_ad_xp_unit_id = 0x7f1100c7;
        public static int navigation_drawer_close = 0x7f1100cb;
        public static int navigation_drawer_open = 0x7f1100cc;
        public static int policy = 0x7f1100dd;
        public static int popup_ad_unit_id = 0x7f1100de;
        public static int project_id = 0x7f1100df;
        public static int publisher_id = 0x7f1100e0;
        public static int rewarded_ad_unit_id = 0x7f1100e1;
        public static int test_device_id = 0x7f1100f0;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f12000b;
        public static int AppTheme_AdAttribution = 0x7f12000c;
        public static int AppTheme_AdAttribution2 = 0x7f12000d;
        public static int AppTheme_AppBarOverlay = 0x7f12000e;
        public static int AppTheme_NoActionBar = 0x7f12000f;
        public static int AppTheme_PopupOverlay = 0x7f120010;
        public static int MyButton = 0x7f12013c;
        public static int Theme_MapCoC34 = 0x7f12022f;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;

        private xml() {}
    }
}
