package android.goscam.imageloader;

import android.goscam.imageloader.transformation.GlideCircleTransform;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the camera maker's image loader (android.goscam.imageloader.ImageLoader, not
 * served): loads pictures into views through Glide 3.7.0.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getmInstance() {
        return INSTANCE;
    }

    /** Loads {@code url} cut into a circle, showing {@code placeholderRes} until it comes and on failure. */
    public void loadCircleImage(String url, int placeholderRes, ImageView view) {
        Glide.with(view.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new GlideCircleTransform(view.getContext())).into(view);
    }
}
