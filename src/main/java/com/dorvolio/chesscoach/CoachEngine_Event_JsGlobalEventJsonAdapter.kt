/*
 * Reads and writes the JsGlobalEvent sealed hierarchy as flat JSON objects tagged by a "what"
 * member, and picks the concrete subtype from that tag. One polymorphic adapter, built once per
 * instance, does all the work, and toJson and fromJson just forward to it. Subtypes that carry
 * data resolve to their own adapters through the supplied Moshi. Singleton subtypes get fixed
 * adapters registered on a derived Moshi that is used only for these lookups, so the caller's
 * instance is not modified.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dev.zacsweers.moshix.sealed.runtime.internal.ObjectJsonAdapter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in covers typeOf and javaType, which key the singleton adapters by their Java type.
 */
@OptIn(ExperimentalStdlibApi::class)
public class CoachEngine_Event_JsGlobalEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<JsGlobalEvent>() {

    /**
     * Each withSubtype pairs a class with its exact tag string, and the tags need not echo the
     * class names: BatteryStatus is "battery_state_changed" and InitializeCoachEngine is
     * "character_init". The factory rejects a repeated label, so every tag must be unique. No
     * default is set, so reading an object whose "what" is missing or unlisted throws instead of
     * yielding a value, and a subtype absent from this list cannot be written. A new subtype
     * therefore needs a line here, plus a singleton adapter below if it is an object.
     */
    @Suppress("UNCHECKED_CAST")
    private val runtimeAdapter: JsonAdapter<JsGlobalEvent> = PolymorphicJsonAdapterFactory.of(JsGlobalEvent::class.java, "what")
        .withSubtype(JsGlobalEvent.Activated::class.java, "activated")
        .withSubtype(JsGlobalEvent.ActiveHudButtonChanged::class.java, "active_hud_button_changed")
        .withSubtype(JsGlobalEvent.AppUpdateRequired::class.java, "app_update_required")
        .withSubtype(JsGlobalEvent.Backgrounded::class.java, "backgrounded")
        .withSubtype(JsGlobalEvent.BatteryStatus::class.java, "battery_state_changed")
        .withSubtype(JsGlobalEvent.ChallengerChanged::class.java, "challenger_changed")
        .withSubtype(JsGlobalEvent.ChangeBoardStyle::class.java, "change_board_style")
        .withSubtype(JsGlobalEvent.CoachChanged::class.java, "coach_changed")
        .withSubtype(JsGlobalEvent.Deactivated::class.java, "deactivated")
        .withSubtype(JsGlobalEvent.DidFinishLoginOrSignup::class.java,
            "did_finish_login_or_signup")
        .withSubtype(JsGlobalEvent.DidSignIn::class.java, "did_sign_in")
        .withSubtype(JsGlobalEvent.DidUpdateAuthenticationStatus::class.java,
            "did_update_authentication_status")
        .withSubtype(JsGlobalEvent.FancyMenuOptionSelected::class.java,
            "fancy_menu_option_selected")
        .withSubtype(JsGlobalEvent.Foregrounded::class.java, "foregrounded")
        .withSubtype(JsGlobalEvent.GlobalInputResponse::class.java, "global_input_response")
        .withSubtype(JsGlobalEvent.GlobalUserInterfaceEvent::class.java,
            "global_user_interface_event")
        .withSubtype(JsGlobalEvent.InitializeCoachEngine::class.java, "character_init")
        .withSubtype(JsGlobalEvent.Link::class.java, "link")
        .withSubtype(JsGlobalEvent.MenuGoBack::class.java, "menu_go_back")
        .withSubtype(JsGlobalEvent.MenuSliderValueChanged::class.java,
            "menu_slider_value_changed")
        .withSubtype(JsGlobalEvent.NetworkStatus::class.java, "network_status")
        .withSubtype(JsGlobalEvent.NotificationClick::class.java,
            "push_notification_click")
        .withSubtype(JsGlobalEvent.NotificationsStatus::class.java,
            "push_notifications_status")
        .withSubtype(JsGlobalEvent.PlayerResponse::class.java, "player_response")
        .withSubtype(JsGlobalEvent.RequestAchievementDescription::class.java,
            "request_achievement_description")
        .withSubtype(JsGlobalEvent.RequestLeaveTraining::class.java, "request_leave_training")
        .withSubtype(JsGlobalEvent.RequestLessonDialog::class.java,
            "request_lesson_dialog")
        .withSubtype(JsGlobalEvent.RequestStartTraining::class.java,
            "request_start_training")
        .withSubtype(JsGlobalEvent.SelectCoachGlobal::class.java, "select_coach_global")
        .withSubtype(JsGlobalEvent.ShowWinrateResultsMenu::class.java,
            "show_winrate_results_menu")
        .withSubtype(JsGlobalEvent.SubscriptionStatusEvent::class.java, "subscription_status")
        .withSubtype(JsGlobalEvent.Time::class.java, "time")
        .withSubtype(JsGlobalEvent.UpdateDatabaseCollections::class.java,
            "update_db_collections")
        .withSubtype(JsGlobalEvent.UpdateRemoteConfig::class.java, "update_remote_config")
        .withSubtype(JsGlobalEvent.ViewDidAppear::class.java, "view_did_appear")
        .withSubtype(JsGlobalEvent.WantLoginDialog::class.java, "want_login_dialog")
        .create(JsGlobalEvent::class.java, emptySet(), moshi.newBuilder()
            // object subtypes are (de)serialized as their singleton instances
            .add(typeOf<JsGlobalEvent.Activated>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.Activated))
            .add(typeOf<JsGlobalEvent.AppUpdateRequired>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.AppUpdateRequired))
            .add(typeOf<JsGlobalEvent.Backgrounded>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.Backgrounded))
            .add(typeOf<JsGlobalEvent.Deactivated>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.Deactivated))
            .add(typeOf<JsGlobalEvent.DidFinishLoginOrSignup>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.DidFinishLoginOrSignup))
            .add(typeOf<JsGlobalEvent.Foregrounded>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.Foregrounded))
            .add(typeOf<JsGlobalEvent.MenuGoBack>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.MenuGoBack))
            .add(typeOf<JsGlobalEvent.NotificationClick>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.NotificationClick))
            .add(typeOf<JsGlobalEvent.RequestLeaveTraining>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.RequestLeaveTraining))
            .add(typeOf<JsGlobalEvent.RequestStartTraining>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.RequestStartTraining))
            .add(typeOf<JsGlobalEvent.SelectCoachGlobal>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.SelectCoachGlobal))
            .add(typeOf<JsGlobalEvent.ShowWinrateResultsMenu>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.ShowWinrateResultsMenu))
            .add(typeOf<JsGlobalEvent.Time>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.Time))
            .add(typeOf<JsGlobalEvent.WantLoginDialog>().javaType,
                ObjectJsonAdapter(JsGlobalEvent.WantLoginDialog))
            .build()) as JsonAdapter<JsGlobalEvent>

    /**
     * Writes the tag first and then the subtype's own fields into the same object. For example,
     * BatteryStatus(80, true) becomes
     * {"what":"battery_state_changed","percent":80,"charging":true}.
     */
    override fun toJson(writer: JsonWriter, value_: JsGlobalEvent?) = runtimeAdapter.toJson(writer,
        value_)

    /**
     * The tag is found by looking ahead, so it may appear anywhere in the object. The chosen
     * subtype adapter then reads the whole object and skips "what" as an unknown key.
     */
    override fun fromJson(reader: JsonReader): JsGlobalEvent? = runtimeAdapter.fromJson(reader)
}
