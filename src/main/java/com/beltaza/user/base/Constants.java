/*
 * Shared key names and numeric settings: preference keys such as CUSTOMER_ID and LOGGED that App
 * reads, request parameter names, and the PAGE_SIZE of 10 that DataManager sends with each paged
 * request.
 */
package com.beltaza.user.base;

public class Constants {
    // 页面大小
    public static final int PAGE_SIZE = 10;
    public static final int TOTAL_COUNTER = 10;
    public static final String START = "getIndex";
    // 长度
    public static final String LENGTH = "length";
    //单位标记
    public static final String CLINIC_ID = "clinic_id";
    /**
     * Several of these key names are also parameter keys for requests; DataManager passes
     * CLINIC_ID and DOCTOR_ID to its mdkey builder, so renaming a value here changes the key sent
     * to the server.
     */
    public static final String SALESMAN_ID = "salesman_id";
    public static final String DOCTOR_ID = "doctor_id";
    public static final String SALER_ID = "saler_id";
    public static final String DETAILS_ID = "details_id";
    //用户存储标记
    public static final String CUSTOMER_ID = "customer_id";
    public static final String USER_ACCOUNT = "userAccount";
    public static final String USER_PASSWORD = "userPwd";
    public static final String REMEMBER_PASSWORD = "rememberPassword";
    public static final String TITLE = "title";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String NICKNAME = "nickname";
    public static final String PHOTO = "photo";
    public static final String TYPE = "type";
    public static final String CODE = "code";
    public static final String MOBILE = "mobile";
    public static final String PASSWORD = "password";
    public static final String MDKEY = "mdkey";
    public static final String RE_PASSWORD = "repassword";
    /**
     * These four hold plain string values rather than the names of preference entries.
     */
    public static final String SMS_REG = "reg";
    public static final String SMS_PSD = "setPass";
    public static final String SMS_ADV="advisory";
    public static final String SMS_APP="appointment";
    public static final String IS_NEW = "isNew";
    public static final String SALES_NAME = "sales_name";
    public static final String SEX = "sex";
    public static final String IM_ID = "imId";
    public static final String FILE = "file";
    /**
     * App.logged() reads this key as a boolean preference, while App.getCustomerId() reads
     * CUSTOMER_ID as a string; both go through SharedPreferencesUtil with the App instance as
     * context.
     */
    public static final String LOGGED = "Logged";

    //存储标记
    public static final String NOT_FIRST = "notFirst";
    public static final String USER_INFO = "userInfo";

    //时长
    public static final int delayMillis=1000;

}
