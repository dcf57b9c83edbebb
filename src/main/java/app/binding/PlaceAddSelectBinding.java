/*
 * Typed holder for a place add selection screen. It holds title, cancel and done texts, a list, a
 * sub toolbar, and name and count texts, with every view fixed by the constructor. It carries two
 * public view model fields of the same type, and getViewModel reads only one of them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.add.PlaceAddSelectViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlaceAddSelectBinding extends ViewDataBinding {
   public final IOTextView titleView;
   public final IOTextView cancelView;
   public final IRecyclerView recyclerView;
   public final IOSubToolBarV2View toolbar;
   public final IOTextView doneView;
   public final IOTextView nameView;
   public final IOTextView countView;
   /**
    * Written with its fully qualified name, yet it is the same PlaceAddSelectViewModel class as
    * the import. This is the field that getViewModel returns.
    */
   public me.obteno.io.architecture.place.add.PlaceAddSelectViewModel viewModel;
   /**
    * A field separate from viewModel, so assigning one does not change the other.
    */
   public PlaceAddSelectViewModel mViewModel;

   public PlaceAddSelectBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, IOTextView cancelView, IRecyclerView recyclerView, IOSubToolBarV2View toolbar, IOTextView doneView, IOTextView nameView, IOTextView countView) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.cancelView = cancelView;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.doneView = doneView;
      this.nameView = nameView;
      this.countView = countView;
   }

   /**
    * Returns viewModel, which is null until something assigns it.
    */
   public PlaceAddSelectViewModel getViewModel() {
      return this.viewModel;
   }
}
