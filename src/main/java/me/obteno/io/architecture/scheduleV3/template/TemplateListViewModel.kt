/*
 * Builds and serves a sectioned template list for a schedule screen, and toggles template
 * bookmarks. The data path is restoreState, which supplies group or userId, then loadTemplates,
 * which has TempletManager fetch templates and then calls loadGroupTemplates or loadUserTemplates.
 * Those methods bucket the templates by SCH_TYPE and publish a flat list of a TemplateHeader
 * followed by that section's templates through templateList. List clicks come back through
 * onResult: a template either emits a selection event or triggers addFavorites/removeFavorites. On
 * success, those flip the item's bookmark flag in place and emit its index on scrollEvents.
 */
package me.obteno.io.architecture.scheduleV3.template

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.template.TemplateHeader
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.schedule.usecase.TemplateBookmarkAdd
import me.obteno.io.architecture.data.schedule.usecase.TemplateBookmarkDelete
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.ui.base.FeatureScreen
import app.resources2.StringIds
import templet.manager.TempletManager
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * Hilt supplies the application context, which the base class wraps and which is also used to
 * build both bookmark use cases.
 */
@HiltViewModel
class TemplateListViewModel @Inject constructor(@ApplicationContext context: Context) :KotlinBaseViewModel(context), ResultListener {

    /**
     * Filled by restoreState. While it is null, loadTemplates does nothing for template type "0".
     */
    var group:GroupData?=null
    /**
     * Needed by loadTemplates for template type "2". While it is null, that branch does nothing.
     */
    var userId: String?=null
    var arguments: Bundle?=null
    private val bookmarkAdd: TemplateBookmarkAdd = UseCaseProvider.createTemplateBookmarkAdd(context)
    private val bookmarkDelete: TemplateBookmarkDelete = UseCaseProvider.createTemplateBookmarkDelete(context)

    /**
     * Elements are either TemplateHeader or SCHTempletData, hence Any. It starts as an empty list,
     * so observers never see null before the first load.
     */
    private val templateListData = MutableLiveData<ArrayList<Any>>().apply { value =  ArrayList() }
    val templateList:LiveData<ArrayList<Any>> = templateListData

    private val templateSelectEvent = SingleLiveEvent<Any?>()
    val templateSelectLiveData: LiveData<Any?> = templateSelectEvent

    /**
     * Carries the list index of a template whose bookmark flag changed, or -1 after user templates
     * are reloaded.
     */
    private val scrollPosition = SingleLiveEvent<Int>()
    val scrollEvents: LiveData<Int> = scrollPosition

    /**
     * "0" means group templates and "2" means user templates. Selections are ignored for "1", and
     * loadTemplates does nothing for any other value.
     */
    var templateType:String="0"


    /**
     * A missing key leaves the previous value of group or userId unchanged.
     */
    override fun restoreState(bundle: Bundle?) {
        arguments = bundle
        bundle?.getSerializable("EXTRA_KEY_GROUP_DATA")?.let {
            group = it as GroupData
        }
        bundle?.getString("EXTRA_KEY_USER_DATA")?.let {
            userId = it
        }
    }

    /**
     * Two kinds of input arrive here: a template object means the row was selected, and a View
     * means its bookmark control was tapped.
     */
    override fun onResult(item: Any) {
        if ( item is   SCHTempletData) {
            when(templateType){
                "0"-> {
                    // In group mode, a selection goes through only when the manager reports edit
                    // permission.
                    if(!TempletManager.instance.isEditPermit)return
                    templateSelectEvent.value = item
                }
                "1"->{}
                "2"->{
                    templateSelectEvent.value = item
                }
            }
        } else if(item is View){
            // The tapped View's tag is expected to hold the row's SCHTempletData. A null
            // BOOK_MARK_ON_OFF leaves the bookmark untouched.
            item.tag.let { tag ->
                val data = tag as SCHTempletData
                data.BOOK_MARK_ON_OFF?.let{
                    // A flag for which AppUtils.isOne is true counts as bookmarked and gets
                    // removed; any other value gets added.
                    if(AppUtils.isOne(it)){
                        this.removeFavorites(data)
                    }else{
                        this.addFavorites(data)
                    }
                }
            }
        }
    }

