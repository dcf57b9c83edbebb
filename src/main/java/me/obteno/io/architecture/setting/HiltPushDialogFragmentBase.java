/*
 * Links a dialog fragment to Hilt and injects it, as a SettingPushDialogFragment, through
 * PushDialogEntryPoint. Attaching creates a Hilt context wrapper once and then performs a single
 * flagged injection. That injection uses the component of a FragmentComponentManager built on
 * first demand under a lock. getContext and onGetLayoutInflater expose the wrapper, and view-model
 * creation is routed through Hilt's factory.
 */
package me.obteno.io.architecture.setting;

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

@SuppressWarnings("unchecked")
public abstract class HiltPushDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Made from the framework context on first need; reattach checks compare its activity with the
     * new one.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so readers outside the lock in componentManager see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guard that turns every inject call after the first into a no-op.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super first, so the framework context exists before the wrapper is built around it.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock so only one manager is created even when two threads
                // arrive together.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise an
        // IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null ||
                        FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public HiltPushDialogFragmentBase(Class collectionType) {
        super(collectionType);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with the wrapper from the same framework context, only while the
            // wrapper is still null.
            contextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the generated component; callers cast it to the entry point they need.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach the framework context is null; with the flag false this returns
        // null, with it true the earlier wrapper comes back.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set ahead of injection so a nested call returns early.
            injected = true;
            PushDialogEntryPoint injectEntryPoint =
                    (PushDialogEntryPoint) generatedComponent();
            // The checked cast throws ClassCastException unless this object is a
            // SettingPushDialogFragment.
            injectEntryPoint.injectPushDialogFragment((SettingPushDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inherited = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone receive the Hilt-wrapped context, while the inherited
        // inflater's settings are kept.
        return inherited.cloneInContext(
                FragmentComponentManager.createContextWrapper(inherited, this));
    }

}
