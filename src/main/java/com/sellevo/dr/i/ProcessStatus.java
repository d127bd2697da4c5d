package com.sellevo.dr.i;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** The fields of /proc/[pid]/status. */
public class ProcessStatus {
	public final int pid;
	public final String content;

	public ProcessStatus(int pid) throws IOException {
		this.pid = pid;
		this.content = ProcessStatus.read(new File("/proc/" + pid + "/status"));
	}

	static String read(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			StringBuilder sb = new StringBuilder();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1)
				sb.append(new String(buf, 0, n, "UTF-8"));
			return sb.toString();
		} finally {
			in.close();
		}
	}

	/** The value after "name:", or null. */
	public String getValue(String name) {
		for (String line : content.split("\n")) {
			if (line.startsWith(name + ":"))
				return line.substring(name.length() + 1).trim();
		}
		return null;
	}

	/** The real uid (first number of "Uid:"), or -1. */
	public int getUid() {
		String uid = getValue("Uid");
		if (uid == null)
			return -1;
		try {
			return Integer.parseInt(uid.split("\\s+")[0]);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
