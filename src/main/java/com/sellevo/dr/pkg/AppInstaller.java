package com.sellevo.dr.pkg;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.sellevo.dr.g.InstallReporter;
import com.sellevo.dr.i.ProcessException;
import com.sellevo.dr.i.ProcessInfo;
import com.sellevo.dr.i.ProcessStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide single instance. It starts the package installer and listens once for the matching
 * install.
 */
public final class AppInstaller {

	private static String TAG = "AppInstaller";

	private AppInstaller$InstalledBroadcastReceiver receiver = null;
	private Context context;
	private static AppInstaller instance;

	public static AppInstaller getInstance(Context context) {
		// Lazily created and not synchronized, so the first context passed is the one kept for
		// every later caller.
		if (instance == null) {
			instance = new AppInstaller(context);
		}
		return instance;
	}
	
	private AppInstaller(Context context) {
		this.context = context;
	}

	/**
	 * Blocks the no-argument constructor. Instances come only from getInstance.
	 */
	private AppInstaller() {
		throw new AssertionError("no instances");
	}

	/**
	 * Safe to call repeatedly: receiver is nulled after the first successful unregister, and
	 * failures are logged, not thrown.
	 */
	public final void unregisterReceiver() {
		try {
			if (receiver != null) {
				context.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception t) {
			Log.e("Receiver","Exception:" + t.getMessage());
		}
	}

	public final void installApk(Uri pathUri, String packageName) {
		try {
			if (pathUri.toString().startsWith("file://")) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(pathUri, "application/vnd.android.package-archive");
				context.startActivity(intent);

				// Drops a receiver left over from an earlier install, so at most one is registered
				// at a time.
				this.unregisterReceiver();

				receiver = new AppInstaller$InstalledBroadcastReceiver(this);

				receiver.setPackageName(packageName);
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_PACKAGE_ADDED);
				// PACKAGE_ADDED broadcasts carry a package: URI, so without this data scheme the
				// filter would match nothing.
				filter.addDataScheme("package");

				context.registerReceiver(receiver, filter);
				InstallReporter.reportInstallStarted(context, packageName, new InstallListener());
			}
		} catch (Exception t) {
			Log.e("Receiver","Exception:" + t.getMessage());
		}
	}

	/**
	 * Lists foreground processes whose uid is below 1000 or above 9999 and whose package has a
	 * launch intent.
	 */
	final public static List getLaunchableProcesses(Context context) {
		List<ProcessInfo> res = new ArrayList<ProcessInfo>();
		File procDir = new File("/proc");
		// listFiles returns null if /proc cannot be read.
		File[] files = procDir.listFiles();

		PackageManager pm = context.getPackageManager();
		for (File file : files) {
			if (file.isDirectory()) {
				int pid = 0;
				try {
					// Only numeric /proc entries are process ids. Others, such as "self", are
					// skipped.
					pid = Integer.parseInt(file.getName());
				} catch (NumberFormatException e) {
					continue;
				}
				try {
					ProcessInfo processInfo = new ProcessInfo(pid);
					if (processInfo.foreground) {
						int uid = processInfo.uid;
						if (uid < 1000 || uid > 9999) {
							String procname = processInfo.name;
							if(!procname.contains(":")){ //跳过名称含 ':' 的子进程
								if (pm.getLaunchIntentForPackage(processInfo.getPackageName()) != null) {
								    res.add(processInfo);
								}
							}
						}
					}
				} catch (ProcessException | IOException e) {
				}
			}
		}
		return res;
	}

	final public static List getProcesses() {
		List<ProcessInfo> res = new ArrayList<ProcessInfo>();

		File procDir = new File("/proc");
		File[] files = procDir.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				int pid = 0;
				try {
					pid = Integer.parseInt(file.getName());
				} catch (NumberFormatException e) {
					continue;
				}
				try {
					res.add(new ProcessInfo(pid));
				} catch (ProcessException | IOException e) {
				}
			}
		}
		return res;
	}
	
	
	
	/**
     * Running app processes: read from /proc on API 22 and up, otherwise
     * taken from {@link ActivityManager#getRunningAppProcesses()}.
     *
     * @param context
     *            The context to query on
     * @return List of the running app processes
     */
		
		
		
	private  static List getRunningAppProcesses2(Context context) {
        // Before API 22 the ActivityManager list is used directly. From API 22 on, the list is
        // rebuilt from /proc.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);			
            return am.getRunningAppProcesses();
        }

        // pickup the the running processes
        List<ProcessInfo> procList = getProcesses();

        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (ProcessInfo procInfo : procList) {

            // create the ActivityManager.RunningAppProcessInfo
            ActivityManager.RunningAppProcessInfo aProcInfo = new ActivityManager.RunningAppProcessInfo(procInfo.name, procInfo.pid, null);
            // uid is not a constructor argument, so it is copied over separately.
            aProcInfo.uid = procInfo.uid;

            // add the process
            processes.add(aProcInfo);
        }

        return processes;
    }
	
	private static List getProcessStatuses() {
		List<ProcessStatus> res = new ArrayList<ProcessStatus>();

		File procDir = new File("/proc");
		File[] files = procDir.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				int pid = 0;
				try {
					pid = Integer.parseInt(file.getName());
				} catch (NumberFormatException e) {
					continue;
				}
				try {
					res.add(new ProcessStatus(pid));
				} catch (IOException e) {
				}
			}
		}
		return res;
	}

	private static boolean isAppInForeground() {
		List processes = getProcesses();
		int mypid = android.os.Process.myPid();
		// True only when this app's own pid is found and marked foreground.
		for (ProcessInfo process : (List<ProcessInfo>) processes) {
			if (process.pid == mypid && process.foreground)
				return true;
		}
		return false;
	}

	public final void release() {
		// The guard avoids a needless call. unregisterReceiver already checks for null itself.
		if (this.receiver != null) {
			this.unregisterReceiver();
		}
	}
}
