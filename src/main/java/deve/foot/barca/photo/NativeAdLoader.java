package deve.foot.barca.photo;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.c;
import com.facebook.ads.d;
import com.facebook.ads.n;

/**
 * Fills the start screen's native-ad area once an ad has loaded.
 */
public class NativeAdLoader {

    public static void load(final LinearLayout container, Context context) {
        final n nativeAd = new n(context, context.getResources().getString(R.string.native_id));
        nativeAd.a(new d() {
            @Override
            public void a(c ad) {
                container.addView(nativeAd.b());
            }
        });
        nativeAd.a();
    }
}
