package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the app's Moshi. The protocol types bring their own generated adapters; added here are
 * the spellings the coach script uses for chess colors, pieces and squares, the showcase and coach
 * engine state forms, and engine infos written as one string.
 */
@Module
class JsonModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(ShowcaseStateAdapterFactory)
        .add(ChessDomainAdapters)
        .add(CoachEngineAdapters)
        .add(ChessEngineAdapters)
        .build()
}
