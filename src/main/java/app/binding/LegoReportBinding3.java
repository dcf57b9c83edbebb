package app.binding;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.legoreport.LGRViewModel;

/**
 * Binds LGRViewModel to five tab-like icons. Four of them select a step and show the selected tab
 * as activated; the fifth triggers a refresh and is enabled only when reports exist.
 */
public class LegoReportBinding3 extends app.binding.LgrBaseBinding implements ClickListeners.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These indices continue after 0–5, which are the root and the five tagged views. Together with
   * them they fill the 10 slots passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.reportHeaderLayout, 6);
    sViewsWithIds.put(R.id.reportContentFrame, 7);
    sViewsWithIds.put(R.id.reportDivider, 8);
    sViewsWithIds.put(R.id.reportBottomBar, 9);
  }

  public final LinearLayout rootLayout9;

  public final View.OnClickListener clickListener5;

  public final View.OnClickListener clickListener3;

  public final View.OnClickListener clickListener1;

  public final View.OnClickListener clickListener4;

  public final View.OnClickListener clickListener2;

  /**
   * Starts with every bit set. The constructor's invalidateAll() then replaces this with 0x40, so
   * the first executeBindings() runs the full pass.
   */
  public long dirtyFlags = -1L;

  public LegoReportBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public LegoReportBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 gives one observed LiveData slot per tab or report flag. It must match the largest id
    // used in updateLiveDataRegistration (4) plus one.
    super(bindingComponent, root, 5
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[9]
        , (FrameLayout) bindings[7]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (View) bindings[8]
        , (ConstraintLayout) bindings[6]
        );
    // Clearing the tags removes the layout-time markers, so these views are not matched again as
    // binding targets.
    this.iconView.setTag(null);
    this.favoriteIcon.setTag(null);
    this.badgeView.setTag(null);
    this.rootLayout9 = (LinearLayout) bindings[0];
    this.rootLayout9.setTag(null);
    this.arrowView.setTag(null);
    this.chevronView.setTag(null);
    setRootTag(root);
    // The source ids 1–5 select the case in handleClick. Mapping: 1 to step 0, 2 to step 1, 3 to
    // step 2, 4 to step 3, 5 to refresh.
    this.clickListener5 = new ClickListeners(this, 5);
    this.clickListener3 = new ClickListeners(this, 3);
    this.clickListener1 = new ClickListeners(this, 1);
    this.clickListener4 = new ClickListeners(this, 4);
    this.clickListener2 = new ClickListeners(this, 2);
    invalidateAll();
  }

  /**
   * The localFieldId is the registration slot, not the meaning of the method name. Slot 0 holds
   * tab1Selected, slot 1 tab0Selected, slot 2 hasReports, slot 3 tab3Selected, and slot 4
   * tab2Selected.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeStatus((LiveData<Boolean>) object, fieldId);
      case 1 :
      return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 2 :
      return onChangeHasReports((LiveData<Boolean>) object, fieldId);
      case 3 :
      return onChangeEmpty((LiveData<Boolean>) object, fieldId);
      case 4 :
      return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 54 is the id of the viewModel variable. Any other id is rejected, so the caller can try
    // another binding.
    if (54 == variableId) {
      setViewModel((LGRViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(LGRViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x20 marks the view model as changed. Every LiveData block tests a mask that includes it,
      // so all five values are read again and registered again.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  public final boolean onChangeStatus(LiveData<Boolean> LiveData, int fieldId) {
    // Only fieldId 0, which means the LiveData value itself, marks the binding dirty. Other ids
    // are ignored and return false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeLoading(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeHasReports(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeEmpty(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeRefreshing(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock. Changes that arrive during this pass set
    // fresh bits and schedule another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab3Selected = false;
    boolean hasReports = false;
    final LGRViewModel viewModel = this.viewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab0Selected = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab2Selected = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab1Selected = false;

    // 0x7f covers slots 0–4, the view model bit 0x20 and the full-rebind bit 0x40. Each inner mask
    // adds one slot bit to 0x60; for example, 0x61 means slot 0, view model, or rebind.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x61L) != 0) {
        LiveData<Boolean> viewModelGetTab1Selected = null;
        if (viewModel != null) {
          // read viewModel.getTab1Selected()
          viewModelGetTab1Selected = viewModel.getTab1Selected();
        }
        // This is called even when the LiveData is null, so the observer on the previous LiveData
        // in slot 0 is dropped.
        updateLiveDataRegistration(0, viewModelGetTab1Selected);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTab1Selected().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab1Selected = safeUnbox(viewModelGetTab1Selected != null ? viewModelGetTab1Selected.getValue() : null);
      }
      if ((dirtyFlags & 0x62L) != 0) {
        LiveData<Boolean> viewModelGetTab0Selected = null;
        if (viewModel != null) {
          // read viewModel.getTab0Selected()
          viewModelGetTab0Selected = viewModel.getTab0Selected();
        }
        updateLiveDataRegistration(1, viewModelGetTab0Selected);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTab0Selected().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab0Selected = safeUnbox(viewModelGetTab0Selected != null ? viewModelGetTab0Selected.getValue() : null);
      }
      if ((dirtyFlags & 0x64L) != 0) {
        LiveData<Boolean> viewModelGetHasReports = null;
        if (viewModel != null) {
          // read viewModel.getHasReports()
          viewModelGetHasReports = viewModel.getHasReports();
        }
        updateLiveDataRegistration(2, viewModelGetHasReports);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getHasReports().getValue())
        hasReports = safeUnbox(viewModelGetHasReports != null ? viewModelGetHasReports.getValue() : null);
      }
      if ((dirtyFlags & 0x68L) != 0) {
        LiveData<Boolean> viewModelGetTab3Selected = null;
        if (viewModel != null) {
          // read viewModel.getTab3Selected()
          viewModelGetTab3Selected = viewModel.getTab3Selected();
        }
        updateLiveDataRegistration(3, viewModelGetTab3Selected);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTab3Selected().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab3Selected = safeUnbox(viewModelGetTab3Selected != null ? viewModelGetTab3Selected.getValue() : null);
      }
      if ((dirtyFlags & 0x70L) != 0) {
        LiveData<Boolean> viewModelGetTab2Selected = null;
        if (viewModel != null) {
          // read viewModel.getTab2Selected()
          viewModelGetTab2Selected = viewModel.getTab2Selected();
        }
        updateLiveDataRegistration(4, viewModelGetTab2Selected);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTab2Selected().getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab2Selected = safeUnbox(viewModelGetTab2Selected != null ? viewModelGetTab2Selected.getValue() : null);
      }
    }
    // With no view model, or a null value, safeUnbox yields false. The refresh icon then stays
    // disabled.
    if ((dirtyFlags & 0x64L) != 0) {
      this.iconView.setEnabled(hasReports);
    }
    // Click listeners are attached only on a full rebind. They call into this.viewModel when
    // clicked, so swapping the view model does not need them attached again.
    if ((dirtyFlags & 0x40L) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.iconView, this.clickListener5);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.favoriteIcon, this.clickListener3);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.badgeView, this.clickListener1);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.arrowView, this.clickListener4);
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.chevronView, this.clickListener2);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // api target 11

      if (getBuildSdkInt() >= 11) {
        this.favoriteIcon.setActivated(androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab2Selected);
      }
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // api target 11

      if (getBuildSdkInt() >= 11) {
        this.badgeView.setActivated(androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab0Selected);
      }
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // api target 11

      if (getBuildSdkInt() >= 11) {
        this.arrowView.setActivated(androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab3Selected);
      }
    }
    // chevronView reflects tab1Selected. It pairs with listener 2, which sets step 1.
    if ((dirtyFlags & 0x61L) != 0) {
      // api target 11

      if (getBuildSdkInt() >= 11) {
        this.chevronView.setActivated(androidxDatabindingViewDataBindingSafeUnboxViewmodelGetTab1Selected);
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including the 0x40 left by invalidateAll().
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
      // This overwrites the flags rather than OR-ing them. 0x40 alone still reaches every block,
      // because each mask includes it.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        LGRViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // A click does nothing while no view model is bound.
          viewModel.setStep(0);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        LGRViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.setStep(1);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        LGRViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.setStep(2);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        LGRViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.setStep(3);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        LGRViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.refresh();
        }
        break;
      }
    }
  }
}
