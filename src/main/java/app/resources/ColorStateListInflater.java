/*
 * Builds a ColorStateList from a selector XML resource. inflate skips to the first element and
 * hands the parser to parseSelector. parseSelector walks each direct item child and resolves its
 * color, following a referenced resource that is not a color int by inflating it recursively. It
 * then reads alpha and lightness overrides and turns the remaining attributes into a state spec.
 * When a lightness between 0 and 100 is given, a nested binary search over Cam16Color J and chroma
 * looks for a color with that lightness at the original hue, and the alpha is merged in
 * afterwards. Colors and specs go into growing parallel arrays, which are copied to exact size at
 * the end.
 */
package app.resources;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import attrs.Styleables;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ranges.Ranges;

/**
 * Inflates a {@link android.content.res.ColorStateList} from a selector XML resource,
 * applying the alpha and lightness (lStar) values of each item.
 */
public abstract class ColorStateListInflater {
    /**
     * One scratch TypedValue per thread, so items with a resource reference do not allocate. A
     * nested inflate on the same thread reuses the same instance, but the outer call reads
     * value.type before recursing and never reads it again, so the reuse does not disturb it.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList inflate(
            Resources r,
            XmlResourceParser parser,
            Resources.Theme theme
    )
            throws IOException, XmlPullParserException {
        // attrs is a view over the parser, so it reflects whichever element the parser is on when
        // it is read; parseSelector reads it once per item, right after reaching that item's start
        // tag.
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips text, comments and processing instructions until the first element; a document
        // with no element reaches END_DOCUMENT instead.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return parseSelector(
                r,
                parser,
                attrs,
                theme
        );
    }

    /**
     * Precondition: the parser sits on the root START_TAG, which must be named selector. Items
     * keep their document order in the result, and that order matters because a ColorStateList
     * uses the first spec that matches a given state.
     */
    @SuppressWarnings("ConstantConditions")
    public static ColorStateList parseSelector(
            Resources r,
            XmlPullParser parser,
            AttributeSet attrs,
            Resources.Theme theme
    )
            throws IOException,
            XmlPullParserException {
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                    parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        // Starting capacity of both parallel arrays; they grow further down when more items
        // arrive.
        int listAllocated = 20;
        int listSize = 0;
        int[] colorValues = new int[listAllocated];
        int[][] stateSpecList = new int[listAllocated][];

        // Direct children of the selector are exactly one level deeper than the selector itself.
        int innerDepth = parser.getDepth() + 1;
        int type;
        // The loop stops at END_DOCUMENT or at an END_TAG shallower than innerDepth, which is the
        // selector's own closing tag. For example, with the selector at depth 1, innerDepth is 2:
        // item end tags at depth 2 continue the loop, and the closing selector tag at depth 1 ends
        // it.
        for (int depth; ((type = parser.next()) != XmlPullParser.END_DOCUMENT)
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG); ) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Grandchildren and any direct child that is not an item are skipped without being
            // read.
            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            int color;
            float alpha = 1.0f;
            float l;

            int[] itemAttrs = Styleables.COLOR_STATE_LIST_ITEM;
            // Without a theme, theme attribute references in the item cannot be resolved. With
            // one, obtainStyledAttributes resolves them. Indices 0 to 4 below follow the order of
            // Styleables.COLOR_STATE_LIST_ITEM.
            TypedArray a = theme == null ? r.obtainAttributes(attrs, itemAttrs) : theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
            // A value of -1 means index 0 holds no resource reference, either because it is a
            // literal or because it is absent.
            int baseColorId = a.getResourceId(0, -1);

