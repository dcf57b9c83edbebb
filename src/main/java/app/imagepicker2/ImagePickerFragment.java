/*
 * Shows a dialog for picking images or videos from the device's MediaStore, grouped into albums by
 * bucket, and hands the chosen items back as an ImageData list in an Intent extra. onCreate reads
 * the count, media type and limit from the arguments, seeds the album list with a catch-all album,
 * and routes bucket ids from albumSelectSubject to selectAlbum on the main thread. initData loads
 * thumbnail paths on an io thread, then queries the media rows, builds the albums and emits the
 * catch-all id so that album is shown first. Taps on grid cells go through selectImage, which
 * either returns one item at once or keeps a numbered multi-selection capped by maxSize. The
 * confirm button returns that selection to the listener, else the target fragment, else the host
 * activity.
 */
package app.imagepicker2;

import base.AppDialog;
import logging.Logger;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

import app.chat.media.AlbumAdapter;
import app.chat.media.MediaGridAdapter;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.base.IODaggerBaseActivity;
import me.obteno.io.base.IOBaseActivity;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.ui.util.IOToast;

import attachment.ImageAttachable;
import me.obteno.io.cps.R;

/**
 * Album lists, the thumbnail map and the selection are fields shared between the io-thread loaders
 * and the main-thread UI code; views and adapters are only assigned in initView, so methods that
 * touch them depend on initView having run.
 */
public class ImagePickerFragment extends AppDialog implements View.OnClickListener {

	public ConstraintLayout  rootLayout    ;
	public ImageView         closeButton   ;
	public TextView          folderButton  ;
	public TextView          confirmButton ;
	public RecyclerView      imageList     ;
	public RecyclerView      albumList     ;
	public LinearLayout      bottomBar     ;
	public MediaGridAdapter imageAdapter  ;
	public AlbumAdapter      albumAdapter  ;

	/**
	 * Index 0 is the catch-all album added in onCreate; the builders only append after it, one
	 * Album per new bucket id, in the order buckets first appear in the date-sorted cursor.
	 */
	public ArrayList<Album>          albums         ;
	/**
	 * Carries bucket ids; each value reaches selectAlbum on the main thread, so the io-thread
	 * builders post here instead of touching views.
	 */
	public PublishSubject<String>    albumSelectSubject;
	/**
	 * Maps a media row id to its thumbnail file path; filled before the row query runs and emptied
	 * once the albums are built. For images on Q and later it stays empty.
	 */
	public SparseArray<String>       thumbnails     ;
	/**
	 * Selected items in tap order; the item at index i carries the label i + 1 + dataCount in
	 * USER_NAME, and a non-empty USER_NAME is how selectImage tells a selected item from an
	 * unselected one.
	 */
	public ArrayList<ImageData>      selectedImages ;
	public ImageAttachable listener       ;
	/**
	 * Counted against maxSize together with the selection; the value 1 switches to single-pick
	 * mode, where a tap returns the item at once and the bottom bar is hidden.
	 */
	public int               dataCount = 0 ;
	/**
	 * 0 loads images; any other value loads videos, though only 1 gives the catch-all album the
	 * video title.
	 */
	public int               mediaType = 0 ;
	/**
	 * Upper bound on dataCount plus selections; stays 5 unless the arguments set
	 * EXTRA_KEY_MEDIA_MAX_SIZE.
	 */
	public int               maxSize   = 5 ;

	/**
	 * Makes this fragment the click handler for the three header buttons; onClick tells them apart
	 * by view id.
	 */
	private void initViews(final View view) {
		rootLayout    = view.findViewById(R.id.root_layout);
		closeButton   = view.findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		folderButton  = view.findViewById(R.id.folder_button);
		folderButton.setOnClickListener(this);
		confirmButton = view.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		imageList     = view.findViewById(R.id.image_list);
		albumList     = view.findViewById(R.id.album_list);
		bottomBar     = view.findViewById(R.id.bottom_bar);
	}

	/**
	 * Used as the end action of the closing animation, so the list stops taking space only after
	 * it has slid out.
	 */
	public final void hideAlbumList() {
		albumList.setVisibility(View.GONE);
	}

