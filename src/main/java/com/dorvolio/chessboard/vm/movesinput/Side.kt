/*
 * Which side may input moves; BOTH and NONE carry no single color.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.entities.Color

enum class Side(val color: Color?) {
    WHITE(Color.WHITE),
    BLACK(Color.BLACK),
    BOTH(null),
    NONE(null)
}
