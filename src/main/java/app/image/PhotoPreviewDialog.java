/*
 * A full-screen dialog that pages through a list of ImageData with a counter, an indicator, and
 * delete and add buttons. onCreate reads the list and options from the arguments, and initView
 * wires the pager, the indicator and the auto-hiding toolbar and bottom bar. Add opens
 * PhotoPickerDialog with this dialog as target and request code 9092, and the picker's result
 * comes back through onActivityResult into actionSubject. On the main thread each result shows
 * progress, appends the picked images, then refreshes the pager, indicator and counter and hides
 * progress. When the view is destroyed the current list, with its deletions and additions, is
 * passed to resultListener if one is set.
 */
package app.image;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.text.ToolbarAutoHider;
import app.text.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;

import app.resources2.StringIds;

import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.data.ActivityResultData;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.ui.util.IOToast;

import attachment.ImageAttachable;

import base.AppDialog;
import me.obteno.io.cps.R;

public class PhotoPreviewDialog extends AppDialog
		implements ViewPager.OnPageChangeListener, View.OnClickListener {
	public ViewPager                viewPager;
	public IOSubToolBarView         toolBar;
	public JaldeRiaIndicator         indicator;
	public LinearLayout        bottomBar;
	public LinearLayout        storageBar;
	public LinearLayout        addButton;
	public LinearLayout        deleteButton;
	public TextView            countText;
	public ArrayList<ImageData>     dataList;
	public PreviewPagerAdapter      adapter;
	// handler
	public ToolbarAutoHider helper;
	// RxJava
	public Disposable               subscription;
	public PublishSubject<ActivityResultData>   actionSubject;
	// argument
	public ImageAttachable resultListener;
	/**
	 * Index of the shown page, kept in step with the pager by onPageSelected and adjusted when an
	 * item is deleted.
	 */
	public int             tapIndex        = 0; // DEFAULT
	/**
	 * 0 hides the storage bar in initView.
	 */
	public int             storageLocation = 0;
	/**
	 * Once the list holds this many items, the add button and its label are disabled.
	 */
	public int             maxSize         = 10;    // DEFAULT
	public boolean         allowAdd        = true;

	@Override
	public void initData () {
	}

	@Override
	public void initView () {
		bindViews(rootView);
		toolBar.setLeftBtnClickListener(this);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(this);
		// The indicator and pager start at the page passed in the arguments.
		indicator.setup(dataList.size(), tapIndex);
		viewPager.setCurrentItem(tapIndex);
		helper.addSlide(toolBar, 0);
		helper.addSlide(bottomBar, 3);
		if(storageLocation == 0)
			storageBar.setVisibility(View.GONE);
		if( ! allowAdd)
			addButton.setVisibility(View.GONE);
		updateCounter();
	}

	@Override
	public void release () {
	}

	@Override
	public int getFragmentId () {
		return FragmentIds.PHOTO_PREVIEW;
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		actionSubject.onNext(new ActivityResultData(requestCode, resultCode, data));
	}

	@Override
	public void onClick (View view) {
		int id = view.getId();
		if(id == IOSubToolBarView.leftBtnId) {
			dismiss();
		} else if(id == R.id.previewImage) {
			helper.showToolbar();
		} else if(id == R.id.deleteButton) {
			// Removes the shown item; if it was the last page the index steps back, e.g. with 3
			// items on page index 2 the list shrinks to 2 and the index becomes 1.
			dataList.remove(tapIndex);
			if(tapIndex == dataList.size())
				tapIndex--;
			indicator.setup(dataList.size(), tapIndex);
			// The adapter's POSITION_NONE makes this rebuild every page, so the removed one
			// disappears.
			adapter.notifyDataSetChanged();
			updateCounter();
			// Removing the last item leaves nothing to preview, so the dialog closes.
			if(dataList.size() == 0)
				dismiss();
		} else if(id == R.id.addButton) {
			Bundle arguments = new Bundle();
			// Passing the current count makes the picker number new picks after these and cap the
			// total at maxSize; e.g. 3 items with a limit of 10 leave 7 more picks.
			arguments.putInt("EXTRA_KEY_DATA_COUNT", dataList.size());
			arguments.putInt("EXTRA_KEY_MEDIA_TYPE", 0); // DEFAULT
			arguments.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", maxSize);
			PhotoPickerDialog dialogFragment = PhotoPickerDialog.newInstance(arguments);
			dialogFragment.setTargetFragment(this, 9092);
			AppUtils.showDialogIfAbsent(activity.getSupportFragmentManager(), dialogFragment);
		}
	}

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if(arguments != null) {
			dataList = (ArrayList) arguments.getSerializable("EXTRA_KEY_DATA_LIST");
			tapIndex = arguments.getInt("EXTRA_KEY_TAP_INDEX", tapIndex);
			storageLocation = arguments.getInt("EXTRA_KEY_STORAGE_LOCATION", 0);
			maxSize = arguments.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 10);
			allowAdd = arguments.getBoolean("EXTRA_KEY_ALLOW_ADD", allowAdd);
		}
		helper = new ToolbarAutoHider(context);
		adapter = new PreviewPagerAdapter();

		// A missing list is replaced by an empty one, so later size reads have a list, and the
		// dialog closes with a load-failed toast.
		if(dataList == null) {
			IOToast.makeFromResource(context, R.string.loadFailed)
					.show();
			dataList = new ArrayList<>();
			dismiss();
		}
		actionSubject = PublishSubject.create();
		// Every stage runs on the main thread in order: show progress, append the picked images,
		// refresh the views. The binding ends the stream on destroy.
		subscription = actionSubject.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::onReload)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::addItemsFromResult)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onResultLoaded, this::onError, () -> { /* do nothing */
				});
	}

	@Override
	public Dialog onCreateDialog (@Nullable Bundle savedInstanceState) {
		Dialog         dialog         = super.onCreateDialog(savedInstanceState);
		// Window features must be requested before the dialog's content is set, hence in
		// onCreateDialog.
		dialog.getWindow()
		      .requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow()
		      .setFlags(
				      WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return dialog;
	}

	@Override
	public void onDestroyView () {
		// Reports the list as it stands on leaving, so deletions and additions reach the caller
		// even without a done button.
		if(resultListener != null) {
			Intent intent = new Intent();
			intent.putExtra("EXTRA_KEY_DATA_LIST", dataList);
			resultListener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
		}
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged (int state) {
	}

	@Override
	public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected (int position) {
		indicator.setPosition(position);
		helper.showToolbar();
		tapIndex = position;
		updateCounter();
	}

	public void updateCounter () {
		helper.scheduleHide();
		// Shows a 1-based page number over the total, e.g. page index 0 of 4 items reads 1 and 4.
		toolBar.setTitle(getString(R.string.pageCount,
				String.valueOf(tapIndex + 1), String.valueOf(dataList.size())));
		updateButtonStates();
	}

	private void bindViews (View view) {
		viewPager = view.findViewById(R.id.viewPager);
		toolBar = view.findViewById(R.id.subToolBar);
		indicator = view.findViewById(R.id.imageIndicator);
		bottomBar = view.findViewById(R.id.bottomBar);
		storageBar = view.findViewById(R.id.storageBar);
		addButton = view.findViewById(R.id.addButton);
		addButton.setOnClickListener(this);
		deleteButton = view.findViewById(R.id.deleteButton);
		deleteButton.setOnClickListener(this);
		countText = view.findViewById(R.id.addLabel);
	}

	private void updateButtonStates () {
		// Uses >= so a list that arrived already over the limit also disables adding.
		if(dataList.size() >= maxSize) {
			countText.setEnabled(false);
			addButton.setEnabled(false);
		} else {
			countText.setEnabled(true);
			addButton.setEnabled(true);
		}
	}

	private void onReload (ActivityResultData result) {
		showProgress();
	}

	private void addItemsFromResult (ActivityResultData result) {
		try {
			// Only RuntimeException is caught here, so the stream still reaches onResultLoaded
			// with the list unchanged; other errors end in onError, which hides progress.
			ArrayList<ImageData> addValueList = ImagePicker.getImages(activity,
					result.requestCode, result.resultCode, result.data);
			dataList.addAll(addValueList);
		} catch (RuntimeException e) {
			IOToast.makeFromResource(context, R.string.loadFailed)
					.show();
		}
	}

	private void onResultLoaded (ActivityResultData result) {
		// tapIndex is left as is, so the view stays on the current page while the total grows.
		toolBar.setTitle(getString(R.string.pageCount,
				String.valueOf(tapIndex + 1), String.valueOf(dataList.size())));
		indicator.setup(dataList.size(), tapIndex);
		helper.showToolbar();
		adapter.notifyDataSetChanged();
		updateCounter();
		hideProgress();
	}

	private void onError (Throwable error) {
		hideProgress();
	}

	public static PhotoPreviewDialog newInstance (Bundle args, ImageAttachable resultListener) {
		PhotoPreviewDialog fragment = new PhotoPreviewDialog();
		if(args != null)
			fragment.setArguments(args);
		if(resultListener != null)
			fragment.setResultListener(resultListener);
		return fragment;
	}

	public final void setResultListener (ImageAttachable resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Builds one page per list entry from the outer dataList, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	public class PreviewPagerAdapter extends PagerAdapter {
		public SparseArray<String> thumbnailCache = new SparseArray<>();
		public LayoutInflater inflater = LayoutInflater.from(context);

		@Override
		public int getCount () {
			return dataList.size();
		}

		@Override
		public boolean isViewFromObject (View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem (ViewGroup container, int position) {
			View  view  = inflater.inflate(R.layout.previewPage, container, false);
			ImageView img   = view.findViewById(R.id.previewImage);
			img.setOnClickListener(PhotoPreviewDialog.this::onClick);
			ImageData data  = dataList.get(position);
			// A local file that exists is loaded directly; a path starting with "/files" is turned
			// into a server URL by IORestClient; any other path leaves the image empty.
			if(new File(data.IMG_ORIGINAL).exists()) {
				Glide.with(context)
					.load(data.IMG_ORIGINAL)
					.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
					.into(img);
			} else if(data.IMG_ORIGINAL.startsWith("/files")) {
				String path = IORestClient.getFileUrl(data.IMG_ORIGINAL);
				Glide.with(context)
						.load(path)
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.into(img);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem (ViewGroup container, int position, Object object) {
			container.removeView((LinearLayout) object);
		}

		@Override
		public int getItemPosition (Object object) {
			// POSITION_NONE tells ViewPager that every page is stale, so all are recreated after a
			// delete or add.
			return POSITION_NONE;
		}
	}
}
