/*
 * Describes a currency option whose selected flag is mirrored into a StateFlow so Compose can
 * observe it, and updateSelect keeps the field and the flow in step.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.galderen.base.annotation.KeepNotProguard
import kotlinx.coroutines.flow.MutableStateFlow

@KeepNotProguard
data class ResellerCurrencyTypeResp(
    val type: String? = null,
    val name: String? = null,
    val icon: String? = null,
    private var selected : Boolean? = null,
) {
    /**
     * Seeded once from selected when the object is built, and copy() creates a fresh flow from the
     * copied flag.
     */
    private val selectedState = MutableStateFlow(selected)

    fun getSelected() : Boolean? = selected

    @Composable
    fun getSelectedState() : State<Boolean?> {
        // Before collecting, this resyncs the flow from the field on each composition, so the
        // field's value wins.
        selectedState.value = selected
        return selectedState.collectAsState()
    }

    fun updateSelect(value : Boolean) {
        selected = value
        // Writing the flow recomposes anything collecting getSelectedState.
        selectedState.value = value
    }
}
