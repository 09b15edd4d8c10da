/*
 * Dialog fragment that loads the PayInfo's pay URL in a WebView and hides the progress bar once a
 * page finishes loading. The close button dismisses it. newInstance is the only place payInfo and
 * closeCallback are set, so a dialog created any other way has both null.
 */
package com.veldatix.sdk.payment.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.veldatix.sdk.interfaces.FragmentCloseCallback;
import com.veldatix.sdk.payment.entity.PayInfo;
import com.veldatix.sdk.ygbusinesslibs.R;

/**
 * Shows the order's pay page. Closing it tells the close callback, on a worker thread, since the
 * callback asks the server whether the order was paid.
 */
public class WebPaymentDialog extends DialogFragment {
    private PayInfo payInfo;
    private FragmentCloseCallback closeCallback;

    public static WebPaymentDialog newInstance(PayInfo payInfo, FragmentCloseCallback closeCallback) {
        WebPaymentDialog dialog = new WebPaymentDialog();
        dialog.payInfo = payInfo;
        dialog.closeCallback = closeCallback;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.com_veldatix_sdk_web_payment, container, false);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        WebView webView = (WebView) view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(payInfo.getPayUrl());
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs on a new thread after the super call, so onClose must not touch views
        // directly; it fires on any dismissal, not only the close button.
        super.onDismiss(dialog);
        new Thread(new Runnable() {
            @Override
            public void run() {
                closeCallback.onClose();
            }
        }).start();
    }
}
