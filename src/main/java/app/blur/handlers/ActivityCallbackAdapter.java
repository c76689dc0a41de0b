/*
 * Relays three single-argument callbacks to a delegate, passing the result object unchanged: a
 * goes to the delegate's d, b to its f, and c to its c.
 */
package app.blur.handlers;

import com.sa.cutcut.background.changer.blur.BulrImageActivity;
import c.c.a.a.a.a_2;
import c.h.a.b_2;

public class ActivityCallbackAdapter implements a_2 {
    public final BulrImageActivity activity;
    public final b_2 delegate;

    public ActivityCallbackAdapter(BulrImageActivity ctx, b_2 cb) {
        activity = ctx;
        delegate = cb;
    }

    @Override
    public void a(Object result) {
        delegate.d(result);
    }

    @Override
    public void b(Object result) {
        delegate.f(result);
    }

    @Override
    public void c(Object result) {
        delegate.c(result);
    }
}
