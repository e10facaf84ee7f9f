/*
 * Tests the app's start. The splash reads this package's configuration from the server, uses its
 * interstitial and opens the home menu. Menu rows open their screens or a share chooser, and back
 * asks before exiting. With no network, or with no entry for this package, a Connection Error
 * dialog appears. Each case starts from AppHost's emptied configuration and running server.
 */
package com.velronia.ATFSLAM.mainvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.mainlyrics.DisplayLeerContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

public class SplashHomeTest extends AppHost {
    @Test
    public void splashKeepsThisPackageEntryAndHomeListsMenuAfterInterstitial() {
        long start = SystemClock.uptimeMillis();
        ClassDisplayLoading splash = splash();
        // Robolectric's clock moves only as the main looper is idled; launch idled 20 ms, so the
        // checks below fall well inside the splash's first second.
        assertTrue(SystemClock.uptimeMillis() - start < 1000);
        assertTrue(((AnimationDrawable) splash.findViewById(R.id.loadmage).getBackground()).isRunning());
        // The five values come from the server's entry for this package: short name, playlist id,
        // API key, then the interstitial and banner ad unit ids.
        assertEquals(Arrays.asList("Velora", "PLvelora", "standin-key", "standin-interstitial", "standin-banner"),
                Arrays.asList(ClassDisplayLoading.short_name, ClassDisplayLoading.playlistId,
                        ClassDisplayLoading.apiKey, ClassDisplayLoading.inters_ad, ClassDisplayLoading.bnr_ads));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ViewItemHome home = launch(nextStarted());
        // The splash has finished itself after starting home.
        assertTrue(splash.isFinishing());
        assertTrue(((ViewGroup) home.findViewById(R.id.manage_bnr)).getChildAt(0) instanceof AdView);
        // Its ad unit id is not empty, so loadAd marked it loaded; false now means show() has used
        // it up.
        assertFalse(ClassDisplayLoading.interstitialAd.isLoaded());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            rows.add(((TextView) home.recyclerView.getChildAt(i).findViewById(R.id.tile_menu)).getText().toString());
        }
        assertEquals(Arrays.asList("Lyrics", "Music", "Videos", "Share"), rows);
        // Recreated, as on rotation: the interstitial has been used, the menu comes at once.
        ViewItemHome again = Robolectric.buildActivity(ViewItemHome.class).setup(new Bundle()).get();
        assertEquals(4, again.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        ViewItemHome home = home();
        Class<?>[] screens = {DisplayLeerContent.class, RecyclerMscView.class, ManageVideoSet.class};
        for (int row = 0; row < screens.length; row++) {
            // Each tap idles past the double-tap timeout, so these consecutive taps are each read
            // as a single tap.
            tap(home.recyclerView, row);
            assertEquals(screens[row].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void shareOffersStoreLink() {
        tap(home().recyclerView, 3);
        Intent chooser = nextStarted();
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store page for this app's package.
        assertEquals("http://play.google.com/store/apps/details?id=com.velronia.ATFSLAM",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeExitAndCancelStays() {
        ViewItemHome home = home();
        // true means the key was consumed: the exit question shows instead of the activity
        // closing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you really want to exit ?", message(ask));
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(home.isFinishing());
    }

    @Test
    public void noNetworkShowsSorryAndRefreshRelaunches() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ClassDisplayLoading splash = splash();
        AlertDialog sorry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(sorry).startsWith("Connection Error"));
        assertEquals("Exit", sorry.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button starts the splash afresh and finishes this one.
        sorry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertEquals(ClassDisplayLoading.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void listWithoutThisPackageLeavesNoAdAndNoMenu() throws Exception {
        // The usual server is replaced on the same port, so the app's fixed base URL reaches this
        // one; the field is reassigned so @After stops it.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", StandInServer.PORT), 0);
        server.createContext("/", ex -> {
            // A JSON apps array whose only entry is keyed to another package, so nothing matches
            // this app.
            byte[] body = "{\"apps\":[{\"package\":\"com.example.other\",\"short_name\":\"Other\",\"listener_video\":\"PL\",\"get_apikey\":\"k\",\"inters_ad\":\"i\",\"bnr_ads\":\"b\"}]}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        ViewItemHome home = home();
        // With no match, the configuration keeps the empty values AppHost set, and the home menu
        // stays empty.
        assertEquals("", ClassDisplayLoading.short_name);
        assertTrue(message((AlertDialog) ShadowDialog.getLatestDialog()).startsWith("Connection Error"));
        assertEquals(0, home.recyclerView.getAdapter().getItemCount());
    }

    static String message(AlertDialog dialog) {
        // Reads the dialog's message through the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
