package bitpit.launcher.ataglance;

/** How an at-a-glance item's title or summary looks. */
public interface ItemAppearance {
}
