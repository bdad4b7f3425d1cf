package kr.co.galnetra.module.quiz;

public final class R {
    private R() {}

    public static final class anim {
        public static final int popup_bottom_close = 0x7f010036;
        public static final int popup_bottom_open = 0x7f010037;

        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f05002a;
        public static final int black_10 = 0x7f05002d;
        public static final int blue = 0x7f050037;
        public static final int clear = 0x7f05004f;
        public static final int gray_2 = 0x7f0500c1;
        public static final int gray_2a = 0x7f0500c2;
        public static final int gray_3 = 0x7f0500c3;
        public static final int gray_30313a = 0x7f0500c4;
        public static final int gray_4 = 0x7f0500c5;
        public static final int gray_49 = 0x7f0500c6;
        public static final int gray_7 = 0x7f0500c7;
        public static final int gray_78 = 0x7f0500c8;
        public static final int gray_8 = 0x7f0500c9;
        public static final int gray_9 = 0x7f0500ca;
        public static final int gray_a = 0x7f0500cb;
        public static final int gray_b = 0x7f0500cc;
        public static final int gray_ba = 0x7f0500cd;
        public static final int gray_bg_01 = 0x7f0500ce;
        public static final int gray_c = 0x7f0500cf;
        public static final int gray_dark = 0x7f0500d0;
        public static final int gray_div_01 = 0x7f0500d1;
        public static final int gray_e = 0x7f0500d2;
        public static final int gray_e3 = 0x7f0500d3;
        public static final int gray_f9 = 0x7f0500d4;
        public static final int gray_fa = 0x7f0500d5;
        public static final int green = 0x7f0500d6;
        public static final int orange = 0x7f0502d9;
        public static final int purple_200 = 0x7f0502ec;
        public static final int purple_500 = 0x7f0502ed;
        public static final int purple_700 = 0x7f0502ee;
        public static final int red = 0x7f0502f1;
        public static final int sky = 0x7f0502ff;
        public static final int sky_border = 0x7f050300;
        public static final int teal_200 = 0x7f050308;
        public static final int teal_700 = 0x7f050309;
        public static final int text_primary = 0x7f050311;
        public static final int text_primary_gray = 0x7f050312;
        public static final int white = 0x7f050330;
        public static final int yellow = 0x7f050333;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int appbar_padding = 0x7f060055;
        public static final int appbar_padding_top = 0x7f060056;
        public static final int color_oval_size = 0x7f06005e;
        public static final int dialog_descript = 0x7f060098;
        public static final int dialog_edge = 0x7f060099;
        public static final int dialog_popup_list_height = 0x7f06009a;
        public static final int dialog_text_edge = 0x7f06009b;
        public static final int dialog_title = 0x7f06009c;
        public static final int dimen_0dp = 0x7f06009d;
        public static final int dimen_12sp = 0x7f06009e;
        public static final int dimen_14sp = 0x7f06009f;
        public static final int dimen_16sp = 0x7f0600a0;
        public static final int dimen_1dp = 0x7f0600a1;
        public static final int dimen_24dp = 0x7f0600a2;
        public static final int dimen_2dp = 0x7f0600a3;
        public static final int dimen_32dp = 0x7f0600a4;
        public static final int dimen_48dp = 0x7f0600a5;
        public static final int dimen_4dp = 0x7f0600a6;
        public static final int dimen_56dp = 0x7f0600a7;
        public static final int dimen_8dp = 0x7f0600a8;
        public static final int fab_margin = 0x7f0600ab;
        public static final int title_size = 0x7f060267;
        public static final int toad_height = 0x7f060268;
        public static final int toad_width = 0x7f060269;

        private dimen() {}
    }

    public static final class drawable {
        public static final int btn_ask_selector = 0x7f0700d2;
        public static final int btn_bg_dark_gray = 0x7f0700d3;
        public static final int btn_bg_pressed_gray = 0x7f0700d4;
        public static final int btn_close = 0x7f0700da;
        public static final int ic_info = 0x7f07012b;
        public static final int ic_launcher_background = 0x7f07012f;
        public static final int popup_bg_d = 0x7f0701cf;
        public static final int popup_bg_f = 0x7f0701d0;
        public static final int popup_btn_a = 0x7f0701d1;
        public static final int popup_btn_b = 0x7f0701d2;
        public static final int popup_btn_c = 0x7f0701d3;
        public static final int rounded_border_bg_gray = 0x7f0701d8;
        public static final int rounded_border_bg_white = 0x7f0701d9;
        public static final int rounded_border_gray = 0x7f0701da;
        public static final int shape_rounded_corner_bottom_popup = 0x7f0701de;

