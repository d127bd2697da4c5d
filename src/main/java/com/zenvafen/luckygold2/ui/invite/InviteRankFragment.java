/*
 * Renders an invite-income leaderboard and its prize list for one page type, "invite201807".
 * initViews reads the "type" argument; when it matches, it asks InvitePresenter for both the
 * ranking and the prizes. The public showRank method takes a ranking bean and fills the user
 * header and the ranked rows. The public showRewards method takes the prize list and fills a top
 * prize card plus a three-column grid. An InviteRankEvent with message 0 reloads only the ranking,
 * and tapping the rule button opens a dialog with fixed rule text.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteRankBean;
import com.zenvafen.luckygold2.bean.InviteRewardBean;
import com.zenvafen.luckygold2.databinding.InviteRankFragmentBinding;
import com.zenvafen.luckygold2.event.InviteRankEvent;
import com.zenvafen.luckygold2.presenter.InvitePresenter;
import com.zenvafen.luckygold2.ui.a.InviteRuleDialog;
import com.zenvafen.luckygold2.views.GridSpaceItemDecoration;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoader2;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.DensityUtils;
import com.solrodex.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteRankFragment extends BaseMvpFragment<InviteRankFragmentBinding, InvitePresenter> {


    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_rank;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. Only message 0 is handled, and it reloads the ranking under the
     * fixed type but not the prizes, so the prize views keep whatever showRewards last drew. Other
     * values are ignored here; MissionRankFragment listens to the same event for message 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InviteRankEvent event) {
        switch (event.getMessage()) {
            case 0:
                getPresenter().loadRanking("invite201807");
                break;
        }
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvRuleButton:
                // The full rule text from ruleText() goes to the constructor, and a separate short
                // string goes to setRuleText before the dialog is shown.
                new InviteRuleDialog(getContext(), ruleText()).setRuleText("邀请排行规则").show();
                break;
            default:
                break;
        }
    }

    /**
     * Created in initViews and filled by showRank, so showRank must not run before initViews or
     * this field is still null.
     */
    InviteRankAdapter rankAdapter;

    @Override
    protected void initViews() {
        // The arguments must hold a "type" string. Only "invite201807" starts loading. Any other
        // value, or null, loads nothing, but it is still stored in the adapter, where it disables
        // the income and count columns.
        String type = getArguments().getString("type");
        if ("invite201807".equals(type)) {
            getPresenter().loadRanking(type);
            getPresenter().loadPrize("invite201807");
        }
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        binding.inviteRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.inviteRecycler.setNestedScrollingEnabled(false);
        rankAdapter = new InviteRankAdapter(new ArrayList(), type);
        binding.ruleButton.setOnClickListener(this);
    }

    /**
     * Fixed rule paragraphs separated by blank lines ("\n\n"). The same text is built each time
     * the dialog opens.
     */
    private String ruleText() {
        String ruleText = "1. 活动周期：2018年8月--2018年10月 \n\n" +
                "2. 按照活动时间的邀请收益进行排行(不包括任务收益） \n\n" +
                "3. 邀请排行奖励将在活动结束后由客服主动联系并发放奖励 \n\n" +
                "4. 本次收徒活动会有统计后台对收徒数据分析，一经发现收徒作弊的用户，平台绝不姑息 " +
                "取消该用户获得的全部奖励并全网通告一周以示警告，情节严重者直接封号 \n\n" +
                "5. 本次活动最终解释权归星光运营团队所有，如有疑问请加群123456789咨询客服 ";
        return ruleText;

    }

    /**
     * The avatar and nickname always come from App.userInfo, not from rankBean, with the default
     * avatar used as both placeholder and error image. Everything below is drawn only when
     * pageType is the invite type.
     */
    public void showRank(InviteRankBean rankBean, String pageType) {
        //加载头像和昵称
        GlideImageLoader.getInstance().load(binding.avatarImage, App.userInfo.getAvatar(),
                new ImageLoader2.ImageOptions().setError(R.mipmap.iv_default_avatar).setPlaceholder(R.mipmap.iv_default_avatar));
        binding.nameText.setText(App.userInfo.getNickname());
        //显示个人信息
        if (rankBean.getSelf_info() != null && "invite201807".equals(pageType)) {
            int ranking = rankBean.getSelf_info().getRanking();
            // A ranking of 0 means the user is not on the board and shows grey "not ranked" text.
            // Any other value, for example 7, renders "您当前排行第7位" in red.
            if (ranking == 0) {
                binding.numberText.setText("(您当前未进入排行)");
                binding.numberText.setTextColor(Color.parseColor("#666666"));
            } else {
                binding.numberText.setText("您当前排行第" + ranking + "位");
                binding.numberText.setTextColor(Color.parseColor("#FA5A4B"));
            }
            // Invite count and income both arrive as strings and pass through
            // NumberFormatUtils.formatCount before display.
            String inviteNumber = rankBean.getSelf_info().getInvitation_user();
            binding.nameDisText.setText("邀请人数：" + NumberFormatUtils.formatCount(inviteNumber));
            String incomeText = rankBean.getSelf_info().getInvitation_award();
            binding.incomeText.setText("收入：" + NumberFormatUtils.formatCount(incomeText));
        }
        //ranking :Integer 排名
        // avatar: String 用户头像链接
        //nickname: String 用户昵称
        // invitation_user: String //邀请人数
        // invitation_award: String 邀请收益
        List<InviteRankBean.RankingListBean> list = rankBean.getRanking_list();
        // An empty list returns without calling setData, so rows from an earlier load stay on
        // screen. The list must be non-null or size() throws.
        if (list.size() != 0 && "invite201807".equals(pageType)) {
            rankAdapter.setViewType(1);
            rankAdapter.setData(list, binding.inviteRecycler);
        }
    }

    /**
     * Binds one leaderboard row per RankingListBean into item_invite_rank. The stored type decides
     * whether the income and invite-count cells are filled.
     */
    class InviteRankAdapter extends BaseQuickAdapter<InviteRankBean.RankingListBean, BaseViewHolder> {
        String type;

        public InviteRankAdapter(@Nullable List data, String type) {
            super(R.layout.item_invite_rank, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteRankBean.RankingListBean item) {
            //ranking :Integer 排名
            // avatar: String 用户头像链接
            //nickname: String 用户昵称
            // invitation_user: String //邀请人数
            // invitation_award: String 邀请收益
            if (1 == item.getRanking()) {
                helper.setBackgroundRes(R.id.tvRank, R.mipmap.invite_icon_first);
            } else if (2 == item.getRanking()) {
                helper.setBackgroundRes(R.id.tvRank, R.mipmap.invite_icon_second);
            } else if (3 == item.getRanking()) {
                helper.setBackgroundRes(R.id.tvRank, R.mipmap.invite_icon_third);
            } else {
                helper.setBackgroundRes(R.id.tvRank, 0);
            }

            // The rank is an int and becomes text by concatenation with "". The avatar URL goes to
            // the holder's loadImage.
            helper.setText3(R.id.tvRank, item.getRanking() + "")
                    .loadImage(R.id.ivAvatar, item.getAvatar())
                    .setText3(R.id.tvName, item.getNickname());
            // For any other type these two cells are not set at all during binding.
            if ("invite201807".equals(type)) {
                helper.setText3(R.id.tvIncome, NumberFormatUtils.formatCount(item.getInvitation_award()))
                        .setText3(R.id.tvNumber, NumberFormatUtils.formatCount(item.getInvitation_user()));
            }

        }
    }


    /**
     * The first prize fills the fixed top card, and every later prize goes into a three-column
     * grid. With four prizes, index 0 goes to the card and indexes 1 to 3 form one grid row.
     */
    public void showRewards(List<InviteRewardBean> awardRules) {
        // An empty list returns before any view is touched, and a single prize returns right after
        // the card, so the grid is only set up when there are at least two.
        if (awardRules.size() == 0) {
            //没有奖品信息
            return;
        }
        binding.rank1Text.setText(awardRules.get(0).getTitle());
        binding.name1Text.setText(awardRules.get(0).getPrize_name());
        GlideImageLoader.getInstance().load(binding.pictureImage1, awardRules.get(0).getImg_url());
        if (awardRules.size() == 1) {
            return;
        }
        List<InviteRewardBean> rewardList = new ArrayList<>();
        // Starts at index 1 so the card's prize is not repeated. It copies ranking, title, prize
        // name and image URL of each later entry into fresh beans.
        for (int i = 1; i < awardRules.size(); i++) {
            InviteRewardBean rankBean = new InviteRewardBean();
            rankBean.setRanking(awardRules.get(i).getRanking());
            rankBean.setTitle(awardRules.get(i).getTitle());
            rankBean.setPrize_name(awardRules.get(i).getPrize_name());
            rankBean.setImg_url(awardRules.get(i).getImg_url());
            rewardList.add(rankBean);
        }
        // Vertical scrolling is disabled through the false flag so the grid stays within its
        // parent. The 5 dp gap is converted to pixels for GridSpaceItemDecoration.
        binding.rewardRecycler.setLayoutManager(new VerticalScrollGridLayoutManager(getContext(), 3, false));
        binding.rewardRecycler.setNestedScrollingEnabled(false);
        int spacing = DensityUtils.dp2px(getContext(), 5.0F);
        binding.rewardRecycler.addItemDecoration(new GridSpaceItemDecoration(3, spacing, false));
        InviteRewardAdapter rewardAdapter = new InviteRewardAdapter(new ArrayList<>());
        rewardAdapter.setViewType(1);
        rewardAdapter.setData(rewardList, binding.rewardRecycler);
    }


    /**
     * A GridLayoutManager that reports vertical scrolling only when its flag is true and the
     * superclass also allows it. showRewards passes false.
     */
    class VerticalScrollGridLayoutManager extends GridLayoutManager {
        private boolean verticalScrollEnabled = false;

        public VerticalScrollGridLayoutManager(Context context, int spanCount, boolean verticalScrollEnabled) {
            super(context, spanCount);
            this.verticalScrollEnabled = verticalScrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            return verticalScrollEnabled && super.canScrollVertically();
        }
    }


    /**
     * Binds one prize cell: the title goes into tvRank, the prize name into tvName, and the
     * picture URL into ivPicture.
     */
    class InviteRewardAdapter extends BaseQuickAdapter<InviteRewardBean, BaseViewHolder> {
        public InviteRewardAdapter(@Nullable List data) {
            super(R.layout.item_invite_reward_content, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteRewardBean item) {

            helper.setText3(R.id.tvRank, item.getTitle())
                    .setText3(R.id.tvName, item.getPrize_name())
                    .loadImage(R.id.ivPicture, item.getImg_url());
        }
    }

}
