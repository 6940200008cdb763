package com.dorvolio.chesscoach.speech;

import android.media.MediaPlayer;

public final class SpeechCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SpeechMediaPlayerImpl speechMediaPlayer;

    public SpeechCompletionListener(SpeechMediaPlayerImpl speechMediaPlayerImpl) {
        this.speechMediaPlayer = speechMediaPlayerImpl;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The completion handler that SpeechMediaPlayerImpl.loaded sets: stop and release the
        // owning player (internal in Kotlin, so its JVM name carries the module name).
        this.speechMediaPlayer.stopAndRelease$chesscoach();
    }
}
