/*
 * Declares four click callbacks, for undo, hint, next and menu controls, that an implementer must
 * all provide.
 */
package com.dorvolio.chesscoach.views

interface DrWolfControlsListener {
    fun onUndoClicked()
    fun onHintClicked()
    fun onNextClicked()
    fun onMenuCLicked()
}
