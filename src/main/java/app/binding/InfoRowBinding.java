/*
 * Holds typed references to the views of the info_row layout, plus a ResultListener as its bound
 * model. The views are title and subtitle texts, left, centre and right texts, amount, value,
 * unit, note and badge texts, two icons and a container. Static inflate helpers go through
 * ViewDataBinding.inflateInternal with R.layout.info_row and cast the result. Storing the model is
 * left to the subclass that implements setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

/**
 * Binding base for the information row layout; subclasses bind the app.callbacks.ResultListener.
 */
public abstract class InfoRowBinding extends ViewDataBinding {

    public final IOTextView amount;

    public final IOTextView badge;

    public final IOTextView centerText;

    public final LinearLayout container;

    public final ImageView endIcon;

    public final IOTextView label;

    public final IOTextView leftText;

    public final IOTextView note;

    public final IOTextView rightText;

    public final ImageView startIcon;

    public final IOTextView subtitle;

    public final IOTextView title;

    public final IOTextView unit;
  /**
   * Nothing in this class assigns it, so it stays null until an implementation of setViewModel
   * writes it.
   */
  public app.callbacks.ResultListener mViewModel;

  /**
   * Most parameters are IOTextView, so the compiler cannot catch two of them swapped. value sits
   * between label and note in the parameter list, but its field is declared at the end of the
   * class; the constructor still assigns every final field exactly once.
   */
  public InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView title, IOTextView subtitle, IOTextView amount, IOTextView label,
      IOTextView value, IOTextView note, IOTextView unit, ImageView startIcon, ImageView endIcon,
      IOTextView badge, LinearLayout container, IOTextView leftText, IOTextView centerText,
      IOTextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
    this.label = label;
    this.value = value;
    this.note = note;
    this.unit = unit;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.badge = badge;
    this.container = container;
    this.leftText = leftText;
    this.centerText = centerText;
    this.rightText = rightText;
  }

  /**
   * The only way this class offers to supply the listener; the concrete subclass decides how it is
   * stored and bound.
   */
  public abstract void setViewModel(app.callbacks.ResultListener viewModel);

  /**
   * Delegates to the four-argument overload with a null component.
   */
  public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only while R.layout.info_row maps to an InfoRowBinding subclass.
    return ((InfoRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.info_row, root, attachToRoot, component));
  }

  public final IOTextView value;
}
