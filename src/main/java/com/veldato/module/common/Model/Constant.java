/*
 * Gathers process-wide values in one class of statics: fixed scheme and jump-key strings, base
 * addresses built from domainName, a set of selectable app keys, and mutable shared state. That
 * state includes the loaded config, menus, channel maps, current user and token, and push and
 * external-open flags. Every field is static, so all readers share one copy for the life of the
 * class loader. Derived strings such as URL, tongchengUrl and shareURL are computed once, at class
 * initialization, in declaration order.
 */
package com.veldato.module.common.Model;

import android.net.Uri;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constant {
    public static final String KNOWN_SCHEME = "comgengyunzhengan://";
    public static final String HTTP_SCHEME = "http://";
    public static final String HTTPS_SCHEME = "https://";

    public static final String JUMPTYPE = "type";
    public static final String JUMPID = "article";
    public static final String JUMPURL = "url";
    public static final String JUMPTITLE = "title";

    /**
     * Reassigning domainName at runtime does not update URL or tongchengUrl, because they copied
     * its value during class initialization.
     */
    public static String domainName = "https" + "://g.example/";
    public static ServiceVersion serviceVersion;
    public static ConfigNew config;
    public static FrameBean frame;
    public static ContentBean content;
    public static String webJsonString;
    public static String URL = domainName + "APP-MANAGE-SV-4J-PLUS/";

    public static String wenzhengUrl = "http" + "://politics-app.example/#/?";

    public static String topicUrl = "http" + "://topic-bss-sw-web.example/#/?";

    public static String squareUrl = "http" + "://maidan-app.example/#/?";

    public static String exposureUrl = "https" + "://www.sina.com.cn/";

    public static String gangchangUrl = "http" + "://maidan-app.example/#/?";

    public static String huatiUrl = "http" + "://topic-bss-sw-web.example/#/?";
    public static String tongchengUrl = domainName + "CITY-INFO-RELEASE-4J/";

    public static String xiuWenappKey = "YOUR_APP_KEY_01";

    public static String wanShanappKey = "YOUR_APP_KEY_02";

    public static String wengAnappKey = "YOUR_APP_KEY_03";

    public static String homeappKey = "YOUR_APP_KEY_04";

    public static String deJangappKey = "YOUR_APP_KEY_05";

    public static String ziYunappKey = "YOUR_APP_KEY_06";

    public static String jiangKouappKey = "YOUR_APP_KEY_07";

    public static String yuPingappKey = "YOUR_APP_KEY_08";

    public static String yinJiangappKey = "YOUR_APP_KEY_09";

    public static String yanheappKey = "YOUR_APP_KEY_10";

    public static String gengyunappKey = "YOUR_APP_KEY_11";

    public static String gengyuntestappKey = "YOUR_APP_KEY_12";

    public static String zhiJinappKey = "YOUR_APP_KEY_13";

    public static String longLiappKey = "YOUR_APP_KEY_14";

    public static String nanmingAppKey = "YOUR_APP_KEY_15";

    public static String duShanappKey = "YOUR_APP_KEY_16";

    public static String biJieAppkey = "YOUR_APP_KEY_17";

    public static String huangGuoShuAppkey = "YOUR_APP_KEY_18";

    public static String panJiangAppkey = "YOUR_APP_KEY_19";

    public static String zhengAnAppkey = "YOUR_APP_KEY_20";

    //切换appkey请修改该参数
    public static String appKey = zhengAnAppkey;//默认应用

    public static List<MenuItemNew> menus = new ArrayList<>();

    /**
     * Concatenated once at class load with the appKey value of that moment, which by default is
     * zhengAnAppkey's value. Reassigning appKey later leaves this link built from the first key.
     */
    public static String shareURL = "https://admin.example/static/download.html?appkey=" + appKey;

    public static String topickey = "topickey";

    public static String menuid;

    /**
     * listLikeChannels, longliChannels and xiuwenChannels start as empty HashMaps keyed by string,
     * so looking up a missing key returns null, not an empty list.
     */
    public static Map<String, List<ChannelItem>> listLikeChannels = new HashMap<>();//资讯频道

    public static Map<String, List<ChannelItem>> longliChannels = new HashMap<>();

    public static Map<String, List<ChannelItem>> xiuwenChannels = new HashMap<>();

    public static List<ChannelItem> demandChannel = new ArrayList<>();//求助

    public static List<ChannelItem> demandChildItems = new ArrayList<>();//子菜单选项如线索，出层政策等

    /**
     * user starts null and usertoken starts as an empty string, so readers must handle both
     * defaults before anything assigns them.
     */
    public static User user = null;

    public static String usertoken = "";

    public static List<BootModel> boots = new ArrayList<>();

    public static String WEICHAT_APPID = "YOUR_WEIXIN_APP_ID";

    public static String WEIBOAPPKEY = "";
    public static String WEIBOAPPID = "";
    public static String QQ_appid = "YOUR_QQ_APP_ID";

    public static String CITYID = "";

    /**
     * ARTICLE, DEMAND and LIVE are strings, so they must be matched with equals; a numeric 1 never
     * matches ARTICLE.
     */
    public static final String ARTICLE = "1";
    public static final String DEMAND = "2";
    public static final String LIVE = "3";

    public static boolean isConfiguration = true;

    public static String titleColor = "#FFFFFF";

    public static String MenuListLike = "listlike";
    public static String MenuMatrix = "matrix";
    public static String MenuCombine = "combine";
    public static String MenuxiuwenLike = "xiuwen";

    public static String WEBAPPKEY = "YOUR_WEIBO_APP_ID";

    public static String policy = "policyvalue";

    /**
     * Starts at latitude 0, longitude 0 rather than null, so an unset position cannot be told from
     * a real point at those coordinates by a null check.
     */
    public static LatLng latLng = new LatLng(0, 0);

    public static String appshar1 = "36:05:9E:4F:3C:95:4A:3A:A5:A0:93:24:8A:87:94:A9:75:15:8F:10";

    public static String JGRegId = "JGRegistrationId";
    public static String JGPushStatus = "JGPushStatus";

    public static String QUIKOVERLOOK = "quikloginoverlook";
    public static String QUIKLOGINTIME = "quiklogintime";//可快速登录的时间

    /**
     * 下载音频路径
     */
    public static String AUDIO_DOWNLOAD_PATH = "com_veldato_audio_download";

    public static boolean IS_BIND_WEIXIN_ACCOUNT = false;

    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * Each piece ends in a comma except the last, so the concatenation yields one comma-separated
     * list with no spaces and no trailing comma.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"   //邮箱账号
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"  //关注
                    + "follow_app_official_microblog,"
                    + "invitation_write";

    /**
     * 首页时政模块多图一行显示几个
     */
    public static int POLITICS_MULTIPLE_SHOW_COLUMN = 3;
    /**
     * Empty by default, like articleType and articleId, so an equals check against any real value
     * fails until something assigns it.
     */
    public static String cancelType = "";

    /**
     * 专题列表
     */
    public static List<SpecialTopic> specialTopics = null;

    /**
     * Null until assigned, unlike the empty-string defaults nearby, so readers need a null check
     * rather than isEmpty.
     */
    public static String deviceId = null;

    /**
     * 推送跳转标识符
     */
    public static boolean fromPush = false;

    /**
     * 推送打开文章类型
     */
    public static String articleType = "";

    /**
     * 推送打开文章ID
     */
    public static String articleId = "";

    /**
     * 第三方打开标识
     */
    public static boolean outOpen = false;
    /**
     * Starts null and is a separate field from outOpen; nothing here sets the two together, so one
     * can be set without the other.
     */
    public static Uri outOpenData = null;
}
