/*
 * Pairs one Java value with a DataType tag so expression evaluation can carry strings, numbers,
 * booleans, times, durations, arrays, maps, nodes and binary data in one type. Factory methods
 * build tagged instances, with booleans and null served by the shared TRUE, FALSE and NULL
 * constants. The as-methods convert the stored value to a requested Java type, falling back per
 * tag instead of failing. compareTo picks its conversion from the receiver's tag and converts the
 * other operand the same way, while Lombok supplies the getters, equals, hashCode and toString
 * over both fields.
 */
package app.launcher;

import java.time.DateTimeException;
import java.time.Duration;
import java.time.Instant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@lombok.EqualsAndHashCode
@lombok.ToString
public final class EvaluationValue implements Comparable<EvaluationValue> {
	@lombok.Getter private final Object value;
	@lombok.Getter private final DataType dataType;

	/**
	 * No check ties the value to the tag; the factories keep them consistent, e.g. ofNumber stores
	 * a BigDecimal that asDecimal later casts.
	 */
	private EvaluationValue(Object value, DataType type) {
		this.dataType = type;
		this.value = value;
	}

	public enum DataType { STRING, NUMBER, BOOLEAN, DATE_TIME, DURATION, ARRAY, STRUCTURE, EXPRESSION_NODE, NULL, BINARY }

	@Deprecated(since = "3.3.0", forRemoval = true)
	public EvaluationValue(Object value, EvaluationContext ctx) {
		// Delegates to the context's factory and copies the tag and value it chose.
		var factory = ctx.getFactory();
		var v = factory.create(value, ctx);
		this.value = v.getValue();
		this.dataType = v.getDataType();
	}

	public static EvaluationValue ofNumber(BigDecimal value) {
		return new EvaluationValue(value, DataType.NUMBER);
	}

	public static EvaluationValue ofDateTime(Instant value) {
		return new EvaluationValue(value, DataType.DATE_TIME);
	}

	public static EvaluationValue ofArray(List<?> value) {
		return new EvaluationValue(value, DataType.ARRAY);
	}

	public static EvaluationValue ofStructure(Map<?, ?> obj) {
		return new EvaluationValue(obj, DataType.STRUCTURE);
	}

	public static EvaluationValue ofDuration(Duration value) {
		return new EvaluationValue(value, DataType.DURATION);
	}

	public static EvaluationValue ofBinary(Object value) {
		return new EvaluationValue(value, DataType.BINARY);
	}

	public static EvaluationValue ofString(String value) {
		return new EvaluationValue(value, DataType.STRING);
	}

	public static final EvaluationValue NULL = new EvaluationValue(null, DataType.NULL);

	public static final EvaluationValue FALSE = new EvaluationValue(Boolean.FALSE, DataType.BOOLEAN);

	public static final EvaluationValue TRUE = new EvaluationValue(Boolean.TRUE, DataType.BOOLEAN);

	public static EvaluationValue ofBoolean(Boolean value) {
		// A null argument yields FALSE, not NULL.
		return value != null && value ? TRUE : FALSE;
	}

	public static EvaluationValue fromValue(Object value, EvaluationContext ctx) {
		return ctx.getFactory().create(value, ctx);
	}

	public static EvaluationValue ofExpression(ExpressionNode expression) {
		return new EvaluationValue(expression, DataType.EXPRESSION_NODE);
	}

	public static EvaluationValue parseNumber(String number, MathContext mc) {
		// Hex input skips BigDecimal parsing: "0x1F" becomes BigInteger 31 and then 31 rounded by
		// mc; any other text must be valid BigDecimal syntax or a NumberFormatException
		// propagates.
		if (number.startsWith("0x") || number.startsWith("0X")) {
			var bigInt = new BigInteger(number.substring(2), 16);
			return ofNumber(new BigDecimal(bigInt, mc));
		}
		return ofNumber(new BigDecimal(number, mc));
	}

	private static final Boolean NULL_BOOLEAN = null;

	private static final List<EvaluationValue> NULL_ARRAY = null;

	private static final Map<String, EvaluationValue> NULL_MAP = null;

	public Map<String, EvaluationValue> asMap() {
		// Structures return their own map through an unchecked cast, NULL returns null, and every
		// other tag an empty immutable map; asList follows the same pattern.
		if (isStructure())
			return (Map<String, EvaluationValue>) value;
		if (isNull()) return NULL_MAP;
		return Collections.emptyMap();
	}

