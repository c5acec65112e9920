/*
 * Stand-in for the app backend's data as a run gives it: a JSON file whose names are the Store's own
 * field names (users, identities, balances, rooms, gifts, replies ...), each filling that table of the Store.
 */
package com.fensara.live.standin

import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.JsonObject

/** Fills each Store table the file's data names: a collection or map gets the file's entries, any other field is set. */
fun Store.load(data: JsonObject) {
    val gson = GsonBuilder().apply {
        Store::class.java.declaredClasses.forEach { type -> registerTypeAdapter(type, InstanceCreator { blank(type) }) }
    }.create()
    for ((name, value) in data.entrySet()) {
        val field = Store::class.java.getDeclaredField(name).apply { isAccessible = true }
        val loaded: Any? = gson.fromJson(value, field.genericType)
        when (val table = field.get(this)) {
            is MutableMap<*, *> -> @Suppress("UNCHECKED_CAST") (table as MutableMap<Any?, Any?>).putAll(loaded as Map<*, *>)
            is MutableCollection<*> -> @Suppress("UNCHECKED_CAST") (table as MutableCollection<Any?>).addAll(loaded as Collection<*>)
            else -> field.set(this, loaded)
        }
    }
}

/**
 * A Store record made by its own constructor, so that its tables and defaults are there, for the file's values to fill:
 * Kotlin's constructor that takes defaults (the one with most parameters) is given every default it has, and blanks.
 */
private fun blank(type: Class<*>): Any = type.declaredConstructors.maxBy { it.parameterCount }.let { c ->
    val defaults = c.parameterTypes.lastOrNull()?.name == "kotlin.jvm.internal.DefaultConstructorMarker"
    c.newInstance(*c.parameterTypes.mapIndexed { i, p ->
        when {
            defaults && i == c.parameterCount - 2 -> -1
            defaults && i == c.parameterCount - 1 -> null
            p == String::class.java -> ""
            p.isPrimitive -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(p, 1), 0)
            p == List::class.java -> ArrayList<Any>()
            p == Map::class.java -> java.util.concurrent.ConcurrentHashMap<Any, Any>()
            p.declaringClass == Store::class.java -> blank(p)
            else -> null
        }
    }.toTypedArray())
}
