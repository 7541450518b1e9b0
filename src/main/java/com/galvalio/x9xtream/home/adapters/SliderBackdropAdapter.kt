/*
 * Feeds an auto image slider with image URLs, loading each into its slide's image view with Glide.
 * renewItems replaces the whole list and asks for a full refresh, and getCount reports that list's
 * size, which bounds the positions bound later. When the slide's view is a KenBurnsView, every
 * bind gives it a new random transition before the image loads.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.flaviofaria.kenburnsview.KenBurnsView
import com.flaviofaria.kenburnsview.RandomTransitionGenerator
import com.smarteist.autoimageslider.SliderViewAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SliderBackdropAdapter : SliderViewAdapter<VhSliderBackdrop>() {
    private val mSliderItems: ArrayList<String> = ArrayList()

    /**
     * The swap is posted to the main dispatcher rather than done in place, so it runs after the
     * current main-thread work and getCount keeps the old size until then.
     */
    fun renewItems(sliderItems: List<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            mSliderItems.clear()
            mSliderItems.addAll(sliderItems)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VhSliderBackdrop {
        return VhSliderBackdrop.newInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSliderBackdrop, position: Int) {
        // Each slide gets a random Ken Burns duration and interpolator
        if(holder.binding.ivAutoImageSlider is KenBurnsView) {
            val generator = RandomTransitionGenerator(
                durations.random(),
                INTERPOLATORS.random()
            )
            (holder.binding.ivAutoImageSlider as KenBurnsView).setTransitionGenerator(generator)
        }

        val sliderItem: String = mSliderItems[position]
        // A KenBurnsView is also an ImageView, so both branches load the same way; a view of
        // neither type gets no image.
        if(holder.binding.ivAutoImageSlider is KenBurnsView) {
            Glide
                .with(holder.binding.root)
                .load(sliderItem)
                .into(holder.binding.ivAutoImageSlider as ImageView)
        } else if(holder.binding.ivAutoImageSlider is ImageView) {
            Glide
                .with(holder.binding.root)
                .load(sliderItem)
                .into(holder.binding.ivAutoImageSlider as ImageView)
        }
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }
}
