/*
 * Opens 应用体验 with a new account or the default one and checks its lists against the server's
 * missions. It checks which rows appear under each tab (游戏应用, 普通应用) and each state (可参与, 进行中), and
 * that the offer-wall rows follow the missions only in 普通应用 / 可参与. It also checks that the
 * floating ad loads and opens its page in the web screen.
 */
package com.zenvafen.luckygold2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold2.a.AppExperienceAdapter;
import com.zenvafen.luckygold2.bean.AppExperienceBean;
import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.home.apptask.AppDetailsActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 应用体验 lists the stand-in server's missions by tab and state; the floating ad opens.
 * The offer walls are rows only of 普通应用 / 可参与, after its missions.
 */
public class AppExperienceTest extends AppExperienceTestBase {

    @Test
    public void listsShowTheMissionsByTabAndStateThenTheWalls() throws Exception {
        openAppExperience(newAccount());
        // 游戏应用 / 可参与: the missions put at position 4, none joined, with the state names the list sends; no wall
        assertTrue(runner.runUntil(() -> onScreen("试玩 消消乐") != null && onScreen("冲榜 跑酷") != null
                && onScreen("+2,500金币 未参与") != null, 20000));
        // No wall rows appear in 游戏应用, in either state.
        assertNull(onScreen("点乐"));
        tapOnScreen("进行中");
        assertTrue(runner.runUntil(() -> onScreen("试玩 消消乐") == null, 5000));
        assertNull(onScreen("点乐"));
        // 普通应用 / 可参与: the missions put at position 1, then the six walls with name, description and logo
        tapOnScreen("普通应用");
        assertTrue(runner.runUntil(() -> onScreen("+2,000金币 未参与") != null && onScreen("点乐") != null, 20000));
        View row = row(onScreen("点乐"));
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the screen, so rows scrolled out of view count too:
        // type 0 rows are missions named by their title, and the others are walls named by their
        // wall bean.
        for (AppExperienceBean item : ((AppExperienceAdapter) ((RecyclerView) row.getParent()).getAdapter()).getData()) {
            names.add(item.getItemType() == 0 ? item.getTitle() : item.getIntegralWallBean().getName());
        }
        assertEquals(Arrays.asList("体验 记账本", "体验 天气通", "点乐", "有米", "大头鸟", "点财", "中亿", "闲玩"), names);
        assertEquals("赚钱娱乐 轻松兼得", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        // The wall row's logo has been loaded into its image view.
        assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
        tapOnScreen("进行中");
        assertTrue(runner.runUntil(() -> onScreen("点乐") == null, 5000));
        // a mission row still opens its details
        tapOnScreen("可参与");
        tapOnScreen("体验 记账本");
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 10000));
        // The mission's id reaches the details screen as the appId string extra.
        assertEquals("1", runner.current.getIntent().getStringExtra("appId"));
    }

    @Test
    public void theFloatingAdOpensItsPage() throws Exception {
        AppExperienceActivity screen = openAppExperience(PHONE);
        // the ad of host 2 (adapi/adMaterialApi/getAdMaterial) floats over the lists
        assertTrue(runner.runUntil(() -> screen.findViewById(R.id.ivAds).isShown(), 20000));
        click(screen, R.id.ivAds);
        assertTrue(runner.runUntilScreen(WebLinkActivity.class, 10000));
        assertTrue(runner.current.getIntent().getStringExtra("url").endsWith("/lg2/page/ad"));
    }

}
