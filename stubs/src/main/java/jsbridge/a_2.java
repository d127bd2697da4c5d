package jsbridge;

/** Stand-in for JsBridge's BridgeHandler (not served by any registry): {@code a(data, function)} handles one call from the page. */
public interface a_2 {
    void a(String data, d function);
}
