/*
 * Builds the popup dialogs the app shows, with one open factory method per situation, each
 * returning a new AlertFragment that wraps an AlertViewModel. Each method reads its strings,
 * drawable and colors from the passed Context at call time, so the text follows that Context's
 * resources and locale. Where a button is present, its model is built first and handed to the view
 * model in a one-element list. A subclass can override any single method to change one alert and
 * keep the others; AppAlertsProvider is the singleton that inherits them all unchanged.
 */
package com.dallatix.vdtbase.support

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.dallatix.vdtbase.R
import com.dallatix.vdtbase.dataprovider.AlertButtonViewModel
import com.dallatix.vdtbase.dataprovider.AlertViewModel

/**
 * Being abstract, this class can only be used through a subclass, but it declares no abstract
 * members, so a subclass with an empty body gets every alert exactly as defined here.
 */
abstract class AlertsProvider {

	/**
	 * Minimal alert: only the image, image background, title and description are set. No label,
	 * text colors or buttons are passed, so those take whatever defaults AlertViewModel declares.
	 */
	open fun getFavoritesAlert(context: Context): AlertFragment {
		val title = context.resources.getString(R.string.save_favorites_title)
		val text = context.resources.getString(R.string.save_favorites_popup_text)
		val image = AppCompatResources.getDrawable(context, R.drawable.preferiti_popup)
		// Here the image background is the primary color. The other alerts use platform white or
		// leave it to the AlertViewModel default.
		val primaryColor = context.getColor(R.color.colorPrimary)

		val alertViewModel = AlertViewModel(image = image, imageBackgroundColor = primaryColor, title = title, description = text)

		return AlertFragment(alertViewModel)
	}

	/**
	 * Single-button alert whose button carries only text and colors; unlike getLoginAlert, no
	 * listener is set on the fragment here.
	 */
	open fun getLockedRewardAlert(context: Context): AlertFragment {
		val labelString = context.resources.getString(R.string.locked_reward_alert_label)
		val titleString = context.resources.getString(R.string.locked_reward_alert_title)
		val descriptionString = context.resources.getString(R.string.locked_reward_alert_description)

		// Feeds both overlayBackgroundColor and buttonColor, so the overlay and the button share
		// one hue.
		val primaryColor = context.getColor(R.color.colorPrimary)
		val titleColor = context.getColor(R.color.colorTextPrimary)
		val descriptionColor = context.getColor(R.color.colorTextPrimary)
		val labelColor = context.getColor(R.color.colorTextPrimary)

		val image = AppCompatResources.getDrawable(context, R.drawable.bacheca_alert)
		// android.R.color.white is a platform color, so this background does not change with the
		// app's own color resources.
		val imageBackground = context.getColor(android.R.color.white)

		val buttonText = context.resources.getString(R.string.ok)
		val buttonTextColor = context.getColor(R.color.colorTextPrimary)
		val buttonColor = context.getColor(R.color.colorPrimary)

		// Arguments are positional: text, then buttonColor, then buttonTextColor. Swapping the two
		// Int colors still compiles, so this order must match the constructor's parameter order.
		val buttonViewModel = AlertButtonViewModel(buttonText, buttonColor, buttonTextColor)

		// Every text element uses colorTextPrimary. This block of named arguments is repeated in
		// most methods below, so a new AlertViewModel field has to be added to each method
		// separately.
		val alertViewModel = AlertViewModel(labelText = labelString, labelTextColor = labelColor, overlayBackgroundColor = primaryColor, image = image,
				imageBackgroundColor = imageBackground, title = titleString, titleTextColor = titleColor, description = descriptionString, descriptionTextColor = descriptionColor,
				buttonsViewModels = listOf(buttonViewModel))

		return AlertFragment(alertViewModel)
	}

