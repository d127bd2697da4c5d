/*
 * Covers the game city screen and the played-games history against the server's game data.
 * openGameCity logs in, scrolls the main screen to the game city entry and opens it. Tests then
 * wait on adapter contents and visible texts while AppRunner runs the looper. The expected counts
 * come from the server: 22 grid games, 20 games on a row's first page and one more on its second.
 * A refresh is fired through the SwipeRefreshLayout's private listener before any answer has
 * arrived.
 */
package com.zenvafen.luckygold2;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.luckygold2.a.GameAdapter;
import com.zenvafen.luckygold2.ui.home.GameCityActivity;
import com.zenvafen.luckygold2.ui.home.GameDetailsActivity;
import com.zenvafen.luckygold2.ui.home.GameHistoryActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The game city (banners, grid, two paged rows) and the played history. */
public class GameCityTest extends Luckygold2Test {

    private GameCityActivity openGameCity() throws Exception {
        MainActivity main = logInToMain();
        // The entry is scrolled into view before the click, so it lies inside the window when
        // tapped.
        scrollTo(main, R.id.layoutGameCity);
        click(main, R.id.layoutGameCity);
        assertTrue(runner.runUntilScreen(GameCityActivity.class, 10000));
        return (GameCityActivity) runner.current;
    }

    @Test
    public void gameCityShowsTheServersGamesAndPagesARow() throws Exception {
        GameCityActivity city = openGameCity();
        RecyclerView grid = city.findViewById(R.id.recyclerViewRecommend);
        RecyclerView first = city.findViewById(R.id.recyclerViewApp);
        RecyclerView second = city.findViewById(R.id.recyclerViewWeb);
        // The second row filling is the wait's signal that the loading has arrived.
        assertTrue(runner.runUntil(() -> second.getAdapter() != null && second.getAdapter().getItemCount() > 0, 20000));
        // game/index: both banners and every game in the grid; game/list page 1 of each type in the rows
        ViewPager banner = city.findViewById(R.id.loopViewPager);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(22, ((GameAdapter) grid.getAdapter()).getData().size());
        GameAdapter firstRow = (GameAdapter) first.getAdapter();
        assertEquals(20, firstRow.getData().size());
        assertEquals("斗地主", ((GameAdapter) second.getAdapter()).getData().get(0).getGame_name());
        // one scrolling page: the grid at its full height, all its games laid out
        assertTrue(runner.runUntil(() -> grid.getChildCount() == 22, 5000));

        // the first row scrolled to its end asks for its second page
        first.scrollToPosition(firstRow.getItemCount() - 1);
        assertTrue(runner.runUntil(() -> firstRow.getData().size() == 21, 10000));
        assertEquals("拼图", firstRow.getData().get(20).getGame_name());

        // a banner tap reports its ad
        int clicks = StandInServer.luckygold2().adClicks("10001", "1") + StandInServer.luckygold2().adClicks("10001", "2");
        // The pager also keeps pages that are off screen as children, so the page inside the
        // window is found first.
        AppRunner.reachable(shownChild(banner)).performClick();
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().adClicks("10001", "1")
                + StandInServer.luckygold2().adClicks("10001", "2") == clicks + 1, 10000));

        // a grid tap opens that game's details
        tapText("消消乐");
        assertTrue(runner.runUntilScreen(GameDetailsActivity.class, 10000));
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(Arrays.asList("消消乐", "30MB")), 20000));
    }

    @Test
    public void historyListsTheAccountsGames() throws Exception {
        GameCityActivity city = openGameCity();
        click(city, R.id.tvHistory);
        assertTrue(runner.runUntilScreen(GameHistoryActivity.class, 10000));
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(Arrays.asList("我玩过的", "斗地主", "2")), 20000));
        tapText("斗地主");
        assertTrue(runner.runUntilScreen(GameDetailsActivity.class, 10000));
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(Arrays.asList("斗地主", "25MB")), 20000));
    }

    @Test
    public void refreshBeforeTheFirstAnswerReloadsAll() throws Exception {
        // Launched directly, with no login and no main screen, so the refresh below runs before
        // any answer has come in.
        GameCityActivity city = runner.launch(GameCityActivity.class, new Intent(AppRunner.app(), GameCityActivity.class));
        View list = city.findViewById(R.id.loopViewPager);
        // Climbs from the banner to the SwipeRefreshLayout that encloses the page.
        while (!(list instanceof SwipeRefreshLayout)) {
            list = (View) list.getParent();
        }
        // what a pull calls, before any answer is in (as after a first load that failed)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        RecyclerView second = city.findViewById(R.id.recyclerViewWeb);
        assertTrue(runner.runUntil(() -> second.getAdapter() != null && second.getAdapter().getItemCount() > 0, 20000));
        // After the refresh, the texts of both the grid and the second row must be visible.
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("消消乐", "斗地主")));
    }

    /** The page of the pager that shows in the window. */
    private static View shownChild(ViewGroup pager) {
        // Takes the first child with a visible rectangle of non-zero width, which is the page
        // shown in the window.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Rect shown = new Rect();
            if (pager.getChildAt(i).getGlobalVisibleRect(shown) && shown.width() > 0) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows");
    }
}
