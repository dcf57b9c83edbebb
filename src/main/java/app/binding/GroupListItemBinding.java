/*
 * Abstract binding for the group_list_item layout, made of two icons, a title and subtitle text, a
 * guideline and the item ConstraintLayout. It has one bound variable, a GroupUiModel from
 * GroupListAdapter. Callers inflate it through inflate, which funnels into the static
 * inflateInternal, then hand each model to setItem, which a concrete subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import me.obteno.io.architecture.group.list.GroupListAdapter;
import me.obteno.io.custom.view.IOTextView;

public abstract class GroupListItemBinding extends androidx.databinding.ViewDataBinding {

    public final Guideline guideline;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ConstraintLayout itemLayout;

    public final IOTextView titleText;

    public final IOTextView subtitleText;

    /**
     * Holds the model last given to setItem; it is null until then because the field is not
     * initialised here.
     */
    public GroupListAdapter.UiModel.GroupUiModel item;

    public GroupListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView leftIcon, ImageView rightIcon, ConstraintLayout itemLayout, IOTextView titleText, IOTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(GroupListAdapter.UiModel.GroupUiModel item);

    public static GroupListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, (Object) null);
    }

    /**
     * Casts the library result to this type; the group_list_item layout decides which concrete
     * subclass is created.
     */
    public static GroupListItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GroupListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.group_list_item, root, attachToRoot, component);
    }
}
