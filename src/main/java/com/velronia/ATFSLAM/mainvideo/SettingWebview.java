package com.velronia.ATFSLAM.mainvideo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velronia.ATFSLAM.R;

public class SettingWebview extends AppCompatActivity {
    private WebView thisPages;
    String shot_tile,panggil;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_view_web);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shot_tile = extras.getString("title");
        }
        // The short name comes from a static field on ClassDisplayLoading and is read once, when
        // this screen is created.
        panggil=ClassDisplayLoading.short_name;
        thisPages = (WebView)findViewById(R.id.view_msc);

        if(shot_tile!=null){

            // "%20-%20" is an encoded " - ", so a short name "a" and a title "b" become
            // "...a%20-%20b".
            thisPages.loadUrl(getString(R.string.sound_play)+
                    panggil+
                    "%20-%20"+
                    shot_tile);

        }else {
            thisPages.loadUrl(getString(R.string.sound_play)+
                    panggil);
        }

         // Links clicked in the page open inside this WebView instead of leaving the app.
         thisPages.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = thisPages.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        thisPages.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The title stays "Loading..." for every progress update and goes back to the app
                // name only at 100.
                SettingWebview.this.setTitle("Loading...");
                if (progress == 100) {
                    SettingWebview.this.setTitle(R.string.app_name);
                }
            }
        });
    }
   private class MyWebViewClient extends WebViewClient {

       public boolean shouldOverrideUrlLoading(WebView view, String url) {
           view.loadUrl(url);
           return true;
       }
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first, and only the activity handles it once no
        // history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && thisPages.canGoBack()) {
            thisPages.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
