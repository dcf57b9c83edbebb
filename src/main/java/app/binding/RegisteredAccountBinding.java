/*
 * Binds one registered account row, a title and a subtitle text, to a RegisteredAccount and a
 * result handler. The static inflate methods build it from the registered_account layout through
 * ViewDataBinding.inflateInternal. The abstract setAccount and setHandler are left to a concrete
 * subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.account.RegisteredAccount;
import me.obteno.io.custom.view.IOTextView;

public abstract class RegisteredAccountBinding extends ViewDataBinding {
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    public RegisteredAccount account;
    public ResultListener handler;

    public RegisteredAccountBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, IOTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static RegisteredAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    /**
     * The result is cast to this type, so the registered_account layout must be bound to a
     * RegisteredAccountBinding subclass or the cast throws ClassCastException.
     */
    public static RegisteredAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (RegisteredAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.registered_account, viewGroup, attachToParent, bindingComponent);
    }

    public abstract void setAccount(RegisteredAccount registeredAccount);

    public abstract void setHandler(ResultListener resultListener);
}
