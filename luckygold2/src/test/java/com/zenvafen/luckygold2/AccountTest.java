/*
 * Walks the account screens of the second app through Luckygold2Test's runner and helpers, with
 * StandInServer as the backend. Most tests change something, restart the app and reopen the
 * screen, to check that the change was kept. openProfile reaches the personal data screen through
 * the Mine tab, logging in first only when asked. Verification codes are read from the server's
 * sentCode rather than from a message. The refusal tests check the toast after each press, in the
 * order in which the screens check their fields.
 */
package com.zenvafen.luckygold2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.mine.MyAliPayActivity;
import com.zenvafen.luckygold2.ui.mine.PersonalDataActivity;
import com.zenvafen.luckygold2.ui.mine.SettingAliPayActivity;
import com.zenvafen.luckygold2.ui.mine.SettingNickActivity;
import com.zenvafen.luckygold2.ui.mine.SettingPhoneActivity;
import com.zenvafen.luckygold2.ui.mine.SettingSecretActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account's personal data, avatar, nickname, phone, password, Alipay accounts and log-out. */
public class AccountTest extends Luckygold2Test {

    @Test
    public void profileShowsTheAccount() throws Exception {
        // home's 个人资料
        press(logInToMain(), R.id.layoutUser);
        assertTrue(runner.runUntilScreen(PersonalDataActivity.class, 20000));
        PersonalDataActivity profile = (PersonalDataActivity) runner.current;
        // These are the seeded account's nickname, birthday and phone.
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("个人资料", "小金", "1990-01-01", "13800000001")));
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_male_sex_check)).isChecked());
    }

    @Test
    public void sexAndBirthdayStayAfterRestart() throws Exception {
        PersonalDataActivity profile = openProfile(true);
        // Each change is saved by its own request and acknowledged in a dialog that 知道了 dismisses.
        press(profile, R.id.rb_female_sex_check);
        waitForText("性别修改成功");
        tapText("知道了");
        chooseBirthday(profile, 1995);
        waitForText("出生年月修改成功");
        // Only the year is checked, because the month and day stay whatever the picker held.
        String birthday = text(profile, R.id.tv_setting_born_date_mine);
        assertTrue(birthday, birthday.startsWith("1995年"));

        // After the restart the account is still logged in, so the profile opens without logging
        // in again.
        restartApp();
        profile = openProfile(false);
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_female_sex_check)).isChecked());
        assertEquals(birthday, text(profile, R.id.tv_setting_born_date_mine));
    }

    @Test
    public void albumPhotoBecomesTheAvatar() throws Exception {
        PersonalDataActivity profile = openProfile(true);
        press(profile, R.id.rl_avatar_mine);
        tapText("从相册中选择");
        // The album request goes outside the app and is recorded; the test answers it as a gallery
        // would, with a file URI.
        Intent pick = lastOutside(Intent.ACTION_PICK);
        // A 150 by 150 JPEG in the public Pictures folder is the photo that was picked.
        File photo = imageFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.jpg"));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the crop screen writes the cropped image where the app asked for it
        Intent crop = lastOutside("com.android.camera.action.CROP");
        // The crop intent's EXTRA_OUTPUT names the file the app reads back; writing an image there
        // before answering gives the app something to upload.
        imageFile(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // RESULT_OK with no data intent: the app reads the output file, not a returned intent.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        waitForText("头像修改成功");
        String avatar = App.userInfo.getAvatar();
        // The avatar now holds the server's upload URL.
        assertTrue(avatar, avatar.startsWith(StandInServer.url() + "/lg2/upload/"));

        restartApp();
        openProfile(false);
        // The same URL is still there after a restart, so the change was kept.
        assertEquals(avatar, App.userInfo.getAvatar());
    }

    @Test
    public void nicknameShowsOnProfileAndAfterRestart() throws Exception {
        PersonalDataActivity profile = openProfile(true);
        press(profile, R.id.rl_setting_nick_mine);
        assertTrue(runner.runUntilScreen(SettingNickActivity.class, 10000));
        type(runner.current, R.id.et_setting_nick, "大金");
        // Pressing layoutLeft submits the nickname; the success dialog follows the server's reply.
        press(runner.current, R.id.layoutLeft);
        waitForText("昵称修改成功");
        tapText("知道了");
        assertTrue(runner.runUntilScreen(PersonalDataActivity.class, 10000));
        // profile is the same instance as before, updated when the app returns to it.
        assertEquals("大金", text(profile, R.id.tv_nick_personal));

        restartApp();
        // No log-in this time: the restart lands on MainActivity.
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        runner.tap("我的");
        waitForText("大金");
    }

    @Test
    public void boundPhoneLogsIn() throws Exception {
        String phone = "13900001234";
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        // The phone screen is launched directly rather than through the profile.
        Activity screen = runner.launch(SettingPhoneActivity.class, new Intent());
        type(screen, R.id.et_phone_setting, phone);
        press(screen, R.id.bt_get_phone_code);
        // The server records each sent code by phone and by code type; other_verify_code is the
        // type that binding requests.
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().sentCode(phone, "other_verify_code") != null, 20000));
        // Once a code is sent, the button counts down, reading 5, a digit and s (for example 59s)
        // within 5 s.
        assertTrue(runner.runUntil(() -> text(screen, R.id.bt_get_phone_code).matches("5\\ds"), 5000));
        type(screen, R.id.et_phone_code, StandInServer.luckygold2().sentCode(phone, "other_verify_code"));
        press(screen, R.id.abt_setting_phone);
        waitForText("手机号绑定成功");
        tapText("知道了");
        assertTrue(runner.runUntilScreen(MainActivity.class, 10000));

        // After logging out and restarting, the new phone with the old password must log in.
        logOutAndRestart(openProfile(false));
        logIn((LoginActivity) runner.current, phone, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        PersonalDataActivity profile = openProfile(true);
        press(profile, R.id.rl_setting_secret);
        assertTrue(runner.runUntilScreen(SettingSecretActivity.class, 10000));
        Activity screen = runner.current;
        // The phone field is already filled with the account's phone, not typed.
        assertEquals(PHONE, text(screen, R.id.tv_phone_secret));
        press(screen, R.id.bt_get_secret_code);
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().sentCode(PHONE, "reset_pwd") != null, 20000));
        type(screen, R.id.et_secret_secret, "654321");
        type(screen, R.id.et_code_secret, StandInServer.luckygold2().sentCode(PHONE, "reset_pwd"));
        press(screen, R.id.abt_ok_secret);
        waitForText("密码修改成功，请重新登录");
        tapText("确定");

        restartApp();
        // The password change logs the account out, so the restart opens the log-in screen.
        assertTrue(runner.runUntilScreen(LoginActivity.class, 20000));
        LoginActivity login = (LoginActivity) runner.current;
        logIn(login, PHONE, PASSWORD);
        // The old PASSWORD is now refused with 密码错误.
        assertTrue(runner.runUntil(() -> "密码错误".equals(AppRunner.lastToast()), 20000));
        runner.settle(1000); // a person types the password again
        logIn(login, PHONE, "654321");
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
    }

    @Test
    public void addedAlipayAccountsAndTheDefaultStay() throws Exception {
        PersonalDataActivity profile = openProfile(true);
        press(profile, R.id.rl_setting_ali);
        assertTrue(runner.runUntilScreen(MyAliPayActivity.class, 10000));
        MyAliPayActivity list = (MyAliPayActivity) runner.current;
        press(list, R.id.layoutRight);
        // With no account yet, the right button refuses to enter selection.
        assertEquals("请先添加支付宝账号", AppRunner.lastToast());
        addAlipay(list, "xiaojin@example.com", "王小金");
        addAlipay(list, "13800000001", "王小金");

        // choose the second account as the default
        press(list, R.id.layoutRight);
        // In selection mode the right button reads 确定, and pressing it again confirms the choice.
        assertEquals("确定", text(list, R.id.tvRight));
        RecyclerView rows = list.findViewById(R.id.rv_my_ali_pay);
        // Row 1 is the second account added, 13800000001.
        AppRunner.reachable(rows.getChildAt(1).findViewById(R.id.iv_select)).performClick();
        press(list, R.id.layoutRight);
        waitForText("设置默认支付宝成功");
        tapText("知道了");

        restartApp();
        profile = openProfile(false);
        assertEquals("", text(profile, R.id.tv_setting_ali));
        press(profile, R.id.rl_setting_ali);
        assertTrue(runner.runUntilScreen(MyAliPayActivity.class, 10000));
        RecyclerView shown = runner.current.findViewById(R.id.rv_my_ali_pay);
        // After the restart the rows come from the server, so the list is polled until both are
        // laid out.
        assertTrue(runner.runUntil(() -> shown.getChildCount() == 2, 20000));
        assertEquals("13800000001", ((TextView) shown.getChildAt(1).findViewById(R.id.tv_phone)).getText().toString());
        // Only the default row shows its iv_select mark.
        assertEquals(View.GONE, shown.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, shown.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void loggedOutAppStartsAtLogin() throws Exception {
        logOutAndRestart(openProfile(true));
    }

    /** The profile's refusals: a future birthday, no storage for a photo, an unchanged or empty nickname, a refused log-out. */
    @Test
    public void profileRefusals() throws Exception {
        PersonalDataActivity profile = openProfile(true);
        // A date in next year is refused with a toast and the picker stays open; 取消 closes it,
        // leaving the birthday unchanged.
        chooseBirthday(profile, Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertEquals("出生年月不能超过今天", AppRunner.lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapText("取消");
        assertEquals("1990-01-01", text(profile, R.id.tv_setting_born_date_mine));

        // With external storage removed, 拍照 is refused before any camera intent goes out, so
        // outside stays empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        press(profile, R.id.rl_avatar_mine);
        tapText("拍照");
        assertEquals("设备没有SD卡！", AppRunner.lastToast());
        assertTrue(runner.outside.toString(), runner.outside.isEmpty());

        // An unchanged nickname and an empty one are both dropped: back on the profile, it still
        // reads 小金.
        for (String nickname : new String[]{"小金", ""}) {
            press(profile, R.id.rl_setting_nick_mine);
            assertTrue(runner.runUntilScreen(SettingNickActivity.class, 10000));
            type(runner.current, R.id.et_setting_nick, nickname);
            press(runner.current, R.id.layoutLeft);
            assertTrue(runner.runUntilScreen(PersonalDataActivity.class, 10000));
            assertEquals("小金", text(profile, R.id.tv_nick_personal));
        }

        // the server no longer knows the session (it was restarted)
        StandInServer.reseedLuckygold2();
        // The log-out request then fails, and the app shows 登出失败.
        press(profile, R.id.abt_setting_exit);
        tapText("确定");
        assertTrue(runner.runUntil(() -> "登出失败".equals(AppRunner.lastToast()), 20000));
    }

    /** The phone, password and Alipay screens check their fields in order, each refusal before any request. */
    @Test
    public void fieldChecksInOrder() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));

        Activity phone = runner.launch(SettingPhoneActivity.class, new Intent());
        // 1380000 has only seven digits; both the code button and the submit refuse it.
        type(phone, R.id.et_phone_setting, "1380000");
        press(phone, R.id.bt_get_phone_code);
        assertEquals("手机号码输入错误", AppRunner.lastToast());
        press(phone, R.id.abt_setting_phone);
        assertEquals("手机号码输入错误", AppRunner.lastToast());
        // A well-formed number with no code is refused for the missing code.
        type(phone, R.id.et_phone_setting, "13900004321");
        press(phone, R.id.abt_setting_phone);
        assertEquals("请输入验证码", AppRunner.lastToast());
        // 13800000002 is well formed but already bound to another account. Only the server can
        // tell, so this toast comes after a request and is polled.
        type(phone, R.id.et_phone_setting, "13800000002");
        press(phone, R.id.bt_get_phone_code);
        assertTrue(runner.runUntil(() -> "该手机号已被绑定".equals(AppRunner.lastToast()), 20000));

        Activity secret = runner.launch(SettingSecretActivity.class, new Intent());
        press(secret, R.id.abt_ok_secret);
        assertEquals("请输入密码", AppRunner.lastToast());
        type(secret, R.id.et_secret_secret, "654321");
        press(secret, R.id.abt_ok_secret);
        assertEquals("请输入验证码", AppRunner.lastToast());

        Activity alipay = runner.launch(SettingAliPayActivity.class, new Intent());
        press(alipay, R.id.abt_ali_ok);
        assertEquals("请输入支付宝账号", AppRunner.lastToast());
        type(alipay, R.id.et_ali_account, "xiaojin@example.com");
        type(alipay, R.id.et_ali_account_again, "xiaojin@example.cn");
        press(alipay, R.id.abt_ali_ok);
        assertEquals("两次账号输入不匹配", AppRunner.lastToast());
        type(alipay, R.id.et_ali_account_again, "xiaojin@example.com");
        press(alipay, R.id.abt_ali_ok);
        assertEquals("请输入收款人姓名", AppRunner.lastToast());
        // A second later the form is still the current screen: no refusal sent it away.
        runner.settle(1000);
        assertTrue(runner.current instanceof SettingAliPayActivity);
    }

    /** Starts the app (logging in when asked) and opens the profile from Mine's 个人资料. */
    private PersonalDataActivity openProfile(boolean logIn) throws Exception {
        // Without logIn, the app must already be logged in and start at MainActivity.
        if (logIn) {
            logIn(startToLogin(), PHONE, PASSWORD);
        }
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        runner.tap("我的");
        // ID：10001 on Mine shows that the account's data has loaded before the profile is opened.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("ID：10001"), 20000));
        press(runner.current, R.id.tv_setting_mine);
        assertTrue(runner.runUntilScreen(PersonalDataActivity.class, 20000));
        return (PersonalDataActivity) runner.current;
    }

    /** Logs out from the profile; the next start shows the log-in screen. */
    private void logOutAndRestart(PersonalDataActivity profile) {
        press(profile, R.id.abt_setting_exit);
        waitForText("确定退出登录？");
        tapText("确定");
        // Waits for App.loginKey to be cleared before restarting, so the restart finds no log-in.
        assertTrue(runner.runUntil(() -> "".equals(App.loginKey), 20000));
        restartApp();
        assertTrue(runner.runUntilScreen(LoginActivity.class, 20000));
    }

    /** Opens the picker, turns its year wheel to the year and confirms. */
    private void chooseBirthday(PersonalDataActivity profile, int year) {
        press(profile, R.id.rl_setting_born_date_mine);
        // Settles so that the picker dialog exists before it is read.
        runner.settle(200);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker in the dialog is taken as the year wheel; the confirm button then
        // reads its value.
        firstPicker(picker.getWindow().getDecorView()).setValue(year);
        tapText("确定");
    }

    /** Adds an account from the list; back on the list, it shows. */
    private void addAlipay(MyAliPayActivity list, String account, String name) {
        press(list, R.id.ll_my_ali_pay_add);
        assertTrue(runner.runUntilScreen(SettingAliPayActivity.class, 10000));
        Activity form = runner.current;
        type(form, R.id.et_ali_account, account);
        type(form, R.id.et_ali_account_again, account);
        type(form, R.id.et_ali_name, name);
        press(form, R.id.abt_ali_ok);
        waitForText("支付宝绑定成功");
        tapText("知道了");
        assertTrue(runner.runUntilScreen(MyAliPayActivity.class, 10000));
        // The list shows the new account once it has reloaded.
        waitForText(account);
    }

    private Intent lastOutside(String action) {
        // The settle lets the app send its intent; the last recorded outside intent must carry the
        // expected action.
        runner.settle(200);
        Intent intent = runner.outside.get(runner.outside.size() - 1);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Writes a small image to the file, as the album or the crop screen holds one. */
    private static File imageFile(File file) throws Exception {
        // Creates any missing folders, because the crop output's folder may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An empty 150 by 150 bitmap, compressed as a JPEG at quality 90.
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static NumberPicker firstPicker(View view) {
        // Searches depth first, so the first NumberPicker in child order wins; it returns null
        // when the tree has none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
