/*
 * Base dialog fragment that connects FeatureDetailDialogFragment to Hilt. Both onAttach overloads
 * first build one context wrapper around the host context and then inject through the
 * FragmentComponentManager's component, cast to FeatureDetailDialogFragmentEntryPoint; the
 * injected flag limits that to a single call. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups made through them see the fragment's component. The default view-model
 * factory is wrapped with Hilt's fragment factory, and the component manager is built lazily under
 * double-checked locking.
 */
package me.obteno.io.architecture.plan.detail;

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

public abstract class Hilt_FeatureDetailDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Read from the host context when the wrapper is first built. When it is true, getContext
     * keeps returning the cached wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Created once and reused for the fragment's lifetime. It also serves as the reference for the
     * same-activity check in onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject, because building the component reads the
        // fragment's context.
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a later attach to a different activity, because the cached wrapper still points
        // at the first one. A first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public Hilt_FeatureDetailDialogFragment(Class cls) {
        super(cls);
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext to get the raw host context, since this class's own getContext
            // would return the wrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Example: once detached with the flag false, the base context is null and this returns
        // null. With the flag true, it skips this branch and returns the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the entry-point call, so a re-entrant inject returns early.
        this.injected = true;
        ((FeatureDetailDialogFragmentEntryPoint) generatedComponent()).injectFragment((FeatureDetailDialogFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a context wrapper, so inflated views get a context tied to this
        // fragment rather than the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
