/*
 * Builds a shareable poster from the InviteAwardRuleBean passed as the "bean" argument. It fills
 * the user's avatar, ID, reward totals and friend count, and renders the bean's URL as a QR code
 * on a background thread. A click on tvOperation captures the whole rootLayout as a bitmap and
 * opens ShareDialog with it. No presenter is used.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Encoder;
import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.zenvafen.luckygold2.bean.ShareInfoBean;
import com.zenvafen.luckygold2.databinding.FragmentShareImgClassicsBinding;
import com.zenvafen.luckygold2.ui.a.ShareDialog;
import com.solrodex.image.GlideImageLoader;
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

public class ShareImageClassicsFragment extends BaseMvpFragment<FragmentShareImgClassicsBinding, Presenter> {


    @Override
    protected Presenter createPresenter() {
        // Returns no presenter, and this fragment never calls getPresenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_img_classics;
    }


    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        // The arguments must contain the "bean" Parcelable or the reads below fail. The same bean
        // is read again inside the QR task.
        InviteAwardRuleBean data = arguments.getParcelable("bean");
        binding.tvOperation.setOnClickListener(this);
        GlideImageLoader.getInstance().load(binding.ivAvatar, App.userInfo.getAvatar());
        binding.tvUserId.setText("ID " + App.userInfo.getUserId());
        // Numeric fields are turned into strings with "" so formatCount can take them. The friend
        // count is shown unformatted.
        binding.tvTotalReward.setText(NumberFormatUtils.formatCount(data.getTotal() + ""));
        binding.tvTaskReward.setText(NumberFormatUtils.formatCount(data.getTask_reward() + ""));
        binding.tvFriendReward.setText(NumberFormatUtils.formatCount(data.getFriends_income() + ""));
        binding.tvFriendNumber.setText(data.getTotal_friends() + "");
        // Encoding runs on the io scheduler and the result is delivered on the main thread, where
        // ivPicture can be updated.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                //生成二维码
                int size = DensityUtils.dp2px(getContext(), 80.0F);
                Bitmap bitmap = new Encoder.Builder()
                        .setBackgroundColor(Color.WHITE)
                        .setCodeColor(Color.BLACK)
                        .setOutputBitmapPadding(0)
                        .setOutputBitmapWidth(size)
                        .setOutputBitmapHeight(size).build().encode(data.getUrl());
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

                    // Errors are swallowed, so a failed encode simply leaves ivPicture without a
                    // QR code.
                    @Override
                    public void onError(Throwable e) {

                    }

                    public void showBitmap(Bitmap bitmap) {
                        binding.ivPicture.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    protected void onViewClicked(View v) {
        // Captures whatever rootLayout shows at that moment, so the QR code is included only if it
        // has already arrived.
        Bitmap bitmap = ViewCaptureUtils.captureView(binding.rootLayout);
        ShareInfoBean infoBean = new ShareInfoBean();
        infoBean.setBitmap(bitmap);
        new ShareDialog(getContext(), infoBean).show();
    }
}
