/*
 * View holder for the image slider's adapter that keeps the item binding. The constructor is
 * private, so instances come only from newInstance.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvalio.x9xtream.databinding.ItemSliderBinding
import com.smarteist.autoimageslider.SliderViewAdapter

class VhSlider private constructor(val binding: ItemSliderBinding) :
    SliderViewAdapter.ViewHolder(binding.root) {
    companion object {
        fun newInstance(parent: ViewGroup): VhSlider {
            // Inflates with the parent's inflater but is not attached to the parent.
            val viewBinding = ItemSliderBinding.inflate(LayoutInflater.from(parent.context))
            return VhSlider(viewBinding)
        }
    }
}
