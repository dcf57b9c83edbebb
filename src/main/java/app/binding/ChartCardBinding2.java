package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.input3.PhotoValue;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding of the photo row (layout chart_card_item): the empty row that asks for a photo, and
 * the picked photo with its remove icon. Its field and variable names are those ContentCardBinding
 * (the layout's implementation) and the row's holder (app.ui.input.ImageItemViewHolder) use.
 */
public abstract class ChartCardBinding2 extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ImageView imageView;

  public final CardView cardView;

  public final ImageView iconImage;

  public final IOTextView textName;

  public final FrameLayout viewTemp2;

  /**
   * Both variables stay null until their setters are called.
   */
  public PhotoValue mChartData;

  public ResultListener mItem;

  /**
   * The two ImageView parameters share a type; keep their order the same as the subclass.
   */
  public ChartCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ImageView imageView, CardView cardView, ImageView iconImage, IOTextView textName, FrameLayout viewTemp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.textName = textName;
    this.viewTemp2 = viewTemp2;
  }

  /**
   * Uses a null component even though the default one is requested.
   */
  public static ChartCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  public static ChartCardBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Requires that LayoutIds.chartCardItem generates a ChartCardBinding2 subclass.
    return (ChartCardBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.chartCardItem, root, attachToRoot, component);
  }

  public abstract void setChartData(PhotoValue chartData);

  public abstract void setItem(ResultListener item);
}
