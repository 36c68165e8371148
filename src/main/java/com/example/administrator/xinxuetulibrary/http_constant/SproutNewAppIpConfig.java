/*
 * Builds a shared table of request address strings, created lazily as a single instance whose
 * public String fields are filled in while that instance is being constructed. Each field takes
 * the value of XinXueTuLibraryApplication.getInstance().isRequest() and appends getInterFace(...)
 * applied to a matching flag field read from SproutNewAppConstant.getInstance(). Code gets the
 * object through getInstance() and reads the fields directly. No method here recomputes a field,
 * so each value is fixed to what those calls returned when the instance was built. Both the
 * application singleton and the SproutNewAppConstant singleton must therefore be usable before the
 * first getInstance() call.
 */
package com.example.administrator.xinxuetulibrary.http_constant;

import com.example.administrator.xinxuetulibrary.XinXueTuLibraryApplication;

/**
 * The class declares no constructor, so Java supplies a public no-argument one. getInstance() is
 * the shared route, but a direct new SproutNewAppIpConfig() elsewhere would build a separate copy
 * and rerun every application and constant call, so its strings could differ from the shared
 * copy's. All field initializers below run during construction, top to bottom in declaration
 * order. The superclass (Object) constructor finishes before any of them starts. No field reads
 * another field of this class, so reordering the declarations does not change any value.
 */
public class SproutNewAppIpConfig {
    /**
     * Holds the one shared instance. It stays null until a construction finishes, and nothing in
     * this class ever sets it back to null. The volatile modifier makes the double-checked locking
     * in getInstance() correct under the Java memory model. Without it, a thread could see a
     * non-null reference whose field writes from the initializers are not yet visible, and read a
     * null address string.
     */
    private static volatile SproutNewAppIpConfig instance;

    /**
     * Returns the shared instance and builds it on first use. The first successful call pays the
     * whole cost of evaluating every field initializer, two application calls plus one constant
     * lookup per field. Every later call only reads the volatile field. The method can therefore
     * throw on its first call if any of those calls throws, and it keeps trying on later calls
     * until one construction completes.
     */
    public static SproutNewAppIpConfig getInstance(){
        // This first check takes no lock. Once the instance exists, every call returns through
        // this branch without synchronizing, so reading addresses after startup involves no lock.
        if (instance == null){
            // Locks on the class object, the same monitor a static synchronized method of this
            // class would use. Only one thread at a time can reach the construction inside.
            // Threads that arrive together on the first call wait here instead of each building
            // its own copy.
            synchronized (SproutNewAppIpConfig.class){
                // The second check is needed because two threads can both see null at the unlocked
                // check and then queue on the lock. The first one in builds the instance. The
                // second then finds it set and skips construction, so the application and constant
                // calls are not repeated and callers never end up holding two different objects.
                if (instance == null){
                    // The constructor runs every field initializer before the reference is
                    // assigned, so the instance is published only in complete form. If any
                    // initializer throws, for example a NullPointerException when one of the
                    // getInstance() calls it relies on yields null, the exception leaves
                    // getInstance(). The assignment is then skipped and the field stays null, so
                    // the next call repeats the whole construction from the start.
                    instance = new SproutNewAppIpConfig();
                }
            }
        }
        // Reads the volatile field again instead of keeping a local copy. This returns the same
        // object that was checked, because nothing in this class clears or replaces it once it is
        // set.
        return instance;
    }

