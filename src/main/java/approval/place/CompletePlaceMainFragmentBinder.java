/*
 * Assigns the given data-view presenter to the complete fragment's presenter field, replacing any
 * earlier one.
 */
package approval.place;

import me.obteno.io.architecture.approval.place.CompletePlaceMainFragment;

public abstract class CompletePlaceMainFragmentBinder {
  public static void setDataView(CompletePlaceMainFragment obj, ApprovalPlaceDataView dataView) {
    obj.presenter = dataView;
  }
}
