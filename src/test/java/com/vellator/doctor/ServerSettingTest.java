/*
 * Starts the stub server once for the class, then checks that each configured host URL is built
 * from the server's base address. The second test registers on EventBus so that the replies posted
 * by the logic classes are collected by action name. It then requests an SMS code, logs in with
 * the code the stub server reports, and uses the login token for a synchronous Retrofit call. The
 * SMS step has to come first, because login needs the code that step created.
 */
package com.vellator.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.base.common.BaseApplication;
import com.base.http.HttpResponse;
import com.base.http.HttpUtils;
import com.base.util.JsonUtil;
import com.vellator.doctor.activity.StartTest;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.model.DoctorEvaluationInfo;
import com.vellator.doctor.logic.LoginLogic;
import com.vellator.doctor.logic.SmsVerificationCodeLogic;
import com.vellator.doctor.network.http.HttpApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/** The doctor.server setting, and round trips through the app's HttpUtil and HttpUtils. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    /**
     * The base URL returned by StubServerProcess.start, shared by both tests.
     */
    private static String server;
    /**
     * Latest event for each action; a second reply for the same action replaces the first.
     */
    private final Map<String, BaseEvent> replies = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServerProcess.start();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        replies.put(event.getAction(), event);
    }

    @Test
    public void everyHostPointsAtTheServer() {
        int port = URI.create(server).getPort();
        assertEquals(server + "/api/", BaseApplication.mAppConfig.HOSTURL_DONGDONG);
        assertEquals(server + "/capi/", BaseApplication.mAppConfig.VIDEO_HOSTURL);
        assertEquals(server + "/buyer/goods/", BaseApplication.mAppConfig.SHOP_URL);
        assertEquals(server + "/admin/", BaseApplication.mAppConfig.H5_URL);
        // The websocket is expected one port above the HTTP server, e.g. 8080 gives ws port 8081.
        assertEquals("ws://127.0.0.1:" + (port + 1) + "/capi/websocket/3-", BaseApplication.mAppConfig.SOCKETURL);
    }

    private BaseEntity reply(String action) throws InterruptedException {
        // Polls until the event for this action has arrived, then parses its raw response into a
        // BaseEntity.
        StartTest.waitFor(() -> replies.containsKey(action));
        return JsonUtil.parseData(replies.get(action).getResponse(), BaseEntity.class);
    }

    @Test
    public void commandsAndRetrofitCallsReachTheServer() throws Exception {
        // Registered only while the two logic calls run, and unregistered before the Retrofit
        // call.
        EventBus.getDefault().register(this);
        new SmsVerificationCodeLogic().getSMSVerificationCode("doctor01", "Test@1234");
        assertEquals(0, reply("SmsVerificationCode").getRetcode());

        // The code is read back from the stub server for this account.
        new LoginLogic().login("doctor01", "Test@1234", StubServerProcess.smsCode("doctor01"));
        BaseEntity login = reply("Login");
        assertEquals(0, login.getRetcode());
        assertFalse(login.getToken().isEmpty());
        EventBus.getDefault().unregister(this);

        Map<String, Object> params = new HashMap<>();
        params.put("token", login.getToken());
        // execute runs the call on this thread, so body() is ready for the assertions.
        HttpResponse<DoctorEvaluationInfo> evaluation = HttpUtils.getRetrofit3().create(HttpApi.class)
                .getDoctorEvaluationInfo(params).execute().body();
        assertNotNull(evaluation);
        assertEquals(0, (int) evaluation.getCode());
        assertNotNull(evaluation.getData().getCountNum());
    }
}
