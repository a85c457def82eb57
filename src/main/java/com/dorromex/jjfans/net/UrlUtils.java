/*
 * Collects every server endpoint as a string constant built by appending a path to one base
 * address, grouped by feature: home, login and registration, bottles, newcomer pages, sign-in and
 * the personal center. Paths are not uniform: some carry an index.php/ prefix, some use Api/user
 * and others Api/User, and a few live under Member/. Each string is requested exactly as written,
 * so normalizing any of them changes the URL sent. Some comment labels repeat, such as the two
 * bottle-detail entries, while their paths differ, so choose a constant by its path rather than
 * its label.
 */
package com.dorromex.jjfans.net;

/**
 * Holds only static constants and has no instance state; callers reference fields such as
 * UrlUtils.login directly.
 */
public class UrlUtils {
    /**
     * The base ends with a slash and each path is appended directly, so changing the host here
     * moves every endpoint at once. Because these are compile-time constant strings, Java inlines
     * them into the classes that use them, so a change here takes effect only after those classes
     * are recompiled as well.
     */
    public static final String APIHTTP = "https://api.app.example/";
    /** 首页接口*/
    //获取轮播图
    public static final String adList = APIHTTP + "Api/Index/adList";
    //获取文章列表
    public static final String articleList = APIHTTP + "Api/Index/articleList";
    //获取城市游列表
    public static final String city = APIHTTP + "Api/Index/city";

    /** 登录注册接口*/
    // 登录
    public static final String login = APIHTTP + "index.php/Api/User/login_new";
    //获取验证码
    public static final String getcode = APIHTTP + "Api/user/sendSmsCode";
    //验证验证码
    public static final String checkCode = APIHTTP + "Api/User/checkCode";
    //注册
    public static final String register = APIHTTP + "Api/User/register";
    //获取邮箱验证码
    public static final String sendEmail = APIHTTP + "Api/user/sendEmail";
    //重置密码
    public static final String retrievePwd = APIHTTP + "Api/user/retrievePwd";
    //第三方登录注册
    public static final String thirdPartyLogin = APIHTTP + "Api/user/thirdPartyLogin";


    //水瓶相关接口
    //捡漂流瓶
    public static final String bottle = APIHTTP + "index.php/Api/Bottle/pick_bottle";
    //扔回漂流瓶
    public static final String bottleGave = APIHTTP + "index.php/Api/Bottle/throw_back";
    //漂流瓶评论
    public static final String comment = APIHTTP + "index.php/Api/Comment/comment";
    //投递漂流瓶
    public static final String throw_bottle = APIHTTP + "index.php/Api/Bottle/throw_bottle";
    //我收到的漂流瓶列表
    public static final String myBottleList = APIHTTP + "Api/Bottle/me_bottle";
    //我扔出的漂流瓶列表
    public static final String bottle_sort = APIHTTP + "index.php/Api/Bottle/bottle_sort";
    //对漂流瓶收藏或取消收藏
    public static final String collect = APIHTTP + "index.php/Api/Comment/collect";
    //漂流瓶转发
    public static final String bottleShare = APIHTTP + "index.php/Api/Bottle/bottleShare";
    //漂流瓶投诉
    public static final String complain = APIHTTP + "index.php/Api/Bottle/complain";
    //漂流瓶赞
    public static final String bottle_click = APIHTTP + "index.php/Api/Bottle/bottle_click";
    //我扔出漂流瓶删除
    public static final String me_bottleDel = APIHTTP + "index.php/Api/Bottle/me_bottleDel";
    //漂流瓶评论列表
    public static final String comment_list = APIHTTP + "index.php/Api/Bottle/comment_list";
    //我扔出漂流瓶抽查问题
    public static final String generateQuestions = APIHTTP + "index.php/Api/UsersCenter/generateQuestions";
    //漂流瓶详情
    public static final String details = APIHTTP + "index.php/Api/Bottle/details";
    //漂流瓶回复
    public static final String bottle_comment = APIHTTP + "index.php/Api/Bottle/bottle_comment";
    //漂流瓶评论列表删除
    public static final String del_comment = APIHTTP + "index.php/Api/Bottle/del_comment";

    //新人专用
    //首页攻略
    public static final String stragegy = APIHTTP + "Api/Index/stragegy";
    //协议
    public static final String agreement = APIHTTP + "Api/Index/agreement";
    //文章详情
    public static final String articleWebview = APIHTTP + "Api/Index/articleWebview";
    //城市游内容详情
    public static final String cityWebview = APIHTTP + "Api/Index/cityWebview";

    //首页签到
    public static final String setAction = APIHTTP + "index.php/Api/Sign/setAction";
    //获取签到坐标
    public static final String getSignPosition = APIHTTP + "index.php/Api/Sign/getSignPosition";

    //首页城市列表
    public static final String cityArticleList = APIHTTP + "Api/Index/cityArticleList";
    //城市游详情
    public static final String cityDetail = APIHTTP + "Api/Index/cityDetail";
    //漂流瓶详情
    public static final String bottleDetail = APIHTTP + "Api/Index/bottleDetail";
    //获取城市游图片列表
    public static final String cityPhotos = APIHTTP + "Api/Index/cityPhotos";


    /** 个人中心接口*/
    //积分列表
    public static final String myIntegralLog = APIHTTP + "Api/UsersCenter/myIntegralLog";
    //金币积分
    public static final String getMyIntegral = APIHTTP + "Api/UsersCenter/getMyIntegral";
    //去盖楼
    public static final String addComment = APIHTTP + "Api/UsersCenter/addComment";
    //文章评论
    public static final String articleComment = APIHTTP + "Api/UsersCenter/articleComment";
    //留言标签（针对评论）
    public static final String commentTag = APIHTTP + "Api/UsersCenter/commentTag";
    //留言回复（针对评论回复）
    public static final String commentChild = APIHTTP + "Api/UsersCenter/commentChild";
    //回复评论
    public static final String articleTag = APIHTTP + "Api/UsersCenter/articleTag";
    //点赞
    public static final String thumbs = APIHTTP + "Member/AdmireApi/index";
    //文章详情
    public static final String articleDetail = APIHTTP + "Api/UsersCenter/articleDetail";
    //文章收藏
    public static final String collection = APIHTTP + "Api/Article/collection";
    //文章取消收藏
    public static final String cancelCollect = APIHTTP + "Api/Article/cancelCollect";
    //中奖题目
    public static final String questions = APIHTTP + "/Api/UsersCenter/questions";
    //获取银行卡列表
    public static final String banklist = APIHTTP + "Member/MemberBankApi/index";
    //修改资料
    public static final String saveDatar = APIHTTP + "Api/UsersCenter/saveData";
    //修改密码
    public static final String changepwd = APIHTTP + "Api/UsersCenter/savePassword";
    //我关注的人
    public static final String myattention = APIHTTP + "Member/FocusApi/myFocus";
    //关注/取消关注
    public static final String attention = APIHTTP + "Member/FocusApi/index";
    //我的粉丝
    public static final String fans = APIHTTP + "Member/FocusApi/mineFocus";
    //用户反馈
    public static final String feedback = APIHTTP + "index.php/Api/FeedBack/feedback";
    //评论删除
    public static final String delComment = APIHTTP + "Api/UsersCenter/delComment";
}
