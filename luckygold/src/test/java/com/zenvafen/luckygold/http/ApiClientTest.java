/*
 * Tests how ApiClient reads the answers from StandInServer, using a JsonSubscriber whose callbacks
 * sort each answer into data, a log-in elsewhere or a failure. run subscribes to the call and then
 * turns the main looper until onFinish, so each call has finished before the next one starts. Only
 * luckygold.baseUrl is pointed at the server. The last test calls the static ApiClient.data
 * directly on JSON text, with no server involved.
 */
package com.zenvafen.luckygold.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import standin.server.StandInServer;

/** The client's reading of the server's answers: the data, a refusal's message, and a token replaced by a later log-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private Application app;

    @Before
    public void startServer() {
        System.setProperty("luckygold.baseUrl", StandInServer.start() + "/");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Subscribes and runs the main looper until the subscriber is done; returns what it saw. */
    private static Result run(Observable<String> call) throws InterruptedException {
        // Records what the subscriber's callbacks report; done is set by onFinish and ends the
        // wait below.
        final Result result = new Result();
        call.subscribe(new JsonSubscriber(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(JSONObject data) {
                result.data = data;
            }

            @Override
            public void onLoginElsewhere() {
                result.elsewhere = true;
            }

            @Override
            public void onFailed() {
                result.failed = true;
            }

            @Override
            public void onFinish() {
                result.done = true;
            }
        });
        // Idles the main looper every 5 ms for up to 10 s of real time, so callbacks delivered on
        // the main thread can run; if no answer comes, the test fails with "no answer".
        long deadline = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer", result.done);
        return result;
    }

    /**
     * A holder for the callbacks' results; data stays null unless onSuccess was called.
     */
    static class Result {
        JSONObject data;
        boolean elsewhere;
        boolean failed;
        boolean done;
    }

    @Test
    public void aLaterLogInMakesTheEarlierTokenLoggedInElsewhere() throws Exception {
        // The same account logs in twice, and each login returns its own token.
        String first = run(ApiClient.getInstance().login(app, "13800000001", "abc123456")).data.getString("token");
        String second = run(ApiClient.getInstance().login(app, "13800000001", "abc123456")).data.getString("token");

        // The earlier token is now answered as logged in elsewhere, and onSuccess is never called
        // for it.
        Result old = run(ApiClient.getInstance().getUserInfo(app, first));
        assertTrue(old.elsewhere);
        assertNull(old.data);
        // The newer token still works and returns the seeded user's uid.
        assertEquals("100001", run(ApiClient.getInstance().getUserInfo(app, second)).data.getString("uid"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        // A wrong password is expected to reach onFailed, with JsonSubscriber showing the server's
        // msg as a toast.
        Result r = run(ApiClient.getInstance().login(app, "13800000001", "wrong-password"));
        assertTrue(r.failed);
        assertNull(r.data);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataHandsOnTheDataAndARefusalAsApiException() {
        // With code 200, data returns the data field as JSON text.
        assertEquals("{\"count\":3}", ApiClient.data("{\"code\":200,\"msg\":\"\",\"data\":{\"count\":3}}"));
        try {
            // Any other code throws an ApiException that carries the answer's code and msg.
            ApiClient.data("{\"code\":400,\"msg\":\"验证码错误\",\"data\":null}");
            fail();
        } catch (ApiException e) {
            assertEquals(400, e.getCode());
            assertEquals("验证码错误", e.getMessage());
        }
    }
}
