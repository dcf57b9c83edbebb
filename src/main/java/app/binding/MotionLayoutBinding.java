/*
 * Declares the view references of the motion layout screen and creates instances by inflating
 * R.layout.motion_layout through the data binding library. Instances come from
 * ViewDataBinding.inflateInternal and are cast to this type. The constructor only stores each view
 * it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.R;
import me.obteno.io.custom.view.IOTextView;

public abstract class MotionLayoutBinding extends ViewDataBinding {

  public MotionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView imageView
    , MotionLayout motionLayout
    , LinearLayout contentLayout
    , LinearLayout footerLayout
    , View anchorView
    , ScrollView scrollView
    , View spacerView
    , IOTextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.motionLayout = motionLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.anchorView = anchorView;
    this.scrollView = scrollView;
    this.spacerView = spacerView;
    this.titleText = titleText;
  }

  public final ImageView imageView;

  public final MotionLayout motionLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final View anchorView;

  public final ScrollView scrollView;

  public final View spacerView;

  public final IOTextView titleText;

  public static MotionLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }

  public static MotionLayoutBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies the
    // layout parameters.
    return (MotionLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.motion_layout, root, attachToRoot, component);
  }
}
