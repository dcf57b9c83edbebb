/*
 * Base CoordinatorLayout behavior that lets a child be shifted vertically through a
 * ViewOffsetHelper. The helper is created on the first layout pass. Offsets requested before then
 * are held in pendingOffset and applied after that layout.
 */
package me.obteno.io.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.offset.ViewOffsetHelper;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior {

   /**
    * Null until the first onLayoutChild, which is why the offset methods check it.
    */
   public ViewOffsetHelper offsetHelper;

   public int pendingOffset = 0;

   public ViewOffsetBehavior() {

   }

   public ViewOffsetBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
      // First let the parent lay it out
      parent.onLayoutChild(child, layoutDirection);

      // Now offset it if needed
      if (offsetHelper == null) {
         offsetHelper = new ViewOffsetHelper(child);
      }
      offsetHelper.captureLayout();
      // Zero doubles as the marker for no pending offset, so a pending offset of 0 is simply not
      // applied.
      if (pendingOffset != 0) {
         offsetHelper.setOffset(pendingOffset);
         pendingOffset = 0;
      }

      return true;
   }

   /**
    * Before the first layout the value is only stored and false is returned; later calls pass
    * through to the helper.
    */
   public boolean setTopAndBottomOffset(int offset) {
      if (offsetHelper != null) {
         return offsetHelper.setOffset(offset);
      } else {
         pendingOffset = offset;
      }
      return false;
   }

   public int getTopAndBottomOffset() {
      // Reports 0 before the first layout, even when an offset is pending.
      return offsetHelper != null ? offsetHelper.getOffset() : 0;
   }
}
