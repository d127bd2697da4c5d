/*
 * Sets up automatic betting: it loads an AutoBean through AutoBettingPresenter, shows its limits,
 * periods and a list of win/lose mode pairs, and saves the edited settings through the same
 * presenter. Text watchers copy each input into autoBean as the user types, so startBetting
 * validates and sends autoBean rather than reading the fields. Mode choices go through one shared
 * ModeSelectDialog. Its picks return as ModeSelectedEvent on the main thread and are routed by the
 * id of the view that opened the dialog. The is_auto flag decides whether inputs and rows can be
 * edited.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.ModeSelectedEvent;
import com.zenvafen.luckygold.model.AutoBean;
import com.zenvafen.luckygold.model.ModeAutoBean;
import com.zenvafen.luckygold.model.ModeInfoBean;
import com.zenvafen.luckygold.mvp.presenter.AutoBettingPresenter;
import com.zenvafen.luckygold.mvp.view.SettingView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.dialog.ModeSelectDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuizAutoActivity extends BaseActivity implements SettingView {
    @Bind( R.id.headbar )
    HeadBar mHeadbar;
    @Bind( R.id.tvCustom )
    TextView mTvCustom;
    @Bind( R.id.etStart )
    EditText mEtStart;
    @Bind( R.id.etPeriods )
    EditText mEtPeriods;
    @Bind( R.id.etMin )
    EditText mEtMin;
    @Bind( R.id.etMax )
    EditText mEtMax;
    @Bind( R.id.btnStart )
    Button mBtnStart;
    @Bind( R.id.rvWinLose )
    NestRecyclerView mRvWinLose;
    @Bind( R.id.tvNumber )
    TextView mTvNumber;
    AutoBettingPresenter presenter;

    /**
     * Refilled in place on each load; the adapter keeps this same list instance, so it must never
     * be reassigned.
     */
    ArrayList<ModeAutoBean> modeAutoList;
    /**
     * Modes offered by the dialog; ModeSelectedEvent.position indexes into this list.
     */
    ArrayList<ModeInfoBean> modeInfoList;
    ModeAutoAdapter adapter;
    ModeSelectDialog modeDialog;

    AutoBean autoBean;

    @OnClick( {R.id.tvCustom, R.id.btnStart} )
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvCustom:
                showModeSelectDialog(view.getId());

                break;
            case R.id.btnStart:
                startBetting();
                break;
        }
    }

    /**
     * When no modes exist, it opens QuizModeModifyActivity instead of saving.
     */
    private void startBetting() {

        if (modeInfoList.size() == 0) {
            skipActivity(QuizModeModifyActivity.class);
            return;
        }
        //是否是自动自投
        if ("0".equals(autoBean.getIs_auto())) {
            if (TextUtils.isEmpty(mEtMax.getText())) {
                toast("请输入投注最大值");
                return;
            }
            if (TextUtils.isEmpty(mEtMin.getText())) {
                toast("请输入投注最小值");
                return;
            }
            // A periods value of exactly "0" is rejected like an empty one.
            if (TextUtils.isEmpty(mEtPeriods.getText()) || "0".equals(mEtPeriods.getText().toString())) {
                toast("请输入投注期数");
                return;
            }
            if (TextUtils.isEmpty(autoBean.getModelID())) {
                toast("请选择一种模式");
                return;
            }

            // These values come from autoBean, which the min/max watchers keep in sync with the
            // fields. An empty field counts as 0. Example: min 500 and max 100 gives maxF < minF,
            // so the save is refused.
            long minF=autoBean.getMinF()==0?0:autoBean.getMinF();
            long maxF=autoBean.getMaxF()==0?0:autoBean.getMaxF();

            if(maxF<minF){
                toast("投注最大值必须大于投注最小值");
                return;
            }

        }
        presenter.saveAutoSetting(this, autoBean, modeAutoList);

    }

    /**
     * EventBus delivers this on the main thread because it touches views. position picks the
     * chosen mode from modeInfoList; callPosition is the adapter row, used only for the win/lose
     * cases.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEvent(ModeSelectedEvent event) {

        //选择的模式
        int viewId = event.viewId;
        int position = event.position;
        int callPosition = event.callPosition;

        LogUtils.log(adapter);
        LogUtils.log(autoBean);

        ModeInfoBean modeInfo = modeInfoList.get(position);
        // tvCustom sets the top-level mode on autoBean. tv_win and tv_lose replace one side of a
        // row and redraw only that row. Any other id fetches the mode and changes nothing.
        switch (viewId) {
            case R.id.tvCustom:
                mTvCustom.setText(modeInfo.getModelName());

                autoBean.setModelID(modeInfo.getID());

                break;
            case R.id.tv_win:
                modeAutoList.get(callPosition).setWinMode(modeInfo);
                adapter.notifyItemChanged(callPosition);
                break;
            case R.id.tv_lose:
                modeAutoList.get(callPosition).setLoseMode(modeInfo);
                adapter.notifyItemChanged(callPosition);
                break;


        }

    }


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_auto_betting);
    }

    @Override
    protected void initData() {
        // The presenter and both lists must exist before loadAutoData, because onAutoDataLoaded
        // clears and fills these lists.
        presenter = new AutoBettingPresenter(this);
        modeAutoList = new ArrayList<>();
        modeInfoList = new ArrayList<>();

        presenter.loadAutoData(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSetSuccess() {
        toast("设置成功");
    }


    @Override
    public void onAutoDataLoaded(AutoBean data) {

        // On reload the existing bean keeps the user's edits and only takes the new auto flag; the
        // mode list is always taken from data.
        if (autoBean != null) {
            autoBean.setIs_auto(data.getIs_auto());

        } else {
            autoBean = data;
        }

        modeInfoList.clear();
        modeAutoList.clear();
        modeInfoList.addAll(data.getModelList());


        if ("1".equals(autoBean.getIs_auto())) {


            // Values are read from data, not autoBean. Each setText fires the min/max watchers,
            // which write the parsed value back into autoBean. A zero limit leaves its field
            // untouched.
            long maxF = data.getMaxF();
            long minF = data.getMinF();
            String modelName = data.getModelName();
            if (maxF != 0)
                mEtMax.setText(maxF + "");
            if (minF != 0)
                mEtMin.setText(minF + "");

            String winModel = data.getWinModel();
            String lossModel = data.getLossModel();
            // With automatic betting on, a single row is built from the saved win and loss model
            // names.
            ModeAutoBean modeAutoBean = new ModeAutoBean();
            modeAutoBean.setLoseMode(new ModeInfoBean(lossModel));
            modeAutoBean.setWinMode(new ModeInfoBean(winModel));
            modeAutoBean.setModelName(modelName);
            modeAutoList.add(modeAutoBean);
            mTvCustom.setText(modelName);


        } else {
            //给modeAutoList赋值
            for (int i = 0; i < modeInfoList.size(); i++) {
                // Each mode becomes a row whose win and lose choices both start as that same mode.
                ModeAutoBean modeAutoBean = new ModeAutoBean();

                modeAutoBean.setID(modeInfoList.get(i).getID());
                modeAutoBean.setModelName(modeInfoList.get(i).getModelName());
                modeAutoBean.setWinMode(modeInfoList.get(i));
                modeAutoBean.setLoseMode(modeInfoList.get(i));
                modeAutoList.add(modeAutoBean);
            }

        }
//        传递数据
        if (modeDialog == null)
            modeDialog = getFragment("modeselect", ModeSelectDialog.class);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", modeInfoList);
        modeDialog.setArguments(bundle);
//        投注期数
        autoBean.setPeriodNO(mEtPeriods.getText().toString());
//创建适配器
        initAdapter();

        // Expects the launching intent to carry extras with "startNO". setText also updates
        // autoBean through onEtStartChange.
        String startNO = getIntent().getExtras().getString("startNO");
        mEtStart.setText(startNO);


        updateBettingState(autoBean.getIs_auto());

    }


    /**
     * The adapter is created once around modeAutoList. Later loads only notify it, because the
     * list is refilled in place. A null item animator turns off item animations, so
     * notifyItemChanged redraws rows without an animation.
     */
    private void initAdapter() {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(QuizAutoActivity.this);
            mRvWinLose.setLayoutManager(manager);

            adapter = new ModeAutoAdapter(this, modeAutoList);
            mRvWinLose.setAdapter(adapter);
            mRvWinLose.setItemAnimator(null);
        } else {
            adapter.notifyDataSetChanged();

        }
    }