	/**
	 * Toggles the item at an adapter position. Example in multi mode with dataCount 2 and maxSize
	 * 5: adds succeed while size + 2 < 5, so at most three items, labelled 3, 4 and 5, and a
	 * fourth tap is ignored. A null item changes nothing but the button refresh.
	 */
	public final void selectImage(final int position) {
		final ImageData data = imageAdapter.getDataAt(position);
		if (data != null) {
			if (TextUtils.isEmpty(data.USER_NAME)) {
				// Single-pick: the item is returned without a number label and the dialog closes.
				if (dataCount == 1) {
					selectedImages.add(data);
					Intent intent = new Intent();
					intent.putExtra("EXTRA_KEY_DATA_LIST",selectedImages);
					if (listener !=null) {
						// For the listener, image mode passes the target request code while any
						// other media type passes the fixed code 9094.
						if (mediaType == 0) {
							listener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
						} else {
							listener.onActivityResult(9094, Activity.RESULT_OK, intent);
						}
					} else if (getTargetFragment() != null) {
						getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					} else {
						if (activity instanceof IODaggerBaseActivity) {
							((IODaggerBaseActivity) activity).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
						} else {
							((IOBaseActivity) activity).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
						}

					}
					dismiss();
				} else {
					// The cap is checked before adding; the label is the new one-based position
					// plus dataCount, so numbering continues after the items already counted.
					if (selectedImages.size() + dataCount < maxSize) {
						selectedImages.add(data);
						data.USER_NAME = String.valueOf(selectedImages.size() + dataCount);
						// The item is passed as the change payload, so the adapter can rebind just
						// that cell.
						imageAdapter.notifyItemChanged(position, data);
					}
				}
			} else {
				// The index is taken before removal so later items can be renumbered. Example with
				// dataCount 0 and selections A=1, B=2, C=3: removing B gives idx 1, the list
				// becomes A, C, and C is relabelled 2.
				int idx = selectedImages.indexOf(data);
				data.USER_NAME = null;
				selectedImages.remove(data);
				imageAdapter.notifyItemChanged(position, data);
				if (idx !=- 1) {
					// Renumber the selections that came after the removed one
					for (int i = idx; i < selectedImages.size(); ++i) {
						final ImageData d = selectedImages.get(i);
						d.USER_NAME = String.valueOf(i + 1 + dataCount);
						// Each renumbered item's grid position is looked up again, because
						// selection order and grid order differ.
						idx = imageAdapter.indexOfData(d);
						imageAdapter.notifyItemChanged(idx, d);
					}
				}
			}
		}
		updateConfirmButton();
	}

	/**
	 * Shows dataCount plus selections against maxSize. Once that total equals maxSize, for example
	 * 2 + 3 with a limit of 5, the grid is disabled and setSelectable gets true; below the limit
	 * both revert.
	 */
	public void updateConfirmButton() {
		final String maxText = Integer.toString(maxSize);
		final int selectedCount = selectedImages.size();
		final int totalCount = dataCount + selectedCount;
		confirmButton.setText(getString(R.string.selected_count_format, Integer.toString(totalCount), maxText));
		imageAdapter.setSelectable(totalCount == maxSize);
		imageList.setEnabled(totalCount != maxSize);
	}

	/**
	 * folderButton's activated state records whether the album list is open. Closing slides the
	 * list up by 1.1 times its height and hides it at the end; opening makes it visible, refreshes
	 * the album rows and animates it back to translation 0.
	 */
	public void toggleAlbumList() {
		if (folderButton.isActivated()) {
			folderButton.setActivated(false);
			folderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.folder_closed_icon, 0);
			albumList.animate()
					.setInterpolator(new AccelerateInterpolator())
					.translationY(albumList.getHeight() * -1.1f)
					.withEndAction(this::hideAlbumList)
					.start();

		} else {
			folderButton.setActivated(true);
			folderButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.folder_open_icon, 0);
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
	 * Creates both adapters: the grid in three vertical columns, the albums as a vertical list.
	 * Single-pick mode hides the bottom bar with the confirm button.
	 */
	@Override
	public void initView() {
		initViews(rootView);
		if (dataCount == 1) {
			bottomBar.setVisibility(View.GONE);
		}
		imageAdapter = new MediaGridAdapter(context, this, mediaType ,dataCount == 1);
		imageList.setAdapter(imageAdapter);
		GridLayoutManager lm = new GridLayoutManager(context, 3);
		lm.setOrientation(RecyclerView.VERTICAL);
		imageList.setLayoutManager(lm);
		albumAdapter = new AlbumAdapter(context, this);
		albumList.setAdapter(albumAdapter);
		LinearLayoutManager salm = new LinearLayoutManager(context);
		salm.setOrientation(RecyclerView.VERTICAL);
		albumList.setLayoutManager(salm);
		rootLayout.bringToFront();

		updateConfirmButton();
		clearSelection();
	}

