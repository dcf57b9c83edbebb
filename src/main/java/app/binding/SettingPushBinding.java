/*
 * Base binding for a push-setting screen. It has thirteen final view fields, among them two Switch
 * controls and a toolbar, each set once by the constructor. A SettingPushViewModel field sits
 * alongside them, with no getter or setter in this class.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingPushViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SettingPushBinding extends ViewDataBinding {
  public final IOTextView warningText;

  public final IOTextView subtitleText;

  public final IOTextView descText;

  public final IOTextView actionText;

  public final Switch pushSwitch;

  public final ConstraintLayout rootLayout;

  public final IOTextView detailText;

  public final View view;

  public final IOTextView hintText;

  public final Switch marketingSwitch;

  public final IOTextView titleText;

  public final IOTextView linkText;

  public final IOSubToolBarV2View toolBar;

  /**
   * Public and null until assigned from outside this class.
   */
  public SettingPushViewModel viewModel;

  /**
   * With eight IOTextView and two Switch parameters, a misordered call still compiles, so the
   * arguments must follow the field order.
   */
  public SettingPushBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView warningText, IOTextView subtitleText, IOTextView descText, IOTextView actionText, Switch pushSwitch, ConstraintLayout rootLayout, IOTextView detailText, View view, IOTextView hintText, Switch marketingSwitch, IOTextView titleText, IOTextView linkText, IOSubToolBarV2View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningText = warningText;
    this.subtitleText = subtitleText;
    this.descText = descText;
    this.actionText = actionText;
    this.pushSwitch = pushSwitch;
    this.rootLayout = rootLayout;
    this.detailText = detailText;
    this.view = view;
    this.hintText = hintText;
    this.marketingSwitch = marketingSwitch;
    this.titleText = titleText;
    this.linkText = linkText;
    this.toolBar = toolBar;
  }}
