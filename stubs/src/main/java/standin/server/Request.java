// Stand-in server (not the real backend): one request as the backends' routes see it.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: method, path (relative to its backend, no leading slash), headers (names lower case),
 * raw body, {@link #files()}, and {@link #params()}: query, url-encoded form, multipart text parts and the top-level
 * fields of a JSON object body, merged in one map (later sources win; non-string JSON values are
 * written back as JSON text).
 */
public final class Request {

    private final String method;
    private final String path;
    private final Map<String, String> headers;
    private final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    public Request(String method, String path, String query, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = normalize(path);
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
        parseForm(query);
        String type = header("content-type");
        type = type == null ? "" : type.toLowerCase();
        String text = bodyText().trim();
        if (type.contains("multipart/")) {
            parseMultipart(type);
        } else if (type.contains("json") || text.startsWith("{")) {
            try {
                JSONObject o = JSON.parseObject(text);
                for (Map.Entry<String, Object> e : o.entrySet()) {
                    Object v = e.getValue();
                    params.put(e.getKey(), v == null ? null : v instanceof String ? (String) v : JSON.toJSONString(v));
                }
            } catch (RuntimeException notJson) {
                // not a JSON object: the raw body is still there
            }
        } else if (!text.isEmpty()) {
            parseForm(text);
        }
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(header("content-type"));
        if (!m.find()) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) {
                files.put(n.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                params.put(n.group(1), f.group(1));
                continue;
            }
            params.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String method() {
        return method;
    }

    /** Path relative to the backend, without leading slash (e.g. {@code user/login}). */
    public String path() {
        return path;
    }

    /** All parameters (query, form, multipart text parts, JSON body fields). */
    public Map<String, String> params() {
        return params;
    }

    /** A parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or {@code dflt} when missing or empty. */
    public String param(String name, String dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    /** A parameter as an int, or {@code dflt} when missing or not a number. */
    public int intParam(String name, int dflt) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** File parts of a multipart body by field name (their file names are in {@link #params()}). */
    public Map<String, byte[]> files() {
        return files;
    }

    /** Headers, names in lower case (first value of each). */
    public Map<String, String> headers() {
        return headers;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
