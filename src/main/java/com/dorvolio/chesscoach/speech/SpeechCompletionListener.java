package com.dorvolio.chesscoach.speech;

import android.media.MediaPlayer;

public final class SpeechCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SpeechMediaPlayerImpl speechMediaPlayer;

    public SpeechCompletionListener(SpeechMediaPlayerImpl speechMediaPlayerImpl) {
        this.speechMediaPlayer = speechMediaPlayerImpl;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Hands the finished MediaPlayer and its owning SpeechMediaPlayerImpl to the shared
        // completion handler.
        SpeechMediaPlayerImpl$loaded$1.stopAndReleaseOnComplete$lambda$9(this.speechMediaPlayer, mediaPlayer);
    }
}
