package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.obteno.io.architecture.common.view.file.IOFileAttachView;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding for one attached-file row: icon, file name, remove button and the item they show.
 */
public abstract class FileAttachItemBinding2 extends androidx.databinding.ViewDataBinding {

  public final ImageView icon;

  public final ImageView removeButton;

  public final IOTextView fileNameText;

  public final LinearLayout container;

  public IOFileAttachView.FileAttachItem item;

  public FileAttachItemBinding2(Object bindingComponent,
      android.view.View view, int localFieldCount,
      ImageView icon,
      ImageView removeButton,
      IOTextView fileNameText,
      LinearLayout container) {
    super(bindingComponent, view, localFieldCount);
    this.icon = icon;
    this.removeButton = removeButton;
    this.fileNameText = fileNameText;
    this.container = container;
  }

  /**
   * Implementations store the item and schedule a rebind; the field alone does not refresh the
   * views.
   */
  public abstract void setItem(IOFileAttachView.FileAttachItem item);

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
