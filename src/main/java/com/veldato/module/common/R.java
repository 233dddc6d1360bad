package com.veldato.module.common;

/**
 * 工程主要字符串常量表
 */
public final class R {
    public static final class string {

        public static final int app_name = 2131558467;

        public static final int xiaoxituisong = 2131558823;

        public static final int cancel_collect = 2131558479;

        public static final int my_collection = 2131558643;

        public static final int select_topic = 2131558730;
        public static final int search = 2131558728;
        public static final int cancel = 2131558477;
        public static final int news = 2131558655;
        public static final int baoliao = 2131558474;
        public static final int mine = 2131558624;
        public static final int app_offline = 2131558468;
        public static final int app_loading = 2131558466;
        public static final int tray_again = 2131558776;
        public static final int downloading_please_wait = 2131558520;
        public static final int yonghuxieyi = 2131558826;
        public static final int clear_cache = 2131558493;
        public static final int interactive = 2131558606;
        public static final int demand = 2131558512;
        public static final int activity_report = 2131558433;
        public static final int my_vote = 2131558649;

        public static final int have_downApp = 2131558564;

        public static final int updateApk_havaDown = 2131558779;

        public static final int exposure = 2131558557;

        public static final int instruction = 2131558604;

        public static final int topic = 2131558773;

        public static final int apply_to_reporter = 2131558471;

        public static final int place_input_age = 2131558703;

        public static final int place_input_nickname = 2131558704;
        public static final int fold = 2131558560;

        public static final int edit = 2131558522;

        public static final int citywide_delete = 2131558489;

        public static final int citywide_down = 2131558490;

        public static final int citywide_edit = 2131558491;

        public static final int finish = 2131558559;

        public static final int user_notLogin = 2131558810;

        public static final int user_age = 2131558807;
        public static final int user_sex = 2131558811;

        public static final int yijiandenglu = 2131558824;

        public static final int no_content = 2131558658;

        public static final int living = 2131558618;

        public static final int live = 2131558613;

        public static final int live_time = 2131558615;

        public static final int time_rebang = 2131558767;

        public static final int juli = 2131558611;

        public static final int picture = 2131558702;

        public static final int temporarily_not_update = 2131558762;

        public static final int tips_personal_info = 2131558771;

        public static final int question_to_reporter = 2131558715;

        public static final int my_question = 2131558646;

        public static final int weixin = 2131558821;

        public static final int live_not_start = 2131558614;

        public static final int cancel_all_choose = 2131558478;

        public static final int hot_subscription = 2131558598;

        public static final int no_video = 2131558665;
        public static final int livenotstart_tip = 2131558617;
        public static final int remen = 2131558724;
        public static final int no_net = 2131558660;
        public static final int setting = 2131558733;
        public static final int buzaitishi = 2131558476;
        public static final int current_version = 2131558509;
        public static final int recently_search = 2131558719;
        public static final int login = 2131558619;

        public static final int app_title = 2131558469;
        public static final int create_baoliao_tips = 2131558508;

        public static final int morechannel = 2131558641;
        public static final int my_tongcheng = 2131558648;
        public static final int publish_info = 2131558710;
        public static final int special_topic = 2131558745;
        public static final int comment_hint = 2131558499;
        public static final int all_choose = 2131558462;
        public static final int download = 2131558516;

        public static final int success_download = 2131558758;

        public static final int have_subscription = 2131558565;

        public static final int getverificationcode = 2131558562;
        public static final int no_search_content = 2131558661;
        public static final int citywide_info = 2131558492;

        public static final int user_agreement_title            = 2131558809;
        public static final int user_agreement_and_privacy_policy            = 2131558808;
        public static final int the_license_agreement_title     = 2131558765;
        public static final int the_license_agreement           = 2131558764;
        public static final int privacy_policy_title            = 2131558709;
        public static final int privacy_policy                  = 2131558708;

