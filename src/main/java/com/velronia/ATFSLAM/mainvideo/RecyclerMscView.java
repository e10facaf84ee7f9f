/*
 * Shows the track list for this app and plays the chosen track as a stream in a mini player.
 * onCreate builds the list, the banner ad and the MediaPlayer, then starts LoadData. Its
 * background step waits 1500 ms and enqueues a Retrofit call for the tracks of
 * ClassDisplayLoading.short_name. The response replaces the contents of tracks through loadTracks,
 * or a toast reports the HTTP code or network error. Tapping a track resets the player, sets the
 * new stream and prepares it asynchronously, and the prepared flag and playpausebutton keep start,
 * pause and the button icon in step.
 */
package com.velronia.ATFSLAM.mainvideo;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.SettingSound;
import com.velronia.ATFSLAM.commant.SouncloudUrl;
import com.velronia.ATFSLAM.commant.UrlSet;
import com.velronia.ATFSLAM.mainlyrics.ListMusikDisplay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecyclerMscView extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    ListMusikDisplay trackAdapter;
    /**
     * Handed to ListMusikDisplay at construction. loadTracks changes it in place rather than
     * replacing it, so that reference stays valid.
     */
    List<UrlSet> tracks;
    AdView bannerView;
    RelativeLayout bnr_layout;
    RelativeLayout miniPlayer;
    public ImageView playPauseButton, trackImage;
    public TextView trackTitle;
    public MediaPlayer mediaPlayer;
    /* True from onPrepared until the player is reset, the only time start() is allowed */
    boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_leer_content);
        recyclerView = findViewById(R.id.daur);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(lm);
        tracks = new ArrayList<>();
        trackAdapter = new ListMusikDisplay(this, tracks);
        bnr_layout = findViewById(R.id.manage_bnr);
        bannerView = new AdView(this);
        bannerView.setAdUnitId(ClassDisplayLoading.bnr_ads);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        bnr_layout.addView(bannerView);
        if (ClassDisplayLoading.bnr_ads != null) bannerView.loadAd(adRequest);

        miniPlayer = findViewById(R.id.live_coment);
        trackImage = findViewById(R.id.let_con);
        trackTitle = findViewById(R.id.text_track);
        playPauseButton = findViewById(R.id.btn_mini);
        miniPlayer.setVisibility(View.VISIBLE);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Preparation finishes asynchronously after prepareAsync. Setting the flag here and
        // calling playpausebutton starts the track at once, because nothing is playing yet.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                prepared = true;
                playpausebutton();
            }
        });
        // After a track ends the player is reset, so prepared must drop to false or the button
        // would call start() on an idle player; a new track has to be picked to play again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mplayer) {
                playPauseButton.setImageResource(R.drawable.ic_play_circle);
                prepared = false;
                mediaPlayer.reset();
            }
        });
        // A TextView marquee only scrolls while the view is selected, so a long title runs across
        // the mini player instead of being cut.
        trackTitle.setSelected(true);
        trackTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        trackTitle.setSingleLine(true);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playpausebutton();
            }
        });

        trackAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UrlSet selectedUrlSet = tracks.get(position);
                trackTitle.setText(selectedUrlSet.getTitle());
                Glide.with(getApplicationContext()).load(selectedUrlSet.getAvatarURL()).error(R.drawable.playme).into(trackImage);
                // Cleared before the reset, so a button tap during preparation does not start the
                // half-ready player.
                prepared = false;
                // mediaPlayer is set in onCreate, so this test holds on each tap while the
                // activity lives. The player is therefore stopped and reset, which returns it to
                // the idle state that setDataSource needs.
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping() || mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                try {
                    mediaPlayer.setDataSource(selectedUrlSet.getStreamURL() +
                            "?client_id=YOUR_CLIENT_ID");
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.setAdapter(trackAdapter);
        new LoadData().execute();
    }
    private class LoadData extends AsyncTask<Void,Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RecyclerMscView.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage("Loading list ...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Keeps the progress dialog up for at least 1500 ms.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SettingSound settingSound = SouncloudUrl.getSettingSound();
            Call<List<UrlSet>> call = settingSound.getListTrack(ClassDisplayLoading.short_name);
            // enqueue returns at once, so doInBackground ends and onPostExecute dismisses the
            // dialog without waiting for this response. The list is filled later, when a callback
            // arrives; on Android, Retrofit delivers callbacks on the main thread.
            call.enqueue(new retrofit2.Callback<List<UrlSet>>() {
                @Override
                public void onResponse(Call<List<UrlSet>> call, Response<List<UrlSet>> response) {
                    if (response.isSuccessful()) {
                        List<UrlSet> urlSets = response.body();
                        loadTracks(urlSets);
                    } else {showMessage("Error code " + response.code());}
                }

                @Override
                public void onFailure(Call<List<UrlSet>> call, Throwable t) {
                    showMessage("Network Error: " + t.getMessage());
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            trackAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    /**
     * Clears before adding, so a repeated load replaces the old tracks instead of appending
     * duplicates.
     */
    private void loadTracks(List<UrlSet> newTracks) {
        tracks.clear();
        tracks.addAll(newTracks);
        trackAdapter.notifyDataSetChanged();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Toggles playback and swaps the button icon to match. Nothing starts before a track is
     * prepared.
     */
    public void playpausebutton(){
        // Example: after onPrepared starts a track, a tap pauses it because isPlaying is true. The
        // next tap finds it paused with prepared still true and resumes it.
        if (mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.ic_play_circle);
        }
        else if (prepared) {
            mediaPlayer.start();
            playPauseButton.setImageResource(R.drawable.ic_pause_circle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list task may still be running; its dialog must not outlive this window.
        progressDialog.dismiss();
        // Stops only a playing player, then releases its native resources and drops the reference
        // so it is not reused.
        if (mediaPlayer != null){
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer =null;
        }
    }
}
