/*
 * Prunes the stored path statuses, then picks the path ids to download. Rows are deleted unless
 * they are in the current language or still new, and then the store is read again. The result is
 * current-language paths tagged path-intro, plus any path whose status is neither new nor ok.
 */
package com.dallatix.vdtbase.support.behaviors

import com.dallatix.virtuallyyours.core.models.PathListStatus
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import org.json.JSONObject

internal object DefaultDownloadBehaviourLookup : () -> List<Long> {
    override fun invoke(): List<Long> {
        val currentLanguageCode = VirtuallyYours.currentLanguage.code

        // remove paths that are neither in the current language nor new
        val toDeletePaths = PathListStatus.QueryManager.getAllPathsListStatus()
                .filterNot {
                    it.language.equals(currentLanguageCode)
                            || it.status.equals(PathListStatus.Status.new.name)
                }
                .map { it.id }
        // For example, a path in another language with status ok is deleted here, while one that
        // is still new is kept.
        PathListStatus().deletePathStatusList(toDeletePaths)

        // The query runs again so that rows deleted above cannot appear in the result.
        return PathListStatus.QueryManager.getAllPathsListStatus()
                .filter {
                    // Malformed JSON throws JSONException, and this ends the whole lookup.
                    val jsonObject = JSONObject(it.json)
                    // When the tag is missing, the tag test fails, so the path can qualify only by
                    // its status.
                    val tag = jsonObject.optString("tag")
                    (it.language.equals(currentLanguageCode) && tag.contains("path-intro"))
                            || !(it.status.equals(PathListStatus.Status.new.name)
                            || it.status.equals(PathListStatus.Status.ok.name))
                }
                .map { it.id }
    }
}