        public static final int now_install = 2131558666;

        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_up_description = 2131558401;
        public static final int abc_action_menu_overflow_description = 2131558402;
        public static final int abc_action_mode_done = 2131558403;
        public static final int abc_activity_chooser_view_see_all = 2131558404;
        public static final int abc_activitychooserview_choose_application = 2131558405;
        public static final int abc_capital_off = 2131558406;
        public static final int abc_capital_on = 2131558407;
        public static final int abc_font_family_body_1_material = 2131558408;
        public static final int abc_font_family_body_2_material = 2131558409;
        public static final int abc_font_family_button_material = 2131558410;
        public static final int abc_font_family_caption_material = 2131558411;
        public static final int abc_font_family_display_1_material = 2131558412;
        public static final int abc_font_family_display_2_material = 2131558413;
        public static final int abc_font_family_display_3_material = 2131558414;
        public static final int abc_font_family_display_4_material = 2131558415;
        public static final int abc_font_family_headline_material = 2131558416;
        public static final int abc_font_family_menu_material = 2131558417;
        public static final int abc_font_family_subhead_material = 2131558418;
        public static final int abc_font_family_title_material = 2131558419;
        public static final int abc_search_hint = 2131558420;
        public static final int abc_searchview_description_clear = 2131558421;
        public static final int abc_searchview_description_query = 2131558422;
        public static final int abc_searchview_description_search = 2131558423;
        public static final int abc_searchview_description_submit = 2131558424;
        public static final int abc_searchview_description_voice = 2131558425;
        public static final int abc_shareactionprovider_share_with = 2131558426;
        public static final int abc_shareactionprovider_share_with_application = 2131558427;
        public static final int abc_toolbar_collapse_description = 2131558428;
        public static final int about = 2131558429;
        public static final int account_and_safe = 2131558430;
        public static final int account_login = 2131558431;
        public static final int accounthint = 2131558432;
        public static final int advertisement = 2131558434;
        public static final int advise = 2131558435;
        public static final int all_comments = 2131558463;
        public static final int and = 2131558465;
        public static final int appbar_scrolling_view_behavior = 2131558470;
        public static final int audio_download_manager = 2131558472;
        public static final int bangdingshejiao = 2131558473;
        public static final int bottom_sheet_behavior = 2131558475;
        public static final int cancel_download = 2131558480;
        public static final int cell_login = 2131558482;
        public static final int certification_choice = 2131558483;
        public static final int certification_company = 2131558484;
        public static final int certification_declare = 2131558485;
        public static final int certification_personal = 2131558486;
        public static final int changepwd = 2131558487;
        public static final int character_counter_pattern = 2131558488;
        public static final int click_change = 2131558494;
        public static final int code_hint = 2131558495;
        public static final int comfirmpassword = 2131558497;
        public static final int comfirmpasswordhint = 2131558498;
        public static final int contact_name = 2131558503;
        public static final int contact_phone = 2131558504;
        public static final int convenience_service = 2131558507;
        public static final int delete_accout = 2131558510;
        public static final int delete_choose = 2131558511;
        public static final int department = 2131558513;
        public static final int detail_address = 2131558514;
        public static final int download_path_tips = 2131558517;
        public static final int downloading = 2131558518;
        public static final int downloading_description = 2131558519;
        public static final int downloading_tips = 2131558521;
        public static final int empty_view_hint = 2131558523;
        public static final int error_view_hint = 2131558524;
        public static final int exo_controls_fastforward_description = 2131558525;
        public static final int exo_controls_fullscreen_description = 2131558526;
        public static final int exo_controls_next_description = 2131558527;
        public static final int exo_controls_pause_description = 2131558528;
        public static final int exo_controls_play_description = 2131558529;
        public static final int exo_controls_previous_description = 2131558530;
        public static final int exo_controls_repeat_all_description = 2131558531;
        public static final int exo_controls_repeat_off_description = 2131558532;
        public static final int exo_controls_repeat_one_description = 2131558533;
        public static final int exo_controls_rewind_description = 2131558534;
        public static final int exo_controls_shuffle_description = 2131558535;
        public static final int exo_controls_stop_description = 2131558536;
        public static final int exo_download_completed = 2131558537;
        public static final int exo_download_description = 2131558538;
        public static final int exo_download_downloading = 2131558539;
        public static final int exo_download_failed = 2131558540;
        public static final int exo_download_notification_channel_name = 2131558541;
        public static final int exo_download_removing = 2131558542;
        public static final int exo_item_list = 2131558543;
        public static final int exo_track_bitrate = 2131558544;
        public static final int exo_track_mono = 2131558545;
        public static final int exo_track_resolution = 2131558546;
        public static final int exo_track_selection_auto = 2131558547;
        public static final int exo_track_selection_none = 2131558548;
        public static final int exo_track_selection_title_audio = 2131558549;
        public static final int exo_track_selection_title_text = 2131558550;
        public static final int exo_track_selection_title_video = 2131558551;
        public static final int exo_track_stereo = 2131558552;
        public static final int exo_track_surround = 2131558553;
        public static final int exo_track_surround_5_point_1 = 2131558554;
        public static final int exo_track_surround_7_point_1 = 2131558555;
        public static final int exo_track_unknown = 2131558556;
        public static final int findpasswordbyphone = 2131558558;
        public static final int forget_pwd = 2131558561;
        public static final int guanyu = 2131558563;
        public static final int hello_blank_fragment = 2131558566;
        public static final int hot_search = 2131558597;
        public static final int ijkplayer_dummy = 2131558599;
        public static final int input_keyword = 2131558602;
        public static final int input_your_question = 2131558603;
        public static final int instruction_tips = 2131558605;
        public static final int jump_ad = 2131558612;
        public static final int livelihood = 2131558616;
        public static final int login_title = 2131558620;
        public static final int logout = 2131558621;
        public static final int mis_action_button_string = 2131558626;
        public static final int mis_action_done = 2131558627;
        public static final int mis_error_image_not_exist = 2131558628;
        public static final int mis_error_no_permission = 2131558629;
        public static final int mis_folder_all = 2131558630;
        public static final int mis_msg_amount_limit = 2131558631;
        public static final int mis_msg_no_camera = 2131558632;
        public static final int mis_permission_dialog_cancel = 2131558633;
        public static final int mis_permission_dialog_ok = 2131558634;
        public static final int mis_permission_dialog_title = 2131558635;
        public static final int mis_permission_rationale = 2131558636;
        public static final int mis_permission_rationale_write_storage = 2131558637;
        public static final int mis_photo_unit = 2131558638;
        public static final int mis_preview = 2131558639;
        public static final int mis_tip_take_photo = 2131558640;
        public static final int my_baoliao = 2131558642;
        public static final int my_comment = 2131558644;
        public static final int my_dati = 2131558645;
        public static final int my_subscription = 2131558647;
        public static final int mychannel = 2131558650;
        public static final int name_search = 2131558651;
        public static final int newpassword = 2131558652;
        public static final int newpasswordaganhint = 2131558653;
        public static final int newpasswordhint = 2131558654;
        public static final int no_download_audio_files = 2131558659;
        public static final int no_url = 2131558664;
        public static final int oldpassword = 2131558667;
        public static final int oldpasswordhint = 2131558668;
        public static final int other_login = 2131558670;
        public static final int overide = 2131558671;
        public static final int parse_picture = 2131558672;
        public static final int password = 2131558673;
        public static final int password_hint = 2131558674;
        public static final int password_toggle_content_description = 2131558675;
        public static final int passwordtip = 2131558676;
        public static final int path_password_eye = 2131558677;
        public static final int path_password_eye_mask_strike_through = 2131558678;
        public static final int path_password_eye_mask_visible = 2131558679;
        public static final int path_password_strike_through = 2131558680;
        public static final int permission_cancel = 2131558682;
        public static final int permission_message_permission_failed = 2131558683;
        public static final int permission_message_permission_rationale = 2131558684;
        public static final int permission_resume = 2131558685;
        public static final int permission_setting = 2131558686;
        public static final int permission_title_permission_failed = 2131558688;
        public static final int permission_title_permission_rationale = 2131558689;
        public static final int phone = 2131558690;
        public static final int phone_hint = 2131558691;
        public static final int phone_login = 2131558692;
        public static final int phone_tip = 2131558693;
        public static final int placed_at_the_top = 2131558705;
        public static final int please_input_baoliao_address = 2131558706;
        public static final int please_input_phone = 2131558707;
        public static final int qq = 2131558713;
        public static final int qq_login = 2131558714;
        public static final int read_and_agreed = 2131558718;
        public static final int recommend_subscription = 2131558720;
        public static final int refresh_subscription = 2131558721;
        public static final int register = 2131558723;
        public static final int report_to_who = 2131558725;
        public static final int save_to_phone = 2131558726;
        public static final int search_menu_title = 2131558729;
        public static final int send = 2131558731;
        public static final int setnewpass = 2131558732;
        public static final int share_with_copy = 2131558738;
        public static final int share_with_qq = 2131558739;
        public static final int share_with_qqkj = 2131558740;
        public static final int share_with_setting_text_size = 2131558741;
        public static final int share_with_wb = 2131558742;
        public static final int share_with_wx = 2131558743;
        public static final int share_with_wxpyq = 2131558744;
        public static final int special_topics_title = 2131558746;
        public static final int square = 2131558747;
        public static final int status_bar_notification_info_overflow = 2131558748;
        public static final int stfButtonText = 2131558749;
        public static final int stfEmptyMessage = 2131558750;
        public static final int stfErrorMessage = 2131558751;
        public static final int stfLoadingMessage = 2131558752;
        public static final int stfLocationOffMessage = 2131558753;
        public static final int stfOfflineMessage = 2131558754;
        public static final int submit = 2131558755;
        public static final int subscribe = 2131558756;
        public static final int subscription_number_format = 2131558757;
        public static final int system_setting = 2131558760;
        public static final int the_latest_development = 2131558763;
        public static final int tiaoguo = 2131558766;
        public static final int tips_not_wifi = 2131558768;
        public static final int tips_not_wifi_cancel = 2131558769;
        public static final int tips_not_wifi_confirm = 2131558770;
        public static final int topic_search = 2131558774;
        public static final int topic_select = 2131558775;
        public static final int try_agin = 2131558777;
        public static final int unfold = 2131558778;
        public static final int update_now = 2131558780;
        public static final int update_title_format = 2131558781;
        public static final int upload_img_tips = 2131558782;
        public static final int useraccount = 2131558812;
        public static final int username_hint = 2131558813;
        public static final int verificationcode = 2131558814;
        public static final int verificationhint = 2131558815;
        public static final int vote_close = 2131558816;
        public static final int vote_ing = 2131558817;
        public static final int vote_over = 2131558818;
        public static final int vote_wait = 2131558819;
        public static final int weibosdk_demo_share_text_template = 2131558820;
        public static final int weixin_login = 2131558822;
        public static final int yinsizhenegce = 2131558825;
        public static final int zuixin = 2131558827;

    }

