/*
 * Shows the tracks the service returns for ClassDisplayLoading.short_name and hands a tapped
 * track's title to SettingWebview. onCreate builds the list, a ListMusikDisplay adapter over the
 * shared tracks list and a banner, then queues the Retrofit request. A successful reply is
 * appended to that list and the adapter is told to redraw; a failed status or a failed call ends
 * in a long toast.
 */
package com.velronia.ATFSLAM.mainlyrics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.SouncloudUrl;
import com.velronia.ATFSLAM.commant.UrlSet;
import com.velronia.ATFSLAM.mainvideo.ClassDisplayLoading;
import com.velronia.ATFSLAM.mainvideo.SettingWebview;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists the tracks for short_name and opens the lyrics page of the tapped track.
 */
public class DisplayLeerContent extends AppCompatActivity {
    RecyclerView recyclerView;
    ListMusikDisplay trackAdapter;
    List<UrlSet> tracks;
    AdView bannerView;
    RelativeLayout bnr_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_leer_content);
        recyclerView = findViewById(R.id.daur);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(lm);
        tracks = new ArrayList<>();
        // The adapter keeps this same list object, so the later addAll on tracks changes what it
        // shows once it is notified.
        trackAdapter = new ListMusikDisplay(this, tracks);
        bnr_layout = findViewById(R.id.manage_bnr);
        bannerView = new AdView(this);
        bannerView.setAdUnitId(ClassDisplayLoading.bnr_ads);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        bnr_layout.addView(bannerView);
        // The banner is always added to the layout, but loadAd runs only when an ad unit id is
        // set, since AdView's loadAd rejects a missing id.
        if (ClassDisplayLoading.bnr_ads != null) bannerView.loadAd(adRequest);

        trackAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(DisplayLeerContent.this, SettingWebview.class);
                // position comes from the adapter, which draws its rows from this same list, so it
                // indexes the tapped track.
                i.putExtra("title", tracks.get(position).getTitle());
                startActivity(i);
            }
        });
        recyclerView.setAdapter(trackAdapter);

        // The callbacks come on the main thread.
        Call<List<UrlSet>> call = SouncloudUrl.getSettingSound().getListTrack(ClassDisplayLoading.short_name);
        // enqueue returns at once, so the list starts empty and fills only when onResponse runs.
        call.enqueue(new retrofit2.Callback<List<UrlSet>>() {
            @Override
            public void onResponse(Call<List<UrlSet>> call, Response<List<UrlSet>> response) {
                // Only a 2xx status counts as success; any other, e.g. 404, gives the toast "Error
                // code 404" and leaves the list as it was.
                if (response.isSuccessful()) {
                    tracks.addAll(response.body());
                    trackAdapter.notifyDataSetChanged();
                } else {showMessage("Error code " + response.code());}
            }

            @Override
            public void onFailure(Call<List<UrlSet>> call, Throwable t) {
                // This covers calls that got no HTTP reply, such as a refused connection, and
                // replies Gson could not read into UrlSet objects.
                showMessage("Network Error: " + t.getMessage());
            }
        });
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
