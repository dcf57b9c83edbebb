/*
 * Abstract data-binding base for the web_view_layout screen; it holds the layout's toolbar and
 * WebView as final fields and offers static inflate helpers that go through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class WebViewLayoutBinding extends ViewDataBinding {
    public final IOSubToolBarV2View toolbar;
    public final WebView webView;

    public WebViewLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , IOSubToolBarV2View toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a hierarchy itself; the cast expects the layout to produce this binding type.
        return (WebViewLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_view_layout, null, false
                , bindingComponent);
    }

}
