package me.obteno.io.architecture.todo.leader.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

public abstract class TodoHistoryDialogHiltBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContextWrapper;

    /**
     * Set together with the wrapper; when true, getContext builds a wrapper even while the
     * fragment is detached.
     */
    public boolean getContextFixDisabled;

    public volatile FragmentComponentManager cachedComponentManager;

    /**
     * Lock for the second, synchronized null check in componentManager; final so every thread
     * locks on the same object.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Guards inject: it is flipped to true before injecting, so only the first call reaches the
     * entry point.
     */
    public boolean injected = false;

    public TodoHistoryDialogHiltBase(Class clazz) {
        super(clazz);
    }

    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads run the same two repeat-safe steps, so whichever one AndroidX
        // calls first does the work and the other finds it already done.
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContextWrapper;
        // Fails with the message below when a wrapper from an earlier attach belongs to a
        // different activity than the one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    private void ensureContextWrapper() {
        if (hiltContextWrapper == null) {
            this.hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the fix is disabled; otherwise it returns the single
        // cached wrapper.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.hiltContextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext;
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return cloneInContext;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock so that two threads which both saw null create
                // only one manager.
                if ((cachedComponentManager == null)) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((TodoHistoryDialogEntryPoint) generatedComponent()).inject(UnsafeCasts.<TodoHistoryDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
