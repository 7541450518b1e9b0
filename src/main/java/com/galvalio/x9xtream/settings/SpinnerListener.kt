package com.galvalio.x9xtream.settings

import android.widget.AdapterView

/** A spinner listener for callers that only handle a selection. */
abstract class SpinnerListener : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
