/*
 * Base class for the Robolectric tests, which drive the app the way a user would. Before each test
 * it runs AsyncTask work inline, clears ClassDisplayLoading's static configuration and starts the
 * local HTTP server, which it stops afterwards. launch builds an activity from an explicit intent
 * and idles the main looper, home runs the splash until it starts the next screen, and tap sends a
 * finger's down and up to a row. waitFor polls for results of network calls that finish on other
 * threads.
 */
package com.velronia.ATFSLAM.mainvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Robolectric as the app's host: the stand-in server up, AsyncTask run inline (as a quick
 * network gives on a phone), and the screens joined as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    protected HttpServer server;

    @Before
    public void startHost() throws Exception {
        // AsyncTask work then runs on the calling thread instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These static fields outlive any activity, so each test starts with no configuration; the
        // splash fills them from the server.
        ClassDisplayLoading.short_name = ClassDisplayLoading.playlistId = ClassDisplayLoading.apiKey = "";
        ClassDisplayLoading.inters_ad = ClassDisplayLoading.bnr_ads = null;
        server = StandInServer.start();
    }

    @After
    public void stopHost() {
        // server is null when a test has already stopped it, as MusicTest's unreachable-service
        // case does.
        if (server != null) server.stop(0);
    }

    /** Starts the app as its launcher does. */
    protected static ClassDisplayLoading splash() {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Runs the splash until it has opened the home screen. */
    protected static ViewItemHome home() {
        splash();
        // peek, unlike nextStarted, leaves the intent queued, so the launch below consumes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return launch(nextStarted());
    }

    /** Taps the home menu's row and opens the screen it starts. */
    protected static <T extends Activity> T open(ViewItemHome home, int row) {
        tap(home.recyclerView, row);
        return launch(nextStarted());
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name its component, and the cast to T is unchecked, so a wrong
            // screen type fails at the caller's assignment.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, postCreate, resume and visible;
            // idle then runs the first 20 ms of posted main-looper work.
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        // This advances Robolectric's clock 20 ms and runs every main-looper task due by then,
        // such as network callbacks already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the main looper run, for up to ten seconds, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Wall-clock time, since the server and the network calls run on real threads; on timeout
        // or interrupt it returns quietly, and the caller's next assertion then fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Taps the list's row at the given position, as a finger does, then pauses past a double tap. */
    protected static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Waiting past the double-tap timeout lets a GestureDetector such as GestureRecycler's
        // finish with this tap, so a following tap is not taken as a double tap's second half.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
    }
}
