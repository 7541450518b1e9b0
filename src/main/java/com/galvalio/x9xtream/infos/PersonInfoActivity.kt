/*
 * Shows one person's profile, looked up by the "id" intent extra, along with a gallery of their
 * images. refresh requests the person and, only on success, fills the text fields and then
 * requests the images. If the person request fails, an error toast is shown and the screen closes.
 * Image file paths become full URLs that feed both the list adapter and a slider. In landscape the
 * slider fades and cycles on its own. onInsets keeps the toolbar and the slider indicator below
 * the system bars.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.TypeAnyUtils
import com.galvalio.x9xtream.database.TMImages
import com.galvalio.x9xtream.database.TmPerson
import com.galvalio.x9xtream.databinding.ActivityPersonInfoBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.home.adapters.PersonsAdapter
import com.galvalio.x9xtream.home.adapters.SliderBackdropAdapter
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.smarteist.autoimageslider.SliderAnimations

class PersonInfoActivity : BaseActivity() {
    lateinit var binding: ActivityPersonInfoBinding

    private val imagesAdapter = PersonsAdapter()

    /**
     * The indicator offset is 1.8 times the top inset, so a 40 px inset gives 72 px. Returning
     * CONSUMED stops the insets from being passed further down the view tree.
     */
    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets: Insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = insets.top
        binding.sliderView.setIndicatorMargins(0, (insets.top * 1.8F).toInt(), 0, 0)
        binding.myToolbar.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()

        // When the extra is absent, id becomes an empty string and the requests are still sent
        // with it.
        id = intent.getStringExtra("id") ?: ""
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.rvImages.adapter = imagesAdapter

        refresh()
    }

    private fun refreshImages() {
        RetrofitClient.api.getImages(id).enqueue { response, t ->

            if (
                response != null
                && response.isSuccessful
                && t == null
                && response.body() != null
            ) {
                // A failed image request is silent, with no toast and no close, so the person
                // details stay on screen.
                onImages(response.body()!!)
            }
        }
    }

    override fun refresh() {
        RetrofitClient.api.getPerson(id).enqueue { result, t ->

            if (
                result != null
                && result.isSuccessful
                && t == null
                && result.body() != null
            ) {
                onPerson(result.body()!!)
                // Images are requested only after the person loads, so a failed person lookup
                // never triggers an image call.
                refreshImages()
            } else {
                showErrorToast()
                // Any failure, including a null body or a transport error, closes the activity.
                finish()
            }
        }
    }

    private fun onPerson(person: TmPerson) {
        binding.tvName.text = person.name
        binding.tvDob.text = person.birthday
        binding.tvPob.text = person.place_of_birth

        try {
            // Any error thrown while loading the poster is caught and ignored, so the rest of the
            // fields are still filled. A null profile_path is passed as an empty string.
            MyUtils.loadTmPoster(binding.ivLogo, person.profile_path ?: "", "w300")
        } catch (e: Throwable) {
        }

        // "2" maps to male and "1" to female; any other value, including null, shows unknown.
        if (person.gender == "2") {
            binding.tvGender.text = getString(R.string.male)
        } else if (person.gender == "1") {
            binding.tvGender.text = getString(R.string.female)
        } else {
            binding.tvGender.text = getString(R.string.unknown)
        }

        binding.tvAlsoKnownAs.text = TypeAnyUtils.getPersonNames(person.also_known_as)
        binding.tvKnownFor.text = person.known_for_department
        binding.tvPlot.text = person.biography
    }

    private fun onImages(images: TMImages) {
        // When profiles is null, nothing changes and both adapters keep their previous content.
        // Each file_path is appended to the base from App.host plus "/t/p/original/".
        images.profiles
            ?.map { App.host("tmdb_images", "http://image.tmdb.org") + "/t/p/original/" + it.file_path }
            ?.let { imageUrls ->

                imagesAdapter.setList(imageUrls)

                // A new slider adapter is built on every call and replaces the previous one.
                val sliderBackdropAdapter = SliderBackdropAdapter()
                sliderBackdropAdapter.renewItems(imageUrls)
                binding.sliderView.setSliderAdapter(sliderBackdropAdapter)

                // Auto-cycling starts only in landscape; in portrait the slider changes only by
                // user swipes.
                if (isLand()) {
                    binding.sliderView?.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                    binding.sliderView.isAutoCycle = true
                    binding.sliderView.startAutoCycle()
                }
            }
    }
}
