/*
 * Opens the given page in an in-app WebView with JavaScript on; the back arrow closes the screen.
 */
package com.example.lianka.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;

/**
 * Shows the web page given by the extra "link".
 */
public class H5Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_h5);
        findViewById(R.id.iv_h5_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.wv_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
