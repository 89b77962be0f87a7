/*
 * Shows an HTML snippet full-screen in a dialog with a back button that dismisses it. The withHtml
 * factory puts the markup in the arguments and keeps a direct reference to the owning
 * AdDetailFragment. onCreateView inflates the layout and lets ButterKnife bind the web view and
 * back button. It then loads the markup and clears the owner's isDetail flag.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;

public class AdImageDetailFragment extends DialogFragment {

    private MainActivity mActivity;
    private AdDetailFragment fragment;

    @InjectView(R.id.web)
    WebView web;

    public static AdImageDetailFragment withHtml(String html, AdDetailFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("html", html);

        AdImageDetailFragment dialog = new AdImageDetailFragment();
        dialog.setArguments(bundle);
        dialog.fragment = fragment;

        return dialog;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A black full-screen theme without a title bar makes the dialog cover the whole screen
        // rather than float as a window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        ButterKnife.inject(this, view);

        // With a null base URL the page loads as about:blank, so relative links in the markup have
        // nothing to resolve against.
        web.loadDataWithBaseURL(null, getArguments().getString("html"), "text/html", "utf-8", null);
        // This clears the owning fragment's flag every time the view is created. The field is
        // null if the system built this fragment; the owner it rebuilt has the flag clear.
        if (fragment != null)
            fragment.isDetail = false;

        return view;
    }

    @OnClick({R.id.back})
    void onBack() {
        dismiss();
    }
}
