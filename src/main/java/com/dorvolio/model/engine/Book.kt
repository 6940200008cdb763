/*
 * Lists the selectable opening books, each tied to a .bin file name.
 */
package com.dorvolio.model.engine

enum class Book(@JvmField val fileName: String) {
    NO_BOOK(""),
    AGGRESSIVE("aggressive.bin"),
    BALANCED("balanced.bin"),
    BEGINNER("beginner.bin"),
    CLASSICAL("classical.bin"),
    DANNY("rensch.bin"),
    F_PAWNER("f-pawner.bin"),
    GAMBIT("gambit.bin"),
    HIKARU("nakamura.bin"),
    INDIAN("indian.bin"),
    OFFBEAT("offbeat.bin"),
    POSITIONAL("positional.bin"),
    QUICK_QUEEN("quick_queen.bin"),
    WINGER("winger.bin")
}
