/*
 * Shows the past ranking phases of a master leaderboard and, for a chosen phase, its active and
 * lucky user rankings. A presenter decides what to load and which panel to show. The activity
 * creates the presenter in initData and then acts as its passive view: the presenter pulls layouts
 * through the getters and pushes data through the show, switch and set methods. Each list adapter
 * is created on its first data call and updated on later ones. A tap on the last row of a pageable
 * list asks the presenter for the next page instead of opening an item. Back presses from the
 * header arrow and from the system both go through the presenter.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.temporaryactivity.superranking.adapter.RankPhaseAdapter;
import com.zenvafen.luckygold.temporaryactivity.superranking.adapter.UserRankAdapter;
import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterRankPhaseInfo;
import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterUserRankInfo;
import com.zenvafen.luckygold.temporaryactivity.superranking.presenter.SuperMasterRankingPresenter;
import com.zenvafen.luckygold.temporaryactivity.superranking.view.SuperMasterRankingView;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.StatusBarUtils;

import java.util.List;

/**
 * 大师排行榜记录
 */

public class SuperMasterRankingRecordActivity extends BaseActivity implements SuperMasterRankingView {
    @Bind(R.id.headbar)
    HeadBar headbar;
    // 排名
    @Bind(R.id.tvRankingNumber)
    TextView TvRankingNumber;
    // 活跃榜
    @Bind(R.id.llActiveRank)
    LinearLayout LlActiveRank;
    // 幸运榜
    @Bind(R.id.llLuckyRank)
    LinearLayout LlLuckyRank;
    // 往期排行
    @Bind(R.id.llRankingPhase)
    LinearLayout llRankingPhase;
    // 排行详情
    @Bind(R.id.llRankingDetail)
    LinearLayout llRankingDetail;
    // 往期排行为空
    @Bind(R.id.llRankingPhraseEmpty)
    LinearLayout llRankingPhraseEmpty;
    // 活跃榜
    @Bind(R.id.rlUserRank)
    RelativeLayout rlUserRank;
    // 幸运榜
    @Bind(R.id.rlUserLuckyRank)
    RelativeLayout rlUserLuckyRank;
    // 活跃榜为空
    @Bind(R.id.ivUserRankEmpty)
    ImageView ivUserRankEmpty;
    // 幸运榜为空
    @Bind(R.id.ivUserLuckyRankEmpty)
    ImageView ivUserLuckyRankEmpty;
    // 用户活跃榜
    @Bind(R.id.rvUserRank)
    RecyclerView RvUserRank;
    // 用户幸运榜
    @Bind(R.id.rvUserLuckyRank)
    RecyclerView RvUserLuckyRank;
    // 往期排行榜
    @Bind(R.id.rvRankPhase)
    RecyclerView RvRankPhase;
    // 活跃用户页面适配器
    private UserRankAdapter userRankAdapter;
    // 幸运用户页面适配器
    private UserRankAdapter userLuckyRankAdapter;
    // 往期排行适配器
    private RankPhaseAdapter phaseAdapter;
    /**
     * Created in initData; every tab click, back press and list tap delegates to it, so none of
     * those paths work before initData runs.
     */
    private SuperMasterRankingPresenter presenter;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_super_master_ranking_record);
    }

    @Override
    protected void initData() {
        // The activity is handed to the presenter as its view and again to init, so any view
        // method the presenter calls from there lands on the fields bound to this screen.
        presenter = new SuperMasterRankingPresenter(this);
        presenter.init(this);
    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    protected void initHeadBar() {
        // Top padding equal to the status bar height pushes the title below the status bar, and
        // the transparent background lets the screen behind show through.
        headbar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        headbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        headbar.initTitle("排行榜记录");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes only when handleBack returns true; on false the presenter has
                // kept the back press for itself and the activity stays open.
                if (presenter.handleBack()) {
                    finish();
                }
            }
        }, R.mipmap.icon_back);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header arrow, so the system back key and the arrow behave alike.
        // super.onBackPressed is not called, so finish here is the only way this method closes the
        // screen.
        if (presenter.handleBack()) {
            finish();
        }
    }

    @OnClick({R.id.llActiveRank, R.id.llLuckyRank})
    public void onClick(View view) {
        // Both tabs reach here through the bound debouncing listeners; any other id falls through
        // the switch and does nothing.
        switch (view.getId()) {
            case R.id.llActiveRank:
                presenter.onActiveRankClick();
                break;
            case R.id.llLuckyRank:
                presenter.onLuckyRankClick();
                break;
        }
    }

    @Override
    public LinearLayout getActiveRankTab() {
        // These getters hand the raw layouts to the presenter so it can change their visibility
        // and state directly.
        return LlActiveRank;
    }

    @Override
    public LinearLayout getLuckyRankTab() {
        return LlLuckyRank;
    }

    @Override
    public LinearLayout getRankingPhaseLayout() {
        return llRankingPhase;
    }

    @Override
    public LinearLayout getRankingDetailLayout() {
        return llRankingDetail;
    }

    @Override
    public LinearLayout getRankingPhaseEmptyLayout() {
        return llRankingPhraseEmpty;
    }

    @Override
    public void showRankPhases(boolean refresh, boolean canLoadMore, List<SuperMasterRankPhaseInfo> list) {
        // On the first call the adapter is built from list and canLoadMore, and refresh is
        // ignored. Later calls replace the rows when refresh is true and append them otherwise.
        if (phaseAdapter == null) {
            phaseAdapter = new RankPhaseAdapter(this, canLoadMore, list);
            RvRankPhase.setLayoutManager(new LinearLayoutManager(this));
            RvRankPhase.setAdapter(phaseAdapter);
            phaseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder viewHolder, int position) {
                    // 最后一项为“加载更多”
                    if (phaseAdapter.canLoadMore && position == phaseAdapter.getData().size() - 1) {
                        // With canLoadMore true and ten rows, a tap on position 9 asks for the
                        // next page with argument true, while positions 0 to 8 open that phase.
                        presenter.loadRankPhases(true);
                    } else {
                        // The active list is emptied before the new phase loads so rows from the
                        // previously opened phase are not shown meanwhile. The null check covers
                        // opening a phase before any user rank has arrived. Loading is requested
                        // with false and the tapped phase, then the detail panel is shown.
                        if (userRankAdapter != null) {
                            userRankAdapter.clear();
                        }
                        presenter.loadUserRank(false, phaseAdapter.getItem(position));
                        presenter.showRankingDetail();
                    }
                }
            });
        } else {
            if (refresh) {
                phaseAdapter.setData(list, canLoadMore);
            } else {
                phaseAdapter.addData(list, canLoadMore);
            }
        }
    }

    @Override
    public void showUserRank(boolean refresh, boolean canLoadMore, List<SuperMasterUserRankInfo> data) {
        // Follows the same create, replace or append pattern as showRankPhases, but these adapter
        // methods take canLoadMore before the data.
        if (userRankAdapter == null) {
            userRankAdapter = new UserRankAdapter(this, canLoadMore, data);
            RvUserRank.setLayoutManager(new LinearLayoutManager(this));
            RvUserRank.setAdapter(userRankAdapter);
            userRankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder viewHolder, int position) {
                    // Only the last row reacts, and only while more pages exist: it requests the
                    // next page with a null phase. Taps on any other user row do nothing.
                    if (userRankAdapter.canLoadMore && position == userRankAdapter.getData().size() - 1) {
                        presenter.loadUserRank(true, null);
                    }
                }
            });
        } else {
            if (refresh) {
                userRankAdapter.setData(canLoadMore, data);
            } else {
                userRankAdapter.addData(canLoadMore, data);
            }
        }
    }

    @Override
    public void showLuckyRank(List<SuperMasterUserRankInfo> data) {
        // The lucky list never pages: its adapter is built with canLoadMore false, and later calls
        // replace its rows through updateData.
        if (userLuckyRankAdapter == null) {
            userLuckyRankAdapter = new UserRankAdapter(this, false, data);
            RvUserLuckyRank.setLayoutManager(new LinearLayoutManager(this));
            RvUserLuckyRank.setAdapter(userLuckyRankAdapter);
        } else {
            userLuckyRankAdapter.updateData(data);
        }
    }

    @Override
    public void switchToLuckyRank() {
        // The two rank panels are kept mutually exclusive; each switch hides one and shows the
        // other.
        rlUserRank.setVisibility(View.GONE);
        rlUserLuckyRank.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToActiveRank() {
        rlUserLuckyRank.setVisibility(View.GONE);
        rlUserRank.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserRankEmpty(boolean isEmpty) {
        // Exactly one of the empty image and the list is visible. For example, isEmpty true shows
        // the image and hides RvUserRank.
        ivUserRankEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        RvUserRank.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLuckyRankEmpty(boolean isEmpty) {
        ivUserLuckyRankEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        RvUserLuckyRank.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRankingNumber(String level) {
        // The level text is shown as given, with no formatting.
        TvRankingNumber.setText(level);
    }
}