        private drawable() {}
    }

    public static final class font {
        public static final int spoqahansansneobold = 0x7f080000;
        public static final int spoqahansansneolight = 0x7f080001;
        public static final int spoqahansansneomedium = 0x7f080002;
        public static final int spoqahansansneoregular = 0x7f080003;
        public static final int spoqahansansneothin = 0x7f080004;

        private font() {}
    }

    public static final class id {
        public static final int adview_banner = 0x7f09004e;
        public static final int appBarLayout = 0x7f09005e;
        public static final int app_bar_layout = 0x7f090060;
        public static final int bt_rl = 0x7f090084;
        public static final int bt_rl_cancle = 0x7f090085;
        public static final int bt_rl_ok = 0x7f090086;
        public static final int btn_answer_chance = 0x7f090087;
        public static final int btn_gomain = 0x7f09008c;
        public static final int btn_question_pass = 0x7f090092;
        public static final int btn_quiz_make = 0x7f090093;
        public static final int btn_quiz_make_send = 0x7f090094;
        public static final int btn_quiz_start = 0x7f090095;
        public static final int btn_retry = 0x7f090096;
        public static final int btn_video_hint = 0x7f09009a;
        public static final int cancel_bt = 0x7f0900a7;
        public static final int cardview_dia = 0x7f0900a9;
        public static final int clt_layout = 0x7f0900c3;
        public static final int collapsingToolbar = 0x7f0900c5;
        public static final int collapsing_toolbar = 0x7f0900c6;
        public static final int context_tv1 = 0x7f0900fa;
        public static final int context_tv2_bottom = 0x7f0900fb;
        public static final int context_tv2_top = 0x7f0900fc;
        public static final int dialog_common_body = 0x7f090118;
        public static final int dialog_common_cancel = 0x7f090119;
        public static final int dialog_common_description = 0x7f09011a;
        public static final int dialog_common_ok = 0x7f09011b;
        public static final int dialog_common_title = 0x7f09011c;
        public static final int et_ask1 = 0x7f090142;
        public static final int et_ask2 = 0x7f090143;
        public static final int et_ask3 = 0x7f090144;
        public static final int et_ask4 = 0x7f090145;
        public static final int et_question = 0x7f090147;
        public static final int fragment_quiz_main = 0x7f09016c;
        public static final int id_checkbox = 0x7f090198;
        public static final int image_view = 0x7f0901a7;
        public static final int ivClose = 0x7f0901b6;
        public static final int iv_quiz_hint = 0x7f0901e5;
        public static final int layout_checkbox = 0x7f090206;
        public static final int layout_context2 = 0x7f090207;
        public static final int linearLayout4 = 0x7f090212;
        public static final int llt_ask = 0x7f090216;
        public static final int llt_best_stage = 0x7f090217;
        public static final int llt_bottom = 0x7f090218;
        public static final int llt_btn = 0x7f090219;
        public static final int llt_page = 0x7f090227;
        public static final int llt_quiz_result = 0x7f090228;
        public static final int llt_quiz_result_retry = 0x7f090229;
        public static final int llt_timer = 0x7f09022f;
        public static final int lottie_answer = 0x7f090239;
        public static final int lottie_answer_failure = 0x7f09023a;
        public static final int lottie_answer_hint = 0x7f09023b;
        public static final int lottie_best_stage = 0x7f09023c;
        public static final int lottie_done = 0x7f09023d;
        public static final int lottie_loading = 0x7f09023f;
        public static final int lottie_raggaman = 0x7f090242;
        public static final int lottie_sound = 0x7f090243;
        public static final int nav_graph = 0x7f090287;
        public static final int nav_host_fragment = 0x7f090288;
        public static final int ok_bt1 = 0x7f0902a3;
        public static final int ok_bt2 = 0x7f0902a4;
        public static final int pop = 0x7f0902c4;
        public static final int rg_answer = 0x7f0902d1;
        public static final int rlBody = 0x7f0902d6;
        public static final int rlTop = 0x7f0902d8;
        public static final int rootView = 0x7f0902da;
        public static final int rv_ask_list = 0x7f0902df;
        public static final int scroll = 0x7f0902eb;
        public static final int scrollView = 0x7f0902ee;
        public static final int scrollview1 = 0x7f0902f0;
        public static final int title_tv = 0x7f090372;
        public static final int toolbar = 0x7f090376;
        public static final int tv_ask = 0x7f090386;
        public static final int tv_best_stage = 0x7f090387;
        public static final int tv_info_pages = 0x7f090397;
        public static final int tv_info_times = 0x7f090398;
        public static final int tv_question = 0x7f09039d;
        public static final int tv_quiz_info = 0x7f09039e;
        public static final int tv_quiz_make = 0x7f09039f;
        public static final int tv_quiz_result_stage = 0x7f0903a0;
        public static final int tv_quiz_result_time = 0x7f0903a1;
        public static final int tv_quiz_writer_name = 0x7f0903a2;
        public static final int tv_toolbar_title = 0x7f0903a5;

