/*
 * Holds an immutable at-a-glance list entry: the constructor stores the owner, index, parent, two
 * appearance values, an icon resource, order and flags, and getViewType reports one fixed view
 * type for every instance.
 */
package app.launcher;

import bitpit.launcher.ataglance.ItemAppearance;

public final class AtAGlanceItem extends BaseItem {
    public final ItemOwner owner;
    public final int index;
    public final ItemAppearance titleResource;
    public final ItemOwner parent;
    public final int iconResource;
    public final ItemAppearance summaryResource;
    public final int order;
    public final int flags;

    public AtAGlanceItem(ItemOwner owner, int index, ItemAppearance titleResource, ItemOwner parent, int iconResource, ItemAppearance summaryResource, int order, int flags) {
        this.owner = owner;
        this.index = index;
        this.titleResource = titleResource;
        this.parent = parent;
        this.iconResource = iconResource;
        this.summaryResource = summaryResource;
        this.order = order;
        this.flags = flags;
        // Reading Companion makes sure ItemConstants is initialized whenever an item is built.
        ItemConstants.Companion.getClass();
    }

    @Override
    public final int getViewType() {
        // A constant, so every instance reports the same view type whatever its fields hold.
        return 73;
    }
}
