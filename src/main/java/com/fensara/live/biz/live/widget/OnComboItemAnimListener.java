/*
 * Notified when a combo animation starts, with a nickname and the combo count, and when it ends.
 */
package com.fensara.live.biz.live.widget;

import org.jetbrains.annotations.Nullable;

/**
 * 连击动画
 */
public interface OnComboItemAnimListener {

    void onComboStart(@Nullable String nickname, int combo);

    void onComboEnd(int combo);
}
