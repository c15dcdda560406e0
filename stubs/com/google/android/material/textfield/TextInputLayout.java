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
 * Stand-in for material's TextInputLayout, whose members that LineCountTextWatcher calls are not
 * public in any released build: a vertical LinearLayout with a label, the edit text, a counter and a
 * placeholder. The members keep material's names.
 */
public class TextInputLayout extends LinearLayout {
    public final TextView label;
    public final TextView counter;
    public final TextView placeholder;
    public EditText editText;
    /** Whether the label sits above the text, and whether it moved there animated. */
    public boolean labelCollapsed;
    public boolean labelAnimated;

    public boolean restoringSavedState;
    public boolean counterEnabled;
    public boolean placeholderEnabled;
    public int originalEditTextMinimumHeight;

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
        originalEditTextMinimumHeight = editText.getMinimumHeight();
        addView(editText);
        addView(placeholder);
        addView(counter);
        editText.addTextChangedListener(new LineCountTextWatcher(this, editText));
    }

    /** The label sits above the text while there is text or focus. */
    public void updateLabelState(boolean animate, boolean force) {
        boolean collapsed = editText.length() > 0 || editText.hasFocus();
        if (force || collapsed != labelCollapsed) {
            labelCollapsed = collapsed;
            labelAnimated = animate;
        }
    }

    /** The counter shows the text's length. */
    public void updateCounter(Editable text) {
        counter.setText(String.valueOf(text == null ? 0 : text.length()));
    }

    /** The placeholder shows while the text is empty. */
    public void updatePlaceholderText(Editable text) {
        placeholder.setVisibility(text == null || text.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
