/*
 * Keeps a registry of WebViews, held weakly under integer ids, and sends JavaScript bridge events
 * into their pages. emitEvent builds a call to window.JSBridgeConsumer.emit from an escaped event
 * name and a raw data expression. onEmit walks the registry and hands data to a SubService for
 * each live view whose page host passes isOwnHost. findViewId maps a view back to its id. A single
 * shared instance is created lazily through Holder.
 */
package com.fensara.live.biz.reader;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import com.galderen.base.FLog;
import com.fensara.live.biz.customerservice.ValueCallbackDispatcher;
import com.fensara.live.tasks.InitConfigTask;
import com.uc.common.util.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

public class CommonWebviewService implements SubService.OnEmitListener {

    public ArrayList<Object> emitters = new ArrayList<>();

    /**
     * Values are weak references so a registered WebView can still be garbage collected; every
     * lookup must handle get() returning null.
     */
    public SparseArray<WeakReference<WebView>> webViews = new SparseArray<>();

    public int nextViewId = 1;

    public CommonWebviewService() {
        // The compiled pattern is not kept.
        Pattern
                .compile(
                        "(\\w*\\.?){1}\\.(com\\.cn|net\\.cn|gov\\.cn|org\\.cn|com|net|org|gov|cc|biz|info|cn|co|in|id|sg|vn|my|local)$",
                        Pattern.CASE_INSENSITIVE);
    }

    public static class Holder {
        public static final CommonWebviewService instance = new CommonWebviewService();
    }

    public static CommonWebviewService getInstance() {
        return Holder.instance;
    }

    /**
     * A null event emits nothing, and empty or null data becomes {}; for example, event onSubmit
     * with empty data runs javascript:window.JSBridgeConsumer.emit('onSubmit',{}). The data string
     * is inserted as is, so it must already be a JavaScript expression such as JSON.
     */
    public static void emitEvent(WebView webView, String event, String data) {
        String emitCallJs = null;
        if (event != null) {
            emitCallJs = String.format("javascript:window.JSBridgeConsumer.emit('%s',%s)", escapeJsString(event),
                    TextUtils.isEmpty(data) ? "{}" : data);
        }
        if (webView != null && StringUtil.isNotEmpty(emitCallJs)) {
            FLog.Companion.log("JSBridgeService", "emit call : %s", emitCallJs);
            webView.evaluateJavascript(emitCallJs, ValueCallbackDispatcher.STRING_CALLBACK);
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Whether a page's host is the app's own web host: the host of the "live.server" setting
     * (which points the app at the server stand-in) when set, else that of the config's h5server.
     */
    public final boolean isOwnHost(String host) {
        // The comparison ignores case. A null host, or an own URL with no host, gives false.
        String ownHost = Uri.parse(System.getProperty("live.server", InitConfigTask.Companion.getCurrentConfig().getH5server())).getHost();
        return host != null && host.equalsIgnoreCase(ownHost);
    }

    // Forces the singleton to be created and returns the url unchanged.
    public static String ensureInstance(String urlString) {
        Objects.requireNonNull(Holder.instance);
        return urlString;
    }

    /**
     * Dispatches to every live WebView whose page is on the app's own host (isOwnHost).
     */
    @Override
    public final void onEmit(SubService subService, Object data) {
        WebView webView;
        // Cleared references and pages with an empty URL are skipped; the registry is not pruned
        // here.
        for (int i = 0; i < webViews.size(); i++) {
            webView = webViews.valueAt(i).get();
            if (webView == null) {
                continue;
            }
            String currentUrl = webView.getUrl();
            if (StringUtil.isNotEmpty(currentUrl)) {
                String host = Uri.parse(currentUrl).getHost();
                if (isOwnHost(host)) {
                    subService.dispatch(webView, data);
                }
            }
        }
    }

    /**
     * Compares by identity and returns the key, not the index, or -1 when there is no match. A
     * null argument matches the first entry whose WebView has been collected.
     */
    public final int findViewId(WebView webView) {
        int foundIndex;
        for (int i = 0; i < webViews.size(); i++) {
            if (webView == webViews.valueAt(i).get()) {
                foundIndex = webViews.keyAt(i);
                return foundIndex;
            }
        }
        return -1;
    }

}
