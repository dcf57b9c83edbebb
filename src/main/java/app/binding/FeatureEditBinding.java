/*
 * Declares the base binding for the feature_edit layout. It holds a title view, a root layout and
 * an editModel field, and leaves setEditModel to a subclass. The static inflate methods create the
 * binding through ViewDataBinding.inflateInternal, and the shorter one passes a null component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class FeatureEditBinding extends ViewDataBinding {
    public FeatureEditBinding(Object component, View root, int localFieldId
            , final IOTextView title
            , final ConstraintLayout root2) {
        super(component, root, localFieldId);
        this.titleView = title;
        this.rootLayout = root2;
    }
    public static FeatureEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static FeatureEditBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, Object component) {
        // Inflates feature_edit into root, attaching it only when attachToRoot is true, and
        // returns the binding for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.feature_edit, root, attachToRoot, component);
    }

    public abstract void setEditModel(FeatureUiModel.Edit rank);

    // views
    public final IOTextView titleView;
    public final ConstraintLayout rootLayout;

    // variables
    public FeatureUiModel.Edit editModel;
}
