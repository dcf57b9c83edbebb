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

public abstract class TodoRequestReworkDialogHiltBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Forwards the class argument unchanged to KotlinBaseDialogFragment.
     */
    public TodoRequestReworkDialogHiltBase(Class clazz) {
        super(clazz);
    }

    public ContextWrapper hiltContextWrapper;

    public boolean getContextFixDisabled;

    /**
     * Written once under componentManagerLock; volatile so the unlocked first read in
     * componentManager sees a complete object.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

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
        // Reads the wrapper before ensureContextWrapper runs, so only an attach that follows an
        // earlier one can fail, and only when the activity changed.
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
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            // Double-checked locking: the unlocked read skips synchronization once the manager
            // exists, and the locked read stops a second creation.
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Only the first call injects; the flag is set first, so even an injection that throws is
        // not retried.
        if (!injected) {
            injected = true;
            ((TodoRequestReworkDialogFragmentEntryPoint) generatedComponent()).injectReworkDialog(UnsafeCasts.<TodoRequestReworkDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment gets null here unless the fix flag, read when the wrapper was built,
        // is true.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return hiltContextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

}
