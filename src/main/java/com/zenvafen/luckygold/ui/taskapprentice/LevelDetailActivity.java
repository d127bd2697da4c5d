/*
 * Lists the invite levels as cards built from three parallel string arrays. Each card is styled by
 * the user level and per-card states in the TaskApprenticeInfo from the "item" extra. Tapping a
 * card whose state is 0 either reports that the level is too low or, after a prompt, calls
 * activateLevel. activateLevel waits one second with the spinner on, sends the activation request,
 * and on success sets that card's state to 1 and redraws. The swipe-refresh layout serves only as
 * a busy indicator. The head bar's right icon opens the invite rules with two headings enlarged.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.LevelBean;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.ui.dialog.SimpleAlertDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 邀请详情
 */
public class LevelDetailActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    private LevelAdapter adapter;
    CompositeSubscription subscriptions;
    /**
     * Holds the user level and the card list. card is indexed like the level rows, so index i
     * holds the state for level i+1; it is changed in place after an activation.
     */
    private TaskApprenticeInfo info;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_level_detail);
    }

    @Override
    protected void initData() {
        // The three arrays are read in parallel by index; the loop runs over names, so msgs and
        // rewards must be at least as long as names.
        String[] names = getResources().getStringArray(R.array.level_name);
        String[] msgs = getResources().getStringArray(R.array.level_msg);
        String[] rewards = getResources().getStringArray(R.array.level_reward);
        info = getIntent().getParcelableExtra("item");
        subscriptions = new CompositeSubscription();

        final List<LevelBean> levels = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            LevelBean level = new LevelBean();
            // Levels are numbered from 1, so row position 0 is level 1.
            level.setLevel(i + 1);
            level.setName(names[i]);
            level.setMessage(msgs[i]);
            level.setReward(rewards[i]);
            levels.add(level);
        }

        mSrl.setColorSchemeColors(getResources().getColor(R.color.red));
        // Pulling reloads nothing and only stops the spinner; activateLevel drives the spinner
        // while a request runs.
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSrl.setRefreshing(false);
            }
        });

        adapter = new LevelAdapter(R.layout.activity_task_apprentice_item, levels);
        LinearLayoutManager manger = new LinearLayoutManager(this);
        mRv.setLayoutManager(manger);
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter2 baseAdapter, View view, final int position) {
                final List<Integer> card = info.getCard();
                final LevelBean levelBean = levels.get(position);
                int userLevel = info.getUser_level();
                // Only a card in state 0 reacts to a tap. For example, with user level 3, tapping
                // position 3 (level 4) gives 3 + 1 > 3 and shows the too-low toast, while tapping
                // position 2 opens the prompt.
                if (card.get(position) == 0) {
                    if (position + 1 > userLevel) {
                        toast("等级还不够");
                    } else {
                        final PromptDialog dialog = new PromptDialog(LevelDetailActivity.this);
                        dialog.setMessage("是否兑换" + levelBean.getReward() + "?");
                        dialog.setButtons("是", "否", new PromptDialog.PromptDialogListener() {
                            @Override
                            public void onClick(Dialog dialogs, int index) {
                                // Only button index 1 activates; the prompt is dismissed for any
                                // button.
                                if (index == 1) {
                                    activateLevel(position, levelBean.getReward());
                                }
                                dialogs.dismiss();
                            }
                        });
                    }
                }
            }
        });
        // The first call attaches the adapter, because mRv has none yet.
        refreshAdapter();
    }

    /**
     * level is the zero-based row position, not the one-based LevelBean level. For example,
     * position 2 sends "2" to activateCard and on success writes 1 into card index 2.
     */
    private void activateLevel(final int level, final String levelName) {
        // timer emits once after one second on the main thread. doOnSubscribe turns the spinner on
        // at subscription, so the request starts a second after the spinner appears.
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mSrl.setRefreshing(true);
                    }
                })
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {

                        // flatMap replaces the timer tick with the activation request, whose
                        // result goes to the JsonSubscriber.
                        return ApiClient.getInstance()
                                .activateCard(LevelDetailActivity.this, level + "");
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mSrl.setRefreshing(false);
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        final PromptDialog dialog = new PromptDialog(LevelDetailActivity.this);
                        dialog.setMessage("恭喜," + levelName + "激活成功");
                        dialog.setButton("知道了", new PromptDialog.PromptDialogListener() {
                            @Override
                            public void onClick(Dialog dialog, int index) {
                                dialog.dismiss();
                            }
                        });

                        // Marks the card active locally, so the row redraws in its activated style
                        // without fetching the data again.
                        info.getCard().set(level, 1);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    public void refreshAdapter() {
        if (mRv.getAdapter() == null) {
            mRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("邀请多多，奖励多多");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);

        headbar.initRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rule = getString(R.string.invite_redbag_rule);
                SpannableStringBuilder content = new SpannableStringBuilder(rule.toString().trim());
                int startIndex = 0;
                // The first 5 characters of the trimmed rule text, and the 5 characters starting
                // at the heading "功能说明", are set to 16dp; the true flag makes the size
                // device-independent.
                int endIndex = 5;
                content.setSpan(new AbsoluteSizeSpan(16,true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int startIndex2 = rule.indexOf("功能说明");
                int endIndex2 = startIndex2+5;
                content.setSpan(new AbsoluteSizeSpan(16,true), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SimpleAlertDialog dialog = new SimpleAlertDialog(LevelDetailActivity.this);
                dialog.setSpannedMessage(content);
                dialog.show();
            }
        }, R.mipmap.icon_mark2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    /**
     * Binds one LevelBean per row and restyles only the rows whose level the user has reached.
     */
    class LevelAdapter extends BaseRecyclerAdapter2<LevelBean> {

        public LevelAdapter(int layoutResId, List<LevelBean> levels) {
            super(layoutResId, levels);
        }

        @Override
        protected void convert(BaseViewHolder helper, int position) {
            LevelBean levelBean = getItem(position);
            RelativeLayout layout = helper.getView(R.id.layout);
            // Every row gets its name, message and reward text, plus a ChildClickListener on
            // layout so taps reach the activity's onItemChildClick.
            helper.setText(R.id.tv_result, levelBean.getName())
                    .setOnClickListener(R.id.layout, new ChildClickListener())
                    .setText(R.id.tv_msg, levelBean.getMessage())
                    .setText(R.id.tv_award, levelBean.getReward());


            // Only positions below the user level are restyled here. For example, user level 3
            // restyles positions 0, 1 and 2.
            if (info.getUser_level() > position) {
                if (info.getCard().get(position) == 0) { //未激活
                    // Position 9, the tenth level, uses a taller 65dp card with its own image and
                    // blank award text; other rows use 45dp and card drawables.
                    if (position == 9) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.height = DensityUtils.dp2px(LevelDetailActivity.this, 65);
                        layout.setLayoutParams(params);
                        layout.setBackgroundResource(R.mipmap.icon_super_vip_on);
                        helper.setVisibility(R.id.iv_code, View.INVISIBLE);
                        helper.setText(R.id.tv_award, "");
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.height = DensityUtils.dp2px(LevelDetailActivity.this, 45);
                        layout.setLayoutParams(params);
                        layout.setBackgroundResource(R.drawable.item_apprentice_card_on);
                        helper.setVisibility(R.id.iv_code, View.INVISIBLE);
                    }
                } else if (info.getCard().get(position) == 1) {
                    if (position == 9) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.height = DensityUtils.dp2px(LevelDetailActivity.this, 65);
                        layout.setLayoutParams(params);
                        layout.setBackgroundResource(R.mipmap.icon_super_vip_off);
                        helper.setVisibility(R.id.iv_code, View.VISIBLE);
                        helper.setText(R.id.tv_award, "");
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.height = DensityUtils.dp2px(LevelDetailActivity.this, 45);
                        layout.setLayoutParams(params);
                        layout.setBackgroundResource(R.drawable.item_apprentice_card_off);
                        helper.setVisibility(R.id.iv_code, View.VISIBLE);
                    }
                } else {
                    if (position == 9) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.height = DensityUtils.dp2px(LevelDetailActivity.this, 65);
                        layout.setLayoutParams(params);
                        layout.setBackgroundResource(R.mipmap.icon_super_vip_on);
                        helper.setVisibility(R.id.iv_code, View.INVISIBLE);
                        helper.setText(R.id.tv_award, "");
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.height = DensityUtils.dp2px(LevelDetailActivity.this, 45);
                        layout.setLayoutParams(params);
                        layout.setBackgroundResource(R.drawable.item_apprentice_card_on);
                        helper.setVisibility(R.id.iv_code, View.INVISIBLE);
                        helper.setText(R.id.tv_award, levelBean.getReward() + "(激活)");
                    }
                }
            }
        }
    }
}
