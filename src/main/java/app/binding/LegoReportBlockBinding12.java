/*
 * Shows one LegoReportBlock. setBlock sets bit 0x1 and requests a rebind. On either that bit or
 * the full-invalidation bit 0x2, executeBindings reads CPNT_TITLE, IS_REQUIRED and CPNT_CONTENTS
 * from the block. CPNT_CONTENTS drives titleView's visibility and link text, and AppUtils.boldText
 * of the title and the required flag becomes descriptionView's text. No field changes are tracked,
 * so onFieldChange always returns false.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;
import app.text.AppUtils;

public class LegoReportBlockBinding12 extends LegoReportBlockBinding11 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // blockIconImage is found by id into bindings[3] and only handed to the superclass; no data is
    // bound to it here.
    sViewsWithIds.put(R.id.blockIconImage, 3);
  }

  public final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
   */
  public long dirtyFlags = -1L;

  public LegoReportBlockBinding12(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LegoReportBlockBinding12(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IOTextView) bindings[2]
        , (ImageView) bindings[3]
        , (IOTextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.descriptionView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 25 is the only one this layout takes.
    if (25 == variableId) {
      setBlock((LegoReportBlock) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBlock(LegoReportBlock block) {
    this.block = block;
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
    final LegoReportBlock block = this.block;
    String blockCPNTTITLE = null;
    String blockISREQUIRED = null;
    String blockCPNTCONTENTS = null;
    SpannableString appUtilsBoldText = null;

    // With a null block all three strings stay null, and boldText is still called with two nulls.
    if ((dirtyFlags & 0x3L) != 0) {

      if (block != null) {
        // read block.CPNT_TITLE
        blockCPNTTITLE = block.CPNT_TITLE;
        // read block.IS_REQUIRED
        blockISREQUIRED = block.IS_REQUIRED;
        // read block.CPNT_CONTENTS
        blockCPNTCONTENTS = block.CPNT_CONTENTS;
      }
      // read AppUtils.boldText(block.CPNT_TITLE, block.IS_REQUIRED)
      appUtilsBoldText = AppUtils.boldText(blockCPNTTITLE, blockISREQUIRED);
    }
    // Example: setBlock(b) sets 0x1, and 0x1 & 0x3 is nonzero, so both views are rewritten from b;
    // either bit alone is enough.
    if ((dirtyFlags & 0x3L) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, blockCPNTCONTENTS);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setSelectableLinkText(this.titleView, blockCPNTCONTENTS);
      TextViewBindingAdapter.setText(this.descriptionView, appUtilsBoldText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
