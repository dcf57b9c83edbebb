package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.cps.R;

/**
 * Binding of activity_help_webview (HelpWebViewActivity): the toolbar's back button and the web
 * view the help page loads in. It has no variables; binding.ActivityHelpWebviewBindingImpl maps
 * the views.
 */
public abstract class ActivityHelpWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final WebView webView;

    protected ActivityHelpWebViewBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backButton, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.webView = webView;
    }

    @NonNull
    public static ActivityHelpWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHelpWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ActivityHelpWebViewBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_help_webview, root, attachToRoot, component);
    }
}
