/*
 * Lets the user supply one screenshot per sample image of a task branch, plus optional text, and
 * submit them. Tapping an item's picture opens the system image picker with that item's position
 * as the request code. onActivityResult turns the returned URI into a file path, stores it on that
 * item, redraws the list and asks AppDetailsImgPushPresenter to upload the file. savePushUrl
 * stores a URL on the item at an index, and the submit click needs such a URL on every item before
 * it passes the comma-joined list and the text to the presenter. showSubmitSuccess then posts an
 * EventBus event and closes the screen once the user confirms.
 */
package com.zenvafen.luckygold2.ui.home.apptask.img;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppDetailsBranchBean;
import com.zenvafen.luckygold2.databinding.FragmentAppDetailsTaskImgPushBinding;
import com.zenvafen.luckygold2.event.TaskBranchPageEvent;
import com.zenvafen.luckygold2.presenter.AppDetailsImgPushPresenter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.logger.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class AppDetailsTaskImgPushActivity extends BaseActivity {

    /**
     * The task id, the branch's index in the caller and the branch itself all come from the
     * launching intent's extras.
     */
    String taskId;
    int position;
    AppDetailsBranchBean branch;
    PushImgAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return createTaskPresenter();
    }

    /**
     * This separate factory returns the typed presenter, and later getPresenter results are cast
     * back to this type.
     */
    protected AppDetailsImgPushPresenter createTaskPresenter() {
        return new AppDetailsImgPushPresenter();
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("上传截图");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_details_task_img_push;
    }

    @Override
    protected void initData() {
        taskId = getIntent().getExtras().getString("id");
        position = getIntent().getExtras().getInt("position");
        branch = getIntent().getExtras().getParcelable("bean");
        // The text input appears only when the branch asks for sample text, and its hint is that
        // text behind a fixed prefix.
        if (!TextUtils.isEmpty(branch.getSample_text())){
            ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).contentEdit.setHint("请填写"+branch.getSample_text());
            ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).contentLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is built on the branch's sample image list, which onActivityResult indexes
        // by request code.
        adapter = new PushImgAdapter(branch.getSample_img());
        ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).includeList.swipeRefreshLayout.setEnabled(false);
        // Pull-to-refresh is disabled just above, so the spinner moves only through setRefreshing.
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).includeList.swipeRefreshLayout, ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).includeList.recyclerView, false, new AdapterEventListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_PICK);
                i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The clicked item's position is used as the request code, which is how the picker
                // result is matched back to its item. In convert only ivPicture registers a child
                // click.
                startActivityForResult(i, position);
            }
        });
        ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).includeList.recyclerView.setAdapter(adapter);
        adapter.setLoadMoreEnabled(false);

        ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).operationText.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        // Submission goes ahead when no sample text is required or the text box is not empty;
        // otherwise the user is asked for content.
        if (TextUtils.isEmpty(branch.getSample_text())||(!TextUtils.isEmpty(((FragmentAppDetailsTaskImgPushBinding) mDataBinding).contentEdit.getText().toString()))){//提交
            String sampleImgs = "";
            // Every item needs a pushed URL. The first item without one stops the submit with a
            // toast giving its 1-based number, so a missing third URL reports picture 3.
            for (int i = 0; i < adapter.getData().size(); i++) {
                AppDetailsBranchBean.SampleImgBean sampleImgBean = adapter.getData().get(i);
                if (!TextUtils.isEmpty(sampleImgBean.getPushUrl())) {
                    sampleImgs += sampleImgBean.getPushUrl() + ",";
                } else {
                    toast("第" + (i + 1) + "张截图上传失败,请重新选择上传");
                    return;
                }
            }
            // Drops the trailing comma, so URLs a and b build "a,b," and become "a,b".
            sampleImgs = sampleImgs.substring(0, sampleImgs.length() - 1);
            LogUtils.i(sampleImgs);
            ((AppDetailsImgPushPresenter) getPresenter()).submitMission(taskId, sampleImgs,((FragmentAppDetailsTaskImgPushBinding) mDataBinding).contentEdit.getText().toString());
        }else {
            toast("请输入提交内容");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if ((resultCode == Activity.RESULT_OK) && (null != data)) {
            Uri selectImg = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectImg, filePathColumns, null, null, null);
            // The file path is read from the DATA column of the first row; the query may return
            // null or an empty cursor for some picker URIs.
            if (c == null) {
                return;
            }
            if (!c.moveToFirst()) {
                c.close();
                return;
            }
            // The path is read from the DATA column of the first row of the picker's URI.
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String imgPath = c.getString(columnIndex);
            // Stores the local path so the row shows the chosen picture. The upload is then tagged
            // with the same index, so its URL can be saved on that item.
            branch.getSample_img().get(requestCode).setFile(imgPath);
            ((AppDetailsImgPushPresenter) getPresenter()).uploadImage(requestCode, new File(imgPath));
            // Redraws the rows so that ivPicture loads from the new file path.
            adapter.notifyDataSetChanged();
            c.close();
        }
    }

    /**
     * Overwrites the URL of the item at this index, and onNoDoubleClick reads these values when
     * submitting.
     */
    public void savePushUrl(int requestCode, String url) {
        adapter.getData().get(requestCode).setPushUrl(url);
    }

    /**
     * This is the only way the spinner shows, because the user cannot pull to refresh.
     */
    public void setRefreshing(boolean isLoading) {
        ((FragmentAppDetailsTaskImgPushBinding) mDataBinding).includeList.swipeRefreshLayout.setRefreshing(isLoading);
    }

    /**
     * Posts the entered text with this branch's position, then shows a dialog that the back key
     * and outside touches cannot dismiss. Its only button closes the dialog and finishes the
     * activity.
     */
    public void showSubmitSuccess(String minute) {
        EventBus.getDefault().post(new TaskBranchPageEvent(((FragmentAppDetailsTaskImgPushBinding) mDataBinding).contentEdit.getText().toString(),position));
        HintDialog hintDialog = new HintDialog(getContext());
        hintDialog.setCancelable(false);
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setTitle("任务提交成功 请等待审核结果").setButtons(new String[]{"知道了"}).setOnHintClickListener(new HintDialog.HintClickListener() {
            @Override
            public void onButtonClick(HintDialog dialog, int position) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    class PushImgAdapter extends BaseQuickAdapter<AppDetailsBranchBean.SampleImgBean, BaseViewHolder> {

        public PushImgAdapter(@Nullable List data) {
            super(R.layout.item_app_details_task_img_push, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppDetailsBranchBean.SampleImgBean item) {
            // Each row shows the caption, the sample image, the user's chosen file (empty until
            // one is picked) and a 1-based number. The picture view is the tap target for picking.
            helper.setText(R.id.tvContent, item.getText())
                    .loadImage(R.id.ivDemo, item.getImg())
                    .loadImage(R.id.ivPicture, item.getFile())
                    .setText(R.id.tvNumber, helper.getAdapterPosition() + 1 + "")
                    .addOnClickListener(R.id.ivPicture);
        }
    }
}
