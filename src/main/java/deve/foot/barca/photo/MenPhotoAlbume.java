/*
 * Album screen that lists every file in the app-named folder of external storage, newest first, in
 * a grid. Tapping an item opens a full-screen preview dialog whose buttons share the file through
 * a FileProvider, delete it after a confirmation, or close the screen. loadPhotos rebuilds the
 * parallel photoPaths and photoNames arrays, which both the adapter and the dialogs index by grid
 * position, and shows the empty view when nothing is found. On the first non-empty load it also
 * requests a Facebook interstitial, which is displayed as soon as it arrives.
 */
package deve.foot.barca.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("NewApi")
public class MenPhotoAlbume extends Activity {

    GridView photoGrid;
    PhotoAdapter photoAdapter;
    /**
     * Static so showEmptyView works without an instance; set in onCreate and cleared in onDestroy.
     */
    static LinearLayout emptyView;
    private File[] photoFiles;
    File albumDir;
    /**
     * Most recently created album screen; onDestroy clears it only while it still points at the
     * screen being destroyed.
     */
    public static Activity instance;
    /**
     * Parallel arrays in the same newest-first order as photoFiles, where index i is grid position
     * i; both are null when the folder is missing.
     */
    private String[] photoPaths;
    private String[] photoNames;
    Dialog previewDialog;
    private InterstitialAd fullAd;
    /**
     * Limits the interstitial to one per screen instance; cleared on the first non-empty load.
     */
    boolean shouldLoadAd=true;

    /**
     * Decodes the tapped photo through decodeSampledBitmap, so a large file is shown at reduced
     * resolution. The share and delete handlers capture position and act on whatever photoPaths
     * holds at that index when clicked. Any exception while building the dialog is swallowed, and
     * no preview appears.
     */
    private void showPreview(final int position) {
        try {
            previewDialog = new Dialog(MenPhotoAlbume.this);
            previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            previewDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            previewDialog.setContentView(R.layout.men_dailog_z);

            ImageView preview = previewDialog.findViewById(R.id.imageView1);
            File photoFile = new File(photoPaths[position]);
            Bitmap bitmap = decodeSampledBitmap(photoFile);
            preview.setImageBitmap(bitmap);

            FancyButton share = previewDialog.findViewById(R.id.share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The authority string must match a registered FileProvider; otherwise
                        // getUriForFile throws and the catch leaves the share doing nothing.
                        Uri uri = FileProvider.getUriForFile(MenPhotoAlbume.this, "deve.foot.barca.photo.provider", new File(photoPaths[position]));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(intent, "Share image using"));
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            });

            FancyButton delete = previewDialog.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete(position);
                }
            });

            FancyButton exit = previewDialog.findViewById(R.id.home);
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewDialog.dismiss();
                    // Home ends the album activity as well as the dialog.
                    finish();
                }
            });
            previewDialog.show();
            previewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Requires onCreate to have set emptyView; after onDestroy it is null.
     */
    public static void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Confirmation dialog in which only the yes button deletes the file.
     */
    private void confirmDelete(final int position) {
        try {
            final Dialog d = new Dialog(MenPhotoAlbume.this);
            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.popup_dailog);
            TextView msg = d.findViewById(R.id.txtmsg);
            msg.setText("Do you want to delete image?");
            Button yes = d.findViewById(R.id.btyesss);
            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    d.dismiss();

                    // get the image to be deleted
                    File file = new File(photoPaths[position]);
                    // delete that image
                    file.delete();

                    // Reloading re-reads and re-sorts the folder so the arrays and grid positions
                    // line up again after the removal, and a new adapter is built from the
                    // reloaded arrays.
                    loadPhotos();
                    photoAdapter = new PhotoAdapter(MenPhotoAlbume.this, photoPaths, photoNames);
                    photoAdapter.notifyDataSetChanged();
                    photoGrid.setAdapter(photoAdapter);
                    d.dismiss();
                    // The preview closes too, since its position may no longer match the listing.
                    previewDialog.dismiss();
                }
            });
            Button no = d.findViewById(R.id.btnooo);
            no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            d.show();
        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Re-lists the album folder; if albumDir is null or not a directory, both arrays stay null and
     * the empty view is shown.
     */
    private void loadPhotos() {
        photoPaths = null;
        photoNames = null;
        if (albumDir != null && albumDir.isDirectory()) {
            photoFiles = albumDir.listFiles();
            // A denied listing gives null; it counts as an empty folder.
            if (photoFiles == null) {
                photoFiles = new File[0];
            }
            // newest files first
            Arrays.sort(photoFiles, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });
            photoPaths = new String[photoFiles.length];
            photoNames = new String[photoFiles.length];
            for (int i = 0; i < photoFiles.length; i++) {
                photoPaths[i] = photoFiles[i].getAbsolutePath();
                photoNames[i] = photoFiles[i].getName();
            }
        }
        if (photoPaths == null || photoPaths.length == 0) {
            showEmptyView();
        }else if(shouldLoadAd){
            shouldLoadAd=false;
            fullAd = new InterstitialAd(this,getResources().getString(R.string.full_id));
            fullAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Shown as soon as it loads; errors and the other events are ignored.
                    fullAd.show();
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                }
            });
            fullAd.loadAd();
        }
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, then the sample size doubles while
     * both halved sides stay at least 390 px. For 4000×3000, 2000×1500 gives scale 2, 1000×750
     * gives 4, and 500×375 stops, so the file decodes at scale 4 to 1000×750. Returns null if the
     * file cannot be read.
     */
    public Bitmap decodeSampledBitmap(File file) {
        int REQUIRED_SIZE = 390;
        Bitmap b = null;
        try {
            int scale = 1;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            while ((o.outWidth / scale / 2) >= REQUIRED_SIZE
                    && (o.outHeight / scale / 2) >= REQUIRED_SIZE) {
                scale *= 2;
            }
            // A fresh Options object leaves inJustDecodeBounds false, so real pixels are decoded;
            // the stream is reopened because the first pass consumed it.
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(file);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {
            e.toString();
        }
        return b;
    }

    /**
     * Finishes the screen; onBackPressed calls it before the default back handling.
     */
    protected void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The whole setup is in one try, so a failure leaves a partly built screen instead of
        // ending the activity.
        try {
            super.onCreate(bundle);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.folder_mensuit);
            instance = this;
            emptyView = findViewById(R.id.ll_nofav);

            // When storage is not mounted, albumDir stays null, loadPhotos shows the empty view
            // and the adapter receives null arrays.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            } else {
                albumDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
                // mkdirs creates the folder on first run; its result is ignored because it also
                // returns false when the folder already exists.
                albumDir.mkdirs();
            }
            loadPhotos();
            photoGrid = findViewById(R.id.gridviewimage);
            photoAdapter = new PhotoAdapter(MenPhotoAlbume.this, photoPaths, photoNames);
            photoGrid.setAdapter(photoAdapter);
            photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showPreview(position);
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop the static references so that the closed screen and its views can be freed.
        if (instance == this) {
            instance = null;
            emptyView = null;
        }
    }
}
