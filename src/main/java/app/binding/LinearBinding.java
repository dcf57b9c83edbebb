/*
 * Abstract binding for the list content layout whose only exposed view is a LinearLayout root. It
 * has no bound variables, and the static inflate methods create the concrete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class LinearBinding extends ViewDataBinding {

    // views
    public final LinearLayout rootLayout;


    public LinearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    // LayoutInflater를 받아서 인플레이트하는 메서드
    public static LinearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument form.
        return inflate(inflater, parent, attachToParent, null);
    }

    // 인플레이션을 수행하는 메서드
    public static LinearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast depends on list_content being the layout generated for this binding class.
        return (LinearBinding) inflateInternal(inflater, R.layout.list_content, parent, attachToParent, component);
    }

}
