/*
 * Shows one web page inside the app under a custom toolbar, with everything it needs read from
 * intent extras: title, address, an optional authorization token, an optional intent to start on
 * close, and a mobile-button flag. onCreate injects appBuild, sets up the toolbar and a shortened
 * title, keeps the back intent, then calls setupWebview, which configures the WebView and its
 * client and loads the address. In mobile-button mode the client opens valid links in outside
 * apps, and the back key walks the WebView history. Closing starts the stored back intent, if
 * there is one, before finishing.
 */
package com.obmenix.ma.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.obmenix.ma.android.MyApplication;
import com.obmenix.ma.android.dagger.webview.WebviewActivityModule;
import com.obmenix.ma.android.databinding.ActivityWebviewBinding;
import com.obmenix.ma.android.service.AppBuild;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WebviewActivity extends AppCompatActivity {
  @Inject
  AppBuild appBuild;

  /**
   * Set to true by the client's onPageCommitVisible. While it is still false, a link caught in
   * mobile-button mode also closes this activity while the link opens outside the app.
   */
  boolean hasPageBeenVisible = false;
  /**
   * Read from the "webview_is_mobile_button" extra and false when the extra is absent, as it
   * always is for openWebview intents.
   */
  boolean isMobileButton = false;

  /**
   * Titles longer than this are cut. For example, a 60-character title keeps its first 50
   * characters plus "…", giving 51 characters.
   */
  public static final int MAX_WEBVIEW_TITLE_LENGTH = 50;
  public static final String WEBVIEW_TITLE_OVERFLOW_STRING = "…";

  private Intent backIntent;
  private ActivityWebviewBinding binding;

  /**
   * Sets only the title and address extras, so no auth header, back intent or mobile-button mode
   * applies. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
   */
  public static void openWebview(Context context, String title, String uri) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.putExtra("webview_title", title);
    intent.putExtra("webview_uri", uri);
    intent.setClass(context, WebviewActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // pauseTimers is process-wide in WebView, so JavaScript timers stop for every WebView until
    // resumeTimers runs in onResume.
    binding.webActivityWebview.onPause();
    binding.webActivityWebview.pauseTimers();
  }

  @Override
  protected void onResume() {
    super.onResume();
    binding.webActivityWebview.onResume();
    binding.webActivityWebview.resumeTimers();
  }

  @Override
  public void onBackPressed() {
    // Outside mobile-button mode, back always closes the screen, even when the WebView has
    // history.
    if (binding.webActivityWebview.canGoBack() && isMobileButton) {
      binding.webActivityWebview.goBack();
    } else {
      closeWebviewActivity();
    }
  }

  /**
   * The back intent, if any, is started before finish so that screen replaces this one.
   */
  private void closeWebviewActivity() {
    if (backIntent != null) {
      startActivity(backIntent);
    }
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs right after super and before setupWebview, which needs appBuild to be set.
    super.onCreate(savedInstanceState);

    ((MyApplication) getApplicationContext())
        .getNetworkComponent()
        .plus(new WebviewActivityModule())
        .inject(this);

    binding = ActivityWebviewBinding.inflate(getLayoutInflater());
    View rootView = binding.getRoot();
    setContentView(rootView);

    setSupportActionBar(binding.webviewActivityToolbar.toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // The title is shown in the toolbar's own TextView, so the action bar's built-in title stays
      // hidden.
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    String title = getIntent().getStringExtra("webview_title");
    isMobileButton = getIntent().getBooleanExtra("webview_is_mobile_button", false);

    if (title != null) {
      // Truncate and append an overflow indicator if the string is too long.
      if (title.length() > MAX_WEBVIEW_TITLE_LENGTH) {
        title = title.substring(0, MAX_WEBVIEW_TITLE_LENGTH).concat(WEBVIEW_TITLE_OVERFLOW_STRING);
      }
      setToolbarText(title);
    }

    // May be null; closeWebviewActivity then only finishes.
    this.backIntent = getIntent().getParcelableExtra("webview_back_intent");
    setupWebview(getIntent().getStringExtra("webview_uri"));
  }


  private void setToolbarText(String title) {
    binding.webviewActivityToolbar.title.setText(title);
    setTitle(title);
  }


  private void setupWebview(String webviewAddress) {
    WebViewClient webViewClient = new WebViewClient() {

      // Returning false lets the WebView load the URL itself; this happens outside mobile-button
      // mode and for invalid URLs. Otherwise the URL goes to an ACTION_VIEW intent, and returning
      // true cancels the in-app load.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!isMobileButton) {
          return false;
        }
        if (!URLUtil.isValidUrl(url)) {
          return false;
        }
        if (hasPageBeenVisible == false) {
          closeWebviewActivity();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
        return true;
      }

      @Override public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        hasPageBeenVisible = true;
      }
    };

    WebSettings webSettings = binding.webActivityWebview.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Content-provider and file URLs are blocked, so only network pages load.
    webSettings.setAllowContentAccess(false);
    webSettings.setAllowFileAccess(false);

    webSettings.setBuiltInZoomControls(true);
    webSettings.setSaveFormData(false);

    binding.webActivityWebview.getSettings().setLoadWithOverviewMode(true);
    binding.webActivityWebview.getSettings().setUseWideViewPort(true);

    // Decides whether navigation to new pages stays in the webview or opens externally.
    binding.webActivityWebview.setWebViewClient(webViewClient);

    // Add the passed token to the request headers for ObmeNix URLs.
    String token = getIntent().getStringExtra("webview_token");
    Map<String, String> headersMap = new HashMap<String, String>();
    // The token is sent only when both checks pass: appBuild.isScfUrl accepts the address and a
    // token extra exists.
    if (appBuild.isScfUrl(webviewAddress) && token != null) {
      headersMap.put("Authorization", token);
    }

    // With an empty map, the page loads with no extra headers.
    binding.webActivityWebview.loadUrl(webviewAddress, headersMap);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow acts exactly like the back key.
    if (item.getItemId() == android.R.id.home) {
      this.onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
