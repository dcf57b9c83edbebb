/*
 * Sets up Hilt injection for a KotlinBaseFragment subclass. On attach it wraps the host context
 * once in a component-aware ContextWrapper, then injects the fragment through
 * UserOTFragmentEntryPoint, at most once per instance because of the injected flag. The
 * FragmentComponentManager is built lazily under a lock and supplies the component used both for
 * injection and for the default ViewModel factory. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so lookups and inflated views resolve against this fragment's component.
 */
package me.obteno.io.architecture.users.detail.ot;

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

/**
 * Hilt base class for {@link UserOTFragment}: creates the fragment component and injects the fragment on attach.
 */
public abstract class UserOTHiltFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    @Override
    public Context getContext() {
        // With no host context, null is returned unless the context fix flag recorded at wrap time
        // is disabled; in that case the wrapper cached by an earlier attach keeps being returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // The super call must run first so that super.getContext is set before initContextWrapper
        // wraps it, and the wrapper must exist before inject reaches the component.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure fragment is not using a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // A repeated attach reuses the first wrapper, and the check above only allows that when
        // the wrapper belongs to this same activity.
        initContextWrapper();
        inject();
    }

    public UserOTHiltFragment(Class viewModelClass) {
        super(viewModelClass);
    }

    private void initContextWrapper() {
        // Only the first call creates the wrapper and reads the flag; later calls keep both, so a
        // different host context is never picked up.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Inject the Fragment when the Fragment is being attached to the parent Activity.
     */
    public void inject() {
        // The flag is set before injecting, so a second onAttach call on the same instance skips
        // injection.
        if (!injected) {
            injected = true;
            ((UserOTFragmentEntryPoint) generatedComponent()).injectFragment(UnsafeCasts.<UserOTFragment>unsafeCast(this));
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory as its delegate, so ViewModels
        // can be created with injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile FragmentComponentManager componentManagerCache;

    public final Object componentManagerLock = new Object();

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field and the second null check under the lock make racing callers create
        // only one manager and let readers outside the lock see a fully built one.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper of its own context so that views inflated for this
        // fragment see the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
