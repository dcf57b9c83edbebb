/*
 * Holds final references to the views of a summary row (a divider, a container and four text
 * views) plus a DialogConfig slot, on top of the ViewDataBinding base.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.dialog.DialogConfig;
import me.obteno.io.custom.view.IOTextView;

public abstract class ItemSummaryBinding extends ViewDataBinding {

  public final View divider;
  public final LinearLayout containerLayout;
  public final IOTextView labelText;
  public final IOTextView valueText;
  public final IOTextView noteText;
  public final IOTextView extraText;
  /** The action dialog's left button and the line beside it; null in layouts without them. */
  public final IOTextView btnLeft;
  public final View bottomCenterLine;
  /**
   * Never assigned in this class, so it stays null until set from outside.
   */
  public DialogConfig summaryData;

  /**
   * Arguments are stored in the order given. The last two can be null for layouts that lack them,
   * so code that reads btnLeft or bottomCenterLine has to check for null first.
   */
  public ItemSummaryBinding(Object bindingComponent, View root, int localFieldCount,
                            View divider, LinearLayout containerLayout, IOTextView labelText,
                            IOTextView valueText, IOTextView noteText, IOTextView extraText,
                            IOTextView btnLeft, View bottomCenterLine) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.containerLayout = containerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.extraText = extraText;
    this.btnLeft = btnLeft;
    this.bottomCenterLine = bottomCenterLine;
  }

}
