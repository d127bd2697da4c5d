/*
 * Shows task rankings by period. initData only wires the back button and asks TaskRankPresenter to
 * load the periods. showPeriods then builds one TaskRankFragment per period, each given that
 * period's id, and keeps the period label above the pager in step with the selected page. An empty
 * list shows a placeholder instead of the pager.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.PeriodsListBean;
import com.zenvafen.luckygold2.databinding.ActivityTaskRankBinding;
import com.zenvafen.luckygold2.presenter.TaskRankPresenter;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.BarUtils;
import com.solrodex.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskRankActivity extends BaseActivity {

    @Override
    protected Presenter createPresenter() {
        return createTaskPresenter();
    }

    @Override
    protected void initStatusBar() {
        BarUtils.setStatusBarColor(TaskRankActivity.this, Color.parseColor("#2D134C"), 0);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_rank;
    }

    /**
     * This typed factory is what lets initData cast getPresenter to TaskRankPresenter.
     */
    protected TaskRankPresenter createTaskPresenter() {
        return new TaskRankPresenter();
    }

    @Override
    protected void initData() {
        ((ActivityTaskRankBinding) mDataBinding).ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TaskRankPresenter) getPresenter()).loadPeriods();
    }

    public void showPeriods(final List<PeriodsListBean> periods) {
        // With no periods, the label falls back to period 1 and the default layout replaces the
        // pager.
        if (periods.size()==0){
            ((ActivityTaskRankBinding) mDataBinding).tvDate.setText("第1期");
            ((ActivityTaskRankBinding) mDataBinding).viewPager.setVisibility(View.GONE);
            ((ActivityTaskRankBinding) mDataBinding).llDef.setVisibility(View.VISIBLE);
        }else {
            ((ActivityTaskRankBinding) mDataBinding).tvDate.setText("第" + periods.get(0).getPeriods() + "期");
            // The label starts at the first period, which is page 0.
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < periods.size(); i++) {
                // Each fragment receives only its period's id under "id", and its tag carries the
                // loop index so the tags differ.
                Bundle b = new Bundle();
                b.putString("id", periods.get(i).getId());
                fragments.add(getFragment("TaskRankFragment" + i, TaskRankFragment.class, b));
            }
            ((ActivityTaskRankBinding) mDataBinding).viewPager.setPageMargin(DensityUtils.dp2px(getContext(), 15));
            ((ActivityTaskRankBinding) mDataBinding).viewPager.setOffscreenPageLimit(fragments.size());
            // The offscreen limit set just above equals the number of periods, so every period's
            // fragment stays created.
            FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
            ((ActivityTaskRankBinding) mDataBinding).viewPager.setAdapter(adapter);
            ((ActivityTaskRankBinding) mDataBinding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // The page index indexes the same periods list, so page order must equal list
                // order, and the parameter is final so this listener can capture it.
                @Override
                public void onPageSelected(int position) {
                    ((ActivityTaskRankBinding) mDataBinding).tvDate.setText("第" + periods.get(position).getPeriods() + "期");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
}
