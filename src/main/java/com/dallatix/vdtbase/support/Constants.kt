/*
 * Holds compile-time constants shared across the app: preference and bundle keys, endpoint
 * addresses, activity request codes, path and sheet tags, and behavior keys. Each is a const val
 * in an object, so its value is inlined wherever it is used and only takes effect after a rebuild.
 */
package com.dallatix.vdtbase.support

object Constants {

    // region Shared preferences
    const val PREFS_DONT_SHOW_AGAIN = "DONT_SHOW_AGAIN"

    /**
     * The value ends without a trailing slash, unlike SURVEY_API_URL, so any code that appends a
     * segment must add its own separator.
     */
    const val LOGIN_API_URL =
        "https://login-cms.example/ncore-game/api/login" // base url (for api)

    const val LOGIN_TOKEN = "LOGIN_TOKEN"
    /**
     * The value drops the LOGIN_ prefix that its neighbours keep, so code must store and read this
     * key through the constant, not through its name.
     */
    const val LOGIN_REFRESH_TOKEN = "REFRESH_TOKEN"
    const val LOGIN_USERNAME = "LOGIN_USERNAME"

    /**
     * Ends with a slash, so a relative endpoint name can be appended to it directly.
     */
    const val SURVEY_API_URL =
        "https://survey-cms.example/museum/api/mobile-app/" // base url (for api)
    // endregion

    // region Bundle
    const val PARCELABLE_VIEW_MODEL = "PARCELABLE_VIEW_MODEL"
    /**
     * Bundle keys are matched by exact string, so the writer and the reader must use the same
     * constant.
     */
    const val DONT_SHOW_AGAIN_GAME_INTRO = "DONT_SHOW_AGAIN_GAME_INTRO"
    const val EXTRA_COLOR = "EXTRA_COLOR"
    // endregion

    // region Activity intent codes
    const val ACTIVITY_INTENT_CODE_GAME = 503
    /**
     * The three request codes must stay distinct so that a returned code maps to exactly one
     * caller. The game code is listed first but has the highest value.
     */
    const val ACTIVITY_INTENT_CODE_GALLERY = 501
    const val ACTIVITY_INTENT_CODE_POI = 502
    // endregion

    // region Paths
    const val PATH_MAIN = "path-main"
    const val PATH_SECONDARY = "path-secondary"
    const val PATH_EXTRA = "path-extra"
    /**
     * Several tags share the path-main prefix, so a prefix check against PATH_MAIN would also
     * match them. Whole strings have to be compared.
     */
    const val PATH_LIST = "path-main-list"
    const val PATH_MAIN_INTERNAL = "path-main-internal"
    const val PATH_INTRO = "path-intro"

    const val PATH_GAME_INTERNAL =
        "path-main-internal-game"           // game inside another path (internal game)
    const val PATH_GAME_EXTERNAL =
        "path-main-external-game"           // game in its own path (external game)
    const val PATH_GAME_REWARD = "path-game-reward"    // reward feeds for games
    // endregion

    // region Gallery and feeds tags
    const val FEED_ARTICLE = "article"

    /**
     * Every gallery tag here, and SCRATCH_TAG and DISCOVER_TAG, ends in -gallery, so a suffix
     * check cannot tell these groups apart.
     */
    const val GALLERY_TAG_IMAGES = "images-gallery"
    const val GALLERY_TAG_VIDEO = "video-gallery"
    const val GALLERY_TAG_AUDIO = "audio-gallery"
    const val GALLERY_TAG_GAME_PUZZLE = "game-puzzle-gallery"

    const val SCRATCH_TAG = "scratch-discover-gallery"
    const val DISCOVER_TAG = "slide-discover-gallery"
    // endregion

    // region Sheet tags
    const val SHEET_TAG_FEED = "feed-sheet"
    const val SHEET_TAG_DISCOVER = "slide-discover-sheet"
    const val SHEET_TAG_SCRATCH = "scratch-discover-sheet"
    /**
     * Not every sheet tag ends in -sheet (this one, the game main data and reward tags, and the
     * map tags do not), so sheets must be matched by exact value.
     */
    const val SHEET_TAG_GAME_ACTIVATOR = "game-activator"
    const val SHEET_TAG_GAME_ENTRY = "game-entry-sheet"
    const val SHEET_TAG_QUIZ_QUESTION = "game-quiz-question-sheet"
    const val SHEET_TAG_QUIZ_ANSWER = "game-quiz-question-answer-sheet"
    const val SHEET_TAG_GAME_QUIZ = "game-quiz-sheet"
    const val SHEET_TAG_GAME_MAIN_DATA = "game-main-data"
    const val SHEET_TAG_GAME_REWARD = "game-reward"

    const val SHEET_TAG_GMAP = "gmap-code"
    const val SHEET_TAG_MAP = "image-mapping-map"
    const val SHEET_TAG_LINK = "link-sheet"
    const val SHEET_TAG_LINK_DOCUMENT = "document-link-sheet"

    // endregion

    // region Path actions
    const val USERNAME = "USERNAME"
    const val FAVORITES = "FAVORITES"
    const val FOUND_POIS = "FOUND_POIS"
    const val FOUND_POIS_COUNT = "FOUND_POIS_COUNT"
    /**
     * FOUND_POIS and FOUND_POIS_COUNT are separate keys, so the list and its count are stored or
     * passed independently.
     */
    const val FOUND_SHEETS = "FOUND_SHEETS"
    // endregion

    // region Behavior
    const val behavior_hasFavorite = "behavior_hasFavorite"
    /**
     * Unlike behavior_hasFavorite and the color keys below, these four values lack the behavior_
     * prefix, so the constant name and the key it yields differ.
     */
    const val behavior_hideBottomSheet = "hideBottomSheet"
    const val behavior_bottomSheetColor = "bottomSheetColor"
    const val behavior_navigationBarColor = "navigationBarColor"
    const val behavior_canMoveBetweenPoi = "canMoveBetweenPoi"
    const val behavior_mainColor = "behavior_mainColor"
    const val behavior_selectedColor = "behavior_selectedColor"
    const val behavior_unselectedColor = "behavior_unselectedColor"
    const val behavior_selectedTextColor = "behavior_selectedTextColor"
    const val behavior_unselectedTextColor = "behavior_unselectedTextColor"
    const val behavior_closeButtonBackgroundColor = "behavior_closeButtonBackgroundColor"
    const val behavior_outputPoiButtonColor = "behavior_outputPoiButtonColor"
    // endregion


}
