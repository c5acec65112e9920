/*
 * Values for one progress bar: a title, current and target amounts, and their display strings.
 */
package com.fensara.live.biz.live.rank.agency

data class ProgressBarItemData(
  val title: String,
  val current: Float,
  val target: Float,
  val currentText: String,
  val targetText: String,
)
