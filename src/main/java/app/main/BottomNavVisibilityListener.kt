/*
 * Shows the bottom navigation bar on every destination except the five listed detail and content
 * screens, where it is removed from the layout.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrania.deepsearch.R

class BottomNavVisibilityListener(private val bottomNav: BottomNavigationView) :
    NavController.OnDestinationChangedListener {

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    val hideAtIds = setOf(
      R.id.detailsfragment,
      R.id.followingcategoryfragment,
      R.id.livetvfragment,
      R.id.moviefragment,
      R.id.seriesfragment
    )

    // GONE rather than INVISIBLE also frees the bar's space, so the hidden screens get the full
    // height.
    bottomNav.visibility = if (destination.id in hideAtIds) View.GONE else View.VISIBLE
  }
}
