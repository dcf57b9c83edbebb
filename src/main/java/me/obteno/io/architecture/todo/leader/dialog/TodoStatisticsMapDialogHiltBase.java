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

public abstract class TodoStatisticsMapDialogHiltBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Shared by getContext and attach; ensureContextWrapper creates it only while it is null.
     */
    public ContextWrapper hiltContextWrapper;

    public boolean getContextFixDisabled;

    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads run; it is set before injecting, so
     * a failure is not retried.
     */
    public boolean injected = false;

    public TodoStatisticsMapDialogHiltBase(Class clazz) {
        super(clazz);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContextWrapper;
        // Guards against re-attaching this instance to another activity: a wrapper left from an
        // earlier attach must belong to the activity now passed in.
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
        // The fix flag is read from the attached context, so it can only change this result after
        // a first attach.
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
        // A fresh wrapper around the inflater's context is made on every call; hiltContextWrapper
        // is not used here.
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
                if ((cachedComponentManager == null)) {
                    // Second check inside the lock: a thread that waited here finds the manager
                    // another thread built and does not replace it.
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((TodoStatisticsMapDialogEntryPoint) generatedComponent()).inject(UnsafeCasts.<TodoStatisticsMapDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
