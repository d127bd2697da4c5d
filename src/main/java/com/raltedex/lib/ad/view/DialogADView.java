/*
 * Shows a single image ad in a dialog. The constructor inflates the layout, sets up the shared
 * image loader, and binds close and click handling; onShown then requests ad position 4 with the
 * id read from "dialogid". The reply is decrypted and parsed as in the view ads. The first item's
 * portrait or landscape image, chosen by orientation, is fetched asynchronously and set on
 * imageView when loading completes. A reply without items dismisses the dialog, and onDismissed
 * cancels any request still tagged with this class name.
 */
package com.raltedex.lib.ad.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chenzp.sdk.util.JniUtil;
import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.R;
import com.raltedex.lib.ad.api2.AdApi;
import com.raltedex.lib.ad.cache.RequestManager;
import com.raltedex.lib.ad.cache.response.ApiCallback;
import com.raltedex.lib.ad.config.AdRecord;
import com.raltedex.lib.ad.model.ADMEncodeMpdel;
import com.raltedex.lib.ad.model.NewADMpdel;
import com.raltedex.lib.ad.util.DeviceUtil;
import com.raltedex.lib.ad.util.JsonUtil;
import com.raltedex.lib.ad.view.base.BaseADDialog;
import com.raltedex.lib.ad.view.widget.CloseADView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

/**
 * 对话框广告
 */
public class DialogADView extends BaseADDialog {

    private RelativeLayout layout;
    private ImageView imageView;
    private CloseADView closeView;
    /**
     * Shared loader instance; the constructor initializes it with default settings for this
     * activity.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Kept because requestOrder, the orientation check and click handling all take an Activity.
     */
    private Activity activity;
    private ADMEncodeMpdel encodeModel;
    /**
     * Set before the emptiness check in onShown; clicks read item 0 from it.
     */
    private NewADMpdel adModel;

    /**
     * Everything onShown and the click handler use is set up here, so imageView and imageLoader
     * are ready before any reply arrives.
     */
    public DialogADView(Activity activity) {

        super(activity);
        this.activity = activity;
        setContentView(R.layout.lib_ad_dlg_center);
        imageView = (ImageView) findViewById(R.id.iv_image);
        closeView = (CloseADView) findViewById(R.id.iv_close);
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.activity));
        layout = (RelativeLayout) findViewById(R.id.rl_img);
        bindCloseView(closeView);
        // Taps before a reply arrives do nothing; afterwards item 0 opens, the same item whose
        // image is loaded.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单击跳转
                if (isDataLoaded()) {
                    handleAdClick(DialogADView.this.activity, adModel.getAd_list().get(0));
                }
            }
        });
    }

    /**
     * is Ad data loaded
     *
     * @return false mean Ad is not loaded
     */
    @SuppressWarnings("WeakerAccess")
    private boolean isDataLoaded() {
        // Only checks that a reply arrived; onShown checks separately whether the list is empty.
        return encodeModel != null;
    }

    /**
     * A request is made each time the dialog is shown, with the id read through
     * AdRecord.readString.
     */
    @Override
    protected void onShown() {
        AdApi.requestOrder(activity, getADParam(), AdRecord.readString("dialogid"), getClass().getName(), new ApiCallback<ADMEncodeMpdel>() {
            @Override
            public void onSuccess(ADMEncodeMpdel data) {
                encodeModel = data;//请求数据
                // Parts 0 and 1 of the comma-separated payload, with the app secret, feed the
                // native decrypt; the result is URL-decoded into JSON.
                List<String> datalist = Arrays.asList(data.getData().split(","));//拆分服务端数据
                String content = URLDecoder.decode(new String(JniUtil.jniDecrypt(datalist.get(0), ADManager.getInstance().getAppSecret(), datalist.get(1))));//客户端解密并decode数据
                final NewADMpdel model = JsonUtil.fromJson(content, NewADMpdel.class);
                final NewADMpdel dataModel = DeviceUtil.parseAdList(model, content);
                // Logs the first ad item when the ad list is not empty.
                if (!dataModel.getAd_list().isEmpty()) {
                    org.xutils.common.util.LogUtil.e("dialogdataStr :" + dataModel.getAd_list().get(0).getPortraitImage());
                }
                adModel = dataModel;
                if (isDataLoaded() && !dataModel.getAd_list().isEmpty()) {
                    // The portrait branch reads dataModel and the landscape branch reads adModel,
                    // which is the same object at this point, so both take item 0.
                    String image = AdRecord.isPortrait(activity) ? dataModel.getAd_list().get(0).getPortraitImage() : adModel.getAd_list().get(0).getLandscapeImage();//横竖图获取数据
                    // Loads by URL without a target view; the bitmap is set only on completion, so
                    // a failure or cancel leaves imageView unchanged.
                    DialogADView.this.imageLoader.loadImage(image, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            imageView.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                } else {//数据为空时。移除广告
                    // No response data or no ad item, so the dialog is closed.
                    DialogADView.this.dismiss();
                }
            }
        });
    }

    /**
     * Cancels any request that onShown started, using the class-name tag.
     */
    @Override
    protected void onDismissed() {
        RequestManager.getInstance().cancel(getClass().getName());
    }

    protected int getADParam() {
        return 4;
    }
}
