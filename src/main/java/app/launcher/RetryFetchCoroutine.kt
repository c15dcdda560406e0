package app.launcher

import bitpit.launcher.util.exception.ServerUnreachableException
import bitpit.launcher.weather.NoWeatherDataException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.retryFetch(fetchState: FetchState) {
    val maxAttempts = 6
    val maxDelay = Long.MAX_VALUE
    var currentDelay = 16000L

    val result: Result<WeatherData> = run fetching@{
        // every attempt but the last may be retried, with a doubling delay in between
        repeat(maxAttempts - 1) {
            try {
                return@fetching Result.success(fetchState.fetch())
            } catch (e: NoWeatherDataException) {
                // Only an unreachable server is retried; any other reason ends fetching at once.
                if (e.reason !is ServerUnreachableException) {
                    return@fetching Result.failure(e)
                }
                // an earlier failure is replaced by the current one, loaded data is kept
                if (fetchState.value.isFailure) {
                    fetchState.value = Result.failure(e)
                }
                fetchState.connectivity.awaitConnection()
            }
            delay(currentDelay)
            // Delays run 16, 32, 64, 128 and 256 seconds between the six attempts.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(maxDelay)
        }
        // The last attempt turns any NoWeatherDataException into a failure without waiting.
        try {
            Result.success(fetchState.fetch())
        } catch (e: NoWeatherDataException) {
            Result.failure(e)
        }
    }

    val postNow = System.currentTimeMillis()

    if (result.isFailure) {
        val cached = fetchState.value.getOrNull()
        // the failure only replaces missing data or data older than 12 hours
        if (cached == null || postNow > cached.fetchedAt + 43200000L) {
            fetchState.value = result
        }
        // Even a failure pushes expiry a full TTL ahead of now.
        fetchState.expiresAt = fetchState.cacheTtl() + postNow
    } else {
        fetchState.value = result
        // A success keeps an unexpired deadline and only renews a lapsed one.
        if (postNow > fetchState.expiresAt) {
            fetchState.expiresAt = fetchState.cacheTtl() + postNow
        }
    }
}
