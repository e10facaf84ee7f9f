/* Stand-in for the YouTube player SDK (a player, not rebuilt here): a plain stand-in that lets the app run. */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
