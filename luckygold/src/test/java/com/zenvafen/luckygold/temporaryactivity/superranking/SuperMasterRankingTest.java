/*
 * One Robolectric test that logs in through the API client, puts the parsed account on the
 * application, and then walks the ranking record screen. The walk goes through the phase list, one
 * phase's active ranking, its lucky ranking, and two backs to leave. The server is started before
 * the test and stopped after it.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.temporaryactivity.superranking.activity.SuperMasterRankingRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The super-master ranking record against the stand-in server, logged in as the seeded account 100001,
 * the only master (two apprentices).
 */
@RunWith(RobolectricTestRunner.class)
public class SuperMasterRankingTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void logIn() {
        AppRunner.startServer();
        // A one-slot array lets the subscribe lambda hand the reply out, and the wait below polls
        // until the slot is filled.
        final String[] reply = new String[1];
        ApiClient.getInstance().login(AppRunner.app(), "13800000001", "abc123456").subscribe(s -> reply[0] = s);
        // The reply's data object is then parsed into PersonalInfo and set on the application, so
        // the screen sees a logged-in user without going through the log-in screen.
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        ((BaseApplication) AppRunner.app()).userInfo =
                JSON.parseObject(JSON.parseObject(reply[0]).getString("data"), PersonalInfo.class);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void phaseOpensItsActiveAndLuckyRanksAndBackReturnsToThePhases() {
        SuperMasterRankingRecordActivity record = runner.launch(SuperMasterRankingRecordActivity.class,
                new Intent(AppRunner.app(), SuperMasterRankingRecordActivity.class));
        assertTrue(runner.runUntilText("第5期", 10000));
        RecyclerView phases = (RecyclerView) record.findViewById(R.id.rvRankPhase);
        assertEquals(5, phases.getAdapter().getItemCount());
        // The first phase row is clicked; its ranking loads asynchronously, hence the wait for the
        // first rank.
        AppRunner.reachable(phases.findViewHolderForAdapterPosition(0).itemView).performClick();
        assertTrue(runner.runUntilText("第1名", 10000));
        assertTrue(runner.visibleTexts().contains("金多多"));
        assertTrue(runner.visibleTexts().contains("活跃2人"));
        assertTrue(runner.visibleTexts().contains("50.00元"));

        runner.click(R.id.llLuckyRank);
        assertTrue(runner.runUntilText("8.88元", 10000));
        // The active ranking's amount is gone, so the lucky ranking replaced the list rather than
        // adding to it.
        assertFalse(runner.visibleTexts().contains("50.00元"));

        // The first back only returns from a phase to the phase list; the second back finishes the
        // screen.
        record.onBackPressed();
        assertEquals(View.VISIBLE, record.findViewById(R.id.llRankingPhase).getVisibility());
        assertFalse(record.isFinishing());
        record.onBackPressed();
        assertTrue(record.isFinishing());
    }
}
