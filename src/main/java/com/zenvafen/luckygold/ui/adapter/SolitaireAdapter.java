/*
 * Lists relay red packets with avatar, sender, bean amount and a status line, labelling the
 * current user's own packets as 我的红包. The packet list and user info are fixed at construction; the
 * nested OnItemClickListener receives the tapped position.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.model.SolitaireBean;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 红包接龙的红包列表：发红包的人、金豆数和红包状态，自己发的红包标明"我的红包"；点击交给 OnItemClickListener
 */
public class SolitaireAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<SolitaireBean> redBags;
    /**
     * May be null; then no packet is labelled as the user's.
     */
    private final PersonalInfo userInfo;
    private OnItemClickListener onItemClickListener;

    public SolitaireAdapter(List<SolitaireBean> redBags, PersonalInfo userInfo) {
        this.redBags = redBags;
        this.userInfo = userInfo;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solitaire, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        SolitaireBean bean = getItem(position);
        // A null userInfo or null uid counts as not mine; equals is called on the user's uid, so a
        // null packet uid just gives false.
        boolean mine = userInfo != null && userInfo.getUid() != null && userInfo.getUid().equals(bean.getUid());
        String status;
        // Checked in order IS_GET, then GOING; any status matching neither falls to the all-taken
        // text.
        if (SolitaireBean.Status.IS_GET.getStatus().equals(bean.getStatus())) {
            status = "已领取";
        } else if (SolitaireBean.Status.GOING.getStatus().equals(bean.getStatus())) {
            status = "恭喜发财，大吉大利";
        } else {
            status = "红包已领完";
        }
        // The calls chain, each writing one view of the row.
        holder.setImageUrl(R.id.ivIcon, bean.getUserAvatar())
                .setText(R.id.tvNickName, mine ? "我的红包" : bean.getUserNick())
                .setText(R.id.tvGoldCount, StringUtils.formatBean(bean.getBean_number()) + "金豆")
                .setText(R.id.tvStatus, status);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the position at click time, so a row that moved still reports where it
                    // is now.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return redBags == null ? 0 : redBags.size();
    }

    public SolitaireBean getItem(int position) {
        return redBags.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
