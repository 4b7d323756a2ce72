/*
 * Reads each path's JSON (floors holding POIs with id, position, title and lock flag) and turns it
 * into the screens' view models. A POI's status comes from the content's lock flag together with
 * the string sets that the setters below write. Paths are looked up again on every call, and the
 * lookups that use first or !! throw when the path is missing. Behaviours are copied from the
 * path's "behaviors" object onto the path and POI screen models, with colours parsed to ints.
 */
package com.dallatix.vdtbase.dataprovider

import android.graphics.Color
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.support.AppApplication
import com.dallatix.vdtbase.support.Constants
import com.dallatix.vdtbase.support.Preferences
import com.dallatix.virtuallyyours.core.models.Path
import com.dallatix.virtuallyyours.core.models.PathListStatus
import com.dallatix.virtuallyyours.core.support.VirtuallyYours
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the screens' view models from the paths and the path list that the content SDK stores.
 * What the visitor does (POIs found and visited, favourites) is kept in the app's Preferences as
 * "idPath/idPoi" entries.
 */
abstract class DataProvider {

    open fun getPoiActivityViewModel(idPath: Long, light: Boolean): PoiActivityViewModel {
        // first throws NoSuchElementException when no stored path has this id.
        val path = Path.QueryManager.getPaths().first { it.id == idPath }
        val json = JSONObject(path.json)
        // A light model leaves out the description and the image.
        val pois = poiJsons(json).map {
            val idPoi = it.getLong("id")
            // An empty or missing image ends as null.
            PoiViewModel(idPoi, it.optString("uuidEntrySheet"), it.optString("title"),
                if (light) "" else it.optString("description"),
                if (light) null else it.optString("image").ifEmpty { null },
                poiStatus(idPath, idPoi, it.optBoolean("locked")))
        }
        return PoiActivityViewModel(idPath, path.uuid, pois).apply { addBehaviors(json) }
    }

    open fun getMarkerIconNameSheet(status: PoiViewModel.PoiStatus, selected: Boolean, color: String?): String {
        // Subclasses may choose by status, selection and colour; this default returns one name for
        // every case.
        return "poi_on"
    }

    val extraPathViewModel: ExtraPathViewModel?
        get() {
            // The first path whose tag contains the extra marker; null when there is none.
            val path = Path.QueryManager.getPaths().firstOrNull { it.tag.contains(Constants.PATH_EXTRA) } ?: return null
            val json = JSONObject(path.json)
            // A missing section object gives null, and a missing items array gives an empty list.
            fun section(name: String) = json.optJSONObject(name)?.let { section ->
                ExtraSectionViewModel(section.optString("title"),
                    section.optJSONArray("items").objects().map { ExtraItemViewModel(it.optString("title"), it.optString("description")) })
            }
            return ExtraPathViewModel(json.optString("title"), section("highlights"), section("other"))
        }

    suspend fun getPathActivityViewModels(uuid: String): PathActivityViewModel {
        // Throws if no path has this uuid.
        val path = Path.QueryManager.getPath(uuid)!!
        val json = JSONObject(path.json)
        // The colour stays the raw string here, unlike the parsed ints that addBehaviors stores.
        val color = json.optJSONObject("behaviors")?.optString(Constants.behavior_mainColor)
        val floors = json.optJSONArray("floors").objects().map { floor ->
            val pois = floor.optJSONArray("pois").objects()
            // Statuses are computed once per floor and shared by index, so a POI's marker and its
            // list item always agree.
            val statuses = pois.map { poiStatus(path.id, it.getLong("id"), it.optBoolean("locked")) }
            FloorViewModel(
                MapViewModel(floor.optString("title"), floor.optString("map"),
                    pois.mapIndexed { i, poi -> MarkerViewModel(poi.getLong("id"), poi.getDouble("x"), poi.getDouble("y"), statuses[i], color) }),
                pois.mapIndexed { i, poi -> PoiItemViewModel(poi.getLong("id"), poi.optString("title"), poi.optString("uuidEntrySheet"), statuses[i]) })
        }
        // Only the exact value "google" selects the Google map; any other or missing value gives
        // the static one.
        val mapType = if (json.optString("mapType") == "google") PathActivityViewModel.MapType.GOOGLE else PathActivityViewModel.MapType.STATIC
        return PathActivityViewModel(path.id, uuid, json.optString("title"), floors, mapType).apply { addBehaviors(json) }
    }

    /**
     * The saved favourites in path and POI order, then the entry that invites to add more.
     */
    fun getFavouritesActivityViewModels(): List<FavoriteViewModel> {
        val favorites = stored(Constants.FAVORITES)
        // Paths are scanned in stored order and POIs in floor order, which sets the list order; a
        // saved favourite whose POI no longer exists is skipped.
        val list = Path.QueryManager.getPaths().flatMap { path ->
            poiJsons(JSONObject(path.json))
                .filter { "${path.id}/${it.getLong("id")}" in favorites }
                .map { FavoriteViewModel(it.getLong("id"), path.id, it.optString("title")) }
        }
        // The invite entry with -1 ids is always appended, so even an empty favourites list has
        // one item.
        return list + FavoriteViewModel(-1, -1, AppApplication.applicationContext().getString(R.string.add_favorites_button))
    }

