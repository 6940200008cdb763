/*
 * Plays the end-of-game progress animation by showing progress tiles one after another in one or
 * two side-by-side slots. start adds both slot frames, copies the items into a queue and sizes the
 * slots, then after the next layout pass sizes them again and starts a process chain per slot.
 * Each process call takes the next queued item, inflates and binds a tile, fades it in and
 * animates its points. If enough items remain, it fades the tile out and recurses from the
 * animation listener. Both chains drain the same shared queue, so items alternate between slots by
 * timing.
 */
package com.dorvolio.chesscoach

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.dorvolio.chesscoach.helpers.inflate
import com.dorvolio.chesscoach.lessons.LessonItemTile
import com.dorvolio.chesscoach.lessons.LessonsItemViewHolder

import kotlinx.parcelize.Parcelize

class GameEndProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @Parcelize
    data class State(
        val gameEndPopup: PopupState.GameEndPopup?
    ): Parcelable

    /**
     * Set by layout; decides whether the right slot is used and how many items each chain leaves
     * on screen.
     */
    private var gotSpaceForTwoItems: Boolean = false

    /**
     * Queue shared by both slot chains; each process call removes one item from the front.
     */
    private var progressItems = mutableListOf<GameProgressItem>()

    private val leftView = FrameLayout(context)
    private val rightView = FrameLayout(context)

    private fun layout() {
        // For example, a width of 1000 px gives 499 px. The capped result must exceed
        // tile_min_width for two slots; otherwise each slot takes the full width.
        val itemOneWidth = width / 2 - 1
        val maxItemWidth = context.resources.getDimension(R.dimen.tile_max_width).toInt()
        val minItemWidth = context.resources.getDimension(R.dimen.tile_min_width)
        val finalItemWidth = minOf(itemOneWidth, maxItemWidth)
        gotSpaceForTwoItems = finalItemWidth > minItemWidth
        // Both frames receive this same LayoutParams instance.
        val layoutParams = LayoutParams(if (gotSpaceForTwoItems) finalItemWidth else width, context.resources.getDimension(R.dimen.tile_height).toInt())
        leftView.layoutParams = layoutParams
        rightView.layoutParams = layoutParams
    }

    private tailrec fun process(container: ViewGroup, delay: Long, isLeftContainer: Boolean) {
        // An empty queue ends this slot's chain, leaving its last tile visible.
        val item = progressItems.removeFirstOrNull() ?: return
        val itemTile = container.inflate<LessonItemTile>(R.layout.item_tile).also {
            it.alpha = 0f
            it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.requestLayout()
            // Tiles start transparent so the first animator can fade them in.
            container.addView(it)
        }
        val itemViewHolder = LessonsItemViewHolder(itemTile)
        itemViewHolder.bind(item)

        sequentialAnimations {
            yield(ObjectAnimator.ofFloat(itemTile, View.ALPHA, 0f, 1f).apply {
                duration = ANIMATION_DURATION
                interpolator = LinearInterpolator()
            })
            yield(itemViewHolder.animatePointsTo(item.pointsAfterGame, ANIMATION_DURATION))
            // Fade out and swap in the next item only while more items are pending than the other
            // container can take, so the last tiles stay on screen.
            if (progressItems.size > (if (gotSpaceForTwoItems) 1 else 0)) {
                yield(ObjectAnimator.ofFloat(itemTile, View.ALPHA, 1f, 0f).apply {
                    duration = ANIMATION_DURATION
                    // Keeps the finished tile readable for a second before it fades out.
                    startDelay = 1000
                    interpolator = LinearInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Replace the faded-out tile with the next pending item
                            container.removeView(itemTile)
                            // Runs from the listener, so the next tile starts only after this one
                            // has faded out. A delay of 0 shows it immediately.
                            process(container, 0, isLeftContainer)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                })
            }
        }.apply {
            // Staggers the first tile per slot: 500 ms for the left slot, 2000 ms for the right.
            // Follow-up tiles pass 0.
            startDelay = delay
        }.start()
    }

    fun start(progressItems: List<GameProgressItem>) {
        addView(leftView)
        addView(rightView)
        this.progressItems = progressItems.toMutableList()
        // The view may not be measured yet here, so layout runs again inside post, when width is
        // known.
        layout()
        post {
            layout()
            process(leftView, ANIMATION_DURATION, isLeftContainer = true)
            // The parameter shadows the field here, so this counts every passed item, not the
            // shrunken queue.
            if (progressItems.size > 1 && gotSpaceForTwoItems) {
                process(rightView, 2000L, isLeftContainer = false)
                rightView.visibility = View.VISIBLE
            } else {
                rightView.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 500L
    }
}
