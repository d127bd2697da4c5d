/*
 * Builds the content view for an AlertDialog that other code creates: a colored message banner
 * above a row of two outlined buttons. The first button gets a UsageAccessClickListener and the
 * second a DismissClickListener, both bound to the same dialog and activity. The caller must
 * therefore pass the dialog that will host this view. isUsageAccessAvailable lets callers check
 * first that the usage-access settings screen exists.
 */
package com.android.main.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class DialogUtils {
    /**
     * A new drawable is made on each call because a Drawable keeps a single host view through its
     * callback, so each button needs its own instance.
     */
    public static GradientDrawable createButtonBackground() {
        int strokeWidth = 1; // 边框宽度
        int strokeColor = Color.parseColor("#00BFFF");// 边框颜色
        int fillColor = Color.parseColor("#ffffff");// 内部填充颜色
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        gd.setColor(fillColor);
        // The corner radius and stroke width are in pixels, not dp.
        gd.setCornerRadius(3);
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }

    @SuppressLint("NewApi")
    public static View buildDialogView(Activity activity, AlertDialog aDialog, String message, String buttonTitle, int action) {
        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(activity);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Padding is in pixels, while setTextSize with a float uses sp.
        tv.setPadding(10, 40, 10, 40);
        tv.setTextSize((float) 18);
        tv.setBackgroundColor(Color.parseColor("#00BFFF"));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setText(message);
        mainLayout.addView(tv);

        LinearLayout mainLayout2 = new LinearLayout(activity);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout2.setPadding(0, 20, 0, 20);
        mainLayout2.setGravity(Gravity.CENTER);
        mainLayout2.setLayoutParams(params4);
        mainLayout2.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(mainLayout2);
        TextView tv2 = new TextView(activity);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv2.setGravity(Gravity.CENTER);
        tv2.setPadding(35, 15, 35, 15);

        tv2.setBackgroundDrawable(DialogUtils.createButtonBackground());
        tv2.setLayoutParams(params3);
        tv2.setTextColor(Color.BLACK);
        tv2.setText(buttonTitle);
        mainLayout2.addView(tv2);
        tv2.setOnClickListener(new UsageAccessClickListener(action, activity, aDialog));


        /**
         * 退出
         */
        TextView tv3 = new TextView(activity);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv3.setGravity(Gravity.CENTER);
        // A 15-pixel left margin separates the exit button from the first button.
        params2.leftMargin = 15;
        tv3.setPadding(35, 15, 35, 15);
        tv3.setBackgroundDrawable(DialogUtils.createButtonBackground());
        tv3.setLayoutParams(params2);
        tv3.setTextColor(Color.BLACK);
        tv3.setText("不了，我要退出");
        mainLayout2.addView(tv3);

        // GONE, unlike INVISIBLE, takes no space in the layout, so the first button is centred
        // alone.
        if (action == 1) {
            tv3.setVisibility(View.GONE);
        }
        // The exit button closes the dialog and also finishes the activity.
        tv3.setOnClickListener(new DismissClickListener(aDialog, activity));

        return mainLayout;
    }


    public static boolean isUsageAccessAvailable(final Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        Intent mainIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // MATCH_DEFAULT_ONLY limits the result to activities that startActivity with this implicit
        // intent could launch. A true result therefore means the settings intent sent by
        // UsageAccessClickListener has a handler.
        List<ResolveInfo> appList = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return appList.size() > 0;
    }
}
