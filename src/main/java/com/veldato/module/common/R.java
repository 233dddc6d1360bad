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

}
