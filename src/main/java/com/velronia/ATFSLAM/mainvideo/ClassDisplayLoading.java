package com.velronia.ATFSLAM.mainvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velronia.ATFSLAM.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen. If a network is up, it fetches the app configuration list from the URL in
 * R.string.allabout and stores the entry matching this package in the static fields below, which
 * the other screens read. It then opens ViewItemHome. With no network it shows AlertBox instead.
 */
public class ClassDisplayLoading extends AppCompatActivity {
    /* URL of the app configuration list */
    public String configUrl ;
    /* Playlist ID, API key and ad unit IDs loaded from the configuration */
    public static String playlistId ="" ;
    public static String apiKey = "";
    public static String short_name = "";
    public static String bnr_ads;
    public static String inters_ad;
    /**
     * Created here but never shown by this class.
     */
    public static InterstitialAd interstitialAd;
    /**
     * The key used to pick this app's entry from the configuration list.
     */
    static String PACKAGE_NAME;
    private ImageView loadingImage;
    AnimationDrawable loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_display_loading);
        // Must be set before FetchData starts, because the background task compares each entry's
        // "package" against it.
        PACKAGE_NAME = getApplicationContext().getPackageName();
        configUrl = getResources().getString(R.string.allabout);

        if (CheckConnection()){
            new FetchData().execute();
            // inters_ad is only assigned when the background fetch has found a matching entry, so
            // the ad is loaded in onPostExecute, once the fetch has finished.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAd.isLoaded();
                }
            });

            // The layout must contain R.id.loadmage, otherwise an AssertionError is thrown.
            loadingImage = findViewById(R.id.loadmage);
            if (loadingImage != null) {
                loadingImage.setBackgroundResource(R.drawable.intent_load);
                // The cast only works if R.drawable.intent_load is an animation list.
                loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
                loadingAnimation.start();
            } else {throw new AssertionError();}
            // Waits 4000 ms. The finally block runs even when the sleep is interrupted, so
            // ViewItemHome is opened in every case.
            Thread splashThread = new Thread(){
                @Override
                public void run() {
                    try {
                        sleep(4000);
                    } catch (InterruptedException e) {
                        return;
                    }finally {
                        Intent i = new Intent(getApplicationContext(), ViewItemHome.class);
                        startActivity(i);
                        // Removes the splash screen from the back stack.
                        finish();
                    }
                }

            };
            splashThread.start();
        } else { AlertBox();}
    }

    /**
     * Shown when there is no connection at start.
     * Offers two options: restart the app to check the connection again,
     * or exit the app.
     */
    private void AlertBox(){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Sorry...!");
        alertDialog.setMessage("Connection Error\nCheck your connection.\n");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "Refresh", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        // Relaunches this app's launcher activity so the connection is checked
                        // again from scratch.
                        Intent i = getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Ends the whole process with status 1.
                        System.exit(1);
                        finish();
                    }
                });
        alertDialog.show();
    }
    /**
     *  Returns true if a network is connected or connecting.
     */
    public boolean CheckConnection(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no default network, hence the null check below.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Runs the configuration download off the main thread. Every failure is only printed, so the
     * static fields keep their initial values: "" for most, null for bnr_ads and inters_ad. With
     * no inters_ad no interstitial is loaded, and ViewItemHome then shows its connection alert.
     */
    private class FetchData extends AsyncTask<Void, Void, Void> {
        String data = "";
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL url = new URL(configUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";

                // readLine returns null at end of stream. Lines are joined without separators,
                // which JSON does not need.
                while (line != null){
                    line = bufferedReader.readLine();
                    data = data + line;
                }
                try {
                    // Expected shape: {"apps":[{"package", "short_name", "listener_video",
                    // "get_apikey", "inters_ad", "bnr_ads"}, ...]}. A missing key throws and stops
                    // the loop.
                    JSONObject config = new JSONObject(data);
                    JSONArray apps = config.getJSONArray("apps");

                    for (int i = 0; i < apps.length(); i++) {
                        // If several entries share the package name, the last one wins. If none
                        // match, nothing is assigned.
                        if (PACKAGE_NAME.equals(apps.getJSONObject(i).getString("package"))) {
                                /* playlist ID, YouTube API key and ad unit IDs for this app */
                            short_name = apps.getJSONObject(i).getString("short_name");
                            playlistId = apps.getJSONObject(i).getString("listener_video");
                            apiKey = apps.getJSONObject(i).getString("get_apikey");
                            inters_ad = apps.getJSONObject(i).getString("inters_ad");
                            bnr_ads = apps.getJSONObject(i).getString("bnr_ads");
                        }
                    }
                } catch (JSONException e) {e.printStackTrace();}
            } catch (MalformedURLException e) {e.printStackTrace();
            } catch (IOException e) {e.printStackTrace(); }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (inters_ad != null) {
                interstitialAd.setAdUnitId(inters_ad);
                AdRequest adRequestInt = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequestInt);
            }
        }
    }
}
