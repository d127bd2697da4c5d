package com.sellevo.dr.i;

import java.io.File;
import java.io.IOException;

/**
 * An app process read from /proc/[pid]: its name (cmdline), uid, and whether its scheduling group
 * is a foreground one.
 */
public class ProcessInfo {
	public final int pid;
	public final String name;
	public final int uid;
	public final boolean foreground;

	public ProcessInfo(int pid) throws IOException, ProcessException {
		this.pid = pid;
		String cmdline = ProcessStatus.read(new File("/proc/" + pid + "/cmdline"));
		int end = cmdline.indexOf('\0');
		this.name = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
		if (name.length() == 0 || name.startsWith("/"))
			throw new ProcessException("not an app process: " + pid);
		this.uid = new ProcessStatus(pid).getUid();
		String cgroup = ProcessStatus.read(new File("/proc/" + pid + "/cgroup"));
		this.foreground = !cgroup.contains("bg_non_interactive") && !cgroup.contains("background");
	}

	/** The package: the process name without a ":sub" part. */
	public String getPackageName() {
		int colon = name.indexOf(':');
		return colon >= 0 ? name.substring(0, colon) : name;
	}
}
