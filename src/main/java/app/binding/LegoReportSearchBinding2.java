/*
 * Binds a search screen to an LGRSearchViewModel. Six LiveData values from the view model drive
 * the search field's hint and text, an icon, a history list, a result grid and two views that
 * depend on loading, and three clickable views call back into the view model. A LiveData change, a
 * new view model or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose bits are set. Text typed
 * into searchInput flows back through searchTextChanged into the view model's searchText.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.legoreport.main.LGRSearchViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class LegoReportSearchBinding2 extends LegoReportSearchBinding implements ClickListeners.ClickHandler {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views that have an id but no binding expression; each id maps to its slot in the bindings
	 * array (10–16), above the tagged views in slots 0–9.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.subToolBar, 10);
		sViewsWithIds.put(R.id.appBar, 11);
		sViewsWithIds.put(R.id.topLayout, 12);
		sViewsWithIds.put(R.id.infoText, 13);
		sViewsWithIds.put(R.id.infoLayout, 14);
		sViewsWithIds.put(R.id.infoIcon, 15);
		sViewsWithIds.put(R.id.bottomLayout, 16);
	}

	/**
	 * Bit set: 0x1 to 0x20 one per observed LiveData (local field ids 0–5), 0x40 a new view model,
	 * 0x80 a full invalidate. It starts with all bits set and is replaced by invalidateAll at the
	 * end of the constructor.
	 */
	public long mDirtyFlags = -1L;
	public final LinearLayout mFilterContainer;
	public final LinearLayout mSubmitContainer;
	public final ImageView mSearchIcon;
	public final ImageView mClearIcon;
	public final View.OnClickListener mOnSearchClick;

	public final View.OnClickListener mOnBackClick;

	public final View.OnClickListener mOnSubmitClick;
	public LegoReportSearchBinding2(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills a 17-slot array (indices 0–16) from the tagged views and
		// sViewsWithIds; the other constructor casts each slot to its view type.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}

	public LegoReportSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 6 passed up is the number of observed fields, matching local field ids 0–5 used by
		// updateLiveDataRegistration and onFieldChange.
		super(bindingComponent, root, 6
			, (AppBarLayout) bindings[11]
			,(ImageButton) bindings[4]
			,(ImageView) bindings[15]
			,(LinearLayout) bindings[16]
			,(IOEditText) bindings[3]
			,(LinearLayout) bindings[14]
			,(LinearLayout) bindings[12]
			,(LinearLayout) bindings[5]
			,(IRecyclerView) bindings[7]
			,(IRecyclerView) bindings[9]
			,(IOSubToolBarV2View) bindings[10]
			,(IOTextView) bindings[13]
			,(FrameLayout) bindings[8]
			);
		this.backButton.setTag(null);
		this.searchInput.setTag(null);
		this.rightLayout.setTag(null);
		this.listView.setTag(null);
		this.mFilterContainer = (LinearLayout) bindings[0];
		this.mFilterContainer.setTag(null);
		this.mSubmitContainer = (LinearLayout) bindings[1];
		this.mSubmitContainer.setTag(null);
		this.mSearchIcon = (ImageView) bindings[2];
		this.mSearchIcon.setTag(null);
		this.mClearIcon = (ImageView) bindings[6];
		this.mClearIcon.setTag(null);
		this.gridView.setTag(null);
		this.container.setTag(null);
		setRootTag(root);
		// listeners
		mOnSearchClick = new ClickListeners(this, 2);
		// Ids 1–3 are the cases onClick switches on: id 2 leads to submitSearch, id 1 to
		// publishSearchType and id 3 to deleteAllHistory.
		mOnBackClick = new ClickListeners(this, 1);
		mOnSubmitClick = new ClickListeners(this, 3);
		// Must come after the listeners are created, because the 0x80 pass of executeBindings
		// attaches them to the views.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs: 0x80 alone is enough, because every mask in
				// executeBindings includes it, so the next pass re-reads all LiveData and also
				// attaches the listeners.
				mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending, including the 0x40 left by setViewModel.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id given to updateLiveDataRegistration for that LiveData; an unknown
		// id returns false and marks nothing.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelHistories3((LiveData) object, fieldId);
			case 1 :
				return onChangeViewModelSubtitle((LiveData) object, fieldId);
			case 2 :
				return onChangeViewModelTitle((LiveData) object, fieldId);
			case 3 :
				return onChangeViewModelSearchResult((LiveData) object, fieldId);
			case 4 :
				return onChangeViewModelSearchText((MutableLiveData) object, fieldId);
			case 5 :
				return onChangeViewModelLoading6((LiveData) object, fieldId);
		}
		return false;
	}
	/**
	 * Same pattern for all six handlers below: only fieldId 0 sets the handler's bit (0x1 here,
	 * then 0x2, 0x4, 0x8, 0x10, 0x20) under the lock. Returning true lets the base class schedule
	 * a rebind, and any other fieldId returns false.
	 */
	private boolean onChangeViewModelHistories3(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSubtitle(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelTitle(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelSearchResult(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSearchText(MutableLiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelLoading6(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 54 is the only variable id this binding accepts; any other id returns false so the
		// caller knows it was not set, and a value of another type fails the cast.
		if (54 == variableId) {
			setViewModel((LGRSearchViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setViewModel(LGRSearchViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// 0x40 is in every per-LiveData mask, so the next pass re-reads all six LiveData from
			// the new view model and moves the observers onto them. It is not 0x80, so listeners
			// are not attached again.
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taking and clearing the bits under the lock means a change that arrives while the
			// views are being updated sets a fresh bit and causes another pass instead of being
			// lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean viewModelLoading = false;
		LGRSearchViewModel viewModel = this.viewModel;
		TextView.OnEditorActionListener viewModelEditorActionListener = null;
		int viewModelSubtitleGet = 0;
		PagedList viewModelSearchResultGetValue = null;
		java.lang.String viewModelSearchTextGetValue = null;
		androidx.paging.PagedList viewModelHistories3GetValue = null;
		Drawable viewModelTitleGetGetDrawableContextViewGetContextViewModelTitleGet = null;
		TextWatcher viewModelSearchTextWatcher = null;

		// Example: a subtitle change sets only 0x2, so of the blocks below only the 0xc2 ones run.
		// The subtitle is re-read and the hint set, and nothing else is touched.
		if ((dirtyFlags & 0xffL) != 0) {


				// The two listeners are read only for a new view model or a full invalidate; a
				// null view model leaves both null, and they are passed on as null below.
				if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
					// read viewModel.editorActionListener
					viewModelEditorActionListener = viewModel.getEditorActionListener();
					// read viewModel.searchTextWatcher
					viewModelSearchTextWatcher = viewModel.getSearchTextWatcher();
				}
			if ((dirtyFlags & 0xc1L) != 0) {


						// read viewModel.histories3
						androidx.lifecycle.LiveData viewModelHistories3 = null;
						if (viewModel != null) {
							viewModelHistories3 = viewModel.getHistories();
						}
						// Passing the current LiveData, or null when there is no view model, moves
						// the observer with local id 0 onto it; its later changes come back
						// through onFieldChange case 0.
						updateLiveDataRegistration(0, viewModelHistories3);


						// read viewModel.histories3.getValue()
						if (viewModelHistories3 != null) {
							viewModelHistories3GetValue = (androidx.paging.PagedList) viewModelHistories3.getValue();
						}
			}
			if ((dirtyFlags & 0xc2L) != 0) {


						// read viewModel.subtitle
						androidx.lifecycle.LiveData viewModelSubtitle = null;
						if (viewModel != null) {
							viewModelSubtitle = viewModel.getSubtitleLiveData();
						}
						updateLiveDataRegistration(1, viewModelSubtitle);


						// read viewModel.subtitle.getValue()
						java.lang.Integer viewModelSubtitleGetValue = null;
						if (viewModelSubtitle != null) {
							viewModelSubtitleGetValue = (java.lang.Integer) viewModelSubtitle.getValue();
						}


						// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subtitle.getValue())
						viewModelSubtitleGet = ViewDataBinding.safeUnbox(viewModelSubtitleGetValue);
			}
			if ((dirtyFlags & 0xc4L) != 0) {


						// read viewModel.title
						androidx.lifecycle.LiveData viewModelTitle = null;
						if (viewModel != null) {
							viewModelTitle = viewModel.getTitleLiveData();
						}
						updateLiveDataRegistration(2, viewModelTitle);


						// read viewModel.title.getValue()
						java.lang.Integer viewModelTitleGetValue = null;
						if (viewModelTitle != null) {
							viewModelTitleGetValue = (java.lang.Integer) viewModelTitle.getValue();
						}


						// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.title.getValue())
						int viewModelTitleGet = ViewDataBinding.safeUnbox(viewModelTitleGetValue);


						// read the drawable for viewModel.title from the root view's context
						viewModelTitleGetGetDrawableContextViewGetContextViewModelTitleGet = ContextCompat.getDrawable(getRoot().getContext(), viewModelTitleGet);
			}
			if ((dirtyFlags & 0xc8L) != 0) {


						// read viewModel.searchResult
						androidx.lifecycle.LiveData viewModelSearchResult = null;
						if (viewModel != null) {
							viewModelSearchResult = viewModel.getSearchResult();
						}
						updateLiveDataRegistration(3, viewModelSearchResult);


						// read viewModel.searchResult.getValue()
						if (viewModelSearchResult != null) {
							viewModelSearchResultGetValue = (androidx.paging.PagedList) viewModelSearchResult.getValue();
						}
			}
			if ((dirtyFlags & 0xd0L) != 0) {


						// read viewModel.searchText
						androidx.lifecycle.LiveData viewModelSearchText = null;
						if (viewModel != null) {
							viewModelSearchText = viewModel.getSearchText();
						}
						updateLiveDataRegistration(4, viewModelSearchText);


						// read viewModel.searchText.getValue()
						if (viewModelSearchText != null) {
							viewModelSearchTextGetValue = (java.lang.String) viewModelSearchText.getValue();
						}
			}
			if ((dirtyFlags & 0xe0L) != 0) {


						// read viewModel.loading6
						androidx.lifecycle.LiveData viewModelLoading6 = null;
						if (viewModel != null) {
							viewModelLoading6 = viewModel.getLoadingLiveData();
						}
						updateLiveDataRegistration(5, viewModelLoading6);


						// read viewModel.loading6.getValue()
						java.lang.Boolean viewModelLoading6GetValue = null;
						if (viewModelLoading6 != null) {
							viewModelLoading6GetValue = (java.lang.Boolean) viewModelLoading6.getValue();
						}


						// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading6.getValue())
						viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoading6GetValue);
			}
		}
		// Listeners and the inverse text watcher are attached only on a full invalidate, so a new
		// view model does not attach them again. onClick and searchTextChanged read this.viewModel
		// when the event happens instead.
		if ((dirtyFlags & 0x80L) != 0) {

			// The back button gets id 2 (submitSearch), the submit container id 1
			// (publishSearchType) and the clear icon id 3 (deleteAllHistory).
			this.backButton.setOnClickListener(mOnSearchClick);
			// Only the after-change slot is filled, with searchTextChanged.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextChanged);
			this.mSubmitContainer.setOnClickListener(mOnBackClick);
			this.mClearIcon.setOnClickListener(mOnSubmitClick);
			ViewBindingAdaptersKt.setItemAnimatorType(this.gridView, 0);
		}
		if ((dirtyFlags & 0xc2L) != 0) {

			this.searchInput.setHint(viewModelSubtitleGet);
		}
		if ((dirtyFlags & 0xd0L) != 0) {

			// Setting new text here fires searchTextChanged, which writes the same string back to
			// searchText and sets 0x10 again. On that pass the adapter finds the text already
			// matches and leaves the view alone, so the round trip stops after one step.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
		}
		if ((dirtyFlags & 0xc0L) != 0) {

			// The editor listener and the watcher from the view model are applied only when a 0xc0
			// bit is set, alongside the inverse watcher attached once above.
			ViewBindingAdaptersKt.setEditorActionListener(this.searchInput, viewModelEditorActionListener);
			ViewBindingAdaptersKt.addEditTextWatcher(this.searchInput, viewModelSearchTextWatcher);
		}
		if ((dirtyFlags & 0xe0L) != 0) {

			// Both views follow the same flag, rightLayout through the inverted adapter and
			// container through setVisibleOrGone.
			ViewBindingAdaptersKt.setVisibilityInverted(this.rightLayout, viewModelLoading);
			ViewBindingAdaptersKt.setVisibleOrGone(this.container, viewModelLoading);
		}
		if ((dirtyFlags & 0xc1L) != 0) {

			// The list is null when there is no view model or no value, and is passed to the
			// adapter as it is.
			ViewBindingAdaptersKt.submitSearchHistoryList(this.listView, viewModelHistories3GetValue);
		}
		if ((dirtyFlags & 0xc4L) != 0) {

			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mSearchIcon, viewModelTitleGetGetDrawableContextViewGetContextViewModelTitleGet);
		}
		if ((dirtyFlags & 0xc8L) != 0) {

			// The result list is passed on the same way, null included.
			ViewBindingAdaptersKt.submitLgReportList(this.gridView, viewModelSearchResultGetValue);
		}
	}

	@Override
	public final void onClick(int sourceId , android.view.View view) {
		switch (sourceId) {
			case 3: {
				LGRSearchViewModel viewModel = this.viewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.deleteAllHistory();
				}
				break;
			}
			case 2: {
				LGRSearchViewModel viewModel = this.viewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.submitSearch();
				}
				break;
			}
			case 1: {
				LGRSearchViewModel viewModel = this.viewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					viewModel.publishSearchType();
				}
				break;
			}
		}
	}
	/**
	 * Created with the other instance fields, so it exists before the constructor body calls
	 * invalidateAll; it is attached once, in the 0x80 pass.
	 */
	public InverseBindingListener searchTextChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// writes the text of searchInput back into viewModel.searchText
			LGRSearchViewModel viewModel = LegoReportSearchBinding2.this.viewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			java.lang.String searchInputGetTextString = null;
			searchInputGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LegoReportSearchBinding2.this.searchInput);



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				// viewModel.searchText != null
				MutableLiveData viewModelSearchText = viewModel.getSearchText();
				boolean viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
				if (viewModelSearchTextJavaLangObjectNull) {
					// The new value comes back as bit 0x10 and reaches setText, which finds the
					// same text and stops.
					viewModelSearchText.setValue(searchInputGetTextString);
				}
			}
		}
	};
}
