/*
 * Keeps final references to a template-selection screen's views: an app bar with two icons, a
 * search input, the template list, a content layout and the toolbar. It also has a slot for
 * LGRTemplateSelectViewModel. The base ViewDataBinding handles binding, and this class only stores
 * what the constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LegoTemplateSelectBinding extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final IRecyclerView templateList;
  public final IOEditText searchInput;
  public final ConstraintLayout contentLayout;
  public final IOSubToolBarV2View toolBar;
  /**
   * Non-final and not written here, so it reads null until something assigns it.
   */
  public LGRTemplateSelectViewModel templateViewModel;

  /**
   * The two icons are both ImageView, so only their position in the call tells leftIcon from
   * rightIcon.
   */
  public LegoTemplateSelectBinding(Object bindingComponent, View root, int localFieldCount,
                                   AppBarLayout appBar, ImageView leftIcon, ImageView rightIcon,
                                   IRecyclerView templateList, IOEditText searchInput,
                                   ConstraintLayout contentLayout, IOSubToolBarV2View toolBar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.templateList = templateList;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
  }

}
