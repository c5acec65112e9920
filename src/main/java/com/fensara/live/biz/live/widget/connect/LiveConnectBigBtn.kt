/*
 * Shows a large connect button whose background and icon follow a numeric connection state. The
 * layout is inflated and attached once at construction, and later assignments to connectStatus
 * swap the drawables on the views found in it.
 */
package com.fensara.live.biz.live.widget.connect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.mingu.live.R

class LiveConnectBigBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val normalView by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_live_connect_btn, this, false)
    }

    private var rootView: View? = null
    private var iconView: ImageView? = null

    /**
     * States -1, 0, 1 and 2 give a disabled, normal, waiting and connecting look, and only -1 uses
     * the disabled background. Any other value is stored but leaves the views unchanged.
     */
    var connectStatus : Int = 0
        set(value) {
            field = value
            val bgRes: Int
            val icRes: Int
            when (value) {
                -1 -> {
                    bgRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_bg_pk_disable
                    icRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_disable
                }

                0 -> {
                    bgRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_bg_pk
                    icRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_normal
                }

                1 -> {
                    bgRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_bg_pk
                    icRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_waiting
                }

                2 -> {
                    bgRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_bg_pk
                    icRes = com.fensara.live.R.drawable.metulive_ic_connect_big_btn_connecting
                }

                else -> {
                    // 未知状态 不处理
                    return
                }
            }
            rootView?.setBackgroundResource(bgRes)
            iconView?.setImageResource(icRes)
        }

    /**
     * The default 0 never passes through the setter, so the first look comes from the layout until
     * connectStatus is assigned.
     */
    init {
        addView(normalView)
        rootView = findViewById(R.id.root)
        iconView = findViewById(R.id.iv_live_icon)
    }
}
