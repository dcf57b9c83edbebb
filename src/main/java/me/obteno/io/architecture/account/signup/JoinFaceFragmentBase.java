/*
 * Gives a KotlinBaseFragment subclass access to a Hilt fragment component. The path runs from
 * attach to a one-time context wrap, then to one-time member injection through
 * JoinFaceFragmentEntryPoint.inject. Every step is keyed off fields shared with getContext and
 * onGetLayoutInflater. The component manager is created lazily behind componentLock, and
 * view-model creation is routed through Hilt's fragment factory.
 */
package me.obteno.io.architecture.account.signup;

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

public abstract class JoinFaceFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Published once by componentManager; volatile so readers outside the synchronized block see
     * it fully constructed.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public JoinFaceFragmentBase(Class argClass) {
        super(argClass);
    }

    /**
     * The null test makes this idempotent: both the wrapper and the fix flag are captured from
     * whatever context is attached on the first call.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean fragmentGetContextFixDisabled;

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // The fast path avoids locking once the manager is set; the re-check inside the lock
        // prevents a second manager when two threads race.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // Setting the flag first means a later onAttach skips injection, whatever happened
            // during this call.
            injected = true;
            ((JoinFaceFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Example: the fragment is attached to activity A, then to activity B; the wrapper still
        // resolves to A, so the check fails.
        Preconditions.checkState(wrappedContext == null
                || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple"
                + " times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload, wrap then inject, but without the reattachment
        // check.
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Stays null before attach unless the getContext fix is disabled.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new Hilt wrapper around the inflater's context on every call rather than
        // reusing contextWrapper.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater
                        , this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
