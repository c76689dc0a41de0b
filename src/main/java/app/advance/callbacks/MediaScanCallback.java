/*
 * Asks the activity's shared media scanner to index one file path once the connection is up, then
 * disconnects that same scanner when the scan reports completion, logging each step.
 */
package app.advance.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.sa.cutcut.background.changer.advanceSmooth.AdvanceEditActivity;

public class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {
    public final AdvanceEditActivity activity;
    public final String filePath;

    public MediaScanCallback(AdvanceEditActivity ctx, String path) {
        activity = ctx;
        filePath = path;
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type makes the scanner infer the type from the file extension.
        activity.mediaScanner.scanFile(filePath, null);
        Log.i("msClient obj", "connection established");
    }

    @Override
    public void onScanCompleted(String imagePath, Uri imageUri) {
        activity.mediaScanner.disconnect();
        Log.i("msClient obj", "scan completed");
    }
}
