/*
 * Base binding for a search bar, holding two image views, an IOEditText and a ConstraintLayout as
 * final fields, with no variables, setters or inflate helpers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;

public abstract class SearchBarBinding4 extends ViewDataBinding {
  public final ImageView imageView1;

  public final IOEditText editText;

  public final ImageView imageView2;

  public final ConstraintLayout constraintLayout;

  /**
   * imageView1 and imageView2 share a type, so their argument order alone decides which field each
   * lands in.
   */
  public SearchBarBinding4(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView1, IOEditText editText, ImageView imageView2, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.editText = editText;
    this.imageView2 = imageView2;
    this.constraintLayout = constraintLayout;
  }}
