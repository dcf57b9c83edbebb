/*
 * Builds the leader dashboard cards in three steps: invoke fetches the saved menu order and
 * repairs it against CoreNet.Menu, then fetches every card's state, then orders the cards by that
 * saved order and groups them by status. If the order request fails, invoke returns
 * ApiResult.Error and fetches no card state. Card states are requested by coroutines launched in
 * the caller's scope, and they all write into one shared list that is read only after every job is
 * joined. A card gets a notChangeState entity instead of live data when its feature flag is off,
 * its request fails or its key response field is null.
 */
package me.obteno.domain.usecase.leader

import app.dashboard.entity.DashboardEntity
import app.dashboard.entity.LeaderMainMenuEntity
import dashboard.toApproveWaitState
import dashboard.toAttendanceStatusState
import dashboard.toEmployInfoState
import dashboard.toFmSalesState
import dashboard.toMainMenuEntity
import dashboard.toNotReadFrState
import dashboard.toNotReadLgrState
import dashboard.toNotiAndSurveyState
import dashboard.toScheduleState
import dashboard.toTamProgressState
import dashboard.toWorkProgressState
import dashboard.toWorkplaceState
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import me.obteno.data.network.repository.DashboardRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leader.FeatureUseInfo
import javax.inject.Inject

/**
 * 팀장 메뉴
 **/

