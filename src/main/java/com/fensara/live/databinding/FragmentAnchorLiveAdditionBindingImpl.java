/*
 * Builds the concrete overlay binding by scanning the inflated view tree once into a 27-slot array
 * and casting each slot to the view type its field expects. The class sets a single piece of
 * dynamic content, the chat-room label text. A one-bit dirty mask decides whether that text needs
 * writing again. The constructor marks everything dirty and requests a rebind, so the first
 * executeBindings call fills the label.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.live.audio.LiveConnectContainerView;
import com.live.widget.AnchorInputToolBarButtonWidget;
import com.mingu.live.R;
import com.fensara.live.biz.live.party.widget.PartyTopAuditoriumWidget;
import com.fensara.live.biz.live.party.widget.RoomMusicView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.fensara.live.biz.live.widget.PendantPagerWidget;
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingMagnetView;
import com.fensara.live.strings.StringsHelper;

public class FragmentAnchorLiveAdditionBindingImpl extends FragmentAnchorLiveAdditionBinding {
    /**
     * Maps layout view ids to slot indexes in the bindings array; slots 0 and 1 are absent because
     * the root and the chat-room text are found by their binding tags rather than by id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 means the chat-room text must be set again; any other bit is ignored by
     * executeBindings.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.group_micro_off, 2);
        sparseIntArray.put(R.id.v_patten_bg, 3);
        sparseIntArray.put(R.id.input_bar, 4);
        sparseIntArray.put(R.id.userinfo, 5);
        sparseIntArray.put(R.id.iv_avatar, 6);
        sparseIntArray.put(R.id.tv_live_id, 7);
        sparseIntArray.put(R.id.rank, 8);
        sparseIntArray.put(R.id.rank_btn, 9);
        sparseIntArray.put(R.id.rank_no, 10);
        sparseIntArray.put(R.id.charming_btn, 11);
        sparseIntArray.put(R.id.iv_close, 12);
        sparseIntArray.put(R.id.auditorium, 13);
        sparseIntArray.put(R.id.tv_online_count, 14);
        sparseIntArray.put(R.id.cv_lucky_bag, 15);
        sparseIntArray.put(R.id.pendentTopFloat, 16);
        sparseIntArray.put(R.id.pendentBottom, 17);
        sparseIntArray.put(R.id.cl_task_pendant, 18);
        sparseIntArray.put(R.id.fl_user_task, 19);
        sparseIntArray.put(R.id.ccv_user, 20);
        sparseIntArray.put(R.id.iv_ccv_expand_collapse, 21);
        sparseIntArray.put(R.id.float_layout_room_music, 22);
        sparseIntArray.put(R.id.room_music_view, 23);
        sparseIntArray.put(R.id.float_layout_game_minimize, 24);
        sparseIntArray.put(R.id.cv_game, 25);
        sparseIntArray.put(R.id.widget_layer, 26);
    }

    public FragmentAnchorLiveAdditionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 27 is the slot count: index 0 for the root, then up to 26, the highest index in
        // viewIdMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 27, null, viewIdMap));
    }

    private FragmentAnchorLiveAdditionBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Each cast depends on the layout putting that view type at that index, so changing the
        // layout or the map without updating these indexes fails here with a ClassCastException.
        // Slot 2 can be null, in which case the include binding is null too.
        super(dataBindingComponent, view, (PartyTopAuditoriumWidget) bindings[13], (LiveConnectContainerView) bindings[20], (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[18], (ComposeView) bindings[25], (ComposeView) bindings[15], (FrameLayout) bindings[19], bindings[2] != null ? IncludeLiveRoomAnchorMicroOffBinding.bind((View) bindings[2]) : null, (AnchorInputToolBarButtonWidget) bindings[4], (MutilAvaterWidget) bindings[6], (ImageView) bindings[21], (ImageView) bindings[12], (LinearLayout) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (RoomMusicView) bindings[23], (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[1], (View) bindings[3]);
        // Views without a field of their own are only type-checked
        FloatingMagnetView gameMinimizeLayout = (FloatingMagnetView) bindings[24];
        FloatingMagnetView roomMusicLayout = (FloatingMagnetView) bindings[22];
        PendantPagerWidget pendantBottomWidget = (PendantPagerWidget) bindings[17];
        PendantPagerWidget pendantTopFloatWidget = (PendantPagerWidget) bindings[16];
        LinearLayout userInfoLayout = (LinearLayout) bindings[5];
        FrameLayout widgetLayer = (FrameLayout) bindings[26];
        // Overwritten almost at once by invalidateAll, which narrows the mask to the single bit
        // this class uses.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.chatRoomText.setTag(null);
        // Stores this binding on the root view, so a later lookup by the same view returns this
        // instance instead of making a second one.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the mask under the lock, so a flag set during the update is kept for
        // the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 1) != 0) {
            // The label comes from StringsHelper using the key "chat_room", so it follows whatever
            // strings that helper loads.
            TextViewBindingAdapter.setText(this.chatRoomText, StringsHelper.getString("chat_room"));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 1 is the only bit the class has.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every argument and changes no state.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no observable local fields there are no field changes to react to, so this always
        // reports none.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Nonzero while a dirty bit is waiting, which after construction is true until
        // executeBindings runs.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
