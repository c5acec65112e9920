package com.fensara.live.biz.login.anchor

/**
 * 拉取用户信息
 *
 * @return 是否成功
 */
internal suspend fun AnchorLoginViewModel.fetchUserinfo() = fetchUseInfo()
