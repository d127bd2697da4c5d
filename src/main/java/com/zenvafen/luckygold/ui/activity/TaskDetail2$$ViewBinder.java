/*
 * Connects each view field of a TaskDetail2 to the view with the matching id under source, and
 * sends clicks on the upload and download buttons to the target's onClick. Every lookup goes
 * through findRequiredView, so an id missing from the layout stops binding with an error instead
 * of leaving a null field. unbind clears the same eleven fields so the target no longer holds the
 * views.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.ui.views.circularProgressButton.CircularProgressButton;

public class TaskDetail2$$ViewBinder<T extends TaskDetail2> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each description string names the field, and for the two buttons the click method as
        // well, so a failed lookup or cast reports which binding broke.
        target.mHeadbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field \'mHeadbar\'"), R.id.headbar, "field \'mHeadbar\'");
        target.mIvIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivIcon, "field \'mIvIcon\'"), R.id.ivIcon, "field \'mIvIcon\'");
        // The title field is bound to tvName1, so renaming that id in the layout must be matched
        // here and in the @Bind annotation.
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName1, "field \'mTvTitle\'"), R.id.tvName1, "field \'mTvTitle\'");
        target.mTvPeople = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPeople, "field \'mTvPeople\'"), R.id.tvPeople, "field \'mTvPeople\'");
        target.mTvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field \'mTvNumber\'"), R.id.tvNumber, "field \'mTvNumber\'");
        target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field \'mTvPrice\'"), R.id.tvPrice, "field \'mTvPrice\'");
        target.mTvInfo1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo1, "field \'mTvInfo1\'"), R.id.tvInfo1, "field \'mTvInfo1\'");
        target.mTvIntro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIntro, "field \'mTvIntro\'"), R.id.tvIntro, "field \'mTvIntro\'");
        // The button view is kept in a local so that one lookup serves both the field cast and the
        // click listener.
        View view = (View) finder.findRequiredView(source, R.id.btnUpload, "field \'mBtnUpload\' and method \'onClick\'");
        target.mBtnUpload = (UITextView) finder.castView(view, R.id.btnUpload, "field \'mBtnUpload\'");
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRv = (NestRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field \'mRv\'"), R.id.rv, "field \'mRv\'");
        view = (View) finder.findRequiredView(source, R.id.btnDownload, "field \'mBtnDownload\' and method \'onClick\'");
        target.mBtnDownload = (CircularProgressButton) finder.castView(view, R.id.btnDownload, "field \'mBtnDownload\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to the views.
        target.mHeadbar = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvPeople = null;
        target.mTvNumber = null;
        target.mTvPrice = null;
        target.mTvInfo1 = null;
        target.mTvIntro = null;
        target.mBtnUpload = null;
        target.mRv = null;
        target.mBtnDownload = null;
    }
}
