/*
 * Application subclass that publishes itself through a static instance. At startup it configures
 * the VirtuallyYours SDK and Calligraphy fonts through ViewPump, then clears the SDK database when
 * the stored version is older than 3.5, before recording the new version.
 */
package com.dallatix.vdtbase.support

import android.app.Application
import android.content.Context
import android.os.Environment
import com.dallatix.vdtbase.R
import com.dallatix.virtuallyyours.core.AppStatus
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import com.dallatix.virtuallyyours.core.support.VirtuallyYoursConfiguration
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.util.Locale

class AppApplication: Application() {
	init {
		// Assigned at construction, before onCreate, so applicationContext() works from then on;
		// reading instance before the Application object exists throws because the lateinit
		// property is still uninitialized.
		instance = this
	}
	companion object {
		lateinit var instance: AppApplication
		fun applicationContext() : Context {
			return instance.applicationContext
		}
	}

	override fun onCreate() {
		super.onCreate()
		// Initialize the VirtuallyYours SDK
		VirtuallyYours.getInstance(VirtuallyYoursConfiguration(
			applicationContext = this,
			applicationExternalFilesDir = this.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!,
			baseUrl =  "https://cms.example/ncore/api/published/",
			availableLanguages = listOf(Locale("it"), Locale("en")),
			selectedLanguage = Locale("it"),
			autoUpdate = true))

		// Initialize Calligraphy
		ViewPump.init(ViewPump.builder()
				.addInterceptor(CalligraphyInterceptor(
						CalligraphyConfig.Builder()
								.setDefaultFontPath(this.getString(R.string.Regular))
								.setFontAttrId(R.attr.fontPath)
								.build()
				))
				.build())

		// A missing entry is treated like an empty version, so a first run takes the clearing
		// branch. For example, "3" maps to [3] plus the two padded zeros, giving major 3 and minor
		// 0, which is below 3.5.
		val currentVersion = AppStatus().get("virtually_version") ?: ""
		// Compared number by number, so that 3.10 ranks above 3.5; an empty version counts as 0.
		val (major, minor) = currentVersion.split(".").map { it.toIntOrNull() ?: 0 } + 0 + 0

		// Se la versione dell'app è minore della 3.5,
		// eliminare il database
		if (major < 3 || major == 3 && minor < 5)
			// This runs before updateAppStatusVirtuallyVersion is called below, so the comparison
			// above reads the stored value as it stood before that call.
			VirtuallyYours.clearDatabase(true)

		// Aggiornare la versione del database
		VirtuallyYours.updateAppStatusVirtuallyVersion()
	}

	override fun onTerminate() {
		super.onTerminate()
		VirtuallyYours.terminate()
	}
}
