/*
 * Lets the user pick one mode from a list passed in the arguments. The caller may set modeId and
 * the earlier selected position before showing the dialog. initView builds the list, and tapping a
 * row dismisses the dialog and posts a ModeSelectedEvent on the default EventBus with modeId, the
 * tapped position and the earlier selection. Each row shows only the mode's name.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.ModeSelectedEvent;
import com.zenvafen.luckygold.model.ModeInfoBean;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ModeSelectDialog extends BaseDialogFragment {
    @Bind(R.id.rv) RecyclerView mRv;

    int modeId;
    ModeAdapter adapter;
    /**
     * -1 means no earlier selection was set; the value is only passed on in the event and does not
     * highlight any row.
     */
    int selectedPosition = -1;
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_mode, container, false);
    }

    @Override
    protected void initView() {
        // Reads the modes stored under "data", and the position in the posted event indexes into
        // this list.
        ArrayList<ModeInfoBean> modeInfoBeens = getArguments().getParcelableArrayList("data");
        adapter = new ModeAdapter(getContext(), modeInfoBeens);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host has saved its state, and the event is posted after the dialog is dismissed.
                ModeSelectDialog.this.dismissAllowingStateLoss();
                EventBus.getDefault().post(
                        new ModeSelectedEvent(modeId, position, selectedPosition));
            }
        });
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }
    class ModeAdapter extends BaseRecyclerAdapter<ModeInfoBean> {

        public ModeAdapter(Context context, List<ModeInfoBean> list) {
            super(context, list);
        }

        @Override protected ViewHolder createHolder(ViewGroup parent,
                int viewType) {
            View itemView = inflater.inflate(R.layout.item_mode_select, parent, false);
            return new ViewHolder(itemView, ModeAdapter.this);
        }

        @Override protected void bindHolder(ViewHolder holder,
                int position) {
            ModeInfoBean modeInfo = getItem(position);
            ((TextView) holder.getView(R.id.tvName)).setText(modeInfo.getModelName());

        }

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The adapter is only created in initView, so its reference is dropped together with the
        // view.
        adapter = null;
    }
}
