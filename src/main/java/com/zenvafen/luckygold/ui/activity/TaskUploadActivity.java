/*
 * Lets the user submit screenshots for a task: one trial screenshot and, for tasks of type 7, two
 * charge screenshots on a second tab. initData reads the task from the intent, builds the tabs and
 * asks the server for the current review state, which decides whether the inputs are usable.
 * Picking an image goes through the system gallery, and onActivityResult stores its local path.
 * The submit button then requests an upload token per image and hands the file to the storage
 * upload manager. trialStatus, chargeStatus, the three path fields, uploadedCount and
 * loadingDialog are shared between these callbacks, and both network requests are added to
 * subscriptions.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.UploadStatus;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.DateUtils;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class TaskUploadActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @Bind(R.id.etPhone)
    EditText mEtPhone;
    @Bind(R.id.tvUploadInfo1)
    TextView mTvUploadInfo1;
    @Bind(R.id.ivUpload1)
    ImageView mIvUpload1;
    @Bind(R.id.tvChargeInfo1)
    TextView mTvChargeInfo1;
    @Bind(R.id.ivCharge1)
    ImageView mIvCharge1;
    @Bind(R.id.tvChargeInfo2)
    TextView mTvChargeInfo2;
    @Bind(R.id.ivCharge2)
    ImageView mIvCharge2;
    @Bind(R.id.vf)
    ViewFlipper mVf;
    @Bind(R.id.tvUpload)
    UITextView mTvUpload;

    /**
     * Both stay null until loadTaskInfo's response is parsed. Status 0 is the only value that
     * enables uploading; 1 and 3 each have their own label, and any other value shows the approved
     * label.
     */
    UploadStatus trialStatus;
    UploadStatus chargeStatus;

    /**
     * Absolute file paths taken from the gallery in onActivityResult. They stay null until the
     * user picks an image, and the submit checks test exactly that.
     */
    String trialImagePath;
    String chargeImagePath1;
    String chargeImagePath2;

    /**
     * The task passed in under the "item" extra; its tid keys the status request and every token
     * request.
     */
    CpaInf cpaItem;
    CompositeSubscription subscriptions;

    @SuppressWarnings("unchecked")
    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_task_upload);
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void initData() {
        // Must exist before loadTaskInfo runs at the end of this method, since that method adds
        // its request to it.
        subscriptions = new CompositeSubscription();
        // There is no null check, so the "item" extra must be present or the next line fails.
        cpaItem = getIntent().getParcelableExtra("item");
        if (cpaItem.getCpa_type() == 7) {// 类型7的任务分试玩截图和充值截图两页
            mTabLayout.setTabData(new String[]{"试玩截图", "充值截图"});
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The flipper pages follow tab order, so position 0 shows the trial page and
                    // position 1 the charge page.
                    mVf.setDisplayedChild(position);
                    // The submit button is shared by both pages, so each tab switch re-applies the
                    // status mapping for the page now shown.
                    if (position == 0) {
                        if (trialStatus.getStatus() == 0) {
                            mTvUpload.setText("上传截图");
                            mTvUpload.setEnabled(true);
                            mIvUpload1.setClickable(true);
                        } else if (trialStatus.getStatus() == 1) {
                            mTvUpload.setText("审核中");
                            mTvUpload.setEnabled(false);
                            mIvUpload1.setClickable(false);
                        } else if (trialStatus.getStatus() == 3) {
                            mTvUpload.setText("审核失败");
                            mTvUpload.setEnabled(false);
                            mIvUpload1.setClickable(false);
                        } else {
                            mTvUpload.setText("审核通过");
                            mTvUpload.setEnabled(false);
                            mIvUpload1.setClickable(false);
                        }

                    } else {
                        // Both charge images are unlocked or locked together, driven by the single
                        // charge status.
                        if (chargeStatus.getStatus() == 0) {
                            mTvUpload.setText("上传截图");
                            mTvUpload.setEnabled(true);
                            mIvCharge1.setClickable(true);
                            mIvCharge2.setClickable(true);
                        } else if (chargeStatus.getStatus() == 1) {
                            mTvUpload.setText("审核中");
                            mTvUpload.setEnabled(false);
                            mIvCharge1.setClickable(false);
                            mIvCharge2.setClickable(false);
                        } else if (chargeStatus.getStatus() == 3) {
                            mTvUpload.setText("审核失败");
                            mTvUpload.setEnabled(false);
                            mIvCharge1.setClickable(false);
                            mIvCharge2.setClickable(false);
                        } else {
                            mTvUpload.setText("审核通过");
                            mTvUpload.setEnabled(false);
                            mIvCharge1.setClickable(false);
                            mIvCharge2.setClickable(false);
                        }
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        } else {
            // Other task types get one tab and no select listener, so the current tab stays 0 and
            // submit takes the trial path.
            mTabLayout.setTabData(new String[]{"试玩截图"});
            mTabLayout.setCurrentTab(0);

        }
        adjustImageHeights();
        loadTaskInfo();
    }

    private void loadTaskInfo() {
        // Every input starts disabled, and only a status of 0 in the response turns it back on.
        // Nothing can be picked or submitted while the request is pending, or after it fails.
        mTvUpload.setEnabled(false);
        mIvCharge1.setClickable(false);
        mIvCharge2.setClickable(false);
        mIvUpload1.setClickable(false);
        mEtPhone.setEnabled(false);
        subscriptions.add(
                ApiClient.getInstance().getUploadStatus(this, cpaItem.getTid() + "")
                        .subscribe(new LoadingSubscriber(this, true) {
                            @Override
                            public void onNext(Object o) {
                                parseResult((String) o);
                            }

                            public void parseResult(String jsonString) {
                                // The response must be an array of at least two objects: index 0
                                // is the trial status and index 1 the charge status. Both are read
                                // without a size check.
                                JSONArray jsonArray = JSON.parseArray(jsonString);
                                trialStatus = JsonUtils.parseObject(jsonArray.getJSONObject(0).toJSONString(), UploadStatus.class);
                                chargeStatus = JsonUtils.parseObject(jsonArray.getJSONObject(1).toJSONString(), UploadStatus.class);
                                // The phone number already on record is shown, but the field only
                                // becomes editable when the trial status is 0.
                                mEtPhone.setText(trialStatus.getPhone());
                                mTvUploadInfo1.setText(trialStatus.getRule());
                                mTvChargeInfo1.setText(chargeStatus.getRule1());
                                mTvChargeInfo2.setText(chargeStatus.getRule2());
                                // A non-empty URL means a trial screenshot is already on the
                                // server; it is shown in the trial image view.
                                if (!StringUtils.isEmpty((CharSequence) trialStatus.getImg_url())) {
                                    ImageLoader.load(TaskUploadActivity.this, trialStatus.getImg_url(), mIvUpload1, 0);
                                    mTvUploadInfo1.setClickable(false);
                                }
                                // An already-submitted charge image is shown in its slot, and that
                                // slot stops taking clicks so it cannot be replaced.
                                if (!StringUtils.isEmpty((CharSequence) chargeStatus.getImg_url())) {
                                    ImageLoader.load(TaskUploadActivity.this, chargeStatus.getImg_url(), mIvCharge1, 0);
                                    mIvCharge1.setClickable(false);
                                }
                                if (!StringUtils.isEmpty((CharSequence) chargeStatus.getImg2_url())) {
                                    ImageLoader.load(TaskUploadActivity.this, chargeStatus.getImg2_url(), mIvCharge2, 0);
                                    mIvCharge2.setClickable(false);
                                }
                                // Only the trial status sets the initial button state; the charge
                                // status is applied in onTabSelect when the charge tab is chosen.
                                if (trialStatus.getStatus() == 0) {
                                    mTvUpload.setText("上传截图");
                                    mTvUpload.setEnabled(true);
                                    mIvUpload1.setClickable(true);
                                    mEtPhone.setEnabled(true);
                                } else if (trialStatus.getStatus() == 1) {
                                    mTvUpload.setText("审核中");
                                } else if (trialStatus.getStatus() == 3) {
                                    mTvUpload.setText("审核失败");
                                } else {
                                    mTvUpload.setText("审核通过");
                                }

                            }
                        }));
    }

    /**
     * 图片高度取 (半个屏幕宽度 - 30dp) 的0.8倍
     */
    private void adjustImageHeights() {
        // Uses integer halving, then truncates the float product. On a 1080-pixel-wide screen
        // where 30dp is 90 pixels, (540 - 90) * 0.8 gives 360.
        int pre = DensityUtils.getScreenWidth(this);
        int cur = (int) ((pre / 2 - DensityUtils.dp2px(this, 30.0f)) * 0.8f);
        // All three thumbnails get the same height, written into their existing LayoutParams.
        mIvCharge1.getLayoutParams().height = mIvCharge2.getLayoutParams().height = mIvUpload1.getLayoutParams().height = cur;
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("提交任务截图");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    /**
     * Fetched on the first submit and reused afterwards. The upload callbacks dismiss it without a
     * null check, so it must exist before any upload starts.
     */
    private LoadingDialog loadingDialog;

    @OnClick({R.id.ivCharge1, R.id.ivCharge2, R.id.tvUpload, R.id.ivUpload1})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Request codes 101, 102 and 103 tie each gallery pick to the trial image, the first
        // charge image and the second charge image; onActivityResult maps them back.
        switch (view.getId()) {
            case R.id.ivCharge1:
                intent.setAction("android.intent.action.PICK");
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 102);
                break;
            case R.id.ivCharge2:
                intent.setAction("android.intent.action.PICK");
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 103);
                break;
            case R.id.ivUpload1:
                intent.setAction("android.intent.action.PICK");
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 101);
                break;
            case R.id.tvUpload:
                // Tab 0 needs a valid mobile number and the trial image. The charge tab needs both
                // charge images and does not check the phone, though the phone text is still sent
                // with each token request.
                if (mTabLayout.getCurrentTab() == 0) {
                    if (!StringUtils.isMobile(mEtPhone.getText())) {
                        toast("请输入手机号码");
                    } else if (StringUtils.isEmpty((CharSequence) trialImagePath)) {
                        toast("请上传截图");
                    } else {
                        // The dialog is shown once per submit even when two uploads start, and
                        // isVisible keeps it from being shown a second time.
                        if (loadingDialog == null) {
                            loadingDialog = getFragment("loading", LoadingDialog.class);
                        }
                        if (!loadingDialog.isVisible()) {
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                        }
                        uploadImage(trialImagePath, 0);
                    }
                } else {
                    if (StringUtils.isEmpty((CharSequence) chargeImagePath1)) {
                        toast("请上传截图");
                    } else if (StringUtils.isEmpty((CharSequence) chargeImagePath2)) {
                        toast("请上传截图");
                    } else {
                        if (loadingDialog == null) {
                            loadingDialog = getFragment("loading", LoadingDialog.class);
                        }
                        if (!loadingDialog.isVisible()) {
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                        }
                        // Both charge uploads then run side by side, with img_type 0 and 1, and
                        // their completions meet at uploadedCount.
                        uploadedCount = 0;
                        uploadImage(chargeImagePath1, 0);
                        uploadImage(chargeImagePath2, 1);
                    }
                }
                break;
        }
    }


    /**
     * Counts successful charge uploads for the current submit; it is only incremented from the
     * upload completion callback.
     */
    int uploadedCount;

    private void uploadImage(final String filePath, final int imgType) {

        // Inputs stay locked while uploading. Only a failure path unlocks them; success finishes
        // the activity instead.
        mTvUpload.setEnabled(false);
        mIvCharge1.setClickable(false);
        mIvCharge2.setClickable(false);
        mIvUpload1.setClickable(false);

        // One timestamp feeds both the date folder and the hash input of the key.
        long curTime = System.currentTimeMillis();
        String date = DateUtils.format(curTime, "yyyy-MM-dd");
        // Remote key is up_image/<yyyy-MM-dd>/<16 hex chars of md5(uid+time+imgType)>.png, so two
        // charge uploads started in the same millisecond still get different keys.
        final String fkey = "up_image" + File.separator + date + File.separator +
                LoginUtils.md5(mApplication.userInfo.getUid() + "" + curTime + "_" + imgType).substring(8, 24) + ".png";// 上传到存储空间时使用的文件key
        // Takes the last path segment and appends ".png" whatever the real format is:
        // /sdcard/DCIM/a.jpg gives a.jpg.png. A path without a slash keeps its whole text, because
        // lastIndexOf returns -1 and the substring starts at 0.
        final String fName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()) + ".png"; // fname为本地图片的名字

        HashMap params = new HashMap<>();
        params.put("fname", fName);
        params.put("fkey", fkey);
        params.put("tid", cpaItem.getTid());
        // type is the tab index as text, "0" for trial and "1" for charge; img_type tells the two
        // charge images apart.
        params.put("type", mTabLayout.getCurrentTab() + "");
        params.put("img_type", imgType + "");
        params.put("phone", mEtPhone.getText() + "");
        // getDeviceId requires the phone-state permission to be granted.
        params.put("device_code", ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());

        subscriptions.add(
                ApiClient.getInstance().getUploadToken(this, params)
                        .subscribe(new LoadingSubscriber(this, false) {
                            @Override
                            public void onNext(Object o) {
                                parseResult((String) o);
                            }

                            public void parseResult(String jsonString) {
                                com.alibaba.fastjson.JSONObject object = JSON.parseObject(jsonString);
                                // The token response must carry an uploadToken field; the token is
                                // used at once for this single file.
                                String token = object.getString("uploadToken");
                                startUpload(token);
                            }

                            private void startUpload(final String uploadToken) {
                                UploadManager uploadManager = ApiClient.uploadManager();
                                // Sends the local file under fkey; the trailing null passes no
                                // extra upload options.
                                uploadManager.put(filePath, fkey, uploadToken, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        LogUtils.log(info.toString());
                                        if (info.isOK()) {
                                            // The tab is read when the upload completes, not when
                                            // it was started, and that value picks the branch.
                                            if (mTabLayout.getCurrentTab() == 0) {
                                                loadingDialog.dismissAllowingStateLoss();
                                                toast("上传成功");
                                                finish();
                                            } else {
                                                // 充值页需两张图都上传成功才结束
                                                uploadedCount++;
                                                // Only the second success finishes the screen. One
                                                // failure re-enables the inputs, and a retry starts
                                                // the count again.
                                                if (uploadedCount == 2) {
                                                    finish();
                                                    toast("上传成功");
                                                    loadingDialog.dismissAllowingStateLoss();
                                                }

                                            }
                                        } else {
                                            // Any failed upload unlocks every input and closes the
                                            // dialog, so the user can pick images again and
                                            // resubmit.
                                            mTvUpload.setEnabled(true);
                                            mIvCharge1.setClickable(true);
                                            mIvCharge2.setClickable(true);
                                            mIvUpload1.setClickable(true);
                                            toast("上传失败");
                                            loadingDialog.dismissAllowingStateLoss();
                                        }
                                    }
                                }, null);

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Handles a failed token request: the file is never sent, and the
                                // screen is unlocked the same way as after a failed upload.
                                super.onError(e);

                                toast("上传失败");
                                loadingDialog.dismissAllowingStateLoss();
                                mTvUpload.setEnabled(true);
                                mIvCharge1.setClickable(true);
                                mIvCharge2.setClickable(true);
                                mIvUpload1.setClickable(true);
                            }
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code from 101 up is handled, so every code other than 101 or 102 fills the second
        // charge slot. Cancelled picks and results without data are ignored.
        if (requestCode >= 101 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            final String[] proj = {MediaStore.Images.Media.DATA};
            // Resolves the picked content URI to a file path through the media DATA column. A null
            // or empty cursor returns early and leaves the previous path untouched.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int index = cursor.getColumnIndex(proj[0]);
            // The path is stored and previewed straight away; nothing is uploaded until submit.
            if (requestCode == 101) {
                trialImagePath = cursor.getString(index);
                ImageLoader.load(TaskUploadActivity.this, trialImagePath, mIvUpload1, 0);
            } else if (requestCode == 102) {
                chargeImagePath1 = cursor.getString(index);
                ImageLoader.load(TaskUploadActivity.this, chargeImagePath1, mIvCharge1, 0);
            } else {
                chargeImagePath2 = cursor.getString(index);
                ImageLoader.load(TaskUploadActivity.this, chargeImagePath2, mIvCharge2, 0);
            }
            cursor.close();
        }
    }
}
