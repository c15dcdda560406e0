package app.launcher;

import android.content.Context;
import android.widget.TextView;

/** A text view whose text color follows the theme's tint. */
public class TintableTextView extends TextView {
    public TintableTextView(Context context) {
        super(context);
    }
}
