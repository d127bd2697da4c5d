/*
 * Reusable dialog whose look and buttons callers adjust through setters after construction. The
 * constructor inflates the layout and binds the views, so every setter can be used straight after
 * new. The close, cancel and confirm views all route to onClick. Cancel and confirm report to an
 * optional DialogButtonListener and then dismiss, while close only dismisses.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.utils.DensityUtils;

/**
 * 超级大师赛弹窗
 */

public class SuperMasterBaseDialog extends Dialog {

    @Bind(R.id.rlDialog)
    RelativeLayout RlDialogView;


    @Bind(R.id.tv_content)
    TextView tvContent;

    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    @Bind(R.id.ivClose)
    ImageView IvClose;

    @Bind(R.id.tvTips)
    TextView   tvTips;

    /**
     * Kept so setBackgroundAndHeight can load drawables and convert dp to pixels.
     */
    private Context context;


    /**
     * Optional receiver for button clicks; it may stay null, in which case the buttons only
     * dismiss the dialog.
     */
    private DialogButtonListener listener;

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    /**
     * setContentView must come before ButterKnife.bind, because bind searches the dialog's content
     * for the required ids and throws if they are absent.
     */
    public SuperMasterBaseDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        this.context = context;
        setContentView(R.layout.dialog_super_master);
        ButterKnife.bind(this);
    }


    /**
     * The height is in dp and is converted to pixels, so 200 becomes 400px on a 2x-density screen.
     * The layout params must be RelativeLayout.LayoutParams, or the cast throws.
     */
    public void setBackgroundAndHeight(int resourceId, int height) {
        RlDialogView.setBackground(context.getResources().getDrawable(resourceId));
        ViewGroup.LayoutParams params = RlDialogView.getLayoutParams();
        ((RelativeLayout.LayoutParams)params).height = DensityUtils.dp2px(context,height);
        // Passing the params back is what applies the new height; changing the params object alone
        // is not enough.
        RlDialogView.setLayoutParams(params);
    }

    /**
     * The visible argument takes View.VISIBLE, View.INVISIBLE or View.GONE; the same holds for
     * setConfirmButton and setTipsVisibility.
     */
    public void setCancelButton(int visible,String content){
        tvCancel.setVisibility(visible);
        tvCancel.setText(content);
    }

    public void setConfirmButton(int visible,String content){
        tvConfirm.setVisibility(visible);
        tvConfirm.setText(content);
    }

    public  void setTipsVisibility(int visibility){
        tvTips.setVisibility(visibility);
    }

    public  void setContentVisible(boolean visible){
        tvContent.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Setting text always makes the content visible, which undoes an earlier
     * setContentVisible(false).
     */
    public  void setContentText(String content){
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    public void setContentLineSpacing(float add,float mult){
        tvContent.setLineSpacing(add,mult);
    }

    public void setContentGravity(int gravity){
        tvContent.setGravity(gravity);
    }

    public void setCloseVisible(boolean visible){
        IvClose.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.ivClose,R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public interface DialogButtonListener {

        /**
         * 取消按钮点击事件
         */
        void onCancel();

        /**
         * 确定按钮点击事件
         */
        void onConfirm();

    }

}
