package app.binding;

import android.view.View;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingPushViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for the push settings screen with two switches; the views are final and set once.
 */
public abstract class SettingPushBinding extends ViewDataBinding {
  public final IOTextView textView1;

  public final IOTextView textView2;

  public final IOTextView textView3;

  public final IOTextView textView4;

  public final Switch switchView1;

  public final ConstraintLayout constraintLayout;

  public final IOTextView textView5;

  public final View view;

  public final IOTextView textView6;

  public final Switch switchView2;

  public final IOTextView textView7;

  public final IOTextView textView8;

  public final IOSubToolBarV2View toolbar;

  /**
   * Null until assigned; nothing in this class sets it.
   */
  public SettingPushViewModel viewModel;

  /**
   * Parameter order must match the subclass's view lookup, since many neighbours share the
   * IOTextView type.
   */
  public SettingPushBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView textView1, IOTextView textView2, IOTextView textView3, IOTextView textView4, Switch switchView1, ConstraintLayout constraintLayout, IOTextView textView5, View view, IOTextView textView6, Switch switchView2, IOTextView textView7, IOTextView textView8, IOSubToolBarV2View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.switchView1 = switchView1;
    this.constraintLayout = constraintLayout;
    this.textView5 = textView5;
    this.view = view;
    this.textView6 = textView6;
    this.switchView2 = switchView2;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolbar = toolbar;
  }}
