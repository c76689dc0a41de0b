/*
 * Media-scanner client that asks the activity's scanner to index one saved file once the
 * connection is up, then disconnects when that scan reports completion.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.sa.cutcut.background.changer.activity.AddBackgroundActivity;

public class AddBackgroundScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final AddBackgroundActivity activity;
    public final String path;


    public AddBackgroundScanClient(AddBackgroundActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        // The scan request waits for this callback because the scanner takes requests only after
        // connecting; a null MIME type leaves the scanner to infer it from the file extension.
        activity.mediaScanner.scanFile(path, null);
        Log.i("msClient obj", "connection established");
    }

    @Override
    public void onScanCompleted(String pathUri, Uri uri) {
        // One file per connection, so the link is closed as soon as its scan ends.
        activity.mediaScanner.disconnect();
        Log.i("msClient obj", "scan completed");
    }
}
