package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import me.obteno.io.architecture.board.home.BoardHomeViewModel;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import me.obteno.io.cps.R;

/**
 * The board home's binding (fragment_board_home): the views by their ids, the shimmer block as its
 * own binding, and the view model's texts (board name, category, post count, sort) with the clicks
 * of the board name, category, sort, my-page and write views. The fragment fills the list itself.
 */
public class BoardHomeBindingImpl extends BoardHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /** Whether the views wait for a pass of executeBindings (a variable or an observed value changed). */
    private boolean dirty = true;

    static {
        sViewsWithIds.put(R.id.floAdd, 1);
        sViewsWithIds.put(R.id.addText, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.boardNameText, 4);
        sViewsWithIds.put(R.id.boardDescText, 5);
        sViewsWithIds.put(R.id.memberText, 6);
        sViewsWithIds.put(R.id.memberCountText, 7);
        sViewsWithIds.put(R.id.bottomDivider, 8);
        sViewsWithIds.put(R.id.categoryText, 9);
        sViewsWithIds.put(R.id.categoryImage, 10);
        sViewsWithIds.put(R.id.filterText, 11);
        sViewsWithIds.put(R.id.sortText, 12);
        sViewsWithIds.put(R.id.closeImage, 13);
        sViewsWithIds.put(R.id.moreImage, 14);
        sViewsWithIds.put(R.id.constraintLayout, 15);
        sViewsWithIds.put(R.id.countText, 16);
        sViewsWithIds.put(R.id.chipScrollView, 17);
        sViewsWithIds.put(R.id.collapsingToolbar, 18);
        sViewsWithIds.put(R.id.dateText, 19);
        sViewsWithIds.put(R.id.firstDivider, 20);
        sViewsWithIds.put(R.id.secondDivider, 21);
        sViewsWithIds.put(R.id.thirdDivider, 22);
        sViewsWithIds.put(R.id.emptyDivider, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.emptyView, 25);
        sViewsWithIds.put(R.id.appBarFilterView, 26);
        sViewsWithIds.put(R.id.emptySubText, 27);
        sViewsWithIds.put(R.id.filterLayout, 28);
        sViewsWithIds.put(R.id.emptyText, 29);
        sViewsWithIds.put(R.id.iOTextView, 30);
        sViewsWithIds.put(R.id.iOTextView2, 31);
        sViewsWithIds.put(R.id.appBarStatusText, 32);
        sViewsWithIds.put(R.id.shadowView, 33);
        sViewsWithIds.put(R.id.tabLayout, 34);
        sViewsWithIds.put(R.id.headerLayout, 35);
        sViewsWithIds.put(R.id.nameText, 36);
        sViewsWithIds.put(R.id.noticeText, 37);
        sViewsWithIds.put(R.id.profileView, 38);
        sViewsWithIds.put(R.id.includeLayout, 39);
        sViewsWithIds.put(R.id.progressText, 40);
        sViewsWithIds.put(R.id.recyclerView, 41);
        sViewsWithIds.put(R.id.swipeRefresh, 42);
        sViewsWithIds.put(R.id.visibleImage, 43);
        sViewsWithIds.put(R.id.visibleLayout, 44);
        sViewsWithIds.put(R.id.visibleText, 45);
        sViewsWithIds.put(R.id.titleText, 46);
        sViewsWithIds.put(R.id.topTitleBackText, 47);
        sViewsWithIds.put(R.id.topTitleText, 48);
        sViewsWithIds.put(R.id.toolbarView, 49);
        sViewsWithIds.put(R.id.toolbarLayout, 50);
        sViewsWithIds.put(R.id.sideLayout, 51);
        sViewsWithIds.put(R.id.separator, 52);
        sViewsWithIds.put(R.id.headerImage, 53);
    }

    public BoardHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    private BoardHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4,
                (FloatingActionButton) bindings[1],
                (IOTextView) bindings[2],
                (AppBarLayout) bindings[3],
                (IOTextView) bindings[4],
                (IOTextView) bindings[5],
                (IOTextView) bindings[6],
                (IOTextView) bindings[7],
                (View) bindings[8],
                (IOTextView) bindings[9],
                (ImageView) bindings[10],
                (IOTextView) bindings[11],
                (IOTextView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (ConstraintLayout) bindings[15],
                (IOTextView) bindings[16],
                (HorizontalScrollView) bindings[17],
                (CollapsingToolbarLayout) bindings[18],
                (CoordinatorLayout) bindings[0],
                (IOTextView) bindings[19],
                (View) bindings[20],
                (View) bindings[21],
                (View) bindings[22],
                (View) bindings[23],
                (NestedScrollView) bindings[24],
                (ConstraintLayout) bindings[25],
                (IOFilterView) bindings[26],
                (IOTextView) bindings[27],
                (LinearLayout) bindings[28],
                (IOTextView) bindings[29],
                (IOTextView) bindings[30],
                (IOTextView) bindings[31],
                (TextView) bindings[32],
                (View) bindings[33],
                (LinearLayout) bindings[34],
                (ConstraintLayout) bindings[35],
                (IOTextView) bindings[36],
                (IOTextView) bindings[37],
                (IProfileView) bindings[38],
                new ShimmerItemBinding(bindingComponent, (View) bindings[39]),
                (IOTextView) bindings[40],
                (IRecyclerView) bindings[41],
                (SwipeRefreshLayout) bindings[42],
                (ImageView) bindings[43],
                (ConstraintLayout) bindings[44],
                (IOTextView) bindings[45],
                (IOTextView) bindings[46],
                (IOTextView) bindings[47],
                (IOTextView) bindings[48],
                (IOSubToolBarV2View) bindings[49],
                (LinearLayout) bindings[50],
                (LinearLayout) bindings[51],
                (View) bindings[52],
                (ImageView) bindings[53]);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            this.mViewModel = (BoardHomeViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    /** A change of one of the observed texts binds them again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        BoardHomeViewModel viewModel = this.mViewModel;
        LiveData<String> boardName = viewModel == null ? null : (LiveData) viewModel.getBoardName();
        LiveData<String> categoryName = viewModel == null ? null : (LiveData) viewModel.getCategoryName();
        LiveData<String> postCount = viewModel == null ? null : viewModel.getPostCount();
        LiveData<String> sortTitle = viewModel == null ? null : viewModel.getSortTitle();
        updateLiveDataRegistration(0, boardName);
        updateLiveDataRegistration(1, categoryName);
        updateLiveDataRegistration(2, postCount);
        updateLiveDataRegistration(3, sortTitle);
        TextViewBindingAdapter.setText(this.boardNameText, boardName == null ? null : boardName.getValue());
        TextViewBindingAdapter.setText(this.categoryText, categoryName == null ? null : categoryName.getValue());
        TextViewBindingAdapter.setText(this.countText, postCount == null ? null : postCount.getValue());
        TextViewBindingAdapter.setText(this.sortText, sortTitle == null ? null : sortTitle.getValue());
        if (viewModel != null) {
            this.boardNameText.setOnClickListener(v -> viewModel.onBoardNameClick());
            this.categoryText.setOnClickListener(v -> viewModel.onCategoryClick());
            this.sortText.setOnClickListener(v -> viewModel.onSortClick());
            this.profileView.setOnClickListener(v -> viewModel.openMyPage());
            this.floAdd.setOnClickListener(v -> viewModel.onWriteClick());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }
}
