/*
 * Abstract data binding for a row made of a radio button and an edit text. It is bound to a
 * LegoReportBlockSubChoice and a page index. A subclass implements both setters, getSubChoice
 * reads the sub-choice back, and inflate builds the row from R.layout.reportBlockSubChoice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.net.data.LegoReportBlockSubChoice;

public abstract class ReportBlockSubChoiceBinding extends androidx.databinding.ViewDataBinding {
  public final IORadioButton radioButton;

  public final IOEditText editText;

  @Bindable
  public LegoReportBlockSubChoice mSubChoice;

  @Bindable
  public Integer mPageIndex;

  public ReportBlockSubChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IORadioButton radioButton, IOEditText editText) {
    // Both views are kept exactly as passed in, without a null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.editText = editText;
  }

  public abstract void setSubChoice(@Nullable LegoReportBlockSubChoice subChoice);

  @Nullable
  public LegoReportBlockSubChoice getSubChoice() {
    // Returns the field directly, so the result is null before any assignment.
    return mSubChoice;
  }

  public abstract void setPageIndex(@Nullable Integer pageIndex);

  @NonNull
  public static ReportBlockSubChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ReportBlockSubChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.reportBlockSubChoice maps to a layout generated for this
    // binding.
    return (ReportBlockSubChoiceBinding) inflateInternal(inflater, R.layout.reportBlockSubChoice, root, attachToRoot, component);
  }
}
