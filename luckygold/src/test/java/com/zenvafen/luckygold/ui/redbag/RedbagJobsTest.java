/*
 * Opens the solitaire record, sweep record and shake screens as a logged-in account against the
 * server from AppRunner.startServer. Each test checks what its screen shows: empty lists,
 * ViewPager tab switches, and the shake prize with the remaining chances. The shake test registers
 * a Robolectric accelerometer before launching ShakeActivity and then feeds it one event.
 * clickText walks the decor view tree to press a view found only by its text.
 */
package com.zenvafen.luckygold.ui.redbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.entertainment.RedbagCleaningRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The red-packet screens, each opened as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RedbagJobsTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        AppRunner.startServer();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void solitaireRecordsShowReceivedAndSentPackets() {
        // the third account sent the seeded packet and took a share of none
        runner.logIn("13800000003");
        runner.launch(SolitaireRecordActivity.class, new Intent(AppRunner.app(), SolitaireRecordActivity.class));
        assertTrue(runner.visibleTexts().toString(), runner.runUntil(() -> runner.visibleTexts().contains("我发出的红包"), 10000));
        // llEmpty shown means the received list came back empty for this account.
        assertTrue(runner.current.findViewById(R.id.llEmpty).isShown());
        runner.click(R.id.llRedbag_send);
        // run on: the click's debouncer enables clicks again on the next loop
        assertTrue(runner.runUntil(() -> ((ViewPager) runner.current.findViewById(R.id.viewPager)).getCurrentItem() == 1, 5000));
    }

    @Test
    public void sweepRecordsShowNoneThenThePreviousResult() {
        runner.logIn("13800000001");
        runner.launch(RedbagCleaningRecordActivity.class, new Intent(AppRunner.app(), RedbagCleaningRecordActivity.class));
        assertTrue(runner.visibleTexts().toString(), runner.runUntilText("暂无扫雷记录", 10000));
        // the previous period's grid, all opened: red packets (+beans) and bombs (-beans)
        clickText(runner.current.getWindow().getDecorView(), "上一场扫雷结果");
        // Asserted with no wait, so the page switch must happen within the click itself.
        assertEquals(1, ((ViewPager) runner.current.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(runner.visibleTexts().toString(), runner.runUntil(() -> runner.visibleTexts().contains("-2000"), 10000));
    }

    @Test
    public void shakeDrawsARedPacketAndCountsTheChanceDown() {
        runner.logIn("13800000001");
        SensorManager sensors = (SensorManager) AppRunner.app().getSystemService(Context.SENSOR_SERVICE);
        // Added before launch, so the sensor is present when the screen looks up its
        // accelerometer.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        runner.launch(ShakeActivity.class, new Intent(AppRunner.app(), ShakeActivity.class));
        assertTrue(runner.visibleTexts().toString(), runner.runUntilText("还有3次机会", 10000));
        // A single event with 20 on x is enough for the screen to count a shake, as the following
        // wait requires.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{20f, 0f, 9.8f}).setTimestamp(1).build());
        // the stand-in's prize is 5 fen, shown in yuan
        assertTrue(runner.visibleTexts().toString(), runner.runUntil(() -> runner.visibleTexts().stream().anyMatch(t -> t.contains("恭喜您获得0.05元现金红包")), 10000));
        // Checked without waiting: the chance count must already read one fewer once the prize
        // text shows.
        assertTrue(runner.visibleTexts().contains("还有2次机会"));
    }

    /** Clicks the view showing the text (or the nearest clickable view around it). */
    private static boolean clickText(View view, String text) {
        // On a match it climbs to the nearest clickable ancestor, stopping at the root when the
        // parent is no View, and returns performClick's result.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return AppRunner.reachable(view).performClick();
        }
        // Searches the children depth-first in order and stops at the first match. False means no
        // view in the tree shows exactly that text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
