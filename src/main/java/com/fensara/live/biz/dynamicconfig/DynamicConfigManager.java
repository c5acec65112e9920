/*
 * Keeps a server-supplied key/value config in memory and answers typed lookups from it with
 * fallbacks. refreshIfExpired checks a time saved under "DY_UPDATE_TIME" and, once that is due,
 * fetchConfig sends the current version. A reply with data is parsed into a Config that replaces
 * mConfig, the time is saved again, and the Listener hears the outcome on the main thread through
 * ListenerNotifier. Getters read mConfig on each call and return their defaults while it is null.
 */
package com.fensara.live.biz.dynamicconfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.app.AppConfig;
import com.fensara.live.app.EventCenter;
import com.fensara.live.biz.account.coin.AnchorCardBinder;
import com.fensara.live.network.ApiService;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.uc.common.util.os.ApplicationContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicConfigManager {
    public Config mConfig;

    public DynamicConfigManager() {
        // Only special users get this session subscription, which hands the manager to an
        // AnchorCardBinder.
        if (AppConfig.isSpecialUser()) {
            EventCenter.sessionRelay.subscribe(new AnchorCardBinder(this, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }

    public static void refreshIfExpired(DynamicConfigManager dynamicConfigManager) {
        // The time is saved only after a reply with data or after one specific error, so other
        // failures allow a retry on the next call; with the last save at t, a call at t+600000 ms
        // fetches but one at t+599999 does not.
        long l = SharedPreferenceUtil.getLong2(ApplicationContext.getContext(), "DY_UPDATE_TIME");
        // refresh at most once every ten minutes
        if (System.currentTimeMillis() - l >= 600000L) {
            // Each due refresh uses a new UpgradeCheckListener, so every successful fetch also
            // queues an upgrade dialog.
            dynamicConfigManager.fetchConfig(dynamicConfigManager.getVersion(), new UpgradeCheckListener());
        }
    }

    public static void refresh(DynamicConfigManager dynamicConfigManager) {
        refreshIfExpired(dynamicConfigManager);
    }

    public final Config getConfig() {
        return this.mConfig;
    }

    /**
     * Adopts a config that is already loaded and reports success to the listener.
     */
    public final void notifyListener(Config config, Listener listener) {
        // Unlike fetchConfig, this calls onSuccess at once on the caller's thread, and a null
        // config is stored too, which sends every getter back to its default.
        this.mConfig = config;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Only String values are parsed: "42" gives 42, while "4.2" throws and the default n comes
     * back, as it does for a missing key or a JsonObject value.
     */
    public final int getInt(String string, int n) {
        Config config = this.mConfig;
        if (config != null) {
            try {
                Object value = config.items.get(string);
                if (value instanceof String) {
                    n = Integer.valueOf((String) value);
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return n;
    }

    public final JsonObject getJsonObject(String string) {
        Config config = this.mConfig;
        if (config != null) {
            Object value = config.items.get(string);
            if (value instanceof JsonObject) {
                return (JsonObject) value;
            }
        }
        return null;
    }

    public final String getString(String string, String string2) {
        Config config = this.mConfig;
        if (config != null) {
            Object value = config.items.get(string);
            if (value instanceof String) {
                return (String) value;
            }
        }
        return string2;
    }

    /**
     * There is no caller default: a missing key, a JsonObject or text like "abc" gives 1.0f, while
     * "0.5" gives 0.5f.
     */
    public final float getFloat(String string) {
        Config config = this.mConfig;
        if (config != null) {
            try {
                Object value = config.items.get(string);
                if (value instanceof String) {
                    return Float.valueOf((String) value);
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return 1.0f;
    }

    /**
     * Expects {"ver", "items": [{"name", "data"}]}. Object data stays a JsonObject and anything
     * else is kept as its string, so 5 becomes "5". A missing "ver", a non-object item or an item
     * without "name" throws to the outer catch, and the whole result is then null. A missing
     * "items" gives an empty map, and a repeated name keeps the later value.
     */
    public final Config parseConfig(JsonObject jsonObject) {
        try {
            jsonObject.toString();
            Config config = new Config();
            config.version = jsonObject.get("ver").getAsString();
            config.items = new ConcurrentHashMap<String, Object>();
            JsonArray jsonArray = jsonObject.getAsJsonArray("items");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); ++i) {
                    JsonObject item = jsonArray.get(i).getAsJsonObject();
                    String name = item.get("name").getAsString();
                    if (name != null && item.has("data")) {
                        if (item.get("data").isJsonObject()) {
                            config.items.put(name, item.get("data").getAsJsonObject());
                        } else {
                            // Data with no single string form, such as null or a multi-element
                            // array, fails here and skips only this item.
                            try {
                                String data = item.get("data").getAsString();
                                config.items.put(name, data);
                            }
                            catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                }
            }
            return config;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public final String getVersion() {
        Config config = this.mConfig;
        if (config == null) {
            return "0";
        }
        return config.version;
    }

    public final void fetchConfig(String string, Listener listener) {
        ApiService.INSTANCE.getDynamicConfig(string, new Callback() {

            @Override
            public final void onError(@NotNull Throwable throwable) {
                throwable.getMessage();
                AndroidSchedulers.mainThread().scheduleDirect(new ListenerNotifier(listener, 0));
                // Only this exact Gson message, an object expected but a primitive found, saves
                // the time, so such replies wait out the interval while other errors retry on the
                // next refresh.
                if ("Expected a com.google.gson.JsonObject but was com.google.gson.JsonPrimitive".equals(throwable.getMessage())) {
                    long l = System.currentTimeMillis();
                    SharedPreferenceUtil.putLong2(ApplicationContext.getContext(), "DY_UPDATE_TIME", l);
                }
            }

            @Override
            public final void onSuccess(@Nullable Object object) {
                BaseResponse response = (BaseResponse) object;
                if (response != null) {
                    if (response.getData() != null) {
                        JsonObject data = (JsonObject) response.getData();
                        Objects.toString(data);
                        // A failed parse keeps the previous mConfig, yet the time is still saved
                        // and success is still reported.
                        Config config = DynamicConfigManager.this.parseConfig(data);
                        if (config != null) {
                            DynamicConfigManager.this.mConfig = config;
                        }
                        // Runs SharedCallback with this manager and the raw JSON on a computation
                        // thread after the parse, and passes its Boolean to JsonBooleanConsumer on
                        // the main thread.
                        Observable.create(new com.facebook.appevents.codeless.SharedCallback(DynamicConfigManager.this, data, 0)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonBooleanConsumer(data, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                        long l = System.currentTimeMillis();
                        SharedPreferenceUtil.putLong2(ApplicationContext.getContext(), "DY_UPDATE_TIME", l);
                        AndroidSchedulers.mainThread().scheduleDirect(new ListenerNotifier(listener, 1));
                        return;
                    }
                }
                // A null response or null data reports failure and leaves the time unsaved, so the
                // next refresh retries.
                AndroidSchedulers.mainThread().scheduleDirect(new ListenerNotifier(listener, 2));
            }
        });
    }

    public static final DynamicConfigManager getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        public static DynamicConfigManager instance = new DynamicConfigManager();
    }

    /**
     * This is the same object getInstance returns; reading it loads Holder, which runs the
     * constructor.
     */
    public static final DynamicConfigManager instance = Holder.instance;

    public interface Listener {
        void onFailure();

        void onSuccess();
    }

    public static class Config {
        public ConcurrentHashMap items;
        public String version;
    }
}
