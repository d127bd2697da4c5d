/*
 * Holds one list row's views for the adapter and offers chained setters for text, colour, images,
 * background and visibility, each returning the holder so calls can be strung together. Every
 * setter finds its target through getView, which looks a child up by id once and keeps it in a
 * per-holder cache. addOnClickListener routes clicks on a child view to the adapter's item-child
 * listener, reporting the row's position in the data list rather than in the layout. setAdapter
 * must have been called before such a click or a position lookup, because both read the adapter.
 */
package com.solrodex.adapter;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoader2;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Views indexed with their IDs
     */
    SparseArray<View> views;

    /**
     * Ids registered through addOnClickListener, in registration order; adding the same id twice
     * keeps one entry.
     */
    LinkedHashSet<Integer> childClickViewIds;
    LinkedHashSet<Integer> longClickViewIds;

    HashSet<Integer> childIds;

    /**
     * Set by setAdapter; read when a child click fires and when the data position is computed.
     */
    BaseQuickAdapter adapter;

    @Deprecated
    public View convertView;


    public BaseViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
        convertView = view;
        childClickViewIds = new LinkedHashSet<>();
        longClickViewIds = new LinkedHashSet<>();
        childIds = new HashSet<>();
    }

    /**
     * Retrieve a view on this viewHolder with the given ID
     *
     * @param viewId The view id
     * @return A View or a subclass
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // A cache miss searches the item view once and stores the result; the cast is unchecked,
        // so asking for the wrong view type fails with ClassCastException where the caller assigns
        // it.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    private int getItemPosition() {
        // Header rows come before the data, so their count is subtracted: with 2 headers, layout
        // position 5 maps to data position 3, while a position inside the headers, such as 1, maps
        // to 0.
        return getLayoutPosition() >= adapter.getHeaderLayoutCount() ? getLayoutPosition() - adapter.getHeaderLayoutCount() : 0;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText3(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageDrawableRes(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }


    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder loadImage(@IdRes int viewId, String url, ImageLoader2.ImageOptions imageOptions) {
        ImageView view = getView(viewId);
        // Image loading goes through the shared Glide-based loader instance.
        GlideImageLoader.getInstance().load(view, url, imageOptions);
        return this;
    }

    public BaseViewHolder loadImage(@IdRes int viewId, String url) {
        ImageView view = getView(viewId);
        GlideImageLoader.getInstance().load(view, url);
        return this;
    }

    /**
     * 设置图片资源id
     *
     * @param imageResId id
     */
    public BaseViewHolder setImageResource2(@IdRes int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }


    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // false gives INVISIBLE, which keeps the view's space in the layout; setVisibility with
        // GONE removes it.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }


    public BaseViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * add an underlying hashset to store the registered view
     *
     * @param viewId view id
     */
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        // The id is recorded even when no such child exists, in which case no listener is
        // attached.
        childClickViewIds.add(viewId);
        final View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is worked out at click time, so it follows the row if it has
                    // moved since binding; with no item-child listener set on the adapter the
                    // click is dropped.
                    if (adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getItemPosition());
                    }
                }
            });
        }
        return this;
    }

    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

}
