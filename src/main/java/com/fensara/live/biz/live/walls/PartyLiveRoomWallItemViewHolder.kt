/*
 * Binds one party-room search result into a wall cell: credit, cover, country flag, broadcaster
 * nickname, a room-type badge, the room title and a strip of chat-user avatars. Each avatar is
 * loaded by Glide into an ObservableTarget that feeds its own Observable, and the streams are
 * zipped so the strip is always set with one drawable per user. Because cells are recycled, the
 * zip subscription is stored in the strip view's tag and disposed before every rebind.
 */
package com.fensara.live.biz.live.walls

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fensara.live.R
import com.fensara.live.base.bindingadapter.setDrawableStart
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.PartySeatUserInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.WallTag
import com.fensara.live.databinding.IblinkItemLiveRoomPartyBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.countryFlagRes
import com.fensara.live.utils.defaultAvatarRes
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatCredit
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * The wall tag is read only to decide whether the credit icon is shown.
 */
class PartyLiveRoomWallItemViewHolder(itemView: View, val binding: IblinkItemLiveRoomPartyBinding, val tag: WallTag):RoomItemHolder(itemView){

    override fun bindData(context: Context, position: Int, groupPosition: Int, item: Any?) {
        // Any other item type returns early, so the views keep whatever an earlier bind put there.
        if (item !is SearchLiveRoomItem) {
            return
        }
        binding.item = item
        // A null credit shows "0"; otherwise formatCredit is called with false as its second
        // argument.
        val credit = item.credit?.run {
            formatCredit(this,false)
        }?:"0"
        binding.nameText.text = credit
        GlideApp.with(context)
            .load(item.cover)
            .placeholder(R.drawable.minglive_item_image_load_bg)
            .into(binding.avatar)
        val countryRes = countryFlagRes(item.broadcasterInfo?.country)
        binding.ivCountry.setVisible(true)
        binding.ivCountry.setImageResource(countryRes ?: 0)
        binding.titleText.text = item.broadcasterInfo?.nickname ?: ""
        binding.statusText.setVisible(true)
        // Each known room type sets the badge text and background and yields its start icon; any
        // other value, including null, yields null.
        val iconId = when (item.roomType) {
            "party_friends" -> {
                binding.statusText.text = StringsHelper.getString("party_wall_type_friends")
                binding.statusText.setBackgroundResource(R.drawable.shape_party_wall_type_friends)
                R.drawable.metulive_ic_party_type_friends
            }
            "party_chatting" -> {
                binding.statusText.text = StringsHelper.getString("party_wall_type_chat")
                binding.statusText.setBackgroundResource(R.drawable.shape_party_wall_type_chat)
                R.drawable.metulive_ic_party_type_chat
            }
            "party_game" -> {
                binding.statusText.text = StringsHelper.getString("party_wall_type_game")
                binding.statusText.setBackgroundResource(R.drawable.shape_party_wall_type_game)
                R.drawable.metulive_ic_party_type_game
            }
            "party_dancing" -> {
                binding.statusText.text = StringsHelper.getString("party_wall_type_dancing")
                binding.statusText.setBackgroundResource(R.drawable.shape_party_wall_type_dancing)
                R.drawable.metulive_ic_party_type_dancing
            }
            "party_singing" -> {
                binding.statusText.text = StringsHelper.getString("party_wall_type_singing")
                binding.statusText.setBackgroundResource(R.drawable.shape_party_wall_type_singing)
                R.drawable.metulive_ic_party_type_singing
            }
            "party_antechamber" -> {
                binding.statusText.text = StringsHelper.getString("party_wall_type_antechamber")
                binding.statusText.setBackgroundResource(R.drawable.shape_party_wall_type_antechamber)
                R.drawable.metulive_ic_party_type_antechamber
            }
            else -> null
        }
        // The icon is set with a size of 16.dp. A null icon hides the badge, undoing the
        // setVisible(true) above so a recycled cell shows no stale badge.
        if (iconId != null) {
            binding.statusText.setDrawableStart(
                ContextCompat.getDrawable(context,iconId),
                16.dp
            )
        }else{
            binding.statusText.setVisible(false)
        }
        (binding.multiImageView.tag as? Disposable)?.dispose()
        // Clearing the strip and its tag means an item without chatUsers shows no leftover avatars
        // and keeps no disposed subscription.
        binding.multiImageView.clear()
        binding.multiImageView.tag = null
        item.chatUsers?.run {
            // The running subscription is kept in the view's tag so a rebind can dispose it
            binding.multiImageView.setTag(
                Observable.zip(map {
                    // Each chat user becomes one Observable that Glide feeds through an
                    // ObservableTarget, using the gender-based default avatar as the placeholder,
                    // the error image and the first emission.
                    Observable.create<Drawable> { emitter ->
                        loadAvatar(it, this@PartyLiveRoomWallItemViewHolder, context, emitter)
                    }

                }) {
                    // Zip pairs emissions by index. With three users, the first list holds the
                    // three placeholders. The second list holds the loaded or error drawables and
                    // is sent only after the slowest load finishes. If any target completes after
                    // a single emission, no second list is sent.
                    it.asList() as List<Drawable>
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        binding.multiImageView.setDrawable(it)
                    }, Consumer {
                        // Any error in a stream empties the strip.
                        binding.multiImageView.clear()
                    }))
        }
        // A null or empty title hides countText instead of leaving an earlier title on screen.
        if (item.title.isNullOrEmpty()) {
            binding.countText.visibility = View.GONE
        } else {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = item.title
        }
        // The credit icon is hidden only when the wall tag's name is "Popular".
        binding.ivCredit.setVisible(tag.name != "Popular")
    }

    companion object {
        fun loadAvatar(user: PartySeatUserInfo, holder: PartyLiveRoomWallItemViewHolder, context: Context, emitter: ObservableEmitter<Drawable>) {
            val borderSize = 1f.dp
            val avatarSize = 20.dp
            // The avatars are center-cropped, sized to 20.dp, and cut to a circle with
            // a 1.dp border.
            val defaultRes = defaultAvatarRes(user.gender)

            val target = GlideApp.with(holder.binding.multiImageView)
                .load(user.avatar)
                .centerCrop()
                .override(avatarSize.toInt())
                .placeholder(defaultRes)
                .error(defaultRes)
                .transform(CropCircleWithBorderTransformation(borderSize.toInt(), Color.WHITE))
                .into(ObservableTarget(emitter, ContextCompat.getDrawable(context, defaultRes)!!))
            // Disposing the stream clears a load that has not delivered yet.
            emitter.setCancellable {
                if (!target.finished) {
                    GlideApp.with(holder.binding.multiImageView).clear(target)
                }
            }
        }
    }

    /**
     * Emits the given placeholder right away, then the loaded (or error) drawable, and completes.
     */
    class ObservableTarget(val emitter: ObservableEmitter<Drawable>, drawable: Drawable) : CustomTarget<Drawable>() {

        var finished = false

        /**
         * The placeholder is emitted during construction, before Glide starts the load.
         */
        init {
            emitter.onNext(drawable)
        }

        /**
         * A clear neither emits nor completes, so a cleared load leaves its stream open.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        /**
         * The stream always completes here; the error drawable is emitted only if Glide supplies
         * one.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            errorDrawable?.run {
                emitter.onNext(this)
            }
            finished = true
            emitter.onComplete()
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // The loaded drawable is the second and last emission before completion.
            emitter.onNext(resource)
            finished = true
            emitter.onComplete()
        }
    }

}
