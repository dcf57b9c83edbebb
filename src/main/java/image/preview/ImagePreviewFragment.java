/*
 * A full-screen dialog that pages through a list of ImageData in a ViewPager. The user can delete
 * the current image or pick more through PhotoPickerDialog. onCreate reads the arguments and
 * creates the adapter, the toolbar auto-hider and an event pipeline, so it must run before
 * initView, which binds and wires the views. Picker results arrive in onActivityResult, pass
 * through the events subject, are appended to dataList and refresh the pager. dataList and
 * currentIndex are shared by the click handler, the page listener, the adapter and the toolbar
 * title. When a ResultListener is set, onDestroyView hands it the final list.
 */
package image.preview;

import app.di.ResourceIds2;
import base.AppDialog;
import app.image.ImagePicker;
import app.image.PhotoPickerDialog;
import app.input.DeleteListener;
import app.resources2.StringIds;
import app.text.AppUtils;
import app.text.ToolbarAutoHider;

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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;

import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;
import me.obteno.io.data.ActivityResultData;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

/**
 * 이미지 상세보기
 */
public class ImagePreviewFragment extends AppDialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

  //IN
  public ArrayList dataList;
  /**
   * Index of the page on screen, first taken from EXTRA_KEY_TAP_INDEX; onPageSelected keeps it in
   * step with the pager, and deleting the last page moves it back by one.
   */
  public int currentIndex = 0;
  /**
   * Only the value 0 hides the storage hint label in initView; any other value leaves the label
   * visible.
   */
  public int storageLocation = 0;
  /**
   * Upper bound on the list size: updateButtons disables adding once dataList.size() reaches it,
   * and it is passed to the picker as EXTRA_KEY_MEDIA_MAX_SIZE.
   */
  public int maxCount = 10;
  /**
   * When false, initView hides the add button.
   */
  public boolean allowAdd = true;

  //%% UI ELEMENTS
  public ViewPager viewPager;
  public IOSubToolBarView toolBar;
  public JaldeRiaIndicator indicator;
  public LinearLayout bottomLayout;
  public LinearLayout storageHintLayout;
  public LinearLayout addLayout;
  public LinearLayout deleteLayout;
  public TextView countLabel;
  //% MISC
  public ImagePagerAdapter pagerAdapter;
  /**
   * Slides the toolbar and the bottom layout in and out: taps and page changes call showToolbar,
   * and refreshPageInfo schedules the next hide.
   */
  public ToolbarAutoHider presenter;
  //%% EVENTS
  public PublishSubject<ActivityResultData> events;
  /**
   * Subscription to the events pipeline; bindUntilEvent ends it when the fragment reaches DESTROY.
   */
  public Disposable subscription;


  /**
   * When set, receives the final dataList from onDestroyView.
   */
  public ResultListener resultListener;
  @Override
  public void initData() {

  }
  /**
   * Looks up every view from the root and registers this fragment as the click listener of the add
   * and delete layouts; the other methods need these fields filled first.
   */
  private void bindViews(View view) {
    viewPager = view.findViewById(R.id.viewpager);
    toolBar = view.findViewById(R.id.toolBar);
    indicator = view.findViewById(R.id.indicator);
    bottomLayout = view.findViewById(R.id.bottomLayout); // 이미지 아래 부분 삭제, 추가 버튼 영역
    storageHintLayout = view.findViewById(R.id.storageHintLayout);//보관함 저장되어 있음 라벨
    addLayout = view.findViewById(R.id.addLayout);
    addLayout.setOnClickListener(this);
    deleteLayout = view.findViewById(R.id.deleteLayout);
    deleteLayout.setOnClickListener(this);
    countLabel = view.findViewById(R.id.countLabel);
  }
  @Override
  public void initView() {
    // Must come first, because each later line uses the views it binds.
    bindViews(rootView);

    toolBar.setRightBtnClickListener(this);
    // pagerAdapter and presenter were created in onCreate, which is why initView must follow it.
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(this);
    // The indicator is sized before the pager moves, since onPageSelected calls
    // indicator.setPosition.
    indicator.setup(dataList.size(), currentIndex);
    viewPager.setCurrentItem(currentIndex);

    // Registers the toolbar and the bottom layout with the auto-hider, so both are shown and
    // hidden by its showToolbar and scheduleHide calls.
    presenter.addSlide(toolBar, 0);
    presenter.addSlide(bottomLayout, 3);

    if (storageLocation == 0)
      storageHintLayout.setVisibility(View.GONE);
    if (!allowAdd)
      addLayout.setVisibility(View.GONE);
    // Sets the title to the page position over the total and sets the add button state for the
    // starting list.
    refreshPageInfo();
  }
  @Override
  public void release() {

  }
  @Override
  public int getFragmentId() {
    return FragmentIds.IMAGE_PREVIEW;
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result, whatever its request or result code, into the pipeline built in
    // onCreate.
    events.onNext(new ActivityResultData(requestCode, resultCode, data));
  }
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.closeBtn) {// 이미지 상세보기 오른쪽 끝 닫기
      dismiss();
    } else if (id == R.id.imageView) {//이미지 클릭 시
      presenter.showToolbar();
    } else if (id == R.id.deleteLayout) {//이미지 삭제
      // The item is read before removal so that deleteListener can still be given it afterwards.
      ImageData item = (ImageData) dataList.get(currentIndex);
      dataList.remove(currentIndex);// 이미지 삭제에 따른 dataList 재구성
      // Deleting the last page leaves currentIndex equal to the new size, so it steps back: with 3
      // items at index 2, the size becomes 2 and the index 1. Deleting the only item leaves the
      // index at -1 and an empty list.
      if (currentIndex == dataList.size()) {
        --currentIndex;
      }
      indicator.setup(dataList.size(), currentIndex);
      // getItemPosition returns POSITION_NONE, so this rebuilds every page and the deleted image
      // leaves the screen.
      pagerAdapter.notifyDataSetChanged();
      refreshPageInfo();
      // An empty list closes the dialog, but the listener below still runs with the removed item.
      if (dataList.size() == 0) {
        dismiss();
      }
      if (deleteListener != null)
        deleteListener.onDelete(item);
    } else if (id == R.id.addLayout) {//이미지 추가 버튼 클릭
      // The picker is told how many images exist and the limit, so it can cap how many more may be
      // chosen.
      Bundle args = new Bundle();
      args.putInt("EXTRA_KEY_DATA_COUNT", dataList.size());
      args.putInt("EXTRA_KEY_MEDIA_TYPE", 0);
      args.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", maxCount);

      PhotoPickerDialog callback = PhotoPickerDialog.newInstance(args);
      // Makes this fragment the picker's target with request code 9092; results that reach
      // onActivityResult then feed the events pipeline.
      callback.setTargetFragment(this, 9092);

      AppUtils.showDialogIfAbsent(activity.getSupportFragmentManager(), callback);
    }
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When a key is missing, the getters fall back to the current defaults.
    Bundle bundle = getArguments();
    if (bundle != null) {
      dataList = (ArrayList) bundle.getSerializable("EXTRA_KEY_DATA_LIST");
      currentIndex = bundle.getInt("EXTRA_KEY_TAP_INDEX", currentIndex);
      storageLocation = bundle.getInt("EXTRA_KEY_STORAGE_LOCATION", 0);
      maxCount = bundle.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 10);
      allowAdd = bundle.getBoolean("EXTRA_KEY_ALLOW_ADD", allowAdd);
    }

    presenter = new ToolbarAutoHider(context);
    pagerAdapter = new ImagePagerAdapter();

    // A missing list becomes an empty one, so later size() calls in initView and the adapter do
    // not fail; the dialog then shows an error toast and dismisses itself.
    if (dataList == null) {
      IOToast.makeFromResource(context, R.string.caution_general_data_error).show();
      dataList = new ArrayList();
      dismiss();
    }

    events = PublishSubject.create();
    // Each result runs through three steps in order: show progress, append the picked images, then
    // refresh the UI and hide progress. An exception in any step goes to onLoadError, which hides
    // progress; as with any Rx stream, that error ends the subscription, so later results reach no
    // step.
    subscription = events.compose(this.<ActivityResultData>bindUntilEvent(FragmentEvent.DESTROY))
      .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<ActivityResultData>() {
      @Override public void accept(ActivityResultData activityResultData) throws Exception {
        onResultEvent(activityResultData);
      }
    }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<ActivityResultData>() {
      @Override public void accept(ActivityResultData activityResultData) throws Exception {
        addPickedImages(activityResultData);
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ActivityResultData>() {
      @Override public void accept(ActivityResultData activityResultData) throws Exception {
        refreshAfterLoad(activityResultData);
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        onLoadError(throwable);
      }
    }, new Action() {
      @Override public void run() throws Exception {

      }
    });
  }
  private void onResultEvent(ActivityResultData result) {
    showProgress();
  }
  private void addPickedImages(ActivityResultData result) {
    // The parsed picks are appended to the end of dataList; currentIndex does not change, so the
    // page on screen stays the same.
    ArrayList uris = ImagePicker.getImages(activity, result.requestCode, result.resultCode, result.data);
    dataList.addAll(uris);
  }
  private void refreshAfterLoad(ActivityResultData result) {
    // The title gets the one-based index and the total, for example index 0 of 3 items gives the
    // arguments "1" and "3".
    toolBar.setTitle(getString(R.string.image_preview_fragment_title, String.valueOf(currentIndex + 1), String.valueOf(dataList.size())));
    indicator.setup(dataList.size(), currentIndex);
    presenter.showToolbar();

    pagerAdapter.notifyDataSetChanged();
    refreshPageInfo();
    hideProgress();
  }
  private void onLoadError(Throwable throwable) {
    hideProgress();
  }

  /**
   * Null args leave the arguments unset, so onCreate finds no list and dismisses the dialog with
   * the error toast.
   */
  public static ImagePreviewFragment newInstance(Bundle args) {
    ImagePreviewFragment fragment = new ImagePreviewFragment();
    if (args != null) {
      fragment.setArguments(args);
    }
    return fragment;
  }

  /**
   * Same as newInstance, but also stores a non-null listener that will receive the final list when
   * the view is destroyed.
   */
  public static ImagePreviewFragment newInstanceWithListener(Bundle args, ResultListener resultListener) {
    ImagePreviewFragment fragment = new ImagePreviewFragment();
    if (args != null) {
      fragment.setArguments(args);
    }
    if (resultListener != null) {
      fragment.setResultListener(resultListener);
    }
    return fragment;
  }
  @Override public void onDestroyView() {
    // The list is returned under EXTRA_KEY_DATA_LIST with RESULT_OK and the target request code,
    // and this happens before the base class tears down the view.
    if (resultListener != null) {
      Intent intent = new Intent();
      intent.putExtra("EXTRA_KEY_DATA_LIST", dataList);
      resultListener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
    super.onDestroyView();
  }
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The window feature is requested here, while the dialog is being created, because
    // requestFeature must come before any content is set.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    return dialog;
  }
  //% VIEWPAGER METHODS
  @Override
  public void onPageScrollStateChanged(int state) {

  }
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }
  @Override
  public void onPageSelected(int position) {
    // Moves the indicator, brings the toolbar back, stores the new index and then refreshes the
    // title and buttons from it.
    indicator.setPosition(position);
    presenter.showToolbar();
    currentIndex = position;
    refreshPageInfo();
  }
  //% SETTERS & HELPERS
  public final void setResultListener(ResultListener resultListener) {
    this.resultListener = resultListener;
  }
  public DeleteListener deleteListener;
  public void setDeleteListener(DeleteListener deleteListener) {
    this.deleteListener = deleteListener;
  }
  /**
   * Must be called after any change to currentIndex or to the size of dataList; it restarts the
   * auto-hide and rewrites the title and add button state.
   */
  public void refreshPageInfo() {
    presenter.scheduleHide();
    toolBar.setTitle(getString(R.string.image_preview_fragment_title, String.valueOf(currentIndex + 1), String.valueOf(dataList.size())));
    updateButtons();
  }
  //% 이미지 Adapter
  public class ImagePagerAdapter extends PagerAdapter {
    public SparseArray<View> cachedViews;
    public LayoutInflater inflater;
    public ImagePagerAdapter() {
      cachedViews = new SparseArray<View>();
      inflater = LayoutInflater.from(context);
    }
    /**
     * Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and
     * re-creates them all instead of keeping stale ones.
     */
    @Override
    public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Each page is a new inflation; tapping its image goes to onClick, which shows the toolbar.
      View view = inflater.inflate(R.layout.io_item_image_preview, container, false);
      final ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
      imageView.setOnClickListener(ImagePreviewFragment.this);

      ImageData caperturedImageData = (ImageData)dataList.get(position);
      //원본 파일이 있는가?
      File originalFile = new File(caperturedImageData.IMG_ORIGINAL);
      // An existing local file is loaded from its path; otherwise a path starting with "/files" is
      // turned into a server URL by IORestClient.getFileUrl; any other path leaves the image
      // empty.
      if(originalFile.exists()){
        Glide
          .with( ImagePreviewFragment.this.context )
          .load( caperturedImageData.IMG_ORIGINAL )
          .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC )
          .into( imageView );
      }else if( caperturedImageData.IMG_ORIGINAL.startsWith( "/files" ) ) {
        // 리모트 이미지 로딩
        String remoteImageUrl = IORestClient.getFileUrl( caperturedImageData.IMG_ORIGINAL );
        Glide
          .with( ImagePreviewFragment.this.context) //기본 context
          .load( remoteImageUrl )
          .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC )
          .into( imageView );
      }
      // The inflated view itself is the page key, matching the identity check in isViewFromObject.
      container.addView(view);
      return view;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
    @Override
    public int getCount() {
      return dataList.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The page key is the inflated root, and this cast expects that root to be a LinearLayout.
      container.removeView((LinearLayout)object);
    }
  }

  private void updateButtons(){
      // At or over the limit the add controls are disabled, for example 10 images with maxCount
      // 10; with 9 they are enabled.
      if( dataList.size() >= maxCount ){
          countLabel.setEnabled( false );
          addLayout.setEnabled( false );
      }else{
          countLabel.setEnabled( true );
          addLayout.setEnabled( true );
      }
  }
  // RESULT LISTENER
  public interface ResultListener {
    /**
     * Called from onDestroyView with the target request code, RESULT_OK and the list under
     * EXTRA_KEY_DATA_LIST.
     */
    void onActivityResult(int reqCode, int resultCode, Intent data);
  }

}
