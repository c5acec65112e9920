/*
 * Shows up to three audience avatars in a data-bound constraint layout. Assigning auditorList
 * pushes each entry's thumbnail URL and gender into observable fields, which the inflated layout
 * reads through the binding variable set in init. It also hides the second and third slots when
 * the list is short. Each slot's click listener reads auditorList when tapped, so clicks report
 * the latest assignment. bindUserIds is a separate step, called after auditorList is set, that
 * passes user ids to the slot views.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.databinding.MetuliveWidgetAuditoriumBinding

class AuditoriumWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: MetuliveWidgetAuditoriumBinding
    var auditorList: List<UserInfo>? = null
        set(value) {
            // Assigning null stores null but leaves the observable fields and slot visibility
            // unchanged.
            field = value
            value?.let {
                // The first slot is never hidden. An empty list keeps its previous avatar and
                // gender, while slots two and three become GONE.
                if (it.size >= 1) {
                    avatar1.set(it[0].avatarThumbUrl ?: "")
                    gender1.set(it[0].gender)
                }
                if (it.size >= 2) {
                    avatar2.set(it[1].avatarThumbUrl ?: "")
                    gender2.set(it[1].gender)

                    binding.avatarWidgetTwo.visibility = View.VISIBLE
                } else {
                    binding.avatarWidgetTwo.visibility = View.GONE
                }
                if (it.size >= 3) {
                    avatar3.set(it[2].avatarThumbUrl ?: "")
                    gender3.set(it[2].gender)

                    binding.avatarWidgetThree.visibility = View.VISIBLE
                } else {
                    binding.avatarWidgetThree.visibility = View.GONE
                }
            }
        }
    var listener: OnUserClickListener? = null

    var avatar1 = ObservableField<String>()
    var avatar2 = ObservableField<String>()
    var avatar3 = ObservableField<String>()

    var userId1 = ObservableField<String>()
    var userId2 = ObservableField<String>()
    var userId3 = ObservableField<String>()

    var gender1 = ObservableField<Int>()
    var gender2 = ObservableField<Int>()
    var gender3 = ObservableField<Int>()

    init {

        val inflater = LayoutInflater.from(context)
        // Passing true for attachToRoot places the inflated views directly under this layout.
        binding = MetuliveWidgetAuditoriumBinding.inflate(inflater, this, true)
        // Exposes this widget to the layout so its bindings can read the avatar and gender fields.
        binding.setAuditorium(this)

        // The index given to each click listener selects which list entry that slot reports: 0, 1
        // or 2.
        binding.avatarWidgetOne.setOnClickListener(
            AuditoriumClickListener(
                this,
                0
            )
        )
        binding.avatarWidgetTwo.setOnClickListener(
            AuditoriumClickListener(
                this,
                1
            )
        )
        binding.avatarWidgetThree.setOnClickListener(
            AuditoriumClickListener(
                this,
                2
            )
        )
    }

    /**
     * The auditorList setter does not call this, so user ids reach the slot views only when it
     * runs, using the list as it is then. A null list does nothing.
     */
    fun bindUserIds() {
        auditorList?.let {
            if (it.isNotEmpty()) {
                binding.avatarWidgetOne.setUserId(it[0].userId)
            }
            if (it.size >= 2) {
                binding.avatarWidgetTwo.setUserId(it[1].userId)
            }
            if (it.size >= 3) {
                binding.avatarWidgetThree.setUserId(it[2].userId)
            }
        }
    }

    /**
     * Receives the tapped user's id and full entry. While the widget's listener is null, taps are
     * ignored.
     */
    interface OnUserClickListener {
        fun onUserClick(uid: String?, userInfo: UserInfo?)
    }
}
