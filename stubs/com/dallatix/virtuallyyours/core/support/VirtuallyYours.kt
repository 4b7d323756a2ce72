// Stand-in for the content SDK com.dallatix.virtuallyyours (not served by any registry), written from the app's callers.
package com.dallatix.virtuallyyours.core.support

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dallatix.virtuallyyours.core.AppStatus
import java.io.File
import java.util.Locale

class VirtuallyYoursConfiguration(val applicationContext: Context, val applicationExternalFilesDir: File, val baseUrl: String,
    val availableLanguages: List<Locale>, val selectedLanguage: Locale, val autoUpdate: Boolean) {
    val appContentsPath: String = File(applicationExternalFilesDir, "contents").apply { mkdirs() }.path
}

class Language(val locale: Locale) {
    val code: String get() = locale.language
    val name: String get() = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
}

class VirtuallyYours private constructor(val configuration: VirtuallyYoursConfiguration) {
    internal val db = Database(configuration.applicationContext)

    internal class Database(context: Context) : SQLiteOpenHelper(context, "virtuallyyours.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE app_status (name TEXT PRIMARY KEY, value TEXT)")
            db.execSQL("CREATE TABLE path_list_status (id INTEGER, language TEXT, status TEXT, json TEXT, PRIMARY KEY (id, language))")
            db.execSQL("CREATE TABLE paths (id INTEGER, uuid TEXT, tag TEXT, language TEXT, json TEXT, PRIMARY KEY (id, language))")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        private const val VERSION = "3.5.0"
        private const val LANGUAGE_KEY = "current_language"
        @Volatile private var current: VirtuallyYours? = null

        val instance: VirtuallyYours get() = checkNotNull(current) { "VirtuallyYours.getInstance(configuration) not called" }

        @Synchronized
        fun getInstance(configuration: VirtuallyYoursConfiguration): VirtuallyYours {
            current?.db?.close()
            return VirtuallyYours(configuration).also { current = it }
        }

        var currentLanguage: Language
            get() = Language(AppStatus().get(LANGUAGE_KEY)?.let { Locale.forLanguageTag(it) } ?: instance.configuration.selectedLanguage)
            set(value) = AppStatus().set(LANGUAGE_KEY, value.code)

        val availableLanguages: List<Language> get() = instance.configuration.availableLanguages.map { Language(it) }

        fun clearDatabase(deleteFiles: Boolean) {
            val db = instance.db.writableDatabase
            for (table in listOf("app_status", "path_list_status", "paths")) db.delete(table, null, null)
            if (deleteFiles) File(instance.configuration.appContentsPath).listFiles()?.forEach { it.deleteRecursively() }
        }

        fun updateAppStatusVirtuallyVersion() = AppStatus().set("virtually_version", VERSION)

        fun terminate() {
            current?.db?.close()
        }
    }
}
