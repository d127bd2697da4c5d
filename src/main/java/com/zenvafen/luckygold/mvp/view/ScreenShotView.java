/*
 * The screen exposes both its inputs and its outputs, so ScreenShotPresenter can run a whole
 * submission from it.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.branch.ProcedureBean;

import java.util.Map;

/**
 * 截图任务的一个步骤：提交文字和/或截图
 */
public interface ScreenShotView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void finishWithResult();

    /** 每个截图位置选中的图片路径 */
    Map<Integer, String> getPhotoPaths();

    String getContent2();

    ProcedureBean getProcedure();

    String getTid();

    /** 一张截图在存储空间中的文件名 */
    String generateUploadPath();

    boolean isTextSubmitRequired();

    boolean isPictureUploadRequired();

    boolean isFastDoubleClick();
}
