package com.veldato.module.common;

/**
 * Holds the integer IDs of the layout resources, one field per layout name. Every field is a
 * compile-time constant, so javac copies its value into each class that reads it. Changing a value
 * here does not reach already compiled callers until they are rebuilt as well. The values must
 * also match the resource table packaged with the app. Otherwise inflating by ID loads a different
 * layout or throws Resources.NotFoundException.
 */
public final class R$layout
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
