/*
 * Abstract binding for an approval request row. The inflate methods inflate the approval request
 * item layout and cast the result. The constructor keeps three text views, a container and a
 * nested CollapsibleFormBinding. Two @Bindable fields hold an ApprovalLeaveRequest and a
 * ResultListener; each is read through a getter here and written through an abstract setter that a
 * subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOTextView;

import app.approval.ApprovalLeaveRequest;
import app.callbacks.ResultListener;

public abstract class ItemBinding5 extends androidx.databinding.ViewDataBinding {

    public final IOTextView titleText;

    public final LinearLayout container;

    public final IOTextView detailText;

    public final IOTextView valueText;

    /**
     * This is a nested binding for an included layout, not a plain view, so its views are reached
     * through it.
     */
    public final CollapsibleFormBinding iconView;



    public ItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleText
        , LinearLayout container
        , IOTextView valueText
        , CollapsibleFormBinding iconView
        , IOTextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.valueText = valueText;
        this.iconView = iconView;
        this.detailText = detailText;
    }

    public static ItemBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component, so both overloads inflate the same layout.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ItemBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemBinding5)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.approvalRequestItem, root, attachToRoot, bindingComponent);
    }

    @androidx.databinding.Bindable
    protected app.approval.ApprovalLeaveRequest mLeaveRequest;

    public abstract void setLeaveRequest(@androidx.annotation.Nullable app.approval.ApprovalLeaveRequest leaveRequest);

    @androidx.annotation.Nullable
    public app.approval.ApprovalLeaveRequest getLeaveRequest() {
        return mLeaveRequest;
    }

    /**
     * Like the leave request, this listener is bindable and null until set.
     */
    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mDataItem;

    public abstract void setDataItem(@androidx.annotation.Nullable app.callbacks.ResultListener dataItem);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getDataItem() {
        return mDataItem;
    }
}
