/* Stand-in for the YouTube player SDK (a player, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    INVALID_KEY
}
