/*
 * Maps DialogListener's onConfirm to onPositiveClick and onCancel to onNegativeClick, so
 * implementers write only the positive and negative methods.
 */
package com.zenvafen.luckygold.listener;

/**
 * 对话框的确定、取消，以 positive/negative 命名；交给只认 DialogListener 的对话框也可用
 */
public interface AlertDialogListener extends DialogListener {

    void onPositiveClick();

    void onNegativeClick();

    @Override
    default void onConfirm() {
        onPositiveClick();
    }

    @Override
    default void onCancel() {
        onNegativeClick();
    }
}
