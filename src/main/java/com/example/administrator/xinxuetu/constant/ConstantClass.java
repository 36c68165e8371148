/*
 * Keeps one shared instance holding fixed numbers, message texts and key strings, grouped under
 * screen-name headings. Callers reach the values through getInstance(). The fields are public and
 * not final, so a write through any caller changes the value for every other caller of the same
 * instance. Several fields hold the same string, so two differently named fields can address the
 * same entry in a map or bundle. Other fields differ only in letter case and therefore do not
 * match each other.
 */
package com.example.administrator.xinxuetu.constant;

public class ConstantClass {

    /**
     * volatile makes sure another thread never sees the reference before the constructor has
     * finished.
     */
    private static volatile ConstantClass instance; // 单例

    public static ConstantClass getInstance() { // 单例方法
        // This first check skips the lock on every call once the instance exists.
        if (instance == null) {
            synchronized (ConstantClass.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance; only the first one creates it.
                if (instance == null) {
                    instance = new ConstantClass();
                }
            }
        }
        return instance;
    }

    // Common Layout ...
    public int countFlagZero = 0;
    public int countFlagOne = 1;
    /**
     * The value is in milliseconds: 1000 * 4 = 4000, against a 1000 step below.
     */
    public int millislnFuture = 1000 * 4; // 四秒
    public int countDownlnterval = 1000; // 一秒
    /**
     * Result codes are kept as strings, so they must be compared with equals, not with ==.
     */
    public String successCode = "200"; // 成功加载
    public String successCodeFlag = "201";
    /**
     * An index maps to a letter, for example 0 to "A", 2 to "C" and 25 to "Z"; an index of 26 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    public String[] answerFlag = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public int ifFlagZero = 0;
    public int ifFlagOne = 1;
    public int ifFlagTwo = 2;
    public int ifFlagThree = 3;
    public int ifFlagFour = 4;
    public int ifFlagFive = 5;
    public int ifFlagSix = 6;
    public int ifFlagSeven = 7;
    public int ifFlagEight = 8;
    public int ifFlagNine = 9;
    public int ifFlagTwelve = 13;
    /**
     * From here to exam_hint_error the strings are message texts, not keys.
     */
    public String servers_abnormal = "服务器异常，请联系管理员";
    public String lnvitation_code_null_error = "邀请码不能空为";
    public String app_customerPhone_error = "未设置客服电话";
    public String app_list_error = "App列表数据处理异常";
    public String app_error = "App数据处理异常";
    public String data_abnormity_error = "请求失败，服务器异常";
    public String time_out = "请求超时或服务器异常";
    public String servers_error = "登录失败，服务器异常";
    public String code_error = "获取验证码失败，服务器异常";
    public String user_null_error = "收货人姓名不能为空";
    public String user_phone_null_error = "收货人手机号不能为空";
    public String phone_null_error = "手机号不能为空";
    public String user_address_null_error = "地址不能为空";
    public String user_detail_address_null_error = "详细地址不能为空";
    public String phone_format_error = "手机号格式不正确";
    public String code_null_error = "验证码不能为空";
    public String old_null_error = "原始密码不能为空";
    public String new_null_error = "新密码不能为空";
    public String pass_null_error = "密码不能为空";
    public String affirmPass_null_error = "确认密码不能为空";
    public String two_pass_no = "两次密码不一致";
    public String saveFlag = "/";
    public String packageName = "com.kwinbon.swts.trace.swtstraceapp.ui.StartWelcomeActivity";
    public String agrAndhelp = "agrAndhelp";
    public String isAuthorized = "确认取消授权吗？";
    public String warmPrompt = "温馨提示";
    public String data_hint_error = "数据有误，请退出重新登录";
    public String exam_hint_error = "你未报名，请去报名";

    /**
     * This is a key, not a message, unlike the strings just above it.
     */
    public String show_hint_Notification = "notShowHint"; // 不再显示

    // Login Layout ...
    public String account = "account"; // 用户名
    public String password = "password"; // 密码
    public String registids = "registids"; // 注册id
    public String isIos = "isIos";

    // GetCode Layout ...
    public String mobile = "mobile"; // 手机号
    public String code = "code"; // 验证码
    /**
     * mobileCode has the same value as mobile, and registerMobile below has it too.
     */
    public String mobileCode = "mobile";

    // Register Layout ...
    public String type = "type";
    public String registerMobile = "mobile"; // 手机号
    /**
     * registerPass has the same value as password, while forgetPassWord below uses "passWord",
     * which differs in case.
     */
    public String registerPass = "password"; // 密码

    // ForgetPassWord Layout ...
    public String forgetPassWord = "passWord"; // 密码

    // BaseInformation Layout ...
    public String name = "name";
    public String storageEnterpriseId = "storageEnterpriseId";

    // TechnologyList Layout ...
    public String technologyId = "technologyId"; // 技术Id
    public String inputsId = "inputsId"; // 投入品的Id

    // AddTechnology Layout ...
    public String technologyName = "name"; // 技术名称
    public String introduce = "introduce"; // 技术介绍
    /**
     * productIntroduce below also holds "remarks".
     */
    public String remarks = "remarks";
    /**
     * technologyDO and the other keys ending in DO or VO name whole objects rather than single
     * fields.
     */
    public String technologyDO = "technologyDO"; // 添加/修改对象

