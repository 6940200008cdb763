/*
 * Receives the lesson tile item the user tapped.
 */
package com.dorvolio.chesscoach.lessons

import com.dorvolio.chesscoach.LessonsItem

interface OnLessonItemClickListener {

    fun onItemClick(lessonsTileItem: LessonsItem.LessonsTileItem)
}
