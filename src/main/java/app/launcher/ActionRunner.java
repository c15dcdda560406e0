/*
 * Runs one of about thirty small actions through a single apply method, chosen by the integer kind
 * given at construction. The actions fall into a few groups: animation calls on an Animator,
 * dialog and wizard setup on a DialogHost or Wizard, reads and a delete against a Database that
 * turn cursor rows into Purchase, ShortcutEntry or FullShortcut lists, and small checks or
 * arithmetic that return a Boolean, Double, Integer or formatted amount. Each database branch
 * closes its cursor on both the normal and the failing path. Anything thrown inside apply, checked
 * exceptions included, passes out through sneakyThrow without being wrapped.
 */
package app.launcher;

import android.content.Context;

import bitpit.launcher.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.random.Random;

/**
 * A single Function whose behaviour is chosen by kind. Each case casts obj to a different type,
 * so a caller must pair a kind with the matching argument type, or a ClassCastException is thrown.
 */
public final class ActionRunner implements Function {
    /**
     * Fixed at construction and read only by apply's switch. Values 0 to 28 have their own cases,
     * and every other value falls through to the default branch that reads the Shortcut table.
     */
    public final int kind;

    /**
     * Any int is accepted with no range check. An unknown kind does not fail here; it selects the
     * default branch when apply runs.
     */
    public ActionRunner(int i) {
        this.kind = i;
    }

