/*
 * Static request helpers. startAdRequest runs a StatusReportTask, getValidTask turns an incoming
 * payload into a stored AdTask and checks it, and buildQueryString builds a signed query string
 * from values saved in AdPreferences.
 */
package com.sydedor.AdPublisher.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.sydedor.AdPublisher.SignUtil;
import com.sydedor.AdPublisher.cache.AdTask;
import com.sydedor.AdPublisher.cache.TaskManager;
import com.sydedor.AdPublisher.service.AdsService;
import com.sydedor.AdPublisher.utils.AdPreferences;
import com.sydedor.AdPublisher.utils.DeviceUtils;
import com.sydedor.AdPublisher.utils.StatusReportTask;

public class AdRequestHelper
{
    public static void startAdRequest(Context paramContext, String paramString1,
            String paramString2, String paramString3, String paramString4, Handler paramHandler)
    {
        // paramString1 goes to the constructor and is also the only argument passed to execute.
        StatusReportTask localStatusReportTask = new StatusReportTask(paramContext,
                paramString1, paramString2, paramString3);
        // The error message and callback handler are set only when supplied, so the task's own
        // defaults apply otherwise.
        if (!TextUtils.isEmpty(paramString4))
            localStatusReportTask.setErrorMessage(paramString4);
        if (paramHandler != null)
            localStatusReportTask.setCallbackHandler(paramHandler);
        String[] arrayOfString = new String[1];
        arrayOfString[0] = paramString1;
        localStatusReportTask.execute(arrayOfString);
    }

    public static AdTask getValidTask(Context paramContext,
            String paramString)
    {
        // loadTask already stores the task through TaskManager, so a task rejected below stays
        // saved.
        AdTask localAdTask = TaskManager.getInstance(paramContext).loadTask(DeviceUtils
                .unscramble(paramString));
        if (localAdTask != null)
        {
            // The service is told about the request date for any parsed task, even one then
            // rejected for a missing id, download URL or package name.
            AdsService.callServiceNewTaskGet(paramContext, localAdTask.getRequestDate());
            if ((TextUtils.isEmpty(localAdTask.getTaskId()))
                    || (TextUtils.isEmpty(localAdTask.getDownloadUrl()))
                    || (TextUtils.isEmpty(localAdTask.getPackageName())))
                return null;
        }
        else
        {
            return null;
        }
        return localAdTask;
    }

    public static String buildQueryString(Context paramContext)
    {
        // Any preference not yet saved reads as an empty string, and empty values still go into
        // the query and the signature input.
        String str1 = AdPreferences.getInstance(paramContext).getString(
                AdPreferences.PREF_QUERY_PREFIX, "");
        String str2 = AdPreferences.getInstance(paramContext).getString(
                AdPreferences.PREF_DEV_APP_ID, "");
        String str3 = AdPreferences.getInstance(paramContext).getString(
                AdPreferences.PREF_CLIENT_USER_ID, "");
        String str4 = AdPreferences.getInstance(paramContext).getString(
                AdPreferences.PREF_VERIFY_TOKEN, "");
        String str5 = AdPreferences.getInstance(paramContext).getString(
                AdPreferences.PREF_DEV_SECRET_KEY, "");
        // The same millisecond timestamp goes into both the query and the signed string, so the
        // two always match.
        String str6 = String.valueOf(System.currentTimeMillis());
        String str7 = RequestConstants.KEY_TIMESTAMP + "=" + str6 + "&";
        // the signature covers app id, secret key, timestamp, token and client user id
        String str8 = str7 + RequestConstants.KEY_SIGNATURE + "=" + SignUtil.sign(str2 + str5 + str6
                + str4 + str3) + "&";
        // Every appended pair ends with "&", so the result always ends with a trailing ampersand.
        String str9 = str8 + AdUrls.KEY_EMULATOR_FLAGS + "=" + DeviceUtils.getEmulatorFlags() + "&";
        // Only spaces are encoded, as %20, and this covers the stored prefix as well; other
        // characters pass through unchanged.
        return (str1 + str9).replaceAll(" ",
                "%20");
    }
}
