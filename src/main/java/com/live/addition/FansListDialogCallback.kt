/*
 * Implements the fans-list dialog callback interface without overriding any member.
 */
package com.live.addition

import com.live.popup.fans.AnchorFansListPopupDialog

class FansListDialogCallback : AnchorFansListPopupDialog.FansDialogCallback {

}