//用于适配模式

    class ModeAutoAdapter extends BaseRecyclerAdapter<ModeAutoBean> {


        @Override
        protected void bindHolder(ViewHolder holder, final int position) {

            final ModeAutoBean model = getItem(position);

            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvWin = (TextView) holder.getView(R.id.tv_win);
            TextView tvLose = (TextView) holder.getView(R.id.tv_lose);

            // A null win or lose mode leaves that text view's current text in place.
            if (model.getWinMode() != null)
                tvWin.setText(model.getWinMode().getModelName());
            if (model.getLoseMode() != null)
                tvLose.setText(model.getLoseMode().getModelName());
            tvName.setText(model.getModelName());

            // Click listeners are attached only when is_auto is not "1", so rows can be changed
            // only while automatic betting is off.
            if (!"1".equals(autoBean.getIs_auto())) {
                tvWin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showModeSelectDialog(v.getId());
                        modeDialog.setSelectedPosition(position);
                    }
                });

                tvLose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showModeSelectDialog(v.getId());
                        modeDialog.setSelectedPosition(position);
                    }
                });

            }


        }

        @Override
        protected ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_mode_group, parent, false);
            return new ViewHolder(view, this);
        }

        public ModeAutoAdapter(Context context, List<ModeAutoBean> datas) {
            super(context, datas);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the presenter and unregisters from EventBus, so no callback or event reaches
        // the destroyed activity.
        if (presenter != null) presenter.detach();

        EventBus.getDefault().unregister(this);
    }


    /**
     * 根据投注状态，修改ui
     *
     * @param state is_auto 的值，"0" 表示未开启自动投注
     */
    public void updateBettingState(String state) {
        // Only "0" counts as idle. Any other value, including null, shows the green stop button
        // and disables every input. Example: "1" gives isNormal false.
        boolean isNormal = "0".equals(state);
        if (!isNormal) {
            mBtnStart.setBackgroundColor(getResources().getColor(R.color.green));
            mBtnStart.setText("停止自动投注");

        } else {
            mBtnStart.setBackgroundColor(getResources().getColor(R.color.red));
            mBtnStart.setText("自动投注");

        }
        mTvCustom.setEnabled(isNormal);
        mEtMax.setEnabled(isNormal);
        mEtMin.setEnabled(isNormal);
        mEtPeriods.setEnabled(isNormal);
        mEtStart.setEnabled(isNormal);

    }

    public void showModeSelectDialog(int viewId) {

        // It does nothing until onAutoDataLoaded has created the dialog, while the dialog is
        // already showing, or when there are no modes. setModeId runs after show, so the dialog
        // learns which view opened it.
        if (modeDialog == null || modeDialog.isVisible()) return;

        if (modeInfoList == null || modeInfoList.size() <= 0) {
            return;
        }

        modeDialog.show(getSupportFragmentManager(), "modeselect");

        modeDialog.setModeId(viewId);


    }


    @Override
    protected void initHeadBar() {

        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("自动投注设置");

    }


    @OnTextChanged( R.id.etStart )
    public void onEtStartChange(CharSequence text, int start, int before,
                         int count) {
        if (autoBean != null) autoBean.setStartNO(text.toString());
    }

    @OnTextChanged( R.id.etPeriods )
    public void onEtPeriodsChange(CharSequence text, int start, int before,
                           int count) {
        if (autoBean != null) autoBean.setPeriodNO(text.toString());

    }

    @OnTextChanged( R.id.etMin )
    public void onetMinChange(CharSequence text, int start, int before,
                       int count) {
        // Empty text becomes 0. Long.parseLong throws NumberFormatException on a non-digit value
        // or one beyond the long range. The parse runs before autoBean is checked for null.
        long min = StringUtils.isEmpty(text) ? 0 : Long.parseLong(text.toString());
        if (autoBean != null) autoBean.setMinF(min);
    }

    @OnTextChanged( R.id.etMax )
    public void ontMaxChange(CharSequence text, int start, int before,
                      int count) {
        long max = StringUtils.isEmpty(text) ? 0 : Long.parseLong(text.toString());
        if (autoBean != null) autoBean.setMaxF(max);
    }


}
