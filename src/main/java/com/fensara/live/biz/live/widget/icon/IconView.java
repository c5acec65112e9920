/*
 * Gives each icon view an integer sort value; the nested Companion class is empty.
 */
package com.fensara.live.biz.live.widget.icon;

public interface IconView {

    int getSort();

    final class Companion {
    }
}
