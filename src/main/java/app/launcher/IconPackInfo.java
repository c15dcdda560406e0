/*
 * Holds the identity and flags of one icon pack as an immutable value: package name, label,
 * version code and three booleans. equals compares all six fields, hashCode folds the same six
 * into one int, and toString lists them in constructor order, so two instances that differ in any
 * field are unequal.
 */
package app.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class IconPackInfo {
    public static final IconPackInfoCompanion Companion = new IconPackInfoCompanion();
    public final boolean isNiagaraIconPack;
    public final String label;
    public final String packageName;
    public final boolean requiresPro;
    public final boolean shouldFindReplacementsIfIconAssistantIsEnabled;
    public final long versionCode;

    public IconPackInfo(String packageName, String label, long versionCode, boolean shouldFindReplacementsIfIconAssistantIsEnabled, boolean requiresPro, boolean isNiagaraIconPack) {
        this.packageName = packageName;
        this.label = label;
        this.versionCode = versionCode;
        this.shouldFindReplacementsIfIconAssistantIsEnabled = shouldFindReplacementsIfIconAssistantIsEnabled;
        this.requiresPro = requiresPro;
        this.isNiagaraIconPack = isNiagaraIconPack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null, since instanceof is false for it.
        if (!(obj instanceof IconPackInfo)) {
            return false;
        }
        IconPackInfo iconPackInfo = (IconPackInfo) obj;
        // The strings are compared first with the null-tolerant Intrinsics.areEqual, then the
        // primitive fields with ==; the first mismatch returns false.
        if (!Intrinsics.areEqual(this.packageName, iconPackInfo.packageName) || !Intrinsics.areEqual(this.label, iconPackInfo.label) || this.versionCode != iconPackInfo.versionCode) {
            return false;
        }
        if (this.shouldFindReplacementsIfIconAssistantIsEnabled != iconPackInfo.shouldFindReplacementsIfIconAssistantIsEnabled || this.requiresPro != iconPackInfo.requiresPro) {
            return false;
        }
        return this.isNiagaraIconPack == iconPackInfo.isNiagaraIconPack;
    }

    @Override
    public final int hashCode() {
        // Multiplies each partial result by 31 before adding the next field, in the same field
        // order equals uses; packageName must be non-null here.
        int packageNameHash = this.packageName.hashCode() * 31;
        int labelHash = ArcMath.addHash(this.label, packageNameHash, 31);
        // Mixes the high and low halves of the long as Long.hashCode does: for versionCode
        // 0x100000005, version >>> 32 is 1, so the cast keeps 5 ^ 1 = 4.
        long version = this.versionCode;
        // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        return (((labelHash + (int) (version ^ version >>> 32)) * 31 + (this.shouldFindReplacementsIfIconAssistantIsEnabled ? 1231 : 1237)) * 31
                + (this.requiresPro ? 1231 : 1237)) * 31 + (this.isNiagaraIconPack ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        long j = this.versionCode;
        boolean z = this.shouldFindReplacementsIfIconAssistantIsEnabled;
        boolean z2 = this.requiresPro;
        boolean z3 = this.isNiagaraIconPack;
        StringBuilder beginString = StringConcat.builderOf("IconPackInfo(packageName=", this.packageName, ", label=", this.label, ", versionCode=");
        beginString.append(j);
        beginString.append(", shouldFindReplacementsIfIconAssistantIsEnabled=");
        beginString.append(z);
        beginString.append(", requiresPro=");
        beginString.append(z2);
        beginString.append(", isNiagaraIconPack=");
        beginString.append(z3);
        beginString.append(")");
        return beginString.toString();
    }
}
