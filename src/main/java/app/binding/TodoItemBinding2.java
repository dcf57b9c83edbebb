package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.architecture.leader.home.TodoInfo;
import me.obteno.io.custom.view.IOTextView;

public class TodoItemBinding2 extends TodoItemBinding implements ClickListeners.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final CardView cardView;

  public final ConstraintLayout contentLayout;

  /**
   * Built in the constructor with this binding as its click handler and source id 1. It is
   * attached to the card during executeBindings.
   */
  public final View.OnClickListener mCallback1;

  public long mDirtyFlags = -1L;

  public TodoItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Maps nine binding slots. The super call casts indices 1, 2 and 4 to 8, and the card and
    // content layout take slots 0 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public TodoItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (View) bindings[6],
        (IOTextView) bindings[8],
        (IOTextView) bindings[7],
        (IOTextView) bindings[2],
        (IOTextView) bindings[5],
        (IOTextView) bindings[4],
        (IOTextView) bindings[1]
        );
    // Clearing the tags that mapBindings relied on keeps them from being read as binding tags
    // later.
    this.headerView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[3];
    this.contentLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    this.detailView.setTag(null);
    this.footerView.setTag(null);
    this.actionView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x2, so executeBindings() both recomputes the text and reattaches the click listener.
      mDirtyFlags = 2l;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setTodo((FeatureUiModel.Todo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTodo(FeatureUiModel.Todo Todo) {
    // Sets bit 0x1, notifies observers of property id 25, then requests a rebind. The listener bit
    // 0x2 stays clear, so only text and visibility are refreshed.
    this.todo = Todo;
    synchronized(this) {
      mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The mask is copied and zeroed under the lock, so a setTodo that runs during the rest of
      // this method sets a new bit and triggers another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeatureUiModel.Todo todo = this.todo;
    // Masks bits 0x1 and 0x2, so both setTodo and invalidateAll lead to a recompute.
    long todoDirtyFlags = dirtyFlags & 0x3L;
    String needReviewCommaCount = null;
    String inProgressText = null;
    String todoTitle;
    boolean needReviewIsZero;
    boolean assignedIsZero;
    String assignedCommaCount;

    if (todoDirtyFlags != 0) {
      TodoInfo todoInfo;
      if (todo != null) {
        todoTitle = todo.getTitle();
        todoInfo = todo.getTodoInfo();
      } else {
        todoInfo = null;
        todoTitle = null;
      }
      String inProgressCommaCount;
      if (todoInfo != null) {
        needReviewCommaCount = todoInfo.getNeedReviewCommaCount();
        inProgressCommaCount = todoInfo.getInProgressCommaCount();
        assignedCommaCount = todoInfo.getAssignedCommaCount();
      } else {
        assignedCommaCount = null;
        inProgressCommaCount = null;
      }
      // Comparing against "0" only when the value is non-null means a null count is treated as
      // nonzero.
      if (needReviewCommaCount != null) {
        needReviewIsZero = needReviewCommaCount.equals("0");
      } else {
        needReviewIsZero = false;
      }
      inProgressText = String.valueOf(inProgressCommaCount);
      if (assignedCommaCount != null) {
        assignedIsZero = assignedCommaCount.equals("0");
      } else {
        assignedIsZero = false;
      }
      if (todoDirtyFlags != 0) {
        // records which branch of the assigned-count check was taken
        dirtyFlags |= assignedIsZero ? 40L : 20L;
      }
    } else {
      needReviewIsZero = false;
      assignedIsZero = false;
      assignedCommaCount = null;
      todoTitle = null;
    }

    long bindingDirtyFlags = 0x3L & dirtyFlags;
    boolean bothZero;
    boolean eitherZero = false;
    if (bindingDirtyFlags != 0) {
      // Example: assigned "0" and needReview "3" give assignedIsZero true and needReviewIsZero
      // false, so bothZero is false and eitherZero is true.
      bothZero = assignedIsZero ? needReviewIsZero : false;
      eitherZero = assignedIsZero ? true : needReviewIsZero;
    } else {
      bothZero = false;
    }

    if (bindingDirtyFlags != 0) {
      // With the example counts, the header receives true and the content layout receives false as
      // their inverted-visibility flags.
      ViewBindingAdaptersKt.setVisibilityInverted(this.headerView, eitherZero);
      ViewBindingAdaptersKt.setVisibilityInverted(this.contentLayout, bothZero);
      TextViewBindingAdapter.setText(this.titleView, assignedCommaCount);
      ViewBindingAdaptersKt.setVisibilityInverted(this.titleView, assignedIsZero);
      ViewBindingAdaptersKt.setVisibilityInverted(this.subtitleView, assignedIsZero);
      TextViewBindingAdapter.setText(this.valueView, inProgressText);
      TextViewBindingAdapter.setText(this.detailView, needReviewCommaCount);
      ViewBindingAdaptersKt.setVisibilityInverted(this.detailView, needReviewIsZero);
      ViewBindingAdaptersKt.setVisibilityInverted(this.footerView, needReviewIsZero);
      TextViewBindingAdapter.setText(this.actionView, todoTitle);
    }
    // Set only by invalidateAll, so the listener is attached once per full invalidation and not on
    // every setTodo.
    if ((dirtyFlags & 0x2) != 0) {
      ViewBindingAdaptersKt.setTouchAnimationListener(this.cardView, this.mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId is not checked because this binding creates only one callback, with id 1.
    FeatureUiModel.Todo todo = this.todo;
    if (todo != null) {
      Function0 todoGoToFeature = todo.getGoToFeature();
      if (todoGoToFeature != null) {
        // The function is invoked for its effect, and the Unit result is not used.
        kotlin.Unit todoGoToFeatureResult = (kotlin.Unit) todoGoToFeature.invoke();
      }
    }
  }
}
