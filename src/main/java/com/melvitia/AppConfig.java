/*
 * Holds the app's constants: request URLs for the shop server, intent extra keys, two request
 * codes and the local storage paths. Most URLs are String.format templates: %s takes an id or
 * text, and %d takes an int such as the page. A %d given a String throws
 * IllegalFormatConversionException, so arguments must follow each template's order and types. A
 * few URLs are complete and are used as they are. The storage paths are fixed once, in the static
 * block, when the class is first loaded.
 */
package com.melvitia;

import android.os.Environment;

import java.io.File;

/**
 * The URLs declared before BASE_URL refer to it as AppConfig.BASE_URL, which Java permits ahead of
 * the declaration. BASE_URL is a compile-time constant, so those concatenations are also constants
 * computed by the compiler and never see an uninitialised prefix. For example,
 * String.format(GOODS_COMMENTS_URL, "42", 2) ends in goods_id=42&curpage=2&json=true. SEARCH_URL
 * and KEYWORD_SEARCH_URL take four arguments: the id or keyword, then page, key and order as ints.
 */
public class AppConfig {

    /***********************
     * 接口API
     ***********************/


    /**
     * 首页配置
     */
    public static final String HOME_CONFIG_URL = AppConfig.BASE_URL+"act=index&op=indexconfig";

    /**
     * 获取用户信息
     */
    public static final String MEMBER_INFO_URL = AppConfig.BASE_URL+"act=member&op=json_load_member_info&json=1";

    /**
     * 代金券列表
     */
    public static final String VOUCHER_LIST_URL = AppConfig.BASE_URL+"act=member_voucher&op=index&json=true&type=1";

    /**
     * 代金券列表
     */
    public static final String VOUCHER_ALL_URL = AppConfig.BASE_URL+"act=member_voucher&op=index&json=true";

    /**
     * 收藏的商品列表
     */
    public static final String FAVORITE_GOODS_URL = AppConfig.BASE_URL+"act=member_favorites&op=fglist&json=1&curpage=%d";

    /**
     * 收藏的店铺列表
     */
    public static final String FAVORITE_STORE_URL = AppConfig.BASE_URL+"act=member_favorites&op=fslist&json=1&curpage=%d";

    /**
     * 优品卡订单列表
     */
    public static final String VR_ORDER_LIST_URL = AppConfig.BASE_URL+"act=member_vr_order&op=index&json=1&curpage=%d";

    /**
     * 优惠卡刚买的列表
     */
    public static final String VR_ORDER_NEW_URL = AppConfig.BASE_URL+"act=member_vr_order&recycle=&state_type=state_new&query_start_date=&query_end_date=&order_sn=&json=1&curpage=%d";

    /**
     * 优惠卡未付款的列表
     */
    public static final String VR_ORDER_PAY_URL = AppConfig.BASE_URL+"act=member_vr_order&recycle=&state_type=state_pay&query_start_date=&query_end_date=&order_sn=&json=1&curpage=%d";

    /**
     * 优惠卡待评价的列表
     */
    public static final String VR_ORDER_NOEVAL_URL = AppConfig.BASE_URL+"act=member_vr_order&recycle=&state_type=state_noeval&query_start_date=&query_end_date=&order_sn=&json=1&curpage=%d";

    /**
     * 取消优惠卡订单
     */
    public static final String VR_ORDER_CANCEL_URL = AppConfig.BASE_URL+"act=member_vr_order&op=change_state&state_type=order_cancel&order_id=%s&json=1&form_submit=ok";

    /**
     * 获取评价列表
     */
    public static final String EVALUATE_LIST_URL = AppConfig.BASE_URL+"act=member_evaluate&op=list&json=1&curpage=%d";

    /**
     * 相册文件添加
     */
    public static final String ALBUM_UPLOAD_URL = AppConfig.BASE_URL+"act=sns_album&op=swfupload";

