/*
 * Shows one arena room. The game name, period number, icon and reward come from Intent extras, and
 * the current players and past winners come from ArenaJoinPresenter. Each onResume posts
 * refreshTable, which starts the spinner and disables both buttons. showTableDetail then turns
 * practice back on, and turns join on only while the room has free seats. stopRefreshing ends the
 * spinner. hasCard from the latest details picks the join prompt text, and joining goes through
 * presenter.joinTable.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.ArenaJoinPresenter;
import com.zenvafen.luckygold.mvp.view.ArenaJoinView;
import com.zenvafen.luckygold.model.ArenaGame;
import com.zenvafen.luckygold.model.PlayerBean;
import com.zenvafen.luckygold.model.TableDetailBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.DateUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

public class ArenaJoinActivity extends BaseActivity implements ArenaJoinView {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.ivIcon)
    RoundImageView mIvIcon;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvNumber)
    TextView mTvNumber;
    @Bind(R.id.tvPractise)
    TextView mTvPractise;
    @Bind(R.id.tvReward)
    TextView mTvReward;
    @Bind(R.id.llPlayer)
    LinearLayout mLlPlayer;
    @Bind(R.id.tvJoin)
    UITextView mTvJoin;
    @Bind(R.id.llWinner)
    LinearLayout mLlWinner;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;

    ArenaJoinPresenter presenter;
    /**
     * Taken from the "rid" extra and used as the shown period number, the table query key and the
     * joinTable argument.
     */
    private String roomId;
    ArenaGame game;
    /**
     * Starts at 1 until the first table details arrive; 0 picks the first join prompt and any
     * other value picks the second.
     */
    int hasCard = 1;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_arena_join);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.detach();
        }
    }

    @Override
    protected void initData() {
        presenter = new ArenaJoinPresenter(this);
        roomId = getIntent().getStringExtra("rid");
        String reward = getIntent().getStringExtra("reward");
        // game must be present in the Intent, because the following lines and refreshTable
        // dereference it.
        game = getIntent().getParcelableExtra("item");
        mTvName.setText(game.getGamename());
        mTvNumber.setText(roomId+"期");
        ImageLoader.load(this, game.getGame_icon(), mIvIcon, 0);
        mTvReward.setText("获胜奖励："+ reward +"金豆");
        mSwiperefreshlayout.setColorSchemeResources(R.color.red);
        mSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshTable();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the view so that setRefreshing(true) runs once the layout is attached and the
        // spinner really shows; this happens on every resume, including the first.
        mSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                refreshTable();
            }
        });
    }

    private void refreshTable() {
        mSwiperefreshlayout.setRefreshing(true);
        String table_type = getIntent().getStringExtra("table_type");
        presenter.loadTableDetail(this,roomId,game.getSid(),table_type);
        // Both buttons stay disabled until showTableDetail answers for this refresh.
        mTvPractise.setEnabled(false);
        mTvJoin.setEnabled(false);
    }

    @Override
    protected void initHeadBar() {
        String title = getIntent().getStringExtra("title");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle(title);
    }


    @Override
    public void showTableDetail(TableDetailBean bean) {
        mTvPractise.setEnabled(true);
        hasCard = bean.getHas_card();
        // Clearing both containers stops repeated refreshes from stacking duplicate rows.
        mLlPlayer.removeAllViews();
        mLlWinner.removeAllViews();

        List<PlayerBean> lists = bean.getList();
        List<PlayerBean> history_list = bean.getHistory_list();
        // The size is taken before padding so the placeholder count uses only real players.
        int size = lists.size();
        // Join is enabled only below the "room" capacity extra, and a missing extra (0) never
        // enables it. With room 4 and 3 players, join is enabled and each player's score shows
        // "待开奖".
        if (lists.size() < getIntent().getIntExtra("room", 0)){
            mTvJoin.setEnabled(true);

            for (PlayerBean item : lists) {
                item.setScore("待开奖");
            }
        }
        // Fill the remaining seats with placeholder players
        for (int i = 0; i < 4 - size; i++) {
            PlayerBean playerBean = new PlayerBean();
            playerBean.setUserNick("等你来战");
            playerBean.setScore("????");
            playerBean.setUserDefault(R.mipmap.icon_default);
            lists.add(playerBean);
        }

        for (PlayerBean item:lists){
            View playView = createPlayerView(item);
            mLlPlayer.addView(playView);
        }

        // Winner rows use the same row view builder, and history entries get no padding.
        for (PlayerBean item:history_list){
            View playView = createPlayerView(item);
            mLlWinner.addView(playView);
        }
    }

    @OnClick({R.id.tvPractise, R.id.tvJoin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPractise:
                enterGame(true);
                break;
            case R.id.tvJoin:
                PromptDialog dialog = new PromptDialog(this);
                dialog.setMessage(hasCard == 0 ? "是否使用金豆参赛?": "是否使用道具卡特权参赛?");
                dialog.setButtons("是", "否", new PromptDialog.PromptDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, int value) {
                        dialog.dismiss();
                        // Only value 1 starts joinTable; any other value just closes the dialog.
                        if (value == 1) presenter.joinTable(ArenaJoinActivity.this, roomId);
                    }
                });
                break;
        }
    }

    private void enterGame(boolean isPractise){
        String url = game.getLogin_url();
        Bundle data = new Bundle();
        data.putString("url",url);
        data.putString("rid",roomId);
        data.putBoolean("practise",isPractise);
        showActivity(WebGameActivity.class,data);
    }

    private View createPlayerView(PlayerBean bean){
        // Inflated against mLlPlayer only for layout params, with attachToRoot false, so the
        // caller can add it to either container.
        View view = LayoutInflater.from(this).inflate(R.layout.item_arena_player, mLlPlayer,false);
        RoundImageView riv = (RoundImageView) view.findViewById(R.id.riv);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvScore = (TextView) view.findViewById(R.id.tvScore);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);

        tvName.setText(bean.getUserNick());
        // A positive userDefault loads that local resource; otherwise the avatar URL is used.
        if (bean.getUserDefault() > 0){
            ImageLoader.load(this,bean.getUserDefault(),riv,0);
        }else
            ImageLoader.load(this,bean.getUserAvatar(),riv,0);

        if (bean.getTime() > 0){
            // The time is in seconds; multiplying by 1000L gives milliseconds as a long, so 5
            // becomes 5000.
            tvDate.setText(DateUtils.format(bean.getTime() * 1000L,"HH:mm:ss"));
        }
        // A non-empty room id replaces any time text set just above.
        if (!StringUtils.isEmpty(bean.getRoom_id())){
            tvDate.setText(bean.getRoom_id()+"期");
        }
        tvScore.setText(bean.getScore());

        return view;
    }
    @Override
    public void enterPractise() {
        // Launches WebGameActivity with practise set to false for this room.
        enterGame(false);
    }

    @Override
    public void stopRefreshing() {
        mSwiperefreshlayout.setRefreshing(false);
    }
}
