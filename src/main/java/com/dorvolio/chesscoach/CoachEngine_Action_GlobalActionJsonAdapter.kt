/*
 * Reads and writes every registered GlobalAction subtype as one flat JSON object whose "action"
 * key names the subtype. The class wraps one polymorphic adapter built at construction and passes
 * both directions straight to it. That adapter maps each label to a subtype class and leaves the
 * field-level work to the adapter Moshi returns for that class, so this layer only chooses the
 * type. Adding a GlobalAction subtype means adding a withSubtype line here. If the subtype is a
 * Kotlin object, it also needs an object-adapter line in the builder below.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dev.zacsweers.moshix.sealed.runtime.`internal`.ObjectJsonAdapter

/**
 * Holds no state beyond the delegate; the constructor's Moshi is used only to build that delegate
 * and to derive the copy passed to create.
 */
class CoachEngine_Action_GlobalActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GlobalAction>() {
    /**
     * Labels are what travel on the wire, not class names: CoachEngineInitialized is written as
     * "character_initialized" and UpdateWinrateHomeScreenData as "winrate_homescreen_data".
     * Renaming a class therefore leaves stored JSON readable, but changing a label does not. Each
     * label must be unique, because the factory rejects a repeated one with
     * IllegalArgumentException. The Moshi given to create is a copy of the outer one with an
     * ObjectJsonAdapter added for each object subtype, and only that copy resolves subtype
     * adapters, so the outer Moshi is left unchanged. The cast restores the GlobalAction type that
     * create's return type does not carry.
     */
    private val runtimeAdapter: JsonAdapter<GlobalAction> =
            PolymorphicJsonAdapterFactory.of(GlobalAction::class.java, "action")
                    .withSubtype(GlobalAction.AchievementsBadge::class.java, "achievements_badge")
                    .withSubtype(GlobalAction.CancelPushNotifications::class.java, "cancel_push_notifications")
                    .withSubtype(GlobalAction.ClearSpeechGlobal::class.java, "clear_speech_global")
                    .withSubtype(GlobalAction.CoachEngineInitialized::class.java, "character_initialized")
                    .withSubtype(GlobalAction.DeleteAccount::class.java, "delete_account")
                    .withSubtype(GlobalAction.ForceRemoteConfigUpdate::class.java, "force_remote_config_update")
                    .withSubtype(GlobalAction.ForwardToStoreReviewPage::class.java, "forward_to_store_review_page")
                    .withSubtype(GlobalAction.GoToTab::class.java, "go_to_tab")
                    .withSubtype(GlobalAction.InputRemoteConfigValue::class.java, "input_remote_config_value")
                    .withSubtype(GlobalAction.JoinDiscord::class.java, "join_discord")
                    .withSubtype(GlobalAction.LessonsState::class.java, "lesson_state")
                    .withSubtype(GlobalAction.LoadStateFromClipboard::class.java, "load_state_from_clipboard")
                    .withSubtype(GlobalAction.LogOut::class.java, "log_out")
                    .withSubtype(GlobalAction.ManageSubscription::class.java, "manage_subscription")
                    .withSubtype(GlobalAction.Mode::class.java, "mode")
                    .withSubtype(GlobalAction.NotificationsRequestStatus::class.java,
                            "push_notifications_request_permission"
                    )
                    .withSubtype(GlobalAction.OpenAppStore::class.java, "open_app_store")
                    .withSubtype(GlobalAction.RequestReview::class.java, "request_review")
                    .withSubtype(GlobalAction.RestorePurchases::class.java, "restore_purchases")
                    .withSubtype(GlobalAction.SaveStateToClipboard::class.java, "save_state_to_clipboard")
                    .withSubtype(GlobalAction.SchedulePushNotifications::class.java,
                            "schedule_push_notifications")
                    .withSubtype(GlobalAction.SelectCoach::class.java, "select_coach")
                    .withSubtype(GlobalAction.SendFeedbackAction::class.java, "send_feedback")
                    .withSubtype(GlobalAction.Settings::class.java, "settings")
                    .withSubtype(GlobalAction.ShareAllGames::class.java, "share_all_games")
                    .withSubtype(GlobalAction.ShareString::class.java, "share_string")
                    .withSubtype(GlobalAction.ShowAchievement::class.java, "show_achievement")
                    .withSubtype(GlobalAction.ShowBoardStyleDialog::class.java, "show_board_style_dialog")
                    .withSubtype(GlobalAction.ShowChangePasswordDialog::class.java,
                            "show_change_password_dialog"
                    )
                    .withSubtype(GlobalAction.ShowChessboardDialog::class.java, "show_chessboard_dialog")
                    .withSubtype(GlobalAction.ShowFancyMenu::class.java, "show_fancy_menu")
                    .withSubtype(GlobalAction.ShowLoginDialog::class.java, "show_log_in_dialog")
                    .withSubtype(GlobalAction.ShowPrivacyPolicy::class.java, "show_privacy_policy")
                    .withSubtype(GlobalAction.ShowStatsAndAchievements::class.java,
                            "show_stats_and_achievements")
                    .withSubtype(GlobalAction.ShowSubscriptionDialog::class.java, "show_subscription_dialog")
                    .withSubtype(GlobalAction.ShowTermsAndConditions::class.java,
                            "show_terms_and_conditions")
                    .withSubtype(GlobalAction.ShowText::class.java, "show_text")
                    .withSubtype(GlobalAction.ShowUserIds::class.java, "show_user_ids")
                    .withSubtype(GlobalAction.Showcase::class.java, "showcase")
                    .withSubtype(GlobalAction.TestFreeTrial::class.java, "test_free_trial")
                    .withSubtype(GlobalAction.UpdateStatsAndAchievements::class.java,
                            "update_stats_and_achievements"
                    )
                    .withSubtype(GlobalAction.UpdateWinrateHomeScreenData::class.java,
                            "winrate_homescreen_data"
                    )
                    .create(GlobalAction::class.java, emptySet(),
                            // Object subtypes always deserialize to their single instance
                            moshi.newBuilder()
                                    .add(GlobalAction.ClearSpeechGlobal::class.java,
                                            ObjectJsonAdapter(GlobalAction.ClearSpeechGlobal))
                                    .add(GlobalAction.ForwardToStoreReviewPage::class.java,
                                            ObjectJsonAdapter(GlobalAction.ForwardToStoreReviewPage))
                                    .add(GlobalAction.JoinDiscord::class.java,
                                            ObjectJsonAdapter(GlobalAction.JoinDiscord))
                                    .add(GlobalAction.LoadStateFromClipboard::class.java,
                                            ObjectJsonAdapter(GlobalAction.LoadStateFromClipboard))
                                    .add(GlobalAction.LogOut::class.java,
                                            ObjectJsonAdapter(GlobalAction.LogOut))
                                    .add(GlobalAction.ManageSubscription::class.java,
                                            ObjectJsonAdapter(GlobalAction.ManageSubscription))
                                    .add(GlobalAction.NotificationsRequestStatus::class.java,
                                            ObjectJsonAdapter(GlobalAction.NotificationsRequestStatus))
                                    .add(GlobalAction.OpenAppStore::class.java,
                                            ObjectJsonAdapter(GlobalAction.OpenAppStore))
                                    .add(GlobalAction.RequestReview::class.java,
                                            ObjectJsonAdapter(GlobalAction.RequestReview))
                                    .add(GlobalAction.ShareAllGames::class.java,
                                            ObjectJsonAdapter(GlobalAction.ShareAllGames))
                                    .add(GlobalAction.ShowBoardStyleDialog::class.java,
                                            ObjectJsonAdapter(GlobalAction.ShowBoardStyleDialog))
                                    .add(GlobalAction.ShowPrivacyPolicy::class.java,
                                            ObjectJsonAdapter(GlobalAction.ShowPrivacyPolicy))
                                    .add(GlobalAction.ShowTermsAndConditions::class.java,
                                            ObjectJsonAdapter(GlobalAction.ShowTermsAndConditions))
                                    .add(GlobalAction.ShowUserIds::class.java,
                                            ObjectJsonAdapter(GlobalAction.ShowUserIds))
                                    .add(GlobalAction.TestFreeTrial::class.java,
                                            ObjectJsonAdapter(GlobalAction.TestFreeTrial))
                                    .build()
                    ) as JsonAdapter<GlobalAction>

  /**
   * The label may sit anywhere in the object. The delegate looks ahead on a peeked copy of the
   * reader to find "action", then runs the chosen subtype adapter on the real reader, which meets
   * "action" as an unknown key and skips it. An object without "action", or with a label not
   * listed above, fails with JsonDataException, since no default value or fallback adapter is
   * configured.
   */
  override fun fromJson(reader: JsonReader): GlobalAction? = runtimeAdapter.fromJson(reader)

  /**
   * Output starts with the label and continues with the subtype's own fields in the same object;
   * for example, DeleteAccount becomes {"action":"delete_account","data":{...}}. The lookup uses
   * the value's exact runtime class, so an instance of a class not registered above fails with
   * IllegalArgumentException instead of being written without a label.
   */
  override fun toJson(writer: JsonWriter, value: GlobalAction?): Unit = runtimeAdapter.toJson(writer, value)
}
