/*
 * Implements InvitationRepository by delegating every call to remoteDataSource, checked non-null
 * at construction.
 */
package me.obteno.data.network.repository

import com.google.common.base.Preconditions.checkNotNull

class InviteRepository(remoteDataSource: InvitationRepository) :
    InvitationRepository by checkNotNull(remoteDataSource, "DataSource cannot be null") {
}
