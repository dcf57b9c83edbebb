/*
 * Shows the outcome of a place approval request: the approval's date, an approved or rejected icon
 * and label, the rejection reasons and the request date, each published through its own LiveData.
 * restoreState renders the approval passed in the Bundle right away, then asks
 * GetPlaceApprovalInfo for the same REQUEST_ID. A successful reply replaces the cached workplace,
 * user, approval user and approval and renders them again. Failures only post an error message, so
 * the screen keeps what it already shows.
 */
package me.obteno.io.architecture.approvalV2.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetPlaceApprovalInfo
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.APPROVAL_REJECT
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.ApprovalUserLegacy
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R

@HiltViewModel
class ApprovalPlaceResultViewModel @Inject constructor(@ApplicationContext context: Context) :
  KotlinBaseViewModel(context) {

    /**
     * Set from a successful GetPlaceApprovalInfo reply; approval is also set from the restored
     * Bundle before that reply arrives.
     */
    var workplace: WorkplaceLegacy? = null
    var user: UserLegacy? = null
    var approvalUser: ApprovalUserLegacy? = null
    var approval: ApprovalLegacy? = null

    /**
     * Built from the application context through UseCaseProvider, not injected, and run later
     * through useCaseHandler.
     */
    private val placeApprovalInfoUseCase: GetPlaceApprovalInfo =
        UseCaseProvider.createGetPlaceApprovalInfo(context)

    private val _statusIconLiveData = MutableLiveData<Int>()
    val statusIconLiveData: LiveData<Int> = _statusIconLiveData

    private val _profileUserLiveData = MutableLiveData<UserLegacy>()
    val profileUserLiveData: LiveData<UserLegacy> = _profileUserLiveData

    private val _dateTextLiveData = MutableLiveData<String>()
    val dateTextLiveData: LiveData<String> = _dateTextLiveData

    private val _statusTextLiveData = MutableLiveData<String>()
    val statusTextLiveData: LiveData<String> = _statusTextLiveData

    private val _reasonTextLiveData = MutableLiveData<String>()
    val reasonTextLiveData: LiveData<String> = _reasonTextLiveData

    private val _requestDateTextLiveData = MutableLiveData<String>()
    val requestDateTextLiveData: LiveData<String> = _requestDateTextLiveData

    private val _loadingStateLiveData = SingleLiveEvent<Any>()
    val loadingStateLiveData: LiveData<Any> = _loadingStateLiveData

    /**
     * Does nothing when the Bundle is null or has no approval under the key; the stored value must
     * be an ApprovalLegacy or the cast throws.
     */
    override fun restoreState(restoredState: Bundle?) {
      restoredState
          ?.getSerializable("EXTRA_KEY_APPROVAL_DATA")?.let {
            val approval = it as ApprovalLegacy
            this.approval = approval
            // Shows the passed-in data first so the screen is filled while the network load runs.
            showApproval(approval)
            loadApprovalPlaceInfo(approval.REQUEST_ID)
          }
    }

    fun loadApprovalPlaceInfo(requestId: String) {
      viewModelScope.launch {
        // Set to true before the request and back to false on both the error and success paths.
        mutableFourth.value = Event(true)
        val params = GetPlaceApprovalInfo.PlaceApprovalParams(
          requestId
        )
        useCaseHandler.execute(
          placeApprovalInfoUseCase,
          params,
          object :
              UseCase.UseCaseCallback<GetPlaceApprovalInfo.PlaceApprovalInfo> {
              override fun onError(message: String) {
                mutableFourth.value = Event(false)
                mutableThird.value = Event(wrappedContext.getString(R.string.error_load_failed))
              }

              override fun onSuccess(response: GetPlaceApprovalInfo.PlaceApprovalInfo?) {
                mutableFourth.value = Event(false)

                // A null reply leaves every cached field and LiveData unchanged.
                response?.let {
                  workplace = it.workplace
                  user = it.user
                  approvalUser = it.approvalUser
                  approval = it.approval

                  showApprovalUser(it.approvalUser)
                  showApproval(it.approval)
                }

                // Called only on success; onError does not touch this event.
                _loadingStateLiveData.clear()
              }
            }
        )
      }
    }

    private fun showApprovalUser(approvalUser: ApprovalUserLegacy) {
      // Only the profile image is copied; the rest of the user object keeps its defaults, with
      // IS_LEADER forced to "1".
      val user = UserLegacy().apply {
        ProfileImage = approvalUser.ProfileImage
        IS_LEADER = "1"
      }
      _profileUserLiveData.value = user
    }

    private fun showApproval(approval: ApprovalLegacy) {
      _dateTextLiveData.value =
        DateTimeUtils.convertDateString(
          approval.APPROVAL_DT,
          DateTimeUtils.ISO_DATE_TIME,
          DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
        )

      // Compares the string form, so any status other than "1" (including null) is treated as
      // rejected.
      if ("1" == approval.APPROVAL_STATUS.toString()) {
        _statusIconLiveData.value = R.drawable.ic_approval_approved
        _statusTextLiveData.value = wrappedContext.getString(R.string.approval_approved)
      } else {
        _statusIconLiveData.value = R.drawable.ic_approval_rejected
        _statusTextLiveData.value = wrappedContext.getString(R.string.approval_rejected)

        val stringBuilder = java.lang.StringBuilder()
        approval.REJECT_REASON_CODE?.let {
          if (it.isNotBlank()) {
            // Reject reason codes are separated by '|'
            val codes = approval.REJECT_REASON_CODE.split("\\|".toRegex()).toTypedArray()
            for (code in codes) {
              val reason: Int = APPROVAL_REJECT.getStrID(code)
              // Adds a newline only between reasons, so there is no leading newline before the
              // first one.
              if (stringBuilder.isNotEmpty()) stringBuilder.append("\n")
              stringBuilder.append(wrappedContext.getString(reason))
            }
          }
        }
        // The memo is written after the coded reasons, on a new line.
        approval.APPROVAL_MEMO?.let {
          if (it.isNotBlank()) {
            stringBuilder.append("\n")
            stringBuilder.append(approval.APPROVAL_MEMO)
          }
        }
        // When there are neither codes nor a memo, the reason text is not posted.
        if (!stringBuilder.isBlank())
          _reasonTextLiveData.value =
            "" + IOApp.getLocalizedContext().getString(R.string.reject_reason) + " : " + stringBuilder
      }
      // Posted for both approved and rejected results, after the status branch.
      _requestDateTextLiveData.value =
        "" + wrappedContext.getString(R.string.request_date) + " " +
            DateTimeUtils.convertDateString(
              approval.REQUEST_DT,
              DateTimeUtils.ISO_DATE_TIME,
              DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
            )
    }
  }
