package kr.co.galnetra.module.welcome;

public final class R {

    public static final class anim {
        public static final int bottom_up = 2130771987;
        public static final int fade_in = 2130772004;
        public static final int slide_down = 2130772024;
        public static final int slide_up = 2130772025;
        public static final int small_to_big = 2130772026;

        private anim() {
        }
    }

    public static final class color {
        public static final int activeIndicators = 2131034140;
        public static final int back = 2131034143;
        public static final int back1 = 2131034144;
        public static final int back2 = 2131034145;
        public static final int back3 = 2131034146;
        public static final int backfroung_forth = 2131034147;
        public static final int black = 2131034154;
        public static final int black70 = 2131034155;
        public static final int blackNavy = 2131034156;
        public static final int buttonBack = 2131034183;
        public static final int colorAccent = 2131034201;
        public static final int colorPrimary = 2131034202;
        public static final int colorPrimaryDark = 2131034203;
        public static final int dark_navy = 2131034223;
        public static final int inactiveIndicator = 2131034345;
        public static final int indicatiorInactive = 2131034346;
        public static final int indicatioractive = 2131034347;
        public static final int lightGray = 2131034348;
        public static final int next_1 = 2131034834;
        public static final int next_2 = 2131034835;
        public static final int next_3 = 2131034836;
        public static final int next_4 = 2131034837;
        public static final int pink = 2131034848;
        public static final int purple_200 = 2131034860;
        public static final int purple_500 = 2131034861;
        public static final int purple_700 = 2131034862;
        public static final int teal_200 = 2131034888;
        public static final int teal_700 = 2131034889;
        public static final int textSecondary = 2131034893;
        public static final int white = 2131034928;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099730;
        public static final int activity_vertical_margin = 2131099731;
        public static final int fab_margin = 2131099819;
        public static final int nav_header_height = 2131100228;
        public static final int nav_header_vertical_spacing = 2131100229;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int choose_your_meal = 2131165416;
        public static final int choose_your_payment = 2131165417;
        public static final int cloud = 2131165418;
        public static final int day_and_night = 2131165438;
        public static final int eat_together = 2131165446;
        public static final int fa1 = 2131165447;
        public static final int fa2 = 2131165448;
        public static final int fa3 = 2131165449;
        public static final int fa4 = 2131165450;
        public static final int fa5 = 2131165451;
        public static final int fa6 = 2131165452;
        public static final int fa7 = 2131165453;
        public static final int fast_delivery = 2131165455;
        public static final int ic_arrow_back_black_24dp = 2131165470;
        public static final int ic_launcher_background = 2131165487;
        public static final int ic_menu_camera = 2131165493;
        public static final int ic_menu_gallery = 2131165494;
        public static final int ic_menu_manage = 2131165495;
        public static final int ic_menu_send = 2131165496;
        public static final int ic_menu_share = 2131165497;
        public static final int ic_menu_slideshow = 2131165498;
        public static final int image1 = 2131165534;
        public static final int image2 = 2131165535;
        public static final int image3 = 2131165536;
        public static final int image4 = 2131165537;
        public static final int image5 = 2131165538;
        public static final int logo = 2131165550;
        public static final int next_icon = 2131165583;
        public static final int on_the_way = 2131165596;
        public static final int onboarding_activity_button_1 = 2131165597;
        public static final int onboarding_activity_button_2 = 2131165598;
        public static final int onboarding_activity_button_3 = 2131165599;
        public static final int onboarding_activity_button_4 = 2131165600;
        public static final int onboarding_activity_ic_image_1 = 2131165601;
        public static final int onboarding_activity_ic_image_2 = 2131165602;
        public static final int onboarding_activity_ic_image_3 = 2131165603;
        public static final int onboarding_activity_ic_image_4 = 2131165604;
        public static final int onboarding_activity_ic_waves_1 = 2131165605;
        public static final int onboarding_activity_ic_waves_2 = 2131165606;
        public static final int onboarding_activity_ic_waves_3 = 2131165607;
        public static final int onboarding_activity_ic_waves_4 = 2131165608;
        public static final int onboarding_indicator_active = 2131165609;
        public static final int onboarding_indicator_active_two = 2131165610;
        public static final int onboarding_indicator_inactive = 2131165611;
        public static final int onboarding_indicator_inactive_two = 2131165612;
        public static final int pay_online = 2131165646;
        public static final int rec_ripple = 2131165653;
        public static final int rec_white = 2131165654;
        public static final int splash_food = 2131165666;
        public static final int sun_middle = 2131165668;
        public static final int sun_ray = 2131165669;
        public static final int ui_cicle = 2131165695;
        public static final int ui_logo = 2131165696;
        public static final int ui_part1 = 2131165697;
        public static final int ui_part1_reverse = 2131165698;
        public static final int ui_part3 = 2131165699;
        public static final int ui_part_strip = 2131165700;
        public static final int ui_strip1 = 2131165706;
        public static final int ui_strip2 = 2131165707;

