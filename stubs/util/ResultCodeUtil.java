// Stand-in for the Amazon APS SDK's unboxed ApsMetricsResult hash.
package util;

public final class ResultCodeUtil {
    public static int hashOf(int result) {
        return strings.StringUtil.resultName(result).hashCode();
    }
}
