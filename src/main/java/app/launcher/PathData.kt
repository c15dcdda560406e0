/*
 * Turns SVG path data into an android.graphics.Path. A regex splits the text into command letters
 * and signed numbers, skipping anything else, such as commas. The loop then reads one command at a
 * time, repeating the previous letter when bare numbers follow, and tracks the current point and
 * the subpath start for relative commands and Z. Arcs go to arcTo, which finds the ellipse centre
 * from the end points and approximates the sweep with cubic curves.
 */
package app.launcher

import android.graphics.Path
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/** Builds a Path from SVG path data (M, L, H, V, C, Q, A, Z; lower case for relative coordinates). */
fun createPathFromData(data: String): Path {
    val path = Path()
    // For example, "M10-5 1.5.5" yields M, 10, -5, 1.5 and .5.
    val tokens = Regex("[A-Za-z]|[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?").findAll(data).map { it.value }.toList()
    var i = 0
    var command = ' '
    var x = 0f
    var y = 0f
    var startX = 0f
    var startY = 0f
    // Running out of numbers throws IndexOutOfBoundsException, and a letter where a number belongs
    // throws NumberFormatException.
    fun next() = tokens[i++].toFloat()
    while (i < tokens.size) {
        // Bare numbers repeat the last command; the initial space command, and the space that Z
        // sets, both fall to the error branch.
        if (tokens[i][0].isLetter()) command = tokens[i++][0]
        // Relative commands are offset from the current point: at (10, 5), "l 2 3" draws a line to
        // (12, 8).
        val ox = if (command.isLowerCase()) x else 0f
        val oy = if (command.isLowerCase()) y else 0f
        when (command.uppercaseChar()) {
            'M' -> {
                x = ox + next()
                y = oy + next()
                startX = x
                startY = y
                path.moveTo(x, y)
                // Pairs after a move are lines
                command = if (command == 'm') 'l' else 'L'
            }
            'L' -> {
                x = ox + next()
                y = oy + next()
                path.lineTo(x, y)
            }
            'H' -> {
                x = ox + next()
                path.lineTo(x, y)
            }
            'V' -> {
                y = oy + next()
                path.lineTo(x, y)
            }
            'C', 'Q' -> {
                // Even slots are x and odd slots are y, all offset from the segment's start, so
                // relative control points do not chain.
                val p = FloatArray(if (command.uppercaseChar() == 'C') 6 else 4) { (if (it % 2 == 0) ox else oy) + next() }
                if (p.size == 6) path.cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]) else path.quadTo(p[0], p[1], p[2], p[3])
                x = p[p.size - 2]
                y = p[p.size - 1]
            }
            'A' -> {
                val rx = next()
                val ry = next()
                val rotation = next()
                val large = next() != 0f
                val sweep = next() != 0f
                val endX = ox + next()
                val endY = oy + next()
                arcTo(path, x, y, rx, ry, rotation, large, sweep, endX, endY)
                x = endX
                y = endY
            }
            'Z' -> {
                path.close()
                x = startX
                y = startY
                command = ' '
            }
            else -> throw IllegalArgumentException("Bad path data at ${tokens[i]}: $data")
        }
    }
    return path
}

/** Adds the SVG elliptical arc from (x0, y0) to (x, y) as cubic curves of at most 90° each. */
private fun arcTo(path: Path, x0: Float, y0: Float, rx0: Float, ry0: Float, rotation: Float,
        large: Boolean, sweep: Boolean, x: Float, y: Float) {
    // Equal end points add nothing to the path, and a zero radius becomes a straight line.
    if (x0 == x && y0 == y) return
    var rx = abs(rx0).toDouble()
    var ry = abs(ry0).toDouble()
    if (rx == 0.0 || ry == 0.0) {
        path.lineTo(x, y)
        return
    }
    val phi = Math.toRadians(rotation.toDouble())
    val c = cos(phi)
    val s = sin(phi)
    // The start point in the ellipse's own axes, seen from the chord's middle
    val dx = (x0 - x) / 2.0
    val dy = (y0 - y) / 2.0
    val x1 = c * dx + s * dy
    val y1 = -s * dx + c * dy
    // Radii too small to reach the end point grow until they just do
    val scale = x1 * x1 / (rx * rx) + y1 * y1 / (ry * ry)
    // For example, rx = ry = 1 with end points 4 apart gives |x1| = 2 and a scale of 4, so both
    // radii double to 2.
    if (scale > 1) {
        rx *= sqrt(scale)
        ry *= sqrt(scale)
    }
    val d = rx * rx * y1 * y1 + ry * ry * x1 * x1
    // The clamp absorbs rounding that can push the numerator just below zero.
    var k = sqrt(maxOf(0.0, (rx * rx * ry * ry - d) / d))
    // Picks one of the two candidate centres; the sign flips when both flags agree.
    if (large == sweep) k = -k
    val ux = k * rx * y1 / ry
    val uy = -k * ry * x1 / rx
    val cx = c * ux - s * uy + (x0 + x) / 2.0
    val cy = s * ux + c * uy + (y0 + y) / 2.0
    val start = atan2((y1 - uy) / ry, (x1 - ux) / rx)
    var extent = atan2((-y1 - uy) / ry, (-x1 - ux) / rx) - start
    if (sweep && extent < 0) extent += 2 * PI else if (!sweep && extent > 0) extent -= 2 * PI
    // Splits the arc into pieces of at most 90°; the epsilon keeps an extent of exactly π at n =
    // 2.
    val n = ceil(abs(extent) / (PI / 2) - 1e-9).toInt()
    val step = extent / n
    // The handle length for a cubic spanning step, about 0.5523 for 90°.
    val t = 4.0 / 3 * tan(step / 4)
    fun px(a: Double, b: Double) = (c * rx * a - s * ry * b + cx).toFloat()
    fun py(a: Double, b: Double) = (s * rx * a + c * ry * b + cy).toFloat()
    var a = start
    repeat(n) {
        val b = a + step
        path.cubicTo(
                px(cos(a) - t * sin(a), sin(a) + t * cos(a)),
                py(cos(a) - t * sin(a), sin(a) + t * cos(a)),
                px(cos(b) + t * sin(b), sin(b) - t * cos(b)),
                py(cos(b) + t * sin(b), sin(b) - t * cos(b)),
                px(cos(b), sin(b)),
                py(cos(b), sin(b)))
        a = b
    }
}
