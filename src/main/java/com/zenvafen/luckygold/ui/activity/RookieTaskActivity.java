/*
 * Shows a server-provided list of beginner tasks with a sign-in row always first, and lets the
 * user sign in or open a task's detail screen. Every onResume calls loadTaskList, whose response
 * sets the extra-reward line, rebuilds the rows in showTaskList and then calls refreshSignState to
 * set the sign-in row from the sign-in calendar. All requests go into one CompositeSubscription,
 * which is created in initData, or in onResume if still null, and cancelled in onDestroy. signIn
 * and refreshSignState both treat child 0 of mLlContainer as the sign-in row.
 */
package com.zenvafen.luckygold.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.SignDayBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class RookieTaskActivity extends BaseActivity{

    @Bind(R.id.ivTop)
    ImageView mIvTop;
    @Bind(R.id.tvExtraReward)
    TextView mTvExtraReward;
    @Bind(R.id.llContainer)
    LinearLayout mLlContainer;

    private CompositeSubscription subscriptions;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_rookie_task);
    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps pending responses from reaching callbacks that would write into this
        // activity's views after it is destroyed.
        subscriptions.unsubscribe();
    }

    @Override
    protected void initData() {
        adjustTopImageHeight();
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(subscriptions==null){
            subscriptions = new CompositeSubscription();
        }
        // Reloading on each resume means returning from a detail screen shows fresh task status.
        loadTaskList();
    }

    private void loadTaskList() {
        subscriptions.add(ApiClient.getInstance().getRookieTasks(this).subscribe(new LoadingSubscriber<String>(this, true) {
            @Override
            public void onNext(String t) {
                handleResponse(t);
            }
            public void handleResponse(String response) {
                JSONObject jsonResponse = JSON.parseObject(response);
                String extra = jsonResponse.getString("extra");
                // Shows "extra reward today X yuan, expires in 48 hours", with the amount from
                // StringUtils.formatMoney coloured through an HTML font tag.
                mTvExtraReward.setText(Html.fromHtml("今日额外奖励<font color=\"#fffc00\">"+ StringUtils.formatMoney(extra)+"</font>元，48小时过期！"));
                String taskStr = jsonResponse.getString("task");
                List<CpaInf> taskList = JsonUtils.parseArray(taskStr, CpaInf.class);
                // A local sign-in entry with an empty introduction is put at index 0, so it
                // becomes the first row that showTaskList, signIn and refreshSignState rely on.
                CpaInf signTask = new CpaInf();
                signTask.setTask_name("签到");
                signTask.setTask_introduction("");

                taskList.add(0,signTask);
                showTaskList(taskList);
                // Must run after showTaskList, because it writes into child 0 of mLlContainer,
                // which exists only once the rows are added.
                refreshSignState();
            }

        }));
    }

    /**
     * Rebuilds the container from scratch, removing old rows first so repeated resumes do not
     * stack duplicates. k counts the rows so that row 0 gets the sign-in icon, the hidden
     * introduction and the sign-in click.
     */
    private void showTaskList(List<CpaInf> taskList) {
        mLlContainer.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();
        int k = 0;
        for(final CpaInf task:taskList) {

            View v = inflater.inflate(R.layout.item_rookie_task,null);

            ImageView ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
            ImageView ivGift = (ImageView) v.findViewById(R.id.ivGift);
            TextView tvName = (TextView) v.findViewById(R.id.tvName);
            TextView tvInfo = (TextView) v.findViewById(R.id.tvInfo);
            TextView tvEnter = (TextView) v.findViewById(R.id.tvEnter);

            ivGift.setVisibility(View.GONE);
            if(k==0){
                ImageLoader.load(this,R.mipmap.icon_sign2,ivIcon,R.mipmap.icon_default);
            }else {
                ImageLoader.load(this,task.getTask_icon(),ivIcon,R.mipmap.icon_default);
            }
            if(task.getStatus()==1){
                ivGift.setVisibility(View.VISIBLE);
                tvEnter.setVisibility(View.GONE);
            } else {
                ivGift.setVisibility(View.GONE);
                tvEnter.setVisibility(View.VISIBLE);
            }
            // Copying k into a final local lets each listener keep its own row index instead of
            // the loop counter.
            final int position = k;
            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(position==0) {
                        signIn();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("item", task);
                        // Tasks with cpa_type 6 or 7 open TaskDetail2, and every other type opens
                        // TaskDetailActivity; each receives the task as the "item" parcelable.
                        if (task.getCpa_type() == 6 || task.getCpa_type() == 7) {
                            showActivity(TaskDetail2.class, bundle);
                        } else {
                            showActivity(TaskDetailActivity.class, bundle);
                        }
                    }
                }
            });

            if(k==0){
                tvInfo.setVisibility(View.GONE);
            }
            tvName.setText(task.getTask_name());
            tvInfo.setText(task.getTask_introduction());

            tvEnter.setBackgroundResource(R.drawable.shape_stroke_white);

            mLlContainer.addView(v);
            k++;

        }

    }

    /**
     * Sets the banner height to 79% of the screen width; for example, 1080 px wide gives (int)
     * 853.2 = 853 px. The layout params are changed in place.
     */
    private void adjustTopImageHeight() {
        float width = DensityUtils.getScreenWidth(this);
        int height = (int) (width * 0.79f);
        mIvTop.getLayoutParams().height = height;
    }

    private void signIn() {
        subscriptions.add(ApiClient.getInstance().signIn(RookieTaskActivity.this)
                .subscribe(new JsonSubscriber(RookieTaskActivity.this) {
                    @Override
                    public void onSuccess(JSONObject respObj) {
                        // On success, row 0 switches to the gift image and a "sign-in succeeded"
                        // toast appears, without reloading the list.
                        mLlContainer.getChildAt(0).findViewById(R.id.ivGift).setVisibility(View.VISIBLE);
                        mLlContainer.getChildAt(0).findViewById(R.id.tvEnter).setVisibility(View.GONE);
                        toast("签到成功");
                    }
                }));
    }


    /**
     * Reads the server date and the sign-in calendar, then sets row 0 from today's entry only.
     */
    private void refreshSignState() {
        subscriptions.add(ApiClient.getInstance().getSignInfo(this).subscribe(new JsonSubscriber(RookieTaskActivity.this){
            @Override
            public void onSuccess(JSONObject respObj) {
                String currentDateStr = respObj.getString("current_date");
                int day = 0;

                // current_date is split on "-" and its third field is taken as the day number, so
                // a value ending in "-07" gives 7. An empty value leaves day at 0.
                if (!TextUtils.isEmpty(currentDateStr)) {
                    String[] split = currentDateStr.split("-");
                    day = Integer.parseInt(split[2]);
                }

                String days = respObj.getString("days");
                List<SignDayBean> dayBeens = JsonUtils.parseArray(days, SignDayBean.class);
                // The first entry whose date equals today decides row 0: status 1 shows the gift,
                // and anything else shows the enter button. If no entry matches, row 0 keeps what
                // showTaskList set.
                for (SignDayBean daysBean : dayBeens) {
                    if (day == daysBean.getDate()) {
                        if (daysBean.getStatus() == 1) {
                            mLlContainer.getChildAt(0).findViewById(R.id.ivGift).setVisibility(View.VISIBLE);
                            mLlContainer.getChildAt(0).findViewById(R.id.tvEnter).setVisibility(View.GONE);
                        } else {
                            mLlContainer.getChildAt(0).findViewById(R.id.ivGift).setVisibility(View.GONE);
                            mLlContainer.getChildAt(0).findViewById(R.id.tvEnter).setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            }
        }));
    }
}
