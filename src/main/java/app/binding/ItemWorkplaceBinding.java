/*
 * Binds one workplace row: a radio button mirrors the selected flag, three texts show distance,
 * address with region and a label, and a group appears only for the user's own workplace. Setters
 * store the workplace or handler, set a dirty bit and request a rebind. executeBindings copies and
 * clears the bits, computes display values through helper functions, then writes the views. A tap
 * on the radio button or on the row hands the current workplace to the handler read at tap time.
 */
package app.binding;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.ext.WorkplaceLegacyExtensionsKt;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOTextView;
import app.text.AppUtils;

public class ItemWorkplaceBinding extends WorkplaceItemBinding5 implements ClickListeners.ClickHandler {

  // Fields
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * The outer layout in slot 0 is not among the superclass's views, so it is kept here.
   */
  @NonNull
  public final LinearLayout rootLayout17;
  
  /**
   * This listener uses source id 1 and is attached to the radio button.
   */
  @NonNull
  public final View.OnClickListener selectClickListener;
  
  /**
   * This listener uses source id 2 and is attached to the row container.
   */
  @NonNull
  public final View.OnClickListener detailClickListener;
  
  /**
   * Dirty bits: 0x1 means the workplace changed, 0x2 the handler changed, 0x4 a full invalidate.
   */
  public long mDirtyFlags = -1L;

  // Static Constructor

  static {
    
    sViewsWithIds = new SparseIntArray();
    // The image and text have ids but no expressions, so they take slots 7 and 8.
    sViewsWithIds.put(R.id.workplace_image, 7);
    sViewsWithIds.put(R.id.workplace_text, 8);
  
  }

  // Constructor

