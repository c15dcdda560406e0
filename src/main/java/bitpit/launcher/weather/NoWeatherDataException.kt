package bitpit.launcher.weather

/** Weather could not be had; [reason] tells why. */
class NoWeatherDataException(message: String?, val reason: Throwable?) : Exception(message, reason)
