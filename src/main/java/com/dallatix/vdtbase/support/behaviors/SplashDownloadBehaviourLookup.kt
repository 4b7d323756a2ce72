/*
 * Selects intro paths for the splash screen after pruning the stored path statuses. Rows that are
 * in another language and not new are deleted first. The remaining rows are re-read, and their ids
 * are returned when the path is in the current language with a tag containing path-intro.
 */
package com.dallatix.vdtbase.support.behaviors

import com.dallatix.virtuallyyours.core.models.PathListStatus
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import org.json.JSONObject

internal object SplashDownloadBehaviourLookup : () -> List<Long> {
    override fun invoke(): List<Long> {

        val currentLanguageCode = VirtuallyYours.currentLanguage.code

        // remove paths that are neither in the current language nor new
        val toDeletePaths = PathListStatus.QueryManager
                .getAllPathsListStatus()
                .filterNot {
                    it.language.equals(currentLanguageCode)
                            || it.status.equals(PathListStatus.Status.new.name)
                }
                .map { it.id }
        // Deletion happens before the re-query, so the filter below only sees rows that survived.
        PathListStatus().deletePathStatusList(toDeletePaths)

        return PathListStatus.QueryManager.getAllPathsListStatus()
                .filter {
                    val jsonObject = JSONObject(it.json)
                    val tag = jsonObject.optString("tag")
                    (it.language.equals(currentLanguageCode) && tag.contains("path-intro"))
                            || !(it.status.equals(PathListStatus.Status.new.name)
                            || it.status.equals(PathListStatus.Status.ok.name))
                }
                .map { it.id }
    }
}
