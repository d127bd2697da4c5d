/*
 * Lets the user complete one step of a screenshot task with text, pictures or both, or, in the
 * other mode, view every example picture of a branch task. initData reads the intent extras and
 * closes the screen when the branch, step or task id is missing or the step needs neither text nor
 * pictures. Otherwise it builds the matching view. Tapping a photo slot opens AlbumActivity;
 * onActivityResult records the returned path per slot and arms the upload button once every slot
 * has one. Submitting and uploading are delegated to ScreenShotPresenter, which receives this
 * activity as its ScreenShotView.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.ScreenShotPresenter;
import com.zenvafen.luckygold.mvp.view.ScreenShotView;
import com.zenvafen.luckygold.model.BranchBean;
import com.zenvafen.luckygold.model.branch.ExamplePictureBean;
import com.zenvafen.luckygold.model.branch.ProcedureBean;
import com.zenvafen.luckygold.model.branch.UserPictureBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DateUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.LoginUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class SceenShotActivity extends BaseActivity implements ScreenShotView {

    @Bind(R.id.et_content_sceenShot)
    EditText etContent;
    @Bind(R.id.llPicure)
    LinearLayout llPicure;
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.llHeaderLayout)
    LinearLayout llHeaderLayout;
    @Bind(R.id.btn_upload)
    Button btnUpload;

    private String headerTitle;//界面标题
    private int shotType = 0;//0：截图任务、其他：示例截图
    private String taskId;//任务的任务ID
    private BranchBean branch;//该任务的支线任务信息
    private ProcedureBean procedure;//步骤信息
    /**
     * Holds one ImageView per photo slot in example-picture order, so a slot index from the album
     * result picks its view. It is created only for steps that need pictures.
     */
    private ArrayList<ImageView> photoViews;
    /**
     * Keyed by slot index, so picking the same slot again replaces its entry and size() counts
     * distinct filled slots; with 3 slots, picking slot 1 twice gives size 1.
     */
    private Map<Integer, String> photoPaths;//存放上传的图片路径
    private LoadingDialog loadingDialog;//进度条对话框
    private ScreenShotPresenter presenter;//presenter实例
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts at 0, so the first click always passes isFastDoubleClick. It is shared by every
     * button that checks it.
     */
    protected long lastClickTime;//上次点击时间

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_sceen_shot);
    }

    @Override
    protected void initData() {
        shotType = getIntent().getExtras().getInt("sceenShotType",0);//截图类型，默认为0
        branch = getIntent().getExtras().getParcelable("branchBean");
        // finish() does not end this method, so the else branch keeps the code below from using a
        // null branch.
        if (branch == null) {
            finish();
        } else {
            //初始化presenter
            presenter = new ScreenShotPresenter(this,this);
            //判断截图类型
            if (shotType == 0) {
                //获取界面所需数据：任务id、步骤位置
                taskId = getIntent().getExtras().getString("tid");
                // Must be a valid index into the branch's procedure list, since get() throws
                // otherwise. It defaults to the first step.
                int stepPosition = getIntent().getExtras().getInt("stepPosition", 0);
                //获取步骤信息
                procedure = branch.getProcedure().get(stepPosition);
                //判断步骤信息或任务id是否为空，若为空直接关闭本页面
                if (procedure == null || TextUtils.isEmpty(taskId)) {
                    finish();
                } else {
                    //数据正常，判断该步骤是否需要上传图片或者输入文本，两个数据至少需要一个为true
                    if (isPictureUploadRequired() == false && isTextSubmitRequired() == false) {
                        // A step that asks for neither text nor pictures has nothing to submit, so
                        // the screen closes.
                        finish();
                    } else {
                        // The hint comes from the step's content_tip, falling back to "please
                        // enter content".
                        if (!TextUtils.isEmpty(procedure.getContent_tip())) {
                            etContent.setHint(procedure.getContent_tip());
                        } else {
                            etContent.setHint("请输入提交内容");
                        }
                        bindStepView();
                    }
                }
            } else {
                //显示示例图片
                showExamplePictures();
            }
        }
    }

    /**
     * 绑定截图任务步骤信息
     */
    private void bindStepView() {
        // The title is kept in a field because initHeadBar reads it.
        headerTitle = "截图任务";
        // Steps without text input hide llHeaderLayout.
        if (isTextSubmitRequired() == false) {
            llHeaderLayout.setVisibility(View.GONE);
        }
        //判断该步骤是否可操作（解锁）
        boolean stepUnlocked = isStepUnlocked();
        // A locked step keeps its saved text and photos visible but blocks typing and removes the
        // upload button. Its photo slots also get no album listener below.
        if (!stepUnlocked) {
            //该步骤不可操作，禁用用户输入
            etContent.setFocusable(false);
            btnUpload.setVisibility(View.GONE);
        }
        if (procedure.getUser_progress() != null && !TextUtils.isEmpty(procedure.getUser_progress().getContent())) {//该步骤已提交文本信息
            etContent.setText(procedure.getUser_progress().getContent());//显示提交的文本信息
        }
        // For a text-only step the button is armed at once and submits through the presenter,
        // ignoring a second tap within 500 ms.
        if (isPictureUploadRequired() == false) {//该步骤不需要图片提交
            btnUpload.setText("上传");
            btnUpload.setBackground(getResources().getDrawable(R.drawable.shape_half_top_corner_red));
            btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFastDoubleClick()) {
                        presenter.submitContent();
                    }
                }
            });
        } else {//该步骤需要图片提交
            photoViews = new ArrayList<>();
            photoPaths = new HashMap<>();
            // With no example list the loop is skipped, leaving both collections empty and the
            // button text unchanged.
            if (procedure.getExample_picture() != null) {
                //按照示例图片的个数开始循环
                for (int i = 0; i < procedure.getExample_picture().size(); i++) {
                    //获取示例图片信息
                    ExamplePictureBean examplePicure = procedure.getExample_picture().get(i);
                    //加载title
                    View titleView = LayoutInflater.from(this).inflate(R.layout.item_task_step_photo_title,
                            llPicure, false);
                    TextView mTvNumber = (TextView) titleView.findViewById(R.id.tvNumber);
                    TextView mTvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
                    // Slots are numbered from 1 for display ("screenshot no. i+1"), while the
                    // stored slot index stays 0-based.
                    mTvNumber.setText("第" + (i + 1) + "张截图");
                    mTvTitle.setText(examplePicure.getIllustration());
                    llPicure.addView(titleView);
                    //加载item
                    View photoItemView = LayoutInflater.from(this).inflate(R.layout.item_task_step_photo,
                            llPicure, false);
                    ImageView ivDemo = (ImageView) photoItemView.findViewById(R.id.ivDemo);
                    ImageLoader.load(this, examplePicure.getPicture_url(), ivDemo, 0);
                    //绑定示例图放大点击事件
                    bindImageZoom(ivDemo, 0, examplePicure.getPicture_url());
                    ImageView ivPhoto = (ImageView) photoItemView.findViewById(R.id.ivPhoto);
                    // The user's picture list can be shorter than the example list; the bounds
                    // check leaves the extra slots empty.
                    if (procedure.getUser_picture() != null && i < procedure.getUser_picture().size()) {
                        //有任务图片信息，获取任务图片信息
                        UserPictureBean userPicture = procedure.getUser_picture().get(i);
                        if (userPicture != null && !TextUtils.isEmpty(userPicture.getUser_picture_url())) {//该张用户已经上传图片
                            //加载用户图片信息
                            ImageLoader.load(this, userPicture.getUser_picture_url(), ivPhoto, 0);
                            // Only for progress status "4" or "2" does an uploaded photo open the
                            // zoom screen. isStepUnlocked is false for those statuses, so the
                            // album listener below never replaces this one.
                            if (null != procedure.getUser_progress() && procedure.getUser_progress().getStatus() != null) {
                                //判断步骤状态是否为4或2
                                if ("4".equals(procedure.getUser_progress().getStatus()) ||
                                        "2".equals(procedure.getUser_progress().getStatus())) {
                                    //绑定图片放大点击事件
                                    bindImageZoom(ivPhoto, 0, userPicture.getUser_picture_url());
                                }
                            }
                        }
                    }
                    //处于解锁状态
                    if (stepUnlocked) {
                        //绑定图片点击监听事件
                        ivPhoto.setTag(R.id.tag_first, i);
                        // The slot index travels in the view tag. AlbumActivity is started with
                        // it, albumType 1 and request code 1000, and onActivityResult reads the
                        // index back from the result.
                        ivPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int index = (int) v.getTag(R.id.tag_first);
                                Intent intent = new Intent(SceenShotActivity.this, AlbumActivity.class);
                                intent.putExtra("albumType", 1);
                                intent.putExtra("index", index);
                                startActivityForResult(intent, 1000);
                            }
                        });
                    }
                    //保存图片view
                    photoViews.add(ivPhoto);
                    //添加item
                    llPicure.addView(photoItemView);
                }
                // With 3 example pictures this shows "提交截图(0/3)", and pictures already on the
                // server do not count toward it. The null listener leaves the button inert until
                // every slot is filled.
                btnUpload.setText("提交截图(" + photoPaths.size() + "/" + photoViews.size() + ")");
                btnUpload.setOnClickListener(null);
                presenter.refreshPictures();
            }
        }
    }

    /**
     * 判断上传图片或者文字是否可操作
     */
    private boolean isStepUnlocked() {
        // With no progress record or an empty status, the step is open when the branch's
        // unlocked_step is at least this step_number, parsed as an int. Status "3" or "1" is open,
        // and any other status is locked. For example, unlocked_step 2 with step_number "3" gives
        // locked.
        boolean result = false;
        if (null != branch && null != procedure) {
            if (null == procedure.getUser_progress()) {//用户未操作该步骤
                //判断该步骤是否在解锁范围内
                if (branch.getUnlocked_step() >= Integer.parseInt(procedure.getStep_number())) {
                    //可操作
                    result = true;
                }
            } else {
                String progress = procedure.getUser_progress().getStatus();
                if (TextUtils.isEmpty(progress)) {
                    //判断该步骤是否在解锁范围内
                    if (branch.getUnlocked_step() >= Integer.parseInt(procedure.getStep_number())) {
                        //可操作
                        result = true;
                    }
                } else {
                    //步骤状态为3或1时可操作
                    if (progress.equals("3") || progress.equals("1")) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * In example mode this hides the input and the button and lists every example picture of every
     * step, each with a zoomable image.
     */
    private void showExamplePictures() {
        if (branch != null) {
            headerTitle = "示例截图";
            llHeaderLayout.setVisibility(View.GONE);
            btnUpload.setVisibility(View.GONE);
            for (int i = 0; i < branch.getProcedure().size(); i++) {
                ProcedureBean mProcedure = branch.getProcedure().get(i);
                List<ExamplePictureBean> mExample_picture = mProcedure.getExample_picture();
                if (mExample_picture != null && mExample_picture.size() > 0) {
                    for (int j = 0; j < mExample_picture.size(); j++) {
                        ExamplePictureBean mExamplePicureBean = mExample_picture.get(j);
                        View titleView = LayoutInflater.from(this).inflate(R.layout.item_task_step_photo_title,
                                llPicure, false);
                        TextView mTvNumber = (TextView) titleView.findViewById(R.id.tvNumber);
                        TextView mTvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
                        // Labels read "step i+1, picture j+1"; for example, the second picture of
                        // the first step is "第1步第2张截图".
                        mTvNumber.setText("第" + (i + 1) + "步第" + (j + 1) + "张截图");
                        // An empty illustration leaves the title view with its layout text.
                        if (!TextUtils.isEmpty(mExamplePicureBean.getIllustration())) {
                            mTvTitle.setText(mExamplePicureBean.getIllustration());
                        }
                        llPicure.addView(titleView);
                        //加载picture item
                        View photoItemView = LayoutInflater.from(this).inflate(R.layout.item_task_step_photo1,
                                llPicure, false);
                        ImageView ivDemo = (ImageView) photoItemView.findViewById(R.id.ivDemo);
                        ImageLoader.load(this, mExamplePicureBean.getPicture_url(), ivDemo, 0);
                        //绑定图片
                        bindImageZoom(ivDemo, 0, mExamplePicureBean.getPicture_url());
                        llPicure.addView(photoItemView);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 answered with result code 1001 and data counts; any other result, such
        // as a cancelled pick, changes nothing.
        if (requestCode == 1000 && resultCode == 1001 && null != data) {
            int index = data.getIntExtra("index", 0);
            String picurePath = data.getStringExtra("picurePath");
            photoPaths.put(index, picurePath);
            presenter.refreshPictures();
            //判断是否都已经选择图片
            if (photoPaths.size() == photoViews.size()) {
                btnUpload.setText("上传");
                btnUpload.setBackground(getResources().getDrawable(R.drawable.shape_half_top_corner_red));
                btnUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastDoubleClick()) {
                            presenter.uploadPictures();
                        }
                    }
                });
            } else {
                btnUpload.setText("提交截图(" + photoPaths.size() + "/" + photoViews.size() + ")");
                btnUpload.setOnClickListener(null);
            }
            // An empty path still fills its slot in photoPaths but loads no preview.
            if (!TextUtils.isEmpty(picurePath)) {
                ImageLoader.load(SceenShotActivity.this, new File(picurePath), photoViews.get(index));
            }
        }
    }

    @Override
    protected void initHeadBar() {
        // headerTitle is null here unless initData has already run bindStepView or
        // showExamplePictures.
        mHeadbar.initTitle(headerTitle);
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void onDestroy() {
        photoViews = null;
        super.onDestroy();
        if (loadingDialog != null) {
            hideLoading();
            loadingDialog = null;
        }
        // presenter stays null when initData closed the screen for a missing branch.
        if (presenter != null) {
            presenter.detach();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * 显示进度条对话框
     */
    @Override
    public void showLoading() {
        // One dialog is created lazily and reused. The isAdded and isVisible check keeps repeated
        // calls from showing it twice under the "loading" tag.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    /**
     * 隐藏进度条对话框
     */
    @Override
    public void hideLoading() {
        // Dismissing with state loss allowed avoids the exception a normal dismiss throws after
        // the activity's state is saved.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 弹出Toast提示框
     *
     * @param msg Toast信息
     */
    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    /**
     * 结束界面返回
     */
    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获取上传图片路径集合
     * @return 图片路径集合
     */
    @Override
    public Map<Integer, String> getPhotoPaths() {
        // Returns the live map, not a copy, and null on text-only or example screens.
        return photoPaths;
    }

    /**
     * 获取上传文本信息
     * @return 输入框文本信息
     */
    @Override
    public String getContent2() {
        return etContent.getText().toString();
    }

    /**
     * 获取步骤信息
     * @return 当前步骤信息
     */
    @Override
    public ProcedureBean getProcedure() {
        // Null in example mode, where no step is chosen; getTid is likewise null there.
        return procedure;
    }

    /**
     * 获取任务id
     * @return 任务id
     */
    @Override
    public String getTid() {
        return taskId;
    }

    private int uploadCount;

    /**
     * 创建上传文件路径
     * @return 文件上传所需的路径名
     */
    @Override
    public String generateUploadPath() {
        // One timestamp feeds both the day folder and the hashed name, giving
        // task/screenshot/<yyyy-MM-dd>/<16 chars>.png with the platform separator. The hashed text
        // joins uid, milliseconds, "_" and the count; for example, uid "42", time 1000 and count 0
        // give "421000_0".
        long string = System.currentTimeMillis();
        String time = DateUtils.format(string, "yyyy-MM-dd");
        // Files are grouped by day. The name is 16 hex characters (positions 8 to 24) of a hash of
        // uid, the millisecond time and a running count, so the pictures of one step, asked for in
        // the same millisecond, still differ.
        return "task" + File.separator + "screenshot" + File.separator + time + File.separator + LoginUtils
                .md5(mApplication.userInfo.getUid() + string + "_" + uploadCount++).substring(8, 24) + ".png";
    }

    /**
     * 判断该步骤是否需要上传文本信息
     * @return true:需要、false:不需要
     */
    @Override
    public boolean isTextSubmitRequired() {
        // True only when submit_content is exactly "1"; null, empty or any other value gives
        // false. It needs a non-null procedure.
        return !TextUtils.isEmpty(procedure.getSubmit_content()) ? "1".equals(procedure.getSubmit_content()) : false;
    }

    /**
     * 判断该步骤是否需要上传图片
     * @return true:需要、false:不需要
     */
    @Override
    public boolean isPictureUploadRequired() {
        // The same rule applies to upload_picture: only "1" counts.
        return !TextUtils.isEmpty(procedure.getUpload_picture()) ? "1".equals(procedure.getUpload_picture()) : false;
    }

    /**
     * Type and URL are stored in view tags, read at click time and passed to ImageZoomActivity as
     * "type" and "url". Every caller here passes type 0.
     */
    private void bindImageZoom(ImageView ivImage, int type, String url) {
        ivImage.setTag(R.id.tag_first, type);
        ivImage.setTag(R.id.tag_second, url);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tvPos = (int) v.getTag(R.id.tag_first);
                String imageUrl = (String) v.getTag(R.id.tag_second);
                Bundle bundle = new Bundle();
                bundle.putInt("type", tvPos);
                bundle.putString("url", imageUrl);
                showActivity(ImageZoomActivity.class, bundle);
            }
        });
    }

    /**
     * 是否快速双击
     *
     * @return true,双击;false,不双击
     */
    @Override
    public boolean isFastDoubleClick() {
        // A click less than 500 ms after the last accepted one is rejected without moving
        // lastClickTime, so the window runs from the accepted click. For example, after a click
        // accepted at 1000, a tap at 1300 is rejected and one at 1600 is accepted. A zero or
        // negative interval counts as a new click.
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        if (0L < intervalTime && intervalTime < 500L) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }
}
