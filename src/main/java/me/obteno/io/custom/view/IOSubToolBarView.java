package me.obteno.io.custom.view;

import app.di.ResourceIds2;
import resources.ViewIds;
import resources2.ColorIds;
import resources2.ResourceIds;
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

public class IOSubToolBarView extends LinearLayout {

    public TextView title;
    public TextView titleSub;
    public ImageButton leftBtn;
    public IProfileView profile;
    public FrameLayout rightBtnLayout;
    public ImageView rightBtnImg;
    public TextView rightBtnText;

    public RelativeLayout toolbarLayout;

    public final static int leftBtnId = ViewIds.leftBtn;
    public final static int rightBtnId = ViewIds.rightBtn;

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
        int toolbarLayoutId = ResourceIds2.subToolbarDefault;
        int toolbarTitleColor = ContextCompat.getColor(context, ColorIds.toolbarTitleDefault);
        int toolbarBackgroundColor = toolbarTitleColor;
        int rightBtnDrawable = ResourceIds.rightBtnDefault;
        boolean inverseStyle = false;

        if(attrs != null) {

            TypedArray typedAttr = context.obtainStyledAttributes(attrs, StyleableIds.ioSubToolBarView);

            if(typedAttr != null){

                toolbarLayoutId = typedAttr.getResourceId(StyleableIds.ioSubToolBarViewLayout, ResourceIds2.subToolbarDefault);
                toolbarTitle = typedAttr.getString(StyleableIds.ioSubToolBarViewTitle);

                if(toolbarLayoutId != ResourceIds2.subToolbarDefault){
                    toolbarTitleColor = ContextCompat.getColor(context, ColorIds.toolbarTitleCustom);
                }

                // the inverse background uses the color chosen before the title color attribute
                toolbarBackgroundColor = toolbarTitleColor;

                toolbarTitleColor = typedAttr.getColor(StyleableIds.ioSubToolBarViewTitleColor, toolbarTitleColor);
                inverseStyle = typedAttr.getBoolean(StyleableIds.ioSubToolBarViewInverse, false);

                rightBtnDrawable = typedAttr.getResourceId(StyleableIds.ioSubToolBarViewRightBtnImage, rightBtnDrawable);

                typedAttr.recycle();

            }


        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(toolbarLayoutId, this);

        this.rightBtnImg = layout.findViewById(ViewIds.rightBtnImg);
        this.rightBtnText = layout.findViewById(ViewIds.rightBtnText);
        this.rightBtnLayout = layout.findViewById(ViewIds.rightBtn);

        this.leftBtn = layout.findViewById(ViewIds.leftBtn);
        this.title = layout.findViewById(ViewIds.title);
        this.toolbarLayout = layout.findViewById(ViewIds.toolbarLayout);

        if(toolbarLayoutId == ResourceIds2.subToolbarProfile){

            this.titleSub = layout.findViewById(ViewIds.titleSub);
            this.profile = layout.findViewById(ViewIds.profile);

        }else if(toolbarLayoutId == ResourceIds2.subToolbarSubtitleAlt || toolbarLayoutId == ResourceIds2.subToolbarSubtitle){

            this.titleSub = layout.findViewById(ViewIds.titleSub);

        }


        setTitle(toolbarTitle);
        setTitleColor(toolbarTitleColor);


        if(inverseStyle) {

            this.leftBtn.setImageResource(ResourceIds.leftBtnInverse);
            this.toolbarLayout.setBackgroundColor(toolbarBackgroundColor);

        }

        this.rightBtnImg.setImageResource(rightBtnDrawable);

        requestLayout();
    }


    public IOSubToolBarView setLeftBtnClickListener(OnClickListener onClickListener){

        this.leftBtn.setVisibility(View.VISIBLE);
        this.leftBtn.setOnClickListener(onClickListener);

        return this;

    }

    public IOSubToolBarView setRightBtnClickListener(OnClickListener onClickListener){

        setRightBtnWithText(onClickListener, null);

        return this;
    }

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

    public void setRightBtnEnabled(boolean enabled){

        this.rightBtnLayout.setEnabled(enabled);
        this.rightBtnImg.setEnabled(enabled);
        this.rightBtnText.setEnabled(enabled);

    }

    public void setToolbarBackground(int color){
        if(toolbarLayout != null){
            toolbarLayout.setBackgroundColor(color);
        }
    }
}
