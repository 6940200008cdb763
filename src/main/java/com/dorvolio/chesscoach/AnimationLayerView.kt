/*
 * A FrameLayout overlay that plays short animations on top of the main screen. executeAnimation
 * subtracts the layer's own window position to turn the animation's cell rectangle into layer
 * coordinates, adds a temporary child view there, starts the animators and removes the child when
 * its animator ends. A point-earned star spins and flies from the board cell to the centre of the
 * lessons tab while that tab waggles. A skill toast appears just below the cell and is kept inside
 * the layer by constrainIn.
 */
package com.dorvolio.chesscoach

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dorvolio.chesscoach.chessboard.skillToastAnimation
import com.dorvolio.chesscoach.chessboard.starFlyAnimation
import com.dorvolio.chesscoach.chessboard.starSpinAnimation
import com.dorvolio.chesscoach.chessboard.tabWaggleAnimation
import com.dorvolio.chesscoach.helpers.inflate
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.widget.AppCompatImageView

class AnimationLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), AnimationLayer {

    override fun executeAnimation(
        animation: AnimationOnMainView,
        navigationTabView: TabLayout
    ) {
        // The cell rects are in window coordinates; margins are in this layer's.
        val layerPoint = IntArray(2).also {
            getLocationInWindow(it)
        }
        when (animation) {
            is AnimationOnMainView.PointEarnedStar -> {
                // Get end point, the lessons tab coords
                val animationView = navigationTabView.getTabAt(BottomHudButton.LESSONS.ordinal)!!.view
                val animationViewPoint = IntArray(2).also {
                    animationView.getLocationInWindow(it)
                }
                // The target is the centre of the lessons tab, in window coordinates like the cell
                // rect.
                val endX = animationViewPoint[0] + (animationView.width / 2)
                val endY = animationViewPoint[1] + (animationView.height / 2)

                val star = AppCompatImageView(context).apply {
                    setImageResource(R.drawable.ic_star_boom)
                    alpha = 0f
                }

                addView(
                    star,
                    LayoutParams(animation.cellRect.width(), animation.cellRect.height()).apply {
                        leftMargin = animation.cellRect.left - layerPoint[0]
                        topMargin = animation.cellRect.top - layerPoint[1]
                    }
                )

                val starSpinAnimator = starSpinAnimation(star)
                // The offset runs from the cell centre to the tab centre, both in window
                // coordinates, so the layer offset cancels out. For example, a cell centre of
                // (100, 800) and a tab centre of (300, 1700) give a translation of (200, 900).
                val starFlyAnimator = starFlyAnimation(
                    star,
                    translationX = endX - animation.cellRect.centerX(),
                    translationY = endY - animation.cellRect.centerY()
                )
                // Removing the star when its flight ends keeps finished stars from piling up as
                // children of the layer.
                starFlyAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        removeView(star)
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                })

                val animatorList = mutableListOf<Animator>()
                animatorList += starSpinAnimator
                animatorList += starFlyAnimator
                animatorList += tabWaggleAnimation(animationView)
                // The spin, the flight and the tab waggle all start together.
                parallelAnimations(*animatorList.toTypedArray()).start()
            }
            is AnimationOnMainView.SkillToast -> {
                val lessonProgressPopup = inflate(R.layout.lesson_progress_popup) as TextView
                lessonProgressPopup.text = animation.text
                // The gap is one eighth of a cell's height, so an 80 px cell gives a 10 px gap. It
                // is used below the cell, as the inset from the layer's edges and for the toast
                // animation.
                val margin = (animation.cellRect.height() / 8f).toInt()
                // The AT_MOST limits allow at most 3.5 cells of width and 8 cells of height, so
                // long text wraps instead of spanning the layer.
                lessonProgressPopup.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        (animation.cellRect.width() * 3.5).toInt(),
                        View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        animation.cellRect.height() * 8,
                        View.MeasureSpec.AT_MOST
                    ),
                )
                val popupWidth = lessonProgressPopup.measuredWidth
                val popupHeight = lessonProgressPopup.measuredHeight
                // The popup sits one margin below the cell and is centred on it horizontally. For
                // example, a cell at left 200 and width 80 with a 200 px popup gives left = 200 +
                // 40 - 100 = 140.
                val popupTop = animation.cellRect.top + animation.cellRect.height() + margin
                val popupLeft =
                    animation.cellRect.left + (animation.cellRect.width() / 2) - (popupWidth / 2)
                val popupRect =
                    Rect(popupLeft, popupTop, popupLeft + popupWidth, popupTop + popupHeight)
                // The popup is placed in window coordinates and then shifted into this layer's own
                // coordinates before the clamp.
                popupRect.offset(-layerPoint[0], -layerPoint[1])
                val hostRect = Rect(0, 0, width, height)
                // constrainIn moves popupRect in place, so its return value is not needed here.
                constrainIn(
                    popupRect,
                    hostRect,
                    margin
                )
                addView(
                    lessonProgressPopup,
                    LayoutParams(
                        popupRect.width(),
                        popupRect.height()
                    ).apply {
                        leftMargin = popupRect.left
                        topMargin = popupRect.top
                    })

                val skillToastAnimator = skillToastAnimation(lessonProgressPopup, margin.toFloat())
                skillToastAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        removeView(lessonProgressPopup)
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                })

                skillToastAnimator.start()
            }
        }
    }

    /**
     * Shifts the rect, without resizing it, so that it lies inside superRect inset by margin on
     * every side. Left and top are checked before right and bottom, so a rect larger than the
     * inset area ends up flush with the right and bottom edges. For example, with an inset area
     * from 10 to 310, a rect spanning 280 to 380 moves by -70 to span 210 to 310.
     */
    private fun constrainIn(rect: Rect, superRect: Rect, margin: Int = 0): Rect {
        val constrainedSuperRect = Rect(
            superRect.left + margin,
            superRect.top + margin,
            superRect.right - margin,
            superRect.bottom - margin
        )

        if (rect.left < constrainedSuperRect.left) {
            rect.offset(constrainedSuperRect.left - rect.left, 0)
        }

        if (rect.top < constrainedSuperRect.top) {
            rect.offset(0, constrainedSuperRect.top - rect.top)
        }

        if (rect.right > constrainedSuperRect.right) {
            rect.offset(constrainedSuperRect.right - rect.right, 0)
        }

        if (rect.bottom > constrainedSuperRect.bottom) {
            rect.offset(0, constrainedSuperRect.bottom - rect.bottom)
        }

        return rect
    }
}
