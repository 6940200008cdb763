/*
 * Maps each sound effect to the raw audio resource it plays.
 */
package com.dorvolio.chesscoach

import androidx.annotation.RawRes

enum class SoundEffect(@RawRes val resourceId: Int) {
    PIECE_MOVE(R.raw.tap),
    PIECE_CAPTURE(R.raw.capture)
}
