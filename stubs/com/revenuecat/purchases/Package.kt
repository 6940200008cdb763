// Stand-in for RevenueCat's Package (purchases SDK, not served by any registry): the offer
// package the paywall hands to a purchase. No members yet: the app's protocol types only carry it.
package com.revenuecat.purchases

class Package