        private id() {}
    }

    public static final class layout {
        public static final int activity_quiz_main = 0x7f0c0025;
        public static final int dialog_bottom_popup = 0x7f0c0044;
        public static final int dialog_goms_basic = 0x7f0c0049;
        public static final int fragment_quiz = 0x7f0c0052;
        public static final int fragment_quiz_main = 0x7f0c0053;
        public static final int fragment_quiz_make = 0x7f0c0054;
        public static final int item_ask = 0x7f0c005a;

        private layout() {}
    }

    public static final class navigation {
        public static final int nav_graph = 0x7f0e0001;

        private navigation() {}
    }

    public static final class raw {
        public static final int alert_beep1 = 0x7f100000;
        public static final int beep = 0x7f100001;
        public static final int just_stay = 0x7f100002;
        public static final int one_step_closer = 0x7f100004;
        public static final int paizhao = 0x7f100005;
        public static final int record = 0x7f100006;
        public static final int the_beauty_of_love = 0x7f100007;

        private raw() {}
    }

    public static final class string {
        public static final int ad_reward_dia = 0x7f11002e;
        public static final int admob_quiz_bottom_banner = 0x7f110033;
        public static final int alert = 0x7f110037;
        public static final int alert_quiz_answer_insert = 0x7f110038;
        public static final int alert_quiz_ask1_insert = 0x7f110039;
        public static final int alert_quiz_ask2_insert = 0x7f11003a;
        public static final int alert_quiz_ask3_insert = 0x7f11003b;
        public static final int alert_quiz_ask4_insert = 0x7f11003c;
        public static final int alert_quiz_insert = 0x7f11003d;
        public static final int alert_send_error = 0x7f11003e;
        public static final int app_name = 0x7f110040;
        public static final int cancel = 0x7f110065;
        public static final int choolcheck_already_desc = 0x7f11006e;
        public static final int choolcheck_today_insert = 0x7f11006f;
        public static final int dia_use_alert = 0x7f11008f;
        public static final int ok = 0x7f110125;
        public static final int quiz = 0x7f110133;
        public static final int quiz_best_stage = 0x7f110134;
        public static final int quiz_best_stage_renewal = 0x7f110135;
        public static final int quiz_cancel = 0x7f110136;
        public static final int quiz_chance_fail = 0x7f110137;
        public static final int quiz_choice_alert = 0x7f110138;
        public static final int quiz_congratulations = 0x7f110139;
        public static final int quiz_current_dia_desc = 0x7f11013a;
        public static final int quiz_item_chance = 0x7f11013b;
        public static final int quiz_item_pass = 0x7f11013c;
        public static final int quiz_item_video_hint = 0x7f11013d;
        public static final int quiz_make = 0x7f11013e;
        public static final int quiz_make_ok = 0x7f11013f;
        public static final int quiz_no_dia_to_video = 0x7f110140;
        public static final int quiz_no_question = 0x7f110141;
        public static final int quiz_ranking_best_01 = 0x7f110142;
        public static final int quiz_retry = 0x7f110143;
        public static final int quiz_stage = 0x7f110144;
        public static final int quiz_stop_desc = 0x7f110145;
        public static final int quiz_writer = 0x7f110146;

        private string() {}
    }

    public static final class style {
        public static final int DialogAnimationPopupStyle = 0x7f120115;
        public static final int Goms_RoundedImageView = 0x7f120117;
        public static final int Theme_Quiz = 0x7f1202ad;
        public static final int button = 0x7f120478;

        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 0x7f140002;
        public static final int provider_paths = 0x7f140003;

        private xml() {}
    }
}
