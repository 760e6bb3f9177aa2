/*
 * Gives the web page typed access to its single ProgressWebView. inflate builds
 * R.layout.activity_webview through ViewDataBinding and casts the result to this type. The
 * one-argument form passes BindingScope's default component, and the constructor fixes webview for
 * the binding's life.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.webview.ProgressWebView;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_webview: the page's web view.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressWebView webview;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; this class keeps only the view.
     */
    protected WebViewBinding(Object component, View root, int localFieldCount, ProgressWebView webview) {
        super(component, root, localFieldCount);
        this.webview = webview;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }
}
