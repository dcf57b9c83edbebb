/*
 * Connects the work-creation dialog fragment to Hilt. Attaching wraps the host context, rejects
 * reattachment to a different activity, and injects the fragment once through its entry point. The
 * component manager is built lazily, at most once per instance. Once built, the context wrapper is
 * never reset here, and both getContext and the layout inflater hand out wrapped contexts.
 */
package me.obteno.io.architecture.work;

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

public abstract class WorkCreateDialogFragmentBase extends KotlinBaseDialogFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked lock in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    /**
     * Built on first use and not cleared on detach; onAttach compares its activity with the new
     * one.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean fragmentGetContextFixDisabled;

    public WorkCreateDialogFragmentBase(Class cls) {
        super(cls);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Generated component methods
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public final FragmentComponentManager componentManager() {
        // The first check skips the lock once a manager exists; the second check, under the lock,
        // stops two threads from both creating one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment without a base context reports null rather than handing
        // back a cached wrapper.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached wrapper belongs to the first activity, so attaching this same instance to
        // another activity fails this check.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    // This is called Before onCreateView
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public void inject() {
        // The flag makes injection run once even when both onAttach overloads fire for one attach;
        // the cast requires this instance to be a WorkCreateDialogFragment.
        if (!injected) {
            injected = true;
            ((WorkCreateDialogFragmentEntryPoint) generatedComponent())
                    .injectWorkCreateDialogFragment(
                            (WorkCreateDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned around a wrapper tied to this fragment, so views inflated with it can reach the
        // fragment's component.
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    // Lets Hilt supply the view models of this fragment.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
