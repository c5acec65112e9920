/*
 * Holds an image URL with its height and width, which default to 0 when not known.
 */
package com.fensara.live.base.image.entity

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class Image(var url: String, var height: Int = 0, var width: Int = 0) : Serializable {
    companion object {
        /**
         * A fixed serialization version keeps previously serialized instances readable.
         */
        private const val serialVersionUID = 3243727468044458073L
    }

    override fun toString(): String {
        return "Image(url=" +
                url +
                ", height=" +
                height +
                ", width=" +
                width +
                ')'
    }
}
