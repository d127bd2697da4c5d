/*
 * Hosts two pages in one ViewFlipper: a list page and an add page. The head-bar plus icon and
 * showAddPage move forward to the add page and hide that icon; showListPage and Back move back and
 * show it again, while Back on the first child leaves the screen. The pages share the public
 * subscriptions, which onDestroy cancels before destroying both pages.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.flipstep.AlipayAdd;
import com.zenvafen.luckygold.ui.flipstep.AlipayList;
import com.zenvafen.luckygold.ui.views.HeadBar;

import rx.subscriptions.CompositeSubscription;

public class AlipayActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.vf)
    ViewFlipper mVf;
    /**
     * Public and shared with the pages; created in initData and cancelled in onDestroy.
     */
    public CompositeSubscription subscriptions;
    private AlipayList listPage;
    private AlipayAdd addPage;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_alipay);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        listPage = new AlipayList(this);
        addPage = new AlipayAdd(this);
    }

    /**
     * Reloads the list through the list page.
     */
    public void refreshList() {
        listPage.loadAlipayList();
    }

    public void showListPage() {
        // The leaving page slides out to the right while the returning one stays in place.
        mVf.setInAnimation(this, R.anim.keep);
        mVf.setOutAnimation(this, R.anim.push_right_out);
        mHeadbar.initTitle("我的支付宝");
        mHeadbar.setRightImageVisible(View.VISIBLE);
        mVf.showPrevious();
    }

    public void showAddPage() {
        mVf.setInAnimation(this, R.anim.push_left_in);
        mVf.setOutAnimation(this, R.anim.keep);
        mHeadbar.initTitle("绑定支付宝");
        mHeadbar.setRightImageVisible(View.GONE);
        mVf.showNext();
    }

    /**
     * Same page change, with whatever animations the flipper already holds.
     */
    public void showAddPageNoAnim() {
        mHeadbar.initTitle("绑定支付宝");
        mHeadbar.setRightImageVisible(View.GONE);
        mVf.showNext();
    }


    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("支付宝绑定");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPage();
            }
        }, R.mipmap.icon_plus);
    }

    @Override
    public void onBackPressed() {
        // Any child after the first means the add page is showing, so Back returns to the list
        // before leaving.
        if (mVf.getDisplayedChild() > 0) {
            showListPage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        // The pages are destroyed only when both exist.
        if (listPage != null && addPage != null) {
            listPage.destroy();
            addPage.destroy();
        }
    }
}
