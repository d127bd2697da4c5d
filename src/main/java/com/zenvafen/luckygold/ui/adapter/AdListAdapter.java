package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galribex.natives.NativeAdInfo;
import com.zenvafen.luckygold.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗里的原生广告列表：广告 SDK 回调给的每条广告一行
 */
public class AdListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<?> data = new ArrayList<>();

    public AdListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_ad_task, parent, false);
        Object item = getItem(position);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(
                item instanceof NativeAdInfo ? ((NativeAdInfo) item).getTitle() : String.valueOf(item));
        return view;
    }
}
