// Stand-in for the content SDK com.dallatix.virtuallyyours (not served by any registry), written from the app's callers.
package com.dallatix.virtuallyyours.core

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.dallatix.virtuallyyours.core.support.VirtuallyYours

class AppStatus {
    private val db get() = VirtuallyYours.instance.db.writableDatabase

    fun get(key: String): String? =
        db.query("app_status", arrayOf("value"), "name = ?", arrayOf(key), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    fun set(key: String, value: String) {
        db.insertWithOnConflict("app_status", null, ContentValues().apply { put("name", key); put("value", value) }, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
