/*
 * Holds the value factory of one evaluation, which converts Java values into EvaluationValues by
 * their runtime type and recurses into lists and maps.
 */
package app.launcher;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The settings of one evaluation; its factory turns Java values into EvaluationValues. */
public final class EvaluationContext {
    /** Wraps a Java value as an EvaluationValue. */
    public interface ValueFactory {
        EvaluationValue create(Object value, EvaluationContext ctx);
    }

    /**
     * A method reference to convert, so every context converts the same way.
     */
    private final ValueFactory factory = EvaluationContext::convert;

    public ValueFactory getFactory() {
        return factory;
    }

    /**
     * Types are tested in a fixed order and the first match wins; a value no branch matches is
     * wrapped as binary.
     */
    private static EvaluationValue convert(Object value, EvaluationContext ctx) {
        if (value == null) {
            return EvaluationValue.NULL;
        }
        if (value instanceof EvaluationValue) {
            return (EvaluationValue) value;
        }
        if (value instanceof BigDecimal) {
            return EvaluationValue.ofNumber((BigDecimal) value);
        }
        if (value instanceof BigInteger) {
            return EvaluationValue.ofNumber(new BigDecimal((BigInteger) value));
        }
        if (value instanceof Double || value instanceof Float) {
            // Going through toString keeps the short decimal form, so 0.1 stays 0.1 rather than
            // the long binary expansion new BigDecimal(0.1) gives; NaN or an infinity makes the
            // BigDecimal constructor throw NumberFormatException.
            return EvaluationValue.ofNumber(new BigDecimal(value.toString()));
        }
        if (value instanceof Number) {
            // Integer, Long, Short and Byte convert exactly; any other Number subclass is cut to
            // its long value, so a fractional 2.7 becomes 2.
            return EvaluationValue.ofNumber(BigDecimal.valueOf(((Number) value).longValue()));
        }
        // A Character becomes a one-character string.
        if (value instanceof CharSequence || value instanceof Character) {
            return EvaluationValue.ofString(value.toString());
        }
        if (value instanceof Boolean) {
            return EvaluationValue.ofBoolean((Boolean) value);
        }
        if (value instanceof Instant) {
            return EvaluationValue.ofDateTime((Instant) value);
        }
        if (value instanceof Duration) {
            return EvaluationValue.ofDuration((Duration) value);
        }
        if (value instanceof ExpressionNode) {
            return EvaluationValue.ofExpression((ExpressionNode) value);
        }
        if (value instanceof List) {
            List<EvaluationValue> list = new ArrayList<>();
            // Elements convert recursively in list order, and a null element becomes NULL.
            for (Object o : (List<?>) value) {
                list.add(convert(o, ctx));
            }
            return EvaluationValue.ofArray(list);
        }
        if (value instanceof Map) {
            Map<String, EvaluationValue> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys become text through String.valueOf, so a null key becomes "null", and keys
                // 1 and "1" collide, with the later entry's value winning.
                map.put(String.valueOf(e.getKey()), convert(e.getValue(), ctx));
            }
            return EvaluationValue.ofStructure(map);
        }
        return EvaluationValue.ofBinary(value);
    }
}
