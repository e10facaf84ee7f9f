/*
 * Walks the whole app once and prints it: home, then the lyrics, music and video lists opened from
 * home rows, then the player for the first video. show waits for a list to fill and prints each
 * row's title.
 */
package com.velronia.ATFSLAM.mainvideo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velronia.ATFSLAM.R;

import org.junit.Test;

/**
 * The app's start, not a test: the launcher activity run in its host, Robolectric, against the
 * stand-in server; it prints what each screen shows. Run it with the README's start command.
 */
public class StartApp extends AppHost {
    @Test
    public void start() {
        ViewItemHome home = home();
        show("Home", home.recyclerView);
        show("Lyrics", open(home, 0).findViewById(R.id.daur));
        RecyclerMscView music = open(home, 1);
        show("Music", music.recyclerView);
        ManageVideoSet videos = open(home, 2);
        show("Videos", videos.recyclerView);
        tap(videos.recyclerView, 0);
        PlayerAndPouse player = launch(nextStarted());
        // The player's text is the cued video id, as VideosTest checks.
        System.out.println("Player: cued " + player.playerView.getText());
    }

    static void show(String screen, RecyclerView list) {
        waitFor(() -> list.getChildCount() > 0);
        System.out.println(screen + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Takes the row's second child to be the TextView that holds the title.
            System.out.println("  " + ((TextView) row.getChildAt(1)).getText());
        }
    }
}
