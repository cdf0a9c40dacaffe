/*
 * Implements the zbuj check a(int) as a fixed set of allowed small ints, chosen by a selector
 * stored at construction. Ten shared instances cover selectors 0 through 9, and message types in
 * this package embed some of them, such as RANGE_0_1_C and RANGE_0_1_D. Values outside a
 * selector's set are rejected, and any selector above 8 or below 0 falls back to accepting only 0
 * and 1.
 */
package ml.text.options;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuj;

public final class ValueChecker implements zbuj {
    /**
     * Selector 1 accepts 0 and 1. This constant is set by its own initializer before the static
     * block runs, unlike the other nine.
     */
    public static final ValueChecker RANGE_0_1 = new ValueChecker(1);
    public static final ValueChecker RANGE_0_1_B;
    public static final ValueChecker RANGE_0_1_C;
    public static final ValueChecker RANGE_0_1_D;
    public static final ValueChecker RANGE_0_2;
    public static final ValueChecker RANGE_0_2_B;
    public static final ValueChecker RANGE_0_2_C;
    public static final ValueChecker RANGE_0_4;
    public static final ValueChecker RANGE_0_4_B;
    public static final ValueChecker VALUES_0_2;

    static {
        // Selector to accepted set: 0, 2 and 7 accept 0 to 2; 1, 5, 8 and 9 accept 0 and 1; 3 and
        // 4 accept 0 to 4; 6 accepts only 0 and 2.
        ValueChecker valueChecker = new ValueChecker(0);
        RANGE_0_2 = valueChecker;
        ValueChecker valueChecker2 = new ValueChecker(2);
        RANGE_0_2_B = valueChecker2;
        ValueChecker valueChecker3 = new ValueChecker(3);
        RANGE_0_4 = valueChecker3;
        ValueChecker valueChecker4 = new ValueChecker(4);
        RANGE_0_4_B = valueChecker4;
        ValueChecker valueChecker5 = new ValueChecker(5);
        RANGE_0_1_B = valueChecker5;
        ValueChecker valueChecker6 = new ValueChecker(6);
        VALUES_0_2 = valueChecker6;
        ValueChecker valueChecker7 = new ValueChecker(7);
        RANGE_0_2_C = valueChecker7;
        ValueChecker valueChecker8 = new ValueChecker(8);
        RANGE_0_1_C = valueChecker8;
        ValueChecker valueChecker9 = new ValueChecker(9);
        RANGE_0_1_D = valueChecker9;
    }

    /**
     * Takes any int without checking, and selectors outside 0 to 8 behave like 9.
     */
    public ValueChecker(int n) {
        this.value = n;
    }

    @Override
    public final boolean a(int n) {
        // Trace for selector 3 and input 4: it passes the first three inequality tests, fails the
        // fourth, passes the range check below and reaches the final true. With input 5 it returns
        // false, and every selector rejects negative inputs.
        int n2 = this.value;
        if (n2 != 0) {
            if (n2 != 1) {
                if (n2 != 2) {
                    if (n2 != 3) {
                        if (n2 != 4) {
                            if (n2 != 5) {
                                if (n2 != 6) {
                                    if (n2 != 7) {
                                        if (n2 != 8) {
                                            if (n == 0) return true;
                                            if (n == 1) return true;
                                        } else {
                                            if (n == 0) return true;
                                            if (n == 1) return true;
                                        }
                                    } else {
                                        if (n == 0) return true;
                                        if (n == 1) return true;
                                        if (n == 2) return true;
                                    }
                                    // Reached only for selectors 7 and up and for negative
                                    // selectors, after none of their listed values matched.
                                    return false;
                                }
                                if (n == 0) return true;
                                if (n == 2) return true;
                                return false;
                            }
                            if (n == 0) return true;
                            if (n == 1) return true;
                            return false;
                        }
                        if (n == 0) return true;
                        if (n == 1) return true;
                        if (n == 2) return true;
                        if (n == 3) return true;
                        if (n == 4) return true;
                        return false;
                    }
                    if (n != 0 && n != 1 && n != 2 && n != 3 && n != 4) {
                        return false;
                    }
                } else if (n != 0 && n != 1 && n != 2) {
                    return false;
                }
            } else if (n != 0 && n != 1) {
                return false;
            }
        } else if (n != 0 && n != 1 && n != 2) {
            return false;
        }
        return true;
    }

    public final int value;
}
