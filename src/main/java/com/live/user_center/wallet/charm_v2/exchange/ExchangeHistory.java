/*
 * Keeps one process-wide set of exchange records that preserves insertion order and ignores
 * records equal to ones already present. An atomic initialised flag that starts false sits beside
 * it.
 */
package com.live.user_center.wallet.charm_v2.exchange;

import com.fensara.live.biz.live.utils.SharedPreferenceUtil;
import com.pelmebex.tools.gson.GsonHolder;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ExchangeHistory {

    @NotNull
    public static final ExchangeHistory instance = new ExchangeHistory();

    @NotNull
    public static final LinkedHashSet<CharmFlowExchangeRecord> records = new LinkedHashSet<>();

    @NotNull
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Reads the saved exchange records back into records; nothing saved, or a broken entry, leaves
     * it as it is.
     */
    public static void load() {
        String json = SharedPreferenceUtil.getString("charm_exchange_history", "");
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            LinkedHashSet<CharmFlowExchangeRecord> oldRecord =
                    GsonHolder.gson.fromJson(json, new ExchangeRecordSetType().getType());
            if (oldRecord != null) {
                records.addAll(oldRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
