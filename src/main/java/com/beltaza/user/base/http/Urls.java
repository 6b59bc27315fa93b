/*
 * Holds the server address, the image folder prefixes and the relative endpoint paths used by
 * RetrofitService. All of them are static final String literals. That makes them compile-time
 * constants, which is what lets them appear inside @POST annotations.
 */
package com.beltaza.user.base.http;

/**
 * URL地址
 */

public class Urls {
    /**
     * Retrofit requires a base URL that ends in a slash. A relative path is then appended after
     * it: BASE_URL plus INDEX becomes the root URL followed by appNewCustomer/Index/index.
     */
    public final static String BASE_URL = "https://www.dental-service.example/";
    /**
     * These prefixes are absolute and each ends in a slash, so a file name can be appended
     * directly, as in PIC_DOCTOR + "a.jpg".
     */
    public final static String PIC_BANNER = "https://www.dental-service.example/uploads/";
    public final static String PIC_ICON = "https://www.dental-service.example/uploads/icons/";
    public final static String PIC_DOCTOR = "https://www.dental-service.example/uploads/doctor/";
    public final static String PIC_CLINIC = "https://www.dental-service.example/uploads/clinic/";

    /**
     * Each path has no leading slash. A leading slash would make Retrofit resolve it from the host
     * root instead of appending it to BASE_URL.
     */
    public final static String INDEX = "appNewCustomer/Index/index";
    public final static String HOT_EXPERTS = "appNewCustomer/Index/experts";
    /**
     * Three methods of RetrofitService post to this one path with different field sets.
     */
    public final static String APPOINTMENT_CLINIC_DR_INFO = "appNewCustomer/Appointment/index";
    public final static String APPOINTMENT_TIME = "appNewCustomer/Appointment/getClinicTime";
    public final static String APPOINTMENT = "appNewCustomer/Appointment/Appointment";
    /**
     * Both postAppointmentList and postAppointmentList2 post here.
     */
    public final static String APPOINTMENT_LIST = "appNewCustomer/Personal/getappointment";
    public final static String ADVISORY_LIST = "appNewCustomer/Personal/getadvisory";
    public final static String EXPERTS = "appNewCustomer/Index/expert";
    public final static String EXPERTS_DETAILS = "appNewCustomer/Index/expertColumn";
    public final static String FEEDBACK = "appNewCustomer/Personal/feedback";
    public final static String KNOWLEDGE = "appNewCustomer/Index/contents";
    public final static String LOGIN = "appNewCustomer/Customer/loginAction";
    public final static String LOGOUT = "appNewCustomer/Personal/logout";
    public final static String NEAR_CLINIC = "appNewCustomer/Index/nearClinic";
    public final static String REGISTER = "appNewCustomer/Customer/registerAction";
    public final static String RESPONSE_TYPE = "appNewCustomer/Index/tag_icon";
    public final static String RESPONSE = "appNewCustomer/Index/quiz";
    public final static String RESPONSE_DETAILS = "appNewCustomer/Index/one_quiz";
    public final static String ADVISORY = "appNewCustomer/Advisory/consult";
    public final static String SET_PWD = "appNewCustomer/Customer/setPassword";
    public final static String SMS_MESSAGE = "appNewCustomer/Customer/getSmsMessage";
    public final static String TAG_DOCTOR = "appNewCustomer/Index/iconDoctor";
    /**
     * This path and VERSION are sent as multipart rather than form-encoded.
     */
    public final static String PICTURE_UP = "appNewCustomer/Common/pictureUp";
    public final static String VERSION = "appNewCustomer/AppVersion/SalesAppVersion";
    public final static String CUSTOMER_ID_BY_MOBILE = "appNewCustomer/Customer/addMobile";
    public final static String CLINIC_DETAILS = "appNewCustomer/Index/clinicDetails";
    public final static String CLINIC_APPROVE = "appNewCustomer/Index/certification";
    public final static String DOCTOR_RESUME = "appNewCustomer/Index/resume";
    public final static String SEARCH_CLINIC = "appNewCustomer/Index/searchClinic";
    public final static String SEARCH_DOCTOR = "appNewCustomer/Index/searchDoctor";

}
