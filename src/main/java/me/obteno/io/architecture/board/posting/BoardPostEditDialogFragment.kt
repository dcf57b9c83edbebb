/*
 * A full-screen dialog fragment for writing a new board post or editing an existing one. create
 * packs the mode, board data and optional workplace into arguments, and onCreate reads them back.
 * The setup methods connect the views to the view model. setupNavigation reacts to each ViewEvent
 * the view model emits by opening a picker, confirm or info dialog, or by sending the post with
 * the attachments read from attachView. Post text containing mention tags is replayed into the
 * content field through the MentionTracker. onDestroy reports whether a save happened, both
 * through a fragment result and through the dismiss callback.
 */
package me.obteno.io.architecture.board.posting

import app.binding.BoardPostEditBinding

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.View.OnTouchListener
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import approval.adapter.ChatList
import app.callbacks.ResultListener
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import app.punch.PlaceListDialogFragment
import app.resources2.StringIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.download.DownloadUtils
import app.input.ViewAnimUtils
import app.input.Dimens
import app.text.AppUtils
import app.callback.DataListener
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.obteno.io.architecture.board.notice.BoardNoticeSelectDialogFragment
import me.obteno.io.architecture.board.notice.NoticeListCallback
import me.obteno.io.architecture.board.posting.BoardPostEditViewModel.ViewEvent
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.fragment.CommentViewModel
import me.obteno.io.architecture.common.fragment.SelectCategoryDialogFragment
import me.obteno.io.architecture.common.fragment.SelectCategoryType
import me.obteno.io.architecture.common.fragment.data.DepthData
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.data.common.content.Content
import me.obteno.io.architecture.ext.debounce
import me.obteno.io.architecture.ext.orIfEmpty
import me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectDialogFragment
import me.obteno.io.architecture.util.mentions.AtTagUtils
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.PositionChangeListener
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import mentions.MentionTracker
import util.Analysis
import util.Analysis.Board.Action
import util.Analysis.Board.SubAction
import java.io.Serializable
import me.obteno.io.cps.R

