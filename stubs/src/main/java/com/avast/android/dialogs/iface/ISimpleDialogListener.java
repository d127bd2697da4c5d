package com.avast.android.dialogs.iface;

/** Stand-in for android-styled-dialogs' listener for all three buttons (not served by any registry). */
public interface ISimpleDialogListener extends IPositiveButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
