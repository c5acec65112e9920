/*
 * Shows a conversation list in which stranger conversations are folded into one group entry held
 * by the adapter. Two event-relay subscriptions feed target ids through the removal consumer,
 * which moves matching conversations between the folded group and the main list. Removal and
 * user-info events keep the group's inner list in step. Clicks open either the stranger screen or
 * a live room. The adapter and context are created in onResolveAdapter, and every other method
 * depends on them.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.fensara.live.app.EventCenter;
import com.fensara.live.biz.im.conversation.StrangeMessageActivity;
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.StateInfo;
import io.rong.imkit.widget.adapter.StrangerFoldConversationListAdapter;
import io.rong.imlib.model.UserInfo;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class StrangerFoldConversationListFragment extends LiveConversationListFragment {
    public StrangerFoldConversationListAdapter mAdapter;
    /**
     * Holds both relay subscriptions so that onDestroy can end them together.
     */
    public CompositeDisposable mDisposables = new CompositeDisposable();
    private Context mContext;
    private Handler handler = new Handler(Looper.getMainLooper());

    public void listenFollow() {
        // Values from the nickname relay go to the stranger-list path (action 0). Values from the
        // avatar relay go to the main-list path (action 1).
        this.mDisposables.add(EventCenter.nicknameRelay.subscribe(new FoldConversationRemoveConsumer(this, 0)));
        this.mDisposables.add(EventCenter.avatarUrlRelay.subscribe(new FoldConversationRemoveConsumer(this, 1)));
    }

    public static void removeFromMainList(StrangerFoldConversationListFragment strangerFoldConversationListFragment, String targetId) {
        strangerFoldConversationListFragment.removeMainListItem(targetId);
    }

    public static void removeFromStrangerList(StrangerFoldConversationListFragment strangerFoldConversationListFragment, String targetId) {
        strangerFoldConversationListFragment.removeStrangerListItem(targetId);
    }

    // Moves the matching conversation out of the folded stranger group into the main list.
    private void removeStrangerListItem(String targetId) {
        Iterator iterator;
        // Without a folded group there is nothing to take a conversation out of.
        if (this.mAdapter.getStrange() == null)
            return;
        UIConversation conversation;
        iterator = this.mAdapter.getStrange().strangerList.iterator();
        // Removes only the first conversation whose target id matches; conversation stays null
        // when none does.
        do {
            if (!iterator.hasNext()) {
                conversation = null;
                break;
            }
            conversation = (UIConversation) iterator.next();
            if (!conversation.getConversationTargetId().equals(targetId)) continue;
            iterator.remove();
            break;
        } while (true);
        // An emptied group is dropped from the adapter and cleared, even when nothing matched, so
        // no empty fold entry is shown.
        if (this.mAdapter.getStrange().strangerList.size() == 0) {
            int position = this.mAdapter.findPosition(this.mAdapter.getStrange());
            if (position != -1) {
                this.mAdapter.remove(position);
            }
            this.mAdapter.setStrange(null);
        }
        // The removed conversation is handed back to the adapter through add, which places it
        // among the regular items.
        if (conversation != null)
            this.mAdapter.add(conversation);
        this.mAdapter.notifyDataSetChanged();
    }

    private void removeMainListItem(String targetId) {
        // Takes the first matching item out and passes it back through the adapter's add, so the
        // adapter decides its new place. With no match, only a refresh happens.
        Iterator iterator = this.mAdapter.getList().iterator();
        UIConversation conversation;
        do {
            if (!iterator.hasNext()) {
                conversation = null;
                break;
            }
            conversation = (UIConversation) iterator.next();
            if (!conversation.getConversationTargetId().equals(targetId)) continue;
            iterator.remove();
            break;
        } while (true);
        if (conversation != null)
            this.mAdapter.add(conversation);
        this.mAdapter.notifyDataSetChanged();
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listenFollow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing is final for a CompositeDisposable. Anything added later is disposed at once,
        // so subscriptions are not restarted after this.
        this.mDisposables.dispose();
    }

    @Override
    public void onEventMainThread(Event.ConversationRemoveEvent event) {
        // The base class handles the main list first. This part only strips the removed target
        // from the folded group.
        super.onEventMainThread(event);
        if (this.mAdapter.getStrange() == null) return;
        if (this.mAdapter.getStrange().strangerList.size() <= 0) return;
        Iterator iterator = this.mAdapter.getStrange().strangerList.iterator();
        UIConversation conversation = null;
        UIConversation candidate;
        do {
            if (!iterator.hasNext()) break;
            candidate = (UIConversation) iterator.next();
            if (!candidate.getConversationTargetId().equals(event.getTargetId())) continue;
            iterator.remove();
            conversation = candidate;
            break;
        } while (true);
        if (conversation == null) return;
        // If the group still has members but its entry is missing from the adapter, for example
        // after a base-class change, the entry is added back.
        if (this.mAdapter.getStrange().strangerList.size() > 0) {
            if (this.mAdapter.findPosition(this.mAdapter.getStrange()) == -1) {
                this.mAdapter.add(this.mAdapter.getStrange());
            }
        }
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(UserInfo userInfo) {
        // Only stranger conversations for which hasNickname returns false for this user id are
        // updated. The base handler then runs for the main list.
        if (this.mAdapter.getStrange() != null) {
            Iterator iterator = this.mAdapter.getStrange().strangerList.iterator();
            while (iterator.hasNext()) {
                UIConversation conversation = (UIConversation) iterator.next();
                if (conversation.hasNickname(userInfo.getUserId())) continue;
                conversation.updateConversation(this.mContext, userInfo);
            }
        }
        super.onEventMainThread(userInfo);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation item = this.mAdapter.getItem(position);
        // Compares by identity, so only the group entry itself opens the stranger-message screen.
        // It uses the context saved in onResolveAdapter.
        if (item == this.mAdapter.getStrange()) {
            Intent intent = new Intent(this.mContext, StrangeMessageActivity.class);
            this.mContext.startActivity(intent);
        } else {
            super.onItemClick(parent, view, position, id);
        }
    }
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Both the adapter and the context are stored here, before any event or click handler can
        // use them.
        this.mAdapter = new StrangerFoldConversationListAdapter(context);
        this.mContext = context;
        return this.mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPortraitItemClick(View view, UIConversation uiConversation) {
        StateInfo stateInfo = mAdapter.getLiveChannel(uiConversation.getConversationTargetId());
        // Opens the live room only when the adapter has state for this target and its channel id
        // is non-empty. Otherwise the default portrait handling runs.
        if (stateInfo != null) {
            String room = stateInfo.getChannelId();
            if (room != null && !room.isEmpty()) {
                OpenLiveRoomUtil.INSTANCE.startLiveRoom(room, "im_list", null);
                return;
            }
        }
        super.onPortraitItemClick(view, uiConversation);
    }
}
