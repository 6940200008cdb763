/*
 * Maps the current build type onto one of three configurations, each with a display id; staging
 * builds count as DEBUG.
 */
package com.dorvolio.chesscoach

enum class BuildConfiguration(val id: String) {
    DEBUG("Debug"),
    RELEASE("Release"),
    BETA("Beta");

    companion object {

        fun currentBuildConfig(): BuildConfiguration =
            when (BuildType.currentBuildType()) {
                BuildType.DEBUG -> DEBUG
                BuildType.RELEASE -> RELEASE
                BuildType.STAGING -> DEBUG
            }
    }
}
