/*
 * Holds the server endpoint URLs as static strings, each built from the base URL, plus two helpers
 * that append encoded parameters to an endpoint. Every constant is joined once, when the class is
 * first loaded. AppEnvironment.loadConfig must therefore run before any code touches this class;
 * otherwise the base is an empty string and each URL is a bare relative path such as
 * "api-cgi-index/index".
 */
package com.oblenia.sojournorient.constant;

import com.oblenia.sojournorient.home.login.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * All fields are public, static and not final, so any caller can reassign an endpoint while the
 * app runs. The two helpers take the endpoint as an argument and never read these fields
 * themselves.
 */
public class SysNetCfg {

    /**
     * Copied from AppEnvironment once, during class initialization. Reassigning it later does not
     * change the constants below, because they were already built from the old value. With the
     * release default, INDEX becomes that host followed by "api-cgi-index/index". SESSION_LIST and
     * SESSION_LIST_FOR_LVJUBI both resolve to the same "api-cgi-shop/list" path.
     */
    public static String ROOT_URL = AppEnvironment.baseUrl();
    //首页   GET
    public static String INDEX = ROOT_URL + "api-cgi-index/index";
    //开机广告  GET 
    public static String BANNER_DETAIL = ROOT_URL + "api-cgi-index/detail";
    // 目的地选择   GET
    public static String SELECT_DESTATION = ROOT_URL + "api-cgi-product/areahouse";
    // 民宿 房型首页  GET
    public static String SELECT_HOUSE_STYLE = ROOT_URL + "api-cgi-product/housetype";
    //用户信息   GET
    public static String PERSON_INFO = ROOT_URL + "api-cgi-user/index";
    //我的信息
    public static String ME_INFO= ROOT_URL+"api-cgi-user/my";
    //房间详情   GET
    public static String HOUSE_DETAILS = ROOT_URL + "api-cgi-product/detail";
    //搜索房间结果   GET
    public static String SEARCH_HOUSE_RESULT = ROOT_URL + "api-cgi-product/list";
    //房间预定列表   GET
    public static String ROOM_ORDER_LIST = ROOT_URL + "api-cgi-order/orderlist";
    //预订 GET
    public static String SET_ORDER = ROOT_URL + "api-cgi-order/setorder";
    //定单详情  GET
    public static String ORDER_DETAIL = ROOT_URL + "api-cgi-order/detail";
    //我的联系人列表  GET
    public static String MY_PEOPLE_LIST = ROOT_URL + "api-cgi-user/mypeoplelist";
    //增加联系人
    public static String ADD_PEOPLE_LIST = ROOT_URL + "api-cgi-user/addpeople";
    //删除联系人
    public static String DELETE_PEOPLE_LIST = ROOT_URL + "api-cgi-user/delpeople";
    //修改联系人
    public static String EDIT_PEOPLE_LIST = ROOT_URL + "api-cgi-user/updatepeople";
    //登陆
    public static String LOGIN = ROOT_URL + "api-cgi-user/login";
    //短信验证码   GET
    public static String GET_VERYCODE = ROOT_URL + "api-cgi-user/sendcode";
    //注册
    public static String REGISTER = ROOT_URL + "api-cgi-user/signup";
    //付款
    public static String PAY = ROOT_URL + "api-cgi-order/pay";
    //关于我们
    public static String ABOUT = ROOT_URL + "h5-cgi-view/show?view=me_about";
    //修改用户信息
    public static String MODIFY_USER = ROOT_URL + "api-cgi-user/update";
    //修改密码
    public static String MODIFY_PWD = ROOT_URL + "api-cgi-user/modify";
    //上传图片
    public static String UPLOAD_IMAGE = ROOT_URL + "api-cgi-upload/image";
    //创建订单
    public static String CREATE_ORDER = ROOT_URL + "api-cgi-order/create";
    //取消订单
    public static String CANCLE_ORDER = ROOT_URL + "api-cgi-order/cancel";
    //---------交易--------
    //交易首页
    public static String DEAL_INDEX = ROOT_URL + "api-cgi-shop/index";
    //专场列表
    public static String SESSION_LIST = ROOT_URL + "api-cgi-shop/list";
    //专场列表
    public static String SESSION_LIST_FOR_LVJUBI = ROOT_URL + "api-cgi-shop/list";
    //购物车列表
    public static String CART_LIST = ROOT_URL + "api-cgi-cart/list";
    //购物车批量删除
    public static String DELETE_CART_LIST = ROOT_URL + "api-cgi-cart/del";
    //购物车批量添加
    public static String ADD_CART_LIST = ROOT_URL + "api-cgi-cart/add";
    //商品详情
    public static String GOODS_DETAIL = ROOT_URL + "api-cgi-goods/detail";
    //商品搜索
    public static String GOODS_SEARCH = ROOT_URL + "api-cgi-shop/search";
    //我的商品列表
    public static String MY_GOODS_LIST = ROOT_URL + "api-cgi-shoporder/orderlist";
    //我的商品详情
    public static String MY_GOODS_LIST_DETAIL = ROOT_URL + "api-cgi-shoporder/detail";
    //添加地址
    public static String ADD_ADDRESS = ROOT_URL + "api-cgi-address/add";
    //加入购物车
    public static String ADD_CAR = ROOT_URL + "api-cgi-cart/addshop";
    //删除购物车
    public static String DEL_CAR = ROOT_URL + "api-cgi-cart/subtract";
    //确认订单  对应我的商品确认
    public static String DEL_SET_ORDER = ROOT_URL + "api-cgi-shoporder/confirm";
    //确认订单  对应我的商品确认
    public static String DEL_SET_ORDER_FOR_ME = ROOT_URL + "api-cgi-shoporder/waitorder";
    //地址列表
    public static String MY_ADDRESS_LIST = ROOT_URL + "api-cgi-address/list";
    //交易系统下单后付款接口
    public static String DEAL_PAY = ROOT_URL + "api-cgi-pay/pay";
    //评论提交
    public static String GOODS_COMMENT = ROOT_URL + "api-cgi-comment/add";
    //交易下单时获取购物车数量用于展示小红点
    public static String SHOPPING_RED = ROOT_URL + "api-cgi-cart/number";
    //公共号列表
    public static String EXCHANGE_INDEX = ROOT_URL + "api-cgi-forum/index";
    //交流话题详情
    public static String FORUM_DETAIL = ROOT_URL + "api-cgi-forum/detail";
    //发布帖子
    public static String POST_FORUM = ROOT_URL + "api-cgi-forum/addposts";
    //提交评论
    public static String POST_COMMENT = ROOT_URL + "api-cgi-forum/addcomment";
    //公共号聊天信息
    public static String CHAT_LIST = ROOT_URL + "api-cgi-forum/chatlist";
    //公共号提交聊天信息
    public static String ADD_CHAT = ROOT_URL + "api-cgi-forum/addchat";
    //删除我的公共帖子
    public static String DEL_FORUM = ROOT_URL + "api-cgi-forum/del";
    //删除评论
    public static String DEL_COMMENT = ROOT_URL + "api-cgi-comment/del";
    //删除我的聊天信息
    public static String DEL_CHAT = ROOT_URL + "api-cgi-forum/delchat";
    //添加旅居币交易记录
    public static String CONFIRM_LVJUBI = ROOT_URL + "api-cgi-shoporder/lvjuconfirm";
    //旅居币交易记录
    public static String SELL_LVJUBI_HISTORY = ROOT_URL + "api-cgi-lvjuprice/list";
    //发布旅居币
    public static String PUBLISH_LVJUBI = ROOT_URL + "api-cgi-lvjuprice/add";
    //删除旅居币记录List
    public static String DEL_LVJUBI = ROOT_URL + "api-cgi-lvjuprice/del";
    //修改旅居币记录Item
    public static String MODIFY_LVJUBI = ROOT_URL + "api-cgi-lvjuprice/upshop";
    //删除商品详情的评论list一项
    public static String DEL_GOODSDETAIL_COMMENT = ROOT_URL + "api-cgi-comment/delgoodscomment";
    //删除地址
    public static String DELETE_PEOPLE_ADDRESS = ROOT_URL + "api-cgi-address/del";
    //修改地址
    public static String EDIT_PEOPLE_ADDRESS = ROOT_URL + "api-cgi-address/edit";
    //出售记录
    public static String SELL_HISTORY = ROOT_URL+"api-cgi-lvjuprice/getlist";
    /**
     * 生成url+params格式 get请求链接
     */
    public static String getParamersUrlForGet(String url, Map<String, String> paramers) {
        // The current user id is put into the caller's own map before encoding. The passed map is
        // therefore changed, and any user_id entry already in it is replaced. The map must be
        // non-null and mutable, or the put call throws.
        paramers.put("user_id", UserInfo.getUserId());
        // Whatever HttpUtil.getParams returns for the "get" mode is appended directly to the
        // endpoint; this method adds no separator of its own.
        url += HttpUtil.getParams("get", paramers);
        return url;
    }

    /**
     * 生成url+params格式 post请求链接
     */
    public static String getParamersUrlForPost(String url, HashMap<String, String> paramers) {
        // Unlike the GET helper, no user id is added here. The map goes to HttpUtil.getParams
        // unchanged with the "post" mode, and the result is appended to the endpoint.
        url += HttpUtil.getParams("post", paramers);
        return url;
    }


}
