/*
 * Abstract binding for a grade row layout. It holds the icon, container and name views that a
 * concrete subclass passes to the constructor, plus public Grade, iconData and position fields.
 * Static inflate methods build an instance from the gradeItem layout through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GradeData;

public abstract class GradeItemBinding extends ViewDataBinding {

    public final ImageView gradeIcon;
    public final ConstraintLayout container;
    public final IOTextView gradeName;
    /**
     * These are variable slots: Grade and iconData are set through the abstract setters below,
     * while position has no setter in this class.
     */
    public GradeData Grade;
    public ResultListener iconData;
    public Integer position;

    public GradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gradeIcon, ConstraintLayout container, IOTextView gradeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradeIcon = gradeIcon;
        this.container = container;
        this.gradeName = gradeName;
    }

    public abstract void setGrade(GradeData Grade);
    public abstract void setIconData(ResultListener iconData);

    /**
     * This overload calls getDefaultComponent, then delegates with a null component.
     */
    public static GradeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static GradeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if inflateInternal returns a binding for R.layout.gradeItem that
        // extends this class; otherwise a ClassCastException is thrown.
        return (GradeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gradeItem, root, attachToRoot, component);
    }


}
