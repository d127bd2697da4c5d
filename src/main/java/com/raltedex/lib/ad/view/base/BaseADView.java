/*
 * Base for ad views that must live in an Activity. Attaching to a window calls loadAd, logs a load
 * and tells the ADListener the ad is visible; detaching cancels requests tagged with the concrete
 * class name and reports it invisible. handleAdClick turns an item's jump type into a VIEW intent,
 * a listener callback or a download prompt guarded by a storage permission, then reports the
 * click. The public fields below hold paging state that banner subclasses read and write.
 */
package com.raltedex.lib.ad.view.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltedex.lib.ad.api2.AdApi;
import com.raltedex.lib.ad.cache.RequestManager;
import com.raltedex.lib.ad.callback.ADListener;
import com.raltedex.lib.ad.config.AdRecord;
import com.raltedex.lib.ad.model.NewADMpdel;
import com.raltedex.lib.ad.util.AdDownloader;
import com.raltedex.lib.ad.util.ViewUtil;
import com.raltedex.lib.ad.view.widget.CloseADView;

/**
 * 自定义广告视图基类
 */
public abstract class BaseADView extends BaseLayoutView implements CloseADView.CloseListener {
    private ADListener adListener;
    private CloseADView closeView;

    public boolean rebuildBanner = true;
    public boolean pageSelected = true;
    /**
     * Interval in milliseconds for subclasses' delayed posts; stays 3000 until a response supplies
     * its own.
     */
    public int rollTime = 3000;
    public int currentPosition = 0;

    public BaseADView(Context context) {
        super(context);
    }

    private void jumpTo(NewADMpdel.AdItem adItem) {
        Log.e("jumptype", adItem.getJumpType() + "");
        // Only reached for jump type 2; the jump URL goes to AdDownloader's update dialog.
        new AdDownloader(getActivity()).showUpdateDialog(adItem.getJumpUrl());
    }

    @Override
    protected void checkActivityContext() {
        super.checkActivityContext();
        // getActivity casts the context without checking, so a context that is not an Activity
        // fails here with IllegalArgumentException.
        if (!(getContext() instanceof Activity)) {
            throw new IllegalArgumentException("ad view's context must be instance of Activity");
        }
    }

    /**
     * 设置广告回调
     */
    public void setADListener(ADListener adListener) {
        this.adListener = adListener;
    }

    public void handleAdClick(NewADMpdel.AdItem adItem) {
        if (adItem.getJumpType() == 0) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(adItem.getJumpUrl()));
            getContext().startActivity(intent);
        } else if (adItem.getJumpType() == 1) {
            if (adListener != null) {
                adListener.onLoadUrlInBrowser(adItem.getJumpUrl());
            }
        } else if (adItem.getJumpType() == 2) {
            // From API 23, if READ_EXTERNAL_STORAGE is missing only the permission request (code
            // 0) is made and this click shows no download prompt; a later click after granting
            // reaches jumpTo.
            if (Build.VERSION.SDK_INT >= 23) {
                if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    jumpTo(adItem);
                } else {
                    getActivity().requestPermissions(
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                }
            } else {
                jumpTo(adItem);
            }

        }
        // Reported with code "2" whatever the jump type, even when nothing was opened.
        AdApi.reportEvent(getActivity(), adItem.getAdCode(), adItem.getAdTitle(), "2");
        AdApi.logMessage("link");

    }

    /**
     * 加载广告
     */
    public abstract void loadAd();

    /**
     * 删除广告
     */
    public void removeAd() {
        ViewUtil.removeFromParent(this);
    }

    /**
     * 返回广告回调
     */
    public ADListener getADListener() {
        return adListener;
    }

    protected Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach starts a new load, so re-adding the view sends a new request.
        loadAd();
        AdApi.logMessage("load");
        if (adListener != null) {
            adListener.onADVisible();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消本视图发起的请求
        RequestManager.getInstance().cancel(getClass().getName());
        if (adListener != null) {
            adListener.onADInvisible();
        }
    }

    protected void setViewCloseAdd(CloseADView closeView) {
        this.closeView = closeView;
        // A click removes the view, logs a close and passes the activity to
        // AdRecord.removeActivity.
        this.closeView.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                removeAd();
                AdApi.logMessage("close");
                AdRecord.removeActivity(getActivity());
            }

        });
        this.closeView.setCloseListener(this);
    }

    /**
     * Image loader handed to the Banner: Glide loads every path, and a String path whose scheme is
     * neither http nor https is also set directly with setImageURI, e.g. a file or content URI.
     */
    public class BannerImageLoader extends com.youth.banner.b.a_2 {
        @Override
        public void a(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
            if (path instanceof String) {
                Uri uri = Uri.parse((String) path);
                if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                    imageView.setImageURI(uri);
                }
            }
        }
    }
}
