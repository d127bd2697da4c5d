/*
 * Pages are numbered from 1, and the next page to fetch is kept by the view, not here; the
 * presenter reads it with getPage and advances it with setPage after a page arrives. itemCards is
 * returned as the same instance by getItemCards, so the adapter shows it directly.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.ExchangeDetailInfo;
import com.zenvafen.luckygold.mvp.view.ItemCardView;
import com.zenvafen.luckygold.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the account's item cards a page at a time; a refresh starts again from the first page.
 */
public class ItemCardPresenter {

    private final ItemCardView view;
    private final List<ExchangeDetailInfo> itemCards = new ArrayList<>();

    public ItemCardPresenter(ItemCardView view) {
        this.view = view;
    }

    public List<ExchangeDetailInfo> getItemCards() {
        return itemCards;
    }

    public void loadItemCards(BaseActivity activity, final boolean refresh) {
        // For example, if the view holds page 3, a load-more fetches page 3 and, if cards come
        // back, sets page 4. An empty page leaves it at 3, so the next try asks again. A refresh
        // fetches page 1 and, with cards, sets page 2.
        final int page = refresh ? 1 : view.getPage();
        view.showRefreshing(refresh);
        ApiClient.getInstance().getSceneCards(activity, page)
                .subscribe(new LoadingSubscriber<String>(activity, false) {
                    @Override
                    public void onNext(String data) {
                        List<ExchangeDetailInfo> cards = JSON.parseArray(data, ExchangeDetailInfo.class);
                        // The list is cleared only once the new first page has arrived, so the old
                        // cards stay on screen while the refresh runs.
                        if (refresh) {
                            itemCards.clear();
                        }
                        itemCards.addAll(cards);
                        if (cards.size() > 0) {
                            view.setPage(page + 1);
                        }
                        view.refreshEmptyState();
                    }

                    @Override
                    public void onFinish() {
                        view.showRefreshing(false);
                    }
                });
    }
}
