/*
 * View holder for the image slider's backdrop item that keeps its binding. The private constructor
 * means instances are created only by newInstance.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvalio.x9xtream.databinding.ItemSliderBackdropBinding
import com.smarteist.autoimageslider.SliderViewAdapter

class VhSliderBackdrop private constructor(val binding: ItemSliderBackdropBinding) :
    SliderViewAdapter.ViewHolder(binding.root) {
    companion object {
        fun newInstance(parent: ViewGroup): VhSliderBackdrop {
            // Uses the parent only for its context; the inflated view is not attached to it.
            val viewBinding = ItemSliderBackdropBinding.inflate(LayoutInflater.from(parent.context))
            return VhSliderBackdrop(viewBinding)
        }
    }
}
