/*
 * Holds one shared, static, mutable lookup from page-facing JS bridge names to internal names,
 * filled once when the class loads through an anonymous HashMap subclass. Looking up a name that
 * is not listed gives null. The biz.nativeTextInput entries map to ui.nativeTextInput names, and
 * the part after "ui." matches the method names that UIBehaviorJSApiHandler checks.
 */
package com.fensara.live.biz.reader.jsapi;

import java.util.HashMap;
import java.util.Map;

public class DefaultJSApiMapper {

    // Maps JS API method names to internal handler names.
    public static Map<String, String> apiMappings = new HashMap<String, String>() {{
        // Each value starts with a handler group (router., webview., ui., ext. or biz.); router
        // values carry a path such as /reader/open.
        put("navigation.pushWindow", "router./reader/open");
        put("navigation.openNativePage", "router.openNativePage");
        put("navigation.back", "webview.back");
        put("navigation.popWindow", "webview.popWindow");
        put("navigation.setTitle", "webview.setTitle");
        put("navigation.refresh", "webview.refresh");
        put("biz.openLoginWindow", "router./account/login/main");
        put("biz.nativeTextInput.create", "ui.nativeTextInput.create");
        put("biz.nativeTextInput.show", "ui.nativeTextInput.show");
        put("biz.nativeTextInput.hide", "ui.nativeTextInput.hide");
        put("biz.nativeTextInput.setValue", "ui.nativeTextInput.setValue");
        put("biz.nativeTextInput.destroy", "ui.nativeTextInput.destroy");
        put("biz.authorBar.create", "webview.authorBar.create");
        put("biz.authorBar.setState", "webview.authorBar.setState");
        put("biz.createToolbarMenu", "webview.createToolbarMenu");
        put("media.imageViewer", "router.imageViewer");
        put("media.imageCommentViewer", "router.imageCommentViewer");
        put("device.getScreenAttributes", "webview.getScreenAttributes");
        put("device.selectContact", "ext.selectContact");
        put("util.share", "biz.share");
    }};
}
