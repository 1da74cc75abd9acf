// Stand-in for the unserved library ss.com.bannerslider: holds the image loading service that the
// app registers once and that every image slide loads through.
package ss.com.bannerslider;

public class Slider {
    private static ImageLoadingService sImageLoadingService;

    public static void init(ImageLoadingService imageLoadingService) {
        sImageLoadingService = imageLoadingService;
    }

    public static ImageLoadingService getImageLoadingService() {
        if (sImageLoadingService == null) {
            throw new IllegalStateException("Slider.init was not called");
        }
        return sImageLoadingService;
    }
}
