/*
 * Splits the blocked-list screen into two roles: the view forwards refreshes and taps to the
 * presenter, and the presenter answers with a full list, a failure signal or a single-row removal.
 */
package com.fensara.live.biz.block.mvp;

import com.fensara.live.base.mvp.Mvp;

import java.util.ArrayList;

public interface Contract {

    interface Presenter extends Mvp.Presenter {
        void onItemClick(int position, BlockItem item);

        void unblockUser(BlockItem item);

        void loadBlockedList();
    }

    interface View extends Mvp.View {
        void showBlockedList(ArrayList<BlockItem> items);

        void onLoadFailed();

        void removeItem(int position);
    }
}
