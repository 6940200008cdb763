/*
 * Exposes remote configuration values: the two suspend calls return a whole RemoteConfig, while
 * the plain getters read single values by ValueKey.
 */
package com.dorvolio.chesscoach

interface RemoteConfigManager {
    suspend fun initialize(): RemoteConfig

    fun getAll(): RemoteConfig
    fun getExperimentalValue(forKey: ValueKey): ExperimentValue
    fun getBool(forKey: ValueKey): Boolean
    fun getString(forKey: ValueKey): String
    fun getLong(forKey: ValueKey): Long

    suspend fun fetchLatestConfig(): RemoteConfig
}
