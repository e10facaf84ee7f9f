/*
 * Lists the videos of the configured YouTube playlist and opens the tapped one in the player.
 * onCreate sets up the list, a banner ad and a touch listener, then starts FetchData. FetchData
 * shows a progress dialog, downloads and parses the playlist off the main thread into its own
 * list, and appends that list to the shared one on the UI thread. A tap reads the SetMovie at the
 * touched position and passes its video ID to PlayerAndPouse. The playlist ID and API key are read
 * from ClassDisplayLoading's static fields, so the splash fetch must have filled them first.
 */
package com.velronia.ATFSLAM.mainvideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.SetMovie;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageVideoSet extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * The same list object is handed to the adapter. FetchData appends to it on the UI thread.
     */
    List<Object> videos = new ArrayList<>();
    RecyclerView.Adapter videoAdapter;
    String selectedVideoId;
    AdView bannerView;
    RelativeLayout bnr_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_leer_content);
        recyclerView = findViewById(R.id.daur);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on each update.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bnr_layout = findViewById(R.id.manage_bnr);
        bannerView = new AdView(this);
        // Comes from the splash configuration. It is null if no matching entry was loaded, and no
        // ad is then requested.
        bannerView.setAdUnitId(ClassDisplayLoading.bnr_ads);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        bnr_layout.addView(bannerView);
        if (ClassDisplayLoading.bnr_ads != null) bannerView.loadAd(adRequest);

        videoAdapter = new HolderMainvideo(this,videos);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addOnItemTouchListener(new GestureRecycler(this,
                recyclerView, new GestureRecycler.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                // Positions map straight into videos, the same list the adapter draws, so the
                // touched row and the item read here match.
                SetMovie vid = (SetMovie) videos.get(position);
                selectedVideoId = vid.getVideoId();
                action();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        new FetchData().execute();
    }

    /**
     * The extra is keyed "url" but carries a video ID; PlayerAndPouse reads it under the same key
     * and cues it.
     */
    public void action() {
        Intent i = new Intent(this,PlayerAndPouse.class);
        i.putExtra("url", selectedVideoId);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fetch may still be running; its dialog must not outlive this window.
        progressDialog.dismiss();
    }

    private class FetchData extends AsyncTask<Void, Void, Void> {

        String data = "";
        String title, thumbnailUrl,videoId;
        SetMovie setMovie;
        /**
         * Filled on the background thread. Because it is not the adapter's list, a half-built
         * result is never drawn.
         */
        List<Object> fetched = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created on each run and stored in the activity field that onDestroy
            // dismisses.
            progressDialog = new ProgressDialog(ManageVideoSet.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage("Loading Videos ...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The request asks for playlistItems with the snippet part, so each item carries
                // title, thumbnails and resourceId. maxResults=25 caps one response at 25 videos,
                // and no further page is requested.
                URL url = new URL(getString(R.string.youtube_api)+"playlistItems"+
                        "?part=snippet&playlistId="+ClassDisplayLoading.playlistId+"&key="+
                        ClassDisplayLoading.apiKey +"&maxResults=25");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line ="";
                while(line != null){
                    line = bufferedReader.readLine();
                    data = data + line;
                }
                try {
                    JSONObject playlist = new JSONObject(data);
                    JSONArray items = playlist.getJSONArray("items");
                    // A JSONException on any item, such as a missing medium thumbnail, ends the
                    // loop; items added before it stay in fetched and are still shown.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                        title = snippet.getString("title");
                        thumbnailUrl = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        videoId = snippet.getJSONObject("resourceId").getString("videoId");
                        setMovie = new SetMovie(thumbnailUrl, title,videoId);
                        fetched.add(setMovie);

                        /* Debug output only */
                        Log.d("SetMovie Title", title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On a network or parse failure fetched stays empty or partial, and onPostExecute
            // still runs and dismisses the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground returns, so the adapter's list only
            // changes here and the adapter sees the complete list.
            videos.addAll(fetched);
            videoAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }
}
