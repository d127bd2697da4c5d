/*
 * Receives JPush broadcasts and branches on the action. A received notification has its extras
 * string parsed as JSON, and an opened notification has its extras parsed and msg_type read. A
 * custom message is logged and posted on the default EventBus as a HistoryMessageEvent.
 */
package com.zenvafen.luckygold.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.event.HistoryMessageEvent;
import com.zenvafen.luckygold.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MyJPushReceiver extends BroadcastReceiver {
	private NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The NotificationManager is kept in a field, so the system service is looked up only
		// while that field is still null.
		if (null == nm) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			parseNotificationExtras(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			//通知点击后的响应事件
			handleNotificationOpened(context, bundle);
		}else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			LogUtils.log((Object) message);
			// EventBus delivers the raw message text to subscribers of HistoryMessageEvent.
			EventBus.getDefault().post(new HistoryMessageEvent(message));
		}
	}

	/**
	 * 解析通知参数
	 * @param bundle
	 */
	private void parseNotificationExtras(Context context, Bundle bundle){
		//获取extras参数
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		JSONObject object = JSONObject.parseObject(extras);
	}
	/**
	 * 处理通知点击事件
	 * @param context
	 * @param bundle
	 */
	private void handleNotificationOpened(Context context, Bundle bundle) {
		// fastjson returns null for null or empty text, so missing extras skip the block instead
		// of throwing.
		JSONObject object = JSONObject.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
		if(null != object){
			// getIntValue returns 0 if msg_type is absent
			// from the extras.
			int msgType = object.getIntValue("msg_type");
		}
	}
}
