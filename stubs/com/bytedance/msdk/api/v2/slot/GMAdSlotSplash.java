package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore (mediation) SDK's splash request, not available here: the image size
 * wanted (px), the time-out (ms; the stand-in's splash stays on screen that long, 5 s when unset),
 * the skip-button style, how downloads start and whether the bottom (logo) area must be filled.
 */
public final class GMAdSlotSplash {

    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final int timeOut;
    private final int splashButtonType;
    private final int downloadType;
    private final boolean forceLoadBottom;

    private GMAdSlotSplash(Builder builder) {
        imgAcceptedWidth = builder.imgAcceptedWidth;
        imgAcceptedHeight = builder.imgAcceptedHeight;
        timeOut = builder.timeOut;
        splashButtonType = builder.splashButtonType;
        downloadType = builder.downloadType;
        forceLoadBottom = builder.forceLoadBottom;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * Builds a GMAdSlotSplash.
     */
    public static final class Builder {

        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private int timeOut;
        private int splashButtonType;
        private int downloadType;
        private boolean forceLoadBottom;

        public Builder setImageAdSize(int width, int height) {
            this.imgAcceptedWidth = width;
            this.imgAcceptedHeight = height;
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) {
            this.timeOut = timeOutMillis;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            this.splashButtonType = splashButtonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder setForceLoadBottom(boolean forceLoadBottom) {
            this.forceLoadBottom = forceLoadBottom;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
