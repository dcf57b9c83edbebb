/*
 * A dialog fragment that lets the user pick images or videos from the device MediaStore, grouped
 * into albums by bucket, up to a limit shared with items selected earlier. onCreate reads the
 * arguments, seeds the album list with an all-items entry whose bucket id is "-999", and
 * subscribes onAlbumSelected to a PublishSubject observed on the main thread. initData first fills
 * a thumbnail map on an io thread, then queries the media rows, groups them into albums and emits
 * "-999" so the all-items album is shown. Clicks toggle the album list or an item's selection,
 * whose order number is kept in USER_NAME, and the done button hands the selected list to the
 * target fragment or activity through onActivityResult.
 */
package app.image;


import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.ui.image.GroupAdapter;
import app.ui.image.ImageAdapter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import app.resources2.StringIds;

import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.ui.util.IOToast;

import logging.Logger;

import base.AppDialog;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.cps.R;

/**
 * <p>이미지 목록 화면입니다.</p>
 */
public class PhotoPickerDialog extends AppDialog implements View.OnClickListener {


	/**
	 * One bucket of media; the album at index 0 collects every row, and each other album collects
	 * only the rows with its bucket id, so an ImageData object appears in two albums.
	 */
	public class PhotoAlbum {

		public String bucketId;
		public String bucketName;
		public ArrayList<ImageData> images = new ArrayList<>();

		public PhotoAlbum() {
		}

		public PhotoAlbum(String bucketName, String bucketId) {
			this();
			this.bucketId = bucketId;
			this.bucketName = bucketName;
		}

		public void addImage(ImageData img) {
			images.add(img);
		}
	}

	// field
	public int alreadySelectedCount = 0;
	public int mediaType = 0; //DEFAULT
	public int maxSelect = 5;

	public ConstraintLayout rootLayout;
	public ImageView        closeButton;
	public TextView         albumToggle;
	public TextView         countLabel;
	public RecyclerView     imageList;
	public RecyclerView     albumList;
	public ImageAdapter imageAdapter;
	public GroupAdapter         albumAdapter;

	public ArrayList<PhotoAlbum> albums;
	public ArrayList<ImageData>  selectedImages;
	public PublishSubject<String> albumSelectSubject;
	public SparseArray<String> thumbnails;

	private void bindViews(View view) {
		rootLayout = view.findViewById(R.id.pickerHeader);
		closeButton = view.findViewById(R.id.pickerClose);
		closeButton.setOnClickListener(this);
		albumToggle = view.findViewById(R.id.albumTitle);
		albumToggle.setOnClickListener(this);
		countLabel = view.findViewById(R.id.doneButton);
		countLabel.setOnClickListener(this);
		imageList = view.findViewById(R.id.imageRecycler);
		albumList = view.findViewById(R.id.albumRecycler);
	}

