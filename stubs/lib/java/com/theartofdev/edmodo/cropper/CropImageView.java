package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library's view (see CropImage): only the Guidelines choice the
 * app passes to CropImage.ActivityBuilder.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
