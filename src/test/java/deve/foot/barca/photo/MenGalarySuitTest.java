/*
 * Drives the launcher activity MenGalarySuit under Robolectric against a local publisher server.
 * startServer writes icon files into a data folder and routes this JVM's plain HTTP through the
 * server as a proxy. launch builds the activity to resumed and then turns the main looper until
 * the app grid has an adapter. Each test then checks one area: the grid and ads, the registrations
 * the server writes to registrations.txt, the offline case, the back dialog, the permission flow,
 * or the photo results. setUp fixes the ANDROID_ID that registrations carry, and tearDown stops
 * any server a test left running.
 */
package deve.foot.barca.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import publisher.AppsPublisherServer;

@RunWith(RobolectricTestRunner.class)
public class MenGalarySuitTest {
    /**
     * The tests expect a tap at position 1 to open the market page for com.example.b, which is the
     * second name here without its .png suffix.
     */
    private static final String[] ICONS = {"com.example.a.png", "com.example.b.png", "com.example.c.png"};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private AppsPublisherServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = temp.newFolder("data");
        // Registration lines are expected as this id followed by the app key, so fixing the id
        // makes those lines predictable.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device42");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the publisher stand-in with the given icons and points the JVM's HTTP proxy at it. */
    static AppsPublisherServer startServer(File data, String... icons) throws Exception {
        // Each icon is a copy of one shipped PNG under a new name, so tests differ only in how
        // many files there are and what they are called.
        File dir = new File(data, "More_Apps/Men_Photo_Suit(Cool_Apps)");
        dir.mkdirs();
        for (String icon : icons) {
            Files.copy(new File("stubs/publisher/data/More_Apps/Men_Photo_Suit(Cool_Apps)/com.example.photo.frames.png").toPath(),
                    new File(dir, icon).toPath());
        }
        AppsPublisherServer server = new AppsPublisherServer(0, data);
        // The port is read back from the running server, and the http.proxy properties make
        // HttpURLConnection send plain HTTP for any host through it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Turns the main looper while background tasks and Glide work, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds in all. Each pass drains the main looper so that posted results run,
        // then sleeps 20 ms so that background threads can progress, which comes to about 500
        // passes at most.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private MenGalarySuit launch() throws InterruptedException {
        final MenGalarySuit activity = Robolectric.buildActivity(MenGalarySuit.class).setup().get();
        // Tests treat a non-null adapter as the sign that start-up loading has finished. The
        // offline test avoids this helper because it expects the adapter to stay null.
        waitFor(() -> activity.appGrid.getAdapter() != null);
        return activity;
    }

    private MenGalarySuit launchWithApps() throws Exception {
        server = startServer(data, ICONS);
        return launch();
    }

    private List<String> registrations() throws Exception {
        File file = new File(data, "registrations.txt");
        // A missing file means the server recorded no registration, and it is returned as an empty
        // list.
        return file.exists() ? Files.readAllLines(file.toPath()) : List.of();
    }

