/*
 * Keeps the SDK's cache file, bbdd.cache in the app's files directory, as one in-memory
 * JSONObject. load reads the file, and every write method updates the object and then rewrites the
 * whole file. Balances live under "balance", keyed by user id, next to the saved appId and
 * appSecret. Methods that touch data are synchronized on the singleton, and all of them locate the
 * file through AppContextHolder's context.
 */
package com.bb.dd.core;

import android.content.Context;

import com.bb.dd.util.AppContextHolder;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 本地缓存文件：登记过的 appId 与各用户的余额。
 */
public class LocalStore {

    private static final LocalStore instance = new LocalStore();

    private JSONObject data = new JSONObject();
    private boolean loaded = false;

    public static LocalStore getInstance() {
        return instance;
    }

    public File getCacheFile(Context context) {
        return new File(context.getFilesDir(), "bbdd.cache");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public synchronized void load() {
        File file = getCacheFile(AppContextHolder.get());
        try {
            if (file.exists()) {
                // The array is sized from the file length, and the loop reads until the array is
                // full or the stream ends, since one read may return fewer bytes.
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                int off = 0;
                int n;
                while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                    off += n;
                }
                in.close();
                data = new JSONObject(new String(bytes, "UTF-8"));
            }
        } catch (Exception e) {
            // Unreadable or malformed content falls back to an empty object, so later balances
            // read as 0 instead of failing.
            data = new JSONObject();
        }
        // Set even after a failure, so isLoaded means load has run, not that the file was read.
        loaded = true;
    }

    /**
     * Write errors are swallowed; the in-memory data keeps the change even when the file does not.
     */
    private void save() {
        try {
            FileOutputStream out = new FileOutputStream(getCacheFile(AppContextHolder.get()));
            out.write(data.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception ignored) {
        }
    }

    public synchronized void saveApp(String appId, String appSecret) {
        try {
            data.put("appId", appId);
            data.put("appSecret", appSecret);
        } catch (Exception ignored) {
        }
        save();
    }

    public synchronized int getBalance(String userId) {
        JSONObject balances = data.optJSONObject("balance");
        // A missing balance object or user id gives 0; for example, a fresh install reports 0 for
        // any user.
        return balances == null ? 0 : balances.optInt(userId, 0);
    }

    public synchronized void setBalance(String userId, int balance) {
        try {
            JSONObject balances = data.optJSONObject("balance");
            // The balance object is created on the first write, so a file that holds only app data
            // gains it at that point.
            if (balances == null) {
                balances = new JSONObject();
                data.put("balance", balances);
            }
            balances.put(userId, balance);
        } catch (Exception ignored) {
        }
        save();
    }
}
