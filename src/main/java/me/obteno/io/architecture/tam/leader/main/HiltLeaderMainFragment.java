/*
 * Base for TAMLeaderMainFragment that connects it to a Hilt fragment component. On attach it wraps
 * the host context once, then asks the component, seen as TAMLeaderMainFragmentInjector, to inject
 * the fragment. The component manager is built lazily and shared by generatedComponent and inject.
 * Inflaters and the default view model factory are also routed through Hilt, so inflated views and
 * view models resolve against the same component.
 */
package me.obteno.io.architecture.tam.leader.main;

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

import me.obteno.io.architecture.kotlin.KotlinBaseFragment;

public abstract class HiltLeaderMainFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Wrapper around the base context, built once by ensureContextWrapper and returned by
     * getContext from then on.
     */
    public ContextWrapper componentContext;
    /**
     * Stays false until the first wrapper is built, and decides whether getContext returns null
     * when the base context is gone.
     */
    public boolean contextFixDisabled;

    // Created lazily under componentManagerLock
    public volatile FragmentComponentManager componentManagerInstance;

    public HiltLeaderMainFragment(Class cls) {
        super(cls);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each building one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Creates a component manager for this Fragment.
     */
    public FragmentComponentManager createComponentManager() {
        // componentManager calls this at most once per instance, so an override decides the single
        // manager the fragment keeps.
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before any wrapper exists the flag is false, so a null base context gives null here.
        // Once the flag is true, the stored wrapper is returned even after the base context has
        // become null.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }

        ensureContextWrapper();

        return componentContext;
    }

    private void ensureContextWrapper() {
        // Only the first call builds anything; later attaches keep the first wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A context wrapper, if already created, must belong to the activity being attached
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();

        // Injection runs after the wrapper exists, and the injected flag turns a second attach
        // through either overload into a no-op.
        inject();
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare activities; it only fills in a
        // missing wrapper and injects if not done yet.
        ensureContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the call, so an injection that throws is not retried on a
            // later attach.
            injected = true;
            ((TAMLeaderMainFragmentInjector) generatedComponent()).injectMainFragment((TAMLeaderMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made on every call instead of reusing componentContext, so views
        // inflated by the clone see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that the Hilt factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so member injection runs at most once per fragment instance.
     */
    public boolean injected = false;
}
