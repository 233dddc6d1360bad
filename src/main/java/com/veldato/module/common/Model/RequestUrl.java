/*
 * Collects the server endpoints the app calls as static strings. Each string is built once, when
 * the class is initialized, by appending a path to one of two base strings. Channel, article,
 * interaction, statistics, login, politicians and hot-list paths use Constant.URL. City-wide
 * listing, authentication, my-info, release and upload-credential paths use Constant.tongchengUrl.
 * Callers read the fields directly, and the class holds no request logic, parameters or HTTP
 * methods.
 */
package com.veldato.module.common.Model;

/**
 * The fields are public static but not final, so any code may reassign one, and every later reader
 * sees the new value. Each base is read only at initialization, so changing Constant.URL or
 * Constant.tongchengUrl afterwards does not alter strings already built. Each path is joined
 * directly, with no separator added. reportStatisticsUse and reportDownloadCount resolve to the
 * same path, app/ReportStatisticsData/use. appHomeData is the only entry that carries a version
 * suffix, /v2.
 */
public class RequestUrl {

    //获取栏目（频道）
    public static String getUserChannelList = Constant.URL + "app/HomePage/getUserChannelList";

    //换一组数据频道列表
    public static String getUnuserChannelList = Constant.URL + "app/HomePage/getUnusableChannelList";

    //换一组数据频道列表
    public static String getUsableChannelList = Constant.URL + "app/HomePage/getUsableChannelList";

    //终端获取文章详情接口
    public static String newsArticleDetails = Constant.URL + "app/newsArticle/newsArticleDetails";


    //获取评论列表
    public static String getUserCommentList = Constant.URL + "app/Interaction/getUserCommentList";

    //流直播类活动   娱乐
    public static String activityList = Constant.URL + "app/activity/activityList";

    //获取我的收藏
    public static String getMyCollect = Constant.URL + "app/personCenter/getMyCollect";

    //根据 appid获取终端首页频道栏目统一接口
    public static String appHomeData = Constant.URL + "app/HomePage/appHomeData/v2";

    //获取配置
    public static String getConfig = Constant.URL + "app/config/getConfig";

    //删除我的评论
    public static String removeMyComment = Constant.URL + "app/personCenter/removeMyComment";
    //获取我的评论
    public static String getMyComment = Constant.URL + "app/personCenter/getMyComment";

    //直播发表
    public static String liveBroadcastAdd = Constant.URL + "app/liveBroad/liveBroadcastAdd";

    //点播发表
    public static String demandVideoAdd = Constant.URL + "app/onDemand/demandVideoAdd";
    //获取栏目频道
    public static String getDemandChannelList = Constant.URL + "app/onDemand/getDemandChannelList";

    //点赞接口
    public static String userLike = Constant.URL + "app/Interaction/userLike";

    //取消点赞接口
    public static String userUnLike = Constant.URL + "app/Interaction/userUnLike";

    //收藏接口
    public static String userCollect = Constant.URL + "app/Interaction/userCollect";

    //取消收藏接口
    public static String userUnCollect = Constant.URL + "app/Interaction/userUnCollect";

    //评论接口
    public static String userComment = Constant.URL + "app/Interaction/userComment";
    //广告
    public static String advertisement = Constant.URL + "app/ChannelAd/findUseAdByChannelid";

    /********************************移动化考核过程数据********************************************/
    public static String reportStatisticsUse = Constant.URL + "app/ReportStatisticsData/use"; //使用

    //流媒体直播流直播正在播放
    public static String reportStatisticsLively = Constant.URL + "app/ReportStatisticsData/lively";

    //页面访问统计
    public static String reportStatisticsPage = Constant.URL + "app/ReportStatisticsData/page";

    //登录
    public static String login = Constant.URL + "app/user/login";
    //阅读量加一
    public static String articleReadingPlusOne = Constant.URL + "app/newsArticle/articleReadingPlusOne";
    //注销账户
    public static String deleteAccout = Constant.URL + "app/user/delete";
    //移动化考核上报数据
    public static String reportDownloadCount = Constant.URL + "app/ReportStatisticsData/use";


    //人大 、政协 界面
    //政协、人大分类接口
    public static String politicsChannel = Constant.URL + "app/politicians/listUsableType";
    //人员列表
    public static String politicsContent = Constant.URL + "app/politicians/listUser";
    //政协时间轴
    public static String politicsManDuty = Constant.URL + "app/politicians/listUserTimeline";
    //人大界面-详情页-报道
    public static String politicsManReport = Constant.URL + "app/politicians/pageUserArticle";

    //热榜
    public static String hotList = Constant.URL + "app/hotlist/page";
    //我的发布
    public static String questionList = Constant.URL + "app/hotlist/pageMyQuestion";
    //我要问
    public static String askQuestion = Constant.URL + "app/hotlist/askQuestion";
    //找记者
    public static String findReporter = Constant.URL + "app/hotlist/findReporter";
    //首页
    public static String pageRevelations = Constant.URL + "app/hotlist/pageRevelations";
    //我的爆料
    public static String pageMyRevelations = Constant.URL + "app/hotlist/pageMyRevelations";
    //全部文章
    public static String pageRevelationsArticle = Constant.URL + "app/hotlist/pageRevelationsArticle";
    //轮播、tab1数据
    public static String listRotationChart = Constant.URL + "app/hotlist/listRotationChart";
    //删除我的爆料和我的发布
    public static String deleteMyRevelations = Constant.URL + "app/hotlist/deleteMyRevelations";
    //爆料话题列表
    public static String listRevelationsTopic = Constant.URL + "app/hotlist/listRevelationsTopic";
    //热搜
    public static String listTopSearches = Constant.URL + "app/hotlist/listTopSearches";
    //发布爆料
    public static String createRevelation = Constant.URL + "app/hotlist/submitRevelations";
    //点赞
    public static String userRevelationsLike = Constant.URL + "app/hotlist/userRevelationsLike";

//    同城界面
//    分类接口
    public static String listInfoType = Constant.tongchengUrl + "app/view/info/listInfoType";
//    分页数据
    public static String listInfoTypePage=Constant.tongchengUrl+"app/view/info/page";
//    根据id查询city详情
    public static String listInfoTypePageDetail=Constant.tongchengUrl+"app/view/info/findByID";



//    投稿界面
//    查询认证状态
    public static String userAuthInfo=Constant.tongchengUrl+"app/auth/user/userAuthInfo";
//    认证提示
    public static String findExplain=Constant.tongchengUrl+"app/auth/user/findExplain";
//    我的数据
    public static String mylistInfoType=Constant.tongchengUrl+"app/my/info/page";
//    下架
    public static String downCityWide=Constant.tongchengUrl+"app/my/info/revocation";

    //上架
    public static String upCityWide=Constant.tongchengUrl+"app/my/info/release";
//    删除
    public static String deleteCityWide=Constant.tongchengUrl+"app/my/info/delete";
//    个人认证
    public static String saveAuthPersonal=Constant.tongchengUrl+"app/auth/user/saveAuthPersonal";
//    企业认证
    public static String saveAuthCompany=Constant.tongchengUrl+"app/auth/user/saveAuthCompany";
//    同城提交
    public static String submitCityWide=Constant.tongchengUrl+"app/release/info/submit";
    //同城图片上传 获取地址
    public static String resourceSTSAuthInfo=Constant.tongchengUrl+"app/resource/getResourceSTSAuthInfo";

//    我的投稿条数
    public static String myCityWideCount=Constant.tongchengUrl+"app/my/info/count";
//同城搜索
public static String cityWideSearch=Constant.tongchengUrl+"app/view/info/search";
}
