// Stand-in for the content SDK com.dallatix.virtuallyyours (not served by any registry), written from the app's callers.
package com.dallatix.virtuallyyours.cms

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import com.dallatix.virtuallyyours.core.models.PathListStatus
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.util.concurrent.Executors

enum class UpdateStatus { UPDATED, NOTUPDATED, LOWDISKSPACE, NOCONNECTION }

interface CmsHandlerListener {
    fun onRequestStarted()
    fun onRequestEnded()
    fun onListUpdateExecuted()
    fun onUpdateAvailable(size: Long)
    fun onDownloadStarted()
    fun onDownloadProgress(bytesWritten: Long, totalSize: Long, percentage: Double)
    fun onDownloadEnded()
    fun onUpdateEnded(updateStatus: UpdateStatus, errorDetail: String?)
}

class CmsHandler(private val listener: CmsHandlerListener) {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "cms").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())
    private var pending = emptyList<PathListStatus>()
    private var pendingSize = 0L

    private val base get() = System.getProperty("virtuallyyours.cms.url") ?: VirtuallyYours.instance.configuration.baseUrl
    private val db get() = VirtuallyYours.instance.db.writableDatabase

    private fun post(call: CmsHandlerListener.() -> Unit) {
        main.post { listener.call() }
    }

    private fun download(url: String, out: OutputStream, written: (Int) -> Unit = {}) {
        URL(url).openStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                out.write(buffer, 0, n)
                written(n)
            }
        }
    }

    fun checkForPathListUpdates() {
        post { onRequestStarted() }
        worker.execute {
            try {
                val lang = VirtuallyYours.currentLanguage.code
                val list = JSONArray(ByteArrayOutputStream().also { download("$base$lang/paths.json", it) }.toString("UTF-8"))
                for (i in 0 until list.length()) {
                    val entry = list.getJSONObject(i)
                    val id = entry.getLong("id")
                    val stored = db.query("paths", arrayOf("json"), "id = ? AND language = ?", arrayOf(id.toString(), lang), null, null, null)
                        .use { if (it.moveToFirst()) JSONObject(it.getString(0)).optLong("version") else null }
                    val status = when {
                        stored == null -> PathListStatus.Status.new
                        stored >= entry.optLong("version") -> PathListStatus.Status.ok
                        else -> PathListStatus.Status.toUpdate
                    }
                    db.insertWithOnConflict("path_list_status", null, ContentValues().apply {
                        put("id", id); put("language", lang); put("status", status.name); put("json", entry.toString())
                    }, SQLiteDatabase.CONFLICT_REPLACE)
                }
                post { onRequestEnded(); onListUpdateExecuted() }
            } catch (e: IOException) {
                post { onRequestEnded(); onUpdateEnded(UpdateStatus.NOCONNECTION, e.toString()) }
            } catch (e: JSONException) {
                post { onRequestEnded(); onUpdateEnded(UpdateStatus.NOCONNECTION, e.toString()) }
            }
        }
    }

    fun getUpdateSize(ids: List<Long>) {
        val wanted = ids.toSet()
        worker.execute {
            val lang = VirtuallyYours.currentLanguage.code
            pending = PathListStatus.QueryManager.getAllPathsListStatus()
                .filter { it.language == lang && it.id in wanted && it.status != PathListStatus.Status.ok.name }
            pendingSize = pending.sumOf { JSONObject(it.json).optLong("size") }
            val size = pendingSize
            post { onUpdateAvailable(size) }
        }
    }

    fun startUpdates() {
        worker.execute {
            val todo = pending
            val total = pendingSize
            val dir = File(VirtuallyYours.instance.configuration.appContentsPath)
            if (todo.isEmpty()) {
                post { onUpdateEnded(UpdateStatus.UPDATED, null) }
            } else if (dir.usableSpace < total) {
                val detail = "$total bytes needed, ${dir.usableSpace} free"
                post { onUpdateEnded(UpdateStatus.LOWDISKSPACE, detail) }
            } else try {
                post { onDownloadStarted() }
                var written = 0L
                val progress = { n: Int ->
                    written += n
                    val w = written
                    post { onDownloadProgress(w, total, if (total > 0) minOf(100.0, w * 100.0 / total) else 100.0) }
                }
                for (row in todo) {
                    val json = ByteArrayOutputStream().also { download("$base${row.language}/${row.id}.json", it, progress) }.toString("UTF-8")
                    val path = JSONObject(json)
                    val files = path.optJSONArray("files") ?: JSONArray()
                    for (i in 0 until files.length()) {
                        val name = files.getString(i)
                        FileOutputStream(File(dir, name)).use { download("${base}files/$name", it, progress) }
                    }
                    db.insertWithOnConflict("paths", null, ContentValues().apply {
                        put("id", row.id); put("uuid", path.getString("uuid")); put("tag", path.optString("tag")); put("language", row.language); put("json", json)
                    }, SQLiteDatabase.CONFLICT_REPLACE)
                    db.update("path_list_status", ContentValues().apply { put("status", PathListStatus.Status.ok.name) },
                        "id = ? AND language = ?", arrayOf(row.id.toString(), row.language))
                }
                pending = emptyList()
                post { onDownloadEnded(); onUpdateEnded(UpdateStatus.UPDATED, null) }
            } catch (e: FileNotFoundException) {
                post { onUpdateEnded(UpdateStatus.NOTUPDATED, e.toString()) }
            } catch (e: IOException) {
                post { onUpdateEnded(UpdateStatus.NOCONNECTION, e.toString()) }
            } catch (e: JSONException) {
                post { onUpdateEnded(UpdateStatus.NOTUPDATED, e.toString()) }
            }
        }
    }
}
