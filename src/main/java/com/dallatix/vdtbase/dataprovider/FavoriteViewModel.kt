package com.dallatix.vdtbase.dataprovider

/**
 * idPoi -1 is the entry that invites the user to add favourites.
 */
class FavoriteViewModel(val idPoi: Long, val idPath: Long, val title: String)
