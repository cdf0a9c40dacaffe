// Stand-in for kotlinx.coroutines' ScopeCoroutine (internal to kotlinx.coroutines): a scoping job.
package coroutines;

import kotlinx.coroutines.Job;

public interface ScopeCoroutine extends Job {
}
