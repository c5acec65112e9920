/*
 * Spinner listener that filters the log popup by tag. Position 0 shows all items, and any other
 * position shows the items whose message contains filterTags[position]. All three lateinit fields
 * must be set before the first selection.
 */
package com.fensara.live.utils

import android.view.View
import android.widget.AdapterView
import com.fensara.live.widget.LoggerRecyclerView

class LogUtilItemSelected5 : AdapterView.OnItemSelectedListener {
    
    lateinit var logUtil: LogUtil
    lateinit var recyclerView: LoggerRecyclerView
    lateinit var filterTags: Array<String>
    
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val adapter: LoggerRecyclerView.LogRecyclerViewAdapter = recyclerView.adapter
        val util = logUtil
        // Position 0 passes LogUtil's own logItems list to the adapter. Other positions build a
        // fresh list, so lines that addLog appends afterwards are not added to that filtered list.
        if (position == 0) {
            adapter.setItems(util.logItems)
        } else {
            val tag = filterTags[position]
            val items = ArrayList<LoggerRecyclerView.LogItem>()
            for (item in util.logItems) {
                // This is a substring test on the whole formatted line, so a tag also matches when
                // it appears in message text. For example, tag "info" matches "…Socket-----info
                // received".
                if (item.message.contains(tag)) {
                    items.add(item)
                }
            }
            adapter.setItems(items)
        }
    }
    
    override fun onNothingSelected(parent: AdapterView<*>?) {
    
    }
}
