package com.fensara.live.tasks;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.FLog;
import com.fensara.live.biz.reader.CommonWebviewService;
import com.fensara.live.biz.reader.jsapi.BizJSApiHandler;
import com.fensara.live.biz.reader.jsapi.DefaultJSApiMapper;
import com.fensara.live.biz.reader.jsapi.DefaultWebviewBehaviorJSApiHandler;
import com.fensara.live.biz.reader.jsapi.DeviceJSApiHandler;
import com.fensara.live.biz.reader.jsapi.ExtendJSApiHandler;
import com.fensara.live.biz.reader.jsapi.GlobalModelJSApiHandler;
import com.fensara.live.biz.reader.jsapi.LivChatJSApiHandler;
import com.fensara.live.biz.reader.jsapi.LogJSApiHandler;
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler;
import com.fensara.live.biz.reader.jsapi.RouterJSApiHandler;
import com.fensara.live.biz.reader.jsapi.UIBehaviorJSApiHandler;
import com.fensara.live.biz.reader.jsbridge.JSApiManager;
import com.fensara.live.biz.reader.jsemitter.NetworkStateBroadcastJSEmitter;
import com.fensara.live.biz.reader.jsemitter.PageSemaphoreService;
import com.fensara.live.framework.start.Task;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class InitCommonWebViewServiceTask extends Task {
    public InitCommonWebViewServiceTask() {
        super("CommonWebViewService");
    }

    @Override
    public final void execute() {
        CommonWebviewService service = CommonWebviewService.getInstance();
        Object[] args = new Object[0];
        FLog.Companion.log("CommonWebViewService", "Init JSApiManager", args);
        // The method map and verifier are set before any handler is registered. Only pages on the
        // app's own host may call the bridge.
        JSApiManager.getInstance().methodMap = DefaultJSApiMapper.apiMappings;
        JSApiManager.getInstance().verifier = service::isOwnHost;
        // Register the JS API handlers by namespace
        JSApiManager.getInstance().register("router", new RouterJSApiHandler());
        JSApiManager.getInstance().register("webview", new DefaultWebviewBehaviorJSApiHandler());
        JSApiManager.getInstance().register("ui", new UIBehaviorJSApiHandler());
        JSApiManager.getInstance().register("biz", new BizJSApiHandler());
        JSApiManager.getInstance().register("device", new DeviceJSApiHandler());
        JSApiManager.getInstance().register("log", new LogJSApiHandler());
        // One NetworkJSApiHandler instance is both registered under "network" and passed to
        // GlobalModelJSApiHandler, so the two share it.
        NetworkJSApiHandler networkHandler = new NetworkJSApiHandler();
        JSApiManager.getInstance().register("network", networkHandler);
        GlobalModelJSApiHandler globalModelHandler = new GlobalModelJSApiHandler(networkHandler);
        JSApiManager.getInstance().register("globalmodel", globalModelHandler);
        JSApiManager.getInstance().register("ext", new ExtendJSApiHandler());
        JSApiManager.getInstance().register("livchat", new LivChatJSApiHandler());
        // Runs after every namespace is registered, including "network", whose handler it was
        // given.
        globalModelHandler.init();
        ArrayList<Object> emitters = service.emitters;
        // Each emitter gets the service assigned before it is added to the service's emitter list.
        NetworkStateBroadcastJSEmitter emitter = new NetworkStateBroadcastJSEmitter();
        emitter.service = service;
        emitters.add(emitter);
        PageSemaphoreService semaphoreService = new PageSemaphoreService();
        semaphoreService.service = service;
        service.emitters.add(semaphoreService);
        // PageSemaphoreService is both an emitter and the "pagecall" handler, so one instance
        // holds the state for both roles.
        JSApiManager.getInstance().register("pagecall", semaphoreService);
    }
}
