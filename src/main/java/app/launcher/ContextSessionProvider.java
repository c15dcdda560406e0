/*
 * Keeps the collaborators passed to its constructor, sets up two lazily built values, and creates
 * sessions by wrapping a SessionRequest made from this provider and the requested url.
 */
package app.launcher;

import android.content.Context;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ContextSessionProvider extends BaseSessionProvider {

	public final Context context;
	public final PreferencesSource preferencesSource;
	public final SessionStore sessionStore;
	public final FragmentGateway fragmentGateway;
	public final GlobalNotifier notifier;
	public final SessionListener listener;

	public final Object lazyFirst;
	public final Object lazySecond;

	public ContextSessionProvider(Context context, SessionStore sessionStore, PreferencesSource preferencesSource, FragmentGateway fragmentGateway, GlobalNotifier notifier, SessionListener listener) {
		this.context = context;
		this.sessionStore = sessionStore;
		this.preferencesSource = preferencesSource;
		this.fragmentGateway = fragmentGateway;
		this.notifier = notifier;
		this.listener = listener;
		// NONE mode does no locking, so these values must be first read from one thread; each
		// initializer receives this provider and an index, 0 here or 1 below.
		this.lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderLazyInitializer(this, 0));
		this.lazySecond = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderLazyInitializer(this, 1));
	}

	@Override
	public boolean isSupported(String uri) {
		return false;
	}

	@Override
	public Session createSession(String url, String name) {
		// The name argument is ignored; only the url is passed on to the request.
		return new WrappedSession(new SessionRequest(this, url, null, 13));
	}
}
