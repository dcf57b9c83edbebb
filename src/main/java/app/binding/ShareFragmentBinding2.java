/*
 * Binds ShareViewModel to a share list screen. An Integer LiveData picks the image for the add
 * button, a PagedList LiveData fills the recycler, a count LiveData becomes the subtitle text and
 * its visibility, and a Boolean LiveData shows or hides the title. The four observed slots, the
 * model (0x10) and invalidateAll (0x20) each own a dirty bit. executeBindings takes and clears
 * those bits under the lock, re-reads and re-registers each source whose own bit, the model bit or
 * the invalidate bit is set, and then writes the matching views. Three ClickListeners send clicks
 * on the title, the list and the add button to onClick with source ids 1, 2 and 3, which call into
 * the model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.obteno.io.architecture.common.fragment.ShareViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;


public class ShareFragmentBinding2 extends ShareFragmentBinding implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids belong to views that no expression writes. Slots 1 to 4 are absent from this
    // table, and those are the views whose tags the constructor clears.
    sViewsWithIds.put(R.id.shareToolbar, 5);
    sViewsWithIds.put(R.id.appBar, 6);
    sViewsWithIds.put(R.id.shareContent, 7);
    sViewsWithIds.put(R.id.shareEmptyView, 8);
    sViewsWithIds.put(R.id.shareEditLayout, 9);
  }

  /**
   * With -1 every bit is set, so the first pass attaches the listeners and reads all four sources.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final LinearLayout rootLayout;
  // listeners
  @Nullable
  public final View.OnClickListener firstClickListener;
  @Nullable
  public final View.OnClickListener secondClickListener;
  @Nullable
  public final View.OnClickListener thirdClickListener;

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
      // 0x20 is part of every mask below, so it alone makes every source be re-read and every view
      // be written, listeners included.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the updateLiveDataRegistration calls: 0 for the button drawable, 1
    // for the paged list, 2 for the total count and 3 for add button visibility.
    switch(localFieldId) {
      case 0 :
        return onDataSlot0Changed((LiveData) object, fieldId);
      case 1 :
        return onDataSlot1Changed((LiveData) object, fieldId);
      case 2 :
        return onDataSlot2Changed((LiveData) object, fieldId);
      case 3 :
        return onDataSlot3Changed((LiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int localFieldId, Object object) {
    boolean variableSet = true;
    if (54 == localFieldId) {
      setViewModel((ShareViewModel) object);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ShareViewModel viewModel) {
    // The model is stored and bit 0x10 is raised. That bit is in all four source masks, so each
    // LiveData is re-read and re-registered from the new model.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  public final boolean onDataSlot0Changed(LiveData<Integer> _buttonDrawableLive, int modelOffset) {
    // fieldId 0 is the whole-value change a LiveData reports. Other ids are ignored and return
    // false, so no rebind is requested for them.
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onDataSlot1Changed(LiveData<PagedList> _pagedList, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onDataSlot2Changed(LiveData<Integer> _totalCountLive, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onDataSlot3Changed(LiveData<Boolean> _addButtonVisibleLive, int modelOffset) {
    if(modelOffset == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public ShareFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ShareFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed slots, one per case in onFieldChange.
    super(bindingComponent, root, 4
        , (AppBarLayout) bindings[6]
        , (LinearLayout) bindings[8]
        , (IOTextView) bindings[2]
        , (ConstraintLayout) bindings[7]
        , (IRecyclerView) bindings[3]
        , (FloatingActionButton) bindings[4]
        , (IOSubToolBarV2View) bindings[5]
        , (IOTextView) bindings[1]
        , (View) bindings[9]
    );
    this.titleText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.itemList.setTag(null);
    this.addButton.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // The source id passed here selects the branch in onClick. executeBindings attaches listener 1
    // to the title, 2 to the list and 3 to the add button.
    this.secondClickListener = new ClickListeners(this, 2);
    this.firstClickListener = new ClickListeners(this, 1);
    this.thirdClickListener = new ClickListeners(this, 3);

    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a change that arrives while views are
      // being written sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShareViewModel viewModel = this.viewModel;
    // A null fallback for the Boolean slot, which safeUnbox turns into false.
    Boolean missingValue = null;
    Drawable viewModelAddNewReceiptButtonDrawable = null;
    PagedList viewModelMainExpenseReceiptListGetValue = null;
    String viewModelItemCountText = null;
    boolean viewModelItemCountGetValueInt0Boolean = false;
    boolean viewModelIsAddingReceiptLiveGetValueBoolean = false;

    // 0x3f covers bits 0 to 5. Example: the count changes to 0, so dirtyFlags is 0x4. Only the
    // 0x34 block runs, producing the text "0" and a true flag for setVisibilityInverted, and the
    // other views are left untouched.
    if ((dirtyFlags & 0x3fL) != 0) {

      if ((dirtyFlags & 0x31L) != 0) {
        LiveData viewModelButtonDrawableLive = null;
        if (viewModel != null) {
          viewModelButtonDrawableLive = viewModel.getButtonDrawableLive();
        }

        updateLiveDataRegistration(0, viewModelButtonDrawableLive);

        // A missing model, LiveData or value unboxes to 0. A value of 0 skips the resource lookup,
        // so the drawable passed on stays null.
        int viewModelAddNewReceiptButtonDrawableGetValueInt = safeUnbox(viewModelButtonDrawableLive != null ? (Integer) viewModelButtonDrawableLive.getValue() : null);
        if (viewModelAddNewReceiptButtonDrawableGetValueInt != 0) {
          // A nonzero value is used as a drawable resource id and resolved against the context of
          // the root view.
          viewModelAddNewReceiptButtonDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelAddNewReceiptButtonDrawableGetValueInt);
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        LiveData viewModelPagedList = null;
        if (viewModel != null) {
          viewModelPagedList = viewModel.getData();
        }

        updateLiveDataRegistration(1, viewModelPagedList);

        if (viewModelPagedList != null) {
          viewModelMainExpenseReceiptListGetValue = (PagedList) viewModelPagedList.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        LiveData viewModelItemCount = null;
        if (viewModel != null) {
          viewModelItemCount = viewModel.getTotalCountLive();
        }

        updateLiveDataRegistration(2, viewModelItemCount);

        // A missing count becomes 0. Example: a count of 12 gives the text "12" and a false flag,
        // while a count of 0 gives "0" and a true flag.
        int viewModelItemCountGetValueInt = safeUnbox(viewModelItemCount != null ? (Integer) viewModelItemCount.getValue() : null);
        viewModelItemCountText = String.valueOf(viewModelItemCountGetValueInt);
        viewModelItemCountGetValueInt0Boolean = viewModelItemCountGetValueInt == 0;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        LiveData viewModelAddButtonVisibleLive = null;
        if (viewModel != null) {
          viewModelAddButtonVisibleLive = viewModel.getAddButtonVisibleLive();
        }

        updateLiveDataRegistration(3, viewModelAddButtonVisibleLive);

        viewModelIsAddingReceiptLiveGetValueBoolean = safeUnbox(viewModelAddButtonVisibleLive != null ? (Boolean) viewModelAddButtonVisibleLive.getValue() : missingValue);
      }
    }
    // The click listeners and the item animator type use no model value, so they are set just in
    // passes that carry the invalidate bit.
    if ((dirtyFlags & 0x20L) != 0) {
      this.titleText.setOnClickListener(this.firstClickListener);
      this.itemList.setOnClickListener(this.secondClickListener);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.itemList, 0);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.addButton, this.thirdClickListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelIsAddingReceiptLiveGetValueBoolean);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      me.obteno.io.architecture.kotlin.ShareBindingAdaptersKt.submitShareList(this.itemList, viewModelMainExpenseReceiptListGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.addButton, viewModelAddNewReceiptButtonDrawable);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelItemCountText);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.subtitleText, viewModelItemCountGetValueInt0Boolean);
    }
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Source 1, the title, calls reloadShares. Sources 2 and 3, the list and the add button, both
    // call refreshShares. Each case reads viewModel at click time, so a click with no model bound
    // does nothing.
    switch(sourceId) {
      case 1: {
        ShareViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.reloadShares();
        }
        break;
      }
      case 2: {
        ShareViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.refreshShares();
        }
        break;
      }
      case 3: {
        ShareViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.refreshShares();
        }
        break;
      }
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.buttonDrawableLive
        flag 1 (0x2L): viewModel.pagedList
        flag 2 (0x4L): viewModel.totalCountLive
        flag 3 (0x8L): viewModel.addButtonVisibleLive
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
