/*
 * Static event hub for video calls. PublishRelay fields let producers push chat messages,
 * remaining free-time counts and recharge order statuses to whoever is subscribed at that moment.
 * As with any PublishRelay, subscribers miss values sent before they subscribed.
 */
package com.fensara.live.biz.liv;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.PublishRelay;
import com.fensara.live.biz.entity.RechargeOrderStatus;
import com.fensara.live.biz.liv.model.VideoChatMessage;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class VideoCallEventCenter {
	@NotNull
	public static final VideoCallEventCenter INSTANCE = new VideoCallEventCenter();
	@NotNull
	public static final PublishRelay<VideoChatMessage> messageRelay;
	@NotNull
	public static final PublishRelay<Integer> remainFreeTimeRelay;
	@NotNull
	public static final PublishRelay<RechargeOrderStatus> rechargeOrderStatusRelay;
	// The names CoinModel and SpecialOfferController read the same relays by
	@NotNull
	public static final PublishRelay<Integer> integerRelay;
	@NotNull
	public static final PublishRelay<RechargeOrderStatus> rechargeStatusRelay;

	// Relays that are not kept in a field are still created in their original order.
	static {
		PublishRelay.create();
		PublishRelay.create();
		PublishRelay.create();
		PublishRelay.create();
		PublishRelay.create();
		PublishRelay.create();
		PublishRelay.create();
		messageRelay = PublishRelay.create();
		PublishRelay.create();
		remainFreeTimeRelay = PublishRelay.create();
		PublishRelay.create();
		rechargeOrderStatusRelay = PublishRelay.create();
		PublishRelay.create();
		// These are aliases, not new relays: integerRelay is the same object as
		// remainFreeTimeRelay, so a value accepted on either one reaches subscribers of both.
		// These lines must come after the assignments they copy.
		integerRelay = remainFreeTimeRelay;
		rechargeStatusRelay = rechargeOrderStatusRelay;
	}
}
