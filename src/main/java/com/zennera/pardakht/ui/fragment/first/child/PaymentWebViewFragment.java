/*
 * Shows a payment page inside an embedded web view, loading the address passed to newInstance. The
 * view is inflated, configured and loaded once per fragment instance and then kept in a field.
 * Later onCreateView calls return that same view and only rebind the fields that onDestroyView
 * cleared.
 */
package com.zennera.pardakht.ui.fragment.first.child;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.zennera.pardakht.R;
import com.zennera.pardakht.base.BaseBackFragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class PaymentWebViewFragment extends BaseBackFragment implements RtlToolbar.OnMenuItemClickListener {

    @Bind(R.id.toolbar)
    RtlToolbar toolbar;

    @Bind(R.id.wvPayment)
    WebView wvPayment;
    View view;

    /**
     * Stores the address under the "url" key, which onCreateView reads back from the arguments.
     */
    public static PaymentWebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, configures and loads the page. Because the same view is
        // returned later, the loaded page survives view recreation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_webview, container, false);
            ButterKnife.bind(this, view);
            String url = getArguments().getString("url");

            try {
                Log.e("TTTT", url);

            } catch (Exception e) {
                e.printStackTrace();
            }

            toolbar.setTitle("    " + "تاپ آپ");
            wvPayment.getSettings().setJavaScriptEnabled(true);

            wvPayment.setWebChromeClient(new WebChromeClient());
            // A plain WebViewClient keeps link navigation inside this web view instead of handing
            // it to another app.
            wvPayment.setWebViewClient(new WebViewClient());

            wvPayment.getSettings().setDomStorageEnabled( true );
            wvPayment.getSettings().setDatabaseEnabled(true);
            wvPayment.getSettings().setMinimumFontSize(1);
            wvPayment.getSettings().setMinimumLogicalFontSize(1);
            wvPayment.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // setMixedContentMode exists only from API 21, so older devices keep their default
            // mixed-content handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wvPayment.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            try {
                wvPayment.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs on every call because onDestroyView unbinds and nulls the fields even though
        // the view itself is reused.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

}