        private drawable() {
        }
    }

    public static final class font {
        public static final int spoqahansansneobold = 2131230720;
        public static final int spoqahansansneolight = 2131230721;
        public static final int spoqahansansneomedium = 2131230722;
        public static final int spoqahansansneoregular = 2131230723;
        public static final int spoqahansansneothin = 2131230724;

        private font() {
        }
    }

    public static final class id {
        public static final int app_desc = 2131296353;
        public static final int app_title = 2131296354;
        public static final int button2 = 2131296412;
        public static final int buttonOnBoardingAction = 2131296413;
        public static final int forth_view_pager = 2131296617;
        public static final int guideline12 = 2131296638;
        public static final int guideline13 = 2131296639;
        public static final int guideline14 = 2131296640;
        public static final int guideline3 = 2131296642;
        public static final int guideline4 = 2131296643;
        public static final int guideline5 = 2131296644;
        public static final int guideline6 = 2131296645;
        public static final int guideline7 = 2131296646;
        public static final int guideline8 = 2131296647;
        public static final int image1 = 2131296669;
        public static final int image2 = 2131296670;
        public static final int image3 = 2131296671;
        public static final int image4 = 2131296672;
        public static final int image5 = 2131296673;
        public static final int image6 = 2131296674;
        public static final int imageOnboarding = 2131296675;
        public static final int imageSlide = 2131296676;
        public static final int imageView3 = 2131296677;
        public static final int imageView4 = 2131296678;
        public static final int img_banner = 2131296685;
        public static final int layoutOnboardingIndicators = 2131296772;
        public static final int layout_dots = 2131296776;
        public static final int onboardingViewPager = 2131296935;
        public static final int onboarding_three_view_pager = 2131296936;
        public static final int textDescription = 2131297099;
        public static final int textTitle = 2131297104;
        public static final int textView7 = 2131297106;
        public static final int textView8 = 2131297107;
        public static final int tv_desc = 2131297167;
        public static final int tv_title = 2131297187;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_extra = 2131492893;
        public static final int activity_on_boarding_design_one = 2131492897;
        public static final int activity_on_boarding_forth = 2131492898;
        public static final int activity_on_boarding_three = 2131492899;
        public static final int activity_on_boarding_two = 2131492900;
        public static final int activity_splash = 2131492902;
        public static final int item_container_boarding_one = 2131492956;
        public static final int item_container_boarding_two = 2131492957;
        public static final int onboarding_1 = 2131493041;
        public static final int onboarding_2 = 2131493042;
        public static final int onboarding_3 = 2131493043;
        public static final int onboarding_4 = 2131493044;
        public static final int onboarding_item_layout_forth = 2131493045;
        public static final int slide_item_container = 2131493050;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820608;
        public static final int demo_content = 2131820685;
        public static final int demo_title = 2131820686;
        public static final int dummy_text = 2131820690;
        public static final int example_1 = 2131820717;
        public static final int example_2 = 2131820718;
        public static final int example_3 = 2131820719;
        public static final int example_4 = 2131820720;
        public static final int log_in = 2131820742;
        public static final int login_to_get_amazing_images = 2131820748;
        public static final int next = 2131820826;
        public static final int pexels = 2131820847;
        public static final int sign_in_to_continue = 2131820892;
        public static final int start = 2131820910;
        public static final int walkthrough = 2131820936;
        public static final int welcome = 2131820937;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_FOUR = 2131886089;
        public static final int AppTheme_TWO = 2131886090;
        public static final int Theme_WelcomeModule = 2131886767;

        private style() {
        }
    }

    private R() {
    }
}
