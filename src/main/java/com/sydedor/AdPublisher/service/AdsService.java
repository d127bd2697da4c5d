/*
 * Runs as a started service that does one of two jobs, chosen by the intent's action. The static
 * helpers build those intents, so callers never handle the action strings or extra keys. A
 * new-task intent expires tasks on the main thread and then stops the service. A feedback intent
 * looks up the task, then sends it on a worker thread, trying the primary server and then the
 * secondary one. The task is removed only when a non-empty reply comes back.
 */
package com.sydedor.AdPublisher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.sydedor.AdPublisher.UrlFetcher;
import com.sydedor.AdPublisher.cache.AdTask;
import com.sydedor.AdPublisher.cache.TaskManager;
import com.sydedor.AdPublisher.request.AdRequestHelper;
import com.sydedor.AdPublisher.request.AdUrls;
import com.sydedor.AdPublisher.request.RequestConstants;

/**
 * Background work of the ad tasks: on a new task it drops the tasks whose effective days have
 * passed at the server's request date; on a finished task it sends the feedback to the server
 * and forgets the task once the server has taken it.
 */
public class AdsService extends Service {
	private static final String ACTION_NEW_TASK = "com.sydedor.AdPublisher.NEW_TASK";
	private static final String ACTION_FEEDBACK = "com.sydedor.AdPublisher.FEEDBACK";
	private static final String EXTRA_REQUEST_DATE = "request_date";
	private static final String EXTRA_TASK_ID = "task_id";

	public static void callServiceNewTaskGet(Context context, long requestDate) {
		Intent intent = new Intent(context, AdsService.class);
		intent.setAction(ACTION_NEW_TASK);
		intent.putExtra(EXTRA_REQUEST_DATE, requestDate);
		context.startService(intent);
	}

	public static void callAdsServiceFeedBack(Context context, String taskId) {
		Intent intent = new Intent(context, AdsService.class);
		intent.setAction(ACTION_FEEDBACK);
		intent.putExtra(EXTRA_TASK_ID, taskId);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		if (intent == null)
			return START_NOT_STICKY;
		if (ACTION_NEW_TASK.equals(intent.getAction())) {
			// A missing extra reads as 0.
			TaskManager.getInstance(this).expireTasks(intent.getLongExtra(EXTRA_REQUEST_DATE, 0));
			stopSelf(startId);
		} else if (ACTION_FEEDBACK.equals(intent.getAction())) {
			final String taskId = intent.getStringExtra(EXTRA_TASK_ID);
			// The lookup runs on the main thread; for a null task the worker sends nothing and
			// only stops.
			final AdTask task = TaskManager.getInstance(this).getTaskById(taskId);
			new Thread(new Runnable() {
				@Override
				public void run() {
					sendFeedBack(task);
					// stopSelf(startId) ends the service only if no newer command has arrived
					// since this one, so a pending job keeps it alive.
					stopSelf(startId);
				}
			}).start();
		}
		return START_NOT_STICKY;
	}

	private void sendFeedBack(AdTask task) {
		if (task == null)
			return;
		// The task ID parameter is appended to the common query, and the result is sent as the
		// POST body.
		String query = AdRequestHelper.buildQueryString(this) + AdUrls.PARAM_TASK_ID + "=" + task.getTaskId();
		String result = new UrlFetcher().fetch(RequestConstants.getPrimaryServerUrl(), query);
		if (result == null)
			result = new UrlFetcher().fetch(RequestConstants.getSecondaryServerUrl(), query);
		// An empty reply counts as not accepted, so the task stays and can be reported again.
		if (!TextUtils.isEmpty(result))
			TaskManager.getInstance(this).removeTask(task.getTaskId());
	}
}
