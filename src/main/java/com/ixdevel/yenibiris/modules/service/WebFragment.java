/*
 * Shows a titled page in a WebView behind a blocking progress dialog that closes when the page
 * finishes or after ten seconds, whichever comes first. withTitleAndUrl must supply the URL before
 * the view is built, since onCreateView loads it at once with JavaScript enabled.
 */
package com.ixdevel.yenibiris.modules.service;

import android.app.ProgressDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;

public class WebFragment extends BaseFragment {
    @InjectView(R.id.web)
    WebView web;
    ProgressDialog progressDialog;
    private String mTitle;
    private String mUrl;

    /**
     * The title is what getTitle returns; the URL is loaded when the view is created.
     */
    public static WebFragment withTitleAndUrl(String title, String url) {
        WebFragment fragment = new WebFragment();
        fragment.mTitle = title;
        fragment.mUrl = url;
        return fragment;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public String getName() {
        return "web";
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Yükleniyor");
        // The dialog is not cancelable, so only onPageFinished, the ten-second fallback below or
        // onDestroyView can close it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Dismiss the progress dialog after ten seconds even if the page has not finished loading.
        web.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runnable and onPageFinished both check isShowing, so whichever runs second
                // does nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 10000);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of being handed to another
                // app, and returning true marks the URL as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels loading of that resource.
                handler.cancel();
            }
        });

        web.getSettings().setJavaScriptEnabled(true);

        web.loadUrl(mUrl);
    }

    @Override
    public void onDestroyView() {
        // The dialog is shown in the activity's window, so it is closed with this view.
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