class SetupLeaderMain @Inject constructor(
    val repository: DashboardRepository
) : UseCase<SetupLeaderMain.Params, List<DashboardEntity>>() {

    /**
     * The scope launches the per-card requests, useInfo decides which cards are requested and
     * which menus are ACTIVE, and groups are handed only to the group-based attendance job.
     */
    class Params(
        val scope : CoroutineScope,
        val useInfo: FeatureUseInfo,
        val groups: List<Group>
    ) : RequestValues

    override suspend fun invoke(params: Params): ApiResult<List<DashboardEntity>> {
        val useInfo = params.useInfo
        // Only an Error from the order request stops here; a Success whose order is null still
        // continues with the default menu list.
        val leaderMainOrder = getLeaderMainOrder(useInfo) ?: return ApiResult.Error()
        val leaderMenuEntities = getLeaderMenuEntities(params.scope, useInfo, params.groups) // groups: 근태 상태 조회에 사용
        // sortByOrder copies each menu's status from the order onto the matching entity, so the
        // statuses come from the order step, not the state step.
        return ApiResult.Success(sortByOrder(leaderMainOrder, leaderMenuEntities))
    }

    /**
     * 메뉴 순서 리스트 조회 (서버에 저장된 설정값 반환)
     * > 응답값이 없으면 기본값 설정해서 반환 ({useInfo} 사용 여부 기준으로 설정)
     * > 조회 실패 시 null 반환
     * @param useInfo : 사용 가능한 메뉴 상태값을 설정하기 위해 사용
     */
    private suspend fun getLeaderMainOrder(useInfo: FeatureUseInfo): List<LeaderMainMenuEntity>? {
        // Only the entry count is compared with the number of CoreNet.Menu values. With 11 values,
        // a 12-entry order is replaced by the defaults and a 9-entry order gets its 2 absent
        // titles inserted. An order of exactly the right length is kept as it is.
        return when (val result = repository.getLeaderMainOrder()) {
            is ApiResult.Success -> {
                result.data.order?.let { order ->
                    var mainMenuList: List<LeaderMainMenuEntity> = order.map { it.toMainMenuEntity(useInfo) }
                    if (mainMenuList.size > CoreNet.Menu.values().size) {
                        // 정상적이지 않은 응답값 > 기본값 설정
                        mainMenuList = setDefaultLeaderMainMenuByUseInfo(useInfo)
                    } else if (mainMenuList.size < CoreNet.Menu.values().size) {
                        // 응답에 누락된 메뉴가 있을 경우 복구
                        mainMenuList = recoveryLeaderMainOrder(mainMenuList.toMutableList(), useInfo)
                    }
                    mainMenuList
                } ?: setDefaultLeaderMainMenuByUseInfo(useInfo) // 응답값이 null일 경우 기본값을 설정
            }
            is ApiResult.Error -> null
        }
    }

    /**
     * 대시보드 - 각 항목 상태값 조회
     */
    private suspend fun getLeaderMenuEntities(scope : CoroutineScope, useInfo: FeatureUseInfo, groups: List<Group>): List<DashboardEntity> {
        // This one list is written by every launched job and by the flag-off branches; it is
        // returned only after joinAll.
        val list = mutableListOf<DashboardEntity>()

        // Each launched request is collected here so that joinAll can wait for all of them before
        // the list is returned.
        val jobs = mutableListOf<Job>()

        // 메시지센터
        if (useInfo.useC2E) {
            // The job runs in the caller's scope rather than as a child of this call, so only the
            // joinAll below makes this function wait for it. Jobs finish in any order, so list
            // order is not fixed; sortByOrder reorders by title afterwards.
            jobs.add( scope.launch {
                when (val result = repository.getC2ECount()) {
                    is ApiResult.Success -> {
                        // A Success with a null notificationCount is treated like a failure and
                        // gives the unchanged-state entity.
                        if (result.data.notificationCount != null) list.add(result.data.toNotiAndSurveyState())
                        else list.add(DashboardEntity.C2EEntity.notChangeState())
                    }
                    is ApiResult.Error -> list.add(DashboardEntity.C2EEntity.notChangeState())
                }
            })
        } else list.add(DashboardEntity.C2EEntity.notChangeState())

        // 근무지 변경
        jobs.add( scope.launch {
            // Workplace has no feature flag, so this request is always made.
            when (val result = repository.getLeaderWorkplaceCount()) {
                is ApiResult.Success -> {
                    if (result.data.count != null) list.add(result.data.toWorkplaceState())
                    else list.add(DashboardEntity.WorkplaceEntity.notChangeState())
                }
                is ApiResult.Error -> list.add(DashboardEntity.WorkplaceEntity.notChangeState())
            }
        })

        // LGR (소통)
        if (useInfo.useLgr) {
            jobs.add( scope.launch {
                when (val result = repository.getNewLGRCount()) {
                    is ApiResult.Success -> {
                        if (result.data.hasNotReadLgrReport != null) list.add(result.data.toNotReadLgrState())
                        else list.add(DashboardEntity.LegoReportEntity.notChangeState())
                    }
                    is ApiResult.Error -> list.add(DashboardEntity.LegoReportEntity.notChangeState())
                }
            })
        } else list.add(DashboardEntity.LegoReportEntity.notChangeState())

        // 자유게시판
        if (useInfo.useFr) {
            jobs.add( scope.launch {
                when (val result = repository.getNewBoardPostCount()) {
                    is ApiResult.Success -> {
                        if (result.data.hasNotReadFrContents != null) list.add(result.data.toNotReadFrState())
                        else list.add(DashboardEntity.BoardEntity.notChangeState())
                    }
                    is ApiResult.Error -> list.add(DashboardEntity.BoardEntity.notChangeState())
                }
            })
        } else list.add(DashboardEntity.BoardEntity.notChangeState())

        // 공유
        if (useInfo.useTam) {
            jobs.add( scope.launch {
                when (val result = repository.getProgressTamCount()) {
                    is ApiResult.Success -> {
                        if (result.data.count != null) list.add(result.data.toTamProgressState())
                        else list.add(DashboardEntity.TamEntity.notChangeState())
                    }
                    is ApiResult.Error -> list.add(DashboardEntity.TamEntity.notChangeState())
                }
            })
        } else list.add(DashboardEntity.TamEntity.notChangeState())

        // 결재 대기함
        jobs.add( scope.launch {
            // Approval is always requested; isPermitApproval only affects the menu status in the
            // default and recovered orders.
            when (val result = repository.getWaitingApprovalCount()) {
                is ApiResult.Success -> {
                    if (result.data.checkoutCount != null) list.add(result.data.toApproveWaitState())
                    else list.add(DashboardEntity.ApprovalEntity.notChangeState())
                }
                is ApiResult.Error -> list.add(DashboardEntity.ApprovalEntity.notChangeState())
            }
        })

        // 투두
        if (useInfo.useTd) {
            jobs.add( scope.launch {
                when (val result = repository.getProgressTodoCount()) {
                    is ApiResult.Success -> {
                        if (result.data.myConfirmWorkCount != null) list.add(result.data.toWorkProgressState())
                        else list.add(DashboardEntity.TodoEntity.notChangeState())
                    }
                    is ApiResult.Error -> list.add(DashboardEntity.TodoEntity.notChangeState())
                }
            })
        } else list.add(DashboardEntity.TodoEntity.notChangeState())

        // 일정
        if (useInfo.useSchedule) {
            jobs.add( scope.launch {
                when (val result = repository.getScheduleSummary()) {
                    is ApiResult.Success -> {
                        if (result.data.etc != null) list.add(result.data.toScheduleState())
                        else list.add(DashboardEntity.ScheduleEntity.notChangeState())
                    }
                    is ApiResult.Error -> list.add(DashboardEntity.ScheduleEntity.notChangeState())
                }
            })
        } else list.add(DashboardEntity.ScheduleEntity.notChangeState())

        // 근태
        if (useInfo.useAtt) {
            // With schedule enabled, attendance comes from the daily attendance status request;
            // otherwise a job built from the groups produces it.
            if (useInfo.useSchedule) {
                // 일정을 사용한다면
                // 일일 근무현황 조회
                jobs.add(scope.launch {
                    when (val result = repository.getAttendanceStatus()) {
                        is ApiResult.Success -> {
                            if (result.data.attendanceCount != null) list.add(result.data.toAttendanceStatusState())
                            else list.add(DashboardEntity.AttendanceEntity.notChangeState())
                        }
                        is ApiResult.Error -> list.add(DashboardEntity.AttendanceEntity.notChangeState())
                    }
                })
            } else {
                // 아니면
                // 그룹 정보로 상태조회
                jobs.add( scope.launch(block = SetupLeaderMainGetLeaderMenuEntitiesJobListClosure1x10(groups, this, list)))
            }
        } else list.add(DashboardEntity.AttendanceEntity.notChangeState())

        // 현황판
        if (useInfo.useFm) {
            jobs.add( scope.launch {
                when (val result = repository.getQuaveTra()) {
                    is ApiResult.Success -> {
                        // Only a header statusCode of "20000" counts as valid FM data; a null
                        // header or any other code gives the unchanged-state entity.
                        if (result.data.header?.statusCode == "20000") list.add(result.data.toFmSalesState())
                        else list.add(DashboardEntity.FMEntity.notChangeState())
                    }
                    is ApiResult.Error -> list.add(DashboardEntity.FMEntity.notChangeState())
                }
            })
        } else list.add(DashboardEntity.FMEntity.notChangeState())

        // 직원 건강
        jobs.add( scope.launch {
            // Staff has no feature flag, so this request is always made.
            when (val result = repository.getEmploySummary()) {
                is ApiResult.Success -> {
                    if (result.data.count != null) list.add(result.data.toEmployInfoState())
                    else list.add(DashboardEntity.StaffEntity.notChangeState())
                }
                is ApiResult.Error -> list.add(DashboardEntity.StaffEntity.notChangeState())
            }
        })

        // Suspends until every launched job has added its entity; returning without it would hand
        // back a partly filled list. Flag-off entries were added before this point.
        jobs.joinAll()

        // Each branch shown adds exactly one entity, so each card appears at most once, in
        // completion order.
        return list
    }


    /**
     * Maps a menu title to that menu's pos, its default slot. It is called with names from
     * CoreNet.Menu.values(), so a menu value not listed here would throw IllegalArgumentException
     * during recovery.
     */
    private fun getMenuPosition(title: String): Int {
        return when (title) {
            CoreNet.Menu.ATTENDANCE.name -> CoreNet.Menu.ATTENDANCE.pos
            CoreNet.Menu.WORKPLACE.name -> CoreNet.Menu.WORKPLACE.pos
            CoreNet.Menu.FM.name -> CoreNet.Menu.FM.pos
            CoreNet.Menu.C2E.name -> CoreNet.Menu.C2E.pos
            CoreNet.Menu.TAM.name -> CoreNet.Menu.TAM.pos
            CoreNet.Menu.TODO.name -> CoreNet.Menu.TODO.pos
            CoreNet.Menu.BOARD.name -> CoreNet.Menu.BOARD.pos
            CoreNet.Menu.STAFF.name -> CoreNet.Menu.STAFF.pos
            CoreNet.Menu.SCHEDULE.name -> CoreNet.Menu.SCHEDULE.pos
            CoreNet.Menu.LEGO_REPORT.name -> CoreNet.Menu.LEGO_REPORT.pos
            CoreNet.Menu.APPROVAL.name -> CoreNet.Menu.APPROVAL.pos
            else -> throw IllegalArgumentException("Unknown Menu :: $title")
        }
    }

    /**
     * (Recovery용) 누락된 Menu의 데이터 반환
     */
    private fun getRecoveryOrder(title: String, useInfo: FeatureUseInfo): LeaderMainMenuEntity {
        // Builds the default entry for a missing menu. WORKPLACE and STAFF are always ACTIVE;
        // every other menu is ACTIVE only when its flag in useInfo is set, with APPROVAL following
        // isPermitApproval.
        return when (title) {
            CoreNet.Menu.ATTENDANCE.name -> LeaderMainMenuEntity(
                title = title,
                status = if (useInfo.useAtt) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.WORKPLACE.name -> LeaderMainMenuEntity(
                title = title,
                status = "ACTIVE"
            )
            CoreNet.Menu.FM.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.useFm) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.C2E.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.useC2E) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.TAM.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.useTam) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.TODO.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.useTd) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.BOARD.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.useFr) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.STAFF.name -> LeaderMainMenuEntity(
                title = title,
                status = "ACTIVE"
            )
            CoreNet.Menu.SCHEDULE.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.useSchedule) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.LEGO_REPORT.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.useLgr) "ACTIVE" else "NOT_AVAILABLE"
            )
            CoreNet.Menu.APPROVAL.name -> LeaderMainMenuEntity(
                title = title,
                status =  if (useInfo.isPermitApproval) "ACTIVE" else "NOT_AVAILABLE"
            )
            else -> throw IllegalArgumentException("Unknown Menu :: $title")
        }
    }

    /**
     * 응답된 Menu 설정 결과 복구 로직
     * 누락된 Menu를 기본 위치에 추가하되, 마지막 ACTIVE 항목 바로 뒤보다 뒤로는 추가하지 않음
     */
    private fun recoveryLeaderMainOrder(mainMenuList: MutableList<LeaderMainMenuEntity>, useInfo: FeatureUseInfo): MutableList<LeaderMainMenuEntity> {
        // Missing menus are collected first and inserted afterwards, so the presence check runs
        // against the list as the server sent it.
        val recoveryList = mutableListOf<LeaderMainMenuEntity>()
        // This is the last index within the filtered ACTIVE entries, which equals the ACTIVE count
        // minus one: 3 ACTIVE entries give 2, and none give -1.
        val lastActiveIndex = mainMenuList.filter { it.status == "ACTIVE" }.lastIndex
        // Missing menus are found in CoreNet.Menu declaration order, and that is also the order in
        // which they are inserted.
        CoreNet.Menu.values().forEach { menu ->
            if (!mainMenuList.any { menu.name == it.title }) {
                // 누락된 메뉴를 기본값으로 복구
                recoveryList.add(getRecoveryOrder(menu.name, useInfo))
            }
        }
        recoveryList.forEach {
            val index = getMenuPosition(it.title)
            // Worked example with lastActiveIndex 2: a menu with pos 7 goes to index 3, and a menu
            // with pos 1 stays at 1. For a non-negative pos, the cap keeps addIndex no larger than
            // the ACTIVE count, which is within the list size. Each insert shifts later entries,
            // so later inserts see the grown list.
            val addIndex = if (lastActiveIndex < index) lastActiveIndex + 1 else index
            mainMenuList.add(addIndex, it)
        }
        // Returns the same list it was given, modified in place, not a copy.
        return mainMenuList
    }

    /**
     * 메뉴 순서 리스트 조회 >> 응답값 없음
     * > 서버 응답값이 없을 경우 기본값 설정
     */
    private fun setDefaultLeaderMainMenuByUseInfo(useInfo: FeatureUseInfo) : List<LeaderMainMenuEntity> {
        // Each menu is ACTIVE only when its flag is set, except staff and workplace, which are
        // always ACTIVE.
        val approval = LeaderMainMenuEntity(
            title = CoreNet.Menu.APPROVAL.name,
            status = if (useInfo.isPermitApproval) "ACTIVE" else "NOT_AVAILABLE"
        )
        val schedule = LeaderMainMenuEntity(
            title = CoreNet.Menu.SCHEDULE.name,
            status = if (useInfo.useSchedule) "ACTIVE" else "NOT_AVAILABLE"
        )
        val attendance = LeaderMainMenuEntity(
            title = CoreNet.Menu.ATTENDANCE.name,
            status = if (useInfo.useAtt) "ACTIVE" else "NOT_AVAILABLE"
        )
        val todo = LeaderMainMenuEntity(
            title = CoreNet.Menu.TODO.name,
            status = if (useInfo.useTd) "ACTIVE" else "NOT_AVAILABLE"
        )
        val c2e = LeaderMainMenuEntity(
            title = CoreNet.Menu.C2E.name,
            status = if (useInfo.useC2E) "ACTIVE" else "NOT_AVAILABLE"
        )
        val lgr = LeaderMainMenuEntity(
            title = CoreNet.Menu.LEGO_REPORT.name,
            status = if (useInfo.useLgr) "ACTIVE" else "NOT_AVAILABLE"
        )
        val boardFree = LeaderMainMenuEntity(
            title = CoreNet.Menu.BOARD.name,
            status = if (useInfo.useFr) "ACTIVE" else "NOT_AVAILABLE"
        )
        val tam = LeaderMainMenuEntity(
            title = CoreNet.Menu.TAM.name,
            status = if (useInfo.useTam) "ACTIVE" else "NOT_AVAILABLE"
        )
        val fm = LeaderMainMenuEntity(
            title = CoreNet.Menu.FM.name,
            status = if (useInfo.useFm) "ACTIVE" else "NOT_AVAILABLE"
        )
        val staff = LeaderMainMenuEntity(
            title = CoreNet.Menu.STAFF.name,
            status = "ACTIVE"
        )
        val workplace = LeaderMainMenuEntity(
            title = CoreNet.Menu.WORKPLACE.name,
            status = "ACTIVE"
        )
        // The fixed default order starts with approval and ends with workplace. It is written out
        // here and does not use each menu's pos.
        return listOf(
            approval, schedule, attendance, todo, c2e,
            lgr, boardFree, tam, fm, staff, workplace
        )
    }

    /**
     * 조회한 메뉴들을 서버에 저장된 순서대로 정렬하고, 상태별(ACTIVE > INACTIVE > NOT_AVAILABLE)로 묶어 리턴
     */
    private fun sortByOrder(leaderMainOrder: List<LeaderMainMenuEntity>, leaderMenuEntities: List<DashboardEntity>): MutableList<DashboardEntity> {
        // Walks the order and, for each title, takes the first entity with that title. Entities
        // whose title is absent from the order are dropped, and so are order titles that have no
        // entity.
        val sortedList = mutableListOf<DashboardEntity>()
        val menuList = mutableListOf<DashboardEntity>()
        leaderMainOrder.forEach { entity ->
            leaderMenuEntities.find { it.title == entity.title }?.let {
                // The status on the entity from getLeaderMenuEntities is overwritten in place with
                // the order's status.
                it.status = entity.status
                menuList.add(it)
            }
        }
        // groupBy keeps encounter order within each status, so the saved order holds inside each
        // group. Example: A ACTIVE, B NOT_AVAILABLE, C ACTIVE becomes A, C, B.
        val groupByStatus = menuList.groupBy { it.status }
        sortedList.addAll(groupByStatus["ACTIVE"] ?: emptyList())
        sortedList.addAll(groupByStatus["INACTIVE"] ?: emptyList())
        // Only these three statuses are added back, so an entity with any other status is left out
        // of the result.
        sortedList.addAll(groupByStatus["NOT_AVAILABLE"] ?: emptyList())
        return sortedList
    }
}
