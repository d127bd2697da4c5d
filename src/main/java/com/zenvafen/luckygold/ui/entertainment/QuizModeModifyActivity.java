/*
 * Lets the user edit a betting mode: a name, one bet value per QuizBean row and a running total.
 * initData hands the intent's speed28Value list to QuizModePresenter, which reports back through
 * the QuizModeView callbacks. showData receives the mode shortcuts, the rows and the drawer menu,
 * and wires the three lists. Row edits arrive through onBetChanged, and tapping a mode applies it
 * to the rows through ModeHelper. Confirm checks the name, passes the rows to presenter.save, and
 * showSuccess closes the screen.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.RefreshEvent;
import com.zenvafen.luckygold.model.Mode;
import com.zenvafen.luckygold.model.QuizBean;
import com.zenvafen.luckygold.mvp.presenter.QuizModePresenter;
import com.zenvafen.luckygold.mvp.view.QuizModeView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.PaddingItemDecoration;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜模式编辑界面
 */
public class QuizModeModifyActivity extends BaseActivity implements QuizModeView, BetInputListener {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.etName)
    EditText mEtName;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.rvMethod)
    RecyclerView mRvMethod;
    @Bind(R.id.rv28)
    RecyclerView mRv28;
    @Bind(R.id.rvMenu)
    RecyclerView mRvMenu;

    @Bind(R.id.dl)
    DrawerLayout mDl;
    /**
     * This is the same list instance that showData receives and hands to QuizBeanAdapter and
     * ModeHelper. Changes made by either show up after notifyDataSetChanged, and this list is what
     * save sends.
     */
    List<QuizBean> quizBeans;
    ModeAdapter modeAdapter;
    QuizBeanAdapter quizAdapter;
    ModeAdapter menuAdapter;
    QuizModePresenter presenter;

    /**
     * destroy is skipped when presenter was never created, for example if the activity ends before
     * initData runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_quiz_mode_edit);
    }

    @Override
    protected void initData() {
        presenter = new QuizModePresenter(this);
        ArrayList<String> speed28Value = getIntent().getStringArrayListExtra("speed28Value");
        presenter.setSpeedValues(speed28Value);
        String name = getIntent().getStringExtra("name");
        if (!StringUtils.isEmpty(name)) {
            mEtName.setText(name);
        }

        // The drawer is locked closed so swiping cannot open it; only code opens it, when the MORE
        // shortcut is tapped. The zero-alpha scrim leaves the content behind the drawer undimmed.
        mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDl.setScrimColor(0x00ffffff);
        mDl.setDrawerElevation(30);
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("模式编辑");
        mHeadbar.initRightTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be non-empty and at most 8 characters: a 9-character name is
                // rejected with a toast, and an 8-character one is saved.
                if (TextUtils.isEmpty(mEtName.getText())) {
                    toast("模式名称不能为空");
                } else if (mEtName.getText().length() > 8) {
                    toast("模式名称必须小于等于8个字符");
                } else {
                    String modeName = mEtName.getText().toString();
                    String modeId = getIntent().getStringExtra("id");
                    presenter.save(QuizModeModifyActivity.this, quizBeans, modeName, modeId);

                }
            }
        }, "确认");
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    @Override
    public void showSuccess(String msg) {
        toast(msg);
        finish();
        // After closing, a RefreshEvent is posted on the default EventBus so that subscribers can
        // reload their data.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void showData(List<Mode> modes, final List<QuizBean> quizBeans, List<Mode> menuModes) {
        // Keeps the presenter's row list for onBetChanged and save; the final parameter is what
        // the click listeners below capture.
        this.quizBeans = quizBeans;
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        int dp3 = DensityUtils.dp2px(QuizModeModifyActivity.this, 3);
        int dp5 = DensityUtils.dp2px(QuizModeModifyActivity.this, 5);
        // One padding decoration, built from 5dp and 3dp converted to pixels, is shared by the
        // shortcut grid and the drawer menu grid.
        PaddingItemDecoration decoration = new PaddingItemDecoration(dp5, dp3, dp5, dp3);
        mRvMethod.addItemDecoration(decoration);
        mRvMethod.setLayoutManager(manager);
        modeAdapter = new ModeAdapter(this, modes);
        mRvMethod.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Mode mode = modeAdapter.getItem(position);
                // MORE is not a mode to apply: tapping it only opens the end-side drawer that
                // holds the extra modes.
                if (mode == Mode.MORE) {
                    mDl.openDrawer(Gravity.END);
                } else {

                    ModeHelper.applyMode(mode, quizBeans);
                    quizAdapter.notifyDataSetChanged();
                }
            }
        });


        // The activity is passed as the BetInputListener, so row edits come back to onBetChanged
        // together with the row position.
        quizAdapter = new QuizBeanAdapter(this, quizBeans, this);
        LinearLayoutManager manager3 = new LinearLayoutManager(QuizModeModifyActivity.this);
        mRv28.setLayoutManager(manager3);
        mRv28.setAdapter(quizAdapter);


        menuAdapter = new ModeAdapter(this, menuModes);
        GridLayoutManager manaer2 = new GridLayoutManager(this, 3);
        mRvMenu.setLayoutManager(manaer2);
        mRvMenu.addItemDecoration(decoration);
        mRvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Mode mode = menuAdapter.getItem(position);
                ModeHelper.applyMode(mode, quizBeans);
                quizAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the screen only when no drawer is open.
        if (mDl.isDrawerOpen(Gravity.RIGHT)) {
            mDl.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBetChanged(String text, int position) {
        // An empty field counts as zero.
        long value = 0;
        if (!StringUtils.isEmpty(text)) {
            value = Long.parseLong(text.toString());
        }
        quizBeans.get(position).setValue(value);
        // The total is recomputed over all rows on every edit; for example, rows of 100, 0 and 50
        // show 150.
        long total = 0;
        for (int i = 0; i < quizBeans.size(); i++) {
            total += quizBeans.get(i).getValue();
        }
        mTvTotal.setText("" + total);
    }
}
