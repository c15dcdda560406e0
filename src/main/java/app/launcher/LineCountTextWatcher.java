/*
 * Keeps a TextInputLayout in step with edits to its EditText: after each change it refreshes the
 * label and, when enabled, the counter and placeholder. It then watches the line count and
 * restores the field's original minimum height once lines are removed.
 */
package app.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountTextWatcher implements TextWatcher {

	public final TextInputLayout layout;
	public final EditText text;

	public int previousLineCount;

	public LineCountTextWatcher(TextInputLayout layout, EditText editText) {
		this.layout = layout;
		text = editText;
		// Seeded at construction so the first edit compares against the starting line count.
		previousLineCount = editText.getLineCount();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		layout.updateLabelState(!layout.restoringSavedState, false);
		if (layout.counterEnabled) {
			layout.updateCounter(editable);
		}
		if (layout.placeholderEnabled) {
			layout.updatePlaceholderText(editable);
		}
		int lines = text.getLineCount();
		if (lines != previousLineCount) {
			if (lines < previousLineCount) {
				if (text.getMinimumHeight() != layout.originalEditTextMinimumHeight) {
					text.setMinimumHeight(layout.originalEditTextMinimumHeight);
				}
			}
			previousLineCount = lines;
		}
	}
}