    /**
     * Sets mutableFourth to true before the request and back to false in both callbacks.
     * mutableThird receives the message to show.
     */
    fun addFavorites( data:SCHTempletData){
        mutableFourth.value = Event(true)
        viewModelScope.launch {
            val values = TemplateBookmarkAdd.RequestValues(
                data.TMPL_ID,
                data.TMPL_TYPE
            )
            useCaseHandler.execute(bookmarkAdd, values, object : UseCase.UseCaseCallback<TemplateBookmarkAdd.ResponseValue> {
                override fun onSuccess(response: TemplateBookmarkAdd.ResponseValue?) {
                    mutableFourth.value = Event(false)
                    response?.let{
                        mutableThird.value = Event(wrappedContext.getString(R.string.bookmark_added))
                        // The row is searched by TMPL_ID rather than by reference, so the matching
                        // object in the current list is updated. For example, with [header, A, B]
                        // and B matching, the index is 2.
                        val oldItem = templateListData.value?.findLast { item ->
                            item is SCHTempletData
                                    && item.TMPL_ID == data.TMPL_ID
                        }
                        oldItem?.let { old ->
                            val previousIndex =templateListData.value?.indexOf( old)
                            (old as? SCHTempletData)?.BOOK_MARK_ON_OFF= 1
                            previousIndex?.let{
                                // The flag is mutated in place and templateList is not re-emitted.
                                // So the manager is flagged as changed and the index is sent for
                                // the screen to refresh that row.
                                TempletManager.instance.setDataChanged(true)
                                scrollPosition.value = previousIndex
                            }
                        }
                    }
                }
                // The error message is discarded, and a generic failure string is shown instead.
                override fun onError(message: String) {
                    mutableFourth.value = Event(false)
                    mutableThird.value = Event(wrappedContext.getString(R.string.request_failed))
                }
            })
        }
    }

    /**
     * Mirrors addFavorites, except that it calls the delete use case and sets the flag to 0.
     */
    fun removeFavorites( data:SCHTempletData){
        mutableFourth.value = Event(true)
        viewModelScope.launch {
            val values = TemplateBookmarkDelete.RequestValues(
                data.TMPL_ID,
                data.TMPL_TYPE
            )
            useCaseHandler.execute(bookmarkDelete, values, object : UseCase.UseCaseCallback<TemplateBookmarkDelete.ResponseValue> {
                override fun onSuccess(response: TemplateBookmarkDelete.ResponseValue?) {
                    mutableFourth.value = Event(false)
                    response?.let{
                        mutableThird.value = Event(wrappedContext.getString(R.string.bookmark_removed))

                        val oldItem = templateListData.value?.findLast { item ->
                            item is SCHTempletData
                                    && item.TMPL_ID == data.TMPL_ID
                        }
                        oldItem?.let { old ->
                            val previousIndex =templateListData.value?.indexOf( old)
                            (old as? SCHTempletData)?.BOOK_MARK_ON_OFF= 0
                            previousIndex?.let{
                                TempletManager.instance.setDataChanged(true)
                                scrollPosition.value = previousIndex
                            }
                        }
                    }
                }
                override fun onError(message: String) {
                    mutableFourth.value = Event(false)
                    mutableThird.value = Event(wrappedContext.getString(R.string.request_failed))
                }
            })
        }
    }


