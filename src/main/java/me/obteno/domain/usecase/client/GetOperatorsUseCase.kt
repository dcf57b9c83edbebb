/*
 * Turns the repository's paged operator search into PagingData of ClientOperator, converting each
 * PagedItem whose payload is treated as ClientAdminDto and passing along its total count.
 */
package me.obteno.domain.usecase.client

import javax.inject.Inject
import androidx.paging.PagingData
import androidx.paging.map
import client.mapper.toClientOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.obteno.data.network.model.client.PageResponseClientAdminDto
import me.obteno.data.network.repository.ClientRepository
import me.obteno.io.shared.client.ClientOperator
import me.obteno.io.shared.util.PagedItem

class GetOperatorsUseCase @Inject constructor(
    private val repository: ClientRepository
) {

     /**
      * Callers that omit pageSize get pages of 20 items.
      */
     operator fun invoke(
        searchName: String,
        pageSize: Int = 20
    ): Flow<PagingData<ClientOperator>> {
        // The outer map handles each new PagingData emission; the inner map converts that page's
        // items one by one.
        return repository.getOperators(searchName, pageSize).map { pagingData ->
            pagingData.map { item: PagedItem<Any> ->
                (item.item as PageResponseClientAdminDto.ClientAdminDto).toClientOperator(item.totalCount)
            }
        }
    }
}
