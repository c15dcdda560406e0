/*
 * IOException subclass that takes only an optional message.
 */
package bitpit.launcher.util.exception

import java.io.IOException

class ServerUnreachableException(message: String?) : IOException(message)
