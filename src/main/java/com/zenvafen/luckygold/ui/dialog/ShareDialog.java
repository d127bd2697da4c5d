/*
 * Runs a share sheet as a bottom popup: WeChat friends, Moments, QQ and optionally copy-link. A
 * tap on any target except cancel asks ShareCallback for the ShareInfo, then copies the URL or
 * builds an ACTION_SEND intent for that app's package or component. It attaches the image file
 * through FileProvider when it exists, and adds subject and text unless this is picture-only. The
 * popup always dismisses after a tap, and the dismiss listener calls the callback's onDismiss.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.ShareInfo;

import java.io.File;

/**
 * 分享面板：从底部弹出，列出微信好友、朋友圈、QQ好友（和复制链接）。点了去向才向 ShareCallback
 * 要分享内容，交给对应的应用：有图片文件时连图片（经 FileProvider）一起分享，只分享图片时不带文字。
 */
public class ShareDialog extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Package names of the target apps; the intents are built from these, so a missing app is
     * found by intent resolution in share.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    private final Context context;
    /**
     * Picture-only mode set by the constructor; info.isOnlyPic() can also turn text off for a
     * single share.
     */
    private final boolean onlyPic;
    private ShareCallback shareCallback;

    public ShareDialog(Context context) {
        this(context, false, false);
    }

    /**
     * @param showCopy 是否列出"复制链接"
     */
    public ShareDialog(Context context, boolean showCopy) {
        this(context, showCopy, false);
    }

    /**
     * @param type "1" 表示分享的是图片：只发图片，不列"复制链接"
     */
    public ShareDialog(Context context, String type) {
        // Any type other than "1", null included, gives a normal share with text.
        this(context, false, "1".equals(type));
    }

    private ShareDialog(Context context, boolean showCopy, boolean onlyPic) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.onlyPic = onlyPic;
        View view = getContentView();
        view.findViewById(R.id.tvWechat).setOnClickListener(this);
        view.findViewById(R.id.tvMoments).setOnClickListener(this);
        view.findViewById(R.id.tvQQ).setOnClickListener(this);
        view.findViewById(R.id.tvCopy).setOnClickListener(this);
        // The listener is set even when hidden; a GONE view gets no taps.
        view.findViewById(R.id.tvCopy).setVisibility(showCopy ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback there is nothing to share, so any tap just closes the popup.
        if (v.getId() != R.id.tvCancel && shareCallback != null) {
            ShareInfo info = shareCallback.getShareInfo();
            if (v.getId() == R.id.tvCopy) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the URL, not the text or image.
                clipboard.setPrimaryClip(ClipData.newPlainText("msg", info.getUrl()));
                Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
            } else if (v.getId() == R.id.tvQQ) {
                share(info, new Intent(Intent.ACTION_SEND).setPackage(QQ), "QQ");
            } else if (v.getId() == R.id.tvMoments) {
                share(info, new Intent(Intent.ACTION_SEND)
                        .setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI")), "微信");
            } else {
                share(info, new Intent(Intent.ACTION_SEND)
                        .setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI")), "微信");
            }
        }
        dismiss();
    }

    private void share(ShareInfo info, Intent intent, String appName) {
        // A null result means no installed app can handle this intent, usually because the app is
        // absent; the user gets a toast and onShow is not called.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "请先安装" + appName, Toast.LENGTH_SHORT).show();
            return;
        }
        // The image is used only if the path names an existing regular file; otherwise the share
        // falls back to plain text.
        if (info.getImagePath() != null && new File(info.getImagePath()).isFile()) {
            // The authority is the package name plus ".fileprovider"; the receiving app can read
            // the content URI only through the read grant flag added next.
            Uri image = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(info.getImagePath()));
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // Either flag suppresses text, so the target gets only the image, or nothing but the type
        // if there is no image.
        if (!onlyPic && !info.isOnlyPic()) {
            String text = info.getInfo();
            // The URL is appended on a new line unless the text already contains it: "Join me"
            // with URL "u" becomes "Join me\nu", while "Join me u" stays as is.
            if (!TextUtils.isEmpty(info.getUrl()) && !text.contains(info.getUrl())) {
                text += "\n" + info.getUrl();
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, info.getTitle()).putExtra(Intent.EXTRA_TEXT, text);
        }
        // The context may not be an Activity, so the new-task flag is added to let startActivity
        // work from any context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // onShow runs before onClick's dismiss, so a successful share sees onShow then onDismiss.
        if (shareCallback != null) {
            shareCallback.onShow();
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every close, including cancel, an outside tap and after a share.
        if (shareCallback != null) {
            shareCallback.onDismiss();
        }
    }

    /**
     * 分享内容在点了去向时才要，截图因此是那一刻的样子
     */
    public interface ShareCallback {

        ShareInfo getShareInfo();

        /** 分享内容已交给选中的应用 */
        void onShow();

        /** 面板关闭 */
        void onDismiss();
    }
}
