package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class TodoResultBinding3 extends ViewDataBinding {
  @NonNull
  public final IOSubToolBarV2View toolbar;

  @NonNull
  public final TabLayout tabs;

  /**
   * The class only stores the tabs and pager references. No code here links the two or assigns the
   * view model.
   */
  @NonNull
  public final ViewPager2 pager;

  public TodoResultQuestionViewModel mViewModel;

  public TodoResultBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      IOSubToolBarV2View toolbar, TabLayout tabs, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.pager = pager;
  }
}
