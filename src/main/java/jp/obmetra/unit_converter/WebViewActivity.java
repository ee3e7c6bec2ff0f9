/*
 * Shows one web page in a WebView, taking the address, the action bar title and the JavaScript
 * switch from the intent's string extras URL, TITLE and JAVASCRIPT; the page is reloaded on every
 * onStart.
 */
package jp.obmetra.unit_converter;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public final class WebViewActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview);
    }


    @Override
    public final void onStart(){
        super.onStart();

        // String.valueOf turns a missing extra into the text "null" instead of a null reference.
        String url = String.valueOf(getIntent().getStringExtra("URL"));
        String title = String.valueOf(getIntent().getStringExtra("TITLE"));

        // parseBoolean yields false for a missing extra or any text other than "true" in any
        // letter case.
        boolean javaScript = Boolean.parseBoolean(getIntent().getStringExtra("JAVASCRIPT"));

        // title
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        // Setup back icon
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(javaScript);
        web_view.loadUrl(url);
    }

}
