package app.launcher

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import bitpit.launcher.weather.NoWeatherDataException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** A weather snapshot, stamped with the time it was fetched. */
class WeatherData(val fetchedAt: Long)

/**
 * The cached weather and its expiry time. [fetch] asks [source], the weather source its creator
 * hands in; until a fetch ends, [value] is a failure.
 */
class FetchState(
    private val source: suspend () -> WeatherData,
    val connectivity: Connectivity,
    private val cacheTtl: Long
) {
    var value: Result<WeatherData> = Result.failure(NoWeatherDataException("not fetched yet", null))
    var expiresAt = 0L

    suspend fun fetch() = source()

    fun cacheTtl() = cacheTtl
}

class Connectivity(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)!!

    /** Returns once the device has a default network. */
    suspend fun awaitConnection() {
        if (manager.activeNetwork != null) return
        lateinit var callback: ConnectivityManager.NetworkCallback
        try {
            suspendCancellableCoroutine { cont ->
                callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        if (cont.isActive) cont.resume(Unit)
                    }
                }
                manager.registerDefaultNetworkCallback(callback)
            }
        } finally {
            // Unregistered here alone: a second unregister would throw.
            manager.unregisterNetworkCallback(callback)
        }
    }
}
