/*
 * Plays one YouTube video chosen in the video list and offers an interstitial ad on leaving.
 * onCreate starts the ad load, reads the video ID passed under the "url" extra, and initializes
 * the player view with the API key from ClassDisplayLoading. The player then calls back into
 * onInitializationSuccess, which goes fullscreen and cues that ID. Pressing back shows the ad if
 * it has loaded, then leaves.
 */
package com.velronia.ATFSLAM.mainvideo;

import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.velronia.ATFSLAM.R;

/**
 * Plays the selected YouTube video.
 */
public class PlayerAndPouse extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{
    String videoId;
    YouTubePlayerView playerView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_andpouse);
        LoadInter();
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with the "url" extra that ManageVideoSet.action adds.
        videoId = getIntent().getExtras().getString("url");
        playerView = findViewById(R.id.play_online_yt);
        playerView.initialize(ClassDisplayLoading.apiKey, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
        youTubePlayer.setFullscreen(true);
        // cueVideo loads the video without starting it, so playback waits for the user to press
        // play.
        youTubePlayer.cueVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult
            youTubeInitializationResult) {
    }
    /**
     *  Loads the interstitial ad so it can be shown later.
     */
    public void LoadInter(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ClassDisplayLoading.inters_ad);
        AdRequest adRequestIn = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestIn);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.isLoaded();
            }
        });
    }

    public void DisplayInter(){
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    /**
     * Shows the interstitial ad, if loaded, when the back key is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DisplayInter();
            // DisplayInter only starts showing the ad, so onBackPressed then closes this screen
            // beneath it.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
