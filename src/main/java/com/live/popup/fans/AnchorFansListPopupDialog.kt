/*
 * Bottom sheet the anchor opens from the room menu to invite fans into the live room. The fans
 * callbacks mark once the fans' data has been set on it.
 */
package com.live.popup.fans

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingu.live.R

class AnchorFansListPopupDialog(context: Context) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    var isSetFansData = false

    /** Implemented by the host that opens the list. */
    interface FansDialogCallback
}
