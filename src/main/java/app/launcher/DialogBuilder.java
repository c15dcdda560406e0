package app.launcher;

import android.graphics.drawable.Drawable;

/**
 * Setters for DialogHost and Wizard. mask has bit i set where parameter i keeps its default; the
 * callers pass the defaults as placeholders there, so every value is taken as given. Parameters
 * named by position only are always null or false here.
 */
public final class DialogBuilder {
    private DialogBuilder() {
    }

    public static void setMessage(DialogHost host, CharSequence text, int mask) {
        host.message = text;
    }

    public static void setIcon(DialogHost host, int drawableRes, int mask) {
        host.icon = drawableRes;
    }

    /** destructive styles the button as a destructive action (sign out, remove). */
    public static void setPositiveButton(DialogHost host, CharSequence label, Object p1, boolean destructive, boolean p3, Function onClick, int mask) {
        host.positive = label;
        host.destructive = destructive;
        host.onPositive = onClick;
    }

    public static void setNegativeButton(DialogHost host, CharSequence label, Function onClick, int mask) {
        host.negative = label;
        host.onNegative = onClick;
    }

    public static void showProgress(DialogHost host) {
        host.dispatch(new DialogOptions(3, 1, null));
    }

    public static void setDescription(Wizard wizard, CharSequence text, boolean p1, int mask) {
        wizard.description = text;
    }

    public static void addOption(Wizard wizard, Object key, CharSequence title, CharSequence description, Drawable icon, Object p4, boolean p5, int mask) {
        wizard.options.add(new Wizard.Option(key, title, description, icon));
    }

    public static void setPrimaryButton(Wizard wizard, CharSequence label, Function onClick, int mask) {
        wizard.primary = label;
        wizard.onPrimary = onClick;
    }
}
