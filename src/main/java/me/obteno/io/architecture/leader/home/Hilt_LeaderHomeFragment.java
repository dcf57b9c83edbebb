/*
 * Injects LeaderHomeFragment through Hilt and gives it a Hilt-aware context. Either onAttach
 * overload first builds the context wrapper and then calls inject, which takes the component from
 * a lazily built FragmentComponentManager and passes the fragment to
 * LeaderHomeFragment_GeneratedInjector. getContext returns that wrapper, and the layout inflater
 * and default ViewModel factory are wrapped so that inflated views and view models also resolve
 * through Hilt.
 */
package me.obteno.io.architecture.leader.home;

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

public abstract class Hilt_LeaderHomeFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

	/**
	 * Built lazily by componentManager(). It is volatile so that a thread seeing it non-null also
	 * sees the fully constructed manager.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	/**
	 * Set before the injector call and never reset, so injection runs at most once per instance
	 * even when both onAttach overloads fire.
	 */
	public boolean injected = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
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
		// Throws IllegalStateException when a wrapper already exists for a different activity, as
		// happens if a retained instance is reattached after its activity is recreated.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initContextWrapper();
		inject();
	}

	public Hilt_LeaderHomeFragment(Class clazz) {
		super(clazz);
	}

	public ContextWrapper contextWrapper;

	public boolean disableGetContextFix;

	private void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
		// After detach, super.getContext() is null and null is returned. Only when the fix is
		// disabled is the cached wrapper returned instead.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public void inject() {
		if (!injected) {
			injected = true;
			((LeaderHomeFragment_GeneratedInjector) generatedComponent()).injectLeaderHomeFragment(
					UnsafeCasts.unsafeCast(this)
			);
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(layoutInflater, this)
		);
	}
}
