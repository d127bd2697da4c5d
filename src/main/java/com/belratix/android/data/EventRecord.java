/*
 * Holds one tracked event: its id, type, source, timing and a JSON object of extra fields, with
 * getters that turn nulls into empty strings. The constructors that take a context stamp the start
 * time, read the agent id from MAgent, and set the token from the source through normalize. The
 * duration is derived lazily: getEndTime fills durationMs from the end time minus the start time,
 * and setEndTime then shifts the start time so that duration is kept. getExtrasString flattens the
 * extras into "key`value|key`value".
 */
package com.belratix.android.data;

import android.content.Context;

import com.belratix.android.MAgent;
import com.belratix.android.tools.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class EventRecord {

	/**
	 * Leaves startTime at 0, context null, source "" and token null, so getToken gives "" and
	 * getContextClassName gives "".
	 */
	public EventRecord() {
	}

	public EventRecord(Context context, String source) {

		initialize(context, source);
	}

	/**
	 * type and id are set before initialize, which does not touch them.
	 */
	public EventRecord(Context context, String source, String type, String id) {
		LogUtils.log("——————type=" + type);
		this.type = type;
		this.id = id;
		initialize(context, source);
	}
	private String token;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName2() {
		return name == null ? "" : name.trim();
	}

	public String getCategory() {
		return category == null ? "" : category;
	}

	public String getTag() {
		return tag;
	}

	private String id;
	private String type;
	private String agentId;
	private String source = "";
	private String name = "";
	private String category = "";
	private String tag = "";
	private long startTime = 0;
	private long endTime = 0;
	private long durationMs = 0;
	private Context context;

	/**
	 * The context is kept only for getContextClassName.
	 */
	private void initialize(Context context, String source) {
		this.context = context;
		this.startTime = System.currentTimeMillis();
		this.agentId = MAgent.getAgentId();
		this.source = source;
		this.token = normalize(source);
	}

	protected JSONObject extras = new JSONObject();

	/**
	 * A null argument is replaced by an empty object, so getExtrasString always has something to
	 * iterate.
	 */
	public void setExtras(JSONObject extras) {

		if (extras == null) {
			this.extras = new JSONObject();
		} else
			this.extras = extras;
	}

	/**
	 * With startTime 1000, endTime 4000 and durationMs 0, durationMs becomes 3000; it is filled
	 * only once, and the int cast truncates very large gaps.
	 */
	public long getEndTime() {
		long dursec = endTime - startTime;
		if (dursec > 0 && durationMs == 0)
			durationMs = (int) dursec;
		return endTime;
	}

	/**
	 * With durationMs 3000, setting the end to 10000 moves startTime to 7000; with durationMs 0,
	 * startTime is left as it was.
	 */
	public void setEndTime(long millionSeconds) {
		this.endTime = millionSeconds;
		if (durationMs > 0)
			this.startTime = this.endTime - durationMs;
	}

	public String getToken() {
		if (this.token == null)
			this.token = "";
		return this.token;
	}

	public String getSource() {
		return this.source;
	}

	public long getStartTime() {
		return this.startTime;
	}

	/**
	 * Returns its input unchanged, so the token always equals the source.
	 */
	public static String normalize(String source) {
		return source;
	}

	public String getContextClassName() {
		return context != null ? context.getClass().getName() : "";
	}

	// Joins the extras as "key`value" pairs separated by "|"
	@SneakyThrows
	public String getExtrasString() {
		if (extras == null || extras.keys() == null)
			return "";

		LogUtils.log("extra:" + extras.toString() + "\n");

		StringBuilder sb = new StringBuilder();
		Iterator<String> it = extras.keys();
		while (it.hasNext()) {
			String k = it.next();
			// Values are rendered with toString, so a nested object appears as JSON text.
			String v = extras.get(k).toString();
			// Backticks and pipes in keys and values become spaces so the separators stay
			// unambiguous, for example {"a":"x|y"} gives "a`x y".
			sb.append("|").append(k.replace("`", " ").replace("|", " "))
					.append("`").append(v.replace("`", " ").replace("|", " "));
		}

		if (sb == null || sb.length() < 1)
			return "";

		LogUtils.log("extra return :" + sb.toString().substring(1) + "\n");

		try {
			LogUtils.log("extra return encode:"
					+ URLEncoder.encode(sb.toString().substring(1), "UTF-8"));
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		// substring(1) drops the leading "|" that the loop puts before every pair; the encoded
		// form above is only logged.
		return sb.toString().substring(1);
	}
}