    /**
     * 评价添加
     */
    public static final String EVALUATE_ADD_URL = AppConfig.BASE_URL+"act=member_evaluate&op=add&order_id=%s&json=1";

    /**
     * 浏览商品记录
     */
    public static final String GOODS_BROWSE_URL = AppConfig.BASE_URL+"act=member_goodsbrowse&op=list&json=1&curpage=%d";

    /**
     * 交易成功订单列表
     */
    public static final String VR_ORDER_SUCCESS_URL = AppConfig.BASE_URL+"act=member_vr_order&state_type=state_success&query_start_date=&query_end_date=&order_sn=&json=1&curpage=%d";

    /**
     * 商品类别
     */
    public static final String CATEGORY_URL = AppConfig.BASE_URL+"act=index&op=josn_class";

    /**
     * 商品列表
     */
    public static final String SEARCH_URL = AppConfig.BASE_URL+"act=search&op=index&cate_id=%s&json=true&curpage=%d&key=%d&order=%d";

    /**
     * 品牌列表
     */
    public static final String CLASS_BRAND_URL = AppConfig.BASE_URL+"act=brand&op=listclassbrand&class_name=%s";

    /**
     * 商品详情
     */
    public static final String GOODS_DETAIL_URL = AppConfig.BASE_URL+"act=goods&op=index&goods_id=%s&json=true";

    /**
     * 商品评价列表
     */
    public static final String GOODS_COMMENTS_URL = AppConfig.BASE_URL+"act=goods&op=comments_list&goods_id=%s&curpage=%d&json=true";

    /**
     * 店铺评价列表
     */
    public static final String STORE_COMMENTS_URL = AppConfig.BASE_URL+"act=show_store&op=get_store_comments&store_id=%s&curpage=%d";

    /**
     * 购买商品步骤1
     */
    public static final String BUY_STEP1_URL = AppConfig.BASE_URL+"act=buy_virtual&op=buy_step1&goods_id=%s&quantity=%d&json=1";

    /**
     * 购买商品步骤3
     */
    public static final String BUY_STEP3_URL = AppConfig.BASE_URL+"act=buy_virtual&op=buy_step3&json=1";

    /**
     * 购物车添加商品
     */
    public static final String CART_ADD_URL = AppConfig.BASE_URL+"act=cart&op=add&goods_id=%s&quantity=%d";

    /**
     * 编辑用户信息
     */
    public static final String MEMBER_EDIT_URL = AppConfig.BASE_URL+"act=member_information&op=member&json=1";

    /** 第一次进入页面 */
    public static final String KEY_FIRST_TIME = "key_first_time";

    /**
     * 用户头像上传
     */
    public static final String MEMBER_UPLOAD_URL = AppConfig.BASE_URL+"act=member_information&json=1&op=upload";

    /**
     * 爱车品牌
     */
    public static final String CAR_BRAND_URL = AppConfig.BASE_URL+"act=brand&op=listcarbrand";

    /**
     * 创建或更新爱车
     */
    public static final String CAR_SAVE_URL = AppConfig.BASE_URL+"act=member_car&op=car_AddOrUpdate";

    /**
     * 爱车详细地址
     */
    public static final String CAR_DETAIL_URL = AppConfig.BASE_URL + "act=brand&op=cardetail&id=%s";
    /**
     * 爱车列表
     */
    public static final String CAR_LIST_URL = AppConfig.BASE_URL + "act=member_car&op=car_list";

    /**
     * 删除一台爱车
     */
    public static final String CAR_DELETE_URL = AppConfig.BASE_URL + "act=member_car&op=car_del";

