/*
 * Displays one personalized poster page from its "imgUrl" and "qrUrl" arguments. The background
 * image loads first. Only once its bitmap is ready is the QR URL encoded off the main thread and
 * shown in ivQr. A long press on rootLayout captures the page as a bitmap and opens ShareDialog
 * with it.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.Encoder;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.ShareInfoBean;
import com.zenvafen.luckygold2.databinding.FragmentShareImgIndividualityPageBinding;
import com.zenvafen.luckygold2.ui.a.ShareDialog;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoadCallback;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.DensityUtils;
import com.solrodex.utils.ViewCaptureUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareImageIndividualityPageFragment extends BaseMvpFragment<FragmentShareImgIndividualityPageBinding, Presenter> {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_img_individuality_page;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created, and this page makes no presenter calls.
        return null;
    }


    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        String imgUrl = bundle.getString("imgUrl");
        String qrUrl = bundle.getString("qrUrl");
        // The QR code is generated only inside onBitmapReady, so it appears after the background
        // has loaded. If the background never loads, ivQr stays empty, while onDrawableReady does
        // nothing.
        GlideImageLoader.getInstance().load(binding.ivPicture, imgUrl, new ImageLoadCallback() {
            @Override
            public void onDrawableReady(@Nullable Drawable drawable) {

            }

            @Override
            public void onBitmapReady(@NonNull Bitmap bitmap) {
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        //生成二维码
                        int size = DensityUtils.dp2px(getContext(), 90.0F);
                        Bitmap bitmap = new Encoder.Builder()
                                .setBackgroundColor(Color.WHITE)
                                .setCodeColor(Color.BLACK)
                                .setOutputBitmapPadding(0)
                                .setOutputBitmapWidth(size)
                                .setOutputBitmapHeight(size).build().encode(qrUrl);
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object bitmap) {
                                showBitmap((Bitmap) bitmap);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            // Errors are ignored, leaving the page without a QR code.
                            @Override
                            public void onError(Throwable e) {

                            }

                            public void showBitmap(Bitmap bitmap) {
                                binding.ivQr.setImageBitmap(bitmap);
                            }
                        });
            }
        });

        // Returning true consumes the long press. The capture contains whatever background and QR
        // code have loaded at that moment.
        binding.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Bitmap bitmap = ViewCaptureUtils.captureView(binding.rootLayout);
                ShareInfoBean infoBean = new ShareInfoBean();
                infoBean.setBitmap(bitmap);
                new ShareDialog(getContext(),infoBean).show();
                return true;
            }
        });

    }

}
