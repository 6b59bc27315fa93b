/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one POST endpoint whose
 * relative path is a constant from Urls. The reply body is turned into a BaseBean that wraps a
 * payload type chosen per method, and it comes back as an RxJava Observable. Form-encoded methods
 * send their arguments as named form fields, and every one of them also sends an mdkey field. The
 * two multipart methods take parts the caller has already built. Three methods take no arguments
 * at all. The paths have no leading slash, so they only resolve correctly against a base URL that
 * ends in a slash.
 */
package com.beltaza.user.base.http;

import com.beltaza.user.model.bean.BaseBean;
import com.beltaza.user.model.bean.VersionBean;
import com.beltaza.user.model.bean.advisory.AdvisoryListBean;
import com.beltaza.user.model.bean.appointment.AppointmentBean;
import com.beltaza.user.model.bean.appointment.AppointmentListBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByClinicBean;
import com.beltaza.user.model.bean.appointment.ClinicDrInfoByCoordBean;
import com.beltaza.user.model.bean.home.DoctorResumeBean;
import com.beltaza.user.model.bean.home.IndexBean;
import com.beltaza.user.model.bean.home.KnowledgeBean;
import com.beltaza.user.model.bean.home.NearClinicBean;
import com.beltaza.user.model.bean.home.clinic.ClinicApproveBean;
import com.beltaza.user.model.bean.home.clinic.ClinicDetailsBean;
import com.beltaza.user.model.bean.home.experts.ExpertDetailsBean;
import com.beltaza.user.model.bean.home.experts.ExpertNewBean;
import com.beltaza.user.model.bean.home.experts.ExpertsBean;
import com.beltaza.user.model.bean.home.response.ResDataBean;
import com.beltaza.user.model.bean.home.response.ResponseDetailsBean;
import com.beltaza.user.model.bean.home.response.ResponseTypeBean;
import com.beltaza.user.model.bean.home.search.SearchBean;
import com.beltaza.user.model.bean.home.tag.TagBean;
import com.beltaza.user.model.bean.home.user.LoginBean;
import com.beltaza.user.model.bean.home.user.RegisterBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitService {

    // 获取首页
    @POST(Urls.INDEX)
    Observable<BaseBean<IndexBean>> postIndex();

    // 首页-热门专家
    @POST(Urls.HOT_EXPERTS)
    Observable<BaseBean<List<ExpertsBean>>> postHotExperts();

    // 获取诊所推荐医生列表
    @POST(Urls.APPOINTMENT_CLINIC_DR_INFO)
    @FormUrlEncoded
    Observable<BaseBean<ClinicDrInfoByClinicBean>> getDoctorInfoByClinic(@Field("clinic_id") String clinic_id,
                                                                         @Field("mdkey") String mdkey);

    // 获取诊所医生信息（byDoctor）
    @POST(Urls.APPOINTMENT_CLINIC_DR_INFO)
    @FormUrlEncoded
    Observable<BaseBean<ClinicDrInfoByCoordBean>> getDoctorInfoByDoctor(@Field("clinic_id") String clinic_id,
                                                                        @Field("doctor_id") String doctor_id,
                                                                        @Field("mdkey") String mdkey);

    // 获取诊所医生信息（byCoord）
    @POST(Urls.APPOINTMENT_CLINIC_DR_INFO)
    @FormUrlEncoded
    Observable<BaseBean<List<ClinicDrInfoByCoordBean>>> getDoctorInfoByCoord(@Field("lng") double lng,
                                                                             @Field("lat") double lat,
                                                                             @Field("mdkey") String mdkey);

    // 获取诊所工作时间
    @POST(Urls.APPOINTMENT_TIME)
    @FormUrlEncoded
    Observable<BaseBean<List<String>>> getAppointmentTime(@Field("clinic_id") String clinic_id,
                                                          @Field("mdkey") String mdkey);

    // 预约医生接口（byClinic）
    @POST(Urls.APPOINTMENT)
    @FormUrlEncoded
    Observable<BaseBean<AppointmentBean>> onAppointment(@Field("clinic_id") String clinic_id,
                                                        @Field("customer_id") String customer_id,
                                                        @Field("targetDate") String targetDate,
                                                        @Field("hold_time") String hold_time,
                                                        @Field("mdkey") String mdkey);

    // 预约医生接口（byDoctor）
    @POST(Urls.APPOINTMENT)
    @FormUrlEncoded
    Observable<BaseBean<AppointmentBean>> onAppointment(@Field("clinic_id") String clinic_id,
                                                        @Field("doctor_id") String doctor_id,
                                                        @Field("customer_id") String customer_id,
                                                        @Field("targetDate") String targetDate,
                                                        @Field("hold_time") String hold_time,
                                                        @Field("mdkey") String mdkey);

    // 我的预约列表接口
    @POST(Urls.APPOINTMENT_LIST)
    @FormUrlEncoded
    Observable<BaseBean<AppointmentListBean>> postAppointmentList(@Field("customer_id") String customer_id,
                                                                  @Field("page") int page,
                                                                  @Field("start") int start,
                                                                  @Field("mdkey") String mdkey);

    // 我的预约列表接口（2）
    @POST(Urls.APPOINTMENT_LIST)
    @FormUrlEncoded
    Observable<BaseBean<AppointmentListBean>> postAppointmentList2(@Field("customer_id") String customer_id,
                                                                  @Field("page") int page,
                                                                  @Field("start") int start,
                                                                  @Field("mdkey") String mdkey);

    // 我的咨询列表接口
    @POST(Urls.ADVISORY_LIST)
    @FormUrlEncoded
    Observable<BaseBean<AdvisoryListBean>> postAdvisoryList(@Field("customer_id") String customer_id,
                                                            @Field("page") int page,
                                                            @Field("start") int start,
                                                            @Field("mdkey") String mdkey);

    // 专家列表接口
    @POST(Urls.EXPERTS)
    @FormUrlEncoded
    Observable<BaseBean<ExpertNewBean>> postExperts(@Field("page") int page,
                                                    @Field("start") int start,
                                                    @Field("mdkey") String mdkey);

    // 专家栏目详情界面
    @POST(Urls.EXPERTS_DETAILS)
    @FormUrlEncoded
    Observable<BaseBean<ExpertDetailsBean>> postExpertsDetails(@Field("id") String id,
                                                               @Field("mdkey") String mdkey);

    // 用户反馈接口
    @POST(Urls.FEEDBACK)
    @FormUrlEncoded
    Observable<BaseBean<Boolean>> postFeedback(@Field("num") String num,
                                               @Field("message") String message,
                                               @Field("mdkey") String mdkey);

    // 知识列表界面
    @POST(Urls.KNOWLEDGE)
    @FormUrlEncoded
    Observable<BaseBean<List<KnowledgeBean>>> postKnowledge(@Field("article_id") String article_id,
                                                            @Field("mdkey") String mdkey);

    // 用户登录接口
    @POST(Urls.LOGIN)
    @FormUrlEncoded
    Observable<BaseBean<LoginBean>> postLogin(@Field("mobile") String mobile,
                                              @Field("password") String password,
                                              @Field("mdkey") String mdkey);

    // 获取用户退出接口
    @POST(Urls.LOGOUT)
    @FormUrlEncoded
    Observable<BaseBean<String>> postLogout(@Field("customer_id") String customer_id,
                                            @Field("mdkey") String mdkey);

    // 获取附近诊所
    @POST(Urls.NEAR_CLINIC)
    @FormUrlEncoded
    Observable<BaseBean<NearClinicBean>> postNearClinic(@Field("lng") double lng,
                                                        @Field("lat") double lat,
                                                        @Field("count") int count,
                                                        @Field("start") int start,
                                                        @Field("mdkey") String mdkey);

    // 用户注册接口
    @POST(Urls.REGISTER)
    @FormUrlEncoded
    Observable<BaseBean<RegisterBean>> postRegister(@Field("mobile") String mobile,
                                                    @Field("code") String code,
                                                    @Field("password") String password,
                                                    @Field("repassword") String repassword,
                                                    @Field("mdkey") String mdkey);

    // 获取所有小问答界面分类
    @POST(Urls.RESPONSE_TYPE)
    Observable<BaseBean<List<ResponseTypeBean>>> postResponseType();

    // 小问答界面（按分类）
    @POST(Urls.RESPONSE)
    @FormUrlEncoded
    Observable<BaseBean<ResDataBean>> postResponse(@Field("tag_id") String tag_id,
                                                   @Field("page") int page,
                                                   @Field("start") int start,
                                                   @Field("mdkey") String mdkey);

    // 小问答界面（ID）
    @POST(Urls.RESPONSE_DETAILS)
    @FormUrlEncoded
    Observable<BaseBean<ResponseDetailsBean>> postResponseDetails(@Field("id") String id,
                                                                  @Field("mdkey") String mdkey);

    // 用户发起咨询
    @POST(Urls.ADVISORY)
    @FormUrlEncoded
    Observable<BaseBean<List<Object>>> postAdvisory(@Field("customer_id") String customer_id,
                                                    @Field("tag_id") String tag_id,
                                                    @Field("content") String content,
                                                    @Field("photo1") String photo1,
                                                    @Field("photo2") String photo2,
                                                    @Field("photo3") String photo3,
                                                    @Field("open") int open,
                                                    @Field("mdkey") String mdkey);

    // 用户发起咨询（指定医生）
    @POST(Urls.ADVISORY)
    @FormUrlEncoded
    Observable<BaseBean<List<Object>>> postAdvisory(@Field("doctor_id") String doctor_id,
                                                    @Field("customer_id") String customer_id,
                                                    @Field("tag_id") String tag_id,
                                                    @Field("content") String content,
                                                    @Field("photo1") String photo1,
                                                    @Field("photo2") String photo2,
                                                    @Field("photo3") String photo3,
                                                    @Field("open") int open,
                                                    @Field("mdkey") String mdkey);

    // 设置（重置）密码
    @POST(Urls.SET_PWD)
    @FormUrlEncoded
    Observable<BaseBean<List<Object>>> postSetPwd(@Field("mobile") String mobile,
                                                  @Field("code") String code,
                                                  @Field("password") String password,
                                                  @Field("repassword") String repassword,
                                                  @Field("mdkey") String mdkey);

    // 发送验证码
    @POST(Urls.SMS_MESSAGE)
    @FormUrlEncoded
    Observable<BaseBean<List<Object>>> postSmsMessage(@Field("mobile") String mobile,
                                                      @Field("type") String type,
                                                      @Field("mdkey") String mdkey);

    // 特色医生类别
    @POST(Urls.TAG_DOCTOR)
    @FormUrlEncoded
    Observable<BaseBean<TagBean>> postTagDoctor(@Field("tag_id") String tag_id,
                                                @Field("page") int page,
                                                @Field("start") int start,
                                                @Field("mdkey") String mdkey);

    // 上传图片接口
    @POST(Urls.PICTURE_UP)
    @Multipart
    Observable<BaseBean<String>> uploadPicture(@Part List<MultipartBody.Part> list);

    // 获取app版本信息
    @POST(Urls.VERSION)
    @Multipart
    Observable<BaseBean<VersionBean>> postVersionInfo(@Part List<MultipartBody.Part> list);

    // 根据手机号码获取用户ID
    @POST(Urls.CUSTOMER_ID_BY_MOBILE)
    @FormUrlEncoded
    Observable<BaseBean<String>> postCustomerIdByMobile(@Field("mobile") String mobile,
                                                        @Field("code") String code,
                                                        @Field("mdkey") String mdkey);

    // 诊所详情接口
    @POST(Urls.CLINIC_DETAILS)
    @FormUrlEncoded
    Observable<BaseBean<ClinicDetailsBean>> postClinicDetails(@Field("clinic_id") String clinic_id,
                                                              @Field("mdkey") String mdkey);

    // 诊所审核接口
    @POST(Urls.CLINIC_APPROVE)
    @FormUrlEncoded
    Observable<BaseBean<ClinicApproveBean>> postClinicApprove(@Field("clinic_id") String clinic_id,
                                                              @Field("mdkey") String mdkey);

    // 获取医生简历
    @POST(Urls.DOCTOR_RESUME)
    @FormUrlEncoded
    Observable<BaseBean<DoctorResumeBean>> postDoctorResume(@Field("doctor_id") String doctor_id,
                                                            @Field("mdkey") String mdkey);

    /**
     * Posts a clinic search. The keyword is form-encoded as UTF-8, so Chinese text is sent
     * percent-escaped. Paging here uses count and start, as postNearClinic does, not the page and
     * start pair of the list methods. A shared pager has to fill in the matching pair of fields
     * for each style.
     */
    @POST(Urls.SEARCH_CLINIC)
    @FormUrlEncoded
    Observable<BaseBean<SearchBean>> postSearchClinic(@Field("keyword") String keyword,
                                                      @Field("count") int count,
                                                      @Field("start") int start,
                                                      @Field("mdkey") String mdkey);

    /**
     * Sends the same four fields as postSearchClinic and expects the same SearchBean payload; only
     * the path differs. Any change to SearchBean therefore affects the results of both searches.
     */
    @POST(Urls.SEARCH_DOCTOR)
    @FormUrlEncoded
    Observable<BaseBean<SearchBean>> postSearchDoctor(@Field("keyword") String keyword,
                                                      @Field("count") int count,
                                                      @Field("start") int start,
                                                      @Field("mdkey") String mdkey);
}
