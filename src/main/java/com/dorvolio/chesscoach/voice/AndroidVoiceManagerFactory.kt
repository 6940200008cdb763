/*
 * Builds a VoiceManagerImplementation for the given coroutine scope and event sink, together with
 * the sound player, API request manager, coroutine context factory, Android context and analytics
 * injected here. Each initVoice call returns a new instance, and the body only constructs it.
 */
package com.dorvolio.chesscoach.voice

import android.content.Context

import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.SoundPlayer
import com.dorvolio.chesscoach.VoiceEvent
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager

import kotlinx.coroutines.CoroutineScope

class AndroidVoiceManagerFactory(
    private val soundPlayer: SoundPlayer,
    private val apiRequestManager: ApiRequestManager,
    private val coroutineContextFactory: CoroutineContextFactory,
    private val context: Context,
    private val analytics: Analytics
) : VoiceManagerFactory {
    override suspend fun initVoice(scope: CoroutineScope, eventsSink: (VoiceEvent) -> Unit): VoiceManager {
        return VoiceManagerImplementation(
            soundPlayer,
            apiRequestManager,
            scope,
            coroutineContextFactory,
            context,
            eventsSink,
            analytics
        )
    }
}
