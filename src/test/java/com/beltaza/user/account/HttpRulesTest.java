/*
 * Checks the HTTP layer apart from the screens. EncryptedUtil signs parameters in the order they
 * were added and skips null values. The server accepts DataManager's signed login but refuses a
 * request signed over other parameters. Search and clinic answer data go through Java
 * serialization. RetrofitObserver turns each kind of result into onHandleSuccess, or into
 * onHandleError with a code and a readable message.
 */
package com.beltaza.user.account;

import com.beltaza.user.AppTestBase;
import com.beltaza.user.base.http.DataManager;
import com.beltaza.user.base.http.EncryptedUtil;
import com.beltaza.user.base.http.RetrofitHelper;
import com.beltaza.user.base.http.RetrofitObserver;
import com.beltaza.user.model.bean.BaseBean;
import com.beltaza.user.model.bean.home.user.LoginBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** EncryptedUtil's signing, the stand-in server's check of it, RetrofitObserver's paths and the answers' beans. */
public class HttpRulesTest extends AppTestBase {

    @Test
    public void signingKeepsTheOrderAndLeavesNullsOut() {
        String signed = new EncryptedUtil.Builder().setParams("a", "1").setParams("b", 2).mdkey();
        assertEquals("ed04c91cf6f6ab5a01a31c0295c5da34", signed); // md5("a=1&b=2")
        // The same pairs in the other order give a different signature, so the order of setParams
        // calls matters.
        assertNotEquals(signed, new EncryptedUtil.Builder().setParams("b", 2).setParams("a", "1").mdkey());
        assertEquals(signed, new EncryptedUtil.Builder().setParams("a", "1").setParams("x", (String) null)
                .setParams("b", 2).mdkey());
        assertEquals("a960d72fe39ede7e36369cd7653c9708", new EncryptedUtil.Builder().setParams("a", "1")
                .setParams("b", 2).setParams("lng", 114.0579).mdkey()); // md5("a=1&b=2&lng=114.0579")
    }

    @Test
    public void theServerAcceptsWhatDataManagerSignsAndRefusesAWrongSignature() {
        BaseBean<LoginBean> accepted = DataManager.getInstance().onLogin(MOBILE, PASSWORD).blockingFirst();
        assertEquals(CUSTOMER_ID, accepted.getData().getCustomer_id());
        // The signature here covers only the mobile while the request also carries the password,
        // so it does not match what the server computes.
        BaseBean<LoginBean> refused = RetrofitHelper.getInstance().getServer()
                .postLogin(MOBILE, PASSWORD, new EncryptedUtil.Builder().setParams("mobile", MOBILE).mdkey()).blockingFirst();
        // The refusal comes back as a normal body with code 401 rather than an HTTP error, so
        // blockingFirst returns instead of throwing.
        assertEquals(401, refused.getCode());
        assertEquals("签名错误，请求被拒绝", refused.getMsg());
    }

    @Test
    public void searchAndClinicAnswersSerialize() throws IOException {
        // The bytes are thrown away; writeObject throws NotSerializableException if any object
        // reached from the data is not Serializable.
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(DataManager.getInstance().getSearchClinic("滨江", 0).blockingFirst().getData());
        out.writeObject(DataManager.getInstance().getAppointmentByClinic("H00000425").blockingFirst().getData());
    }

    @Test
    public void observerPassesDataOnAndMakesErrorsReadable() {
        List<String> seen = new ArrayList<>();
        RetrofitObserver<LoginBean> observer = new RetrofitObserver<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean bean) {
                seen.add(bean.getNickname());
            }

            @Override
            protected void onHandleError(int code, String msg) {
                seen.add(code + " " + msg);
            }
        };
        DataManager.getInstance().onLogin(MOBILE, PASSWORD).subscribe(observer);
        DataManager.getInstance().onLogin(MOBILE, "654321").subscribe(observer);
        // A body with code 500 and no msg; the observer makes up a message that includes the code.
        observer.onNext(new Gson().fromJson("{\"code\":500}", new TypeToken<BaseBean<LoginBean>>() { }.getType()));
        // Connection failures and timeouts are reported with code -1, while an HTTP error keeps
        // its status, as the expected list shows.
        Observable.<BaseBean<LoginBean>>error(new ConnectException()).subscribe(observer);
        Observable.<BaseBean<LoginBean>>error(new SocketTimeoutException()).subscribe(observer);
        Observable.<BaseBean<LoginBean>>error(new HttpException(Response.error(502, ResponseBody.create(null, ""))))
                .subscribe(observer);
        // In order: the success nickname, the wrong password's 403, the bare 500 body, the connect
        // failure, the timeout and the HTTP 502.
        assertEquals(Arrays.asList("小明", "403 密码错误", "500 请求失败（500）", "-1 网络连接失败，请检查网络",
                "-1 网络连接超时，请稍后重试", "502 服务器异常（502），请稍后重试"), seen);
    }
}
