/*
 * Robolectric tests that run ActionDispatcher and ActionRunner by numeric kind on small holder
 * objects and check the effect of each kind. ad and ar build a new dispatcher or runner for every
 * call and apply it once, so calls share state only through their argument. The tests cover item
 * lists on ConfigState, unwrapping and caching through Provider, animation steps, dialog setup on
 * DialogHost, the set-as-default wizard, database reads and deletes, and small value conversions.
 * Expected texts are loaded through s from the app's resources, so they follow the test
 * configuration.
 */
package app.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import bitpit.launcher.R;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static Object ad(int kind, Object x) {
        return new ActionDispatcher(kind).apply(x);
    }

    private static Object ar(int flag, Object x) {
        return new ActionRunner(flag).apply(x);
    }

    private String s(int res) {
        return ctx.getString(res);
    }

    @Test
    public void extraBoundTypesMakeANewList() {
        ConfigState state = new ConfigState(ClassRefProvider.of(Object.class), null, null, 1);
        // Kind 0 fills items first; kind 3 then puts a new, longer list in items, which is why the
        // list read in between still holds only ElementType0.
        ad(0, state);
        List old = state.items;
        // Kind 3 yields Unit, the value Kotlin functions with no result return.
        assertSame(Unit.INSTANCE, ad(3, state));
        assertEquals(Arrays.asList(ClassRefProvider.of(ElementType0.class)), old);
        assertEquals(Arrays.asList(ClassRefProvider.of(ElementType0.class), ClassRefProvider.of(ElementType3A.class), ClassRefProvider.of(ElementType3B.class)), state.items);
    }

    @Test
    public void unwrapping() {
        // Kind 15 unwraps two layers, ValueWrapper then ValueHolder, down to the inner value.
        assertEquals("v", ad(15, new ValueWrapper(new ValueHolder("v"))));
        int[] made = {0};
        // Each creation bumps made and returns it, so the value read shows which creation produced
        // it.
        Provider provider = new Provider(o -> ++made[0]);
        assertEquals(1, ad(20, provider));
        // Kind 28 reads the value already made, so the count stays at 1.
        assertEquals(1, ad(28, provider));
        // Runner kind 16 drops the held value, so the next kind-20 read creates again and returns
        // 2.
        ar(16, provider);
        assertEquals(2, ad(20, provider));
        assertEquals("cs", ad(25, "cs"));
        // Kind 25 passes null through instead of throwing.
        assertNull(ad(25, null));
    }

    @Test
    public void animationSteps() {
        Animator a = new Animator();
        ad(-1, a);
        ar(2, a);
        // Each step is a float triple; assertArrayEquals compares the nested arrays element by
        // element.
        float[][] want = {{.1f, 4, 0}, {.33f, 1, 10}, {.1f, 5, 100}, {.1f, 6, 0}};
        assertArrayEquals(want, a.steps.toArray());
    }

    @Test
    public void dialogs() {
        DialogHost h = new DialogHost(ctx);
        ad(17, h);
        assertEquals(s(R.string.niagara_button_configure_title), h.title.toString());
        assertEquals(s(R.string.niagara_button_configure_summary), h.message.toString());
        assertEquals(s(R.string.button_okay), h.positive.toString());
        // Kind 17 sets only a positive button, so negative stays null.
        assertNull(h.negative);

        h = new DialogHost(ctx);
        ad(18, h);
        assertEquals(s(R.string.restore_purchase_description), h.description.toString());
        assertEquals("https://help.app.example/article/138-restore-purchase", h.link);
        // "Cancel" is a literal rather than a loaded resource, so this holds only under an English
        // configuration.
        assertEquals("Cancel", h.negative.toString());

        h = new DialogHost(ctx);
        ad(21, h);
        assertEquals(s(R.string.account_sign_out), h.positive.toString());
        assertTrue(h.destructive);

        h = new DialogHost(ctx);
        ad(23, h);
        assertEquals("SIGN_IN", h.action);
        assertTrue(h.progress);
        // Kind 23 gives a progress dialog tagged SIGN_IN that cannot be cancelled.
        assertFalse(h.options.cancelable);

        h = new DialogHost(ctx);
        ar(19, h);
        assertEquals(s(R.string.restricted_settings_title), h.title.toString());
        assertEquals(R.drawable.ic_ip_act_lock, h.icon);
        assertEquals(s(R.string.restricted_settings_message), h.message.toString());
        assertEquals(s(R.string.read_article), h.positive.toString());
        assertEquals(6, ((DialogOptions) h.onPositive).kind);
        assertEquals(s(R.string.i_read_the_article), h.negative.toString());
        // Applying onPositive starts a view activity, read back from the shadow application's
        // queue of started activities.
        h.onPositive.apply(h);
        assertEquals("https://help.app.example/article/restricted-settings", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void setAsDefaultWizard() {
        Wizard w = new Wizard(ctx);
        ar(25, w);
        assertEquals(s(R.string.set_default_launcher_unsure_dialog_title_v2), w.title.toString());
        assertEquals(s(R.string.set_default_launcher_unsure_dialog_message_v2), w.description.toString());
        assertEquals(2, w.options.size());
        Wizard.Option o = w.options.get(1);
        assertEquals(s(R.string.set_default_launcher_unsure_dialog_old_home_screen_saved), o.title.toString());
        assertNull(o.description);
        // shadowOf on the drawable reports which resource id it was created from.
        assertEquals(R.drawable.ic_ip_act_floppy_disk, shadowOf(o.icon).getCreatedFromResId());
        // The two option keys must be different objects, not merely equal.
        assertNotSame(w.options.get(0).key, o.key);
        assertEquals(s(R.string.button_try_for_today), w.primary.toString());
        assertEquals(s(R.string.button_not_now), w.secondary.toString());
    }

    @Test
    public void database() {
        Database db = new Database(ctx);
        SQLiteDatabase sql = db.getWritableDatabase();
        // A fresh database has an empty Purchase table, so kind 9 returns an empty list.
        assertEquals(0, ((List) ar(9, db)).size());
        sql.execSQL("INSERT INTO Purchase VALUES (?, ?, ?, ?, ?, ?)", new Object[]{"t", "pro", 5L, "o", null, 3});
        Purchase p = (Purchase) ((List) ar(10, db)).get(0);
        // Joining the fields checks all six mapped columns in one assertion, including the long
        // time and the null jwt.
        assertEquals("t pro 5 o null 3", p.purchaseToken + " " + p.sku + " " + p.purchaseTime + " " + p.orderId + " " + p.jwt + " " + p.flags);
        ar(11, db);
        // Kind 11 clears purchases, as this empty read shows.
        assertEquals(0, ((List) ar(9, db)).size());

        sql.execSQL("INSERT INTO NotificationChannel VALUES (1), (2)");
        sql.execSQL("INSERT INTO Notification VALUES (2)");
        ad(26, db);
        // Channel 1 has no matching Notification row; after kind 26 only channel 2 remains.
        assertEquals("2", android.database.DatabaseUtils.stringForQuery(sql, "SELECT group_concat(internal_id) FROM NotificationChannel", null));

        // One template inserts shortcuts that differ only in id, flags and icon; icon_color is
        // fixed at 7.
        String insert = "INSERT INTO Shortcut (id, package_name, user, shortcut_id, launch_intents, categories, label, normalized_label, section_label, flags,"
                + " time_stamp, type, fallback_app_id, app_id, usage, rank, original_icon_color, icon_color, icon) VALUES (?, 'p', 0, 's', 'i', 'c', 'Label', 'label', 'L', ?, 0, 0, 0, 0, 0, 0, 0, 7, ?)";
        sql.execSQL(insert, new Object[]{2, 3, new byte[]{9}});
        sql.execSQL(insert, new Object[]{1, 1, null});
        // Of the two shortcuts, with flags 3 and 1, kind 28 returns just one.
        List flagged = (List) ar(28, db);
        assertEquals(1, flagged.size());
        assertEquals("label", ((ShortcutEntry) flagged.get(0)).normalizedLabel.value);
        List all = (List) ar(-1, db);
        // Index 1 holds the id-2 row, so the first row read is id 1; className is null since the
        // insert leaves that column unset.
        FullShortcut f = (FullShortcut) all.get(1);
        assertEquals(2, f.id);
        assertArrayEquals(new byte[]{9}, f.icon);
        assertEquals(7, f.iconColor);
        assertNull(f.className);
    }

    @Test
    public void missingColumnIsAnError() {
        Database db = new Database(ctx);
        SQLiteDatabase sql = db.getWritableDatabase();
        sql.execSQL("DROP TABLE Purchase");
        sql.execSQL("CREATE TABLE Purchase (sku TEXT)");
        // Replacing Purchase with a one-column table makes the reader's column lookup fail, which
        // surfaces as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ar(9, db));
    }

    @Test
    public void listItemText() {
        assertEquals("position 4: 'text'", ad(27, new ListItemHolder(new ListItem("text"), 4)));
    }

    @Test
    public void smallValues() {
        assertEquals(true, ar(14, new ProgressHolder(1)));
        // NaN progress reads as false, a progress of 1 as true.
        assertEquals(false, ar(14, new ProgressHolder(Double.NaN)));
        // The tolerance of 1e-12 demands a near-exact match.
        assertEquals(0.34128, (Double) ar(15, 1.0), 1e-12);
        assertEquals(true, ar(17, new Toggle(true, false)));
        assertEquals(false, ar(17, new Toggle(true, true)));
        // Kind 18 groups thousands and keeps one decimal: 1234.5 gives "1,234.5".
        assertEquals("1,234.5", ar(18, new Entry(1234.5)));
        SettingsState st = new SettingsState();
        ar(20, st);
        assertTrue(st.enabled);
        // Only a lower bound is checked, since the returned value itself is not fixed here.
        assertTrue((Integer) ar(21, null) >= 65536);
        assertEquals(true, ar(22, null));
        // Kind 22 gives true for null and false for an empty string.
        assertEquals(false, ar(22, ""));
    }
}
