/*
 * Connects the five view fields of SceenShotActivity to views found by id in the given source, and
 * unbind sets those same fields back to null. Each lookup goes through findRequiredView and
 * castView with a description naming the field. A layout that lacks an id, or holds a view of
 * another type under it, therefore fails at bind time with that name in the error instead of
 * leaving a null field.
 */
package com.zenvafen.luckygold.ui.activity;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class SceenShotActivity$$ViewBinder<T extends SceenShotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadbar = finder.castView(finder.findRequiredView(source, R.id.headbar,
                "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
        target.etContent = finder.castView(finder.findRequiredView(source,
                R.id.et_content_sceenShot, "field 'etContent'"), R.id.et_content_sceenShot, "field 'etContent'");
        target.llHeaderLayout = finder.castView(finder.findRequiredView(source,
                R.id.llHeaderLayout, "field 'llHeaderLayout'"), R.id.llHeaderLayout, "field 'llHeaderLayout'");
        target.llPicure = finder.castView(finder.findRequiredView(source,
                R.id.llPicure, "field 'llPicure'"), R.id.llPicure, "field 'llPicure'");
        target.btnUpload = finder.castView(finder.findRequiredView(source,
                R.id.btn_upload, "field 'btnUpload'"), R.id.btn_upload, "field 'btnUpload'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.etContent = null;
        target.llHeaderLayout = null;
        target.llPicure = null;
        target.btnUpload = null;
    }
}
