/*
 * Typed holder for a place photo pager screen with a title, a container, a count text, a profile
 * view, a sub toolbar and an IOViewPager, plus a PlacePhotoPageViewModel variable. The six view
 * references are fixed at construction, and the view model is a mutable public field with no
 * setter here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class PlacePhotoPageBinding extends ViewDataBinding {
   public final IOTextView titleView;
   public final LinearLayout container;
   public final IOTextView countView;
   public final IProfileView profileView;
   public final IOSubToolBarV2View toolbar;
   public final IOViewPager pager;
   public PlacePhotoPageViewModel viewModel;

   /**
    * Stores the six views in parameter order once the superclass has been initialized.
    */
   public PlacePhotoPageBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, LinearLayout container, IOTextView countView, IProfileView profileView, IOSubToolBarV2View toolbar, IOViewPager pager) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.container = container;
      this.countView = countView;
      this.profileView = profileView;
      this.toolbar = toolbar;
      this.pager = pager;
   }
}
