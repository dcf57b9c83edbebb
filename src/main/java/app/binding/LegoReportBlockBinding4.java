/*
 * Binds a report card that contains an included header layout and a details LinearLayout, and
 * holds a LegoReportBlock as its report variable. The included binding, reached through the footer
 * field, is kept in step with this one for pending checks, invalidation, lifecycle owner and
 * execution. A field change from the included binding sets a bit in mDirtyFlags. executeBindings
 * only clears the local mask and then runs the included binding's work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportBlockBinding4 extends ReportBlockBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the four binding slots that mapBindings fills. The named layout is included inside
    // the view at slot 1, and its binding lands in slot 2, which the constructor casts to
    // ReportBlockBinding16.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, new String[] {"list_item_lego_report_detail_header"}, new int[] {2}, new int[] {R.layout.reportDetailHeader});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detailsLayout, 3);
  }
  // views
  public final LinearLayout detailsLayout;

  public long mDirtyFlags = -1L;

  public LegoReportBlockBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LegoReportBlockBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, watches the included binding, and its changes arrive through
    // onFieldChange with local id 0.
    super(bindingComponent, root, 1
        , (IOHorizontalImageView) bindings[3]
        , (CardView) bindings[0]
        , (ReportBlockBinding16) bindings[2]
        );
    this.card.setTag(null);
    // Registers the included binding as a child, so the library can route its property changes
    // back to this binding.
    setContainedBinding(this.footer);
    this.detailsLayout = (LinearLayout) bindings[1];
    this.detailsLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work counts as pending if this binding's mask is nonzero or if the included binding still
    // has work.
    if (footer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Invalidating the child as well makes both bindings rebind together rather than only the
    // outer card.
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((ReportBlockBinding16) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(ReportBlockBinding16 Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Only field id 0 from the included binding marks this binding dirty (bit 0x1). Other ids
        // return false and leave the mask unchanged.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so that LiveData observed by the included binding follows this
    // binding's lifecycle.
    this.footer.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 25 is handled here. Any other id returns false, which tells the caller that
    // the variable does not belong to this layout.
    if (25 == variableId) {
      setReport((LegoReportBlock) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setReport(LegoReportBlock report) {
    // Stores the report only. No dirty bit is set and no rebind is requested here.
    this.report = report;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Clears the local mask first, then executeBindingsOn runs the included binding's pending
    // bindings.
    executeBindingsOn(footer);
  }
}
