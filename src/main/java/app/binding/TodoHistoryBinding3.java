package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.todo.leader.dialog.TodoHistoryDialogFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoHistoryBinding3 extends ViewDataBinding {
	@NonNull
	public final IOTextView nameText;
	@NonNull
	public final IOTextView roleText;
	/**
	 * divider, separatorView, bottomDivider and footerDivider are typed as plain View, so only
	 * View methods are available on them without a cast.
	 */
	@NonNull
	public final View divider;
	@NonNull
	public final IOTextView dateText;
	@NonNull
	public final IOTextView timeText;
	@NonNull
	public final IOTextView memoText;
	@NonNull
	public final IOTextView statusText;
	@NonNull
	public final IOTextView countText;
	@NonNull
	public final View separatorView;
	@NonNull
	public final IOTextView tagText;
	@NonNull
	public final IOTextView typeText;
	@NonNull
	public final IOTextView stateText;
	@NonNull
	public final View bottomDivider;
	@NonNull
	public final IOTextView linkText;
	@NonNull
	public final ImageView avatarImage;
	@NonNull
	public final IOTextView dueText;
	@NonNull
	public final IOHorizontalImageView attachmentImages;
	/**
	 * The four card layouts share one type and are told apart only by field name.
	 */
	@NonNull
	public final ConstraintLayout firstCardLayout;
	@NonNull
	public final ConstraintLayout secondCardLayout;
	@NonNull
	public final ConstraintLayout thirdCardLayout;
	@NonNull
	public final ConstraintLayout fourthCardLayout;
	@NonNull
	public final IOTextView extraText;
	/**
	 * legacyText is a platform TextView, not an IOTextView like the other texts, so IOTextView
	 * methods are not available on it.
	 */
	@NonNull
	public final TextView legacyText;
	@NonNull
	public final IProfileView ownerProfile;
	@NonNull
	public final IProfileView assigneeProfile;
	@NonNull
	public final IOTextView startText;
	@NonNull
	public final IOTextView endText;
	@NonNull
	public final IOTextView remarkText;
	@NonNull
	public final IOTextView priorityText;
	@NonNull
	public final View footerDivider;
	@NonNull
	public final IOTextView footerText;
	/**
	 * Holds the listener variable; this class does not read it.
	 */
	@Nullable
	public ResultListener viewModel;
	@Nullable
	public TodoHistoryDialogFragment.HistoryAdapter.HistoryItem historyItem;

	public TodoHistoryBinding3(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final IOTextView nameText,
			@NonNull final IOTextView roleText,
			@NonNull final View divider,
			@NonNull final IOTextView dateText,
			@NonNull final IOTextView timeText,
			@NonNull final IOTextView memoText,
			@NonNull final IOTextView statusText,
			@NonNull final IOTextView countText,
			@NonNull final View separatorView,
			@NonNull final IOTextView tagText,
			@NonNull final IOTextView typeText,
			@NonNull final IOTextView stateText,
			@NonNull final View bottomDivider,
			@NonNull final IOTextView linkText,
			@NonNull final ImageView avatarImage,
			@NonNull final IOTextView dueText,
			@NonNull final IOHorizontalImageView attachmentImages,
			@NonNull final ConstraintLayout firstCardLayout,
			@NonNull final ConstraintLayout secondCardLayout,
			@NonNull final ConstraintLayout thirdCardLayout,
			@NonNull final ConstraintLayout fourthCardLayout,
			@NonNull final IOTextView extraText,
			@NonNull final TextView legacyText,
			@NonNull final IProfileView ownerProfile,
			@NonNull final IProfileView assigneeProfile,
			@NonNull final IOTextView startText,
			@NonNull final IOTextView endText,
			@NonNull final IOTextView remarkText,
			@NonNull final IOTextView priorityText,
			@NonNull final View footerDivider,
			@NonNull final IOTextView footerText
	) {
		// The arguments are positional and most share the type IOTextView, so a call that swaps
		// two of them still compiles but puts views in the wrong fields; the caller's order must
		// match this list exactly.
		super(bindingComponent, root, fieldCount);
		this.nameText = nameText;
		this.roleText = roleText;
		this.divider = divider;
		this.dateText = dateText;
		this.timeText = timeText;
		this.memoText = memoText;
		this.statusText = statusText;
		this.countText = countText;
		this.separatorView = separatorView;
		this.tagText = tagText;
		this.typeText = typeText;
		this.stateText = stateText;
		this.bottomDivider = bottomDivider;
		this.linkText = linkText;
		this.avatarImage = avatarImage;
		this.dueText = dueText;
		this.attachmentImages = attachmentImages;
		this.firstCardLayout = firstCardLayout;
		this.secondCardLayout = secondCardLayout;
		this.thirdCardLayout = thirdCardLayout;
		this.fourthCardLayout = fourthCardLayout;
		this.extraText = extraText;
		this.legacyText = legacyText;
		this.ownerProfile = ownerProfile;
		this.assigneeProfile = assigneeProfile;
		this.startText = startText;
		this.endText = endText;
		this.remarkText = remarkText;
		this.priorityText = priorityText;
		this.footerDivider = footerDivider;
		this.footerText = footerText;
	}

	@NonNull
	public static TodoHistoryBinding3 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		// The default component is fetched and passed on.
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TodoHistoryBinding3 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.todo_history, parent, attachToParent, bindingComponent);
	}

	/**
	 * Implementations receive the listener, which may be null.
	 */
	public abstract void setViewModel(@Nullable final ResultListener model);

	/**
	 * Implementations receive the history item; the method is named setHistory although the field
	 * is historyItem.
	 */
	public abstract void setHistory(@Nullable final TodoHistoryDialogFragment.HistoryAdapter.HistoryItem item);
}
