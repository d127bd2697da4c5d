/*
 * Builds a bare RecyclerView in an empty activity, with an adapter that writes each string into
 * simple_list_item_1, and then calls setData page by page. Based on the adapter's page counter,
 * setData either replaces or appends the items, and it advances the counter. layOut measures and
 * lays out the list, then runs the main looper. That binds the footer, which fires the load-more
 * listener counted in loads.
 */
package com.solrodex.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The paging every list screen rests on: page 1 replaces the items, a later page adds to them,
 * the footer asks for the next page, and an empty page ends loading more.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {
    @Test
    public void pagesReplaceThenAppendUntilAnEmptyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        // Held in an array so the lambda can change the count.
        final int[] loads = {0};
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        adapter.setViewType(3);
        adapter.setOnLoadMoreListener(() -> loads[0]++);

        // Page 1 replaces the empty list and moves the page counter to 2. Laying out then binds
        // the footer, which asks once for more.
        adapter.setData(Arrays.asList("a", "b"), recyclerView);
        layOut(recyclerView);
        assertEquals(2, adapter.getPage());
        assertEquals(1, loads[0]);

        // With the counter at 2, c is appended instead of replacing.
        adapter.setData(Arrays.asList("c"), recyclerView);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());

        // Setting the page back to 1 makes the next data replace everything, as a refresh does.
        adapter.setPage(1);
        adapter.setData(Arrays.asList("d"), recyclerView);
        assertEquals(Arrays.asList("d"), adapter.getData());
        layOut(recyclerView);
        // The footer, bound again under the new page, asks once more, for 2 loads in all.
        assertEquals(2, loads[0]);

        // An empty page leaves the items and turns the footer into the end of the list.
        adapter.setData(new ArrayList<String>(), recyclerView);
        layOut(recyclerView);
        assertEquals(Arrays.asList("d"), adapter.getData());
        // Still 2: the end-of-list footer does not call the listener.
        assertEquals(2, loads[0]);
    }

    private static void layOut(RecyclerView recyclerView) {
        // The raw ints 1000 and 2000 read as MeasureSpecs in UNSPECIFIED mode; layout then gives
        // the list a 1000 by 2000 box, so its rows and footer get bound.
        recyclerView.measure(1000, 2000);
        recyclerView.layout(0, 0, 1000, 2000);
        // Runs what the layout queued on the main looper before the counts are read.
        ShadowLooper.idleMainLooper();
    }
}
