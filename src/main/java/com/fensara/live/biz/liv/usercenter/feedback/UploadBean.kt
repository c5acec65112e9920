/*
 * Immutable entry in the report photo list: an uploaded photo (isUploaded, with its storage path
 * and url) or the add placeholder (isAdd). Equality and hashing cover all four fields, so list
 * removal can match the add placeholder by content.
 */
package com.fensara.live.biz.liv.usercenter.feedback

/**
 * The flags follow the constructor calls: the placeholder is built as (false, true, null, null)
 * and every uploaded photo as (true, false, path, url), and the grid draws the plus tile for
 * isAdd.
 */
data class UploadBean(
    val isUploaded: Boolean,
    val isAdd: Boolean,
    val path: String?,
    val url: String?
) {
    override fun toString(): String {
        // For example, the placeholder prints "false_true_null_null".
        return "${isUploaded}_${isAdd}_${path}_$url"
    }
}
