/*
 * Stores polls in a SQLite table as a serialized blob plus a few plain columns, using
 * ContentProvider's insert, query, update and delete helpers. toContentValues turns a poll into a
 * row, and readPoll rebuilds one from the row's serialized_data column. upsert tries an insert
 * and, if that throws SQLException, falls back to updatePoll. updatePoll loads the stored row
 * through queryPoll, merges the incoming poll into it and writes the result inside a transaction.
 * getPoll hides rows flagged deleted, while the update path reads them too.
 */
package com.sendbird.android.internal.poll

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.internal.caching.db.ContentProvider
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.SyncedRange
import dao.DbTransactions
import dao.PollDao
import logging.Logger
import message.AdminMessage
import message.BaseMessage
import message.FileMessage
import message.UserMessage
import poll.Poll
import schema.PollColumns
import kotlin.math.max

internal class PollDaoImpl(writableDB: SQLiteDatabase, readableDB: SQLiteDatabase) :
    ContentProvider<Poll>(writableDB, readableDB), PollDao {

    val tableName: String = "sendbird_poll_table"

    /**
     * Builds the row that both insert and update write, so every column set here is overwritten on
     * update.
     */
    override fun toContentValues(content: Poll): ContentValues = ContentValues().apply {
        // The stored entity type decides which columns are written.
        when (Poll::class) {
            GroupChannel::class -> {
                val channel = content as GroupChannel
                put("channel_url", channel.channelUrl())
                put("created_at", channel.createdAt())
                put(
                    "has_last_message",
                    if (channel.lastMessage() != null) 1 else 0
                )
                put("is_frozen", if (channel.isFrozen) 1 else 0)
                put("is_super", if (channel.isSuper) 1 else 0)
                put("is_broadcast", if (channel.isBroadcast) 1 else 0)
                put("is_exclusive", if (channel.isExclusive) 1 else 0)
                put("is_public", if (channel.isPublic) 1 else 0)
                put("custom_type", channel.customType())
                put("member_count", channel.memberCount())
                put("member_state", channel.myMemberState.value)
                put("channel_name", channel.name())
                put(
                    "last_message_ts",
                    channel.lastMessage()?.createdAt() ?: channel.createdAt()
                )
                put("serialized_data", channel.serializedData())
                // A missing synced range is stored as zeros; readPoll restores a range only when
                // synced_range_oldest is above 0.
                channel.syncedRange().let { syncedRange ->
                    put("synced_range_oldest", syncedRange?.oldest() ?: 0L)
                    put(
                        "synced_range_latest",
                        syncedRange?.latest() ?: 0L
                    )
                    put(
                        "synced_range_prev_done",
                        if (syncedRange?.isPrevDone == true) 1 else 0
                    )
                }
            }

            BaseMessage::class -> {
                val message = content as BaseMessage
                put("channel_url", message.channelUrl())
                put("message_id", message.messageId())
                put("request_id", message.requestId())
                put("created_at", message.createdAt())
                put("updated_at", message.updatedAt())
                put("sending_status", message.sendingStatus.value)
                put("custom_type", message.customType())
                // A message without a sender stores an empty user id rather than null.
                put("sender_user_id", message.sender()?.userId().orEmpty())
                put(
                    "message_type",
                    when (message) {
                        is UserMessage -> MessageTypeFilter.USER.value
                        is FileMessage -> MessageTypeFilter.FILE.value
                        is AdminMessage -> MessageTypeFilter.ADMIN.value
                        else -> ""
                    }
                )
                put("parent_message_id", message.parentMessageId())
                put("is_reply_to_channel", message.isReplyToChannel)
                // Other message types, and user messages without a poll, store 0 as the poll id.
                if (message is UserMessage) {
                    put("poll_id", message.poll()?.pollId() ?: 0L)
                } else {
                    put("poll_id", 0)
                }
                put("serialized_data", message.serializedData())
                put("auto_resend_registered", message.isAutoResendRegistered)
            }

            Poll::class -> {
                put("poll_id", content.pollId())
                put("title", content.title())
                put("serialized_data", content.serialize())
                // Without votes, created_at and updated_at are left out of the row entirely.
                content.votes()?.let {
                    put("created_at", it.createdAt())
                    // updated_at is the latest of the votes' own time and every option's time. For
                    // example, votes at 100 with options at 150 and 120 give 150. With no options,
                    // the -1 fallback lets max return the votes time.
                    put(
                        "updated_at",
                        max(it.updatedAt(), it.options().maxOfOrNull { o -> o.updatedAt() } ?: -1L)
                    )
                }
            }
        }
    }

    /**
     * The caller must have moved the cursor onto a row. Only serialized_data is read for the
     * entity, and the as? casts turn a type mismatch into null instead of throwing.
     */
    override fun readPoll(cursor: Cursor): Poll? = cursor.run {
        getBlob(getColumnIndexOrThrow("serialized_data")).let {
            when (Poll::class) {
                // The synced range is attached only when the stored oldest value is positive,
                // which matches the zeros toContentValues writes when there is no range.
                GroupChannel::class -> {
                    (BaseChannel.deserialize(it) as? GroupChannel)?.also { channel ->
                        getLong(getColumnIndexOrThrow("synced_range_oldest")).takeIf { o -> o > 0L }
                            ?.let { oldest ->
                                val latest =
                                    getLong(getColumnIndexOrThrow("synced_range_latest"))
                                val isPrevDone =
                                    getInt(getColumnIndexOrThrow("synced_range_prev_done")) == 1
                                channel.setSyncedRange(SyncedRange(oldest, latest, isPrevDone))
                            }
                    } as? Poll
                }

                BaseMessage::class -> BaseMessage.deserialize(it) as? Poll
                Poll::class -> Poll.deserialize(it)
                else -> null
            }
        }
    }

    /**
     * With isTotal true every row for the id matches; otherwise only rows whose deleted column is
     * 0 match. Only the first matching row is read, and null is returned for a null cursor or no
     * match.
     */
    fun queryPoll(pollId: Long, isTotal: Boolean): Poll? {
        Logger.i(PredefinedTag.DB, ">> PollDaoImpl::get(). pollId: $pollId, includeDeleted: $isTotal")
        val where: String
        val selectionArgs: Array<String>
        if (isTotal) {
            where = "poll_id = ?"
            selectionArgs = arrayOf(pollId.toString())
        } else {
            where = "poll_id = ? AND deleted = ?"
            selectionArgs = arrayOf(pollId.toString(), "0")
        }
        var cursor: Cursor? = null
        return try {
            cursor = query("sendbird_poll_table", PollColumns.columns(), where, selectionArgs, null)
            if (cursor == null || cursor.count == 0) {
                return null
            }
            cursor.moveToFirst()
            return readPoll(cursor)
        } finally {
            // The finally block closes the cursor on every exit, including the early null return
            // and a throwing readPoll.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * Returns the merged poll when a stored row exists. Otherwise it returns the input unchanged
     * and writes nothing, so updatePoll on its own never creates a row.
     */
    fun updatePoll(poll: Poll): Poll {
        Logger.i(PredefinedTag.DB, ">> PollDaoImpl::update(): $poll")

        return DbTransactions.runInTransaction(writableDatabase) {
            // Uses the same max rule as toContentValues, with -1 when the poll has no votes.
            val updatedAt = poll.votes()?.let {
                max(
                    it.updatedAt(),
                    it.options().maxOfOrNull { o -> o.updatedAt() } ?: -1L)
            } ?: -1L

            // Passing true lets a row flagged deleted still be merged and updated.
            queryPoll(poll.pollId(), true)?.let { originalPoll ->
                originalPoll.merge(poll).also {
                    val contentValues = toContentValues(it)
                    // Rows updated more recently than this poll are left untouched.
                    if (updatedAt > 0L) {
                        // For example, an incoming updatedAt of 150 overwrites a stored row whose
                        // updated_at is 140 or 150, but not one at 160. The merged poll is
                        // returned even when no row matched.
                        super.update(
                            "sendbird_poll_table",
                            contentValues,
                            "poll_id = ? AND updated_at <= ?",
                            arrayOf(poll.pollId().toString(), updatedAt.toString())
                        )
                    } else {
                        // With no positive timestamp to compare, the row is overwritten
                        // unconditionally.
                        super.update(
                            "sendbird_poll_table",
                            contentValues,
                            "poll_id = ?",
                            arrayOf(poll.pollId().toString())
                        )
                    }
                    Logger.i(PredefinedTag.DB, "mergedPoll: $it")
                }
            } ?: poll
        }
    }

    /**
     * Any SQLException from the insert is handled by updating instead, and updatePoll's result is
     * returned in place of the input.
     */
    override fun upsert(poll: Poll): Poll {
        Logger.i(PredefinedTag.DB, ">> PollDaoImpl::upsert(): $poll")
        return try {
            super.insert("sendbird_poll_table", toContentValues(poll))
            poll
        } catch (e: SQLException) {
            updatePoll(poll)
        }
    }

    /**
     * Rows marked deleted are excluded here.
     */
    override fun getPoll(pollId: Long): Poll? = queryPoll(pollId, false)

    override fun clear() {
        Logger.i(PredefinedTag.DB, ">> PollDaoImpl::clear()")
        // A null where clause and null args remove every row in the table.
        delete("sendbird_poll_table", null, null)
    }
}
