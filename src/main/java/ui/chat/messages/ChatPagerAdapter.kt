package ui.chat.messages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are the given fragment instances, returned as they are rather than newly built, so list
 * order is page order.
 */
class ChatPagerAdapter(
    private val fragments: ArrayList<Fragment>, // List of Fragments
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size // Number of Fragments

    override fun createFragment(position: Int): Fragment {
        return fragments[position] // Return the Fragment at the given position
    }
}
