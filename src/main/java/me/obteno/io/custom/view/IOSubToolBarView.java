/*
 * Inflates one of several toolbar layouts into this LinearLayout and caches its child views for
 * callers. XML attributes choose the layout, title, title colour, inverse style and right-button
 * image. setupView runs once from the constructor and must finish before any setter is used,
 * because the setters work on the cached views. The click setters return this so calls can be
 * chained. Showing the right button picks between its image child and its text child depending on
 * whether text was given.
 */
package me.obteno.io.custom.view;

import app.di.ResourceIds2;
import app.resources2.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.cps.R;

public class IOSubToolBarView extends LinearLayout {

    /**
     * Child views looked up in setupView; each stays null if the inflated layout has no view with
     * that id. The title setters check for null, while the button methods expect their views to
     * exist.
     */
    public TextView title;
    public TextView titleSub;
    public ImageButton leftBtn;
    public IProfileView profile;
    public FrameLayout rightBtnLayout;
    public ImageView rightBtnImg;
    public TextView rightBtnText;

    public RelativeLayout toolbarLayout;

    public final static int leftBtnId = R.id.leftBtn;
    public final static int rightBtnId = R.id.rightBtn;

    /**
     * XML inflation constructor; delegates with defStyleAttr 0, so both constructors run setupView
     * exactly once.
     */
    public IOSubToolBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSubToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupView(context, attrs);
    }


    public final void setupView(Context context, AttributeSet attrs) {

        //default
        String toolbarTitle = "";
        // Defaults used when no attributes are given: the default layout, the default title colour
        // (also used as the inverse background) and the default right image.
        int toolbarLayoutId = R.layout.subToolbarDefault;
        int toolbarTitleColor = ContextCompat.getColor(context, R.color.toolbarTitleDefault);
        int toolbarBackgroundColor = toolbarTitleColor;
        int rightBtnDrawable = R.drawable.rightBtnDefault;
        boolean inverseStyle = false;

        if(attrs != null) {

            TypedArray typedAttr = context.obtainStyledAttributes(attrs, R.styleable.ioSubToolBarView);

            if(typedAttr != null){

                // A missing layout attribute yields the default layout, so the colour switch below
                // only fires for a custom layout.
                toolbarLayoutId = typedAttr.getResourceId(R.styleable.ioSubToolBarView_layout, R.layout.subToolbarDefault);
                // When the title attribute is absent this is null, and setTitle then hands null to
                // the TextView.
                toolbarTitle = typedAttr.getString(R.styleable.ioSubToolBarView_title);

                // Custom layouts get a different base colour. Example: with a custom layout and a
                // titleColor attribute, the title takes the attribute while the inverse background
                // keeps toolbarTitleCustom.
                if(toolbarLayoutId != R.layout.subToolbarDefault){
                    toolbarTitleColor = ContextCompat.getColor(context, R.color.toolbarTitleCustom);
                }

                // the inverse background uses the color chosen before the title color attribute
                toolbarBackgroundColor = toolbarTitleColor;

                toolbarTitleColor = typedAttr.getColor(R.styleable.ioSubToolBarView_titleColor, toolbarTitleColor);
                inverseStyle = typedAttr.getBoolean(R.styleable.ioSubToolBarView_inverse, false);

                rightBtnDrawable = typedAttr.getResourceId(R.styleable.ioSubToolBarView_rightBtnImage, rightBtnDrawable);

                // Recycled only after the last read, since the TypedArray must not be used once
                // returned.
                typedAttr.recycle();

            }


        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views as children and returns this
        // view, so the lookups below search the toolbar itself.
        View layout = inflater.inflate(toolbarLayoutId, this);

        this.rightBtnImg = layout.findViewById(R.id.rightBtnImg);
        this.rightBtnText = layout.findViewById(R.id.rightBtnText);
        this.rightBtnLayout = layout.findViewById(R.id.rightBtn);

        this.leftBtn = layout.findViewById(R.id.leftBtn);
        this.title = layout.findViewById(R.id.title);
        this.toolbarLayout = layout.findViewById(R.id.toolbarLayout);

        // titleSub and profile are only looked up on these branches; otherwise they stay null and
        // their getters return null.
        if(toolbarLayoutId == R.id.subToolbarProfile){

            this.titleSub = layout.findViewById(R.id.titleSub);
            this.profile = layout.findViewById(R.id.profile);

        }else if(toolbarLayoutId == R.id.subToolbarSubtitleAlt || toolbarLayoutId == R.id.subToolbarSubtitle){

            this.titleSub = layout.findViewById(R.id.titleSub);

        }


        // Applied after the lookups because both setters act on the title view.
        setTitle(toolbarTitle);
        setTitleColor(toolbarTitleColor);


        // Inverse style swaps the back icon and paints the toolbar background; the chosen layout
        // must contain leftBtn and toolbarLayout.
        if(inverseStyle) {

            this.leftBtn.setImageResource(R.drawable.leftBtnInverse);
            this.toolbarLayout.setBackgroundColor(toolbarBackgroundColor);

        }

        // The right image is set even while its container is hidden; the container keeps whatever
        // visibility the layout declares until a right-button setter shows it.
        this.rightBtnImg.setImageResource(rightBtnDrawable);

        requestLayout();
    }


    /**
     * Makes the left button visible as well as attaching the listener.
     */
    public IOSubToolBarView setLeftBtnClickListener(OnClickListener onClickListener){

        this.leftBtn.setVisibility(View.VISIBLE);
        this.leftBtn.setOnClickListener(onClickListener);

        return this;

    }

    /**
     * Image-only variant: passing null text makes setRightBtnWithText show the image and hide the
     * text.
     */
    public IOSubToolBarView setRightBtnClickListener(OnClickListener onClickListener){

        setRightBtnWithText(onClickListener, null);

        return this;
    }

    /**
     * Shows the right container with the listener. Null or empty text shows the image; otherwise
     * the text replaces it. Example: "Save" sets the image GONE and the text VISIBLE reading Save.
     */
    public IOSubToolBarView setRightBtnWithText(OnClickListener onClickListener, String text){

        this.rightBtnLayout.setVisibility(VISIBLE);
        this.rightBtnLayout.setOnClickListener(onClickListener);

        if(TextUtils.isEmpty(text)) {

            this.rightBtnImg.setVisibility(View.VISIBLE);
            this.rightBtnText.setVisibility(View.GONE);

        } else {

            this.rightBtnImg.setVisibility(View.GONE);

            this.rightBtnText.setVisibility(View.VISIBLE);
            this.rightBtnText.setText(text);

        }

        return this;

    }


    /**
     * -1 is treated as no resource and leaves the current title unchanged.
     */
    public IOSubToolBarView setTitleRes(int resId){

        if(title != null) {

            if (resId != -1) {

                title.setText(resId);

            }

        }

        return this;

    }

    public IOSubToolBarView setTitle(String toolbarTitle){

        if(title != null){

            title.setText(toolbarTitle);

        }

        return this;
    }

    public IOSubToolBarView setTitleColor(int color){

        if(title != null){

            title.setTextColor(color);

        }

        return this;
    }

    public ImageButton getLeftBtn() {
        return leftBtn;
    }


    public IProfileView getProfile() {
        return profile;
    }

    public View getRightBtn(){
        return this.rightBtnLayout;
    }

    public ImageView getRightBtnImg(){
        return this.rightBtnImg;
    }

    public TextView getRightBtnText(){
        return this.rightBtnText;
    }

    public TextView getTitle(){
        return title;
    }
    public TextView getTitleSub(){
        return titleSub;
    }

    /**
     * Sets the container and both of its children together so their enabled states stay in step.
     */
    public void setRightBtnEnabled(boolean enabled){

        this.rightBtnLayout.setEnabled(enabled);
        this.rightBtnImg.setEnabled(enabled);
        this.rightBtnText.setEnabled(enabled);

    }

    /**
     * Does nothing if the inflated layout had no toolbarLayout.
     */
    public void setToolbarBackground(int color){
        if(toolbarLayout != null){
            toolbarLayout.setBackgroundColor(color);
        }
    }
}
