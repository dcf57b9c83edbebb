/*
 * Keeps references to the views of a board selection screen and a nullable
 * UserBoardSelectViewModel, held in a public field with no getter. The views are the board list, a
 * search row with its icon, input and clear image, and a toolbar. The constructor forwards the
 * first three arguments to ViewDataBinding and stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.users.detail.board.select.UserBoardSelectViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class UserBoardSelectBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final IRecyclerView listBoards;
  @NonNull
  
  public final ImageView imageIcon;
  @NonNull
  
  public final IOEditText inputSearch;
  @NonNull
  
  public final ConstraintLayout layoutSearch;
  @NonNull
  
  public final ImageView imageClear;
  @NonNull
  
  public final IOSubToolBarV2View toolbar;
  
  @Nullable
  public UserBoardSelectViewModel viewModel;

  /**
   * imageIcon and imageClear are both ImageView, so their argument positions alone tell them
   * apart; swapping them compiles silently.
   */
  public UserBoardSelectBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull IRecyclerView listBoards,
      @NonNull ImageView imageIcon, @NonNull IOEditText inputSearch,
      @NonNull ConstraintLayout layoutSearch, @NonNull ImageView imageClear,
      @NonNull IOSubToolBarV2View toolbar) {
    super(viewDataBinding, rootView, localFieldCount);
    this.listBoards = listBoards;
    this.imageIcon = imageIcon;
    this.inputSearch = inputSearch;
    this.layoutSearch = layoutSearch;
    this.imageClear = imageClear;
    this.toolbar = toolbar;
  }
}
