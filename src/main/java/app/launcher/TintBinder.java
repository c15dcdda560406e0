/*
 * Turns theme events into three observable values (toolbar state, icon and visibility) and paints
 * a view with colors derived from the current icon. update fills the observables. applyTint later
 * reads only the icon observable, so it does nothing until update has published a non-null icon.
 * The hidden flag makes update publish no icon, while lastIcon still remembers the event's icon.
 */
package app.launcher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import bitpit.launcher.theming.ColorPalette;

import kotlin.jvm.internal.Intrinsics;

public final class TintBinder {
    public final TintHost owner;
    public final ObservableValue colorLiveData;
    public final ObservableValue iconLiveData;
    public final ObservableValue visibleLiveData;

    public TintableDrawable tintDrawable;
    public IconState lastIcon;
    public boolean hidden;

    public static final TintHelper Companion = new TintHelper();

    public TintBinder(TintHost owner) {
        this.owner = owner;
        this.colorLiveData = new ObservableValue();
        this.iconLiveData = new ObservableValue();
        this.visibleLiveData = new ObservableValue();
    }

    public final void update(ThemeEvent themeEvent) {
        // Invalid events leave all three observables and lastIcon untouched.
        if (!themeEvent.isValid()) {
            return;
        }
        final ToolbarState toolbarState = themeEvent.getToolbarState();
        // Color and icon are set only when they differ from the stored value; visibility below is
        // set on every valid event.
        if (!Intrinsics.areEqual(this.colorLiveData.getValue(), toolbarState)) {
            this.colorLiveData.setValue(toolbarState);
        }
        final IconState lastIcon = themeEvent.getIconState();
        this.lastIcon = lastIcon;
        IconState iconState;
        // While hidden, null is published even though lastIcon keeps the event's icon.
        if (lastIcon == null || this.hidden) {
            iconState = null;
        } else {
            iconState = lastIcon;
        }
        if (!Intrinsics.areEqual(this.iconLiveData.getValue(), iconState)) {
            this.iconLiveData.setValue(iconState);
        }
        this.visibleLiveData.setValue(themeEvent.getVisible());
    }

    public final void applyTint(final View view, final ColorPalette colorPalette) {
        final IconState iconState = (IconState)this.iconLiveData.getValue();
        if (iconState == null) {
            return;
        }
        final Context context = view.getContext();
        // Tint and background both come from TintHelper.resolve, using the view's own context.
        final TintColors resolve = TintHelper.resolve(iconState, colorPalette, context);
        final int tint = resolve.tint;
        final int background = resolve.background;
        final TintableDrawable tintDrawable = this.tintDrawable;
        if (tintDrawable != null) {
            tintDrawable.setTint(tint);
        }
        // The text color is set only when its default color differs from the tint.
        if (view instanceof TintableTextView && ((TintableTextView)view).getTextColors().getDefaultColor() != tint) {
            ((TintableTextView)view).setTextColor(tint);
        }
        // A background of 0 leaves the view's background tint unchanged.
        if (background != 0) {
            ViewTinting.setBackgroundTintList(view, ColorStateList.valueOf(background));
        }
    }
}