    @Test
    public void startShowsServedAppsAndAdsAndTapOpensMarket() throws Exception {
        MenGalarySuit activity = launchWithApps();
        GridView grid = activity.appGrid;

        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // With three apps the test expects one column per app and a visible grid.
        assertEquals(3, grid.getNumColumns());
        final ImageView icon = (ImageView) grid.getChildAt(0);
        waitFor(() -> icon.getDrawable() != null);
        // assertSame requires the one shared static animation object, not merely an equal one.
        assertSame(MenGalarySuit.moreAppAnimation, icon.getAnimation());

        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.native_ad_container)).getChildCount());
        FrameLayout banner = activity.findViewById(R.id.addbarr);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertTrue(MenGalarySuit.isAdShown);

        // Position 1 is the second icon, whose file name gives the package in the expected market
        // Uri.
        grid.performItemClick(icon, 1, 1);
        assertEquals(Uri.parse("market://details?id=com.example.b"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void gridHidesWithOneAppOrServerDown() throws Exception {
        server = startServer(data, ICONS[0]);
        MenGalarySuit activity = launch();
        assertEquals(1, activity.appGrid.getAdapter().getCount());
        assertEquals(View.GONE, activity.appGrid.getVisibility());

        // Clearing the field stops tearDown from stopping the server a second time, and it makes
        // the next launch find no server, so that launch gets an empty adapter.
        server.stop();
        server = null;
        activity = launch();
        assertEquals(0, activity.appGrid.getAdapter().getCount());
        assertEquals(View.GONE, activity.appGrid.getVisibility());
    }

    @Test
    public void registersOnFirstTwoOnlineLaunchesOnly() throws Exception {
        server = startServer(data, ICONS);
        for (int launch = 1; launch <= 3; launch++) {
            // Launches 1, 2 and 3 expect the stored counter to read 1, 2 and 2, so registration
            // stops after the second online launch.
            final int expected = Math.min(launch, 2);
            launch();
            // Registration finishes in the background, so each launch waits for its counter value
            // before the next launch starts, which keeps the counts in order.
            waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .getInt("Men_Photo_Suit", 0) == expected);
        }
        assertEquals(List.of("device42 Men_Photo_Suit", "device42 Men_Photo_Suit"), registrations());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("Men_Photo_Suit", 0));
    }

    @Test
    public void offlineMakesNoCalls() throws Exception {
        server = startServer(data, ICONS);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network models being offline. A fixed sleep and a single idle replace
        // waitFor because the expected outcome is that nothing happens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MenGalarySuit activity = Robolectric.buildActivity(MenGalarySuit.class).setup().get();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // No adapter, a hidden banner and no registration lines together show that no call went
        // out.
        assertNull(activity.appGrid.getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.addbarr).getVisibility());
        assertTrue(registrations().isEmpty());
    }

    @Test
    public void backShowsRateDialogThatOpensMarket() throws Exception {
        MenGalarySuit activity = launchWithApps();
        // Back leaves the activity running and shows a rate dialog. Its rate button opens this
        // app's own market page and closes the dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.rat_us1).performClick();
        assertEquals(Uri.parse("market://details?id=deve.foot.barca.photo"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void albumButtonOpensAlbum() throws Exception {
        MenGalarySuit activity = launchWithApps();
        activity.findViewById(R.id.select_gallery).performClick();
        assertEquals(MenPhotoAlbume.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickPhotoAsksPermissionThenOpensChooser() throws Exception {
        MenGalarySuit activity = launchWithApps();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.select_camera).performClick();
        // Without the permission, the first tap only requests it. Robolectric queues that request
        // as a started activity with the REQUEST_PERMISSIONS action, and nothing else is queued
        // after it.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // A denial for request code 1 must start nothing.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        activity.findViewById(R.id.select_camera).performClick();
        // Two starts are expected by now, and each must be a REQUEST_GALLERY chooser wrapping an
        // ACTION_PICK for any image type.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
            assertEquals(MenGalarySuit.REQUEST_GALLERY, chooser.requestCode);
            Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals("image/*", pick.getType());
        }
    }

    /**
     * Writes a blank JPEG of the given size and creates the parent folders first.
     */
    private static File writeJpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void galleryResultShowsPhotoSampledForTarget() throws Exception {
        MenGalarySuit activity = launchWithApps();
        // The static field survives earlier tests, so it is cleared first, or waitFor would pass
        // at once on a leftover bitmap.
        MenGalarySuit.selectedBitmap = null;
        File photo = writeJpeg(temp.newFile("picked.jpg"), 3200, 2400);
        activity.onActivityResult(MenGalarySuit.REQUEST_GALLERY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> MenGalarySuit.selectedBitmap != null);

        // Glide samples by powers of two down to the smallest size that still covers 800x800.
        assertEquals(1600, MenGalarySuit.selectedBitmap.getWidth());
        // 3200x2400 halves once to 1600x1200. A second halving to 800x600 would take the height
        // below 800, so sampling stops at one halving.
        assertEquals(1200, MenGalarySuit.selectedBitmap.getHeight());
        assertEquals(MenPhotoSuit_View.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraResultScalesTo800WideAndSaveWritesToAlbum() throws Exception {
        MenGalarySuit activity = launchWithApps();
        // The test places the camera's temp.jpg on mounted external storage, then delivers a
        // camera result that has no Intent data.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        writeJpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), 1600, 1200);
        activity.onActivityResult(MenGalarySuit.REQUEST_CAMERA, Activity.RESULT_OK, null);

        // 1600x1200 scaled to 800 wide keeps the 4:3 ratio, which gives 600 high.
        assertEquals(800, MenGalarySuit.selectedBitmap.getWidth());
        assertEquals(600, MenGalarySuit.selectedBitmap.getHeight());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Building the view activity from the captured Intent reproduces the real start, while the
        // bitmap itself reaches it through the static field.
        MenPhotoSuit_View view = Robolectric.buildActivity(MenPhotoSuit_View.class, started).setup().get();
        view.findViewById(R.id.save).performClick();
        // Men Photo Suit is the app_name folder, so exactly one decodable JPEG in it confirms
        // where savePhoto writes.
        assertEquals("Saved to Men Photo Suit", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Men Photo Suit").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertNotNull(android.graphics.BitmapFactory.decodeFile(saved[0].getPath()));
    }
}