    /**
     * Maps a SCH_TYPE key to its display name through G.SCHEDULE. Keys outside the five listed
     * types give an empty header title.
     */
    private fun getScheduleName(scheduleType: String):String{
        if(G.SCHEDULE.WORK.equalsName(scheduleType) ){
            return G.SCHEDULE.getName(G.SCHEDULE.WORK)
        } else if(G.SCHEDULE.HOLIDAY.equalsName(scheduleType) ){
            return G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY)
        } else if(G.SCHEDULE.LEAVE.equalsName(scheduleType) ){
            return G.SCHEDULE.getName(G.SCHEDULE.LEAVE)
        } else if(G.SCHEDULE.STUDY.equalsName(scheduleType) ){
            return G.SCHEDULE.getName(G.SCHEDULE.STUDY)
        } else if(G.SCHEDULE.ETC.equalsName(scheduleType) ){
            return G.SCHEDULE.getName(G.SCHEDULE.ETC)
        }
        return ""
    }

    /**
     * Reads from the same getGroupTemplets cache, keyed by user id. Unlike loadGroupTemplates, it
     * keeps only templates whose TMPL_TYPE equals the given type.
     */
    fun loadUserTemplates(userId: String, templateType: String) {
        this.templateType = templateType

        val templates = TempletManager.instance.getGroupTemplets(userId)

        // 결과를 저장할 새로운 ArrayList
        val templatBoxList = ArrayList<Any>()

        // 결과를 임시로 매핑할 Map
        val tempResultMap = HashMap<String, java.util.ArrayList<SCHTempletData>>()

        // 결과를 생성하는 부분
        templates!!.map { value ->
            if(value.TMPL_TYPE==templateType) {
                // key가 없으면 새로운 ArrayList 생성
                tempResultMap[value.SCH_TYPE]?.add(value) ?: run {
                    // The first template of a SCH_TYPE creates its bucket, and later ones append
                    // to it.
                    tempResultMap[value.SCH_TYPE] = arrayListOf(value)
                }
            }
        }

        // ArrayList에 저장
        tempResultMap.mapKeys { entry ->
            val key = entry.key

            // Sections come out in HashMap iteration order, not load order. For example, three
            // WORK templates produce a WORK header with count 3, followed by those three sorted by
            // TMPL_NAME.
            val headerTitle = TemplateHeader(key,getScheduleName(key),entry.value.size)
            templatBoxList.add(headerTitle)
            if(entry.value.size>1){
                // compareValues orders null names before non-null ones.
                entry.value.sortWith { a, b -> compareValues( a.TMPL_NAME, b.TMPL_NAME  ) }
            }
            // 하위 항목도 추가
            templatBoxList.addAll(entry.value)
        }
        // When nothing matches, only the false flag is posted and templateList is not touched. It
        // shows empty only because loadTemplates cleared it first.
        if(templatBoxList.isEmpty()){
            mutableSecond.value = Event(false)
        }else {
            mutableSecond.value = Event(true)
            templateListData.value = templatBoxList
        }
    }

    /**
     * Groups every cached template for the group without filtering on TMPL_TYPE.
     */
    fun loadGroupTemplates(group: GroupData) {

        val templates = TempletManager.instance.getGroupTemplets(group.GROUP_ID)

        // 결과를 저장할 새로운 ArrayList
        val templatBoxList = java.util.ArrayList<Any>()

        // 결과를 임시로 매핑할 Map
        val tempResultMap = HashMap<String, java.util.ArrayList<SCHTempletData>>()

        // 결과를 생성하는 부분
        templates!!.map { value ->
            // key가 없으면 새로운 ArrayList 생성
            tempResultMap[value.SCH_TYPE]?.add(value) ?: run {
                tempResultMap[value.SCH_TYPE] = arrayListOf(value)
            }
        }

        // ArrayList에 저장
        tempResultMap.mapKeys { entry ->
            val key = entry.key

            val headerTitle = TemplateHeader(key,getScheduleName(key),entry.value.size)
            templatBoxList.add(headerTitle)
            if(entry.value.size>1){
                entry.value.sortWith { a, b -> compareValues( a.TMPL_NAME, b.TMPL_NAME  ) }
            }
            // 하위 항목도 추가
            templatBoxList.addAll(entry.value)
        }

        if(templatBoxList.isEmpty()){
            mutableSecond.value = Event(false)
        }else {
            mutableSecond.value = Event(true)
            templateListData.value = templatBoxList
        }
    }

    /**
     * Dispatches on templateType. The rebuild runs inside the manager's completion callback, so
     * the list is built only after that load finishes.
     */
    fun loadTemplates(baseTool: FeatureScreen) {
        // "0": group templates, "2": user templates
        when(templateType){
            "0"-> {
                group?.let { group ->
                    TempletManager.instance.loadGroupTemplets(baseTool, group.GROUP_ID) {
                        // Clearing first ensures that an empty result does not leave stale rows,
                        // since the loader publishes only non-empty lists.
                        templateListData.value=ArrayList()
                        loadGroupTemplates(group)
                    }
                }
            }
            "2"->{
                userId?.let { userId ->
                    TempletManager.instance.loadUserTemplets(baseTool, userId) {
                        templateListData.value=ArrayList()
                        this.loadUserTemplates(userId, templateType)
                        // Sent after the new list is published, so observers receive -1 rather
                        // than a stale bookmark index.
                        scrollPosition.value= -1
                    }
                }
            }
        }
    }
}
