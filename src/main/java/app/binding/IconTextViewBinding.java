/*
 * Abstract binding for the task_subtask_negative_list_item layout, holding a text and an icon that
 * subclasses push to views through the abstract setters. The three-argument inflate makes a
 * default-component call whose result is not used, then delegates with a null component to
 * inflateInternal, whose result is cast to this type.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class IconTextViewBinding extends ViewDataBinding {
    public String text;
    public Drawable icon;

    public IconTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIcon(Drawable drawable);

    public abstract void setText(String text);

    public static IconTextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, root, attachToRoot, null);
    }

    public static IconTextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (IconTextViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.task_subtask_negative_list_item, root, attachToRoot, component);
    }
}
