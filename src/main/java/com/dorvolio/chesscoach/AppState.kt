/*
 * Saves and restores the whole app-wide UI state through Android's Parcel so it can survive
 * process or configuration restarts. AppState bundles every screen's sub-state. writeToParcel
 * writes the fields one after another, and the CREATOR companion reads them back in exactly the
 * same order, because a Parcel carries no field names. Nested states write themselves, nullable
 * fields get a 0/1 presence int, and lists get a size prefix, so a field added, removed or
 * reordered must change in both methods together.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Immutable snapshot in which activeHudButton, accountSubscriptionState, remoteConfigState and
 * authenticationState have no defaults, so every caller must supply them.
 */
data class AppState(
    val isRemoteConfigFetchDone: Boolean = false,
    val isCoachEngineInitialized: Boolean = false,
    val canRunNativeLibs: Boolean? = null,
    val progressHudWithTitle: List<String> = emptyList(),
    val activeHudButton: BottomHudButton,
    val activeGameScreenMode: GameScreenMode? = null,
    val gameState: GameState = GameState(),
    val lessonState: LessonScreenState = LessonScreenState(),
    val trainingState: TrainingScreenState = TrainingScreenState(),
    val lessonsMenuState: LessonsMenuState = LessonsMenuState.empty(),
    val popups: List<PopupState> = emptyList(),
    val slideFromBottomPopupState: SlideFromBottomPopupState? = null,
    val accountSubscriptionState: AccountSubscriptionState,
    val remoteConfigState: RemoteConfigState,
    val achievementBannersQueue: List<Achievement> = emptyList(),
    val achievementsBadge: Int = 0,
    val settings: AppSettings = AppSettings.defaultSettings(),
    val showcaseState: ShowcaseState = ShowcaseState.NoShowcase,
    val showcaseArea: ShowcaseArea? = null,
    val homeWinrate: WinrateHomeScreenData = WinrateHomeScreenData.default(),
    val statsAndAchievementsState: StatsAndAchievementsState? = null,
    val isStatsAndAchievementsOpened: Boolean = false,
    val authenticationState: AuthenticationState,
) : Parcelable {

    /**
     * Named CREATOR so that Android finds the static CREATOR field it looks up when unparcelling
     * an AppState.
     */
    companion object CREATOR : Parcelable.Creator<AppState> {

        /**
         * Reads each value in the order writeToParcel wrote it, so a single read out of step
         * shifts every later field. Each !! throws if a value that must be non-null comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): AppState = with(parcel) {
            // Enum fields are rebuilt with valueOf, which throws IllegalArgumentException if a
            // saved name no longer exists in the enum.
            AppState(
                isRemoteConfigFetchDone = parcel.readInt() != 0,
                isCoachEngineInitialized = parcel.readInt() != 0,
                // a leading 0 marks a null value, otherwise the flag follows
                canRunNativeLibs = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                progressHudWithTitle = createStringArrayList()!!,
                activeHudButton = BottomHudButton.valueOf(readString()!!),
                activeGameScreenMode = if (readInt() == 0) null else GameScreenMode.valueOf(readString()!!),
                gameState = parcelableCreator<GameState>().createFromParcel(this),
                lessonState = LessonScreenState.CREATOR.createFromParcel(this),
                trainingState = parcelableCreator<TrainingScreenState>().createFromParcel(this),
                lessonsMenuState = parcelableCreator<LessonsMenuState>().createFromParcel(parcel),
                popups = List(readInt()) { readParcelable<PopupState>(AppState::class.java.classLoader)!! },
                slideFromBottomPopupState = readParcelable(AppState::class.java.classLoader),
                accountSubscriptionState = parcelableCreator<AccountSubscriptionState>().createFromParcel(this),
                remoteConfigState = RemoteConfigState.CREATOR.createFromParcel(parcel),
                achievementBannersQueue = List(readInt()) { parcelableCreator<Achievement>().createFromParcel(this) },
                achievementsBadge = parcel.readInt(),
                settings = AppSettings.CREATOR.createFromParcel(this),
                showcaseState = parcel.readParcelable(AppState::class.java.classLoader)!!,
                showcaseArea = if (readInt() == 0) null else ShowcaseArea.CREATOR.createFromParcel(this),
                homeWinrate = WinrateHomeScreenData.CREATOR.createFromParcel(this),
                statsAndAchievementsState = if (parcel.readInt() == 0) null else StatsAndAchievementsState.CREATOR.createFromParcel(this),
                isStatsAndAchievementsOpened = parcel.readInt() != 0,
                authenticationState = AuthenticationState.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays, and every element starts as
         * null.
         */
        override fun newArray(size: Int): Array<AppState?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        parcel.writeInt(if (isRemoteConfigFetchDone) 1 else 0)
        parcel.writeInt(if (isCoachEngineInitialized) 1 else 0)
        // For example, null writes a single 0, while false writes 1 and then 0, matching the
        // two-step read in createFromParcel.
        if (canRunNativeLibs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canRunNativeLibs) 1 else 0)
        }
        parcel.writeStringList(progressHudWithTitle)
        // Enums are stored by name rather than by ordinal, so reordering their constants is
        // harmless but renaming one breaks restoring.
        parcel.writeString(activeHudButton.name)
        if (activeGameScreenMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            writeString(activeGameScreenMode.name)
        }
        gameState.writeToParcel(this, flags)
        lessonState.writeToParcel(this, flags)
        trainingState.writeToParcel(this, flags)
        lessonsMenuState.writeToParcel(this, flags)
        // The count goes first so that the reader's List(readInt()) knows how many entries follow.
        parcel.writeInt(popups.size)
        // writeParcelable also stores each item's class name, which lets readParcelable rebuild
        // the concrete PopupState types with the given class loader.
        popups.forEach { parcel.writeParcelable(it, flags) }
        // writeParcelable handles null by itself, so this nullable field needs no presence int and
        // the reader gets null back.
        parcel.writeParcelable(slideFromBottomPopupState, flags)
        accountSubscriptionState.writeToParcel(this, flags)
        remoteConfigState.writeToParcel(this, flags)
        parcel.writeInt(achievementBannersQueue.size)
        // Unlike popups, these items are written without class names, so they are read back with
        // one fixed Achievement creator.
        achievementBannersQueue.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(achievementsBadge)
        settings.writeToParcel(this, flags)
        parcel.writeParcelable(showcaseState, flags)
        if (showcaseArea == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            showcaseArea.writeToParcel(parcel, flags)
        }
        homeWinrate.writeToParcel(parcel, flags)
        if (statsAndAchievementsState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statsAndAchievementsState.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isStatsAndAchievementsOpened) 1 else 0)
        authenticationState.writeToParcel(parcel, flags)
        // Makes the with block yield Unit, matching the override's return type.
        Unit
    }
}
