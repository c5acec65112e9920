/*
 * Binds an inflated layout's 83 view slots to typed references, with no data variables or
 * expressions. The public constructor walks the view tree once through mapBindings, using the
 * static id-to-slot table, and the private constructor casts each slot to its widget type and
 * hands them to the superclass in that class's parameter order. Construction ends by tagging the
 * root with this binding and calling invalidateAll, which sets a dirty bit and requests a rebind.
 * executeBindings then only clears that bit, because nothing is bound. The dirty flags are the
 * only state this class changes, and every access to them synchronizes on the binding.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.detail.v2.LabelView;
import com.fensara.live.biz.live.popup.userinfo.widget.GiftCountView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.youth.banner.Banner;

public class ActivityDetailV2BindingImpl extends ActivityDetailV2Binding  {

    /**
     * Maps each view id to the index its view gets in the array built by mapBindings, and covers
     * indices 1 through 82 once each. Index 0 is absent because the root view fills slot 0.
     * Changing an index here means changing the matching cast in the private constructor;
     * otherwise a different view lands in that constructor position, or a cast fails.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.rv_picture, 3);
        sViewsWithIds.put(R.id.rl_charge, 4);
        sViewsWithIds.put(R.id.tv_charge_coins, 5);
        sViewsWithIds.put(R.id.iv_nothing, 6);
        sViewsWithIds.put(R.id.iv_nothing_tip, 7);
        sViewsWithIds.put(R.id.cl_live, 8);
        sViewsWithIds.put(R.id.view_user_bg, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.ll_client, 11);
        sViewsWithIds.put(R.id.iv_country_client, 12);
        sViewsWithIds.put(R.id.ll_gender_and_age_client, 13);
        sViewsWithIds.put(R.id.iv_gender_client, 14);
        sViewsWithIds.put(R.id.tv_age_client, 15);
        // Two ids come from the io.rong.imkit resource class rather than the app's R. mapBindings
        // matches them against the same tree as every other id, so the view must carry that
        // library id to be found.
        sViewsWithIds.put(io.rong.imkit.R.id.iv_reseller, 16);
        sViewsWithIds.put(io.rong.imkit.R.id.iv_agent, 17);
        sViewsWithIds.put(R.id.ll_commom, 18);
        sViewsWithIds.put(R.id.iv_country, 19);
        sViewsWithIds.put(R.id.ll_gender_and_age, 20);
        sViewsWithIds.put(R.id.iv_gender, 21);
        sViewsWithIds.put(R.id.tv_age, 22);
        sViewsWithIds.put(R.id.tv_language, 23);
        sViewsWithIds.put(R.id.iv_level, 24);
        sViewsWithIds.put(R.id.ll_id_normal, 25);
        sViewsWithIds.put(R.id.tv_id_normal, 26);
        sViewsWithIds.put(R.id.iv_copy, 27);
        sViewsWithIds.put(R.id.ll_id_gold, 28);
        sViewsWithIds.put(R.id.tv_id_gold, 29);
        sViewsWithIds.put(R.id.iv_copy_gold, 30);
        sViewsWithIds.put(R.id.iv_aristocratic, 31);
        sViewsWithIds.put(R.id.label_view, 32);
        sViewsWithIds.put(R.id.ll_fans, 33);
        sViewsWithIds.put(R.id.tv_fans, 34);
        sViewsWithIds.put(R.id.tv_fans_text, 35);
        sViewsWithIds.put(R.id.tv_follower, 36);
        sViewsWithIds.put(R.id.tv_follower_text, 37);
        sViewsWithIds.put(R.id.view_diamond, 38);
        sViewsWithIds.put(R.id.cl_diamond, 39);
        sViewsWithIds.put(R.id.tv_diamond, 40);
        sViewsWithIds.put(R.id.iv_diamond, 41);
        sViewsWithIds.put(R.id.tv_lucky_win_text, 42);
        sViewsWithIds.put(R.id.iv_avatar, 43);
        sViewsWithIds.put(R.id.tv_bio, 44);
        sViewsWithIds.put(R.id.tv_bio_des, 45);
        sViewsWithIds.put(R.id.tv_honor, 46);
        sViewsWithIds.put(R.id.cl_honor1, 47);
        sViewsWithIds.put(R.id.cl_charm, 48);
        sViewsWithIds.put(R.id.tv_charm_num, 49);
        sViewsWithIds.put(R.id.tv_charm, 50);
        sViewsWithIds.put(R.id.banner_rank, 51);
        sViewsWithIds.put(R.id.cl_honor2, 52);
        sViewsWithIds.put(R.id.cl_gallery, 53);
        sViewsWithIds.put(R.id.tv_gallery, 54);
        sViewsWithIds.put(R.id.iv_gallery_1, 55);
        sViewsWithIds.put(R.id.iv_gallery_2, 56);
        sViewsWithIds.put(R.id.iv_gallery_3, 57);
        sViewsWithIds.put(R.id.cl_gift, 58);
        sViewsWithIds.put(R.id.tv_gift, 59);
        sViewsWithIds.put(R.id.iv_gift_1, 60);
        sViewsWithIds.put(R.id.iv_gift_2, 61);
        sViewsWithIds.put(R.id.iv_gift_3, 62);
        sViewsWithIds.put(R.id.layout_fans_rank, 63);
        sViewsWithIds.put(R.id.tv_fans_rank, 64);
        sViewsWithIds.put(R.id.iv_rank_no1, 65);
        sViewsWithIds.put(R.id.iv_rank_no2, 66);
        sViewsWithIds.put(R.id.iv_rank_no3, 67);
        sViewsWithIds.put(R.id.view_title, 68);
        sViewsWithIds.put(R.id.iv_back, 69);
        sViewsWithIds.put(io.rong.imkit.R.id.tv_title, 70);
        sViewsWithIds.put(R.id.iv_more, 71);
        sViewsWithIds.put(R.id.cl_call, 72);
        sViewsWithIds.put(R.id.cl_follow, 73);
        sViewsWithIds.put(R.id.iv_follow, 74);
        sViewsWithIds.put(R.id.tv_follow, 75);
        sViewsWithIds.put(R.id.cl_message, 76);
        sViewsWithIds.put(R.id.iv_message, 77);
        sViewsWithIds.put(R.id.tv_message, 78);
        // The last four entries, slots 79 to 82, feed the four trailing constructor arguments that
        // follow bindings[68].
        sViewsWithIds.put(com.mingu.live.R.id.follow_layout, 79);
        sViewsWithIds.put(com.mingu.live.R.id.live_entry_layout, 80);
        sViewsWithIds.put(com.mingu.live.R.id.age_text_alt, 81);
        sViewsWithIds.put(com.mingu.live.R.id.gender_icon_alt, 82);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from the moment the object exists.
     * invalidateAll at the end of construction narrows it to 0x1, and executeBindings resets it to
     * 0.
     */
    public long mDirtyFlags = -1L;


    /**
     * Sizes the bindings array at 83 so that slot 82, the highest index in the id table, fits; the
     * count must stay one above the largest index. The null argument means there are no included
     * layouts to bind. A mapped id that is not in the inflated tree leaves its slot null, and that
     * null is passed through to the field.
     */
    public ActivityDetailV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, null, sViewsWithIds));
    }
    /**
     * Passes the filled slots in the superclass's parameter order, which is not index order. For
     * example, bindings[2] (R.id.banner) comes first and bindings[51] (R.id.banner_rank) second.
     * Each cast is checked at runtime, so a view whose class differs from its cast throws
     * ClassCastException during construction.
     */
    private ActivityDetailV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (Banner) bindings[2],
            (Banner) bindings[51],
            (ConstraintLayout) bindings[72],
            (ConstraintLayout) bindings[39],
            (ConstraintLayout) bindings[73],
            (ConstraintLayout) bindings[53],
            (ConstraintLayout) bindings[58],
            (ConstraintLayout) bindings[8],
            (ConstraintLayout) bindings[76],
            (ImageView) bindings[17],
            (MutilAvaterWidget) bindings[43],
            (ImageView) bindings[69],
            (ImageView) bindings[27],
            (ImageView) bindings[30],
            (ImageView) bindings[19],
            (ImageView) bindings[12],
            (SVGAImageView) bindings[55],
            (SVGAImageView) bindings[56],
            (SVGAImageView) bindings[57],
            (ImageView) bindings[21],
            (ImageView) bindings[14],
            (GiftCountView) bindings[60],
            (GiftCountView) bindings[61],
            (GiftCountView) bindings[62],
            (ImageView) bindings[24],
            (ImageView) bindings[71],
            (ImageView) bindings[6],
            (RoundedImageView) bindings[7],
            (MutilAvaterWidget) bindings[65],
            (MutilAvaterWidget) bindings[66],
            (MutilAvaterWidget) bindings[67],
            (ImageView) bindings[16],
            (LabelView) bindings[32],
            (LinearLayoutCompat) bindings[63],
            (LinearLayoutCompat) bindings[11],
            (LinearLayoutCompat) bindings[20],
            (LinearLayoutCompat) bindings[13],
            (ConstraintLayout) bindings[28],
            (LinearLayout) bindings[25],
            (RelativeLayout) bindings[4],
            (RecyclerView) bindings[3],
            (ScrollView) bindings[1],
            (TextView) bindings[22],
            (TextView) bindings[15],
            (TextView) bindings[44],
            (TextView) bindings[45],
            (TextView) bindings[5],
            (TextView) bindings[49],
            (TextView) bindings[40],
            (TextView) bindings[34],
            (TextView) bindings[36],
            (TextView) bindings[59],
            (TextView) bindings[29],
            (TextView) bindings[26],
            (TextView) bindings[23],
            (TextView) bindings[10],
            (TextView) bindings[70],
            (View) bindings[38],
            (View) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.ImageView) bindings[82]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared first, removing the marker mapBindings used to place it in
        // slot 0. Then the root is tagged under R.id.dataBinding with this object, so the binding
        // can be fetched back from the view.
        root.setTag(R.id.dataBinding, this);
        // Runs after every field has been assigned, so the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    /**
     * Takes the lock only to reset the dirty bits. With no variables or expressions there is
     * nothing to push into views, so a rebind leaves every view as the layout inflated it.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaces whatever bits were set with just 0x1 and asks the base class to schedule a rebind;
     * the lock is released before that request.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run once, and again after each
     * invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for any variable id without storing the value; the class has no variable
     * fields to hold it.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
