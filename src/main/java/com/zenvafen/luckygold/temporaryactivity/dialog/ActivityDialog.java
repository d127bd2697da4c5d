/*
 * Builds a titleless dialog in code holding two tappable text entries, tagged with the ids
 * tvSuperRank and tvRedBag2 so a listener can tell them apart by view id. It is made through
 * create, optionally positioned with setLocation and given a listener, all chainable. Any tap
 * dismisses the dialog before the listener receives the tapped view.
 */
package com.zenvafen.luckygold.temporaryactivity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold.R;

/**
 * Points out the two current activities (super master ranking, daily red packets) over the home
 * screen's activity entry: placed at the entry's location when one is given, else in the middle. A
 * tap on an entry closes it and goes to the listener.
 */
public class ActivityDialog extends Dialog implements View.OnClickListener {

    private DialogClickListener listener;

    /**
     * Private, so instances come only from create; the no-title feature must be requested before
     * setContentView.
     */
    private ActivityDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(entry(context, R.id.tvSuperRank, "超级收徒榜"));
        layout.addView(entry(context, R.id.tvRedBag2, "红包天天乐"));
        setContentView(layout);
    }

    private TextView entry(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(0xffeb413d);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, e.g. 36 px at density 3.0; the left and right sides get twice
        // that.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setOnClickListener(this);
        return view;
    }

    public static ActivityDialog create(Context context) {
        return new ActivityDialog(context);
    }

    /**
     * location is an x, y pair in pixels and needs at least two elements; with top-start gravity
     * the offsets count from the top-left corner.
     */
    public ActivityDialog setLocation(int[] location) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        params.y = location[1];
        getWindow().setAttributes(params);
        return this;
    }

    public ActivityDialog setListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens before the callback, so the dialog is already closing whatever the
        // listener does.
        dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public interface DialogClickListener {
        void onClick(View view);
    }
}
