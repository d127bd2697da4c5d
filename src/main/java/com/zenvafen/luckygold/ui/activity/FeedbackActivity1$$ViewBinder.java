/*
 * Binds the chat-style feedback screen by assigning its header, message list and input box to
 * fields. Taps on the send button go to the activity's onClick together with the tapped view. The
 * button itself has no field, so unbind clears only the three view fields.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class FeedbackActivity1$$ViewBinder<T extends FeedbackActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_feedback, "field 'recyclerView'"), R.id.recycler_feedback, "field 'recyclerView'");
        target.mEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content_feedback, "field 'mEditText'"), R.id.et_content_feedback, "field 'mEditText'");
        ((View) finder.findRequiredView(source, R.id.btn_send_feedback, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed through so onClick can switch on its id. The debouncing
                // wrapper drops taps that arrive in quick succession.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.recyclerView = null;
        target.mEditText = null;
    }
}
