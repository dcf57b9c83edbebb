/*
 * Loads to-do tasks page by page for a search query and exposes them as a paged list of widgets.
 * restoreState takes the SearchItem from the saved bundle and calls start. start builds a
 * LivePagedListBuilder over a factory, and each SearchTodoDataSource it creates shares the base
 * class's search text, count, selection and network-state LiveData. Every reload or submitted
 * query sets pendingSearch and invalidates the current source, so the builder creates a fresh one
 * that reads the latest search text. Loading status, the formatted total count and clicked tasks
 * flow back through those shared LiveData objects.
 */
package me.obteno.io.architecture.common.search.fragment

import javax.inject.Inject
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
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTasks
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.todo.TodoWidget
import me.obteno.io.architecture.widget.utils.Widget
import app.text.AppUtils

@HiltViewModel
class SearchTodoViewModel @Inject constructor(@ApplicationContext context: Context) : SearchBaseViewModel2(context) {
	override fun restoreState(savedInstanceState: Bundle?) {
		super.restoreState(savedInstanceState)

		if (savedInstanceState != null) {
			val item = savedInstanceState.getSerializable("EXTRA_KEY_DATA")

			// start runs only once an item has been restored, so data stays uninitialized until
			// then.
			if (item != null) {
				currentItem = item as SearchItem
				start()
			}
		}
	}

	lateinit var data: LiveData<PagedList<Widget>>
	lateinit var currentItem: SearchItem
	private val getTodoUserTasks: GetTodoUserTasks = UseCaseProvider.createGetTodoUserTasks(context)
	val processSelect = SingleLiveEvent<Any>()
	val search: LiveData<Any> = processSelect

	private fun start() {
		// Pages hold 20 items with no placeholders, and the next page is requested when the user
		// is within 10 items of the end.
		val pagedListConfig: PagedList.Config =
			PagedList.Config.Builder().setPageSize(20)
				.setInitialLoadSizeHint(20)
				.setPrefetchDistance(10)
				.setEnablePlaceholders(false).build()
		val dataSourceFactory = SearchTodoDataSource.DataSourceFactory(
			getTodoUserTasks = getTodoUserTasks,
			search = searchText,
			totalCount = searchInput,
			processSelect = eventStream,
			networkState = this.mutableFirst,
			viewModelScope = viewModelScope
		)
		data = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
			.setBoundaryCallback(object : PagedList.BoundaryCallback<Widget>() {
				// This fires when the initial load returns no items, the blank-query case
				// included, and makes the fragment show its empty container.
				override fun onZeroItemsLoaded() {
					super.onZeroItemsLoaded()

					this@SearchTodoViewModel.mutableSecond.value = Event(false)
				}
			}).build()
		// Signals a pending search, then forces a fresh data source for the current text.
		pendingSearch.value = Event(Unit)
		invalidateData()
	}

	/**
	 * The page key is the page number: the initial load requests page 0, each later load requests
	 * its key, and a null next key ends paging.
	 */
	class SearchTodoDataSource(
		private val getTodoUserTasks: GetTodoUserTasks,
		private val search: MutableLiveData<String>,
		private val totalCount: MutableLiveData<String>,
		private val processSelect: SingleLiveEvent<Any>,
		private val networkState: MutableLiveData<Event<NetworkState>>,
		private val viewModelScope: CoroutineScope
	) : PageKeyedDataSource<Int, Widget>() {

		private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

		override fun loadInitial(
			params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Widget>
		) {
			// Trimmed here and in loadAfter, so every page sends the same text.
			val searchKeysWords = search.value?.trim()
			// A null or blank query completes the load with no items and no keys, so no request is
			// sent and no further pages follow.
			if (searchKeysWords == null || searchKeysWords.isEmpty()) {
				callback.onResult(emptyList(), null, null)
			} else {
				setNetworkState(NetworkState.FACTORY.loading())
				val requestValues = GetTodoUserTasks.RequestValues(
					_page = 0, _searchName = searchKeysWords
				)
				useCaseHandler.execute(getTodoUserTasks, requestValues,
					object : UseCase.UseCaseCallback<GetTodoUserTasks.ResponseValue> {
						override fun onSuccess(responseValue: GetTodoUserTasks.ResponseValue?) {
							try {
								if (responseValue != null) {
									setNetworkState(NetworkState.FACTORY.loaded())
									val totalCount: Int? = responseValue.totalCount
									setTotalCount(AppUtils.getCommaValue(totalCount))
									// After page 0 the next key is 1, unless the response marks it
									// as the last page.
									val next: Int? = if (responseValue.isLast)
										null else
										1
									val items = ArrayList<Widget>()
									val userTasks = responseValue.todoTasks
									if (userTasks != null) {
										for (userTask in userTasks) {
											val item = TodoWidget(item = userTask)
											item.onClickWidget = {
												onWidgetSelected(item)
											}
											items.add(item)
										}
									}
									// 0 is passed as the previous key, but loadBefore never loads
									// anything.
									callback.onResult(items, 0, next)
								} else {
									// A null response, or any exception while building widgets,
									// reports an error state without delivering items.
									setNetworkState(NetworkState.FACTORY.error(""))
								}
							} catch (e: Exception) {
								setNetworkState(NetworkState.FACTORY.error(""))
							}
						}

						override fun onError(message: String) {
							setNetworkState(NetworkState.FACTORY.error(message))
						}
					})
			}
		}

		override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Widget>) {
			// ignored, since we only ever append to our initial load
		}

