/*
 * Carries an activity and an optional path id and path UUID, and overrides none of the
 * LocationDiscovererBehavior hooks.
 */
package com.dallatix.vdtbase.support.behaviors

import androidx.appcompat.app.AppCompatActivity

class AppLocationDiscovererBehavior(
        val activity: AppCompatActivity,
        var idPath: Long? = null,
        var pathUuid: String? = null
) : LocationDiscovererBehavior()
