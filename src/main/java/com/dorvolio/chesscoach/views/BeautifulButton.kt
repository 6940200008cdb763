/*
 * Builds a compound button by inflating R.layout.beautiful_button into this LinearLayout. Text,
 * title, subtitle and two icon slots are exposed as properties whose setters push each new value
 * straight into the matching child view. The look depends on the current type and enabled state:
 * when either changes, a new BeautifulButtonDrawable becomes the background and the three text
 * views are recoloured. The type is read from XML during construction, while the android text,
 * title and subtitle attributes are resolved later, in a posted task, through the hosting
 * MainActivity's localeUtils.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.chesscoach.MainActivity
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.setDrawableResourceAndMaybeHide
import com.dorvolio.chesscoach.setTextAndMaybeHide
import kotlin.properties.Delegates

class BeautifulButton @JvmOverloads constructor(
    private val currentContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(currentContext, attrs, defStyleAttr) {

    /**
     * Setting this restyles background and text colours at once. The initial NORMAL is stored
     * without running the setter, so the first styling happens in init.
     */
    var type: BeautifulButtonType = BeautifulButtonType.NORMAL
        set(value) {
            field = value
            applyBeautifulButtonStyle()
        }

    /**
     * Observable delegates fire only on assignment, never for the null initial value, so child
     * views keep their layout defaults until a value is set. Each callback needs the layout to be
     * inflated already.
     */
    var text: String? by Delegates.observable(initialValue = null) { _, _, newValue ->
        findViewById<TextView>(R.id.beautifulButtonNormalText).setTextAndMaybeHide(newValue)
    }

    /**
     * Holds a drawable resource id or null and forwards it to the left ImageView on every
     * assignment; the right icon works the same way.
     */
    var leftIconResource: Int? by Delegates.observable(initialValue = null) { _, _, newValue ->
        findViewById<ImageView>(R.id.beautifulButtonLeftIcon).setDrawableResourceAndMaybeHide(newValue)
    }

    var rightIconResource: Int? by Delegates.observable(initialValue = null) { _, _, newValue ->
        findViewById<ImageView>(R.id.beautifulButtonRightIcon).setDrawableResourceAndMaybeHide(newValue)
    }

    var title: String? by Delegates.observable(initialValue = null) { _, _, newValue ->
        findViewById<TextView>(R.id.beautifulButtonLargeTitle).setTextAndMaybeHide(newValue)
    }

    var subtitle: String? by Delegates.observable(initialValue = null) { _, _, newValue ->
        findViewById<TextView>(R.id.beautifulButtonSubtitle).setTextAndMaybeHide(newValue)
    }

    init {
        // Inflating must come first, because every property callback and applyBeautifulButtonStyle
        // look up children with findViewById, which finds nothing before this.
        View.inflate(currentContext, R.layout.beautiful_button, this)
        // View.setForeground exists only from API 23, so on older devices the theme's
        // selectableItemBackground is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val outValue = TypedValue()
            currentContext.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            foreground = ContextCompat.getDrawable(currentContext, outValue.resourceId)
        }

        // Styles the button with the default NORMAL type. Reading the type attribute below makes a
        // second pass through the setter.
        applyBeautifulButtonStyle()

        // localized texts come from the hosting MainActivity's locale utils
        post {
            (currentContext as? MainActivity)?.let { mainActivity ->
                val attributes = currentContext.obtainStyledAttributes(attrs, R.styleable.BeautifulButton, 0, 0)

                // A resource id of 0 means the attribute is absent, so that slot is left
                // untouched. When the context is not a MainActivity, the whole block is skipped
                // and no XML text is applied.
                val textResId = attributes.getResourceId(R.styleable.BeautifulButton_android_text, 0)
                val titleResId = attributes.getResourceId(R.styleable.BeautifulButton_android_title, 0)
                val subtitleResId = attributes.getResourceId(R.styleable.BeautifulButton_android_subtitle, 0)

                if (textResId > 0) text = mainActivity.localeUtils.getLocalizedString(textResId)
                if (titleResId > 0) title = mainActivity.localeUtils.getLocalizedString(titleResId)
                if (subtitleResId > 0) subtitle = mainActivity.localeUtils.getLocalizedString(subtitleResId)

                // Releases the TypedArray obtained inside the posted task, separately from the one
                // read synchronously below.
                attributes.recycle()
            }
        }

        val attributes = currentContext.obtainStyledAttributes(attrs, R.styleable.BeautifulButton, 0, 0)
        // The attribute is used as an ordinal index: 5 maps to AUTHENTICATION. The
        // missing-attribute default -1, or any index past 6, makes getOrNull return null, which
        // falls back to NORMAL. Reordering BeautifulButtonType entries therefore changes what
        // existing XML values mean.
        type = BeautifulButtonType.values().getOrNull(attributes.getInt(R.styleable.BeautifulButton_beautifulButtonType, -1))
            ?: BeautifulButtonType.NORMAL
        attributes.recycle()
    }

    private fun applyBeautifulButtonStyle() {
        // A new drawable is built on every call because BeautifulButtonDrawable fixes type and
        // isEnabled into its paints when it is constructed.
        background = BeautifulButtonDrawable(context, type, isEnabled)

        findViewById<TextView>(R.id.beautifulButtonNormalText).applyBeautifulButtonTextStyle()
        findViewById<TextView>(R.id.beautifulButtonLargeTitle).applyBeautifulButtonTextStyle()
        findViewById<TextView>(R.id.beautifulButtonSubtitle).applyBeautifulButtonTextStyle()
    }

    private fun TextView.applyBeautifulButtonTextStyle() {
        val resources = context.resources

        // The when is exhaustive, so a new BeautifulButtonType entry will not compile until it
        // gets a text colour here and cases in the drawable's tables.
        val color = when (type) {
            BeautifulButtonType.NORMAL -> R.color.white
            BeautifulButtonType.HOME_SUBSCRIBE -> R.color.white
            BeautifulButtonType.PURCHASE_MONTHLY -> R.color.white
            BeautifulButtonType.PURCHASE_ANNUAL -> R.color.white
            BeautifulButtonType.RESTORE_PURCHASES -> R.color.shadow
            BeautifulButtonType.AUTHENTICATION -> R.color.darkBrown
            BeautifulButtonType.DANGEROUS -> R.color.white
        }

        setTextColor(ResourcesCompat.getColor(resources, color, null))
    }

    override fun setEnabled(enabled: Boolean) {
        // The super call must come first so the rebuilt drawable reads the new isEnabled value.
        super.setEnabled(enabled)
        applyBeautifulButtonStyle()
    }

    fun setLayout(matchParent: Boolean, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
        // LayoutParams resolves to LinearLayout.LayoutParams. With matchParent false, a width of 0
        // plus weight 1 makes a LinearLayout parent split space among such weighted children.
        // Margins are used as pixels, without conversion.
        this.layoutParams = LayoutParams(if (matchParent) LayoutParams.MATCH_PARENT else 0, LayoutParams.WRAP_CONTENT, 1f)
            .apply {
                setMargins(marginLeft, marginTop, marginRight, marginBottom)
            }
    }
}
