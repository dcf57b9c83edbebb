/*
 * Renders and edits a UserAddEssential form. Each bind first detaches watchers left over from
 * earlier binds and pushes the item into the data binding. It then shows error states on the note
 * and code inputs and attaches watchers that clear those states on the next edit. A digit-only
 * input filter on the note field sets or clears the item's locked flag, and the note watcher
 * checks that flag before restoring the normal look. Switch and icon listeners write straight into
 * the item and the views, while a Compose section reports taps to the ResultListener held in the
 * binding's viewModel. Tooltips are full-size ComposeViews added to the activity's content view
 * and removed again on dismiss.
 */
package app.ui.holders

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.binding.FormEditBinding
import app.callbacks.ResultListener
import kotlinx.collections.immutable.persistentListOf
import app.maternity.holder.BindableItemHolder
import app.profile2.ManagingWorkplaceAction
import app.profile2.UserAddEssential
import app.profile2.UserManagingWorkplace
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.workplace.workplaceContent
import app.workplace.workplaceTooltipPopup
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.IOFormType
import me.obteno.design_system.ioSelectedInputForm
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.users.edit.UserEditMode
import me.obteno.io.ui.base.findActivity
import me.obteno.io.cps.R

/**
 * The context is the parent's context, taken from create. The mode is fixed for the holder's
 * lifetime and decides whether the bottom layout is hidden.
 */
