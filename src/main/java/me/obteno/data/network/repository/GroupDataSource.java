package me.obteno.data.network.repository;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.user.UserInfoDto;

import okhttp3.RequestBody;

/**
 * Group calls take either a prepared request body or plain ids.
 */
public interface GroupDataSource {
    /**
     * 그룹 추가
     */
    Object addGroup(RequestBody body, Continuation continuation);

    /**
     * 그룹 삭제
     * @param id 그룹 ID
     */
    Object deleteGroup(String id, Continuation continuation);

    /**
     * 그룹 이름 수정
     */
    Object editGroupName(RequestBody body, Continuation continuation);

    /**
     * 그룹 목록 조회
     */
    Object getGroupList(Continuation continuation);

    /**
     * 그룹 리더 목록 조회
     * @param groupId 그룹 ID
     * @param page 페이지 번호
     * @param pageSize 한 페이지당 보여줄 항목 수
     */
    Object getGroupLeaders(String groupId, int page, int pageSize, Continuation<? super ApiResult<UserInfoDto.PagingDefault>> continuation);

    /**
     * 그룹 이동
     */
    Object moveGroup(RequestBody body, Continuation continuation);
}
