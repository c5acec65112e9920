/*
 * Serves UI bridge calls from WebView pages: toasts, alert and confirm dialogs, and native text
 * inputs shown in a bottom sheet. handleRequest picks a branch by case-insensitive method name and
 * returns a JSResponse that succeeds in every case except unknown methods and unknown input ids.
 * Inputs parsed from page JSON are kept by id, and the one last created or shown becomes
 * currentInput. Dialog results come back through InputEventListener into notifyInputEvent, which
 * stores the typed value and emits the page's named event through CommonWebviewService. The nested
 * classes are the Gson shapes of the page JSON.
 */
package com.fensara.live.biz.reader.jsapi;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pelmebex.tools.gson.GsonHolder;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.reader.CommonWebviewService;
import com.fensara.live.biz.reader.jsbridge.AbstractJSApiHandler;
import com.fensara.live.biz.reader.jsbridge.JSRequest;
import com.fensara.live.biz.reader.jsbridge.JSResponse;
import com.fensara.live.dialogs.AbstractDialog;
import com.fensara.live.dialogs.SimpleContentDialog;
import com.fensara.live.dialogs.VerticleButtonDialog;
import com.fensara.live.dialogs.input.BottomSheetInputDialog;
import com.fensara.live.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class UIBehaviorJSApiHandler extends AbstractJSApiHandler {

    /**
     * Inputs are keyed by the id the page gives; creating again with the same id replaces the
     * earlier entry, and destroy removes it.
     */
    public HashMap<String, WebviewInputInstance> inputInstances = new HashMap<>();
    /**
     * The input that dialog results are delivered to. Create and show set it, and destroy does not
     * clear it.
     */
    public WebviewInputInstance currentInput;

    @Override
    public final JSResponse handleRequest(JSRequest request) {
        final JSResponse response = new JSResponse(request);
        // Starts as a failure. Every handled branch falls through to the success assignment at the
        // end, while the error paths return early.
        response.success = false;

        if ("toast".equalsIgnoreCase(request.method)) {
            // Both message and duration must be in args; for a missing key, Gson's get returns
            // null and the call throws.
            String message = request.args.get("message").getAsString();
            int duration = request.args.get("duration").getAsInt();
            // Any duration of 3 or more maps to a long toast (1); smaller values to a short one (0).
            ToastUtils.showCenterToast(request.webview.getContext(), message, duration >= 3 ? 1 : 0);
        } else if ("contextMenu".equalsIgnoreCase(request.method)) {
            // Context menus are not handled.
        } else if ("alert".equalsIgnoreCase(request.method)) {
            // Alert reads title, message and button; okButton and cancelButton are only used by
            // confirm.
            final DialogData data = GsonHolder.gson.fromJson(request.args, DialogData.class);
            final String title = data.title;
            final String message = data.message;
            final String button = data.button;
            final VerticleButtonDialog dialog = new VerticleButtonDialog();
            dialog.cancelable = true;
            dialog.gravity = Gravity.CENTER;
            dialog.textGravity = Gravity.CENTER;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", message);
            bundle.putString("confirm_button_text", button);
            bundle.putInt("key_confirm_color_id", 0);
            bundle.putString("concel_button_text", null);
            bundle.putString("allow_button_text", null);
            dialog.setArguments(bundle);
            // The WebView's context must be a FragmentActivity, or this cast throws.
            dialog.show(((FragmentActivity) request.webview.getContext()).getSupportFragmentManager());
        } else if ("confirm".equalsIgnoreCase(request.method)) {
            final DialogData data = GsonHolder.gson.fromJson(request.args, DialogData.class);
            SimpleContentDialog.Builder builder = new SimpleContentDialog.Builder();
            builder.title = data.title;
            builder.content = data.message;
            builder.confirmButtonText = data.okButton;
            builder.cancelButtonText = data.cancelButton;

            AbstractDialog dialog = builder.build();
            // Both outcomes are reported under the same event name, events.onConfirm, with data
            // true or false; with no events object nothing is emitted.
            dialog.listener = new AbstractDialog.DialogListener<Void>() {
                @Override
                public final void onConfirm() {
                    if (data.events != null) {
                        CommonWebviewService.emitEvent(request.webview, data.events.onConfirm, "true");
                    }
                }

                @Override
                public final void onCancel() {
                    if (data.events != null) {
                        CommonWebviewService.emitEvent(request.webview, data.events.onConfirm, "false");
                    }
                }

                @Override
                public final void onViewReady(View view) {
                }

                @Override
                public final void onDismiss() {
                }

                @Override
                public final void onResult(Void result) {
                }
            };
            dialog.show(((FragmentActivity) request.webview.getContext()).getSupportFragmentManager());
        } else if ("nativeTextInput.create".equalsIgnoreCase(request.method)) {
            // webView is transient, so Gson leaves it unset, and it is attached here as a weak
            // reference.
            WebviewInputInstance instance = GsonHolder.gson.fromJson(request.args, WebviewInputInstance.class);
            instance.webView = new WeakReference<>(request.webview);
            inputInstances.put(instance.id, instance);
            currentInput = instance;

            BottomSheetInputDialog dialog = new BottomSheetInputDialog(request.webview.getContext());
            // Kind 0 tags dialogs opened by create; show uses 1.
            dialog.listener = new InputEventListener(this, 0);
            String value = currentInput.value;
            String placeholder = currentInput.placeholder;
            // Only a non-null value and placeholder are copied in, so otherwise the dialog keeps
            // its own defaults.
            if (value != null) {
                dialog.inputText.set(value);
            }
            if (placeholder != null) {
                dialog.hintText.set(placeholder);
            }
            dialog.show();
        } else if ("nativeTextInput.show".equalsIgnoreCase(request.method)) {
            String id = request.args.get("id").getAsString();
            WebviewInputInstance shown = inputInstances.get(id);
            // An unknown id returns early with success still false.
            if (shown == null) {
                response.errorMessage = "No such input.";
                return response;
            }
            currentInput = shown;
            BottomSheetInputDialog dialog = new BottomSheetInputDialog(request.webview.getContext());
            dialog.listener = new InputEventListener(this, 1);
            String value = currentInput.value;
            String placeholder = currentInput.placeholder;
            if (value != null) {
                dialog.inputText.set(value);
            }
            if (placeholder != null) {
                dialog.hintText.set(placeholder);
            }
            dialog.show();
        } else if ("nativeTextInput.hide".equalsIgnoreCase(request.method)) {

        } else if ("nativeTextInput.setValue".equalsIgnoreCase(request.method)) {
            // An unknown id or args without a value are ignored, yet the call still reports
            // success; the new value is seen the next time this input is shown.
            String id = request.args.get("id").getAsString();
            JsonObject attrs = request.args;
            WebviewInputInstance instance = inputInstances.get(id);
            if (instance != null && attrs.has("value")) {
                instance.value = attrs.get("value").getAsString();
            }
        } else if ("nativeTextInput.destroy".equalsIgnoreCase(request.method)) {
            String id = request.args.get("id").getAsString();
            // Removing an absent id does nothing, and currentInput may still point at the removed
            // instance.
            inputInstances.remove(id);
        } else {
            response.success = false;
            response.errorMessage = "No such method.";
            return response;
        }

        response.success = true;
        return response;
    }

    // type: 1 = show, 2 = hide, 3 = submit; any other type emits an empty event name.
    public static void notifyInputEvent(UIBehaviorJSApiHandler handler, int type, String inputValue, int maskHeight) {
        // This is null until an input has been created or shown, and results arriving before then
        // are dropped.
        WebviewInputInstance instance = handler.currentInput;
        if (instance == null) {
            return;
        }
        // The value is saved even when the WebView is gone or there are no events, so a later show
        // starts from it.
        instance.value = inputValue;

        WebView webView = instance.webView.get();
        if (webView != null && instance.events != null) {
            String event = "";
            if (type == 1) {
                event = handler.currentInput.events.onShow;
            } else if (type == 2) {
                event = handler.currentInput.events.onHide;
            } else if (type == 3) {
                event = handler.currentInput.events.onSubmit;
            }
            // Needs events to be present in the created JSON; without an events object no event
            // is emitted.
            WebviewInputCallbackEvent callbackEvent = handler.new WebviewInputCallbackEvent(handler.currentInput.value, maskHeight);
            // Serializes the value and maskHeight; for example, value hi with maskHeight 300 gives
            // {"value":"hi","maskHeight":300}, which becomes the emit data.
            String json = GsonHolder.gson.toJson(callbackEvent);
            CommonWebviewService.emitEvent(webView, event, json);
        }
    }

    /**
     * The shape of the create args: id keys inputInstances, and events names the page callbacks.
     */
    @KeepNotProguard
    static public class WebviewInputInstance {
        public String id;
        public transient WeakReference<WebView> webView;
        public WebviewInputConfig config;
        public WebviewInputEvents events;
        public String value;
        public String placeholder;
    }

    @KeepNotProguard
    public class WebviewInputEvents {
        public String onShow;
        public String onHide;
        public String onSubmit;

        private WebviewInputEvents() {
        }
    }

    @KeepNotProguard
    public class WebviewInputConfig {
        private WebviewInputConfig() {
        }
    }

    @KeepNotProguard
    public class WebviewInputCallbackEvent {
        public String value;
        public int maskHeight;

        public WebviewInputCallbackEvent(String value, int maskHeight) {
            this.value = value;
            this.maskHeight = maskHeight;
        }
    }

    @KeepNotProguard
    public class ContextMenuEvents {
        public String onSelect;
        public String onCancel;

        private ContextMenuEvents() {
        }
    }

    @KeepNotProguard
    public class ContextMenuData {
        public ContextMenuEvents events;

        private ContextMenuData() {
        }
    }

    @KeepNotProguard
    public class DialogEvents {
        public String onConfirm;

        private DialogEvents() {
        }
    }

    @KeepNotProguard
    public class DialogData {
        public String title;
        public String message;
        public String okButton;
        public String cancelButton;
        public String button;
        public DialogEvents events;

        private DialogData() {
        }
    }
}
