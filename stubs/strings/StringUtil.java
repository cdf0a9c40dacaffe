// Stand-in for the Amazon APS SDK's unboxed ApsMetricsResult names (1 Success, 2 Failure).
package strings;

public final class StringUtil {
    public static String resultName(int result) {
        return result == 1 ? "Success" : result == 2 ? "Failure" : "null";
    }
}
