// Stand-in for the content SDK com.dallatix.virtuallyyours (not served by any registry), written from the app's callers.
package com.dallatix.virtuallyyours.core.models

import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import org.json.JSONObject

class Path(val id: Long, val uuid: String, val tag: String, val language: String, val json: String) {
    object QueryManager {
        fun getPaths(): List<Path> = find("language = ?", VirtuallyYours.currentLanguage.code)

        fun getPath(uuid: String): Path? = find("uuid = ?", uuid).firstOrNull()

        fun getPathFromTag(tag: String): Path? = find("tag = ? AND language = ?", tag, VirtuallyYours.currentLanguage.code).firstOrNull()

        private fun find(selection: String, vararg args: String): List<Path> =
            VirtuallyYours.instance.db.readableDatabase.query("paths", arrayOf("id", "uuid", "tag", "language", "json"), selection, args, null, null, "id").use { c ->
                List(c.count) { c.moveToPosition(it); Path(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)) }
            }
    }
}

class PathListStatus(var id: Long = 0, var language: String = "", var status: String = Status.new.name, var json: String = "{}") {
    enum class Status { new, ok, toUpdate }

    fun deletePathStatusList(ids: List<Long>) {
        if (ids.isEmpty()) return
        VirtuallyYours.instance.db.writableDatabase.delete("path_list_status", "id IN (${ids.joinToString { "?" }})", ids.map { it.toString() }.toTypedArray())
    }

    object QueryManager {
        fun getAllPathsListStatus(): List<PathListStatus> =
            VirtuallyYours.instance.db.readableDatabase.query("path_list_status", arrayOf("id", "language", "status", "json"), null, null, null, null, "language, id").use { c ->
                List(c.count) { c.moveToPosition(it); PathListStatus(c.getLong(0), c.getString(1), c.getString(2), c.getString(3)) }
            }
    }
}

class Beacon {
    object QueryManager {
        val allProximityUUID: List<String>
            get() = Path.QueryManager.getPaths().flatMap { path ->
                val beacons = JSONObject(path.json).optJSONArray("beacons")
                List(beacons?.length() ?: 0) { beacons!!.getString(it) }
            }.distinct()
    }
}
