/*
 * Orders task level configs by ascending level, and compareValues ranks a null level before any
 * other.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.TaskLevelConfig

class TaskLevelComparator : Comparator<TaskLevelConfig> {
    override fun compare(o1: TaskLevelConfig, o2: TaskLevelConfig): Int {
        return compareValues(o1.level, o2.level)
    }
}
