/*
 * Turns the online config's monitor list into MonitorEventBuilder objects.
 */
package com.belratix.android.tools;

import com.belratix.android.data.MonitorEventBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /** The online config's "m" list: [{"type","id","event","page"}, ...]. */
    public static List<MonitorEventBuilder> parseMonitors(String json) {
        List<MonitorEventBuilder> monitors = new ArrayList<MonitorEventBuilder>();
        try {
            JSONArray array = new JSONArray(json);
            // Entries that are not JSON objects are skipped, and missing fields become empty
            // strings via optString. For example, [{"type":"a"}, 5] gives one builder with type a
            // and empty id, event and page.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                if (jo != null) {
                    monitors.add(new MonitorEventBuilder().setType(jo.optString("type"))
                            .setId(jo.optString("id")).setEvent(jo.optString("event"))
                            .setPage(jo.optString("page")));
                }
            }
        } catch (Exception e) {
            // Text that is not a JSON array is logged and yields an empty list, never null.
            LogUtils.logError("parseMonitors", e);
        }
        return monitors;
    }
}
