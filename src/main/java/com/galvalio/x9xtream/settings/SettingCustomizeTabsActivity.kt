/*
 * Lets the user reorder tabs by dragging, pick the default tab and choose a label mode, saving
 * each change to prefsX immediately. refreshUi reloads the tab list from prefsX, rebuilds both
 * spinners and pushes the list and label mode into SettingTabsAdapter. It runs once in onCreate
 * and again whenever a spinner picks a value different from the last one handled. Dragging swaps
 * entries in the shared items list, the same list the default-tab spinner reads by position. When
 * the activity is destroyed it sends a broadcast with action com.galvalio.x9xtream.refresh.
 */
package com.galvalio.x9xtream.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.databinding.ActivitySettingCustomizeTabsBinding
import java.util.Collections

class SettingCustomizeTabsActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingCustomizeTabsBinding
    private val adapter = SettingTabsAdapter()
    private var items: ArrayList<SettingTabItem> = ArrayList()
    private lateinit var labelModes: Array<SettingTabLabel>
    private lateinit var helper: ItemTouchHelper
    /**
     * Tag of the last default tab handled; starting empty, the first spinner callback always
     * differs and runs refreshUi once more, after which matching tags stop it repeating.
     */
    private var previous = ""
    private var previousMode = ""
    /**
     * Only left and right drags are recognised, and the 0 swipe flags turn swiping off.
     */
    private val callBack = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
    ) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPos = viewHolder.adapterPosition
            val toPos = target.adapterPosition
            // ItemTouchHelper calls this each time the dragged row passes another, so dragging
            // index 0 to 2 swaps 0↔1, then 1↔2, and saves the order after each step.
            Collections.swap(items, fromPos, toPos)
            binding.recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
            prefsX.tabs(items)
            return true
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {} // do nothing.
    }

    override fun onDestroy() {
        sendBroadcast(Intent("com.galvalio.x9xtream.refresh"))
        super.onDestroy()
    }
    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val inset = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = inset.top
        binding.myToolbar.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingCustomizeTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()
        binding.recyclerView.adapter = adapter
        helper = ItemTouchHelper(callBack)
        adapter.itemTouchHelper = helper
        labelModes = arrayOf(
            SettingTabLabel("Selected", "selected"),
            SettingTabLabel("All", "all"),
            SettingTabLabel("None", "none"),
        )
        binding.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Indexing items by spinner position works because refreshUi builds the spinner
                // adapter from this same list.
                val item = items[position]
                // Every flag is cleared first so exactly one tab is default when the list is
                // saved.
                items.forEach { it.isDefault = false }
                item.isDefault = true
                prefsX.tabs(items)
                if (previous != item.tag)
                    refreshUi()
                previous = item.tag
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerLabelMode.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                val mode = labelModes[position]
                prefsX.setLabelMode(mode.tag)
                if (previousMode != mode.tag)
                    refreshUi()
                previousMode = mode.tag
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        refreshUi()
    }

    fun refreshUi() {
        // Replaces items with a fresh list from prefsX, so the spinner and drag callback then work
        // on this new list.
        items = prefsX.tabs()
        adapter.setList(items)
        // spinners.
        val defaultTabAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items )
        binding.spinner.adapter = defaultTabAdapter
        // default tab.
        val position: Int = items.indexOfFirst { it.isDefault }
        // The result is -1 when no tab is marked default, and the spinner then keeps its own
        // initial selection.
        if (position != -1) {
            binding.spinner.setSelection(position)
        }
        // helper.
        helper.attachToRecyclerView(binding.recyclerView)

        // label mode
        val labelModeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labelModes  )
        binding.spinnerLabelMode.adapter = labelModeAdapter
        // The match is by tag, so a stored mode other than selected, all or none leaves the
        // spinner unchanged while the adapter still receives the stored value.
        val labelModePosition = labelModes.indexOfFirst { it.tag == prefsX.getLabelMode() }
        if (labelModePosition != -1)
            binding.spinnerLabelMode.setSelection(labelModePosition)
        adapter.setLabelMode(prefsX.getLabelMode())
    }
}
