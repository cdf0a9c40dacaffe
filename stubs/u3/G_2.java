// Stand-in for Ktor's HttpRequestRetry delay function (context, attempt) -> milliseconds.
package u3;

public interface G_2 {
    Object invoke(K_2 state, int attempt);
}
