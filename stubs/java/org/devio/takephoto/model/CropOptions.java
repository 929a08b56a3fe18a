/* Stand-in for TakePhoto 4 (org.devio.takephoto, not served by any registry): how a picked photo is
 * cropped: to the aspect ratio aspectX:aspectY, centred. */
package org.devio.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** TakePhoto crops with its own code rather than a cropping app; so does this stand-in. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            // Stored but never read: given false, TakePhoto crops with the system's cropping app,
            // while this stub always crops itself.
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
