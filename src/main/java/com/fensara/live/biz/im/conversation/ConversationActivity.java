/*
 * Hosts the private chat screen that RongIM opens. onCreate builds a ConversationView first, then
 * a ConversationPresenter that reads the same launch uri and starts a state request in the
 * lifecycle scope, then links the two and shows the view's layout. onDestroy cancels that scope
 * and disposes the presenter's subscriptions. The three static start methods all call
 * RongIM.startPrivateChat, so callers never build this activity's intent themselves.
 */
package com.fensara.live.biz.im.conversation;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fensara.live.base.BaseActivity;

import io.rong.imkit.RongIM;

import kotlinx.coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ConversationActivity extends BaseActivity {
    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    public ConversationPresenter presenter = null;

    public static final class Companion {
    }

    // Opens the private chat with targetId; RongIM routes its conversation uri to this screen
    public static void startConversation(Context context, String targetId, String title) {
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    public static void start(Context context, String targetId, String title) {
        startConversation(context, targetId, title);
    }

    public static void startConversationActivity(Context context, String targetId, String title) {
        startConversation(context, targetId, title);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConversationView view = new ConversationView(this);
        // The view must exist before the presenter, because the presenter's state callback calls
        // view.bindStateInfo.
        this.presenter = new ConversationPresenter(this, view, LifecycleOwnerKt.getLifecycleScope(this));
        // The follow button's lambda reads view.presenter when clicked, so this link must be in
        // place before the user can tap.
        view.presenter = this.presenter;
        setFinishOnBack(true);
        setContentView(view.binding.getRoot());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels coroutines in the lifecycle scope, including the state-info request the
        // presenter started with it.
        CoroutineScopeKt.cancel(LifecycleOwnerKt.getLifecycleScope(this), null);
        ConversationPresenter conversationPresenter = this.presenter;
        // presenter stays null if onCreate did not get as far as assigning it.
        if (conversationPresenter != null && conversationPresenter.disposables != null) {
            conversationPresenter.disposables.dispose();
        }
    }

    @Override
    @NotNull
    public final String getPageName() {
        return "message_detail_stay";
    }
}
