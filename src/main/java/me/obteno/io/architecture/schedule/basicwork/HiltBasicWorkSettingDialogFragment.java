/*
 * Hilt base for a dialog fragment. On attach it builds a fragment context wrapper once, then
 * injects the subclass through BasicWorkSettingDialogEntryPoint, using the component of a lazily
 * created FragmentComponentManager. Both onAttach overloads run the same wrapper-then-inject
 * steps, and the injected flag makes any repeat a no-op. getContext, onGetLayoutInflater and the
 * default ViewModel factory hand out Hilt-aware wrappers instead of the plain objects.
 */
package me.obteno.io.architecture.schedule.basicwork;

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

/**
 * Base fragment that sets up Hilt's component manager and injects a BasicWorkSettingDialogFragment when attached.
 */
public abstract class HiltBasicWorkSettingDialogFragment extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Read once, together with the wrapper; when true, getContext keeps returning the wrapper
     * after super.getContext() has become null.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injection call, so a failed injection is not retried on a later attach.
     */
    public boolean injected = false;

    public HiltBasicWorkSettingDialogFragment(Class viewModelClazz) {
        super(viewModelClazz);
    }

    @Override
    public void onAttach(Context context) {
        // If this super call reaches the Activity overload, that pass creates the wrapper and
        // injects, and the next two calls then do nothing.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                // The second null check, made under the lock, stops two racing threads from both
                // creating a manager.
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if a wrapper from an earlier attach belongs to a different activity, as happens
        // when a retained instance is reattached.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
        // Before attach or after detach, super.getContext() is null: with the flag false this
        // returns null, and with it true it returns the existing wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((BasicWorkSettingDialogEntryPoint) generatedComponent()).injectBasicWorkSettingDialog(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper bound to this fragment instead of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
