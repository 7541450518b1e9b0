/*
 * Shows a list of Category rows in a RecyclerView whose adapter comes from outside. The adapter is
 * kept in a property and attached in onViewCreated. It is attached again whenever it is replaced
 * while a view exists, so MusicViewPagerAdapter can swap it into a restored page at any time.
 */
package com.galvalio.x9xtream.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.databinding.SettingParentItemCategoryBinding
import com.galvalio.x9xtream.home.adapters.GenericAdapter

class ParentCategoriesFragment(adapter: GenericAdapter<Category, SettingParentItemCategoryBinding>) : BaseFragment() {

    /**
     * The framework recreates a page through this after rotation or process death;
     * MusicViewPagerAdapter then hands it the adapter of the page built for its position.
     */
    constructor() : this(GenericAdapter(Category::class.java, SettingParentItemCategoryBinding::inflate))

    var adapter = adapter
        set(value) {
            field = value
            // Before the view exists the value is only stored, and onViewCreated attaches it
            // later.
            view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.setting_parent_categories_fragment, container, false)
    }

    /**
     * Matches the layout that onCreateView inflates.
     */
    override val layout: Int get() = R.layout.setting_parent_categories_fragment
}
