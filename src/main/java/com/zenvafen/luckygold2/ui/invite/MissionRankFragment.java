/*
 * Renders a mission-income leaderboard for the page type "mission201807", with the same layout
 * pattern as InviteRankFragment but backed by InviteRankPresenter2. initViews loads the ranking
 * when the "type" argument matches, and the public showRank method fills the user header and
 * ranked rows from the bean it is given. An InviteRankEvent with message 1 reloads the list.
 * Clicks open either the rule dialog or, when the network check allows it, TaskRankActivity.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteRankBean;
import com.zenvafen.luckygold2.databinding.InviteRankSecondFragmentBinding;
import com.zenvafen.luckygold2.event.InviteRankEvent;
import com.zenvafen.luckygold2.presenter.InviteRankPresenter2;
import com.zenvafen.luckygold2.ui.a.InviteRuleDialog;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoader2;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionRankFragment extends BaseMvpFragment<InviteRankSecondFragmentBinding, InviteRankPresenter2> {

    @Override
    protected InviteRankPresenter2 createPresenter() {
        return new InviteRankPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_rank_second;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Main-thread handler. Only message 1 reloads the ranking, and every other value is ignored,
     * including 0, which InviteRankFragment uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InviteRankEvent event) {
        switch (event.getMessage()) {
            case 1:
                getPresenter().loadRankList("mission201807");
                break;
        }
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvRuleButton:
                // Same dialog class as the invite page, given this page's own rule text and a
                // different short string.
                new InviteRuleDialog(getContext(), ruleText()).setRuleText("任务排行规则").show();
                break;
            case R.id.tvTaskRank:
                // TaskRankActivity opens only when checkBlocked returns false.
                if(!NetworkUtils.checkBlocked(getContext())){
                    openActivity(TaskRankActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Assigned in initViews and filled by showRank, so showRank depends on initViews having run.
     */
    MissionRankAdapter rankAdapter;

    @Override
    protected void initViews() {
        // Only "mission201807" triggers a load. Any other type still reaches the adapter, where it
        // keeps the income and predicted-award cells empty.
        String type = getArguments().getString("type");
        if ("mission201807".equals(type)) {
            getPresenter().loadRankList(type);
        }
        binding.inviteRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.inviteRecycler.setNestedScrollingEnabled(false);
        rankAdapter = new MissionRankAdapter(new ArrayList(), type);
        binding.ruleButton.setOnClickListener(this);
        // Both the rule button and the task-rank text route their clicks through onViewClicked via
        // this.
        binding.taskRankText.setOnClickListener(this);
    }

    /**
     * Fixed rule paragraphs separated by blank lines, shown in the rule dialog.
     */
    private String ruleText() {
        String ruleText = "1. 活动周期：2周结算一次 \n\n" +
                "2. 按照任务完成收益金额进行排行(不包括阅读、签到、广告、邀请等收益） \n\n" +
                "3. 奖励将在活动周期结束后的一个工作日内发放 \n\n" +
                "4. 活动期间一旦发现有作弊的行为，将取消全部奖励，情节严重者将直接封号 \n\n" +
                "5. 本次活动最终解释权归星光运营团队所有，如有疑问请加群123456789咨询客服 ";
        return ruleText;
    }

    /**
     * Fills the same header as the invite page, but the rank message goes into nameDisText, the
     * predicted award into numberText and the mission income into incomeText.
     */
    public void showRank(InviteRankBean rankBean, String pageType) {
        //加载头像和昵称
        GlideImageLoader.getInstance().load(binding.avatarImage, App.userInfo.getAvatar(),
                new ImageLoader2.ImageOptions().setError(R.mipmap.iv_default_avatar).setPlaceholder(R.mipmap.iv_default_avatar));
        binding.nameText.setText(App.userInfo.getNickname());
        //显示个人信息
        if (rankBean.getSelf_info() != null && "mission201807".equals(pageType)) {
            int ranking = rankBean.getSelf_info().getRanking();
            // A ranking of 0 shows grey "not ranked" text. Any other rank, for example 3, shows
            // "您当前排行第3位" in red.
            if (ranking == 0) {
                binding.nameDisText.setText("(您当前未进入排行)");
                binding.nameDisText.setTextColor(Color.parseColor("#666666"));
            } else {
                binding.nameDisText.setText("您当前排行第" + ranking + "位");
                binding.nameDisText.setTextColor(Color.parseColor("#FA5A4B"));
            }

            String preAward = rankBean.getSelf_info().getPredict_award();
            binding.numberText.setText("预计奖励：" + NumberFormatUtils.formatCount(preAward));
            String number = rankBean.getSelf_info().getMission_award();
            binding.incomeText.setText("收入：" + NumberFormatUtils.formatCount(number));
        }
        //ranking :Integer 排名
        // avatar: String 用户头像链接
        //nickname: String 用户昵称
        // invitation_user: String //邀请人数
        // invitation_award: String 邀请收益
        List<InviteRankBean.RankingListBean> list = rankBean.getRanking_list();
        // An empty list leaves earlier rows untouched, and a null list throws on size().
        if (list.size() != 0 && "mission201807".equals(pageType)) {
            rankAdapter.setViewType(1);
            rankAdapter.setData(list, binding.inviteRecycler);
        }
    }

    /**
     * Row binder for the mission board, using the same item layout and medal logic as
     * InviteRankAdapter but different data fields.
     */
    class MissionRankAdapter extends BaseQuickAdapter<InviteRankBean.RankingListBean, BaseViewHolder> {
        String type;

        public MissionRankAdapter(@Nullable List data, String type) {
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
                // Passing 0 clears any medal a recycled holder showed for ranks 1 to 3.
                helper.setBackgroundRes(R.id.tvRank, 0);
            }

            helper.setText3(R.id.tvRank, item.getRanking() + "")
                    .loadImage(R.id.ivAvatar, item.getAvatar())
                    .setText3(R.id.tvName, item.getNickname());

            // tvIncome receives the mission award and tvNumber the predicted award. These are the
            // same view ids the invite page fills with invite income and invite count.
            if ("mission201807".equals(type)) {
                helper.setText3(R.id.tvIncome, NumberFormatUtils.formatCount(item.getMission_award()))
                        .setText3(R.id.tvNumber, NumberFormatUtils.formatCount(item.getPredict_award()));
            }

        }
    }
}
