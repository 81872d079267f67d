/*
 * Checks small value classes: how DrawScopeImpl reports density, how VectorClamp bounds a vector,
 * and the protocol id set.
 */
package app

import app.codes.ProtocolCodes
import app.compose.draw.DrawScopeImpl
import app.compose.draw.EmptyCanvas
import app.compose.graphics.Paint
import app.compose.unit.Density
import app.geometry.VectorClamp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ValuesTest {
    @Test
    fun drawScopeReadsDensityThroughItsParams() {
        val scope = DrawScopeImpl()
        assertEquals(1f, scope.density)
        // Replacing params.density changes both values the scope reports, so the scope reads them
        // through params each time.
        scope.params.density = Density(2.5f, 1.5f)
        assertEquals(2.5f, scope.density)
        assertEquals(1.5f, scope.fontScale)
        assertEquals(Density(2.5f, 1.5f), scope.params.density)
        // Two fresh DrawParams differ, so equality is by identity, not by field values.
        assertNotEquals(DrawScopeImpl.DrawParams(), DrawScopeImpl.DrawParams())
        assertThrows(UnsupportedOperationException::class.java) { EmptyCanvas().drawRect(0f, 0f, 1f, 1f, Paint()) }
    }

    @Test
    fun clampKeepsTheFirstThreeComponentsWithinTwo() {
        val v = floatArrayOf(3.5f, -7f, 1f, 9f)
        assertSame(v, VectorClamp("clamp", 1).clampForward(v))
        // The vector is clamped in place to [-2, 2]: 3.5 becomes 2, -7 becomes -2, 1 stays, and
        // the fourth value 9 is left alone.
        assertArrayEquals(floatArrayOf(2f, -2f, 1f, 9f), v, 0f)
        assertEquals(-2f, VectorClamp("clamp", 1).lowerBound(3))
    }

    @Test
    fun protocolIdsAreSevenAndTwenty() {
        assertEquals(setOf(7, 20), ProtocolCodes.IDS)
    }
}
