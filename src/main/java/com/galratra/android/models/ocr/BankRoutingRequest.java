/*
 * Carries an image sent for bank routing recognition plus the time the device started, with the
 * image content and its resolution, size and type grouped in a nested ImageProperties.
 */
package com.galratra.android.models.ocr;

public final class BankRoutingRequest {

    /**
     * Stored as a string; no time format is enforced here.
     */
    private String deviceStartTime;
    private ImageProperties imageProperties;

    public final String getDeviceStartTime() {
        return deviceStartTime;
    }

    public final void setDeviceStartTime(String deviceStartTime) {
        this.deviceStartTime = deviceStartTime;
    }

    public final ImageProperties getImageProperties() {
        return imageProperties;
    }

    public final void setImageProperties(ImageProperties imageProperties) {
        this.imageProperties = imageProperties;
    }

    public static final class ImageProperties {

        /**
         * The image content itself as a string; its encoding is set by whoever fills it.
         */
        private String data;
        private String resolution;
        /**
         * Boxed Integer, so it stays null until set.
         */
        private Integer size;
        private String type;

        public final String getData() {
            return data;
        }

        public final void setData(String data) {
            this.data = data;
        }

        public final String getResolution() {
            return resolution;
        }

        public final void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public final Integer getSize() {
            return size;
        }

        public final void setSize(Integer size) {
            this.size = size;
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }
}
