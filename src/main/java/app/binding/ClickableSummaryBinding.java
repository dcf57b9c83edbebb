/*
 * Shows one notification row in a card: message text, registration date, an unread icon and a
 * special-case label, with the date colored by read state. The item and view-model setters each
 * set their own dirty bit, notify the property and request a rebind. executeBindings then reads
 * the item once and pushes its values to the views. Clicks on the card go through a ClickListeners
 * callback into onClick, which hands the current item to the view model as it stands at click
 * time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.notification.NotificationItem;
import me.obteno.io.architecture.push.PushViewModel;

public class ClickableSummaryBinding extends TextTripleBinding2 implements ClickListeners.ClickHandler {
  /**
   * Bits: 0x1 item changed, 0x2 view model changed, 0x4 full rebind. Bits 0x8 and 0x10 are set
   * only on the local copy inside executeBindings, to pick the date color.
   */
  public long dirtyFlags = -1L;

  public final CardView cardView;

  public final ImageView iconView;

  public final View.OnClickListener clickCallback;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    viewsWithIds = null;
  }

  public ClickableSummaryBinding(DataBindingComponent bindingComponent, View root) {
    // Five views are mapped: the card at 0, the three texts at 1 to 3 and the icon at 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  public ClickableSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (IOTextView) bindings[1]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
    );
    this.cardView = (CardView) bindings[0];
    // Each mapped view's binding tag is cleared once the view is taken, so no tag is left on it.
    this.cardView.setTag(null);
    this.iconView = (ImageView) bindings[4];
    this.iconView.setTag(null);
    this.notificationText.setTag(null);
    this.dateText.setTag(null);
    this.specialLabel.setTag(null);
    setRootTag(root);
    // Source id 1 is passed back to onClick; onClick does not look at it because there is only one
    // click source.
    clickCallback = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are replaced, not merged, with the full-rebind bit. executeBindings counts that
      // bit as covering the item as well, through the 0x5 mask.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setSummary((NotificationItem) variable);
    }
    else if (27 == variableId) {
      setViewModel((PushViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSummary(NotificationItem Summary) {
    this.summary = Summary;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setViewModel(PushViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // executeBindings has no step keyed on 0x2, because the view model is read in onClick and
      // not bound to any view.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    NotificationItem summary = this.summary;
    PushViewModel viewModel = this.viewModel;
    // A null view model makes the click do nothing. The item passed on may be null if none was
    // set.
    if (viewModel != null) {
      viewModel.onItemClick(summary);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NotificationItem summary = this.summary;
    java.lang.String summaryRegDate = null;
    int dateTextColor = 0;
    java.lang.CharSequence summaryNotification = null;
    boolean summaryUnread = false;
    boolean summarySpecialCase = false;

    // 0x5 means the item changed or a full rebind was requested. Example: after setSummary alone
    // the flags are 0x1, so the texts and colors update but the click listener, keyed on 0x4, is
    // not attached again.
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null item the texts stay null and both flags stay false, so the date gets the read
      // color.
      if (summary != null) {
        // read summary.regDate
        summaryRegDate = summary.getRegDate();
        // read summary.highlightedMessage
        summaryNotification = summary.getHighlightedMessage();
        // read summary.isUnread
        summaryUnread = summary.isUnread();
        // read summary.specialCase
        summarySpecialCase = summary.isSpecialCase();
      }
      // 0x10 selects the unread date color, 0x8 the read one
      if ((dirtyFlags & 0x5L) != 0) {
        if (summaryUnread) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
    }
    int unreadColor;
    // Each color is resolved only when its bit was set above, so at most one resource lookup
    // happens per pass. The other color stays 0 and is not used.
    if ((dirtyFlags & 0x10L) != 0) {
      unreadColor = ContextCompat.getColor(getRoot().getContext(), R.color.status_text_warning_color);
    }
    else {
      unreadColor = 0;
    }
    int readColor;
    if ((dirtyFlags & 0x8L) != 0) {
      readColor = ContextCompat.getColor(getRoot().getContext(), R.color.anytime_color_value_B);
    }
    else {
      readColor = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      dateTextColor = summaryUnread ? unreadColor : readColor;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The debounced listener is set only on a full rebind. The callback object never changes, so
      // later item changes need no new listener.
      ViewBindingAdaptersKt.setDebouncedClickListener(this.cardView, clickCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The unread flag drives the icon's visibility and the special-case flag drives the label's,
      // both through setVisibleOrGone.
      ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, summaryUnread);
      TextViewBindingAdapter.setText(this.notificationText, summaryNotification);
      TextViewBindingAdapter.setText(this.dateText, summaryRegDate);
      this.dateText.setTextColor(dateTextColor);
      ViewBindingAdaptersKt.setVisibleOrGone(this.specialLabel, summarySpecialCase);
    }
  }
}
