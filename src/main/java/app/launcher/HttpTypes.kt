package app.launcher

import java.io.InputStream

// The HTTP request and response types that LauncherUtils.kt builds.

class HttpHeader(val name: String, val value: String)

class ResponseBody(private val source: InputStream?) {
    fun source() = source
}

/** A response as received: its headers in arrival order. */
class ResponseRecord(
    val statusCode: Int,
    val sentAt: Long,
    val receivedAt: Long,
    val headers: List<HttpHeader>,
    val body: ResponseBody?
)

/** Header values by name. */
class HeaderMap(val map: Map<String, List<String>>)

object MapUtils {
    /** A copy in the same order, its lists copied too. */
    fun convert(map: LinkedHashMap<String, MutableList<String>>): Map<String, List<String>> =
        map.mapValues { it.value.toList() }
}

class BodySource(val source: InputStream)

class ResponseSnapshot(
    val statusCode: Int,
    val sentAt: Long,
    val receivedAt: Long,
    val headers: HeaderMap,
    val body: BodySource?,
    val record: ResponseRecord
)

class HttpRequestSpec(val url: String, val method: String, val headers: HeaderMap)

/** A request ready to send; [headers] holds names and values in turn. */
class HttpRequest(val url: String, val method: String, val headers: List<String>, val body: Any?)

class HeaderListBuilder(capacity: Int, mask: Byte) {
    val namesAndValues: MutableList<String> = ArrayList(capacity)
}

class RequestBuilder {
    private var url = ""
    private var method = "GET"
    private var body: Any? = null
    lateinit var headers: HeaderListBuilder

    fun url(url: String) {
        this.url = url
    }

    fun method(method: String, body: Any?) {
        this.method = method
        this.body = body
    }

    fun build() = HttpRequest(url, method, headers.namesAndValues.toList(), body)
}
