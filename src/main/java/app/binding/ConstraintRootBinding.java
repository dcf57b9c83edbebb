package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding whose single bound view is the root constraint layout.
 */
public class ConstraintRootBinding extends LayoutBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = null;
   // Non-zero while bindings still have to be applied.
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;

   public ConstraintRootBinding(DataBindingComponent bindingComponent, View root) {
      // Maps one view from the root. Both tables are null, so there are no included layouts and no
      // id-only views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   public ConstraintRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // All bits set so the first pass counts as dirty, before invalidateAll() narrows this to 1.
      this.mDirtyFlags = -1L;
      // Index 0 is the only entry the mapping above produces.
      this.rootLayout = (ConstraintLayout)bindings[0];
      // Clears the tag the mapping step left on the view.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   // This layout has no variables, so applying bindings only clears the dirty flags.
   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // Dirty flags are set before this call, so the pending-bindings check it triggers sees work
      // to do.
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so a field change never requests a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Reports every variable as accepted even though none is stored.
      return true;
   }
}
