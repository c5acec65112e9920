/*
 * Final holder class whose only member is an empty nested Companion class.
 */
package com.fensara.live.base.image;

public final class SettingKeyDef {

    public static final class Companion {
    }
}