    /**
     * From here on the URLs spell out the host in full instead of building on BASE_URL, so
     * changing the host means editing these literals as well as BASE_URL. CAR_CODE_URL takes one
     * %s code; String.format(CAR_CODE_URL, "abc") ends in &code=abc.
     */
    public static final String CAR_CODE_URL = "https://www.autoshop.example/shop/index.php?act=brand&op=carpailiang&code=%s";
    public static final String CART_LIST_URL = "https://www.autoshop.example/shop/index.php?act=cart&json=1";
    /**
     * Not a format template: the id is concatenated onto the trailing cart_id=, so CART_DELETE_URL
     * + "15" ends in cart_id=15.
     */
    public static final String CART_DELETE_URL = "https://www.autoshop.example/shop/index.php?act=cart&op=del&cart_id=";
    public static final String BUY_MULTI_STEP1_URL = "https://www.autoshop.example/shop/index.php?act=buy_virtual&op=buy_muti_step1";
    public static final String BASE_JSON_URL = "https://www.autoshop.example/shop/index.php?json=1";
    /**
     * One %s for the order id; order id 88 gives a URL ending in order_id=88&json=1.
     */
    public static final String ORDER_DETAIL_URL = "https://www.autoshop.example/shop/index.php?act=member_vr_order&op=show_order&order_id=%s&json=1";
    /**
     * 保养地址
     */
    public static final String MAINTENANCE_URL = "https://www.autoshop.example/shop/index.php?act=search&op=baoyang&licheng=%s&shanglu=%s&yuefen=%s";

    /**
     * 热门搜索
     */
    public static final String HOT_SEARCH_URL = "https://www.autoshop.example/shop/index.php?act=search&op=get_hot_search";
    /**
     * 关键字搜索
     */
    public static final String KEYWORD_SEARCH_URL = "https://www.autoshop.example/shop/index.php?act=search&op=index&keyword=%s&json=true&curpage=%d&key=%d&order=%d";

    /**
     * 收藏夹商品列表
     */
    public static final String FAVORITE_GOODS_LIST_URL = "https://www.autoshop.example/shop/index.php?act=member_favorites&op=favoritesgoods&fid=%s";

    /**
     * 收藏夹店铺列表
     */
    public static final String FAVORITE_STORE_LIST_URL = "https://www.autoshop.example/shop/index.php?act=member_favorites&op=favoritesstore&fid=%s";

    /**
     * 预存款充值记录
     */
    public static final String PREDEPOSIT_LOG_URL = "https://www.autoshop.example/shop/index.php?act=predeposit&op=pd_log_list&json=1";

    /**
     * 预存款充值
     */
    public static final String RECHARGE_URL = "https://www.autoshop.example/shop/index.php?json=true&act=predeposit&op=recharge_add";

    /**
     * 店铺信息
     */
    public static final String STORE_INFO_URL = "https://www.autoshop.example/shop/index.php?act=show_store&op=get_store_info&store_id=%s";

    /**
     * 店铺分类
     */
    public static final String STORE_CATEGORIES_URL = "https://www.autoshop.example/shop/index.php?act=show_store&op=getstoregoodscates&store_id=%s";

    /**
     * 店铺商品列表
     */
    public static final String STORE_GOODS_URL = "https://www.autoshop.example/shop/index.php?act=show_store&op=getStoreGoodsList&store_id=%s";

    /**
     * Fixed to ac_id=8, unlike ARTICLE_CATEGORY_URL below, which takes the category id through %s.
     */
    public static final String ARTICLE_LIST_URL = "https://www.autoshop.example/shop/index.php?act=article&op=list&ac_id=8";

    /**
     * 文章列表
     */
    public static final String ARTICLE_CATEGORY_URL = "https://www.autoshop.example/shop/index.php?act=article&op=articleList&ac_id=%s";

    /**
     * 成就系统
     */
    public static final String ACHIEVEMENT_URL = "https://www.autoshop.example/shop/index.php?act=member&op=achievement";

    /**
     * 违章查询
     */
    public static final String VIOLATION_URL = "https://www.autoshop.example/shop/index.php?act=index&op=weizhang";


    /**
     * Two distinct request codes, 0x1001 (4097) and 0x1002 (4098); any added code needs its own
     * value so they can be told apart.
     */
    public static final int REQUEST_CODE_FIRST = 0x1001;

