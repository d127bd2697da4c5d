package com.zenvafen.luckygold2;

import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 11, job 1: 应用体验 lists the stand-in server's missions by tab and state; the floating ad opens. */
public class AppExperienceTest extends AppExperienceTestBase {

    @Test
    public void listsShowTheMissionsByTabAndState() throws Exception {
        AppExperienceActivity screen = openAppExperience(newAccount());
        // 游戏应用 / 可参与: the missions put at position 4, none joined, with the state names the list sends
        assertTrue(runDrawn(() -> onScreen("试玩 消消乐") != null && onScreen("冲榜 跑酷") != null
                && onScreen("+2,500金币 未参与") != null, 20000));
        tapOnScreen("进行中");
        assertTrue(runDrawn(() -> onScreen("试玩 消消乐") == null, 5000));
        // 普通应用 / 可参与: the missions put at position 1
        tapOnScreen("普通应用");
        assertTrue(runDrawn(() -> onScreen("体验 记账本") != null && onScreen("+2,000金币 未参与") != null, 20000));
        assertNull(onScreen("试玩 消消乐"));

        // the floating ad (ad host 2) opens its page
        assertTrue(runDrawn(() -> screen.findViewById(R.id.ivAds).isShown(), 20000));
        click(screen, R.id.ivAds);
        assertTrue(runner.runUntilScreen(WebLinkActivity.class, 10000));
        assertTrue(runner.current.getIntent().getStringExtra("url").endsWith("/lg2/page/ad"));
    }
}
