/*
 * Base binding that keeps references to a workplace row's text views, group, icon and radio
 * button, and carries a WorkplaceLegacy item and a ResultListener handler. The static inflate
 * methods build the row and cast it to this type, and a concrete subclass supplies the setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ResultListener;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * Base binding for zz_place_add_select_item (the older add screen's workplace rows). The item and the handler are separate variables, set through
 * the abstract setters.
 */
public abstract class WorkplaceItemBinding5 extends androidx.databinding.ViewDataBinding {
    /**
     * Both fields are public and start null until a setter or a direct write fills them.
     */
    public WorkplaceLegacy mItem;
    public ResultListener mHandler;
    public final me.obteno.io.custom.view.IOTextView textCompoundtype;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final me.obteno.io.custom.view.IOTextView textName;
    public final androidx.constraintlayout.widget.Group group;
    public final android.widget.ImageView iconImage;
    public final me.obteno.io.custom.view.IORadioButton check1;
    public final me.obteno.io.custom.view.IOTextView textCompoundsubtype;
    public final me.obteno.io.custom.view.IOTextView textMembercount;

    public WorkplaceItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView textCompoundtype
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , me.obteno.io.custom.view.IOTextView textName
        , androidx.constraintlayout.widget.Group group
        , android.widget.ImageView iconImage
        , me.obteno.io.custom.view.IORadioButton check1
        , me.obteno.io.custom.view.IOTextView textCompoundsubtype
        , me.obteno.io.custom.view.IOTextView textMembercount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textCompoundtype = textCompoundtype;
        this.rootLayout = rootLayout;
        this.textName = textName;
        this.group = group;
        this.iconImage = iconImage;
        this.check1 = check1;
        this.textCompoundsubtype = textCompoundsubtype;
        this.textMembercount = textMembercount;
    }
    public static WorkplaceItemBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static WorkplaceItemBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if the layout's binding is of another class.
        return (WorkplaceItemBinding5) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.zz_place_add_select_item, root, attachToRoot, bindingComponent);
    }
    public abstract void setWorkplace(WorkplaceLegacy Item);
    public abstract void setHandler(ResultListener Handler);

    /**
     * Returns mHandler as it is, which is null until a handler is stored.
     */
    public ResultListener getHandler() {
        return mHandler;
    }
}
