// Stand-in server (not the real backend): base of the backends that StandInServer dispatches to.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A backend of the stand-in server: a set of routes by path, plus the state its routes keep.
 * <p>
 * Register routes in the constructor: {@code route("user/login", req -> ...)}. A path is matched
 * without leading or doubled slashes and, for the luckygold2 backend, without the {@code /lg2/} prefix
 * (so {@code /lg2/user/login} and {@code user/login} meet). A path ending in {@code *} matches every path
 * starting with what comes before it (the longest such prefix wins); an exact path wins over any prefix.
 * A route returns an object (a Map, a List, a bean with getters) that is written as JSON with fastjson,
 * a String written as is (JSON when it starts with '{' or '['), or a byte[] written raw.
 * Unknown paths get {@link #notFound(Request)} (404 by default). One backend instance lives as long as
 * the server run, so fields of the backend are the server's in-memory state (guard them with
 * {@code synchronized}: requests come in on several threads).
 */
public abstract class Backend {

    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** Registers {@code route} for {@code path} (see the class comment for how paths match). */
    protected final void route(String path, Route route) {
        routes.put(Request.normalize(path), route);
    }

    /** Answer to a path no route takes; the default is a 404. */
    protected Object notFound(Request req) {
        throw new HttpError(404, "no stand-in route for " + req.method() + " /" + req.path());
    }

    /** Finds the route for the request's path and runs it. */
    public Object handle(Request req) throws Exception {
        Route r = routes.get(req.path());
        if (r == null) {
            int best = -1;
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String k = e.getKey();
                if (k.endsWith("*") && req.path().startsWith(k.substring(0, k.length() - 1)) && k.length() > best) {
                    best = k.length();
                    r = e.getValue();
                }
            }
        }
        return r != null ? r.handle(req) : notFound(req);
    }

    /** Thrown by a route to answer with an HTTP status other than 200 (the message is the body). */
    public static class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
