/*
 * Lets the user pick or shoot an image or a video, can crop it to a square, checks it, and posts
 * it as a signed multipart form to the host from the signature. The order of calls is fixed:
 * fetchOssSignature stores signatureBody and then opens chooseFile. The chooser starts a gallery
 * (1001) or camera (1002) activity. The host must forward the result to onActivityResult, which
 * leads to an optional crop, then uploadSelectedFile, then uploadToOss. Progress reaches the
 * caller only through callback.
 */
package com.fensara.live.biz.live.utils.oss

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.dialogs.AvatarUploadDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.upload.OssUploadResult
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.MediaUtil
import com.fensara.live.utils.ToastUtils
import com.uc.common.util.os.ApplicationContext
import com.yalantis.ucrop.UCrop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * When allowCrop is true, every picked or captured image goes through UCrop before it is uploaded.
 */
open class LiveOssFileUploader(val activity: FragmentActivity, val allowCrop: Boolean) {

    /**
     * Every notification uses a safe call, so leaving this null makes the flow run without
     * reporting anything.
     */
    @JvmField
    var callback: ImageSelectAndUploadCallback? = null
    /**
     * This is set only in the camera branch of chooseFile. A 1002 result that arrives before that
     * throws on access, and the catch in onActivityResult absorbs the error.
     */
    lateinit var photoUri: Uri
    /**
     * This is filled by fetchOssSignature. While it is null, uploadToOss returns without notifying
     * callback.
     */
    var signatureBody: NetworkJSApiHandler.OssSignatureResponseBody? = null

