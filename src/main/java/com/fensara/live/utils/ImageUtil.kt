/*
 * Loads images into Glide targets as bitmaps and writes base64 images into the shared media store.
 * Each load method hands a context, a source (a URL or a resource id) and a Target<Bitmap> to
 * Glide's bitmap pipeline. Any exception, including a null context hitting !!, is caught and
 * printed, so a failed call returns silently. loadBitmap simply forwards to loadImageByUrl.
 */
package com.fensara.live.utils

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

class ImageUtil {
    companion object {
        
        fun loadImageByUrl(context: Context?, imgUrl: String?, target: Target<Bitmap>) {
            
            try {
                Glide.with(context!!).asBitmap().load(imgUrl).into(target)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        fun loadBitmap(context: Context?, imgUrl: String?, target: Target<Bitmap>) = loadImageByUrl(context, imgUrl, target)

        /**
         * Saves a base64-encoded image to the shared Pictures folder under fileName.
         */
        fun saveImage(context: Context, base64: String, fileName: String) {
            try {
                // Everything up to and including "base64," is dropped, so
                // "data:image/png;base64,AAAA" decodes only "AAAA". A string without that marker
                // is decoded whole, because substringAfter returns the full string when the
                // delimiter is missing.
                val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    // The RELATIVE_PATH column exists only from Android 10 (API 29), and here it
                    // places the file under the Pictures directory.
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // When the insert yields no uri, the method returns without writing anything. use
                // closes the stream even if the write throws.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
                context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun loadImageByResId(context: Context?, imageRes: Int?, target: Target<Bitmap>) {
            
            try {
                Glide.with(context!!).asBitmap().load(imageRes).into(target)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