	/**
	 * Runs on an io thread with the cursor from queryImages, and owns that cursor, so every path
	 * closes it.
	 */
	private void onImagesLoaded(Cursor cursor) {
		// 쓰레드
		if(destroyed) {
			if (cursor != null)
				cursor.close();
			return;
		}
		// Index 0 is always the all-items album added in onCreate, so every row lands there as
		// well as in its own bucket.
		PhotoAlbum allAlbum = albums.get(0);
		// cursor ready
		if (cursor != null && cursor.moveToFirst()) {
			PhotoAlbum album = null;			ImageData img = null;
			do {
				img = new ImageData(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
				img.IMG_IDX = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				allAlbum.addImage(img);
				// The thumbnail map is keyed by the media _ID, so this lookup needs
				// loadImageThumbnails to have finished first; initData runs the two in that order,
				// and rows without a thumbnail get null.
				img.IMG_THUMBNAIL = thumbnails.get(Integer.parseInt(img.IMG_IDX));

				String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
				// Consecutive rows often share a bucket, so the previous album is reused without a
				// search; only a bucket change triggers the scan over all albums.
				if(album == null || ! bucketId.equals(album.bucketId)) {
					album = null;
					// The scan has no break, so if two albums carried the same bucket id the last
					// one would win; a bucket not yet seen gets a new album appended.
					for (PhotoAlbum a : albums) {
						if(a.bucketId.equals(bucketId)) {
							album = a;
						}
					}
					if(album == null) {
						String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
						album = new PhotoAlbum(bucketName, bucketId);
						albums.add(album);
					}
				}
				album.addImage(img);
				Logger.debug("####", img.toString());
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		// The loop can take a while off the main thread, so the destroyed flag is checked again
		// before touching the shared map and subject.
		if(destroyed)
			return;
		// The map is only needed while building the albums and is emptied to free it once every
		// row has been matched.
		thumbnails.clear();
		// "-999" is the all-items bucket id, so onAlbumSelected, on the main thread, shows the
		// full list once loading is done.
		albumSelectSubject.onNext("-999");
	}

	/**
	 * Error path of the image query: shows a load-failed toast and logs both the message and the
	 * stack trace. initData also sends thumbnail-stage errors here, after moving them to the main
	 * thread.
	 */
	private void onImagesLoadError(Throwable error) {
		IOToast.makeFromResource(context, R.string.loadFailed)
				.show();
		Logger.info("####", "setData " + error.getMessage());
		Logger.error(error);
	}

	/**
	 * Same as onImagesLoaded but reads the Video columns; it also fills the first album and emits
	 * "-999" when done.
	 */
	private void onVideosLoaded(Cursor cursor) {
		// 쓰레드
		if(destroyed) {
			if (cursor != null)
				cursor.close();
			return;
		}
		PhotoAlbum allAlbum = albums.get(0);
		// cursor ready
		if (cursor != null && cursor.moveToFirst()) {
			PhotoAlbum album = null;			ImageData img = null;
			do {
				img = new ImageData(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
				img.IMG_IDX = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
				allAlbum.addImage(img);
				img.IMG_THUMBNAIL = thumbnails.get(Integer.parseInt(img.IMG_IDX));

				String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
				if(album == null || ! bucketId.equals(album.bucketId)) {
					album = null;
					for (PhotoAlbum a : albums) {
						if(a.bucketId.equals(bucketId)) {
							album = a;
						}
					}
					if(album == null) {
						String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
						album = new PhotoAlbum(bucketName, bucketId);
						albums.add(album);
					}
				}
				album.addImage(img);
				Logger.debug("####", img.toString());
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		if(destroyed)
			return;
		thumbnails.clear();
		albumSelectSubject.onNext("-999");
	}

	/**
	 * Error path of the video query, with the same toast and logging as the image case.
	 */
	private void onVideosLoadError(Throwable error) {
		IOToast.makeFromResource(context, R.string.loadFailed)
				.show();
		Logger.info("####", "setData " + error.getMessage());
		Logger.error(error);
	}

	private void onAlbumSelected(String value) {
		if(destroyed)
			return;
		// An id that matches no album leaves index 0, so an unknown value falls back to the
		// all-items album, and "-999" matches it directly.
		int index = 0;
		for (int j = 0; j< albums.size(); j++) {
			if(value.equals(albums.get(j).bucketId)) {
				index = j;
				break;
			}
		}
		// Selection is dropped on every album switch, so order labels and the count never refer to
		// items outside the shown list.
		clearSelection();
		PhotoAlbum album = albums.get(index);
		albumToggle.setText(album.bucketName);
		imageAdapter.setData(album.images);
		albumAdapter.setData(albums);
		// Hidden at once rather than through toggleAlbumList, so this does not reset the toggle's
		// activated state.
		albumList.setVisibility(View.GONE);
	}

	/**
	 * <p>선택 개수를 표시하고, 선택 가능한 개수에 도달하면 이미지 선택을 불가능하게 만듭니다.</p>
	 */
	public void updateSelectionCount() {
		String limit  = Integer.toString(maxSelect);
		// another + selected_images
		int    amount = alreadySelectedCount + selectedImages.size();
		countLabel.setText(getString(R.string.selectionCount, Integer.toString(amount), limit));
		imageAdapter.setSelectionEnabled(amount != maxSelect);
		imageList.setEnabled(amount != maxSelect);
	}

	/**
	 * <p>클릭할 때마다 앨범 목록을 보여주고 감추기를 반복합니다.</p>
	 */
	public void toggleAlbumList() {
		// The activated state of the title doubles as the open flag; closing slides the list up by
		// 1.1 of its height and only sets it GONE when the animation ends.
		if (albumToggle.isActivated()) {
			albumToggle.setActivated(false);
			albumToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.albumClosed, 0);
			albumList.animate()
					.setInterpolator(new AccelerateInterpolator())
					.translationY(albumList.getHeight() * -1.1f)
					.withEndAction(this::hideAlbumList)
					.start();
		} else {
			albumToggle.setActivated(true);
			albumToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.albumOpened, 0);
			// The list must be visible and its adapter refreshed before it animates back to
			// translation 0, so newly loaded albums appear.
			albumList.setVisibility(View.VISIBLE);
			albumAdapter.notifyDataSetChanged();
			albumList.animate()
					.setInterpolator(new AccelerateInterpolator())
					.translationYBy(albumList.getHeight() * -1.1f)
					.translationY(0)
					.start();
		}
	}

	/**
	 * <p>화면에서 앨범 목록을 감춥니다.</p>
	 */
	private void hideAlbumList () {
		albumList.setVisibility(View.GONE);
	}

	/**
	 * <p>이미지 썸네일 경로를 불러옵니다.</p>
	 */
	private void loadImageThumbnails() {
		// Runs synchronously on whatever thread calls it, which is an io thread when started from
		// initData.
		final Uri     uri              = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
		Cursor thumb = context.getContentResolver()
		                .query(uri, new String[] { MediaStore.Images.Thumbnails._ID,
				                MediaStore.Images.Thumbnails.DATA,
				                MediaStore.Images.Thumbnails.IMAGE_ID
		                }, null, null, null);
		if (thumb != null && thumb.moveToFirst()) {
			do {
				int imageId = thumb.getInt(thumb.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
				String thumbPath = thumb.getString(thumb.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
				// Keys the thumbnail path by the image id it belongs to, which is the same value
				// as the media _ID read in onImagesLoaded.
				thumbnails.append(imageId, thumbPath);
			} while (thumb.moveToNext());
		}
		if (thumb != null)
			thumb.close();
		Logger.debug("####", "SelectThumbnail ");
	}

	/**
	 * Video twin of loadImageThumbnails, keying paths by VIDEO_ID into the same map.
	 */
	private void loadVideoThumbnails() {
		final Uri     uri              = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
		Cursor thumb = context.getContentResolver()
		                .query(uri, new String[] { MediaStore.Video.Thumbnails._ID,
				                MediaStore.Video.Thumbnails.DATA,
				                MediaStore.Video.Thumbnails.VIDEO_ID
		                }, null, null, null);
		if (thumb != null && thumb.moveToFirst()) {
			do {
				int imageId = thumb.getInt(thumb.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID));
				String thumbPath = thumb.getString(thumb.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
				thumbnails.append(imageId, thumbPath);
			} while (thumb.moveToNext());
		}
		if (thumb != null)
			thumb.close();
		Logger.debug("####", "SelectThumbnail ");
	}

	/**
	 * <p>이미지 목록을 불러옵니다.</p>
	 */
	private void loadImagesFromMediaStore() {
		// The query runs on io and the result is also handled on io, so onImagesLoaded guards with
		// the destroyed flag; the binding drops the callbacks once the view is destroyed.
		Single.fromCallable(this::queryImages)
				.subscribeOn(Schedulers.io())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(Schedulers.io()).subscribe(this::onImagesLoaded, this::onImagesLoadError);
	}
	private void loadVideosFromMediaStore() {
		Single.fromCallable(this::queryVideos)
				.subscribeOn(Schedulers.io())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(Schedulers.io()).subscribe(this::onVideosLoaded, this::onVideosLoadError);
	}

	/**
	 * The returned cursor is closed by onImagesLoaded; rows come newest-modified first, so each
	 * album lists its latest items at the top.
	 */
	private Cursor queryImages() {
		Logger.debug("####", "SelectImage ");
		final Uri     uri          = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		return context.getContentResolver()
		                              .query(uri, new String[] { MediaStore.Images.Media._ID,
				                              MediaStore.Images.Media.BUCKET_ID,
				                              MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				                              MediaStore.Images.Media.DATA,
				                              MediaStore.Images.Media.DISPLAY_NAME
		                              }, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc ");
	}

	private Cursor queryVideos() {
		Logger.debug("####", "SelectImage ");
		final Uri     uri          = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		return context.getContentResolver()
		                              .query(uri, new String[] { MediaStore.Video.Media._ID,
				                              MediaStore.Video.Media.BUCKET_ID,
				                              MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
				                              MediaStore.Video.Media.DATA,
				                              MediaStore.Video.Media.DISPLAY_NAME
		                              }, null, null, MediaStore.Video.VideoColumns.DATE_MODIFIED + " desc ");
	}


	@Override
	public void initData() {
		// mediaType 0 selects images and any other value selects videos; the thumbnail load must
		// complete before the matching media load starts, which is why the media load is the
		// completion callback.
		Completable.fromAction(mediaType == 0 ? this::loadImageThumbnails : this::loadVideoThumbnails)
				.subscribeOn(Schedulers.io())
				.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(Schedulers.io())
				.subscribe(
						mediaType == 0 ? this::loadImagesFromMediaStore : this::loadVideosFromMediaStore,
						t -> {
							// error; shown on the main thread, as a toast needs a looper
							AndroidSchedulers.mainThread().scheduleDirect(() -> onImagesLoadError(t));
						});
	}

	@Override
	public void initView () {
		bindViews(rootView);
		// image list
		this.imageAdapter = new ImageAdapter(context, this);
		imageList.setAdapter(imageAdapter);
		// Three columns, scrolling vertically.
		GridLayoutManager lm = new GridLayoutManager(context, 3);
		lm.setOrientation(RecyclerView.VERTICAL);
		imageList.setLayoutManager(lm);
		// albums list
		this.albumAdapter = new GroupAdapter(context, this);
		this.albumList.setAdapter(albumAdapter);
		LinearLayoutManager lm2 = new LinearLayoutManager(context);
		lm2.setOrientation(RecyclerView.VERTICAL);
		this.albumList.setLayoutManager(lm2);
		// update view
		rootLayout.bringToFront();
		updateSelectionCount();
		clearSelection();
	}

	@Override
	public void release () {
	}

	@Override
	public int getFragmentId() {
		return FragmentIds.PHOTO_PICKER;
	}

	@Override
	public boolean onBackPressed () {
		// While the album list is open, back closes it and consumes the event instead of
		// dismissing the dialog.
		if(albumToggle.isActivated()) {
			toggleAlbumList();
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.pickerClose) {
			dismiss();
		} else if(id == R.id.albumTitle) {
			toggleAlbumList();
		} else if(id == R.id.doneButton) {
			// An empty selection does nothing, so the dialog stays open.
			if( ! selectedImages.isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra("EXTRA_KEY_DATA_LIST", selectedImages);
				// The result goes to the target fragment when one is set, otherwise to the hosting
				// activity, which is cast to IOBaseActivity.
				if (getTargetFragment() != null)
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
				else
					((IOBaseActivity) activity).onActivityResult(this.getTargetRequestCode(), Activity.RESULT_OK, intent);
				dismiss();
			}
		} else if(id == R.id.albumItem) { // album item
			// Adapters store the item position in the view tag.
			int position = (int) view.getTag();
			PhotoAlbum album = albumAdapter.getGroup(position);
			if(album != null) {
				toggleAlbumList();
				albumSelectSubject.onNext(album.bucketId);
			}
			toggleImageSelection(position);
		} else if(id == R.id.imageItem) { // image item
			int position = (int) view.getTag();
			toggleImageSelection(position);
		}
	}

	/**
	 * An empty USER_NAME means unselected. Selecting numbers the item after those chosen earlier;
	 * e.g. with 2 prior and 1 here, the next pick is labelled "4".
	 */
	private void toggleImageSelection(int position) {
		ImageData entry = imageAdapter.getImage(position);
		if(entry!=null) {
			if(TextUtils.isEmpty(entry.USER_NAME)) {
				// New picks are refused once prior and current selections reach maxSelect.
				if(selectedImages.size() + alreadySelectedCount < maxSelect) {
					selectedImages.add(entry);
					entry.USER_NAME = String.valueOf(selectedImages.size() + alreadySelectedCount);
					imageAdapter.notifyItemChanged(position, entry);
				}
			} else {
				// On deselect, the later entries move up one place and are relabelled: with 2
				// prior and labels 3, 4, 5, removing the second entry (index 1) makes the last
				// entry 2 + (1 + 1) = "4".
				int index = selectedImages.indexOf(entry);
				entry.USER_NAME = null;
				selectedImages.remove(entry);
				imageAdapter.notifyItemChanged(position, entry);
				if (index != -1) {
					for (int i = index, size = selectedImages.size(); i < size; i++) {
						entry = selectedImages.get(i);
						entry.USER_NAME = String.valueOf(alreadySelectedCount + (i + 1));
						imageAdapter.notifyItemChanged(imageAdapter.indexOfImage(entry), entry);
					}
				}
			}
		}
		updateSelectionCount();
	}

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init
		thumbnails    = new SparseArray<>();
		selectedImages = new ArrayList<>();
		albums = new ArrayList<>();
		// The all-items album is always at index 0; its bucket id "-999" is what onImagesLoaded
		// emits and onAlbumSelected matches.
		albums.add(new PhotoAlbum(getString(R.string.allPhotos), "-999"));
		Bundle arguments = getArguments();
		if(arguments != null) {
			// Count of items chosen before this dialog, used to offset order labels and the limit
			// check.
			alreadySelectedCount = arguments.getInt("EXTRA_KEY_DATA_COUNT");
			mediaType = arguments.getInt("EXTRA_KEY_MEDIA_TYPE", 0); //DEFAULT
			maxSelect = arguments.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 5);
		}
		albumSelectSubject = PublishSubject.create();
		// Album events are moved to the main thread because they come from the io thread that
		// loads media; errors and completion are ignored.
		albumSelectSubject.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onAlbumSelected, t -> {}, () -> {});
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.info("####", "onCreateView " + getFragmentId() + " " + (rootView != null));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy () {
		// The adapter exists only after initView, so the null check covers destroys before the
		// view was built.
		if(imageAdapter!=null)
			imageAdapter.recycle();
		super.onDestroy();
	}

	public void clearSelection() {
		// Labels are reset on the items themselves, since the same objects stay in the albums and
		// would otherwise still show as selected.
		if(!selectedImages.isEmpty()) {
			for (ImageData entry : selectedImages) {
				entry.USER_NAME = null;
			}
		}
		selectedImages.clear();
		updateSelectionCount();
	}

	/**
	 * Without arguments the dialog keeps its defaults: no prior selection, images, and a limit of
	 * 5.
	 */
	public static PhotoPickerDialog newInstance (Bundle args) {
		PhotoPickerDialog fragment = new PhotoPickerDialog();
		if(args != null)
			fragment.setArguments(args);
		return fragment;
	}

}
