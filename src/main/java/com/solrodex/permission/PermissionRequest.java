/*
 * Collects the runtime permissions that are still missing and hands them to PermissionActivity.
 * The calls go create, then withPermissions, then request. On API level 23 and above,
 * withPermissions drops permissions already granted and turns the rest into PermissionItem
 * entries, each with a title and icon chosen by permission group. request starts
 * PermissionActivity with those items and passes the callback through its static setCallback. It
 * calls onFinished at once when nothing is pending, which includes older API levels, where items
 * stays empty.
 */
package com.solrodex.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solrodex.R;
import com.solrodex.utils.NumberFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionRequest {
    /**
     * context checks permissions and starts the activity; callback is set by request.
     */
    Context context;
    PermissionCallback callback;

    /**
     * Permission groups used only by buildItems to choose a title and icon; they don't limit what
     * can be requested.
     */
    String[] calendarPermissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    String[] cameraPermissions = {"android.permission.CAMERA"};
    String[] contactsPermissions = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};
    String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    String[] microphonePermissions = {"android.permission.RECORD_AUDIO"};
    String[] phonePermissions = {"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS"};
    String[] sensorPermissions = {"android.permission.BODY_SENSORS"};
    String[] smsPermissions = {"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS"};
    String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Stays empty unless withPermissions finds an ungranted permission; request branches on its
     * size.
     */
    List<PermissionItem> items = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest create(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest withPermissions(String... permissions) {
        // Context.checkSelfPermission exists only from API 23; below that nothing is checked and
        // items stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequests = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                needRequests.add(permissions[i]);
            }
            // Removing through the iterator avoids a ConcurrentModificationException while
            // filtering out granted permissions.
            for (Iterator<String> iterator = needRequests.listIterator(); iterator.hasNext(); ) {
                String item = iterator.next();
                int result = context.checkSelfPermission(item);
                if (PackageManager.PERMISSION_GRANTED == result) {
                    iterator.remove();
                }
            }
            // Example: asking for CAMERA and READ_CONTACTS with CAMERA already granted leaves one
            // item, for READ_CONTACTS.
            if (needRequests.size() > 0)
                items = buildItems(needRequests);
        }
        return this;
    }

    /**
     * The callback is stored before branching; with no pending items only onFinished is called,
     * not onGranted.
     */
    public void request(PermissionCallback callback) {
        this.callback = callback;
        if (items.size() > 0) {
            startPermissionActivity();
        } else {
            this.callback.onFinished();
        }
    }


    private void startPermissionActivity() {
        // The callback goes through a static setter, not the intent. The items go in the extra
        // named bean, which works because the list is an ArrayList of Serializable PermissionItem
        // objects.
        PermissionActivity.setCallback(callback);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("bean", (Serializable) items);
        // NEW_TASK is needed because context may not be an Activity, and starting an activity from
        // a non-Activity context without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Groups are tested in the order below and the first group for which containsAny returns true
     * wins. A permission in no group keeps icon -1 and an empty title but is still added, so the
     * result always matches the input in size and order.
     */
    public List<PermissionItem> buildItems(List<String> permissions) {
        List<PermissionItem> items = new ArrayList<>();
        for (int i = 0; i < permissions.size(); ++i) {
            String item = permissions.get(i);
            int icon = -1;
            String title = "";
            if (NumberFormatUtils.containsAny(calendarPermissions, item)) {
                title = "日历权限";
                icon = R.mipmap.icon_permission_calendar;
            } else if (NumberFormatUtils.containsAny(cameraPermissions, item)) {
                title = "拍照权限";
                icon = R.mipmap.icon_permission_camera;
            } else if (NumberFormatUtils.containsAny(contactsPermissions, item)) {
                title = "联系人权限";
                icon = R.mipmap.icon_permission_contacts;
            } else if (NumberFormatUtils.containsAny(locationPermissions, item)) {
                title = "位置权限";
                icon = R.mipmap.icon_permission_location;
            } else if (NumberFormatUtils.containsAny(microphonePermissions, item)) {
                title = "麦克风权限";
                icon = R.mipmap.icon_permission_micro_phone;
            } else if (NumberFormatUtils.containsAny(phonePermissions, item)) {
                title = "电话权限";
                icon = R.mipmap.icon_permission_phone;
            } else if (NumberFormatUtils.containsAny(sensorPermissions, item)) {
                title = "传感器";
                icon = R.mipmap.icon_permission_sensors;
            } else if (NumberFormatUtils.containsAny(smsPermissions, item)) {
                title = "SM卡权限";
                icon = R.mipmap.icon_permission_sms;
            } else if (NumberFormatUtils.containsAny(storagePermissions, item)) {
                title = "存储权限";
                icon = R.mipmap.icon_permission_storage;
            }
            PermissionItem model = new PermissionItem();
            model.setIcon(icon);
            model.setName(item);
            model.setTitle(title);
            items.add(model);
        }
        return items;
    }
}
