/*
 * Value holder whose @JvmField properties appear to Java as public final fields rather than
 * getters.
 */
package org.belmetro.droidfish.gamelogic

/**
 * The pv list can still be changed in place, and it may also be null.
 */
data class PvInfo(
    @JvmField val depth: Int = 0,
    @JvmField val time: Int = 0,
    @JvmField val nodes: Long = 0L,
    @JvmField val nps: Int = 0,
    @JvmField val multiPv: Int = 0,
    @JvmField val pv: ArrayList<String>? = ArrayList(),
    @JvmField val score: Int = 0,
    @JvmField val mateIn: Int? = null
)
