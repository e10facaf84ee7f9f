/*
 * Tests the music screen opened from the second home row: a tapped track shows the mini player and
 * plays its stream, the play/pause button toggles both player and icon, and a failed status or an
 * unreachable server each end in a toast.
 */
package com.velronia.ATFSLAM.mainvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.UrlSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MusicTest extends AppHost {
    @Test
    public void tapPlaysTrackInMiniPlayerAndButtonToggles() {
        RecyclerMscView music = open(home(), 1);
        waitFor(() -> music.tracks.size() == 3);
        // With nothing playing yet, a click leaves the play icon in place.
        music.playPauseButton.performClick();
        assertEquals(R.drawable.ic_play_circle, shadowOf(music.playPauseButton.getDrawable()).getCreatedFromResId());
        for (UrlSet track : music.tracks) {
            // Robolectric's MediaPlayer fails setDataSource for a source with no media info
            // registered; each track gets a 60000 ms duration and a 0 ms preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream(track)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        tap(music.recyclerView, 0);
        assertEquals(View.VISIBLE, music.miniPlayer.getVisibility());
        assertEquals("Morning Light", music.trackTitle.getText().toString());
        assertPlaying(music, music.tracks.get(0), true);
        music.playPauseButton.performClick();
        assertPlaying(music, music.tracks.get(0), false);
        // Tapping another row switches the source and plays again, even though the previous track
        // was paused.
        tap(music.recyclerView, 2);
        assertEquals("Night Train", music.trackTitle.getText().toString());
        assertPlaying(music, music.tracks.get(2), true);
    }

    @Test
    public void errorStatusShowsItsCode() {
        // No configuration: the track service refuses an empty name.
        launch(new Intent(RuntimeEnvironment.getApplication(), RecyclerMscView.class));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error code 400", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServiceShowsNetworkError() {
        server.stop(0);
        server = null;
        ClassDisplayLoading.short_name = "Velora";
        launch(new Intent(RuntimeEnvironment.getApplication(), RecyclerMscView.class));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Network Error: "));
    }

    /**
     * Builds the data source the player should have been given for a track: its stream_url
     * followed by a fixed client_id query.
     */
    static String stream(UrlSet track) {
        return track.getStreamURL() + "?client_id=YOUR_CLIENT_ID";
    }

    static void assertPlaying(RecyclerMscView music, UrlSet track, boolean playing) {
        // Idling first lets asynchronous preparation finish, so isPlaying reflects the last click
        // or tap.
        idle();
        assertEquals(DataSource.toDataSource(stream(track)), shadowOf(music.mediaPlayer).getDataSource());
        assertEquals(playing, music.mediaPlayer.isPlaying());
        assertEquals(playing ? R.drawable.ic_pause_circle : R.drawable.ic_play_circle,
                shadowOf(music.playPauseButton.getDrawable()).getCreatedFromResId());
    }
}
