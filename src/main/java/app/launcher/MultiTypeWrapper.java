/*
 * A class whose behavior depends on an integer type tag and an untyped value. Each interface
 * method casts value to the shape its role expects and delegates to it, for example a handler
 * holder, surface state, content provider client, adapter holder or task host. A method called on
 * an instance whose value has a different class fails with ClassCastException. Constructors set
 * the tag and seed value. Lottie network cache helpers name cache files, probe for cached JSON,
 * ZIP or GZIP files, and write downloads under temp names.
 */
package app.launcher;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.Surface;
import android.widget.EditText;

import androidx.media3.common.C;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.drm.DrmSession;

import bitpit.launcher.weather.location.NoLocationException;

import com.google.gson.JsonIOException;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One class serves many unrelated interfaces, and which methods are usable depends on what was
 * stored in value. Only onSignal reads the type tag.
 */
public class MultiTypeWrapper implements EventCallback, LifecycleCallback, ResourceHolder, DataSourceListener, CommandHandler, ClosableSupplier, SessionListener, SelectionListener, MediaListener, ForwardingTarget, ChunkListener, CollectionFactory {

    /**
     * Shared fallback factory for the default constructor branch when the descriptor-based factory
     * cannot be loaded reflectively.
     */
    public final static ProviderFactory defaultInstance = new ProviderFactory(1);

    /**
     * onSignal branches on this tag. The constructors fix it at 2, 7, 11, 12, 16, 17, 19, 21, 22,
     * 24 or 25, or at any caller-given number.
     */
    public final int type;
    /**
     * Public and mutable, so callers may replace the delegate after construction. The one-argument
     * boolean constructor leaves it null until that happens.
     */
    public Object value;

