/*
 * Adapts the banner widget's image loading to Fresco. createImageView inflates a SimpleDraweeView
 * for each page, and displayImage loads a BannerInfo icon into it.
 */
package app.main.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.invoice.R;
import com.briletec.model.BannerInfo;

import shared.common.core.base.util.ImageLoader;
import common.widget.banner.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        // There is no parent when inflating, so the layout's root must itself be a
        // SimpleDraweeView or this cast throws.
        return (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_image_banner, null);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // This cast relies on the view having come from createImageView.
        SimpleDraweeView s = (SimpleDraweeView) imageView;
        // Any other path object is ignored and the image is left as it was.
        if (path instanceof BannerInfo){
            ImageLoader.load(((BannerInfo) path).getIcon(), s);
        }

    }
}
