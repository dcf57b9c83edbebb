/*
 * Hooks Hilt injection into WorkplaceNotFoundCheckLocationDialogFragment. Both onAttach overloads
 * build a context wrapper around the host context and then call inject(), which takes the
 * component from a lazily created FragmentComponentManager and injects the fragment once.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts, so views and lookups go
 * through that component, and the view model factory is wrapped the same way.
 */
package me.obteno.io.architecture.zallalin.main.check;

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

public abstract class Hilt_WorkplaceNotFoundCheckLocationDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built by the first initContextWrapper() call; later calls keep it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read by getContext() to decide what to return when the host context is null.
     */
    public boolean contextGetFixDisabled;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_WorkplaceNotFoundCheckLocationDialogFragment(Class clazz) {
        super(clazz);
    }

    private void initContextWrapper() {
        // Both fields are set together only on the first call; the flag is read from the context
        // present at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextGetFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public Context getContext() {
        // With no host context this returns null, unless the flag is set, in which case it falls
        // through to the stored wrapper.
        if (super.getContext() == null && !this.contextGetFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting; both onAttach overloads call inject(), and this flag makes the
            // later call a no-op.
            this.injected = true;
            ((WorkplaceNotFoundCheckLocationDialogFragmentComponent) generatedComponent()).injectFragment((WorkplaceNotFoundCheckLocationDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject(), matching the order in the other overload.
        initContextWrapper();
        inject();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper already exists but belongs to a different activity; the first
        // attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper, so views inflated for this fragment see the
        // wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Unlocked test skips locking once created; the inner test stops a second manager from
        // being built.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is the delegate for view models the Hilt factory does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
