package me.obteno.io.architecture.common.fragment

import mentions.MentionItem
import mentions.MentionTracker

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.domain.usecase.GetShares
import me.obteno.io.architecture.data.UserDao
import me.obteno.io.architecture.data.comment.usecase.AddComment
import me.obteno.io.architecture.data.comment.usecase.DeleteComment
import me.obteno.io.architecture.data.comment.usecase.GetComments
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.user.usecase.SearchUser
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.Account
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.LegoReport
import me.obteno.io.shared.comment.CommentData
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.user.LoginUser

import app.injection.UseCaseProvider
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils

import org.apache.commons.lang3.builder.ToStringBuilder
import org.apache.commons.lang3.builder.ToStringStyle

import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class CommentViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * A mention's place in the comment text: start and length are character offsets into the typed
     * text, which submitComment uses to wrap the mention.
     */
    class Mention : MentionItem {
        override var userId: String? = null
        override var start = 0
        override var length = 0
        override var displayName: String? = null

        /**
         * Backed by a nullable field, so an unset tag reads as an empty string, never null.
         */
        override var tag: String
            get() = tagValue ?: ""
            set(tag) {
                tagValue = tag
            }

        private var tagValue: String? = null
        override fun toString(): String {
            // Builds the string by reflection over the fields, in short-prefix style, for log
            // output.
            return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE)
        }
    }

    /**
     * Read once when the view model is built. Every data source it creates uses it to decide which
     * comments get the extra menu.
     */
    private val loginUser: LoginUser = Account.getLoginUser()
    /**
     * Set only by loadComments. While it is null, submitComment and removeComment do nothing at
     * all.
     */
    private var requestData: Any? = null
    /**
     * Assigned in bindEditText. Touching it earlier throws, which submitComment catches and
     * reports as a send error.
     */
    private lateinit var mentions: MentionTracker
    private val searchUser: SearchUser
    private val shares: GetShares
    private val comments: GetComments
    private val addCommentUseCase: AddComment
    private val deleteCommentUseCase: DeleteComment
    private val suggestionsMutable = MutableLiveData<List<UserDao>>()
    val suggestions: LiveData<List<UserDao>>
        get() = suggestionsMutable

    /**
     * Assigned by loadComments or setPagedList. Calling getPagedList or refreshComments before
     * either one throws.
     */
    private lateinit var pageLive: LiveData<PagedList<CommentData>>
    /**
     * Mirrors the bound EditText after each change. submitComment reads it, so mention offsets
     * refer to this string.
     */
    private var commentText: String = ""
    /**
     * True when there is text or an image: for example, empty text with an image set still enables
     * submit.
     */
    private val submitEnabled = MutableLiveData<Boolean>()
    val submitEnabledLive: LiveData<Boolean>
        get() = submitEnabled
    private val mentionLoading = MutableLiveData<Boolean>()
    val mentionLoadingLive: LiveData<Boolean>
        get() = mentionLoading
    /**
     * Written by the data source after each page succeeds, and reset to 0 by refreshComments.
     */
    private val totalCount = MutableLiveData<Int>()
    val totalCountLive: LiveData<Int>
        get() = totalCount
    private val commentPosted = MutableLiveData<Event<Unit>>()
    val commentPostedLive: LiveData<Event<Unit>>
        get() = commentPosted
    private val commentDeleted = MutableLiveData<Event<Unit>>()
    val commentDeletedLive: LiveData<Event<Unit>>
        get() = commentDeleted
    private val refreshRequest = MutableLiveData<Event<Unit>>()
    val refreshRequestLive: LiveData<Event<Unit>>
        get() = refreshRequest
    private val errorMessages = MutableLiveData<Event<String>>()
    val errorMessagesLive: LiveData<Event<String>>
        get() = errorMessages
    private val imageUrl = MutableLiveData<String?>()
    val imageUrlLive: LiveData<String?>
        get() = imageUrl
    /** The comment list's load and send state: the base's network channel. */
    private val networkState get() = mutableFirst
    /**
     * Set to true when a send starts, and back to false on success, on error, or when formatting
     * throws.
     */
    private val sending = MutableLiveData<Event<Boolean>>()
    val sendingLive: LiveData<Event<Boolean>>
        get() = sending
    /**
     * True when refreshComments starts. The boundary callback sets it to false when the reloaded
     * list comes back empty.
     */
    private val refreshState = MutableLiveData<Event<Boolean>>()
    val refreshStateLive: LiveData<Event<Boolean>>
        get() = refreshState

    /**
     * Pages are keyed by page number: the first load asks for page 0, and each later load asks for
     * the previous key plus one. The runtime type of requestData picks which GetComments request
     * is built. Page sizes come from the server's reply, and the requested load size is not used.
     */
    class CommentDataSource(
        private val commentsUseCase: GetComments, private val requestData: Any, private val loginUser: LoginUser,
        private val totalCount: MutableLiveData<Int>, private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) :
        PageKeyedDataSource<Int, CommentData>() {

        /**
         * Each data source fetches its own executor, so a source rebuilt after invalidate gets one
         * too.
         */
        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * Launching on viewModelScope, which runs on the main dispatcher, lets the use-case
         * callbacks set LiveData values without calling postValue.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        private fun setTotalCount(count: Int) {
            viewModelScope.launch {
                totalCount.value = count
            }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CommentData>) {

            setNetworkState(NetworkState.FACTORY.running())
            // Page 0 for every subject type. For any other type the request is null and nothing
            // runs, so the callback is never called and the state stays at running.
            val requestValues: UseCase.RequestValues? = when (requestData) {
                is LegoReport -> GetComments.LGRRequestValues(
                    0, requestData.REPORT_ID
                )
                is TodoTaskResult -> GetComments.TodoTaskCommentRequestValues(
                    0, requestData.taskId
                )
                is TodoTask -> GetComments.TodoTaskCommentRequestValues(
                    0,
                    requestData.taskId
                )
                else -> null
            }
            requestValues?.let { useCase ->
                useCaseHandler.execute(
                    commentsUseCase, useCase, object : UseCase.UseCaseCallback<GetComments.ResponseValue> {
                        override fun onSuccess(value: GetComments.ResponseValue?) {
                            try {
                                // A null reply counts as an error with an empty message, and the
                                // paging callback is not called.
                                if (value == null) {
                                    setNetworkState(NetworkState.FACTORY.error(""))
                                } else {
                                    try {
                                        setTotalCount(value.totalCount)
                                        setNetworkState(NetworkState.FACTORY.success())

                                        // Own comments, or a leader's view of non-leader comments, get the extra menu
                                        value.comments.forEach { data ->
                                            data.isVisibleMore =
                                                this@CommentDataSource.loginUser.UserId == data.getUserId()
                                                        || (AppUtils.isStringOne(this@CommentDataSource.loginUser.IS_LEADER) && !AppUtils.isStringOne(
                                                    data.isLeader()
                                                ))
                                        }

                                        // Position 0 with no previous key. The next key is 1
                                        // unless the server marks this as the last page, in which
                                        // case null ends paging.
                                        if (value.isLast) callback.onResult(
                                            value.comments, 0, null
                                        )
                                        else callback.onResult(value.comments, 0, 1)

                                    } catch (e: Exception) {
                                        // The state was already set to success, so a failure here
                                        // is only logged and the callback may never fire.
                                        ShopLogger.instance.logDebugMessage(e.toString())
                                    }

                                }
                            } catch (e: Exception) {
                                // Catches failures outside the inner block, such as in
                                // setNetworkState, and turns them into an error state.
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }

                        }

                        override fun onError(errorMessage: String) {
                            setNetworkState(NetworkState.FACTORY.error(errorMessage))
                        }
                    })
            }
        }

        /**
         * Left empty, so the list only grows forward from page 0.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CommentData>) {
        }

        /**
         * Asks for page params.key. For example, key 1 loads page 1 and passes 2 on, or passes
         * null when isLast is set.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CommentData>) {
            setNetworkState(NetworkState.FACTORY.running())

            val requestValues: UseCase.RequestValues? = when (requestData) {
                is LegoReport -> GetComments.LGRRequestValues(
                    params.key, requestData.REPORT_ID
                )
                is TodoTaskResult -> GetComments.TodoTaskCommentRequestValues(
                    params.key, requestData.taskId
                )
                is TodoTask -> GetComments.TodoTaskCommentRequestValues(
                    params.key,
                    requestData.taskId
                )
                else -> null
            }
            requestValues?.let { useCase ->
                useCaseHandler.execute(
                    commentsUseCase, useCase, object : UseCase.UseCaseCallback<GetComments.ResponseValue> {
                        override fun onSuccess(value: GetComments.ResponseValue?) {
                            value?.let {
                                try {
                                    setTotalCount(value.totalCount)
                                    setNetworkState(NetworkState.FACTORY.success())

                                    value.comments.forEach { data ->
                                        data.isVisibleMore =
                                            this@CommentDataSource.loginUser.UserId == data.getUserId() || (AppUtils.isStringOne(
                                                this@CommentDataSource.loginUser.IS_LEADER
                                            ) && !AppUtils.isStringOne(data.isLeader()))
                                    }

                                    // Passing a null next key stops further loadAfter calls.
                                    if (value.isLast) callback.onResult(value.comments, null)
                                    else callback.onResult(value.comments, params.key + 1)

                                } catch (e: Exception) {
                                    ShopLogger.instance.logDebugMessage(e.toString())
                                }

                            } ?: setNetworkState(NetworkState.FACTORY.error(""))

                        }

                        override fun onError(errorMessage: String) {

                            setNetworkState(NetworkState.FACTORY.error(errorMessage))
                        }
                    })
            }
        }

        /**
         * Every create() builds a new source with the same subject and shared LiveData, which is
         * how an invalidate reloads from page 0.
         */
        class CommentDataSourceFactory(
            private val commentsUseCase: GetComments, private val requestData: Any,
            private val loginUser: LoginUser,
            private val totalCount: MutableLiveData<Int>, private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) :
            DataSource.Factory<Int, CommentData>() {

            /**
             * Called by the paging library at the first build and again after each invalidate.
             */
            override fun create(): DataSource<Int, CommentData> =
                CommentDataSource(commentsUseCase, requestData, loginUser, totalCount, networkState, viewModelScope)

        } // Class CommentDataSourceFactory

    }

    fun loadComments(requestData: Any) {
        this.requestData = requestData
        // Prefetching starts when the user scrolls within 10 items of the end. With placeholders
        // off, the list size is only the items loaded so far, not totalCount.
        val config = PagedList.Config.Builder().setInitialLoadSizeHint(20).setPageSize(20).setPrefetchDistance(10)
            .setEnablePlaceholders(false).build()

        val factory = CommentDataSource.CommentDataSourceFactory(
            comments, requestData, loginUser, totalCount,
            networkState, viewModelScope
        )

        // onZeroItemsLoaded fires only when a load returns no items, which clears the refreshing
        // state for an empty thread.
        pageLive =
            LivePagedListBuilder<Int, CommentData>(factory, config).setBoundaryCallback(object : PagedList.BoundaryCallback<CommentData>() {
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    refreshState.value = Event(false)
                }

            }).build()
    }

    /**
     * Drops users who are already mentioned. Each user's userId is checked against
     * mention.displayName, because addMention stores the userId there. With no mentions, the
     * search result passes through as is.
     */
    private fun updateSuggestions(usersDao: List<UserDao>) {
        if (mentions.insertedMentions.isNotEmpty()) {
            val list = arrayListOf<UserDao>()
            usersDao.forEach { dao ->
                if (mentions.insertedMentions.any { dao.userId == it.displayName })
                    return@forEach

                list += dao
            }
            suggestionsMutable.value = list
        } else suggestionsMutable.value = usersDao
    }

    /**
     * Resets the count, signals that refreshing has started, then invalidates the current source
     * so the factory builds a new one. If the list has no value yet, nothing reloads.
     */
    fun refreshComments() {
        totalCount.value = 0
        refreshState.value = Event(true)
        this@CommentViewModel.pageLive.value?.dataSource?.invalidate()
    }

    /**
     * Recomputes submit state, since clearing the image can disable submit when the text is empty.
     */
    fun clearImage() {
        this.imageUrl.value = null
        updateSubmitEnabled()
    }

    /**
     * Search errors are ignored, so the suggestions keep their last value. Entries that are not
     * UserDao are dropped before filtering.
     */
    fun searchUsers(text: String) {
        useCaseHandler.execute(
            searchUser, SearchUser.RequestValues(true, text),
            object : UseCase.UseCaseCallback<SearchUser.ResponseValue> {
                override fun onSuccess(value: SearchUser.ResponseValue?) {
                    value?.let {
                        updateSuggestions(it.userDaos.filterIsInstance<UserDao>())
                    }
                }

                override fun onError(errorMessage: String) {
                }
            })
    }

    /**
     * Only the first attachment's original image is used. An empty list leaves the current image
     * untouched.
     */
    fun setImage(attachments: ArrayList<ImageData>) {
        if (attachments.size > 0) {
            this.imageUrl.value = attachments[0].IMG_ORIGINAL
            updateSubmitEnabled()
        }
    }

    /**
     * The fields are filled crosswise: userId takes the user name and displayName takes the
     * userId, which is the value updateSuggestions matches on.
     */
    fun addMention(userDao: UserDao) {
        val mention = Mention()
        mention.userId = userDao.userName
        mention.displayName = userDao.userId
        mentions.insertMention(mention, false)
    }

    /**
     * Wraps each mention, in order, as @[[...]]. For "hi bob there" with a mention at start 3,
     * length 3, the text becomes "hi @[[bob]] there". After each step, current is the number of
     * original characters already consumed, here 12 - 6 = 6. Mentions must be in ascending order,
     * must not overlap, and must fit the text, or substring throws and the catch below reports a
     * send error.
     */
    fun submitComment() {
        try {
            val formatText = StringBuilder()
            var text = this.commentText
            var current = 0

            // Wrap each inserted mention as @[[mention]] in the text sent to the server
            mentions.insertedMentions.forEach { mention ->
                var segment = text.substring(0, mention.start - current)
                formatText.append(segment)
                formatText.append("@[[")
                segment = text.substring(mention.start - current, (mention.start - current) + mention.length)
                formatText.append(segment)
                formatText.append("]]")
                text = text.substring((mention.start - current) + mention.length, text.length)
                current = commentText.length - text.length
            }

            formatText.append(text)
            // With no subject loaded, nothing is sent and no state changes.
            if (requestData != null) {
                // Inside with, value means networkState.value, so running is set before sending
                // becomes true.
                with(networkState) {
                    value = Event(NetworkState.FACTORY.running())
                    sending.value = Event(true)
                }
                // For any other subject type the request is null and no call is made, which leaves
                // sending at true and the state at running.
                val requestValues: UseCase.RequestValues? = when (requestData) {
                    is LegoReport -> AddComment.LGRRequestValues(
                        (requestData as LegoReport).REPORT_ID, formatText.toString(),
                        mentions.insertedMentions, this@CommentViewModel.imageUrl.value
                    )
                    is TodoTaskResult -> AddComment.TodoRequestValues(
                        (requestData as TodoTaskResult).taskId, formatText.toString(),
                        mentions.insertedMentions, this@CommentViewModel.imageUrl.value
                    )
                    is TodoTask -> AddComment.TodoRequestValues(
                        (requestData as TodoTask).taskId, formatText.toString(),
                        mentions.insertedMentions, this@CommentViewModel.imageUrl.value
                    )
                    else -> null
                }

                requestValues?.let { useCase ->
                    useCaseHandler.execute(
                        addCommentUseCase, useCase, object : UseCase.UseCaseCallback<AddComment.ResponseValue> {
                            // Clears the image and the mention list so the next comment starts
                            // fresh. commentText is not touched here; it changes only through the
                            // bound EditText.
                            override fun onSuccess(value: AddComment.ResponseValue?) {
                                networkState.value = Event(NetworkState.FACTORY.success())
                                sending.value = Event(false)
                                imageUrl.value = null
                                commentPosted.value = Event(Unit)
                                mentions.insertedMentions.clear()

                            }

                            override fun onError(errorMessage: String) {
                                networkState.value = Event(NetworkState.FACTORY.error(errorMessage))
                                sending.value = Event(false)
                            }
                        })

                }
            }
        } catch (e: Exception) {
            // Any exception thrown while formatting or dispatching the comment ends up here:
            // sending is reset and the commentSendError string is sent through the base's
            // mutableThird channel.
            ShopLogger.instance.logDebugMessage(e.toString())
            sending.value = Event(false)
            mutableThird.value = Event(wrappedContext.getString(R.string.commentSendError))
        }

    }

    /**
     * Replaces the list that getPagedList returns and that refreshComments invalidates.
     */
    fun setPagedList(pagedList: LiveData<PagedList<CommentData>>) {
        this.pageLive = pagedList
    }

    fun getPagedList(): LiveData<PagedList<CommentData>> {
        return this.pageLive
    }

    /**
     * Must be called before addMention, searchUsers results or submitComment arrive, since it
     * creates the tracker. Calling it again adds another watcher and replaces the tracker.
     */
    fun bindEditText(txtComment: EditText) {
        txtComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                commentText = editable.toString()
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Each mention query marks loading and starts a user search. Loading changes reported by
        // the tracker are forwarded to the same LiveData.
        mentions = MentionTracker.Builder(wrappedContext, txtComment).setLayoutId(R.id.mentionLayout).onQuery { text ->
            mentionLoading.value = true
            searchUsers(text)
        }.onLoadingChanged {
            mentionLoading.value = it
        }.build()
    }

    private fun updateSubmitEnabled() {
        // Reads both inputs, so text changes, setImage and clearImage all call it after changing
        // their input.
        submitEnabled.value = commentText.isNotEmpty() || imageUrl.value != null
    }

    fun requestRefresh() {
        // Only emits a one-shot event; it does not reload the list itself.
        refreshRequest.value = Event(Unit)
    }
    /**
     * Nothing is read from the bundle.
     */
    override fun restoreState(bundle: Bundle?) {

    }

    /**
     * Only the comment's id is sent, with the request type chosen by the subject. On success it
     * emits commentDeleted but does not invalidate the list, and an unknown subject type leaves
     * the state at running.
     */
    fun removeComment(commentData: CommentData) {
        if (requestData != null) {
            networkState.value = Event(NetworkState.FACTORY.running())

            val requestValues: UseCase.RequestValues? = when (requestData) {
                is LegoReport -> DeleteComment.LGRRequestValues(commentData.getCommentId())
                is TodoTaskResult -> DeleteComment.TodoRequestValues(commentData.getCommentId())
                is TodoTask -> DeleteComment.TodoRequestValues(commentData.getCommentId())
                else -> null
            }
            requestValues?.let { useCase ->

                useCaseHandler.execute(
                    deleteCommentUseCase, useCase, object : UseCase.UseCaseCallback<DeleteComment.ResponseValue> {
                        override fun onSuccess(value: DeleteComment.ResponseValue?) {
                            networkState.value = Event(NetworkState.FACTORY.success())
                            commentDeleted.value = Event(Unit)
                        }

                        override fun onError(errorMessage: String) {
                            networkState.value = Event(NetworkState.FACTORY.error(errorMessage))
                        }
                    })

            }
        }
    }

    /**
     * Each use case is built once per view model from the application context. The paging sources
     * share the GetComments instance.
     */
    init {
        searchUser = UseCaseProvider.createSearchUser(context)
        shares = UseCaseProvider.createGetShares(context)
        comments = UseCaseProvider.createGetComments(context)
        addCommentUseCase = UseCaseProvider.createAddComment(context)
        deleteCommentUseCase = UseCaseProvider.createDeleteComment(context)
    }
} // class CommentViewModel