	@Override
	public void initListener() {

	}

	@Override
	public int getFragmentId() {
		return FragmentIds.IMAGE_PICKER;
	}

	@Override
	public void initData() {
		// The media query starts only from the completion callback, so the thumbnail map is filled
		// before rows look it up. A failure in the thumbnail step reaches the empty error handler
		// and the media query never starts. Both chains end when the view is destroyed.
		Completable.fromAction(mediaType == 0 ? this::loadImageThumbnails : this::loadVideoThumbnails)
				.subscribeOn(Schedulers.io())
				.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(Schedulers.io())
				.subscribe(mediaType == 0 ? this::loadImages : this::loadVideos, e -> {
				});
	}

	public final void loadImages() {
		// The cursor is produced and consumed on io threads; the album builder closes it, and the
		// first album reaches the UI through albumSelectSubject.
		Single.fromCallable(this::queryImages)
				.subscribeOn(Schedulers.io())
				.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(Schedulers.io())
				.subscribe(this::buildImageAlbums, this::onImageLoadError);
	}

	public final void loadVideos() {
		Single.fromCallable(this::queryVideos)
				.subscribeOn(Schedulers.io())
				.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(Schedulers.io())
				.subscribe(this::buildVideoAlbums, this::onVideoLoadError);
	}

	public final Cursor queryImages() {
		// Below Q the file path column DATA is requested; from Q on rows are read by _ID only, and
		// TIRAMISU and later query the external volume URI by name. Every branch sorts
		// newest-modified first.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			Logger.debug("####", "SelectImage " );

			return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
					null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc " );

		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				Logger.debug("####", "SelectImage " );
				return context.getContentResolver().query(MediaStore.Images.Media.getContentUri("external"),
						new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DURATION,  MediaStore.Images.Media.SIZE },
						null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc " );
			} else {
				Logger.debug("####", "SelectImage " );
				return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DURATION,  MediaStore.Images.Media.SIZE },
						null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc " );

			}
		}
	}

	/**
	 * Video rows on every version, with the DATA path column that buildVideoAlbums reads.
	 */
	public final Cursor queryVideos() {
		Logger.debug("####", "SelectImage " );
		return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME },
				null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc " );
	}

	/**
	 * Only below Q: fills the thumbnail map from the thumbnails table, keyed by the image id each
	 * thumbnail belongs to; on later versions nothing is loaded.
	 */
	public final void loadImageThumbnails() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID},
					null, null, null);
			// A null or empty cursor skips the loop.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
					String thumbData = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
					// SparseArray.append falls back to put for keys not above the last one, so ids
					// may arrive in any order and a repeated id keeps the later path.
					thumbnails.append(imageId, thumbData);
				} while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}
			Logger.debug("####", "SelectThumbnail " );

		}
	}

	/**
	 * Video counterpart of the image thumbnail loader, run on every version and keyed by the video
	 * id.
	 */
	public final void loadVideoThumbnails() {
		Cursor cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID},
				null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID));
				String thumbData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
				thumbnails.append(imageId, thumbData);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		Logger.debug("####", "SelectThumbnail ");
	}

	/**
	 * Runs on an io thread. Each row goes into the catch-all album and into its bucket's album.
	 * The last album used is cached; otherwise albums is scanned and a new Album appended for an
	 * unseen bucket. Example: buckets A, A, B, A give a scan and new album for A, a cache hit, a
	 * scan and new album for B, then a scan that finds A.
	 */
	public final void buildImageAlbums(final Cursor cursor) {

		// When detached, the cursor is closed and no albums are built.
		if (isDetached()) {
			cursor.close();
			return;
		}
		Album album;
		ImageData data;
		Album allAlbum = albums.get(0);
		int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
		if (cursor.moveToFirst()) {

			Album last = null;

			do {
				// Below Q items are built from the file path with their id and thumbnail; from Q
				// on only from the row id, with no thumbnail.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					 data = new ImageData(path);

					 data.contentId = cursor.getLong(idIndex);

					data.IMG_IDX = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));

					allAlbum.addImage(data);

					// IMG_IDX holds the row id as text and is parsed back to an int for the
					// thumbnail lookup.
					data.IMG_THUMBNAIL = thumbnails.get(Integer.parseInt(data.IMG_IDX));

					String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
					if (last == null || !bucketId.equals(last.bucketId)) {
						album = null;
						for (Album a : albums) {
							if (a.bucketId.equals(bucketId)) {
								album = a;
							}
						}
						if (album == null) {
							String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
							album = new Album(displayName, bucketId);
							albums.add(album);
						}
						last = album;
					} else {
						album = last;
					}

				} else {
						 data = new ImageData(cursor.getLong(idIndex));
						allAlbum.addImage(data);
						String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
						if (last == null || !bucketId.equals(last.bucketId)) {
							album = null;
							for (Album a : albums) {
								if (a.bucketId.equals(bucketId)) {
									album = a;
								}
							}
							if (album == null) {
								String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
								album = new Album(displayName, bucketId);
								albums.add(album);
							}
							last = album;
						} else {
							album = last;
						}
				}
				album.addImage(data);
				Logger.debug("####", data.toString());
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The thumbnail paths now sit in the items, so the map is emptied; the catch-all id makes
		// selectAlbum show every item on the main thread.
		if (!isDetached()) {
			thumbnails.clear();
			albumSelectSubject.onNext("-999");
		}
	}

	/**
	 * Labels are reset before clearing because the same ImageData objects stay in the albums and
	 * would otherwise still read as selected.
	 */
	public void clearSelection() {
		if (!selectedImages.isEmpty()) {
			for (ImageData data : selectedImages) {
				data.USER_NAME = null;
			}
		}
		selectedImages.clear();
		updateConfirmButton();
	}

	/**
	 * Called when the image query fails.
	 */
	public final void onImageLoadError(final Throwable e) {
		IOToast.makeFromResource(context ,R.string.load_failed).show();
		Logger.info("####", "setData " + e.getMessage());
		Logger.logException(e);
	}

	/**
	 * Same grouping as the image builder's pre-Q branch, applied to video rows on every version.
	 */
	public final void buildVideoAlbums(final Cursor cursor) {
		if (isDetached()) {
			cursor.close();
			return;
		}
		Album album;

		Album allAlbum = albums.get(0);
		int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
		if (cursor.moveToFirst()) {
			Album last = null;
			do {
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
				ImageData data = new ImageData(path);
				data.IMG_IDX = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));

				data.contentId = cursor.getLong(idIndex);
				allAlbum.addImage(data);

				data.IMG_THUMBNAIL = thumbnails.get(Integer.parseInt(data.IMG_IDX));

                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                if (last == null || !bucketId.equals(last.bucketId)) {
					album = null;
					for (Album a : albums) {
						if (a.bucketId.equals(bucketId)) {
							album = a;
						}
					}
					if (album == null) {
						String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
						album = new Album(displayName, bucketId);
						albums.add(album);
					}
					last = album;
				} else {
					album = last;
				}


				album.addImage(data);
				Logger.debug("####", data.toString());
			} while (cursor.moveToNext());
		}
		cursor.close();
		if (!isDetached()) {
			thumbnails.clear();
			albumSelectSubject.onNext("-999");
		}
	}

	public final void onVideoLoadError(final Throwable e) {
		IOToast.makeFromResource(context,R.string.load_failed).show();
		Logger.info("####", "setData " + e.getMessage());
		Logger.logException(e);
	}

	/**
	 * Null args leave the fragment without arguments, so onCreate keeps the defaults; the listener
	 * goes into a field, not the bundle.
	 */
	public static ImagePickerFragment newInstance(final Bundle args, final ImageAttachable listener) {
		final ImagePickerFragment fragment = new ImagePickerFragment();
		if (args !=null) {
			fragment.setArguments(args);
		}
		if (listener !=null) {
			fragment.setListener(listener);
		}
		return fragment;
	}

	private void setListener(final ImageAttachable listener) {
		this.listener = listener;
	}

	/**
	 * An unknown bucket id falls back to index 0, the catch-all album. Switching albums clears the
	 * selection, so picks do not carry across albums.
	 */
	public final void selectAlbum(final String bucketId) {
		if (isDetached()) {
			return;
		}
		int selectedIdx = 0;
		for(int i =0 ; i<albums.size() ; ++i) {
			if (bucketId.equals(albums.get(i).bucketId)) {
				selectedIdx = i;
				break;
			}
		}
		clearSelection();

		final Album selectedAlbum = albums.get(selectedIdx);
		folderButton.setText(selectedAlbum.displayName);
		imageAdapter.setData(selectedAlbum.images);
		albumAdapter.setData(albums);
		// Hidden without the closing animation; folderButton's activated state is changed only by
		// toggleAlbumList.
		albumList.setVisibility(View.GONE);
	}

	@Override
	public void onClick(final View view) {
		// Album rows and grid cells carry their adapter position in the view tag, read back as an
		// int.
		final int id = view.getId();
		if (id == R.id.close_button ) {
			dismiss();
		} else if (id == R.id.folder_button) {
			toggleAlbumList();
		} else if (id == R.id.confirm_button) {
			// Confirm with nothing selected does nothing; otherwise the result follows the same
			// route as single-pick.
			if (!selectedImages.isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra(
						"EXTRA_KEY_DATA_LIST", selectedImages);
				if (listener !=null) {
					if (mediaType == 0) {
						listener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					} else {
						listener.onActivityResult(9094, Activity.RESULT_OK, intent);
					}
				} else if (getTargetFragment() != null) {
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
				} else {
					if (activity instanceof IODaggerBaseActivity) {
						((IODaggerBaseActivity) activity).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					} else {
						((IOBaseActivity) activity).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					}
				}
				dismiss();
			}
		} else if (id == R.id.album_item) {
			final int position = (int)view.getTag();
			final Album album = albumAdapter.getAlbumAt(position);
			if (album != null) {
				// A tapped album row means the list is open, so toggling closes it; the bucket id
				// then reaches selectAlbum through the subject on the main thread.
				toggleAlbumList();
				albumSelectSubject.onNext(album.bucketId);
			}
		}  else if (id == R.layout.image_item) {
			final int position = (int)view.getTag();

			selectImage(position);
		}

	}

	@Override
	public boolean onBackPressed() {
		// Back first closes an open album list and consumes the event; otherwise the base class
		// decides.
		if (folderButton.isActivated()) {
			toggleAlbumList();
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		themeColor = IOApp.themeColor09;
		super.onCreate(savedInstanceState);
		thumbnails = new SparseArray<>();
		selectedImages = new ArrayList<>();
		albums = new ArrayList<>();

		// Missing keys fall back to the same defaults as the field initialisers.
		final BaseBundle bundle = getArguments();
		if (bundle != null) {
			dataCount = bundle.getInt("EXTRA_KEY_DATA_COUNT", 0);
			mediaType = bundle.getInt("EXTRA_KEY_MEDIA_TYPE", 0);
			maxSize = bundle.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 5);
		}
		String albumTitle = getString(R.string.all_images);
		if (mediaType == 1) {
			albumTitle = getString(R.string.all_videos);
		}

		// "-999" is the bucket id of the album that holds every item
		albums.add(new Album(albumTitle,"-999"));
		albumSelectSubject = PublishSubject.create();
		// Bound to DESTROY_VIEW and delivered on the main thread; errors and completion are
		// ignored.
		albumSelectSubject.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::selectAlbum, e -> {},  () -> {});
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Logger.info("####", "onCreateView " + tag + " "+ (rootView !=null));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The adapter exists only if initView ran.
		if (imageAdapter != null) {
			imageAdapter.releaseResources();
		}
		super.onDestroy();
	}

	/**
	 * Inner class holding a bucket id, display name and the bucket's items in cursor order, newest
	 * modified first; the catch-all album holds items of every bucket.
	 */
	public class Album {

		public String bucketId;
		public String displayName;
		public ArrayList<ImageData> images = new ArrayList<>();

		public Album() {}

		public Album(final String displayName, final String bucketId) {
			this();
			this.bucketId = bucketId;
			this.displayName = displayName;
		}

		public void addImage(final ImageData data) {
			images.add(data);
		}

  	}
}
