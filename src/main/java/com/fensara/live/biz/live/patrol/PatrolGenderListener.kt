/*
 * Writes the chosen gender, including null, into the view model's genderState.
 */
package com.fensara.live.biz.live.patrol

internal class PatrolGenderListener(private val dialog: PatrolDialog) : (Int?) -> Unit {
    override fun invoke(value: Int?) { dialog.viewModel.genderState.value = value }
}