	public List<EvaluationValue> asList() {
		if (isArray())
			return (List<EvaluationValue>) value;
		if (isNull()) return NULL_ARRAY;
		return Collections.emptyList();
	}

	public String asString() {
		return switch (getDataType()) {
			// toPlainString avoids exponent notation, so a value stored as 1E+3 reads as "1000".
			case NUMBER -> ((BigDecimal) value).toPlainString();
			case NULL -> null;
			default -> value.toString();
		};
	}

	public ExpressionNode asExpression() {
		return isExpressionNode() ? (ExpressionNode) getValue() : null;
	}

	public boolean isExpressionNode() {
		return getDataType() == DataType.EXPRESSION_NODE;
	}

	public boolean isNull() {
		return getDataType() == DataType.NULL;
	}

	public boolean isArray() {
		return getDataType() == DataType.ARRAY;
	}

	public boolean isStructure() {
		return getDataType() == DataType.STRUCTURE;
	}

	public boolean isBinary() {
		return getDataType() == DataType.BINARY;
	}

	public boolean isString() {
		return getDataType() == DataType.STRING;
	}

	public Boolean asBoolean() {
		return switch (getDataType()) {
			// Only text equal to "true" ignoring case is true, so "1" is false; numbers compare by
			// value, so 0.00 is false and -2 is true.
			case STRING -> Boolean.parseBoolean((String) value);
			case NUMBER -> asDecimal().compareTo(BigDecimal.ZERO) != 0;
			case BOOLEAN -> (Boolean) value;
			case NULL -> NULL_BOOLEAN;
			default -> Boolean.FALSE;
		};
	}

	public BigDecimal asDecimal() {
		return switch (getDataType()) {
			// Strings also go through parseBoolean, so "true" gives 1 and "42" gives 0.
			case STRING -> Boolean.parseBoolean((String) value) ? BigDecimal.ONE : BigDecimal.ZERO;
			case NUMBER -> (BigDecimal) value;
			case BOOLEAN -> Boolean.TRUE.equals(value) ? BigDecimal.ONE : BigDecimal.ZERO;
			case NULL -> null;
			default -> BigDecimal.ZERO;
		};
	}

	public Instant asInstant() {
		try {
			return switch (getDataType()) {
				case STRING -> Instant.parse((String) value);
				// Numbers are epoch milliseconds with any fraction dropped by longValue; a
				// malformed string lands in the catch and, like NULL or other tags, yields EPOCH.
				case NUMBER -> Instant.ofEpochMilli(((BigDecimal) value).longValue());
				case DATE_TIME -> ((Instant) value);
				default -> Instant.EPOCH;
			};
		} catch (DateTimeException e) {
			return Instant.EPOCH;
		}

	}

	public Duration asDuration() {
		try {
			return switch (getDataType()) {
				// Strings must be ISO-8601 durations such as "PT1S"; numbers are milliseconds.
				case STRING -> Duration.parse((String) value);
				case NUMBER -> Duration.ofMillis(((BigDecimal) value).longValue());
				case DURATION -> (Duration) value;
				default -> Duration.ZERO;
			};
		} catch (DateTimeException e) {
			return Duration.ZERO;
		}
	}

	public boolean isNumber() {
		return getDataType() == DataType.NUMBER;
	}

	public boolean isDateTime() {
		return getDataType() == DataType.DATE_TIME;
	}

	public boolean isBoolean() {
		return getDataType() == DataType.BOOLEAN;
	}

	public boolean isDuration() {
		return getDataType() == DataType.DURATION;
	}

	@Deprecated(since = "3.3.0", forRemoval = true)
	public static EvaluationValue ofNull() {
		return NULL;
	}

    @Override
    public int compareTo(EvaluationValue another) {
        // Only the receiver's tag chooses the branch, so NUMBER 1 against STRING "true" compares 1
        // with 1 and returns 0; a NULL argument makes the number, boolean and string branches
        // throw NullPointerException.
        return switch (getDataType()) {
	        case NUMBER -> asDecimal().compareTo(another.asDecimal());
	        case DATE_TIME -> asInstant().compareTo(another.asInstant());
	        case DURATION -> asDuration().compareTo(another.asDuration());
	        case BOOLEAN -> asBoolean().compareTo(another.asBoolean());
	        case NULL ->
		        throw new NullPointerException("Can not compare a null value");
	        default -> asString().compareTo(another.asString());
        };
    }
}
