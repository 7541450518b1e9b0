/*
 * Feeds an auto image slider from a mixed list of MovieStream and SeriesStream items, showing each
 * one's title and artwork loaded with Glide. When the slide's image view is a KenBurnsView, every
 * bind gives it a new random pan-and-zoom transition built from the top-level durations and
 * INTERPOLATORS arrays. Tapping a slide opens the movie, series or M3U info screen, chosen by item
 * type and by whether the playlist is an API playlist, so playlist must be set before the first
 * tap. renewItems replaces the list and refreshes on the main thread.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.flaviofaria.kenburnsview.KenBurnsView
import com.flaviofaria.kenburnsview.RandomTransitionGenerator
import com.galvalio.x9xtream.business.parser.M3UItem
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.infos.M3UItemInfoActivity
import com.galvalio.x9xtream.infos.MovieInfoActivity
import com.galvalio.x9xtream.infos.SeriesInfoActivity
import com.galvalio.x9xtream.startAct
import com.smarteist.autoimageslider.SliderViewAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SliderAdapter : SliderViewAdapter<VhSlider>() {

    lateinit var playlist: Playlist
    /**
     * Items of any type other than MovieStream or SeriesStream get a null title, no image URL and
     * no click action.
     */
    private var mSliderItems: List<Any> = ArrayList()

    /**
     * Posted to Main, so it may be called from any thread, but the new items appear only after
     * that coroutine runs, not when this call returns.
     */
    fun renewItems(sliderItems: List<Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            mSliderItems = sliderItems
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): VhSlider {
        return VhSlider.newInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSlider, position: Int) {
        // A new generator is built on each bind, pairing one random duration with one random
        // interpolator, for example 3000L with BounceInterpolator.
        if (holder.binding.ivAutoImageSlider is KenBurnsView) {
            val generator = RandomTransitionGenerator(
                durations.random(),
                INTERPOLATORS.random()
            )

            (holder.binding.ivAutoImageSlider as KenBurnsView).setTransitionGenerator(generator)
        }

        // The item is captured by both listeners below, and the next bind of this holder replaces
        // them.
        val sliderItem = mSliderItems[position]

        // Opens the same screen that the root's touch listener opens.
        holder.binding.tvClick.setOnClickListener {
            if(sliderItem is MovieStream) {
                if(playlist.isApiPlaylist()) {
                    startAct(
                        it.context, MovieInfoActivity::class.java,
                        "" to sliderItem.toBundle()
                    )
                } else {
                    startAct(it.context, M3UItemInfoActivity::class.java, "" to M3UItem.from(sliderItem).toBundle())
                }
            } else if(sliderItem is SeriesStream) {
                if(playlist.isApiPlaylist()) {
                    startAct(
                        it.context, SeriesInfoActivity::class.java,
                        "" to sliderItem.toBundle()
                    )
                } else {
                    startAct(it.context, M3UItemInfoActivity::class.java, "" to M3UItem.from(sliderItem).toBundle())
                }
            }
        }

        // Returning true for every event, ACTION_DOWN included, consumes the whole gesture on the
        // root, and navigation happens on ACTION_UP. All other actions do nothing.
        holder.binding.root.setOnTouchListener { view, motionEvent ->
            motionEvent?.let { event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_UP -> {
                        if(sliderItem is MovieStream) {
                            if(playlist.isApiPlaylist()) {
                                startAct(
                                    view.context, MovieInfoActivity::class.java,
                                    "" to sliderItem.toBundle()
                                )
                            } else {
                                startAct(view.context, M3UItemInfoActivity::class.java, "" to M3UItem.from(sliderItem).toBundle())
                            }
                        } else if(sliderItem is SeriesStream) {
                            if(playlist.isApiPlaylist()) {
                                startAct(
                                    view.context, SeriesInfoActivity::class.java,
                                    "" to sliderItem.toBundle()
                                )
                            } else {
                                startAct(view.context, M3UItemInfoActivity::class.java, "" to M3UItem.from(sliderItem).toBundle())
                            }
                        }
                    }
                }
            }
            true
        }

        // Both stay null for unknown item types.
        var title: String? = null
        var streamIcon: String? = null

        when(sliderItem) {
            is MovieStream -> {
                title = sliderItem.name
                streamIcon = sliderItem.streamIcon
            }
            is SeriesStream -> {
                title = sliderItem.name
                streamIcon = sliderItem.cover
            }
        }

        holder.binding.tvAutoImageSlider.text = title

        // A KenBurnsView matches the first branch, and both branches load the same way. A view
        // that is neither type gets no image.
        when {
            holder.binding.ivAutoImageSlider is KenBurnsView -> {
                Glide.with(holder.binding.root)
                    .load(streamIcon)
                    .into(holder.binding.ivAutoImageSlider as ImageView)
            }
            holder.binding.ivAutoImageSlider is ImageView -> {
                Glide.with(holder.binding.root)
                    .load(streamIcon)
                    .into(holder.binding.ivAutoImageSlider as ImageView)
            }
        }
    }

    override fun getCount(): Int {
        // slider view count could be dynamic size
        return mSliderItems.size
    }
}

/**
 * One shared set of interpolator instances, from which each bind picks one at random.
 */
val INTERPOLATORS = arrayOf<Interpolator>(
    BounceInterpolator(),
    AccelerateDecelerateInterpolator(),
    AnticipateInterpolator(),
    AnticipateOvershootInterpolator(),
    OvershootInterpolator()
)
/**
 * Transition lengths in milliseconds, passed as the duration of one transition to
 * RandomTransitionGenerator.
 */
val durations = arrayOf(2000L, 3000L, 4000L, 4500L)
