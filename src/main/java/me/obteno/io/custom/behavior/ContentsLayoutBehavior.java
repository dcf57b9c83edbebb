/*
 * Positions a content view relative to a sibling that uses HeaderScrollBehavior inside a
 * CoordinatorLayout. Declaring that sibling a dependency makes CoordinatorLayout call
 * onDependentViewChanged whenever the sibling changes. Each call sets this view's vertical offset
 * to the header's height plus the header's own offset. Layout and offsets are handled through
 * ViewOffsetBehavior.
 */
package me.obteno.io.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.offset.BaseFrameLayout;

import java.util.List;

public class ContentsLayoutBehavior extends ViewOffsetBehavior {

   public ContentsLayoutBehavior() {
      super();
   }

   public ContentsLayoutBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {

      return super.onLayoutChild(parent, child, layoutDirection);
   }

   public static BaseFrameLayout findFirstDependency(List<View> views) {
      for (int i = 0, z = views.size(); i < z; i++) {
         View view = views.get(i);
      }
      return null;
   }

   @Override public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

      // Every path returns false, so CoordinatorLayout always measures this child itself; the
      // dependency lookup runs only for a match-parent height.
      final int layoutParamsHeight = child.getLayoutParams().height;
      if (layoutParamsHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
         List<View> dependencies = parent.getDependencies(child);
         if (dependencies.isEmpty()) {
            // We don't have an BaseFrameLayout as a dependency, so let super handle it
            return false;
         }
         findFirstDependency(dependencies);
      }

      return false;
   }

   @Override public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

      // Depends on a sibling whose behavior is HeaderScrollBehavior.
      return ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior() instanceof HeaderScrollBehavior;
   }

   @Override
   public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

      CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
      if (behavior instanceof HeaderScrollBehavior) {

         // Example: a header 300 px tall with an offset of -120 gives this view an offset of 180,
         // so the content moves by the same amount as the header.
         int top = dependency.getHeight();
         top += ((HeaderScrollBehavior) behavior).getTopAndBottomOffset();

         setTopAndBottomOffset(top);
      }

      return false;
   }

}
