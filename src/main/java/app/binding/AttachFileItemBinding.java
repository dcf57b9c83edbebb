/*
 * Holds the views of an attachment row (a title, an icon, a profile view, and name and size texts)
 * together with an attachment and a listener that setters fill in. Being abstract, it needs a
 * subclass that passes the views in and implements both setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class AttachFileItemBinding extends ViewDataBinding {
	@NonNull
	public final IOTextView titleText;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final IProfileView profileView;
	@NonNull
	public final IOTextView nameText;
	@NonNull
	public final IOTextView sizeText;
	@Nullable
	public AttachFileData attachFile;
	@Nullable
	public ResultListener listener;

	/**
	 * Hands root and fieldCount to ViewDataBinding and keeps each view in a final field, so the
	 * view references never change after construction.
	 */
	public AttachFileItemBinding(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final IOTextView titleText,
			@NonNull final ImageView iconImage,
			@NonNull final IProfileView profileView,
			@NonNull final IOTextView nameText,
			@NonNull final IOTextView sizeText
	) {
		super(bindingComponent, root, fieldCount);
		this.titleText = titleText;
		this.iconImage = iconImage;
		this.profileView = profileView;
		this.nameText = nameText;
		this.sizeText = sizeText;
	}

	/**
	 * Implementations receive the attachment for this row; the annotation allows null.
	 */
	public abstract void setAttachFile(@Nullable final AttachFileData attach);

	/**
	 * Sets the listener that receives the row's events.
	 */
	public abstract void setListener(@Nullable final ResultListener listener);
}
