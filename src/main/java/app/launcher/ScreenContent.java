/*
 * Holds a final pair of lists, one of hsi entries and one of scrollbar sections, and gives it
 * value equality, hashing and a readable string built from both lists.
 */
package app.launcher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenContent {
    public final List hsiList;
    public final List scrollbarSections;

    public ScreenContent(List hsiList, List scrollbarSections) {
        this.hsiList = hsiList;
        this.scrollbarSections = scrollbarSections;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenContent)) {
            return false;
        }
        ScreenContent other = (ScreenContent) obj;
        // Intrinsics.areEqual treats two null lists as equal and otherwise defers to List.equals,
        // so element order matters.
        if (!Intrinsics.areEqual(this.hsiList, other.hsiList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scrollbarSections, other.scrollbarSections)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires both lists to be non-null, since a null list throws NullPointerException here
        // even though equals accepts nulls.
        int hash = this.hsiList.hashCode() * 31;
        return this.scrollbarSections.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "ScreenContent(hsiList=" + this.hsiList + ", scrollbarSections=" + this.scrollbarSections + ")";
    }
}
