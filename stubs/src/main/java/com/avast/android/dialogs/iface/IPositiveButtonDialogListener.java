package com.avast.android.dialogs.iface;

/** Stand-in for android-styled-dialogs' positive-button listener (not served by any registry), implemented by the host Activity or target Fragment. */
public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
