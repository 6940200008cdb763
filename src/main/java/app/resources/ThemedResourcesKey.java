package app.resources;

import android.content.res.Resources;

import androidx.core.util.ObjectsCompat;

/**
 * Key made of a {@link Resources} instance and an optional theme.
 */
public final class ThemedResourcesKey {

    /**
     * resources must be non-null because equals calls its equals method; theme may be null.
     */
    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedResourcesKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object o) {
        // If we are comparing it to itself, it's the same.
        if (this == o) {
            return true;
        }
        // An exact class match keeps equality symmetric, and hashCode uses the same two fields, so
        // equal keys hash alike.
        if (o != null && ThemedResourcesKey.class == o.getClass()) {
            ThemedResourcesKey that = (ThemedResourcesKey) o;

            // If the resources don't match, they're not the same.
            if (!resources.equals(that.resources)) {
                return false;
            }

            // Null-safe comparison, because theme might be null.
            return ObjectsCompat.equals(theme, that.theme);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Null-safe hash, because theme might be null.
        return ObjectsCompat.hash(resources, theme);
    }
}
