/*
 * Drives a paged list of attendance users for one date and filter, along with the header, date and
 * duration labels shown above it. refresh applies a FilterItem to the labels and then rebuilds
 * data, a LiveData of PagedList. Its factory creates UserDataSource instances that request
 * GetAttendanceUsers page by page through a use-case executor. Those sources push loading state,
 * the formatted total count and results back into LiveData owned by this view model, switching to
 * viewModelScope to do so. StaffListener callbacks are forwarded as one-shot Event values, and
 * setDate should come before refresh because the date is fixed into the factory when the list is
 * built.
 */
package me.obteno.io.architecture.attendance.detail

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.StaffListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import filter.DurationFilterItem
import filter.items.FilterItem
import filter.items.PlaceInfo
import filter.items.PlaceResult
import filter.TimeFilterItem
import filter.ViewIds
import app.filter.FilterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.attendance.domain.usecase.GetAttendanceUsers
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class AttendanceUserViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), StaffListener
{
	override fun restoreState(bundle: Bundle?)
	{

	}

	// Unlike the other listener callbacks, this one publishes the raw item without an Event
	// wrapper, so observers may see it again after reconfiguration.
	override fun onStaffAdded(item: StaffLegacy)
	{
		firstEvent.value = item
	}

	override fun onStaffRemoved(item: StaffLegacy)
	{
		selectedItem.value = Event(item)
	}

	override fun onStaffSelected(item: StaffLegacy)
	{
		deleteItem.value = Event(item)
	}

	override fun onStaffUpdated(item: StaffLegacy)
	{
		editItem.value = Event(item)
	}

	// Field-injected by Hilt after construction, so it is only usable once injection has finished,
	// which is before refresh can run.
	@Inject
	lateinit var getAttendanceUsers: GetAttendanceUsers
	// Reading this before the first refresh throws UninitializedPropertyAccessException. Each
	// refresh assigns a new LiveData here, so observers attached to the old instance must
	// re-subscribe.
	lateinit var data: LiveData<PagedList<Any>>

	private fun loadUsers(filterType: String)
	{
		// Loads pages of 20 and asks for the next page once the user scrolls within 10 items of
		// the end. With placeholders off, the list only grows as pages arrive.
		val config = PagedList.Config.Builder()
				.setPageSize(20)
				.setInitialLoadSizeHint(20)
				.setPrefetchDistance(10)
				.setEnablePlaceholders(false)
				.build()
		// The date is converted to an ISO string here, so a later setDate has no effect on this
		// list until loadUsers runs again.
		val userDataSourceFactory = UserDataSource.UserDataSourceFactory(wrappedContext, getAttendanceUsers,
		                                                  DateTimeUtils.ISO_DATE.print(date), filterType,
		                                                  totalCount, mutableFirst,
		                                                  viewModelScope
		)

		data = LivePagedListBuilder(userDataSourceFactory, config).setBoundaryCallback(
				object : PagedList.BoundaryCallback<Any>()
				{
					// Called when the initial load delivers an empty list, and reports false
					// through mutableSecond as a one-shot event.
					override fun onZeroItemsLoaded()
					{
						super.onZeroItemsLoaded()
						mutableSecond.value = Event(false)
					}
				}).build()
	}

	// Starts at the server-synced current time, but dateText stays empty until setDate is called.
	private var date: DateTime = ServerTimeSync.getNow()

	fun setDate(date: DateTime)
	{
		this.date = date
		dateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
	}


	// The header always takes the label. The four duration-bearing filter types share the minute
	// formatting, ViewIds supplies ready-made text, and any other type leaves the previous
	// duration text in place.
	private fun handleState(filterItem: FilterItem)
	{
		headerText.value = filterItem.label
		if (filterItem is DurationFilterItem)
		{
			updateDuration(filterItem.minutes)
		}
		else if (filterItem is PlaceResult)
		{
			updateDuration(filterItem.minutes)
		}
		else if (filterItem is TimeFilterItem)
		{
			updateDuration(filterItem.minutes)
		}
		else if (filterItem is PlaceInfo)
		{
			updateDuration(filterItem.minutes)
		}
		else if (filterItem is ViewIds)
		{
			durationText.value = filterItem.text
		}
	}

	// Labels are updated first, then the paged list is rebuilt using the item's filter key.
	fun refresh(data: FilterItem)
	{
		handleState(data)
		loadUsers(data.filter)
	}

	// Written by the data sources through setTotalCount with an already formatted number string.
	private val totalCount = MutableLiveData<Any>()
	val totalCountLive: LiveData<Any>
		get() = totalCount

	private val dateText = MutableLiveData<Any>()
	val dateTextLive: LiveData<Any>
		get() = dateText

	private val headerText = MutableLiveData<Any>()
	val headerTextLive: LiveData<Any>
		get() = headerText

	private val durationText = MutableLiveData<Any>()
	val durationTextLive: LiveData<Any>
		get() = durationText

	private val selectedItem = MutableLiveData<Event<StaffLegacy>>()
	val selectedItemLive: LiveData<Event<StaffLegacy>>
		get() = selectedItem

	private val editItem = MutableLiveData<Event<StaffLegacy>>()
	val editItemLive: LiveData<Event<StaffLegacy>>
		get() = editItem

	private val deleteItem = MutableLiveData<Event<UserLegacy>>()
	val deleteItemLive: LiveData<Event<UserLegacy>>
		get() = deleteItem


	// Shows the duration as whole hours, hours with minutes, or minutes only; non-positive values are ignored.
	private fun updateDuration(totalMinutes: Int)
	{
		// For example, 90 gives 1 and 30 with duration_hours_minutes, 120 gives 2 with
		// duration_hours, and 45 goes to the minutes branch; 0 or a negative value keeps the old
		// text.
		if (totalMinutes >= 60)
		{
			val remainingMinutes = totalMinutes % 60
			if (remainingMinutes == 0)
			{
				durationText.value =
						wrappedContext.getString(R.string.duration_hours, Integer.toString(totalMinutes / 60))
			}
			else
			{
				durationText.value =
						wrappedContext.getString(R.string.duration_hours_minutes, Integer.toString(totalMinutes / 60),
						                         Integer.toString(remainingMinutes))
			}
		}
		else if (totalMinutes > 0)
		{
			durationText.value =
					wrappedContext.getString(R.string.duration_minutes, Integer.toString(totalMinutes % 60))
		}
	}

	// Pages are keyed by Int page numbers starting at 0. loadBefore does nothing, so pages are
	// only appended and never prepended.
	internal class UserDataSource(private val context: Context, private val getAttendanceUsers: GetAttendanceUsers,
	                              private val date: String, private val filter: String, private val totalCount:
									      MutableLiveData<Any>,
	                              private val networkState: MutableLiveData<Event<NetworkState>>,
	                              private val viewModelScope: CoroutineScope) :
			PageKeyedDataSource<Int, Any>()
	{
		/**
		 * Each data source instance gets its own executor reference from UseCaseProvider.
		 */
		private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

		override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>)
		{
			setNetworkState(NetworkState.FACTORY.running())
			// FilterManager params are read again on every request, so changes to them reach later
			// pages even without a refresh.
			val request = GetAttendanceUsers.AttendanceUsersRequest(0, date, filter, FilterManager.getInstance().params)
			useCaseHandler.execute(getAttendanceUsers, request, object : UseCase.UseCaseCallback<GetAttendanceUsers.AttendanceUsersResult?>
			{
				override fun onSuccess(response: GetAttendanceUsers.AttendanceUsersResult?)
				{
					if (response != null)
					{
						// Any exception thrown while handling the result, including one from
						// callback.onResult, is turned into an error state with an empty message
						// instead of propagating.
						try
						{
							setNetworkState(NetworkState.FACTORY.success())
							setTotalCount(response.totalCount)
							if (response.hasMore)
							{
								callback.onResult(response.users as List<Any>, 0, null)
							}
							else
							{
								callback.onResult(response.users as List<Any>, 0, 1)
							}
						}
						catch (e: Exception)
						{
							setNetworkState(NetworkState.FACTORY.error(""))
						}
					}
					else
					{
						setNetworkState(NetworkState.FACTORY.error(""))
					}
				}

				override fun onError(error: String)
				{
					setNetworkState(NetworkState.FACTORY.error(error))
				}
			})
		}

		override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>)
		{
		}

		override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>)
		{
			setNetworkState(NetworkState.FACTORY.running())
			// Requests the page number that the previous load handed back as its next key.
			val request = GetAttendanceUsers.AttendanceUsersRequest(params.key, date, filter, FilterManager.getInstance().params)
			useCaseHandler.execute(getAttendanceUsers, request, object : UseCase.UseCaseCallback<GetAttendanceUsers.AttendanceUsersResult?>
			{
				override fun onSuccess(response: GetAttendanceUsers.AttendanceUsersResult?)
				{
					if (response != null)
					{
						setNetworkState(NetworkState.FACTORY.success())
						if (response.hasMore)
						{
							callback.onResult(response.users as List<Any>, null)
						}
						else
						{
							callback.onResult(response.users as List<Any>, params.key + 1)
						}
					}
					else
					{
						setNetworkState(NetworkState.FACTORY.error(""))
					}
				}

				override fun onError(error: String)
				{
					setNetworkState(NetworkState.FACTORY.error(error))
				}
			})
		}

		private fun setTotalCount(count: String)
		{
			// Launching on viewModelScope runs the assignment on the main thread, so setting value
			// from the executor's callback thread does not fail.
			viewModelScope.launch {
				totalCount.value = AppUtils.formatNumberString(count)
			}
		}

		/**
		 * Every load starts with running and ends with success or error, each delivered to the
		 * shared networkState as an Event.
		 */
		private fun setNetworkState(state: NetworkState)
		{
			viewModelScope.launch {
				this@UserDataSource.networkState.value = Event(state)
			}
		}

		internal class UserDataSourceFactory(private val context: Context, private val getAttendanceUsers: GetAttendanceUsers,
		                                     private val date: String, private val filter: String,
		                                     private val totalCount: MutableLiveData<Any>,
		                                     private val networkState: MutableLiveData<Event<NetworkState>>,
		                                     private val viewModelScope: CoroutineScope) :
				DataSource.Factory<Int, Any>()
		{

			/**
			 * LivePagedListBuilder calls this for the first list and again after each
			 * invalidation, and every new source reuses the same date, filter and LiveData
			 * targets.
			 */
			override fun create(): DataSource<Int, Any>
			{
				return UserDataSource(context, getAttendanceUsers, date, filter, totalCount, networkState, viewModelScope)
			}

		}
	}
}
