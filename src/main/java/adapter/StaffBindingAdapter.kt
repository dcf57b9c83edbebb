/*
 * Shows staff rows in a list: the adapter sends one view type to its own holder and leaves every
 * other type to FooterListAdapter. A StaffBindingViewHolder is inflated with the listener already
 * wired in. On each bind it maps the item's work status to a coloured label and matching avatar
 * and badge backgrounds, then fills an included profile layout. Status labels come from IOApp's
 * localized context, while drawables come from the context passed to the adapter.
 */
package adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.StaffItemBinding
import app.callbacks.ContentListener
import app.callbacks.StaffListener
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.data.G.WORK_STATUS
import me.obteno.io.net.data.StaffBindingLegacy
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.attendance.IContentData
import me.obteno.io.cps.R

class StaffBindingAdapter(
	val context: Context,
	private val listener: StaffListener
) : FooterListAdapter<StaffBindingLegacy>(StaffBindingDiffCallback()) {

	/**
	 * For the staff-row type, binding stops here and never reaches the base class. A null item
	 * leaves the holder showing whatever it last bound.
	 */
	override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
		val viewType = getItemViewType(position)
		if (viewType == 626833) { // staff row
			val item = getItem(position)
			if (item != null) {
				holder.bind(item)
			}
			return
		}

		super.onBindViewHolder(holder, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder {
		// Uses the same view-type value that onBindViewHolder checks. The two must stay equal so
		// that a holder created here is also bound by this class.
		if (viewType == 626833) { // staff row
			return StaffBindingViewHolder.create((parent), context, listener)
		}

		return super.onCreateViewHolder(parent, viewType)
	}

	class StaffBindingViewHolder(
		val binding: StaffItemBinding,
		private val context: Context
	) : BindableItemHolder(binding.root) {

		/**
		 * Items that are not StaffBindingLegacy are ignored without error. The status checks run
		 * in order and the first match wins. Each known status rewrites the label, avatar and
		 * badge, so nothing from a recycled holder's previous item survives.
		 */
		override fun bind(item: Any) {
			if (item is StaffBindingLegacy) {
				val staffLegacy = item
				// setup runs before the item reaches the binding, so the binding sees whatever
				// setup prepared.
				staffLegacy.setup(context)
				binding.setStaff(staffLegacy)
				binding.rootLayout.setVisibility(View.VISIBLE)

				if (WORK_STATUS.LEFT.equalsName(staffLegacy.status)) { // leave
					val spannableString =
						SpannableString(IOApp.getLocalizedContext().getString(R.string.statusLeft))
					// The span runs from 0 to the label's length, so it colours the whole label.
					// EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from taking the
					// colour.
					spannableString.setSpan(
						ForegroundColorSpan(IOApp.colorLeft),
						0,
						spannableString.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					binding.statusView.setText(spannableString)
					binding.avatarImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgAvatarLeft
						)
					)
					binding.badgeImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgBadgeLeft
						)
					)
				}
				else if (WORK_STATUS.WORKING.equalsName(staffLegacy.status)) { // on work
					val spannableString =
						SpannableString(IOApp.getLocalizedContext().getString(R.string.statusWorking))
					spannableString.setSpan(
						ForegroundColorSpan(IOApp.colorWorking),
						0,
						spannableString.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					binding.statusView.setText(spannableString)
					binding.avatarImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgAvatarWorking
						)
					)
					binding.badgeImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgBadgeWorking
						)
					)
				}
				else if (WORK_STATUS.PUNCHOUT.equalsName(staffLegacy.status)) { //punch out
					// A builder is used here because the label may get a suffix appended below.
					val spannableString =
						SpannableStringBuilder(IOApp.getLocalizedContext().getString(R.string.statusPunchOut))
					spannableString.setSpan(
						ForegroundColorSpan(IOApp.colorPunchOut),
						0,
						spannableString.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					// Only the exact string "1" adds the suffix; null or any other value leaves
					// the plain label. The span ends at the original length, so the appended part
					// stays uncoloured: a 6-character label keeps its colour on 0..6, and the
					// suffix starting at 6 gets none.
					if ("1" == staffLegacy.isAutoCheckout) {
						spannableString.append(
							"-" + IOApp.getLocalizedContext()
								.getString(R.string.autoCheckout)
						)
					}
					binding.statusView.setText(spannableString)
					binding.avatarImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgAvatarPunchOut
						)
					)
					binding.badgeImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgBadgePunchOut
						)
					)
				}
				else if (WORK_STATUS.PREWORK.equalsName(staffLegacy.status)) { // pre-work
					val spannableString =
						SpannableString(IOApp.getLocalizedContext().getString(R.string.statusPreWork))
					// Pre-work uses the punch-out colour and backgrounds, so only its label tells
					// it apart from a punched-out row.
					spannableString.setSpan(
						ForegroundColorSpan(IOApp.colorPunchOut),
						0,
						spannableString.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					binding.statusView.setText(spannableString)
					binding.avatarImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgAvatarPunchOut
						)
					)
					binding.badgeImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgBadgePunchOut
						)
					)
				}
				else if (WORK_STATUS.MOVE.equalsName(staffLegacy.status)) { // move
					val spannableString =
						SpannableString(IOApp.getLocalizedContext().getString(R.string.statusMove))
					spannableString.setSpan(
						ForegroundColorSpan(IOApp.colorMove),
						0,
						spannableString.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					binding.statusView.setText(spannableString)
					binding.avatarImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgAvatarMove
						)
					)
					binding.badgeImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgBadgeMove
						)
					)
				}
				else if (WORK_STATUS.NOSHOW.equalsName(staffLegacy.status)) { // no show
					val spannableString =
						SpannableString(IOApp.getLocalizedContext().getString(R.string.statusNoShow))
					spannableString.setSpan(
						ForegroundColorSpan(IOApp.colorNoShow),
						0,
						spannableString.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					binding.statusView.setText(spannableString)
					binding.avatarImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgAvatarNoShow
						)
					)
					binding.badgeImage.setBackground(
						ContextCompat.getDrawable(
							context,
							R.drawable.bgBadgeNoShow
						)
					)
				}
				else { // any other status
					// The row is only hidden here; each bind first makes it visible again, so a
					// recycled holder shows when it later binds a known status.
					binding.rootLayout.setVisibility(View.GONE)
				}

				// The display item is built and filled on every bind, even for a row hidden above.
				// All five flags are set before it is handed to the included layout.
				val attendanceDisplayItem = AttendanceDisplayItem(item)
				attendanceDisplayItem.setShowStatusFlag(true)
				attendanceDisplayItem.setShowStay(true)
				attendanceDisplayItem.setShowAttendanceDetail(true)
				attendanceDisplayItem.setShowZallaLin(true)
				attendanceDisplayItem.setHighlighted(true)

				binding.includedBinding.setProfileDetail(attendanceDisplayItem)
				// Pending bindings run now, included layout first. The row's views then hold this
				// item's values before RecyclerView measures and draws it, rather than on a later
				// frame.
				binding.includedBinding.executePendingBindings()
				binding.executePendingBindings()
			}
		}

		companion object Factory {

			fun create(
				parent: ViewGroup,
				context: Context,
				listener: StaffListener
			): StaffBindingViewHolder {
				// attachToRoot is false because RecyclerView adds the item view to the parent
				// itself.
				val binding = StaffItemBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)

				// Listeners are set once per holder here, not in bind, so every item a recycled
				// holder shows reports to the same StaffListener.
				binding.setStaffState(listener)

				// Adapts the included layout's content events to StaffListener. Shown becomes
				// selected, hidden becomes removed and changed becomes updated, with each item
				// cast to StaffLegacy.
				binding.includedBinding.setTeamSummary(object : ContentListener {
					override fun onContentShown(item: IContentData) {
						listener.onStaffSelected(item as StaffLegacy)
					}

					override fun onContentHidden(item: IContentData) {
						listener.onStaffRemoved(item as StaffLegacy)
					}

					override fun onContentChanged(item: IContentData) {
						listener.onStaffUpdated(item as StaffLegacy)
					}
				})


				// The adapter's context, not the parent's, is kept for loading drawables in bind.
				return StaffBindingViewHolder(
					binding,
					context
				)
			}
		}
	}
}