    fun onActivityResult(requestCode: Int, data: Intent?, file: NetworkJSApiHandler.NetRequestFile?) {
        if (requestCode == 1) {
            return
        }

        try {
            if (requestCode == 1001) {
                if (data == null) return
                val uri = data.data ?: return
                if (allowCrop) {
                    startCrop(uri)
                } else {
                    // The upload runs on a scheduler task instead of the caller's thread. A null
                    // file means nothing is uploaded and no callback fires.
                    Schedulers.io().scheduleDirect { file?.let { uploadSelectedFile(uri, it) } }
                }
            } else if (requestCode == 1002) {
                if (allowCrop) {
                    startCrop(photoUri)
                } else {
                    val uri = photoUri
                    Schedulers.io().scheduleDirect { file?.let { uploadSelectedFile(uri, it) } }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (data == null) return
                val resultUri = UCrop.getOutput(data) ?: run {
                    UCrop.getError(data)?.message?.let { ToastUtils.showToast(it) }
                    return
                }
                // The cropped output is uploaded on the calling thread. If file is null, the
                // exception goes to the catch below.
                uploadSelectedFile(resultUri, file!!)
            } else if (requestCode == UCrop.RESULT_ERROR) {
                val cropError = UCrop.getError(data!!)!!
                ToastUtils.showToast(cropError.message!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type 1 passes only for an image extension on the local file path. Type 2 passes when the
     * MediaUtil duration is 1 to 20899: 0 or 20900 calls onError. Any other type is always
     * rejected.
     */
    private fun uploadSelectedFile(resultUri: Uri, file: NetworkJSApiHandler.NetRequestFile) {
        val selectedPath = localPathOf(resultUri)
        var valid = false

        if (file.type == 1 && isImagePath(selectedPath)) {
            valid = true
        } else if (file.type == 2) {
            if (!TextUtils.isEmpty(selectedPath)) {
                val duration = MediaUtil.getDuration(selectedPath)
                valid = duration in 1..20899
            }
        }

        if (!valid) {
            callback?.onError()
            return
        }

        // The local path is reported before the upload starts, so the caller can show it while the
        // network call runs.
        callback?.onPathReady(selectedPath)

        Schedulers.io().scheduleDirect {
            val localFile = File(selectedPath!!)
            uploadToOss(
                selectedPath,
                NetworkJSApiHandler.FileBody(file.id, localFile.name, localFile.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            )
        }
    }

    /**
     * Each call makes a new file name from the current millis under the app's external Pictures
     * directory, so crops and captures don't overwrite each other.
     */
    private fun createCropUri(): Uri {
        val cropFileUri = Uri.fromFile(
            File(
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "fr_crop_${System.currentTimeMillis()}.jpg"
            )
        )
        return cropFileUri
    }

    private fun localPathOf(uri: Uri): String? {
        if (uri.scheme != "content") return uri.path
        return try {
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.contentResolver.getType(uri)) ?: return null
            val out = File(activity.cacheDir, "fr_pick_${System.currentTimeMillis()}.$ext")
            activity.contentResolver.openInputStream(uri)?.use { input -> out.outputStream().use { input.copyTo(it) } } ?: return null
            out.path
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 上传到oss
     */
    private fun uploadToOss(filePath: String?, body: NetworkJSApiHandler.FileBody) {
        if (signatureBody == null) {
            return
        }
        if (TextUtils.isEmpty(
                signatureBody?.host
            )
        ) {
            return
        }

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // Each signature field is read with !!, so a missing field throws here instead of falling
        // back to the empty string.
        builder.addFormDataPart("ossaccessKeyId", signatureBody?.let { it.accessKeyId!! } ?: "")
        builder.addFormDataPart("policy", signatureBody?.let { it.policy!! } ?: "")
        builder.addFormDataPart("signature", signatureBody?.let { it.signature!! } ?: "")

        val dir = signatureBody?.dir
        val fileName = body.fileName

        // The key is dir, then the current millis, then the name's text from its first dot. With
        // dir "img/" the name "a.mp4" gives "img/<millis>.mp4", but "a.b.png" keeps ".b.png". A
        // name that starts with a dot or has none gets no extension, and an empty dir or name
        // leaves the key empty.
        var key: String = ""
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            var fileEx = ""
            val fileExIndex = fileName!!.indexOf(".")
            if (fileExIndex > 0) {
                fileEx = fileName.substring(fileExIndex)
            }
            key = "$dir${System.currentTimeMillis()}$fileEx"
        }

        builder.addFormDataPart("key", key)
        builder.addFormDataPart("callback", signatureBody?.let { it.callback!! } ?: "")
            .addFormDataPart(body.fileId, body.fileName, body.fileBody)
        val multipartBody = builder.build()

        // This cannot be null or empty, because both were checked at the top of the method.
        ApiService.upload(
            signatureBody?.host!!, multipartBody,
            object : Callback<BaseResponse<OssUploadResult>>() {
                override fun onFailure(t: Throwable) {
                    callback?.onError()
                }

                override fun onSuccess(data: BaseResponse<OssUploadResult>?) {
                    // Success needs code 0 and non-null data. Even then, onUploadSuccess fires
                    // only for a non-empty filePath, and an empty path produces no callback at
                    // all.
                    val result = data
                    if (result == null || result.code != 0 || result.data == null) {
                        callback?.onError()
                        return
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        callback?.onUploadSuccess(
                            filePath!!,
                            result.data!!.filename
                        )
                    }
                }
            })
    }

    /**
     * The tapped item is matched against the localized "photo_gallery" and "photo_grid_capture"
     * strings, so any other text does nothing. Errors from building or showing the dialog are
     * reported through onError.
     */
    fun chooseFile() {
        try {
            val dialog = AvatarUploadDialog(activity,
                object : AvatarUploadDialog.OnItemClickListener {
                    override fun onItemClick(s: String?) {
                        if (s == StringsHelper.getString("photo_gallery")) {
                            try {
                                val intent = Intent()
                                intent.setType("image/*")
                                intent.setAction(Intent.ACTION_GET_CONTENT)
                                intent.addCategory(Intent.CATEGORY_OPENABLE)
                                activity.startActivityForResult(intent, 1001)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (s == StringsHelper.getString("photo_grid_capture")) {
                            try {
                                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                photoUri = createCropUri()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    val uri = FileProvider.getUriForFile(
                                        activity, ApplicationContext.get().packageName + ".FileProvider",
                                        File(photoUri.path!!)
                                    )
                                    photoUri = uri
                                } else {
                                    photoUri = createCropUri()
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

                                activity.startActivityForResult(intent, 1002)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onCancel() {
                        callback?.cancel()
                    }
                })

            dialog.setOnDismissListener { callback?.onDismiss() }
            dialog.show()
        } catch (e: Exception) {
            callback?.onError()
        }
    }

    /**
     * Only these exact case forms match: ".Jpg" or ".webp" is rejected as not an image.
     */
    private fun isImagePath(filePath: String?): Boolean {
        return filePath != null &&
                (filePath.endsWith(".jpg") || filePath.endsWith(".JPG") ||
                        filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG") ||
                        filePath.endsWith(".png") || filePath.endsWith(".PNG"))
    }

    /**
     * The crop is fixed at 1:1 with at most 800x800 output, written to a new file. The result
     * returns through onActivityResult under UCrop.REQUEST_CROP.
     */
    private fun startCrop(uri: Uri) {
        val options = UCrop.of(uri, createCropUri())
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(800, 800)
        options.start(activity)
    }

    fun fetchOssSignature(file: NetworkJSApiHandler.NetRequestFile) {
        LiveApiService.requestOssSignature(object : Callback<BaseResponse<NetworkJSApiHandler.OssSignatureResponseBody>>() {
            override fun onFailure(t: Throwable) {
                callback?.onError()
            }

            override fun onSuccess(data: BaseResponse<NetworkJSApiHandler.OssSignatureResponseBody>?) {
                val result = data
                if (result == null || result.code != 0 || result.data == null) {
                    callback?.onError()
                    return
                }
                signatureBody = result?.data

                // The chooser is posted to the main thread because chooseFile builds and shows a
                // dialog.
                AndroidSchedulers.mainThread().scheduleDirect { chooseFile() }
            }
        })
    }

    companion object

    /**
     * During an upload, onPathReady comes first, then onUploadSuccess or onError. cancel and
     * onDismiss come from the chooser dialog.
     */
    interface ImageSelectAndUploadCallback {
        fun onPathReady(path: String?)

        fun onUploadSuccess(filePath: String?, filename: String?)

        fun onError()

        fun cancel()

        fun onDismiss()
    }
}
