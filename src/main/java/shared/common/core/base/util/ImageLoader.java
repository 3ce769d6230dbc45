package shared.common.core.base.util;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows an image from its address in a Fresco view.
 */
public class ImageLoader {

    public static void load(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }
}
