package jsbridge;

/** Stand-in for JsBridge's CallBackFunction (not served by any registry): {@code a(data)} answers the page's call. */
public interface d {
    void a(String data);
}
