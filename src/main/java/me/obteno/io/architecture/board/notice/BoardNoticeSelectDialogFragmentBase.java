/*
 * Connects a dialog fragment to Hilt injection. Either onAttach overload first wraps the host
 * context once. It then checks that a repeat attach comes from the same activity and calls inject.
 * inject casts the lazily built fragment component to the entry point and injects the concrete
 * subclass a single time. getContext hands out the stored wrapper, the layout inflater is cloned
 * into a wrapper, and the default ViewModel factory is routed through Hilt, so both views and view
 * models resolve through the fragment's component.
 */
package me.obteno.io.architecture.board.notice;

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

public abstract class BoardNoticeSelectDialogFragmentBase extends KotlinBaseDialogFragment implements GeneratedComponentManagerHolder {
   public ContextWrapper componentContext;
   /**
    * Volatile, so the unlocked first null check in componentManager sees an instance that another
    * thread has fully published.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean contextFixDisabled;
   /**
    * Guards inject: the androidx Fragment calls onAttach(Activity) from onAttach(Context) when an
    * activity hosts it, so both overloads run and would otherwise inject twice.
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
      // sameActivity ends false only when a wrapper from an earlier attach exists and its activity
      // differs from the new one; a first attach, with no wrapper yet, always passes.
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

   public BoardNoticeSelectDialogFragmentBase(Class viewModelClass) {
      super(viewModelClass);
   }

   private void ensureContextWrapper() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read once from the unwrapped base context, together with the wrapper; getContext
         // consults it on every later call.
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
      // When the base context is null, as after detach, this returns null; if the fix flag is
      // disabled it instead returns the old wrapper, recreating it if it was never built.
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
         ((BoardNoticeSelectEntryPoint)this.generatedComponent()).injectBoardNoticeSelectDialogFragment((BoardNoticeSelectDialogFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @NonNull
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
