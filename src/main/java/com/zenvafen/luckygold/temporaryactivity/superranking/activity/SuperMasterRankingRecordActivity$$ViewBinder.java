/*
 * Binds the views of the ranking record screen onto the target activity's fields, wires the two
 * rank tabs to its onClick handler, and clears those fields again on unbind. bind looks up each
 * view by id in the source, casts it to the field's declared type and assigns it. unbind nulls the
 * same fourteen fields, so the activity holds no views after teardown. The activity's methods read
 * these fields, so binding has to happen before any of them run.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

/**
 * Generic over T so subclasses of the activity can reuse the same binding. Every field set here
 * has package access on the activity, which is why this class sits in the same package.
 */
public class SuperMasterRankingRecordActivity$$ViewBinder<T extends SuperMasterRankingRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field description when the id is absent
        // from the layout, so a missing view shows up at bind time rather than as a later null.
        target.headbar = finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headbar'"), R.id.headbar, "field 'headbar'");
        target.TvRankingNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvRankingNumber, "field 'TvRankingNumber'"), R.id.tvRankingNumber, "field 'TvRankingNumber'");
        // The tab view is fetched once and used for both the field assignment and the click
        // listener, which is why the description names the field and the method together.
        View view = (View) finder.findRequiredView(source, R.id.llActiveRank, "field 'LlActiveRank' and method 'onClick'");
        target.LlActiveRank = finder.castView(view, R.id.llActiveRank, "field 'LlActiveRank'");
        // The debouncing listener drops a repeat click that arrives before the first is handled.
        // It then forwards to the activity's onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern for the lucky tab, so both tabs route to the one onClick method and are
        // told apart only by id.
        view = (View) finder.findRequiredView(source, R.id.llLuckyRank, "field 'LlLuckyRank' and method 'onClick'");
        target.LlLuckyRank = finder.castView(view, R.id.llLuckyRank, "field 'LlLuckyRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views get no listeners and are only cast to their field types; a layout
        // entry of the wrong widget type fails in castView.
        target.llRankingPhase = finder.castView((View) finder.findRequiredView(source, R.id.llRankingPhase, "field 'llRankingPhase'"), R.id.llRankingPhase, "field 'llRankingPhase'");
        target.llRankingDetail = finder.castView((View) finder.findRequiredView(source, R.id.llRankingDetail, "field 'llRankingDetail'"), R.id.llRankingDetail, "field 'llRankingDetail'");
        target.llRankingPhraseEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llRankingPhraseEmpty, "field 'llRankingPhraseEmpty'"), R.id.llRankingPhraseEmpty, "field 'llRankingPhraseEmpty'");
        target.rlUserRank = finder.castView((View) finder.findRequiredView(source, R.id.rlUserRank, "field 'rlUserRank'"), R.id.rlUserRank, "field 'rlUserRank'");
        target.rlUserLuckyRank = finder.castView((View) finder.findRequiredView(source, R.id.rlUserLuckyRank, "field 'rlUserLuckyRank'"), R.id.rlUserLuckyRank, "field 'rlUserLuckyRank'");
        target.ivUserRankEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ivUserRankEmpty, "field 'ivUserRankEmpty'"), R.id.ivUserRankEmpty, "field 'ivUserRankEmpty'");
        target.ivUserLuckyRankEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ivUserLuckyRankEmpty, "field 'ivUserLuckyRankEmpty'"), R.id.ivUserLuckyRankEmpty, "field 'ivUserLuckyRankEmpty'");
        target.RvUserRank = finder.castView((View) finder.findRequiredView(source, R.id.rvUserRank, "field 'RvUserRank'"), R.id.rvUserRank, "field 'RvUserRank'");
        target.RvUserLuckyRank = finder.castView((View) finder.findRequiredView(source, R.id.rvUserLuckyRank, "field 'RvUserLuckyRank'"), R.id.rvUserLuckyRank, "field 'RvUserLuckyRank'");
        target.RvRankPhase = finder.castView((View) finder.findRequiredView(source, R.id.rvRankPhase, "field 'RvRankPhase'"), R.id.rvRankPhase, "field 'RvRankPhase'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the views; the listeners
        // set in bind are left on the views themselves.
        target.headbar = null;
        target.TvRankingNumber = null;
        target.LlActiveRank = null;
        target.LlLuckyRank = null;
        target.llRankingPhase = null;
        target.llRankingDetail = null;
        target.llRankingPhraseEmpty = null;
        target.rlUserRank = null;
        target.rlUserLuckyRank = null;
        target.ivUserRankEmpty = null;
        target.ivUserLuckyRankEmpty = null;
        target.RvUserRank = null;
        target.RvUserLuckyRank = null;
        target.RvRankPhase = null;
    }
}
