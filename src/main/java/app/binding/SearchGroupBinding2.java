/*
 * Binds a group search screen to a SearchGroupViewModel. Six LiveData values control the search
 * field's text, the text under the list and its visibility, the visibility of the title and of the
 * empty container, and the items in the recycler view. Changes mark bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits and updates only the matching
 * views. Typing in searchInput is written back through searchTextChanged, and a click on the image
 * button reaches onClick, which asks the view model to filter groups.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.obteno.io.architecture.common.search.fragment.SearchGroupViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class SearchGroupBinding2 extends SearchGroupBinding implements ClickListeners.ClickHandler {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views found by id only, in slots 7 and 8 of the 9-slot bindings array; slots 0–6 come from
	 * tagged views.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.checkBox, 7);
		sViewsWithIds.put(R.id.bottomLayout, 8);
	}

	/**
	 * Bits: 0x1 inputText, 0x2 title, 0x4 progressVisibleLive, 0x8 results, 0x10 searchInputLive,
	 * 0x20 searchText (local field ids 0–5), 0x40 a new view model, 0x80 a full invalidate. The
	 * initial all-ones value is replaced by invalidateAll in the constructor.
	 */
	public long mDirtyFlags = -1L;
	public final LinearLayout mContainer;
	public final IOTextView mTitleText;
	public final LinearLayout mEmptyContainer;
	public final View.OnClickListener mOnClickListener;
	public SearchGroupBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	public SearchGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 6 is the number of observed LiveData fields, matching local ids 0–5.
		super(bindingComponent, root, 6
			,(ImageButton) bindings[4]
			,(IOCheckBox) bindings[7]
			,(LinearLayout) bindings[8]
			,(IOEditText) bindings[3]
			,(IOTextView) bindings[5]
			,(IRecyclerView) bindings[6]
			);
		this.imageButton.setTag(null);
		this.searchInput.setTag(null);
		this.textView.setTag(null);
		this.mContainer = (LinearLayout) bindings[0];
		this.mContainer.setTag(null);
		this.mTitleText = (IOTextView) bindings[1];
		this.mTitleText.setTag(null);
		this.mEmptyContainer = (LinearLayout) bindings[2];
		this.mEmptyContainer.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		// listeners
		mOnClickListener = new ClickListeners(this, 1);
		// Runs last so the 0x80 pass can attach mOnClickListener and searchTextChanged, both
		// already set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x80 is part of every mask in executeBindings, so it alone forces a full
				// refresh.
				mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Ids are the ones passed to updateLiveDataRegistration. Each handler sets its own bit
		// only for fieldId 0 and returns true so a rebind is scheduled; otherwise it returns
		// false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelInputText((LiveData) object, fieldId);
			case 1 :
				return onChangeViewModelTitle((LiveData) object, fieldId);
			case 2 :
				return onChangeViewModelProgressVisibleLive((LiveData) object, fieldId);
			case 3 :
				return onChangeViewModelResults((LiveData) object, fieldId);
			case 4 :
				return onChangeViewModelSearchInputLive((MutableLiveData) object, fieldId);
			case 5 :
				return onChangeViewModelEmptyText((LiveData) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeViewModelInputText(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelTitle(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelProgressVisibleLive(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelResults(LiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSearchInputLive(MutableLiveData object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelEmptyText(LiveData object, int fieldId) {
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
		// Only variable id 54 is accepted; others return false, and a value of another type fails
		// the cast.
		if (54 == variableId) {
			setViewModel((SearchGroupViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setViewModel(SearchGroupViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// 0x40 makes every LiveData block re-read from the new view model but does not attach
			// the listeners again, since they read this.viewModel when the event happens.
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Snapshot and clear under the lock, so bits set during this pass lead to another
			// pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SearchGroupViewModel viewModel = this.viewModel;
		List viewModelResultsGetValue = null;
		java.lang.String viewModelSearchInputLiveGetValue = null;
		java.lang.String viewModelEmptyTextGetValue = null;
		boolean viewModelTitleGetValueSafeUnbox = false;
		boolean viewModelProgressVisibleLiveGetValueSafeUnboxViewModelProgressVisibleLiveGetValue = false;
		boolean viewModelInputTextGetValueSafeUnboxViewModelInputTextGetValue = false;
		TextView.OnEditorActionListener viewModelEditorActionListener = null;
		// Example: a progressVisibleLive change sets 0x4, so only the 0xc4 blocks run. The value
		// is re-read and textView's visibility updated, while its text stays as it was.
		if ((dirtyFlags & 0xffL) != 0) {
			if ((dirtyFlags & 0xc1L) != 0) {
				// read viewModel.inputText
				androidx.lifecycle.LiveData viewModelInputText = null;
				if (viewModel != null) {
					viewModelInputText = viewModel.getInputText();
				}
				updateLiveDataRegistration(0, viewModelInputText);
				java.lang.Boolean viewModelInputTextGetValue = null;
				if (viewModelInputText != null) {
					viewModelInputTextGetValue = (java.lang.Boolean) viewModelInputText.getValue();
				}
				// A missing value unboxes to false, as do title and progressVisibleLive below.
				viewModelInputTextGetValueSafeUnboxViewModelInputTextGetValue = ViewDataBinding.safeUnbox(viewModelInputTextGetValue);
			}
			// Read only for a new view model or a full invalidate; LiveData changes alone never
			// reach it.
			if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
				viewModelEditorActionListener = viewModel.getEditorActionListener();
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				// read viewModel.title
				androidx.lifecycle.LiveData viewModelTitle = null;
				if (viewModel != null) {
					viewModelTitle = viewModel.getTitle();
				}
				updateLiveDataRegistration(1, viewModelTitle);
				java.lang.Boolean viewModelTitleGetValue = null;
				if (viewModelTitle != null) {
					viewModelTitleGetValue = (java.lang.Boolean) viewModelTitle.getValue();
				}
				viewModelTitleGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelTitleGetValue);
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				// read viewModel.progressVisibleLive
				androidx.lifecycle.LiveData viewModelProgressVisibleLive = null;
				if (viewModel != null) {
					viewModelProgressVisibleLive = viewModel.getProgressVisibleLive();
				}
				updateLiveDataRegistration(2, viewModelProgressVisibleLive);
				java.lang.Boolean viewModelProgressVisibleLiveGetValue = null;
				if (viewModelProgressVisibleLive != null) {
					viewModelProgressVisibleLiveGetValue = (java.lang.Boolean) viewModelProgressVisibleLive.getValue();
				}
				viewModelProgressVisibleLiveGetValueSafeUnboxViewModelProgressVisibleLiveGetValue = ViewDataBinding.safeUnbox(viewModelProgressVisibleLiveGetValue);
			}
			if ((dirtyFlags & 0xc8L) != 0) {
				// read viewModel.results
				androidx.lifecycle.LiveData viewModelResults = null;
				if (viewModel != null) {
					viewModelResults = viewModel.getResults();
				}
				updateLiveDataRegistration(3, viewModelResults);
				if (viewModelResults != null) {
					// The list is passed on as it is, and is null when there is no view model or
					// no value.
					viewModelResultsGetValue = (List) viewModelResults.getValue();
				}
			}
			if ((dirtyFlags & 0xd0L) != 0) {
				// read viewModel.searchInputLive
				androidx.lifecycle.LiveData viewModelSearchInputLive = null;
				if (viewModel != null) {
					viewModelSearchInputLive = viewModel.getSearchInputLive();
				}
				updateLiveDataRegistration(4, viewModelSearchInputLive);
				if (viewModelSearchInputLive != null) {
					viewModelSearchInputLiveGetValue = (java.lang.String) viewModelSearchInputLive.getValue();
				}
			}
			if ((dirtyFlags & 0xe0L) != 0) {
				// read viewModel.searchText (the text under the list: the word searched)
				androidx.lifecycle.LiveData viewModelEmptyText = null;
				if (viewModel != null) {
					viewModelEmptyText = viewModel.getSearchText();
				}
				// Registered under id 5, so changes arrive as bit 0x20 and update textView's text
				// separately from its visibility.
				updateLiveDataRegistration(5, viewModelEmptyText);
				if (viewModelEmptyText != null) {
					viewModelEmptyTextGetValue = (java.lang.String) viewModelEmptyText.getValue();
				}
			}
		}
		// The click listener and the inverse text watcher are attached only on a full invalidate.
		if ((dirtyFlags & 0x80L) != 0) {
			this.imageButton.setOnClickListener(mOnClickListener);
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextChanged);
		}
		if ((dirtyFlags & 0xd0L) != 0) {
			// The adapter leaves the view alone when the text already matches. This ends the round
			// trip from searchTextChanged whenever searchInputLive reports the typed text.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchInputLiveGetValue);
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			ViewBindingAdaptersKt.setEditorActionListener(this.searchInput, viewModelEditorActionListener);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelEmptyTextGetValue);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			// Visibility of the text view follows progressVisibleLive, while its text comes from
			// searchText above. Both bits can change separately.
			ViewBindingAdaptersKt.setVisibleOrGone(this.textView, viewModelProgressVisibleLiveGetValueSafeUnboxViewModelProgressVisibleLiveGetValue);
		}
		// title holds a Boolean here and only sets mTitleText's visibility.
		if ((dirtyFlags & 0xc2L) != 0) {
			ViewBindingAdaptersKt.setVisibleOrGone(this.mTitleText, viewModelTitleGetValueSafeUnbox);
		}
		// mEmptyContainer's visibility follows inputText, not results.
		if ((dirtyFlags & 0xc1L) != 0) {
			ViewBindingAdaptersKt.setVisibleOrGone(this.mEmptyContainer, viewModelInputTextGetValueSafeUnboxViewModelInputTextGetValue);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			// results drives the recycler view, and a null list is handed to the adapter
			// unchanged.
			ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelResultsGetValue);
		}
	}

	/**
	 * The source id and the view are ignored: every click routed here calls filterGroups, and
	 * nothing happens while no view model is set.
	 */
	@Override
	public final void onClick(int callbacksRecommendationId , android.view.View view) {
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		SearchGroupViewModel viewModel = this.viewModel;





		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {





			viewModel.filterGroups();
		}
	}

	/**
	 * Initialized with the instance fields, before the constructor body runs invalidateAll, so the
	 * 0x80 pass can attach it.
	 */
	public InverseBindingListener searchTextChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// writes the text of searchInput back into viewModel.searchInputLive
			java.lang.String searchInputGetTextString = null;
			searchInputGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SearchGroupBinding2.this.searchInput);
			// The typed text goes to the view model's searchInput (searchInputLive is its read-only
			// view).
			SearchGroupViewModel viewModel = SearchGroupBinding2.this.viewModel;
			if (viewModel != null) {
				// The write goes to getSearchInput while the field is shown from
				// getSearchInputLive; the typed text returns to the view only through bit 0x10, if
				// searchInputLive reports it.
				MutableLiveData viewModelSearchInputLive = viewModel.getSearchInput();
				// viewModel.searchInputLive != null
				boolean viewModelSearchInputLiveJavaLangObjectNull = (viewModelSearchInputLive) != (null);
				if (viewModelSearchInputLiveJavaLangObjectNull) {
					viewModelSearchInputLive.setValue(searchInputGetTextString);
				}
			}
		}
	};
}