class UserAddEssentialViewHolder private constructor(val binding: FormEditBinding, private val context: Context,
  private val mode: UserEditMode) : BindableItemHolder(binding.root) {

  /**
   * Matches one or more ASCII digits, since matches() must cover the whole string.
   */
  private val digitPattern = "([0-9]+)".toRegex()

  /**
   * These hold the currently attached one-shot watchers so the next bind can detach them; each is
   * nulled once its watcher removes itself.
   */
  private var noteWatcher: TextWatcher? = null
  private var codeWatcher: TextWatcher? = null

  override fun bind(item: Any) {
    if (item is UserAddEssential) {
      // Holders are reused, and a watcher left on the field would keep changing the previously
      // bound item, so both are removed before anything is attached.
      noteWatcher?.let { binding.noteInput.removeTextChangedListener(it) }
      noteWatcher = null
      codeWatcher?.let { binding.codeInput.removeTextChangedListener(it) }
      codeWatcher = null
      // Hiding totalText here means the visibility check further down always passes, so a code
      // watcher is attached afresh on every bind that needs one.
      binding.totalText.visibility = View.GONE
      binding.formData = item
      binding.executePendingBindings()

      // Nothing in bind sets the layout back to VISIBLE. The Compose section reads this visibility
      // to decide whether to show the workplace row and how much top padding the policy field
      // gets.
      if (UserEditMode.RECOVER == mode || UserEditMode.RESIGN_EDIT == mode) {
        binding.bottomLayout.visibility = View.GONE
      }

      // The alertSwitch listener sets leader. Turning it off also forces permitApproval on and
      // hides optionsLayout.
      binding.alertSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
        onPrimaryCheckedChanged(item, this, buttonView, isChecked)
      }

      binding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
        onSecondaryCheckedChanged(item, this, buttonView, isChecked)
      }

      // The filter runs before each edit of noteInput is applied. Returning null accepts the edit,
      // and returning a sequence replaces the inserted text.
      val filter: InputFilter = InputFilter { charSequence, start, end, dest, dstart, dend ->
        filterDigits(this, item, charSequence, start, end, dest, dstart, dend)
      }
      binding.noteInput.filters = arrayOf(filter)

      // The error look is used whenever either flag is set. When both are set, readOnly picks the
      // message.
      if (!item.changed && !item.readOnly) {
        binding.noteInput.setBackgroundResource(R.drawable.inputBackground)
        binding.optionText.text = IOApp.getInstance().getString(R.string.noteHint).colorizeAll(R.color.textNormal)
        binding.optionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      } else {
        binding.noteInput.setBackgroundResource(R.drawable.inputErrorBackground)
        val text: Int = if (item.readOnly) {
          R.string.noteReadOnlyError
        } else if (item.changed) {
          R.string.noteChangedError
        } else {
          R.string.noteError
        }
        binding.optionText.text = IOApp.getInstance().getString(text).colorizeAll(R.color.textError)
        binding.optionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.leaveTypeId, 0, 0, 0)
        // The first edit clears both flags. However, the normal look is restored and the watcher
        // removed only while locked is false. If the digit filter has set locked, the watcher
        // stays attached and tries again on the next edit.
        binding.noteInput.addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(s: Editable?) {
            item.changed = false
            item.readOnly = false
            if (!item.locked) {
              binding.noteInput.setBackgroundResource(R.drawable.inputBackground)
              binding.optionText.text = IOApp.getInstance().getString(R.string.noteHint).colorizeAll(R.color.textNormal)
              binding.optionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
              binding.noteInput.removeTextChangedListener(this)
              noteWatcher = null
            }
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { noteWatcher = it })
      }

      // When both flags are set, the visible message wins over the extraRequired one.
      if (item.visible || item.extraRequired) {
        // Any earlier watcher is removed at the start of bind, so this attaches a single listener
        // on codeInput for the current item.
        if (binding.totalText.visibility != View.VISIBLE) {
          binding.codeInput.setBackgroundResource(R.drawable.inputErrorBackground)
          binding.totalText.setText(if (item.visible) R.string.emailVisibleError else R.string.emailExtraRequiredError)
          binding.totalText.visibility = View.VISIBLE
          // The first edit clears both flags, removes the error look and then detaches this
          // watcher.
          binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
              item.visible = false
              item.extraRequired = false
              binding.codeInput.setBackgroundResource(R.drawable.inputBackground)
              binding.totalText.visibility = View.GONE
              binding.codeInput.removeTextChangedListener(this)
              codeWatcher = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
          }.also { codeWatcher = it })
        }
      } else {
        binding.codeInput.setBackgroundResource(R.drawable.inputBackground)
        binding.totalText.visibility = View.GONE
      }

      binding.leadingIcon.setOnClickListener { clearPhoneOnClick(item, this, it) }
      binding.actionIcon.setOnClickListener { clearWorkplaceOnClick(this, item, it) }

      // These Compose state copies let clearManagingWorkplaceOnClick update the workplace row
      // without another bind.
      val workplaces = mutableIntStateOf(item.managingWorkplaces.workplaceCount)
      val workplaceName: MutableState<String?> = mutableStateOf(item.managingWorkplaces.firstWorkplaceName)

      // fall back to a default label when the policy has no name
      val schName = item.workPolicy.workPolicyName ?: context.getString(R.string.defaultPolicyName)
      val schoolName = mutableStateOf(schName)

      // The states created above are passed in so the clear handler can write to the same objects
      // that the composition reads.
      binding.trailingIcon.setOnClickListener { clearManagingWorkplaceOnClick(this, item, workplaces, workplaceName, it) }

      // The bottomLayout visibility is read during composition; it is not Compose state, so later
      // visibility changes do not recompose this block.
      binding.composeView.setContent {
        Column(
          Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(24.dp),
          horizontalAlignment = Alignment.Start
        ) {
          // managing workplace, only while its row is shown
          if (binding.bottomLayout.visibility == View.VISIBLE) {
            workplaceContent(workplaces.intValue, workplaceName.value) {
              // Tapping the workplace row reports ManagingWorkplaceAction to the listener stored
              // at creation, if it is still set.
              binding.viewModel?.onResult(ManagingWorkplaceAction)
            }
          }

          // The policy selector appears only under this client flag. Tapping it sends the item's
          // workPolicy object itself to the listener.
          if (ClientConfig.isUseSch) {
            ioSelectedInputForm(IOFormType.EMPHA, stringResource(R.string.policyTitle), stringResource(R.string.policyPlaceholder),
              schoolName.value,
              paddingValues = PaddingValues(top = if (binding.bottomLayout.visibility == View.VISIBLE) 0.dp else 16.dp),
              onClick = {
                binding.viewModel?.onResult(item.workPolicy)
              })
          }
        }
      }

      // Both tooltip labels open overlays through the companion handlers, which pass different
      // string resources.
      binding.subtitleText.setOnClickListener { onFirstTooltipClick(this, it) }

      binding.hintText.setOnClickListener { onSecondTooltipClick(this, it) }
    }
  }

  /**
   * String ids are resolved inside composition and wrapped in persistent lists. Every call adds a
   * new overlay, and dismissing it routes back through onTooltipDismiss to removeTooltipView with
   * this same ComposeView.
   */
  fun showWorkplaceTooltipPopup(context: Context, explanationTitle: Int, label: Int, titleItems: List<Int>, subItems: List<Int>) {
    val activity = context.findActivity()

    val composeView = ComposeView(context).apply {
      setContent {
        workplaceTooltipPopup(
          explanationTitle = stringResource(explanationTitle),
          titleItems = persistentListOf(*titleItems.map { stringResource(it) }.toTypedArray()),
          label = stringResource(label),
          bulletItems = persistentListOf(*subItems.map { stringResource(it) }.toTypedArray()),
          onDismiss = { onTooltipDismiss(this@UserAddEssentialViewHolder, this@apply) }
        )
      }
    }

    // The overlay is attached to the view with id android.R.id.content and matches its parent in
    // both directions, so it covers the screen content.
    val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
    decorView.addView(
      composeView,
      ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
  }

  /**
   * The activity is found from the holder's own context, so the view must have been added through
   * that same activity.
   */
  fun removeTooltipView(composeView: ComposeView) {
    val activity = context.findActivity()
    val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
    decorView.removeView(composeView)
  }

  companion object UserAddEssentialViewHolderFactory {

    /**
     * The listener is stored as the binding's viewModel. Both the workplace row and the policy
     * field report through it.
     */
    fun create(parent: ViewGroup, listener: ResultListener, mode: UserEditMode): UserAddEssentialViewHolder {
      val binding = FormEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      binding.viewModel = listener
      return UserAddEssentialViewHolder(binding, parent.context, mode)
    }

    private fun onTooltipDismiss(holder: UserAddEssentialViewHolder, composeView: ComposeView) {
      holder.removeTooltipView(composeView)
    }

    /**
     * Turning leader off checks enableSwitch, whose own listener then also writes permitApproval =
     * true. The optionsLayout visibility follows this switch.
     */
    private fun onPrimaryCheckedChanged(item: Any, holder: UserAddEssentialViewHolder, s: CompoundButton, isChecked: Boolean) {
      item as UserAddEssential
      item.leader = isChecked
      if (isChecked) {
        holder.binding.optionsLayout.visibility = View.VISIBLE
      } else {
        item.permitApproval = true
        holder.binding.enableSwitch.isChecked = true
        holder.binding.optionsLayout.visibility = View.GONE
      }
    }

    /**
     * CompoundButton fires its listener only when the checked state actually changes, so setting
     * the same value here does not loop.
     */
    private fun onSecondaryCheckedChanged(item: Any, holder: UserAddEssentialViewHolder, s: CompoundButton, isChecked: Boolean) {
      item as UserAddEssential
      item.permitApproval = isChecked
      holder.binding.enableSwitch.isChecked = isChecked
    }

    /**
     * Inserts longer than two characters are reduced to their digits without touching the error
     * state; for example, a paste of "a1b23" becomes "123". Shorter non-empty inserts that are not
     * all digits are dropped by returning "", and they set locked together with the digit error.
     * All other edits are accepted by returning null.
     */
    private fun filterDigits(holder: UserAddEssentialViewHolder, item: Any, charSequence: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
      if (charSequence != null && charSequence.length > 2) {
        val b = StringBuilder()
        for (element in charSequence) {
          if (element.isDigit()) {
            b.append(element)
          }
        }
        return b
      } else {
        var empty = false
        var content: String? = null
        charSequence?.let {
          if (charSequence.isNotEmpty()) {
            content = charSequence.toString()
            // Here "empty" is true when the one- or two-character input is all digits.
            empty = content!!.matches(holder.digitPattern)
            if (!empty) {
              item as UserAddEssential
              item.locked = true
              holder.binding.noteInput.setBackgroundResource(R.drawable.inputErrorBackground)
              holder.binding.optionText.text = IOApp.getInstance().getString(R.string.noteDigitsError).colorizeAll(R.color.textError)
              holder.binding.optionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.leaveTypeId, 0, 0, 0)
              return ""
            }
          }
        }

        // This reads the field before the edit is applied. For example, with "123" present and "4"
        // typed, locked clears and the hint returns. With "12" present it stays as it was, and
        // deletions reach this check too.
        if ((holder.binding.noteInput.text?.length ?: 0) > 2) {
          item as UserAddEssential
          item.locked = false
          holder.binding.noteInput.setBackgroundResource(R.drawable.inputBackground)
          holder.binding.optionText.text = IOApp.getInstance().getString(R.string.noteHint).colorizeAll(R.color.textNormal)
          holder.binding.optionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        return null
      }
    }

    /**
     * Only a non-empty date is nulled. The helper text is blanked and the leading icon hidden so
     * the view matches without a rebind.
     */
    private fun clearPhoneOnClick(item: Any, holder: UserAddEssentialViewHolder, v: View?) {
      val name = (item as UserAddEssential).dateInfo
      if (!name.isDateEmpty) {
        name.date = null
        holder.binding.helperText.text = null
        holder.binding.leadingIcon.visibility = View.GONE
      }
    }

    /**
     * The guard uses the icon's visibility rather than the data, so a tap after the icon is hidden
     * does nothing.
     */
    private fun clearWorkplaceOnClick(holder: UserAddEssentialViewHolder, item: Any, v: View?) {
      if (holder.binding.actionIcon.visibility == View.VISIBLE) {
        item as UserAddEssential
        item.workplace.data = null
        holder.binding.statusText.text = null
        holder.binding.actionIcon.visibility = View.GONE
      }
    }

    /**
     * The managing workplaces are replaced with an empty UserManagingWorkplace, and its count and
     * first name are pushed into the Compose states so the workplace row recomposes.
     */
    private fun clearManagingWorkplaceOnClick(holder: UserAddEssentialViewHolder, item: Any, workplaces: MutableIntState, workplaceName: MutableState<String?>, v: View?) {
      if (holder.binding.trailingIcon.visibility == View.VISIBLE) {
        item as UserAddEssential
        item.managingWorkplaces = UserManagingWorkplace(null, null)
        workplaces.intValue = item.managingWorkplaces.workplaceCount
        workplaceName.value = item.managingWorkplaces.firstWorkplaceName
        holder.binding.trailingIcon.visibility = View.GONE
      }
    }

    /**
     * The two tooltip handlers differ only in their resources: this one passes two intro lines and
     * three bullets.
     */
    private fun onFirstTooltipClick(holder: UserAddEssentialViewHolder, v: View?) {
      holder.showWorkplaceTooltipPopup(
        holder.context,
        R.string.firstTooltipTitle, R.string.firstTooltipLabel,
        listOf(R.string.firstTooltipIntro,
          R.string.firstTooltipDetail),
        listOf(R.string.firstTooltipBulletTop,
          R.string.firstTooltipBulletMiddle, R.string.firstTooltipBulletBottom)
      )
    }

    /**
     * This tooltip passes three intro lines and two bullets to the same popup builder.
     */
    private fun onSecondTooltipClick(holder: UserAddEssentialViewHolder, v: View?) {
      holder.showWorkplaceTooltipPopup(
        holder.context,
        R.string.secondTooltipTitle, R.string.secondTooltipLabel,
        listOf(R.string.secondTooltipIntro,
          R.string.secondTooltipDetail, R.string.secondTooltipNote),
        listOf(R.string.secondTooltipBulletTop,
          R.string.secondTooltipBulletBottom)
      )
    }
  }
}
