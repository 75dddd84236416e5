package deve.foot.barca.photo;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the start screen's banner and marks it shown once it has loaded.
 */
public class BannerAdListener extends AdListener {

    public BannerAdListener(Context context, Handler handler) {
    }

    @Override
    public void onAdLoaded() {
        MenGalarySuit.isAdShown = true;
    }
}
