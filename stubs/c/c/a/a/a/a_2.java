/*
 * Stand-in for an outside callback interface, named as the code names it; no registry serves it
 * here (see README, "Stand-ins").
 */
package c.c.a.a.a;

public interface a_2 {
    void a(Object result);

    void b(Object result);

    void c(Object result);
}
