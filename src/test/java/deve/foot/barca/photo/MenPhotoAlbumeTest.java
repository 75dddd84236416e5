/*
 * Exercises the album activity MenPhotoAlbume against a folder named Men Photo Suit on
 * Robolectric's external storage. writePhotos fills that folder with small JPEGs whose
 * modification times rise with the index. launch builds the activity to resumed, and openPreview
 * taps a grid position and returns the newest dialog. The tests cover the newest-first order and
 * the interstitial, the empty-album and missing-card states, sharing through a content Uri, delete
 * confirmation, and back.
 */
package deve.foot.barca.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MenPhotoAlbumeTest {
    private File albumDir;

    @Before
    public void setUp() {
        // Every test starts with storage mounted, and the missing-card case switches it to removed
        // partway through.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        albumDir = new File(Environment.getExternalStorageDirectory(), "Men Photo Suit");
    }

    /** Writes photo0.jpg (oldest) to photo{count-1}.jpg (newest) into the album folder. */
    private File[] writePhotos(int count) throws Exception {
        albumDir.mkdirs();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new File(albumDir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Setting times one minute apart gives a strict order with photo{count-1} newest,
            // since files written in one fast loop could otherwise share a timestamp.
            files[i].setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        return files;
    }

    private MenPhotoAlbume launch() {
        return Robolectric.buildActivity(MenPhotoAlbume.class).setup().get();
    }

    private Dialog openPreview(MenPhotoAlbume activity, int position) {
        // The clicked view is null, so the click handler is expected to depend only on the
        // position.
        activity.photoGrid.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsPhotosNewestFirstAndShowsInterstitial() throws Exception {
        writePhotos(3);
        MenPhotoAlbume activity = launch();
        ListAdapter adapter = activity.photoGrid.getAdapter();

        assertEquals(3, adapter.getCount());
        View item = adapter.getView(0, null, activity.photoGrid);
        // Position 0 holds photo2.jpg, the newest of three, and position 2 holds the oldest.
        assertEquals("photo2.jpg", ((TextView) item.findViewById(R.id.name)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.thumb)).getDrawable());
        assertTrue(((String) adapter.getItem(2)).endsWith("photo0.jpg"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nofav).getVisibility());
        // The single dialog shown is the interstitial, and the empty-album test expects no dialog
        // at all.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void emptyAlbumShowsNoPhotosAndNoSdCardShowsToast() {
        MenPhotoAlbume activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nofav).getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MenPhotoAlbume noCard = launch();
        // With the card removed, the test still expects an adapter, one with zero items, and the
        // no-photos panel showing.
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, noCard.findViewById(R.id.ll_nofav).getVisibility());
        assertEquals(0, noCard.photoGrid.getAdapter().getCount());
    }

    @Test
    public void previewSharesThroughFileProviderAndHomeCloses() throws Exception {
        writePhotos(2);
        MenPhotoAlbume activity = launch();
        // Position 0 is photo1.jpg, the newer of the two, which is why the shared Uri's path ends
        // with that name.
        Dialog preview = openPreview(activity, 0);
        assertTrue(preview.isShowing());
        assertNotNull(((ImageView) preview.findViewById(R.id.imageView1)).getDrawable());

        preview.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share must send a content Uri under the app's provider authority, not a file Uri.
        assertEquals("content", uri.getScheme());
        assertEquals("deve.foot.barca.photo.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("photo1.jpg"));

        preview.findViewById(R.id.home).performClick();
        assertFalse(preview.isShowing());
        // Home both closes the preview and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenYesRemovesAndNoKeeps() throws Exception {
        File[] files = writePhotos(2);
        MenPhotoAlbume activity = launch();
        openPreview(activity, 0).findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete image?",
                ((TextView) confirm.findViewById(R.id.txtmsg)).getText().toString());
        // btnooo only dismisses the confirmation, and the file stays; btyesss is the button that
        // deletes.
        confirm.findViewById(R.id.btnooo).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(files[1].exists());

        // Each pass deletes whichever photo is currently first and checks that the count falls to
        // 1 and then to 0. Afterwards both files are gone and the empty panel shows.
        for (int left = 1; left >= 0; left--) {
            openPreview(activity, 0).findViewById(R.id.delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btyesss).performClick();
            assertEquals(left, activity.photoGrid.getAdapter().getCount());
        }
        assertFalse(files[0].exists() || files[1].exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nofav).getVisibility());
    }

    @Test
    public void backClosesAlbum() {
        MenPhotoAlbume activity = launch();
        // Back finishes the album directly, whereas the start screen answers back with a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
