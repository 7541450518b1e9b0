/*
 * Cycles a background ImageView through blurred artwork from recent movies and series. setupNow
 * first shows the blurred image last saved to bg.png, then fills items on an IO coroutine and
 * posts runner to handler. nextImage moves position to the next entry and loads it as a bitmap
 * through Glide. It blurs that bitmap twice with RenderScript off the main thread, shows the
 * result and, at most once a minute, writes it to bg.png for the next setupNow. The activity is
 * held weakly, so setupNow, nextImage and saveFile return quietly once it is gone.
 */
package com.galvalio.x9xtream.home

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galvalio.x9xtream.BaseActivity

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlurImagesSlider(
    val activityReference: WeakReference<BaseActivity>,
    val runner: Runnable,
    val handler: Handler
) {

    /**
     * Index in items of the image last requested; since it starts at 0, the first nextImage shows
     * items[1] when there are two or more.
     */
    private var position = 0
    /**
     * Time in ms of the last successful write of bg.png; the start value 0 lets the first save
     * through.
     */
    private var lastSavedFile: Long = 0
    internal val items = ArrayList<String>(0)

    fun setupNow(imageView: ImageView) {
        val activity = activityReference.get() ?: return

        // Disk caching is off, so Glide keeps no disk copy of a file that saveFile rewrites under
        // the same name.
        Glide.with(activity).load(File(activity.getExternalFilesDir(null), "bg.png"))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)

        CoroutineScope(Dispatchers.IO).launch {
            val moviesList = activity.dao.getRecentMovies("5")
            val seriesList = activity.dao.getRecentSeries("5")
            items.clear()
            // mapNotNull drops rows without streamIcon or cover, so items may hold fewer entries
            // than the rows returned.
            items.addAll(moviesList.mapNotNull { it.streamIcon })
            items.addAll(seriesList.mapNotNull { it.cover })
            items.shuffle()

            withContext(Dispatchers.Main) {
                // runner is posted on the main thread only after items is filled, 10 ms later.
                handler.postDelayed(runner, 10)
            }
        }
    }

    fun nextImage(imageView: ImageView) {
        val activity = activityReference.get() ?: return
        // Wraps to 0 past the end; with items empty, position becomes 0 and the range check below
        // skips the load.
        if (++position >= items.size) {
            position = 0
        }

        if (position > -1 && position < items.size) {
            Glide.with(activity).asBitmap()
                .load(items[position])
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true consumes the failure, so the current image stays until
                        // the next call.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource == null) return false
                        // Both blur passes and the PNG write run on IO; two passes at radius 24
                        // blur more than one pass can, since the radius is capped at 25.
                        CoroutineScope(Dispatchers.IO).launch {
                            val blurred = applyBlur(activity, resource, 24F)
                            val secondPass = applyBlur(activity, blurred, 24F)

                            // A failed pass returns its input, so blurred may be the bitmap shown.
                            if (blurred !== secondPass) blurred.recycle()
                            saveFile(secondPass)
                            withContext(Dispatchers.Main) {
                                try {
                                    imageView.setImageBitmap(secondPass)
                                } catch (ignore: Throwable) {
                                }
                            }
                        }
                        // true marks the resource as handled, so Glide does not hand it on to the
                        // target from submit().
                        return true;
                    }
                }).submit()
        }
    }

    internal fun saveFile(blurredBitmap: Bitmap) {
        val activity = activityReference.get() ?: return
        try {
            // Throttle: with lastSavedFile at 0 the first call writes; a call 30 s after a write
            // returns here, while one 61 s after writes again.
            if ((System.currentTimeMillis() - lastSavedFile) < 60000) return

            val bgFile = File(activity.getExternalFilesDir(null), "bg.png");

            // PNG is lossless, so the quality 100 has no effect; use closes the stream even if
            // compress throws.
            FileOutputStream(bgFile).use { blurredBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Stamped only after a write completes, so a failed write is tried again on the next
            // call.
            lastSavedFile = System.currentTimeMillis()
        } catch (ignore: Exception) {
        }
    }

    internal fun applyBlur(
        context: Context,
        image: Bitmap,
        radius: Float
    ): Bitmap {
        // Starts as the input, so any failure below returns image itself; the caller spots this by
        // comparing identity.
        var toBeReturned = image
        try {
            val inputBitmap = image.copy(image.config, true)
            // The output is built from the mutable copy, so it has the same size and both
            // Allocations match.
            val outputBitmap = Bitmap.createBitmap(inputBitmap)

            //Construct a RenderScript Context
            val renderScript = RenderScript.create(context)
            // ScriptIntrinsicBlur works on U8_4 elements, four 8-bit channels per pixel.
            val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

            val tempIn = Allocation.createFromBitmap(renderScript, inputBitmap)
            val tempOut = Allocation.createFromBitmap(renderScript, outputBitmap)


            //Set the radius of the blur effect
            // 0 < radius ≤ 25.
            script.setInput(tempIn)
            script.setRadius(radius)
            // forEach writes the blur into tempOut, and copyTo then moves it back into
            // outputBitmap.
            script.forEach(tempOut)
            tempOut.copyTo(outputBitmap)

            renderScript.destroy()

            toBeReturned = outputBitmap
        } catch (ignore: Throwable) {
        }
        return toBeReturned
    }

}
