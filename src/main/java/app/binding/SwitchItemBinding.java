/*
 * Abstract binding for a row that holds one Switch. Its concrete subclass reflects an
 * ActionCallbackState and reports through a ResultListener, both passed to the setters. inflate
 * forwards to inflateInternal, which inflates item_switch and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.profile2.ActionCallbackState;

public abstract class SwitchItemBinding extends ViewDataBinding {

    public final Switch switchView;

    /**
     * These fields hold the last listener and state passed to the setters, for the subclass to
     * bind.
     */
    public ResultListener mListener;
    public ActionCallbackState mState;

    public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Switch switchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
    }

    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return SwitchItemBinding.inflateInternal(inflater, root, attachToRoot, null);
    }

    public static SwitchItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SwitchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_switch, root, attachToRoot, component);
    }

    public abstract void setState(ActionCallbackState state);

    public abstract void setListener(ResultListener listener);
}
