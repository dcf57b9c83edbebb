/*
 * Exposes a form layout's inputs, switches, icons and text views as final fields, and gives two
 * static factories that inflate the layout and return it as this type. The shorter inflate
 * delegates to the longer one, which asks the base class's inflateInternal to build the views for
 * R.layout.formEdit and casts the result. Two bound values, a ResultListener and a
 * UserAddEssential, sit in public fields. Their setters are abstract and left to a subclass, and
 * only the listener has a getter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import app.profile2.UserAddEssential;

public abstract class FormEditBinding extends ViewDataBinding {

  public ResultListener viewModel;

  public UserAddEssential formData;

  public abstract void setViewModel(ResultListener viewModel);

  public abstract void setFormData(UserAddEssential formData);

  /**
   * Returns whatever was last stored in the field, or null if nothing has been stored.
   */
  public ResultListener getViewModel() {
    return viewModel;
  }

  /**
   * Each view parameter is copied into a field declared at the bottom of the class. With eleven
   * IOTextView and four IOEditText parameters, a reordered argument list compiles yet binds the
   * wrong views.
   */
  public FormEditBinding(Object bindingComponent, View root, int localFieldCount,
                         IOTextView titleText, CardView cardContainer, ComposeView composeView,
                         IOTextView subtitleText, IOTextView hintText, ImageView leadingIcon,
                         ImageView trailingIcon, ImageView actionIcon, IOEditText nameInput,
                         IOEditText codeInput, IOTextView labelText, IOEditText amountInput,
                         IOEditText noteInput, IOTextView errorText, Switch enableSwitch,
                         Switch alertSwitch, LinearLayout optionsLayout, IOTextView optionText,
                         ConstraintLayout formLayout, ConstraintLayout bottomLayout,
                         IOTextView helperText, IOTextView summaryText, IOTextView totalText,
                         IOTextView dateText, IOTextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.cardContainer = cardContainer;
    this.composeView = composeView;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.actionIcon = actionIcon;
    this.nameInput = nameInput;
    this.codeInput = codeInput;
    this.labelText = labelText;
    this.amountInput = amountInput;
    this.noteInput = noteInput;
    this.errorText = errorText;
    this.enableSwitch = enableSwitch;
    this.alertSwitch = alertSwitch;
    this.optionsLayout = optionsLayout;
    this.optionText = optionText;
    this.formLayout = formLayout;
    this.bottomLayout = bottomLayout;
    this.helperText = helperText;
    this.summaryText = summaryText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  public static FormEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default component fetched here is not kept, and the call below passes null as the
    // binding component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the layout through the given binding component.
   *
   * @param inflater         for the view binding
   * @param root             the root view
   * @param attachToRoot     whether to attach to root
   * @param bindingComponent for data binding
   */
  public static FormEditBinding inflate(LayoutInflater inflater, ViewGroup root,
                                        boolean attachToRoot, Object bindingComponent) {
    // The cast succeeds only when the binding created for the layout is this class or a subclass
    // of it; otherwise a ClassCastException is thrown here.
    return ((FormEditBinding) (inflateInternal(inflater, R.layout.formEdit, root, attachToRoot, bindingComponent)));
  }

  /**
   * Every view field is final and assigned exactly once in the constructor, so declaring the
   * fields after the methods changes nothing about initialization.
   */
  public final IOTextView titleText, subtitleText, hintText,
          labelText, errorText, optionText, helperText,
          summaryText, totalText, dateText, statusText;
  public final CardView cardContainer;
  public final LinearLayout optionsLayout;
  public final ConstraintLayout formLayout, bottomLayout;
  public final ComposeView composeView;
  public final ImageView leadingIcon, trailingIcon, actionIcon;
  public final IOEditText nameInput, codeInput, amountInput, noteInput;
  public final Switch enableSwitch, alertSwitch;
}
