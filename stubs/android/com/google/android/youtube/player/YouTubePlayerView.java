/* Stand-in for the YouTube player SDK (a player, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The view is its own player: it shows the cued video's id as plain text. */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_KEY);
        } else {
            listener.onInitializationSuccess(this, this, false);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    public void cueVideo(String videoId) {
        setText(videoId);
    }
}
