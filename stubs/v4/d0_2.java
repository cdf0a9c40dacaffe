// Stand-in for kotlinx.coroutines' Job (R8-renamed v4.d0): a context element with a parent job.
package v4;

public interface d0_2 extends a4.f_2 {
    d0_2 getParent();
}
