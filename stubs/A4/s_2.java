// Stand-in for kotlinx.coroutines' ScopeCoroutine (R8-renamed A4.s): a scoping job.
package A4;

public interface s_2 extends v4.d0_2 {
}
