/*
 * Lets a KotlinBaseFragment subclass take part in Hilt's fragment component. On attach the base
 * context is wrapped once and members are injected once via
 * SignUpAccountFragmentEntryPoint.inject. The same wrapper then serves getContext, inflaters get
 * fresh wrappers, and Hilt's fragment factory supplies view models. The component manager is
 * created lazily under componentLock and reused.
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

public abstract class SignUpAccountFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Holds the one manager built by componentManager; volatile for the unlocked read in its
     * double check.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public SignUpAccountFragmentBase(Class argClass) {
        super(argClass);
    }

    /**
     * Builds from super.getContext, the raw host context, and does nothing once a wrapper exists.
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

    /**
     * Raised by inject before it calls the entry point, so later attaches do not inject twice.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Only the first caller to win the lock creates the manager; every other caller returns
        // the stored one.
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
            injected = true;
            ((SignUpAccountFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Checks that a repeat attach targets the same activity the existing wrapper resolves to,
        // and fails otherwise.
        Preconditions.checkState(wrappedContext == null
                || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple"
                + " times with different Context! Hilt Fragments should not be retained.");
        // Wrapping precedes inject in both overloads and runs after super.onAttach has set the
        // base context.
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Wraps the inflater's own context, not contextWrapper, in a new Hilt wrapper on each
        // call.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater
                        , this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
