/*
 * Scans one file path through a scanner connection that the caller must assign to the public field
 * before connecting, and disconnects only when the completed path matches its own.
 */
package app.blur.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanPathClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection scanner;
    public String filePath;

    public MediaScanPathClient(String path) {
        filePath = path;
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (path.equals(filePath)) {
            scanner.disconnect();
        }
    }
}
