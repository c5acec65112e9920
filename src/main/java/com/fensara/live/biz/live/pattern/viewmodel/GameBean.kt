package com.fensara.live.biz.live.pattern.viewmodel

/**
 * Either a drawable resource or a remote url can supply the image; event runs on selection.
 */
data class GameBean(val tag: String, val image: Int?, val imageUrl: String? = null, val event: () -> Unit)
