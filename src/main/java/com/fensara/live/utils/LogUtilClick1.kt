/*
 * Click listener whose onClick body is empty, so a click on its view has no effect.
 */
package com.fensara.live.utils

import android.view.View

class LogUtilClick1 : View.OnClickListener {
    
    override fun onClick(v: View?) {
    }
}
