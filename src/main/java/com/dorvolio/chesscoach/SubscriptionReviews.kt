/*
 * Shows the review quotes as swipeable pages with a dot indicator. The view inflates a ViewPager
 * and a TabLayout, links them, and gives the pager an adapter that inflates a fresh page for each
 * position and removes it when the pager destroys it.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Pager of subscription reviews with a dots indicator.
 */
internal class SubscriptionReviews @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    class SubscriptionReviewsPagerAdapter(private val context: Context) : PagerAdapter() {

        /**
         * This list sets how many pages there are and their order, and a page position indexes it
         * directly.
         */
        private val reviewsResIds = listOf(R.string.purchases_review1, R.string.purchases_review2, R.string.purchases_review3, R.string.purchases_review4, R.string.purchases_review5)

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(context)
            // The page is inflated without attaching it, because the PagerAdapter contract
            // requires instantiateItem to add it to the collection itself and return the key
            // object.
            val layout = inflater.inflate(R.layout.popup_subscription_review, collection, false) as FrameLayout

            layout.run {
                findViewById<TextView>(R.id.subscriptionReviewText)!!.run {
                    text = this@SubscriptionReviewsPagerAdapter.context.getString(reviewsResIds[position])
                }
                findViewById<FrameLayout>(R.id.subscriptionReviewContainer)!!.run {
                    val margin = resources.getDimension(R.dimen.margin_large)
                    // Relative padding mirrors in right-to-left layouts; in landscape the end
                    // padding shrinks to margin_small while the start padding stays margin_large.
                    setPaddingRelative(
                            margin.toInt(),
                            0,
                            if (resources.getBoolean(R.bool.isLandscape)) resources.getDimension(R.dimen.margin_small).toInt() else margin.toInt(),
                            0)
                }
            }

            layout.findViewById<ConstraintLayout>(R.id.subscriptionReviewParent)!!.run {
                // Each page gets its own drawable instance, so the pages do not share drawable
                // state.
                background = SubscriptionReviewDrawable(this@SubscriptionReviewsPagerAdapter.context)
            }

            collection.addView(layout)
            return layout
        }

        override fun destroyItem(collection: ViewGroup, position: Int, `object`: Any) {
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            collection.removeView(`object` as View)
        }

        override fun getCount(): Int = reviewsResIds.size

        /**
         * The key returned by instantiateItem is the page view itself, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean  = view === `object`
    }

    init {
        inflate(context, R.layout.popup_subscription_reviews, this)
        findViewById<ViewPager>(R.id.popupSubscriptionReviewsPager).apply {
            // The tabs are linked before the adapter exists and are filled in when the adapter is
            // set through the pager's adapter-change callback; autoRefresh false means a later
            // notifyDataSetChanged will not rebuild the dots.
            this@SubscriptionReviews.findViewById<TabLayout>(R.id.popupSubscriptionReviewsDotsTab).setupWithViewPager(this, false)
            adapter = SubscriptionReviewsPagerAdapter(context)
        }
    }
}
