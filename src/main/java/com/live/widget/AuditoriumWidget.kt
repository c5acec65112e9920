/*
 * Holds the observable avatar and gender fields and the viewer total that the auditorium binding
 * displays. Setting total pushes it straight into the binding. Setting auditorList fills the
 * avatar and gender slots for up to three auditors, then invalidates the binding so every bound expression is
 * evaluated again. binding is lateinit, so either setter throws if it runs before binding is
 * assigned.
 */
package com.live.widget

import android.widget.RelativeLayout
import androidx.databinding.ObservableField
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.databinding.AnchorMetuliveWidgetAuditoriumBinding

class AuditoriumWidget protected constructor() : RelativeLayout(null) {

    lateinit var binding: AnchorMetuliveWidgetAuditoriumBinding
        private set
    var avatar1 = ObservableField<String>()
    var avatar2 = ObservableField<String>()
    var avatar3 = ObservableField<String>()
    var gender1 = ObservableField<Int>()
    var gender2 = ObservableField<Int>()
    var gender3 = ObservableField<Int>()
    var listener: OnUserClickListener? = null

    var total: Int = 0
        set(total: Int) {
            field = total
            binding.total = total
        }

    var auditorList: List<UserInfo>? = null
        set(auditors: List<UserInfo>?) {
            field = auditors
            // A null list is stored but leaves the avatars and the binding untouched.
            if (auditors == null) {
                return
            }
            // An empty list skips the slot update but still invalidates the binding.
            if (auditors.isNotEmpty()) {
                // First auditor: thumbnail preferred, full avatar as fallback
                avatar1.set(
                    (auditors[0].avatarThumbUrl
                        ?: auditors[0].avatarUrl ?: "")
                )
                gender1.set(auditors[0].gender)
                val second = auditors.getOrNull(1)
                avatar2.set(second?.let { it.avatarThumbUrl ?: it.avatarUrl ?: "" })
                gender2.set(second?.gender)
                val third = auditors.getOrNull(2)
                avatar3.set(third?.let { it.avatarThumbUrl ?: it.avatarUrl ?: "" })
                gender3.set(third?.gender)
            }
            binding.invalidateAll()
        }

    interface OnUserClickListener
}
