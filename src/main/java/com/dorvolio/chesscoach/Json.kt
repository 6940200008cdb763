/*
 * Kotlin's Metadata annotation class, which both adapter factories check to recognize
 * Kotlin-declared classes.
 */
package com.dorvolio.chesscoach

internal val KOTLIN_METADATA: Class<Metadata> = Metadata::class.java
