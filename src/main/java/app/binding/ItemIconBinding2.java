/*
 * Base binding for an icon item with a badge: an image view, a layout and four variables with
 * abstract setters, and no inflate helpers.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBinding2 extends ViewDataBinding {
  public final ImageView imageView;

  public final ConstraintLayout constraintLayout;

  public Drawable icon;

  /**
   * Boxed Integer rather than int, so a null count or color can be stored and passed to the
   * setters.
   */
  public Integer badgeCount;

  public Integer badgeColor;

  public String label;

  public ItemIconBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
  }

  public abstract void setIcon(Drawable icon);

  public abstract void setBadgeCount(Integer badgeCount);

  public abstract void setBadgeColor(Integer badgeColor);

  public abstract void setLabel(String label);}
