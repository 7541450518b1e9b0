/*
 * Shows a fully expanded bottom sheet that lists the categories of one type and sort order, loaded
 * through the host activity's dao, with the current category marked and scrolled into view. The
 * caller sets currentCategory, catsType, sort, onClick and baseActivity before the view is built.
 * Tapping a category passes it to onClick and closes the sheet. The activity is held weakly, and
 * the binding created in onCreateView is used by onViewCreated.
 */
package com.galvalio.x9xtream.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.databinding.SheetEmbedBinding
import com.galvalio.x9xtream.home.adapters.CatsEmbeddedAdapter

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmbedSheet : BottomSheetDialogFragment() {


    var currentCategory: Category? = null
    var catsType = 0;
    var sort: Int = 0;
    var onClick: ((Category) -> Unit)? = null
    var selectedPosition = 0
    private var baseActivityRef: WeakReference<BaseActivity>? = null

    var baseActivity: BaseActivity?
        get() = baseActivityRef?.get()
        set(activity) {
            // The activity is held weakly so the sheet does not keep a finished activity alive;
            // assigning null drops the reference.
            baseActivityRef = activity?.let { WeakReference(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adp = CatsEmbeddedAdapter()
        adp.selected = currentCategory
        adp.setOnListChanged {
            // This runs after the adapter receives the list, so the selectedPosition set in the
            // coroutine is already known.
            binding.rvCats.scrollToPosition(selectedPosition)
        }

        // The empty listener makes the root clickable, so taps on it stop there.
        binding.root.setOnClickListener {
            return@setOnClickListener
        }
        binding.rvCats.adapter = adp

        adp.onClick = {
            onClick?.invoke(it)
            dismiss()
        }

        val baseActivity = baseActivityRef?.get()
        // Without a live activity no list is loaded, and the sheet stays empty.
        if (baseActivity != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val list = baseActivity.dao.getCats(catsType, sort)
                // This gives -1 when currentCategory is null or is not in the list.
                selectedPosition = list.indexOfFirst { it.categoryId == currentCategory?.categoryId }
                adp.setList(list)
            }
        }
    }

    lateinit var binding: SheetEmbedBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SheetEmbedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BOTTOM SHEET DIALOG
        val dialog = BottomSheetDialog(requireContext(), theme)

        // SET DIALOG STATE
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
}
