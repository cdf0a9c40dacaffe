package com.norrania.deepsearch.databinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrania.deepsearch.R

/** View binding of layout/activity_main.xml. */
class ActivityMainBinding private constructor(val root: View, val bottomNav: BottomNavigationView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, null, false))

        @JvmStatic
        fun bind(view: View) = ActivityMainBinding(view, view.findViewById(R.id.bottom_nav))
    }
}
