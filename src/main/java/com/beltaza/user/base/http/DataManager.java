/*
 * Turns app-level calls into RetrofitService requests and returns the RxJava Observable without
 * subscribing, so threading and error handling stay with callers such as App and PublicRequest.
 * Most methods copy each request argument into an EncryptedUtil.Builder under a fixed key name.
 * They then take its mdkey() string and pass it as the last argument beside the same values. Paged
 * lists send Constants.PAGE_SIZE (10) and a caller-supplied start. The upload and the version
 * check build multipart parts instead of an mdkey. One shared instance is created lazily through a
 * holder class and keeps the service obtained from RetrofitHelper.
 */
package com.beltaza.user.base.http;

import com.beltaza.user.base.Constants;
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataManager {

    /**
     * Fetched once, while the singleton is constructed; every method below sends through this
     * single service object.
     */
    @Http
    private RetrofitService mRetrofitService = RetrofitHelper.getInstance().getServer();

    public static DataManager getInstance() {
        // The holder class is loaded on the first call, so the instance and its RetrofitHelper
        // lookup are created then. JVM class initialisation makes that creation happen once even
        // when calls are concurrent.
        return DataManagerHolder.instance;
    }

    private DataManager() {
    }

    /**
     * 首页请求
     *
     * @return Observable
     */
    public Observable<BaseBean<IndexBean>> getIndex() {
        // Takes no parameters, so no mdkey is built; the Observable is returned unsubscribed, like
        // every method here.
        return mRetrofitService.postIndex();
    }

    /**
     * get附近诊所
     *
     * @return Observable
     */
    public Observable<BaseBean<NearClinicBean>> getNearClinic(double lat, double lng, int count, int start) {
        // Keys go in as lng, lat, count, start, the same order as the postNearClinic arguments.
        // Unlike the other paged calls, count comes from the caller rather than from PAGE_SIZE.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("lng", lng)
                .setParams("lat", lat)
                .setParams("count", count)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postNearClinic(lng, lat, count, start, mdKey);
    }

    /**
     * get标签医生
     *
     * @return Observable
     */
    public Observable<BaseBean<TagBean>> getTagDoctor(String tagId, int start) {
        // The page size travels under the key "page" with the value PAGE_SIZE, so each request
        // asks for 10 items; start is passed through unchanged.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("tag_id", tagId)
                .setParams("page", Constants.PAGE_SIZE)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postTagDoctor(tagId, Constants.PAGE_SIZE, start, mdKey);
    }

    /**
     * get搜索医生
     *
     * @return Observable
     */
    public Observable<BaseBean<SearchBean>> getSearchDoctor(String keyword, int start) {
        // Same shape as getTagDoctor except that the page size is keyed "count"; getSearchClinic
        // below builds the identical parameter set and differs only in the service method it
        // calls.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("keyword", keyword)
                .setParams("count", Constants.PAGE_SIZE)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postSearchDoctor(keyword, Constants.PAGE_SIZE, start, mdKey);
    }

    /**
     * get搜索诊所
     *
     * @return Observable
     */
    public Observable<BaseBean<SearchBean>> getSearchClinic(String keyword, int start) {
        String mdKey = new EncryptedUtil.Builder()
                .setParams("keyword", keyword)
                .setParams("count", Constants.PAGE_SIZE)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postSearchClinic(keyword, Constants.PAGE_SIZE, start, mdKey);
    }

    /**
     * 首页热门专家 get数据
     *
     * @return Observable
     */
    public Observable<BaseBean<List<ExpertsBean>>> getHotExperts() {
        // Takes no parameters like getIndex, so no mdkey is sent.
        return mRetrofitService.postHotExperts();
    }

    /**
     * 首页推荐专家 get数据
     *
     * @return Observable
     */
    public Observable<BaseBean<ExpertNewBean>> getNewExperts(int start) {
        // Only the paging values go into the builder, and the key "page" again carries the page
        // size of 10.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("page", Constants.PAGE_SIZE)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postExperts(Constants.PAGE_SIZE, start, mdKey);
    }

    /**
     * 专家详情页
     *
     * @param expertId 专家id
     * @return Observable
     */
    public Observable<BaseBean<ExpertDetailsBean>> getExpertsDetails(String expertId) {
        // The expert id is keyed "id" here, whereas getDoctorResume keys its doctor id with
        // Constants.DOCTOR_ID.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("id", expertId)
                .mdkey();
        return mRetrofitService.postExpertsDetails(expertId, mdKey);
    }

    /**
     * 诊所详情
     *
     * @param clinicId 诊所ID
     * @return Observable
     */
    public Observable<BaseBean<ClinicDetailsBean>> getClinicDetails(String clinicId) {
        // Uses Constants.CLINIC_ID as the key; getClinicApprove below sends the same single
        // parameter to a different service method.
        String mdKey = new EncryptedUtil.Builder()
                .setParams(Constants.CLINIC_ID, clinicId)
                .mdkey();
        return mRetrofitService.postClinicDetails(clinicId, mdKey);
    }
    /**
     * 诊所是否认证
     *
     * @param id 诊所ID
     * @return Observable
     */
    public Observable<BaseBean<ClinicApproveBean>> getClinicApprove(String id) {
        String mdKey = new EncryptedUtil.Builder()
                .setParams(Constants.CLINIC_ID, id)
                .mdkey();
        return mRetrofitService.postClinicApprove(id, mdKey);
    }
    /**
     * 医生简历--履历
     *
     * @param id 医生ID
     * @return Observable
     */
    public Observable<BaseBean<DoctorResumeBean>> getDoctorResume(String id) {
        String mdKey = new EncryptedUtil.Builder()
                .setParams(Constants.DOCTOR_ID, id)
                .mdkey();
        return mRetrofitService.postDoctorResume(id, mdKey);
    }

    /**
     * 获得问诊类型的
     *
     * @return Observable
     */
    public Observable<BaseBean<List<ResponseTypeBean>>> getResponseType() {
        // Takes no arguments and returns a list of types without an mdkey.
        return mRetrofitService.postResponseType();
    }

    /**
     * 获得问诊数据
     *
     * @return Observable
     */
    public Observable<BaseBean<ResDataBean>> getResponse(String id, int start) {
        // The builder key is "tag_id" although the method parameter is named id; the page size is
        // the fixed 10.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("tag_id", id)
                .setParams("page", Constants.PAGE_SIZE)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postResponse(id, Constants.PAGE_SIZE, start, mdKey);
    }

    /**
     * 问诊详情
     *
     * @return Observable
     */
    public Observable<BaseBean<ResponseDetailsBean>> getResponseDetails(String id) {
        String mdKey = new EncryptedUtil.Builder()
                .setParams("id", id)
                .mdkey();
        return mRetrofitService.postResponseDetails(id, mdKey);
    }

    /**
     * 用户注册
     *
     * @return Observable
     */
    public Observable<BaseBean<RegisterBean>> onRegister(String mobile, String code, String password, String rePassword) {
        // No comparison of password and rePassword happens here; both go into the builder and the
        // request exactly as given.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("mobile", mobile)
                .setParams("code", code)
                .setParams("password", password)
                .setParams("repassword", rePassword)
                .mdkey();
        return mRetrofitService.postRegister(mobile, code, password,rePassword, mdKey);
    }

    /**
     * 发送短信
     */
    public Observable<BaseBean<List<Object>>> getSmsMessage(String mobile, String type) {
        // type is passed through unchanged under the key "type".
        String mdKey = new EncryptedUtil.Builder()
                .setParams("mobile", mobile)
                .setParams("type", type)
                .mdkey();
        return mRetrofitService.postSmsMessage(mobile, type, mdKey);
    }
    /**
     * 登录
     */
    public Observable<BaseBean<LoginBean>> onLogin(String mobile,String password) {
        // Both the mobile number and the password also go into the mdkey builder.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("mobile", mobile)
                .setParams("password", password)
                .mdkey();
        return mRetrofitService.postLogin(mobile, password, mdKey);
    }

    /**
     * 重置密码
     */
    public Observable<BaseBean<List<Object>>> onSetPwd(String mobile, String code,String password,String rePassword) {
        // Same four keys as onRegister, but the request goes through postSetPwd.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("mobile", mobile)
                .setParams("code", code)
                .setParams("password", password)
                .setParams("repassword", rePassword)
                .mdkey();
        return mRetrofitService.postSetPwd(mobile, code,password,rePassword, mdKey);
    }
    /**
     * 患者教育
     */
    public Observable<BaseBean<List<KnowledgeBean>>> getKnowledge(String articleId) {
        // Single parameter keyed "article_id".
        String mdKey = new EncryptedUtil.Builder()
                .setParams("article_id", articleId)
                .mdkey();
        return mRetrofitService.postKnowledge(articleId, mdKey);
    }
    /**
     * 数据反馈
     */
    public Observable<BaseBean<Boolean>> onFeedback(String num, String message) {
        String mdKey = new EncryptedUtil.Builder()
                .setParams("num", num)
                .setParams("message", message)
                .mdkey();
        return mRetrofitService.postFeedback(num, message, mdKey);
    }
    /**
     * 根据手机号查询出customer_id
     */
    public Observable<BaseBean<String>> getCustomerIdByMobile(String mobile,String code) {
        // Returns a string result for a mobile number and code, with both values keyed by their
        // own names.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("mobile", mobile)
                .setParams("code", code)
                .mdkey();
        return mRetrofitService.postCustomerIdByMobile(mobile, code, mdKey);
    }
    /**
     * 病情问诊
     */
    public Observable<BaseBean<List<Object>>> onAdvisory(String customerId,String tagId,String content,List<String>pathList) {
            // The three photo slots start as null, so unused slots are sent as null and never set
            // in the builder; "open" is fixed at 0 both in the builder and in the request.
            String photo1=null,photo2=null,photo3=null;
            EncryptedUtil.Builder encryptedUtil= new EncryptedUtil.Builder()
                    .setParams("customer_id", customerId)
                    .setParams("tag_id", tagId)
                    .setParams("content", content)
                    .setParams("open", 0);
        // Walks pathList by position: indexes 0, 1 and 2 fill photo1 to photo3, and any later
        // index matches no case, so only the first three paths are sent. Two paths, for example,
        // give photo1 and photo2 and leave photo3 null and out of the builder. An empty list sends
        // no photos, and a null list throws on size().
        for (int position = 0; position < pathList.size(); position++) {
            switch (position) {
                case 0:
                    photo1 = pathList.get(0);
                    encryptedUtil.setParams("photo1",photo1);
                    break;
                case 1:
                    photo2 = pathList.get(1);
                    encryptedUtil.setParams("photo2",photo2);
                    break;
                case 2:
                    photo3 = pathList.get(2);
                    encryptedUtil.setParams("photo3",photo3);
                    break;
            }
        }
        // Taken after the loop, so the builder already holds every photo key that was set.
        String mdKey = encryptedUtil.mdkey();
        return mRetrofitService.postAdvisory(customerId,tagId,content,photo1,photo2,photo3,0,mdKey);
    }
    /**
     * 病情问诊（指定医生）
     */
    public Observable<BaseBean<List<Object>>> onAdvisory(String doctorId,String customerId,String tagId,String content,List<String>pathList) {
            // Same as the overload above, with doctor_id added first to the builder and passed
            // first to postAdvisory.
            String photo1=null,photo2=null,photo3=null;
            EncryptedUtil.Builder encryptedUtil= new EncryptedUtil.Builder()
                    .setParams("doctor_id", doctorId)
                    .setParams("customer_id", customerId)
                    .setParams("tag_id", tagId)
                    .setParams("content", content)
                    .setParams("open", 0);
        for (int position = 0; position < pathList.size(); position++) {
            switch (position) {
                case 0:
                    photo1 = pathList.get(0);
                    encryptedUtil.setParams("photo1",photo1);
                    break;
                case 1:
                    photo2 = pathList.get(1);
                    encryptedUtil.setParams("photo2",photo2);
                    break;
                case 2:
                    photo3 = pathList.get(2);
                    encryptedUtil.setParams("photo3",photo3);
                    break;
            }
        }
        String mdKey = encryptedUtil.mdkey();
        return mRetrofitService.postAdvisory(doctorId,customerId,tagId,content,photo1,photo2,photo3,0,mdKey);
    }
    /**
     * 登出
     */
    public Observable<BaseBean<String>> onLogout(String customerId) {
        // App.onLogout calls this with the customer id read from preferences.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("customer_id", customerId)
                .mdkey();
        return mRetrofitService.postLogout(customerId,mdKey);
    }
    /**
     * 病情问诊列表
     */
    public Observable<BaseBean<AdvisoryListBean>> getAdvisoryList(String customerId,int start) {
        // Paged per customer; getAppointmentList below sends the same three keys through a
        // different service method.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("customer_id", customerId)
                .setParams("page", Constants.PAGE_SIZE)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postAdvisoryList(customerId,Constants.PAGE_SIZE, start,mdKey);
    }
    /**
     * 预约列表
     */
    public Observable<BaseBean<AppointmentListBean>> getAppointmentList(String customerId,int start) {
        String mdKey = new EncryptedUtil.Builder()
                .setParams("customer_id", customerId)
                .setParams("page", Constants.PAGE_SIZE)
                .setParams("start", start)
                .mdkey();
        return mRetrofitService.postAppointmentList(customerId,Constants.PAGE_SIZE, start,mdKey);
    }
    /**
     * 上传图片
     */
    public Observable<BaseBean<String>> uploadPic(File file) {
        // Builds a one-part form body: the part is named "file", carries the file's own name and
        // uses the media type multipart/form-data. Only the parts list is passed on, and no mdkey
        // is made.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        return mRetrofitService.uploadPicture(parts);
    }
    /**
     * 查询预约医生
     */
    public Observable<BaseBean<List<ClinicDrInfoByCoordBean>>> getAppointmentByCoord(double lng,double lat) {
        // Coordinates go into the builder as doubles under lng and lat, in the same order as the
        // getDoctorInfoByCoord arguments.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("lng", lng)
                .setParams("lat", lat)
                .mdkey();
        return mRetrofitService.getDoctorInfoByCoord(lng, lat, mdKey);
    }
    /**
     * 查询预约医生
     */
    public Observable<BaseBean<ClinicDrInfoByClinicBean>> getAppointmentByClinic(String clinicId) {
        String mdKey = new EncryptedUtil.Builder()
                .setParams("clinic_id", clinicId)
                .mdkey();
        return mRetrofitService.getDoctorInfoByClinic(clinicId, mdKey);
    }

    /**
     * 查询预约医生
     */
    public Observable<BaseBean<ClinicDrInfoByCoordBean>> getAppointmentByDoctor(String clinicId,String doctorId) {
        // Returns a single ClinicDrInfoByCoordBean rather than the list that getAppointmentByCoord
        // returns.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("clinic_id", clinicId)
                .setParams("doctor_id", doctorId)
                .mdkey();
        return mRetrofitService.getDoctorInfoByDoctor(clinicId, doctorId,mdKey);
    }
    /**
     * 就诊时间
     */
    public Observable<BaseBean<List<String>>> getAppointmentTime(String clinicId) {
        // Returns a list of strings for the given clinic_id.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("clinic_id", clinicId)
                .mdkey();
        return mRetrofitService.getAppointmentTime(clinicId, mdKey);
    }

    /**
     * 预约（指定医生）
     */
    public Observable<BaseBean<AppointmentBean>> onAppointment(String clinic_id, String doctorId,
                                                               String customer_id, String targetDate,
                                                               String hold_time) {
        // The overload with a doctor: doctor_id sits between clinic_id and customer_id in both the
        // builder and the service call, and the overload below leaves it out.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("clinic_id", clinic_id)
                .setParams("doctor_id", doctorId)
                .setParams("customer_id", customer_id)
                .setParams("targetDate", targetDate)
                .setParams("hold_time", hold_time)
                .mdkey();
        System.out.println("mdkey()()()():" + mdKey);
        return mRetrofitService.onAppointment(clinic_id, doctorId, customer_id,
                targetDate, hold_time,mdKey);
    }

    /**
     * 预约
     */
    public Observable<BaseBean<AppointmentBean>> onAppointment(String clinic_id,
                                                               String customer_id, String targetDate,
                                                               String hold_time) {
        // Same parameters without doctor_id; Java picks this overload by argument count, four
        // strings here against five.
        String mdKey = new EncryptedUtil.Builder()
                .setParams("clinic_id", clinic_id)
                .setParams("customer_id", customer_id)
                .setParams("targetDate", targetDate)
                .setParams("hold_time", hold_time)
                .mdkey();
        System.out.println("mdkey()()()():" + mdKey);
        return mRetrofitService.onAppointment(clinic_id, customer_id,
                targetDate, hold_time,mdKey);
    }

    /**
     * 版本更新
     *
     * @return Observable
     */
    public Observable<BaseBean<VersionBean>> postVersionInfo() {
        // Sends fixed values (appName appCustomer, type Android) as multipart parts taken from the
        // builder instead of an mdkey string.
        List<MultipartBody.Part> parts = new EncryptedUtil.Builder()
                .setParams("appName", "appCustomer")
                .setParams("type", "Android")
                .parts();
        return mRetrofitService.postVersionInfo(parts);
    }

    /**
     * Holder idiom: instance is created when this class is first touched, which happens inside
     * getInstance.
     */
    private static class DataManagerHolder {
        private static final DataManager instance = new DataManager();
    }
}
