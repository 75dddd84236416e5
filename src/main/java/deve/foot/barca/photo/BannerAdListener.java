package deve.foot.barca.photo;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.a_2;

/**
 * Listens to the start screen's banner and marks it shown once it has loaded.
 */
public class BannerAdListener extends a_2 {

    public BannerAdListener(Context context, Handler handler) {
    }

    @Override
    public void onAdLoaded() {
        MenGalarySuit.isAdShown = true;
    }
}
