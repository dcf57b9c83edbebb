/*
 * Concrete binding for a card with a title and a subtitle text view that binds no data:
 * setVariable accepts any id without storing anything, and executeBindings only clears the dirty
 * flags. The constructor maps three views from the root, with the static id table placing the two
 * text views at indices 1 and 2 while index 0 is cast to the CardView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class CountCardBinding extends CardTextBinding {

   @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   @Nullable public static final SparseIntArray includedViewIds = new SparseIntArray();

   static {
      includedViewIds.put(R.id.cardTitleText, 1);
      includedViewIds.put(R.id.cardSubtitleText, 2);
   }

   /**
    * Starts at -1 so every bit is set until the constructor's invalidateAll lowers it to 1; any
    * nonzero value makes hasPendingBindings report true.
    */
   public long dirtyFlags = -1;

   public CountCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, includedViewIds));
   }

   public CountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (CardView) bindings[0], (IOTextView) bindings[1], (IOTextView) bindings[2]);
      // Clears the view tag so the card's tag is free once mapping is done.
      this.cardView.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }


   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Always returns true, so callers are told any variable id was accepted even though nothing
      // is kept.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1;
      }
      this.requestRebind();
   }
}
