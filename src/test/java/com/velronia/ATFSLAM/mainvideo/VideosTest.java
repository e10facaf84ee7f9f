/*
 * Tests the video screen. The playlist from the server fills two rows, and a tapped row opens
 * PlayerAndPouse with that video's id. Back uses the player's interstitial before finishing, and a
 * wrong API key leaves an empty list.
 */
package com.velronia.ATFSLAM.mainvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velronia.ATFSLAM.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VideosTest extends AppHost {
    @Test
    public void playlistRowsOpenPlayerThatCuesTheVideo() {
        ManageVideoSet videos = open(home(), 2);
        // Counted with no waitFor, so the playlist is already bound when launch returns.
        assertEquals(2, videos.recyclerView.getChildCount());
        assertEquals("River Song (live)",
                ((TextView) videos.recyclerView.getChildAt(1).findViewById(R.id.tile_vd_online)).getText().toString());
        tap(videos.recyclerView, 1);
        Intent play = nextStarted();
        // The row's video id travels as the "url" extra.
        assertEquals("vid002", play.getStringExtra("url"));
        PlayerAndPouse player = launch(play);
        assertEquals("vid002", player.playerView.getText().toString());
        assertTrue(player.interstitialAd.isLoaded());
        // Back is consumed; it uses up the loaded interstitial and finishes the player.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertFalse(player.interstitialAd.isLoaded());
        assertTrue(player.isFinishing());
    }

    @Test
    public void wrongKeyLeavesListEmptyAndDismissesDialog() {
        ClassDisplayLoading.playlistId = "PLvelora";
        ClassDisplayLoading.apiKey = "wrong-key";
        ManageVideoSet videos = launch(new Intent(RuntimeEnvironment.getApplication(), ManageVideoSet.class));
        assertEquals(0, videos.videos.size());
        // The loading dialog is dismissed even when no videos come back.
        assertFalse(videos.progressDialog.isShowing());
    }
}
