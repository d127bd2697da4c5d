/*
 * Keeps an in-memory copy of ad tasks and of pending package keys, both read from AdDatabase, and
 * sends every change straight back to that database. Writes such as insert, update, delete and
 * install status only set a dirty flag. The next read through ensureLoaded then rebuilds both
 * caches from the database. Incoming task JSON goes through loadTasks and createTask, which
 * inserts new tasks or updates ones whose id is already cached. Callers share one instance
 * obtained from getInstance, which keeps the application context.
 */
package com.sydedor.AdPublisher.cache;

import android.content.Context;
import android.text.TextUtils;

import com.sydedor.AdPublisher.AppConfig;
import com.sydedor.AdPublisher.service.AdsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class TaskManager
{
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static TaskManager instance;
  /**
   * Key and value are the same string from loadPendingPackages; only key presence is ever tested.
   */
  private HashMap<String, String> taskKeys = new HashMap();
  private Context appContext;
  private ArrayList<AdTask> tasks = new ArrayList();
  /**
   * Set by every write path and cleared by ensureLoaded, so the next read after a write reloads
   * both caches.
   */
  private boolean dirty = false;

  private TaskManager(Context paramContext)
  {
    // Holding the application context keeps the long-lived singleton from pinning whatever context
    // was passed in.
    this.appContext = paramContext.getApplicationContext();
  }

  /**
   * Returns null when parseJson rejects the input or anything throws, because the catch swallows
   * every exception.
   */
  private AdTask createTask(String paramString, AppConfig paramAppConfig)
  {
    try
    {
      AdTask localAdTask = new AdTask();
      // Config values are set before parsing so the stored task carries them; with a null config
      // they stay unset.
      if (paramAppConfig != null)
      {
        localAdTask.setDevAppId(paramAppConfig.getAppID());
        localAdTask.setDevSecret(paramAppConfig.getSecretKey());
        localAdTask.setAppName(paramAppConfig.getDevAppName());
        localAdTask.setDevClientUserId(paramAppConfig.getClientUserID());
        localAdTask.setDevPlaceId(paramAppConfig.getPlaceID());
      }
      if (localAdTask.parseJson(paramString, ""))
      {
        // getTaskById runs ensureLoaded, so the check sees database state; a known id is updated
        // in place rather than inserted again.
        if (getTaskById(localAdTask.getTaskId()) != null)
        {
          AdDatabase.getInstance(this.appContext).updateTaskInfo(localAdTask);
          saveInstallStatus(localAdTask);
          markDirty();
          return localAdTask;
        }
        // The boolean from addTask is ignored, so the task is returned even when insertTaskInfo
        // reported -1.
        addTask(localAdTask);
        return localAdTask;
      }
    }
    catch (Exception localException)
    {
    }
    return null;
  }

  /**
   * Each cache is cleared and refilled under its own lock, so a reader holding one lock never sees
   * that list half-filled.
   */
  private void reloadTasks()
  {
    ArrayList<AdTask> localArrayList = AdDatabase.getInstance(this.appContext).loadTasks();
    synchronized (this.tasks)
    {
      this.tasks.clear();
      for (AdTask localAdTask : localArrayList)
        this.tasks.add(localAdTask);
    }
    synchronized (this.taskKeys)
    {
      this.taskKeys.clear();
      for (String str : AdDatabase.getInstance(this.appContext).loadPendingPackages())
        this.taskKeys.put(str, str);
    }
  }

  private void saveInstallStatus(AdTask paramAdTask)
  {
    AdDatabase.getInstance(this.appContext).recordInstall(paramAdTask.getAppId(), paramAdTask.getPackageName(), 0);
    markDirty();
  }

  /**
   * The context matters only on the first call; later calls ignore it and return the existing
   * instance.
   */
  public static TaskManager getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new TaskManager(paramContext);
    return instance;
  }

  // Reloads the cached lists from the database when either is empty or marked dirty.
  private void ensureLoaded()
  {
    int i;
    // Sizes are read under the same locks reloadTasks uses to refill the lists.
    synchronized (this.taskKeys)
    {
      i = this.taskKeys.size();
    }
    int j;
    synchronized (this.tasks)
    {
      j = this.tasks.size();
    }
    // An empty cache also forces a reload, so with 3 tasks but 0 pending packages every read goes
    // back to the database.
    if ((j == 0) || (i == 0) || (this.dirty))
      reloadTasks();
    // The flag is cleared whether or not a reload ran.
    this.dirty = false;
  }

  private void persistIfStale(AdTask paramAdTask)
  {
    // Saves only when the watched time is more than 10 past the last saved time: watched 25 and
    // saved 14 gives 11, which saves, while saved 15 gives 10, which does not.
    if ((paramAdTask != null) && (paramAdTask.getWatchedTime() - paramAdTask.getLastSavedTime() > 10))
      persistTask(paramAdTask);
  }

  private void markDirty()
  {
    this.dirty = true;
  }

  private void persistTask(AdTask paramAdTask)
  {
    if (paramAdTask != null)
    {
      AdDatabase.getInstance(this.appContext).updateTaskDetail(paramAdTask);
      // Recording the watched time after the database write makes the next staleness difference
      // start from this save.
      paramAdTask.saveWatchedTime();
    }
  }

  /**
   * The first argument must be a pending package key before any task is scanned; the first task
   * whose applyAction returns true is persisted if stale and returned.
   */
  public AdTask findTask(String paramString1, String paramString2, int paramInt)
  {
    if (paramString1 != null)
    {
      ensureLoaded();
      if (this.taskKeys.containsKey(paramString1))
      {
        Iterator<AdTask> localIterator = this.tasks.iterator();
        while (localIterator.hasNext())
        {
          AdTask localAdTask = localIterator.next();
          if (localAdTask.applyAction(paramString1, paramString2, paramInt))
          {
            persistIfStale(localAdTask);
            return localAdTask;
          }
        }
      }
    }
    return null;
  }

    public int getTaskCount()
    {
        ensureLoaded();
        return this.tasks.size();
    }

    /**
     * Both sides are scaled by 1000, so the test is paramLong > activeDate + effectiveDays ×
     * 86400. With activeDate 1,000,000 and 2 days, the task expires once paramLong exceeds
     * 1,172,800. Zero returns early.
     */
    public void expireTasks(long paramLong)
    {
        if (paramLong == 0)
            return;
        ensureLoaded();
        Iterator localIterator = this.tasks.iterator();
        while (true)
        {
            if (!localIterator.hasNext())
            {
                // After the scan, finished installs are deleted and the cache marked dirty so the
                // next read reflects every removal.
                AdDatabase.getInstance(this.appContext).deleteFinishedInstalls();
                markDirty();
                return;
            }
            AdTask localAdTask = (AdTask)localIterator.next();
            if (1000L * paramLong > 1000L * localAdTask.getActiveDate() + 1000L * 3600L * 24L * localAdTask.getEffectiveDays())
                removeTask(localAdTask.getTaskId());
        }
    }

    public void removeTask(String paramString)
    {
        // The cache is marked dirty only when the delete reports at least one affected row.
        if (AdDatabase.getInstance(this.appContext).deleteTask(paramString) != 0)
            markDirty();
    }

    public void updateTaskStatus(String paramString, boolean paramBoolean)
    {
        if (TextUtils.isEmpty(paramString))
            return;
        ensureLoaded();
        // The status change goes to the database; the cached lists pick it up on the next reload.
        AdDatabase.getInstance(this.appContext).updateInstallStatus(paramString, paramBoolean);
        markDirty();
    }

    public boolean addTask(AdTask paramAdTask)
    {
        AdDatabase localAdDatabase = AdDatabase.getInstance(this.appContext);
        // Install status is recorded and the cache marked dirty even when the insert returns -1,
        // which is reported as false.
        long l = localAdDatabase.insertTaskInfo(paramAdTask);
        saveInstallStatus(paramAdTask);
        markDirty();
        return l != -1;
    }

    public boolean completeTask(AdTask paramAdTask, boolean paramBoolean)
    {
        if (paramAdTask == null)
            return false;
        // Feedback is sent only when isComplete accepts the flag; a null task returns false at
        // once.
        if (paramAdTask.isComplete(paramBoolean))
        {
            AdsService.callAdsServiceFeedBack(this.appContext, paramAdTask.getTaskId());
            return true;
        }
        return false;
    }

    public AdTask loadTask(String paramString)
    {
        // Same as loadTasks with no AppConfig, so no developer fields are copied into the parsed
        // task.
        return loadTasks(paramString, null);
    }

    // Accepts either a JSON array of tasks or a single task; returns the first task created.
    public AdTask loadTasks(String paramString,
            AppConfig paramAppConfig)
    {
        if (paramString == null)
            return null;
        AdTask localAdTask1 = null;
        try
        {
            // Input that is not a JSON array throws JSONException and is handled by the catch as a
            // single task object.
            JSONArray localJSONArray = new JSONArray(paramString);
            for (int i = 0; ; i++)
            {
                int j = localJSONArray.length();
                if (i < j)
                {
                    AdTask localAdTask2 = createTask(localJSONArray.getString(i),
                            paramAppConfig);
                    // Every element is created and stored, but only the first non-null result is
                    // returned: for [bad, A, B] A is returned and B is still saved.
                    if ((localAdTask1 == null) && (localAdTask2 != null))
                        localAdTask1 = localAdTask2;
                }
                else
                {
                    return localAdTask1;
                }
            }
        }
        catch (JSONException e)
        {
            // Any JSONException, including one raised inside the loop after earlier elements were
            // already stored, ends here and re-parses the whole input as one task.
            AdTask localAdTask3 = createTask(paramString, paramAppConfig);
            localAdTask1 = localAdTask3;
            return localAdTask1;
        }
    }

    /**
     * Linear scan of the cached list returning the first task whose id equals the argument, or
     * null.
     */
    public AdTask getTaskById(String paramString)
    {
        ensureLoaded();
        Iterator localIterator = this.tasks.iterator();
        AdTask localAdTask;
        do
        {
            if (!localIterator.hasNext())
                return null;
            localAdTask = (AdTask)localIterator.next();
        }
        while (!localAdTask.getTaskId().equals(paramString));
        return localAdTask;
    }

    /**
     * Same scan as getTaskById but matching on package name.
     */
    public AdTask getTaskByName(String paramString)
    {
        ensureLoaded();
        Iterator localIterator = this.tasks.iterator();
        AdTask localAdTask;
        do
        {
            if (!localIterator.hasNext())
                return null;
            localAdTask = (AdTask)localIterator.next();
        }
        while (!localAdTask.getPackageName().equals(paramString));
        return localAdTask;
    }

    public boolean hasTask(String paramString)
    {
        // Unlike hasTaskKey, an empty or null argument returns false before the cache is loaded.
        if (TextUtils.isEmpty(paramString))
            return false;
        ensureLoaded();
        return this.taskKeys.containsKey(paramString);
    }

    public boolean hasTaskKey(String paramString)
    {
        ensureLoaded();
        return this.taskKeys.containsKey(paramString);
    }
}
