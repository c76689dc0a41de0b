/*
 * Stand-in for an outside callback receiver, named as the code names it; no registry serves it
 * here (see README, "Stand-ins").
 */
package c.h.a;

public interface b_2 {
    void d(Object params);

    void f(Object params);

    void c(Object params);
}
