package common.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the image views of a banner row.
 */
public interface ImageLoaderInterface<T extends View> {

    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
