/*
 * Drives five entertainment screens under Robolectric against a local server and checks what each
 * one shows or opens. Before each test, logIn starts the server and points the luckygold.* system
 * properties at it. It then posts a login through the post helper and copies the returned data
 * into the application's userInfo, and only after that creates the AppRunner. The post helper
 * reads userInfo to add a token, so every later post acts as that account. Tests change server
 * state with post or get before launching a screen, so the screen's first load reflects the
 * change.
 */
package com.zenvafen.luckygold.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.ui.activity.GayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import jsbridge.BridgeWebView;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * The entertainment centre's jobs, each from its screen launched as the app launches it, logged in
 * to a seeded account of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentJobsTest {

    /**
     * One client is shared by every test; post and get close each response with
     * try-with-resources.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private String server;
    private AppRunner runner;

    @Before
    public void logIn() throws IOException {
        // The returned base address is reused both for the properties and for the expected URLs in
        // the assertions, so they match whatever address the server got.
        server = AppRunner.startServer();
        // Two properties take the bare base and three get a path or a trailing slash appended.
        // hotGamesOpenTheTappedGame expects server + "/game/...", with no doubled slash.
        System.setProperty("luckygold.gameUrl", server);
        System.setProperty("luckygold.hostUrl", server);
        System.setProperty("luckygold.gameImageUrl", server + "/");
        System.setProperty("luckygold.staticUrl", server + "/");
        System.setProperty("luckygold.juhuituiUrl", server + "/img/juhuitui.png");
        // post adds a token only when userInfo is non-null, so this login carries one only if the
        // application already holds a user. The data object is turned back into JSON text so
        // fastjson can build a PersonalInfo from it.
        JSONObject account = post("login/index", "phone", "13800000001", "password", "abc123456");
        ((BaseApplication) AppRunner.app()).userInfo = JSON.parseObject(account.toJSONString(), PersonalInfo.class);
        // Created last, once the properties and userInfo are in place.
        runner = new AppRunner();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void hotGamesOpenTheTappedGame() {
        runner.launch(HotGameActivity.class, new Intent(AppRunner.app(), HotGameActivity.class));
        assertTrue(runner.runUntilText("疯狂赛车", 10000));

        // getChildAt(1) is the second row currently laid out, not adapter position 1; the expected
        // game id 3002 belongs to that row.
        RecyclerView list = (RecyclerView) runner.current.findViewById(R.id.rv);
        AppRunner.reachable(list.getChildAt(1)).performClick();

        assertTrue(runner.runUntilScreen(GayActivity.class.getName(), 5000));
        // The tapped game must open GayActivity with a url extra built from the server base, user
        // 100001 and game id 3002.
        assertEquals(server + "/game/jump/userID/100001/gameid/3002", runner.current.getIntent().getStringExtra("url"));
    }

    @Test
    public void playedGamesAreTheGamesOpened() throws IOException {
        get("game/jump/userID/100001/gameid/3002");

        // The get above opened game 3002 through the jump path, so the played list must show it
        // and must not show 欢乐消消乐, which was never opened.
        runner.launch(PlayedActivity.class, new Intent(AppRunner.app(), PlayedActivity.class));
        assertTrue(runner.runUntilText("疯狂赛车", 10000));
        assertFalse(runner.visibleTexts().contains("欢乐消消乐"));

        AppRunner.reachable(((RecyclerView) runner.current.findViewById(R.id.rv)).getChildAt(0)).performClick();
        assertTrue(runner.runUntilScreen(GayActivity.class.getName(), 5000));
        assertTrue(runner.current.getIntent().getStringExtra("url").endsWith("/gameid/3002"));
    }

    @Test
    public void myItemCardsListTheCardsBought() throws IOException {
        // Buys card 22 paid from the balance before the screen loads; post fails the test unless
        // the reply's code is 200.
        post("Pay/getPayToken_propsCard_v2", "id", "22", "pay_type", "balance");

        runner.launch(MyItemCardActivity.class, new Intent(AppRunner.app(), MyItemCardActivity.class));

        assertTrue(runner.runUntilText("金豆月卡", 10000));
        assertFalse(runner.visibleTexts().contains("金豆周卡"));
    }

    @Test
    public void beanBillListsTheBeanRecords() throws IOException {
        // Creates the bean record this bill must list; its amount is expected with a thousands
        // separator, as 50,000个.
        post("Amusement/exchange_bean", "id", "32");

        // The current and title extras are the ones the bean bill is opened with.
        Intent intent = new Intent(AppRunner.app(), MyBillActivity2.class).putExtra("current", 1).putExtra("title", "我的金豆");
        runner.launch(MyBillActivity2.class, intent);

        assertTrue(runner.runUntilText("余额兑换", 10000));
        assertTrue(runner.visibleTexts().contains("50,000个"));
    }

    @Test
    public void webGameSubmitsTheScoreAndShowsIt() {
        Intent intent = new Intent(AppRunner.app(), WebGameActivity.class)
                .putExtra("url", server + "/page/game").putExtra("rid", "7");
        runner.launch(WebGameActivity.class, intent);

        ((BridgeWebView) runner.current.findViewById(R.id.webView)).callHandler("zclip", "{\"score\":\"88\"}", "");

        // The score reaches the page through the zclip bridge handler as a JSON string, and the
        // screen must then show it with the 分 suffix.
        assertTrue(runner.runUntilText("88分", 10000));
    }

    /**
     * Builds a form with the token first, when a user is logged in, then keyValues read as
     * alternating key and value. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key. The reply must have code 200, and its msg becomes the failure message. The data object
     * is returned, or null if the reply has none.
     */
    private JSONObject post(String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        BaseApplication app = (BaseApplication) AppRunner.app();
        if (app.userInfo != null) {
            form.add("token", app.userInfo.getToken());
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        // try-with-resources closes the response, and with it the body, after the body is read.
        try (Response response = HTTP.newCall(new Request.Builder().url(server + "/" + path).post(form.build()).build()).execute()) {
            JSONObject reply = JSON.parseObject(response.body().string());
            assertEquals(reply.getString("msg"), 200, reply.getIntValue("code"));
            return reply.getJSONObject("data");
        }
    }

    /**
     * Only the HTTP status is checked; the body is discarded.
     */
    private void get(String path) throws IOException {
        try (Response response = HTTP.newCall(new Request.Builder().url(server + "/" + path).build()).execute()) {
            assertEquals(200, response.code());
        }
    }
}