    //===============================获取验证码==================================
    public  String codeRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().codeRequestFlag);
    //注册
    public  String registerRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().registerRequestFlag);
    //登录
    public  String loginRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().loginRequestFlag);
    //找回密码
    public  String forgetPassRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().forgetPassRequestFlag);
    //获取新闻列表
    public  String getNewsRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getNewsRequestFlag);
    //获取所有分类
    public  String getAllClassifyRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getAllClassifyRequestFlag);
    //获取商品标签
    public  String goodsTypeListRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().goodsTypeListRequestFlag);
    //获取商品列表
    public  String goodsListRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().goodsListRequestFlag);
    //退出登录
    public  String logoutRequest =   XinXueTuLibraryApplication.getInstance().isRequest() +  XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().logoutRequestFlag);
    //获取公司信息
    public  String getCompanyInfoRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getCompanyInfoRequestFlag);
    //客服
    public  String customServiceRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().customServiceRequestFlag);
    //获取学科类别列表
    public  String getTradeAndSubjectRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getTradeAndSubjectRequestFlag);
    //获取小节列表
    public  String dataGridRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().dataGridRequestFlag);
    //获取此专业题库总数
    public  String getMChapterQuestionTotalRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getMChapterQuestionTotalRequestFlag);
    //获取题库题目
    public  String getMChapterQuestionRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getMChapterQuestionRequestFlag);
    //保存用户做题记录
    public  String saveUserChapterQuestionRecord =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().saveUserChapterQuestionRequestFlag);
    //获取用户下课程
    public  String getCurriculumRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getCurriculumRecordFlag);
    //获取用户加入学科
    public  String getUserChooseSubjectRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getUserChooseSubjectRequestFlag);
    //获取错误题目
    public  String getWrongChapterQuestionRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getWrongChapterQuestionRequestFlag);
    //获取考点列表
    public  String newExaminationPointRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().newExaminationPointRequestFlag);
    //根据考点获取题库
    public  String newUserExamppintQuestionRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().newUserExamppintQuestionRequestFlag);
    //根据试卷类型获取试卷列表
    public  String getTestPaperTypeRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getTestPaperTypeRequestFlag);
    //根据试卷id获取试卷
    public  String getTestPapersRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getTestPapersRequestFlag);
    //获取试卷下题目
    public  String getChapterQuestionRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getChapterQuestionRequestFlag);
    //保存用户试卷
    public  String saveUserAnswerCardRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().saveUserAnswerCardRequestFlag);
    //用户下的学科大类
    public  String getMySubjectCateRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getMySubjectCateRequestFlag);
    //获取科目视频列表
    public  String getVideoListRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getVideoListRequestFlag);
    //根据科目获取视频
    public  String getVideoByVidRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getVideoByVidRequestFlag);
    //保存视频观看记录
    public  String saveWatchRecordRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().saveWatchRecordRequestFlag);
    //获取用户所有视频观看记录
    public  String getUserWatchRecordRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getUserWatchRecordRequestFlag);
    //根据id获取用户观看视频记录
    public  String getUserWatchVideoRecordLastTimeRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getUserWatchVideoRecordLastTimeRequestFlag);
    //获取课程对应的规格
    public  String getProductByIdRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getProductByIdRequestFlag);
    //根据课程获取sku数据
    public  String productSkuDataGridRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().productSkuDataGridRequestFlag);
    //获取常用地址
    public  String oftenAddressDataGridRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().oftenAddressDataGridRequestFlag);
    //保存常用收货地址
    public  String oftenAddressSaveRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().oftenAddressSaveRequestFlag);
    //删除常用收货地址
    public  String oftenAddressDeleteRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().oftenAddressDeleteRequestFlag);
    //确认订单，生成订单信息
    public  String proOrderOrderGenerationRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().proOrderOrderGenerationRequestFlag);
    //根据用户ID获取积分
    public  String creditCountGetCreditByUserIdRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().creditCountGetCreditByUserIdRequestFlag);
    //根据用户ID查询订单
    public  String proOrderGetProOrderByUidRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().proOrderGetProOrderByUidRequestFlag);
    //根据用户ID获取积分详情
    public  String getCreditDetailByUserIdRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getCreditDetailByUserIdRequestFlag);
    //获取积分规则
    public  String creditRuleDataGridRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().creditRuleDataGridRequestFlag);
    //支付宝现金兑换积分
    public  String cashToCreditAliPayToCreditRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().cashToCreditAliPayToCreditRequestFlag);
    //微信现金兑换积分
    public  String cashToCreditWxPayToCreditRequest =  XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().cashToCreditWxPayToCreditRequestFlag);
    //获取用户做过的考试
    public  String getUserDoHistoryExpapersRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getUserDoHistoryExpapersRequestFlag);
    //根据试卷id，用户学科id
    public  String userAnswerCardGetRankingRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().userAnswerCardGetRankingRequestFlag);
    //获取用户购买课程观看视频总数
    public  String getVideoCountRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getVideoCountRequestFlag);
    //获取用户视频观看学习的记录
    public  String getUserWatchVideoRecordRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getUserWatchVideoRecordRequestFlag);
    //用户观看学习视频最后观看记录
    public  String getMaxOrNewRecordRequest =   XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getMaxOrNewRecordRequestFlag);
    //单文件上传
    public  String uploadSingleFileRequest =    XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().uploadSingleFileRequestFlag);
    //修改个人信息
    public  String userFrontSaveRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().userFrontSaveRequestFlag);
    //查询开课老师
    public  String teacherQueryTeacherRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().teacherQueryTeacherRequestFlag);
    //获取学科分类
    public String getAllclassifyAndTradeRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getAllclassifyAndTradeRequestFlag);
    /**
     * getClassNumInfoRequest is built like its neighbours, by plain string concatenation of the
     * two results with no separator added. If isRequest() gave "P/" and getInterFace gave "Q", the
     * field would be "P/Q". If it gave "P" with no trailing slash, the result would be "PQ". If
     * either call returns null, Java's + does not fail but inserts the text "null", giving for
     * example "nullQ". A wrong address then shows up only when the request is made.
     */
    public String getClassNumInfoRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getClassNumInfoRequestFlag);
    //选择课程
    public String userChooseSubjectRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().userChooseSubjectRequestFlag);
    //微信支付
    public String payOrderRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().payOrderRequestFlag);
    //直播列表
    public String liveBroadcastBataGridRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().liveBroadcastBataGridRequestFlag);
    //根据科目及年级获取直播课程
    public String getLiveRoomListRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getLiveRoomListRequestFlag);
    //获取课程大纲
    public String getLiveCourseListRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getLiveCourseListRequestFlag);
    //查询课程信息
    public String getLiveCourseByLcidRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getLiveCourseByLcidRequestFlag);
    //查询课程观看人数
    public String watchCountRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().watchCountRequestFlag);
    //根据课程计划ID获取视频地址
    public String getLiveUrlRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getLiveUrlRequestFlag);
    //购买保存数据
    public String saveLiveCourseRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().saveLiveCourseRequestFlag);
    //保存用户观看视频记录删除专业会场缓存
    public String saveWatchLiveRecordRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().saveWatchLiveRecordRequestFlag);
    //返回课程打赏接口
    public String rewardRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().rewardRequestFlag);
    //根据用户名返回用户的腾讯签名
    public String getUserSigByUserNameRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getUserSigByUserNameRequestFlag);
    //获取用户观看视频时间消耗
    public String getUserWatchTimeRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getUserWatchTimeRequestFlag);
    //教师管理查询
    public String teacherDataGridRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().teacherDataGridRequestFlag);
    //保存填的问题列表
    public String evaluateRecordSaveRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().evaluateRecordSaveRequestFlag);
    //获取辅导班主任的下级
    public String userJuniorGetJuniorsRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().userJuniorGetJuniorsRequestFlag);
    /**
     * userQrCodeRequest, and the two fields after it, pair with the SproutNewAppConstant flag of
     * the same stem plus "Flag". Only that naming links a field to its flag, and nothing checks
     * it. If a field pointed at a different flag, it would quietly hold another endpoint's
     * address. When adding an entry, declare the flag on SproutNewAppConstant and copy this
     * pattern exactly, since any field here can be read as soon as the instance exists.
     */
    public String userQrCodeRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().userQrCodeRequestFlag);
    /**
     * Like every field here, userModifyParentIdRequest is public and not final. Any code holding
     * the shared instance can assign it, and the new value then applies to every other user of
     * that instance. The fields are not volatile and no write to them is synchronized, so an
     * assignment made on one thread is not guaranteed to be seen by another thread reading the
     * same field.
     */
    public String userModifyParentIdRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().userModifyParentIdRequestFlag);
    /**
     * getVersionRequest is evaluated once, when the instance is constructed, like every other
     * field. If what isRequest() or getInterFace returns changes later, this string keeps the
     * earlier value. This class never rebuilds or resets the instance, so the change is not picked
     * up while it lives.
     */
    public String getVersionRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getVersionRequestFlag);
    //获取评论老师
    public String getCommentLecturersRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getCommentLecturersRequestFlag);
    //获取老师评价星级
    public String queryLecturerStarRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().queryLecturerStarRequestFlag);
    //查询老师
    public String queryLecturerListRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().queryLecturerListRequestFlag);
    //老师评论提交
    public String commentLecturerSaveRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentLecturerSaveRequestFlag);
    //老师回复评论
    public String commentLecturerReplySaveRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentLecturerReplySaveRequestFlag);
    //老师评论点赞
    public String commentLecturerParseCountRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentLecturerParseCountRequestFlag);
    //老师回复评论点赞
    public String plusReplyParseCountRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().plusReplyParseCountRequestFlag);
    //评论信息提交
    public String commentSaveRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentSaveRequestFlag);
    //回复评论信息提交
    public String commentReplySaveRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentReplySaveRequestFlag);
    //根据分类、文章id查询评论列表
    public String commentQueryListCommentRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentQueryListCommentRequestFlag);
    //评论信息点赞
    public String commentPlusParseCountRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentPlusParseCountRequestFlag);
    //回复评论信息点赞
    public String commentReplyParseCountRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentReplyParseCountRequestFlag);
    //签到
    public String creditCountFrontSaveRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().creditCountFrontSaveRequestFlag);
    //查询老师列表回复
    public String commentQueryLecturerReplyListRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentQueryLecturerReplyListRequestFlag);
    //老师评论回复列表
    public String commentLecturerQueryLecturerReplyListRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().commentLecturerQueryLecturerReplyListRequestFlag);
    //添加当前直播间人数
    public String liveChatAddLivePeopleRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().liveChatAddLivePeopleRequestFlag);
    //减少直播间在线人数
    public String liveChatDeleteLivePeopleRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().liveChatDeleteLivePeopleRequestFlag);
    //获取部门列表
    public String queryDepartmentRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().queryDepartmentRequestFlag);
    //获取直播课程列表
    public String liveCourseDataGridRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().liveCourseDataGridRequestFlag);
    //根据直播间，返回班级id
    public String getClassIdsByLiveCodeRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().getClassIdsByLiveCodeRequestFlag);
    //返回直播间视频信息
    public String liveRoomGetLiveRoomRequest = XinXueTuLibraryApplication.getInstance().isRequest() + XinXueTuLibraryApplication.getInstance().getInterFace(SproutNewAppConstant.getInstance().liveRoomGetLiveRoomRequestFlag);
}
