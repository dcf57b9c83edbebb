/*
 * Shows a full-screen, swipeable preview of the images passed in the arguments. The user can
 * delete the current image or add more through a picker, and the final list is handed to a
 * callback when the view is destroyed. onCreate reads the arguments and builds the adapter and an
 * Rx pipeline, then initView binds the views and wires up the pager, indicator and toolbar. Picker
 * results arrive in onActivityResult, are pushed into a subject, appended to imageList and redrawn
 * on the main thread. imageList is the one shared list that the adapter, indicator, title and add
 * button all read, so every change to it must be followed by a refresh of those views.
 */
package app.imagepicker2;

import base.AppDialog;
import app.di.ResourceIds2;
import app.image.ImagePicker;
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

public class ImagePreviewDialog extends AppDialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

    //region Definition
    public interface ResultCallback2{
        /**
         * Called each time the dialog's view is destroyed, with the target request code, RESULT_OK
         * and the current list under EXTRA_KEY_DATA_LIST.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public ViewPager viewPager;
    public IOSubToolBarView toolBar;
    public JaldeRiaIndicator pageIndicator;
    public LinearLayout bottomBar;

    public LinearLayout storageContainer;

    public LinearLayout addLayout;
    public LinearLayout deleteLayout;
    public TextView addText;

    public ImagePagerAdapter pagerAdapter;
    /**
     * The adapter casts every element to ImageData when it builds a page, so each entry must be an
     * ImageData, including entries appended from picker results.
     */
    public ArrayList imageList;

    public ToolbarAutoHider viewHelper;

    /**
     * Starts at EXTRA_KEY_TAP_INDEX, then follows onPageSelected and deletions.
     */
    public int currentIndex = 0;
    /**
     * Zero hides the storage info container in initView; any other value leaves it visible.
     */
    public int storageLocation = 0;
    /**
     * Once the list size reaches this value the add button is disabled, and the value is also
     * passed to the picker as its limit.
     */
    public int maxCount = 10;

    public boolean allowAdd = true;

    /**
     * Created in onCreate only when imageList is non-null there; it carries activity results into
     * the pipeline.
     */
    public PublishSubject<ActivityResultData> resultSubject;
    public Disposable subscription;

    public ResultCallback2 resultListener;

    //endregion

    //region Construction
    public static ImagePreviewDialog newInstance(Bundle args, ResultCallback2 resultListener){
        ImagePreviewDialog self = new ImagePreviewDialog();

        // Without arguments onCreate finds no image list, so it shows an error toast and
        // dismisses.
        if(args != null){
            self.setArguments(args);
        }

        if (resultListener != null){
            self.setResultListener(resultListener);
        }

        return self;
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.imagePreview;
    }
    //endregion

    //region Operation

    public final void updateAddState(){
        // For example, with maxCount 10 a list of 10 disables both views, and deleting one then
        // refreshing enables them again.
        if (imageList.size() >= maxCount) {
            addText.setEnabled(false);
            addLayout.setEnabled(false);
        } else {
            addText.setEnabled(true);
            addLayout.setEnabled(true);
        }
    }

    /**
     * Runs first for each picker result, so progress shows while images are appended;
     * onDataUpdated or onLoadError hides it again.
     */
    public final void onReloadRequested(ActivityResultData actResult){
        showProgress();
    }

    public final void appendImages(ActivityResultData actResult){
        // Extracts images from the raw activity result through ImagePicker and adds them after the
        // existing entries; maxCount is not checked here.
        ArrayList data = ImagePicker.getImages(activity, actResult.requestCode, actResult.resultCode, actResult.data);
        imageList.addAll(data);
    }

    @Override
    public void initData(){
    }

    @Override
    public void initView(){
        // With no list, onCreate has already shown an error and dismissed, so no views are bound.
        if(imageList == null){
            return;
        }
        bindViews(rootView);

        toolBar.setRightBtnClickListener(this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // The indicator and the pager both start at the tapped index, so the first page shown
        // matches the argument.
        pageIndicator.setup(imageList.size(), currentIndex);
        viewPager.setCurrentItem(currentIndex);

        viewHelper.addSlide(toolBar, 0);
        viewHelper.addSlide(bottomBar, 3);

        if(storageLocation == 0){
            storageContainer.setVisibility(View.GONE);
        }
        if(!allowAdd){
            addLayout.setVisibility(View.GONE);
        }

        // Sets the first title and the add button state from the initial list.
        refreshTitle();
    }

    @Override
    public void initListener(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, and the pipeline appends whatever
        // ImagePicker extracts from it.
        resultSubject.onNext(new ActivityResultData(requestCode, resultCode, data));
    }
    //endregion

    //region Views
    private void bindViews(View rootView){
        // Every view field stays null until this runs, so it must come before any listener or view
        // access.
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        toolBar = (IOSubToolBarView) rootView.findViewById(R.id.toolbar);
        pageIndicator = (JaldeRiaIndicator) rootView.findViewById(R.id.page_indicator);
        bottomBar = (LinearLayout) rootView.findViewById(R.id.layout_bottom_bar);
        storageContainer = (LinearLayout) rootView.findViewById(R.id.container_storage_info);

        addLayout = (LinearLayout) rootView.findViewById(R.id.btn_add);
        addLayout.setOnClickListener(this);

        deleteLayout = (LinearLayout) rootView.findViewById(R.id.btn_delete);
        deleteLayout.setOnClickListener(this);

        addText = (TextView) rootView.findViewById(R.id.text_add);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing here also runs onDestroyView, which reports the list to the callback.
        if (id == R.id.btn_tool_right) {
            dismiss();

        } else if (id == R.id.image_photo) {
            // Image views inside the pages send their clicks here, so tapping a photo brings the
            // bars back.
            viewHelper.showToolbar();

        } else if (id == R.id.btn_delete) {
            // Example: with 3 images at index 2, removal leaves size 2, so the index steps back to
            // 1, the new last page. Deleting a middle image keeps the index, which then points at
            // the image that followed it.
            imageList.remove(currentIndex);
            if (currentIndex == imageList.size()) {
                currentIndex--;
            }

            pageIndicator.setup(imageList.size(), currentIndex);
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page instead of
            // shifting the existing ones.
            pagerAdapter.notifyDataSetChanged();
            refreshTitle();

            // When the only image is deleted the index has already dropped to -1; the dialog then
            // closes and reports the empty list.
            if (imageList.size() == 0) {
                dismiss();
            }
        } else if (id == R.id.btn_add) {
            Bundle args = new Bundle();

            // Passes the current count, media type 0 and the limit to the picker under its
            // argument keys.
            args.putInt("EXTRA_KEY_DATA_COUNT", imageList.size());
            args.putInt("EXTRA_KEY_MEDIA_TYPE", 0);
            args.putInt("EXTRA_KEY_MEDIA_MAX_SIZE", maxCount);

            ImagePickerFragment picker = ImagePickerFragment.newInstance(args, null);
            // Makes this dialog the picker's target, with request code 9092, so the picker's
            // result can reach onActivityResult here.
            picker.setTargetFragment(ImagePreviewDialog.this, 9092);
            AppUtils.showDialogIfAbsent(activity.getSupportFragmentManager(), picker);
        }
    }
    //endregion

    //region Pager
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator, the index and the title in step with the swiped page, and shows the
        // bars again.
        pageIndicator.setPosition(position);
        viewHelper.showToolbar();
        currentIndex = position;

        refreshTitle();
    }

    /**
     * Example: on the first of 5 images the title gets "01" and "05", and counts of 100 or more
     * print all their digits. It also restarts the hide timer and updates the add button.
     */
    public void refreshTitle(){
        viewHelper.scheduleHide();
        toolBar.setTitle(getString(R.string.title_image_preview_tool, String.format("%02d", currentIndex + 1), String.format("%02d", imageList.size())));

        updateAddState();
    }

    /**
     * Builds one page per entry of imageList and uses the inflated page view itself as the key for
     * that page.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;
        public SparseArray viewCache;

        public ImagePagerAdapter(){
            viewCache = new SparseArray();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View one, Object another) {
            // Keys are the root views returned by instantiateItem, so comparing identity is
            // enough.
            return one == another;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = inflater.inflate(R.layout.row_image_detail_pager, container, false);

            ImageView iv = (ImageView) rootView.findViewById(R.id.image_photo);
            iv.setOnClickListener(ImagePreviewDialog.this::onClick);

            ImageData datum = (ImageData) imageList.get(position);
            File file = new File(datum.IMG_ORIGINAL);
            // A local file that exists is loaded from its path. Otherwise a path starting with
            // /files is turned into a server URL, and any other missing path leaves the image
            // empty.
            if(file.exists()){
                Glide.with(context)
                        .load(datum.IMG_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(iv);
            } else {
                if(datum.IMG_ORIGINAL.startsWith("/files")) {
                    String url = IORestClient.getFileUrl(datum.IMG_ORIGINAL);

                    Glide.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(iv);
                }
            }

            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast needs the page layout's root to be a LinearLayout, or it throws
            // ClassCastException.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager drop and recreate all pages on notifyDataSetChanged, because pages
            // are not tracked by position after deletions or appends.
            return POSITION_NONE;
        }
    }
    //endregion

    //region Subscription
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if(args != null){
            // A missing list key leaves imageList null, which is handled below.
            imageList = (ArrayList) args.getSerializable("EXTRA_KEY_DATA_LIST");
            currentIndex = args.getInt("EXTRA_KEY_TAP_INDEX", currentIndex);

            storageLocation = args.getInt("EXTRA_KEY_STORAGE_LOCATION", 0);
            maxCount = args.getInt("EXTRA_KEY_MEDIA_MAX_SIZE", 10);
            allowAdd = args.getBoolean("EXTRA_KEY_ALLOW_ADD", allowAdd);
        }

        // These are created before the null check, so they exist even when the dialog dismisses at
        // once.
        viewHelper = new ToolbarAutoHider(context);
        pagerAdapter = new ImagePagerAdapter();

        if(imageList == null){
            IOToast.makeFromResource(context, R.string.error_no_image_data).show();
            dismiss();
            return;
        }

        resultSubject = PublishSubject.create();
        // Each result runs through progress, then append, then refresh, in order on the main
        // thread, and bindUntilEvent ends the stream at DESTROY. An error calls onLoadError and,
        // as in any Rx stream, ends it, so later picker results are no longer handled.
        subscription = resultSubject.compose(this.<ActivityResultData>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> onReloadRequested(result))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> appendImages(result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onDataUpdated(result),
                        error -> onLoadError(error),
                        () -> {}
                );
    }

    /**
     * Redraws the indicator, pager and title for the longer list while keeping the current index,
     * then hides progress.
     */
    public final void onDataUpdated(ActivityResultData actResult) {
        toolBar.setTitle(getString(R.string.title_image_preview_tool, String.format("%02d", currentIndex + 1), String.format("%02d", imageList.size())));
        pageIndicator.setup(imageList.size(), currentIndex);
        viewHelper.showToolbar();
        pagerAdapter.notifyDataSetChanged();
        refreshTitle();

        hideProgress();
    }

    public final void onLoadError(Throwable throwable) {
        hideProgress();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the window gets any content, which is why it is
        // done while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, whether from closing or deleting the last image, and hands
        // back the list with its edits applied.
        if(resultListener != null){
            Intent data = new Intent();
            data.putExtra("EXTRA_KEY_DATA_LIST", imageList);

            resultListener.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }

        super.onDestroyView();
    }

    public final void setResultListener(ResultCallback2 callback){
        this.resultListener = callback;
    }
    //endregion
}