    /**
     * A POI is visited once opened; otherwise one that the content locks stays locked until found.
     */
    fun getPoiStatus(idPath: Long, idPoi: Long, uuidEntrySheet: String?, pathUuid: String): PoiViewModel.PoiStatus {
        val path = Path.QueryManager.getPath(pathUuid)
        // The lock flag is read from the path found by uuid, and without that path the POI counts
        // as not locked; idPath alone forms the stored key.
        val locked = path != null && poiJsons(JSONObject(path.json)).any { it.getLong("id") == idPoi && it.optBoolean("locked") }
        return poiStatus(idPath, idPoi, locked)
    }

    private fun poiStatus(idPath: Long, idPoi: Long, locked: Boolean): PoiViewModel.PoiStatus {
        val key = "$idPath/$idPoi"
        // Order matters, because visited wins over locked. With key "3/12" in FOUND_SHEETS the
        // result is VISITED even when the content locks the POI and it was never found; locked and
        // not found gives LOCKED.
        return when {
            key in stored(Constants.FOUND_SHEETS) -> PoiViewModel.PoiStatus.VISITED
            locked && key !in stored(Constants.FOUND_POIS) -> PoiViewModel.PoiStatus.LOCKED
            else -> PoiViewModel.PoiStatus.UNLOCKED
        }
    }

    val introActivityViewModel: IntroActivityViewModel
        get() {
            val path = Path.QueryManager.getPathFromTag(Constants.PATH_INTRO)
            // No intro path, or no pages array, gives an empty list.
            val pages = path?.let { JSONObject(it.json).optJSONArray("pages").objects() } ?: listOf()
            return IntroActivityViewModel(pages.map { IntroItemViewModel(it.optString("title"), it.optString("description"), it.optString("image").ifEmpty { null }) })
        }

    /**
     * The main paths of the stored path list in the current language, grouped by their category.
     */
    val categoryPathViewModelList: List<CategoryPathViewModel>
        get() {
            val language = VirtuallyYours.currentLanguage.code
            // groupBy keeps categories in order of first appearance, and the category string
            // serves as both tag and title; entries without a category share one group.
            return PathListStatus.QueryManager.getAllPathsListStatus()
                .filter { it.language == language }
                .map { JSONObject(it.json) }
                .filter { it.optString("tag").contains(Constants.PATH_MAIN) }
                .groupBy { it.optString("category") }
                .map { (category, entries) ->
                    CategoryPathViewModel(category, category, entries.map { MainItemViewModel(it.getLong("id"), it.optString("uuid"), it.optString("tag"), it.optString("title")) })
                }
        }

    val mainPathItemViewModelsLite: List<MainItemViewModel>
        get() = categoryPathViewModelList.flatMap { it.paths }

    /**
     * An entry in the found sheets set is what poiStatus reads as VISITED.
     */
    fun setPoiVisited(idPath: Long, idPoi: Long) = store(Constants.FOUND_SHEETS, "$idPath/$idPoi", true)

    /**
     * A found POI stops being LOCKED but is not yet VISITED.
     */
    fun setPoiFound(idPath: Long, idPoi: Long) = store(Constants.FOUND_POIS, "$idPath/$idPoi", true)

    fun isFavorite(idPath: Long, idPoi: Long) = "$idPath/$idPoi" in stored(Constants.FAVORITES)

    fun setFavorite(idPath: Long, idPoi: Long, favorite: Boolean) = store(Constants.FAVORITES, "$idPath/$idPoi", favorite)

    /**
     * The set SharedPreferences returns must not be changed in place, so store copies it before
     * editing.
     */
    private fun stored(key: String): Set<String> = Preferences.shared.getStringSet(key, setOf())!!

    private fun store(key: String, entry: String, present: Boolean) {
        val entries = stored(key).toMutableSet()
        if (present) entries.add(entry) else entries.remove(entry)
        // apply updates memory at once and writes to disk in the background.
        Preferences.shared.edit().putStringSet(key, entries).apply()
    }

    /**
     * All POIs of all floors in one list; missing floors or pois arrays contribute nothing.
     */
    private fun poiJsons(path: JSONObject) = path.optJSONArray("floors").objects().flatMap { it.optJSONArray("pois").objects() }

    /**
     * Colours ("#RRGGBB") become colour ints; other values are kept as they are.
     */
    private fun BehaviorViewModel.addBehaviors(path: JSONObject) {
        val behaviors = path.optJSONObject("behaviors") ?: return
        behaviors.keys().forEach { key ->
            val value = behaviors.get(key)
            // Color.parseColor throws IllegalArgumentException for a string it can't read;
            // "#FF0000", for example, becomes 0xFFFF0000, while numbers and booleans pass through.
            addBehavior(key, if (value is String && value.startsWith("#")) Color.parseColor(value) else value)
        }
    }
}

/**
 * A null array gives an empty list; getJSONObject throws if an element isn't an object.
 */
internal fun JSONArray?.objects(): List<JSONObject> = if (this == null) listOf() else (0 until length()).map { getJSONObject(it) }

/**
 * The categories' paths in one list, leaving out those whose uuid is in excludedUuids.
 */
suspend fun Path.QueryManager.getFlattenedPaths(categories: List<CategoryPathViewModel>, excludedUuids: Set<String>): List<MainItemViewModel> {
    // Items whose uuid is in excludedUuids are dropped; the rest keep category order.
    return categories.flatMap { it.paths }.filter { it.uuid !in excludedUuids }
}
