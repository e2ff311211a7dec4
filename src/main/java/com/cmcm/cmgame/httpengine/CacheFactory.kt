package com.cmcm.cmgame.httpengine

/** One shared instance per class, made with its no-arg constructor, typed as the caller expects. */
object CacheFactory {
    private val instances = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> create(clazz: Class<*>): T = instances.getOrPut(clazz) { clazz.newInstance() as Any } as T
}
