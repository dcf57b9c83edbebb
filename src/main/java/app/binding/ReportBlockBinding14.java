/*
 * Declares the binding for the zz_lgr_file_block layout: a card with an icon, a preview image, a
 * title, a footer and two container layouts, plus five nested bindings, one ReportBlockBinding16
 * and four CardImageTextBinding items. A subclass implements setReport for the LegoReportBlock
 * variable. The constructor stores every view and nested binding, and the inflate overloads create
 * the binding from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding14 extends ViewDataBinding {
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final ImageView previewImage;
	@NonNull
	public final IOTextView titleText;
	/**
	 * A nested binding, not a view; its own views are reached through it.
	 */
	@NonNull
	public final ReportBlockBinding16 contentLayoutBinding;
	/**
	 * All four item fields share the type CardImageTextBinding, so only the first to fourth names
	 * tell them apart in this class.
	 */
	@NonNull
	public final CardImageTextBinding firstItemView;
	@NonNull
	public final CardImageTextBinding secondItemView;
	@NonNull
	public final CardImageTextBinding thirdItemView;
	@NonNull
	public final CardImageTextBinding fourthItemView;
	@NonNull
	public final LinearLayout firstContainer;
	@NonNull
	public final LinearLayout secondContainer;
	@NonNull
	public final IOTextView footerText;
	/**
	 * Holds the report variable; nothing in this class reads it.
	 */
	@Nullable
	public LegoReportBlock report;

	public ReportBlockBinding14(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final ImageView iconImage,
			@NonNull final CardView cardView,
			@NonNull final ImageView previewImage,
			@NonNull final IOTextView titleText,
			@NonNull final ReportBlockBinding16 contentLayoutBinding,
			@NonNull final CardImageTextBinding firstItemView,
			@NonNull final CardImageTextBinding secondItemView,
			@NonNull final CardImageTextBinding thirdItemView,
			@NonNull final CardImageTextBinding fourthItemView,
			@NonNull final LinearLayout firstContainer,
			@NonNull final LinearLayout secondContainer,
			@NonNull final IOTextView footerText
	) {
		// The superclass receives root and fieldCount; every other argument is kept unchanged in
		// its matching final field, in positional order.
		super(bindingComponent, root, fieldCount);
		this.iconImage = iconImage;
		this.cardView = cardView;
		this.previewImage = previewImage;
		this.titleText = titleText;
		this.contentLayoutBinding = contentLayoutBinding;
		this.firstItemView = firstItemView;
		this.secondItemView = secondItemView;
		this.thirdItemView = thirdItemView;
		this.fourthItemView = fourthItemView;
		this.firstContainer = firstContainer;
		this.secondContainer = secondContainer;
		this.footerText = footerText;
	}

	@NonNull
	public static ReportBlockBinding14 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		DataBindingUtil.getDefaultComponent();
		// Delegates with a null binding component.
		return inflate(inflater, parent, attachToParent, null);
	}

	@NonNull
	public static ReportBlockBinding14 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		// The result is cast to this class, so the zz_lgr_file_block layout must be declared to produce
		// it.
		return ViewDataBinding.inflateInternal(inflater, R.layout.zz_lgr_file_block, parent, attachToParent, bindingComponent);
	}

	/**
	 * Implementations receive the report block, which may be null.
	 */
	public abstract void setReport(@Nullable final LegoReportBlock model);
}
