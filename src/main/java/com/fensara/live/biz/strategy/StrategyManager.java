/*
 * Holds the app's single in-memory Strategy and fills it from two sources. The first is a JSON
 * file named strategy in the app's files directory, read lazily by getStrategy. The second is a
 * network fetch through ApiService, whose data replaces the in-memory object when it parses.
 * parseStrategy turns either JSON into a new Strategy, with StrategyJsonParser supplying the
 * invitation data and the built-in live tag. loadStrategy leads to fetchStrategy, which reports
 * the outcome through a ListenerNotifier posted to the main thread. StrategyResultConsumer writes
 * the package-visible strategy field directly.
 */
package com.fensara.live.biz.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.app.AppConfig;
import com.fensara.live.biz.account.coin.AnchorCardBinder;
import com.fensara.live.biz.dynamicconfig.JsonBooleanConsumer;
import com.fensara.live.biz.im.RCManager;
import com.fensara.live.network.ApiService;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.uc.common.util.os.ApplicationContext;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StrategyManager {
    /**
     * Null until getStrategy, setStrategy, a successful fetch or StrategyResultConsumer sets it.
     * loadStrategy checks for null to decide whether to run the binder step before fetching.
     */
    Strategy strategy;

    /** The share dialog whose share a later share bonus belongs to. */
    public String shareBonusEventId;

    public final void setShareBonusEventId(String id) {
        this.shareBonusEventId = id;
    }

    /**
     * Holds the one manager object. The static instance field below, getInstance, and
     * Strategy.getVipBanners all reach this same object.
     */
    public static class Holder {
        public static StrategyManager instance = new StrategyManager();
    }

    public static final StrategyManager instance = Holder.instance;

    /**
     * Callbacks for loadStrategy and fetchStrategy, delivered on the main thread. ListenerNotifier
     * calls onSuccess only for mode 1 and onFailure otherwise.
     */
    public interface Listener {
        void onFailure();

        void onSuccess();
    }

    public static final StrategyManager getInstance() {
        return Holder.instance;
    }

    /**
     * Never returns null. The first call tries the cached file and, if that read or parse fails,
     * falls back to a Strategy holding only field defaults. Later calls return the stored object
     * without touching the file, so once a fetch has stored a strategy the file is not read again.
     */
    public final Strategy getStrategy() {
        if (this.strategy == null) {
            this.strategy = readCachedStrategy();
            if (this.strategy == null) {
                this.strategy = new Strategy();
            }
        }
        return this.strategy;
    }

    /**
     * Only swaps the in-memory object. Passing null makes the next getStrategy read the cache file
     * again.
     */
    public final void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    /**
     * 将策略 JSON 解析为 Strategy，解析失败时返回 null
     * @param jsonObject 策略结果
     * @return Strategy
     */
    public final Strategy parseStrategy(JsonObject jsonObject) {
        // Any getAs call that meets the wrong JSON type outside the inner try blocks aborts the
        // whole parse, and the method returns null. For example, a tabType of "abc" throws
        // NumberFormatException for a non-special user, so fetchStrategy keeps the old strategy
        // and reports failure.
        StrategyJsonParser parser = new StrategyJsonParser();
        Strategy strategy;
        try {
            strategy = new Strategy();
            // The tabType read is skipped when AppConfig.isSpecialUser() is true, so for those
            // users a malformed tabType cannot fail the parse.
            if (!AppConfig.isSpecialUser() && jsonObject.has("tabType")) {
                int tabType = jsonObject.get("tabType").getAsInt();
            }
            if (jsonObject.has("isMatchCallFree")) {
                boolean isMatchCallFree = jsonObject.get("isMatchCallFree").getAsBoolean();
            }
            // Absent keys keep the defaults declared in Strategy. For example, showFooter and
            // showLanguage stay true unless the JSON sets them.
            if (jsonObject.has("isReviewPkg")) {
                strategy.isReviewPkg = jsonObject.get("isReviewPkg").getAsBoolean();
            }
            if (jsonObject.has("hideShareTip")) {
                strategy.hideShareTip = jsonObject.get("hideShareTip").getAsBoolean();
            }
            if (jsonObject.has("showFooter")) {
                strategy.showFooter = jsonObject.get("showFooter").getAsBoolean();
            }
            if (jsonObject.has("showLanguage")) {
                strategy.showLanguage = jsonObject.get("showLanguage").getAsBoolean();
            }
            if (jsonObject.has("isDisplayNotDisturbCall")) {
                strategy.isDisplayNotDisturbCall = jsonObject.get("isDisplayNotDisturbCall").getAsBoolean();
            }
            if (jsonObject.has("isDisplayNotDisturbIm")) {
                strategy.isDisplayNotDisturbIm = jsonObject.get("isDisplayNotDisturbIm").getAsBoolean();
            }
            if (jsonObject.has("isRearCamera")) {
                boolean isRearCamera = jsonObject.get("isRearCamera").getAsBoolean();
            }
            if (jsonObject.has("isCallRearCamera")) {
                boolean isCallRearCamera = jsonObject.get("isCallRearCamera").getAsBoolean();
            }
            if (jsonObject.has("isNewTppUsable")) {
                strategy.isNewTppUsable = jsonObject.get("isNewTppUsable").getAsBoolean();
            }
            if (jsonObject.has("isShowBroadcasterRank")) {
                strategy.isShowBroadcasterRank = jsonObject.get("isShowBroadcasterRank").getAsBoolean();
            }
            if (jsonObject.has("isAnchorTaskDisabled")) {
                strategy.isAnchorTaskDisabled = jsonObject.get("isAnchorTaskDisabled").getAsBoolean();
            }
            if (jsonObject.has("isFunctionDisabled")) {
                strategy.isFunctionDisabled = jsonObject.get("isFunctionDisabled").getAsBoolean();
            }
            if (jsonObject.has("blocked")) {
                strategy.blocked = jsonObject.get("blocked").getAsBoolean();
            }
            if (jsonObject.has("floatV2Disabled")) {
                strategy.floatV2Disabled = jsonObject.get("floatV2Disabled").getAsBoolean();
            }
            if (jsonObject.has("intercepted")) {
                strategy.intercepted = jsonObject.get("intercepted").getAsBoolean();
            }
            if (jsonObject.has("virtualGiftShowDelay")) {
                strategy.virtualGiftShowDelay = jsonObject.get("virtualGiftShowDelay").getAsBoolean();
            }
            if (jsonObject.has("showActivityEntry")) {
                strategy.showActivityEntry = jsonObject.get("showActivityEntry").getAsBoolean();
            }
            if (jsonObject.has("lpDiscount")) {
                int lpDiscount = jsonObject.get("lpDiscount").getAsInt();
            }
            if (jsonObject.has("lpPromotionDiscount")) {
                int lpPromotionDiscount = jsonObject.get("lpPromotionDiscount").getAsInt();
            }
            if (jsonObject.has("initTab")) {
                int initTab = jsonObject.get("initTab").getAsInt();
            }
            if (jsonObject.has("isShowMatchGender")) {
                boolean isShowMatchGender = jsonObject.get("isShowMatchGender").getAsBoolean();
            }
            // Everything from here to the end runs only when genderMatchCoin is present. That
            // covers isSwitchStrongGuide, both wall tag lists, the built-in Live tag, the id
            // lists, the invitation data and the conversation cleanup. Without the key, the
            // returned Strategy holds only the top-level flags above.
            if (jsonObject.has("genderMatchCoin")) {
                if (jsonObject.has("activityCategory")) {
                    jsonObject.get("activityCategory").getAsString();
                }
                if (jsonObject.has("activityCategoryImageUrl")) {
                    jsonObject.get("activityCategoryImageUrl").getAsString();
                }
                // Because this read sits inside the genderMatchCoin branch, isSwitchStrongGuide
                // stays false when genderMatchCoin is absent, even if its own key is present.
                if (jsonObject.has("isSwitchStrongGuide")) {
                    strategy.isSwitchStrongGuide = jsonObject.get("isSwitchStrongGuide").getAsBoolean();
                }
                // getAsJsonObject casts the member, so a genderMatchCoin that is not an object
                // throws and the whole parse returns null.
                JsonObject asJsonObject = jsonObject.getAsJsonObject("genderMatchCoin");
                if (asJsonObject != null) {
                    if (asJsonObject.has("maleCoins")) {
                        asJsonObject.get("maleCoins").getAsInt();
                    }
                    if (asJsonObject.has("femaleCoins")) {
                        asJsonObject.get("femaleCoins").getAsInt();
                    }
                    if (asJsonObject.has("bothCoins")) {
                        asJsonObject.get("bothCoins").getAsInt();
                    }
                }

                // A missing flashChatConfig yields null here and the block is skipped.
                JsonObject flashChatConfig = jsonObject.getAsJsonObject("flashChatConfig");
                if (flashChatConfig != null) {
                    if (flashChatConfig.has("isSwitch")) {
                        boolean isSwitch = flashChatConfig.get("isSwitch").getAsBoolean();
                    }
                    if (flashChatConfig.has("isFreeCall")) {
                        boolean isFreeCall = flashChatConfig.get("isFreeCall").getAsBoolean();
                    }
                    if (flashChatConfig.has("residueFreeCallTimes")) {
                        flashChatConfig.get("residueFreeCallTimes").getAsInt();
                    }
                }
                if (jsonObject.has("userServiceAccountId")) {
                    jsonObject.get("userServiceAccountId").getAsString();
                }

                // These two tag loops have no try of their own. One element that Gson cannot map
                // to BroadcasterWallTagListDTO, or a value that is not an array, therefore fails
                // the whole parse.
                if (jsonObject.has("broadcasterWallTagList")) {
                    JsonArray asJsonArray = jsonObject.getAsJsonArray("broadcasterWallTagList");
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        JsonElement jsonElement = asJsonArray.get(i);
                        Strategy.BroadcasterWallTagListDTO bean = new Gson().fromJson(jsonElement, new TypeToken<Strategy.BroadcasterWallTagListDTO>() {
                        }.getType());
                        strategy.broadcasterWallTagList.add(bean);
                    }
                }
                if (jsonObject.has("liveWallTagList")) {
                    JsonArray asJsonArray = jsonObject.getAsJsonArray("liveWallTagList");
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        JsonElement jsonElement = asJsonArray.get(i);
                        Strategy.BroadcasterWallTagListDTO bean = new Gson().fromJson(jsonElement, new TypeToken<Strategy.BroadcasterWallTagListDTO>() {
                        }.getType());
                        strategy.liveWallTagList.add(bean);
                    }
                }
                // 追加默认的直播墙 Tag
                parser.addDefaultWallTags(strategy);

                if (jsonObject.has("imSessionBalance")) {
                    int imSessionBalance = jsonObject.get("imSessionBalance").getAsInt();
                }
                // Each id list sits in its own try, so a bad list is dropped without failing the
                // parse. The field is replaced only for a non-empty array. An empty or missing
                // array keeps the default: null, or an empty list for imSessionBroadcasterIds and
                // broadcasterWallRegions. A non-string element stops the loop but keeps what came
                // before it, so ["a", {}, "c"] leaves a list holding only "a".
                try {
                    if (jsonObject.has("broadcasterWallTags")) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("broadcasterWallTags");
                        if (asJsonArray != null && asJsonArray.size() > 0) {
                            strategy.broadcasterWallTags = new ArrayList();
                            for (int i = 0; i < asJsonArray.size(); i++) {
                                String asString = asJsonArray.get(i).getAsString();
                                if (asString != null) {
                                    strategy.broadcasterWallTags.add(asString);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonObject.has("payChannels")) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("payChannels");
                        if (asJsonArray != null && asJsonArray.size() > 0) {
                            strategy.payChannels = new ArrayList();
                            for (int i = 0; i < asJsonArray.size(); i++) {
                                String asString = asJsonArray.get(i).getAsString();
                                strategy.payChannels.add(asString);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonObject.has("topOfficialUserIds")) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("topOfficialUserIds");
                        if (asJsonArray != null && asJsonArray.size() > 0) {
                            strategy.topOfficialUserIds = new ArrayList();
                            for (int i = 0; i < asJsonArray.size(); i++) {
                                String asString = asJsonArray.get(i).getAsString();
                                strategy.topOfficialUserIds.add(asString);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonObject.has("officialBlacklistUserIds")) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("officialBlacklistUserIds");
                        if (asJsonArray != null && asJsonArray.size() > 0) {
                            strategy.officialBlacklistUserIds = new ArrayList();
                            for (int i = 0; i < asJsonArray.size(); i++) {
                                String asString = asJsonArray.get(i).getAsString();
                                strategy.officialBlacklistUserIds.add(asString);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonObject.has("reviewOfficialBlacklistUserIds")) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("reviewOfficialBlacklistUserIds");
                        if (asJsonArray != null && asJsonArray.size() > 0) {
                            strategy.reviewOfficialBlacklistUserIds = new ArrayList();
                            for (int i = 0; i < asJsonArray.size(); i++) {
                                String asString = asJsonArray.get(i).getAsString();
                                strategy.reviewOfficialBlacklistUserIds.add(asString);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed between the id lists. It catches its own exceptions, so bad invitation
                // data never fails the parse.
                parser.parseUserInvitation(jsonObject, strategy);
                try {
                    if (jsonObject.has("imSessionBroadcasterIds")) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("imSessionBroadcasterIds");
                        if (asJsonArray != null && asJsonArray.size() > 0) {
                            strategy.imSessionBroadcasterIds = new ArrayList();
                            for (int i = 0; i < asJsonArray.size(); i++) {
                                String asString = asJsonArray.get(i).getAsString();
                                strategy.imSessionBroadcasterIds.add(asString);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonObject.has("broadcasterWallRegions")) {
                        JsonArray asJsonArray = jsonObject.getAsJsonArray("broadcasterWallRegions");
                        if (asJsonArray != null && asJsonArray.size() > 0) {
                            strategy.broadcasterWallRegions = new ArrayList<>();
                            for (int i = 0; i < asJsonArray.size(); i++) {
                                String asString = asJsonArray.get(i).getAsString();
                                strategy.broadcasterWallRegions.add(asString);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every parse that gets this far, whether the JSON came from the cache
                // file through readCachedStrategy or from the network.
                RCManager.getInstance().cleanupConversations();
                return strategy;
            }
            // Reached only when genderMatchCoin is absent.
            return strategy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole file line by line, joining the lines with a newline, then parses the text as
     * one JSON object. A missing or unreadable file, text that is not a JSON object, or a failed
     * parseStrategy all give null, which getStrategy replaces with a default Strategy.
     */
    public final Strategy readCachedStrategy() {
        try {
            BufferedReader fr = new BufferedReader(
                    new FileReader(new File(ApplicationContext.getContext().getFilesDir(), "strategy")));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = fr.readLine();
                if (line != null) {
                    sb.append(line).append("\n");
                } else {
                    fr.close();
                    return parseStrategy(new JsonParser().parse(sb.toString()).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as getStrategy: returns the in-memory object and reads the cache file only when none is
     * held.
     */
    public final Strategy getConfig() {
        return getStrategy();
    }

    /**
     * Also just getStrategy, so it returns a fetched strategy once one is stored, not necessarily
     * the file contents.
     */
    public final Strategy getCache() {
        return getStrategy();
    }

    /**
     * These readers go through getStrategy, so the first of them may read the cache file on the
     * calling thread.
     */
    public final boolean isReviewPkg() {
        return getStrategy().isReviewPkg;
    }

    public final boolean isAnchorTaskDisabled() {
        return getStrategy().isAnchorTaskDisabled;
    }

    public final boolean isFunctionDisabled() {
        return getStrategy().isFunctionDisabled;
    }

    /**
     * The listener is never called here directly. In both branches it is reached only through
     * fetchStrategy, and an exception thrown while setting up is printed without notifying it.
     */
    public final void loadStrategy(final Listener listener) {
        try {
            // With no strategy in memory, the binder runs on a computation thread and its outcome
            // is handled on the main thread by StrategyResultConsumer. Mode 0 takes an emitted
            // Strategy, mode 1 takes an error, and both then call fetchStrategy. So the network
            // fetch starts only after the binder emits or fails.
            if (this.strategy == null) {
                AnchorCardBinder binder = new AnchorCardBinder(this, 4);
                RxJavaPlugins.onAssembly(new ObservableCreate<>(binder))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StrategyResultConsumer(this, listener, 0),
                                new StrategyResultConsumer(this, listener, 1), Functions.EMPTY_ACTION);
                return;
            }
            Objects.toString(this.strategy);
            fetchStrategy(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从网络请求 Strategy 并通知 listener
     *
     * @param listener 结果回调
     */
    public final void fetchStrategy(final Listener listener) {
        // Listener callbacks are always posted to the main thread. ST_LAST_UPDATE_TIME is written
        // on error and on success with data that parses, but not when the data is missing or
        // does not parse.
        ApiService.INSTANCE.getStrategy(
                new Callback() {
                    @Override
                    public final void onError(@NotNull Throwable th) {
                        // Mode 0 makes ListenerNotifier call onFailure, and the in-memory strategy
                        // stays as it was.
                        Objects.requireNonNull(StrategyManager.this);
                        th.getMessage();
                        AndroidSchedulers.mainThread().scheduleDirect(new ListenerNotifier(listener, 0));
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferenceUtil.putLong2(ApplicationContext.getContext(),
                                "ST_LAST_UPDATE_TIME", currentTimeMillis);
                    }

                    @Override
                    public final void onSuccess(@Nullable Object o) {
                        BaseResponse baseResponse = (BaseResponse) o;
                        Scheduler scheduler;
                        ListenerNotifier prepareCallback;
                        // Mode 2 here is handled by ListenerNotifier the same way as 0, by calling
                        // onFailure.
                        if (baseResponse == null || baseResponse.getData() == null) {
                            scheduler = AndroidSchedulers.mainThread();
                            prepareCallback = new ListenerNotifier(listener, 2);
                        } else {
                            StrategyManager manager = StrategyManager.this;
                            JsonObject jsonObject = (JsonObject) baseResponse.getData();
                            Objects.toString(jsonObject);
                            // A null parse result leaves the previous strategy in place, and the
                            // listener is told it failed.
                            Strategy strategy = manager.parseStrategy(jsonObject);
                            if (strategy == null) {
                                AndroidSchedulers.mainThread().scheduleDirect(new ListenerNotifier(listener, 0));
                                return;
                            }
                            strategy.toString();
                            // The new strategy is stored before the notification is posted, so an
                            // onSuccess callback already sees it through getStrategy.
                            manager.strategy = strategy;
                            // The follow-up work built from the manager and the raw JSON runs on a
                            // computation thread, and its result goes to JsonBooleanConsumer on
                            // the main thread. The listener is notified without waiting for this
                            // chain. An error from the chain goes to ON_ERROR_MISSING, which
                            // passes it to RxJavaPlugins.onError.
                            com.facebook.appevents.codeless.SharedCallback consumer = new com.facebook.appevents.codeless.SharedCallback(
                                    manager, jsonObject, 2);
                            RxJavaPlugins.onAssembly(new ObservableCreate<>(consumer))
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new JsonBooleanConsumer(jsonObject, 1), Functions.ON_ERROR_MISSING,
                                            Functions.EMPTY_ACTION);
                            long currentTimeMillis = System.currentTimeMillis();
                            SharedPreferenceUtil.putLong2(ApplicationContext.getContext(),
                                    "ST_LAST_UPDATE_TIME", currentTimeMillis);
                            scheduler = AndroidSchedulers.mainThread();
                            prepareCallback = new ListenerNotifier(listener, 1);
                        }
                        // Each branch reaching here posts one notification. The parse-failure
                        // branch above posts its own and returns early.
                        scheduler.scheduleDirect(prepareCallback);
                    }
                });
    }
}
