/*
 * Shows a read-only list of example screenshots for the branches of an app task. initData reads
 * the branch list from the launching intent's "list" extra, wraps it in ImgDemoAdapter and hands
 * it to the shared AdapterHelper. The adapter then builds each row's captions and images as new
 * views for every bind. Load-more paging is switched off, so the list shows only what the intent
 * carried.
 */
package com.zenvafen.luckygold2.ui.home.apptask.img;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppDetailsBranchBean;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.DensityUtils;

import java.util.List;

public class AppDetailsTaskImgDemoActivity extends BaseActivity<IncludeListBinding, Presenter> {

    ImgDemoAdapter adapter;
    List<AppDetailsBranchBean> branches;

    @Override
    protected void toolBarTitle(String title) {
        // The title argument is ignored, and the toolbar always shows this fixed caption.
        super.toolBarTitle("截图示例");
    }

    @Override
    protected Presenter createPresenter() {
        // There is no presenter because the screen loads nothing of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    @Override
    protected void initData() {
        // Expects a parcelable list under the "list" key, and this list is what the adapter is
        // built on.
        branches = getIntent().getExtras().getParcelableArrayList("list");
        adapter = new ImgDemoAdapter(branches);
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, mDataBinding.swipeRefreshLayout, mDataBinding.recyclerView, false, new AdapterEventListener());
        mDataBinding.recyclerView.setAdapter(adapter);
        // Turned off after the adapter is attached, so the list never asks for a next page.
        adapter.setLoadMoreEnabled(false);
    }

    class ImgDemoAdapter extends BaseQuickAdapter<AppDetailsBranchBean, BaseViewHolder> {

        public ImgDemoAdapter(@Nullable List data) {
            super(R.layout.item_app_details_task_img_demo_msg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppDetailsBranchBean item) {
            // The row number is 1-based from the adapter position, so the first row shows 1. The
            // content line is hidden when the sample text is null or empty, which also hides the
            // prefixed text that would otherwise end in "null".
            helper.setText(R.id.tvContent, "填写" + item.getSample_text())
                    .setText(R.id.tvNumber, helper.getAdapterPosition() + 1 + "")
                    .setVisibility(R.id.tvContent, TextUtils.isEmpty(item.getSample_text()) ? View.GONE : View.VISIBLE);

            LinearLayout contentLayout = (LinearLayout) helper.getView(R.id.layoutContent);
            // Rows are recycled, so views added for an earlier item must be cleared first, or
            // captions and images would pile up.
            contentLayout.removeAllViews();
            // Each sample image adds two children in order: a centered grey caption with 10dp
            // padding on every side, then its image.
            for (AppDetailsBranchBean.SampleImgBean sampleImgBean : item.getSample_img()) {
                //标题
                TextView textView = new TextView(AppDetailsTaskImgDemoActivity.this.getContext());
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setText(sampleImgBean.getText());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                int padding = DensityUtils.dp2px(AppDetailsTaskImgDemoActivity.this.getContext(), 10);
                textView.setPadding(padding, padding, padding, padding);
                contentLayout.addView(textView);

                //图片
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(AppDetailsTaskImgDemoActivity.this.getContext(), 200), DensityUtils.dp2px(AppDetailsTaskImgDemoActivity.this.getContext(), 300));
                params.setMargins(0, 0, 0, 0);
                ImageView imageView = new ImageView(AppDetailsTaskImgDemoActivity.this.getContext());
                // The box is a fixed 200 by 300 dp with FIT_XY, so each picture is stretched to
                // fill it whatever its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(params);
                GlideImageLoader.getInstance().load(imageView, sampleImgBean.getImg());
                contentLayout.addView(imageView);
            }
        }
    }
}
