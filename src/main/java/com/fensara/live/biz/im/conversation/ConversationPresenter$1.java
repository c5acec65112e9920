package com.fensara.live.biz.im.conversation;

import io.rong.imkit.widget.adapter.StateInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

class ConversationPresenter$1 implements Function1 {

	public final ConversationPresenter presenter;

	public ConversationPresenter$1(ConversationPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final Object invoke(Object obj) {
		final List<StateInfo> states = (List<StateInfo>) obj;
		// An empty or null result still binds a blank StateInfo, which hides the live and badge
		// indicators.
		if (states == null || states.size() <= 0) {
			presenter.view.bindStateInfo(new StateInfo());
		} else {
			// Only the first state is used because a single targetId was requested.
			presenter.stateInfo = states.get(0);
			presenter.view.bindStateInfo(states.get(0));
		}
		return null;
	} // end of invoke()
} // end of class
