/*
 * Shows a game's introduction: a horizontal strip of images and an intro text. Both come from a
 * GameDetailsBean passed as the "bean" parcelable argument. Without that argument, initViews
 * leaves the views as the layout defines them. The nested adapter turns each image string into one
 * image cell, and no presenter is used.
 */
package com.zenvafen.luckygold2.ui.home;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.GameDetailsBean;
import com.zenvafen.luckygold2.databinding.ActivityGameIntroduceBinding;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.view.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameIntroduceFragment extends BaseMvpFragment<ActivityGameIntroduceBinding,Presenter> {
    GameImageAdapter imageAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_introduce;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        GameDetailsBean bean = getArguments().getParcelable("bean");
        if (bean != null) {
            imageAdapter = new GameImageAdapter(new ArrayList<String>());
            // The images scroll sideways because the layout manager is set to horizontal before
            // the adapter receives data.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerView.setLayoutManager(manager);
            LineItemDecoration decoration = new LineItemDecoration(getContext(), LineItemDecoration.LineStyle.HORIZONTAL, 10);
            binding.recyclerView.addItemDecoration(decoration);
            // The adapter starts empty and only receives the bean's image list here, after the
            // layout manager and the decoration are in place.
            imageAdapter.setData(bean.getImages(),binding.recyclerView);
            binding.tvIntroduce.setText(bean.getIntro());
        }
    }
    /**
     * Inflates one item_introduce cell per string, and convert loads that string into ivIcon.
     */
    class GameImageAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public GameImageAdapter( @Nullable List<String> data) {
            super(R.layout.item_introduce, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.loadImage(R.id.ivIcon,item);
        }
    }
}
