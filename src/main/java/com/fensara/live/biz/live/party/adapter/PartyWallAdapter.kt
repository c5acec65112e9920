/*
 * Feeds a RecyclerView of party rooms, with an optional activity banner placed among them.
 * updateList replaces or keeps the item list, strips any old banner and calls insertBanner.
 * insertBanner puts the one shared bannerItem at index min(4, size) and reports that position, or
 * -1, to the BannerViewModel. getViewType maps the banner to type 2 and SearchLiveRoomItem rooms
 * to type 3, and those types pick the layout and the holder. VH binds one room card, and its
 * avatar strip collects drawables from per-user Glide loads that ObservableTarget turns into Rx
 * emissions.
 */
package com.fensara.live.biz.live.party.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.Executors
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setRoundedBackground
import com.fensara.live.base.bindingadapter.setVisibleIf
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.PartySeatUserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.walls.BannerViewModel
import com.fensara.live.biz.live.walls.BannerWallItemViewHolder
import com.fensara.live.biz.live.walls.RoomItemHolder
import com.fensara.live.biz.live.walls.RoomWallAdapter
import com.fensara.live.biz.live.widget.MultiImageView
import com.fensara.live.databinding.IblinkLiveItemWallBannerBinding
import com.fensara.live.dialogs.activity_banner.ActivityBannerBean
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.countryFlagRes
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatHotVal
import com.fensara.live.utils.genderRes
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.min

