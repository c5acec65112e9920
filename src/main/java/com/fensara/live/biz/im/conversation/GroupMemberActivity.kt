/*
 * Shows the group members passed in through the launching Intent as a scrolling list, and closes
 * when the back button is tapped. onCreate reads the parcelable list stored under KEY_MEMBERS,
 * hands it to a MemberAdapter and attaches that adapter to the RecyclerView. Each row shows the
 * member's avatar, name and official badge. Tapping a row opens the detail screen for that
 * member's user ID.
 */
package com.fensara.live.biz.im.conversation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setOfficialVisible
import com.fensara.live.biz.live.GroupUserInfo
import com.live.util.adapter.BaseAdapter
import com.live.util.adapter.BaseViewHolder
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.databinding.ActivityGroupMemberBinding
import com.fensara.live.utils.loadAvatar

internal class GroupMemberActivity : BaseActivity() {
  companion object {
    /**
     * Intent extra key; callers must store an ArrayList of parcelable GroupUserInfo under it.
     */
    const val KEY_MEMBERS: String = "members"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    immersive = true
    val binding: ActivityGroupMemberBinding = ActivityGroupMemberBinding.inflate(getLayoutInflater())
    setContentView(binding.getRoot())
    binding.membersList.setLayoutManager(LinearLayoutManager(this))
    val adapter: MemberAdapter = MemberAdapter()
    // This is null when the extra is missing, and it is passed to setItems unchanged.
    val members: List<GroupUserInfo>? = getIntent().getParcelableArrayListExtra(KEY_MEMBERS)
    adapter.setItems(members)
    binding.membersList.setAdapter(adapter)
    binding.backBtn.setDebouncedOnClickListener({ this@GroupMemberActivity.finish() })
  }

  inner class MemberAdapter : BaseAdapter<GroupUserInfo, BaseViewHolder>(this@GroupMemberActivity, null) {
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
      val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)

      val officialView: View = itemView.findViewById(R.id.iv_official)

      val nameView: TextView = itemView.findViewById(R.id.tv_name)

      init {
        itemView.setDebouncedOnClickListener({
          // The layout position is read when the tap happens, not when the holder is built, so a
          // recycled holder resolves the row it currently shows. A null item or a null userId
          // makes the tap do nothing.
          val info: GroupUserInfo? = getItem(this@ViewHolder.getLayoutPosition())
          if (info != null) {
            val userId: String? = info.userId
            if (userId != null) {
              DetailV2Activity.openDetail(userId)
            }
          }
        })
      }
    }

    /**
     * Every row gets the inner ViewHolder, which is why onBindViewHolder can cast to it without a
     * check.
     */
    override fun createCustomViewHolder(itemView: View): BaseViewHolder {
      return ViewHolder(itemView)
    }

    override fun getItemLayoutId(position: Int): Int {
      return R.layout.item_group_member
    }

    override fun bindItemViewHolder(holder: BaseViewHolder, position: Int) {
      val vh: ViewHolder = holder as ViewHolder
      val info: GroupUserInfo? = getItem(position)
      if (info == null) return
      loadAvatar(vh.avatarView, info.gender, info.avatar, false)
      vh.nameView.setText(info.userName)
      // The `== true` check treats a null officialAdmin as not official.
      vh.officialView.setOfficialVisible(info.officialAdmin == true)
    }
  }
}
