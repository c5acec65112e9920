/*
 * Shows an ID with a copy button. It uses plain text with a bold "ID:" prefix, or, once a
 * decorator's SVGA animation has loaded, that animation with the ID drawn into it. refresh()
 * rebuilds the single child from goldId, goldIdDecorator and videoEntity. If there is a decorator
 * but no entity yet, it shows plain text and starts a parse whose callback stores the entity and
 * calls refresh() again. Each build measures its child once, and onMeasure reuses that size.
 */
package com.fensara.live.biz.live.widget.icon

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.mingu.live.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.SVGARange
import com.galderen.base.widget.debouncedOnClick
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

class GoldIdIconView(context: Context) :
	FrameLayout(context, null, 0), IconView {
	var goldId: String? = null
		set(value) {
			field = value
			// The view is rebuilt so both the plain and the animated layout show the new ID.
			refresh()
		}
	private var cachedWidth: Int = 0
	private var cachedHeight: Int = 0
	override fun getSort(): Int = 20
	private var normalIdText: TextView? = null
	private var copyView: View? = null
	private var svgaView: SVGAImageView? = null

	var goldIdDecorator: DecoratorItem? = null
		set(value) {
			// A decorator with the same id is ignored. A new id drops the loaded entity, so
			// refresh() falls back to plain text and parses the new source.
			if (value?.id != field?.id) {
				field = value
				videoEntity = null
				refresh()
			}
		}
	private var videoEntity: SVGAVideoEntity? = null

	fun refresh() {
		removeAllViews()
		normalIdText = null
		copyView = null
		svgaView = null
		// A null or empty ID leaves no child, so onMeasure makes the view 0 x 0.
		if (goldId.isNullOrEmpty()) return
		if (goldIdDecorator != null&&videoEntity!=null){
			val vipIdView = LayoutInflater.from(context).inflate(R.layout.minglive_icon_view_gold_id_vip,this,false)
			svgaView =  vipIdView.findViewById(R.id.iv_gold_id)
			copyView =  vipIdView.findViewById(R.id.iv_copy)
			//创建SVGADynamicEntity对象供后续使用
			val goldIdEntity = SVGADynamicEntity()
			//初始化自定义内容TextPaint 可根据具体需求设置
			val textPaint = TextPaint().apply {
				textAlign = Paint.Align.CENTER
			}
			//设置字体颜色
			try {
				// A null fontColor or an unparsable colour string is caught here, and the paint
				// keeps its default colour.
				textPaint.color = Color.parseColor(goldIdDecorator!!.fontColor!!)
			}catch (e:Exception){
				e.printStackTrace()
			}
			goldIdEntity.setDynamicText(goldId?:"",textPaint,"text_gold_id")
			//按SVGA尺寸与布局高度的比例调整宽度
			val scale = videoEntity!!.videoHeight/svgaView!!.layoutParams.height
			val imageParam = svgaView!!.layoutParams
			imageParam.width = (videoEntity!!.videoWidth/scale).toInt()
			svgaView!!.layoutParams = imageParam
			// measure(0, 0) passes UNSPECIFIED specs, so the measured size is the layout's natural
			// size, which is cached below.
			vipIdView.measure(0,0)
			//将自定义内容传入SVGAImageView中
			svgaView!!.setVideoItem(videoEntity,goldIdEntity)

			if (videoEntity!!.frames <=2){
				svgaView!!.setLoops(1)
				svgaView!!.startAnimation(SVGARange(),false)

			}else{
				svgaView!!.setLoops(-1)
				svgaView!!.startAnimation()
			}
			cachedWidth = vipIdView.measuredWidth
			cachedHeight = vipIdView.measuredHeight
			addView(vipIdView)
		}else{
			val normalIdView =
				LayoutInflater.from(context)
					.inflate(R.layout.minglive_icon_view_gold_id_normal, this, false)
			normalIdText = normalIdView.findViewById(R.id.tv_normal_id)
			copyView = normalIdView.findViewById(R.id.iv_copy)
			normalIdText?.let { tv ->
				val builder = SpannableStringBuilder()
				builder.append("ID:")
				// The bold span is set before the ID is appended and is exclusive at its end, so
				// only "ID:" is bold.
				builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				builder.append(goldId)
				tv.text = builder
			}

			normalIdView.measure(0, 0)
			cachedWidth = normalIdView.measuredWidth
			cachedHeight = normalIdView.measuredHeight
			addView(normalIdView)
			if (goldIdDecorator!=null){
				// On success the entity is stored and refresh() runs again, this time taking the
				// animated branch. onError leaves the plain text shown.
				val decorator = goldIdDecorator!!
				SvgaParserManager.getInstance().decodeFromUrl(decorator.sourceUrl?:"",object : SVGAParser.ParseCompletion{
					override fun onComplete(videoItem: SVGAVideoEntity) {
						if (goldIdDecorator?.id != decorator.id) return
						this@GoldIdIconView.videoEntity = videoItem
						refresh()
					}

					override fun onError() {
					}
				})
			}
		}
		copyView?.debouncedOnClick {
			goldId?.let { roomId ->
				val clipBoard =
					context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				val clipData = ClipData.newPlainText("goldId", roomId)
				clipBoard.setPrimaryClip(clipData)
				ToastUtils.showToast(StringsHelper.get("copy_success"))
			}
		}


	}

	/**
	 * Forces the size cached by refresh() and ignores the parent's specs. With no child the view
	 * is 0 x 0.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		if (childCount > 0) {
			super.onMeasure(
				MeasureSpec.makeMeasureSpec(cachedWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(cachedHeight, MeasureSpec.EXACTLY)
			)
		} else {
			super.onMeasure(
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
			)
		}
	}
}