    /**
     * Holds the integer IDs of the layout resources, one field per layout name. Every field is a
     * compile-time constant, so javac copies its value into each class that reads it. Changing a value
     * here does not reach already compiled callers until they are rebuilt as well. The values must
     * also match the resource table packaged with the app. Otherwise inflating by ID loads a different
     * layout or throws Resources.NotFoundException.
     */
    public static final class layout
    {
        /**
         * Each ID follows the Android 0xPPTTEEEE form: a package byte, a type byte, then a 16-bit
         * entry index. For 0x7f0a0000, 0x7f is the application package and 0x0a is the type slot
         * shared by every field in this class. 0x0000 is entry 0, the first one.
         */
        public final static int abc_action_bar_title_item = 0x7f0a0000;
        public final static int abc_action_bar_up_container = 0x7f0a0001;
        public final static int abc_action_menu_item_layout = 0x7f0a0002;
        public final static int abc_action_menu_layout = 0x7f0a0003;
        public final static int abc_action_mode_bar = 0x7f0a0004;
        public final static int abc_action_mode_close_item_material = 0x7f0a0005;
        public final static int abc_activity_chooser_view = 0x7f0a0006;
        public final static int abc_activity_chooser_view_list_item = 0x7f0a0007;
        public final static int abc_alert_dialog_button_bar_material = 0x7f0a0008;
        public final static int abc_alert_dialog_material = 0x7f0a0009;
        public final static int abc_alert_dialog_title_material = 0x7f0a000a;
        public final static int abc_dialog_title_material = 0x7f0a000b;
        public final static int abc_expanded_menu_layout = 0x7f0a000c;
        public final static int abc_list_menu_item_checkbox = 0x7f0a000d;
        public final static int abc_list_menu_item_icon = 0x7f0a000e;
        public final static int abc_list_menu_item_layout = 0x7f0a000f;
        public final static int abc_list_menu_item_radio = 0x7f0a0010;
        public final static int abc_popup_menu_header_item_layout = 0x7f0a0011;
        public final static int abc_popup_menu_item_layout = 0x7f0a0012;
        public final static int abc_screen_content_include = 0x7f0a0013;
        public final static int abc_screen_simple = 0x7f0a0014;
        public final static int abc_screen_simple_overlay_action_mode = 0x7f0a0015;
        public final static int abc_screen_toolbar = 0x7f0a0016;
        public final static int abc_search_dropdown_item_icons_2line = 0x7f0a0017;
        public final static int abc_search_view = 0x7f0a0018;
        public final static int abc_select_dialog_material = 0x7f0a0019;
        /**
         * This is entry 0x001a, or 26. The next field jumps to 0x001c, so entry indexes in this class
         * are not contiguous. No ID may be worked out by adding an offset to a neighbouring field's
         * value.
         */
        public final static int abc_tooltip = 0x7f0a001a;

