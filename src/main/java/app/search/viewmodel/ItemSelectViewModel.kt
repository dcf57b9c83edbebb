/*
 * Drives a screen that picks values for a left and a right SearchItem. restoreState reads both
 * items from the bundle, and each selection change goes through updateSelectedValue. That method
 * builds a display label from the first selected PositionData or GroupData, writes it to the side
 * whose type matches, and then recomputes whether confirm is enabled. Both items are lateinit, so
 * restoreState or the setters must run before any value or confirm method.
 */
package app.search.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.ext.createStyledText
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.cps.R

@HiltViewModel
class ItemSelectViewModel
    @Inject
    constructor(
        @ApplicationContext context: Context,
    ) : KotlinBaseViewModel(context) {
        // Both titles are set only in restoreState, from each item's type.titleForSelectView.
        private val leftTitle = MutableLiveData<Any?>()
        val leftTitleData: LiveData<Any?> = leftTitle

        // Starts as "-", the same placeholder updateSelectedValue shows when no name can be built.
        private val leftValue = MutableLiveData<Any?>("-")
        val leftValueData: LiveData<Any?> = leftValue

        private val leftEvent = SingleLiveEvent<Any>()
        val leftEventData: LiveData<Any> = leftEvent

        // Emits 0 from selectLeftTab and 1 from selectRightTab.
        private val tabEvent = SingleLiveEvent<Int>()
        val tabEventData: LiveData<Int> = tabEvent

        // 오른쪽
        private val rightTitle = MutableLiveData<Any?>()
        val rightTitleData: LiveData<Any?> = rightTitle

        private val rightValue = MutableLiveData<Any?>("-")
        val rightValueData: LiveData<Any?> = rightValue

        // Holds left && right as computed by updateConfirmEnabled, and has no value until that
        // first runs.
        private val confirmEnabled = MutableLiveData<Boolean>()
        val confirmEnabledData: LiveData<Boolean> = confirmEnabled

        // The JvmName renames the generated setter so it does not clash on the JVM with the
        // explicit setLeftItem(SearchItem) function below; the right item does the same.
        @set:JvmName("assignLeftItem")
        lateinit var leftItem: SearchItem
        @set:JvmName("assignRightItem")
        lateinit var rightItem: SearchItem

        override fun restoreState(bundle: Bundle?) {
            // A null bundle leaves both items unassigned. Otherwise the EXTRA_KEY_TYPE entry must
            // be an ArrayList with at least two items: index 0 becomes the left side and index 1
            // the right.
            bundle?.let { savedState ->
                savedState.getSerializable("EXTRA_KEY_TYPE")?.let { type ->
                    (type as ArrayList<SearchItem>).let {
                        leftItem = it[0]
                        rightItem = it[1]
                        leftTitle.value = leftItem.type.titleForSelectView
                        rightTitle.value = rightItem.type.titleForSelectView
                        // 기존 선택값 복원
                        leftItem.selectedItems?.takeIf { it.isNotEmpty() }?.let {
                            // With no left selection, the left value stays "-" and confirm is not
                            // recomputed here.
                            updateSelectedValue(leftItem)
                        }
                        // The let yields Unit, so the run branch executes only when the right
                        // selection is null or empty; a defaultAll item then shows the default-all
                        // label instead of "-".
                        rightItem.selectedItems?.takeIf { it.isNotEmpty() }?.let {
                            updateSelectedValue(rightItem)
                        } ?: run {
                            if (rightItem.defaultAll) {
                                rightValue.value = wrappedContext.getString(R.string.defaultAllLabel)
                            }
                        }
                        leftEvent.clear()
                    }
                }
            }
        }

        /**
         * 확인 버튼 enable 조건 계산
         * - leftItem: 선택 필요
         * - rightItem: 선택 필요 (rightItem 이 비어 있으면 선택 불필요)
         */
        private fun updateConfirmEnabled() {
            // Example: one group is selected on the left and the right item is not empty but has
            // nothing selected, so confirm becomes false.
            val left =
                leftItem.selectedItems?.takeIf { it.isNotEmpty() } != null
            val right =
                if (rightItem.isEmpty) {
                    true // rightItem 이 비어 있으면 별도 선택 불필요
                } else {
                    rightItem.selectedItems?.isNotEmpty() == true
                }
            confirmEnabled.value = left && right
        }

        // Reading either getter before its item is assigned throws
        // UninitializedPropertyAccessException.
        val leftItemValue: SearchItem
            get() = leftItem

        val rightItemValue: SearchItem
            get() = rightItem

        fun selectLeftTab() {
            tabEvent.value = 0
        }

        fun selectRightTab() {
            tabEvent.value = 1
        }

        fun setLeftItem(item: SearchItem) {
            leftItem = item
        }

        fun setRightItem(item: SearchItem) {
            rightItem = item
        }

        fun updateSelectedValue(item: SearchItem) {
            // Only the first selected entry supplies the name; any other type gives null, which
            // ends up as "-".
            val nameRaw =
                when (val single = item.selectedItems?.firstOrNull()) {
                    is PositionData -> single.POSITION_NAME
                    is GroupData -> single.GROUP_NAME
                    else -> null as? String
                }

            var name: Any? =
                nameRaw?.let { name ->
                    item.selectedItems?.let { list ->
                        when {
                            // 2개 이상 선택된 경우
                            list.size > 1 -> {
                                // 첫 항목이 POSITION_ID "1" 인 PositionData 이면 이름만 표시
                                val leader = list[0]
                                // Example: three selected groups led by one named Sales give
                                // "Sales +2", while a list led by a PositionData with POSITION_ID
                                // "1" shows only that position's name.
                                if (leader is PositionData && leader.POSITION_ID == "1") {
                                    name
                                } else {
                                    val countLabel = "+" + (list.size - 1)
                                    "$name $countLabel".createStyledText(1, countLabel)
                                }
                            }

                            else -> {
                                // 단일 선택
                                name
                            }
                        }
                    } ?: name
                }

            when {
                // 왼쪽 값 업데이트
                item.type == leftItem.type -> {
                    // Left is checked first, so if both items share a type, only the left value is
                    // updated. A null name, or one whose toString is empty, becomes "-".
                    name = if (name == null) "-" else if (name.toString().isEmpty()) "-" else name
                    leftValue.value = name
                }
                // 오른쪽 값 업데이트
                item.type == rightItem.type -> {
                    // 항목이 비어 있고 defaultAll 인 경우
                    if (rightItem.isEmpty && rightItem.defaultAll) {
                        // For an empty, defaultAll right item this label replaces any selected
                        // name.
                        rightValue.value = wrappedContext.getString(R.string.defaultAllLabel)
                    } else {
                        name = if (name == null) "-" else if (name.toString().isEmpty()) "-" else name
                        rightValue.value = name
                    }
                }
            }

            // 확인 버튼 상태 재계산
            updateConfirmEnabled()
        }
    }