	/**
	 * destination is optional; when present it is inserted into the title through a format string.
	 */
	open fun getLockedPoiAlert(context: Context, destination: String? = null): AlertFragment {
		val labelString = context.resources.getString(R.string.gps_alert_label)
		val titleString: String
		// Null and empty both select the plain title. For example, "Station" yields
		// gps_alert_title_with_location formatted with "Station", while "" yields gps_alert_title,
		// so an empty placeholder never reaches the title.
		if (destination.isNullOrEmpty()) {
			titleString = context.resources.getString(R.string.gps_alert_title)
		} else {
			titleString = context.resources.getString(R.string.gps_alert_title_with_location, destination)
		}
		val descriptionString = context.resources.getString(R.string.gps_alert_description)

		val primaryColor = context.getColor(R.color.colorPrimary)
		val titleColor = context.getColor(R.color.colorTextPrimary)
		val descriptionColor = context.getColor(R.color.colorTextPrimary)
		val labelColor = context.getColor(R.color.colorTextPrimary)

		val image = AppCompatResources.getDrawable(context, R.drawable.gps_alert_popup)
		val imageBackground = context.getColor(android.R.color.white)

		// This button reads R.string.go instead of ok; as with the other buttons here, no listener
		// is set in this method.
		val buttonText = context.resources.getString(R.string.go)
		val buttonTextColor = context.getColor(R.color.colorTextPrimary)
		val buttonColor = context.getColor(R.color.colorPrimary)

		val buttonViewModel = AlertButtonViewModel(buttonText, buttonColor, buttonTextColor)

		val alertViewModel = AlertViewModel(labelText = labelString, labelTextColor = labelColor, overlayBackgroundColor = primaryColor, image = image,
				imageBackgroundColor = imageBackground, title = titleString, titleTextColor = titleColor, description = descriptionString, descriptionTextColor = descriptionColor,
				buttonsViewModels = listOf(buttonViewModel))

		return AlertFragment(alertViewModel)
	}

	/**
	 * The only alert here that sets a listener on its fragment, so pressing its button can reach
	 * LoginAlertListener.
	 */
	open fun getLoginAlert(context: Context): AlertFragment {
		val labelString = context.resources.getString(R.string.login_popup_label)
		val titleString = context.resources.getString(R.string.login_popup_title)
		val descriptionString = context.resources.getString(R.string.login_popup_description)

		val image = AppCompatResources.getDrawable(context, R.drawable.login_alert)
		val imageBackground = context.getColor(android.R.color.white)

		val primaryColor = context.getColor(R.color.colorPrimary)
		val titleColor = context.getColor(R.color.colorTextPrimary)
		val descriptionColor = context.getColor(R.color.colorTextPrimary)
		val labelColor = context.getColor(R.color.colorTextPrimary)

		val buttonText = context.resources.getString(R.string.login_popup_button)
		val buttonTextColor = context.getColor(R.color.colorTextPrimary)
		val buttonColor = context.getColor(R.color.colorPrimary)

		val buttonViewModel = AlertButtonViewModel(buttonText, buttonColor, buttonTextColor)

		val alertViewModel = AlertViewModel (
				labelText = labelString,
				labelTextColor = labelColor,
				overlayBackgroundColor = primaryColor,
				image = image,
				imageBackgroundColor = imageBackground,
				title = titleString,
				titleTextColor = titleColor,
				description = descriptionString,
				descriptionTextColor = descriptionColor,
				buttonsViewModels = listOf(buttonViewModel)
		)

		val alertFragment = AlertFragment(alertViewModel)
		// Set after construction and before returning, so the caller receives a fragment that
		// already has its listener; the listener is given the same Context used for the resources.
		alertFragment.listener = LoginAlertListener(context)

		return alertFragment
	}

	/**
	 * Game-themed variant: the overlay and the button use colorPrimaryGame instead of
	 * colorPrimary, as getPuzzleCompletedAlert also does.
	 */
	open fun getPlayAlert(context: Context): AlertFragment {
		val labelString = context.resources.getString(R.string.play_alert_label)
		val titleString = context.resources.getString(R.string.play_alert_title)
		val descriptionString = context.resources.getString(R.string.play_alert_description)

		val image = AppCompatResources.getDrawable(context, R.drawable.poi_bloccato_popup_gioco)
		val imageBackground = context.getColor(android.R.color.white)

		val primaryColor = context.getColor(R.color.colorPrimaryGame)
		val titleColor = context.getColor(R.color.colorTextPrimary)
		val descriptionColor = context.getColor(R.color.colorTextPrimary)
		val labelColor = context.getColor(R.color.colorTextPrimary)

		val buttonText = context.resources.getString(R.string.ok)
		val buttonTextColor = context.getColor(R.color.colorTextPrimary)
		val buttonColor = context.getColor(R.color.colorPrimaryGame)

		val buttonViewModel = AlertButtonViewModel(buttonText, buttonColor, buttonTextColor)

		val alertViewModel = AlertViewModel (
				labelText = labelString,
				labelTextColor = labelColor,
				overlayBackgroundColor = primaryColor,
				image = image,
				imageBackgroundColor = imageBackground,
				title = titleString,
				titleTextColor = titleColor,
				description = descriptionString,
				descriptionTextColor = descriptionColor,
				buttonsViewModels = listOf(buttonViewModel)
		)

		return AlertFragment(alertViewModel)
	}

