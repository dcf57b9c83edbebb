/*
 * Abstract binding for the brand row layout. It keeps the root, logo and name views, a nullable
 * brand and result listener behind abstract setters, and a public position field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.fm.BrandData;

public abstract class BrandItemBinding4 extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout root;

  public final ImageView logoImage;

  public final IOTextView nameText;


  /**
   * Being a boxed Integer, it may be null until a caller assigns it, and nothing in this class
   * reads it.
   */
  public Integer position;


  public BrandItemBinding4(Object bindingComponent,
      android.view.View view, int localFieldCount, ConstraintLayout root,
      ImageView logoImage,
      IOTextView nameText) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }



  public static BrandItemBinding4 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static BrandItemBinding4 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast holds only while item_brand's generated binding extends this class.
    return (BrandItemBinding4)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_brand, root, attachToRoot, bindingComponent);
  }

    @androidx.databinding.Bindable
    protected me.obteno.io.shared.fm.BrandData mBrand;

    public abstract void setBrand(@androidx.annotation.Nullable me.obteno.io.shared.fm.BrandData brand);

    @androidx.annotation.Nullable
    public me.obteno.io.shared.fm.BrandData getBrand() {
        return mBrand;
    }

    /**
     * Same pattern as mBrand, for the listener passed to setFeature.
     */
    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mFeature;

    public abstract void setFeature(@androidx.annotation.Nullable app.callbacks.ResultListener feature);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getFeature() {
        return mFeature;
    }
}
