/*
 * Exercises top-level launcher helpers, one area per test, by calling them directly inside a
 * Robolectric application and asserting their results. A failure that a helper is expected to
 * swallow is detected by counting log entries under the ErrorReporter tag. Code paths chosen by
 * platform level are reached by rewriting Build.VERSION.SDK_INT through onOldSdk, which writes 35
 * back in a finally block so that later assertions and tests run on the newer path again. Stored
 * rows use real wall-clock times, while the retry test measures its delays in the virtual time of
 * runTest.
 */
package app.launcher

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.pm.*
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.text.*
import android.text.style.RelativeSizeSpan
import android.view.*
import android.widget.EdgeEffect
import bitpit.launcher.util.exception.ServerUnreachableException
import bitpit.launcher.weather.NoWeatherDataException
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.*
import kotlinx.coroutines.test.*
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LauncherUtilsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Writes the static SDK_INT field by reflection, so helpers that branch on
     * Build.VERSION.SDK_INT take the branch for the given level within this process.
     */
    private fun sdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)

    /**
     * Runs block at level 25 and then sets 35 in finally, even when an assertion inside block
     * fails; it sets 35 rather than restoring the earlier value.
     */
    private fun onOldSdk(block: () -> Unit) = try { sdk(25); block() } finally { sdk(35) }

    /**
     * Number of log lines tagged ErrorReporter; the tests treat one such line as proof that an
     * error was reported instead of thrown.
     */
    private fun reported() = ShadowLog.getLogsForTag("ErrorReporter").size

    @Test
    fun iconCacheFiles() {
        val dir = getIconCacheDir(ctx)
        // Creates the plain files a_1, a_2 and b_1, the dot file .a_3 and a file inside the
        // subdirectory a_d, making parent directories first.
        for (name in listOf("a_1", "a_2", "b_1", ".a_3", "a_d/x")) File(dir, name).apply { parentFile!!.mkdirs() }.writeText("")
        deleteIconCacheFiles(ctx, arrayListOf("a_2"), "a_")
        // With keep list [a_2] and prefix a_, only a_1 goes: a_2 is kept by name, b_1 lacks the
        // prefix, .a_3 starts with a dot and a_d is a directory.
        assertEquals(setOf(".a_3", "a_2", "a_d", "b_1"), dir.list()!!.toSet())
        deleteIconCacheFiles(ctx, arrayListOf("a_2"), null)
        // A null prefix widens deletion to every other plain file, so b_1 goes too, while the kept
        // name, the dot file and the directory stay.
        assertEquals(setOf(".a_3", "a_2", "a_d"), dir.list()!!.toSet())
        assertTrue(deleteRecursively(dir))
        // deleteRecursively removes files at every depth but leaves directories, so the cache dir
        // still holds a_d and a_d itself is empty.
        assertEquals(listOf("a_d"), dir.list()!!.toList() + File(dir, "a_d").list()!!)
        // no cache dir where a file stands: reported, not thrown
        dir.deleteRecursively()
        // A plain file now occupies the cache directory's path, so listing it as a directory is
        // not possible.
        dir.writeText("")
        deleteIconCacheFiles(ctx, arrayListOf(), null)
        assertEquals(1, reported())
    }

    @Test
    fun drawableToBitmapCases() {
        // Null input yields null, and a BitmapDrawable hands back its own bitmap instance.
        assertNull(drawableToBitmap(null))
        val bitmap = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)
        assertSame(bitmap, drawableToBitmap(BitmapDrawable(ctx.resources, bitmap)))
        var drawnOn = 0
        // ColorDrawable has no intrinsic size, so the helper falls back to a canvas of 48 dp in
        // pixels; draw records the canvas height it was given.
        val drawn = drawableToBitmap(object : ColorDrawable() {
            override fun draw(canvas: Canvas) { drawnOn = canvas.height }
        })!!
        // Both the canvas height and the bitmap width must equal density times 48, truncated to
        // Int; at density 1.5 that is 72.
        assertEquals(listOf((ctx.resources.displayMetrics.density * 48).toInt(), drawnOn), listOf(drawnOn, drawn.width))
        // When draw throws, the helper returns null and logs one report instead of propagating the
        // exception.
        assertNull(drawableToBitmap(object : ColorDrawable() {
            override fun draw(canvas: Canvas) = throw IllegalStateException()
        }))
        assertEquals(1, reported())
    }

    @Test
    fun richTextSpans() {
        val sb = SpannableStringBuilder("a")
        // Appends a placeholder character carrying a CenteredImageSpan for the drawable, followed
        // by one spacer character.
        appendDrawableSpan(sb, ctx, ColorDrawable(Color.RED), android.R.color.black, true)
        appendHalfLineBreak(sb)
        assertEquals("a?\u202F\n\n", sb.toString())
        // The image span covers exactly the placeholder at index 1, right after the original a.
        val span = sb.getSpans(0, 5, CenteredImageSpan::class.java).single()
        assertEquals(listOf(1, 2), listOf(sb.getSpanStart(span), sb.getSpanEnd(span)))
        // The half line break is a RelativeSizeSpan of 0.5 starting at index 4, the second
        // newline, so only that final character is shrunk.
        val half = sb.getSpans(0, 5, RelativeSizeSpan::class.java).single()
        assertEquals(listOf(0.5f, 4), listOf(half.sizeChange, sb.getSpanStart(half)))
    }

    @Test
    fun focusGeometry() {
        // The source square below spans 100 to 200 on both axes.
        val (l, r, u, d) = listOf(View.FOCUS_LEFT, View.FOCUS_RIGHT, View.FOCUS_UP, View.FOCUS_DOWN)
        val src = Rect(100, 100, 200, 200)
        // Left and right beams compare vertical ranges: the candidate's 200..250 only touches the
        // source's edge at 200, and touching counts as inside the beam.
        assertTrue(isInBeam(l, src, Rect(0, 200, 50, 250)))
        // Up compares horizontal ranges, and 201..250 misses 100..200 by one pixel.
        assertFalse(isInBeam(u, src, Rect(201, 0, 250, 50)))
        // True when the rect lies wholly past the source in that direction: its left edge, 250, is
        // beyond the source's right edge, 200.
        assertTrue(isBeyondCandidate(r, src, Rect(250, 0, 300, 50)))
        // Going down, a rect spanning 50..150 vertically is not past the source's bottom edge at
        // 200.
        assertFalse(isBeyondCandidate(d, src, Rect(0, 50, 50, 150)))
        // down: a gap of 10 in the beam beats a rect outside it whose far edge is 30 away, 40 does not
        assertTrue(isBetterCandidate(d, src, Rect(100, 210, 200, 220), Rect(300, 200, 400, 230)))
        assertFalse(isBetterCandidate(d, src, Rect(100, 240, 200, 250), Rect(300, 200, 400, 230)))
        // The centres sit at (5, 5) and (5, 35), so the distance is 30.
        assertEquals(30, getCenterDistance(r, Rect(0, 0, 10, 10), Rect(0, 20, 10, 50)))
        val gaps = listOf(l to Rect(0, 0, 60, 10), r to Rect(205, 0, 300, 10), u to Rect(0, 0, 10, 150), d to Rect(0, 220, 10, 300))
        // Each gap is measured from the source edge facing that direction: left 100 minus 60 is
        // 40, right 205 minus 200 is 5, down 220 minus 200 is 20, and up, 100 minus 150, is
        // clamped to 0.
        assertEquals(listOf(40, 5, 0, 20), gaps.map { getDirectionalGap(it.first, src, it.second) })
        // Only the four arrow directions are accepted; FOCUS_FORWARD is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { getDirectionalGap(View.FOCUS_FORWARD, src, src) }
    }

    @Test
    fun textUtilities() {
        // The surrogate pair is combined into the single code point 0x1F600 instead of two chars.
        assertEquals(listOf(CodePoint('a'.code), CodePoint(0x1F600)), toCodePointList("a\uD83D\uDE00"))
        // Both trailing marks are removed, the ASCII period and the non-ASCII mark after it.
        assertEquals("Hi", stripTrailingPunctuation("Hi.\u3002").toString())
        // Input made only of punctuation becomes an empty string.
        assertEquals("", stripTrailingPunctuation("..").toString())
        // Each run of spaces, tabs and newlines becomes one space, at both ends as well; the
        // result is not trimmed.
        assertEquals(" a b ", collapseWhitespace("  a \t\n b\n"))
        assertEquals("x", toPlainString(SpannableString("x")))
    }

    @Test
    fun imageSources() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        // A BitmapDrawable converts to an ImageSource and back into a BitmapDrawable around the
        // same bitmap instance.
        assertSame(bitmap, (toImageSource(BitmapDrawable(ctx.resources, bitmap)).toDrawable(ctx.resources) as BitmapDrawable).bitmap)
        val color = ColorDrawable(Color.BLUE)
        // Other drawables, here a ColorDrawable, come back as the very instance passed in.
        assertSame(color, toImageSource(color).toDrawable(ctx.resources))
        var drawnAt: Rect? = null
        val other = object : ImageSource {
            // Copies the bounds at draw time so that the later assertion sees the values that were
            // passed.
            override fun draw(canvas: Canvas, bounds: Rect) { drawnAt = Rect(bounds) }
        }
        // The drawable built from a custom source forwards its own bounds to ImageSource.draw.
        other.toDrawable(ctx.resources).apply { setBounds(1, 2, 3, 4) }.draw(Canvas())
        assertEquals(Rect(1, 2, 3, 4), drawnAt)
    }

    @Test
    fun tooltips() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity).also { activity.setContentView(it) }
        // At the current level, the platform's own tooltip text is set directly.
        setTooltipText(view, "tip")
        assertEquals("tip", view.tooltipText)
        // At level 25, the helper installs a long-click handler instead; a long click shows a
        // tooltip whose TooltipHandler.activeHandler points at this view.
        onOldSdk {
            setTooltipText(view, "old tip")
            assertTrue(view.performLongClick())
            assertSame(view, TooltipHandler.activeHandler.view)
            // Empty text removes the tooltip: the active handler is cleared and the view stops
            // being long-clickable, as checked after onOldSdk returns.
            setTooltipText(view, "")
        }
        assertNull(TooltipHandler.activeHandler)
        assertFalse(view.isLongClickable)
    }

    @Test
    fun childScope() {
        val parent = Job()
        // The new scope's Job must be the only child of the parent Job, so cancelling the parent
        // reaches it.
        assertEquals(listOf(createChildScope(CoroutineScope(parent)).coroutineContext[Job]), parent.children.toList())
    }

    @Test
    fun futureAwait() = runBlocking {
        assertEquals(1, Futures.immediateFuture(1).await())
        val failed = Futures.immediateFailedFuture<Int>(IOException("now"))
        // A failed future rethrows its own cause, so the message is that of the IOException.
        assertEquals("now", runCatching { failed.await() }.exceptionOrNull()!!.message)
        val later = SettableFuture.create<Int>()
        val value = async { later.await() }
        val laterFailed = SettableFuture.create<Int>()
        val failure = async { runCatching { laterFailed.await() }.exceptionOrNull() }
        val cancelled = SettableFuture.create<Int>()
        val job = launch { cancelled.await() }
        // runBlocking runs on one thread, so async and launch have not started yet; yield lets all
        // three coroutines begin awaiting before any future completes, and the set, setException
        // and cancel below then take the suspended path.
        yield()
        later.set(2)
        laterFailed.setException(IOException("later"))
        // Cancelling the coroutine that awaits must also cancel the future it waits on, as the
        // last assertion checks.
        job.cancelAndJoin()
        assertEquals(2, value.await())
        assertEquals("later", (failure.await() as IOException).message)
        assertTrue(cancelled.isCancelled)
    }

    @Test
    fun httpStateAndRequest() = runBlocking {
        val headers = listOf(HttpHeader("Set-Cookie", "a"), HttpHeader("X", "1"), HttpHeader("set-cookie", "b"))
        val state = buildResponseState(ResponseRecord(200, 1, 2, headers, null))
        // Header names are lowercased and grouped: Set-Cookie and set-cookie merge into one key
        // with values a then b, and keys keep the order of their first appearance.
        assertEquals(listOf("set-cookie" to listOf("a", "b"), "x" to listOf("1")), state.headers.map.toList())
        // Builds a POST to u with one header of the given name and a value padded with spaces.
        suspend fun request(name: String) = buildHttpRequest(HttpRequestSpec("u", "POST", HeaderMap(mapOf(name to listOf(" text ")))))
        val built = request("Accept")
        // The value is trimmed to text, and the headers come back as a flat list of name then
        // value.
        assertEquals(listOf("u", "POST", listOf("Accept", "text")), listOf(built.url, built.method, built.headers))
        // a harmless mistake: a space in a name
        assertEquals("Unexpected char 0x20 at 3 in header name: Bad Name", runCatching { request("Bad Name") }.exceptionOrNull()!!.message)
        assertEquals("name is empty", runCatching { request("") }.exceptionOrNull()!!.message)
    }

    @Test
    fun serializationResultsAndCompat() {
        val base = ClassRefProvider.of(Number::class.java)
        // Without a discriminator value, the error says that no default serializer is registered
        // for the base class Number.
        val missing = assertThrows(SerializationException::class.java) { throwSubtypeNotRegistered(null, base) }
        assertEquals("Class discriminator was missing and no default serializers were registered in the polymorphic scope of 'Number'.", missing.message)
        val unknown = assertThrows(SerializationException::class.java) { throwSubtypeNotRegistered("X", base) }.message!!
        // An unknown value X gives a three-line message whose last line says that the base class
        // must be sealed and serializable.
        assertTrue(unknown.lines().size == 3 && unknown.endsWith("the base class 'Number' has to be sealed and '@Serializable'."))
        val config = JsonConfig(JsonConfig.Defaults("type"))
        // A descriptor without annotations takes the configured default discriminator, type, while
        // a ClassDiscriminatorAnnotation overrides it.
        assertEquals("type", findDiscriminator(config, buildClassSerialDescriptor("A")))
        assertEquals("kind", findDiscriminator(config, buildClassSerialDescriptor("B") { annotations = listOf(ClassDiscriminatorAnnotation("kind")) }))
        // throwOnFailure rethrows the exception held in an ErrorEvent and returns normally for a
        // plain value such as the string below.
        assertThrows(IOException::class.java) { throwOnFailure(ErrorEvent(IOException())) }
        throwOnFailure("value")
        // Robolectric's platform edge effect consumes no pull
        val edge = EdgeEffect(ctx)
        assertEquals(listOf(0f, 0f), listOf(edge.onPullDistanceCompat(0.1f, 0.5f), edge.getDistanceCompat()))
        // At level 25, the compat call hands back the whole delta of 0.3 while the reported
        // distance stays 0.
        onOldSdk { assertEquals(listOf(0.3f, 0f), listOf(edge.onPullDistanceCompat(0.3f, 0.5f), edge.getDistanceCompat())) }
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
        // hasSource requires every bit of the requested source: touchscreen, 0x1002, contains the
        // pointer class bit 0x2 but not all the bits of mouse, 0x2002.
        assertTrue(hasSource(touch, InputDevice.SOURCE_CLASS_POINTER))
        assertFalse(hasSource(touch, InputDevice.SOURCE_MOUSE))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the label is trimmed with a real Paint
    fun checkAppsChanged() = runBlocking {
        // The host supplies the user manager, the app database and the preferences that
        // CheckAppsChangedTask reads.
        val host = LauncherTaskHost(ctx)
        val me = Process.myUserHandle()
        val user = host.userManager.getUserId(me)
        val now = System.currentTimeMillis()
        val day = 86400000L
        // Only same and renamed are installed as launcher activities, labelled Label and last
        // updated a day ago; every other row below has no installed app.
        for (pkg in listOf("same", "renamed")) {
            val info = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = "Label"; applicationInfo = ApplicationInfo() }
            val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0), me)
            shadowOf(ctx.getSystemService(LauncherApps::class.java)).addActivity(me, ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                ClassParameter.from(Context::class.java, ctx), ClassParameter.from(LauncherActivityInfoInternal::class.java, internal)))
            shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = pkg; lastUpdateTime = now - day })
        }
        // Each row pairs a package with stored flags; renamed differs from the installed label,
        // and hidden and young share flags but differ in age.
        val rows = listOf("same" to 0, "renamed" to 0, "hidden" to 0x100, "young" to 0x100, "removed" to 0x200, "off" to 0, "flagged" to 2)
        for ((pkg, flags) in rows) host.database.appDao.insert("apps", null, ContentValues().apply {
            put("package", pkg); put("class", "$pkg.Main"); put("user", user); put("flags", flags)
            put("label", if (pkg == "renamed") "Old" else "Label")
            // Only hidden and removed carry an updated_at 15 days back, which is older than the
            // installs but newer than the LAST_UPDATED_DB_TIME of 20 days ago set below.
            put("updated_at", if (pkg == "hidden" || pkg == "removed") now - 15 * day else now)
        })
        host.preferences.edit().putLong("bitpit.launcher.key.LAST_UPDATED_DB_TIME", now - 20 * day).apply()
        // Expected keys pair each package's Main component with the current user id, matching both
        // the rows and the activities.
        fun keys(vararg pkgs: String) = pkgs.map { QueryKey(ComponentName(it, "$it.Main"), user) }.toSet()
        val changes = CheckAppsChangedTask(host).run()
        // Expected result: renamed needs an upsert, removed is dropped, off and flagged are
        // disabled and hidden is hidden, while same and young cause no change.
        assertEquals(listOf(keys("renamed"), keys("removed"), keys("off", "flagged"), keys("hidden")),
            listOf(changes.upsert, changes.removed, changes.disabled, changes.hidden))
        assertTrue(changes.success)
        // In safe mode the task still returns, but only off stays disabled and success is false.
        shadowOf(ctx.packageManager).setSafeMode(true)
        val unsure = CheckAppsChangedTask(host).run()
        assertEquals(keys("off"), unsure.disabled)
        assertFalse(unsure.success)
    }

    @Test
    fun retryFetchRules() = runTest {
        // The shadow lets the test switch the default network between inactive and active.
        val cm = shadowOf(ctx.getSystemService(ConnectivityManager::class.java))
        val times = ArrayList<Long>()
        var failures = 3
        // The fetch logs the virtual time of each call and fails three times with a
        // server-unreachable cause before it succeeds.
        val state = FetchState({
            times.add(currentTime)
            if (failures-- > 0) throw NoWeatherDataException(null, ServerUnreachableException("down"))
            // Stamped with the real clock, so the freshness and expiry checks below compare
            // against System.currentTimeMillis.
            WeatherData(System.currentTimeMillis())
        }, Connectivity(ctx), 1000)
        cm.setDefaultNetworkActive(false)
        val job = launch { retryFetch(state) }
        // With the network inactive, 100 000 ms of virtual time pass after the first failure
        // without a second call.
        advanceTimeBy(100_000)
        assertEquals(listOf(0L), times)
        cm.setDefaultNetworkActive(true)
        job.join()
        // After the network returns at 100 000 ms, the calls come 16, 32 and 64 seconds apart: 116
        // 000, 148 000 and 212 000.
        assertEquals(listOf(0L, 116_000L, 148_000L, 212_000L), times)
        assertTrue(state.value.isSuccess && state.expiresAt > System.currentTimeMillis())
        state.expiresAt = Long.MAX_VALUE
        // An expiry far in the future leaves expiresAt untouched.
        retryFetch(state)
        assertEquals(Long.MAX_VALUE, state.expiresAt)
        // another failure ends at once; it keeps fresh data and replaces data 13 hours old
        val fresh = state.value
        // Shares the connectivity of the first state, but its failure's cause is a plain
        // IOException.
        val other = FetchState({ throw NoWeatherDataException(null, IOException()) }, state.connectivity, 1000)
        other.value = fresh
        retryFetch(other)
        assertEquals(fresh, other.value)
        other.value = Result.success(WeatherData(System.currentTimeMillis() - 13 * 3600_000L))
        retryFetch(other)
        assertTrue(other.value.exceptionOrNull() is NoWeatherDataException && other.expiresAt > System.currentTimeMillis())
    }
}
