/*
 * Creates a native ad for the native_id placement and adds its view to the container only inside
 * the load callback, so this code adds nothing to the container unless an ad loads.
 */
package deve.foot.barca.photo;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * Fills the start screen's native-ad area once an ad has loaded.
 */
public class NativeAdLoader {

    public static void load(final LinearLayout container, Context context) {
        final NativeAd nativeAd = new NativeAd(context, context.getResources().getString(R.string.native_id));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(nativeAd.getAdView());
            }
        });
        nativeAd.loadAd();
    }
}
