/*
 * Text view showing the time elapsed since startTime. The ticker runnable updates it and reposts
 * itself on the handler every 1000 ms. Nothing in this class posts ticker the first time, so a
 * caller has to start it. Detaching from the window removes every pending post and ends the loop.
 */
package com.fensara.live.widget;


import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Objects;

public class TimingView extends AppCompatTextView {
    /**
     * Set when the view is constructed; counting starts from here unless the field is reassigned
     * before ticking.
     */
    public long startTime = System.currentTimeMillis();
    public Handler handler;
    public SimpleDateFormat dateFormat;

    public boolean alwaysShowHour;
    public String timeText = "00:00:00";

    public TimingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (handler == null) {
            // A Handler made with no arguments uses the looper of the constructing thread,
            // normally the main thread, so setText in ticker runs there.
            handler = new Handler();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dateFormat != null) {
            dateFormat = null;
        }
    }

    public Runnable ticker = new Runnable() {
        public void run() {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // Days, hours, minutes and seconds are taken with division and remainders, and each is
            // padded to two digits. For example, 3,725,000 ms gives day 0, hour 1, minute 2 and
            // second 5, shown as 01:02:05.
            long day = duration / 86400000;
            String dayString = String.valueOf(day);
            if (day < 10) dayString = "0" + day;
            long hour = (duration % 86400000) / 3600000;
            String hourString = String.valueOf(hour);
            if (hour < 10) hourString = "0" + hour;
            long minute = ((duration % 86400000) % 3600000) / 60000;
            String minuteString = String.valueOf(minute);
            if (minute < 10) minuteString = "0" + minute;
            long second = (((duration % 86400000) % 3600000) % 60000) / 1000;
            String secondString = String.valueOf(second);
            if (second < 10) secondString = "0" + second;
            if ("0".equals(dayString)) {
                dayString = "00";
            }
            if ("0".equals(hourString)) {
                hourString = "00";
            }
            if ("0".equals(minuteString)) {
                minuteString = "00";
            }
            if ("0".equals(secondString)) {
                secondString = "00";
            }

            StringBuilder buffer;
            // Days are placed before the hours with a colon separator, so 1 day 2 h 3 min 4 s
            // shows "01:02:03:04".
            if (!Objects.equals(dayString, "00")) {
                buffer = new StringBuilder(dayString).append(":");
                buffer.append(hourString).append(":");
            } else {

                if (!Objects.equals(hourString, "00")) {
                    buffer = new StringBuilder();
                    buffer.append(hourString).append(":");
                } else {
                    // Under one hour the hour field is dropped: 125,000 ms shows 02:05, or
                    // 00:02:05 when alwaysShowHour is set.
                    if (alwaysShowHour) {
                        buffer = new StringBuilder("00:");
                    } else {
                        buffer = new StringBuilder();
                    }
                }
            }
            timeText = buffer.append(minuteString).append(":").append(secondString).toString();
            setText(timeText);
            handler.postDelayed(ticker, 1000L);// 每隔1000ms执行一次ticker
        }
    };

    public void setAlwaysShowHour(boolean alwaysShowHour) {
        this.alwaysShowHour = alwaysShowHour;
    }
}
