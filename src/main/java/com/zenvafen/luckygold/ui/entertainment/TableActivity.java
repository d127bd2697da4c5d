/*
 * Lists the tables of one arena game so the player can pick one, then opens ArenaJoinActivity for
 * the chosen table. initData reads the game and reward from the intent and creates the presenter.
 * Every onResume asks TablePresenter to fill the shared tables list, and onTablesLoaded then
 * checks occupancy and creates or refreshes TableAdapter, which renders each TableBean from that
 * same list.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.TablePresenter;
import com.zenvafen.luckygold.mvp.view.TableView;
import com.zenvafen.luckygold.model.ArenaGame;
import com.zenvafen.luckygold.model.TableBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LineItemDecoration;
import com.zenvafen.luckygold.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出所有赛桌，玩家自由选桌
 */
public class TableActivity extends BaseActivity implements TableView {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.rv)
    RecyclerView mRv;

    private TablePresenter presenter;
    private ArenaGame game;
    private String reward;
    private TableAdapter adapter;
    /**
     * Shared with TablePresenter.loadTables and TableAdapter; all three work on this one list
     * instance, so it must not be replaced after initData.
     */
    private ArrayList<TableBean> tables;
    /**
     * Starts true in initData and is cleared by onTablesLoaded as soon as one table has a free
     * seat.
     */
    boolean allRoomsFull;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.destroy();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_table);
    }

    @Override
    protected void initData() {
        tables = new ArrayList<>();
        presenter = new TablePresenter(this);
        game = getIntent().getParcelableExtra("item");
        reward = getIntent().getStringExtra("reward");
        allRoomsFull = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen; relies on initData having already set presenter
        // and game.
        presenter.loadTables(this, game.getSid(), tables);
    }

    /**
     * 初始化数据后的操作
     */
    @Override
    public void onTablesLoaded() {
        // Example: tables with 4 of 4 and 2 of 4 seats taken: the second differs, so allRoomsFull
        // becomes false and no placeholder is added. An empty list leaves it true.
        for (TableBean item : tables) {
            if (item.getRoom_pnum() != item.getRoom_act_num()) {
                allRoomsFull = false;
            }
        }
        if (allRoomsFull) {
            // Placeholder bean; onBindHolder shows the room-full message for a bean whose rid is
            // 0.
            tables.add(new TableBean());
        }
        // The adapter, layout manager and divider are set up only once; later loads just notify,
        // since the adapter already holds the same list.
        if (adapter == null) {
            adapter = new TableAdapter(this, tables);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            LineItemDecoration decoration = new LineItemDecoration(this,
                    this.getResources().getColor(R.color.divide_line));
            mRv.addItemDecoration(decoration);
            mRv.setLayoutManager(manager);
            mRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        // The title comes from the launching intent's extras.
        mHeadbar.initTitle(getIntent().getExtras().getString("title"));
    }

    class TableAdapter extends BaseRecyclerAdapter<TableBean> {

        public TableAdapter(Context c, List<TableBean> data) {
            super(c, data);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_arena_select, parent, false);
            final ViewHolder holder = new ViewHolder(convertView, this);
            return holder;
        }

        @Override
        protected void onBindHolder(ViewHolder holder, int position) {
            final TableBean bean = getItem(position);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            TextView tvInfo = (TextView) holder.getView(R.id.tvInfo);
            TextView tvEnter = (TextView) holder.getView(R.id.tvEnter);
            ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
            ImageView ivArrow = (ImageView) holder.getView(R.id.ivArrow);
            ivArrow.setVisibility(View.GONE);
            // A rid of 0 marks the placeholder row, which gets only the room-full text in its own
            // color.
            if (bean.getRid() == 0) {
                tvName.setText("房间已满，请稍后再来");
                tvName.setTextColor(0xFFFC7E7D);
            } else {
                tvName.setTextColor(Color.BLACK);
                ImageLoader.load(context,game.getGame_icon(),ivIcon,0);
                // Rooms are numbered by list position, so position 0 with 2 of 4 seats taken reads
                // as the game name followed by 1号房间（2/4）人.
                tvName.setText(game.getGamename() + (position + 1) + "号房间（" + bean.getRoom_act_num() + "/" + bean.getRoom_pnum() + "）人");
                tvInfo.setText("获胜奖励：" + reward + "金豆");
                tvEnter.setVisibility(View.VISIBLE);
                tvEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ArenaJoinActivity gets rid, table type and reward as strings, the game
                        // parcelable and the room capacity as an int; this title uses the rid, not
                        // the row number.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", game.getGamename() + bean.getRid() + "号房间");
                        bundle.putString("rid", bean.getRid() + "");
                        bundle.putString("table_type", bean.getTable_type() + "");
                        bundle.putString("reward", reward + "");
                        bundle.putParcelable("item", game);
                        bundle.putInt("room", bean.getRoom_pnum());
                        TableActivity.this.showActivity(ArenaJoinActivity.class, bundle);
                    }
                });
            }
        }
    }
}
