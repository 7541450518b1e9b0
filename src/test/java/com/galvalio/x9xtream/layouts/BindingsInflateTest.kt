/*
 * Every generated binding class is found by listing the source files of the databinding package.
 * Each one's static inflate is called into a throwaway activity, and the names whose call fails
 * are returned. The same check runs in the default and the landscape configuration, so both layout
 * variants must hold every view each binding requires.
 */
package com.galvalio.x9xtream.layouts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Every binding class finds, in the layout it inflates, each view it requires with its declared type. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    private fun failures(): List<String> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The path is relative to the directory the tests run from, and the !! fails if that
        // directory is missing. Removing ".java" from each file name leaves the simple class name.
        val names = File("src/main/java/com/galvalio/x9xtream/databinding").list()!!.map { it.removeSuffix(".java") }
        return names.filter { name ->
            runCatching {
                Class.forName("com.galvalio.x9xtream.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, activity.layoutInflater, FrameLayout(activity), false)
            }.isFailure
        }
    }

    @Test
    fun everyBindingBindsItsLayout() = assertEquals(emptyList<String>(), failures())

    @Test
    @Config(qualifiers = "land")
    fun everyBindingBindsItsLandscapeLayout() = assertEquals(emptyList<String>(), failures())
}
