/*
 * Shows the privacy policy HTML bundled in the app's assets in a WebView with zoom controls and
 * JavaScript enabled, and keeps the screen on while this activity is open.
 */
package com.syvotec.app.vdobcchanger;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class priv_policy extends Activity {
    WebView wv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.priv_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        wv =  findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Setting a client makes links open inside this WebView instead of being passed to another
        // app; the override only defers to the base class.
        wv.setWebViewClient(new PolicyWebViewClient());
        wv.loadUrl("file:///android_asset/privacy_policy.html");
    }

    class PolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
