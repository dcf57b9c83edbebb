/*
 * Holds a recycler list and a toolbar, both set once by the constructor, with a
 * LeaderDialogViewModel as its one data variable. That variable is stored in the public mPresenter
 * field and returned by getPresenter.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.dialog.LeaderDialogViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {
  @NonNull
  public final IRecyclerView recycler;

  @NonNull
  public final IOSubToolBarV2View toolbar;

  public LeaderDialogViewModel mPresenter;

  public RecyclerToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      IRecyclerView recycler, IOSubToolBarV2View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Nullable
  public LeaderDialogViewModel getPresenter() {
    // Returns the field as it stands, which is null until another class assigns it.
    return mPresenter;
  }
}
