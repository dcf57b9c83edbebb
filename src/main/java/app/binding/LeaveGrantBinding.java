/*
 * Binding base for the item_leave_grant row, which shows two text views along with a separately
 * passed view. It carries two variables, a leave grant and a ResultListener presenter, but only
 * setLeaveGrant is declared as an abstract setter. The presenter field has no setter in this
 * class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.leave.LEAVE_GRANT;
import me.obteno.io.custom.view.IOTextView;

public abstract class LeaveGrantBinding extends ViewDataBinding {

    public LEAVE_GRANT leaveGrant;
    public app.callbacks.ResultListener presenter;
    /**
     * This view is passed in apart from root, so it need not be the view that the binding's
     * getRoot returns.
     */
    public final View rootView;
    public final IOTextView firstText;
    public final IOTextView secondText;

    public LeaveGrantBinding(Object bindingComponent, View root, int localFieldCount, View rootView, IOTextView firstText, IOTextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static LeaveGrantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The looked-up default component is discarded; null is what reaches the four-argument
        // overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LeaveGrantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LeaveGrantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_leave_grant, root, attachToRoot, component);
    }

    public abstract void setLeaveGrant(LEAVE_GRANT leaveGrant);
}
