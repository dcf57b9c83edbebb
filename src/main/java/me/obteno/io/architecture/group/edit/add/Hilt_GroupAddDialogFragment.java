/*
 * Base dialog fragment that connects GroupAddDialogFragment to Hilt. Both onAttach overloads
 * create a ContextWrapper once from the host context and then call inject. inject builds the
 * FragmentComponentManager on first use and fills members through GroupAddDialogInjector. Later
 * getContext calls and inflaters returned by onGetLayoutInflater use the fragment-bound wrapper.
 * The view-model class goes unchanged to KotlinBaseDialogFragment, and default view models come
 * from a Hilt-aware factory wrapping the superclass factory.
 */
package me.obteno.io.architecture.group.edit.add;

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

public abstract class Hilt_GroupAddDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first ensureContextWrapper call and kept for the instance's lifetime.
     */
    public ContextWrapper contextWrapper;

    /**
     * Captured together with the wrapper. getContext reads it to decide whether a detached dialog
     * returns null.
     */
    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Stops the second onAttach overload, or a reattach, from injecting again.
     */
    public boolean injected = false;

    public Hilt_GroupAddDialogFragment(Class viewModelClass) {
        super(viewModelClass);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, because another thread may have created the
                // manager after the unlocked check.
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
        // Compares the activity behind the existing wrapper with the new one. A null wrapper means
        // a first attach, which always passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Uses the unwrapped super.getContext because the overridden getContext would recurse
            // into this method.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If the host context is gone and the fix flag is off, this returns null rather than a
        // stale wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        // Covers calls made before onAttach when the fix flag is set. The wrapper is then built
        // from whatever the base context is.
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
            injected = true;
            ((GroupAddDialogInjector) generatedComponent()).injectDialog(
                    UnsafeCasts.<GroupAddDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts inflated by this dialog see the fragment-bound wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
