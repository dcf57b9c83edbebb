/*
 * Keeps one dirty bit per LiveData source plus one for the model (0x8) and one for invalidateAll
 * (0x10). A change reported through onFieldChange, a call to setViewModel, or a call to
 * invalidateAll sets its bit and a rebind is requested. executeBindings then takes the bits and
 * clears them under the lock. It re-reads each source whose mask matches, re-registers that
 * LiveData so later changes come back through onFieldChange, and writes the views. A null model or
 * LiveData leaves the written value null and registers null for that slot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.expense.add.ExpenseDuplicatedViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

import me.obteno.io.cps.R;

/**
 * Binds an ExpenseDuplicatedViewModel to the receipt screen: date text, toolbar title and receipt
 * list, each behind its own dirty bit.
 */
public class ExpenseAddBinding4 extends ExpenseAddBinding3 {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids belong to views that no expression writes. Slots 1 to 3 are absent from this
    // table, and those are the views whose tags the constructor clears.
    sViewsWithIds.put(R.id.receiptLayout, 4);
    sViewsWithIds.put(R.id.receiptImage, 5);
    sViewsWithIds.put(R.id.receiptText, 6);
    sViewsWithIds.put(R.id.receiptTitle, 7);
    sViewsWithIds.put(R.id.receiptInfoText, 8);
    sViewsWithIds.put(R.id.expenseExistText, 9);
  }

  /**
   * The meaning of each bit is listed in the flag mapping at the end of the class. With -1 every
   * bit is set, so the first pass refreshes all three views.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the invalidate bit. Every mask tested in executeBindings contains 0x10, so all
      // three values are still re-read and rewritten.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings: 0
    // for the subtitle, 1 for the title and 2 for the items.
    switch(localFieldId) {
      case 0 :
        return onDataSlot0Changed((LiveData) object, fieldId);
      case 1 :
        // Slot 1 is handled by onDataSlot2Changed, which sets bit 0x2, the title bit.
        return onDataSlot2Changed((LiveData) object, fieldId);
      case 2 :
        return onDataSlot4Changed((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onDataSlot0Changed(LiveData<String> _strDateText, int modelOffset) {
    // fieldId 0 is the whole-value change a LiveData reports. Any other id leaves the flags alone
    // and returns false, so no rebind is requested for it.
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onDataSlot2Changed(LiveData<String> _strToolBarTitle, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onDataSlot4Changed(LiveData<List<String>> _uiReceiptDataLivew, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int localFieldId, Object object) {
    boolean variableSet = true;
    if (54 == localFieldId) {
      setViewModel((ExpenseDuplicatedViewModel) object);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ExpenseDuplicatedViewModel viewModel) {
    // The model goes into the superclass field expenseAddData. Bit 0x8 appears in all three masks,
    // so a new model makes every source re-read and re-register.
    this.expenseAddData = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  public ExpenseAddBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ExpenseAddBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed slots, one per case in onFieldChange.
    super(bindingComponent, root, 3
        , (IOTextView) bindings[9]
        , (ConstraintLayout) bindings[4]
        , (IOTextView) bindings[7]
        , (ImageView) bindings[5]
        , (IOTextView) bindings[6]
        , (IOTextView) bindings[2]
        , (IOTextView) bindings[8]
        , (IRecyclerView) bindings[3]
        , (IOSubToolBarV2View) bindings[1]
    );
    this.dateText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.itemList.setTag(null);
    this.toolBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    String dateTextm_strDateTextGetValue = null;
    List itemListUiReceiptDataLiveGetValue = null;
    synchronized(this) {
      // The bits are copied and cleared while holding the lock. A change that arrives while views
      // are being written then sets fresh bits and triggers another pass, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExpenseDuplicatedViewModel expenseAddData = this.expenseAddData;
    String toolBarm_strToolBarTitleGetValue = null;

    // 0x1f is the union of the three masks below. Example: only the title LiveData changed, so
    // dirtyFlags is 0x2. 0x2 & 0x1a is nonzero while 0x2 & 0x19 and 0x2 & 0x1c are zero, so only
    // getTitle is read and only the toolbar title is set.
    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {
        LiveData expenseAddDataM_strDateText = null;
        if (expenseAddData != null) {
          expenseAddDataM_strDateText = expenseAddData.getSubtitle();
        }

        // Registering whatever LiveData the current model returns, or null when there is no model,
        // moves the slot 0 observation to that object.
        updateLiveDataRegistration(0, expenseAddDataM_strDateText);

        if (expenseAddDataM_strDateText != null) {
          dateTextm_strDateTextGetValue = (String) expenseAddDataM_strDateText.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        LiveData expenseAddDataM_strToolBarTitle = null;
        if (expenseAddData != null) {
          expenseAddDataM_strToolBarTitle = expenseAddData.getTitle();
        }

        updateLiveDataRegistration(1, expenseAddDataM_strToolBarTitle);

        if (expenseAddDataM_strToolBarTitle != null) {
          toolBarm_strToolBarTitleGetValue = (String) expenseAddDataM_strToolBarTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        LiveData expenseAddDataUiReceiptDataLivew = null;
        if (expenseAddData != null) {
          expenseAddDataUiReceiptDataLivew = expenseAddData.getItems();
        }

        updateLiveDataRegistration(2, expenseAddDataUiReceiptDataLivew);

        if (expenseAddDataUiReceiptDataLivew != null) {
          itemListUiReceiptDataLiveGetValue = (List) expenseAddDataUiReceiptDataLivew.getValue();
        }
      }
    }
    // The writes use the same masks as the reads, so a view is written only in a pass where its
    // value was recomputed. A null value is passed on unchanged.
    if ((dirtyFlags & 0x19L) != 0) {
      this.dateText.setText(dateTextm_strDateTextGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.itemList, (List<Object>) itemListUiReceiptDataLiveGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setSubToolBarTitle(this.toolBar, toolBarm_strToolBarTitleGetValue);
    }
  }
  /* flag mapping
        flag 0 (0x1L): expenseAddData.dateText
        flag 1 (0x2L): expenseAddData.toolBarTitle
        flag 2 (0x4L): expenseAddData.receiptItems
        flag 3 (0x8L): expenseAddData
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
