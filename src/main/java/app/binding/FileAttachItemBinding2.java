package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.obteno.io.architecture.common.view.file.IOFileAttachView;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding of the file attach view (IOFileAttachView, layout item_file_attach): the add and
 * clear buttons, the "count/limit" text, the container of the attached files' rows, and the
 * view's AttachState.
 */
public abstract class FileAttachItemBinding2 extends androidx.databinding.ViewDataBinding {

  public final ImageView addButton;

  public final ImageView clearButton;

  public final IOTextView countText;

  public final LinearLayout fileContainer;

  public IOFileAttachView.AttachState mState;

  public FileAttachItemBinding2(Object bindingComponent,
      android.view.View view, int localFieldCount,
      ImageView addButton,
      ImageView clearButton,
      IOTextView countText,
      LinearLayout fileContainer) {
    super(bindingComponent, view, localFieldCount);
    this.addButton = addButton;
    this.clearButton = clearButton;
    this.countText = countText;
    this.fileContainer = fileContainer;
  }

  public IOFileAttachView.AttachState getState() {
    return mState;
  }

  /**
   * Implementations store the state and schedule a rebind; the field alone does not refresh the
   * views.
   */
  public abstract void setState(IOFileAttachView.AttachState state);

  public static FileAttachItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not used; the overload below is always called with a
    // null component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The cast holds only while the layout resource is item_file_attach; pointing it at another
   * layout makes this throw ClassCastException.
   */
  public static FileAttachItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FileAttachItemBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_file_attach, root, attachToRoot, bindingComponent);
  }
}
