package com.norrania.deepsearch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norrania.deepsearch.R

/** View binding of layout/fragment_more.xml. */
class FragmentMoreBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMoreBinding =
            bind(inflater.inflate(R.layout.fragment_more, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FragmentMoreBinding(view)
    }
}
