package com.galvalio.x9xtream.home.adapters

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator

/**
 * Interpolator instances are shared by every slide; each bind picks one at random.
 */
val INTERPOLATORS = arrayOf<Interpolator>(
    BounceInterpolator(),
    AccelerateDecelerateInterpolator(),
    AnticipateInterpolator(),
    AnticipateOvershootInterpolator(),
    OvershootInterpolator()
)
/**
 * Ken Burns transition lengths in milliseconds; one is picked at random per bind.
 */
val durations = arrayOf(2000L, 3000L, 4000L, 4500L)
