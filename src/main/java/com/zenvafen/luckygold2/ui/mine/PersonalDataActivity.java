/*
 * Shows the signed-in user's profile from App.userInfo and lets them change the avatar, nickname,
 * sex, birthday, phone, Alipay binding and privacy settings, or log out. Sex, birthday and logout
 * requests go straight to the presenter, while nickname, phone, Alipay and privacy open other
 * screens; onMessageEvent refreshes the matching row from App.userInfo when a PersonalDataEvent
 * names one of those screens. An avatar change runs through activity results: the gallery (160) or
 * camera (161) result starts a crop (162) into a timestamped file on external storage, which is
 * then uploaded and previewed. The fields cameraFile, cropFile, cameraUri and cropUri carry state
 * between these steps, so each step depends on an earlier one having set them. The public show*,
 * logout, showLogoutFailed and onAvatarUploaded methods are not called within this class.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityPersonalDataBinding;
import com.zenvafen.luckygold2.presenter.PersonalDataPresenter;
import com.zenvafen.luckygold2.event.PersonalDataEvent;
import com.zenvafen.luckygold2.provider.AvatarFileProvider;
import com.zenvafen.luckygold2.ui.a.AvatarPopup;
import com.zenvafen.luckygold2.utils.ImageUtils;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.dialog.HintDialog;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoader2;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.ToastUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalDataActivity extends BaseActivity<ActivityPersonalDataBinding, PersonalDataPresenter> {

    private File cameraFile; // 相機拍照圖片文件
    private File cropFile; // 裁剪圖片文件
    private String timestamp; // 時間戳
    private Uri cameraUri; // 從照相機得到的照片Uri
    private Uri cropUri; // 保存裁剪頭像的Uri

    private AvatarPopup avatarPopup;

    /**
     * Built lazily on the first call to showBirthDatePicker and reused afterwards, so the date
     * range and layout set up there are fixed from that first opening.
     */
    private com.bigkoo.pickerview.f.b_2 datePicker;
    private Date birthDate;

    @Override
    protected void toolBarTitle(String toolbarTitle) {
        // The passed-in title is ignored; this screen always shows the same fixed title.
        super.toolBarTitle("个人资料");
    }

    @Override
    protected PersonalDataPresenter createPresenter() {
        // Delegates to a protected factory so a subclass can supply a different presenter without
        // overriding createPresenter.
        return createDataPresenter();
    }

    protected PersonalDataPresenter createDataPresenter() {
        return new PersonalDataPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    /** 是否使用EventBus **/
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonalDataEvent event) {
        // The message names the screen that posted the event, and each branch re-reads
        // App.userInfo, so the posting screen must update App.userInfo before posting; messages
        // matching no branch are ignored. The Alipay branch repeats the bound look from initData:
        // empty text in grey.
        if ("SettingPhoneActivity".equals(event.getMessage())) {
            // 顯示已綁定的手機號碼
            mDataBinding.phoneText.setText(App.userInfo.getPhone());
            // 設置文字顏色為灰色
            mDataBinding.phoneText.setTextColor(getResources().getColor(R.color.simple_grey));

        } else if ("SettingNickActivity".equals(event.getMessage())) {
            // 顯示昵稱
            mDataBinding.nickText.setText(App.userInfo.getNickname());

        } else if ("SettingAliPayActivity".equals(event.getMessage())) {
            // 清空支付寶文字
            mDataBinding.aliText.setText("");
            // 設置文字顏色為灰色
            mDataBinding.aliText.setTextColor(getResources().getColor(R.color.simple_grey));
        }
    }

    /** 初始化資料 **/
    @Override
    protected void initData() {
        // 頭像
        if (!TextUtils.isEmpty(App.userInfo.getAvatar())) {
            // The default avatar serves as both placeholder and error image, so a slow or failed
            // load still shows it; with no avatar value the default is set directly without
            // loading.
            GlideImageLoader.getInstance().load(mDataBinding.avatarImage, App.userInfo.getAvatar(),
                new ImageLoader2.ImageOptions()
                    .setError(R.mipmap.iv_default_avatar)
                    .setPlaceholder(R.mipmap.iv_default_avatar)
            );
        }else {
            // 使用預設圖片
            mDataBinding.avatarImage.setImageResource(R.mipmap.iv_default_avatar);
        }

        // 暱稱
        mDataBinding.nickText.setText(App.userInfo.getNickname());

        // 性別
        int sex = App.userInfo.getSex();
        // 1 checks the male radio and 2 the female radio; any other value leaves both unchecked.
        if (sex == 1) {
            mDataBinding.maleRadio.setChecked(true);

        } else if (sex == 2) {
            mDataBinding.femaleRadio.setChecked(true);
        }

        // 出生年月
        if (!TextUtils.isEmpty(App.userInfo.getBirthday())) {
            mDataBinding.bornDateText.setText(App.userInfo.getBirthday());
        }

        // 手機號碼
        if (!TextUtils.isEmpty(App.userInfo.getPhone())) {
            // 顯示已綁定的手機號碼
            mDataBinding.phoneText.setText(App.userInfo.getPhone());
            // 設置文字顏色為灰色
            mDataBinding.phoneText.setTextColor(getResources().getColor(R.color.simple_grey));
        }

        // 支付寶
        if (App.userInfo.getAlipay() != null && !App.userInfo.getAlipay().isEmpty()) {
            // 清空支付寶文字
            mDataBinding.aliText.setText("");
            // 設置文字顏色為灰色
            mDataBinding.aliText.setTextColor(getResources().getColor(R.color.simple_grey));
        }

        // 性別
        mDataBinding.sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This listener is registered only after the radios were restored above, so
                // restoring the stored sex never triggers an update. The early returns also skip a
                // request when the newly checked sex equals the stored one, e.g. stored 1 and male
                // checked sends nothing.
                if (mDataBinding.maleRadio.getId() == checkedId) {
                    if (App.userInfo.getSex() == 1) return;
                    getPresenter().updateSex(1);

                } else if (mDataBinding.femaleRadio.getId() == checkedId) {
                    if (App.userInfo.getSex() == 2) return;
                    getPresenter().updateSex(2);
                }
            }
        });

        bindClickListeners();
    }

    /** 頭像已保存彈窗 **/
    public void showAvatarSavedDialog() {
        // Confirmation with a single button that only closes the dialog; showSexSavedDialog and
        // showBirthSavedDialog follow the same pattern with other titles.
        new HintDialog(getContext())
            .setTitle("头像修改成功")
            .setButtons(new String[] {"知道了"})
            .setOnHintClickListener(new HintDialog.HintClickListener() {
                @Override
                public void onButtonClick(HintDialog dialog, int buttonIndex) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /** 性別已保存彈窗 **/
    public void showSexSavedDialog() {
        new HintDialog(getContext())
            .setTitle("性别修改成功")
            .setButtons(new String[] {"知道了"})
            .setOnHintClickListener(new HintDialog.HintClickListener() {
                @Override
                public void onButtonClick(HintDialog dialog, int buttonIndex) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /** 出生年月已保存彈窗 **/
    public void showBirthSavedDialog() {
        new HintDialog(getContext())
            .setTitle("出生年月修改成功")
            .setButtons(new String[] {"知道了"})
            .setOnHintClickListener(new HintDialog.HintClickListener() {
                @Override
                public void onButtonClick(HintDialog dialog, int buttonIndex) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    /** 退出登錄成功 **/
    public void logout() {
        // Local sign-out is handled entirely by NetworkUtils.logout with this screen's context.
        NetworkUtils.logout(getContext());
    }

    /** 顯示退出登錄失敗 **/
    public void showLogoutFailed() {
        toast("登出失败");
    }

    /** 刪除頭像上傳檔案 **/
    public void onAvatarUploaded(String response) {
        // 刪除暫存文件
        if (cameraFile != null && cameraFile.exists()) {
            // Either file may be null or already gone: a gallery pick never sets cameraFile, so
            // the checks guard each delete.
            cameraFile.delete();
        }

        // 刪除裁剪文力
        if (cropFile != null && cropFile.exists()) {
            cropFile.delete();
        }

        // The response string is stored as the local avatar value first, then handed to the
        // presenter as the new avatar.
        App.userInfo.setAvatar(response);
        getPresenter().updateAvatar(response);
    }

    /***********************************
     ********** 綁定監聽器函數 **********
     ***********************************/

    private void bindClickListeners() {
        mDataBinding.avatarLayout.setOnClickListener(this);
        mDataBinding.nickLayout.setOnClickListener(this);
        mDataBinding.bornDateLayout.setOnClickListener(this);
        mDataBinding.phoneLayout.setOnClickListener(this);

        mDataBinding.settingAliLayout.setOnClickListener(this);
        mDataBinding.secretLayout.setOnClickListener(this);

        mDataBinding.abtSettingExit.setOnClickListener(this);
    }

    /***********************************
     ********* 個人資料點擊事件 *********
     ***********************************/

    @Override
    protected void onNoDoubleClick(View view) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.rl_avatar_mine: // 頭像
                showAvatarPopup();
                break;

            case R.id.rl_setting_nick_mine: // 暱稱
                showActivity(SettingNickActivity.class);
                break;

            case R.id.rl_setting_born_date_mine: // 出生年月
                showBirthDatePicker();
                break;

            case R.id.rl_setting_phone: // 手機號碼
                // 如果沒有綁定手機號碼
                if (TextUtils.isEmpty(App.userInfo.getPhone())) {
                    showActivity(SettingPhoneActivity.class);
                }
                break;

            case R.id.rl_setting_ali: // 支付寶
                showActivity(MyAliPayActivity.class);
                break;

            case R.id.rl_setting_secret: // 保密設置
                showActivity(SettingSecretActivity.class);
                break;

            case R.id.abt_setting_exit: // 退出登錄
                // Buttons are indexed in the order given, so index 0 is cancel and index 1 is
                // confirm; every press closes the dialog and only index 1 asks the presenter to
                // log out.
                new HintDialog(getContext())
                    .setTitle("确定退出登录？")
                    .setButtons(new String[] {"取消", "确定"})
                    .setButtonColors("#333333", "#999999")
                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                        @Override
                        public void onButtonClick(HintDialog dialog, int buttonIndex) {
                            dialog.dismiss();

                            if (buttonIndex == 1) {
                                getPresenter().logout();
                            }
                        }
                    })
                    .show();
                break;
        }
    }

    /** 顯示出生年月 Picker **/
    private void showBirthDatePicker() {
        // The picker is created only when none exists yet; later calls skip straight to the call
        // at the end.
        if (datePicker == null) {
            Calendar now = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Calendar months count from zero, so 0 is January and 11 is December, giving a range
            // from 1 January 1919 to 31 December 2030.
            startDate.set(1919, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2030, 11, 31);

            // 時間選擇器
            datePicker = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.e() {
                // 選中時間回調
                @Override
                public void a(Date date, View v) {
                    // A date later than the current moment only raises a toast, leaving the picker
                    // as it is. Otherwise the same formatDate string is both shown in the row and
                    // sent to the presenter, so the stored birthday has exactly the displayed
                    // text.
                    if (date.getTime() > System.currentTimeMillis()) {
                        toast("出生年月不能超过今天");

                    } else {
                        datePicker.e();
                        mDataBinding.bornDateText.setText(PersonalDataActivity.this.formatDate(date));

                        // 更新生日到服務器
                        getPresenter().updateBirthday(PersonalDataActivity.this.formatDate(date));
                    }
                }
            })
                // 自定義 layout
                .a(R.layout.pickerview_born_date, new com.bigkoo.pickerview.d.a_2() {
                    @Override
                    public void a(View v) {
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title_picker_view);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel_picker_view);
                        final TextView tvOk = (TextView) v.findViewById(R.id.tv_ok_picker_view);

                        // 顯示當前日期
                        birthDate = new Date(System.currentTimeMillis());
                        // The header of the custom layout shows the current date in the formatDate
                        // pattern at the time the layout is set up.
                        tvTitle.setText(PersonalDataActivity.this.formatDate(birthDate));

                        // 取消
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.e();
                            }
                        });

                        // 確認
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.l();
                            }
                        });
                    }
                })

                .a(new boolean[]{true, true, true, false, false, false}) // 顯示類型 false為不顯示
                .a(20) // 設置字體大小
                .c(getResources().getColor(R.color.orange_main)) // 字體顏色
                .b(getResources().getColor(R.color.orange_main)) // 字體顏色
                .b(false) // 是否循環滾動
                .a("", "", "", "", "", "") // 單位
                .a(now) // 設置選中日期
                .a(startDate, endDate) // 設置可選時間範圍
                .a(true)
                .a();


            // 手動調整PickerView在Window中的布局
            Dialog mDialog = datePicker.j();
            // The dialog and its window are each null-checked, so when either is missing the
            // default placement is kept.
            if (mDialog != null) {
                // Full width, height wrapped to content and bottom gravity with zero side margins
                // let the picker span the bottom edge of the screen.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

                // 設置左右 PickerView 靠螢幕邊緣
                params.leftMargin = 0;
                params.rightMargin = 0;
                datePicker.i().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    // 動畫
                    dialogWindow.setWindowAnimations(R.style.base_bottom_dialog_anim);

                    // PickerView的顯示位置
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
        }

        if (datePicker != null) {
            datePicker.c();
        }
    }

    /** 格式化日期 **/
    private String formatDate(Date date) {
        // A new formatter is created on each call, using the device's default locale and time
        // zone; the pattern gives year, month and day each followed by its Chinese unit character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /** 顯示頭像彈框 **/
    private void showAvatarPopup() {
        // A new popup is built only when none exists or the last one is no longer showing, so
        // repeated taps cannot stack a second popup over a visible one. Each action dismisses the
        // popup before opening the camera or gallery.
        if (avatarPopup == null || !avatarPopup.isShowing()) {
            avatarPopup = new AvatarPopup(getContext());
            avatarPopup.setListener(new AvatarPopup.AvatarActionListener() {
                // 點擊拍照
                @Override
                public void onPhotoClick(AvatarPopup popup) {
                    popup.dismiss();
                    openCamera();
                }

                // 點擊從相冊中選擇
                @Override
                public void onAlbumClick(AvatarPopup popup) {
                    popup.dismiss();
                    openGallery();
                }

                // 點擊取消
                @Override
                public void onCancelClick(AvatarPopup popup) {
                    popup.dismiss();
                }
            });
            avatarPopup.setAnimationStyle(R.style.base_bottom_dialog_anim);
            avatarPopup.showAtLocation(mDataBinding.avatarLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, so it still sees results this screen ignores.
        super.onActivityResult(requestCode, resultCode, data);

        // 操作成功
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results are handled; a cancelled gallery, camera or crop leaves all
            // fields as they were.
            switch (requestCode) {
                // Request code 160 is the one openGallery passes to ImageUtils.openAlbum.
                case 160: // 相冊選取
                    // 檢查SD卡是否正常安裝
                    if (isSdCardMounted()) {
                        // 獲取截圖裁剪保存路徑
                        timestamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                        // Named avatar_crop_ plus the second-resolution timestamp at the root of
                        // external storage; cropUri then points at this file for the crop result.
                        cropFile = new File(Environment.getExternalStorageDirectory().getPath() +
                            "/avatar_crop_" + timestamp + ".jpg");
                        cropUri = Uri.fromFile(cropFile);

                        // 獲取圖片的路徑
                        Uri originalUri = data.getData();
                        Uri fileUri = Uri.parse(ImageUtils.getImagePath(this, originalUri));

                        // 打開裁剪設置
                        ImageUtils.startCrop(
                            this,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                AvatarFileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(fileUri.getPath())) : fileUri,
                            cropUri,
                            1, 1,
                            150, 150,
                            162);

                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                    break;

                // Request code 161 comes from openCamera, which already checked the SD card and
                // set cameraUri before launching the camera, so this case does no mount check.
                case 161: // 拍照
                    // 獲取截圖裁剪保存路徑
                    timestamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                    cropFile = new File(Environment.getExternalStorageDirectory().getPath() +
                        "/avatar_crop_" + timestamp + ".jpg");
                    cropUri = Uri.fromFile(cropFile);

                    // 打開裁剪設置
                    ImageUtils.startCrop(this, cameraUri, cropUri, 1, 1, 150, 150, 162);
                    break;

                case 162: // 裁剪圖片後的處理
                    try {
                        File file = new File(new URI(cropUri.toString()));
                        // 上傳頭像
                        getPresenter().uploadFile(file);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    // 獲取裁剪的bitmap
                    Bitmap bitmap = ImageUtils.decodeBitmap(cropUri, this);
                    // 顯示頭像
                    if (bitmap != null) {
                        showAvatarBitmap(bitmap);
                    }
                    break;
            }
        }
    }

    /** 顯示頭像bitmap **/
    private void showAvatarBitmap(Bitmap bitmap) {
        mDataBinding.avatarImage.setImageBitmap(bitmap);
    }

    /**
     * 打開相機
     */
    private void openCamera() {
        // 檢查SD卡是否正常安裝
        if (isSdCardMounted()) {
            // 設置圖片拍攝保存路徑
            timestamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            // cameraFile keeps the plain File, so onAvatarUploaded can still delete it after
            // cameraUri has been swapped for a content Uri.
            cameraFile = new File(Environment.getExternalStorageDirectory().getPath() +
                "/avatar_" + timestamp + ".jpg");
            cameraUri = Uri.fromFile(cameraFile);

            // 打開相機設置
            // Android 7.0 及以上使用 FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = AvatarFileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile);
            }
            ImageUtils.openCamera(this, cameraUri, 161);

        } else {
            ToastUtils.showShort(this, "设备没有SD卡！");
        }
    }

    /**
     * 打開相冊
     */
    private void openGallery() {
        ImageUtils.openAlbum(this, 160);
    }

    /**
     * 檢查SD卡是否正常安裝
     */
    public static boolean isSdCardMounted() {
        // 判斷SD卡是否存在
        String status = Environment.getExternalStorageState();
        // Only the fully mounted state counts; read-only mounted or removed storage returns false.
        return status.equals(Environment.MEDIA_MOUNTED);
    }
}
