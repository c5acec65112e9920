/*
 * A card with a title, content text and an icon, inflated from a layout and set up from XML
 * attributes through its property setters. Each setter stores the value and pushes it to the
 * matching child view. An empty title hides the whole card.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R

class SimpleCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs
) {
    var title: String = ""
        get() = field
        set(value) {
            field = value
            tvTitle.text = value
            // INVISIBLE keeps the card's space in the layout while hiding it.
            visibility = if (value.isEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

    var content: CharSequence = ""
        get() = field
        set(value) {
            field = value
            tvContent.text = value
        }

    var image: Drawable? = null
        get() = field
        set(value) {
            field = value
            ivIcon.setImageDrawable(value)
        }

    /**
     * This default reaches the text views only when the setter runs, which init does through the
     * attribute default.
     */
    var color: Int = 0xFFBC5EF6.toInt()
        set(value) {
            field = value
            tvTitle.setTextColor(value)
            tvContent.setTextColor(value)
        }

    /**
     * These are assigned in init before the attributes are read. Calling a setter any earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var ivIcon: ImageView

    init {
        inflate(context, R.layout.metulive_view_simple_card, this)
        tvTitle = findViewById(R.id.tv_title_card)
        tvContent = findViewById(R.id.tv_content)
        ivIcon = findViewById(R.id.iv_icon)

        context.obtainStyledAttributes(
            attrs, com.fensara.live.R.styleable.SimpleCard
        ).run {
            // Missing strings become empty, so a card declared without a title attribute starts
            // invisible.
            this@SimpleCard.title = getString(3) ?: ""
            this@SimpleCard.content = getString(1) ?: ""
            this@SimpleCard.image = getDrawable(2)
            this@SimpleCard.color = getColor(0, 0xFFBC5EF6.toInt())

            recycle()
        }
    }
}
