/*
 * Builds an invite share card. The argument bean fills in the reward and friend counts, and the
 * bean's URL is encoded into a QR bitmap on an IO thread and shown on the main thread. Tapping the
 * operation view snapshots the whole root layout, QR included, into a bitmap and hands it to a
 * share dialog. A tap before the QR arrives captures the card without it. No presenter is created
 * for this screen.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Encoder;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.zenvafen.luckygold2.bean.ShareInfoBean;
import com.zenvafen.luckygold2.databinding.FragmentShareImgNormalBinding;
import com.zenvafen.luckygold2.ui.a.ShareDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.DensityUtils;
import com.solrodex.utils.NumberFormatUtils;
import com.solrodex.utils.ViewCaptureUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareImageFragment extends BaseMvpFragment<FragmentShareImgNormalBinding, Presenter> {
    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_img_normal;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Arguments must carry an InviteAwardRuleBean under "bean"; the lines below and the QR
        // task all read it.
        final InviteAwardRuleBean bean = bundle.getParcelable("bean");
        binding.tvOperation.setOnClickListener(this);
        // Rewards are turned into strings before formatting, while the friend count below is shown
        // unformatted.
        binding.tvTaskReward.setText(NumberFormatUtils.formatCount(bean.getTask_reward() + ""));
        binding.tvFriendReward.setText(NumberFormatUtils.formatCount(bean.getFriends_income() + ""));
        binding.tvFriendNumber.setText("" + bean.getTotal_friends());

        // the QR code of the invite url is encoded off the main thread
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // Side of the square QR bitmap is 90 passed through dp2px, so its pixel size
                // follows the screen density.
                int size = DensityUtils.dp2px(getContext(), 90.0F);
                Bitmap bitmap = new Encoder.Builder()
                        .setBackgroundColor(Color.WHITE)
                        .setCodeColor(Color.BLACK)
                        .setOutputBitmapPadding(0)
                        .setOutputBitmapWidth(size)
                        .setOutputBitmapHeight(size)
                        .build()
                        .encode(bean.getUrl());
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object bitmap) {
                showQrCode((Bitmap) bitmap);
            }

            private void showQrCode(Bitmap bitmap) {
                binding.ivPicture.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected void onViewClicked(View view) {
        // The snapshot is of rootLayout as drawn at tap time, so the texts and whatever QR image
        // is showing end up in the shared picture.
        Bitmap bitmap1 = ViewCaptureUtils.captureView(binding.rootLayout);
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.setBitmap(bitmap1);
        ShareDialog dialog = new ShareDialog(getContext(), shareInfoBean);
        dialog.show();
    }
}
