/*
 * Shows a list of arena games in a RecyclerView, filled by ArenaPresenter through showArenaList.
 * Taps on child views in each row reach one listener that switches on the view id. That tap can
 * enter a game after a cost prompt, open a shared rank dialog, or open an info dialog chosen by
 * the game name. selectedPosition is stored when a row is entered, so that a later enterGame call
 * uses the same row. The activity listens on EventBus from initView until onDestroy and shows a
 * disconnect alert for a RefreshEvent naming this class. A banner ad loaded in initData is added
 * to adLayot.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.listener.AlertDialogListener;
import com.zenvafen.luckygold.mvp.presenter.ArenaPresenter;
import com.zenvafen.luckygold.mvp.view.ArenaView;
import com.zenvafen.luckygold.event.BaseEvent;
import com.zenvafen.luckygold.event.RefreshEvent;
import com.zenvafen.luckygold.model.ArenaBean;
import com.zenvafen.luckygold.model.RankBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter4;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.activity.WebDouDiZhuActivity;
import com.zenvafen.luckygold.ui.dialog.ArenaDialog1;
import com.zenvafen.luckygold.ui.dialog.ArenaDialog2;
import com.zenvafen.luckygold.ui.dialog.ArenaDialog3;
import com.zenvafen.luckygold.ui.dialog.ArenaDialog4;
import com.zenvafen.luckygold.ui.dialog.SimpleAlertDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.AdUtils;
import com.galribex.manager.AdViewInstlManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArenaActivity extends BaseActivity implements ArenaView {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.adLayot)
    public LinearLayout adLayot;


    ArenaPresenter presenter;
    ArenaAdapter adapter;
    /**
     * The adapter's getItemType reads this list directly, and showArenaList refills it in place
     * rather than assigning a new list.
     */
    List<ArenaBean> arenaList;
    /**
     * Created on the first rank tap and reused after that; showRank relies on it already existing.
     */
    private ArenaDialog4 rankDialog;
    /**
     * Row index stored on a tvEnter tap and read by enterGame; it stays 0 until the first such
     * tap.
     */
    int selectedPosition;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_arena);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter only exists if initView ran, so detach is guarded.
        if (presenter != null){
            presenter.detach();
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new ArenaPresenter(this);
        arenaList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        // The adapter is built here but not attached; the first showArenaList call attaches it.
        adapter = new ArenaAdapter(arenaList);
        presenter.loadArenaList(this);


        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter2 adapter, View view, final int position) {
                // Read before the switch and kept final, so the dialog listener can still use this
                // row after the tap.
                final ArenaBean arena = arenaList.get(position);
                switch (view.getId()){
                    case R.id.tvEnter:
                        // Stored before any branch so that enterGame, reached from the dialog
                        // later, reads this row.
                        selectedPosition = position;
                        // Rows named "斗地主" open WebDouDiZhuActivity straight away with no cost
                        // prompt, and the break leaves the switch.
                        if ("斗地主".equals(arena.getGamename())){
                            showActivity(WebDouDiZhuActivity.class);
                            break;
                        }
                        // The dialog shows itself when it is made; here it gets its message and buttons.
                        SimpleAlertDialog dialog = new SimpleAlertDialog(ArenaActivity.this);
                        dialog.setMessage("是否消耗"+arena.getCost()+"金豆参加游戏？");
                        dialog.setButtonLabels("确定","练习一下");
                        dialog.setListener(new AlertDialogListener() {
                            @Override
                            public void onPositiveClick() {
                                //进入比赛
                                presenter.joinGame(ArenaActivity.this,arena.getSid());
                            }

                            @Override
                            public void onNegativeClick() {
                                //进入练习场
                                enterGame(true);
                            }
                        });
                        break;
                    case R.id.tvTag1:
                    if (rankDialog == null) rankDialog = new ArenaDialog4();
                    // The visibility check stops the same fragment instance from being shown twice
                    // while it is already on screen.
                    if (!rankDialog.isVisible()) {
                        rankDialog.show(getSupportFragmentManager(),"rank");
                    }
                    // The rank tag is "0" when the name contains "普通场" and "1" otherwise; the
                    // result comes back through showRank.
                    if(arena.getGamename().contains("普通场"))presenter.loadRank(ArenaActivity.this,"0");
                    else presenter.loadRank(ArenaActivity.this,"1");
                        break;
                    case R.id.tvTag2:
                        // Substrings are checked in order, so a name containing both "地主场" and
                        // "普通场" opens ArenaDialog1, and a name with neither opens ArenaDialog3.
                        if (arena.getGamename().contains("地主场")) {
                            new ArenaDialog1().show(getSupportFragmentManager(), "dialog");
                        } else if (arena.getGamename().contains("普通场")) {
                            new ArenaDialog2().show(getSupportFragmentManager(), "dialog");
                        } else {
                            new ArenaDialog3().show(getSupportFragmentManager(), "dialog");
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        loadAds();
    }

    private void loadAds() {
        // The ad slot comes from the application config's hotgame value, and the view is added
        // only once the callback reports it ready.
        AdUtils.loadAd(this, 0, ((BaseApplication) getApplication()).getConfig().getHotgame(), new AdCallback() {
            @Override
            public void onAdReady(String info) {
                View view = AdViewInstlManager.getInstance(ArenaActivity.this).getInstlView(info);
                // The null check means a failed lookup leaves adLayot empty instead of adding
                // nothing.
                if (view != null) adLayot.addView(view);
            }
        });
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("比赛大厅");
    }


    @Override
    public void showArenaList(List<ArenaBean> lists) {
        // Clearing first means an empty result empties the list on screen.
        arenaList.clear();
        arenaList.addAll(lists);
        // The first result attaches the adapter, and later results only notify it that the data
        // changed.
        if (mRv.getAdapter() == null){
            mRv.setAdapter(adapter);
        }else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void enterGame(boolean practise) {
        // Precondition: selectedPosition must still index a row of arenaList; the Bundle carries
        // that row's login URL, its sid as "rid" and the practise flag.
        String url = arenaList.get(selectedPosition).getLogin_url();
        Bundle data = new Bundle();
        data.putString("url",url);
        data.putString("rid",arenaList.get(selectedPosition).getSid());
        data.putBoolean("practise",practise);
        showActivity(WebGameActivity.class,data);
    }


    @Override
    public void showRank(String tag, List<RankBean> list) {
        // Relies on rankDialog having been created by the tvTag1 tap that triggered loadRank.
        rankDialog.setRankList(tag,list);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event){
        if (event instanceof RefreshEvent) {
            // Only events whose className equals this class's full name get the alert; events for
            // other screens are ignored.
            if (getClass().getName().equals(((RefreshEvent) event).className)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("与服务器断开连接,请点击比赛重新开始");
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The single button only closes the alert and does not reload anything.
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * Two row types keyed by ArenaBean.getType: 0 uses item_arena and -1 uses item_arena_head.
     */
    class ArenaAdapter extends BaseRecyclerAdapter4<ArenaBean>{

        public ArenaAdapter(List<ArenaBean> data) {
            super(data);
            addItemType(0, R.layout.item_arena);
            addItemType(-1, R.layout.item_arena_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, int position) {
            ArenaBean bean = getItem(position);
            TextView name = (TextView) helper.getView(R.id.tvName);
            // On header rows, tvTag1 is hidden but keeps its space for names containing "地主场".
            // Both tags are wired as child clicks so they reach onItemChildClick.
            if (getItemType(position) == -1) {
                helper.setVisibility(R.id.tvTag1,bean.getGamename().contains("地主场") ? View.INVISIBLE : View.VISIBLE);
                helper.setImageResource(R.id.ivIcon, bean.getIconRes())
                        .setText(R.id.tvReward,bean.getReward())
                        //注册点击事件
                        .setOnClickListener(R.id.tvTag1,new BaseRecyclerAdapter2.ChildClickListener())
                        .setOnClickListener(R.id.tvTag2,new BaseRecyclerAdapter2.ChildClickListener());

                // Header names are parsed as HTML, while regular rows show the name as plain text.
                name.setText(Html.fromHtml(bean.getGamename()));
            }else {
                // On regular rows, only tvEnter is wired as a child click.
                helper.setText(R.id.tvName,bean.getGamename());
                //注册点击事件
                helper.setOnClickListener(R.id.tvEnter,new BaseRecyclerAdapter2.ChildClickListener());
            }

            // This runs for both row types. An iconRes of 0 loads the image from game_icon, so for
            // a header row with iconRes 0 the URL replaces the earlier setImageResource.
            if (bean.getIconRes() == 0) {
                helper.setImageUrl(R.id.ivIcon, bean.getGame_icon());
            }else
                helper.setImageResource(R.id.ivIcon, bean.getIconRes());
            helper.setText(R.id.tvInfo, bean.getIntroduction());
        }


        @Override
        public int getItemType(int position) {
            // The type comes from arenaList by position, the same list that showArenaList refills.
            return arenaList.get(position).getType();
        }
    }

}
