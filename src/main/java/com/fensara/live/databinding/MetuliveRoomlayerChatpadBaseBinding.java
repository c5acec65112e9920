/*
 * Holds typed references to the chat pad views and offers factories that inflate that layout or
 * bind an existing view through the data binding library. The constructor only stores the views
 * its concrete subclass finds and registers no observable fields, so no data changes are tracked
 * here. The two inflate overloads differ only in the parent and attach arguments. bind wraps a
 * view that was already inflated from the same layout. Both recycler getters return the single
 * rvChatPad view.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.live.call.PrivateCallNoticeContainerView;
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView;
import com.fensara.live.biz.live.luckygift.LuckyResultSvgaView;
import com.fensara.live.biz.live.widget.BarrageContainerView;
import com.fensara.live.biz.live.widget.LuckyWinLabelGroup;

public abstract class MetuliveRoomlayerChatpadBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final PrivateCallNoticeContainerView callNoticeContainer;
    @NonNull
    public final BarrageContainerView barrageContainer;
    @NonNull
    public final ConstraintLayout chatList;
    @NonNull
    public final RecyclerView rvChatPad;
    @NonNull
    public final LuckyWinLabelGroup bottomLabelView;
    @NonNull
    public final LuckGiftGlobalNoticeContainerView luckGiftGlobalNotice;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LuckyResultSvgaView luckyResultSvgaOne;
    @NonNull
    public final LuckyResultSvgaView luckyResultSvgaTwo;
    @NonNull
    public final LuckyResultSvgaView luckyResultSvgaThree;
    @NonNull
    public final ConstraintLayout chatContent;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The generated subclass passes views by position in this order, which differs from field
     * order. Three parameters are LuckyResultSvgaView and three are ConstraintLayout, so swapping
     * two of the same type still compiles but wires the wrong view to a field.
     */
    public MetuliveRoomlayerChatpadBaseBinding(Object _bindingComponent, View _root,
        PrivateCallNoticeContainerView callNoticeContainer, ConstraintLayout chatList,
        LuckyWinLabelGroup bottomLabelView, LuckGiftGlobalNoticeContainerView luckGiftGlobalNotice,
        LuckyResultSvgaView luckyResultSvgaOne, LuckyResultSvgaView luckyResultSvgaTwo,
        LuckyResultSvgaView luckyResultSvgaThree, ConstraintLayout chatContent,
        RecyclerView rvChatPad, ConstraintLayout rootLayout, BarrageContainerView barrageContainer) {
        // The third argument is the number of observable fields the library watches for this
        // binding; 0 means none are tracked.
        super(_bindingComponent, _root, 0);
        this.callNoticeContainer = callNoticeContainer;
        this.chatList = chatList;
        this.bottomLabelView = bottomLabelView;
        this.luckGiftGlobalNotice = luckGiftGlobalNotice;
        this.luckyResultSvgaOne = luckyResultSvgaOne;
        this.luckyResultSvgaTwo = luckyResultSvgaTwo;
        this.luckyResultSvgaThree = luckyResultSvgaThree;
        this.chatContent = chatContent;
        this.rvChatPad = rvChatPad;
        this.rootLayout = rootLayout;
        this.barrageContainer = barrageContainer;
    }

    @NonNull
    public static MetuliveRoomlayerChatpadBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveRoomlayerChatpadBaseBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_roomlayer_chatpad_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument overload called with a null parent and attachToRoot false, so the
     * inflated root is not attached to any view group.
     */
    @NonNull
    public static MetuliveRoomlayerChatpadBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveRoomlayerChatpadBaseBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_roomlayer_chatpad_base, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveRoomlayerChatpadBaseBinding bind(@NonNull View view) {
        return (MetuliveRoomlayerChatpadBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_roomlayer_chatpad_base);
    }

 @NonNull
 public RecyclerView getMsgRecyclerView() {
  return rvChatPad;
 }

 /**
  * Returns the same view as getMsgRecyclerView, so anything set through one getter, such as an
  * adapter or scroll position, is seen through the other.
  */
 @NonNull
 public RecyclerView getChatRecyclerView() {
  return rvChatPad;
 }
}
