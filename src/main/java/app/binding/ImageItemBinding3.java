/*
 * Binds click handling for an item with a plain image view and a round image view. Two
 * ClickListeners wrappers with source ids 1 and 2 route clicks back into onClick, which forwards
 * both to the current mClickListener, and executeBindings attaches them to the two image views
 * only on the invalidate-all pass (bit 4). setClickListener swaps the forwarded target without
 * reattaching, and setImageData only stores the data.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IORoundImageView;
import me.obteno.io.net.data.ImageData;

public class ImageItemBinding3 extends ImageItemBinding2 implements ClickListeners.ClickHandler {

   @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   @Nullable public static final SparseIntArray includedViewIds = null;

   public long dirtyFlags = -1;
   public final ConstraintLayout rootLayout;
   public final View.OnClickListener clickListenerAlt;
   public final View.OnClickListener clickListener16;

   public ImageItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, includedViewIds));
   }

   public ImageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 2 is the plain image view and index 1 the round one; index 0 becomes rootLayout
      // below.
      super(bindingComponent, root, 0, (ImageView) bindings[2], (IORoundImageView) bindings[1]);
      this.imageView.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.roundImageView.setTag(null);
      setRootTag(root);
      // The source id given here selects the branch in onClick: id 1 is attached to the round
      // image and id 2 to the plain image.
      this.clickListener16 = new ClickListeners(this, 1);
      this.clickListenerAlt = new ClickListeners(this, 2);
      this.invalidateAll();
   }


   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 25 expects ImageData and id 27 a View.OnClickListener; the casts throw
      // ClassCastException on another type, and any other id returns false.
      if (25 == variableId) {
         setImageData((ImageData) variable);
      }
      else if (27 == variableId) {
         setClickListener((View.OnClickListener) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }


   @Override
   public void setImageData(@Nullable ImageData imageData) {
      this.mImageData = imageData;
   }
   @Override
   public void setClickListener(@Nullable View.OnClickListener clickListener) {
      // Because the wrappers read mClickListener at click time, a new listener takes effect on the
      // next click without rebinding the views.
      this.mClickListener = clickListener;

      synchronized(this) {
         dirtyFlags |= 2;
      }
      super.notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View callbackArg) {
      // Both source ids behave alike: each forwards the clicked view to mClickListener and does
      // nothing when it is null, so clicks before a listener is set are dropped.
      switch (sourceId) {
         case 1: {
            View.OnClickListener listener = this.mClickListener;
            if (listener != null) {
               listener.onClick(callbackArg);
            }
            break;
         }
         case 2: {
            View.OnClickListener listener = this.mClickListener;
            if (listener != null) {
               listener.onClick(callbackArg);
            }
            break;
         }
         default:
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;

      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      // Only bit 4 from invalidateAll attaches the wrappers; bit 2 from setClickListener makes the
      // flags nonzero but changes no view here.
      if ((dirtyFlags & 4) != 0) {
         this.imageView.setOnClickListener(this.clickListenerAlt);
         this.roundImageView.setOnClickListener(this.clickListener16);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigning 4 drops a pending bit 2, which changes nothing because executeBindings never
         // reads bit 2.
         this.dirtyFlags = 4;
      }
      this.requestRebind();
   }
}
