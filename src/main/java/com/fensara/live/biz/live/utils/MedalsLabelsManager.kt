/*
 * Fetches the medal and title catalogue, splits it into type-6 and type-7 category lists, and
 * caches a grayscale copy of each decorator image on disk. init hands the server result to the
 * base class through onDataLoaded. processData rebuilds the lists and the code-to-item map from
 * the base class's data, then calls preloadResources. Downloads run one at a time: each finished
 * Glide request starts the next index, and the chain ends with onPreloadComplete.
 */
package com.fensara.live.biz.live.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.fensara.live.App
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.MedalsLabelsCategory
import com.fensara.live.biz.live.utils.preload.BasePreloadTask
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.extractEnglishText
import com.fensara.live.utils.isSuccess
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 *
 * description 勋章/称号数据管理类
 */
object MedalsLabelsManager : BasePreloadTask<List<MedalsLabelsCategory>>() {
    /**
     * Rebuilt on every processData call. Each entry is a category built from a server category
     * that holds only its type-6 decorators.
     */
    val type6Categories = ArrayList<MedalsLabelsCategory>()
    val type7Categories = ArrayList<MedalsLabelsCategory>()

    /**
     * Decorator items keyed by code, in server order. Items without a code are left out and so get
     * no cached image. A repeated code keeps its first position but points at the later item.
     */
    private val decoratorMap = LinkedHashMap<String, DecoratorItem>()


    override fun preloadResources() {
        // Without an application context nothing can be downloaded, so the preload is reported
        // complete at once.
        val context = App.instance ?: run {
            onPreloadComplete()
            return
        }
        // A snapshot of the keys, so the async chain walks a fixed list. A key that processData
        // has since removed from the map is skipped in downloadSource.
        val list = decoratorMap.keys.toList()
        val size = decoratorMap.size
        if (size == 0) {
            onPreloadComplete()
        } else {
            downloadSource(context, list, 0)
        }
    }

    /**
     * Handles one index per call and moves on by calling itself with index + 1. It does so
     * directly when the item is missing or has no URL, and otherwise from the Glide callback once
     * the load ends. For three keys, completion is reported when index 3 is reached.
     */
    private fun downloadSource(context: Context, list: List<String>, index: Int) {
        if (index >= list.size) {
            onPreloadComplete()
            return
        }
        val decoratorItem = decoratorMap[list[index]] ?: run {
            downloadSource(context, list, index + 1)
            return
        }
        val file = getCacheFile(context, decoratorItem)
        val url = decoratorItem.sourceUrl
        if (url.isNullOrEmpty()) {
            downloadSource(context, list, index + 1)
            return
        }
        // Glide loads the image for a 150dp by 150dp target. Both listener methods return true,
        // which tells Glide the listener has handled the outcome.
        Glide.with(context).asBitmap().load(OssGlideUrl(url)).listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // A failed image only skips that item; the chain still continues with the next
                // one.
                downloadSource(context, list, index + 1)
                return true
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                val sourceBitmap = resource
                val width = sourceBitmap.width
                val height = sourceBitmap.height
                // Redraws the source at the same size through a zero-saturation filter onto a new
                // ARGB bitmap, producing the grayscale copy that is cached.
                val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)
                val paint = Paint()
                val colorMatrix = ColorMatrix()
                // 设置饱和度为 0，即转换为黑白
                colorMatrix.setSaturation(0f)
                // 将 ColorMatrix 应用于 Paint
                paint.colorFilter = (ColorMatrixColorFilter(colorMatrix))
                canvas.drawBitmap(sourceBitmap, Rect(0, 0, width, height), Rect(0, 0, width, height), paint)
                // An existing cache file is left as it is, so a file already written for a code is
                // kept and this newly drawn bitmap is not saved.
                if (!file.exists()) {
                    try {
                        val fos = FileOutputStream(file)
                        val bos = BufferedOutputStream(fos)
                        try {
                            result.compress(Bitmap.CompressFormat.PNG, 10, bos)
                            bos.flush()
                        } finally {
                            bos.close()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        file.delete()
                    }
                }
                downloadSource(context, list, index + 1)
                return true
            }

        }).submit(150.dpToPixels().toInt(), 150.dpToPixels().toInt())
    }

    override fun processData() {
        // Starts from empty containers, so each call reflects only the latest data. With null data
        // everything stays empty and preloadResources reports completion at once.
        decoratorMap.clear()
        type6Categories.clear()
        type7Categories.clear()
        data?.let {
            for (item in it) {
                // Names are rewritten in place on the server objects, so the category lists built
                // below share these decorator instances and their cleaned names.
                item.showName = item.name.extractEnglishText()
                val decoratorList6 = ArrayList<DecoratorItem>()
                val decoratorList7 = ArrayList<DecoratorItem>()
                item.decoratorList?.forEach { decoratorItem ->
                    decoratorItem.code?.let { decoratorMap[it] = decoratorItem }
                    decoratorItem.name = decoratorItem.name.extractEnglishText()
                    // Only types 6 and 7 are listed. Other types stay in decoratorMap and still
                    // get a cached image. A category with items of types 6, 7 and 9 yields one
                    // entry in each list and three map entries.
                    when (decoratorItem.decoratorType) {
                        6 -> {
                            decoratorList6.add(decoratorItem)
                        }

                        7 -> {
                            decoratorList7.add(decoratorItem)
                        }

                        else -> {
                        }
                    }
                }
                // A category appears in a list only if it has at least one item of that type, and
                // each new entry keeps just those items.
                if (decoratorList7.isNotEmpty()) {
                    val newItem = MedalsLabelsCategory(item)
                    newItem.decoratorList = decoratorList7
                    type7Categories.add(newItem)
                }
                if (decoratorList6.isNotEmpty()) {
                    val newItem = MedalsLabelsCategory(item)
                    newItem.decoratorList = decoratorList6
                    type6Categories.add(newItem)
                }
            }
        }
        // Image caching starts only after the map is rebuilt, because preloadResources reads
        // decoratorMap.
        preloadResources()
    }

    /**
     * The same code always maps to the same path, which is how downloadSource recognises images it
     * has already written.
     */
    fun getCacheFile(context: Context, medalsLabels: DecoratorItem): File =
        File(context.cacheDir, "medals_labels_" + medalsLabels.code + "_disable.jpeg")

    override fun init() {
        LiveApiService.getAllMedalsLabels(object : Callback<BaseResponse<List<MedalsLabelsCategory>>>() {
            override fun onSuccess(result: BaseResponse<List<MedalsLabelsCategory>>?) {
                // A successful response with no data is loaded as an empty list rather than
                // treated as a failure. A non-success code or a transport error goes to
                // onFetchFailed.
                if (result.isSuccess()) {
                    val data = result?.data ?: emptyList()
                    onDataLoaded(data)
                } else {
                    onFetchFailed()
                }
            }

            override fun onError(t: Throwable) {
                onFetchFailed()
            }
        })
    }

    override fun getCacheFileName() = "medalsLabels.txt"


    /**
     * Gson needs the full generic list type to restore the cached catalogue, which a plain class
     * object would lose to erasure.
     */
    override fun getCacheDataTypeToken(): Type {
        return object : TypeToken<List<MedalsLabelsCategory>>() {}.type
    }
}
