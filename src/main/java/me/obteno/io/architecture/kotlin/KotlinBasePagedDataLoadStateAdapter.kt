/*
 * Wraps a paging list adapter with a footer that shows the load state, an empty-list message or an
 * error with an icon. withLoadStateAdapter registers a load-state listener on this adapter and
 * turns each CombinedLoadStates into one LoadState for the footer. A finished refresh with no
 * items becomes a DataEmptyException error unless an empty callback is given. The footer adapter
 * hands its settings to each LoadStateViewHolder, which wraps them with the state in a
 * DisplayState for data binding. DisplayState picks the message: messageProvider first, then the
 * empty or error resource, then a fixed fallback string.
 */
package me.obteno.io.architecture.kotlin

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.maternity.holder.BindableItemHolder as BaseViewHolder
import databinding.ItemLoadStateBinding
import me.obteno.io.IOApp
import me.obteno.io.cps.R

abstract class KotlinBasePagedDataLoadStateAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, BaseViewHolder>(diffCallback) {

    /**
     * Marker error placed in LoadState.Error so the footer can tell an empty list apart from a
     * real load failure by checking its type.
     */
    class DataEmptyException : Throwable()

    class DataLoadStateAdapter(
        val retryAction: (() -> Unit)?,
        @StringRes val emptyMessageRes: Int?,
        @StringRes val errorMessageRes: Int?,
        @DrawableRes val iconRes: Int?,
        val messageProvider: ((Boolean) -> String?)?
    ) : LoadStateAdapter<BaseViewHolder>() {
        override fun onBindViewHolder(holder: BaseViewHolder, loadState: LoadState) {
            holder.bind(loadState)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            loadState: LoadState
        ): LoadStateViewHolder {
            // The loadState argument is not used here, so every holder gets the same settings and
            // only bind reflects the current state.
            return LoadStateViewHolder.create(parent, retryAction, emptyMessageRes, errorMessageRes, iconRes, messageProvider)
        }

        class LoadStateViewHolder private constructor(
            val binding: ItemLoadStateBinding,
            val retryAction: (() -> Unit)?,
            @StringRes val emptyMessageRes: Int?,
            @StringRes val errorMessageRes: Int?,
            @DrawableRes val iconRes: Int?,
            val messageProvider: ((Boolean) -> String?)?
        ) : BaseViewHolder(binding.root) {

            override fun bind(item: Any) {

                // The base bind takes Any, so items that are not a LoadState are ignored and the
                // views keep their last state.
                if (item is LoadState) {
                    binding.setState(
                        DisplayState(
                            loadState = item,
                            retryAction = retryAction,
                            emptyMessageRes = emptyMessageRes,
                            errorMessageRes = errorMessageRes,
                            iconRes = iconRes,
                            messageProvider = messageProvider
                        )
                    )
                    // Runs the binding at once, so the views match the new state within this bind
                    // pass instead of on a later frame.
                    binding.executePendingBindings()
                }
            }

            class DisplayState(
                val loadState: LoadState,
                val retryAction: (() -> Unit)?,
                @StringRes val emptyMessageRes: Int?,
                @StringRes val errorMessageRes: Int?,
                @DrawableRes val iconRes: Int?,
                val messageProvider: ((Boolean) -> String?)?
            ) {

                /**
                 * Recomputed on every read; when iconRes is null, or its drawable lookup returns
                 * null, the shared no-data drawable is used instead.
                 */
                val icon: Drawable?
                    get() = iconRes?.let {
                        ContextCompat.getDrawable(IOApp.getAppContext(), it)
                    } ?: ContextCompat.getDrawable(IOApp.getAppContext(), R.drawable.svg_icon_nodata)

                /**
                 * Returns null for Loading and NotLoading. For an error it tries messageProvider
                 * first; if that is null or returns null, it uses emptyMessageRes for
                 * DataEmptyException and errorMessageRes otherwise. For example, with a provider
                 * that returns null and emptyMessageRes set, an empty-list error shows that
                 * resource string.
                 */
                fun getMessage(): String? {
                    return if (loadState is LoadState.Error) {

                        (loadState as LoadState.Error).error.let { error ->
                            val isEmptyError = error is DataEmptyException
                            messageProvider?.invoke(isEmptyError)?.let {
                                return it
                            }

                            if (isEmptyError) {
                                return emptyMessageRes?.let { IOApp.getAppContext().getString(it) }
                            } else {
                                return errorMessageRes?.let { IOApp.getAppContext().getString(it) }
                            }
                        }
                    } else null
                }

                /**
                 * Never null: any state without a message, including Loading and NotLoading, falls
                 * back to the fixed string resource.
                 */
                fun getDisplayMessage(): String {
                    return getMessage() ?: IOApp.getAppContext().getString(R.string.leader_info_empty_list)
                }

                fun isError() = loadState is LoadState.Error
                fun isLoading() = loadState is LoadState.Loading

            }

            companion object {
                fun create(
                    parent: ViewGroup,
                    retry: (() -> Unit)?,
                    @StringRes emptyMessageRes: Int?,
                    @StringRes errorMessageRes: Int?,
                    @DrawableRes iconRes: Int?,
                    messageProvider: ((Boolean) -> String?)?
                ): LoadStateViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = ItemLoadStateBinding.inflate(layoutInflater, parent, false)
                    return LoadStateViewHolder(binding, retry, emptyMessageRes, errorMessageRes, iconRes, messageProvider)
                }
            }
        }
    }

    /**
     * Adapter 연결시 사용
     * @param linearLayoutManager 스크롤 위치 조정시 사용될 LayoutManager
     * @param retryAction 에러시 재시도 액션
     * @param emptyMessageRes 빈 데이터인 경우 표시될 메시지 리소스 ID
     * @param errorMessageRes 에러 상황에서 표시될 메시지 리소스 ID
     * @param iconRes 표시될 아이콘 리소스 ID
     * @param messageProvider 빈 데이터 여부에 따라 표시될 메시지 (null 반환시 리소스 메시지 사용)
     * @param empty 빈 데이터인 경우 실행될 콜백
     * @param notEmpty 빈 데이터가 아닌 경우 실행될 콜백
     * @param loadingList 목록을 불러오는 동안 실행될 콜백
     * @param completeList 목록을 다 불러온 경우 실행될 콜백
     * @return ConcatAdapter 로드 상태 아답터와 합쳐진 Adapter
     */
    fun withLoadStateAdapter(
        linearLayoutManager: LinearLayoutManager,
        retryAction: (() -> Unit)? = null,
        @StringRes emptyMessageRes: Int? = null,
        @StringRes errorMessageRes: Int? = null,
        @DrawableRes iconRes: Int? = null,
        messageProvider: ((Boolean) -> String?)? = null,
        empty: (() -> Unit)? = null,
        notEmpty: (() -> Unit)? = null,
        loadingList: (() -> Unit)? = null,
        completeList: (() -> Unit)? = null
    ): ConcatAdapter {
        val loadStateAdapter = DataLoadStateAdapter(retryAction, emptyMessageRes, errorMessageRes, iconRes, messageProvider)

        addLoadStateListener {
            // Runs on every load-state change, so completeList also fires for refresh errors and
            // for each later append update, not just once.
            if (it.refresh is LoadState.Loading) loadingList?.invoke() else completeList?.invoke()
            val state = if (it.refresh is LoadState.NotLoading) {
                // The list counts as empty only when the refresh has finished, there are no items
                // and append reports no more pages. For example, with itemCount 0 but more pages
                // pending, notEmpty is called instead.
                if (itemCount == 0 && it.append.endOfPaginationReached) {
                    if (empty == null) {
                        // With no empty callback, the empty list is shown in the footer as an
                        // error, which DisplayState turns into the empty message.
                        LoadState.Error(DataEmptyException())
                    } else {
                        empty.invoke()
                        it.append
                    }
                } else {
                    notEmpty?.invoke()
                    it.append
                }
            } else it.refresh

            // A LoadStateAdapter shows its item only for Loading or Error, so a NotLoading state
            // here hides the footer.
            loadStateAdapter.loadState = state
        }

        // Captured by the pages-updated listener below; each call to this method adds its own pair
        // of listeners with its own flag.
        var firstLoad = true
        addOnPagesUpdatedListener {
            // 첫 로딩 시에만 맨 위로 스크롤
            if (itemCount > 0 && firstLoad) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0)
                firstLoad = false
            }
        }
        // The data adapter comes first, so the load-state item always sits after the list items.
        return ConcatAdapter(this, loadStateAdapter)
    }
}
