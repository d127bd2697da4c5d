package jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's BridgeWebView (not served by any registry): a WebView whose pages get
 * {@code WebViewJavascriptBridge.callHandler(name, data, callback)}. Each call goes, on the main
 * thread, to the handler registered under that name with {@code a(name, handler)}; what the handler
 * answers reaches the page's callback.
 */
public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;window.WebViewJavascriptBridge={init:function(){},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + "__bridge.callHandler(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_respond:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, a_2> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "__bridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    /** Registers {@code handler} for the page's calls named {@code name}. */
    public void a(String name, a_2 handler) {
        handlers.put(name, handler);
    }

    /** Called by the page through the injected bridge, off the main thread. */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                a_2 handler = handlers.get(name);
                if (handler == null) {
                    return;
                }
                handler.a(data, new d() {
                    @Override
                    public void a(String answer) {
                        if (callbackId != null && !callbackId.isEmpty()) {
                            evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId)
                                    + "," + JSONObject.quote(answer) + ")", null);
                        }
                    }
                });
            }
        });
    }
}
