package app.gallery;

import com.sa.cutcut.background.changer.mycreation.FullScreenImage;

import c.d.b.b.a.b_2;

public class FullScreenAdListener extends b_2 {
    public final FullScreenImage screen;

    public FullScreenAdListener(FullScreenImage fullScreenImage) {
        this.screen = fullScreenImage;
    }

    /**
     * Left empty, so this errorCode callback changes nothing on screen.
     */
    @Override
    public void c(int errorCode) {
    }
}
