/*
 * Captures the generic type LinkedHashSet of CharmFlowExchangeRecord, so Gson can deserialize
 * straight into it.
 */
package com.live.user_center.wallet.charm_v2.exchange;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;

public final class ExchangeRecordSetType extends TypeToken<LinkedHashSet<CharmFlowExchangeRecord>> {
}
