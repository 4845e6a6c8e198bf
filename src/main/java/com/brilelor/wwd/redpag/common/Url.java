/*
 * Builds every endpoint once, at class load, by appending a path to BASE_URL, so setting the
 * redpag.server property later changes nothing. Entries ending in '?uid=', '=' or '/' are prefixes
 * to which the caller appends a value.
 */
package com.brilelor.wwd.redpag.common;

/**
 * The server's addresses, all on one base that the system property redpag.server sets.
 */
public class Url {

    /**
     * Only these two names exist, and sEnvironment parses the redpag.env property with valueOf,
     * which needs an exact match.
     */
    public enum Environment {
        DEV, PROD
    }

    /** DEV fills the SMS code in from the server's answer; the property redpag.env sets it. */
    public static Environment sEnvironment = Environment.valueOf(System.getProperty("redpag.env", "DEV"));

    /**
     * Must end with a slash, because each path is appended without one: the default plus
     * 'api/category' gives the same host and port followed by /api/category.
     */
    public static final String BASE_URL = System.getProperty("redpag.server", "http://localhost:8080/");

    public static final String ACCESS_TOKEN = BASE_URL + "oauth/access_token";
    public static final String GET_CATEGORY = BASE_URL + "api/category";
    public static final String HOME_BANNER = BASE_URL + "api/banner";
    public static final String GET_GOODS_LIST = BASE_URL + "api/goods/list";
    public static final String VIDEO_PURCHASE = BASE_URL + "api/goods/filter";
    public static final String SEARCH_GOODS = BASE_URL + "api/goods/search";
    public static final String SUPERGOODS = BASE_URL + "api/goods/super";
    public static final String KEYWORDS = BASE_URL + "api/keywords";
    /**
     * Ends in a slash, so the goods id is appended as the last path segment; GET_GOODS_CAROUSEL
     * works the same way.
     */
    public static final String GET_GOODS_DETAIL = BASE_URL + "api/goods/detail/";
    public static final String GET_GOODS_CAROUSEL = BASE_URL + "api/goods/carousel/";
    /** Taobao's mtop getdesc, answered by the app's own server here. */
    public static final String GOODS_DESC = BASE_URL + "h5/mtop.taobao.detail.getdesc/6.0/?data=";
    public static final String GET_TAO_COMMEND = BASE_URL + "api/goods/tao_command";
    public static final String CREATE_ORDER = BASE_URL + "api/order/create";
    public static final String SUPER_CREATE_ORDER = BASE_URL + "api/order/super_create";
    public static final String PHONE_CODE = BASE_URL + "api/user/phone_code";
    public static final String REGISTER = BASE_URL + "api/user/register";
    public static final String LOGIN = BASE_URL + "api/user/login";
    public static final String LOGIN_PWD = BASE_URL + "api/user/login_pwd";
    /**
     * This is a query prefix: the user id goes directly after 'uid=', as with WALLET and
     * WITHDRAWALS_LIST.
     */
    public static final String GET_USER_INFO = BASE_URL + "api/user/info?uid=";
    public static final String UPDATE_USERINFO = BASE_URL + "api/user/update";
    public static final String CHANGE_PWD = BASE_URL + "api/user/change_pwd";
    public static final String SHARE_INFO = BASE_URL + "api/user/share";
    public static final String WALLET = BASE_URL + "api/wallet?uid=";
    public static final String WITHDRAWALS = BASE_URL + "api/withdrawals";
    public static final String WITHDRAWALS_LIST = BASE_URL + "api/withdrawals/list?uid=";
    public static final String GET_TEAM_INFO = BASE_URL + "api/team";
    public static final String QUESTION = BASE_URL + "api/question";
    public static final String ORDER_LIST = BASE_URL + "api/order/list";
    public static final String ORDER__TEAM_LIST = BASE_URL + "api/order/team_list";
    public static final String CANCEL_ORDER = BASE_URL + "api/order/cancel";
    public static final String UPDATE_ORDER = BASE_URL + "api/order/update";
    public static final String GET_VIPS = BASE_URL + "api/vips";
}
