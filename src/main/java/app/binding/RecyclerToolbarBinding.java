/*
 * Holds typed references to a root linear layout, a recycler view and a toolbar, stored once by
 * the constructor from views a concrete subclass supplies; toolbarController is a public
 * FaceHistoryViewModel field with no accessor, null until assigned.
 */
package app.binding;

public abstract class RecyclerToolbarBinding extends androidx.databinding.ViewDataBinding {

  public final android.widget.LinearLayout rootLayout;
  public final me.obteno.io.custom.view.IRecyclerView recyclerView;
  public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;

  public app.hilt.dialog.FaceHistoryViewModel toolbarController;

  public RecyclerToolbarBinding(java.lang.Object component, android.view.View root
      , int fieldId, android.widget.LinearLayout rootLayoutInput, me.obteno.io.custom.view.IRecyclerView recyclerV2Input, me.obteno.io.custom.view.IOSubToolBarV2View toolbarViewInput) {
    super(component, root, fieldId);
    this.rootLayout = rootLayoutInput;
    this.recyclerView = recyclerV2Input;
    this.toolBar = toolbarViewInput;
  }

}
