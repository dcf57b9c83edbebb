/*
 * Binds a report block into a linear layout with two text views. setReportBlock stores the block,
 * sets bit 0x1 and requests a rebind. executeBindings reads the block's contents, title and
 * required fields. It shows the contents as selectable link text in titleView, with visibility
 * based on those contents. It sets bodyView to the styled text that AppUtils.boldText builds from
 * the title and required value. Note that titleView receives the contents and bodyView the title.
 */
package app.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;
import app.text.AppUtils;

public class LegoReportBlockBinding16 extends ReportBlockBinding16 {
  /**
   * Bits: 0x1 block changed and 0x2 full rebind; both are tested together with the mask 0x3.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    viewsWithIds = null;
  }

  public LegoReportBlockBinding16(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  public LegoReportBlockBinding16(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
    );
    this.titleView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bodyView.setTag(null);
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
    // Id 25 is the only variable this binding accepts; any other id returns false.
    if (25 == variableId) {
      setReportBlock((LegoReportBlock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReportBlock(LegoReportBlock ReportBlock) {
    this.reportBlock = ReportBlock;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String androidxDatabindingReportBlockCpntContents = null;
    SpannableString androidxDatabindingReportBlockBodyViewandroidxDatabindingReportBlockCpntTitleandroidxDatabindingReportBlockIsRequired = null;
    LegoReportBlock reportBlock = this.reportBlock;
    java.lang.String androidxDatabindingReportBlockCpntTitle = null;
    java.lang.String androidxDatabindingReportBlockIsRequired = null;

    // 0x3 covers a new block or a full rebind, so the first pass after construction runs here on
    // 0x2 even if no block was set.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null block all three strings stay null, and boldText is still called, with two
      // nulls.
      if (reportBlock != null) {
        // read reportBlock.CPNT_CONTENTS
        androidxDatabindingReportBlockCpntContents = reportBlock.CPNT_CONTENTS;
        // read reportBlock.CPNT_TITLE
        androidxDatabindingReportBlockCpntTitle = reportBlock.CPNT_TITLE;
        // read reportBlock.IS_REQUIRED
        androidxDatabindingReportBlockIsRequired = reportBlock.IS_REQUIRED;
      }
      // read AppUtils.boldText(androidxDatabindingReportBlockCpntTitle, androidxDatabindingReportBlockIsRequired)
      androidxDatabindingReportBlockBodyViewandroidxDatabindingReportBlockCpntTitleandroidxDatabindingReportBlockIsRequired = AppUtils.boldText(androidxDatabindingReportBlockCpntTitle, androidxDatabindingReportBlockIsRequired);
    }
    // The styled title is built before any view is touched, so both views are updated in the same
    // pass.
    if ((dirtyFlags & 0x3L) != 0) {
      // The link text and the visibility check use the same contents string; setVisibleIfNotEmpty
      // decides whether titleView is shown.
      ViewBindingAdaptersKt.setSelectableLinkText(this.titleView, androidxDatabindingReportBlockCpntContents);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, androidxDatabindingReportBlockCpntContents);
      TextViewBindingAdapter.setText(this.bodyView, androidxDatabindingReportBlockBodyViewandroidxDatabindingReportBlockCpntTitleandroidxDatabindingReportBlockIsRequired);
    }
  }
}
