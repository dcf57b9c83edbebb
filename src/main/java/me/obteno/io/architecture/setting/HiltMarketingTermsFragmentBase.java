/*
 * Ties a fragment into Hilt and injects it, as a SettingMarketingTermsFragment, through
 * MarketingTermsFragmentEntryPoint. On attach it wraps the host context once and calls inject,
 * which uses a flag so the entry point runs a single time. The component is taken from a
 * FragmentComponentManager that is made lazily. The wrapper is then served by getContext and used
 * when cloning the layout inflater.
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

import me.obteno.io.architecture.kotlin.KotlinBaseFragment;

@SuppressWarnings("unchecked")
public abstract class HiltMarketingTermsFragmentBase extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Hilt context wrapper made from the framework context on first use; later attaches compare
     * its activity with the new one.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile to make the double-checked creation in componentManager publish a complete object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Keeps injection to once even though each onAttach overload calls inject.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super must run first so ensureContextWrapper has a framework context to wrap.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // First check avoids locking after creation; the locked check below prevents a duplicate
        // manager.
        if (componentManager == null) {
            synchronized (lock) {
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
        // Throws IllegalStateException when reattached to a different activity than the existing
        // wrapper wraps; no wrapper yet means the check passes.
        Preconditions.checkState(wrapper == null ||
                        FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public HiltMarketingTermsFragmentBase(Class collectionType) {
        super(collectionType);
    }

    /**
     * Runs its body only while no wrapper exists, so the disable flag is read at most once with
     * it.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        // When the framework context is gone and the fix is enabled, this returns null rather than
        // handing out the old wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework default factory to Hilt, which returns the factory used for this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            MarketingTermsFragmentEntryPoint injectEntryPoint =
                    (MarketingTermsFragmentEntryPoint) generatedComponent();
            // Throws ClassCastException if the runtime object is not a
            // SettingMarketingTermsFragment.
            injectEntryPoint.injectMarketingTermsFragment((SettingMarketingTermsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inherited = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inherited inflater's setup but inflates views with the Hilt-wrapped
        // context.
        return inherited.cloneInContext(
                FragmentComponentManager.createContextWrapper(inherited, this));
    }

}
