/*
 * Connects the party input toolbar to its listener. The constructor maps thirty-eight inflated
 * views by index, creates seven click callbacks numbered 1 to 7 and schedules a full rebind.
 * executeBindings acts only when the invalidate-all bit is set: it attaches each callback to its
 * view and fills the message hint and three labels from StringsHelper lookups. A click reaches
 * onClick with the callback's number, which selects the matching listener method. The dirty flags
 * are the shared state, and every access to them synchronizes on this.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.live.party.widget.PartyInputToolBarWidgetListener;
import com.fensara.live.generated.callback.OnClickListener;
import com.fensara.live.strings.StringsHelper;
import com.youth.banner.Banner;

public class MetuliveWidgetPartyInputToolBarBindingImpl extends MetuliveWidgetPartyInputToolBarBinding implements OnClickListener.Listener {

    /**
     * Slots 12 to 37 are located through these ids. Slots 0 to 11 are the views that carry binding
     * expressions, which is why the constructor clears their tags after mapping.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.llBottom, 12);
        viewIndexMap.put(R.id.layout_micro, 13);
        viewIndexMap.put(R.id.micro_reddot, 14);
        viewIndexMap.put(R.id.layout_expression, 15);
        viewIndexMap.put(R.id.iv_task, 16);
        viewIndexMap.put(R.id.iv_task_reddot, 17);
        viewIndexMap.put(R.id.ll_task_guide, 18);
        viewIndexMap.put(R.id.iv_invite, 19);
        viewIndexMap.put(R.id.ll_invite_guide, 20);
        viewIndexMap.put(R.id.layout_game_lucky_spin, 21);
        viewIndexMap.put(R.id.game_lucky_spin_reddot, 22);
        viewIndexMap.put(R.id.ll_banner_gift, 23);
        viewIndexMap.put(R.id.banner_gift_first_recharge, 24);
        viewIndexMap.put(R.id.gift_reddot, 25);
        viewIndexMap.put(R.id.layout_game, 26);
        viewIndexMap.put(R.id.game_reddot, 27);
        viewIndexMap.put(R.id.layout_menu, 28);
        viewIndexMap.put(R.id.menu_reddot, 29);
        viewIndexMap.put(R.id.group_real_input, 30);
        viewIndexMap.put(R.id.group_barrage, 31);
        viewIndexMap.put(R.id.btn_barrage_type_room, 32);
        viewIndexMap.put(R.id.btn_barrage_type_platform_room, 33);
        viewIndexMap.put(R.id.btn_barrage_type_platform, 34);
        viewIndexMap.put(R.id.btn_emoji, 35);
        viewIndexMap.put(R.id.btn_send_msg, 36);
        viewIndexMap.put(R.id.rv_emoji, 37);
    }
    /**
     * Slot 2 has no base-class field, so this class keeps its own reference in order to attach the
     * barrage background click.
     */
    @NonNull
    public final ImageView ivBarrageBg;
    /**
     * Each callback carries the number it was built with, and that number, not the field name,
     * picks the branch in onClick; for example mCallback7 was built with 7 and so calls
     * onGiftClick.
     */
    @Nullable
    public final OnClickListener mCallback7;
    @Nullable
    public final OnClickListener mCallback2;
    @Nullable
    public final OnClickListener mCallback5;
    @Nullable
    public final OnClickListener mCallback1;
    @Nullable
    public final OnClickListener mCallback4;
    @Nullable
    public final OnClickListener mCallback6;
    @Nullable
    public final OnClickListener mCallback3;

    public MetuliveWidgetPartyInputToolBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-eight slots cover indexes 0 to 37, the highest index in viewIndexMap; an id
        // mapped above 37 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, viewIndexMap));
    }
    private MetuliveWidgetPartyInputToolBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional against the base constructor's parameters. For example, slot 24
        // (banner_gift_first_recharge) becomes banner and slot 12 (llBottom) becomes layoutBottom.
        super(bindingComponent, root
            , (Banner) bindings[24]
            , (FrameLayout) bindings[34]
            , (FrameLayout) bindings[33]
            , (FrameLayout) bindings[32]
            , (ImageView) bindings[35]
            , (ImageView) bindings[36]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (RoundedImageView) bindings[22]
            , (RoundedImageView) bindings[27]
            , (RoundedImageView) bindings[25]
            , (LinearLayout) bindings[31]
            , (LinearLayoutCompat) bindings[1]
            , (LinearLayout) bindings[30]
            , (EditText) bindings[11]
            , (AppCompatImageView) bindings[4]
            , (ImageView) bindings[16]
            , (ImageView) bindings[19]
            , (RoundedImageView) bindings[17]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[23]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[18]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (RecyclerView) bindings[37]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.btnMicro.setTag(null);
        this.btnExpression.setTag(null);
        this.btnBarrageRoom.setTag(null);
        this.input.setTag(null);
        this.btnEmoji.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ivBarrageBg = (ImageView) bindings[2];
        this.ivBarrageBg.setTag(null);
        this.btnGift.setTag(null);
        this.btnFlying.setTag(null);
        this.tvWholePlatform.setTag(null);
        this.tvPlatformRoom.setTag(null);
        this.tvFlyingComment.setTag(null);
        // Tagging the root with this instance lets a later binding lookup on the same view return
        // this object rather than building another.
        root.setTag(R.id.dataBinding, this);
        // Callbacks are created after the views are mapped and before invalidateAll, so the rebind
        // it schedules finds every callback already set.
        mCallback7 = new OnClickListener(this, 7);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 6);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, the invalidate-all bit, which is the
                // only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.msg == variableId) {
            setListener((PartyInputToolBarWidgetListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setListener(@Nullable PartyInputToolBarWidgetListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x1 records the listener change, but executeBindings only tests 0x2, so this
            // rebind updates no view. Taps reach the new listener because onClick reads mListener
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.msg);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during the
        // view updates sets fresh bits and triggers its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this block depends on the listener, so it runs only after invalidateAll. For
        // example, flags 0x3 enter it, while 0x1 alone skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindingAdapterKt.setOnClick(this.btnMicro, this.mCallback6);
            CustomBindingAdapterKt.setOnClick(this.btnExpression, this.mCallback5);
            CustomBindingAdapterKt.setOnClick(this.btnBarrageRoom, this.mCallback1);
            // Strings are looked up by key at bind time, so each later invalidateAll reloads them.
            this.input.setHint(StringsHelper.getString("live_room_message_hint"));
            CustomBindingAdapterKt.setOnClick(this.btnEmoji, this.mCallback4);
            CustomBindingAdapterKt.setOnClick(this.ivBarrageBg, this.mCallback2);
            CustomBindingAdapterKt.setOnClick(this.btnGift, this.mCallback7);
            CustomBindingAdapterKt.setOnClick(this.btnFlying, this.mCallback3);
            TextViewBindingAdapter.setText(this.tvWholePlatform, StringsHelper.getString("whole_platform"));
            TextViewBindingAdapter.setText(this.tvPlatformRoom, StringsHelper.getString("whole_platform"));
            TextViewBindingAdapter.setText(this.tvFlyingComment, StringsHelper.getString("flying_comment"));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Copied into a local so a concurrent setListener cannot swap listeners between the null
        // check and the call.
        PartyInputToolBarWidgetListener listener = mListener;

        // Numbers match the wiring in executeBindings: 1 barrage room, 2 barrage background, 3
        // flying, 4 emoji, 5 expression, 6 micro, 7 gift.
        switch(sourceId) {
            case 7: {
                if (listener != null) {
                    listener.onGiftClick();
                }
                break;
            }
            case 3: {
                if (listener != null) {
                    listener.onFlyingClick();
                }
                break;
            }
            case 5: {
                if (listener != null) {
                    listener.onExpressionClick();
                }
                break;
            }
            case 1: {
                if (listener != null) {
                    listener.onBarrageRoomClick();
                }
                break;
            }
            case 4: {
                if (listener != null) {
                    listener.onEmojiClick();
                }
                break;
            }
            case 6: {
                if (listener != null) {
                    listener.onMicroClick();
                }
                break;
            }
            case 2: {
                if (listener != null) {
                    listener.onBarrageBgClick();
                }
                break;
            }
            // Only numbers 1 to 7 are created in the constructor; any other number is ignored.
            default:
                break;
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
