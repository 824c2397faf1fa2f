/*
 * Collects the request addresses the app uses as string constants, and every address is built by
 * concatenating onto one root, so all of them move when that root changes. Addresses under
 * BASIC_URL (the root plus "/service") are data endpoints, while those joined straight to
 * BASIC_ROOT_URL point at page routes under "/evaluation" and "/classroom". Most addresses are
 * templates with %s slots; when filled with String.format the arguments bind to the slots left to
 * right, so their order must match the query names. The lower group holds short type and action
 * words for the action-bar template at the end.
 */
package com.meldaria.gwy.config;

public class Urls {
	/**
	 * Every address below derives from this root through BASIC_ROOT_URL; because each constant is
	 * a compile-time constant expression, Java copies its value into the classes that read it, so
	 * a change here reaches them only once they are recompiled too.
	 */
	public static final String MILI_URL = "http://www.gwy100.com";
	public static final String BASIC_ROOT_URL = MILI_URL;
	/**
	 * Appends "/service" to the root; the data endpoints build on this, whereas the page routes
	 * further down join BASIC_ROOT_URL directly and so have no "/service" segment, e.g. ABOUT_US
	 * starts with root + "/evaluation/".
	 */
	public static final String BASIC_URL = BASIC_ROOT_URL + "/service";
	/**
	 * A single %s fills the key value; the template does no URL encoding, so a value holding "&",
	 * "=" or spaces must be encoded before formatting or it would split into extra query fields.
	 */
	public static final String KEYBindURL = BASIC_URL + "/userinfo.aspx?key=%s";//公务员帐号
	public static final String BSAEUSERINFO_URL = BASIC_URL + "/getuserinfo.aspx?guid=%s";//用户信息
	/**
	 * The list constants here share piece.aspx with course=0 and differ only in the op value;
	 * NEWS_LIST, BLOGS_LIST, WIKI_LIST and TOP_LIST carry no op and hold the same string, as do
	 * TOP_KNOWLEDGE_URL and TOP_WIKI_URL, so comparing these strings cannot tell those lists
	 * apart.
	 */
	public static final String NEWS_LIST = BASIC_URL + "/piece.aspx?course=0";//最新知识
	public static final String TOP_BLOG_URL = BASIC_URL + "/piece.aspx?course=0&op=3";//更多博客
	public static final String TOP_KNOWLEDGE_URL = BASIC_URL + "/piece.aspx?course=0&op=2";//更多知识
	public static final String TOP_TRUEEXAM_URL = BASIC_URL + "/piece.aspx?course=0&op=6";//小试推荐
	public static final String BLOGS_LIST = BASIC_URL + "/piece.aspx?course=0";//博客心得
	public static final String WIKI_LIST = BASIC_URL + "/piece.aspx?course=0";//新点词汇
	public static final String TOP_WIKI_URL = BASIC_URL + "/piece.aspx?course=0&op=2";//更多词汇
	public static final String TOP_NEWS_URL = BASIC_URL + "/piece.aspx?course=0&op=1";//最新资讯
	public static final String TOP_LIST = BASIC_URL + "/piece.aspx?course=0";//头条资讯
	public static final String PieceInfoURL = BASIC_URL + "/pieceinfo.aspx?guid=%s";//个案
	/**
	 * Name and password go into the query text in that order, and both need encoding for the same
	 * reason as the other free-text slots.
	 */
	public static final String REGISTER_USER = BASIC_URL + "/registeruser.aspx?uname=%s&upsw=%s";//注册
	public static final String USER_LOGIN = BASIC_URL + "/key.aspx?uname=%s&pwd=%s";
	public static final String GET_MAIN_INFO = BASIC_URL + "/getnewmain2.aspx?area=%s";//新首页
	/**
	 * From here the templates mix in page routes rooted at BASIC_ROOT_URL; formatting BEIKAO_READ
	 * with guid g gives root + "/evaluation/mobilereadarticle.aspx?guid=g".
	 */
	public static final String BEIKAO_READ = BASIC_ROOT_URL + "/evaluation/mobilereadarticle.aspx?guid=%s";//备考指南文章内容
	public static final String EXAMZL_READ = BASIC_ROOT_URL + "/evaluation/mobishowziliao.aspx?guid=%s";//考试资料文章
	/**
	 * Two slots in the order guid then key; swapping the arguments would send the key as the guid.
	 */
	public static final String ZHAOKAOGG_READ = BASIC_ROOT_URL + "/evaluation/mobishowzkgg.aspx?guid=%s&key=%s";//招考公告文章
	public static final String ZHAOKAO_READ = BASIC_ROOT_URL + "/evaluation/mobishowbkzn.aspx?guid=%s&key=%s";//备考指南文章
	public static final String GWY_SL_BOOKREAD = BASIC_ROOT_URL + "/classroom/mboishowsltag.aspx?guid=%s&key=%s";//公务员书籍内容
	public static final String KD_CLASSROOM = BASIC_ROOT_URL + "/classroom/mobishow.aspx?guid=%s&key=%s";//会讲堂视频数组
	public static final String KD_BOOKREAD = BASIC_ROOT_URL + "/classroom/mobitagshow.aspx?guid=%s&key=%s";//书籍内容
	public static final String ABOUT_US = BASIC_ROOT_URL + "/evaluation/mobiaboutus.aspx?guid=%s";//关于我们
	public static final String ABOUT_MILI = BASIC_URL + "/aboutme.aspx?key=%s";//关于小益
	public static final String XC_MTJG_READ = BASIC_ROOT_URL + "/evaluation/mobishowmtjg.aspx?guid=%s&type=%s";//新测媒体内容
	public static final String SHOW_PAPERFENXI = BASIC_ROOT_URL + "/evaluation/fenxitruepaper.aspx?guid=%s";//真题报告
	public static final String PAPER_ANACLITY = BASIC_ROOT_URL + "/evaluation/mobianapaper.aspx?guid=%s";//真题分析
	public static final String GET_SHOWVIP_INFO = BASIC_URL + "/getshowvipinfo.aspx?key=%s";//会员信息
	public static final String USER_RECHARGE = BASIC_URL + "/verifycharge.aspx?uguid=%s&account=%s";//充值
	public static final String GET_PXJG_LIST = BASIC_URL + "/getpxjglist.aspx?area=%s&category=%s";//机构列表
	public static final String GET_PXJG_HOME = BASIC_URL + "/getpxjghome.aspx?guid=%s";//机构首页
	public static final String GET_PXJG_COURSE = BASIC_URL + "/getpxjgcourse.aspx?guid=%s";//机构课程
	public static final String GET_PXJG_COURSE_INFO = BASIC_URL + "/getpxjgcourseinfo.aspx?guid=%s";//机构课程信息
	public static final String GET_MICRO_COURSE = BASIC_URL + "/getmicrocourse.aspx?guid=%s";//微课程地区
	public static final String GET_MICRO_COURSE_INFO = BASIC_URL + "/getmicrocourseinfo.aspx?guid=%s";//微课程信息
	public static final String GET_TEACHING_LIST = BASIC_URL + "/getteachinglist.aspx?guid=%s";//讲课列表
	public static final String GET_TEACHING_INFO = BASIC_URL + "/getteachinfo.aspx?guid=%s";//讲课信息
	public static final String GET_EXAM_AREA = BASIC_URL + "/getexamarea.aspx?guid=%s";//获取考试地区
	public static final String GET_SHOWEXAM_INFO = BASIC_URL + "/getshowexminfo.aspx?guid=%s";//获取海报信息
	public static final String GET_COURSE_QUESTION_LIST = BASIC_URL + "/getcoursequestionlist.aspx?guid=%s";
	public static final String SUBMENT_ANSWER = BASIC_URL + "/submentanswer.aspx?guid=%s&body=%s&&uid=%s";
	public static final String GET_COURSE_COMMENT = BASIC_URL + "/getcoursecomment.aspx?guid=%s";
	/**
	 * No placeholders: String.format ignores surplus arguments, so formatting this returns it
	 * unchanged and values cannot be passed through formatting; the same holds for
	 * SUBMENT_COURSE_QUESTION and SUBMENT_COURSE_QUESTION_ANSWER below, and for SPECIAL_ADV.
	 */
	public static final String SUBMENT_COMMENT = BASIC_URL + "/submentcomment.aspx";
	public static final String GET_COURSE_BKZN = BASIC_URL + "/getcoursebkzn.aspx?guid=%s";
	public static final String SUBMENT_COURSE_QUESTION = BASIC_URL + "/submentcoursequestion.aspx";
	public static final String SUBMENT_COURSE_QUESTION_ANSWER = BASIC_URL + "/submentanswer.aspx";//提交课程问题回答
	public static final String GET_KNOWLIST_URL = BASIC_URL + "/getknowlist.aspx?guid=%s";//获取知识
	/**
	 * Three slots in the order guid, count, unitguid; count is written as text, so an int argument
	 * is printed in decimal by %s.
	 */
	public static final String GETNEWMAINKNOW_INFO = BASIC_URL + "/getnewmainknowinfo.aspx?guid=%s&count=%s&unitguid=%s";//进入科目——第1级
	public static final String COURSE_LIST_URL = BASIC_URL + "/getmilicourselist.aspx?guid=%s";//新课程列表
	public static final String GETNEWMAINCOURSE_LIST = BASIC_URL + "/getnewmaincourselist.aspx?guid=%s";//首页课程——第1级
	public static final String SUBJECT_LIST_URL = BASIC_URL + "/getsubjectlist.aspx?guid=%s&key=%s";//获取正规考试科目子
	public static final String GETPAYED_ORDER = BASIC_URL + "/getmemberpayedorder.aspx?key=%s";//已付款订单
	/**
	 * Five slots bound in order guid, uguid, type, price, buy; a price passed as a double is
	 * written through its toString, e.g. 9.9 becomes "9.9" and 10.0 becomes "10.0".
	 */
	public static final String VERIFY_ORDER = BASIC_URL + "/verifyorder.aspx?guid=%s&uguid=%s&type=%s&price=%s&buy=%s";
	public static final String GET_ALIPAY_PID = BASIC_URL + "/getalipayrsa.aspx?key=%s&guid=%s&uguid=%s";//购买商品
	public static final String GET_ALIPAY_ORDER = BASIC_URL + "/payorder.aspx?key=%s&guid=%s&uguid=%s";//购买商品
	public static final String USER_RECHARGE_PAY = BASIC_URL + "/getalipaychargersa.aspx?key=%s&guid=%s&uguid=%s";//充值
	public static final String GET_ALIPAY_CHARGEORDER = BASIC_URL + "/paychargeorder.aspx?key=%s&guid=%s&uguid=%s";//充值
	public static final String GET_BKZN_LIST = BASIC_URL + "/getbkznlist.aspx?guid=%s&tag=%s&count=%s&search=%s";//备考指南列表
	public static final String GET_ZKGG_LIST = BASIC_URL + "/getzhaokaolist.aspx?guid=%s&count=%s&tag=%s&type=%s";//招考公告列表
	public static final String GET_ZCZX_LIST = BASIC_URL + "/getzhengcelist.aspx?guid=%s&count=%s&tag=%s&type=%s";
	public static final String GET_BKZN_ARTICLE = BASIC_URL + "/getbkznarticle.aspx?guid=%s";
	public static final String GETKNOWUNIT_LIST = BASIC_URL + "/getknowunitselect.aspx?guid=%s";//根据知识获取知识体系
	public static final String GETEXAMDATABASEKNOWSELECT_LIST = BASIC_URL + "/getnewmainexamdatabaseselectknow.aspx?guid=%s";//真题根据单元获取知识体系
	/**
	 * Seven slots in the order year, gwytype, city, unit, nature, department, count; seven
	 * arguments fill them left to right, and passing fewer than seven makes String.format throw
	 * MissingFormatArgumentException.
	 */
	public static final String GET_GWYWORK_LIST = BASIC_URL + "/getgwyworklist.aspx?year=%s&gwytype=%s&city=%s&unit=%s&nature=%s&department=%s&count=%s";//公务员工作——第1级
	public static final String GET_EXAMOUTLINE_LIST = BASIC_URL + "/getexamoutline.aspx?guid=%s&type=%s";//考试大纲
	public static final String GET_NATURE_LIST = BASIC_URL + "/getnaturelist.aspx?examtype=%s";//获取岗位性质
	public static final String GET_EXAM_ARTICLE = BASIC_URL + "/miligetarticle.aspx?guid=%s&key=%s";//获取文章
	public static final String GET_ZCTAG_LIST = BASIC_URL + "/getzhengcetaglist.aspx?guid=%s&tag=%s";//根据政策获取标签
	public static final String GET_ZKGGTAG_LIST = BASIC_URL + "/getzhaokaotaglist.aspx?guid=%s&tag=%s";//招考公告标签
	public static final String GET_BEIKAO_LIST = BASIC_URL + "/getbeikaolist.aspx?guid=%s&count=%s&subguid=%s";//备考指南列表
	public static final String GET_TAGKD_LIST = BASIC_URL + "/getkdlist.aspx?guid=%s&subguid=%s";//获取分类会讲内容
	public static final String GET_KDBEIKAO_LIST = BASIC_URL + "/getkdbeikaolist.aspx?guid=%s";//会讲
	/**
	 * Slots follow xcguid, key, area, slguid, which differs from the guid-first order of the
	 * neighbouring templates.
	 */
	public static final String GET_LNZT_URL = BASIC_URL + "/getlnzt.aspx?xcguid=%s&key=%s&area=%s&slguid=%s";//获取历年真题地区
	public static final String GET_XT_LIST = BASIC_URL + "/getxt.aspx?guid=%s";//获取行测知识
	public static final String GET_XT_ARTICLELIST = BASIC_URL + "/getxtarticlelist.aspx?guid=%s";//行测根据知识列表
	public static final String GET_XT_ARTICLE = BASIC_URL + "/getxtarticle.aspx?guid=%s";//行测文章
	public static final String GET_MNST_URL = BASIC_URL + "/getmnst.aspx?guid=%s";//模拟试题
	public static final String GET_ZSD_LIST = BASIC_URL + "/getzsdlist.aspx?guid=%s";//知识点
	public static final String GET_KDPX_INFO = BASIC_URL + "/getkdpxinfo.aspx?guid=%s&type=%s&uguid=%s&kdtype=%s";//会讲演练
	public static final String SAVE_KDPX_EXAM = BASIC_URL + "/saveexamtest.aspx?guid=%s&answer=%s&uguid=%s&time=%s&type=%s";//会讲演练保存
	public static final String SUBMENT_KDPX_EXAM = BASIC_URL + "/submentexamtest.aspx?guid=%s&answer=%s&uguid=%s&time=%s&type=%s";//会讲演练提交
	public static final String SAVE_TRUE_EXAM = BASIC_URL + "/savetrueexampaper.aspx?guid=%s&answer=%s&uguid=%s&time=%s&type=%s";//历年真题保存
	public static final String SUBMENT_EXAM_ERROR = BASIC_URL + "/repeortexamerror.aspx?papernaem=%s&examno=%s&content=%s&key=%s";//报告错误
	public static final String GET_KDCOURSE_INFO = BASIC_URL + "/getkdcourseinfo.aspx?guid=%s";//会讲视频
	public static final String DELETE_ORDER = BASIC_URL + "/deleteorder.aspx?guid=%s";//删除订单
	/**
	 * Ends in "?" with no slots, so text appended to it, such as "q=x", becomes the query string
	 * directly.
	 */
	public static final String BASE_SEARCH_URL = BASIC_URL + "/search?";
	public static final String SEARCH_EXAM = BASIC_URL + "/searchexam.aspx?key=%s&count=%s&course=%s";//搜索试题
	public static final String EVALUATE_EXAM_URL = BASIC_URL + "/getevaluateexam.aspx?guid=%s&key=%s&answer=%s&type=%s";//获取评估考试
	public static final String GETEVLUATEEXCISEEXAM_URL = BASIC_URL + "/getevluateexcriseexam.aspx?guid=%s&type=%s";//评估考试
	public static final String RANDOM_EXAM = BASIC_URL + "/randomexam.aspx?guid=%s&count=%s&type=%s&uguid=%s";//随机考试
	public static final String PIECE_EXAM = BASIC_URL + "/getpieceexam.aspx?guid=%s&type=%s&key=%s";//小试
	public static final String PIECE_RESOLVE_EXAM = BASIC_URL + "/getpieceresolveexam.aspx?guid=%s&answer=%s&type=%s&key=%s";//小试答案
	/**
	 * Same page as PIECE_RESOLVE_EXAM but with only type and guid, and type comes first here,
	 * unlike the guid-first PIECE_RESOLVE_EXAM.
	 */
	public static final String GETRESOLVER_EXAM_URL = BASIC_URL + "/getpieceresolveexam.aspx?type=%s&guid=%s";//解析
	public static final String SUBMENT_SPECRAL_COMMENT = BASIC_URL + "/submentspecialcomment.aspx?guid=%s&body=%s&uid=%s";//提交精品科目评论
	public static final String SUNMENTRESOLVER_EXAM_URL = BASIC_URL + "/submentanswer.aspx?guid=%s";//提交答案
	public static final String GETNEWFEEDBACK = BASIC_URL + "/getnewfeedback.aspx?key=%s&type=%s";//获取反馈
	public static final String FEEDBACK_RECORD_URL = BASIC_URL + "/getfeedbackrecord.aspx?key=%S";//反馈记录
	public static final String FEEDBACK_URL = BASIC_URL + "/sendfeedback.aspx?content=%s&email=%s&key=%S";//反馈
	public static final String GETCOURSEINFO_NEW = BASIC_URL + "/getnewmaincourseinfo.aspx?guid=%s&userguid=%s";//首页课程详情
	public static final String SAVEREADTIME = BASIC_URL + "/setreadtime.aspx?guid=%s&userguid=%s&usetime=%s";//保存阅读时间
	public static final String GETEVLUATTRUEEXAM_URL = BASIC_URL + "/getevluatetrueexam.aspx?guid=%s&type=%s";//历年真题内容
	/**
	 * Five slots: guid, count, unitguid, key, type; GETEXAMVIEW_INFO and GETEXAM_ANSWER below each
	 * take just a guid.
	 */
	public static final String GETEXAMDATABASE_LIST = BASIC_URL + "/getexamdatabase.aspx?guid=%s&count=%s&unitguid=%s&key=%s&type=%s";//真题页面——第1级
	public static final String GETEXAMVIEW_INFO = BASIC_URL + "/getnewmainexamviewinfo.aspx?guid=%s";//真题内容——第2级
	public static final String GETEXAM_ANSWER = BASIC_URL + "/getexamanswer.aspx?guid=%s";//真题答案
	public static final String GETCOURSEEXCRISELIST = BASIC_URL + "/getnewcourseexcriselist.aspx?guid=%s&key=%s";//随堂考试
	public static final String GETCOURSEVIDEO = BASIC_URL + "/miligetvideo.aspx?guid=%s&key=%s";//视频播放
	public static final String SENDCOMMENT_URL = BASIC_URL + "/sendcomment.aspx?content=%s&email=%s&key=%S";//发送评论
	public static final String MYEXCRISE_URL = BASIC_URL + "/getmyexcriseinfo.aspx?guid=%s";//我的练习
	public static final String MYTRUEEXAM_URL = BASIC_URL + "/getmytrueexaminfo.aspx?guid=%s";//我的历年
	public static final String KNOW_INFO_URL = BASIC_URL + "/getknowinfo.aspx?guid=%s";//单元体系内容
	/**
	 * No slots, so this page address is used as it stands; SPECIAL_BRIEF next adds guid and uid.
	 */
	public static final String SPECIAL_ADV = BASIC_ROOT_URL + "/evaluation/mobispecialadv.aspx";//精品科目
	public static final String SPECIAL_BRIEF = BASIC_ROOT_URL + "/evaluation/showspecailbrief.aspx?guid=%s&uid=%s";//精品科目简介
	public static final String KNOW_EXAM = BASIC_URL + "/getknowexercise.aspx?guid=%s&uguid=%s";//知识习题
	public static final String KNOW_ANA = BASIC_ROOT_URL + "/evaluation/mobiknowana.aspx?guid=%s&key=%s";//知识分析
	public static final String SHAREARTICLE = BASIC_ROOT_URL + "/evaluation/mobishowarticle.aspx?guid=%s&key=%s";//分享文章
	public static final String SHAREVIDEO = BASIC_ROOT_URL + "/evaluation/mobileshowvideo.aspx?guid=%s&key=%s";//分享视频
	public static final String SPECIAL_ARTICLE_READ = BASIC_ROOT_URL + "/evaluation/mobishowspecialarticle.aspx?guid=%s";//课程文章
	public static final String GET_SPECLAL_LIST = BASIC_URL + "/getspeciallist.aspx?guid=%s&area=%s";//精品科目列表
	public static final String GET_SPECIAL_BRIEF = BASIC_URL + "/getspecailbrief.aspx?key=%s&guid=%s";//精品科目简介
	/**
	 * Three slots: guid, key, and a third that fills the try query parameter.
	 */
	public static final String GET_SPECLAL_ARTICLE_LIST = BASIC_URL + "/getspecialarticlelist.aspx?guid=%s&key=%s&try=%s";//精品科目文章列表
	public static final String GET_NEWXINGCE_INFO = BASIC_URL + "/getnewxc.aspx?guid=%s&area=%s&key=%s";//新测列表
	public static final String GET_COURSE_BUYINFO = BASIC_URL + "/getcoursebuyinfo.aspx?guid=%s&uname=%s";//精品科目购买ui
	public static final String GET_MEMBER_COST = BASIC_URL + "/getmembercost.aspx?key=%s";//个人消费
	public static final String GET_MEMBER_ORDER = BASIC_URL + "/getmemberorder.aspx?key=%s";//个人订单
	public static final String GET_MEMBER_CHARGE = BASIC_URL + "/getcharge.aspx?key=%s";//个人充值
	public static final String GET_MEMBER_SPECIAL = BASIC_URL + "/getmemberspecial.aspx?key=%s";//精品科目
	public static final String DELETE_CHARGE = BASIC_URL + "/removecharge.aspx?guid=%s";//删除充值
	public static final String GET_MEMBER_COURSE = BASIC_URL + "/getmembercourse.aspx?key=%s";//个人课程
	public static final String GET_XINGCE_INFO = BASIC_URL + "/getxcinfo.aspx?guid=%s&area=%s&key=%s";//行测
	/**
	 * Takes key, xcguid, slguid in that order; xcguid and slguid also appear in GET_LNZT_URL,
	 * where they are separated by key and area.
	 */
	public static final String GET_UNITKNOW_LIST = BASIC_URL + "/getunitknowlist.aspx?key=%s&xcguid=%s&slguid=%s";//专题知识
	
	/**
	 * 查询请求的类型
	 */
	public static final String favorite = "favorite";
	/**
	 * These type and action words hold only lowercase letters, so they can be placed into any
	 * template slot without encoding.
	 */
	public static final String blog = "blog";
	public static final String wiki = "wiki";
	public static final String news = "news";
	public static final String useless = "useless";
	public static final String like = "like";
	public static final String userlike = "userlike";
	/**
	 * With DETAILS_ActionBar, formatting (k, add, m, 7) yields BASIC_URL +
	 * "/bar?k=k&act=add&model=m&itemid=7"; del goes in the same second slot.
	 */
	public static final String add = "add";
	public static final String del = "del";
	
	/**
	 * 具体内容详情操作的接口
	 * act 分为两类：add（参照下面的like/userlike/favorite类型） 和 del
	 */
	public static final String DETAILS_ActionBar = 
			BASIC_URL + "/bar?k=%s&act=%s&model=%s&itemid=%s";//ActionBar的点赞/收藏/删除等接口
}
