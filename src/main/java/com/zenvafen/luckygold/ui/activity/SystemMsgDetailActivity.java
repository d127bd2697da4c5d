/*
 * Shows one system message. initData calls loadDetail, which reads the "messageId" extra (put
 * there by SystemMsgActivity) and requests that message. On success, the date and content views
 * are filled from the first element of the "message" array. The request subscription is kept so
 * onDestroy can unsubscribe it.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.SystemMessage;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;

import rx.Subscription;

public class SystemMsgDetailActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tvDate)
    TextView mTvDate;
    @Bind(R.id.tvContent)
    TextView mTvContent;
    /**
     * Set by loadDetail; null until then, hence the null check in onDestroy.
     */
    private Subscription subscription;


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_system_detail);
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    private void loadDetail() {
        // If the extra is absent, null is passed to the request as it is.
        String messageId = getIntent().getStringExtra("messageId");
        subscription=ApiClient.getInstance().getSystemMessageDetail(this,messageId).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray message = data.getJSONArray("message");
                // A missing or empty array leaves both views unchanged; only the first element is
                // shown.
                if(message!=null&&message.size()>0){
                    SystemMessage systemMessage = (SystemMessage) JsonUtils.parseArray(message.toJSONString(), SystemMessage.class).get(0);
                    mTvDate.setText(systemMessage.getCreate_at());
                    mTvContent.setText(systemMessage.getContent());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(subscription!=null){
            subscription.unsubscribe();
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("系统消息");
        // The back icon closes the screen.
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },R.mipmap.icon_back);
    }
}
