package app.islands

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.screens.StatisticFragment
import app.screens.StatisticFragment2

/** The two statistics pages of the game-end screen, one per dot. */
class GameEndPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) StatisticFragment() else StatisticFragment2()
}
