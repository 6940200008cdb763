/*
 * Categories for the user's subscription as matched against the fetched offerings.
 */
package com.dorvolio.chesscoach.purchases

enum class ActiveSubscriptionType { MONTHLY, ANNUAL, NOT_FOUND_IN_OFFERINGS, NOT_SUBSCRIBED, ANOTHER_PLATFORM }
