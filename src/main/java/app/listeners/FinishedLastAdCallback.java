package app.listeners;

import com.sa.cutcut.background.changer.activity.FinishedLastActivity;

public class FinishedLastAdCallback extends c.d.b.b.a.b_2 {
   public final FinishedLastActivity activity;

    @Override
    public void c(int errorCode) {
    }

    public FinishedLastAdCallback(FinishedLastActivity activity) {
        this.activity = activity;
    }
}
