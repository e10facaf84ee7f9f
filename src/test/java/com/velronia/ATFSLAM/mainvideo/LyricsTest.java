/*
 * Follows the lyrics flow: the first home row opens the track list, a tapped track opens
 * SettingWebview with its title, a link stays in the page, and back walks the WebView's history
 * before leaving. A second case opens the page with no title.
 */
package com.velronia.ATFSLAM.mainvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.mainlyrics.DisplayLeerContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LyricsTest extends AppHost {
    @Test
    public void tappedTrackOpensItsLyricsPageAndBackWalksHistory() {
        DisplayLeerContent lyrics = open(home(), 0);
        RecyclerView list = lyrics.findViewById(R.id.daur);
        // The list fills only after a network round trip, so the test polls until the three tracks
        // from the server are drawn.
        waitFor(() -> list.getChildCount() == 3);
        tap(list, 1);
        Intent page = nextStarted();
        assertEquals("River Song", page.getStringExtra("title"));
        SettingWebview web = launch(page);
        WebView view = web.findViewById(R.id.view_msc);
        // Expected URL: the sound_play prefix, the short name Velora, an encoded " - " separator,
        // then the title River Song.
        String url = web.getString(R.string.sound_play) + "Velora%20-%20River Song";
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // A link stays inside the page; the host's WebView keeps no history of its own.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url + "#more"));
        assertEquals(url + "#more", shadowOf(view).getLastLoadedUrl());
        // Two entries, the page and then its anchor, leave one step to go back; the second back
        // finds nothing earlier, so goBack stays at one call.
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).pushEntryToHistory(url + "#more");
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(url, view.getUrl());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }

    @Test
    public void pageWithoutTitleLoadsShortNameOnly() {
        ClassDisplayLoading.short_name = "Velora";
        SettingWebview web = launch(new Intent(RuntimeEnvironment.getApplication(), SettingWebview.class));
        assertEquals(web.getString(R.string.sound_play) + "Velora",
                shadowOf((WebView) web.findViewById(R.id.view_msc)).getLastLoadedUrl());
    }
}
