/*
 * Declares the binding type for the IMAGE_GUIDE_NORMAL layout. It holds references to the layout's
 * seven views and one ImageGuideNormalWidget variable, and leaves the binding logic to a subclass
 * through setWidget. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.file.IOVerticalFileView;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.architecture.widget.common.ImageGuideNormalWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public abstract class ImageGuideNormalBinding extends ViewDataBinding {

  @NonNull
  public final JaldeRiaAttachView attachView;
  @NonNull
  public final ImageView guideImage;
  @NonNull
  public final IOVerticalFileView fileView;
  @NonNull
  public final IOHorizontalImageView horizontalImageView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final IOTextView titleText;
  @NonNull
  public final WidgetLayout rootLayout;
  /**
   * Holds the bound widget variable; nothing in this class assigns it.
   */
  public ImageGuideNormalWidget widget;

  public ImageGuideNormalBinding(Object bindingComponent, View root, int localFieldCount,
      JaldeRiaAttachView attachView, ImageView guideImage, IOVerticalFileView fileView,
      IOHorizontalImageView horizontalImageView, LinearLayout contentLayout,
      IOTextView titleText, WidgetLayout rootLayout) {
    // localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
    super(bindingComponent, root, localFieldCount);
    this.attachView = attachView;
    this.guideImage = guideImage;
    this.fileView = fileView;
    this.horizontalImageView = horizontalImageView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ImageGuideNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is not used; the call delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ImageGuideNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts whatever binding inflateInternal creates for this layout; root and attachToRoot behave
    // as they do for LayoutInflater.
    return (ImageGuideNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.IMAGE_GUIDE_NORMAL, root, attachToRoot, component);
  }

  public abstract void setWidget(@Nullable ImageGuideNormalWidget widget);
}
