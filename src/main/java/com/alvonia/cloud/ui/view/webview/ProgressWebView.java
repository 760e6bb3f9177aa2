/*
 * A WebView that holds a thin progress bar child and percent-decodes some URLs before loading
 * them. Progress is not tracked by the view itself: the caller must feed load progress into
 * onProgressChanged, which shows the bar, draws it and hides it again through a delayed runnable
 * once 100 is reached. setDonotDecode turns the URL decoding off.
 */
package com.alvonia.cloud.ui.view.webview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ProgressWebView extends WebView {

    private WebViewProgressBar progressBar;
    private Handler handler;
    private WebView self;
    private boolean donotDecode;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressBar = new WebViewProgressBar(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(GONE);
        addView(progressBar);

        // Created during construction, so it posts to the looper of the thread that builds the
        // view (normally the UI thread), where hiding the bar must happen.
        handler = new Handler();
        self = this;
    }

    @Override
    public void loadUrl(String url) {
        if (!donotDecode && (url.startsWith("weixin://") || url.startsWith("jtjr://") || url.startsWith("file://"))) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        super.loadUrl(url);
    }

    public void onProgressChanged(int progress) {
        // At 100 the full bar is drawn and the runnable hides it 200 ms later, so the finished
        // state stays on screen briefly.
        if (progress == 100) {
            progressBar.setProgress(100);
            handler.postDelayed(runnable, 200);
        } else {
            if (progressBar.getVisibility() == GONE) {
                progressBar.setVisibility(VISIBLE);
            }
        }
        // Values below 5 are raised to 5, so a just-started load (e.g. 2) still draws 5% of the
        // width.
        if (progress < 5) {
            progress = 5;
        }
        progressBar.setProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * Posted by onProgressChanged on reaching 100.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(GONE);
        }
    };

    public void setDonotDecode(boolean donotDecode) {
        this.donotDecode = donotDecode;
    }
}
