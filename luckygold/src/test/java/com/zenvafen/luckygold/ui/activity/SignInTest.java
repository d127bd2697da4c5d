/*
 * Drives SignInActivity, opened from the main screen's tvSign after a full log-in, with the server
 * started and stopped around each test. openSignIn waits until the calendar table holds more than
 * its first row, and cell and icon find a date's cell and read which resource drew its status
 * icon. call and balance turn an rx Observable from ApiClient into a string by polling. The tests
 * compare drawable resource ids through Robolectric shadows. They drive the ad dialog's countdown
 * either by real-time polling or by idling the main looper's clock, and read the balance before
 * and after to check the payout.
 */
package com.zenvafen.luckygold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import rx.Observable;
import standin.server.StandInServer;

/**
 * The daily sign-in from the home tab's 每日签到 against the stand-in server: the month's calendar, signing
 * in after the ad dialog's countdown (its timers run on the main looper's clock), and the refusals. 13800000022 has
 * not signed in today; 13800000021 signed in first today and won a prize.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Read once when the class loads; it is the date used to find today's cell.
     */
    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Logs in from the start and opens 每日签到 on the home tab; returns once the calendar is built. */
    private SignInActivity openSignIn(String phone) throws Exception {
        runner.logInFromStart(phone);
        TextView sign = runner.current.findViewById(R.id.tvSign);
        assertEquals("每日签到", sign.getText().toString());
        AppRunner.tap(sign);
        assertTrue(runner.runUntilScreen(SignInActivity.class.getName(), 5000));
        TableLayout calendar = runner.current.findViewById(R.id.tbCalendar);
        // cell never searches row 0, so more than one child means at least one week row exists;
        // the settle then lets the remaining rows and icons fill in.
        assertTrue(runner.runUntil(() -> calendar.getChildCount() > 1, 10000));
        runner.settle(200);
        return (SignInActivity) runner.current;
    }

    /** The calendar's cell showing this date. */
    private View cell(SignInActivity page, int date) {
        // Starts at row 1. A cell matches when its tvDate text equals the date, e.g. "7" for 7, so
        // padding cells with empty text never match.
        for (int row = 1; row < page.mTbCalendar.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) page.mTbCalendar.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                if (String.valueOf(date).equals(((TextView) week.getChildAt(i).findViewById(R.id.tvDate)).getText().toString())) {
                    return week.getChildAt(i);
                }
            }
        }
        // Throwing makes a missing date a test failure rather than a null passed on to icon or
        // background.
        throw new AssertionError("no cell for " + date);
    }

    private int icon(SignInActivity page, int date) {
        // getCreatedFromResId gives the resource id the drawable was created from, so icons
        // compare directly with R.mipmap ids.
        return shadowOf(((ImageView) cell(page, date).findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private String call(Observable<String> request) {
        // A one-element array lets the lambda store the reply, since a captured local must be
        // effectively final.
        final String[] reply = new String[1];
        request.subscribe(s -> reply[0] = s);
        // The reply arrives asynchronously, so this polls until the subscriber has run; returning
        // earlier would give null.
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        return reply[0];
    }

    private long balance() {
        // rmb is an integer count in hundredths: the 0.10元 sign-in reward raises it by 10.
        return JSON.parseObject(call(ApiClient.getInstance().getMoneyInfo(AppRunner.app())))
                .getJSONObject("data").getJSONObject("moneyinfo").getLongValue("rmb");
    }

    @Test
    public void calendarShowsTheMonthAndTodayOpen() throws Exception {
        SignInActivity page = openSignIn("13800000022");
        int dates = 0;
        for (int row = 1; row < page.mTbCalendar.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) page.mTbCalendar.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                // Only cells with a date are counted, because padding cells have empty text; the
                // total must equal the month's length, e.g. 31 in a 31-day month.
                dates += ((TextView) week.getChildAt(i).findViewById(R.id.tvDate)).getText().length() > 0 ? 1 : 0;
            }
        }
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), dates);
        assertEquals(R.mipmap.icon_qdno, icon(page, TODAY));
        assertEquals(R.drawable.shape_white_solid_red_stroke2, background(cell(page, TODAY).findViewById(R.id.rl_root)));
        assertEquals("签到", page.mTvSignIn.getText().toString());
        assertTrue(page.mTvSignIn.isEnabled());
        assertEquals(R.drawable.shape_cornner_red, background(page.mLlSignIn));
        assertEquals(3, page.layoutAd.getChildCount());
    }

    @Test
    public void signedInTodayShowsTheRankAndTheButtonOff() throws Exception {
        SignInActivity page = openSignIn("13800000021");
        assertEquals("今天是第1位签到", page.mTvSignIn.getText().toString());
        assertFalse(page.mTvSignIn.isEnabled());
        // today's sign-in won a prize
        assertEquals(R.mipmap.icon_qdprice, icon(page, TODAY));
    }

    @Test
    public void signingInAfterTheCountdownPaysAndStays() throws Exception {
        SignInActivity page = openSignIn("13800000022");
        long before = balance();
        AppRunner.tap(page.mTvSignIn);
        // The dialog's countdown is polled in real time: 9s must appear first and 1s within 15000
        // ms, after which the sign-in goes out.
        assertTrue(runner.runUntilText("9s", 5000));
        assertTrue(runner.runUntilText("1s", 15000));
        assertTrue(runner.runUntil(() -> "签到成功,奖励0.10元".equals(AppRunner.lastToast()), 10000));
        // the first to sign in today was 13800000021
        assertEquals("今天是第2位签到", page.mTvSignIn.getText().toString());
        assertFalse(page.mTvSignIn.isEnabled());
        assertEquals(R.drawable.shape_cornner_grey, background(page.mLlSignIn));
        assertEquals(R.mipmap.icon_qdok, icon(page, TODAY));
        // The toast's 0.10元 is 10 in rmb units, so the balance must rise by exactly 10.
        assertEquals(before + 10, balance());

        // Leaving and reopening the page shows that the rank and icon are loaded again rather than
        // kept from the first page's views.
        page.onBackPressed();
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 5000));
        AppRunner.tap(runner.current.findViewById(R.id.tvSign));
        assertTrue(runner.runUntilScreen(SignInActivity.class.getName(), 5000));
        SignInActivity again = (SignInActivity) runner.current;
        assertTrue(runner.runUntil(() -> "今天是第2位签到".equals(again.mTvSignIn.getText().toString()), 10000));
        assertFalse(again.mTvSignIn.isEnabled());
        assertEquals(R.mipmap.icon_qdok, icon(again, TODAY));
    }

    @Test
    public void cancelSignsNothingAndASecondSignInIsRefused() throws Exception {
        SignInActivity page = openSignIn("13800000022");
        long before = balance();
        AppRunner.tap(page.mTvSignIn);
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        AppRunner.press(ad.findViewById(R.id.btCancel));
        assertFalse(ad.isShowing());
        // Idling the main looper for 11 seconds runs past the countdown; if cancel had left the
        // timer running, the sign-in would fire here and change the text and the balance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        runner.settle(500);
        assertEquals("签到", page.mTvSignIn.getText().toString());
        assertEquals(before, balance());

        // signed in meanwhile on another screen: the page's own sign-in is refused and changes nothing
        call(ApiClient.getInstance().signIn(AppRunner.app()));
        // The settle lets the direct sign-in finish first; the page still reads 签到 because it was
        // not reloaded.
        runner.settle(600);
        AppRunner.tap(page.mTvSignIn);
        // Runs the whole countdown so the page's own sign-in request is sent and refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(runner.runUntil(() -> "今天已经签到过了".equals(AppRunner.lastToast()), 10000));
        assertEquals("签到", page.mTvSignIn.getText().toString());
        // Only the direct call paid, a single reward of 10.
        assertEquals(before + 10, balance());
    }
}
