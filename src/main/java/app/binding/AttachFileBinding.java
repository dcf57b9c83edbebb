/*
 * Base binding for the attach_file layout: it holds the one attach view found in that layout and
 * the document-widget variable that a subclass binds to it. Callers get an instance from either
 * inflate overload and then pass the widget to setWidget, which the subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class AttachFileBinding extends ViewDataBinding {

    // views
    public final me.obteno.io.architecture.common.view.file.IOFileAttachView attachView;
    // variables
    public me.obteno.io.architecture.widget.common.AttachDocumentFileWidget mWidget;

    /**
     * A subclass passes the root, the number of observed fields and the attach view already found
     * in the inflated tree.
     */
    public AttachFileBinding(Object _bindingComponent, View _root, int _localFieldCount, me.obteno.io.architecture.common.view.file.IOFileAttachView attachView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachView = attachView;
    }

    @NonNull
    static public AttachFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but null is what the four-argument overload receives
        // as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public AttachFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AttachFileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.attach_file, root, attachToRoot, bindingComponent);
    }

    public abstract void setWidget(@Nullable me.obteno.io.architecture.widget.common.AttachDocumentFileWidget widget);
}
