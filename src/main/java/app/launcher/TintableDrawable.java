/*
 * One method that takes a color int to apply as the tint.
 */
package app.launcher;

public interface TintableDrawable {
    void setTint(int tint);
}
