/*
 * Drives playback of a hapt file, given as a local path, a file URL or an http(s) URL, through an
 * engine object. The player sits behind a public API that checks the state before every call.
 * create checks the native library, the arguments and the VIBRATE permission, then starts a
 * monitor HandlerThread; that thread's Handler goes to the engine together with the context, event
 * hub and policy manager that the constructor builds from the credential. Every public call first
 * reads getState and returns -1 for states it does not accept; otherwise it forwards to the engine
 * and returns the engine's result. Analytics attributes record the user name, version, caller,
 * mute flag and streaming flag: open submits the streaming flag and stop submits the rest. After
 * dispose, getState reports DISPOSED and every call is rejected or has no engine effect.
 */
package com.dortara.hapticmedia;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.webkit.URLUtil;

import com.dortara.hapticmedia.aws.analytics.l;
import com.dortara.hapticmedia.aws.pm.g;
import com.dortara.hapticmedia.content.EndpointWarp;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public final class SyncPlayer
{

  private static final String TAG = "SyncPlayer";

  /**
   * Bound to monitorThread's looper in create and handed to the engine; nothing else in this class
   * uses it.
   */
  private Handler mHandler;

  private Context mContext;

  /**
   * Started in create; quit and cleared in dispose.
   */
  private HandlerThread monitorThread;

  /**
   * Null after dispose, so every public method reaches it only after getState has ruled out
   * DISPOSED.
   */
  private c_2 engine;

  /**
   * open and openLocalFile return these codes, and the state-checked methods return INVALID's
   * value -1 as a literal.
   */
  public final static int SUCCESS = 0;

  public final static int INVALID = -1;

  public final static int INACCESSIBLE_URL = -2;

  public final static int PERMISSION_DENIED = -3;

  public final static int MALFORMED_URL = -4;

  public final static int UNSUPPORTED_PROTOCOL = -5;

  public static final String DEFAULT_DNS = "DEFAULT";

  /**
   * Built in the constructor around the analytics sink, which may be null; attributes are
   * submitted by passing them to its aS() result.
   */
  private com.dortara.hapticmedia.e.c eventHub;

  /**
   * Set up in the constructor and disposed in dispose. It is disposed earlier if its setup throws
   * OutOfMemoryError or UnsatisfiedLinkError.
   */
  private com.dortara.hapticmedia.aws.pm.d policyManager;

  private CustomerAttribute customerAttribute;

  private CallerAttribute callerAttribute;

  private MuteAttribute mutedAttribute;

  private VersionAttribute versionAttribute;

  private StreamingAttribute streamingAttribute;

  public static enum State
  {
    NOT_INITIALIZED, INITIALIZED, PLAYING, STOPPED, STOPPED_DUE_TO_ERROR, PAUSED,
        PAUSED_DUE_TO_TIMEOUT, PAUSED_DUE_TO_BUFFERING, DISPOSED ;
    /**
     * Does a linear scan that ignores case, so "paused" gives PAUSED. An unknown name gives null,
     * and a null name throws NullPointerException.
     */
    public static State valueOfCaseInsensitive(String name)
    {
      for (State state : State.values())
      {
        if (name.equalsIgnoreCase(state.name()))
        {
          return state;
        }
      }
      return null;
    }
  }

  private boolean disposed = false;

  /**
   * The EndpointWarp.al() check runs before the null checks, so a missing library is reported even
   * for null arguments. The third argument is never read.
   */
  public static SyncPlayer create(Context context, Credential credential, Object deprecated)
      throws PermissionException, MissingLibraryException
  {
    if (!EndpointWarp.al())
    {
      throw new MissingLibraryException("Missing Native Library");
    }

    if (context == null)
      throw new NullPointerException("Failed to create instance. Null Context.");

    if (credential == null)
      throw new NullPointerException("Failed to create instance. Null credential");

    SyncPlayer instance = new SyncPlayer(context, credential);
    // The permission is checked for the calling package. This happens after the instance has been
    // constructed, so a missing VIBRATE grant fails creation at that point.
    boolean hasVibratePermission = context.getPackageManager().checkPermission(
            Manifest.permission.VIBRATE, context.getPackageName() ) == PackageManager.PERMISSION_GRANTED;
    if (!hasVibratePermission)
      throw new PermissionException("No Vibrate Permission");

    instance.monitorThread = new HandlerThread("SyncPlayerMonitor");
    instance.monitorThread.start();
    // Messages posted to this Handler run on the monitor thread, not the caller's thread.
    instance.mHandler = new Handler(instance.monitorThread.getLooper());
    // Created last because it needs mHandler and the eventHub and policyManager fields that the
    // constructor has already set.
    instance.engine = new c_2(instance.mHandler, instance.mContext, instance.eventHub, instance.policyManager);

    Log.i(TAG, "Instance was created successfully");
    return instance;
  }

  /**
   * One delegate, built from the credential's user name and password, is shared by the pull
   * endpoint, the policy manager setup and the analytics sink.
   */
  private SyncPlayer(final Context context, Credential credential)
  {
    this.mContext = context;
    com.dortara.hapticmedia.a.c delegate = new com.dortara.hapticmedia.a.c(credential.getUserName(), credential
        .getPassword());
    com.dortara.hapticmedia.b.k pullEndpoint = new com.dortara.hapticmedia.b.k(context, delegate, credential.getDNS());

    com.dortara.hapticmedia.aws.pm.g pm;
    com.dortara.hapticmedia.aws.analytics.i analyticSink = null;
    pm = g.a(context, delegate, "HapticMediaSync - v1.4.10");
    try
    {
      // A failure of either kind is swallowed and leaves analyticSink null; later code checks for
      // that.
      analyticSink = new com.dortara.hapticmedia.aws.analytics.i(context, "HMSDK", delegate, credential.getDNS());
    } catch (l e)
    {} catch (com.dortara.hapticmedia.aws.analytics.k e)
    {}

    try
    {
      policyManager = new com.dortara.hapticmedia.aws.pm.d();
      // The substring keeps one character after the first dot. In "HapticMediaSync - v1.4.10" the
      // first '.' is at index 20, so substring(0, 22) yields "HapticMediaSync - v1.4".
      policyManager.a(context, pm,
              "HapticMediaSync - v1.4.10".substring(0, "HapticMediaSync - v1.4.10".indexOf('.') + 2));
    } catch (OutOfMemoryError e)
    {
      Log.e(TAG, "Failed to initialize native policy manager");
      policyManager.dispose();
    } catch (UnsatisfiedLinkError e)
    {
      Log.e(TAG, "Failed to load native library libImmEndpointWarp.so");
      policyManager.dispose();
    }

    pullEndpoint.a(policyManager);
    // The sink is attached to the endpoint only when its creation succeeded.
    if (analyticSink != null)
    {
      pullEndpoint.a(analyticSink);
    }

    // Runs d_2 with this instance and the endpoint on a new thread; the constructor does not wait
    // for it.
    new Thread(new d_2(this, pullEndpoint)).start();
    eventHub = new com.dortara.hapticmedia.e.c(analyticSink);

    mutedAttribute = new MuteAttribute();

    versionAttribute = new VersionAttribute();

    customerAttribute = new CustomerAttribute(credential.getUserName());

    callerAttribute = new CallerAttribute();
    // Records the class of whichever frame called captureCaller, taken once at construction.
    callerAttribute.captureCaller();

    streamingAttribute = new StreamingAttribute();
  }

  /**
   * Only STOPPED, NOT_INITIALIZED, INITIALIZED and STOPPED_DUE_TO_ERROR may open. PLAYING, any
   * pause and DISPOSED return -1 without touching the engine.
   */
  public final int open(String url)
  {
    State current = getState();
    if (current != State.STOPPED && current != State.NOT_INITIALIZED
        && current != State.INITIALIZED && current != State.STOPPED_DUE_TO_ERROR)
    {
      return -1;
    }

    // The engine is first asked for NOT_INITIALIZED. Any non-zero result is returned unchanged and
    // the url is never examined.
    int result = engine.a(State.NOT_INITIALIZED);
    if (result == 0)
    {
      // A string that URLUtil does not accept as a URL, such as "/sdcard/a.hapt", is treated as a
      // plain file path.
      if (!URLUtil.isValidUrl(url))
      {
        result = openLocalFile(url);
      }
      else if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))
      {
        // Only a malformed URL fails here. Reachability is checked on another thread and never
        // changes this result.
        boolean isInaccessible = !pingUrl(url);
        if (isInaccessible)
        {
          return INACCESSIBLE_URL;
        }

        // The engine receives the original url, https included, with the flag true. The streaming
        // attribute is set and submitted before INITIALIZED is requested.
        engine.a(url, true);
        streamingAttribute.enableStreaming();
        eventHub.aS().a(streamingAttribute);
        result = engine.a(State.INITIALIZED);
      }
      else if (URLUtil.isFileUrl(url))
      {
        result = openLocalFile(url.substring("file://".length()));
      }
      else
      {
        // Any other scheme URLUtil accepts ends here, leaving the engine as the NOT_INITIALIZED
        // request above left it.
        Log.e(TAG, "Could not access hapt file url: unsupported protocol");
        return UNSUPPORTED_PROTOCOL;
      }
    }

    return result;
  }

  /**
   * Starts a background reachability check of the url; its outcome is only logged.
   *
   * @return false if the url is malformed, true otherwise.
   */
  private boolean pingUrl(String url) {
    String urlStr = url.replaceFirst("https", "http");

    UrlChecker ivc;
    try {
      ivc = new UrlChecker(urlStr);
    } catch (MalformedURLException e) {
      Log.e(TAG, "Malformed Haptic URL");
      return false;
    }
     // The thread is not joined; the caller gets true as soon as it starts.
     new Thread(ivc, "ping url").start();
    return true;
  }

  /**
   * Opens a local hapt file.
   *
   * @param url
   *          The path of the local file.
   * @return the state transition result, or an error code when the file is missing or unreadable.
   */
  private int openLocalFile(String url)
  {
    // Every branch below overwrites this value.
    int status = -1;
    if (url == null)
    {
      Log.e(TAG, "invalid local hapt file url: null");
      status = MALFORMED_URL;
    }
    else
    {
      File hapFile = new File(url);
      // isFile is false both for directories and for paths that do not exist, so both cases give
      // MALFORMED_URL.
      if (hapFile.isFile())
      {
        if (hapFile.canRead())
        {
          // The path gets a "file:" prefix, so "/sdcard/a.hapt" is passed as
          // "file:/sdcard/a.hapt". The flag is false here, unlike the http case.
          engine.a("file:" + url, false);
          streamingAttribute.disableStreaming();
          eventHub.aS().a(streamingAttribute);
          status = engine.a(State.INITIALIZED);
        }
        else
        {
          Log.e(TAG, "could not access local hapt file: permission denied");
          status = PERMISSION_DENIED;
        }
      }
      else
      {
        Log.e(TAG, "invalid local hapt file url: directory");
        status = MALFORMED_URL;
      }
    }

    return status;
  }

  /**
   * Forwards elapsed while the state is playing or any pause except timeout-free stops. PLAYING
   * and PAUSED_DUE_TO_TIMEOUT then also request PLAYING, so an update during a timeout pause asks
   * to play again. PAUSED and PAUSED_DUE_TO_BUFFERING return 0 without a state request, and every
   * other state returns -1.
   */
  public final int update(long elapsed)
  {
    State current = getState();
    if (current == State.PLAYING || current == State.PAUSED_DUE_TO_TIMEOUT)
    {
      engine.a(elapsed);
      return engine.a(State.PLAYING);
    }

    if (current == State.PAUSED || current == State.PAUSED_DUE_TO_BUFFERING)
    {
      engine.a(elapsed);
      return 0;
    }

    return -1;
  }

  /**
   * The disposed flag is read first because engine is null after dispose.
   */
  public final State getState()
  {
    if (disposed)
    {
      return State.DISPOSED;
    }
    return engine.getState();
  }

  /**
   * Starts only from INITIALIZED or STOPPED. 0L goes through the same long overload that update
   * uses for elapsed time, and PLAYING is requested after it.
   */
  public final int play()
  {
    State current = getState();
    if (current == State.INITIALIZED || current == State.STOPPED)
    {
      engine.a(0L);
      return engine.a(State.PLAYING);
    }
    return -1;
  }

  /**
   * Accepts PAUSED, PLAYING and STOPPED but not the timeout or buffering pauses. engine.c() runs
   * before PLAYING is requested.
   */
  public final int resume()
  {
    State current = getState();
    if (current == State.PAUSED || current == State.PLAYING || current == State.STOPPED)
    {
      engine.c();
      return engine.a(State.PLAYING);
    }
    return -1;
  }

  /**
   * Allowed from every state except DISPOSED and STOPPED_DUE_TO_ERROR, NOT_INITIALIZED included;
   * the engine's result is returned as is.
   */
  public final int pause()
  {
    State current = getState();
    if (current != State.DISPOSED && current != State.STOPPED_DUE_TO_ERROR)
    {
      return engine.a(State.PAUSED);
    }

    return -1;
  }

  public final int stop()
  {
    State current = getState();
    if (current == State.DISPOSED || current == State.NOT_INITIALIZED)
    {
      return -1;
    }

    // These four attributes are submitted on every accepted stop, before STOPPED is requested, so
    // a repeated stop submits them again.
    eventHub.aS().a(mutedAttribute);
    eventHub.aS().a(versionAttribute);
    eventHub.aS().a(callerAttribute);
    eventHub.aS().a(customerAttribute);

    return engine.a(State.STOPPED);
  }

  /**
   * time_ntp goes to the engine's int overload unchanged. Only DISPOSED, NOT_INITIALIZED and
   * STOPPED_DUE_TO_ERROR reject it.
   */
  public final int seek(int time_ntp) {
    State current = getState();
    if (current == State.DISPOSED ||
        current == State.NOT_INITIALIZED ||
        current == State.STOPPED_DUE_TO_ERROR) {
      return -1;
    } else {
      return engine.a(time_ntp);
    }
  }

  /**
   * Runs only once. The engine is asked for NOT_INITIALIZED while it is still set, then the looper
   * is quit, the references are cleared and the policy manager is disposed. disposed is set last,
   * so getState keeps reading the engine until then.
   */
  public final void dispose() {
    if (getState() != State.DISPOSED) {
      engine.a(State.NOT_INITIALIZED);
      monitorThread.quit();
      monitorThread = null;
      engine = null;
      policyManager.dispose();
      disposed = true;
    }
  }

  /**
   * Releases the thread and engine when dispose was never called; dispose's own DISPOSED check
   * makes a second call do nothing.
   */
  @Override
  protected final void finalize()
      throws Throwable
  {
    try
    {
      dispose();
    } finally
    {
      super.finalize();
    }
  }

  /**
   * Same version text that the constructor passes to g.a.
   */
  public final static String getVersion()
  {
    return "v1.4.10";
  }

  /**
   * Sets the flag that MuteAttribute reports at the next stop and calls eventHub.aU(). Returns -1
   * only after dispose, and never involves the engine.
   */
  public final int mute()
  {
    int result = -1;
    if (getState() != State.DISPOSED)
    {
      eventHub.aU();
      mutedAttribute.mute2();
      result = 0;
    }
    return result;
  }


  public final int unmute()
  {
    int result = -1;
    if (getState() != State.DISPOSED)
    {
      eventHub.aV();
      mutedAttribute.unmute2();
      result = 0;
    }
    return result;
  }


  /**
   * Reports the credential's user name under the key "customer_name".
   */
  private final class CustomerAttribute extends com.dortara.hapticmedia.aws.analytics.a_2
  {

    private String customerName;

    public CustomerAttribute(String td)
    {
      super("customer_name");
      customerName = td;
    }

    @Override
    public final JSONObject h()
    {
      com.dortara.hapticmedia.aws.analytics.b attr = new com.dortara.hapticmedia.aws.analytics.b(super.o(),
          customerName);
      return attr.p();
    }
  }

  /**
   * Reports getVersion() under the key "hmsdk_version".
   */
  private final class VersionAttribute extends com.dortara.hapticmedia.aws.analytics.a_2
  {

    public VersionAttribute()
    {
      super("hmsdk_version");
    }

    @Override
    public final JSONObject h()
    {
      com.dortara.hapticmedia.aws.analytics.b attr = new com.dortara.hapticmedia.aws.analytics.b(super.o(),
          SyncPlayer.getVersion());
      return attr.p();
    }
  }

  private final class CallerAttribute extends com.dortara.hapticmedia.aws.analytics.a_2
  {

    private String callerName;

    public CallerAttribute()
    {
      super("calling_package_name");
    }

    /**
     * Scans the stack for the first frame in this class, which is captureCaller itself, and keeps
     * the class name of the next frame, the code that called it.
     */
    public final void captureCaller()
    {
      int i, depth = Thread.currentThread().getStackTrace().length;
      StackTraceElement[] trace = Thread.currentThread().getStackTrace();
      for (i = 0; i < depth; i++)
      {
        if (trace[i].getClassName().equals(getClass().getName()))
        {
          // Steps past the matching frame to its caller.
          i++;
          break;
        }
      }
      callerName = trace[i].getClassName();
    }

    @Override
    public final JSONObject h()
    {
      com.dortara.hapticmedia.aws.analytics.b attr = new com.dortara.hapticmedia.aws.analytics.b(super.o(),
          callerName);
      return attr.p();
    }
  }

  /**
   * Reports the last mute or unmute under "haptics_muted"; the value starts as not muted.
   */
  private final class MuteAttribute extends com.dortara.hapticmedia.aws.analytics.a_2
  {
    private boolean muted = false;

    public MuteAttribute() {
      super("haptics_muted");
    }

    public final void mute2() { muted = true; }

    public final void unmute2() {
      muted = false;
    }

    @Override
    public final JSONObject h() {
      // The value is the text "MUTED" or "NOT_MUTED", not a boolean.
      if (muted) {
        com.dortara.hapticmedia.aws.analytics.b attr = new com.dortara.hapticmedia.aws.analytics.b(super.o(),
                "MUTED");
        return attr.p();
      } else {
        com.dortara.hapticmedia.aws.analytics.b attr = new com.dortara.hapticmedia.aws.analytics.b(super.o(),
                "NOT_MUTED");
        return attr.p();
      }
    }
  }

  private final class StreamingAttribute extends com.dortara.hapticmedia.aws.analytics.a_2
  {
    private boolean streaming = false;

    public StreamingAttribute() {
      super("is_Streaming");
    }

    public final void enableStreaming() {
      streaming = true;
    }

    public final void disableStreaming() {
      streaming = false;
    }

    @Override
    public final JSONObject h() {
      // Boolean.toString gives the text "true" or "false".
      com.dortara.hapticmedia.aws.analytics.b attr = new com.dortara.hapticmedia.aws.analytics.b(super.o(),
              Boolean.toString(streaming));
      return attr.p();
    }
  }

  /**
   * Sends one HEAD request on its own thread and only logs the outcome; nothing is reported back
   * to open.
   */
  private final class UrlChecker implements Runnable {

    private URL url;

    public UrlChecker(String urlStr) throws MalformedURLException {
      url = new URL(urlStr);
    }

    @Override
    public final void run() {
      HttpURLConnection urlConnection = null;
      // Starts at 500, so a connection failure also reaches the error log below, after the
      // warning.
      int code = 500;
      try {
        urlConnection = (HttpURLConnection) url.openConnection();
        // Connect and read may each take up to 5000 ms before an IOException ends the probe.
        urlConnection.setConnectTimeout(5000);
        urlConnection.setReadTimeout(5000);
        urlConnection.setUseCaches(false);
        urlConnection.setRequestMethod("HEAD");
        code = urlConnection.getResponseCode();
      } catch (IOException e) {
        Log.w("ValidateURL", "Warning: Could not access hapt file url in a timely manner.");
      } finally {
        if (urlConnection != null) {
          urlConnection.disconnect();
        }
      }
      // 2xx and 3xx count as reachable; a 404, or the default 500, logs an error.
      if (code < 200 || code > 399) {
        Log.e("ValidateURL", "Error: Could not access hapt file");
      }
    }
  }
}
