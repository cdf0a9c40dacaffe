// Stand-in for Ktor's engine header sink (name, value) passed to mergeHeaders.
package s3;

public interface k_2 {
    Object invoke(String name, String value);
}
