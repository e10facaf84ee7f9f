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
import android.widget.ImageButton;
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

/**
 * Lists the tracks for short_name from a Retrofit service and plays the tapped track's stream in a
 * mini player bar.
 */
public class RecyclerMscView extends AppCompatActivity {
    RecyclerView displayRecy;
    ProgressDialog waktuTunggu;
    ListMusikDisplay mainList;
    /**
     * Shared with the ListMusikDisplay adapter. loadTracks refills it in place so the adapter's
     * reference stays valid.
     */
    List<UrlSet> setList;
    AdView manyCoin;
    RelativeLayout bnr_layout;
    RelativeLayout smallLayer;
    public ImageView tempatTbl, imageChose;
    public TextView choiseNow;
    public MediaPlayer tambahan;
    /* True from onPrepared until the player is reset, the only time start() is allowed */
    boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_leer_content);
        displayRecy = (RecyclerView)findViewById(R.id.daur);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getApplicationContext());
        displayRecy.setLayoutManager(lm);
        setList = new ArrayList<>();
        mainList = new ListMusikDisplay(this, setList);
        bnr_layout = (RelativeLayout)findViewById(R.id.manage_bnr);
        manyCoin = new AdView(this);
        manyCoin.setAdUnitId(ClassDisplayLoading.bnr_ads);
        manyCoin.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        bnr_layout.addView(manyCoin);
        if (ClassDisplayLoading.bnr_ads != null) manyCoin.loadAd(adRequest);

        smallLayer = (RelativeLayout)findViewById(R.id.live_coment);
        imageChose = (ImageView)findViewById(R.id.let_con);
        choiseNow = (TextView)findViewById(R.id.text_track);
        // The view is an ImageButton but is stored as an ImageView.
        tempatTbl = (ImageButton)findViewById(R.id.btn_mini);
        smallLayer.setVisibility(View.VISIBLE);

        // A single player is reused for every track. reset() returns it to the idle state, which
        // setDataSource requires.
        tambahan = new MediaPlayer();
        tambahan.setAudioStreamType(AudioManager.STREAM_MUSIC);
        tambahan.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                prepared = true;
                // The player is not playing at this point, so the toggle starts it and shows the
                // pause icon.
                playpausebutton();
            }
        });
        tambahan.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mplayer) {
                tempatTbl.setImageResource(R.drawable.ic_play_circle);
                prepared = false;
                // Back to idle, so the next selection can set a new data source.
                tambahan.reset();
            }
        });
        // A marquee only scrolls when the view is selected and single-line.
        choiseNow.setSelected(true);
        choiseNow.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        choiseNow.setSingleLine(true);
        tempatTbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playpausebutton();
            }
        });

        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UrlSet selectedUrlSet = setList.get(position);
                choiseNow.setText(selectedUrlSet.getTitle());
                Glide.with(getApplicationContext()).load(selectedUrlSet.getAvatarURL()).error(R.drawable.playme).into(imageChose);
                prepared = false;
                if (tambahan.isPlaying() || tambahan.isLooping() || tambahan != null) {
                    tambahan.stop();
                    tambahan.reset();
                }
                try {
                    tambahan.setDataSource(selectedUrlSet.getStreamURL() +
                            "?client_id=YOUR_CLIENT_ID");
                    // Returns at once. Playback starts from onPrepared.
                    tambahan.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        displayRecy.setAdapter(mainList);
        new LoadData().execute();
    }
    private class LoadData extends AsyncTask<Void,Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waktuTunggu = new ProgressDialog(RecyclerMscView.this);
            waktuTunggu.setIndeterminate(false);
            waktuTunggu.setMessage("Loading list ...");
            waktuTunggu.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SettingSound settingSound = SouncloudUrl.getSettingSound();
            Call<List<UrlSet>> call = settingSound.getListTrack(ClassDisplayLoading.short_name);
            // enqueue returns immediately and delivers the callbacks on the main thread.
            // doInBackground and onPostExecute therefore finish before the tracks arrive, which is
            // why loadTracks notifies the adapter itself.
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
            mainList.notifyDataSetChanged();
            waktuTunggu.dismiss();
        }
    }

    /**
     * Replaces the contents rather than the list object, then refreshes the adapter.
     */
    private void loadTracks(List<UrlSet> areSets) {
        setList.clear();
        setList.addAll(areSets);
        mainList.notifyDataSetChanged();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Toggles playback and swaps the button icon to match. Nothing starts before a track is
     * prepared.
     */
    public void playpausebutton(){
        if (tambahan.isPlaying()){
            tambahan.pause();
            tempatTbl.setImageResource(R.drawable.ic_play_circle);
        }
        else if (prepared) {
            tambahan.start();
            tempatTbl.setImageResource(R.drawable.ic_pause_circle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list task may still be running; its dialog must not outlive this window.
        waktuTunggu.dismiss();
        if (tambahan != null){
            if (tambahan.isPlaying()) tambahan.stop();
            // Frees the native player. The field is nulled so it is not used again.
            tambahan.release();
            tambahan =null;
        }
    }
}
