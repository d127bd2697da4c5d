/*
 * Drives the ranking screen through SuperMasterRankingView. init must run first, since it stores
 * the context every request uses; it then shows the phase list and loads its first page. Phase
 * pages and user pages are counted separately, and each counter moves only when a request
 * succeeds. loadUserRank must get a phase the first time, because later calls and loadLuckyRank
 * reuse the stored one. All requests share one CompositeSubscription, which handleBack
 * unsubscribes when the screen is about to close.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.presenter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterRankPhaseInfo;
import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterUserRankInfo;
import com.zenvafen.luckygold.temporaryactivity.superranking.view.SuperMasterRankingView;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 往期排行按页加载；选中一期后显示详情：活跃榜按页加载，幸运榜一次取全；返回时从详情回到往期列表
 */
public class SuperMasterRankingPresenter {

    /** 榜单类型：1 活跃榜，2 幸运榜 */
    private static final int TYPE_ACTIVE = 1;
    private static final int TYPE_LUCKY = 2;

    private final SuperMasterRankingView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Context context;
    private int phasePage;
    private int userPage;
    /**
     * The phase whose details are shown; set by loadUserRank and read by both rank requests.
     */
    private SuperMasterRankPhaseInfo phase;

    public SuperMasterRankingPresenter(SuperMasterRankingView view) {
        this.view = view;
    }

    public void init(Context context) {
        this.context = context;
        view.getRankingDetailLayout().setVisibility(View.GONE);
        view.getRankingPhaseLayout().setVisibility(View.VISIBLE);
        loadRankPhases(false);
    }

    /** more 为 true 时加载下一页，否则从第一页重新加载 */
    public void loadRankPhases(final boolean more) {
        // E.g. after page 2 has loaded, more asks for page 3 and a refresh asks for page 1.
        final int page = more ? phasePage + 1 : 1;
        subscriptions.add(ApiClient.getInstance().getSuperMasterPhases(context, page)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A failed request leaves phasePage unchanged, so the next attempt asks
                        // for the same page.
                        phasePage = page;
                        List<SuperMasterRankPhaseInfo> list = JsonUtils.parseArray(data.getString("list"), SuperMasterRankPhaseInfo.class);
                        // refresh is the inverse of more, and the server's more flag of 1 means
                        // another page exists, which the view gets as canLoadMore.
                        view.showRankPhases(!more, data.getIntValue("more") == 1, list);
                        if (!more) {
                            // The empty placeholder is set from the first page only; a later empty
                            // page leaves it as it was.
                            view.getRankingPhaseEmptyLayout().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                }));
    }

    /** 选中一期时 phase 为这一期，从第一页加载；more 为 true 时加载当前一期的下一页 */
    public void loadUserRank(final boolean more, SuperMasterRankPhaseInfo phase) {
        // A null phase keeps the stored one, which is how load-more calls continue the same phase.
        if (phase != null) {
            this.phase = phase;
        }
        final int page = more ? userPage + 1 : 1;
        subscriptions.add(ApiClient.getInstance().getSuperMasterRank(context, this.phase.getPhase_id(), TYPE_ACTIVE, page)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        userPage = page;
                        List<SuperMasterUserRankInfo> list = JsonUtils.parseArray(data.getString("list"), SuperMasterUserRankInfo.class);
                        view.showUserRank(!more, data.getIntValue("more") == 1, list);
                        // The account's own ranking comes with every page and is set again each
                        // time.
                        view.setRankingNumber(data.getString("ranking"));
                        if (!more) {
                            view.setUserRankEmpty(list.isEmpty());
                        }
                    }
                }));
    }

    private void loadLuckyRank() {
        // Always page 1, and the more flag is not read, so the lucky list is taken as one
        // response.
        subscriptions.add(ApiClient.getInstance().getSuperMasterRank(context, phase.getPhase_id(), TYPE_LUCKY, 1)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        List<SuperMasterUserRankInfo> list = JsonUtils.parseArray(data.getString("list"), SuperMasterUserRankInfo.class);
                        view.showLuckyRank(list);
                        view.setLuckyRankEmpty(list.isEmpty());
                    }
                }));
    }

    public void showRankingDetail() {
        view.getRankingPhaseLayout().setVisibility(View.GONE);
        view.getRankingDetailLayout().setVisibility(View.VISIBLE);
        // Opening details always starts on the active tab; the active list itself comes from a
        // separate loadUserRank call.
        onActiveRankClick();
    }

    public void onActiveRankClick() {
        view.getActiveRankTab().setSelected(true);
        view.getLuckyRankTab().setSelected(false);
        view.switchToActiveRank();
    }

    public void onLuckyRankClick() {
        view.getActiveRankTab().setSelected(false);
        view.getLuckyRankTab().setSelected(true);
        view.switchToLuckyRank();
        // The lucky list is requested again on every switch to its tab.
        loadLuckyRank();
    }

    /** 在详情时回到往期列表并返回 false；在往期列表时返回 true，界面关闭 */
    public boolean handleBack() {
        if (view.getRankingDetailLayout().getVisibility() == View.VISIBLE) {
            view.getRankingDetailLayout().setVisibility(View.GONE);
            view.getRankingPhaseLayout().setVisibility(View.VISIBLE);
            return false;
        }
        // A CompositeSubscription that has been unsubscribed also cancels anything added to it
        // later, so the presenter must not be reused after this returns true.
        subscriptions.unsubscribe();
        return true;
    }
}
