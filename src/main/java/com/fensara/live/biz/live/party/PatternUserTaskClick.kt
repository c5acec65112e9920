/*
 * Action that logs the click and opens the user-task dialog through the model.
 */
package com.fensara.live.biz.live.party

class PatternUserTaskClick(private val model: PartyRoomPatternViewModel) : () -> Unit {
    override fun invoke() {
        model.showUserTaskDialog()
    }
}
