/*
 * Tracks one page view at a time. trackPageView logs a pv event and keeps it as the current page,
 * and endCurrentPage logs how long that page lasted and clears it. Starting a new page view first
 * ends the previous one, so each pv gets at most one duration event.
 */
package com.fensara.live.biz.live.logger

object LivePvLogManager {
    class PageEvent {
        var eventName: String? = null;

        var startTimeMs: Long = System.currentTimeMillis();
        var durationMs: Long = -1;

        var resultCode: Int = -1;

        var data: BaseEventData? = null;

    }

    private var currentEvent: PageEvent? = null;

    fun trackPageView(eventName: String, data: BaseEventData?): Int {
        if (currentEvent != null) {
            this.endCurrentPage();
            currentEvent = null;
        }
        currentEvent = PageEvent().apply {
            this.eventName = eventName;
            this.resultCode = 1000;
            this.data = data;
        };

        // A null payload is replaced by a new BaseEventData for the pv log.
        if (data != null) {
            LiveLogServer.instance.logEvent(eventName, "pv", data);
        } else {
            LiveLogServer.instance.logEvent(eventName, "pv", BaseEventData());
        }

        return currentEvent!!.resultCode;
    }

    fun endCurrentPage() {
        if (currentEvent != null) {
            currentEvent!!.durationMs = System.currentTimeMillis() - currentEvent!!.startTimeMs;
            val duration: Long = currentEvent!!.durationMs

            val data: BaseEventData? = currentEvent!!.data;
            // Tagged views keep their tags in the duration event. For example,
            // TagsEventLog("a","b") shown for 5000 ms logs TagsDurationEventLog("a","b",5000). Any
            // other payload logs only the duration.
            if (data != null && data is TagsEventLog) {
                val tagEvent: TagsEventLog = data as TagsEventLog;
                LiveLogServer.instance.logEvent(
                    currentEvent!!.eventName,
                    "duration",
                    TagsDurationEventLog(tagEvent.tag, tagEvent.tag2, currentEvent!!.durationMs)
                )
            } else {
                LiveLogServer.instance.logEvent(
                    currentEvent!!.eventName, "duration",
                    DurationEventLog(null, null, duration)
                )
            }
            // Clearing the current page makes repeat calls do nothing.
            currentEvent = null;
        }
    }
}
