/*
 * Hosts one fragment at a time inside this FrameLayout and swaps them with FragmentManager attach
 * and detach, so a tab's fragment instance is kept while it is not shown. addTab registers a tag
 * and a fragment class, setCurrentTabIndex or setCurrentTabByTag records the chosen index, and
 * switchTab builds the transaction that detaches the old fragment and adds or attaches the new
 * one. Fragments are switched only while the view is attached to a window. onAttachedToWindow
 * reconnects tabs to fragments the manager already holds, detaches all but the current one and
 * applies the pending switch. The constructor sets neither context nor fragmentManager, so the
 * caller must assign both before tabs are switched.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentTabContainer extends FrameLayout {
    /**
     * -1 means no tab has been chosen yet; both getters return null for any index outside 0 to
     * size-1.
     */
    public int currentTabIndex = -1;
    /**
     * While false, setCurrentTabIndex only records the index, and the fragment switch waits for
     * onAttachedToWindow.
     */
    public boolean attached;
    public Context context;
    public FragmentManager fragmentManager;
    public final ArrayList<TabInfo> tabs = new ArrayList<>();
    /**
     * Tab whose fragment is currently attached; while detached from the window it can lag behind
     * currentTabIndex.
     */
    public TabInfo selectedTab;
    public OnTabChangeListener tabChangeListener;

    public FragmentTabContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addTab(@NonNull String tag, @NonNull Class cls) {
        TabInfo tab = new TabInfo(tag, cls);
        if (this.attached) {
            // A fragment the manager already holds under this tag is reused, and it is detached so
            // it does not show beside the selected tab's fragment.
            tab.fragment = this.fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
                fragmentTransaction.detach(tab.fragment);
                tab.fragment.setUserVisibleHint(false);
                // commit schedules the transaction rather than running it at once.
                fragmentTransaction.commit();
            }
        }
        this.tabs.add(tab);
    }

    public final void showFragment(TabInfo tab) {
        if (tab.fragment != null) {
            tab.fragment.setUserVisibleHint(true);
        }
    }

    @Nullable
    public final TabInfo findTab(String tag) {
        int size = this.tabs.size();
        for (int i = 0; i < size; i++) {
            TabInfo tab = this.tabs.get(i);
            // Matching uses equals on the stored tag, so a null argument finds nothing, and with
            // duplicate tags the first match wins.
            if (tab.tag.equals(tag)) {
                return tab;
            }
        }
        return null;
    }

    @Nullable
    public String getCurrentTab() {
        if (this.currentTabIndex < 0 || this.currentTabIndex >= this.tabs.size()) {
            return null;
        }
        return this.tabs.get(this.currentTabIndex).tag;
    }

    @Nullable
    public Fragment getCurrentTabFragment() {
        if (this.currentTabIndex < 0 || this.currentTabIndex >= this.tabs.size()) {
            return null;
        }
        return this.tabs.get(this.currentTabIndex).fragment;
    }

    public int getCurrentTabIndex() {
        return this.currentTabIndex;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag is read before the loop because it decides which existing fragment is left
        // attached.
        String currentTab = getCurrentTab();
        int size = this.tabs.size();
        FragmentTransaction fragmentTransaction = null;
        for (int i = 0; i < size; i++) {
            TabInfo tab = this.tabs.get(i);
            tab.fragment = this.fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null) {
                // The current tab's fragment stays attached and becomes selectedTab, so the later
                // switchTab sees no change and does not add it a second time.
                if (tab.tag.equals(currentTab)) {
                    this.selectedTab = tab;
                } else {
                    // The transaction is created only when something must be detached; if nothing
                    // changes, nothing is committed.
                    if (fragmentTransaction == null) {
                        fragmentTransaction = this.fragmentManager.beginTransaction();
                    }
                    fragmentTransaction.detach(tab.fragment);
                    tab.fragment.setUserVisibleHint(false);
                }
            }
        }
        this.attached = true;
        // Passing in the detach transaction makes the detaches and the switch commit as one
        // transaction.
        FragmentTransaction transaction = switchTab(currentTab, fragmentTransaction);
        if (transaction != null) {
            transaction.commit();
            // Runs the commit immediately, so the current fragment is in place when this method
            // returns.
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Later index changes are recorded but build no transactions until the next attach.
        this.attached = false;
    }

    @Nullable
    public final FragmentTransaction switchTab(@Nullable String tag, @Nullable FragmentTransaction fragmentTransaction) {
        TabInfo tab = findTab(tag);
        if (this.selectedTab != tab) {
            if (fragmentTransaction == null) {
                fragmentTransaction = this.fragmentManager.beginTransaction();
            }
            // The old fragment is detached only when a tab is selected and that tab has a
            // fragment.
            if (!(this.selectedTab == null || this.selectedTab.fragment == null)) {
                fragmentTransaction.detach(this.selectedTab.fragment);
                this.selectedTab.fragment.setUserVisibleHint(false);
            }
            if (tab != null) {
                // the fragment is created lazily the first time its tab is selected
                if (tab.fragment == null) {
                    // Arguments are always null here, because the TabInfo constructor sets them to
                    // null.
                    tab.fragment = Fragment.instantiate(this.context, tab.fragmentClass.getName(), tab.arguments);
                    // This view's own id is used as the container id for the new fragment's view.
                    fragmentTransaction.add(getId(), tab.fragment, tab.tag);
                } else {
                    fragmentTransaction.attach(tab.fragment);
                }
                if (tab.fragment != null) {
                    tab.fragment.setUserVisibleHint(true);
                }
            }
            // Recorded even when tab is null, so a later switch back to a real tab is not skipped.
            this.selectedTab = tab;
        }
        return fragmentTransaction;
    }

    public void setCurrentTabByTag(String tag) {
        int size = this.tabs.size();
        for (int i = 0; i < size; i++) {
            // The first tab with an equal tag is chosen; an unknown tag changes nothing and does
            // not notify the listener.
            if (this.tabs.get(i).tag.equals(tag)) {
                setCurrentTabIndex(i);
                return;
            }
        }
    }

    public void setCurrentTabIndex(int index) {
        if (index >= 0 && index < this.tabs.size()) {
            // Choosing the current index again only sets the visible hint again. For example, with
            // tabs a and b and index 1 current, setCurrentTabIndex(1) marks b's fragment visible
            // and the listener is not called.
            if (index == this.currentTabIndex) {
                showFragment(findTab(this.tabs.get(index).tag));
                return;
            }
            String tag = this.tabs.get(index).tag;
            // The index is stored before the attached check, so a detached view applies it later
            // in onAttachedToWindow.
            this.currentTabIndex = index;
            if (this.attached) {
                FragmentTransaction transaction = switchTab(tag, null);
                if (transaction != null) {
                    transaction.commit();
                }
            }
            // Called on every index change, even while detached; it passes no arguments, so a
            // listener reads getCurrentTab or getCurrentTabIndex.
            if (this.tabChangeListener != null) {
                this.tabChangeListener.onTabChanged();
            }
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.tabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        void onTabChanged();
    }

    public static final class TabInfo {
        @NonNull
        public final Class<?> fragmentClass;
        @NonNull
        public final String tag;
        @Nullable
        public final Bundle arguments;
        /**
         * Null until the tab is first selected or a fragment with its tag is found in the manager.
         */
        public Fragment fragment;

        public TabInfo(@NonNull String tag, @NonNull Class fragmentClass) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.arguments = null;
        }
    }

    /**
     * Carries the current tab tag through a Parcel, after the state that View.BaseSavedState
     * writes.
     */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public final SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        public String currentTab;

        public SavedState(Parcel parcel) {
            super(parcel);
            // The read order must match writeToParcel: superclass state first, then the tag
            // string.
            this.currentTab = parcel.readString();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeString(this.currentTab);
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("FragmentTabContainer.SavedState{");
            // The identity hash is printed in hex, which tells instances apart in logs.
            stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
            stringBuilder.append(" curTab=");
            stringBuilder.append(this.currentTab);
            stringBuilder.append("}");
            return stringBuilder.toString();
        }
    }
}
