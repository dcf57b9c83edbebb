/*
 * Holds references to the leave request screen's views. These are the toolbar and back icon,
 * avatar and status images, the type, date, time, reason and attachment rows, the calendar, the
 * approver list, start, end and duration texts, a note input, and the submit and cancel controls.
 * The constructor hands the binding object, root view and observed-field count to ViewDataBinding,
 * then stores all thirty views in the order received. A LeaveRequestViewModel can be parked in the
 * nullable viewModel field and read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOCalendarView;
import me.obteno.io.architecture.leave.request.LeaveRequestViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LeaveRequestBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final ImageView imageBack;
  @NonNull
  
  public final ImageView imageAvatar;
  @NonNull
  
  public final ImageView imageStatus;
  @NonNull
  
  public final LinearLayout layoutType;
  @NonNull
  
  public final LinearLayout layoutDates;
  /**
   * The calendar is the custom IOCalendarView, while textStart, textEnd and textDate are plain
   * IOTextView references kept separately from it.
   */
  @NonNull
  
  public final IOCalendarView calendarView;
  @NonNull
  
  public final ConstraintLayout layoutForm;
  /**
   * Only the reference is kept; this class sets no adapter or items on the list.
   */
  @NonNull
  
  public final IRecyclerView listApprovers;
  @NonNull
  
  public final LinearLayout layoutReason;
  @NonNull
  
  public final View dividerView;
  @NonNull
  
  public final LinearLayout layoutAttachments;
  @NonNull
  
  public final IOTextView textTitle;
  @NonNull
  
  public final LinearLayout layoutTime;
  @NonNull
  
  public final ConstraintLayout layoutSummary;
  @NonNull
  
  public final IOTextView textStart;
  @NonNull
  
  public final IOTextView textEnd;
  @NonNull
  
  public final IOTextView textDuration;
  /**
   * inputNote is the only editable field here; every other text reference on this screen is an
   * IOTextView.
   */
  @NonNull
  
  public final IOEditText inputNote;
  @NonNull
  
  public final IOTextView textType;
  @NonNull
  
  public final IOTextView textStatus;
  @NonNull
  
  public final IOTextView textApprover;
  @NonNull
  
  public final View dividerBottom;
  @NonNull
  
  public final IOTextView textDate;
  @NonNull
  
  public final IOTextView textReason;
  @NonNull
  
  public final IOSubToolBarV2View toolbar;
  /**
   * cardSubmit and textSubmit are separate references, so changing state on one does not change
   * the other.
   */
  @NonNull
  
  public final CardView cardSubmit;
  @NonNull
  
  public final IOTextView textSubmit;
  @NonNull
  
  public final IOTextView textCancel;
  @NonNull
  
  public final IOTextView textHint;
  @NonNull
  
  public final IOTextView textFooter;
  
  /**
   * Null until assigned; this class never writes it.
   */
  @Nullable
  public LeaveRequestViewModel viewModel;

  /**
   * Thirty positional view arguments follow, many of one type (IOTextView, LinearLayout,
   * ImageView). Argument order alone decides which view each field names, so any change to the
   * parameter list must keep callers and field assignments in step.
   */
  public LeaveRequestBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull ImageView imageBack,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageStatus,
      @NonNull LinearLayout layoutType, @NonNull LinearLayout layoutDates,
      @NonNull IOCalendarView calendarView, @NonNull ConstraintLayout layoutForm,
      @NonNull IRecyclerView listApprovers, @NonNull LinearLayout layoutReason,
      @NonNull View dividerView, @NonNull LinearLayout layoutAttachments,
      @NonNull IOTextView textTitle, @NonNull LinearLayout layoutTime,
      @NonNull ConstraintLayout layoutSummary, @NonNull IOTextView textStart,
      @NonNull IOTextView textEnd, @NonNull IOTextView textDuration, @NonNull IOEditText inputNote,
      @NonNull IOTextView textType, @NonNull IOTextView textStatus,
      @NonNull IOTextView textApprover, @NonNull View dividerBottom, @NonNull IOTextView textDate,
      @NonNull IOTextView textReason, @NonNull IOSubToolBarV2View toolbar,
      @NonNull CardView cardSubmit, @NonNull IOTextView textSubmit,
      @NonNull IOTextView textCancel, @NonNull IOTextView textHint,
      @NonNull IOTextView textFooter) {
    super(viewDataBinding, rootView, localFieldCount);
    this.imageBack = imageBack;
    this.imageAvatar = imageAvatar;
    this.imageStatus = imageStatus;
    this.layoutType = layoutType;
    this.layoutDates = layoutDates;
    this.calendarView = calendarView;
    this.layoutForm = layoutForm;
    this.listApprovers = listApprovers;
    this.layoutReason = layoutReason;
    this.dividerView = dividerView;
    this.layoutAttachments = layoutAttachments;
    this.textTitle = textTitle;
    this.layoutTime = layoutTime;
    this.layoutSummary = layoutSummary;
    this.textStart = textStart;
    this.textEnd = textEnd;
    this.textDuration = textDuration;
    this.inputNote = inputNote;
    this.textType = textType;
    this.textStatus = textStatus;
    this.textApprover = textApprover;
    this.dividerBottom = dividerBottom;
    this.textDate = textDate;
    this.textReason = textReason;
    this.toolbar = toolbar;
    this.cardSubmit = cardSubmit;
    this.textSubmit = textSubmit;
    this.textCancel = textCancel;
    this.textHint = textHint;
    this.textFooter = textFooter;
  }

  /**
   * Returns the field as is, so callers must handle null.
   */
  @Nullable
  public LeaveRequestViewModel getViewModel() {
    return viewModel;
  }
}
