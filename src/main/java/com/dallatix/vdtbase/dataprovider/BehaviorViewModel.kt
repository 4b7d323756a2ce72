package com.dallatix.vdtbase.dataprovider

/**
 * Holds the behaviours a path carries in its content, such as behavior_mainColor.
 */
open class BehaviorViewModel {
    val behaviors: MutableMap<String, Any?> = mutableMapOf()

    fun addBehavior(key: String, value: Any?) {
        behaviors[key] = value
    }

    fun getBehaviorOrDefault(key: String, default: Any?): Any? {
        return if (behaviors.containsKey(key)) behaviors[key] else default
    }
}
