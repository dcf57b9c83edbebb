/*
 * Holds the views of a search page: a back button, a search bar with its edit field and cancel
 * text, and a results layout with its list. It also holds a nullable SearchFragmentViewModel. The
 * constructor hands the first three arguments to ViewDataBinding and stores each view.
 * getViewModel returns the public viewModel field as it stands, which is null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.SearchFragmentViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchFragmentBinding extends ViewDataBinding {

  // views
  @NonNull
  
  public final ImageButton buttonBack;
  @NonNull
  
  public final LinearLayout layoutBar;
  @NonNull
  
  public final IOEditText inputSearch;
  @NonNull
  
  public final IOTextView textCancel;
  @NonNull
  
  public final LinearLayout layoutResults;
  @NonNull
  
  public final IRecyclerView listResults;
  
  @Nullable
  public SearchFragmentViewModel viewModel;

  public SearchFragmentBinding(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull ImageButton buttonBack,
      @NonNull LinearLayout layoutBar, @NonNull IOEditText inputSearch,
      @NonNull IOTextView textCancel, @NonNull LinearLayout layoutResults,
      @NonNull IRecyclerView listResults) {
    super(viewDataBinding, rootView, localFieldCount);
    this.buttonBack = buttonBack;
    this.layoutBar = layoutBar;
    this.inputSearch = inputSearch;
    this.textCancel = textCancel;
    this.layoutResults = layoutResults;
    this.listResults = listResults;
  }

  @Nullable
  public SearchFragmentViewModel getViewModel() {
    return viewModel;
  }
}