/**
 * Hilt generates the Hilt_ base class on top of KotlinBaseDialogFragment; the binding and view
 * model types are given to it here.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BoardPostEditDialogFragment:
	Hilt_BoardPostEditDialogFragment<BoardPostEditBinding, BoardPostEditViewModel>(BoardPostEditViewModel::class.java) {
	companion object {
		/**
		 * A null board gives frgOperator false, a null EXTRA_KEY_ID and empty division and
		 * category lists, so onCreate and the pickers always find lists in the arguments.
		 */
		fun create(editType: EditType, board: Board?, categoryList: ArrayList<Any>?, workplaceID: String? = null, workplaceName: String? = null): BoardPostEditDialogFragment {
			val fragment = BoardPostEditDialogFragment()
			// frgOperator and editMode are set on the instance and also stored in arguments, so
			// onCreate can restore them. EXTRA_KEY_MODE carries the mode in the bundle.
			fragment.frgOperator = board?.isFrgOperator ?: false
			val data = bundleOf(
				"EXTRA_KEY_FRG_OPERATOR" to fragment.frgOperator,
				"EXTRA_KEY_ID" to board?.frgId,
				"EXTRA_KEY_DATA_LIST" to (board?.divList ?: arrayListOf()),
				"EXTRA_KEY_CATEGORY_LIST" to (categoryList ?: arrayListOf())
			)
			// Only Edit fills contentInfo and stores the post itself; after Create, contentInfo
			// stays null and setupLayout has no attachments to preload.
			when (editType) {
				is EditType.Edit -> {
					fragment.editMode = true
					fragment.contentInfo = editType.boardPost.contentsInfo
					data.putSerializable("EXTRA_KEY_DATA", editType.boardPost)
				}

				EditType.Create -> {
					fragment.editMode = false
				}
			}
			data.putBoolean("EXTRA_KEY_MODE", fragment.editMode)
			// The workplace is stored only when both id and name are given; a single value is
			// dropped.
			if(workplaceID!=null && workplaceName!=null){
				data.putString("EXTRA_KEY_WORKPLACE_ID",workplaceID)
				data.putString("EXTRA_KEY_WORKPLACE_NAME",workplaceName)
			}
			fragment.arguments = data
			return fragment
		}
	}

	/**
	 * The default is always replaced, first by create and then by EXTRA_KEY_MODE in onCreate.
	 */
	internal var editMode: Boolean = true
	/**
	 * The content field's last known selection end. The touch listener and
	 * detectMentionOnSelection update it, and a difference from the current selection means the
	 * cursor moved, which resets the mention search.
	 */
	internal var selectionPosition: Int = 0
	/**
	 * Kept from openWifiPlaceSelect until the 8820 result arrives, where the result code is used
	 * as an index into it. It is cleared afterwards.
	 */
	private var wifiList: ArrayList<WifiData>? = null
	internal var frgOperator: Boolean = false
	internal var contentInfo: Content? = null
	/**
	 * Invoked from onDestroy with viewModel.isSaveEnabled, so it runs however the dialog closes.
	 */
	private var onDismissCallback: ((isEditing: Boolean) -> Unit)? = null

	/**
	 * How the editor is opened; Edit carries the post whose content and attachments are loaded.
	 */
	sealed class EditType {
		object Create : EditType()
		data class Edit(val boardPost: BoardPost) : EditType(), Serializable
	}

	/**
	 * Created on first use, so requireContext() needs an attached fragment. The view model must
	 * implement ResultListener, or the cast throws.
	 */
	internal val adapter by lazy {
		ChatList(requireContext(), viewModel as ResultListener)
	}
	/**
	 * Tracks the mentions inside the content field. It is built on first use, so viewDataBinding
	 * must already exist.
	 */
	internal val mention by lazy {
		MentionTracker.Builder(requireContext(), viewDataBinding.inputLayout.editText)
			.setViewId(R.id.mentionView)
			.onQuery { query ->
			}
			.onFlag { isStarted ->

			}
			.build()
	}

	override fun getFragmentId() = FragmentIds.BOARD_POST_EDIT

	/**
	 * Used on the tag field. While that field has focus, it stops the scroll view from taking the
	 * gesture, so the field can scroll its own text. Returning false lets the field still handle
	 * the event.
	 */
	private val scrollTouchListener = object : OnTouchListener {
		@SuppressLint("ClickableViewAccessibility")
		override fun onTouch(v: View, event: MotionEvent): Boolean {
			if (v.hasFocus()) {
				viewDataBinding.scrollView.requestDisallowInterceptTouchEvent(
					true
				)

				// 스크롤 동작 처리
				when (event.action and (MotionEvent.ACTION_MASK)) {
					// A scroll action returns interception to the parent and consumes the event.
					MotionEvent.ACTION_SCROLL -> {
						v.getParent().requestDisallowInterceptTouchEvent(false)
						return true
					}
				}
			}
			return false
		}
	}
	/**
	 * Used on the content field. It also stops parent interception while the field has focus, and
	 * it compares the cursor against selectionPosition to notice taps that move the cursor.
	 */
	private val cursorTouchListener = object : OnTouchListener {
		@SuppressLint("ClickableViewAccessibility")
		override fun onTouch(v: View, event: MotionEvent): Boolean {
			if (v.hasFocus()) {
				viewDataBinding.scrollView.requestDisallowInterceptTouchEvent(true)
				when (event.action and (MotionEvent.ACTION_MASK)) {
					// On press, a different selection end resets the view model state, and the new
					// end becomes the reference that the release compares against.
					MotionEvent.ACTION_DOWN -> {
						if(selectionPosition != (v as EditText).selectionEnd){
							viewModel.resetState()
						}
						// 커서 동작 처리
						selectionPosition = v.selectionEnd
					}
					MotionEvent.ACTION_UP -> {
						if(selectionPosition != (v as EditText).selectionEnd){
							viewModel.resetState()
						}
					}
					MotionEvent.ACTION_SCROLL -> {
						v.getParent().requestDisallowInterceptTouchEvent(false)
						return true
					}
				}
			}
			return false
		}
	}

	/**
	 * Both fine and coarse location must already be granted for result(true). Otherwise
	 * result(false) is reported at once and the system request is started with code 2011, so the
	 * callback only reflects the state at call time.
	 */
	private fun requestLocationPermission(result: (isGranted: Boolean) -> Unit) {
		val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
		val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"
		val permissionList = arrayListOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
		val isNotAllowedPermission = permissionList.any {
			ContextCompat.checkSelfPermission(this.requireContext(), it) != PackageManager.PERMISSION_GRANTED
		}

		if (isNotAllowedPermission) {
			// 권한 없는 경우
			result(false)
			ActivityCompat.requestPermissions(
				requireActivity(),
				permissionList.toTypedArray(),
				2011
			)
		} else {
			// 권한 있는 경우
			result(true)
		}
	}

	/**
	 * Copies only the id and name of each workplace into WifiData. The list is kept so the index
	 * that comes back with request code 8820 can be mapped back to a workplace.
	 */
	private fun openWifiPlaceSelect(wifilist: List<WorkplaceLegacy>) {
		val tempWifiList = ArrayList<WifiData>(wifilist.size)
		wifilist.map {
			WifiData().apply {
				WORKPLACE_ID = it.WORKPLACE_ID
				WORKPLACE_NAME = it.WORKPLACE_NAME
			}
		}.forEach {
			tempWifiList.add(it)
		}
		this.wifiList = tempWifiList
		val arg = Bundle()
		arg.putSerializable("EXTRA_KEY_AUTH_MODE", G.AUTH_MODE.AUTH_WIFI_PLACE)
		arg.putSerializable("EXTRA_KEY_WIFI_LIST", this.wifiList)
		val mPlaceListDialog = PlaceListDialogFragment.newInstance(arg)
		// 8820 is the code that onActivityResult matches to read the chosen place.
		mPlaceListDialog.setTargetFragment(null, 8820)
		AppUtils.showDialogIfAbsent(childFragmentManager, mPlaceListDialog)
	}

	internal fun detectMentionOnSelection(text: String, cursorPosition: Int? = null) {
		val selectionEnd = viewDataBinding.inputLayout.editText?.selectionEnd ?: 0
		selectionPosition = selectionEnd
		val endIndex = (cursorPosition ?: selectionEnd) - 1
		// A cursor at position 0 has no character before it, so the mention state is reset.
		if (endIndex < 0) {
			viewModel.resetState()
			return
		}
		val query = text.slice(0..endIndex)
		val lastIndexOfWhitespace = query.lastIndexOf(" ")
		// query ends at endIndex, so the index check always passes; a space anywhere in query
		// selects the last word.
		val hasWhitespace = query.contains(" ") && lastIndexOfWhitespace<=endIndex

		// The slice keeps the leading space, so the '@' of " @jo" sits at index 1, not 0.
		val filteredQuery = if (hasWhitespace) {
			query.slice(lastIndexOfWhitespace..endIndex)
		} else {
			query.slice(0..endIndex)
		}
		if (filteredQuery.contains("@")) {
			var startWhitespaceIndex = filteredQuery.indexOf("@",0,false)
			val endWhitespaceIndex = if (filteredQuery.contains(" ")) {
				val tempStr = filteredQuery.substring(startWhitespaceIndex)
				if(tempStr.contains(" ")){
					filteredQuery.indexOf(" ",startWhitespaceIndex,false)
				}else{
					filteredQuery.lastIndex
				}
			} else {
				filteredQuery.lastIndex
			}
			// Moves past the '@', so the query excludes it.
			startWhitespaceIndex++
			val newQuery = if(filteredQuery.last()=='@'){
				""
			}else{
				filteredQuery.slice(startWhitespaceIndex..endWhitespaceIndex)
			}
			viewModel.setMentionSearch(newQuery,mention.insertedMentions)
		} else {
			viewModel.resetState()
		}
	}

	/**
	 * Clears the content field and retypes the text one character at a time at the cursor. Each
	 * "@[[" starts a tag: its '@' is typed, and the characters after it are collected in
	 * tempString instead of being typed. A '@' that does not start "@[[" ends collection and is
	 * typed as plain text.
	 */
	private fun insertMentionText(text: String, result: () -> Unit) {
		viewDataBinding.inputLayout.editText?.text?.clear()
		var tempString = ""
		var isMentionInput = false
		text.forEachIndexed { index, char ->
			if (char == '@') {
				if (text.startsWith("@[[", index)) {
					tempString += char
					viewDataBinding.inputLayout.editText?.let { editText ->
						editText.text?.insert(
							editText.selectionEnd,
							"@"
						)
					}
					isMentionInput = true
				} else {
					isMentionInput = false
				}
			} else {
				if (isMentionInput) {
					tempString += char
				}
			}
			if (!isMentionInput) {
				viewDataBinding.inputLayout.editText?.let { editText ->
					editText.text?.insert(
						editText.selectionEnd,
						char.toString()
					)
				}
			}
			// A complete tag becomes a Mention. For a collected "@[[Ann||userId:7]]", start is 3
			// and end is 5, giving "Ann", and userStart is 15 and userEnd is 15, giving "7".
			if (Regex(AtTagUtils.newTagPattern).matches(tempString)) {
				// The offsets skip the delimiters: +2 passes "[[", and -1 stops before "||", so
				// the text between them is the mentioned user's name.
				var start = tempString.indexOf("[[",0,false) + 2
				var end = tempString.indexOf("||",0,false) - 1
				// "userId" has 6 characters, so 7 also skips the single character that follows it,
				// and the user's id begins after that.
				val userIdLength = 7
				var userStart = tempString.indexOf("userId",0,false) + userIdLength
				var userEnd = tempString.indexOf("]]",0,false) - 1
				val newMention = CommentViewModel.Mention().apply {
					this.displayName = tempString.slice(start..end)
					this.userId = tempString.slice(userStart..userEnd)
				}
				mention.insertMention(newMention)
				// After the tracker inserts the mention, one delete key press removes the single
				// character before the cursor.
				viewDataBinding.inputLayout.editText?.onKeyDown(
					KeyEvent.KEYCODE_DEL,
					KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
				)
				tempString = ""
				isMentionInput = false
			}
		}
		// Runs synchronously after the whole text has been replayed.
		result()
	}

	override fun setupAdapter() {
		viewDataBinding.recyclerView.adapter = adapter
		// Paging results are collected only while the view is at least started.
		repeatOnStarted {
			viewModel.pagingState.collect(PagingDataCollector(this@BoardPostEditDialogFragment))
		}
	}

	override fun setupNavigation() {
		// Maps each view model event to a dialog or a submit. Several events open things their
		// names do not suggest: Idle opens the category picker, ClickDelete the label picker, and
		// ClickAddTag a toast.
		viewModel.viewEvent.observe(viewLifecycleOwner, FunctionObserver { value ->
			when (val event = value as ViewEvent) {
				ViewEvent.Idle -> {
					showCategorySelect()
				}

				ViewEvent.NoWorkplaces -> {
					showWorkplaceSearch()
				}

				ViewEvent.NoticeAction -> {
					requestLocationPermission {
						onLocationResult(it)
					}
				}

				ViewEvent.ClickDelete -> {
					Analysis.BoardTracker.logWithSubAction(Action.CreatePost, SubAction.AddStatusCR)
					showLabelSelect()
				}

				is ViewEvent.ClickSave -> {
					Analysis.BoardTracker.logWithSubAction(Action.CreatePost, SubAction.PostSave)
					// The register-notice flag picks the confirm wording. On confirm, a notice
					// first goes through the notice count check; otherwise the post is added right
					// away.
					showConfirmDialog(event.isRegisterNotice) {
						if(event.isRegisterNotice){
							viewModel.checkBoardNoticeCount()
						}else{
							val data = viewDataBinding.attachView.getAttachFiles()
							// Each list is used only if every element has the expected type. If
							// even one does not match, an empty list is sent instead of the
							// matching part; for example, 3 items with 2 Images give no images.
							viewModel.addBoardPost(
								data.first.filterIsInstance<Image>().takeIf { it.size == data.first.size } ?: arrayListOf<Image>(),
								data.second.filterIsInstance<File>().takeIf { it.size == data.second.size } ?: arrayListOf<File>(),
								data.third.filterIsInstance<Video>().takeIf { it.size == data.third.size } ?: arrayListOf<Video>(),
								mention
							)
						}
					}
				}

				is ViewEvent.OpenAddResult -> {
					// The ticket id is shown both as the message text and as the dialog's link.
					showInfoDialog(event.ticketId)
				}

				ViewEvent.ClickAddTag -> {
					IOToast.makeFromResource(requireContext(), R.string.toastMessage).show()
				}

				is ViewEvent.ClickEdit -> {
					Analysis.BoardTracker.logWithSubAction(Action.CreatePost, SubAction.PostSave)
					showConfirmDialog(event.isRegisterNotice) {
						if(event.isRegisterNotice){
							viewModel.checkBoardNoticeCount()
						}else{
							val data = viewDataBinding.attachView.getAttachFiles()
							// In the edit flow, PostSubmitLambda sends the post instead of
							// addBoardPost.
							lifecycleScope.launch(block = PostSubmitLambda(this, data))
						}
					}
				}

				ViewEvent.EditDone -> {
					showExitDialog()
				}

				is ViewEvent.ConfirmRegisterNotice -> {
					// 사용자 확인 다이얼로그 (confirm dialog show)
					showUserConfirm(event.writerInfo)
				}

				// Sends the post with the current attachments, without asking for confirmation.
				ViewEvent.Dismiss -> {
					val data = viewDataBinding.attachView.getAttachFiles()
					viewModel.addBoardPost(
						data.first.filterIsInstance<Image>().takeIf { it.size == data.first.size } ?: arrayListOf<Image>(),
						data.second.filterIsInstance<File>().takeIf { it.size == data.second.size } ?: arrayListOf<File>(),
						data.third.filterIsInstance<Video>().takeIf { it.size == data.third.size } ?: arrayListOf<Video>(),
						mention
					)
				}

				ViewEvent.EnrollNoticeDone -> {
					val data = viewDataBinding.attachView.getAttachFiles()
					lifecycleScope.launch(block = PostSaveLambda(this, data))
				}

				ViewEvent.ShowNoticeConfirm -> {
					// The notice count allows the edit, so the edited post is sent.
					val data = viewDataBinding.attachView.getAttachFiles()
					lifecycleScope.launch(block = PostSubmitLambda(this, data))
				}

				is ViewEvent.SetEditMode -> {
					// The attachments shown by attachView are copied into the view model before
					// the content is replayed with its mentions. setOldContent runs once the
					// replay ends.
					setupEditMode()
					insertMentionText(event.contents, event.setOldContent)
				}

				ViewEvent.ClickCancel -> {
					showCancelConfirm()
				}

				is ViewEvent.OpenWorkplaceSelect -> {
					openWifiPlaceSelect(event.workplaces)
				}
			}
		})
	}

	private fun showWorkplaceSearch() {
		// A workplace with a non-empty id is preselected. An id that is exactly "" means the name
		// was typed by hand, so it is shown as the self input instead. A null id gives neither.
		val item = SearchItem(SearchType.PLACE(false, true))
			.apply {
				title = getString(R.string.workplaceSearchTitle)
			}
		if (!viewModel.workplace.value?.workplaceId.isNullOrEmpty()) {
			viewModel.workplace.value?.let {
				item.selectedItems = arrayListOf(
					WorkplaceLegacy(it)
				)
			}
		}
		val selfInput = if (viewModel.workplace.value?.workplaceId == "") {
			viewModel.workplace.value?.workplaceName
		} else {
			null
		}
		val dialog = SearchRealTimeDialogFragment.newInstance(item)
		dialog.callback = {
			if (it is WorkplaceLegacy) {
				viewModel.setLegacyWorkplace(it.apply { WORKPLACE_ID = WORKPLACE_ID.orIfEmpty("") })
			}
		}
		dialog.selfInput = selfInput
		AppUtils.showDialogIfAbsent(childFragmentManager, dialog)
	}

	private fun showUserConfirm(user: User) {
		ActionDialog(
			activity as AppCompatActivity,
			DialogConfig.TitledDialogConfig(
				title = requireContext().getString(R.string.noticeConfirmTitle),
				desc = requireContext().getString(R.string.noticeLimitMessage, "10"),
				leftBtnClickCallback = {

				},
				rightBtnClickCallback = {
					showNoticeSelect(user)
				}
			)
		).show()
	}

	/**
	 * The title falls back to "" when unset. The ids of the chosen notices are turned into strings
	 * before they reach the view model.
	 */
	private fun showNoticeSelect(user: User) {
		val fragment = BoardNoticeSelectDialogFragment.newInstance(
			viewModel.frgId,
			viewModel.titleInput.value ?: "",
			user,
			object : NoticeListCallback {
				override fun onNoticesLoaded(contentsIds: List<*>) {
					viewModel.onSelectDeleteNotice(contentsIds.map { it.toString() })
				}
			})
		AppUtils.showDialogIfAbsent(childFragmentManager, fragment)
	}

	private fun onLocationResult(enroll: Boolean) {
		// A notice is enrolled only when location permission was already granted at request time.
		if (enroll) {
			// 공지 등록 시도.
			viewModel.enrollNotice()
		}
	}

	private fun showCancelConfirm() {
		ActionDialog(
			requireActivity(),
			DialogConfig.DescriptionDialogConfig(
				desc = getString(R.string.cancelConfirmMessage),
				leftBtnClickCallback = { },
				rightBtnClickCallback = { }
			)
		).show()
	}

	/**
	 * isNew receives the register-notice flag; only that case adds the message text. Both variants
	 * label the button "save" and run result on confirm.
	 */
	private fun showConfirmDialog(isNew: Boolean, result: () -> Unit) {
		if(isNew){
			ConfirmDialog(
				requireContext(), requireContext().getString(R.string.saveConfirmTitle),
				requireContext().getString(R.string.saveConfirmMessage)
			) {
				result()
			}.apply {
				setConfirmTextRes(
					R.string.save
				)
			}
		}else{
			ConfirmDialog(
				requireContext(), requireContext().getString(R.string.saveConfirmTitle)
			) {
				result()
			}.apply {
				setConfirmTextRes(
					R.string.save
				)
			}
		}.show()
	}

	private fun showExitDialog() {
		// Confirming or dismissing both mark the save as done and close the editor.
		InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageWithIcon(
				getString(R.string.editDoneMessage), R.drawable.icInfo
			).setPositiveButton(R.string.confirm) {
			onConfirmClick()
		}.apply {
			setOnDismissListener {
				onDialogDismissed()
			}
		}
			.show()
	}

	private fun showInfoDialog(message: String) {
		InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.BOARD_UPLOAD).setTitleAndMessage(
				getString(R.string.uploadTitle), getString(R.string.uploadMessage), message, R.drawable.icInfo
			).setLinkUrl(
				message
			// The upload notice closes through its action button, which runs the negative listener.
			).setNegativeButton(R.string.confirm) {
				onDismissClick()
			}.show()
	}

	override fun setupLayout() {
		viewDataBinding.tagInputLayout.editText?.apply {
			onFocusChangeListener = OnFocusChangeListener { _, b ->
				if (isFocused) {
					viewDataBinding.scrollView.scrollX += Dimens.scrollOffset
				}
			}
		}
		// Only board operators see the notice switch and its title.
		viewDataBinding.switchNotice.visibility = if (frgOperator) View.VISIBLE else View.GONE
		viewDataBinding.tvTitleRegisterNotice.visibility = if (frgOperator) View.VISIBLE else View.GONE
		viewDataBinding.attachView.activity = requireActivity() as AppCompatActivity
		// Attachments are preloaded only when editing and when the post had content info.
		if (editMode) {
			contentInfo?.let { data ->
				viewDataBinding.attachView.setContentInfo(data)
			}
		}
		viewDataBinding.tagInputLayout.editText?.apply {
			setOnTouchListener(scrollTouchListener)
		}
		viewDataBinding.inputLayout.editText?.apply {
			setOnTouchListener(cursorTouchListener)
		}
		viewDataBinding.inputLayout.editText?.apply {
			// Leaving the content field clears any mention search in progress.
			onFocusChangeListener = OnFocusChangeListener { _, b ->
				if (!b) {
					viewModel.resetState()
				}
			}
		}
		// The value is a pair. The bottom layout is active only when the first part differs from
		// the default title and the second part is non-empty; a null counts as empty. For example,
		// ("Weekly", "") stays inactive.
		viewModel.title.observe(viewLifecycleOwner, FunctionObserver { value ->
			val pair = value as Pair<*, *>
			viewDataBinding.headerLayout.requestLayout()
			if (pair.first == getString(R.string.defaultTitle)||((pair.second as CharSequence?)?.isEmpty()?:true)) {
				viewDataBinding.bottomLayout.isActivated = false
			} else {
				viewDataBinding.bottomLayout.isActivated = true
			}
		})
		// Each mention chosen in the view model goes into the tracker, and the search state is
		// then cleared.
		viewModel.mentionEvent.observe(viewLifecycleOwner, FunctionObserver { value ->
			mention.insertMention(value as CommentViewModel.Mention)
			viewModel.resetState()
		})
		// Changes to the content are checked for mentions at most every 100 ms. A null value would
		// throw at the !!.
		viewModel.contentsInput.debounce(100L, lifecycleScope).observe(viewLifecycleOwner, FunctionObserver { value ->
			detectMentionOnSelection((value as String?)!!)
		})

		viewDataBinding.inputLayout.setOnClickListener {
			viewDataBinding.inputLayout.editText?.requestFocus()
			AppUtils.showKeyboard(requireContext(), viewDataBinding.inputLayout.editText)
		}
		// Moving the cursor without typing also re-runs mention detection at the new position.
		viewDataBinding.inputLayout.editText?.setSelectionChangeListener(object : PositionChangeListener {
			override fun onPositionChanged(oldPosition: Int, newPosition: Int) {
				detectMentionOnSelection(viewModel.contentsInput.value ?: "", newPosition)
			}
		})
		// A new search text reloads the mention list and asks the view model to show its notice
		// dialog.
		viewModel.searchText.observe(viewLifecycleOwner, FunctionObserver {
			adapter.refresh()
			viewModel.showNoticeDialog()
		})
		// The ready and delete flows of attachView are collected only while the view is started.
		repeatOnStarted {
			viewDataBinding.attachView.readyFlow.collect(BooleanCollector(this@BoardPostEditDialogFragment))
		}
		repeatOnStarted {
			viewDataBinding.attachView.deleteFlow.collect(AttachmentChangeCollector(this@BoardPostEditDialogFragment))
		}
		viewModel.allowAlbumFlag.observe(viewLifecycleOwner, FunctionObserver { value ->
			val permission = value as Boolean?
			viewDataBinding.attachView.setAllowAlbum(permission!!)
		})
		// The step view is shown once labels become non-empty; it is never hidden again here.
		viewModel.labels.observe(viewLifecycleOwner, FunctionObserver { value ->
			val labels = value as List<*>?
			if (labels!!.isNotEmpty()) {
				if (viewDataBinding.step.visibility != View.VISIBLE) {
					ViewAnimUtils.show(viewDataBinding.step)
				}
			}
		})
	}

	override fun setupToolbar() {
		viewDataBinding.toolBar.apply {
			setBackClickListener {
				confirmLeave()
			}
			// The import button exists only when writing a new post.
			if (!editMode) {
				setRightBtnImage(R.drawable.icImport)
				setRightClickListener {
					showBoardLoadingDialog()
				}
			}
		}
	}

	private fun showBoardLoadingDialog() {
		// The import only opens when a board id was passed. The picked post fills the fields and
		// the attachments, and its text is replayed with mentions, which clears what was typed
		// before.
		arguments?.getString("EXTRA_KEY_ID")?.let {
			Analysis.BoardTracker.logWithSubAction(Action.CreatePost, SubAction.PostImport)
			val dialog = BoardLoadPostingDialogFragment.newInstance(it){ picked ->
				val pastBoardPost = picked as BoardPost
				viewModel.applyPastBoardPost(pastBoardPost)
				pastBoardPost.contentsInfo?.let { contentsInfo ->
					viewDataBinding.attachView.setContentInfo(contentsInfo)
					contentsInfo.contents?.let { contents ->
						insertMentionText(contents) {}
					}
				}
			}
			AppUtils.showDialogIfAbsent(childFragmentManager, dialog)
		}
	}

	private fun confirmLeave() {
		// This reads the view model's editMode, not the fragment field. When it is not true, the
		// confirm dialog has an empty description.
		val desc = if (viewModel.editMode.value == true) {
			getString(R.string.leaveEditingMessage)
		} else {
			""
		}
		ConfirmDialog(requireContext(), getString(R.string.leaveConfirmTitle), desc) {
			dismiss()
		}.show()
	}

	fun setupEditMode() {
		// The same rule as in submit applies: a list with any item of the wrong type becomes
		// empty.
		val data = viewDataBinding.attachView.getAttachFiles()
		viewModel.images = data.first.filterIsInstance<Image>().takeIf { it.size == data.first.size } ?: arrayListOf<Image>()

		viewModel.files = data.second.filterIsInstance<File>().takeIf { it.size == data.second.size } ?: arrayListOf<File>()

		viewModel.videos = data.third.filterIsInstance<Video>().takeIf { it.size == data.third.size } ?: arrayListOf<Video>()
	}

	/**
	 * Must be set before the fragment is destroyed to be called.
	 */
	fun setOnDismissCallback(callback: (isEditing: Boolean) -> Unit) {
		this.onDismissCallback = callback
	}

	fun showCategorySelect() {
		// The board picker lists what it is handed (EXTRA_KEY_DATA_LIST): the editor's divisions and
		// categories.
		val fragment = SelectCategoryDialogFragment.newInstanceWithList(
			SelectCategoryType.BOARD, ArrayList(viewModel.depthDatas), viewModel.selectedCategoryId,
			object : DataListener {
				override fun onDataLoaded(one: OneDepthData?, two: TwoDepthData?) {
					viewModel.applySelectedDepth(one, two)
				}
			}
		)
		AppUtils.showDialogIfAbsent(childFragmentManager, fragment)
	}

	private fun showLabelSelect() {
		// Without labels no picker opens. Unlike the other pickers, this one is shown without the
		// if-absent check.
		val categoryList = viewModel.labels.value ?: return

		val fragment = LabelSelectDialogFragment.newInstance(
			null, ArrayList(categoryList)
		) {
			// The picker must return a non-null label, or the !! throws.
			viewModel.selectLabel(it!!)
		}
		fragment.show(childFragmentManager, fragment.tag)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		when {
			// For the place list, the result code is the chosen index; values outside the list are
			// ignored. The list is dropped in both cases.
			requestCode == 8820 -> {
				wifiList?.let { list ->
					if (resultCode in list.indices) {
						viewModel.setWifiWorkplace(list[resultCode])
					}
				}
				wifiList = null
			}
			requestCode == 7 -> {
				IOToast.makeFromResource(requireContext(), R.string.requestResultMessage).show()
			}
			requestCode == viewDataBinding.attachView.takePhotoRequestId -> {
				viewDataBinding.attachView.onActivityResult(requestCode, resultCode, intent)
			}
			requestCode == 8858 -> {
				// Only a confirmed pick that carries an intent is handled. The path must end in
				// one of the listed document extensions, compared case-insensitively.
				if (resultCode == Activity.RESULT_OK && intent != null) {
					val filePath = DownloadUtils.getFilePath(requireContext(), intent.data)

					if (!filePath.isNullOrEmpty()) {
						if (!filePath.endsWith("doc", true) && !filePath.endsWith("docx", true) && !filePath.endsWith("pdf", true) && !filePath.endsWith("xls", true) && !filePath.endsWith("xlsx", true) && !filePath.endsWith("xlsm", true) && !filePath.endsWith("ppt", true) && !filePath.endsWith("pptx", true) && !filePath.endsWith("txt", true) && !filePath.endsWith("odt", true) && !filePath.endsWith("ods", true) && !filePath.endsWith("hwp", true) && !filePath.endsWith("csv", true)
						) {
							IOToast.makeFromResource(requireContext(), R.string.unsupportedFileType).show()
						} else {
							val file = java.io.File(filePath)

							// The limit is strictly below 52,428,800 bytes, so a file of exactly
							// 50 MB is rejected. A missing file gets the same size message.
							if (file.exists() && file.length() < 50 * 1024 * 1024 /* 50 * 1024 * 1024 == 50MB */) {
								val fileData = AttachFile(java.io.File(filePath))
								viewDataBinding.attachView.addFileAttach(fileData)
							} else {
								IOToast.makeFromResource(requireContext(), R.string.fileSizeExceeded).show()
							}
						}
					} else {
						IOToast.makeFromResource(requireContext(), R.string.fileNotFound).show()
					}
				}
			}
		}
		// The base class is called for every request code, after the cases above.
		super.onActivityResult(requestCode, resultCode, intent)
	}

	override fun onBackPressed(): Boolean {
		// Returning true consumes the back press; the editor only closes through the leave
		// confirmation.
		confirmLeave()
		return true
	}

	override fun onDestroy() {
		// The refresh flag is isSaveEnabled, and the added-post flag is true only when creating,
		// so the caller can tell a new post from an edit.
		setFragmentResult(
			"REQUEST_KEY_REFRESH", Bundle().apply {
				putSerializable("REQUEST_KEY_REFRESH", viewModel.isSaveEnabled)
				putBoolean("REQUEST_KEY_IS_ADDED_POST", !editMode)
			}
		)
		onDismissCallback?.invoke(viewModel.isSaveEnabled)
		// Removes the registration made in onResume.
		baseTool.attachFragment(null)
		super.onDestroy()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Argument values override the fields, and the current values serve as defaults.
		// contentInfo is read from the stored post only when create did not set it, for example on
		// a new instance that was built with no create call.
		arguments?.let { args ->
			editMode = args.getBoolean("EXTRA_KEY_MODE", editMode)
			frgOperator = args.getBoolean("EXTRA_KEY_FRG_OPERATOR", frgOperator)
			if (contentInfo == null) {
				contentInfo = (args.getSerializable("EXTRA_KEY_DATA") as? BoardPost)?.contentsInfo
			}
		}
	}

	override fun onResume() {
		super.onResume()
		baseTool.attachFragment(this)
	}

	private fun onConfirmClick() {
		// All three close paths mark the save as done before dismissing, so onDestroy reports
		// true.
		viewModel.isSaveEnabled = true
		dismiss()
	}

	private fun onDismissClick() {
		viewModel.isSaveEnabled = true
		dismiss()
	}
	private fun onDialogDismissed() {
		viewModel.isSaveEnabled = true
		dismiss()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// On API 30 and above, the window draws behind the system bars, and the root is padded by
		// hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			val window = dialog?.window
			window?.setDecorFitsSystemWindows(false)
			viewDataBinding.root.setOnApplyWindowInsetsListener { _, insets ->
				// 시스템 바 (상태 표시줄) 인셋 가져오기
				val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars()).top

				// 키보드 또는 네비게이션 바 인셋 가져오기
				val imeInsets = insets.getInsets(WindowInsets.Type.ime()).bottom
				val navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
				// The keyboard inset wins when present. For example, an IME inset of 800 with a
				// navigation bar of 48 pads by 800, and an IME inset of 0 pads by 48.
				val bottomInsets = if (imeInsets != 0) imeInsets else navigationBarInsets

				// 상태 표시줄 인셋 및 하단 인셋 적용
				viewDataBinding.root.setPadding(0, statusBarInsets, 0, bottomInsets)

				// 포커스 처리
				if (viewDataBinding.inputLayout.editText?.hasFocus() == true) {
					val tagViewTop = viewDataBinding.tagView.top
					viewDataBinding.scrollView.scrollTo(0, tagViewTop)
				}
				if (viewDataBinding.tagInputLayout.editText?.hasFocus() == true) {
					// 태그 입력창의 Y 위치를 구한다.
					val tagInputTextViewY = viewDataBinding.cancelButton.top
					viewDataBinding.scrollView.scrollTo(0, tagInputTextViewY)
				}
				KeyboardVisibilityEvent.setEventListener(
					requireActivity(), viewLifecycleOwner
				) { visible ->
					if (!visible) {
						viewDataBinding.inputLayout.editText?.clearFocus()
						viewDataBinding.tagInputLayout.editText?.clearFocus()
					}
				}
				insets
			}
		} else {
			// Below API 30, the keyboard starts hidden and the window resizes for it. The scroll
			// and focus handling then runs on keyboard visibility changes instead of inset
			// changes.
			dialog?.window?.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
			)
			KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { visible ->
				if (visible) {
					if (viewDataBinding.inputLayout.editText?.hasFocus() == true) {
						val tagViewTop = viewDataBinding.tagView.top
						viewDataBinding.scrollView.scrollTo(0, tagViewTop)
					}
					if (viewDataBinding.tagInputLayout.editText?.hasFocus() == true) {
						// 태그 입력창의 Y 위치를 구한다.
						val tagInputTextViewY = viewDataBinding.cancelButton.top
						viewDataBinding.scrollView.scrollTo(0, tagInputTextViewY)
					}
				} else {
					viewDataBinding.inputLayout.editText?.clearFocus()
					viewDataBinding.tagInputLayout.editText?.clearFocus()
				}
			}
		}
	}
}
