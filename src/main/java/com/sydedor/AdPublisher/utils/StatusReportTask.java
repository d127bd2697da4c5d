/*
 * Sends one report URL in the background and then reports the resulting status code. onPreExecute
 * builds a ReportRequest on the calling thread. doInBackground passes the first URL to
 * ClickReporter.sendClick. onPostExecute hands the status, app id, place id and extra parameter to
 * ClickReporter.report. A failure there shows the optional error message as a toast.
 */
package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydedor.AdPublisher.ClickReporter;
import com.sydedor.AdPublisher.ReportRequest;

public class StatusReportTask extends AsyncTask<String, Void, Integer> {

	protected void showResult(Integer statusCode) {
		// Called from onPostExecute, so this runs on the UI thread where the toast can be shown.
		super.onPostExecute(statusCode);
		try {
			ClickReporter reporter = new ClickReporter(this.context);
			reporter.report(this.context, this.request, appId, extraParam,
					statusCode, placeId);
		} catch (Exception ex) {
			// Exceptions from reporting are swallowed; without an error message set, a failure
			// shows nothing.
			if (!TextUtils.isEmpty(errorMessage)) {
				Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private ReportRequest request;
	private Handler callbackHandler;
	private Context context;
	private String appId;
	private String placeId;
	private String extraParam;
	private String errorMessage;

	public void setErrorMessage(String message) {
		this.errorMessage = message;
	}

	public StatusReportTask(Context context, String appId, String placeId,
			String extraParam) {
		this.appId = appId;
		this.placeId = placeId;
		this.extraParam = extraParam;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.request = new ReportRequest(this.context, this.appId,
				this.placeId, this.extraParam);
		// The handler reaches the request only if setCallbackHandler was called before execute,
		// because the request is built here.
		if (this.callbackHandler != null) {
			this.request.setCallbackHandler(this.callbackHandler);
		}
	}

	protected Integer sendRequest(String... urls) {
		// Only the first URL is used, so execute must be given at least one.
		String url = urls[0];
		// The value from sendClick is narrowed to int with a cast.
		int statusCode = (int) ClickReporter.sendClick(context, url);
		return statusCode;
	}

	public void setCallbackHandler(Handler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}

	@Override
	protected Integer doInBackground(String... url) {
		return sendRequest(url);
	}

	@Override
	protected void onPostExecute(Integer statusCode) {
		showResult(statusCode);
	}
}
