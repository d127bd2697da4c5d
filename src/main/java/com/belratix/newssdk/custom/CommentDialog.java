package com.belratix.newssdk.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belratix.newssdk.R;

/**
 * The comment box: a title, the text field and 发布, which shows the loading sign and hands the
 * text to the listener; the caller closes the box once it has sent the comment.
 */
public class CommentDialog extends DialogFragment {

	public interface CommentDialogListener {
		void onSubmit(String comment);
	}

	private String title;
	private CommentDialogListener listener;
	private EditText content;
	private View loading;

	public CommentDialog() {
	}

	public CommentDialog(String title, CommentDialogListener listener) {
		this.title = title;
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// made again by the system (a turned screen) without its listener: the box has nowhere to send to
		if (listener == null) {
			dismissAllowingStateLoss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.belratix_comment_dialog_layout, container, false);
		((TextView) view.findViewById(R.id.dialog_comment_title)).setText(title);
		content = (EditText) view.findViewById(R.id.dialog_comment_content);
		loading = view.findViewById(R.id.dialog_comment_loading);
		view.findViewById(R.id.dialog_comment_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
				listener.onSubmit(content.getText().toString());
			}
		});
		return view;
	}

	public void showLoading() {
		loading.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loading.setVisibility(View.GONE);
	}

	public void hideKeyboard() {
		hideLoading();
		InputMethodManager input = (InputMethodManager) content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		input.hideSoftInputFromWindow(content.getWindowToken(), 0);
	}
}
