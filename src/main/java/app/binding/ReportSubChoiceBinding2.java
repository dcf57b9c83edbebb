/*
 * Binds a report sub-choice and an integer value to a checkbox and a text input. setSubChoice sets
 * bit 0x1, setValue sets bit 0x2, and invalidateAll sets bit 0x4. executeBindings snapshots and
 * clears these flags, then adds its own bit 0x8 or 0x10 to choose between the choice's name and
 * the shared etc string as the checkbox label. The sub-choice drives the label, the checked state
 * and the input text, while the value alone decides whether both views are enabled.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.net.data.LegoReportBlockSubChoice;
import app.resources2.StringIds;

public class ReportSubChoiceBinding2 extends ReportSubChoiceBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = null;

  public final LinearLayout container;

  public long dirtyFlags = -1L;

  public ReportSubChoiceBinding2(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 3, includes, viewIdMap));
  }

  public ReportSubChoiceBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Of the three mapped views, index 1 (the checkbox) and index 2 (the text input) go to the
    // superclass, and index 0 is the container.
    super(bindingComponent, root, 0, (IOCheckBox) bindings[1], (IOEditText) bindings[2]);
    this.mCheckBox.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.mTextInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4l;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        LegoReportBlockSubChoice mSubChoice = this.mSubChoice;
        Integer mValue = this.mValue;
        boolean mSubChoiceIsChoice = false;
        java.lang.String mSubChoiceIS_ETC = null;
        java.lang.String mStringEtc = null;
        java.lang.String mSubChoiceCHOICE_NAME = null;
        boolean mValueJavaLangObjectNull = false;
        java.lang.String mSubChoiceValueString = null;
        boolean subChoiceIsETC = false;
        java.lang.String checkBoxText = null;

        if ((dirtyFlags & 0x5L) != 0) {

                if (mSubChoice != null) {
                    mSubChoiceIS_ETC = mSubChoice.IS_ETC;
                    mSubChoiceValueString = mSubChoice.valueString;
                    mSubChoiceIsChoice = mSubChoice.isChoice;
                }
                // Only the exact string "1" marks an etc choice. A null sub-choice leaves IS_ETC
                // null, which compares false.
                subChoiceIsETC = ("1").equals(mSubChoiceIS_ETC);

                // an "etc" choice shows the shared label, any other its own name
                if(subChoiceIsETC) {
                        // Bits 0x10 and 0x8 exist only in the local copy and never reach the
                        // stored field; they only decide which label source is read further down.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        // A nonzero value enables both views, and safeUnbox turns a null value into 0, which
        // disables them. For example, a value of 2 sets the flag to true, while 0 or null leaves
        // it false.
        if ((dirtyFlags & 0x6L) != 0 && ViewDataBinding.safeUnbox(mValue) != 0) {
                mValueJavaLangObjectNull = true;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                int etcId = R.string.etc;
                // The etc label is read from resources only on the path that will use it.
                mStringEtc = getRoot().getContext().getString(etcId);
        }
        if ((dirtyFlags & 0x8L) != 0 && mSubChoice != null) {
                mSubChoiceCHOICE_NAME = mSubChoice.CHOICE_NAME;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Trace: IS_ETC "1" gives the resource label, while IS_ETC "0" with CHOICE_NAME
                // "A" gives "A".
                checkBoxText = subChoiceIsETC ? mStringEtc : mSubChoiceCHOICE_NAME;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mCheckBox, checkBoxText);
            ViewBindingAdaptersKt.setCheckBoxChecked(this.mCheckBox, mSubChoiceIsChoice);
            TextViewBindingAdapter.setText(this.mTextInput, mSubChoiceValueString);
        }
        // Only a value change or a full invalidation refreshes the enabled state, so changing the
        // sub-choice alone leaves it as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mCheckBox.setEnabled(mValueJavaLangObjectNull);
            this.mTextInput.setEnabled(mValueJavaLangObjectNull);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setSubChoice((LegoReportBlockSubChoice) variable);
    }
    else if (30 == variableId) {
      setValue((java.lang.Integer) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setSubChoice(LegoReportBlockSubChoice SubChoice) {
    this.mSubChoice = SubChoice;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setValue(Integer Value) {
    this.mValue = Value;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
}
