/*
 * Tracks @-mentions in an EditText as AtSpan character styles, each carrying the mentioned AtUser.
 * bindEditText must be called first; until then insertAtUser does nothing and getDistinctAtUsers
 * returns an empty list. The bound TextWatcher remembers a mention span touched by an edit and
 * strips that span once its text changes, so a partly deleted mention becomes plain text and no
 * longer counts as a user.
 */
package com.fensara.live.biz.live.widget

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.widget.EditText
import com.fensara.live.biz.live.AtUser

class EditTextAtHelper {

    private var editText: EditText? = null

    fun insertAtUser(user: AtUser) {
        val editText = editText ?: return
        val spans = editText.text.getSpans(0, editText.length(), AtSpan::class.java)
        // An existing mention with the same nickname is deleted before appending, so mentioning a
        // user again moves the mention to the end instead of duplicating it.
        spans.forEach {
            if (it.user.nickname == user.nickname) {
                editText.text.delete(
                    editText.text.getSpanStart(it),
                    editText.text.getSpanEnd(it)
                )
            }
        }
        val display = SpannableStringBuilder()
        val spanText = "@${user.nickname}"
        display.append(spanText, AtSpan(user), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.text.append(display)
    }

    fun getDistinctAtUsers(): List<AtUser> {
        val editText = editText ?: return emptyList()
        val spans = editText.text.getSpans(0, editText.length(), AtSpan::class.java)
        // Two mentions with the same userId count once.
        return spans.map { it.user }.distinctBy { it.userId }
    }

    fun bindEditText(editText: EditText) {
        this.editText = editText
        editText.addTextChangedListener(object : TextWatcher {

            private var trackedSpan: CharacterStyle? = null
            private var spanText: String? = null

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                if (s is Spannable) {
                    val startPosition = start
                    val endPosition = start + count
                    // Only the first mention span overlapping the replaced range whose first
                    // character is '@' is tracked, together with its text before the edit.
                    s.getSpans(startPosition, endPosition, AtSpan::class.java)
                        .firstOrNull { s[s.getSpanStart(it)] == '@' }
                        ?.let {
                            trackedSpan = it
                            spanText = s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString()
                        }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s is Spannable) {
                    val trackedSpan = trackedSpan ?: return
                    val spanStart = s.getSpanStart(trackedSpan)
                    val spanEnd = s.getSpanEnd(trackedSpan)
                    // drop the mention span once its text no longer matches the original mention
                    if (spanStart >= 0 && spanStart < spanEnd && spanEnd <= s.length) {
                        if (s.subSequence(spanStart, spanEnd).toString() != spanText) {
                            s.removeSpan(trackedSpan)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing here stops a span tracked for one edit from being checked again on a
                // later edit.
                trackedSpan = null
                spanText = null
            }
        })
    }

    class AtSpan(val user: AtUser) : CharacterStyle(), UpdateAppearance {
        override fun updateDrawState(p: TextPaint?) {
            p?.color = 0xFF8A8F99.toInt()
        }
    }
}
