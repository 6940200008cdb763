/*
 * Finds the build type by matching BuildConfig.BUILD_TYPE against each id, and picks the backend
 * address from it unless a system property overrides it; debug and release share the production
 * address.
 */
package com.dorvolio.chesscoach

enum class BuildType(val id: String) {

    DEBUG("debug"),
    RELEASE("release"),
    STAGING("staging");

    companion object {

        fun currentBackendUrl(): String {
            // The setting that points the app at another backend, e.g. a stand-in on this machine.
            System.getProperty(BACKEND_URL_PROPERTY)?.let { return it }
            return when (currentBuildType()) {
                DEBUG -> PRODUCTION_URL
                RELEASE -> PRODUCTION_URL
                STAGING -> STAGING_URL
            }
        }

        fun currentBuildType(): BuildType {
            val versionName = BuildConfig.BUILD_TYPE
            // The match is exact and case-sensitive; any other build type name throws on every
            // call.
            return values().firstOrNull { it.id == versionName }
                ?: throw IllegalArgumentException("Unknown build type")
        }

        /**
         * Public so the override can be set by this name from outside the class.
         */
        const val BACKEND_URL_PROPERTY = "chesscoach.backendUrl"

        private const val PRODUCTION_URL = "https://backend.example"

        private const val STAGING_URL = "https://backend-preview.example"
    }
}
