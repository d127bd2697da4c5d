/*
 * Lists album folders one per row, showing each folder's name, image count and cover, and passes
 * the tapped folder to the hosting context when that context implements FolderSelectListener.
 * Folders come from setFolders or from the "folder" parcelable list in the arguments. When
 * arguments exist, that list replaces whatever setFolders stored. initData then builds the adapter
 * from the folders field, so any setFolders call has to come before it.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.AlbumFolderInfo;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.BaseFragment;

import java.util.List;

public class AlbumFolderFragment extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView mRv;
    private List<AlbumFolderInfo> folders;

    private FolderSelectListener listener;
    private FolderAdapter adapter;

    /**
     * Only takes effect when the fragment has no arguments, because initData overwrites the field
     * whenever arguments are present.
     */
    public void setFolders(List<AlbumFolderInfo> folders) {
        this.folders = folders;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // If the arguments exist but lack the "folder" key, folders becomes null, even if
            // setFolders ran earlier.
            folders = getArguments().getParcelableArrayList("folder");
        }
        setupRecyclerView();
    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The adapter gets whatever list folders holds at this moment; later setFolders calls do
        // not reach it.
        adapter = new FolderAdapter(mContext, folders);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FolderSelectListener) {
            listener = (FolderSelectListener) context;
        }
    }

    class FolderAdapter extends BaseRecyclerAdapter<AlbumFolderInfo> {

        public FolderAdapter(Context context, List<AlbumFolderInfo> list) {
            super(context, list);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_album_folder, parent, false);
            ViewHolder holder = new ViewHolder(itemView, this);
            return holder;
        }

        @Override
        protected void onBindHolder(ViewHolder holder, int position) {
            final AlbumFolderInfo folderInfo = data.get(position);

            TextView tvName = (TextView) holder.getView(R.id.tvName);
            TextView tvNumber = (TextView) holder.getView(R.id.tvNumber);
            ImageView imageView = (ImageView) holder.getView(R.id.ivCover);

            tvName.setText(folderInfo.getFolderName());
            // Appending "" turns the count into text; passing the int to setText directly would be
            // taken as a string resource id.
            tvNumber.setText(folderInfo.getImageInfoList().size() + "");

            // Glide loads the cover asynchronously into this holder's ImageView.
            Glide.with(context).load(folderInfo.getFrontCover()).into(imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the folder model itself, including its image list, so the host can
                    // show that folder's images.
                    listener.onFolderSelected(folderInfo);
                }
            });
        }
    }

    /**
     * Implemented by the hosting context and picked up in onAttach.
     */
    public interface FolderSelectListener {
        void onFolderSelected(AlbumFolderInfo folderInfo);
    }
}
