/*
 * Binds a to-do detail entry into a constraint layout with a title, a description and an image
 * view. setTodoItem stores the entry, sets bit 0x1 and requests a rebind. executeBindings reads
 * the entry's description and title and writes them to the two text views, and the description's
 * visibility follows its text. The image view is mapped here but nothing is written to it.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public class TodoDetailBinding12 extends ImageTextBinding5  {
  /**
   * Bits: 0x1 entry changed and 0x2 full rebind, tested together with the mask 0x3.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // The image view has no binding tag, so it is found by id into slot 3 and, unlike the tagged
    // views, is not given setTag(null).
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.imageView, 3);
  }

  public TodoDetailBinding12(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  public TodoDetailBinding12(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.descriptionText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
    // Id 54 takes the nested Entry type; any other id returns false.
    if (54 == variableId) {
      setTodoItem((TodoManagementDetailFragment.TodoDetailState.Section.Group.Entry) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTodoItem(TodoManagementDetailFragment.TodoDetailState.Section.Group.Entry todoItem) {
    this.todoItem = todoItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Spanned androidxDatabindingTextViewTodoDetailTextIfNotNullTodoItemA = null;
    java.lang.String androidxDatabindingTextViewTodoDetailTextIfNotNullTodoItemB = null;
    TodoManagementDetailFragment.TodoDetailState.Section.Group.Entry todoItem = this.todoItem;

    // 0x3 covers a new entry or a full rebind. A null entry leaves both texts null, and null is
    // then written to both views.
    if ((dirtyFlags & 0x3L) != 0) {
      if (todoItem != null) {
        // read todoItem.getDescription()
        androidxDatabindingTextViewTodoDetailTextIfNotNullTodoItemA = todoItem.getDescription();
        // read todoItem.getTitle()
        androidxDatabindingTextViewTodoDetailTextIfNotNullTodoItemB = todoItem.getTitle();
      }
    }
    // The description is a Spanned, so its styling reaches setText. Only the description gets a
    // visibility step; the title's visibility is not changed here.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, androidxDatabindingTextViewTodoDetailTextIfNotNullTodoItemA);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.descriptionText, androidxDatabindingTextViewTodoDetailTextIfNotNullTodoItemA);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxDatabindingTextViewTodoDetailTextIfNotNullTodoItemB);
    }
  }
}
