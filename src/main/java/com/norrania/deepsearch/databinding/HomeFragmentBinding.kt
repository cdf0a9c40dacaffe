package com.norrania.deepsearch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.norrania.deepsearch.R

/** View binding of `home_fragment.xml`; HomeFragment looks its views up from [root]. */
class HomeFragmentBinding private constructor(val root: ConstraintLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeFragmentBinding {
            val binding = bind(inflater.inflate(R.layout.home_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun bind(view: View) = HomeFragmentBinding(view as ConstraintLayout)
    }
}
