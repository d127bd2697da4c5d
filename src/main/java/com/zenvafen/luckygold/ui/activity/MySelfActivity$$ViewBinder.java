/*
 * Binds the header bar, avatar, name, id, version text, option list and ad container of the
 * personal-center screen to the activity's fields. The avatar, name and id views also get a
 * DebouncingOnClickListener that forwards to the activity's onClick, and unbind nulls all seven
 * fields.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;

public class MySelfActivity$$ViewBinder<T extends MySelfActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
        target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
        // Avatar, name and id each pass the tapped view to the same onClick, which sends all three
        // to one screen.
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onClick'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvId, "field 'tvId' and method 'onClick'");
        target.tvId = finder.castView(view, R.id.tvId, "field 'tvId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvVersionName, "field 'tvVersionName'");
        target.tvVersionName = finder.castView(view, R.id.tvVersionName, "field 'tvVersionName'");
        // The RecyclerView and the ad LinearLayout are bound as fields only; the activity fills
        // their contents later.
        view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
        // Both the id and the field use the spelling adLayot, which must match the layout and the
        // activity field exactly.
        view = finder.findRequiredView(source, R.id.adLayot, "field 'adLayot'");
        target.adLayot = finder.castView(view, R.id.adLayot, "field 'adLayot'");
    }

    @Override
    public void unbind(T target) {
        target.headbar = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvId = null;
        target.tvVersionName = null;
        target.recyclerView = null;
        target.adLayot = null;
    }
}