	/**
	 * No imageBackgroundColor is passed, so the AlertViewModel default applies; the same holds for
	 * getRewardObtainedAlert and getPuzzleCompletedAlert.
	 */
	open fun getPointsObtainedAlert(context: Context): AlertFragment {
		val labelString = context.resources.getString(R.string.leaderboard)
		val titleString = context.resources.getString(R.string.congratulations)
		val descriptionString = context.resources.getString(R.string.points_obtained_alert_description)

		// Shares this drawable, the congratulations title and all colors with
		// getRewardObtainedAlert; the two differ only in their label and description strings.
		val image = AppCompatResources.getDrawable(context, R.drawable.stella_popup_classifica)

		val primaryColor = context.getColor(R.color.colorPrimary)
		val titleColor = context.getColor(R.color.colorTextPrimary)
		val descriptionColor = context.getColor(R.color.colorTextPrimary)
		val labelColor = context.getColor(R.color.colorTextPrimary)

		val buttonText = context.resources.getString(R.string.ok)
		val buttonTextColor = context.getColor(R.color.colorTextPrimary)
		val buttonColor = context.getColor(R.color.colorPrimary)

		val buttonViewModel = AlertButtonViewModel(buttonText, buttonColor, buttonTextColor)

		val alertViewModel = AlertViewModel (
				labelText = labelString,
				labelTextColor = labelColor,
				overlayBackgroundColor = primaryColor,
				image = image,
				title = titleString,
				titleTextColor = titleColor,
				description = descriptionString,
				descriptionTextColor = descriptionColor,
				buttonsViewModels = listOf(buttonViewModel)
		)

		return AlertFragment(alertViewModel)
	}

	open fun getRewardObtainedAlert(context: Context): AlertFragment {
		val labelString = context.resources.getString(R.string.reward_obtained_alert_label)
		val titleString = context.resources.getString(R.string.congratulations)
		val descriptionString = context.resources.getString(R.string.reward_obtained_popup_description)

		val image = AppCompatResources.getDrawable(context, R.drawable.stella_popup_classifica)

		val primaryColor = context.getColor(R.color.colorPrimary)
		val titleColor = context.getColor(R.color.colorTextPrimary)
		val descriptionColor = context.getColor(R.color.colorTextPrimary)
		val labelColor = context.getColor(R.color.colorTextPrimary)

		val buttonText = context.resources.getString(R.string.ok)
		val buttonTextColor = context.getColor(R.color.colorTextPrimary)
		val buttonColor = context.getColor(R.color.colorPrimary)

		val buttonViewModel = AlertButtonViewModel(buttonText, buttonColor, buttonTextColor)

		val alertViewModel = AlertViewModel (
				labelText = labelString,
				labelTextColor = labelColor,
				overlayBackgroundColor = primaryColor,
				image = image,
				title = titleString,
				titleTextColor = titleColor,
				description = descriptionString,
				descriptionTextColor = descriptionColor,
				buttonsViewModels = listOf(buttonViewModel)
		)

		return AlertFragment(alertViewModel)
	}

	/**
	 * Combines the game colors of getPlayAlert with the default image background of the points and
	 * reward alerts.
	 */
	open fun getPuzzleCompletedAlert(context: Context): AlertFragment {
		val labelString = context.resources.getString(R.string.puzzle_completed_alert_label)
		val titleString = context.resources.getString(R.string.puzzle_completed_alert_title)
		val descriptionString = context.resources.getString(R.string.puzzle_completed_alert_description)

		val image = AppCompatResources.getDrawable(context, R.drawable.icon_puzzle)

		val primaryColor = context.getColor(R.color.colorPrimaryGame)
		val titleColor = context.getColor(R.color.colorTextPrimary)
		val descriptionColor = context.getColor(R.color.colorTextPrimary)
		val labelColor = context.getColor(R.color.colorTextPrimary)

		val buttonText = context.resources.getString(R.string.ok)
		val buttonTextColor = context.getColor(R.color.colorTextPrimary)
		val buttonColor = context.getColor(R.color.colorPrimaryGame)

		val buttonViewModel = AlertButtonViewModel(buttonText, buttonColor, buttonTextColor)

		val alertViewModel = AlertViewModel (
				labelText = labelString,
				labelTextColor = labelColor,
				overlayBackgroundColor = primaryColor,
				image = image,
				title = titleString,
				titleTextColor = titleColor,
				description = descriptionString,
				descriptionTextColor = descriptionColor,
				buttonsViewModels = listOf(buttonViewModel)
		)

		return AlertFragment(alertViewModel)
	}
}
