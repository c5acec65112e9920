/*
 * Keeps an in-memory log for special users and publishes the newest lines as one observable
 * string. addLog appends to the shared singleton's list, then rebuilds logText from it; clear
 * empties both.
 */
package com.fensara.live.utils.logger

import androidx.databinding.ObservableField
import com.galderen.base.FLog
import com.fensara.live.app.AppConfig

class LocalLog {
    private val logLines: ArrayList<String> = ArrayList()
    val logText:ObservableField<String> = ObservableField<String>()

    fun clear() {
        logLines.clear()
        logText.set("")
    }

    companion object {
        val instance: LocalLog = LocalLog()
        fun addLog(log: String,data:String?)
        {
            // Other users get nothing: no logcat line and no stored entry.
            if(AppConfig.isSpecialUser()) {
                FLog.e("LocalLog","locallog $log data -> $data")
                if(data.isNullOrEmpty()){
                    instance.logLines.add(log)
                }else {
                    instance.logLines.add("$log data -> $data")
                }
                val builder = StringBuilder()
                // Show at most the last 21 entries, newest first
                for (ix in Math.max(0,instance.logLines.size-21)..instance.logLines.size-1){
                    builder.append(instance.logLines[instance.logLines.size-1-ix+Math.max(0,instance.logLines.size-21)])
                    builder.append("\n")
                    builder.append("\n")
                }
                instance.logText.set(builder.toString())
            }
        }
    }

}