            if (baseColorId != -1) {
                TypedValue value = typedValueCache.get();
                if (value == null) {
                    value = new TypedValue();
                    typedValueCache.set(value);
                }
                //noinspection ResourceType
                r.getValue(baseColorId, value, true);
                // getValue with resolveRefs true follows reference chains. When the chain ends in
                // a color int, the TypedArray value is used. Anything else, such as a file holding
                // another selector, is parsed as a nested list.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    // A color int is read directly.
                    color = a.getColor(0, 0xffff00ff);
                } else {
                    XmlResourceParser baseParser = null;
                    try {
                        baseParser = r.getXml(baseColorId);
                        ColorStateList baseColor = inflate(
                                r,
                                baseParser,
                                theme);
                        // Only the nested list's default color is kept; its per-state colors are
                        // dropped.
                        color = baseColor.getDefaultColor();
                    } catch (Exception ignore) {
                        // When resolving the base color id fails, fall back to the error color.
                        color = a.getColor(0, 0xffff00ff);
                    } finally {
                        if (baseParser != null) {
                            baseParser.close();
                        }
                    }
                }
            } else {
                // A literal color is read directly, and an absent index 0 yields the 0xffff00ff
                // default.
                color = a.getColor(0, 0xffff00ff);
            }

            // Alpha is read from index 1, or from index 3 when index 1 is missing.
            if (a.hasValue(1)) {
                alpha = a.getFloat(1, 1.0f);
            } else if (a.hasValue(3)) {
                alpha = a.getFloat(3, 1.0f);
            }

            // The lightness at index 2 is only read from API 31 on; otherwise index 4 is used.
            if (Build.VERSION.SDK_INT >= 31 && a.hasValue(2)) {
                // A missing value yields -1, which lIsValid rejects, so the item's lightness is
                // left unchanged.
                l = a.getFloat(2, -1);
            } else {
                l = a.getFloat(4, -1);
            }

            // The TypedArray is released before the state attributes are scanned; nothing reads a
            // after this point.
            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            // Sized for the worst case, in which every attribute is a state; j counts the slots
            // actually used.
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSet = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                // Attributes with the four excluded ids are skipped. Each remaining attribute is
                // stored as its id when its boolean value is true and as the negated id otherwise,
                // which requires the state to be absent. For example, a state attribute set to
                // "false" stores -id.
                if (stateResId != android.R.attr.color
                        && stateResId != android.R.attr.alpha
                        && stateResId != 2130903088
                        && stateResId != 2130903645) {
                    // Unrecognized attribute, parse as state specifier
                    stateSet[j++] = attrs.getAttributeBooleanValue(i, false)
                            ? stateResId
                            : -stateResId;
                }
            }
            // Cuts the unused tail; an item with no state attributes gets an empty spec, which
            // matches every state.
            stateSet = StateSet.trimStateSet(stateSet, j);

            // The range is 0 to 100 inclusive; the -1 default fails it.
            boolean lIsValid = (l >= 0 && l <= 100);

            // When alpha is exactly 1 and no valid lightness is set, the color is stored
            // untouched.
            if (alpha != 1.0f || lIsValid) {
                // The attribute multiplies the color's own alpha. For example, an alpha byte of
                // 255 with an alpha of 0.5 gives round(127.5) = 128, and the clamp keeps results
                // from alpha values outside 0 to 1 within 0 to 255.
                int scaledA = Ranges.coerceIn(Math.round(Color.alpha(color) * alpha), 0, 255);
                // The label lets an exact first-pass match leave the whole lightness search while
                // still reaching the alpha merge below.
                modulate:
                if (lIsValid) {
                    // The input color's hue and chroma are the targets the search tries to keep.
                    Cam16Color cam16 = Cam16Color.fromColor(color);
                    float hue = cam16.hue;
                    float highChroma = cam16.chroma;
                    ViewingConditions conditions = ViewingConditions.DEFAULT;
                    // The search runs only when chroma is at least 1 and the rounded lightness
                    // lies strictly between 0 and 100; other cases go straight to colorFromLStar.
                    if (!(highChroma < 1.0) && !(Math.round(l) <= 0.0) && !(Math.round(l) >= 100.0)) {
                        // Search for a color with the requested lightness that keeps the hue
                        // and as much of the chroma as possible.
                        float clampedHue;
                        // Clamps the hue into 0 to 360 before it is passed to fromJch.
                        if (hue < 0.0f) {
                            clampedHue = 0.0f;
                        } else {
                            clampedHue = Math.min(360.0f, hue);
                        }
                        float chroma = highChroma;
                        Cam16Color bestMatch = null;
                        boolean firstPass = true;
                        float lowChroma = 0.0f;
                        // The outer loop bisects chroma between lowChroma and highChroma until
                        // they are less than 0.4 apart; the first pass tries the full original
                        // chroma.
                        while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                            float bestDeltaL = 1000.0f;
                            float bestDeltaE = 1000.0f;
                            float lowJ = 0.0f;
                            float highJ = 100.0f;
                            Cam16Color match = null;
                            // Binary search on J for the requested lightness.
                            while (Math.abs(lowJ - highJ) > 0.01f) {
                                // Midpoint of the J interval. Starting from 0 to 100, the inner
                                // loop halves the interval until it is at most 0.01 wide, which
                                // takes 14 halvings, since 100/2^13 is about 0.0122 and 100/2^14
                                // is about 0.0061.
                                float midJ = (highJ - lowJ) / 2.0f + lowJ;
                                int candidateColor = Cam16Color.fromJch(midJ, chroma, clampedHue).toColor(ViewingConditions.DEFAULT);
                                float red = ResourceHelper.linearized(Color.red(candidateColor));
                                float green = ResourceHelper.linearized(Color.green(candidateColor));
                                float blue = ResourceHelper.linearized(Color.blue(candidateColor));
                                // Y is a weighted sum of the linearized red, green and blue
                                // channels, using row 1 of SRGB_TO_XYZ, then divided by 100.
                                float[] yRow = ResourceHelper.SRGB_TO_XYZ[1];
                                float redY = red * yRow[0];
                                float greenY = green * yRow[1] + redY;
                                float y = (blue * yRow[2] + greenY) / 100.0f;
                                float candidateL;
                                // Converts Y to a lightness, with a linear branch at or below the
                                // threshold and a cube-root branch above it. For example, y = 1
                                // gives 116 - 16 = 100, and y = 0.5 gives about 0.794 * 116 - 16 =
                                // 76.1.
                                if (y <= 0.008856452f) {
                                    candidateL = y * 903.2963f;
                                } else {
                                    candidateL = (float) Math.cbrt(y) * 116.0f - 16.0f;
                                }
                                float deltaL = Math.abs(l - candidateL);
                                // Candidates within 0.2 of the target lightness are checked for
                                // hue drift. The candidate's own J and chroma are rebuilt at the
                                // clamped hue, and the J*, a* and b* distance d becomes deltaE =
                                // 1.41 * d^0.63.
                                if (deltaL < 0.2f) {
                                    Cam16Color found = Cam16Color.fromColor(candidateColor);
                                    Cam16Color reference = Cam16Color.fromJch(found.j, found.chroma, clampedHue);
                                    float deltaJ = found.jStar - reference.jStar;
                                    float deltaA = found.aStar - reference.aStar;
                                    float deltaB = found.bStar - reference.bStar;
                                    float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                            0.63) * 1.41);
                                    // Only candidates with deltaE at most 1 are accepted, so the
                                    // last accepted candidate in the J search becomes match.
                                    if (deltaE <= 1.0f) {
                                        bestDeltaE = deltaE;
                                        bestDeltaL = deltaL;
                                        match = found;
                                    }
                                }
                                // Both best deltas start at 1000 and change only when a candidate
                                // is accepted, so this exit fires only on an exact hit.
                                if (bestDeltaL == 0.0f && bestDeltaE == 0.0f) {
                                    break;
                                }
                                // This assumes lightness rises with J: a candidate that is too
                                // dark raises the lower bound, otherwise the upper bound drops.
                                if (candidateL < l) {
                                    lowJ = midJ;
                                } else {
                                    highJ = midJ;
                                }
                            }
                            // On the first pass, a match at full chroma ends the search at once;
                            // otherwise bisection starts at half the original chroma.
                            if (firstPass) {
                                if (match != null) {
                                    color = match.toColor(conditions);
                                    break modulate;
                                }
                                chroma = (highChroma - lowChroma) / 2.0f + lowChroma;
                                firstPass = false;
                            } else {
                                // A chroma with no match is too high, so it lowers the upper
                                // bound; a match raises the lower bound and is kept. bestMatch
                                // therefore holds the highest working chroma found. For example,
                                // with chroma 40 and a failed first pass, 20 is tried; if it
                                // works, 30 is tried next, and if that fails, 25.
                                if (match == null) {
                                    highChroma = chroma;
                                } else {
                                    bestMatch = match;
                                    lowChroma = chroma;
                                }
                                chroma = (highChroma - lowChroma) / 2.0f + lowChroma;
                            }
                        }
                        // With no acceptable chroma at any tried level, the color falls back to
                        // colorFromLStar for the target lightness.
                        if (bestMatch == null) {
                            color = ResourceHelper.colorFromLStar(l);
                        } else {
                            color = bestMatch.toColor(conditions);
                        }
                    } else {
                        color = ResourceHelper.colorFromLStar(l);
                    }
                }
                // Replaces only the alpha byte; the RGB bits come from the lightness result or
                // from the original color.
                color = (scaledA << 24) | (0x00ffffff & color);
            }

            // Grows capacity when it is full; for example, the 21st item grows the array from 20
            // to 40 slots.
            if (listSize + 1 > colorValues.length) {
                int[] colorValuesNew = new int[listSize <= 4 ? 8 : listSize * 2];
                System.arraycopy(colorValues, 0, colorValuesNew, 0, listSize);
                colorValues = colorValuesNew;
            }
            colorValues[listSize] = color;

            // Grows stateSpecList the same way, so index listSize pairs each color with its spec.
            if (listSize + 1 > stateSpecList.length) {
                Class componentType = stateSpecList.getClass().getComponentType();
                int size = listSize <= 4 ? 8 : listSize * 2;
                //noinspection unchecked
                int[][] stateSetNew = (int[][]) Array.newInstance(componentType, size);
                System.arraycopy(stateSpecList, 0, stateSetNew, 0, listSize);
                stateSpecList = stateSetNew;
            }
            stateSpecList[listSize] = stateSet;

            listSize++;
        }

        // Copies to exact length; a selector with no items yields empty arrays.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorValues, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }
}
