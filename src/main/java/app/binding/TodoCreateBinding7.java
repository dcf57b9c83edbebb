package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class TodoCreateBinding7 extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final IOSubToolBarV2View toolbar;

  /**
   * Public and null until assigned; nothing in this class reads it.
   */
  public TodoCreateViewModel viewModel;

  public TodoCreateBinding7(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, IOSubToolBarV2View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }}
