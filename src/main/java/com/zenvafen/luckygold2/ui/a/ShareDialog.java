/*
 * Dialog flagged as bottom style that lists share targets in a three-column grid and carries out
 * the chosen one for a ShareInfoBean. The target list is built once from whether the bean holds a
 * bitmap. Tapping an item stores its type in shareType and calls share, which branches on bitmap
 * presence and shareType to open a browser, start a share intent, call ShareUtil or copy the URL,
 * then dismisses. ShareUtil results come back through shareListener as toasts.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.ShareInfoBean;
import com.zenvafen.luckygold2.bean.ShareWayBean;
import com.zenvafen.luckygold2.databinding.DialogShareBinding;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.dialog.BaseDialog;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

public class ShareDialog extends BaseDialog<DialogShareBinding> {
    /**
     * Created at the end of initViews; it only turns each ShareUtil result into a toast.
     */
    ShareListener shareListener;
    ShareWayAdapter adapter;
    ShareInfoBean shareInfo;
    /**
     * Type of the last tapped item; share reads it, so it must be set before share is called. It
     * starts at 0, the browser case when no bitmap is present.
     */
    int shareType = 0;

    public ShareDialog(Context context, ShareInfoBean shareInfo) {
        super(context);
        this.shareInfo = shareInfo;
    }

    @Override
    public boolean isBottomStyle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;

    }


    @Override
    protected void onViewClicked(View v) {
        dismiss();

    }

    @Override
    protected void initViews() {
        binding.exitText.setOnClickListener(this);
        // applyTopLayout reads shareInfo here, so the bean passed to the constructor fixes the
        // list; later changes to its bitmap do not rebuild it.
        adapter = new ShareWayAdapter(applyTopLayout());
        GridLayoutManager manager = new GridLayoutManager(getContext2(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // shareListener is assigned further down in this method, before any tap can
                // arrive, so this check passes once the views exist.
                if (shareListener != null) {
                    // Position indexes the adapter's data; e.g. tapping the second item of the
                    // bitmap-less list sets shareType 3.
                    shareType = adapter.getData().get(position).getType();
                    share(shareInfo);
                }
            }
        });

        shareListener = new ShareListener() {
            @Override
            public void shareSuccess() {
                ToastUtils.showShort(getContext2(), "分享成功");

            }

            @Override
            public void shareFailure(Exception e) {
                ToastUtils.showShort(getContext2(), "分享失败");
            }

            @Override
            public void shareCancel() {
                ToastUtils.showShort(getContext2(), "取消分享");

            }
        };

    }

    /**
     * 用UC或QQ浏览器打开分享链接
     */
    private void openBrowser(ShareInfoBean shareInfo) {
        boolean isInstallUC = AppUtils.isPackageInstalled(getContext2(), "com.UCMobile");
        boolean isInstallQQ = AppUtils.isPackageInstalled(getContext2(), "com.tencent.mtt");
        String browser;
        // The first package wins when both are installed; the empty string marks that neither is.
        if (isInstallUC) {
            browser = "com.UCMobile";
        } else if (isInstallQQ) {
            browser = "com.tencent.mtt";
        } else {
            browser = "";
        }
        //两个浏览器都没安装则不能使用此功能
        if (TextUtils.isEmpty(browser)) {
            ToastUtils.showShort(getContext2(), "请先安装UC/QQ浏览器");
        } else {
            // The chosen package's launch intent is turned into a VIEW intent for the share URL,
            // so the URL opens in that app.
            Intent intent = getContext2().getPackageManager().getLaunchIntentForPackage(browser);
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(shareInfo.getUrl()));
            getContext2().startActivity(intent);
        }
    }

    /**
     * It uses the shareType field rather than a parameter, and dismisses the dialog at the end
     * whichever branch ran, including types with no case.
     */
    public void share(ShareInfoBean shareInfo) {
        // Without a bitmap, links are shared: type 0 tries a browser, 1 and 2 send title plus URL
        // as text, 3 and 4 pass the link fields to ShareUtil, 5 shares an image URL and 6 copies
        // the URL.
        if (shareInfo.getBitmap() == null) {
            switch (shareType) {
                case 0:
                    openBrowser(shareInfo);
                    break;
                case 1:
                    shareText(shareInfo.getTitle() + shareInfo.getUrl(), 3);
                    break;
                case 2:
                    shareText(shareInfo.getTitle() + shareInfo.getUrl(), 4);
                    break;
                case 3:
                    // The numeric platform code is passed through unchanged; the outcome arrives
                    // in shareListener.
                    ShareUtil.shareMedia(
                            getContext2(),
                            1,
                            shareInfo.getTitle(),
                            shareInfo.getContent(),
                            shareInfo.getUrl(),
                            shareInfo.getIcon(),
                            shareListener);
                    break;
                case 4:
                    ShareUtil.shareMedia(
                            getContext2(),
                            2,
                            shareInfo.getTitle(),
                            shareInfo.getContent(),
                            shareInfo.getUrl(),
                            shareInfo.getIcon(),
                            shareListener);
                    break;
                case 5:
                    // The image URL comes from a system property, with a fixed default when the
                    // property is unset.
                    ShareUtil.shareImage(
                            getContext2(),
                            5,
                            System.getProperty("luckygold2.shareImageUrl", "http://media.example/images/avatar.gif"),
                            shareListener);
                    break;
                case 6:
                    ClipboardManager cmb = (ClipboardManager) getContext2().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the URL is copied, under the clip label "msg".
                    cmb.setPrimaryClip(ClipData.newPlainText("msg", shareInfo.getUrl()));
                    Toast.makeText(getContext2(), "已复制到剪贴板", Toast.LENGTH_LONG).show();
                    break;
            }
        } else {
            // With a bitmap, types 1 and 2 go through shareBitmap and 3 to 5 to
            // ShareUtil.shareImage; any other type shares nothing but still dismisses.
            switch (shareType) {
                case 1:
                    shareBitmap(shareInfo.getBitmap(), 3);//微信好友
                    break;
                case 2:
                    shareBitmap(shareInfo.getBitmap(), 4);//朋友圈
                    break;
                case 3:
                    ShareUtil.shareImage(getContext2(), 1, shareInfo.getBitmap(), shareListener);
                    break;
                case 4:
                    ShareUtil.shareImage(getContext2(), 2, shareInfo.getBitmap(), shareListener);
                    break;
                case 5:
                    ShareUtil.shareImage(getContext2(), 5, shareInfo.getBitmap(), shareListener);
                    break;
            }
        }
        dismiss();
    }

    /**
     * Saves the bitmap to the media store, then sends its content URI as image/jpeg to one of two
     * fixed components of another app, wrapped in a chooser; target 4 picks the second component,
     * any other value the first.
     */
    private void shareBitmap(Bitmap bitmap, int target) {
        // insertImage returns null if the write fails, and the share is then skipped. The image
        // is stored in the public gallery and stays there.
        String url1 = MediaStore.Images.Media.insertImage(getContext2().getContentResolver(), bitmap, null, null);
        if (url1 == null) {
            ToastUtils.showShort(getContext2(), "分享失败");
            return;
        }
        Uri uri = Uri.parse(url1);

        Intent share_intent = new Intent();

        ComponentName comp2 = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        share_intent.setComponent(target == 4 ? comp : comp2);
        share_intent.setAction(android.content.Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("image/jpeg");
        /**创建分享的Dialog*/
        getContext2().startActivity(Intent.createChooser(share_intent, "分享图片"));

    }

    /**
     * Same component choice as shareBitmap, but sends plain text in EXTRA_TEXT; the chooser title
     * is the same one the image share uses.
     */
    private void shareText(String text, int target) {
        Intent intent = new Intent();

        ComponentName comp2 = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(target == 4 ? comp : comp2);

        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        getContext2().startActivity(Intent.createChooser(intent, "分享图片"));

    }

    /**
     * Each branch returns four items whose type values must match cases in the same branch of
     * share, so a new target needs both a list entry and a share case.
     */
    public ArrayList<ShareWayBean> applyTopLayout() {
        ArrayList<ShareWayBean> list = new ArrayList<>();
        if (shareInfo.getBitmap() == null) {

            list.add(new ShareWayBean("微信分享", R.mipmap.share_web, 0));
            list.add(new ShareWayBean("QQ好友", R.mipmap.share_qq, 3));
            list.add(new ShareWayBean("QQ空间", R.mipmap.share_qzone, 4));
            list.add(new ShareWayBean("一键分享", R.mipmap.share_copy, 6));

        } else {
            list.add(new ShareWayBean("微信好友", R.mipmap.share_wechat, 1));
            list.add(new ShareWayBean("朋友圈", R.mipmap.share_wechatmoments, 2));
            list.add(new ShareWayBean("QQ好友", R.mipmap.share_qq, 3));
            list.add(new ShareWayBean("QQ空间", R.mipmap.share_qzone, 4));

        }

        return list;
    }

    class ShareWayAdapter extends BaseQuickAdapter<ShareWayBean, BaseViewHolder> {

        public ShareWayAdapter(@Nullable List<ShareWayBean> data) {
            super(R.layout.item_share, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareWayBean item) {
            // Binds the item's icon resource and title into the item_share layout.
            helper.setImageResource2(R.id.ivIcon, item.getResId())
                    .setText3(R.id.tvTitle, item.getTitle());
        }
    }

}
