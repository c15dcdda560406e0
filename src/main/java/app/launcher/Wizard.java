/*
 * Stores an option sheet's contents in public fields that callers set directly or through the two
 * setters; it shows nothing itself. Each button pairs a label with a Function, and each Option row
 * carries its own key, texts and icon. iconFor loads a drawable through the context the wizard was
 * made with.
 */
package app.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** An option sheet: title, description, option rows, and a primary and a secondary button. */
public final class Wizard {
    public final Context context;
    public CharSequence title;
    public CharSequence description;
    /**
     * The list is final and starts empty, so rows are added to this one list rather than replacing
     * it.
     */
    public final ArrayList<Option> options = new ArrayList<>();
    public CharSequence primary;
    public Function onPrimary;
    public CharSequence secondary;
    public Function onSecondary;

    public Wizard(Context context) {
        this.context = context;
    }

    /** Sets the title; every caller passes null for the second argument. */
    public void setTitle(CharSequence title, Object unused) {
        this.title = title;
    }

    public void setSecondaryButton(CharSequence label, Function onClick) {
        secondary = label;
        onSecondary = onClick;
    }

    public Drawable iconFor(int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    public static final class Option {
        public final Object key;
        public final CharSequence title;
        public final CharSequence description;
        public final Drawable icon;

        public Option(Object key, CharSequence title, CharSequence description, Drawable icon) {
            this.key = key;
            this.title = title;
            this.description = description;
            this.icon = icon;
        }
    }
}
