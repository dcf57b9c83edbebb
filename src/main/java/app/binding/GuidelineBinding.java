/*
 * Base binding for the guideline_item layout, which places a title, subtitle, description, icon
 * and status text against a Guideline inside a ConstraintLayout. It holds a SurveyNotice detail
 * and a ResultListener as bound variables, and concrete subclasses implement their setters to bind
 * the views. The static inflate methods create the view tree and its binding in one call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.notice.model.SurveyNotice;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public abstract class GuidelineBinding extends ViewDataBinding {
    public final IOTextView descriptionText;
    public SurveyNotice detail;
    public final Guideline guideline;
    public final ImageView iconImage;
    public final ConstraintLayout container;

    public final TextView statusText;
    public final IOTextView subtitleText;
    public final IOTextView titleText;
    public ResultListener viewModel;

    public abstract void setDetail(SurveyNotice surveyNotice);

    public abstract void setViewModel(ResultListener answerViewModel);

    /**
     * Parameter order differs from field order, and the constraintLayout argument becomes
     * container.
     */
    public GuidelineBinding(Object bindingComponent, View root, int finalFieldCount, IOTextView titleText, IOTextView subtitleText, IOTextView descriptionText, Guideline guideline, ImageView iconImage, ConstraintLayout constraintLayout, TextView statusText) {
        super(bindingComponent, root, finalFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.container = constraintLayout;
        this.statusText = statusText;
    }

    /**
     * Passes a null component to the four-argument overload, keeping root and attachToRoot as
     * given.
     */
    public static GuidelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static GuidelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if guideline_item is bound to a class outside
        // this hierarchy.
        return (GuidelineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guideline_item, root, attachToRoot, component);
    }
}
