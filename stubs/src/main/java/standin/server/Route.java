// Stand-in server (not the real backend): one handler of a path, see Backend.
package standin.server;

/** Answers one request. Return any object (written as JSON by fastjson), a String (written as is), or byte[]. */
public interface Route {
    Object handle(Request req) throws Exception;
}
