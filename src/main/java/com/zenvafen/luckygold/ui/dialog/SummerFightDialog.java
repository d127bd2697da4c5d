/*
 * Shows a full-screen, dimmed dialog as soon as it is constructed, spinning a background image,
 * playing a spring animation on a second image and reporting a tap on the OK button to a confirm
 * listener. The constructor must request window features before setting content, bind views after
 * it, and set up animations only once the fields are bound. dismiss also unbinds, so the bound
 * fields are null after any dismiss.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;

public class SummerFightDialog extends Dialog {
    @Bind(R.id.ivBg)
    ImageView ivBg;
    @Bind(R.id.ivSundae)
    ImageView ivSundae;
    Context mContext;

    @Bind(R.id.btOk)
    AnimationButton btOk;


    /**
     * The OK button calls this directly with no null check, so setListener must be called before
     * the user can tap OK.
     */
    OnConfirmListener mListener ;

    public void setListener(OnConfirmListener mListener) {
        this.mListener = mListener;
    }

    public SummerFightDialog(Context context) {
        super(context);
        mContext = context;
        // Must come before setContentView, because requestWindowFeature fails once content has
        // been added.
        applyWindowFlags();
        setContentView(R.layout.dialog_summer_fight);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Binding needs the inflated layout, and setupAnimations needs the bound fields.
        ButterKnife.bind(this);

        // Zero decor padding plus MATCH_PARENT size lets the layout cover the whole screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setupAnimations();
        // The dialog displays itself here, so callers only construct it and set the listener.
        show();
    }

    private void setupAnimations() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivBg.setAnimation(animation);

        Animation spring = AnimationUtils.loadAnimation(mContext, R.anim.spring);
        LinearInterpolator linspring = new LinearInterpolator();
        spring.setInterpolator(linspring);
        ivSundae.setAnimation(spring);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onConfirm(SummerFightDialog.this);
            }
        });
    }

    private void applyWindowFlags() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
        // Runs even when the dialog was not showing, so the fields are always nulled.
        ButterKnife.unbind(this) ;
    }

    public interface OnConfirmListener{
        void onConfirm(Dialog dialog);
    }

}
