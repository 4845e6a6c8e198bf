/*
 * Holds fixed strings: a pair sent for the token grant, and the key names of SpUtil entries.
 */
package com.brilelor.wwd.redpag.common;

/**
 * The app's credentials for the token grant, and the keys it keeps in SpUtil.
 */
public class Constant {
    public static final String APP_ID = "redpag";
    public static final String APP_SECRET = "redpag-secret";

    /**
     * Each key names a stored entry, so renaming one leaves data saved under the old name unread,
     * and two keys sharing a string would overwrite each other.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACCESS_TIME = "access_time";
    public static final String ACCESS_EXPIRES_IN = "access_expires_in";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String UID = "uid";
    public static final String MOBILE = "mobile";
    public static final String USER_INFO = "user_info";
    public static final String BALANCE = "balance";
    public static final String SEARCH_HISTORY = "search_history";
}