    public static final int REQUEST_CODE_SECOND = 0x1002;

    /**
     * 评价位置通知
     */
    public static final String COMMENT_POSITION_ACTION = "com.melvitia.comment.position";
    public static final String COMMENT_POSITION_KEY = "key_comment_position";


    public static final String SERVICE_PHONE="4001234567";

    /**************** KEY ******************/
    public static final String BASE_URL = "https://www.autoshop.example/shop/index.php?";

    /**
     * Intent extra key for a store id; AllShopCommentActivity reads it and closes if it is missing
     * or empty.
     */
    public static final String STORE_ID_KEY = "store_id";

    /**
     * Intent extra key for an id. AllGoodsCommentActivity reads a goods id under it, while
     * CategoryItemActivity reads a category id under the same key.
     */
    public static final String GOODS_ID_KEY = "goods_id";

    public static final String GOODS_BODY_KEY = "goods_body";

    public static final String BUNDLE_KEY = "key_bundle";

    /**
     * Intent extra key for a list title; CategoryItemActivity shows it as the title and also sends
     * it as class_name when loading brands.
     */
    public static final String LIST_TITLE_KEY = "key_list_title";

    public static final String SELECT_QUAN_KEY = "key_select_quan";

    /**
     * 天气API
     */
    public static final String WEATHER_URL = "https://www.weatherapi.example/shop/api/weather/api.php";

    /**
     * 验证电话号码
     */
    public static final String CHECK_PHONE_URL ="https://www.autoshop.example/shop/index.php?act=login&op=check_phone_json&num=%s";

    /**
     * 注册时验证手机
     */
    public static final String TEST_PHONE_URL ="https://www.autoshop.example/shop/index.php?act=login&op=testPhone";

    /**
     * 保存用户信息
     */
    public static final String USER_SAVE_URL ="https://www.autoshop.example/shop/index.php?act=login&op=usersave";

    /**
     * 登录
     */
    public static final String LOGIN_URL ="https://www.autoshop.example/shop/index.php?act=login&op=login";

    /**
     * 登出
     */
    public static final String LOGOUT_URL ="https://www.autoshop.example/shop/index.php?act=login&op=logout&json=1";


    /**
     * 账号安全
     */
    public static final String SECURITY_URL ="https://www.autoshop.example/shop/index.php?act=member_security&op=index";

    /**
     * 找回密码
     */
    public static final String FIND_PASSWORD_URL ="https://www.autoshop.example/shop/index.php?act=login&op=findMyPassword";
    /**
     * 服务协议
     */
    public static final String AGREEMENT_URL ="https://www.autoshop.example/xieyi.html";

    /**
     * 意见
     */
    public static final String FEEDBACK_URL ="https://www.autoshop.example/shop/index.php?act=index&op=fankui";


    /**
     * 登录页面
     */
    public static final String LOGIN_PAGE_URL ="https://www.autoshop.example/shop/index.php?act=index&op=login";


    /**
     * Always ends with a file separator, so a child name can be appended directly.
     */
    public static final String ROOT_DIR;// 根目录

    /**
     * Has no trailing separator, unlike ROOT_DIR.
     */
    public static final String CACHE_DIR;// 缓存文件夹
    static {

        // Uses external storage when Environment returns a non-null directory, and otherwise the
        // system root directory. Either way it appends an AutoShop folder and a separator; an
        // external path of /storage/emulated/0 gives /storage/emulated/0/AutoShop/.
        ROOT_DIR = Environment.getExternalStorageDirectory() != null ? Environment.getExternalStorageDirectory().getPath()
                + File.separator + "AutoShop" + File.separator : Environment.getRootDirectory().getPath()
                + File.separator + "AutoShop" + File.separator;

        // With that example this becomes /storage/emulated/0/AutoShop/cache_dir. The folders are
        // only named here; this block creates none of them.
        CACHE_DIR = ROOT_DIR + "cache_dir";
    }
}