		override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Widget>) {
			// If the query has become blank since the initial load, no further page is requested.
			val searchKeysWords = search.value?.trim()
			if (searchKeysWords != null && searchKeysWords.isNotEmpty()) {
				val page = params.key
				setNetworkState(NetworkState.FACTORY.loading())
				val requestValues = GetTodoUserTasks.RequestValues(
					_page = page, _searchName = searchKeysWords
				)
				useCaseHandler.execute(getTodoUserTasks, requestValues,
					object : UseCase.UseCaseCallback<GetTodoUserTasks.ResponseValue> {
						override fun onSuccess(responseValue: GetTodoUserTasks.ResponseValue?) {
							if (responseValue != null) {
								setNetworkState(NetworkState.FACTORY.loaded())
								val next: Int? = if (responseValue.isLast)
									null else
									page + 1
								val items = ArrayList<Widget>()
								val userTasks = responseValue.todoTasks
								if (userTasks != null) {
									for (userTask in userTasks) {
										val item = TodoWidget(item = userTask)
										item.onClickWidget = {
											onWidgetSelected(item)
										}
										items.add(item)
									}
								}
								callback.onResult(items, next)
							} else {
								setNetworkState(NetworkState.FACTORY.error(""))
							}
						}

						override fun onError(message: String) {
							setNetworkState(NetworkState.FACTORY.error(message))
						}
					})
			}
		}

		/**
		 * Assignments go through viewModelScope, which runs on the main dispatcher, so LiveData
		 * values are set there whatever thread the use case callback arrives on.
		 */
		private fun setNetworkState(_networkState: NetworkState) {
			viewModelScope.launch {
				networkState.value = Event(_networkState)
			}
		}

		private fun setTotalCount(_totalCount: String) {
			viewModelScope.launch {
				// The count is first comma-formatted by getCommaValue and then passed through
				// formatNumberString.
				totalCount.value = AppUtils.formatNumberString(_totalCount)
			}
		}

		/**
		 * A click publishes the task on the stream passed in as processSelect, which start wires
		 * to eventStream, not to this view model's own processSelect.
		 */
		private fun onWidgetSelected(item: Widget) {
			// Widget selected
			if (item is TodoWidget) {
				processSelect.value = item.item
			}
		}

		class DataSourceFactory(
			private val getTodoUserTasks: GetTodoUserTasks,
			private val search: MutableLiveData<String>,
			private val totalCount: MutableLiveData<String>,
			private val processSelect: SingleLiveEvent<Any>,
			private val networkState: MutableLiveData<Event<NetworkState>>,
			private val viewModelScope: CoroutineScope
		) : DataSource.Factory<Int, Widget>() {
			/**
			 * The paged list builder calls this each time the previous source is invalidated, and
			 * every new source shares the same LiveData objects.
			 */
			override fun create(): DataSource<Int, Widget> {
				return SearchTodoDataSource(
					getTodoUserTasks, search, totalCount, processSelect, networkState, viewModelScope
				)
			}
		}
	}

	private fun invalidateData() {
		// Does nothing until the paged list has a value; invalidating makes the builder ask the
		// factory for a new source.
		data.value?.let {
			(it as PagedList<*>).dataSource.invalidate()
		}
	}

	override fun onResult(item: Any) {
		// Multi-select toggles the item and emits the whole SearchItem: with [A], picking A gives
		// [] and picking B gives [B, A]. Nothing is emitted when selectedItems is null.
		if (currentItem.isMultiSelect) {
			if (currentItem.selectedItems != null) {
				val selectedItems = currentItem.selectedItems!!
				if (selectedItems.contains(item)) {
					selectedItems.remove(item)
				} else {
					selectedItems.add(0, item)
				}

				processSelect.value = currentItem
			}
		} else {
			// Single select passes the item straight through eventStream.
			eventStream.value = item
		}
	}

	override fun onSearchSubmitted(query: String?) {
		// A null query keeps the previous search text but still reloads.
		if (query != null) {
			searchText.value = query
		}
		reload()
	}

	override fun reload() {
		pendingSearch.value = Event(Unit)
		invalidateData()
	}
}
