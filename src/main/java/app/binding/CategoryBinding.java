/*
 * Abstract binding for the grid category layout that exposes one text view and a
 * FeatureItem.Feature variable. Concrete subclasses implement setCategory, and the static inflate
 * methods create the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import plan.ui.FeatureItem;

public abstract class CategoryBinding extends ViewDataBinding {

    // views
    public final IOTextView textView;

    // bindings
    public FeatureItem.Feature category;


    public CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Subclasses define how the feature reaches textView.
     */
    public abstract void setCategory(FeatureItem.Feature category);

    // LayoutInflater를 받아서 인플레이트하는 메서드
    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument form with a null component.
        return inflate(inflater, parent, attachToParent, null);
    }

    // 인플레이션을 수행하는 메서드
    public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only because grid_category is the layout bound to this class; any other
        // layout would throw ClassCastException.
        return (CategoryBinding) inflateInternal(inflater, R.layout.grid_category, parent, attachToParent, component);
    }

}
