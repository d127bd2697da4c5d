/*
 * Drives the task screens under Robolectric against StandInServer and checks both what the screens
 * show and what the server records afterwards. setUp starts the server, grants permissions and
 * prepares the phone before each test, and stopServer shuts the server down after each test. The
 * helpers chain together. call turns an rx request into its reply string by waiting on the runner,
 * and logIn and task read the server through ApiClient. openDetail launches the detail screen.
 * galleryPicture and pickInAlbum put a real PNG on the phone and choose it, so an upload can be
 * compared byte for byte with what fetch reads back.
 */
package com.zenvafen.luckygold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.receiver.PackageChangeReceiver;
import com.zenvafen.luckygold.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import standin.server.StandInServer;

/**
 * The task detail jobs against the stand-in server: review, step rewards, screenshot steps with their
 * pictures uploaded to the stand-in storage, the task page upload, the avatar, and the screens only the older
 * main screen opens (expand, fixed task).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * Tracks the screen in front (current) and the intents the app sends to other apps (outside);
     * the tests read both after their taps.
     */
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void stopServer() {
        // Runs after every test, including failing ones, and setUp starts the server again for the
        // next test.
        StandInServer.stop();
    }

    private String call(rx.Observable<String> request) {
        // A one-slot array, because a lambda can only capture effectively final locals; it stays
        // null until either callback fires.
        final String[] reply = new String[1];
        // An error becomes a string prefixed "error: " instead of being thrown, so stepRewardRules
        // can assert the server's refusal message as an ordinary value.
        request.subscribe(s -> reply[0] = s, e -> reply[0] = "error: " + e.getMessage());
        // Fails the test if neither callback has run within 10 seconds.
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        return reply[0];
    }

    private void logIn(String phone) {
        // Every account uses the same password. The reply's "data" object becomes the
        // application-wide userInfo that later requests and screens read.
        String reply = call(ApiClient.getInstance().login(AppRunner.app(), phone, "abc123456"));
        ((BaseApplication) AppRunner.app()).userInfo = JSON.parseObject(JSON.parseObject(reply).getString("data"), PersonalInfo.class);
    }

    private CpaInf task(String tid) {
        String reply = call(ApiClient.getInstance().getTaskDetail(AppRunner.app(), tid));
        // Parses with JsonUtils into the CpaInf whose status, step and branch the tests check
        // after a screen action.
        return JsonUtils.parseObject(JSON.parseObject(reply).getString("data"), CpaInf.class);
    }

    /** Opens a task's detail as the task lists do (the list's item as the parcelable "item") and waits for it. */
    private TaskDetailActivity openDetail(String tid, String name) {
        // Only the tid is set, as a list item would carry it, so the screen must fetch the rest of
        // the task itself.
        CpaInf item = new CpaInf();
        item.setTid(tid);
        TaskDetailActivity detail = runner.launch(TaskDetailActivity.class,
                new Intent(AppRunner.app(), TaskDetailActivity.class).putExtra("item", item));
        // The task name appearing in mTvName shows that the detail request has returned; settle
        // then gives the rest of the layout time to bind.
        assertTrue(runner.runUntil(() -> name.equals(detail.mTvName.getText().toString()), 10000));
        runner.settle(300);
        return detail;
    }

    /** The package appears on the phone, and the main screen's receiver hears of it. */
    private static void install(String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        // The Robolectric package manager records the package so later lookups find it installed.
        // The receiver is then called directly with ACTION_PACKAGE_ADDED and a "package:" URI,
        // because nothing broadcasts the install in the test.
        shadowOf(AppRunner.app().getPackageManager()).installPackage(installed);
        new PackageChangeReceiver().onReceive(AppRunner.app(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    /** 下载 in the detail, then the installer's part: the detail shows 打开. */
    private void downloadAndInstall(TaskDetailActivity detail, String packageName) {
        // The first tap on tvOpen starts the download. The button then reads "安装" when the
        // download is done and "打开" after the install.
        AppRunner.tap(detail.findViewById(R.id.tvOpen));
        assertTrue(runner.runUntilText("安装", 10000));
        install(packageName);
        assertTrue(runner.runUntilText("打开", 5000));
    }

    /**
     * Set by galleryPicture and read later to compare its bytes with what the server serves; it
     * holds only the last picture made.
     */
    private File picture;

    /** A picture taken on the phone: the media store's row and file ({@link #picture}). */
    private Uri galleryPicture() throws IOException {
        android.content.ContentResolver media = AppRunner.app().getContentResolver();
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting the row gives it a DATA path in the media store, but no file exists at that
        // path until one is written below.
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (android.database.Cursor c = media.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            picture = new File(c.getString(0));
        }
        // The parent folder may not exist yet, and ImageIO.write needs it.
        picture.getParentFile().mkdirs();
        // A 40x40 all-black PNG: small, but a real image, so the album can list it and its bytes
        // can be matched after the upload.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        return uri;
    }

    /** In AlbumActivity: the folder, the picture, then the head bar's button. */
    private void pickInAlbum() {
        // The same rv list is used twice. Position 0 is first the folder, and after that tap the
        // list shows the folder's pictures, so it is looked up again.
        assertTrue(runner.runUntilScreen(AlbumActivity.class.getName(), 5000));
        android.support.v7.widget.RecyclerView[] list = new android.support.v7.widget.RecyclerView[1];
        // The assignment inside the condition keeps the found list for the tap that follows.
        assertTrue(runner.runUntil(() -> (list[0] = runner.current.findViewById(R.id.rv)) != null
                && list[0].findViewHolderForAdapterPosition(0) != null, 5000));
        AppRunner.tap(list[0].findViewHolderForAdapterPosition(0).itemView);
        // Also waits for ivImage at position 0, the sign that the pictures are bound rather than
        // the folder row that was just tapped.
        assertTrue(runner.runUntil(() -> (list[0] = runner.current.findViewById(R.id.rv)) != null
                && list[0].findViewHolderForAdapterPosition(0) != null
                && list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage) != null, 5000));
        AppRunner.tap(list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage));
        // The head bar's right text view confirms the picked picture.
        AppRunner.tap(((com.zenvafen.luckygold.ui.views.HeadBar) runner.current.findViewById(R.id.headbar)).getTvRight());
    }

    /**
     * Reads a URL's whole body, so a test can check that an uploaded file is served back with the
     * same bytes.
     */
    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void installedTaskIsSentForReview() {
        logIn("13800000001");
        // Task 501 is taken through download and install before the submit.
        TaskDetailActivity detail = openDetail("501", "天天记账");
        downloadAndInstall(detail, "com.example.jizhang");
        // The detail is opened a second time after the install, and the submit is made from this
        // new screen.
        TaskDetailActivity again = openDetail("501", "天天记账");
        AppRunner.tap(again.findViewById(R.id.tvSubmit));
        // The submit dialog is found by its "submit" tag; settle lets its view build before etName
        // is filled.
        DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("submit");
        runner.settle(200);
        ((TextView) dialog.getDialog().findViewById(R.id.etName)).setText("jizhang-13800000001");
        AppRunner.tap(dialog.getDialog().findViewById(R.id.tvOk));
        assertTrue(runner.runUntil(() -> "提交成功".equals(AppRunner.lastToast()), 10000));
        // Status 2 is what the server reports after a successful submit;
        // screenshotStepSubmitsItsText checks the same value.
        assertEquals(2, task("501").getStatus());
    }

    @Test
    public void reviewNeedsTheAppDownloadedHereAndAnAccount() {
        logIn("13800000001");
        // The package is installed without going through the detail's own download, so the submit
        // for task 503 is refused with a toast and the server's status stays 0.
        install("com.example.licai");
        TaskDetailActivity detail = openDetail("503", "理财通");
        AppRunner.tap(detail.findViewById(R.id.tvSubmit));
        assertEquals("必须从约钱下载该应用，才能获取奖励", AppRunner.lastToast());
        assertEquals(0, task("503").getStatus());

        // The whole oneKeyLogin reply, not a "data" field, becomes the user. With that user,
        // tapping tvOpen leads to LoginActivity instead of a download.
        JSONObject visitor = JSON.parseObject(call(ApiClient.getInstance().oneKeyLogin(AppRunner.app())));
        ((BaseApplication) AppRunner.app()).userInfo = JSON.parseObject(visitor.toJSONString(), PersonalInfo.class);
        AppRunner.tap(detail.findViewById(R.id.tvOpen));
        assertTrue(runner.runUntilScreen(LoginActivity.class.getName(), 5000));
    }

    @Test
    public void reachedStepRewardIsClaimedOnce() {
        logIn("13800000001");
        TaskDetailActivity detail = openDetail("506", "每日理财");
        // Waits until a step row offers its reward; the row at index 1 is the one claimed.
        assertTrue(runner.runUntilText("+0.20元\n点击领取", 10000));
        TextView second = detail.mLlStep.getChildAt(1).findViewById(R.id.tvStepReward);
        AppRunner.tap(second);
        assertTrue(runner.runUntil(() -> "领取成功".equals(second.getText().toString()), 10000));
        // Step 1 is already claimed in the server's data, so claiming the row at index 1 (step 2)
        // makes two claims in a row, giving step 2. This follows the rule shown in
        // stepRewardRules.
        assertEquals(2, task("506").getStep());

        // A second tap on the same row is refused. A freshly opened detail then shows the claimed
        // rows as "已领取", while the row at index 2 still offers its reward.
        AppRunner.tap(second);
        assertTrue(runner.runUntil(() -> "奖励已领取".equals(AppRunner.lastToast()), 10000));
        TaskDetailActivity again = openDetail("506", "每日理财");
        assertTrue(runner.runUntilText("已领取", 10000));
        assertEquals("+0.20元\n点击领取", ((TextView) again.mLlStep.getChildAt(2).findViewById(R.id.tvStepReward)).getText().toString());
    }

    @Test
    public void stepRewardRules() {
        logIn("13800000001");
        // The last argument is the step number, and the third argument is passed as null. Step 4
        // of task 506 and step 1 of task 501 are not reached, so both replies come back through
        // call's error branch.
        String claim4 = call(ApiClient.getInstance().receiveStepReward(AppRunner.app(), "506", null, 4));
        assertEquals("error: 该步骤尚未完成", claim4);
        assertEquals("error: 该步骤尚未完成", call(ApiClient.getInstance().receiveStepReward(AppRunner.app(), "501", null, 1)));
        // Step 3 is reached: the first claim returns the reward as a string, and the repeat claim
        // is refused.
        assertEquals("{\"reward\":\"20\"}", call(ApiClient.getInstance().receiveStepReward(AppRunner.app(), "506", null, 3)));
        assertEquals("error: 奖励已领取", call(ApiClient.getInstance().receiveStepReward(AppRunner.app(), "506", null, 3)));
        // claimed 1 and 3: the detail counts the steps claimed one after another
        assertEquals(1, task("506").getStep());
    }

    @Test
    public void screenshotStepUploadsItsPictureAndGoesToReview() throws IOException {
        // The picture is made first, so it is already in the media store when the album lists it.
        galleryPicture();
        logIn("13800000001");
        TaskDetailActivity detail = openDetail("505", "闪电借");
        downloadAndInstall(detail, "com.example.jiekuan");
        // The row at index 1 is the screenshot step. Its status view is both its label and the way
        // into SceenShotActivity.
        TextView step2 = detail.mLlStep.getChildAt(1).findViewById(R.id.tvStepStatus);
        assertEquals("上传截图", step2.getText().toString());
        AppRunner.tap(step2);
        assertTrue(runner.runUntilScreen(SceenShotActivity.class.getName(), 5000));
        // Kept so its fields can still be read after the album returns to this screen.
        SceenShotActivity step = (SceenShotActivity) runner.current;
        AppRunner.tap(step.findViewById(R.id.ivPhoto));
        pickInAlbum();
        assertTrue(runner.runUntilScreen(SceenShotActivity.class.getName(), 5000));
        assertEquals("上传", step.btnUpload.getText().toString());
        AppRunner.tap(step.btnUpload);
        // The upload and the submit together get 15 seconds. Once the screen closes, the test
        // checks the toast and that the detail behind it now shows "审核中".
        assertTrue(runner.runUntil(step::isFinishing, 15000));
        assertEquals("提交成功", AppRunner.lastToast());
        assertTrue(runner.runUntilText("审核中", 10000));

        // The first branch's second procedure is the step just done. Its stored picture URL must
        // lie under task/screenshot/ and serve exactly the bytes galleryPicture wrote.
        String picture = task("505").getBranch().get(0).getProcedure().get(1).getUser_picture().get(0).getUser_picture_url();
        assertTrue(picture, picture.contains("task/screenshot/"));
        // this.picture is the local File; the local variable picture declared above is the server
        // URL string.
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(this.picture.toPath()), fetch(picture)));
    }

    @Test
    public void screenshotStepSaysWhenTheUploadFails() throws IOException {
        galleryPicture();
        logIn("13800000001");
        System.setProperty("luckygold.uploadHost", StandInServer.url().substring("http://".length()) + "/no-storage");
        CpaInf task = task("505");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("tid", "505");
        bundle.putParcelable("branchBean", task.getBranch().get(0));
        bundle.putInt("stepPosition", 1);
        // Opens the step directly with the tid, the first branch and step position 1 as extras.
        SceenShotActivity step = runner.launch(SceenShotActivity.class, new Intent(AppRunner.app(), SceenShotActivity.class).putExtras(bundle));
        AppRunner.tap(step.findViewById(R.id.ivPhoto));
        pickInAlbum();
        assertTrue(runner.runUntilScreen(SceenShotActivity.class.getName(), 5000));
        AppRunner.tap(step.btnUpload);
        assertTrue(runner.runUntil(() -> "上传失败".equals(AppRunner.lastToast()), 15000));
        // After the failed upload, the screen stays open and nothing has been submitted.
        assertFalse(step.isFinishing());
        assertEquals(0, task("505").getStatus());
    }

    @Test
    public void taskPageUploadGoesToReview() throws IOException {
        // The media URI is kept because this screen's gallery answer is supplied by the test
        // rather than picked in AlbumActivity.
        Uri picked = galleryPicture();
        logIn("13800000001");
        CpaInf item = new CpaInf();
        item.setTid("504");
        // TaskDetail2 is reached with the same "item" extra, carrying only a tid.
        runner.launch(TaskDetail2.class, new Intent(AppRunner.app(), TaskDetail2.class).putExtra("item", item));
        assertTrue(runner.runUntilText("稳盈宝", 10000));
        AppRunner.tap(runner.current.findViewById(R.id.btnUpload));
        assertTrue(runner.runUntilScreen(TaskUploadActivity.class.getName(), 5000));
        TaskUploadActivity upload = (TaskUploadActivity) runner.current;
        assertTrue(runner.runUntilText("上传截图", 10000));

        AppRunner.tap(upload.mTvUpload);
        // Checked right after the tap, without waiting: with no picture, the submit is refused by
        // a toast.
        assertEquals("请上传截图", AppRunner.lastToast());
        // the gallery (another app) hands back the picked picture
        AppRunner.tap(upload.mIvUpload1);
        runner.settle(100);
        // The pick intent left the app, so runner.outside holds it. receiveResult then hands back
        // the gallery's answer, as if the user had chosen the picked URI.
        Intent pick = runner.outside.get(runner.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The phone field is cleared so that the next submit meets the empty-phone rule, whatever
        // the screen had filled in.
        upload.mEtPhone.setText("");
        AppRunner.tap(upload.mTvUpload);
        assertEquals("请输入手机号码", AppRunner.lastToast());

        upload.mEtPhone.setText("13800000001");
        AppRunner.tap(upload.mTvUpload);
        assertTrue(runner.runUntil(upload::isFinishing, 15000));
        assertEquals("上传成功", AppRunner.lastToast());
        // getUploadStatus returns an array. Its first entry holds the page's status (1 after the
        // upload) and img_url, whose served bytes must equal the picked file.
        JSONObject page = JSON.parseArray(call(ApiClient.getInstance().getUploadStatus(AppRunner.app(), "504"))).getJSONObject(0);
        assertEquals(1, page.getIntValue("status"));
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(picture.toPath()), fetch(page.getString("img_url"))));
    }

    @Test
    public void avatarIsUploadedAndShown() throws IOException {
        galleryPicture();
        logIn("13800000001");
        runner.launch(MyDataActivity.class, new Intent(AppRunner.app(), MyDataActivity.class));
        // llPhoto leads to the album; after the pick, the avatar upload runs and MyDataActivity
        // comes back to the front.
        AppRunner.tap(runner.current.findViewById(R.id.llPhoto));
        pickInAlbum();
        assertTrue(runner.runUntil(() -> "上传头像成功".equals(AppRunner.lastToast()), 15000));
        assertTrue(runner.runUntilScreen(MyDataActivity.class.getName(), 5000));
        String image = ((BaseApplication) AppRunner.app()).userInfo.getImage();
        // The new image lives under /wx_head/ on the server and serves a non-empty file.
        assertTrue(image, image.startsWith(StandInServer.url() + "/wx_head/"));
        assertTrue(fetch(image).length > 0);
        // Logging in again reads the user back from the server, so the match shows the image was
        // stored there, not only in userInfo.
        logIn("13800000001");
        assertEquals(image, ((BaseApplication) AppRunner.app()).userInfo.getImage());
    }

    @Test
    public void avatarUploadFailureIsSaid() throws IOException {
        galleryPicture();
        logIn("13800000001");
        String before = ((BaseApplication) AppRunner.app()).userInfo.getImage();
        // Uses the same failing upload host as the screenshot test. AlbumActivity is launched on
        // its own, its pick fails with "上传头像失败", and userInfo keeps the image it had before.
        System.setProperty("luckygold.uploadHost", StandInServer.url().substring("http://".length()) + "/no-storage");
        runner.launch(AlbumActivity.class, new Intent(AppRunner.app(), AlbumActivity.class));
        pickInAlbum();
        assertTrue(runner.runUntil(() -> "上传头像失败".equals(AppRunner.lastToast()), 15000));
        assertEquals(before, ((BaseApplication) AppRunner.app()).userInfo.getImage());
    }

    @Test
    public void expandIsJoinedOnce() {
        logIn("13800000001");
        ExpandActivity expand = runner.launch(ExpandActivity.class, new Intent(AppRunner.app(), ExpandActivity.class));
        // Gives the screen time to load before ivJoin is clicked.
        runner.settle(500);
        runner.click(R.id.ivJoin);
        assertTrue(runner.runUntil(() -> "参与成功，赶紧邀请好友赚钱吧".equals(AppRunner.lastToast()), 10000));
        assertEquals("已参加", expand.mIvJoin.getText().toString());

        // A second launch must show "已参加" from what the server recorded, not from the first
        // screen's state.
        ExpandActivity again = runner.launch(ExpandActivity.class, new Intent(AppRunner.app(), ExpandActivity.class));
        assertTrue(runner.runUntil(() -> "已参加".equals(again.mIvJoin.getText().toString()), 10000));
    }

    @Test
    public void fixedTaskOpensItsDownload() {
        logIn("13800000001");
        CpaInf item = task("503");
        // Passes the server's full CpaInf for task 503, not just a tid as openDetail does.
        runner.launch(FixedTaskActivity.class, new Intent(AppRunner.app(), FixedTaskActivity.class).putExtra("item", item));
        runner.click(R.id.tvOpen);
        runner.settle(200);
        // tvOpen sends an ACTION_VIEW intent out of the app for the task's download URL; it is the
        // last intent in runner.outside.
        Intent view = runner.outside.get(runner.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(StandInServer.url() + "/download/licai.apk", view.getDataString());
    }
}
