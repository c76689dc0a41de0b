/*
 * Passes each callback on to the saver it holds: a goes to saver.d, b goes to saver.f and c goes
 * to saver.c, each with params unchanged. The activity is only stored here.
 */
package app.gallery;

import com.sa.cutcut.background.changer.mycreation.GallerySaveActivity;

public class GallerySaveCallbacks implements c.c.a.a.a.a_2 {
	public final GallerySaveActivity activity;
	public final c.h.a.b_2 saver;


	public GallerySaveCallbacks(GallerySaveActivity activity, c.h.a.b_2 saver) {
		this.activity = activity;
		this.saver = saver;
	}


	@Override
	public void a(Object params) {
		this.saver.d(params);
	}

	@Override
	public void b(Object params) {
		this.saver.f(params);
	}

	@Override
	public void c(Object params) {
		this.saver.c(params);
	}
}
