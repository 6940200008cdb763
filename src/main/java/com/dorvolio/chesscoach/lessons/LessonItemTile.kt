/*
 * Custom tile view that positions a piece image, a progress bar and a title by hand from its own
 * bounds. It shows either a lesson or a game-progress item through two bind overloads. The child
 * views are found by id once inflation finishes, so every bind, layout and animation call must
 * come after that. The piece picture follows the point count, and animatePointsTo flips the image
 * to a new piece while the progress bar animates alongside.
 */
package com.dorvolio.chesscoach.lessons

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.animation.doOnStart

import com.dorvolio.chesscoach.GameProgressItem
import com.dorvolio.chesscoach.LessonsItem
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.helpers.drawable
import com.dorvolio.chesscoach.parallelAnimations
import com.dorvolio.chesscoach.sequentialAnimations

class LessonItemTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Half the title's maximum width, used to centre the title and clamp it within the tile.
     */
    private val maxTextHalfWidth =
        context.resources.getDimension(R.dimen.tile_lesson_text_max_width) / 2
    private lateinit var imageView: ImageView
    private lateinit var lessonProgress: LessonProgress
    private lateinit var titleTextView: TextView

    /**
     * Children must exist in the inflated layout with these ids; touching the lateinit fields
     * before this runs throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView = findViewById(R.id.lessonItemTileImage)
        lessonProgress = findViewById(R.id.lessonItemTileProgress)
        titleTextView = findViewById(R.id.lessonItemTileTitle)
    }

    /**
     * Shrinks the image to nothing, then grows it back, each phase lasting withDuration with
     * linear timing. The progress bar starts with the first phase and runs for twice that time, so
     * it spans both phases. The new piece is swapped in as the second phase starts, while the
     * image is scaled to zero, so the change is hidden.
     */
    fun animatePointsTo(toPoints: Int, withDuration: Long): Animator =
        sequentialAnimations(
            with(ObjectAnimator.ofFloat(imageView, SCALE_X, 1f, 0f)) {
                parallelAnimations(
                    this,
                    ObjectAnimator.ofFloat(imageView, SCALE_Y, 1f, 0f)
                ) {
                    this.duration = withDuration
                    this.interpolator = LinearInterpolator()
                    doOnStart {
                        lessonProgress.animatePointsTo(toPoints, withDuration * 2)
                    }
                }
            },
            with(ObjectAnimator.ofFloat(imageView, SCALE_X, 0f, 1f)) {
                parallelAnimations(
                    this,
                    ObjectAnimator.ofFloat(imageView, SCALE_Y, 0f, 1f)
                ) {
                    this.duration = withDuration
                    this.interpolator = LinearInterpolator()
                    doOnStart {
                        imageView.setImageDrawable(drawable(context, pieceDrawable(toPoints)))
                    }
                }
            }
        )

    fun bind(item: LessonsItem.LessonsTileItem, masteredLocalizedText: String) {
        titleTextView.text = item.title
        // Locked lessons are dimmed to 35% opacity, both title and image.
        titleTextView.alpha = getLessonOpacity(item)
        imageView.alpha = getLessonOpacity(item)
        imageView.setImageDrawable(
            drawable(
                context,
                pieceDrawable(item.points)
            )
        )
        lessonProgress.setup(
            points = item.points,
            maxPoints = item.maxPoints,
            locked = item.locked,
            masteredLocalizedText = masteredLocalizedText
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are only repositioned when this view's bounds change or a layout was requested
        // (a child's new text or visibility, a rebind).
        if (!changed && !isLayoutRequested) {
            return
        }
        // Worked example for a 300×400 tile: heightHalf 200, size 100, image (50,0,250,200), bar
        // height 43 giving (50,200,250,243), and title margin 16.
        val height = b - t
        val heightHalf = (height / 2.0).toInt()
        val width = r - l
        val widthHalf = width / 2
        val progressBarHeightByTwo = (heightHalf / 4.6).toInt()
        val titleMargin = heightHalf / 12

        // The image is a square of side heightHalf, centred horizontally.
        val size = heightHalf / 2
        imageView.layout(
            widthHalf - size,
            0,
            widthHalf + size,
            heightHalf
        )

        lessonProgress.layout(
            widthHalf - size,
            heightHalf,
            widthHalf + size,
            heightHalf + progressBarHeightByTwo
        )

        // The title is centred on maxTextHalfWidth but clamped to the tile: with a half-width of
        // 120 in a 300px tile it spans 30 to 270, and a wider limit is cut to 0 and width.
        val textViewLeft = maxOf(0, (widthHalf - maxTextHalfWidth).toInt())
        val textViewRight = minOf(width, (widthHalf + maxTextHalfWidth).toInt())

        // With the bar visible the title starts a fifth of the bar height below it (8+200+43 = 251
        // in the example); otherwise it starts at heightHalf plus the margin (216).
        titleTextView.layout(
            textViewLeft,
            if (lessonProgress.visibility == VISIBLE) {
                (progressBarHeightByTwo / 5) + heightHalf + progressBarHeightByTwo
            } else {
                heightHalf + titleMargin
            },
            textViewRight,
            height
        )
    }

    /**
     * Game progress is never locked and shows its pointsBeforeGame state for both the picture and
     * the bar.
     */
    fun bind(item: GameProgressItem, masteredLocalizedText: String) {
        titleTextView.text = item.name
        imageView.setImageDrawable(drawable(context, pieceDrawable(item.pointsBeforeGame)))
        lessonProgress.setup(
            points = item.pointsBeforeGame,
            maxPoints = item.maxProgressPoints,
            locked = false,
            masteredLocalizedText = masteredLocalizedText
        )
    }

    /**
     * Maps points 0 to 5 onto pawn through king; any other value, including negatives or more than
     * 5, falls back to the pawn.
     */
    @DrawableRes
    private fun pieceDrawable(points: Int): Int = when (points) {
        0 -> R.drawable.ic_white_pawn_no_white_border
        1 -> R.drawable.ic_white_knight_no_white_border
        2 -> R.drawable.ic_white_bishop_no_white_border
        3 -> R.drawable.ic_white_rook_no_white_border
        4 -> R.drawable.ic_white_queen_no_white_border
        5 -> R.drawable.ic_white_king_no_white_border
        else -> R.drawable.ic_white_pawn_no_white_border
    }

    private fun getLessonOpacity(item: LessonsItem.LessonsTileItem) =
        if (item.locked) 0.35f else 1f
}
