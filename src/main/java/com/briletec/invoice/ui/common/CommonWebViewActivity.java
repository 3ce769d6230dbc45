/*
 * Opens a web page inside the app. startWithParams packs a URL and a parameter map into the
 * intent, and onCreate rebuilds the full URL with buildUrl and loads it in a JavaScript-enabled
 * WebView. Each page's title replaces the toolbar title. Back steps through the WebView's history
 * before it leaves the screen.
 */
package com.briletec.invoice.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.briletec.invoice.R;
import com.cyvoto.doctor.common.widget.CustomToolbar;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * In-app browser: a toolbar with the page title over a WebView that loads the given URL with its
 * parameters in the query.
 */
public class CommonWebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";

    public CustomToolbar mToolBar;
    public WebView webview;

    public static void startWithParams(Context context, String url, Map<String, String> params) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // The map travels as a Serializable extra, so it is copied into a HashMap. A null map
        // becomes an empty one, and buildUrl then returns the URL unchanged.
        intent.putExtra(EXTRA_PARAMS, params == null ? new HashMap<String, String>() : new HashMap<>(params));
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The URL with each parameter appended to its query. */
    public static String buildUrl(String url, Map<String, String> params) {
        // A null or empty URL, or no parameters, returns url as it came. Otherwise a URL with
        // query a=1 and params {b: "x y"} ends in ?a=1&b=x%20y, with each key and value encoded.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // Sets mToolBar and webview; every line below uses them.
        ButterKnife.bind(this);
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        mToolBar.setNavigationOnClickListener(v -> finish());
        webview.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would leave the app instead of loading in this
        // WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mToolBar.setTitle(title);
            }
        });
        // Reads the map put by startWithParams; the cast to String values is unchecked.
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        webview.loadUrl(buildUrl(getIntent().getStringExtra(EXTRA_URL), params));
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
