/*
 * Immutable value holding toolbar text, editability, an optional header position, a cursor flag
 * and an optional button, with field-by-field equals, hashCode and toString.
 */
package app.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarState {

	public final CharSequence text;
	public final boolean isEditable;
	public final Integer headerPosition;
	public final boolean moveCursorToEnd;
	public final ToolbarButton button;

	// each set bit of defaultsMask selects the default for one argument
	public ToolbarState(CharSequence charSequence, Integer headerPosition, boolean moveCursorToEnd, ToolbarButton toolbarButton, int defaultsMask) {
		// isEditable has no argument of its own: it is true unless bit 2 is set; e.g. mask 20
		// gives isEditable true, headerPosition null and button null while the passed
		// moveCursorToEnd is kept.
		boolean editable = (defaultsMask & 2) == 0;
		headerPosition = (defaultsMask & 4) != 0 ? null : headerPosition;
		moveCursorToEnd = (defaultsMask & 8) != 0 ? false : moveCursorToEnd;
		toolbarButton = (defaultsMask & 16) != 0 ? null : toolbarButton;
		this.text = charSequence;
		this.isEditable = editable;
		this.headerPosition = headerPosition;
		this.moveCursorToEnd = moveCursorToEnd;
		this.button = toolbarButton;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ToolbarState)) {
			return false;
		}
		ToolbarState toolbarState = (ToolbarState) obj;
		// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
		return Intrinsics.areEqual(this.text, toolbarState.text) && this.isEditable == toolbarState.isEditable && Intrinsics.areEqual(this.headerPosition, toolbarState.headerPosition) && this.moveCursorToEnd == toolbarState.moveCursorToEnd && Intrinsics.areEqual(this.button, toolbarState.button);
	}

	public final int hashCode() {
		// 1231 and 1237 are the values Boolean.hashCode uses; text is dereferenced without a null
		// check, so hashing requires non-null text although equals tolerates null.
		int hashCode = ((this.text.hashCode() * 31) + (this.isEditable ? 1231 : 1237)) * 31;
		Integer num = this.headerPosition;
		int hashCode2 = (((hashCode + (num == null ? 0 : num.hashCode())) * 31) + (this.moveCursorToEnd ? 1231 : 1237)) * 31;
		ToolbarButton toolbarButton = this.button;
		return hashCode2 + (toolbarButton != null ? toolbarButton.hashCode() : 0);
	}

	public final String toString() {
		return "ToolbarState(text=" + this.text + ", isEditable=" + this.isEditable + ", headerPosition=" + this.headerPosition + ", moveCursorToEnd=" + this.moveCursorToEnd + ", button=" + this.button + ")";
	}
}
