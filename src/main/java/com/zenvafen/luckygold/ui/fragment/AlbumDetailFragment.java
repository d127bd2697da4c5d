/*
 * Shows the images of one album folder in a four-column grid and reports each tapped image to the
 * hosting context when that context implements ImageSelectListener. The folder arrives in the
 * fragment arguments under "item", and initData hands its image list to the inner adapter through
 * setupRecyclerView. The adapter keeps the model's isSelected flags in step with the checkboxes.
 * It also remembers the last tapped position, so tapping a new image clears the previous one and
 * at most one image stays selected. The listener is only assigned in onAttach, and only when the
 * context implements the interface.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.AlbumFolderInfo;
import com.zenvafen.luckygold.model.ImageInfo;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.views.PaddingItemDecoration;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;

import java.util.List;

public class AlbumDetailFragment extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView mRv;

    private ImageSelectListener listener;
    private ImageAdapter adapter;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    protected void initData() {
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        // The arguments must hold a Parcelable AlbumFolderInfo under "item"; its image list is the
        // adapter's data.
        AlbumFolderInfo item = getArguments().getParcelable("item");

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // Converts 5 dp to pixels for the current density, and that value is used for the
        // decoration's first two padding arguments.
        int dpValue = DensityUtils.dp2px(mContext, 5.0F);
        PaddingItemDecoration decoration =
                new PaddingItemDecoration(dpValue, dpValue, 0, 0);

        mRv.addItemDecoration(decoration);
        mRv.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(mContext, item.getImageInfoList());
        mRv.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ImageSelectListener) {
            listener = (ImageSelectListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter along with the destroyed view; setupRecyclerView builds a fresh one on
        // its next call.
        adapter = null;
    }

    class ImageAdapter extends BaseRecyclerAdapter<ImageInfo> {
        // position of the last tapped image, -1 while none has been tapped
        private int selectedPosition = -1;

        public ImageAdapter(Context context, List<ImageInfo> list) {
            super(context, list);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_album_detail, parent, false);
            // four square cells per row across the screen width
            int mWidth = DensityUtils.getScreenWidth(context);
            // Integer division sets each cell's size, so a 1080 px wide screen gives 270 px cells
            // and a 1081 px screen also gives 270.
            itemView.getLayoutParams().width = mWidth / 4;
            itemView.getLayoutParams().height = mWidth / 4;

            ViewHolder holder = new ViewHolder(itemView, this);
            return holder;
        }

        @Override
        protected void onBindHolder(ViewHolder holder, final int position) {
            final ImageInfo imageInfo = data.get(position);

            ImageView imageView = (ImageView) holder.getView(R.id.ivImage);
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.cbPhoto);

            ImageLoader.load(context, imageInfo.getImageFile(), imageView);

            // Holders are recycled, so the checkbox is reset from the model on every bind rather
            // than keeping a previous item's state.
            checkBox.setChecked(imageInfo.isSelected());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping position 2 and then position 5 clears item 2's flag, rebinds it
                    // unchecked, checks item 5 and stores 5. Tapping the same image twice clears
                    // its flag first; the toggle below then unchecks the still-checked box,
                    // leaving nothing selected.
                    if (selectedPosition >= 0) {
                        data.get(selectedPosition).setIsSelected(false);
                        notifyItemChanged(selectedPosition);
                    }
                    checkBox.setChecked(!checkBox.isChecked());
                    // The model copies the checkbox after the toggle, so both end up in the same
                    // state.
                    imageInfo.setIsSelected(checkBox.isChecked());
                    // The listener is called on both select and deselect and receives the same
                    // ImageInfo, whose isSelected tells which one happened.
                    listener.onImageSelected(imageInfo);
                    selectedPosition = position;
                }
            });
        }
    }

    public interface ImageSelectListener {
        void onImageSelected(ImageInfo imageInfo);
    }
}
