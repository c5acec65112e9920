/*
 * Holds a tab's label and whether TabAdapter shows its red dot, which starts hidden.
 */
package com.live.anchor_task.mid_east.adapter

class TabBean(var name: String) {
    var showRedDot = false
    val title: String get() = name
}
