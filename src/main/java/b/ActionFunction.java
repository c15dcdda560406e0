/*
 * Bundles many small one-argument actions behind one Function type, and the kind given at
 * construction picks which body apply runs. apply casts its argument to whatever that body
 * expects: a character to test, a dialog host to fill in, a database to clear, a text writer to
 * append to, and so on. Some bodies build further instances, so kind 10 hands kinds 11 and 12 to
 * Launcher.launch, and kind 26 hands kind 24 to TextHelper.appendItems. Bodies with no useful
 * result return Unit.INSTANCE.
 */
package b;

import android.content.Context;

import app.launcher.*;

import bitpit.launcher.R;

import com.google.gson.JsonElement;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ActionFunction implements Function {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        // A throwable from any body is rethrown unchanged through sneakyThrow rather than wrapped.
        // This includes the ClassCastException raised when obj does not match the kind.
        try {
            switch (this.kind) {
                case 0:
                    ((Reloadable) obj).reload();
                    return Unit.INSTANCE;
                case 1:
                    return ((ValueHolder) obj).value;
                case 2:
                    // Resolves the holder's drawable with box_background_secondary as the second
                    // argument to DrawableResolver.resolve, then converts the result to a bitmap.
                    return LauncherUtils.drawableToBitmap(DrawableResolver.resolve(((DrawableHolder) obj).drawable, R.drawable.box_background_secondary));
                case 3:
                    return LauncherUtils.drawableToBitmap(DrawableResolver.resolve(((DrawableHolder) obj).drawable, R.drawable.box_background_secondary));
                case 4:
                    char c = ((Character) obj).charValue();
                    return c == '-';
                case 5:
                    return ((Character) obj).charValue() == '-';
                case 6:
                    char c2 = ((Character) obj).charValue();
                    // Matches the letter T in either case.
                    return c2 == 'T' || c2 == 't';
                case 7:
                    return ((Character) obj).charValue() == ':';
                case 8:
                    return ((Character) obj).charValue() == ':';
                case 9:
                    char c3 = ((Character) obj).charValue();
                    // True only for '0' through '9', because ':' directly follows '9' in character
                    // order; '5' gives true and ':' gives false.
                    return '0' <= c3 && c3 < ':';
                case 10:
                    // Binds four ConfigState factories to the given scope and launches each in
                    // turn. The first two launch with no callback, the third with a kind-11
                    // instance and the fourth with a kind-12 instance.
                    ScopedHost createAppScope = (ScopedHost) obj;
                    ScopeKey key1 = new ScopeKey(14);
                    BoundFactory factory1 = ArcMath.bind(new ConfigState(ClassRefProvider.of(ServiceKeyA.class), null, key1, 1), createAppScope);
                    Launcher.launch(new FactoryBinding(createAppScope, factory1), null);
                    ScopeKey key2 = new ScopeKey(15);
                    BoundFactory factory2 = ArcMath.bind(new ConfigState(ClassRefProvider.of(ServiceKeyB.class), null, key2, 1), createAppScope);
                    Launcher.launch(new FactoryBinding(createAppScope, factory2), null);
                    // The kind-11 body appends ItemTypeA's class reference to the ConfigState
                    // items, and kind 12 does the same with ItemTypeB.
                    ActionFunction action1 = new ActionFunction(11);
                    ScopeKey key3 = new ScopeKey(12);
                    BoundFactory factory3 = ArcMath.bind(new ConfigState(ClassRefProvider.of(ServiceKeyC.class), null, key3, 1), createAppScope);
                    Launcher.launch(new FactoryBinding(createAppScope, factory3), action1);
                    ActionFunction action2 = new ActionFunction(12);
                    ScopeKey key4 = new ScopeKey(13);
                    BoundFactory factory4 = ArcMath.bind(new ConfigState(ClassRefProvider.of(ServiceKeyD.class), null, key4, 1), createAppScope);
                    Launcher.launch(new FactoryBinding(createAppScope, factory4), action2);
                    return Unit.INSTANCE;
                case 11:
                    ConfigState loadable = (ConfigState) obj;
                    Collection collection = loadable.items;
                    ClassRef key = ClassRefProvider.of(ItemTypeA.class);
                    // Replaces items with a new list that has the key appended; duplicates are not
                    // filtered, so running this twice adds the reference twice.
                    loadable.items = CollectionsKt.plus(collection, key);
                    return Unit.INSTANCE;
                case 12:
                    ConfigState loadable2 = (ConfigState) obj;
                    Collection collection2 = loadable2.items;
                    ClassRef typeKey = ClassRefProvider.of(ItemTypeB.class);
                    loadable2.items = CollectionsKt.plus(collection2, typeKey);
                    return Unit.INSTANCE;
                case 13:
                    DialogHost show = (DialogHost) obj;
                    Context context = show.context;
                    // Sets the message from a resolved title and body pair, then adds a learn-more
                    // positive button that carries DialogOptions(3, 2, null).
                    DialogBuilder.setMessage(show, DialogTextResolver.resolveWithTitle(context, R.string.invite_accepting_failed_title, show, R.string.invite_accepting_failed_restricted), 6);
                    DialogBuilder.setPositiveButton(show, context.getText(R.string.button_learn_more), null, false, false, new DialogOptions(3, 2, null), 30);
                    return Unit.INSTANCE;
                case 14:
                    DialogHost show2 = (DialogHost) obj;
                    Context context1 = show2.context;
                    DialogBuilder.setMessage(show2, DialogTextResolver.resolveWithTitle(context1, R.string.account_please_enter_email, show2, R.string.invite_provide_email), 6);
                    DialogBuilder.setPositiveButton(show2, context1.getText(R.string.button_continue), null, false, false, null, 62);
                    return Unit.INSTANCE;
                case 15:
                    DialogHost show3 = (DialogHost) obj;
                    show3.setTitle(show3.context.getText(R.string.loading));
                    // The title is set first and progress shown next, and then the dialog is
                    // marked not cancelable.
                    DialogBuilder.showProgress(show3);
                    show3.options.cancelable = false;
                    return Unit.INSTANCE;
                case 16:
                    DialogHost show4 = (DialogHost) obj;
                    Context context2 = show4.context;
                    // Builds the content binder from shortcut preview options and the resolved
                    // title and text, then installs it with the shortcut preview layout.
                    PreviewBinder content = new PreviewBinder(new ShortcutPreviewOptions(2, 1, null), DialogTextResolver.resolveWithTitle(context2, R.string.pref_switch_launcher, show4, R.string.niagara_launcher));
                    show4.setContent(R.layout.dialog_content_shortcut_preview, content);
                    DialogBuilder.setPositiveButton(show4, DialogTextResolver.resolveButtonText(context2, R.string.error_shortcut_not_default, show4, 6, R.string.button_okay), null, false, false, null, 62);
                    show4.setCancelButton(null);
                    return Unit.INSTANCE;
                case 17:
                    DialogHost show5 = (DialogHost) obj;
                    Context context3 = show5.context;
                    // Kinds 17 and 18 differ only in their title and message strings; both add the
                    // home icon, a retry button and a not-now button.
                    show5.setTitle(context3.getText(R.string.set_default_launcher_failed_to_set_dialog_title_v2));
                    DialogBuilder.setIcon(show5, R.drawable.ic_ip_act_home, 2);
                    DialogBuilder.setPositiveButton(show5, DialogTextResolver.resolveButtonText(context3, R.string.set_default_launcher_failed_to_set_dialog_message_v2, show5, 6, R.string.purchase_failed_button_retry), null, false, false, null, 62);
                    DialogBuilder.setNegativeButton(show5, context3.getText(R.string.button_not_now), null, 6);
                    return Unit.INSTANCE;
                case 18:
                    DialogHost show6 = (DialogHost) obj;
                    Context context4 = show6.context;
                    show6.setTitle(context4.getText(R.string.button_set_as_default));
                    DialogBuilder.setIcon(show6, R.drawable.ic_ip_act_home, 2);
                    DialogBuilder.setPositiveButton(show6, DialogTextResolver.resolveButtonText(context4, R.string.set_default_launcher_failed_to_set_dialog_message, show6, 6, R.string.purchase_failed_button_retry), null, false, false, null, 62);
                    DialogBuilder.setNegativeButton(show6, context4.getText(R.string.button_not_now), null, 6);
                    return Unit.INSTANCE;
                case 19:
                    Database withDatabase = (Database) obj;
                    // With no WHERE clause, the statement removes every row of table Oc.
                    Cursor2 compileStatement = withDatabase.query("DELETE FROM Oc");
                    try {
                        compileStatement.execute();
                        return Unit.INSTANCE;
                    } finally {
                        // Runs after execute returns and also if it throws, so the statement is
                        // closed on both paths.
                        compileStatement.close();
                    }
                case 20:
                    JsonRegistry update = (JsonRegistry) obj;
                    // Registers one factory for each of the five JSON element type names, each
                    // backed by its own DescriptorSupplier kind from 13 to 17.
                    update.register("JsonPrimitive", new JsonFactory(new DescriptorSupplier(13)));
                    update.register("JsonNull", new JsonFactory(new DescriptorSupplier(14)));
                    update.register("JsonLiteral", new JsonFactory(new DescriptorSupplier(15)));
                    update.register("JsonObject", new JsonFactory(new DescriptorSupplier(16)));
                    update.register("JsonArray", new JsonFactory(new DescriptorSupplier(17)));
                    return Unit.INSTANCE;
                case 21:
                    Map.Entry entry = (Map.Entry) obj;
                    String entryKey = (String) entry.getKey();
                    JsonElement entryValue = (JsonElement) entry.getValue();
                    StringBuilder builder = new StringBuilder();
                    StringQuoting.appendQuoted(entryKey, builder);
                    // Builds the quoted key, a colon and the value's JSON text; for key a and
                    // value 1, the text after the quoted key is :1.
                    return builder.append(':').append(entryValue).toString();
                case 22:
                    SettingsState updateState = (SettingsState) obj;
                    // All three flags end up true, whatever the state held before.
                    updateState.registered = true;
                    updateState.completed = true;
                    updateState.enabled = true;
                    return Unit.INSTANCE;
                case 23:
                    ((Refreshable) obj).refresh();
                    return Unit.INSTANCE;
                case 24:
                    TextWriter writer = (TextWriter) obj;
                    // Writes a '.' and then flushes; kind 26 passes this body to
                    // TextHelper.appendItems.
                    TextHelper.appendChar(writer, '.');
                    writer.flush();
                    return Unit.INSTANCE;
                case 25:
                    TextWriter writer2 = (TextWriter) obj;
                    return Unit.INSTANCE;
                case 26:
                    TextWriter writer3 = (TextWriter) obj;
                    // Writes ':' and ends the line before handing a kind-24 instance to
                    // TextHelper.appendItems.
                    TextHelper.appendChar(writer3, ':');
                    writer3.flushLine();
                    TextHelper.appendItems(writer3, new ActionFunction(24));
                    return Unit.INSTANCE;
                case 27:
                    // Gives the locale as a BCP 47 language tag; for English in the United States
                    // that is en-US.
                    return ((Locale) obj).toLanguageTag();
                case 28:
                    DialogHost show7 = (DialogHost) obj;
                    Context context5 = show7.context;
                    DialogBuilder.setMessage(show7, DialogTextResolver.resolveWithTitle(context5, R.string.root_access_denied, show7, R.string.root_access_denied_lock_screen_text), 6);
                    // Unlike kind 13, this help button carries DialogOptions(3, 3, null), and the
                    // cancel button is then cleared.
                    DialogBuilder.setPositiveButton(show7, context5.getText(R.string.button_help), null, false, false, new DialogOptions(3, 3, null), 30);
                    show7.setCancelButton(null);
                    return Unit.INSTANCE;
                default:
                    ((Integer) obj).intValue();
                    return "";
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only lets this path
            // end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    public ActionFunction(int i) {
        // kind is fixed here and never changes, so an instance always runs the same body.
        this.kind = i;
    }

    // Rethrows any exception, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast do nothing at run time, so the original throwable object
        // leaves unchanged.
        throw (T) thrown;
    }
}
