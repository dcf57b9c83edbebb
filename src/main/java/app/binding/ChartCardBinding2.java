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

import app.input3.PhotoValue;
import item.ItemViewModel;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for a chart card showing a photo value alongside an item view model.
 */
public abstract class ChartCardBinding2 extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final ImageView imageView1;

  public final CardView cardView;

  public final ImageView imageView2;

  public final IOTextView textView;

  public final FrameLayout frameLayout;

  /**
   * Both variables stay null until their setters are called.
   */
  public ItemViewModel itemViewModel;

  public PhotoValue photoValue;

  /**
   * The two ImageView parameters share a type; keep their order the same as the subclass.
   */
  public ChartCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, ImageView imageView1, CardView cardView, ImageView imageView2, IOTextView textView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.imageView1 = imageView1;
    this.cardView = cardView;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.frameLayout = frameLayout;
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

  public abstract void setPhotoValue(PhotoValue photoValue);

  public abstract void setItemViewModel(ItemViewModel itemViewModel);}
