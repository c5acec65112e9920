package com.fensara.live.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

class ImageUtil {
    companion object {
        
        /**
         * A null context fails at the !! and is caught here, so nothing loads and nothing is
         * thrown to the caller.
         */
        fun loadImageByUrl(context: Context?, imgUrl: String?, target: Target<Bitmap>) {
            
            try {
                Glide.with(context!!).asBitmap().load(imgUrl).into(target)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        /**
         * The resource id goes to Glide as-is. A null context is caught, like loadImageByUrl.
         */
        fun loadImageByResId(context: Context?, imageRes: Int?, target: Target<Bitmap>) {
            
            try {
                Glide.with(context!!).asBitmap().load(imageRes).into(target)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
