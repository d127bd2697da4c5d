/*
 * Lets the user pick one image from the device albums, either to hand its path back to the caller
 * or to upload it as the avatar. initData scans the images and shows the folder list in
 * flContainer; picking a folder swaps in the detail list on the back stack, and each selection
 * change shows or hides the head-bar action. With albumType 1 the action returns the path and
 * index under result code 1001; with any other value it shrinks the image, fetches an upload
 * token, uploads the bytes, and on success updates the user's image and posts a RefreshEvent.
 * Pending requests are held in subscriptions and cancelled in onDestroy.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.RefreshEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.AlbumFolderInfo;
import com.zenvafen.luckygold.model.ImageInfo;
import com.zenvafen.luckygold.model.ImageScanResult;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.fragment.AlbumDetailFragment;
import com.zenvafen.luckygold.ui.fragment.AlbumFolderFragment;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.AlbumScanner;
import com.zenvafen.luckygold.utils.BitmapUtils;
import com.zenvafen.luckygold.utils.DateUtils;
import com.zenvafen.luckygold.utils.ImageScanner;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class AlbumActivity extends BaseActivity implements AlbumDetailFragment.ImageSelectListener, AlbumFolderFragment.FolderSelectListener {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    private ArrayList<AlbumFolderInfo> albumFolders;
    private AlbumFolderFragment folderFragment;
    private AlbumDetailFragment detailFragment;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private LoadingDialog loadingDialog;
    /**
     * Any value other than 1, including the default 0, makes the action upload an avatar; 1
     * returns the chosen path instead.
     */
    private int albumType = 0;
    /**
     * Only read from the intent in mode 1, and only echoed back unchanged in the result.
     */
    private int selectedIndex = 0;
    /**
     * Last image reported as selected; deselecting hides the action but leaves this reference in
     * place.
     */
    ImageInfo selectedImage;
    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_album);
    }

    @Override
    protected void initData() {
        albumType = getIntent().getIntExtra("albumType", 0);
        if (albumType == 1) {
            selectedIndex = getIntent().getIntExtra("index", 0);
        }
        final AlbumScanner scanner = new AlbumScanner();
        scanner.startScan(this, getSupportLoaderManager(), new ImageScanner.ImageScanCallback() {
            @Override
            public void onScanFinished(ImageScanResult result) {
                // A null result leaves the container empty.
                if (result != null) {
                    albumFolders = scanner.buildFolders(AlbumActivity.this, result);
                    folderFragment = getFragment("folder", AlbumFolderFragment.class);
                    folderFragment.setFolders(albumFolders);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Replaced without a back-stack entry, so the folder list is the bottom page.
                    ft.replace(R.id.flContainer, folderFragment, "folder");
                    ft.commit();
                }
            }
        });
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("相册");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        View.OnClickListener listener;
        String rightTitle;
        // The label and the action both depend on albumType, so it must already hold the intent
        // value when this runs.
        if (albumType == 1) {
            rightTitle = "确定";
        } else {
            rightTitle = "提交";
        }
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumType == 1) {
                    confirmSelection();
                } else {
                    uploadAvatar();
                }
            }
        };
        mHeadbar.initRightTitle(listener, rightTitle);
        // Stays hidden until onImageSelected reports a selected image.
        mHeadbar.setRightTitleVisible(View.GONE);
    }

    private void confirmSelection() {
        // Without a selection, or with an empty path, nothing happens and the screen stays open.
        if (selectedImage != null) {
            String picurePath = selectedImage.getImageFile().getPath();
            if (!TextUtils.isEmpty(picurePath)) {
                Intent intent = new Intent();
                intent.putExtra("index", selectedIndex);
                intent.putExtra("picurePath", picurePath);
                // The caller receives the echoed index and the path under result code 1001.
                setResult(1001, intent);
                finish();
            }
        }
    }

    private void uploadAvatar() {
        if (selectedImage != null) {
            final long time = System.currentTimeMillis();
            String failDir = selectedImage.getImageFile().getPath();
            // The file is decoded against a 255 by 255 target so the bytes to upload stay small.
            short avatarSize = 255;
            Bitmap bitmap = BitmapUtils.decodeSampledFile(selectedImage.getImageFile(), avatarSize, avatarSize);
            final byte[] bytes = BitmapUtils.compressToBytes(bitmap);
            // Recycled once compressed; only the byte array is used after this.
            bitmap.recycle();
            String day = DateUtils.format(time, "yyyy-MM-dd");
            // Key shape: wx_head, then the yyyy-MM-dd day, then characters 8 to 23 of
            // LoginUtils.md5 over the uid followed by the time, then .png; the time part makes
            // each upload's key differ.
            final String saveName = "wx_head" + File.separator + day + File.separator + LoginUtils.md5(mApplication.userInfo.getUid() + time).substring(8, 24) + ".png";
            // Example: /sdcard/DCIM/a.jpg gives a.jpg.png.
            final String fileName = failDir.substring(failDir.lastIndexOf("/") + 1, failDir.length()) + ".png";
            // The one-second timer on the main thread shows the loading dialog when subscribed,
            // then its single tick triggers the token request.
            subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog();
                            }
                            // Keeps the same dialog fragment from being shown twice.
                            if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                                loadingDialog.show(getSupportFragmentManager(), "loading");
                            }
                        }
                    })
                    .flatMap(new Func1<Long, Observable<String>>() {
                        @Override
                        public Observable<String> call(Long aLong) {
                            return ApiClient.getInstance().getUploadToken(AlbumActivity.this, fileName, saveName, null);
                        }
                    })
                    .subscribe(new JsonSubscriber(AlbumActivity.this) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            String uploadToken = data.getString("uploadToken");
                            UploadManager uploadManager = ApiClient.uploadManager();
                            // The bytes are stored under saveName, the same key that forms the
                            // user's new image address below.
                            uploadManager.put(bytes, saveName, uploadToken, new UpCompletionHandler() {
                                @Override
                                public void complete(String s, ResponseInfo responseInfo, org.json.JSONObject jsonObject) {
                                    LogUtils.log(responseInfo.toString());
                                    // The dialog is closed on both outcomes; dismissing with state
                                    // loss allowed avoids an exception if the activity has already
                                    // saved its state.
                                    if (loadingDialog != null && loadingDialog.isVisible()) {
                                        loadingDialog.dismissAllowingStateLoss();
                                    }
                                    if (responseInfo.isOK()) {
                                        finish();
                                        toast("上传头像成功");
                                        // The local user record is updated only after a successful
                                        // upload, and a RefreshEvent lets other screens reload.
                                        // 存储空间里的文件在图片地址下，与其他上传的图片一样按 key 取
                                        mApplication.userInfo.setImage(System.getProperty("luckygold.imageUrl", "http://s.app.example/") + saveName);
                                        EventBus.getDefault().post(new RefreshEvent());
                                    } else {
                                        toast("上传头像失败");
                                    }
                                }
                            }, null);
                        }
                    }));
        }
    }

    @Override
    public void onFolderSelected(AlbumFolderInfo item) {
        // The chosen folder is passed as a parcelable under "item", replacing any earlier
        // arguments.
        detailFragment = getFragment("detail", AlbumDetailFragment.class);
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        detailFragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.flContainer, detailFragment, "detail");
        // Added to the back stack, so Back returns to the folder list.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onImageSelected(ImageInfo item) {
        // Called on both select and deselect; the action is visible only while an image is
        // selected.
        if (item.isSelected()) {
            selectedImage = item;
            mHeadbar.setRightTitleVisible(View.VISIBLE);
        } else {
            mHeadbar.setRightTitleVisible(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing cancels a timer or token request that is still pending.
        detailFragment = null;
        folderFragment = null;
        loadingDialog = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