    // UploadCredentialsOne Layout ...
    public String honorImgId = "honorImgId"; // 图片id
    public String hIds = "hIds"; // 删除图片集合

    // UploadCredentialsTwo Layout ...
    public String tIds = "tIds"; // 删除图片集合

    // AddInput Layout ...
    public String inputsName = "name";// 添加投入品名称
    public String weightUnitId = "weightUnitId"; // 单位
    public String weight = "weight"; // 数量
    public String inputsBrand = "inputsBrand"; // 品牌
    public String inputsEnterprise = "inputsEnterprise"; // 投入品供应商
    public String inputsDO = "inputsDO";

    // GetMorePhotoNetOrCamera Layout ...
    public String idList = "idList"; // 图片集合

    // AddProduct Layout ...
    public String productName = "name"; // 产品名称
    /**
     * This has the same value as the introduction field further down.
     */
    public String productIntro = "introduction"; // 产品简介
    public String productCode = "barCode"; // 编码
    public String productBrandName = "brandName"; // 品牌名称
    /**
     * This has the same value as productGoodsClassId below.
     */
    public String productItmeId = "goodsClassId"; // 商品分类ID
    public String productWeight = "specifications"; // 规格
    public String productUnitId = "specificationsUnitId"; // 规格单位
    public String productExpirationDate = "period"; // 保质期
    public String producttExpirationDateId = "periodUnitId"; // 保质期单位
    public String productIntroduce = "remarks"; // 产品介绍
    public String productBrandId = "brandId"; // 品牌Id
    public String productGoodsDO = "goods";
    /**
     * "goodsId" differs from goodsId's "goodsid" only in case, so a case-sensitive lookup with one
     * key does not find an entry stored under the other.
     */
    public String productGoodsId = "goodsId"; // 产品ID

    /**
     * This has the same value as imageList under the ProductionTrace heading.
     */
    public String productImageList = "imageList"; // 图片集合
    public String productGoodsClassId = "goodsClassId";
    public String productGoodsName = "goodsName";

    // BatchSquare Layout ...
    public String goodsId = "goodsid";

    // ProductionTrace Layout ...
    public String imageList = "imageList";

    // ProductDetail Layout ...
    public String responsibleId = "responsibleId";
    /**
     * batchTechnologyList and batchTechnologyVO below share the batchTechnology prefix but are
     * distinct keys.
     */
    public String batchTechnologyList = "batchTechnologyList";

    // UpdateBatch Layout ...
    public String batchVO = "batchVO";

    // AddBatch Layout ...
    public String state = "state";
    /**
     * These four keys sit together under the AddBatch heading.
     */
    public String batchId = "batchId";
    public String userId = "userId";
    public String userType = "userType";
    public String createDate = "createDate";

    //batchInputList ListView ...
    public String batchTechnologyId = "batchTechnologyId";

    // TakeTechnology Layout ...
    public String finishDate = "finishDate";
    public String inputId = "inputId";
    public String inputsNumber = "inputsNumber";
    public String inputs = "inputs";
    public String batchTechnologyVO = "batchTechnologyVO";

    // BaseInformation Layout ...
    public String realName = "realName";
    public String sex = "sex";

    // ChangeMobile Layout ...
    public String userName = "userName";

    // EditPassWord Layout ...
    public String uid = "uid";
    /**
     * oldPassword and newPassword differ from password, so they address separate entries.
     */
    public String oldPassword = "oldPassword";
    public String newPassword = "newPassword";

    // NewPhone Layout ...
    public String newPhone = "newPhone";
    public String newCode = "newCode";
    public String oldPhone = "oldPhone";
    public String oldCode = "oldCode";

    // PushMessage Layout ...
    public String pushId = "pushId";

    // AddEnterprise Layout ...
    public String logoPic = "logoPic";
    /**
     * This has the same value as detailAddress below.
     */
    public String address = "address";
    public String enterpriseNumber = "enterpriseNumber";
    public String summary = "summary";

    // BillInfo Layout ...
    public String phone = "phone";

    // MyGroup Layout ...
    public String groupId = "groupId";
    public String groupingId = "groupingId";
    /**
     * groupingUserDO, groupingUsers and groupingDO are three separate keys despite their shared
     * prefix.
     */
    public String groupingUserDO = "groupingUserDO";
    public String userIdList = "userIdList";
    public String groupingUsers = "groupingUsers";
    public String groupingDO = "groupingDO";

    // AddAddress Layout ...
    public String detailAddress = "address";
    /**
     * Province, city and county are each kept under their own key.
     */
    public String areaProvince = "areaProvince";
    public String areaCity = "areaCity";
    public String areaCounty = "areaCounty";

    // EditGroup Layout ...
    public String introduction = "introduction";

    // ChoicePosition Layout ...
    public String addressName = "name";
    /**
     * addressName above holds "name", the same value as name, technologyName, inputsName and
     * productName.
     */
    public String addressDO = "addressDO";

    // GrowTraceList Layout ...
    public String addressidList = "idList";
    /**
     * addressidList above holds "idList", the same value as idList.
     */
    public String addressId = "addressId";

    // JpushReceiver ...
    public String time = "time";
}
