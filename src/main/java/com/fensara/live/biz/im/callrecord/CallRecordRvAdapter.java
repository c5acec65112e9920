/*
 * Binds call-record rows for a RecyclerView: each row shows the name, a call-type line with
 * duration, a relative date, and an avatar with a VIP border. Binding reads `items` by position
 * and looks up `avatarUrls` and `vipUserIds` by user id. When no avatar entry exists yet, the row
 * shows a gender default and starts a user-info request. Date-working fields are shared by all
 * binds and overwritten on each one. The touch listener records the press point, and the
 * long-click listener later passes that point to `OnItemClick`.
 */
package com.fensara.live.biz.im.callrecord;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import app.kit.UiHelpers;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.entity.CallRecordInfo;
import com.fensara.live.biz.entity.CallRecordType;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.network.ApiService;
import com.fensara.live.strings.StringsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CallRecordRvAdapter extends RecyclerView.Adapter {

    /**
     * `avatarUrls` maps user id to avatar URL, and an id that is present with an empty value still
     * gets the default picture; only the keys of `vipUserIds` are checked, never its values.
     */
    public ArrayList<CallRecordInfo> items = new ArrayList<>();
    public HashMap<String,String> avatarUrls = new HashMap<>();
    public HashMap vipUserIds = new HashMap();

    public SimpleDateFormat dateFormat;
    public Calendar nowCalendar;//当前时间
    public Calendar callCalendar;//接听或拒绝的时间
    public Date callDate;
    public int elapsedSeconds;
    public int elapsedDays;
    public int elapsedMinutes;
    /**
     * Set on ACTION_DOWN as the item's left/top plus the touch offset, so the point is in the
     * parent's coordinates; an item at top 240 touched at (30, 15) gives (30, 255).
     */
    public float touchX;// 触摸坐标
    public float touchY;
    public OnItemClick itemClickListener;

    public interface OnItemClick {
        void onItemClick(int index);
        void onItemLongClick(View view,int index,CallRecordInfo item,float touchX,float touchY);
    }

    public CallRecordRvAdapter(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new CallRecordRvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout._item_call_record, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int index) {
        CallRecordRvHolder viewHolder = (CallRecordRvHolder) holder;
        CallRecordInfo item = items.get(index);

        // 昵称
        viewHolder.nameText.setText(item.getUserName());

        // 通话内容(拨打、拒绝、无应答等等)
        String content = item.getCallType();
        // Milliseconds become whole seconds with truncation, so 125999 ms counts as 125 s.
        long duration = item.getCallDuration() / 1000;
        StringBuilder sb = UiHelpers.newBuilder(content);
        // Only incoming and outgoing calls get a duration suffix; 125 s gives "<type>: 2m 5s", and
        // 45 s gives "<type>: 45s" because zero minutes are left out.
        if (TextUtils.equals(CallRecordType.INCOMING,content)
        || TextUtils.equals(CallRecordType.OUTGOING,content)) {
            sb.append(": ");
            long minutes = duration/60;//分钟
            if (minutes != 0) {
                sb.append(minutes);
                sb.append("m ");
            }
            long leftSeconds = duration%60;//除去整分剩下的秒数
            sb.append(leftSeconds);
            sb.append("s");
        }
        // Missed and rejected calls use red text and the rejected icon; every other type,
        // including unknown ones, gets grey text and the in-call icon.
        if (TextUtils.equals(CallRecordType.MISSED,content)||TextUtils.equals(CallRecordType.REJECTED,content)){
            viewHolder.contentText.setTextColor(Color.parseColor("#FF2952"));
            viewHolder.callIconImage.setImageResource(R.drawable.iblink_call_icon_rejected);
        } else {
            viewHolder.contentText.setTextColor(Color.parseColor("#999999"));
            viewHolder.callIconImage.setImageResource(R.drawable.iblink_call_icon_incall);
        }
        viewHolder.contentText.setText(sb.toString());

        // 日期
        long callTime = item.getCallTime();
        // The age is cast to int seconds, so a callTime in the future gives negative values, which
        // fall through to the same-day branches below.
        elapsedSeconds = (int) ((System.currentTimeMillis() - callTime) / 1000);
        elapsedDays = elapsedSeconds / (60 * 60 * 24);
        int elapsedHours = elapsedSeconds / (60 * 60);
        elapsedMinutes = elapsedSeconds / 60;
        callDate = new Date(callTime);
        // `substring(5, 10)` of this pattern is "MM-dd" and `substring(11, 16)` is "HH:mm".
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateText = "";
        // Two whole days (172800 s or more), or a day before yesterday, shows the month and day, e.g.
        // "2024-03-07 ..." gives "03-07".
        if (elapsedDays > 1) {
            // 大于一天(显示具体日期)
            dateText = dateFormat.format(callDate).substring(5, 10);
        } else {
            // 两天之内
            nowCalendar = Calendar.getInstance();
            callCalendar = Calendar.getInstance();
            callCalendar.setTimeInMillis(callTime);
            // 如果是昨天，显示Yesterday
            boolean isYesterday = callCalendar.get(Calendar.YEAR) < nowCalendar.get(Calendar.YEAR) ||
                    (callCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                            && (nowCalendar.get(Calendar.DAY_OF_YEAR) - callCalendar.get(Calendar.DAY_OF_YEAR)) == 1);
            // A call from any earlier calendar year counts as yesterday here, for example 23:00 on
            // 31 December seen at 01:00 on 1 January.
            if (isYesterday) {
                dateText = StringsHelper.get("callrecord_yesterday");
            } else if (callCalendar.get(Calendar.DAY_OF_YEAR) != nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                dateText = dateFormat.format(callDate).substring(5, 10);
            } else {
                // For a call made today, 90 s ago gives elapsedMinutes 1 and shows "HH:mm"; 0 s or
                // a future time leaves the text empty.
                if (elapsedMinutes > 0) {
                    // 一分钟以上(显示时分)
                    dateText = dateFormat.format(callDate).substring(11, 16);
                } else {
                    // 不到一分钟
                    if (elapsedSeconds > 0) {
                        dateText = StringsHelper.get("callrecord_justnow");
                    }
                }
            }
        }
        viewHolder.timeText.setText(dateText);

        // 头像
        CallRecordInfo info = items.get(index);
        String thisItemUserId = info.getUserId();
        int gender = info.getGender();
        // VIP border and tag are decided only once an avatar entry exists for the user; before
        // that the row always uses the plain border.
        if (avatarUrls.containsKey(thisItemUserId)) {
            boolean isVip = vipUserIds.containsKey(thisItemUserId);
            if (isVip) {
                viewHolder.vipTagImage.setVisibility(View.VISIBLE);
                viewHolder.avatarImage.setBorderColor(ContextCompat.getColor(viewHolder.avatarImage.getContext(), R.color.color_Mg63Ts));
            } else {
                viewHolder.vipTagImage.setVisibility(View.GONE);
                viewHolder.avatarImage.setBorderColor(ContextCompat.getColor(viewHolder.avatarImage.getContext(), R.color.color_Rk2BoF));
            }
            // Clearing Glide first cancels any pending load into this recycled view, so an old
            // request cannot replace the default drawable; gender 1 picks the male default, and
            // any other value picks the female one.
            if (TextUtils.isEmpty(avatarUrls.get(thisItemUserId))) {
                GlideApp.withContext(viewHolder.itemView.getContext()).clear(viewHolder.avatarImage);
                if (gender == 1) {
                    viewHolder.avatarImage.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"));
                } else {
                    viewHolder.avatarImage.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_female_default.png"));
                }
            } else {
                GlideApp.withContext(viewHolder.itemView.getContext())
                        .load(OssGlideUrl.Companion.resolveUrl(avatarUrls.get(thisItemUserId)))
                        .apply(RequestOptions.circleCropTransform())
                        .into(viewHolder.avatarImage);
            }
        } else {
            viewHolder.vipTagImage.setVisibility(View.GONE);
            viewHolder.avatarImage.setBorderColor(ContextCompat.getColor(viewHolder.avatarImage.getContext(), R.color.color_Rk2BoF));
            GlideApp.withContext(viewHolder.itemView.getContext()).clear(viewHolder.avatarImage);
            if (gender == 1) {
                viewHolder.avatarImage.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"));
            } else {
                viewHolder.avatarImage.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_female_default.png"));
            }
            // Results are observed on the main thread because the consumer gets the view holder;
            // errors are only logged.
            ApiService
                    .INSTANCE
                    .getUserInfo(thisItemUserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoConsumer(viewHolder,thisItemUserId,index), ErrorLogConsumer.INSTANCE, Functions.EMPTY_ACTION);
        }

        // ItemView
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listeners capture the position from bind time, so after insertions without a
                // rebind they report a stale index.
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(itemClickListener != null) {
                    // The item is read again from `items` at long-press time, and the coordinates
                    // come from the last ACTION_DOWN, which always comes before a long press.
                    itemClickListener.onItemLongClick(view,index, items.get(index), touchX, touchY);
                }
                return true;
            }
        });
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = view.getLeft() + motionEvent.getX();
                    touchY = view.getTop() + motionEvent.getY();
                }
                // Returning false leaves the event unconsumed, so click and long-click handling
                // still run.
                return false;
            }
        });

    }

    /**
     * Item的控件
     */
    public class CallRecordRvHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter to code that holds only the view holder.
         */
        public final CallRecordRvAdapter adapter = CallRecordRvAdapter.this;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public RoundedImageView avatarImage;
        public AppCompatImageView vipTagImage;
        public ImageView callIconImage;

        public CallRecordRvHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            ImageView statusImage = itemView.findViewById(R.id.tv_status);
            // The content text view is looked up with an id from the `io.rong.imkit` R class, not
            // the app's own R.
            contentText = itemView.findViewById(io.rong.imkit.R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_time);
            avatarImage = itemView.findViewById(R.id.iv_head);
            vipTagImage = itemView.findViewById(R.id.iv_vip_tag);
            callIconImage = itemView.findViewById(R.id.iv_call_icon);
        }
    }

}
