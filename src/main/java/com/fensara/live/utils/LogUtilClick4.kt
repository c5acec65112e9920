/*
 * On click, asks the current socket worker to connect if needed, then refreshes the log list and
 * scrolls it to its last entry. recyclerView is lateinit and must be assigned before the first
 * click, or reading it throws UninitializedPropertyAccessException.
 */
package com.fensara.live.utils

import android.view.View
import com.fensara.live.network.socket.SocketWorker
import com.fensara.live.network.socket.WebSocketService
import com.fensara.live.widget.LoggerRecyclerView

class LogUtilClick4 : View.OnClickListener {
    
    lateinit var recyclerView: LoggerRecyclerView
    
    override fun onClick(v: View?) {
        val worker: SocketWorker? =
            WebSocketService.getInstance().currentWorker
        // Does nothing if there is no current worker.
        worker?.connectIfNeeded()
        
        // Click listeners run on the main thread, so this refresh runs directly without being
        // posted.
        recyclerView.adapter.run {
            recyclerView.scrollToPosition(recyclerView.logItems.size - 1)
            notifyDataSetChanged()
        }
    }
}
