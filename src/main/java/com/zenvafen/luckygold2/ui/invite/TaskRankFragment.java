/*
 * Shows a ranking list for an invite task. On start it asks InviteRankPresenter for rank data
 * using the id from the arguments, and showRankList binds the returned list to a RecyclerView
 * through RankingAdapter. Each row shows rank, avatar, nickname and two formatted amounts, and the
 * top three ranks get an icon background.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteRankBean;
import com.zenvafen.luckygold2.databinding.FragmentTaskRankBinding;
import com.zenvafen.luckygold2.presenter.InviteRankPresenter;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.NumberFormatUtils;

import java.util.List;

public class TaskRankFragment extends BaseMvpFragment {
    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }


    protected InviteRankPresenter newPresenter() {
        return new InviteRankPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_rank;
    }

    @Override
    protected void initViews() {
        // Arguments must hold the "id" string; it goes to the presenter alongside a fixed key.
        String id = getArguments().getString("id");
        ((InviteRankPresenter) getPresenter()).loadInviteRank("mission201807", id);
    }

    class RankingAdapter extends BaseQuickAdapter<InviteRankBean.RankingListBean, BaseViewHolder> {

        public RankingAdapter(@Nullable List<InviteRankBean.RankingListBean> data) {
            super(R.layout.item_invite_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteRankBean.RankingListBean item) {
            // Ranks 1, 2 and 3 each get their own icon background. Any other rank sets resource 0
            // to clear it, because row views are recycled and a row that last held rank 1 would
            // otherwise keep its icon. For rank 7 the background is cleared and the text reads
            // "7".
            if (1 == item.getRanking()) {
                helper.setBackgroundRes(R.id.tvRank, R.mipmap.invite_icon_first);
            } else if (2 == item.getRanking()) {
                helper.setBackgroundRes(R.id.tvRank, R.mipmap.invite_icon_second);
            } else if (3 == item.getRanking()) {
                helper.setBackgroundRes(R.id.tvRank, R.mipmap.invite_icon_third);
            } else {
                helper.setBackgroundRes(R.id.tvRank, 0);
            }
            helper.setText3(R.id.tvRank, item.getRanking() + "")
                    .loadImage(R.id.ivAvatar, item.getAvatar())
                    .setText3(R.id.tvName, item.getNickname());
            helper.setText3(R.id.tvIncome, NumberFormatUtils.formatCount(item.getMission_award()))
                    .setText3(R.id.tvNumber, NumberFormatUtils.formatCount(item.getPredict_award()));
        }
    }

    public void showRankList(InviteRankBean bean) {
        List<InviteRankBean.RankingListBean> list = bean.getRanking_list();
        // An empty list binds nothing: the RecyclerView gets neither a layout manager nor an
        // adapter from this call.
        if (list.size() != 0) {
            ((FragmentTaskRankBinding) binding).rvInvite.setLayoutManager(new LinearLayoutManager(getContext()));
            RankingAdapter myAdapter = new RankingAdapter(list);
            ((FragmentTaskRankBinding) binding).rvInvite.setAdapter(myAdapter);
        }
    }
}