  public ItemWorkplaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are nine slots: the outer layout at 0, the bound views at 1 to 6, and the id-only
    // views at 7 and 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ItemWorkplaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IOTextView) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (IOTextView) bindings[8]
        , (Group) bindings[6]
        , (ImageView) bindings[7]
        , (IORadioButton) bindings[1]
        , (IOTextView) bindings[4]
        , (IOTextView) bindings[3]
        );
    this.textCompoundtype.setTag(null);
    this.rootLayout.setTag(null);
    this.rootLayout17 = (LinearLayout) bindings[0];
    this.rootLayout17.setTag(null);
    this.group.setTag(null);
    this.check1.setTag(null);
    this.textCompoundsubtype.setTag(null);
    this.textMembercount.setTag(null);
    setRootTag(root);
    // listeners
    selectClickListener = new ClickListeners(this, 1);
    detailClickListener = new ClickListeners(this, 2);
    // This runs after both listeners are built, so the first pass can attach them.
    invalidateAll();
  }

  // Override Methods

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // It returns false for any other id, so the caller knows the variable is not handled here.
    if (25 == variableId) {
      setWorkplace((me.obteno.io.shared.workplace.WorkplaceLegacy) variable);
    }
    else if (27 == variableId) {
      setHandler((ResultListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setWorkplace(@Nullable me.obteno.io.shared.workplace.WorkplaceLegacy Workplace) {
    this.mItem = Workplace;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setHandler(@Nullable ResultListener Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once into a local, so every value in this pass comes from one workplace.
    me.obteno.io.shared.workplace.WorkplaceLegacy workplace = this.mItem;
    java.lang.String workplaceExtensionWorkplaceLabelWorkplace = null;
    SpannableString spanAddressWithRegion = null;
    java.lang.String formatDistanceFlatToKMWorkplaceDISTANCE = null;
    int workplaceISUSERWORKPLACE = 0;
    int workplaceDISTANCE = 0;
    boolean isOneIsUserWorkplace = false;
    int isOneIsUserWorkplaceViewVISIBLEViewGONE = 0;
    boolean isSelected = false;

    // 0x5 covers a new workplace (0x1) or a full invalidate (0x4). The label helper is called even
    // when workplace is null, and isOne and formatDistance then get the default 0 values.
    if ((dirtyFlags & 0x5L) != 0) {


        // read WorkplaceLegacyExtensionsKt.workplaceLabel(workplace)
        workplaceExtensionWorkplaceLabelWorkplace = WorkplaceLegacyExtensionsKt.workplaceLabel(workplace);

        // With a null workplace the address stays null and isSelected stays false, which clears
        // the radio button.
        if (workplace != null) {
            // read workplace.IS_USER_WORKPLACE
            workplaceISUSERWORKPLACE = workplace.IS_USER_WORKPLACE;
            // read workplace.getSpanAddressWithRegion()
            spanAddressWithRegion = workplace.getSpanAddressWithRegion();
            // read workplace.DISTANCE
            workplaceDISTANCE = workplace.DISTANCE;
            // read workplace.isSelected
            isSelected = workplace.isSelected;
        }


        // read AppUtils.isOne(workplace.IS_USER_WORKPLACE)
        isOneIsUserWorkplace = AppUtils.isOne(workplaceISUSERWORKPLACE);
        // read AppUtils.formatDistance(workplace.DISTANCE)
        formatDistanceFlatToKMWorkplaceDISTANCE = AppUtils.formatDistance(workplaceDISTANCE);
    if((dirtyFlags & 0x5L) != 0) {
        if(isOneIsUserWorkplace) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
    }
        // read AppUtils.isOne(workplace.IS_USER_WORKPLACE) ? View.VISIBLE : View.GONE
        isOneIsUserWorkplaceViewVISIBLEViewGONE = ((isOneIsUserWorkplace) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // This uses the same mask as the computation above, so views are written only with values
    // computed in this pass.
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.textCompoundtype, formatDistanceFlatToKMWorkplaceDISTANCE);
        // The group is VISIBLE when isOne is true for IS_USER_WORKPLACE and GONE otherwise, so it
        // takes no space for other workplaces.
        this.group.setVisibility(isOneIsUserWorkplaceViewVISIBLEViewGONE);
        // The checked state comes only from isSelected. A tap goes to the handler through
        // selectClickListener, and the next rebind shows the stored flag again.
        CompoundButtonBindingAdapter.setChecked(this.check1, isSelected);
        TextViewBindingAdapter.setText(this.textCompoundsubtype, spanAddressWithRegion);
        TextViewBindingAdapter.setText(this.textMembercount, workplaceExtensionWorkplaceLabelWorkplace);
    }
    // Listeners are attached only on a full invalidate: the row gets source id 2 and the radio
    // button source id 1.
    if ((dirtyFlags & 0x4L) != 0) {

        this.rootLayout.setOnClickListener(this.detailClickListener);
        this.check1.setOnClickListener(this.selectClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Both source ids end in the same handler.onResult(workplace) call, with the workplace and
    // handler read at tap time.
    switch(sourceId) {
        case 1: {
            // Workplace
            me.obteno.io.shared.workplace.WorkplaceLegacy workplace = this.mItem;
            // Handler
            ResultListener handler = this.mHandler;
            // handler != null
            boolean workplaceHandlerJavaLangObjectNull = false;
            // handler
            workplaceHandlerJavaLangObjectNull = handler != null;
            // Without a handler the tap is ignored. With one, a null workplace is still passed on.
            if (workplaceHandlerJavaLangObjectNull) {
                handler.onResult(workplace);
            }
            break;
        }
        case 2: {
            // Workplace
            me.obteno.io.shared.workplace.WorkplaceLegacy workplace = this.mItem;
            // Handler
            ResultListener handler = this.mHandler;
            // handler != null
            boolean workplaceHandlerJavaLangObjectNull = false;
            // handler
            workplaceHandlerJavaLangObjectNull = handler != null;
            if (workplaceHandlerJavaLangObjectNull) {
                handler.onResult(workplace);
            }
            break;
        }
    }
  }
}
