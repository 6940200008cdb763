/*
 * Builds a popup that slides up from the bottom and shows coaches and challengers in a grid. Item
 * taps are turned into UiEvents and sent to eventsSink. The controller takes a State from AppState
 * only while the popup state is a SelectCoachPopup, and doUpdateUi passes changed data to
 * SelectCoachAdapter. Root clicks, the close button and a downward swipe past one sixth of the
 * window height all call onDismiss, and currentScrollPosition is shared by the scroll listener and
 * the swipe check.
 */
package com.dorvolio.chesscoach.selectCoach

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.Challenger
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.SelectCoachData
import com.dorvolio.chesscoach.SlideFromBottomPopupController
import com.dorvolio.chesscoach.SlideFromBottomPopupState
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.applyRoundedCornersOutline
import com.dorvolio.chesscoach.getWindowOrScreenSize
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.SwipeToDismissDirection
import com.dorvolio.chesscoach.views.swipeToDismiss
import kotlinx.parcelize.Parcelize

class SelectCoachDialog(
  rootView: ViewGroup,
  activity: AppCompatActivity,
  private val eventsSink: (UiEvent) -> Unit,
  deviceConfiguration: DeviceConfiguration,
  private val onDismiss: () -> Unit,
) : SlideFromBottomPopupController<SelectCoachDialog.State>(deviceConfiguration) {
  @Parcelize
  data class State(val selectCoachData: SelectCoachData) : Parcelable
  
  /**
   * The safe cast yields null for any other popup kind, so this controller then has no state.
   */
  override fun extractState(state: AppState): State? =
    (state.slideFromBottomPopupState as? SlideFromBottomPopupState.SelectCoachPopup)
      ?.let { State(it.data) }
  
  /**
   * Inflated with attachToRoot false, so rootView only supplies layout params; view() hands this
   * root to the base controller.
   */
  private val topmostLayoutView: RelativeLayout =
    LayoutInflater.from(activity).inflate(R.layout.popup_select_coach, rootView, false) as RelativeLayout
  
  override fun view(): ViewGroup = topmostLayoutView
  
  /**
   * Each tap forwards the item's fields unchanged as a UiEvent; the adapter also receives
   * onDismiss.
   */
  private val selectCoachAdapter: SelectCoachAdapter = SelectCoachAdapter(
    object : OnCoachItemClickListener {
      override fun onChallengerClick(
        challenger: Challenger,
        isEnabled: Boolean,
        lockedTitle: String,
        lockedText: String,
      ) {
        eventsSink(
          UiEvent.ChallengerItemClicked(
            challenger = challenger,
            isEnabled = isEnabled,
            lockedTitle = lockedTitle,
            lockedText = lockedText,
          ),
        )
      }

      override fun onCoachClick(coach: Coach, isEnabled: Boolean) {
        eventsSink(UiEvent.CoachItemClicked(coach = coach, isEnabled = isEnabled))
      }
    },
    onDismiss,
  )
  
  private val selectCoachRecyclerView: RecyclerView = topmostLayoutView.findViewById(R.id.selectCoachRecyclerView)
  private val selectCoachParent: FrameLayout = topmostLayoutView.findViewById(R.id.selectCoachParent)
  private val closeButton: ImageButton = topmostLayoutView.findViewById(R.id.selectCoachCloseButton)
  
  /**
   * Kotlin runs initializers and init blocks top to bottom, so this block must stay after the
   * adapter and the three views it uses.
   */
  init {
    selectCoachRecyclerView.adapter = selectCoachAdapter
    selectCoachRecyclerView.layoutManager = setupLayoutManager()
    
    selectCoachParent.applyRoundedCornersOutline()
    
    topmostLayoutView.setOnClickListener { onDismiss() }
    
    closeButton.setOnClickListener { onDismiss() }
    
    // The close button follows the list content while scrolling
    selectCoachRecyclerView.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          // dy adds up to an offset from the top: after 120 px of downward scrolling the button
          // sits at translationY -120.
          currentScrollPosition += dy
          closeButton.translationY = -currentScrollPosition
        }
      })
    // Swiping down dismisses only while the list is scrolled to the top
    selectCoachRecyclerView.swipeToDismiss(
      selectCoachParent,
      onDismiss,
      SwipeToDismissDirection.DOWN,
      activity.getWindowOrScreenSize().y / 6f,
      { currentScrollPosition == 0f },
      true,
      false,
    )
  }
  
  private fun setupLayoutManager(): GridLayoutManager {
    val isLandscape = selectCoachRecyclerView.resources.getBoolean(R.bool.isLandscape)
    // Four columns in landscape, two otherwise; with four, a header spans all four and each coach
    // or challenger cell takes one.
    val layoutManager = GridLayoutManager(
      selectCoachRecyclerView.context,
      if (isLandscape) 4 else 2
    )
    
    // View types 0 and 1 take the whole row, 2 and 3 a single cell
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      // Any view type other than 0 to 3 throws, so a new item kind needs a span here.
      override fun getSpanSize(position: Int): Int =
        when (selectCoachAdapter.getItemViewType(position)) {
          0 -> layoutManager.spanCount
          1 -> layoutManager.spanCount
          2 -> 1
          3 -> 1
          else -> throw IllegalStateException("Missing span declaration for received view type")
        }
    }
    return layoutManager
  }
  
  /**
   * This is declared after init, but only listeners that fire after construction read it, so its
   * 0f value is in place first.
   */
  private var currentScrollPosition: Float = 0f
  
  override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
    // On the first update oldState is null, so the adapter is always filled; after that it refills
    // only when the data differs by equals.
    if (newState.selectCoachData != oldState?.selectCoachData) {
      selectCoachAdapter.updateItems(newState.selectCoachData)
    }
  }
}
