/*
 * Declares the binding type for the content_header layout, holding its header view and content
 * ConstraintLayout, and inflates that layout through ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class ContentHeaderBinding extends ViewDataBinding  {
    public final ConstraintLayout contentLayout;
    public final View headerView;
    public ContentHeaderBinding(Object component, View root, int intField, View view, ConstraintLayout layout) {
        super(component, root, intField );
        headerView = view;
        contentLayout = layout;
    }
    public static ContentHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation proceeds with the default component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentHeaderBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast expects the binding created for R.layout.content_header to be a
        // ContentHeaderBinding; the component argument is passed through unchanged.
        return (ContentHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_header, root, attachToRoot, component);
    }
}
