/*
 * Abstract binding for the leave grant item that exposes a root view with title and subtitle text.
 * It declares a LEAVE_GRANT variable and a ResultListener for actions, whose setters subclasses
 * implement. The static inflate methods build the concrete instance from the leave_grant layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.leave.LEAVE_GRANT;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public abstract class LeaveGrantBinding3 extends ViewDataBinding {

    // views
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    public final View rootView;

    // bindings
    public ResultListener actionHandler;
    /**
     * The bound grant; subclasses fill it through setLeaveGrant.
     */
    public LEAVE_GRANT leaveGrant;


    /**
     * The views arrive already located by the subclass and are only stored here.
     */
    public LeaveGrantBinding3(Object _bindingComponent, View _root, int _localFieldCount, View rootView, IOTextView titleView, IOTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setLeaveGrant(LEAVE_GRANT leaveGrant);

    public abstract void setActionHandler(ResultListener actionHandler);

    // LayoutInflater를 받아서 인플레이트하는 메서드
    public static LeaveGrantBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument form.
        return inflate(inflater, parent, attachToParent, null);
    }

    // 인플레이션을 수행하는 메서드
    public static LeaveGrantBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast depends on leave_grant being the layout generated for this binding class.
        return (LeaveGrantBinding3) inflateInternal(inflater, R.layout.leave_grant, parent, attachToParent, component);
    }

}
