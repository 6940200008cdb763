/*
 * Shows one page of the challenger winrate pager. It inflates its layout, then in onViewCreated
 * reads a ChallengerWinrateData from its arguments and shows the challenger name and winrate. The
 * arguments must be set before the fragment is displayed. If the arguments or the parcelable are
 * missing, the views keep their layout defaults.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dorvolio.chesscoach.ChallengerWinrateData
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.views.WinrateBox

class ChallengerWinrateFragment : Fragment() {

    companion object {
        /**
         * The argument key that ChallengerWinrateItemViewHolder.ViewPagerAdapter.newInstance
         * writes the data under.
         */
        const val CHALLENGER_WINRATE_DATA = "winrateData"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.challenger_winrate_stat_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->
            val data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(CHALLENGER_WINRATE_DATA, ChallengerWinrateData::class.java)
            } else {
                args.getParcelable<android.os.Parcelable>(CHALLENGER_WINRATE_DATA) as? ChallengerWinrateData
            })
            data?.let { data ->
                val title = view.findViewById<TextView>(R.id.statsChallengerWinrateTitle)
                title.text = data.challengerName
                val winrateBox = view.findViewById<WinrateBox>(R.id.statsChallengerWinrateBox)
                winrateBox.setWinrate(data.data)
            }
        }
    }
}
