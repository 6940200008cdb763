// Stand-in for RevenueCat's Store (purchases SDK, not served by any registry): the store a
// subscription was bought in; the app names only the Play Store.
package com.revenuecat.purchases

enum class Store {
    PLAY_STORE,
}
