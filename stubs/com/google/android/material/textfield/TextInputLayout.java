// Stand-in for material's TextInputLayout: only the members LineCountTextWatcher calls (see the class comment).
package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.LineCountTextWatcher;

/**
 * Stand-in for material's TextInputLayout, which no released build gives with the members that
 * LineCountTextWatcher calls: a vertical LinearLayout with a label, the edit text, a counter and a
 * placeholder. The members keep the names the watcher calls them by.
 */
public class TextInputLayout extends LinearLayout {
    public final TextView label;
    public final TextView counter;
    public final TextView placeholder;
    public EditText editText;
    /** Whether the label sits above the text, and whether it moved there animated. */
    public boolean labelCollapsed;
    public boolean labelAnimated;

    public boolean W8iYQOW5EVARdMGU57hU4g;
    public boolean DCTYNtemDYQ1asVzB;
    public boolean D7jxS1xnHCyNvJ6xzQ4eKVOLA;
    public int wBde9sv4iB5iLbq0Y2VBLuxn;

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        label = new TextView(context);
        counter = new TextView(context);
        placeholder = new TextView(context);
        addView(label);
    }

    /** Adds the edit text, keeps its minimum height and watches its edits. */
    public void setEditText(EditText editText) {
        this.editText = editText;
        wBde9sv4iB5iLbq0Y2VBLuxn = editText.getMinimumHeight();
        addView(editText);
        addView(placeholder);
        addView(counter);
        editText.addTextChangedListener(new LineCountTextWatcher(this, editText));
    }

    /** The label sits above the text while there is text or focus. */
    public void NG12dZURPAvfJb7I(boolean animate, boolean force) {
        boolean collapsed = editText.length() > 0 || editText.hasFocus();
        if (force || collapsed != labelCollapsed) {
            labelCollapsed = collapsed;
            labelAnimated = animate;
        }
    }

    /** The counter shows the text's length. */
    public void KM1l7smGC5y(Editable text) {
        counter.setText(String.valueOf(text == null ? 0 : text.length()));
    }

    /** The placeholder shows while the text is empty. */
    public void Kwz0n8goKXqOZ4JTRHrFqrX(Editable text) {
        placeholder.setVisibility(text == null || text.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
