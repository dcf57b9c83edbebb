package snap;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list's items to one edge of the list (Gravity.TOP or Gravity.START) instead of its
 * centre: the schedule template sheet (TemplateKeyboardView) settles on a whole first row.
 * Written from that caller (new EdgeSnapHelper(gravity), attachToRecyclerView); the served
 * GravitySnapHelper (com.github.rubensousa:gravitysnaphelper) takes the same calls.
 */
public class EdgeSnapHelper extends LinearSnapHelper {

    private final int gravity;

    public EdgeSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private OrientationHelper helperFor(RecyclerView.LayoutManager layoutManager) {
        return gravity == Gravity.TOP
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distance = new int[2];
        OrientationHelper helper = helperFor(layoutManager);
        int offset = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        distance[gravity == Gravity.TOP ? 1 : 0] = offset;
        return distance;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helperFor(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
