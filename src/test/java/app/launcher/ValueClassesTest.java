/*
 * Tests for value classes. Equality, hash and printed form are checked for FcmToken, IconPackInfo,
 * ScreenContent and ToolbarState. Other tests cover how ToolbarState's last constructor argument,
 * a bit mask, replaces given fields with defaults, and AtAGlanceItem's view type. The rest cover
 * how EvaluationValue parses numbers, converts between kinds, compares, and wraps plain Java
 * values through an EvaluationContext. Each test builds its own objects and shares no state.
 */
package app.launcher;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.math.MathContext;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ValueClassesTest {
    @Test
    public void valueClassesCompareHashAndPrint() {
        assertEquals(new FcmToken("x"), new FcmToken("x"));
        assertNotEquals(new FcmToken("x"), new FcmToken("y"));
        assertEquals("FcmToken(token=x)", new FcmToken("x").toString());

        IconPackInfo a = new IconPackInfo("p", "L", 0x100000001L, true, false, true);
        assertEquals(a, new IconPackInfo("p", "L", 0x100000001L, true, false, true));
        assertNotEquals(a, new IconPackInfo("p", null, 0x100000001L, true, false, true));
        // Long.hashCode(0x100000001L) is 1 ^ 1 = 0, so the version code adds nothing after the
        // label's multiply by 31.
        int labelHash = ("p".hashCode() * 31 + "L".hashCode()) * 31;
        // Booleans hash as 1231 for true and 1237 for false, giving the last three terms true,
        // false, true.
        assertEquals(((labelHash * 31 + 1231) * 31 + 1237) * 31 + 1231, a.hashCode());
        // A null label adds 0, so "p" is simply multiplied by 31 three times before the first
        // boolean.
        assertEquals(((("p".hashCode() * 31) * 31 * 31 + 1231) * 31 + 1237) * 31 + 1231,
                new IconPackInfo("p", null, 0x100000001L, true, false, true).hashCode());
        assertEquals("IconPackInfo(packageName=p, label=L, versionCode=4294967297, "
                + "shouldFindReplacementsIfIconAssistantIsEnabled=true, requiresPro=false, isNiagaraIconPack=true)", a.toString());

        List<Integer> two = Arrays.asList(1), five = Arrays.asList(4);
        ScreenContent content = new ScreenContent(two, five);
        assertEquals(content, new ScreenContent(Arrays.asList(1), Arrays.asList(4)));
        assertNotEquals(content, new ScreenContent(two, two));
        // List [1] hashes to 31 + 1 = 32 and [4] to 31 + 4 = 35. The two are combined as first *
        // 31 + second, with no seed.
        assertEquals(32 * 31 + 35, content.hashCode());
        assertEquals("ScreenContent(hsiList=[1], scrollbarSections=[4])", content.toString());
    }

    @Test
    public void toolbarStateDefaultsMask() {
        ToolbarButton button = new ToolbarButton() { };
        // Mask 20 is 4 | 16. These asserts show that bit 4 nulls headerPosition and bit 16 nulls
        // button, while both flags stay true.
        ToolbarState masked = new ToolbarState("t", 3, true, button, 20);
        assertNull(masked.headerPosition);
        assertNull(masked.button);
        assertTrue(masked.isEditable);
        assertTrue(masked.moveCursorToEnd);
        // Mask 2 | 8 makes isEditable and moveCursorToEnd false but keeps the button, so bits 2
        // and 8 reset the two flags.
        ToolbarState locked = new ToolbarState("t", 3, true, button, 2 | 8);
        assertFalse(locked.isEditable);
        assertFalse(locked.moveCursorToEnd);
        assertEquals(button, locked.button);
        // Mask 0 applies no defaults, so nulls passed directly give an object equal to one whose
        // fields were nulled by the mask.
        assertEquals(new ToolbarState("t", null, true, null, 0), masked);
        assertEquals(new ToolbarState("t", null, true, null, 0).hashCode(), masked.hashCode());
        assertNotEquals(masked, locked);
        assertEquals("ToolbarState(text=t, isEditable=false, headerPosition=3, moveCursorToEnd=false, button=null)",
                new ToolbarState("t", 3, true, button, 2 | 8 | 16).toString());
    }

    @Test
    public void atAGlanceItemReportsItsViewType() {
        ItemOwner owner = new ItemOwner() { };
        BaseItem item = new AtAGlanceItem(owner, 0, null, owner, 5, null, 1, 0);
        assertEquals(73, item.getViewType());
    }

    @Test
    public void evaluationValueConversions() {
        MathContext mc = MathContext.DECIMAL64;
        // A "0x" prefix is read as hexadecimal, so 0x1F gives 31.
        assertEquals(new BigDecimal(31), EvaluationValue.parseNumber("0x1F", mc).asDecimal());
        // Exponent notation is printed as a plain digit string, not as "1E+3".
        assertEquals("1000", EvaluationValue.parseNumber("1E+3", mc).asString());
        // A string converts to decimal zero unless it reads as a boolean, as "TRUE" gives one.
        assertEquals(BigDecimal.ZERO, EvaluationValue.ofString("42").asDecimal());
        assertEquals(BigDecimal.ONE, EvaluationValue.ofString("TRUE").asDecimal());
        assertTrue(EvaluationValue.ofString("TRUE").asBoolean());
        // Truth is judged by numeric value, so zero at any scale is false.
        assertFalse(EvaluationValue.parseNumber("0.00", mc).asBoolean());
        assertNull(EvaluationValue.NULL.asBoolean());
        // A string that doesn't parse as a date gives the epoch, not an error.
        assertEquals(Instant.EPOCH, EvaluationValue.ofString("not a date").asInstant());
        // Numbers are read as epoch milliseconds with the fraction dropped, so 1500.9 gives 1500.
        assertEquals(Instant.ofEpochMilli(1500), EvaluationValue.parseNumber("1500.9", mc).asInstant());
        // Strings parse as ISO-8601 durations, and unparseable ones give zero.
        assertEquals(Duration.ofMillis(1500), EvaluationValue.ofString("PT1.5S").asDuration());
        assertEquals(Duration.ZERO, EvaluationValue.ofString("soon").asDuration());
        assertNull(EvaluationValue.NULL.asMap());
        assertTrue(EvaluationValue.ofString("x").asMap().isEmpty());
        assertNull(EvaluationValue.NULL.asList());
        assertNull(EvaluationValue.ofString("x").asExpression());
        // compareTo ignores scale but equals does not, so 1.0 and 1.00 compare equal yet are
        // unequal.
        assertEquals(0, EvaluationValue.parseNumber("1.0", mc).compareTo(EvaluationValue.parseNumber("1.00", mc)));
        assertNotEquals(EvaluationValue.parseNumber("1.0", mc), EvaluationValue.parseNumber("1.00", mc));
        assertTrue(EvaluationValue.ofString("b").compareTo(EvaluationValue.ofString("a")) > 0);
        // Comparing the NULL value throws rather than ordering it.
        assertThrows(NullPointerException.class, () -> EvaluationValue.NULL.compareTo(EvaluationValue.TRUE));
        assertThrows(NumberFormatException.class, () -> EvaluationValue.parseNumber("0xZZ", mc));
    }

    @Test
    @SuppressWarnings("removal")
    public void contextFactoryWrapsJavaValues() {
        EvaluationContext ctx = new EvaluationContext();
        ExpressionNode node = new ExpressionNode() { };
        Instant now = Instant.ofEpochSecond(7);
        assertEquals(new BigDecimal(5), EvaluationValue.fromValue(5, ctx).asDecimal());
        assertEquals(new BigDecimal("2.5"), EvaluationValue.fromValue(2.5, ctx).asDecimal());
        // The float 0.1 converts through its decimal text to exactly 0.1, not to its binary
        // expansion.
        assertEquals(new BigDecimal("0.1"), EvaluationValue.fromValue(0.1f, ctx).asDecimal());
        assertEquals("s", new EvaluationValue("s", ctx).asString());
        // Booleans map to the shared TRUE and FALSE instances, and null maps to NULL.
        assertSame(EvaluationValue.TRUE, EvaluationValue.fromValue(true, ctx));
        assertEquals(now, EvaluationValue.fromValue(now, ctx).asInstant());
        assertEquals(Duration.ofSeconds(3), new EvaluationValue(Duration.ofSeconds(3), ctx).asDuration());
        assertSame(node, EvaluationValue.fromValue(node, ctx).asExpression());
        assertSame(EvaluationValue.NULL, EvaluationValue.fromValue(null, ctx));
        // Lists and maps are converted element by element through the same factory.
        List<EvaluationValue> list = EvaluationValue.fromValue(Arrays.asList(1, "a"), ctx).asList();
        assertEquals(Arrays.asList(EvaluationValue.fromValue(1, ctx), EvaluationValue.ofString("a")), list);
        Map<String, EvaluationValue> map = EvaluationValue.fromValue(Map.of("k", false), ctx).asMap();
        assertEquals(Map.of("k", EvaluationValue.FALSE), map);
        Object other = new Object();
        // An object of no recognised kind is wrapped as a binary value.
        assertTrue(EvaluationValue.fromValue(other, ctx).isBinary());
    }
}
