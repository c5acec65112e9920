/*
 * Pairs a task list with game info; either may be null.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.GameInfo

@KeepNotProguard
data class GameGuideResp(val task: TaskList?, val gameInfo: GameInfo?)
