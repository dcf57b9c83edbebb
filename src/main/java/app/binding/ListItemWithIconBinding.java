/*
 * Abstract binding for a list row with an icon, a title, a subtitle, an action text, a divider, a
 * constraint Group and an included RectProfileBinding. Its concrete subclass binds a LeaveDate
 * item and a ResultListener through the two setters. inflate goes through inflateInternal, which
 * inflates item_list_with_icon and casts the result. The included layout's binding arrives from
 * the subclass as toolbarInclude rather than being built here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.leave4.LeaveDate;
import me.obteno.io.custom.view.IOTextView;

public abstract class ListItemWithIconBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final IOTextView actionView;
    /**
     * A ConstraintLayout Group, which shows or hides all the views it references together.
     */
    public final Group groupView;
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    public final ImageView iconView;
    public final RectProfileBinding toolbarInclude;
    public final View dividerView;

    /**
     * These fields hold the last values passed to setListener and setItem, for the subclass to
     * bind.
     */
    public ResultListener mListener;
    public LeaveDate mItem;

    public ListItemWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IOTextView titleView, ImageView iconView, IOTextView subtitleView, View dividerView, Group groupView, ConstraintLayout contentLayout
            , IOTextView actionView, RectProfileBinding toolbarInclude, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.groupView = groupView;
        this.contentLayout = contentLayout;
        this.actionView = actionView;
        this.toolbarInclude = toolbarInclude;
        this.rootLayout = rootLayout;
    }

    public static ListItemWithIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return ListItemWithIconBinding.inflateInternal(inflater, root, attachToRoot, null);
    }

    public static ListItemWithIconBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding for item_list_with_icon is not a subclass of
        // this type.
        return (ListItemWithIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_with_icon, root, attachToRoot, component);
    }

    public abstract void setListener(ResultListener listener);

    public abstract void setItem(LeaveDate item);
}
