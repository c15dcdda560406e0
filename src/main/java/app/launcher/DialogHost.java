package app.launcher;

import android.content.Context;

/** The dialog a show-lambda fills in; it holds what the lambda sets for the dialog to show. */
public final class DialogHost {
    public final Context context;
    public final Options options = new Options();
    /** Tag of the action the dialog belongs to, or null. */
    public String action;
    public CharSequence title;
    public CharSequence message;
    public CharSequence description;
    public String link;
    /** Drawable resource of the icon, 0 for none. */
    public int icon;
    public CharSequence positive;
    public boolean destructive;
    public Function onPositive;
    public CharSequence negative;
    public Function onNegative;
    /** True while the dialog shows a progress indicator. */
    public boolean progress;

    public DialogHost(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setDescription(CharSequence description, String link) {
        this.description = description;
        this.link = link;
    }

    /** Adds the standard Cancel button; onClick (null = none) runs besides dismissing. */
    public void setCancelButton(Function onClick) {
        negative = context.getText(android.R.string.cancel);
        onNegative = onClick;
    }

    /** Applies action, e.g. a DialogOptions body, to this dialog now. */
    public void dispatch(Function action) {
        action.apply(this);
    }

    public static final class Options {
        public boolean cancelable = true;
    }

    /** The custom view's layout, bound by contentBinder once inflated; 0 for none. */
    public int contentLayout;
    public b.PreviewBinder contentBinder;

    public void setContent(int layout, b.PreviewBinder binder) {
        contentLayout = layout;
        contentBinder = binder;
    }
}
