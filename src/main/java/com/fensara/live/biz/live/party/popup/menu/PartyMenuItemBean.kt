/*
 * Holds one party popup menu entry whose title, icon, hint, badge count and visibility each live
 * in a MutableStateFlow, so observers can react when a value changes on the same bean. Callers
 * pass a plain title, icon id and hint, which the class wraps in flows. clickEvent receives the
 * bean itself when it is invoked.
 */
package com.fensara.live.biz.live.party.popup.menu

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Unless a key is supplied, each bean gets a fresh random UUID string, so two separately built
 * beans differ by key even when their titles and icons match.
 */
class PartyMenuItemBean(
    title: String,
    iconId: Int,
    var key: String = UUID.randomUUID().toString(),
    var num: MutableStateFlow<Int> = MutableStateFlow(value = 0),
    var visible: MutableStateFlow<Boolean> = MutableStateFlow(value = true),
    hint: String? = null,
    val clickEvent: (bean: PartyMenuItemBean) -> Boolean
) {

    var title: MutableStateFlow<String> = MutableStateFlow(value = title)

    var iconId: MutableStateFlow<Int> = MutableStateFlow(value = iconId)

    var hint: MutableStateFlow<String?> = MutableStateFlow(value = hint)

    /**
     * Uses the same seven fields that equals checks, in the same order, so equal beans hash alike.
     * Because key and the flow fields are var, reassigning one changes the hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + iconId.hashCode()
        result = result * 31 + key.hashCode()
        result = result * 31 + num.hashCode()
        result = result * 31 + visible.hashCode()
        result = result * 31 + hint.hashCode()
        result = result * 31 + clickEvent.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartyMenuItemBean(title=$title, iconId=$iconId, key=$key, num=$num, visible=$visible, hint=$hint, clickEvent=$clickEvent)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PartyMenuItemBean) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (iconId != other.iconId) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (num != other.num) {
            return false
        }
        if (visible != other.visible) {
            return false
        }
        if (hint != other.hint) {
            return false
        }
        if (clickEvent != other.clickEvent) {
            return false
        }
        return true
    }

}
