/*
 * Shows an alert dialog from an AlertViewModel: the data-binding layout gets the model as its
 * item, and one button per button model is added to the container in list order. A press reports
 * that button's position to the optional listener and then dismisses the dialog. Because the
 * listener is read only at press time, one set after the view is created still receives the press.
 */
package com.dallatix.vdtbase.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.dallatix.vdtbase.databinding.FragmentAlertBinding
import com.dallatix.vdtbase.dataprovider.AlertViewModel

open class AlertFragment(val alertViewModel: AlertViewModel) : DialogFragment() {
    interface AlertListener {
        fun onButtonClicked(index: Int)
    }

    var listener: AlertListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAlertBinding.inflate(inflater, container, false)
        binding.item = alertViewModel
        alertViewModel.buttonsViewModels.forEachIndexed { index, buttonViewModel ->
            binding.buttonsContainer.addView(Button(requireContext()).apply {
                text = buttonViewModel.text
                setBackgroundColor(buttonViewModel.color)
                setTextColor(buttonViewModel.textColor)
                setOnClickListener {
                    // With no listener, a press only dismisses.
                    listener?.onButtonClicked(index)
                    dismiss()
                }
            })
        }
        return binding.root
    }
}
