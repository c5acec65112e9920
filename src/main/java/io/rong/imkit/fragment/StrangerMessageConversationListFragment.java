/*
 * Shows stranger conversations and, while the fragment is visible to the user, loads each
 * conversation partner's live status into the adapter. A visibility controller reports show and
 * hide changes. Showing restores the relay subscription and either requests live status at once
 * or, if the list is still empty, waits for the first adapter change through a one-shot observer.
 * Hiding clears the subscription and withdraws that observer. The status request runs in a
 * lifecycle scope that must be set with setLifecycleScope before the first load.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.fensara.live.app.EventCenter;
import com.fensara.live.biz.account.coin.AnchorCardBinder;
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil;
import com.fensara.live.framework.fragment.FragmentUserVisibleController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.RequestTool;
import io.rong.imkit.widget.adapter.StateInfo;
import io.rong.imkit.widget.adapter.StrangerMessageConversationListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class StrangerMessageConversationListFragment extends ConversationListFragment implements FragmentUserVisibleController.UserVisibleCallback {
    private ConversationListAdapter mAdapter;
    private LifecycleCoroutineScope lifecycleScope;
    public FragmentUserVisibleController userVisibleController = new FragmentUserVisibleController(this, this);
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This flag is true only while firstLoadDataObserver is registered. Flipping it with
     * compareAndSet keeps registration and removal from happening twice.
     */
    private final AtomicBoolean isObserverFirstLoad = new AtomicBoolean(false);
    private final DataSetObserver firstLoadDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            StrangerMessageConversationListFragment.this.loadLivingStatus();
            // Only the call that flips the flag from true to false unregisters the observer. That
            // makes it one-shot, even though it has already started the status load.
            if (StrangerMessageConversationListFragment.this.isObserverFirstLoad.compareAndSet(true, false)) {
                StrangerMessageConversationListFragment.this.mAdapter.unregisterDataSetObserver(this);
            }
        }
    };
    private final RequestTool requestTool = new RequestTool();

    public void listenFollow() {
        EventCenter eventCenter = EventCenter.INSTANCE;
        // Kept in disposables so that hiding can clear it and showing can subscribe again.
        Disposable disposable = EventCenter.nicknameRelay.subscribe(new AnchorCardBinder(this, 7));
        this.disposables.add(disposable);
    }

    private void loadLivingStatus() {
        // Collects distinct, non-null target ids in list order. For example, [a, b, a, null] gives
        // [a, b]. An empty result means no request is sent.
        ArrayList arrayList = new ArrayList();
        for (UIConversation uIConversation : this.mAdapter.getList()) {
            String conversationTargetId = uIConversation.getConversationTargetId();
            if (conversationTargetId != null && !arrayList.contains(conversationTargetId)) {
                arrayList.add(conversationTargetId);
            }
        }
        if (arrayList.size() == 0) {
            return;
        }
        this.requestTool.requestStateInfo(this.lifecycleScope, arrayList, new Function1<List<StateInfo>, Unit>() {
            @Override
            public Unit invoke(List<StateInfo> list) {
                // Stores the returned states in the adapter and redraws, so portraits and
                // getLiveChannel reflect live status.
                StrangerMessageConversationListFragment.this.mAdapter.setLiveStatus(list);
                StrangerMessageConversationListFragment.this.mAdapter.notifyDataSetChanged();
                return null;
            }
        });
    }

    private void removeListItem(String targetId) {
        // Removes the first conversation with this target id. The list is redrawn whether or not
        // one matched.
        Iterator<UIConversation> iterator = this.mAdapter.getList().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else if (iterator.next().getConversationTargetId().equals(targetId)) {
                iterator.remove();
                break;
            }
        }
        this.mAdapter.notifyDataSetChanged();
    }

    public static void removeFromList(StrangerMessageConversationListFragment strangerMessageConversationListFragment, String targetId) {
        strangerMessageConversationListFragment.removeListItem(targetId);
    }

    @Override
    public void callSuperSetUserVisibleHint(boolean visible) {
        // Lets the visibility controller reach the base setUserVisibleHint without going through
        // this class again.
        super.setUserVisibleHint(visible);
    }

    @Override
    @NotNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public boolean isVisibleToUser() {
        return this.userVisibleController.isVisibleToUser();
    }

    @Override
    public boolean isWaitingShowToUser() {
        return this.userVisibleController.isWaitingShowToUser();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after the base setup, so the controller can act on any show request that came in
        // before the activity existed.
        this.userVisibleController.updateWaitingState();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        listenFollow();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.userVisibleController.onFragmentPause();
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        this.mAdapter = new StrangerMessageConversationListAdapter(context);
        return this.mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.userVisibleController.onFragmentResume();
    }

    @Override
    public void onVisibleToUserChanged(boolean visible, boolean fromResumeOrPause) {
        if (visible) {
            // onCreate already subscribes, and a later hide clears the set. A size of zero
            // therefore means the subscription must be restored, and this check avoids subscribing
            // twice.
            if (this.disposables.size() == 0) {
                listenFollow();
            }
            // With no data yet, the status query waits for the first adapter change. If the
            // observer is already registered, the code falls through, and loadLivingStatus returns
            // early on the empty list.
            if (this.mAdapter.getList() == null || this.mAdapter.getList().isEmpty()) {
                // Wait for the first data load before querying live status.
                if (this.isObserverFirstLoad.compareAndSet(false, true)) {
                    this.mAdapter.registerDataSetObserver(this.firstLoadDataObserver);
                    return;
                }
            }
            loadLivingStatus();
            return;
        }
        // clear, unlike dispose, leaves the set reusable for the next time the fragment is shown.
        this.disposables.clear();
        if (this.isObserverFirstLoad.compareAndSet(true, false)) {
            this.mAdapter.unregisterDataSetObserver(this.firstLoadDataObserver);
        }
    }

    public void setLifecycleScope(LifecycleCoroutineScope lifecycleCoroutineScope) {
        this.lifecycleScope = lifecycleCoroutineScope;
    }

    @Override
    public void setWaitingShowToUser(boolean waiting) {
        this.userVisibleController.setWaitingShowToUser(waiting);
    }

    @Override
    public void onPortraitItemClick(View view, UIConversation uiConversation) {
        // Same as the folded list: a non-empty channel id opens the live room with source
        // "im_list". Otherwise the default portrait handling runs.
        StateInfo stateInfo = mAdapter.getLiveChannel(uiConversation.getConversationTargetId());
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
