package backend

import com.google.gson.JsonObject

/** What the account tests read back from the backend replacement's store (its classes are package-private). */
object AccountRecords {

    /** The records of one of the account area's tables (seed-account.json, and what calls stored). */
    fun table(server: StubBackend, name: String): List<JsonObject> = synchronized(server.store) { server.store.table(name).toList() }

    fun find(server: StubBackend, table: String, field: String, value: String): JsonObject? = server.store.find(table, field, value)

    /** A user's password, by e-mail; null when no user has the e-mail. */
    fun password(server: StubBackend, email: String): String? = server.store.userByEmail(email)?.password

    /** A user's e-mail, by id; null when there is no such user. */
    fun email(server: StubBackend, userId: String): String? = server.store.usersById[userId]?.email()

    /** A user's record field, by e-mail. */
    fun userField(server: StubBackend, email: String, field: String): String? =
        server.store.userByEmail(email)?.info?.get(field)?.takeUnless { it.isJsonNull }?.asString

    /** The keys of a user's registered phones, by e-mail. */
    fun devices(server: StubBackend, email: String): List<String> = synchronized(server.store) { server.store.userByEmail(email)!!.devices.map { it.key } }
}
