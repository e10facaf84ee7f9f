/*
 * Shows a web page in a WebView whose address is a string resource followed by
 * ClassDisplayLoading.short_name and, when the launching intent carries a "title" extra, a
 * separator and that title. Links open in the same view, the activity title tracks page progress,
 * and Back steps through the view's history before leaving the screen.
 */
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
    private WebView webView;
    String trackTitle,shortName;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_view_web);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            trackTitle = extras.getString("title");
        }
        shortName=ClassDisplayLoading.short_name;
        webView = findViewById(R.id.view_msc);

        if(trackTitle!=null){

            // The separator is written already percent-encoded as a space, hyphen and space,
            // because it is joined straight into the address.
            webView.loadUrl(getString(R.string.sound_play)+
                    shortName+
                    "%20-%20"+
                    trackTitle);

        }else {
            webView.loadUrl(getString(R.string.sound_play)+
                    shortName);
        }

         webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        // Progress reports arrive many times per load: each one below 100 sets "Loading...", and
        // only the report at 100 sets the app name back.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                SettingWebview.this.setTitle("Loading...");
                if (progress == 100) {
                    SettingWebview.this.setTitle(R.string.app_name);
                }
            }
        });
    }
   private class MyWebViewClient extends WebViewClient {

       /**
        * Loading the url here and returning true keeps every followed link inside this WebView
        * rather than handing it to another app.
        */
       public boolean shouldOverrideUrlLoading(WebView view, String url) {
           view.loadUrl(url);
           return true;
       }
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the default handling closes
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
