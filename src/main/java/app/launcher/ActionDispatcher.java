/*
 * Runs one of thirty behaviours picked by the kind fixed at construction, each applied to the
 * single argument passed to apply. The cast in each case defines what obj must be: ConfigState,
 * ValueWrapper, Animator, DialogHost, Provider, CharSequence, Database or ListItemHolder. Cases
 * that only change their argument return Unit.INSTANCE, while cases 15, 20, 25, 27 and 28 return a
 * value. Every throwable from any case, including a ClassCastException from a wrong argument type,
 * leaves apply unchanged through rethrow.
 */
package app.launcher;

import android.content.Context;

import bitpit.launcher.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ActionDispatcher implements Function {
    /**
     * Chooses the case in apply: values 0 to 28 select a numbered case, and any other value,
     * negatives included, runs the default animator branch.
     */
    public final int kind;

    public ActionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // One try covers every case, so checked exceptions thrown by the calls inside can leave
        // apply without being declared.
        try {
            // Shared result for every case that works by side effect on its argument.
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    ConfigState configState = (ConfigState) obj;
                    // Cases 0 to 14 each replace items with what CollectionsKt.plus returns for
                    // one element class, changing the passed state in place.
                    configState.items = CollectionsKt.plus(configState.items, ClassRefProvider.of(ElementType0.class));
                    return unit;
                case 1:
                    ConfigState configState2 = (ConfigState) obj;
                    configState2.items = CollectionsKt.plus(configState2.items, ClassRefProvider.of(ElementType1.class));
                    return unit;
                case 2:
                    ConfigState configState3 = (ConfigState) obj;
                    configState3.items = CollectionsKt.plus(configState3.items, ClassRefProvider.of(ElementType2.class));
                    return unit;
                case 3:
                    ConfigState configState4 = (ConfigState) obj;
                    // Case 3 appends two elements in order, 3A then 3B; the list with only 3A is
                    // stored first and is then overwritten by the list holding both.
                    List list = CollectionsKt.plus(configState4.items, ClassRefProvider.of(ElementType3A.class));
                    configState4.items = list;
                    configState4.items = CollectionsKt.plus(list, ClassRefProvider.of(ElementType3B.class));
                    return unit;
                case 4:
                    ConfigState configState5 = (ConfigState) obj;
                    configState5.items = CollectionsKt.plus(configState5.items, ClassRefProvider.of(ElementType4.class));
                    return unit;
                case 5:
                    ConfigState configState6 = (ConfigState) obj;
                    configState6.items = CollectionsKt.plus(configState6.items, ClassRefProvider.of(ElementType5.class));
                    return unit;
                case 6:
                    ConfigState configState7 = (ConfigState) obj;
                    configState7.items = CollectionsKt.plus(configState7.items, ClassRefProvider.of(ElementType6.class));
                    return unit;
                case 7:
                    ConfigState configState8 = (ConfigState) obj;
                    configState8.items = CollectionsKt.plus(configState8.items, ClassRefProvider.of(ElementType7.class));
                    return unit;
                case 8:
                    ConfigState configState9 = (ConfigState) obj;
                    configState9.items = CollectionsKt.plus(configState9.items, ClassRefProvider.of(ElementType8.class));
                    return unit;
                case 9:
                    ConfigState configState10 = (ConfigState) obj;
                    configState10.items = CollectionsKt.plus(configState10.items, ClassRefProvider.of(ElementType9.class));
                    return unit;
                case 10:
                    ConfigState configState11 = (ConfigState) obj;
                    configState11.items = CollectionsKt.plus(configState11.items, ClassRefProvider.of(ElementType10.class));
                    return unit;
                case 11:
                    ConfigState configState12 = (ConfigState) obj;
                    configState12.items = CollectionsKt.plus(configState12.items, ClassRefProvider.of(ElementType11.class));
                    return unit;
                case 12:
                    ConfigState configState13 = (ConfigState) obj;
                    configState13.items = CollectionsKt.plus(configState13.items, ClassRefProvider.of(ElementType12.class));
                    return unit;
                case 13:
                    ConfigState configState14 = (ConfigState) obj;
                    configState14.items = CollectionsKt.plus(configState14.items, ClassRefProvider.of(ElementType13.class));
                    return unit;
                case 14:
                    ConfigState configState15 = (ConfigState) obj;
                    configState15.items = CollectionsKt.plus(configState15.items, ClassRefProvider.of(ElementType14.class));
                    return unit;
                case 15:
                    // Unwraps two levels: obj must be a ValueWrapper whose value is a ValueHolder,
                    // or the cast throws.
                    return ((ValueHolder) ((ValueWrapper) obj).value).value;
                case 16:
                    Animator animator = (Animator) obj;
                    // Reading Companion initializes AnimationProperty before any keyframe is added;
                    // the returned class is unused.
                    AnimationProperty.Companion.getClass();
                    // A single animate call; the default branch makes two calls with different
                    // arguments.
                    animator.animate(0.1F, 3, 0);
                    return unit;
                case 17:
                    DialogHost dialogHost = (DialogHost) obj;
                    Context context = dialogHost.context;
                    // The message combines a title and a summary resource through
                    // resolveWithTitle; the positive button is given no listener.
                    DialogBuilder.setMessage(dialogHost, DialogTextResolver.resolveWithTitle(context, R.string.niagara_button_configure_title, dialogHost, R.string.niagara_button_configure_summary), 6);
                    DialogBuilder.setPositiveButton(dialogHost, context.getText(R.string.button_okay), null, false, false, null, 62);
                    return unit;
                case 18:
                    DialogHost dialogHost2 = (DialogHost) obj;
                    Context context2 = dialogHost2.context;
                    // Unlike cases 17, 19, 21, 22 and 24, the title and description are set
                    // directly instead of through setMessage, and the description also receives a
                    // help-article link.
                    dialogHost2.setTitle(context2.getText(R.string.restore_membership));
                    dialogHost2.setDescription(context2.getText(R.string.restore_purchase_description), "https://help.app.example/article/138-restore-purchase");
                    DialogBuilder.setPositiveButton(dialogHost2, context2.getText(R.string.button_continue), null, false, false, null, 62);
                    // Cases 18, 21 and 22 call setCancelButton with null; cases 17, 19 and 24 do
                    // not call it.
                    dialogHost2.setCancelButton(null);
                    return unit;
                case 19:
                    DialogHost dialogHost3 = (DialogHost) obj;
                    Context context3 = dialogHost3.context;
                    DialogBuilder.setMessage(dialogHost3, DialogTextResolver.resolveWithTitle(context3, R.string.purchase_failed_button_contact, dialogHost3, R.string.restore_purchase_contact_support), 6);
                    DialogBuilder.setPositiveButton(dialogHost3, context3.getText(R.string.button_okay), null, false, false, null, 62);
                    return unit;
                case 20:
                    return ((Provider) obj).get();
                case 21:
                    DialogHost dialogHost4 = (DialogHost) obj;
                    Context context4 = dialogHost4.context;
                    DialogBuilder.setMessage(dialogHost4, DialogTextResolver.resolveWithTitle(context4, R.string.are_you_sure, dialogHost4, R.string.account_sign_out_description), 6);
                    // This positive button differs from the one in case 17 only in the fourth
                    // argument, true, and the last argument, 58 instead of 62; case 22 uses the
                    // same pair.
                    DialogBuilder.setPositiveButton(dialogHost4, context4.getText(R.string.account_sign_out), null, true, false, null, 58);
                    dialogHost4.setCancelButton(null);
                    return unit;
                case 22:
                    DialogHost dialogHost5 = (DialogHost) obj;
                    Context context5 = dialogHost5.context;
                    DialogBuilder.setMessage(dialogHost5, DialogTextResolver.resolveWithTitle(context5, R.string.account_remove_email_confirmation_dialog_title, dialogHost5, R.string.account_remove_email_confirmation_dialog_text), 6);
                    DialogBuilder.setPositiveButton(dialogHost5, context5.getText(R.string.account_remove_email), null, true, false, null, 58);
                    dialogHost5.setCancelButton(null);
                    return unit;
                case 23:
                    DialogHost dialogHost6 = (DialogHost) obj;
                    // The action is set before dispatch runs, and cancelable is set only
                    // afterwards, so it changes whatever options holds once dispatch has returned.
                    dialogHost6.action = "SIGN_IN";
                    dialogHost6.setTitle(dialogHost6.context.getText(R.string.loading));
                    dialogHost6.dispatch(new DialogOptions(3, 1, null));
                    dialogHost6.options.cancelable = false;
                    return unit;
                case 24:
                    DialogHost dialogHost7 = (DialogHost) obj;
                    Context context6 = dialogHost7.context;
                    DialogBuilder.setMessage(dialogHost7, DialogTextResolver.resolveWithTitle(context6, R.string.account_signin_with_google_unavailable_dialog_title, dialogHost7, R.string.account_signin_with_google_unavailable_dialog_text), 6);
                    DialogBuilder.setPositiveButton(dialogHost7, context6.getText(R.string.account_signin_with_google_unavailable_dialog_button), null, false, false, null, 62);
                    return unit;
                case 25:
                    // Identity cast: a null argument passes through, and any other
                    // non-CharSequence throws.
                    return (CharSequence) obj;
                case 26:
                    // Deletes every channel row that no Notification row refers to through
                    // channel_internal_id, leaving referenced channels in place.
                    Cursor2 query = ((Database) obj).query("\n        DELETE FROM NotificationChannel\n        WHERE NOT EXISTS (\n            SELECT 1 FROM Notification WHERE channel_internal_id = internal_id\n        )\n        ");
                    try {
                        query.execute();
                        query.close();
                        return unit;
                    } catch (Throwable th) {
                        query.close();
                        throw th;
                    }
                case 27:
                    ListItemHolder listItemHolder = (ListItemHolder) obj;
                    // Builds the prefix, then appendQuoted adds the item text and the closing
                    // quote. Example: position 4 starts as "position 4: '".
                    StringBuilder m = new StringBuilder("position ");
                    m.append(listItemHolder.position);
                    m.append(": '");
                    // The quote character passed here matches the one opened by the prefix above.
                    return Strings.appendQuoted(m, listItemHolder.item.getText(), '\'');
                case 28:
                    // Same behaviour as case 20.
                    return ((Provider) obj).get();
                default:
                    // Reached for kind 29 and for any value outside 0 to 28.
                    Animator animator2 = (Animator) obj;
                    AnimationProperty.Companion.getClass();
                    animator2.animate(0.1F, 4, 0);
                    // The second call follows the first, with its first argument rising from 0.1F
                    // to 0.33F.
                    animator2.animate(0.33F, 1, 10);
                    return unit;
            }
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw only gives the catch block an ending statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the original throwable propagates
        // with its own type.
        throw (T) thrown;
    }
}
