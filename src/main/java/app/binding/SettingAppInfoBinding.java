/*
 * Binds the app-info settings screen to a SettingAppInfoViewModel. Six LiveData values set the
 * text and visibility of the views, and ten views send clicks back to the model. setModel,
 * invalidateAll and the onChangeLiveData handlers record changes as bits in mDirtyFlags, and the
 * scheduled rebind runs executeBindings, which takes those bits, clears them and updates only the
 * views whose inputs changed. The model lives in the inherited vm field; executeBindings and
 * onClick each read it once into a local and accept null.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.setting.SettingAppInfoViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Passes itself as the handler to each ClickListeners built in the constructor, and onClick tells
 * the listeners apart by the sourceId number each was built with.
 */
public class SettingAppInfoBinding extends AppInfoBinding implements ClickListeners.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array that mapBindings fills; slots 20 and 21 hold the
   * two views passed to the superclass constructor instead of fields here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.left_drawer_button, 20);
    sViewsWithIds.put(R.id.left_drawer_image, 21);
  }

  // views
  public final LinearLayout containerLayout;

  /**
   * Shows the app version text; it changes only when dirty bit 0x10, 0x40 or 0x80 is set.
   */
  public final IOTextView labelText;

  /**
   * divider1, valueText1, divider2 and valueText2 all take the marketings-loaded flag through
   * setVisibleOrGone.
   */
  public final View divider1;

  public final IOTextView valueText1;

  public final View divider2;

  public final IOTextView valueText2;

  public final IOTextView valueText3;

  /**
   * Visible when there is a marketings error, otherwise it follows the loading flag.
   */
  public final LinearLayout rowLayout;

  /**
   * Its visibility follows loading alone, and its click goes through listener 8 to the back event.
   */
  public final IOTextView actionText1;

  public final IOTextView actionText2;

  public final View divider3;

  public final IOTextView actionText3;

  /**
   * Gets the version fallback text, and the same value also goes to setInvisibleIfEmpty.
   */
  public final IOTextView summaryText;

  public final IOTextView detailText;

  /**
   * divider4, toggleText1, divider5 and toggleText2 all follow the error LiveData read under mask
   * 0xc1.
   */
  public final View divider4;

  public final IOTextView toggleText1;

  public final View divider5;

  public final IOTextView toggleText2;

  /**
   * divider6 and toggleText3 take the marketings-loaded flag through setVisibilityInverted rather
   * than setVisibleOrGone.
   */
  public final View divider6;

  public final IOTextView toggleText3;

  // click listeners
  public final View.OnClickListener clickListener2;

  /**
   * Each listener carries the number passed when it is built, and that number picks the case in
   * onClick, e.g. clickListener6 reaches case 6.
   */
  public final View.OnClickListener clickListener6;

  public final View.OnClickListener clickListener4;

  public final View.OnClickListener clickListener10;

  public final View.OnClickListener clickListener8;

  public final View.OnClickListener clickListener3;

  public final View.OnClickListener clickListener1;

  public final View.OnClickListener clickListener7;

  public final View.OnClickListener clickListener5;

  public final View.OnClickListener clickListener9;

  // stale field flag
  public long mDirtyFlags = -1L;

  /**
   * mapBindings walks the inflated layout into a 22-slot array, indexed by each view's tag or by
   * sViewsWithIds, and this constructor hands that array to the array-based one.
   */
  public SettingAppInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  public SettingAppInfoBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
    // The count 6 matches LiveData slots 0 to 5, which onFieldChange and
    // updateLiveDataRegistration use; slots 21 and 20 supply the image and tool bar views the
    // superclass keeps.
    super(bindingComponent, root, 6
        , (ImageView) bindings[21] /* left_drawer_image */, (IOSubToolBarV2View) bindings[20] /* left_drawer_button */
        );
    this.containerLayout = (LinearLayout) bindings[0];
    // Each mapped view has its lookup tag cleared once it is stored in its field; every view below
    // repeats this step.
    this.containerLayout.setTag(null);
    this.labelText = (IOTextView) bindings[1];
    this.labelText.setTag(null);
    this.divider1 = (View) bindings[10];
    this.divider1.setTag(null);
    this.valueText1 = (IOTextView) bindings[11];
    this.valueText1.setTag(null);
    this.divider2 = (View) bindings[12];
    this.divider2.setTag(null);
    this.valueText2 = (IOTextView) bindings[13];
    this.valueText2.setTag(null);
    this.valueText3 = (IOTextView) bindings[14];
    this.valueText3.setTag(null);
    this.rowLayout = (LinearLayout) bindings[15];
    this.rowLayout.setTag(null);
    this.actionText1 = (IOTextView) bindings[16];
    this.actionText1.setTag(null);
    this.actionText2 = (IOTextView) bindings[17];
    this.actionText2.setTag(null);
    this.divider3 = (View) bindings[18];
    this.divider3.setTag(null);
    this.actionText3 = (IOTextView) bindings[19];
    this.actionText3.setTag(null);
    this.summaryText = (IOTextView) bindings[2];
    this.summaryText.setTag(null);
    this.detailText = (IOTextView) bindings[3];
    this.detailText.setTag(null);
    this.divider4 = (View) bindings[4];
    this.divider4.setTag(null);
    this.toggleText1 = (IOTextView) bindings[5];
    this.toggleText1.setTag(null);
    this.divider5 = (View) bindings[6];
    this.divider5.setTag(null);
    this.toggleText2 = (IOTextView) bindings[7];
    this.toggleText2.setTag(null);
    this.divider6 = (View) bindings[8];
    this.divider6.setTag(null);
    this.toggleText3 = (IOTextView) bindings[9];
    this.toggleText3.setTag(null);
    // Tags root as belonging to this binding so the binding can be found again from the view.
    setRootTag(root);
    // listeners
    this.clickListener2 = new ClickListeners(this, 2);
    // All listeners must exist before invalidateAll, because the first pass (bit 0x80) attaches
    // them to their views.
    this.clickListener6 = new ClickListeners(this, 6);
    this.clickListener4 = new ClickListeners(this, 4);
    this.clickListener10 = new ClickListeners(this, 10);
    this.clickListener8 = new ClickListeners(this, 8);
    this.clickListener3 = new ClickListeners(this, 3);
    this.clickListener1 = new ClickListeners(this, 1);
    this.clickListener7 = new ClickListeners(this, 7);
    this.clickListener5 = new ClickListeners(this, 5);
    this.clickListener9 = new ClickListeners(this, 9);
    // Sets bit 0x80 so the first executeBindings pass binds every view, not only those whose
    // LiveData changed.
    invalidateAll();
  }

  /**
   * Dirty bits: 0x1 error, 0x2 marketings error, 0x4 marketings loaded, 0x8 version fallback, 0x10
   * version text, 0x20 loading (LiveData slots 0 to 5), 0x40 new model, 0x80 full rebind.
   * Overwriting the flags is enough because every mask tested in executeBindings, except 0x100
   * which that pass sets itself, includes 0x80.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is still waiting for executeBindings, which clears all of them at
   * once.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 54, the model, is accepted; any other id changes nothing and returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (54 == variableId) {
      setModel((SettingAppInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Sets bit 0x40 so every model-based block re-reads and re-registers its LiveData, then notifies
   * property 54 and schedules a rebind. A null model is allowed: all six slots are then registered
   * with null, the Boolean values unbox to false and both texts receive null.
   */
  public void setModel(SettingAppInfoViewModel model) {
    this.vm = model;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  /**
   * Runs when the LiveData observed in slot localFieldId changes and sends the call to that slot's
   * handler, which sets the slot's dirty bit; an unknown slot returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLiveData0((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeLiveData1((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeLiveData2((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeLiveData3((LiveData<String>) object, fieldId);
      case 4 :
        return onChangeLiveData4((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeLiveData5((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the whole-object id that LiveData changes report; only that id sets bit 0x1 and
   * returns true. The next five handlers follow the same pattern with bits 0x2, 0x4, 0x8, 0x10 and
   * 0x20.
   */
  public final boolean onChangeLiveData0(LiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeLiveData1(LiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeLiveData2(LiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeLiveData3(LiveData<String> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeLiveData4(LiveData<String> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x20 (loading) drives actionText1 and, because mask 0xe2 includes it, also the rowLayout
   * decision.
   */
  public final boolean onChangeLiveData5(LiveData<Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Copies the dirty bits and clears them under the lock, so a change that arrives during the pass
   * sets fresh bits for a later pass and is not lost. The first phase reads and re-registers each
   * LiveData whose mask matches; the second pushes values only into views whose mask matches.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingAppInfoViewModel viewModel = this.vm;
    boolean viewModelError = false;
    boolean viewModelMarketingsError = false;
    boolean viewModelMarketingsLoaded = false;
    boolean viewModelIsLoading = false;
    java.lang.String viewModelAppVersionFallbackLiveDataGetValue = null;
    java.lang.String viewModelAppVersionLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorLiveData = null;
    java.lang.Boolean viewModelErrorLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMarketingsErrorLiveData = null;
    java.lang.Boolean viewModelMarketingsErrorGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMarketingsLoadedLiveData = null;
    java.lang.Boolean viewModelMarketingsLoadedLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelAppVersionFallbackLiveData = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelAppVersionLiveData = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingLiveData = null;
    java.lang.Boolean viewModelLoadingLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingLiveData2 = null;
    // Result for rowLayout: true on a marketings error, otherwise the loading value.
    boolean viewModelMarketingsErrorBooleanTrueViewModelLoading = false;

    // 0xff covers the six LiveData bits plus 0x40 and 0x80; when none of them is set, no LiveData
    // is read again.
    if ((dirtyFlags & 0xffL) != 0) {

        // 0xc1 means full rebind, new model or error change.
        if ((dirtyFlags & 0xc1L) != 0) {

            if (viewModel != null) {
                // read viewModel.error
                viewModelErrorLiveData = viewModel.getErrorLiveData();
            }
            // Registering before reading, even with null, keeps slot 0 pointed at the current
            // model's LiveData, so its later changes reach onChangeLiveData0.
            updateLiveDataRegistration(0, viewModelErrorLiveData);


            if (viewModelErrorLiveData != null) {
                // read viewModel.error.getValue()
                viewModelErrorLiveDataGetValue = viewModelErrorLiveData.getValue();
            }


            // safeUnbox turns a null Boolean (no model, no LiveData or no value yet) into false
            // instead of throwing.
            viewModelError = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorLiveDataGetValue);
        }
        // 0xe2 also includes the loading bit 0x20 because the row depends on both values, so a
        // loading change re-reads marketings error here too.
        if ((dirtyFlags & 0xe2L) != 0) {

            if (viewModel != null) {
                // read viewModel.marketingsError
                viewModelMarketingsErrorLiveData = viewModel.getMarketingsErrorLiveData();
            }
            updateLiveDataRegistration(1, viewModelMarketingsErrorLiveData);


            if (viewModelMarketingsErrorLiveData != null) {
                // read viewModel.marketingsError.getValue()
                viewModelMarketingsErrorGetValue = viewModelMarketingsErrorLiveData.getValue();
            }


            viewModelMarketingsError = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarketingsErrorGetValue);
            // 0x100 marks that the loading state decides the row's visibility
            if((dirtyFlags & 0xe2L) != 0) {
                // With an error the row is shown whatever loading holds, so only the false branch
                // sets 0x100, which tells the later block to read loading.
                if(viewModelMarketingsError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // 0xc4 means a marketings-loaded change; this single flag sets the visibility of six views
        // below.
        if ((dirtyFlags & 0xc4L) != 0) {

            if (viewModel != null) {
                // read viewModel.marketingsLoaded
                viewModelMarketingsLoadedLiveData = viewModel.getMarketingsLoadedLiveData();
            }
            updateLiveDataRegistration(2, viewModelMarketingsLoadedLiveData);


            if (viewModelMarketingsLoadedLiveData != null) {
                // read viewModel.marketingsLoaded.getValue()
                viewModelMarketingsLoadedLiveDataGetValue = viewModelMarketingsLoadedLiveData.getValue();
            }


            viewModelMarketingsLoaded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarketingsLoadedLiveDataGetValue);
        }
        // The two version strings are not unboxed, so a null string reaches setText unchanged.
        if ((dirtyFlags & 0xc8L) != 0) {


            if (viewModel != null) {
                // read viewModel.appVersionFallback
                viewModelAppVersionFallbackLiveData = viewModel.getAppVersionFallbackLiveData();
            }
            updateLiveDataRegistration(3, viewModelAppVersionFallbackLiveData);


            if (viewModelAppVersionFallbackLiveData != null) {
                // read viewModel.appVersionFallback.getValue()
                viewModelAppVersionFallbackLiveDataGetValue = viewModelAppVersionFallbackLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {


            if (viewModel != null) {
                // read viewModel.appVersion
                viewModelAppVersionLiveData = viewModel.getAppVersionTextLiveData();
            }
            updateLiveDataRegistration(4, viewModelAppVersionLiveData);


            if (viewModelAppVersionLiveData != null) {
                // read viewModel.appVersion.getValue()
                viewModelAppVersionLiveDataGetValue = viewModelAppVersionLiveData.getValue();
            }
        }
        // 0xe0 means loading change, new model or full rebind.
        if ((dirtyFlags & 0xe0L) != 0) {

            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoadingLiveData = viewModel.getLoadingLiveData();
            }
            updateLiveDataRegistration(5, viewModelLoadingLiveData);


            if (viewModelLoadingLiveData != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingLiveDataGetValue = viewModelLoadingLiveData.getValue();
            }


            viewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingLiveDataGetValue);
        }
    }

    // Reached only when marketings error is false. It reads loading from the model again, or falls
    // back to the locals from the block above when the model is null, and re-registers slot 5 so
    // later loading changes still update the row.
    if ((dirtyFlags & 0x100L) != 0) {

        // read viewModel.loading
        viewModelLoadingLiveData2 = (viewModel != null) ? viewModel.getLoadingLiveData() : viewModelLoadingLiveData;
        updateLiveDataRegistration(5, viewModelLoadingLiveData2);


        viewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox((viewModelLoadingLiveData2 != null) ? viewModelLoadingLiveData2.getValue() : viewModelLoadingLiveDataGetValue);
    }

    // Example: error false and loading false give false; error true gives true even when loading
    // is false.
    if ((dirtyFlags & 0xe2L) != 0) {

        // the row is shown on a marketings error, otherwise while loading
        viewModelMarketingsErrorBooleanTrueViewModelLoading = ((viewModelMarketingsError) ? (true) : (viewModelIsLoading));
    }
    // The version text is pushed only under mask 0xd0, so a change to any other LiveData leaves
    // labelText untouched.
    if ((dirtyFlags & 0xd0L) != 0) {

        TextViewBindingAdapter.setText(this.labelText, viewModelAppVersionLiveDataGetValue);
    }
    // One flag shows or hides the first four views through setVisibleOrGone and is passed to
    // setVisibilityInverted for divider6 and toggleText3.
    if ((dirtyFlags & 0xc4L) != 0) {

        ViewBindingAdaptersKt.setVisibleOrGone(this.divider1, viewModelMarketingsLoaded);
        ViewBindingAdaptersKt.setVisibleOrGone(this.valueText1, viewModelMarketingsLoaded);
        ViewBindingAdaptersKt.setVisibleOrGone(this.divider2, viewModelMarketingsLoaded);
        ViewBindingAdaptersKt.setVisibleOrGone(this.valueText2, viewModelMarketingsLoaded);
        ViewBindingAdaptersKt.setVisibilityInverted(this.divider6, viewModelMarketingsLoaded);
        ViewBindingAdaptersKt.setVisibilityInverted(this.toggleText3, viewModelMarketingsLoaded);
    }
    // Only a full rebind attaches the listeners; a new model needs no reattaching because onClick
    // reads vm when the click happens.
    if ((dirtyFlags & 0x80L) != 0) {

        // The listener number, not the view, picks the action: valueText1 uses listener 5 and
        // toggleText3 uses listener 4, and both reach openPrivacyTerms.
        ViewBindingAdaptersKt.setDebouncedClickListener(this.valueText1, this.clickListener5);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.valueText2, this.clickListener6);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.valueText3, this.clickListener7);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.actionText1, this.clickListener8);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.actionText2, this.clickListener9);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.actionText3, this.clickListener10);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.detailText, this.clickListener1);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.toggleText1, this.clickListener2);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.toggleText2, this.clickListener3);
        ViewBindingAdaptersKt.setDebouncedClickListener(this.toggleText3, this.clickListener4);
    }
    // rowLayout receives the combined value computed from marketings error and loading.
    if ((dirtyFlags & 0xe2L) != 0) {

        ViewBindingAdaptersKt.setVisibleOrGone(this.rowLayout, viewModelMarketingsErrorBooleanTrueViewModelLoading);
    }
    // actionText1 follows loading alone and does not depend on marketings error.
    if ((dirtyFlags & 0xe0L) != 0) {

        ViewBindingAdaptersKt.setVisibleOrGone(this.actionText1, viewModelIsLoading);
    }
    // 0xc2 drives actionText2, divider3 and actionText3 from marketings error alone; unlike
    // rowLayout they ignore loading.
    if ((dirtyFlags & 0xc2L) != 0) {

        ViewBindingAdaptersKt.setVisibleOrGone(this.actionText2, viewModelMarketingsError);
        ViewBindingAdaptersKt.setVisibleOrGone(this.divider3, viewModelMarketingsError);
        ViewBindingAdaptersKt.setVisibleOrGone(this.actionText3, viewModelMarketingsError);
    }
    // Runs under 0xc8, so only a fallback change, a new model or a full rebind updates
    // summaryText.
    if ((dirtyFlags & 0xc8L) != 0) {

        TextViewBindingAdapter.setText(this.summaryText, viewModelAppVersionFallbackLiveDataGetValue);
        ViewBindingAdaptersKt.setInvisibleIfEmpty(this.summaryText, viewModelAppVersionFallbackLiveDataGetValue);
    }
    // The four error views share one flag, so they always appear or disappear together.
    if ((dirtyFlags & 0xc1L) != 0) {

        ViewBindingAdaptersKt.setVisibleOrGone(this.divider4, viewModelError);
        ViewBindingAdaptersKt.setVisibleOrGone(this.toggleText1, viewModelError);
        ViewBindingAdaptersKt.setVisibleOrGone(this.divider5, viewModelError);
        ViewBindingAdaptersKt.setVisibleOrGone(this.toggleText2, viewModelError);
    }
  }

    /**
     * Gets the sourceId of the listener that fired and passes the model's result for that action
     * to onResult. Each case reads vm once, so a setModel call during the click cannot swap the
     * model between the null check and the call; with no model the click does nothing.
     */
    @Override
    public final void onClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 1, attached to detailText.
                    viewModel.onResult(viewModel.openServiceTerms());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 2, attached to toggleText1.
                    viewModel.onResult(viewModel.openLocationTerms());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 3, attached to toggleText2; listener 6 on valueText2 calls the same
                    // method.
                    viewModel.onResult(viewModel.openSensitiveTerms());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 4, attached to toggleText3; listener 5 on valueText1 calls the same
                    // method.
                    viewModel.onResult(viewModel.openPrivacyTerms());
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    viewModel.onResult(viewModel.openPrivacyTerms());
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    viewModel.onResult(viewModel.openSensitiveTerms());
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 7, attached to valueText3, passes the refresh event instead of an
                    // open call.
                    viewModel.onResult(viewModel.getRefreshEvent());
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 8, attached to actionText1 (shown while loading), passes the back
                    // event.
                    viewModel.onResult(viewModel.getBackEvent());
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 9, attached to actionText2, which is shown only on a marketings
                    // error.
                    viewModel.onResult(viewModel.openImpressumTerms());
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                SettingAppInfoViewModel viewModel = this.vm;
                if (viewModel != null) {
                    // Listener 10, attached to actionText3, which is also shown only on a
                    // marketings error.
                    viewModel.onResult(viewModel.openDatenschutzTerms());
                }
                break;
            }
        }
    }
}
