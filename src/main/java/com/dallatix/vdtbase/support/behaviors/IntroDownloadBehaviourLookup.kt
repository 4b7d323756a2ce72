/*
 * Prunes path statuses the same way as the other lookups, but selects extras and playlists instead
 * of intro paths. After the purge, it returns current-language paths whose tag contains path-extra
 * or path-playlist. It also returns every path, in any language, whose status is neither new nor
 * ok.
 */
package com.dallatix.vdtbase.support.behaviors

import com.dallatix.virtuallyyours.core.models.PathListStatus
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import org.json.JSONObject

internal object IntroDownloadBehaviourLookup : () -> List<Long> {

    override fun invoke(): List<Long> {

        val currentLanguageCode = VirtuallyYours.currentLanguage.code

        // remove paths that are neither in the current language nor new
        val toDeletePaths = PathListStatus.QueryManager.getAllPathsListStatus()
                .filterNot {
                    it.language.equals(currentLanguageCode)
                            || it.status.equals(PathListStatus.Status.new.name)
                }
                .map { it.id }
        // The purge runs before the selection, so a row removed here is absent from the second
        // query.
        PathListStatus().deletePathStatusList(toDeletePaths)

        return PathListStatus.QueryManager.getAllPathsListStatus()
                .filter {
                    // A row whose json is not valid JSON makes JSONObject throw, which aborts the
                    // lookup.
                    val jsonObject = JSONObject(it.json)
                    val tag = jsonObject.optString("tag")
                    (it.language.equals(currentLanguageCode)
                            && (tag.contains("path-extra") || tag.contains("path-playlist")))
                            || !(it.status.equals(PathListStatus.Status.new.name)
                            || it.status.equals(PathListStatus.Status.ok.name))
                }
                .map { it.id }
    }
}
