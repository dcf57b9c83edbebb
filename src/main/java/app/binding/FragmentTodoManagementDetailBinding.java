/*
 * Binds one detail item to a fixed set of text views, and drives one included layout whose binding
 * is kept as descGuide. The constructor maps twelve view slots, registers the included binding,
 * clears view tags and calls invalidateAll, so the first pass writes every view. Setters and the
 * child change callback OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, reads the item's getters once and writes header, value, sub
 * label, comment and detail text with their visibility. It then runs the included binding's own
 * pass.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class FragmentTodoManagementDetailBinding extends TodoDetailBinding13 {

  // Fields
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Dirty bits: 0x1 means the included binding changed, 0x4 the detail item changed, 0x8 a full
   * invalidate. Starting at -1 sets every bit, but the constructor's invalidateAll replaces that
   * with 0x8.
   */
  public long mDirtyFlags = -1L;

  // Static Constructor

  static {
    
    // There are twelve binding slots, and slot 1 holds an include of one layout whose binding
    // lands in slot 9, the slot the constructor casts to descGuide.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, new String[]{"view_todo_cpnt_desc_guide_ai"}, new int[]{9}, new int[]{R.layout.view_todo_cpnt_desc_guide_ai});
    sViewsWithIds = new SparseIntArray();
    // The divider and separator have ids but no expressions, and are mapped to slots 10 and 11 so
    // the superclass still receives them.
    sViewsWithIds.put(R.id.detail_divider, 10);
    sViewsWithIds.put(R.id.detail_separator, 11);
  
  }

  // Constructor

  public FragmentTodoManagementDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills a twelve-element array by slot, which the second
    // constructor casts slot by slot into the superclass's views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public FragmentTodoManagementDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields, and that single field, id 0, is the one
    // onFieldChange routes to onChangeDescGuide.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        , (IOTextView) bindings[4]
        , (View) bindings[11]
        , (ConstraintLayout) bindings[1]
        , (FragmentTodoDetailBinding) bindings[9]
        , (View) bindings[10]
        , (IOTextView) bindings[6]
        , (IOTextView) bindings[5]
        , (IOTextView) bindings[8]
        , (IOTextView) bindings[7]
        , (IOTextView) bindings[3]
        , (IOTextView) bindings[2]
        );
    // Clearing each tag removes the marker mapBindings used to find the view, so the tag is free
    // for other use.
    this.containerLayout.setTag(null);
    this.headerText.setTag(null);
    this.contentLayout.setTag(null);
    setContainedBinding(this.descGuide);
    this.valueText.setTag(null);
    this.labelText.setTag(null);
    this.subLabelText.setTag(null);
    this.statusText.setTag(null);
    this.commentText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    // This forces the first pass to bind every expression, since no setter has run yet.
    invalidateAll();
  }

  // Override Methods

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked after the lock is released, so this binding's lock is not held while
    // the child checks its own state.
    if (descGuide.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // This is an assignment, not an OR, so earlier partial bits are replaced by 0x8, which
          // passes the 0xc test in executeBindings.
          mDirtyFlags = 8L;
    }
    // The included layout is invalidated too, so both rebind their full content together.
    descGuide.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is observed, and any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeDescGuide((FragmentTodoDetailBinding) object, fieldId);
        default:
            return false;
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The owner is passed on so the included layout observes with the same lifecycle as this
      // one.
      descGuide.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // It returns false for any id other than the two handled here, so the caller can tell the
    // variable is not part of this layout.
    if (27 == variableId) {
      setDetailViewModel((ResultListener) variable);
    }
    else if (54 == variableId) {
      setDetailItem((me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.TodoDetailItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDetailViewModel(@Nullable ResultListener DetailViewModel) {
    // The value is only stored, with no dirty bit and no rebind, because executeBindings never
    // reads this field.
    this.detailViewModel = DetailViewModel;
  }

  @Override
  public void setDetailItem(@Nullable me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.TodoDetailItem DetailItem) {
    this.detailItem = DetailItem;
    synchronized(this) {
      // Bit 0x4 is one of the two bits in the 0xc mask that gates every text and visibility update
      // below.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  public final boolean onChangeDescGuide(FragmentTodoDetailBinding DescGuide, int fieldId) {
    // Only field id 0 counts: it marks 0x1 and returns true, and other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared in one locked step, so a setter running during this pass
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.TodoDetailState.TodoItem detailItem = this.detailItem;
    java.lang.String detailItemHeader = null;
    Spanned detailItemSubLabel = null;
    int detailItemDrawableSize = 0;
    int detailItemDetailTextRes = 0;
    CharSequence detailItemComment = null;
    android.graphics.drawable.Drawable detailItemIcon = null;
    Spanned detailItemValue = null;

    // 0xc is 0x4 | 0x8, so this runs for a new item or a full invalidate. A change reported only
    // by descGuide (0x1) skips it. With a null item every value stays null or 0, which blanks the
    // texts.
    if ((dirtyFlags & 0xcL) != 0) {



        if (detailItem != null) {
            // read detailItem.header
            detailItemHeader = detailItem.getHeader();
            // read detailItem.subLabel
            detailItemSubLabel = detailItem.getSubLabel();
            // read detailItem.drawableSize
            detailItemDrawableSize = detailItem.getDrawableSize();
            // read detailItem.detailTextRes
            detailItemDetailTextRes = detailItem.getDetailTextRes();
            // read detailItem.comment
            detailItemComment = detailItem.getComment();
            // read detailItem.icon
            detailItemIcon = detailItem.getIcon();
            // read detailItem.value
            detailItemValue = detailItem.getValue();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Each text is driven by the value that fills it, except labelText and statusText, whose
        // visibility follows value and sub label.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, detailItemHeader);
        ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.headerText, detailItemHeader);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, detailItemValue);
        ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.valueText, detailItemValue);
        ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.labelText, detailItemValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subLabelText, detailItemSubLabel);
        ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subLabelText, detailItemSubLabel);
        ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusText, detailItemSubLabel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, detailItemComment);
        // A resource id of 0, the default for a null item, gives null text instead of a lookup,
        // since getText(0) would throw Resources.NotFoundException.
        this.detailText.setText(detailItemDetailTextRes != 0 ? this.detailText.getResources().getText(detailItemDetailTextRes) : null);
        // When the item is null, the icon is null and the size is 0.
        ViewBindingAdaptersKt.setDrawableResized(this.detailText, detailItemIcon, detailItemDrawableSize);
    }
    // This runs on every pass, whatever bits were set, so the included layout can flush its own
    // pending changes.
    executeBindingsOn(descGuide);
  }
}
