/*
 * Fills the fragment's view fields from its root view and sends clicks on the add and delete
 * buttons to the fragment's onClick. unbind reverses this, and once target is null a second call
 * throws.
 */
package me.obteno.io.architecture.util.image;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.JaldeRiaIndicator;
import me.obteno.io.custom.view.IOSubToolBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageViewPageDialogFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    public ImageViewPageDialogFragment target;

    /**
     * Both button views are kept so that unbind can detach their click listeners.
     */
    public View addButtonView;
    public View deleteButtonView;

    @UiThread
    public ImageViewPageDialogFragment_ViewBinding(final ImageViewPageDialogFragment f, View source) {
        this.target = f;

        // findRequiredViewAsType fails, naming the field, if the view is missing or has a
        // different type.
        f.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager
                .class);
        f.mToolBar = Utils.findRequiredViewAsType(source, R.id.sub_toolbar, "field 'mToolBar'", IOSubToolBarView
                .class);
        f.mImageIndicator = Utils.findRequiredViewAsType(source, R.id.image_indicator,
                "field 'mImageIndicator'", JaldeRiaIndicator
                .class);

        f.mBottomLayer = Utils.findRequiredViewAsType(source, R.id.bottom_layer,
                "field 'mBottomLayer'", LinearLayout.class);
        f.mBtnLayer = Utils.findRequiredViewAsType(source, R.id.btn_layer,
                "field 'mBtnLayer'", LinearLayout.class);

        // One lookup serves both the field and the click source. DebouncingOnClickListener ignores
        // rapid repeat taps before passing the view to onClick's btn_add branch.
        View btn_add = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
        f.mBtnAdd = Utils.castView(btn_add, R.id.btn_add, "field 'mBtnAdd'", LinearLayout.class);
        addButtonView = btn_add;
        btn_add.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                f.onClick(p0);
            }
        });

        f.mTxAdd = Utils.findRequiredViewAsType(source, R.id.tx_add,
                "field 'mTxAdd'", TextView.class);


        // The delete button is not stored in the fragment; only its listener is set, which reaches
        // the btn_delete branch of onClick.
        deleteButtonView = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
        deleteButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                f.onClick(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        ImageViewPageDialogFragment f = target;
        // Guards against a second unbind after target has been cleared.
        if (f == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            f.mViewPager = null;
            f.mToolBar = null;
            f.mImageIndicator = null;
            f.mBottomLayer = null;
            f.mBtnLayer = null;
            f.mBtnAdd = null;
            f.mTxAdd = null;
            // Removing the listeners stops the buttons from keeping a reference to the fragment.
            addButtonView.setOnClickListener(null);
            addButtonView = null;

            deleteButtonView.setOnClickListener(null);
            deleteButtonView = null;
        }
    }
}
