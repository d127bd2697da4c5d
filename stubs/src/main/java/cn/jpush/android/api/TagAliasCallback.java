package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for JPush's alias/tag result callback (JPush's client SDK is not served by any registry); code 0 means success. */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
