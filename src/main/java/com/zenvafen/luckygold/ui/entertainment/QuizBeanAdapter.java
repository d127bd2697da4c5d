/*
 * Binds the 28 QuizBean rows. Each holder stores its current position in the EditText tag, which
 * bindHolder sets before filling the box. The text watcher reports every change with that position
 * to the BetInputListener, which owns updating the bean and the totals. The checkbox writes the
 * check flag into the bean directly and changes the amount by editing the text box, so that change
 * also goes through the listener.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.QuizBean;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 28 个号码的投注行：号码、赔率、勾选框和金豆数输入框。输入的改动交给 BetInputListener；
 * 勾选一个空格子填入它的标准投注额，取消勾选清零。
 */
public class QuizBeanAdapter extends BaseRecyclerAdapter<QuizBean> {

    private final BetInputListener listener;

    public QuizBeanAdapter(Context context, List<QuizBean> data, BetInputListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_quiz_bet, parent, false);
        final ViewHolder holder = new ViewHolder(view, this);
        final EditText etValue = (EditText) holder.getView(R.id.et_value);
        // This also fires for programmatic setText in bindHolder and the checkbox handler, so
        // every change, typed or not, reaches the listener.
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag is read at change time, so a recycled holder reports the row it is bound
                // to now, not the one it was created for.
                listener.onBetChanged(s.toString(), (Integer) etValue.getTag());
            }
        });
        final CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);
        // A click listener, not a check-change listener, so setChecked during binding never
        // triggers this.
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizBean bean = getItem((Integer) etValue.getTag());
                // The flag is stored before the text changes, so the listener sees the new check
                // state when the edit fires.
                bean.setCheck(cbCheck.isChecked());
                if (!cbCheck.isChecked()) {
                    // Clearing the box sends "" to the listener, which is how the bet is zeroed.
                    etValue.setText("");
                } else if (bean.getValue() == 0) {
                    etValue.setText(String.valueOf(ModeHelper.STANDARD[bean.getIndex()]));
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        QuizBean bean = getItem(position);
        EditText etValue = (EditText) holder.getView(R.id.et_value);
        // set first: filling the box tells the listener too, so the screen's total counts this row
        etValue.setTag(position);
        ((ImageView) holder.getView(R.id.iv_number)).setImageResource(2130903479 + bean.getIndex());
        ((TextView) holder.getView(R.id.tv_rate)).setText(bean.getRate() > 0 ? String.valueOf(bean.getRate()) : "");
        ((CheckBox) holder.getView(R.id.cb_check)).setChecked(bean.isCheck());
        // Zero is shown as an empty box, matching the "" sent when a row is unchecked.
        etValue.setText(bean.getValue() == 0 ? "" : String.valueOf(bean.getValue()));
    }
}
