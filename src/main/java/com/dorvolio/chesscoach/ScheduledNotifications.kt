package com.dorvolio.chesscoach

/**
 * Reminders the coach asks for; each is known by its id, which cancels it.
 */
interface ScheduledNotifications {
    fun scheduleNotifications(pushData: List<PushReminderData>, coach: Coach)

    fun cancelNotifications(identifiers: List<String>)
}
