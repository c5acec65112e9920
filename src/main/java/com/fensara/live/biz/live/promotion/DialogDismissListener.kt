package com.fensara.live.biz.live.promotion

import android.view.View
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.base.image.ResMachine
import com.fensara.live.biz.live.settings.language.LanguageActivity
import kotlin.jvm.internal.Ref

/**
 * Confirm buttons by code; 3 is the language screen's: a language other than the one it opened
 * with is saved as the app language, then the screen closes.
 */
class DialogDismissListener(
    private val host: Any,
    private val savedLang: Ref.ObjectRef<String?>,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            3 -> {
                val activity = host as LanguageActivity
                val selected = activity.lanAdapter.value.selectedLanguage
                if (selected != savedLang.element) {
                    ResMachine.getLanguageNames().entries.firstOrNull { it.value == selected }?.key?.let {
                        SharedPreferenceUtil.setNationKey(it, activity)
                    }
                }
                activity.finish()
            }
        }
    }
}
