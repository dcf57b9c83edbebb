/*
 * Gives FMSelectProductDialogFragment its Hilt wiring: attaching wraps the host context and
 * injects the subclass once through FMSelectProductDialogComponent. A component manager, built
 * lazily, backs generatedComponent, which inject reads. getContext, the layout inflater and the
 * default view model factory all go through Hilt wrappers.
 */
package me.obteno.io.architecture.fm.dialog;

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

public abstract class FMSelectProductBaseDialogFragment
    extends KotlinBaseDialogFragment
    implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentManagerLock;

    public boolean injected;

    public FMSelectProductBaseDialogFragment(Class clazz) {
        super(clazz);
        componentManagerLock = new Object();
        injected = false;
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: the outer check skips the lock once the
        // manager exists, and the inner check stops two threads from each creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. After detach it returns null while the fix is on,
        // but the wrapper from the first attach once the flag reads disabled.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for another activity. super
        // runs first so that the wrapper gets a non-null base context.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX's onAttach(Context) also calls the Activity overload when an activity hosts the
        // fragment, so these two calls are then no-ops.
        initContextWrapper();
        inject();
    }

    public void inject() {
        // The flag is set before injecting, so a failed injection is not retried. The casts throw
        // ClassCastException unless this is an FMSelectProductDialogFragment.
        if (!this.injected) {
            this.injected = true;
            ((FMSelectProductDialogComponent) generatedComponent()).injectDialog((FMSelectProductDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context through which this fragment's component can be
        // reached.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
