/*
 * Base for AccountFragment that performs Hilt injection when the fragment is attached. Both
 * onAttach overloads wrap the host context in a component-aware ContextWrapper and then call
 * inject(). inject() lazily builds the FragmentComponentManager and passes this fragment to the
 * AccountFragmentInjector entry point. The injected flag turns whichever onAttach call comes
 * second into a no-op. getContext and onGetLayoutInflater hand out wrapped contexts instead of the
 * raw one, so lookups and views made through them can reach the fragment's component.
 */
package me.obteno.io.architecture.account;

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

public abstract class HiltAccountFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the first attached context and reused from then on. getContext returns it.
     */
    public ContextWrapper componentContext;
    public boolean fragmentGetContextFixDisabled;
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltAccountFragment(Class fragmentClass) {
        super(fragmentClass);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field, so only one manager is created even if
        // threads race on first use.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a re-attach to a different activity, since the cached wrapper and component are
        // tied to the first one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple" +
                " times with" +
                " different" +
                " Context!" +
                " Hilt Fragments" +
                " should not be retained.");
        ensureContextWrapper();
        inject();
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
        // While detached, super.getContext() is null. Unless the fix flag is disabled, null is
        // returned here instead of the cached wrapper from an earlier attach.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so later calls from either onAttach or reentrant calls do
            // nothing.
            injected = true;
            ((AccountFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, from the same raw context that the wrapper was built from.
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated through it see a context wrapper bound to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
