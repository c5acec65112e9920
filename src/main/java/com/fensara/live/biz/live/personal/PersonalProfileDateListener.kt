/*
 * Formats the date picked in a time picker as yyyy-MM-dd and shows it in the profile activity's
 * photoCountText.
 */
package com.fensara.live.biz.live.personal

import android.view.View

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.mingu.live.R
import com.uc.common.util.os.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PersonalProfileDateListener(
    val personalActivity: PersonalProfileActivity
) : OnTimeSelectListener {

    override fun onTimeSelect(
        date: Date, v: View?
    ) {

        var dateFormat: SimpleDateFormat? = null

        // When the language resource is "ar", the format uses Locale.US so the date is written
        // with Western digits; other languages use the device default locale.
        if ("ar" == ApplicationContext.getContext().getString(R.string.language)) {

            dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        } else {

            dateFormat = SimpleDateFormat("yyyy-MM-dd")

        }

        val strDate = dateFormat.format(date)

        personalActivity.binding.photoCountText.text = strDate

    }
}
