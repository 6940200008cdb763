package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the app's Moshi. The protocol types bring their own generated adapters; added here are
 * the forms the coach script uses for an opponent (a bare coach or challenger id), for chess colors,
 * pieces and squares, for the showcase and the coach engine state, and engine infos written as
 * one string.
 */
@Module
class JsonModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(Opponent::class.java, OpponentJsonAdapter)
        .add(ShowcaseStateAdapterFactory)
        .add(ChessDomainAdapters)
        .add(CoachEngineAdapters)
        .add(ChessEngineAdapters)
        .build()
}
