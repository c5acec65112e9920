package com.fensara.live.biz.im.conversation;

import android.view.View;

class ConversationView$2 implements View.OnClickListener {
    public final ConversationView view;

    public ConversationView$2(final ConversationView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // view.presenter is set in ConversationActivity.onCreate right after this view is built.
        view.presenter.addFriend();
    }
}
