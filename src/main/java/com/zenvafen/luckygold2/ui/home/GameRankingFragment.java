/*
 * Shows a game's ranking from the GameDetailsBean passed in the fragment arguments under the key
 * "bean". initViews puts up to the first three entries into a header view and gives the ranking
 * list to RankingAdapter, which binds one row per entry below that header. No presenter is used;
 * all data comes from the arguments.
 */
package com.zenvafen.luckygold2.ui.home;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.GameDetailsBean;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.databinding.ItemGameRankingHeadBinding;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class GameRankingFragment extends BaseMvpFragment<IncludeListBinding, Presenter> {


    /**
     * Created only when the "bean" argument is present; otherwise it stays null and the list gets
     * no adapter.
     */
    RankingAdapter rankingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null here; a missing "bean" leaves the screen without adapter
        // or header.
        GameDetailsBean bean = getArguments().getParcelable("bean");
        if (bean != null) {
            rankingAdapter = new RankingAdapter(new ArrayList<>());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The header must be added before getHeaderBinding() so there is a binding to fill.
            rankingAdapter.addHeaderView(R.layout.item_game_ranking_head, binding.recyclerView);
            ItemGameRankingHeadBinding headBinding = (ItemGameRankingHeadBinding) rankingAdapter.getHeaderBinding();
            // Each top slot is filled only if the list reaches that index, so with two entries the
            // third slot keeps its layout defaults.
            if (bean.getRanking().size() > 0) {
                GameDetailsBean.RankingBean rankingBean0 = bean.getRanking().get(0);
                GlideImageLoader.getInstance().load(headBinding.avatarOne, rankingBean0.getAvatar());
                headBinding.nicknameOne.setText(rankingBean0.getNickname());
                headBinding.levelNameOne.setText(rankingBean0.getOrder_name());
                headBinding.levelOne.setText(rankingBean0.getLevel());
                // Every slot gets the same fixed label next to the reward value.
                headBinding.numberNameOne.setText("战力");
                headBinding.numberOne.setText(rankingBean0.getReward());
            }
            if (bean.getRanking().size() > 1) {
                GameDetailsBean.RankingBean rankingBean0 = bean.getRanking().get(1);
                GlideImageLoader.getInstance().load(headBinding.avatarTwo, rankingBean0.getAvatar());
                headBinding.nicknameTwo.setText(rankingBean0.getNickname());
                headBinding.levelNameTwo.setText(rankingBean0.getOrder_name());
                headBinding.levelTwo.setText(rankingBean0.getLevel());
                headBinding.numberNameTwo.setText("战力");
                headBinding.numberTwo.setText(rankingBean0.getReward());
            }
            if (bean.getRanking().size() > 2) {
                GameDetailsBean.RankingBean rankingBean0 = bean.getRanking().get(2);
                GlideImageLoader.getInstance().load(headBinding.avatarThree, rankingBean0.getAvatar());
                headBinding.nicknameThree.setText(rankingBean0.getNickname());
                headBinding.levelNameThree.setText(rankingBean0.getOrder_name());
                headBinding.levelThree.setText(rankingBean0.getLevel());
                headBinding.numberNameThree.setText("战力");
                headBinding.numberThree.setText(rankingBean0.getReward());
            }

            // With at most three entries everything is already shown in the header
            if (bean.getRanking().size() <= 3) {
                // This clears the bean's own list, so the adapter below receives an empty list and
                // only the header shows; with four or more entries the whole list, first three
                // included, goes to the adapter.
                bean.getRanking().clear();
            }
            rankingAdapter.setData(bean.getRanking(), binding.recyclerView);
        }
    }

    class RankingAdapter extends BaseQuickAdapter<GameDetailsBean.RankingBean, BaseViewHolder> {

        public RankingAdapter(@Nullable List<GameDetailsBean.RankingBean> data) {
            super(R.layout.item_game_ranking, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDetailsBean.RankingBean item) {
            // Level text joins the order name and level with a space, and the index is made a
            // String by appending "" so setText takes it as text.
            helper.loadImage(R.id.ivAvatar, item.getAvatar())
                    .setText(R.id.tvLevel, item.getOrder_name() + " " + item.getLevel())
                    .setText(R.id.tvNickname, item.getNickname())
                    .setText(R.id.tvRanking, item.getIndex() + "")
                    .setText(R.id.tvNumber, item.getReward());
        }
    }
}