    /**
     * app is not stored. Only the kind decides what apply does.
     */
    public ActionRunner(App app, int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Returned by every branch that acts only for its effect. The database reads, the checks
        // and the arithmetic return their own values instead.
        Unit unit = Unit.INSTANCE;
        try {
            // Starts true. Cases 14, 17 and 22 clear it when their condition fails and then box
            // it. Every other case ignores it.
            boolean z = true;
            switch (this.kind) {
                case 0:
                    // Evaluates the companion reference, which throws NullPointerException if it
                    // is null, before obj is cast and animated. The same step comes before each
                    // animate call below.
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.2f, 7, 0);
                    return unit;
                case 1:
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.1f, 3, 0);
                    return unit;
                case 2:
                    // Two animations are issued on the same Animator in order. The first passes
                    // 100 as its third argument and the second passes 0.
                    Animator animator = (Animator) obj;
                    AnimationProperty.Companion.getClass();
                    animator.animate(0.1f, 5, 100);
                    animator.animate(0.1f, 6, 0);
                    return unit;
                case 3:
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.3f, 7, 180);
                    return unit;
                case 4:
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.1f, 1, 10);
                    return unit;
                case 5:
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.1f, 3, 100);
                    return unit;
                case 6:
                    // Sets a message from two string resources through DialogTextResolver, then
                    // adds a positive button with a continue label and no listener. Both calls use
                    // the same DialogHost and its context.
                    DialogHost dialogScope = (DialogHost) obj;
                    Context context = dialogScope.context;
                    DialogBuilder.setMessage(dialogScope, DialogTextResolver.resolveWithTitle(context, R.string.account_please_enter_email, dialogScope, R.string.invite_provide_email), 6);
                    DialogBuilder.setPositiveButton(dialogScope, context.getText(R.string.button_continue), null, false, false, null, 62);
                    return unit;
                case 7:
                    DialogHost dialogScope2 = (DialogHost) obj;
                    // Sets the loading title first, then shows progress, and only after that
                    // clears the cancelable option on the host's options object.
                    dialogScope2.setTitle(dialogScope2.context.getText(R.string.loading));
                    DialogBuilder.showProgress(dialogScope2);
                    dialogScope2.options.cancelable = false;
                    return unit;
                case 8:
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.2f, 2, 0);
                    return unit;
                case 9:
                    // Column positions are looked up by name once, before the loop. The reads
                    // below therefore do not depend on the order of the table's columns.
                    Cursor2 query = ((Database) obj).query("SELECT * FROM Purchase");
                    try {
                        int columnIndex = TaskLauncher.getColumnIndex(query, "purchase_token");
                        int columnIndex2 = TaskLauncher.getColumnIndex(query, "sku");
                        int columnIndex3 = TaskLauncher.getColumnIndex(query, "purchase_time");
                        int columnIndex4 = TaskLauncher.getColumnIndex(query, "order_id");
                        int columnIndex5 = TaskLauncher.getColumnIndex(query, "jwt");
                        int columnIndex6 = TaskLauncher.getColumnIndex(query, "flags");
                        ArrayList arrayList = new ArrayList();
                        // Each row becomes one Purchase. A NULL jwt stays null instead of being
                        // read as a string, and flags is read as a long and narrowed to int. An
                        // empty table gives an empty list, not null.
                        while (query.moveToNext()) {
                            arrayList.add(new Purchase(query.getString(columnIndex), query.getString(columnIndex2), query.getLong(columnIndex3), query.getString(columnIndex4), query.isNull(columnIndex5) ? null : query.getString(columnIndex5), (int) query.getLong(columnIndex6)));
                        }
                        // Closed here on success before returning. The catch below closes it on
                        // failure and rethrows, so the cursor is released on both paths.
                        query.close();
                        return arrayList;
                    } catch (Throwable th) {
                        query.close();
                        throw th;
                    }
                case 10:
                    // Same read as case 9: all Purchase rows become Purchase objects, and the
                    // column handling is identical.
                    Cursor2 query2 = ((Database) obj).query("SELECT * FROM Purchase");
                    try {
                        int columnIndex7 = TaskLauncher.getColumnIndex(query2, "purchase_token");
                        int columnIndex8 = TaskLauncher.getColumnIndex(query2, "sku");
                        int columnIndex9 = TaskLauncher.getColumnIndex(query2, "purchase_time");
                        int columnIndex10 = TaskLauncher.getColumnIndex(query2, "order_id");
                        int columnIndex11 = TaskLauncher.getColumnIndex(query2, "jwt");
                        int columnIndex12 = TaskLauncher.getColumnIndex(query2, "flags");
                        ArrayList arrayList2 = new ArrayList();
                        while (query2.moveToNext()) {
                            arrayList2.add(new Purchase(query2.getString(columnIndex7), query2.getString(columnIndex8), query2.getLong(columnIndex9), query2.getString(columnIndex10), query2.isNull(columnIndex11) ? null : query2.getString(columnIndex11), (int) query2.getLong(columnIndex12)));
                        }
                        query2.close();
                        return arrayList2;
                    } catch (Throwable th2) {
                        query2.close();
                        throw th2;
                    }
                case 11:
                    // Runs the delete through the query call. The cursor is stepped once and then
                    // closed in the finally block, whether or not stepping throws. The return
                    // value does not depend on how many rows were removed.
                    Cursor2 query3 = ((Database) obj).query("DELETE FROM Purchase");
                    try {
                        query3.moveToNext();
                        return unit;
                    } finally {
                        query3.close();
                    }
                case 12:
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.1f, 3, 0);
                    return unit;
                case 13:
                    DialogHost dialogScope3 = (DialogHost) obj;
                    DialogBuilder.setMessage(dialogScope3, DialogTextResolver.resolveWithTitle(dialogScope3.context, R.string.invite_gift_redeeming_success_pro_dialog_title, dialogScope3, R.string.invite_gift_redeeming_success_pro_dialog_message), 6);
                    return unit;
                case 14:
                    // Returns true only when progress, read as a double, is at least 1.0. For
                    // example, 0.99 gives false and 1.0 or 1.5 gives true. A NaN progress fails
                    // the comparison and also gives false. The cast throws if progress is not a
                    // Number.
                    if (!(((Number) ((ProgressHolder) obj).progress).doubleValue() >= 1.0d)) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 15:
                    // Computes 0.34·x⁷ + 0.00128. For x = 1.0 this is 0.34128, and for x = 0.5 it
                    // is 0.0078125·0.34 + 0.00128 = 0.00393625. At x = 0 only the constant 0.00128
                    // is left. Unboxing a null obj throws NullPointerException.
                    return Double.valueOf((Math.pow((Double) obj, 7.0d) * 0.34d) + 0.00128d);
                case 16:
                    ((Refreshable) obj).refresh();
                    return unit;
                case 17:
                    Toggle toggle = (Toggle) obj;
                    // True only when the toggle is enabled and not locked. An enabled but locked
                    // toggle, or any disabled one, gives false.
                    if (!toggle.isEnabled() || toggle.isLocked()) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 18:
                    Entry entry = (Entry) obj;
                    // Returns whatever AmountFormatter produces for the entry's amount field. No
                    // other field of the entry is used.
                    return AmountFormatter.format(entry.amount);
                case 19:
                    DialogHost dialogScope4 = (DialogHost) obj;
                    Context context4 = dialogScope4.context;
                    dialogScope4.setTitle(context4.getText(R.string.restricted_settings_title));
                    DialogBuilder.setIcon(dialogScope4, R.drawable.ic_ip_act_lock, 6);
                    // Builds the title, a lock icon, a positive button and a negative button in
                    // that order. Only the positive button gets a DialogOptions object and the
                    // flag value 30. Its text comes from combining the message and article
                    // strings.
                    DialogBuilder.setPositiveButton(dialogScope4, DialogTextResolver.resolveButtonText(context4, R.string.restricted_settings_message, dialogScope4, 6, R.string.read_article), null, false, false, new DialogOptions(3, 6, null), 30);
                    DialogBuilder.setNegativeButton(dialogScope4, context4.getText(R.string.i_read_the_article), null, 6);
                    return unit;
                case 20:
                    ((SettingsState) obj).enabled = true;
                    return unit;
                case 21:
                    // nextInt(2147418112) returns 0 to 2147418111, and adding 65536 shifts this to
                    // 65536 to 2147483647. The largest result is exactly Integer.MAX_VALUE, so the
                    // sum cannot overflow, and values below 65536 never occur.
                    return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
                case 22:
                    // Returns true for a null argument and false for any non-null one. No cast is
                    // made, so any type is accepted here.
                    if (obj != null) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 23:
                    Wizard wizard = (Wizard) obj;
                    Context context2 = wizard.context;
                    wizard.setTitle(context2.getText(R.string.onboarding_select_as_default_dialog_title), null);
                    // Each option receives a fresh Object. No two options in this wizard can share
                    // that first argument even if their text matches. Options without a
                    // description pass null and use the flag 884 instead of 880.
                    DialogBuilder.addOption(wizard, new Object(), context2.getText(R.string.set_default_launcher_dialog_try_as_new_home_description), null, wizard.iconFor(R.drawable.ic_ip_act_home), null, false, 884);
                    DialogBuilder.addOption(wizard, new Object(), context2.getText(R.string.set_default_launcher_dialog_revert_back_description_v2), null, wizard.iconFor(R.drawable.ic_ip_act_replay), null, false, 884);
                    DialogBuilder.setPrimaryButton(wizard, context2.getText(R.string.button_switch), null, 6);
                    wizard.setSecondaryButton(context2.getText(R.string.button_i_am_unsure), null);
                    return unit;
                case 24:
                    Wizard wizard2 = (Wizard) obj;
                    Context context3 = wizard2.context;
                    wizard2.setTitle(context3.getText(R.string.almost_done), null);
                    // Adds a description and three options, each with both a title and a
                    // description and the flag 880. It then sets the set-as-default primary button
                    // and the unsure secondary button.
                    DialogBuilder.setDescription(wizard2, context3.getText(R.string.set_default_launcher_dialog_description), false, 14);
                    DialogBuilder.addOption(wizard2, new Object(), context3.getText(R.string.set_default_launcher_dialog_new_home_title), context3.getText(R.string.set_default_launcher_dialog_new_home_description), wizard2.iconFor(R.drawable.ic_ip_act_home), null, false, 880);
                    DialogBuilder.addOption(wizard2, new Object(), context3.getText(R.string.set_default_launcher_dialog_launch_apps_title), context3.getText(R.string.set_default_launcher_dialog_launch_apps_description), wizard2.iconFor(R.drawable.ic_ip_act_launch), null, false, 880);
                    DialogBuilder.addOption(wizard2, new Object(), context3.getText(R.string.set_default_launcher_dialog_revert_back_title), context3.getText(R.string.set_default_launcher_dialog_revert_back_description), wizard2.iconFor(R.drawable.ic_ip_act_replay), null, false, 880);
                    DialogBuilder.setPrimaryButton(wizard2, context3.getText(R.string.button_set_as_default), null, 6);
                    wizard2.setSecondaryButton(context3.getText(R.string.button_i_am_unsure), null);
                    return unit;
                case 25:
                    Wizard wizard3 = (Wizard) obj;
                    Context context5 = wizard3.context;
                    // Like case 24 but with two options. The second option has no description, so
                    // it uses 884 instead of 880.
                    wizard3.setTitle(context5.getText(R.string.set_default_launcher_unsure_dialog_title_v2), null);
                    DialogBuilder.setDescription(wizard3, context5.getText(R.string.set_default_launcher_unsure_dialog_message_v2), false, 14);
                    DialogBuilder.addOption(wizard3, new Object(), context5.getText(R.string.set_default_launcher_unsure_dialog_try_for_today_title), context5.getText(R.string.set_default_launcher_unsure_dialog_try_for_today_description), wizard3.iconFor(R.drawable.ic_ip_act_bell), null, false, 880);
                    DialogBuilder.addOption(wizard3, new Object(), context5.getText(R.string.set_default_launcher_unsure_dialog_old_home_screen_saved), null, wizard3.iconFor(R.drawable.ic_ip_act_floppy_disk), null, false, 884);
                    DialogBuilder.setPrimaryButton(wizard3, context5.getText(R.string.button_try_for_today), null, 6);
                    wizard3.setSecondaryButton(context5.getText(R.string.button_not_now), null);
                    return unit;
                case 26:
                    Wizard wizard4 = (Wizard) obj;
                    Context context6 = wizard4.context;
                    // Builds a title, a description, reminder and revert options, a set-as-default
                    // primary button and a not-now secondary button. All text is taken from the
                    // wizard's own context.
                    wizard4.setTitle(context6.getText(R.string.set_default_launcher_unsure_dialog_title), null);
                    DialogBuilder.setDescription(wizard4, context6.getText(R.string.set_default_launcher_unsure_dialog_message), false, 14);
                    DialogBuilder.addOption(wizard4, new Object(), context6.getText(R.string.get_a_reminder), context6.getText(R.string.set_default_launcher_unsure_dialog_reminder_description), wizard4.iconFor(R.drawable.ic_ip_act_bell), null, false, 880);
                    DialogBuilder.addOption(wizard4, new Object(), context6.getText(R.string.set_default_launcher_dialog_revert_back_title), context6.getText(R.string.set_default_launcher_dialog_revert_back_description), wizard4.iconFor(R.drawable.ic_ip_act_replay), null, false, 880);
                    DialogBuilder.setPrimaryButton(wizard4, context6.getText(R.string.button_set_as_default), null, 6);
                    wizard4.setSecondaryButton(context6.getText(R.string.button_not_now), null);
                    return unit;
                case 27:
                    AnimationProperty.Companion.getClass();
                    ((Animator) obj).animate(0.1f, 3, 0);
                    return unit;
                case 28:
                    // Keeps only rows whose flags value has bit 2 set, sorted by ascending id.
                    // Columns are read by position, so the indexes 0 to 12 below must follow the
                    // order of this select list.
                    Cursor2 query4 = ((Database) obj).query("\n        SELECT id, package_name, class_name, user, shortcut_id, launch_intents, label, normalized_label, section_label, flags, type, usage, custom_icon_id FROM Shortcut\n        WHERE flags & 2\n        ORDER BY id ASC\n        ");
                    try {
                        ArrayList arrayList3 = new ArrayList();
                        while (query4.moveToNext()) {
                            int i2 = (int) query4.getLong(0);
                            String string = query4.getString(1);
                            // class_name may be NULL and stays null. user is kept as a long, while
                            // id is narrowed to int.
                            String string2 = query4.isNull(2) ? null : query4.getString(2);
                            long j = query4.getLong(3);
                            String string3 = query4.getString(4);
                            String string4 = query4.getString(5);
                            String label = query4.getString(6);
                            String normalizedLabel = query4.getString(7);
                            NormalizedLabel.Companion.getClass();
                            // The normalized_label text at index 7 is parsed into the NormalizedLabel
                            // argument. Integer columns are narrowed from long to int.
                            arrayList3.add(new ShortcutEntry(i2, string, string2, j, string3, string4, label, NormalizedLabels.parse(normalizedLabel), query4.getString(8), (int) query4.getLong(9), (int) query4.getLong(10), (int) query4.getLong(11), query4.isNull(12) ? null : Long.valueOf(query4.getLong(12))));
                        }
                        query4.close();
                        return arrayList3;
                    } catch (Throwable th3) {
                        query4.close();
                        throw th3;
                    }
                default:
                    // Any kind not matched above, including negative values, reads every Shortcut
                    // row with all columns, looked up by name.
                    Cursor2 query5 = ((Database) obj).query("SELECT * FROM Shortcut");
                    try {
                        // All twenty-six columns are looked up by name before the loop, unlike
                        // case 28, which reads by position.
                        int columnIndex13 = TaskLauncher.getColumnIndex(query5, "id");
                        int columnIndex14 = TaskLauncher.getColumnIndex(query5, "package_name");
                        int columnIndex15 = TaskLauncher.getColumnIndex(query5, "class_name");
                        int columnIndex16 = TaskLauncher.getColumnIndex(query5, "user");
                        int columnIndex17 = TaskLauncher.getColumnIndex(query5, "shortcut_id");
                        int columnIndex18 = TaskLauncher.getColumnIndex(query5, "launch_intents");
                        int columnIndex19 = TaskLauncher.getColumnIndex(query5, "categories");
                        int columnIndex20 = TaskLauncher.getColumnIndex(query5, "label");
                        int columnIndex21 = TaskLauncher.getColumnIndex(query5, "original_label");
                        int columnIndex22 = TaskLauncher.getColumnIndex(query5, "normalized_label");
                        int columnIndex23 = TaskLauncher.getColumnIndex(query5, "section_label");
                        int columnIndex24 = TaskLauncher.getColumnIndex(query5, "flags");
                        int columnIndex25 = TaskLauncher.getColumnIndex(query5, "original_icon");
                        int columnIndex26 = TaskLauncher.getColumnIndex(query5, "time_stamp");
                        int columnIndex27 = TaskLauncher.getColumnIndex(query5, "type");
                        int columnIndex28 = TaskLauncher.getColumnIndex(query5, "fallback_app_id");
                        int columnIndex29 = TaskLauncher.getColumnIndex(query5, "app_id");
                        int columnIndex30 = TaskLauncher.getColumnIndex(query5, "usage");
                        int columnIndex31 = TaskLauncher.getColumnIndex(query5, "icon_res");
                        int columnIndex32 = TaskLauncher.getColumnIndex(query5, "long_label");
                        int columnIndex33 = TaskLauncher.getColumnIndex(query5, "rank");
                        int columnIndex34 = TaskLauncher.getColumnIndex(query5, "custom_icon_id");
                        int columnIndex35 = TaskLauncher.getColumnIndex(query5, "icon");
                        int columnIndex36 = TaskLauncher.getColumnIndex(query5, "icon_not_badged");
                        int columnIndex37 = TaskLauncher.getColumnIndex(query5, "original_icon_color");
                        int columnIndex38 = TaskLauncher.getColumnIndex(query5, "icon_color");
                        ArrayList arrayList4 = new ArrayList();
                        while (query5.moveToNext()) {
                            int i3 = (int) query5.getLong(columnIndex13);
                            String string5 = query5.getString(columnIndex14);
                            String string6 = query5.isNull(columnIndex15) ? null : query5.getString(columnIndex15);
                            long j2 = query5.getLong(columnIndex16);
                            String string7 = query5.getString(columnIndex17);
                            String string8 = query5.getString(columnIndex18);
                            String string9 = query5.getString(columnIndex19);
                            String string10 = query5.getString(columnIndex20);
                            // original_label is nullable and stays null, while label is read as a
                            // plain string.
                            String string11 = query5.isNull(columnIndex21) ? null : query5.getString(columnIndex21);
                            String string15 = query5.getString(columnIndex22);
                            NormalizedLabel.Companion.getClass();
                            // normalized_label is parsed into the NormalizedLabel argument, as in case
                            // 28.
                            NormalizedLabel parse = NormalizedLabels.parse(string15);
                            String string12 = query5.getString(columnIndex23);
                            int i4 = (int) query5.getLong(columnIndex24);
                            // original_icon is read as raw bytes, or null when the column is NULL.
                            byte[] blob = query5.isNull(columnIndex25) ? null : query5.getBlob(columnIndex25);
                            // time_stamp stays a long. The type, fallback_app_id, app_id and usage
                            // columns that follow are narrowed to int.
                            long j3 = query5.getLong(columnIndex26);
                            int i5 = (int) query5.getLong(columnIndex27);
                            int i6 = (int) query5.getLong(columnIndex28);
                            int i7 = (int) query5.getLong(columnIndex29);
                            int i8 = (int) query5.getLong(columnIndex30);
                            String string13 = query5.isNull(columnIndex31) ? null : query5.getString(columnIndex31);
                            String string14 = query5.isNull(columnIndex32) ? null : query5.getString(columnIndex32);
                            int i9 = (int) query5.getLong(columnIndex33);
                            Long valueOf = query5.isNull(columnIndex34) ? null : Long.valueOf(query5.getLong(columnIndex34));
                            // Built from twenty-two column values. The two icon blobs and the two
                            // icon colours are assigned after construction.
                            FullShortcut fullShortcut = new FullShortcut(i3, string5, string6, j2, string7, string8, string9, string10, string11, parse, string12, i4, blob, j3, i5, i6, i7, i8, string13, string14, i9, valueOf);
                            fullShortcut.icon = query5.isNull(columnIndex35) ? null : query5.getBlob(columnIndex35);
                            fullShortcut.iconNotBadged = query5.isNull(columnIndex36) ? null : query5.getBlob(columnIndex36);
                            // Both colour columns are narrowed from long to int, so the full
                            // 32-bit colour value is kept.
                            fullShortcut.originalIconColor = (int) query5.getLong(columnIndex37);
                            fullShortcut.iconColor = (int) query5.getLong(columnIndex38);
                            arrayList4.add(fullShortcut);
                        }
                        // Closed on success before returning. The catch closes it on failure and
                        // rethrows.
                        query5.close();
                        return arrayList4;
                    } catch (Throwable th4) {
                        query5.close();
                        throw th4;
                    }
            }
        } catch (Throwable th5) {
            // sneakyThrow never returns normally, so this throw is never reached. It only lets
            // apply end without a return value. Cursor errors, failed casts and any other
            // throwable leave apply as the same object that was caught.
            throw sneakyThrow(th5);
        }
    }

    // Rethrows any throwable unwrapped, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast performs no runtime check, and the caught throwable
        // itself is thrown unchanged.
        throw (T) thrown;
    }
}
