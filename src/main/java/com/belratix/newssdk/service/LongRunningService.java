/*
 * Reports user properties to a server. onCreate turns NewsAgent.getExtra() into a URL-encoded
 * "key:value" list once. Each start builds a GET URL with app key, uuid, birthday, sex and that
 * list, sends it with OkHttp from a new thread and only logs the reply. It then arms an alarm one
 * day ahead that broadcasts to AlarmReceiver.
 */
package com.belratix.newssdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.tools.TLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求后台数据的服务
 * 每隔一天向服务器上报用户属性
 */
public class LongRunningService extends Service {

    /**
     * URL-encoded extras, e.g. {"city":"sz","lv":"3"} gives "city:sz,lv:3", encoded
     * "city%3Asz%2Clv%3A3"; stays null if encoding throws.
     */
    String  encodeExtra;

    @Override
    public void onCreate() {
        super.onCreate();
        JSONObject exJsonObject = NewsAgent.getExtra();
        Iterator it = exJsonObject.keys();
        String extra = "";
        while(it.hasNext()){
            try {
                // A key whose getString fails is skipped, and the loop moves on to the next key.
                String key = (String) it.next();
                extra += key +":"+exJsonObject.getString(key) + ",";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //去除最后一个,
        if(!extra.isEmpty()){
            // An empty extra object leaves extra as "", which encodes to "".
            extra = extra.substring(0, extra.length() - 1);
        }

        try {
            encodeExtra = URLEncoder.encode(extra,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be used through start requests.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Only extra is encoded; the other values are appended as is. If encoding failed, the
        // query ends in "extra=null".
        final String url = System.getProperty("luckygold2.newsApiUrl", "https://api.example/") + "api/user/property?ak="+NewsAgent.getAppKey()+"&uuid="+NewsAgent.getUuid()
                +"&birthday="+NewsAgent.getBirthday()+"&sex="+NewsAgent.getSex()+"&extra="+encodeExtra;

        TLog.log("onStartCommand。。。。。。。。。");

        new Thread(new Runnable() {
            @Override
            public void run() {

                TLog.log("LongRunningService"+new Date().toString());
                TLog.log("LongRunningService 请求的url=="+url);
                //创建OKHttpClient对象
                OkHttpClient mOkHttpClient = new OkHttpClient();
                //创建一个Request
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                //new call
                Call call = mOkHttpClient.newCall(request);
                //请求加入调度
                call.enqueue(new Callback()
                {
                    @Override
                    public void onFailure(Call call, IOException e)
                    {
                        TLog.log("LongRunningService请求请求失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException{

                        // string() reads the whole body and closes it.
                        TLog.log("LongRunningService请求成功"+response.body().string());

                    }



                });

            }
        }).start();
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 86,400,000 ms fits in an int.
        int anHour = 24 * 60 * 60 * 1000; // 一天的时间ms
        long triggerAtTime = SystemClock.elapsedRealtime() + anHour;
        Intent i = new Intent(this, AlarmReceiver.class);
        // Same intent and request code 0 give the same PendingIntent, so each start replaces the
        // pending alarm instead of adding one.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        // elapsedRealtime matches ELAPSED_REALTIME_WAKEUP and keeps counting in sleep; on API 19+
        // set is inexact and may be deferred.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);

        return super.onStartCommand(intent, flags, startId);
    }
}