class PartyWallAdapter(
        var context: Context,
        val wallTag: WallTag,
        val subTag: WallSubTag?,
        val bannerViewModel: BannerViewModel,
        val listener: BaseAdapter.ItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The wall's rows: rooms, the banner slot and, at the end, the footer marker. */
    val items = ArrayList<Any>()

    /** Header views shown above the rows while headerEnabled is false (the empty-list header). */
    val dataList = ArrayList<View>()

    /** True hides the header views, so only the rows show. */
    var headerEnabled: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val headerCount get() = if (headerEnabled) 0 else dataList.size

    private val footer = Any()

    fun footerItem(): Any = footer

    /** Ends the list with the footer row ("no more data"). */
    fun updateFooter(list: MutableList<Any>) {
        if (list.isNotEmpty() && !list.contains(footer)) list.add(footer)
    }

    fun addHeader(view: View) {
        dataList.add(view)
        notifyDataSetChanged()
    }

    fun clearHeaders() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun setData(list: List<Any>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun appendData(list: List<Any>) {
        items.addAll(list)
    }

    fun clearItems() = items.clear()

    fun addItems(list: List<Any>) = items.addAll(list)

    fun removeItemAt(position: Int) = items.removeAt(position)

    fun getItem(position: Int): Any? = items.getOrNull(position)

    fun getItemAt(position: Int): Any? = getItem(position)

    override fun getItemCount(): Int = headerCount + items.size

    override fun getItemViewType(position: Int): Int =
        if (position < headerCount) -1 - position else getViewType(position - headerCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType < 0) return object : RecyclerView.ViewHolder(dataList[-1 - viewType]) {}
        val view = android.view.LayoutInflater.from(context).inflate(getItemLayout(viewType), parent, false)
        val holder = createViewHolder(view, parent, viewType)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition - headerCount
            if (position >= 0) listener?.onItemClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= headerCount && holder is RoomItemHolder) onBindItem(holder, position - headerCount)
    }
    /**
     * Off by default, so insertBanner adds no banner until a caller sets this to true.
     */
    var bannerEnabled: Boolean = false
    /**
     * One shared instance is reused so that updateList can find it with indexOf and remove it
     * before inserting it again.
     */
    val bannerItem: RoomWallAdapter.BannerItem by lazy { RoomWallAdapter.BannerItem() }

    /**
     * Every holder is cast to RoomItemHolder. A banner slot is bound with an ActivityBannerBean
     * built from the banner view model's current config data, which may be null; any other item is
     * passed through as it is.
     */
    fun onBindItem(holder: RoomItemHolder, position: Int) {
        holder.bindData(context, position, items.size,
                if (getItem(position) is RoomWallAdapter.BannerItem)
                    ActivityBannerBean(bannerViewModel.configResult.value?.data)
                else getItem(position))
    }

    /**
     * A null or empty list clears the items, and insertBanner then only reports -1 because items
     * is empty.
     */
    fun updateList(list: List<Any>?) {
        if (list.isNullOrEmpty()) {
            clearItems()
        } else {
            // A different list replaces the contents. A list equal to the current items is kept,
            // and only its old banner is taken out so that the banner is not inserted twice.
            if (list != items) {
                clearItems()
                addItems(list)
            } else {
                val pos = items.indexOf(bannerItem)
                if (pos != -1) removeItemAt(pos)
            }
        }
        // Runs on every path, so the banner is always re-placed or its index reported as -1 after
        // the list changes.
        insertBanner(items)
        notifyDataSetChanged()
    }

    /**
     * The view types come from getViewType. Any item that is neither a banner nor a
     * SearchLiveRoomItem maps to 0, which this method rejects with an IllegalArgumentException.
     */
    fun createViewHolder(view: View, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 2: banner, 3: party room
        return when (viewType) {
            2 -> {
                IblinkLiveItemWallBannerBinding.bind(view).run {
                    BannerWallItemViewHolder(root, this)
                }
            }
            3 -> VH(view)
            4 -> object : RecyclerView.ViewHolder(view) {
                init {
                    view.findViewById<TextView>(com.facebook.R.id.text)?.text = StringsHelper.getString("common_list_footer_no_more")
                }
            }
            else -> throw IllegalArgumentException("unknown viewType at party wall")
        }
    }

    /**
     * The list argument is the adapter's own items when called from updateList, so its size sets
     * where the banner goes.
     */
    fun insertBanner(list: List<Any>) {
        // A banner needs banner configs, at least one room and bannerEnabled; otherwise the view
        // model is told -1, meaning no banner slot.
        if (bannerViewModel.hasConfigs() && items.size != 0 && bannerEnabled) {

            // Caps the slot at index 4. With 10 rooms the banner goes at index 4, and with 2 rooms
            // it goes at index 2, after the last room.
            val pos = min(4, list.size)
            items.add(pos, bannerItem)
            // The position given to notifyItemInserted and to the view model is offset by
            // headerCount. With 3 header views shown, slot 4 is reported as 7.
            notifyItemInserted(pos + headerCount)
            bannerViewModel.updateIndex(wallTag, subTag, pos + headerCount)
        } else {
            bannerViewModel.updateIndex(wallTag, subTag, -1)
        }
    }

    fun getItemLayout(viewType: Int): Int {
        return when (viewType) {
            2 -> R.layout.iblink_live_item_wall_banner
            3 -> R.layout.item_party_wall
            4 -> R.layout.metulive_item_footer
            else -> throw IllegalArgumentException("unknown viewType at party wall")
        }
    }

    fun getViewType(position: Int): Int {
        return when (getItemAt(position)) {
            is RoomWallAdapter.BannerItem -> 2
            is SearchLiveRoomItem -> 3
            footer -> 4
            else -> 0
        }
    }

    /**
     * Forwards attach events to room holders (VH) so that they can restart their own attach-time
     * work.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VH) {
            holder.onAttachedToWindow()
        }
    }

    class VH(view: View) : RoomItemHolder(view) {
        companion object {
            /**
             * Loads one user's avatar as a 20dp circle with a 1dp border and the gender
             * placeholder. The result goes into an ObservableTarget that feeds the given emitter,
             * so each user yields a small stream of drawables.
             */
            fun loadAvatar(user: PartySeatUserInfo, holder: VH, context: Context, emitter: ObservableEmitter<Drawable>) {
                val border = 1f.dp
                val size = 20.dp
                val placeholder = user.gender.genderRes()
                val builder = GlideApp.with(holder.avatars)
                        .load(user.avatar)
                        .override(size.toInt())
                        .placeholder(placeholder)
                        .error(placeholder).transform(CropCircleWithBorderTransformation(border.toInt(), android.graphics.Color.WHITE))
                // The placeholder drawable is fetched with !!, so a missing resource throws here
                // instead of reaching the target.
                builder.into(
                        ObservableTarget(emitter, ContextCompat.getDrawable(context, placeholder)!!)
                )
            }
        }

        val cover: ImageView = view.findViewById(R.id.iv_cover)
        /**
         * On API 28 and above, fallback line spacing is turned off for this text; older versions
         * keep the default.
         */
        val bulletin: TextView = view.findViewById<TextView>(R.id.tv_bulletin).apply {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                setFallbackLineSpacing(false)
            }
        }
        val heat: TextView = view.findViewById(R.id.tv_heat)
        val content: TextView = view.findViewById<TextView>(R.id.tv_content).apply {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                setFallbackLineSpacing(false)
            }
        }
        /**
         * Avatar images are drawn 15dp apart.
         */
        val avatars: MultiImageView = view.findViewById<MultiImageView>(R.id.iv_avatars).apply { drawableDivider = 15.dp }
        val type: TextView = view.findViewById(R.id.tv_type)
        val hotValAnim: com.opensource.svgaplayer.SVGAImageView = view.findViewById(R.id.svga_hotval)
        val country: ImageView = view.findViewById(R.id.iv_country)
        val agencyTag: ImageView = view.findViewById(R.id.iv_agency_tag)

        /**
         * Data that is not a SearchLiveRoomItem leaves the views unchanged, so a recycled card
         * keeps its previous contents.
         */
        override fun bindData(context: Context, idx: Int, len: Int, data: Any?) {
            if (data !is SearchLiveRoomItem) {
                return
            }
            // Applies a center crop, then rounds all corners by 9dp, then rounds the top-left
            // corner by 20dp. The same options are applied to the default-cover request so that
            // both images share one shape.
            val radii = RequestOptions().transform(CenterCrop(),
                    RoundedCornersTransformation(9.dp.toInt(), 0),
                    RoundedCornersTransformation(20.dp.toInt(), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)
            )
            val placeholder = Glide.with(context).load(R.drawable.shape_party_wall_item_cover_default).apply(radii)
            var transformation = GlideApp.with(cover).load(data.cover).apply(radii).thumbnail(placeholder)
            transformation.into(cover)
            // Only the first line of the bulletin is shown, so "a\nb" displays "a"; a null
            // bulletin clears the text.
            bulletin.text = data.bulletin?.split("\n")?.firstOrNull()
            heat.text = data.hotVal?.formatHotVal(false)
            // An empty or null title falls back to the broadcaster's nickname.
            content.text = if (data.title.isNullOrEmpty()) data.broadcasterInfo?.nickname else data.title
            type.setVisibleIf(true)
            // Each known room type sets its label text and background and yields an icon. Any
            // other value yields null, which hides the label below.
            val typeIcon = when (data.roomType) {
                "party_chatting" -> {
                    type.text = StringsHelper.getString("party_wall_type_chat")
                    type.setBackgroundResource(R.drawable.shape_party_wall_type_chat)
                    R.drawable.metulive_ic_party_type_chat
                }
                "party_friends" -> {
                    type.text = StringsHelper.getString("party_wall_type_friends")
                    type.setBackgroundResource(R.drawable.shape_party_wall_type_friends)
                    R.drawable.metulive_ic_party_type_friends
                }
                "party_game" -> {
                    type.text = StringsHelper.getString("party_wall_type_game")
                    type.setBackgroundResource(R.drawable.shape_party_wall_type_game)
                    R.drawable.metulive_ic_party_type_game
                }
                "party_dancing" -> {
                    type.text = StringsHelper.getString("party_wall_type_dancing")
                    type.setBackgroundResource(R.drawable.shape_party_wall_type_dancing)
                    R.drawable.metulive_ic_party_type_dancing
                }
                "party_singing" -> {
                    type.text = StringsHelper.getString("party_wall_type_singing")
                    type.setBackgroundResource(R.drawable.shape_party_wall_type_singing)
                    R.drawable.metulive_ic_party_type_singing
                }
                "party_antechamber" -> {
                    type.text = StringsHelper.getString("party_wall_type_antechamber")
                    type.setBackgroundResource(R.drawable.shape_party_wall_type_antechamber)
                    R.drawable.metulive_ic_party_type_antechamber
                }
                else -> null
            }
            // A non-null icon is passed with a 16dp radius to setRoundedBackground; a null icon
            // hides the type label.
            typeIcon?.also { type.setRoundedBackground(ContextCompat.getDrawable(context, it), 16.dp) }
                    ?: run { type.setVisibleIf(false) }

            (avatars.tag as? Disposable)?.dispose()
            // Together with the dispose just above, this stops avatar loads from an earlier bind
            // of this recycled holder and empties the strip, so stale images cannot land on this
            // room.
            avatars.clear()
            avatars.tag = null
            // Rooms without chatUsers keep an empty strip. Otherwise each user becomes an
            // ObservableCreate around loadAvatar. The streams are joined by zip with a combiner
            // that turns its array into a List<Drawable>, results arrive on the main thread, and
            // the Disposable is kept in the tag for the next bind.
            data.chatUsers?.also {
                avatars.tag = it
                        .map { user ->
                            RxJavaPlugins.onAssembly(ObservableCreate<Drawable> { emitter ->
                                loadAvatar(user, this, context, emitter)
                            })
                        }
                        .run { Observable.zip(this) { it.toList() as List<Drawable> } }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { avatars.setDrawable(it) },
                                { avatars.clear() },
                                Functions.EMPTY_ACTION

                        )
            }

            hotValAnim.startAnimation()

            // The flag is shown only when countryFlagRes returns a resource for the room's
            // country.
            val countryRes = countryFlagRes(data.country)
            country.setVisibleIf(countryRes != null)
            countryRes?.let { country.setImageResource(it) }
            // A null inSameGuild counts as false and hides the tag.
            agencyTag.setVisibleIf(data.inSameGuild ?: false)
        }

        fun onAttachedToWindow() {
            hotValAnim.startAnimation()
        }
    }

    /**
     * Turns a Glide target into emissions on an Rx emitter, so that one avatar stream yields the
     * placeholder first and then the loaded or error drawable.
     */
    class ObservableTarget(
            private val emitter: ObservableEmitter<Drawable>,
            drawable: Drawable
    ) : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
        /**
         * Emits the starting drawable as soon as the target is built, so a combined stream has a
         * value for this user before loading ends.
         */
        init {
            emitter.onNext(drawable)
        }

        /**
         * A failed load without an error drawable just completes, leaving the placeholder as this
         * user's last value.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            errorDrawable?.also { emitter.onNext(it) }
            emitter.onComplete()
        }

        /**
         * Emits the loaded drawable and completes, so each user stream emits at most two values.
         */
        override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
            emitter.onNext(resource)
            emitter.onComplete()
        }

        /**
         * Nothing is emitted when Glide clears the target; the stream's values are left as they
         * were.
         */
        override fun onLoadCleared(placeholder: Drawable?) { }
    }
}
