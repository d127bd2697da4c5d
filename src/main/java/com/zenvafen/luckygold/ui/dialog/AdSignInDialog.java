/*
 * Shows a full-screen dialog with three banner ads and a ten-second countdown that neither the
 * back key nor outside taps can close. The constructor builds the window, binds views, loads the
 * banners, starts a Countdown bound to tvTime and shows itself. When the timer finishes it
 * notifies the SignInListener and closes; the cancel button closes early without notifying, and
 * dismiss cancels the timer first so no tick or finish callback follows.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.manager.AdViewBannerManager;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.utils.DensityUtils;

import java.lang.ref.WeakReference;

public class AdSignInDialog extends Dialog {
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.btCancel)
    AnimationButton btCancel;
    @Bind(R.id.layoutAd)
    LinearLayout layoutAd;
    /**
     * Must be an Activity, since loadAds casts it to post work to the UI thread.
     */
    Context context;
    /**
     * Called without a null check when the countdown finishes.
     */
    SignInListener listener;
    Countdown countdown;

    public AdSignInDialog(Context context, SignInListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        configureWindow();
        setContentView(R.layout.dialog_ad_signin);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ButterKnife.bind(this);

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        loadAds();
        // A new instance always finds countdown null here; the timer runs 10000 ms with a tick
        // every 1000 ms.
        if (countdown == null) {
            countdown = new Countdown(10000, 1000, tvTime);
        }
        countdown.start();
        this.show();
    }

    private void loadAds() {
        // adview_click needs at least three keys and ad_alert at least one, or the indexing below
        // throws ArrayIndexOutOfBoundsException.
        String adClick[] = context.getResources().getStringArray(R.array.adview_click);
        SDKConfiguration config = new SDKConfiguration.Builder(context)
                .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED).build();
        String adAlert[] = context.getResources().getStringArray(R.array.ad_alert);
        AdViewNativeManager.getInstance(context).init(config, adAlert[0]);
        for (int i = 0; i < 3; i++) {
            // Each banner key is initialised and requested before its layout view is fetched and
            // added to layoutAd.
            String adKey = adClick[i];
            AdViewBannerManager.getInstance(context).init(config, adKey);
            AdViewBannerManager.getInstance(context).requestAd(context, adKey, null);
            final View adView = AdViewBannerManager.getInstance(context).getAdViewLayout(context, adKey);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, DensityUtils.dp2px(context, 10.0F), 0, 0);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // addView throws IllegalStateException for a view that already has a parent,
                    // so that parent is emptied first; this removes all of its children, not only
                    // the banner.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    layoutAd.addView(adView);
                }
            });
        }

    }

    private void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


    @OnClick(R.id.btCancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Cancelling and nulling first means later dismiss calls skip the timer, and a dismiss
        // from onFinish cancels a timer that has already ended.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        super.dismiss();
    }


    /**
     * A non-static inner class so its callbacks can reach listener and dismiss of the enclosing
     * dialog; the text view is held weakly.
     */
    class Countdown extends CountDownTimer {
        private final WeakReference<TextView> textRef;

        public Countdown(long millisInFuture, long countDownInterval, TextView textRef) {
            super(millisInFuture, countDownInterval);
            this.textRef = new WeakReference<>(textRef);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView ref = textRef.get();
            if (ref != null) {
                ref.setEnabled(false);
                // Integer division truncates, so a tick with 9990 ms left shows "9s".
                ref.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            TextView ref = textRef.get();
            // If the text view has been collected, the finish passes silently: the listener is not
            // told and the dialog is not dismissed.
            if (ref != null) {
                listener.onCountdownFinished();
                dismiss();
            }
        }
    }


    public interface SignInListener {
        void onCountdownFinished();
    }

}
