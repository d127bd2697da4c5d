/*
 * Implemented directly, or through AlertDialogListener, which forwards both callbacks to its own
 * methods.
 */
package com.zenvafen.luckygold.listener;

/**
 * 对话框的确定和取消
 */
public interface DialogListener {

    void onConfirm();

    void onCancel();
}