        //activity

        public static final int activity_advice = 0x7f0a001c;//反馈
        /**
         * These IDs are constants, so they can serve as switch case labels. If two fields here ever
         * shared a value, a switch naming both would fail to compile with a duplicate label. At
         * runtime the two layouts could not be told apart.
         */
        public static final int activity_bindphone = 0x7f0a0022;//绑定手机

        /**
         * This field is 0x7f0a0034 (entry 52), yet it comes before activity_channel_detail at 0x002a
         * (entry 42). Declaration order does not follow value order. Code must refer to these fields
         * by name, not by their position in the class or by sorting the values.
         */
        public static final int activity_findpassword = 0x7f0a0034;

        /**
         * Some fields are declared "public final static" and others "public static final". Java treats
         * modifier order as irrelevant, so both kinds are the same sort of constant.
         */
        public final static int activity_channel_detail = 0x7f0a002a;
        public final static int activity_demandchild = 0x7f0a0031;
        public final static int activity_guide1 = 0x7f0a0035;
        public final static int activity_intent_parse = 0x7f0a003b;
        public final static int activity_item = 0x7f0a003c;
        public final static int activity_liveordemanddetail = 0x7f0a003d;
        /**
         * Every field in the class, with or without a trailing note, keeps the 0x7f0a prefix. A value
         * with another prefix would point at a resource outside this type slot.
         */
        public static final int activity_login = 0x7f0a003e;//登录
        public static final int activity_loginbyphone = 0x7f0a003f;//手机登录

