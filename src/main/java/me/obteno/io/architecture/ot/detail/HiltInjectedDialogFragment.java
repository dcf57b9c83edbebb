/*
 * Base dialog fragment that adds Hilt field injection on top of KotlinBaseDialogFragment. On
 * attach it wraps the host context in a component context, then asks the lazily built
 * FragmentComponentManager for the generated component and injects this instance through
 * OTDetailEntryPoint. getContext, the layout inflater and the default ViewModel factory are all
 * routed through that Hilt context or factory, so views and view models see the fragment
 * component. The component manager is built once under a lock, and injection runs once per
 * instance, guarded by the injected flag.
 */
package me.obteno.io.architecture.ot.detail;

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

public abstract class HiltInjectedDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    
    /**
     * Volatile so the unlocked first read in componentManager sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object lock = new Object();
    /**
     * Set before the entry point is called, so a second onAttach overload in the same attach skips
     * injection.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;
    /**
     * Built on first attach and then reused; the onAttach(Activity) check relies on it keeping the
     * first activity.
     */
    public ContextWrapper componentContext;
    
    public HiltInjectedDialogFragment(Class viewModel) {
        super(viewModel);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads may run for one attach; the null check in ensureContextWrapper
        // and the injected flag make the repeat a no-op.
        ensureContextWrapper();
        inject();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper built for one activity must not be reused for another, so a later attach to a
        // different activity fails this state check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        ensureContextWrapper();
        inject();
    }
    
    private void ensureContextWrapper() {
        if (componentContext == null) {
            // Reads super.getContext() rather than getContext(): the override below calls back
            // into this method, so using it here would recurse while componentContext is still
            // null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public Context getContext() {
        // Once detached, super returns null and this returns null too, unless the flag cached at
        // attach says to keep handing back the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so views inflated from it resolve their context
        // to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-aware view models can be built, with super's factory
        // as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    /**
     * Overridable factory; componentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    // Standard double-check idiom
    @Override
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (lock) {
                // The second check under the lock stops two threads that both saw null from each
                // building a manager.
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }
    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement OTDetailEntryPoint, and this instance must
            // really be an OTDetailDialogFragment at runtime, or a cast here throws
            // ClassCastException.
            OTDetailEntryPoint entryPoint = ((OTDetailEntryPoint) generatedComponent());
            entryPoint.injectFragment(
                    (OTDetailDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
