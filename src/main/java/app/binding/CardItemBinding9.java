package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.profile2.UserAddGrade;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding of the member form's grade row (zz_user_edit_grade): the label, the clear icon,
 * the grade's icon and name; StatusItemBinding binds it. Written from that subclass and its holder
 * (UserAddEmptyStateViewHolder); declared nowhere in the first commit.
 */
public abstract class CardItemBinding9 extends ViewDataBinding {
    public final IOTextView gradeLabel;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final IOTextView subtitleView;
    public UserAddGrade itemViewModel;
    public ResultListener item;

    public CardItemBinding9(Object bindingComponent, View root, int localFieldCount, IOTextView gradeLabel,
                            ImageView leftIcon, ImageView rightIcon, IOTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.gradeLabel = gradeLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleView = subtitleView;
    }

    public abstract void setGrade(UserAddGrade grade);

    public abstract void setItem(ResultListener item);

    public static CardItemBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardItemBinding9 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CardItemBinding9) ViewDataBinding.inflateInternal(inflater, R.layout.zz_user_edit_grade, root, attachToRoot, component);
    }
}
