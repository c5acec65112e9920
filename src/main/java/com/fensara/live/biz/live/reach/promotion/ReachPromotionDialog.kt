/*
 * Dialog that shows one recharge-promotion picture. The first time the dialog starts, dataProvider
 * runs on an IO thread and its result is delivered on the main thread, cached in rechargeData and
 * bound. Later starts rebind the cached value without calling the provider. Binding loads a
 * thumbnail of the image through Glide and attaches a click listener carrying the data. A fetch
 * still pending is cancelled on dismiss, and show() lays the window out full width, wrap height,
 * centered.
 */
package com.fensara.live.biz.live.reach.promotion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import ads.ClickDispatchListener
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.RechargePageData
import com.fensara.live.biz.live.FunctionConsumer
import com.fensara.live.biz.live.game.views.ViewClickHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

//充值优惠弹窗
class ReachPromotionDialog(
    context: Context,
    //提供充值优惠的数据
    private val dataProvider: () -> RechargePageData?
) : Dialog(context, R.style.RBDS) {

    //充值页面的数据
    private var rechargeData: RechargePageData? = null
    var shown = false

    /**
     * Assigned in onCreate, which runs before onStart, so bindPicture can rely on it being set.
     */
    lateinit var ivPicture: ImageView
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_dialog_reach_promotion)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(ViewClickHandler(this, 16))
        ivPicture = findViewById(R.id.iv_picture)
    }

    override fun onStart() {
        super.onStart()

        // Fetch only while nothing is cached. If the provider yields no data, rechargeData stays
        // null and the next start asks again.
        if (rechargeData == null) {
            // RxJava 2 rejects null, so a provider returning null reaches the error consumer
            // rather than the success consumer.
            val disposable = Observable.fromCallable(Callable { dataProvider() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionConsumer(
                        {
                            // Cached here so that later starts skip the provider.
                            rechargeData = it
                            it?.let { data ->
                                bindPicture(data)
                            }
                        },
                        12
                    ),
                    FunctionConsumer({ throwable ->
                        throwable.printStackTrace()
                    }, 13)
                )
            // Held so that dismiss can cancel a fetch that has not finished. In that case the
            // picture is never bound.
            disposables.add(disposable)
        } else {
            rechargeData?.let { data ->
                bindPicture(data)
            }
        }
    }

    private fun bindPicture(data: RechargePageData) {
        ivPicture.setOnClickListener(ClickDispatchListener(data, this, 23))
        // The placeholder drawable shows until the thumbnail of data.img has loaded.
        GlideApp.with(ivPicture).load(OssGlideUrl.thumbnailUrl(data.img))
            .placeholder(R.drawable.iblink_item_image_load_bg)
            .into(ivPicture)
    }

    /**
     * clear, unlike dispose, leaves the set reusable, so a later show can fetch again.
     */
    override fun dismiss() {
        super.dismiss()
        disposables.clear()
    }

    override fun show() {
        //window为空时不显示
        val window = window ?: return

        super.show()
        // Applied after super.show, once the window is in use, to override the style's size and
        // gravity.
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
