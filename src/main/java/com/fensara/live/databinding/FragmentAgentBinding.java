/*
 * Abstract ViewDataBinding base that holds final references to every view of one large screen
 * layout: nested ConstraintLayouts, LinearLayouts, a Banner carousel, a RecyclerView list, three
 * ConstraintLayout Layer helpers, 54 numbered TextViews and several divider Views. All views
 * arrive through one positional constructor, which stores each argument in the field of the same
 * name and registers no observable local fields. The class holds no logic of its own; code using
 * it reads these fields to fill and style the views.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

public abstract class FragmentAgentBinding extends ViewDataBinding {
  /**
   * Zero observable fields, matching the 0 passed to the super constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * Outermost container of the layout; the other views sit somewhere below it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Banner widget from the com.youth.banner library, a carousel view that cycles through pages of
   * content.
   */
  @NonNull
  public final Banner banner;

  /**
   * Plain View rather than a typed widget, so only generic View operations such as sizing or
   * visibility apply to it.
   */
  @NonNull
  public final View statusBarView;

  /**
   * A Layer is a ConstraintLayout helper that applies visibility, rotation, translation and scale
   * to all the views it references at once.
   */
  @NonNull
  public final Layer btnChangeCommissionPeriod;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View btnInviteNewHost;

  @NonNull
  public final TextView countText;

  /**
   * Nested ConstraintLayout, so its children are positioned by constraints relative to this
   * container, not the root.
   */
  @NonNull
  public final ConstraintLayout btnInviteUser;

  @NonNull
  public final View btnNewGift;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout btnStarHost;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final View btnSuperHost;

  @NonNull
  public final LinearLayout groupAgencyCommission;

  @NonNull
  public final LinearLayout groupGiftIncome;

  @NonNull
  public final LinearLayout groupInvitationCommission;

  /**
   * LinearLayoutCompat comes from AppCompat and adds divider support that behaves the same across
   * platform versions.
   */
  @NonNull
  public final LinearLayoutCompat groupStarHost;

  @NonNull
  public final ConstraintLayout groupTaskBonus;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView ivLastPeriod;

  @NonNull
  public final ImageView ivNextPeriod;

  /**
   * Showing, hiding or moving this Layer changes every view it references together.
   */
  @NonNull
  public final Layer firstLayer;

  @NonNull
  public final Layer secondLayer;

  @NonNull
  public final Layer thirdLayer;

  /**
   * Its adapter and layout manager are not set here and must be attached by the code using this
   * binding before it shows rows.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * label1 through label54 are independent TextViews; their numbers give their order in the
   * constructor, not a guaranteed order on screen.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  @NonNull
  public final TextView label14;

  @NonNull
  public final TextView label15;

  @NonNull
  public final TextView label16;

  @NonNull
  public final TextView label17;

  @NonNull
  public final TextView label18;

  @NonNull
  public final TextView label19;

  @NonNull
  public final TextView label20;

  @NonNull
  public final TextView label21;

  @NonNull
  public final TextView label22;

  @NonNull
  public final TextView label23;

  @NonNull
  public final TextView label24;

  @NonNull
  public final TextView label25;

  @NonNull
  public final TextView label26;

  @NonNull
  public final TextView label27;

  @NonNull
  public final TextView label28;

  @NonNull
  public final TextView label29;

  @NonNull
  public final TextView label30;

  @NonNull
  public final TextView label31;

  @NonNull
  public final TextView label32;

  @NonNull
  public final TextView label33;

  @NonNull
  public final TextView label34;

  @NonNull
  public final TextView label35;

  @NonNull
  public final TextView label36;

  @NonNull
  public final TextView label37;

  @NonNull
  public final TextView label38;

  @NonNull
  public final TextView label39;

  @NonNull
  public final TextView label40;

  @NonNull
  public final TextView label41;

  @NonNull
  public final TextView label42;

  @NonNull
  public final TextView label43;

  @NonNull
  public final TextView label44;

  @NonNull
  public final TextView label45;

  @NonNull
  public final TextView label46;

  @NonNull
  public final TextView label47;

  @NonNull
  public final TextView label48;

  @NonNull
  public final TextView label49;

  @NonNull
  public final TextView label50;

  @NonNull
  public final TextView label51;

  @NonNull
  public final TextView label52;

  @NonNull
  public final TextView label53;

  @NonNull
  public final TextView label54;

  /**
   * separatorView1 through separatorView5 are plain Views, typed only as View, so no
   * widget-specific methods are available on them.
   */
  @NonNull
  public final View separatorView1;

  @NonNull
  public final View separatorView2;

  @NonNull
  public final View separatorView3;

  @NonNull
  public final View separatorView4;

  @NonNull
  public final View separatorView5;
  @NonNull
  public final android.view.View btnQuestion;

  /**
   * Arguments are matched purely by position: swapping two views of the same type, such as two
   * TextViews, compiles cleanly but binds the wrong widgets.
   */
  public FragmentAgentBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, Banner banner, View statusBarView, Layer btnChangeCommissionPeriod,
      TextView titleText, TextView subtitleText, View btnInviteNewHost, TextView countText,
      ConstraintLayout btnInviteUser, View btnNewGift, View bottomDivider, TextView nameText,
      ConstraintLayout btnStarHost, TextView scoreText, View btnSuperHost,
      LinearLayout groupAgencyCommission, LinearLayout groupGiftIncome,
      LinearLayout groupInvitationCommission, LinearLayoutCompat groupStarHost,
      ConstraintLayout groupTaskBonus, ImageView avatarImage, ImageView ivLastPeriod,
      ImageView ivNextPeriod, Layer firstLayer, Layer secondLayer, Layer thirdLayer,
      RecyclerView listView, TextView label1, TextView label2, TextView label3, TextView label4,
      TextView label5, TextView label6, TextView label7, TextView label8, TextView label9,
      TextView label10, TextView label11, TextView label12, TextView label13, TextView label14,
      TextView label15, TextView label16, TextView label17, TextView label18, TextView label19,
      TextView label20, TextView label21, TextView label22, TextView label23, TextView label24,
      TextView label25, TextView label26, TextView label27, TextView label28, TextView label29,
      TextView label30, TextView label31, TextView label32, TextView label33, TextView label34,
      TextView label35, TextView label36, TextView label37, TextView label38, TextView label39,
      TextView label40, TextView label41, TextView label42, TextView label43, TextView label44,
      TextView label45, TextView label46, TextView label47, TextView label48, TextView label49,
      TextView label50, TextView label51, TextView label52, TextView label53, TextView label54,
      View separatorView1, View separatorView2, View separatorView3, View separatorView4,
      View separatorView5, android.view.View btnQuestion) {
    // Must run first as Java requires; the 0 tells ViewDataBinding there are no local observable
    // fields to watch.
    super(_bindingComponent, _root, 0);
    // Each field is assigned once from its same-named parameter; the fields are final, so a
    // binding can never point at different views later.
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.statusBarView = statusBarView;
    this.btnChangeCommissionPeriod = btnChangeCommissionPeriod;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.btnInviteNewHost = btnInviteNewHost;
    this.countText = countText;
    this.btnInviteUser = btnInviteUser;
    this.btnNewGift = btnNewGift;
    this.bottomDivider = bottomDivider;
    this.nameText = nameText;
    this.btnStarHost = btnStarHost;
    this.scoreText = scoreText;
    this.btnSuperHost = btnSuperHost;
    this.groupAgencyCommission = groupAgencyCommission;
    this.groupGiftIncome = groupGiftIncome;
    this.groupInvitationCommission = groupInvitationCommission;
    this.groupStarHost = groupStarHost;
    this.groupTaskBonus = groupTaskBonus;
    this.avatarImage = avatarImage;
    this.ivLastPeriod = ivLastPeriod;
    this.ivNextPeriod = ivNextPeriod;
    // The three Layer helpers are stored in the same order as they appear in the parameter list.
    this.firstLayer = firstLayer;
    this.secondLayer = secondLayer;
    this.thirdLayer = thirdLayer;
    this.listView = listView;
    // The 54 labels are copied one by one in numeric order, mirroring the constructor signature.
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
    this.label18 = label18;
    this.label19 = label19;
    this.label20 = label20;
    this.label21 = label21;
    this.label22 = label22;
    this.label23 = label23;
    this.label24 = label24;
    this.label25 = label25;
    this.label26 = label26;
    this.label27 = label27;
    this.label28 = label28;
    this.label29 = label29;
    this.label30 = label30;
    this.label31 = label31;
    this.label32 = label32;
    this.label33 = label33;
    this.label34 = label34;
    this.label35 = label35;
    this.label36 = label36;
    this.label37 = label37;
    this.label38 = label38;
    this.label39 = label39;
    this.label40 = label40;
    this.label41 = label41;
    this.label42 = label42;
    this.label43 = label43;
    this.label44 = label44;
    this.label45 = label45;
    this.label46 = label46;
    this.label47 = label47;
    this.label48 = label48;
    this.label49 = label49;
    this.label50 = label50;
    this.label51 = label51;
    this.label52 = label52;
    this.label53 = label53;
    this.label54 = label54;
    // The separators come last, matching their position at the end of the parameter list.
    this.separatorView1 = separatorView1;
    this.separatorView2 = separatorView2;
    this.separatorView3 = separatorView3;
    this.separatorView4 = separatorView4;
    this.separatorView5 = separatorView5;
    this.btnQuestion = btnQuestion;
  }

  @NonNull
  public static FragmentAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAgentBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_agent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentAgentBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_agent, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAgentBinding bind(@NonNull View view) {
    return (FragmentAgentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.fragment_agent);
  }
}
