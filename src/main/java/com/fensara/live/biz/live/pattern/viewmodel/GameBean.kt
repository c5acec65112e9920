package com.fensara.live.biz.live.pattern.viewmodel

/**
 * Either a drawable resource or a remote url can supply the image; event runs on selection. A game
 * list entry also carries its game id and the game-diamond currencies it takes.
 */
data class GameBean(
    val tag: String,
    val image: Int? = null,
    val imageUrl: String? = null,
    val gameId: Int? = null,
    val currencyTypes: List<String>? = null,
    val event: () -> Unit
)
