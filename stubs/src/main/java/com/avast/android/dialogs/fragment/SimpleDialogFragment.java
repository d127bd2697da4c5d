package com.avast.android.dialogs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

/**
 * Stand-in for android-styled-dialogs' SimpleDialogFragment (not served by any registry): a dialog
 * with title, message and up to two buttons, built by {@link #createBuilder}. A button click goes,
 * with the request code, to the target Fragment if it implements the listener, else to the host
 * Activity if it does; then the dialog closes.
 */
public class SimpleDialogFragment extends DialogFragment {
    public static final String TAG = "simple_dialog";
    private static final int DEFAULT_REQUEST_CODE = -42;

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), args.getBoolean("dark")
                ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(args.getCharSequence("title"));
        builder.setMessage(args.getCharSequence("message"));
        final int requestCode = args.getInt("request_code", DEFAULT_REQUEST_CODE);
        CharSequence positive = args.getCharSequence("positive");
        if (positive != null) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // android-styled-dialogs calls every listener that implements the interface,
                    // the target Fragment and then the Activity, while this stub calls only one.
                    Object listener = listener();
                    if (listener instanceof IPositiveButtonDialogListener) {
                        ((IPositiveButtonDialogListener) listener).onPositiveButtonClicked(requestCode);
                    }
                    dismiss();
                }
            });
        }
        CharSequence negative = args.getCharSequence("negative");
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Object listener = listener();
                    if (listener instanceof ISimpleDialogListener) {
                        ((ISimpleDialogListener) listener).onNegativeButtonClicked(requestCode);
                    }
                    dismiss();
                }
            });
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(args.getBoolean("cancelable_oto", true));
        return dialog;
    }

    /** The target Fragment when it implements a listener, else the host Activity. */
    private Object listener() {
        Fragment target = getTargetFragment();
        if (target instanceof IPositiveButtonDialogListener) {
            return target;
        }
        return getActivity();
    }

    /** Collects the dialog's texts and options, then shows it. */
    public static class SimpleDialogBuilder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            args.putCharSequence("title", title);
            return this;
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            args.putCharSequence("message", message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
            args.putCharSequence("positive", text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            args.putCharSequence("negative", text);
            return this;
        }

        public SimpleDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean("cancelable_oto", cancelable);
            return this;
        }

        public SimpleDialogBuilder useDarkTheme() {
            args.putBoolean("dark", true);
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt("request_code", requestCode);
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.show(fragmentManager, TAG);
            return fragment;
        }
    }
}
