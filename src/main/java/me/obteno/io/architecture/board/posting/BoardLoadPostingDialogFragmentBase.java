/*
 * Attaches a dialog fragment to its Hilt fragment component. On attach, the host context is
 * wrapped once and a repeat attach from another activity is rejected. The fragment is then
 * injected a single time through the entry point, reached by casting the lazily created component.
 * Afterwards getContext returns that wrapper, the inflater from onGetLayoutInflater is cloned into
 * a fresh wrapper, and the default ViewModel factory is delegated to Hilt. This keeps views and
 * view models resolving bindings from the fragment's component.
 */
package me.obteno.io.architecture.board.posting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment;

public abstract class BoardLoadPostingDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper componentContext;
   /**
    * Volatile, so the double-checked read in componentManager never observes a partly constructed
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean contextFixDisabled;
   /**
    * Set once per instance; both onAttach overloads call inject, since the Context overload of
    * androidx Fragment forwards to the Activity overload when an activity hosts it.
    */
   public boolean injected = false;

   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   // Lazily creates the component manager with double-checked locking.
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public void onAttach(Activity activity) {
      boolean sameActivity;
      // The labelled block leaves sameActivity false only if an earlier attach left a wrapper
      // whose activity is not the new one; with no wrapper the check passes.
      check: {
         super.onAttach(activity);
         ContextWrapper wrapper = this.componentContext;
         if (wrapper != null) {
            if (FragmentComponentManager.findActivity(wrapper) != activity) {
               sameActivity = false;
               break check;
            }
         }

         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   public BoardLoadPostingDialogFragmentBase(Class viewModelClass) {
      super(viewModelClass);
   }

   private void ensureContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Both the wrapper and this flag are set only while componentContext is null, so later
         // attaches keep the first values.
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public Context getContext() {
      // Null base context plus an enabled fix yields null; with the fix disabled the stale wrapper
      // is returned even after detach.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.componentContext;
      }
   }

   @NonNull
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((BoardLoadPostingEntryPoint)this.generatedComponent()).injectBoardLoadPostingDialogFragment((BoardLoadPostingDialogFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @NonNull
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