    public MultiTypeWrapper(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The name is the sanitized key joined with the prefix and the extension, with ".temp" placed
     * before the extension when isTemp is set. For example, key "a/b-c" becomes "abc", because \W
     * removes the slash and dash while underscores and letters stay.
     */
    public static String cacheFileName(String cacheKey, CacheFileType extension, boolean isTemp) {
        String extensionStr = extension.extension;
        if (isTemp) {
            // The temp marker goes in front, so the real extension stays at the end of the name.
            extensionStr = ".temp".concat(extensionStr);
        }

        // Strip all non-word characters.
        String filename = cacheKey.replaceAll("\\W+", "");
        // The budget for the key shrinks with the extension. The five characters of ".temp" cut
        // the allowed key length further for temp files.
        final int maxFileNameLength = 242 - extensionStr.length();
        if (filename.length() > maxFileNameLength) {
            // Over-long keys are replaced by their MD5 hash.
            final MessageDigest md;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the key is cut to exactly the budget rather than hashed.
                filename = filename.substring(0, maxFileNameLength);
                return ArcMath.join("lottie_cache_", filename, extensionStr);
            }
            // getBytes uses the platform default charset. An MD5 digest is 16 bytes, so the hex
            // name is 32 characters.
            byte[] digest = md.digest(filename.getBytes());
            StringBuilder sb = new StringBuilder();
            // noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < digest.length; i++) {
                // Formatting a boxed Byte with %02x prints it as unsigned, so -1 gives "ff" and
                // every byte yields exactly two hex digits.
                Byte b = digest[i];
                sb.append(String.format("%02x", b));
            }
            filename = sb.toString();
        }
        filename = ArcMath.join("lottie_cache_", filename, extensionStr);
        return filename;
    }

    /**
     * Picks the initial value from the tag. Type 2 gets a network callback chosen by SDK level,
     * with the API 26 variant on O and later. Type 22 stays null. Every unlisted tag builds a
     * MessageInfoList.
     */
    public MultiTypeWrapper(int type) {
        this.type = type;
        switch (type) {
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    value = new ListenerApi26(this);
                } else {
                    value = new NetworkCallbackLegacy(this);
                }
                break;
            case 7:
                value = new AtomicBoolean(false);
                break;
            case 11:
                this.value = new LinkedHashMap();
                break;
            case 12:
                this.value = new ArrayList<>();
                break;
            case 16:
                this.value = new ConcurrentHashMap(16);
                break;
            case 19:
                this.value = new HashMap();
                break;
            case 22:
                this.value = null;
                break;
            case 25:
                value = new MimeTypeHolder("image/jpeg");
                break;
            default:
                // Use the descriptor-based factory when it is on the classpath.
                InfoFactory advancedFactory;
                try {
                    // Any failure, such as a missing class or a missing getInstance method, falls
                    // back to defaultInstance instead of failing construction.
                    advancedFactory = (InfoFactory) Class
                            .forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke(null);
                } catch (Exception e) {
                    advancedFactory = defaultInstance;
                }
                // DEFAULT_FACTORY is placed first and the descriptor-based or fallback factory
                // second.
                InfoFactory[] factories = new InfoFactory[]{
                        ProviderFactory.DEFAULT_FACTORY,
                        advancedFactory
                };
                MessageInfoList infoList = new MessageInfoList();
                infoList.infos = factories;
                value = infoList;
                break;
        }
    }

    public MultiTypeWrapper(int type, boolean isTemp) {
        this.type = type;
    }

    public MultiTypeWrapper(Context context, Uri uri) {
        this.type = 21;
        // An unstable client can be null when no provider serves the URI. query and close both
        // treat null as "nothing to do".
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiTypeWrapper(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.type = 24;
        // From API 25 (N_MR1) the platform-backed variant is used. Older releases use the compat
        // holder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            value = new ClipDataApi25(contentUri, clipDescription, linkUri);
        } else {
            value = new ClipDataCompat(contentUri, clipDescription, linkUri, 12);
        }
    }

    public MultiTypeWrapper(EditText view) {
        this.type = 17;
        value = new TextWatcherHolder(view);
    }

    public void onStateEnter(StateEvent stateEvent) {

    }

    /**
     * Removes every pending callback and message posted with this token, including actions queued
     * by scheduleNextFrame.
     */
    @Override
    public void cancelCallbacks(MessageToken token, MenuItem menuItem) {
        ((HandlerHolder) value)
                .handler
                .removeCallbacksAndMessages(token);
    }

    @Override
    public void registerListener(ListenerRegistration listenerRegistration) {
        ((ForwardingTarget) value).
                registerListener(listenerRegistration);
    }

    @Override
    public void releaseResources() {
        // The releasable may be absent, in which case nothing is stopped.
        Releasable mediaSourceReleasable = ((SurfaceState) value).releasable;
        if (mediaSourceReleasable != null) {
            mediaSourceReleasable.stop();
        }
    }

    @Override
    public void seekTo(long pos) {
        ((ForwardingTarget) value).seekTo(pos);
    }

    public UUID getUuid() {
        // Returns the Widevine scheme constant regardless of type or value.
        return C.WIDEVINE_UUID;
    }

    @Override
    public int read(InputReader dataReader) throws IOException {
        return ((ForwardingTarget) value).read(dataReader);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] args) {
        // A null client yields null. A RemoteException also yields null, so callers cannot tell
        // provider failure from no provider.
        final ContentProviderClient client = (ContentProviderClient) value;
        if (client == null) {
            return null;
        }
        try {
            // The selection binds args to its single placeholder, so args is expected to hold one
            // value.
            return client.query(uri, projection, "query = ?", args, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    public DrmSession.DrmSessionException getDrmSessionException() {
        return (DrmSession.DrmSessionException) value;
    }

    @Override
    public void onError(Exception e) {
        ErrorSink sink = (ErrorSink) value;
        // Wraps the failure as a NoLocationException cause and hands it to the sink inside an
        // ErrorEvent.
        NoLocationException noLocationException = new NoLocationException(null, e, 1);
        sink.resume(new ErrorEvent(noLocationException));
    }

    // Lottie network cache.

    public File getNetworkCacheDir() {
        // A plain file occupying the directory path is deleted so that the directory can be
        // created. The results of delete and mkdirs are ignored, so the returned directory may
        // still be missing.
        Context context = ((ContextHolder) value).context;
        File cacheDir = new File(context.getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Probes in the order JSON, ZIP, GZIP, and the first existing file wins. Only non-temp names
     * are checked, so a file still under the temp name from writeToCache is not returned.
     */
    public File findCachedFile(String url) {
        File file = new File(getNetworkCacheDir(), cacheFileName(url, CacheFileType.JSON, false));
        if (file.exists()) {
            return file;
        }
        file = new File(getNetworkCacheDir(), cacheFileName(url, CacheFileType.ZIP, false));
        if (file.exists()) {
            return file;
        }
        file = new File(getNetworkCacheDir(), cacheFileName(url, CacheFileType.GZIP, false));
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public File writeToCache(String url, InputStream inputStream, CacheFileType fileExtension) throws IOException {
        // The download is written under the temp name.
        String filenameForUrl = cacheFileName(url, fileExtension, true);
        File file = new File(getNetworkCacheDir(), filenameForUrl);
        // The nested finally blocks close the output even when a write fails, and the input is
        // closed in every case, after the output.
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                // Copies 1024-byte chunks until read returns -1, writing only the bytes actually
                // read.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public void checkError() {
        // The session manager is checked first. A stored manifest error is then rethrown, and
        // checked throwables pass through sneakyThrow unwrapped.
        try {
            ErrorHolder holder = ((ErrorHolder) value);
            holder.sessionManager.checkError();
            DashManifestStaleException error = holder.error;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The remaining adapter callbacks forward positions and counts unchanged to the stored
     * observer.
     */
    @Override
    public void onItemRangeMoved(int fromPos, int toPos) {
        ((AdapterHolder) value).observer.onMoved(fromPos, toPos);
    }

    public void applyTrimPaths(Path path) {
        ArrayList<?> contents = (ArrayList<?>) value;
        // Walks the contents from last to first and skips null or hidden entries.
        for (int i = contents.size() - 1; i >= 0; i--) {
            TrimPathContent content = (TrimPathContent) contents.get(i);
            // For example, start 25, end 75 and offset 90 are passed as 0.25, 0.75 and 0.25.
            if (content != null && !content.hidden) {
                // Start and end are percentages, the offset is in degrees.
                TrimPathUtils.applyTrimPath(path,
                        content.start.getValue() / 100.0F,
                        content.end.getValue() / 100.0F,
                        content.offset.getValue() / 360.0F);
            }
        }
    }

    @Override
    public boolean onSignal(Signal signal) {
        // Type 4 enqueues a UnitTask built with argument 1 on the work unit's executor. Every
        // other tag reads value as a TaskHost and enqueues an OwnerTask built with argument 5.
        // Both paths return false.
        switch (type) {
            case 4: {
                WorkUnit unit = ((WorkUnitHost) value).unit;
                TaskQueue queue = unit.executor;
                UnitTask task = new UnitTask(unit, 1);
                ((SerialQueue) queue).enqueue(task);
                break;
            }
            default: {
                TaskOwner owner = (TaskOwner) ((TaskHost) value).target;
                TaskQueue queue = owner.executor;
                OwnerTask task = new OwnerTask(owner, 5);
                ((SerialQueue) queue).enqueue(task);
                break;
            }
        }
        return false;
    }

    public void addFrameListener(FrameListener frameListener) {
        ((FrameHost) value).addListener(frameListener);
    }

    public boolean hasFeature(String s) {
        return false;
    }

    public int getVersion() {
        return 1;
    }

    public OutputHandle getTrackOutput(int i) {
        return null;
    }

    @Override
    public void renderFrame() {
        // With no surface the method returns early and rendered stays unchanged.
        SurfaceState state = (SurfaceState) value;
        Surface surface = state.surface;
        if (surface == null) {
            return;
        }

        SurfaceCallbackHolder callbackHolder = state.surfaceCallbacks;
        Handler handler = callbackHolder.value;

        // With no callback handler nothing is posted, but rendered is still set. The timestamp
        // records when the task was posted.
        if (handler != null) {

            long timestamp = SystemClock.elapsedRealtime();
            handler.post(new RenderTask(callbackHolder, surface, timestamp));
        }

        state.rendered = true;
    }

    @Override
    public void onItemRangeChanged(int position, int itemCount, Object payload) {
        ((AdapterHolder) value).observer.onChanged(position, itemCount, payload);
    }

    @Override
    public void scheduleNextFrame(MessageToken token, Payload message) {
        // Clears every pending handler callback first, then finds the entry whose token is the
        // same object, not an equal one. If the token is absent, the method returns after the
        // clearing and nothing is rescheduled.
        HandlerHolder handlerHolder = (HandlerHolder) value;
        Handler handler = handlerHolder.handler;
        ListNode runnableEntry = null;
        handler.removeCallbacksAndMessages(null);
        ArrayList<ListNode> entries = handlerHolder.entries;
        int listIndex = 0;
        int entryIndex = -1;
        for (int size = entries.size(); listIndex < size; listIndex++) {
            ListNode listEntry = entries.get(listIndex);
            if (token == listEntry.token) {
                entryIndex = listIndex;
                break;
            }
        }

        if (entryIndex == -1) {
            return;
        }

        // The entry after the match becomes the runnable one. For the last entry it stays null and
        // the action is still posted.
        listIndex = entryIndex + 1;
        if (listIndex < entries.size()) {
            runnableEntry = entries.get(listIndex);
        }
        ScheduledAction actionMessage = new ScheduledAction(this, runnableEntry, message, token, 0);
        // Posted 200 ms ahead on the uptime clock and tagged with the token, so
        // cancelCallbacks(token, ...) can withdraw it.
        handler.postAtTime(actionMessage, token, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public Object get() {
        // Converts the held type through the shared converter on each call. No result is cached.
        return ValueConverter.INSTANCE.convert((ValueType) ((TypeHolder) value).type);
    }

    public SessionManager getSessionManager() {
        return null;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        ((AdapterHolder) value).observer.onInserted(positionStart, itemCount);
    }

    public boolean onTransact(int code, int flags, Bundle data) {
        return false;
    }

    @Override
    public void onPlaybackEvent(PlaybackMessage playbackEvent) {

    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        ((AdapterHolder) value).observer.onRemoved(positionStart, itemCount);
    }

    public void onStateExit(StateEvent stateEvent) {

    }

    public OutputHandle getTrackExtractor(int i) {
        return null;
    }

    @Override
    public void stop() {
        ((ForwardingTarget) value).stop();
    }

    public void cacheIfAbsent(SampleInfo sampleInfo) {
        // The first timestamp is the key, and the first sample stored under a key wins. For
        // example, {100, 200} followed by {100, 300} keeps only the first sample. An empty
        // timestamp array is ignored.
        Map<Long, SampleInfo> cache = (LinkedHashMap<Long, SampleInfo>) this.value;
        long[] clockTimes = sampleInfo.timestamps;
        if (clockTimes.length <= 0) {
            return;
        }

        long firstClockTime = clockTimes[0];
        if (!cache.containsKey(firstClockTime)) {
            cache.put(sampleInfo.timestamps[0], sampleInfo);
        }
    }

    @Override
    public void updateSurface() {
        // Applies size (0, 1) only while a surface is attached.
        SurfaceState holder = ((SurfaceState) value);
        if (holder.surface != null) {
            holder.setSize(0, 1);
        }
    }

    @Override
    public void close() {
        // A null client returns quietly. Otherwise it is closed as AutoCloseable, shut down as an
        // ExecutorService, or released, checked in that order. Any throwable is rethrown
        // unwrapped.
        try {
            ContentProviderClient client = ((ContentProviderClient) value);
            if (client == null) {
                return;
            }
            if (client instanceof AutoCloseable) {
                client.close();
            } else if (client instanceof ExecutorService) {
                ExecutorUtils.shutdownQuietly((ExecutorService) client);
            } else {
                client.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public FutureResult handleResult(Object value) {
        // A null result returns an already-completed future without touching the pending request.
        FetchResult result = (FetchResult) value;
        ResponseHolder holder = (ResponseHolder) this.value;
        if (result == null) {
            return FutureResults.immediateFuture(null);
        }
        Object request = holder.request;
        PendingRequest future = (PendingRequest) request;
        // Completes the pending request, passes its response value to the success handler, then
        // cancels the success signal, in that order. The returned future is completed with null.
        PendingRequest.complete(future);
        future.handler.onSuccess((ResponseData) future.response.value, null);
        future.success.cancel(null);
        return FutureResults.immediateFuture(null);
    }

    @Override
    public Object createEnumSet() {
        // Needs a parameterized type whose first argument is a Class. For example,
        // EnumSet<TimeUnit> gives an empty set of TimeUnit, while a raw EnumSet or a wildcard
        // argument throws JsonIOException.
        final Type type = (Type) this.value;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }

        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Class elementClass = (Class) elementType;
        // noinspection unchecked
        return EnumSet.noneOf(elementClass);
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)", and the
        // method never returns normally.
        throw (T) thrown;
    }
}
