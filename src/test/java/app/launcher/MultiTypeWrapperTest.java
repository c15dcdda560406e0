/*
 * Drives MultiTypeWrapper, which is built from an integer kind, a kind plus a value, or a context
 * and content URI, and forwards many unrelated calls to what it holds. Each test builds a small
 * holder, wraps it, calls the wrapper and then checks the holder, the returned value or the shared
 * calls log. The calls list records callback results in the order they fire, and main drives the
 * main looper, so posted and delayed messages run only when a test idles it. Further tests cover
 * neighbouring pieces on their own: tint binding, JSON field tags, session creation and a text
 * field layout.
 */
package app.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.EditText;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.drm.DrmSession;
import bitpit.launcher.theming.ColorPalette;
import bitpit.launcher.weather.location.NoLocationException;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTypeWrapperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared record of callback results in firing order; JUnit builds a fresh instance for each
     * test, so each test starts with the list empty.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * Controls the main looper, so delayed messages run only when a test calls idle or idleFor.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /**
     * Wraps a ready value under kind 0; without a value, kind 0 starts from a MessageInfoList
     * instead, as the end of errorsSignalsResultsAndSetup shows.
     */
    private static MultiTypeWrapper w(Object value) {
        return new MultiTypeWrapper(0, value);
    }

    @Test
    public void networkCache() throws IOException {
        String url = "https://x.io/a-b.zip";
        // A 240-character key is replaced by 32 hex digits, keeping the prefix and the extension
        // of the file type.
        assertTrue(MultiTypeWrapper.cacheFileName("a".repeat(240), CacheFileType.ZIP, false).matches("lottie_cache_[0-9a-f]{32}\\.zip"));

        var cache = w(new ContextHolder(context));
        var dir = new File(context.getCacheDir(), "lottie_network_cache");
        // Puts a plain file where the cache directory belongs; the getter still returns that path.
        assertTrue(dir.createNewFile());
        assertEquals(dir, cache.getNetworkCacheDir());
        // close is recorded to show that writeToCache closes the input stream it copied.
        var written = cache.writeToCache(url, new ByteArrayInputStream(new byte[]{1, 2}) {
            public void close() { calls.add("closed"); }
        }, CacheFileType.ZIP);
        // Only the letters and digits of the URL form the key httpsxioabzip, followed by .temp and
        // the zip extension.
        assertEquals("lottie_cache_httpsxioabzip.temp.zip", written.getName());
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(written.toPath()));
        assertEquals(List.of("closed"), calls);
        // Only the .temp file exists, so no cached file is found.
        assertNull(cache.findCachedFile(url));
        assertTrue(new File(dir, "lottie_cache_httpsxioabzip.gz").createNewFile());
        assertTrue(new File(dir, "lottie_cache_httpsxioabzip.zip").createNewFile());
        // With both a .gz and a .zip file under the key, the .zip one is returned.
        assertEquals("lottie_cache_httpsxioabzip.zip", cache.findCachedFile(url).getName());
    }

    /**
     * Echoes the selection and its first argument back as one row, so the test can read what the
     * client sent; it needs at least one argument.
     */
    public static class EchoProvider extends ContentProvider {
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            var c = new MatrixCursor(new String[]{"s", "a"});
            c.addRow(new Object[]{s, a[0]});
            return c;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void providerQueryAndClose() {
        Robolectric.setupContentProvider(EchoProvider.class, "echo");
        var uri = Uri.parse("content://echo/words");
        var client = new MultiTypeWrapper(context, uri);
        // The client adds its own selection, query = ?, and passes the given arguments through.
        var cursor = client.query(uri, null, new String[]{"cat"});
        assertTrue(cursor.moveToFirst());
        assertEquals("query = ? cat", cursor.getString(0) + " " + cursor.getString(1));
        client.close();
        // No provider is registered for this authority, so the query returns null and close must
        // still succeed.
        var none = new MultiTypeWrapper(context, Uri.parse("content://nobody/words"));
        assertNull(none.query(uri, null, new String[]{"cat"}));
        none.close();
    }

    @Test
    public void delayedMenuFrames() {
        var holder = new HandlerHolder(new Handler(Looper.getMainLooper()));
        var handler = holder.handler;
        MessageToken outer = new MessageToken(), inner = new MessageToken(), sub = new MessageToken();
        holder.entries.add(new ListNode(outer));
        holder.entries.add(new ListNode(inner));
        var menus = w(holder);
        // Posted before scheduling; it never runs, so scheduleNextFrame drops this earlier post.
        handler.post(() -> calls.add("stale"));
        menus.scheduleNextFrame(outer, new Payload(sub));
        // After 199 ms nothing has run and the entry after outer is still inner; at 200 ms it is
        // replaced by a node for sub, and the list keeps two entries.
        main.idleFor(Duration.ofMillis(199));
        assertEquals(List.of(), calls);
        assertSame(inner, holder.entries.get(1).token);
        main.idleFor(Duration.ofMillis(1));
        assertEquals(2, holder.entries.size());
        assertSame(sub, holder.entries.get(1).token);

        menus.scheduleNextFrame(outer, new Payload(null));
        handler.postAtTime(() -> calls.add("inner"), inner, SystemClock.uptimeMillis() + 200);
        // Removes only the frame scheduled for outer; the message tokened inner still runs.
        menus.cancelCallbacks(outer, null);
        main.idleFor(Duration.ofMillis(200));
        assertEquals(List.of("inner"), calls);
        menus.scheduleNextFrame(outer, new Payload(null));
        // Neither a null payload nor a token absent from the list adds entries.
        menus.scheduleNextFrame(new MessageToken(), new Payload(null));
        main.idleFor(Duration.ofMillis(200));
        assertEquals(2, holder.entries.size());
    }

    @Test
    public void adapterChangesReachObserver() {
        // Each range event reaches the observer method of the same kind with its arguments
        // unchanged, including the change payload x.
        var adapter = w(new AdapterHolder(new AdapterHolder.Observer() {
            public void onInserted(int p, int c) { calls.add("i" + p + c); }
            public void onRemoved(int p, int c) { calls.add("r" + p + c); }
            public void onMoved(int f, int t) { calls.add("m" + f + t); }
            public void onChanged(int p, int c, Object x) { calls.add("c" + p + c + x); }
        }));
        adapter.onItemRangeInserted(1, 2);
        adapter.onItemRangeRemoved(3, 4);
        adapter.onItemRangeMoved(5, 6);
        adapter.onItemRangeChanged(7, 8, "x");
        assertEquals(List.of("i12", "r34", "m56", "c78x"), calls);
    }

    /**
     * Square of the given side starting at the origin; each vertex's first control point is the
     * previous point and its second is the vertex itself, so every segment is straight.
     */
    private static ShapeData square(float size) {
        var shape = new ShapeData(new PointF(0, 0), true, new ArrayList<>());
        float[] xy = {0, 0, size, 0, size, size, 0, size, 0, 0};
        for (int i = 2; i < xy.length; i += 2) {
            var v = new CurveVertex();
            v.controlPoint1.set(xy[i - 2], xy[i - 1]);
            v.controlPoint2.set(xy[i], xy[i + 1]);
            v.vertex.set(xy[i], xy[i + 1]);
            shape.vertices.add(v);
        }
        return shape;
    }

    private static void assertBounds(Path path, float right, float bottom) {
        var b = new RectF();
        // Takes exact bounds and compares them with 0..right by 0..bottom, within 0.01.
        path.computeBounds(b, true);
        assertArrayEquals(new float[]{0, 0, right, bottom}, new float[]{b.left, b.top, b.right, b.bottom}, 0.01f);
    }

    @Test
    public void trimPathsAndShapeKeyframes() {
        // Kind 12 starts with a list of trim contents; the bounds asserted below match the first
        // trim alone, so the null entry and the hidden trim have no effect.
        var trims = new MultiTypeWrapper(12);
        var hidden = new TrimPathContent(0, 0, 0);
        hidden.hidden = true;
        ((List<Object>) trims.value).addAll(Arrays.asList(new TrimPathContent(10, 60, 270), null, hidden));
        var path = new Path();
        var open = square(100);
        open.closed = false;
        MathUtils.toPath(open, path);
        // The open outline is 400 long, and start 10 with end 60 percent gives 40..240. Shifting
        // by 270/360 of the length gives 340..540, which wraps to 340..400 and 0..140: from (0,60)
        // to the origin, then along the top and down to (100,40). The bounds are therefore 100 by
        // 60.
        trims.applyTrimPaths(path);
        assertBounds(path, 100, 60);

        var animation = new ShapeKeyframeAnimation(List.of());
        var keyframe = new KeyframeValue(square(100), square(200), 0, 10f);
        // Halfway between squares of side 100 and 200 gives a square of side 150.
        assertBounds((Path) animation.getValue(keyframe, 0.5f), 150, 150);
        // An empty modifier list counts as having no modifiers.
        assertFalse(animation.hasShapeModifiers());
        var rounding = new TrimPathUtils(new ObservableValue<>());
        rounding.radius.setValue(10f);
        animation.shapeModifiers = new ArrayList<>(List.of(rounding));
        assertTrue(animation.hasShapeModifiers());
        float[] points = ((Path) animation.getValue(keyframe, 0.5f)).approximate(0.1f);
        // A corner radius of 10 splits each of the four corners into two vertices, eight in all.
        assertEquals(8, rounding.shapeCache.vertices.size());
        // approximate returns fraction, x, y triples, and the first point (0, 10) shows that the
        // path now starts beside the rounded corner instead of at the origin.
        assertArrayEquals(new float[]{0, 0, 10}, Arrays.copyOf(points, 3), 0.01f);
    }

    @Test
    public void mediaPieces() throws Exception {
        var source = w(new ForwardingTarget() {
            public void registerListener(ListenerRegistration l) { calls.add("register"); }
            public void seekTo(long pos) { calls.add(pos); }
            public int read(InputReader r) { return 3; }
            public void stop() { calls.add("stop"); }
        });
        source.registerListener(null);
        source.seekTo(7);
        // register, seek and read are forwarded to the wrapped target, and read returns the
        // target's 3.
        assertEquals(3, source.read(null));

        var state = new SurfaceState();
        state.releasable = source;
        var frames = new FrameHost();
        w(frames).addFrameListener((s, t) -> calls.add(s));
        state.surfaceCallbacks = new SurfaceCallbackHolder(new Handler(Looper.getMainLooper()), frames);
        var sink = w(state);
        // Without a surface, nothing is rendered.
        sink.renderFrame();
        assertFalse(state.rendered);
        state.surface = new Surface(new SurfaceTexture(0));
        sink.renderFrame();
        sink.updateSurface();
        sink.releaseResources();
        // The surface entry lands after stop although renderFrame ran first, so the frame notice
        // is delivered through the main looper and needs this idle.
        main.idle();
        assertTrue(state.rendered);
        assertEquals(1, state.height);
        assertEquals(List.of("register", 7L, "stop", state.surface), calls);

        var errors = new ErrorHolder(new SessionManager());
        var manifest = w(errors);
        // With no stored error, checkError returns normally; once an error is set, the same
        // instance is rethrown.
        manifest.checkError();
        errors.error = new DashManifestStaleException();
        assertSame(errors.error, assertThrows(DashManifestStaleException.class, manifest::checkError));

        var drm = new DrmSession.DrmSessionException(null, 6000);
        // Unwrapping returns the very exception that was wrapped.
        assertSame(drm, w(drm).getDrmSessionException());

        // Kind 11 starts with a map from a long key to SampleInfo.
        var samples = new MultiTypeWrapper(11);
        var first = new SampleInfo(5, 6);
        samples.cacheIfAbsent(first);
        samples.cacheIfAbsent(new SampleInfo(5));
        samples.cacheIfAbsent(new SampleInfo());
        // cacheIfAbsent keeps the first entry for key 5, ignores the later duplicate and skips the
        // sample built without a key.
        assertEquals(Map.of(5L, first), samples.value);
    }

    @Test
    public void errorsSignalsResultsAndSetup() throws Exception {
        var sink = new FutureResult();
        var cause = new Exception();
        // onError wraps the cause in NoLocationException and completes the sink with an ErrorEvent
        // holding it.
        w(sink).onError(cause);
        var failure = ((ErrorEvent) sink.get()).exception;
        assertTrue(failure instanceof NoLocationException);
        assertSame(cause, failure.getCause());

        // Runnable::run executes each task on the calling thread, so the runs are recorded before
        // onSignal returns.
        var queue = new SerialQueue(Runnable::run);
        assertFalse(new MultiTypeWrapper(4, new WorkUnitHost(new WorkUnit(queue) {
            public void run(int kind) { calls.add("unit " + kind); }
        })).onSignal(null));
        assertFalse(w(new TaskHost(new TaskOwner(queue) {
            public void run(int kind) { calls.add("owner " + kind); }
        })).onSignal(null));
        // The unit ran with 1 and the owner with 5, and both onSignal calls returned false.
        assertEquals(List.of("unit 1", "owner 5"), calls);

        var response = new FetchResult();
        response.value = new ResponseData();
        var request = new PendingRequest(new FutureResult(), response);
        var results = w(new ResponseHolder(request));
        // A null result gives an already completed future and leaves the pending request open.
        assertTrue(results.handleResult(null).isDone());
        assertFalse(request.done);
        // A real response completes with null, marks the request done, cancels its success future
        // and hands the response value to its handler.
        assertNull(results.handleResult(response).get());
        assertTrue(request.done && request.success.isCancelled());
        assertSame(response.value, request.handler.get());

        var bound = new ValueType();
        assertSame(bound, w(new TypeHolder(bound)).get());

        // The TypeToken subclass keeps the generic type EnumSet<Thread.State>, from which an empty
        // set of that enum is built; the raw EnumSet class carries no element type and fails with
        // JsonIOException.
        assertEquals(EnumSet.noneOf(Thread.State.class), w(new TypeToken<EnumSet<Thread.State>>() {}.getType()).createEnumSet());
        var raw = assertThrows(JsonIOException.class, () -> w(EnumSet.class).createEnumSet());
        assertEquals("Invalid EnumSet type: class java.util.EnumSet", raw.getMessage());

        // Each kind number gives the wrapper its own starting value: a listener for 2, a
        // ConcurrentHashMap for 16, nothing for 22 and a holder of image/jpeg for 25.
        assertTrue(new MultiTypeWrapper(2).value instanceof ListenerApi26);
        assertTrue(new MultiTypeWrapper(16).value instanceof ConcurrentHashMap);
        assertNull(new MultiTypeWrapper(22).value);
        assertEquals("image/jpeg", ((MimeTypeHolder) new MultiTypeWrapper(25).value).mimeType);
        // Kind 0 holds the default provider factory first and the shared defaultInstance second.
        assertArrayEquals(new InfoFactory[]{ProviderFactory.DEFAULT_FACTORY, MultiTypeWrapper.defaultInstance},
                ((MessageInfoList) new MultiTypeWrapper(0).value).infos);
    }

    @Test
    public void tintBinderPublishesAndTints() {
        var binder = new TintBinder(null);
        var toolbar = new ToolbarState("t", null, false, null, 0);
        var icon = new IconState();
        var view = new TintableTextView(context);
        var palette = new ColorPalette(0xFF112233, 0xFF445566);
        binder.tintDrawable = calls::add;
        // An event whose first flag is false leads applyTint to tint nothing.
        binder.update(new ThemeEvent(false, toolbar, icon, true));
        binder.applyTint(view, palette);
        assertEquals(List.of(), calls);
        binder.update(new ThemeEvent(true, toolbar, icon, true));
        assertSame(toolbar, binder.colorLiveData.getValue());
        assertSame(icon, binder.iconLiveData.getValue());
        // The palette's first color goes to tintDrawable and to the text, and the second goes to
        // the background tint.
        binder.applyTint(view, palette);
        assertEquals(List.of(0xFF112233), calls);
        assertEquals(0xFF112233, view.getCurrentTextColor());
        assertEquals(0xFF445566, view.getBackgroundTintList().getDefaultColor());

        binder.hidden = true;
        // While hidden, an event whose last flag is false clears the icon and publishes false for
        // visibility.
        binder.update(new ThemeEvent(true, toolbar, icon, false));
        assertNull(binder.iconLiveData.getValue());
        assertEquals(false, binder.visibleLiveData.getValue());
    }

    @Test
    public void timeRangeWritesTaggedFields() throws IOException {
        var writer = new JsonWriter();
        TimeRangeAdapter.INSTANCE.write(new TimeRange(5, 9), writer);
        // Writes startMs and then endMs as one JSON object.
        assertEquals("{\"startMs\":5,\"endMs\":9}", writer.toString());
        // Each field carries a SerializedAnnotation argument holding its tag: 1 for the start and
        // 2 for the end.
        assertEquals(1, ((IntArgument) TimeRangeAdapter.START_MS_FIELD.properties.get(SerializedAnnotation.class)).tag);
        assertEquals(2, ((IntArgument) TimeRangeAdapter.END_MS_FIELD.properties.get(SerializedAnnotation.class)).tag);
    }

    @Test
    public void sessionProviderWrapsRequest() {
        var provider = new ContextSessionProvider(context, null, null, null, null, null);
        // createSession returns a WrappedSession whose request keeps the provider and the URL.
        var request = ((WrappedSession) provider.createSession("https://a.io", "name")).request;
        assertSame(provider, request.provider);
        assertEquals("https://a.io", request.url);
        // This provider reports the URL as unsupported.
        assertFalse(provider.isSupported("https://a.io"));
    }

    @Test
    public void lineWatcherUpdatesLayout() {
        var layout = new TextInputLayout(context);
        var edit = new EditText(context);
        edit.setMinimumHeight(40);
        layout.setEditText(edit);
        layout.counterEnabled = true;
        layout.placeholderEnabled = true;
        // Measured at an exact width of 300 and then laid out, so the text changes below act on a
        // laid-out field.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        edit.setText("a\nb\nc");
        // Three lines of text collapse the label, the counter shows 5 characters counting both
        // newlines, and the placeholder is hidden.
        assertTrue(layout.labelCollapsed);
        assertEquals("5", layout.counter.getText().toString());
        assertEquals(View.GONE, layout.placeholder.getVisibility());
        edit.setMinimumHeight(120);
        edit.setText("");
        // Clearing the text puts the minimum height back to 40, dropping the 120 set just before,
        // expands the label and shows the placeholder again.
        assertEquals(40, edit.getMinimumHeight());
        assertFalse(layout.labelCollapsed);
        assertEquals(View.VISIBLE, layout.placeholder.getVisibility());
    }
}
