/*
 * Stand-in for the image cropper library, which no registry serves here (see README, "Stand-ins"):
 * the types that the background screens read from a crop result.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * This is a plain class here, while the library's CropImageView is a FrameLayout.
 */
public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public static class CropResult {
        public final Uri uri;
        public final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
