package deve.foot.barca.photo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import publisher.AppsPublisherServer;

/**
 * The start, not part of the test run: starts the publisher stand-in on its shipped data, then
 * does the host's part for the launcher activity under Robolectric (builds it to resumed, lets its
 * tasks finish), writes target/start-screen.png and prints what loaded.
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppsPublisherServer server = MenGalarySuitTest.startServer(new File("stubs/publisher/data"));
        try {
            MenGalarySuit activity = Robolectric.buildActivity(MenGalarySuit.class).setup().get();
            MenGalarySuitTest.waitFor(() -> activity.appGrid.getAdapter() != null);
            for (int i = 0; i < activity.appGrid.getChildCount(); i++) {
                ImageView icon = (ImageView) activity.appGrid.getChildAt(i);
                MenGalarySuitTest.waitFor(() -> icon.getDrawable() != null);
            }

            // Lets the screen lay out again after adjustGridWidth resized the grid.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + activity.getClass().getSimpleName() + " through 127.0.0.1:" + server.port());
            System.out.println("More apps: " + MenGalarySuit.appLinks);
            System.out.println("Banner ad loaded: " + MenGalarySuit.isAdShown);
            System.out.println("Screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
