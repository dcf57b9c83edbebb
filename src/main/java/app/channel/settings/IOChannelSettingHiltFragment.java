/*
 * Hooks the settings fragment into a Hilt fragment component. On attach, a context wrapper is
 * built once from the host context, and then the fragment is injected once through the entry
 * point. The component manager behind generatedComponent is created lazily under a lock.
 * getContext and onGetLayoutInflater hand out wrappers bound to this fragment, and the view model
 * factory is routed through Hilt.
 */
package app.channel.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.chat.settingV2.IOChannelSettingV2Fragment;
import me.obteno.io.architecture.kotlin.KotlinBaseFragment;

public abstract class IOChannelSettingHiltFragment extends KotlinBaseFragment implements GeneratedComponentManagerHolder {

	/**
	 * Read once from the host context when the wrapper is first built; when true, getContext still
	 * returns the stored wrapper after the host context is gone.
	 */
	public boolean disableGetContextFix;

	/**
	 * Guards creation of cachedComponentManager; the volatile field lets the unlocked first check
	 * see a fully built manager.
	 */
	public final Object componentManagerLock = new Object();
	/**
	 * Set before injecting, so repeated attach calls inject at most once, and an injection that
	 * throws is not tried again.
	 */
	public boolean injected = false;
	public ContextWrapper componentContext;
	public volatile FragmentComponentManager cachedComponentManager;

	@Override
	public void onAttach (Context context) {
		// Both attach overloads run initContext and inject, and both are guarded, so whichever
		// runs second changes nothing.
		super.onAttach(context);
		initContext();
		inject();
	}

	@Override
	public final FragmentComponentManager componentManager () {
		FragmentComponentManager fragmentComponentManager;

		// Double-checked: the second test under the lock stops two threads from each building a
		// manager.
		if (this.cachedComponentManager == null) {
			synchronized (this.componentManagerLock) {
				if (this.cachedComponentManager == null) {
					fragmentComponentManager = this.createComponentManager();
					this.cachedComponentManager = fragmentComponentManager;
				}
			}
		}

		return this.cachedComponentManager;
	}

	@Override
	public void onAttach (Activity activity) {
		super.onAttach(activity);

		final Context componentContext = this.componentContext;
		// A wrapper built for one activity must not be reused under another; a null wrapper means
		// this is the first attach.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		this.initContext();
		this.inject();
	}

	public IOChannelSettingHiltFragment (Class clazz) {
		super(clazz);
	}

	private void initContext () {
		ContextWrapper contextWrapperA;

		// Only the first call builds the wrapper, so later calls keep the context from the first
		// attach.
		if (this.componentContext == null) {
			final Context superContext = super.getContext();
			Fragment owner = this;
			contextWrapperA = FragmentComponentManager.createContextWrapper(superContext, owner);
			this.componentContext = contextWrapperA;
			this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * componentManager calls this at most once per instance and caches the result.
	 */
	public FragmentComponentManager createComponentManager () {
		return new FragmentComponentManager(this);
	}

	// Hilt Plugin Access Hook
	@Override
	public final Object generatedComponent () {
		return this.componentManager().generatedComponent();
	}

	@Override
	public Context getContext () {
		// When the host context is gone and the fix is not disabled, null is returned instead of
		// the old wrapper; otherwise the wrapper is built if needed and returned.
		if (super.getContext() == null && !this.disableGetContextFix) {
			return null;
		}

		this.initContext();
		return this.componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory () {
		// Wraps the fragment's own default factory in Hilt's fragment factory.
		return DefaultViewModelFactories.getFragmentFactory((Fragment) this, super.getDefaultViewModelProviderFactory());
	}

	public void inject () {
		if (!this.injected) {
			// The flag is set first. The cast assumes this instance really is the fragment type
			// that the entry point injects.
			this.injected = true;
			((IOChannelSettingEntryPoint) this.generatedComponent()).injectFragment((IOChannelSettingV2Fragment) UnsafeCasts.unsafeCast((Object) this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater (Bundle bundle) {
		LayoutInflater layoutInflaterA;

		final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);

		// INFLATED CONTEXT, NOT STORED LOCALLY
		layoutInflaterA = layoutInflater.cloneInContext(
				(Context) FragmentComponentManager.createContextWrapper(layoutInflater, this)
		);

		return (LayoutInflater) layoutInflaterA;
	}

}
