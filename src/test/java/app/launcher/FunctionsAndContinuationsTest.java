/*
 * Robolectric tests for the numbered SurveyStepFunction and ActionFunction steps and the helpers
 * they touch: DI registration through ScopedHost and Launcher, dialogs on DialogHost, parser and
 * printer steps, JSON registration, text writing, and the hand-written continuations. ss and af
 * build a new function for each call and apply it once. dialog applies a function to a fresh
 * DialogHost, so each dialog is checked from an empty host. The continuation tests resume parked
 * continuations by hand and compare each return with the suspend marker to tell a pause from a
 * finished result.
 */
package app.launcher;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import b.*;
import bitpit.launcher.R;
import bitpit.launcher.notification.NotificationListener;
import bitpit.launcher.usage.survey.SurveyQuestionType;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FunctionsAndContinuationsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The marker a suspend function returns when it has to wait instead of producing a value.
     */
    private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private static Object ss(int k, Object x) {
        return new SurveyStepFunction(k).apply(x);
    }

    private static Object af(int k, Object x) {
        return new ActionFunction(k).apply(x);
    }

    private DialogHost dialog(Function f) {
        DialogHost host = new DialogHost(context);
        f.apply(host);
        return host;
    }

    @Test
    public void boundTypesAndAppScope() {
        ConfigState state = new ConfigState(ClassRefProvider.of(String.class), null, null, 1);
        List before = state.items;
        // Eight steps run in a shuffled order and leave the seven question types asserted below.
        // before, read first, stays empty, so the steps put items in a new list instead of the one
        // read at the start.
        for (int k : new int[]{0, 1, 3, 4, 5, 6, 7, 2}) {
            ss(k, state);
        }
        assertEquals(Arrays.asList(ClassRefProvider.of(RatingQuestion.class), ClassRefProvider.of(TextQuestion.class), ClassRefProvider.of(ChoiceQuestion.class),
                ClassRefProvider.of(YesNoQuestion.class), ClassRefProvider.of(NpsQuestion.class), ClassRefProvider.of(EmailQuestion.class), ClassRefProvider.of(DateQuestion.class)), state.items);
        assertTrue(before.isEmpty());

        ScopedHost host = new ScopedHost();
        // Kind 10 registers the module's definitions in host and returns Unit.
        assertSame(Unit.INSTANCE, af(10, host));
        assertTrue(host.get(ServiceKeyA.class) instanceof ServiceKeyA);
        assertTrue(host.get(ServiceKeyB.class) instanceof ServiceKeyB);
        // Launcher also binds each factory under the types added to items, so ServiceKeyC and
        // ItemTypeA reach one factory and get the same object from it.
        assertSame(host.get(ServiceKeyC.class), host.get(ItemTypeA.class));
        assertSame(host.get(ServiceKeyD.class), host.get(ItemTypeB.class));
        // Six keys: four service classes plus ItemTypeA and ItemTypeB.
        assertEquals(6, host.factories.size());
    }

    @Test
    public void dialogs() {
        DialogHost d = dialog(new SurveyStepFunction(8));
        // getText keeps styled text, so these compare CharSequences as loaded.
        assertEquals(context.getText(R.string.usage_breaker), d.title);
        assertEquals(R.drawable.ic_ip_act_timer, d.icon);
        assertEquals(context.getText(R.string.wi_survey_usage_breaker_onboarding_message), d.message);
        assertEquals(context.getText(R.string.button_count_me_in), d.positive);
        assertEquals(context.getText(R.string.button_no_thanks), d.negative);

        d = dialog(new SurveyStepFunction(10));
        assertEquals(context.getText(R.string.dialog_permission_required_title), d.title);
        assertEquals(context.getText(R.string.usage_stats_permission_text), d.message);
        assertEquals(context.getText(android.R.string.cancel), d.negative);

        d = dialog(new ActionFunction(13));
        assertEquals(context.getText(R.string.invite_accepting_failed_restricted), d.message);
        d.onPositive.apply(d);
        Intent help = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the prefix is checked, leaving the query text free.
        assertTrue(help.getDataString().startsWith("https://help.app.example/search?query="));

        d = dialog(new ActionFunction(14));
        assertEquals(context.getText(R.string.account_please_enter_email), d.title);
        assertEquals(context.getText(R.string.invite_provide_email), d.message);

        d = dialog(new ActionFunction(15));
        assertTrue(d.progress);
        assertFalse(d.options.cancelable);

        d = dialog(new ActionFunction(16));
        assertEquals(context.getText(R.string.pref_switch_launcher), d.title);
        assertEquals(context.getText(R.string.button_okay), d.positive);
        View preview = LayoutInflater.from(context).inflate(d.contentLayout, null);
        // The layout is inflated on its own and bound through contentBinder, which puts the text
        // into R.id.label.
        d.contentBinder.bind(preview);
        assertEquals(context.getText(R.string.niagara_launcher), ((TextView) preview.findViewById(R.id.label)).getText());

        // Kinds 17 and 18 share the icon and both buttons, so one loop checks them.
        for (int k = 17; k <= 18; k++) {
            d = dialog(new ActionFunction(k));
            assertEquals(R.drawable.ic_ip_act_home, d.icon);
            assertEquals(context.getText(R.string.purchase_failed_button_retry), d.positive);
            assertEquals(context.getText(R.string.button_not_now), d.negative);
        }
        d = dialog(new ActionFunction(28));
        assertEquals(context.getText(R.string.root_access_denied_lock_screen_text), d.message);
        assertEquals(context.getText(android.R.string.cancel), d.negative);
    }

    @Test
    public void surveyQuestionAndValues() {
        // Kind 9 takes a Context and builds the question with its text.
        SurveyQuestion q = (SurveyQuestion) ss(9, context);
        assertEquals(SurveyQuestionType.USAGE_BREAKER_OTHER_FEEDBACK, q.type);
        assertEquals(context.getText(R.string.survey_thanks_and_other_feedback_title), q.text);
        assertEquals("v", ss(11, new ValueHolder("v")));
        assertEquals("w", af(1, new ValueHolder("w")));
    }

    @Test
    public void parserSteps() {
        Parser p = new Parser("Z :ab:12:3");
        ss(20, p);
        // Kind 20 reads the colon-separated form: ":ab:12:3" gives key ab with values 12 and 3.
        assertEquals("{ab=[12, 3]}", p.entries.toString());
        p = new Parser("Z a 1 2 b 3");
        ss(14, p);
        assertEquals("{a=[1, 2], b=[3]}", p.entries.toString());
        p = new Parser("Z a 1 b 2 a 3");
        ss(14, p);
        // A repeated key gathers its values into one list in input order: a=[1, 3].
        assertEquals("{a=[1, 3], b=[2]}", p.entries.toString());
        p = new Parser("z");
        ss(13, p);
        // Kind 13 on "z" moves pos past its single character, to 1.
        assertEquals(1, p.pos);
        try {
            // This input is rejected with IllegalArgumentException.
            ss(20, new Parser("Y :a"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void printerSteps() {
        Printer printer = new Printer();
        ss(21, printer);
        StringBuilder parts = new StringBuilder();
        for (Object part : printer.parts) {
            // Each part is named by its Node part's class, by "Zone" for a nested Printer, or by
            // its own text, and the names are joined with '|'.
            parts.append(part instanceof Node ? ((Node) part).part.getClass().getSimpleName() : part instanceof Printer ? "Zone" : part).append('|');
        }
        assertEquals(", |Digits| |SeparatorPart| |Digits| |Hour|:|Minute|:0|:|Digits| |GMT|Zone|", parts.toString());
    }

    @Test
    public void bitmaps() {
        Bitmap own = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // The drawable's own bitmap comes back as the same object, not a copy.
        assertSame(own, af(2, new DrawableHolder(new BitmapDrawable(context.getResources(), own))));
        Bitmap fallback = (Bitmap) af(3, new DrawableHolder(null));
        // With no drawable, the fallback bitmap takes the width of box_background_secondary.
        assertEquals(context.getDrawable(R.drawable.box_background_secondary).getIntrinsicWidth(), fallback.getWidth());
    }

    @Test
    public void characterChecks() {
        String accepted = "--Tt::09";
        int[] kinds = {4, 5, 6, 6, 7, 8, 9, 9};
        for (int i = 0; i < kinds.length; i++) {
            // accepted and kinds pair up by index: kind 4 takes '-', kind 6 both 'T' and 't', kind
            // 9 both '0' and '9'; 'x' fails every kind.
            assertEquals(true, af(kinds[i], accepted.charAt(i)));
            assertEquals(false, af(kinds[i], 'x'));
        }
        assertEquals(false, af(9, ':'));
    }

    @Test
    public void ocRowsDeleted() {
        Database db = new Database(context);
        db.getWritableDatabase().execSQL("INSERT INTO Oc (id) VALUES (1), (2)");
        af(19, db);
        // Kind 19 empties Oc; queryNumEntries counts the rows left.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "Oc"));
    }

    @Test
    public void jsonElements() throws Exception {
        JsonRegistry registry = new JsonRegistry();
        af(20, registry);
        // The LinkedHashMap keeps the five names in registration order.
        assertEquals("[JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray]", registry.elements.keySet().toString());
        TypeAdapter objects = (TypeAdapter) registry.elements.get("JsonObject").descriptor.getValue();
        // The descriptor's value is a Gson TypeAdapter, and parsing an object literal gives a
        // JsonObject.
        assertTrue(objects.fromJson("{\"a\":1}") instanceof JsonObject);
        try {
            // A second registration under a taken name throws, because putIfAbsent returns the
            // factory already there.
            registry.register("JsonNull", new JsonFactory(new DescriptorSupplier(14)));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The key's inner quote is escaped, giving "a\"b":1.
        assertEquals("\"a\\\"b\":1", af(21, new AbstractMap.SimpleEntry<>("a\"b", new JsonPrimitive(1))));
    }

    @Test
    public void stateReloadAndRefresh() {
        SettingsState s = new SettingsState();
        af(22, s);
        // Kind 22 sets registered, completed and enabled all to true.
        assertTrue(s.registered && s.completed && s.enabled);

        ScopedHost host = new ScopedHost();
        af(10, host);
        Object a = host.get(ServiceKeyA.class);
        Object c = host.get(ServiceKeyC.class);
        // Kind 0 reloads one factory, so ServiceKeyA is made again while ServiceKeyC keeps its
        // object; kind 23 then refreshes the whole host, replacing ServiceKeyC too.
        af(0, host.factories.get(Arrays.asList(ClassRefProvider.of(ServiceKeyA.class), null)));
        assertNotSame(a, host.get(ServiceKeyA.class));
        assertSame(c, host.get(ServiceKeyC.class));
        af(23, host);
        assertNotSame(c, host.get(ServiceKeyC.class));
    }

    @Test
    public void textWriterSteps() {
        TextWriter w = new TextWriter(Arrays.asList("a", "b"));
        af(26, w);
        af(25, w);
        // The output shows kind 26 writing ':' and a line end, and kind 25 each item followed by
        // '.'.
        assertEquals(":\na.b.", w.out.toString());
    }

    @Test
    public void localeTagAndDefault() {
        // Kind 27 gives the locale's language tag.
        assertEquals("en-US", af(27, Locale.US));
        assertEquals("", af(29, 5));
    }

    @Test
    public void continuationsPickUpWhereTheyStopped() {
        NotificationListener listener = new NotificationListener();
        // With count 2 the call parks its continuation in waiting; the first resume adds "a" and
        // suspends again with label 1, and the second brings left to 0 and returns [a, b].
        assertSame(SUSPENDED, listener.invoke(2, null));
        NotificationContinuation n = listener.waiting;
        assertSame(SUSPENDED, n.resumeWith("a"));
        assertEquals(1, n.label);
        assertEquals(Arrays.asList("a", "b"), n.resumeWith("b"));

        SuspendRunner runner = new SuspendRunner();
        // execute starts the set with x, a resume adds y, and resuming with Unit ends the call and
        // returns [x, y].
        assertSame(SUSPENDED, SuspendRunner.execute(runner, "x", null));
        SuspendRunnerContinuation cont = runner.waiting;
        assertSame(SUSPENDED, cont.resumeWith("y"));
        assertEquals("[x, y]", cont.resumeWith(Unit.INSTANCE).toString());
    }

    @Test
    public void anEndedCallHandsItsValueOrFailureToItsCaller() {
        List<Object> got = new ArrayList<>();
        // The caller records whatever the finished continuation passes on, value or failure.
        BaseContinuation caller = new BaseContinuation(null) {
            @Override
            public Object invokeSuspend(Object result) {
                got.add(result);
                return Unit.INSTANCE;
            }
        };
        NotificationListener listener = new NotificationListener();
        listener.invoke(1, caller);
        // With count 1 the first resume completes, [a] goes to the caller, and resumeWith returns
        // the caller's Unit.
        assertSame(Unit.INSTANCE, listener.waiting.resumeWith("a"));
        assertEquals(Arrays.asList(Arrays.asList("a")), got);

        listener.invoke(1, caller);
        IllegalStateException failure = new IllegalStateException();
        // throwOnFailure throws on the ErrorEvent, and the caller gets an ErrorEvent wrapping the
        // same exception.
        listener.waiting.resumeWith(new ErrorEvent(failure));
        assertSame(failure, ((ErrorEvent) got.get(1)).exception);
    }

    @Test
    public void poolSlots() {
        SlotPool pool = new SlotPool();
        LiveCount count = new LiveCount();
        pool.listener = count;
        Slot a = pool.acquire();
        Slot b = pool.acquire();
        Slot c = pool.acquire();
        // Three acquisitions fill the first three of four slots, and the listener counts three
        // live.
        assertEquals(3, count.count);
        assertEquals(4, pool.slots.length);
        assertEquals(Arrays.asList(a, b, c), Arrays.asList(pool.slots).subList(0, 3));

        NotificationListener listener = new NotificationListener();
        listener.invoke(2, null);
        b.waiters.add(listener.waiting);
        // Releasing b resumes the waiter parked on it with Unit and drops the live count to 2.
        pool.release(b);
        assertEquals(2, count.count);
        assertEquals(Arrays.asList(Unit.INSTANCE), listener.waiting.state.received);
        Slot d = pool.acquire();
        // The next acquire takes the untouched fourth slot before b is reused.
        assertSame(pool.slots[3], d);
        assertSame(b, pool.acquire());
    }
}