        public final static int activity_menu_videolive_layout = 0x7f0a0040;
        public final static int activity_mineinfo = 0x7f0a0041;
        public final static int activity_mycollect = 0x7f0a0048;
        public final static int activity_mycomment = 0x7f0a0049;
        public final static int activity_outlink = 0x7f0a004b;
        public final static int activity_recycle_layout = 0x7f0a0050;
        public static final int activity_register = 0x7f0a0051;//注册页

        public final static int activity_search = 0x7f0a0053;
        public static final int activity_setpath = 0x7f0a0054;
        public static final int activity_settings = 0x7f0a0055;

        public final static int activity_specialtopic = 0x7f0a0057;
        public final static int activity_webview = 0x7f0a005c;
        public final static int adpater_gridview_item = 0x7f0a005d;
        public final static int audioandvideo_item_left = 0x7f0a005e;
        public final static int audioandvideo_item_ltcbp = 0x7f0a005f;
        public final static int audioandvideo_item_ltcbp_coment = 0x7f0a0060;
        public final static int audioandvideo_item_ltcbp_del = 0x7f0a0061;
        public final static int audioandvideo_item_ltpbc = 0x7f0a0062;
        public final static int audioandvideo_item_right = 0x7f0a0063;
        public final static int banner = 0x7f0a0065;
        public final static int bga_banner_item_image = 0x7f0a0066;
        public final static int blank_item = 0x7f0a0067;
        public final static int bottom_layout = 0x7f0a0068;
        public final static int camera = 0x7f0a0069;
        public final static int channel_bottom_item = 0x7f0a006a;
        public final static int comment_item = 0x7f0a006b;
        public final static int common_webview = 0x7f0a006c;//公共的webview
        public final static int comon_home_navigator = 0x7f0a006d;
        public final static int design_bottom_navigation_item = 0x7f0a006f;
        public final static int design_bottom_sheet_dialog = 0x7f0a0070;
        public final static int design_layout_snackbar = 0x7f0a0071;
        public final static int design_layout_snackbar_include = 0x7f0a0072;
        public final static int design_layout_tab_icon = 0x7f0a0073;
        public final static int design_layout_tab_text = 0x7f0a0074;
        public final static int design_menu_item_action_area = 0x7f0a0075;
        public final static int design_navigation_item = 0x7f0a0076;
        public final static int design_navigation_item_header = 0x7f0a0077;
        public final static int design_navigation_item_separator = 0x7f0a0078;
        public final static int design_navigation_item_subheader = 0x7f0a0079;
        public final static int design_navigation_menu = 0x7f0a007a;
        public final static int design_navigation_menu_item = 0x7f0a007b;
        public final static int design_text_input_password_icon = 0x7f0a007c;
        public final static int dialog_update_tip = 0x7f0a0084;
        public final static int download_app_layout = 0x7f0a0085;
        public final static int edit_comonlayout = 0x7f0a0088;
        /**
         * empty_view, error_view, load_view, loading_view and no_network_view each have their own
         * entry index. Code that swaps between these states has to keep using the distinct IDs.
         */
        public static final int empty_view = 0x7f0a0089;//完全的空白的view
        public static final int error_view = 0x7f0a008a;
        /**
         * The exo_ entries run without a gap from 0x008b to 0x0090. Nothing in this class depends on
         * that run; as elsewhere, only the name-to-value pairing matters.
         */
        public final static int exo_list_divider = 0x7f0a008b;
        public final static int exo_playback_control_view = 0x7f0a008c;
        public final static int exo_player_control_view = 0x7f0a008d;
        public final static int exo_player_view = 0x7f0a008e;
        public final static int exo_simple_player_view = 0x7f0a008f;
        public final static int exo_track_selection_dialog = 0x7f0a0090;
        public final static int fragment_about = 0x7f0a0091;
        public final static int fragment_activity = 0x7f0a0092;
        public final static int fragment_blank = 0x7f0a0093;
        public final static int fragment_capture = 0x7f0a0094;
        public final static int fragment_channel_outlink = 0x7f0a0095;
        public final static int fragment_combine = 0x7f0a009a;
        public final static int fragment_convenience_service = 0x7f0a009b;
        public final static int fragment_home_detail = 0x7f0a009d;
        public final static int fragment_home_matrix = 0x7f0a009e;
        public final static int fragment_home_matrix_detail = 0x7f0a009f;
        public final static int fragment_home_xiuwen = 0x7f0a00a0;
        public final static int fragment_interaction = 0x7f0a00a3;
        public final static int fragment_interaction_detail = 0x7f0a00a4;
        public final static int fragment_interactive_tab = 0x7f0a00a5;
        public final static int fragment_livilihood_service = 0x7f0a00a6;
        public final static int fragment_longli = 0x7f0a00a7;
        public final static int fragment_mine = 0x7f0a00aa;
        public final static int fragment_moduel = 0x7f0a00ab;
        public final static int fragment_new1 = 0x7f0a00ad;
        public final static int fragment_news_waterfall = 0x7f0a00ae;
        public final static int fragment_outlink = 0x7f0a00af;
        public final static int fragment_specialtopic_ebc = 0x7f0a00b3;
        public final static int fragment_specialtopic_etc = 0x7f0a00b4;
        public final static int fragment_specialtopic_lcrp = 0x7f0a00b6;
        public final static int fragment_specialtopic_lcrp_item = 0x7f0a00b7;
        public final static int fragment_specialtopic_lprc = 0x7f0a00b9;
        public final static int fragment_specialtopic_tcbp = 0x7f0a00ba;
        public final static int fragment_specialtopic_tpbc = 0x7f0a00bb;
        public final static int fragment_xiuwen_column = 0x7f0a00bd;
        public final static int guide_image = 0x7f0a00bf;
        public final static int headline_webview = 0x7f0a00c0;
        public final static int home_activity_channel = 0x7f0a00c2;
        public final static int home_activity_main = 0x7f0a00c3;
        public final static int home_activity_splash = 0x7f0a00c4;
        public final static int home_article_item_comon = 0x7f0a00c5;
        public final static int home_article_item_tcbp = 0x7f0a00c6;
        public final static int home_gridview_item = 0x7f0a00c7;
        public final static int home_item_nouseview = 0x7f0a00c8;
        public final static int home_item_useview = 0x7f0a00ca;
        public final static int home_xiuwen_item = 0x7f0a00cb;
        public final static int image_item = 0x7f0a00cc;
        public final static int item_advertisement = 0x7f0a00d1;
        public final static int item_convenice_service_view = 0x7f0a00d4;
        public final static int item_media_no_subscription_view = 0x7f0a00e1;
        public final static int item_media_subscription_article_view = 0x7f0a00e2;
        public final static int item_mysubscription_view = 0x7f0a00e6;
        public final static int item_service_view = 0x7f0a00f1;
        public final static int item_subscribe_left_view = 0x7f0a00f8;
        public final static int item_subscription_channel_one_picview = 0x7f0a00f9;
        public final static int item_subscription_channel_two_view = 0x7f0a00fa;
        public final static int item_subscription_channel_view = 0x7f0a00fb;
        public final static int layout_dialog = 0x7f0a0100;
        public final static int layout_input = 0x7f0a0101;
        public static final int layout_lines_edit_view = 0x7f0a0102;//字数标签的的view
        public static final int layout_navigator = 0x7f0a0103;//多个按钮的
        public final static int layout_progress_recyclerview = 0x7f0a0104;
        public final static int layout_search = 0x7f0a0105;
        public final static int layout_search_new = 0x7f0a0106;
        public final static int layout_tab = 0x7f0a0107;
        public final static int layout_tab_bottom = 0x7f0a0108;
        public final static int layout_tab_left = 0x7f0a0109;
        public final static int layout_tab_right = 0x7f0a010a;
        public final static int layout_tab_segment = 0x7f0a010b;
        public final static int layout_tab_top = 0x7f0a010c;
        public final static int living_item = 0x7f0a010d;
        public final static int load_view = 0x7f0a010e;
        public static final int loading_view = 0x7f0a010f;//加载的数据
        public static final int marquee_item_view = 0x7f0a0110;//新闻item
        /**
         * The md_ entries run from 0x0111 to 0x0123 in declaration order. Like every other group, they
         * are reached only through their names.
         */
        public final static int md_dialog_basic = 0x7f0a0111;
        public final static int md_dialog_basic_check = 0x7f0a0112;
        public final static int md_dialog_custom = 0x7f0a0113;
        public final static int md_dialog_input = 0x7f0a0114;
        public final static int md_dialog_input_check = 0x7f0a0115;
        public final static int md_dialog_list = 0x7f0a0116;
        public final static int md_dialog_list_check = 0x7f0a0117;
        public final static int md_dialog_progress = 0x7f0a0118;
        public final static int md_dialog_progress_indeterminate = 0x7f0a0119;
        public final static int md_dialog_progress_indeterminate_horizontal = 0x7f0a011a;
        public final static int md_listitem = 0x7f0a011b;
        public final static int md_listitem_multichoice = 0x7f0a011c;
        public final static int md_listitem_singlechoice = 0x7f0a011d;
        public final static int md_stub_actionbuttons = 0x7f0a011e;
        public final static int md_stub_progress = 0x7f0a011f;
        public final static int md_stub_progress_indeterminate = 0x7f0a0120;
        public final static int md_stub_progress_indeterminate_horizontal = 0x7f0a0121;
        public final static int md_stub_titleframe = 0x7f0a0122;
        public final static int md_stub_titleframe_lesspadding = 0x7f0a0123;
        public final static int mis_activity_default = 0x7f0a0124;
        public final static int mis_cmp_customer_actionbar = 0x7f0a0125;
        public final static int mis_fragment_multi_image = 0x7f0a0126;
        public final static int mis_list_item_camera = 0x7f0a0127;
        public final static int mis_list_item_folder = 0x7f0a0128;
        public final static int mis_list_item_image = 0x7f0a0129;
        public final static int myactivity_item = 0x7f0a012b;
        public static final int mytablayout_layout = 0x7f0a012c;//tablayout的布局
        public static final int mytablayout_tab_layout = 0x7f0a012d;//tablayout的item布局
        public final static int news_banner_item = 0x7f0a012f;
        public final static int news_banner_item_longli = 0x7f0a0130;
        public final static int news_topic_item = 0x7f0a0131;
        public static final int no_network_view = 0x7f0a0133;
        public final static int notification_action = 0x7f0a0134;
        public final static int notification_action_tombstone = 0x7f0a0135;
        public final static int notification_media_action = 0x7f0a0136;
        public final static int notification_media_cancel_action = 0x7f0a0137;
        public final static int notification_template_big_media = 0x7f0a0138;
        public final static int notification_template_big_media_custom = 0x7f0a0139;
        public final static int notification_template_big_media_narrow = 0x7f0a013a;
        public final static int notification_template_big_media_narrow_custom = 0x7f0a013b;
        public final static int notification_template_custom_big = 0x7f0a013c;
        public final static int notification_template_icon_group = 0x7f0a013d;
        public final static int notification_template_lines_media = 0x7f0a013e;
        public final static int notification_template_media = 0x7f0a013f;
        public final static int notification_template_media_custom = 0x7f0a0140;
        public final static int notification_template_part_chronometer = 0x7f0a0141;
        public final static int notification_template_part_time = 0x7f0a0142;
        public final static int outlink_item_ebc = 0x7f0a0143;
        public final static int outlink_item_etc = 0x7f0a0144;
        public final static int outlink_item_ltcbp = 0x7f0a0145;
        public final static int outlink_item_ltpbc = 0x7f0a0146;
        public final static int outlink_item_ltpbc_coment = 0x7f0a0147;
        public final static int outlink_item_ltpbc_del = 0x7f0a0148;
        public final static int pager_navigator_layout = 0x7f0a0149;
        public final static int pager_navigator_layout_no_scroll = 0x7f0a014a;
        public final static int picdesc_article_tcbp = 0x7f0a014b;
        public final static int picdesc_article_tcbp_coment = 0x7f0a014c;
        public final static int picdesc_article_tcbp_del = 0x7f0a014d;
        public final static int picdesc_article_tpbc = 0x7f0a014e;
        public final static int pictext_article_lcrp1 = 0x7f0a0151;
        public final static int pictext_article_lprc1 = 0x7f0a0152;
        public final static int pictext_article_lprc1_coment = 0x7f0a0153;
        public final static int pictext_article_lprc1_del = 0x7f0a0154;
        public final static int pictext_article_tcbp = 0x7f0a0155;
        public final static int pictext_article_tpbc = 0x7f0a0156;
        public final static int reporter_detail_layout = 0x7f0a015d;
        public final static int rounde_pictrue_view = 0x7f0a015f;
        public final static int select_dialog_item_material = 0x7f0a0160;
        public final static int select_dialog_multichoice_material = 0x7f0a0161;
        public final static int select_dialog_singlechoice_material = 0x7f0a0162;
        public final static int share_item_view = 0x7f0a0166;
        public final static int share_layout_more = 0x7f0a0167;
        public static final int stf_template = 0x7f0a0169;//左侧导航button
        public final static int support_simple_spinner_dropdown_item = 0x7f0a016a;
        public final static int toast_layout = 0x7f0a016c;
        public final static int topic_image_item = 0x7f0a016d;
        public final static int video_brightness = 0x7f0a0170;
        public final static int video_layout_ad = 0x7f0a0171;
        public final static int video_layout_custom = 0x7f0a0172;
        public final static int video_layout_normal = 0x7f0a0173;
        public final static int video_layout_sample_ad = 0x7f0a0174;
        public final static int video_layout_standard = 0x7f0a0175;
        public final static int video_progress_dialog = 0x7f0a0176;
        public final static int video_volume_dialog = 0x7f0a0177;
        public final static int view_head_weather = 0x7f0a0178;
        /**
         * This field has the highest entry index in the class, 0x0179, which is 377. Any new ID must
         * stay unique within the 0x7f0a prefix. It must also fit the 16-bit entry field, at most
         * 0xffff.
         */
        public static final int widget_recycler_view_pager = 0x7f0a0179;//list数据
    }

}
