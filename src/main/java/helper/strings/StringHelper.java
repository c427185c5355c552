/*
 * Static one-line wrappers around string concatenation and StringBuilder appends, fastjson charAt
 * with a summed index, an affine float mapping, a bytecode visitor call and System.arraycopy. The
 * class holds no state; each method works only on its arguments. Null Strings or Objects come out
 * as "null", as the + operator and StringBuilder.append write them.
 */
package helper.strings;

import com.alibaba.fastjson.asm.MethodVisitor;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONScanner;

/**
 * Shared string concatenation and builder helpers.
 */
public class StringHelper {

    public static char charAtLexer(int first, int second, int third, JSONLexerBase lexer) {
        // The index is the sum of the three ints; for example, 2, 3 and 4 read index 9. Int
        // overflow wraps silently.
        return lexer.charAt(first + second + third);
    }

    public static char charAtScanner(int first, int second, int third, JSONScanner scanner) {
        // Same summed index as charAtLexer, read from a JSONScanner.
        return scanner.charAt(first + second + third);
    }

    public static float scaleOffset(float value, float origin, float scale, float offset) {
        // For example, value 5, origin 2, scale 3 and offset 1 give (5 − 2) × 3 + 1 = 10.
        return (value - origin) * scale + offset;
    }

    public static String concatInt(String text, int number) {
        return text + number;
    }

    public static String concatLong(String text, long number) {
        return text + number;
    }

    public static String concatObject(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendInt(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        // Returns the builder's whole content, not only the appended part, and the builder keeps
        // the added text.
        return builder.toString();
    }

    public static String appendObject(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        // Like appendInt, the result includes whatever the builder held before.
        return builder.toString();
    }

    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder visitMethodInsnBuilder(MethodVisitor visitor, int opcode, String owner, String name, String descriptor) {
        // The visitor is called first; the returned builder is new and empty, unrelated to the
        // visit.
        visitor.visitMethodInsn(opcode, owner, name, descriptor);
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderInt(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderMixed(String first, int firstNumber,   String middle,
                                                int        secondNumber, String last) {
        // For example, ("a", 1, "-", 2, "b") gives "a1-2b".
        return new StringBuilder().append(first).append(firstNumber).append(middle).append(secondNumber).append(last);
    }

    public static void arrayCopy(int total, int first, int second, Object source, int sourcePos, Object dest, int destPos) {
        // Copies total − first − second elements; for example, 10, 2 and 3 copy 5. A negative
        // count makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(source, sourcePos, dest, destPos, total - first - second);
    }

    public static void discardConcat(String text, Object value) {
        String result = text + value;
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        // Appends in order and returns nothing; the caller reads the builder.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String concatWrapped(String prefix, int number, String suffix) {
        // For example, ("[", 7, "]") gives "[7]".
        return prefix + number + suffix;
    }

    public static String concatAny(String text, Object value) {
        return text + value;
    }

    public static StringBuilder newBuilderFrom(String first, String second) {
        // The StringBuilder(String) constructor throws NullPointerException for a null first,
        // unlike the append-based builders, which write "null".
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilderTriple(String first, String second, String third) {
        // Appends in the given order, so ("a", "b", "c") holds "abc".
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void discardConcatStr(String first, String second) {
        String result = first + second;
    }
}
