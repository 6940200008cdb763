/*
 * Shows or hides a progress overlay with a title, based on the app state. extractState takes the
 * newest title from the app state's progressHudWithTitle list. doUpdateUi puts that title in the
 * text view and shows the overlay only when there is a title.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvolio.chesscoach.locale.LocaleUtils
import kotlinx.parcelize.Parcelize

class HudController(activity: AppCompatActivity, deviceConfiguration: DeviceConfiguration) :
    UiController<HudController.State>(deviceConfiguration) {
  private val hudParent: ConstraintLayout = activity.findViewById(R.id.hudParent)
  private val titleTextView: TextView = activity.findViewById(R.id.hudTextView)

  override fun doUpdateUi(
      oldState: State?,
      newState: State,
      localeUtils: LocaleUtils
  ) {
    titleTextView.text = newState.progressHudTitle
    // A null title hides the overlay with GONE, so it takes no layout space.
    hudParent.visibility = if (newState.progressHudTitle != null) View.VISIBLE else View.GONE
  }

  override fun extractState(state: AppState): State {
    // An empty list gives null and hides the overlay; when there are several entries, only the
    // last one is shown.
    return State(state.progressHudWithTitle.lastOrNull())
  }

  @Parcelize
  data class State(val progressHudTitle: String?) : Parcelable
}
