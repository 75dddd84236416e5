/*
 * Start screen of the photo suit. Its gallery button opens the saved-photo album; its camera
 * button opens an image picker, after a storage permission check on Android M and later, and the
 * picked image is scaled and passed to the suit viewer. When a network is available at creation,
 * it fetches a JSON list of other apps on a background task into the static appLinks and appPaths
 * lists. It shows those apps in a one-row grid that opens each app's market page, loads a banner
 * ad, and on early launches reports the device ID to a server. A native ad is loaded whatever the
 * network state.
 */
package deve.foot.barca.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenGalarySuit extends Activity {
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick;
     * pickImage starts its chooser with REQUEST_GALLERY.
     */
    protected static final int REQUEST_CAMERA = 111;
    protected static final int REQUEST_GALLERY = 222;
    /**
     * Request code for the storage permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * JSON keys read by parseApps: the top-level array, then two strings in each entry.
     */
    private static final String APPS_KEY = "Apps";
    private static final String LINK_KEY = "Link";
    private static final String PATH_KEY = "path";
    /**
     * Endpoint queried by LoadAppsTask; its response must be a JSON object holding the Apps array.
     */
    private static String APPS_URL = "http://apps-publisher.example/More_Apps/more_app_json.php?dirpath=Men_Photo_Suit(Cool_Apps)";
    public static int adCount;
    /**
     * Bitmap for the viewer screen; showPhoto sets it just before starting MenPhotoSuit_View.
     */
    public static Bitmap selectedBitmap;
    public static boolean isAdShown = false;
    /**
     * Parallel lists filled by parseApps, where index i of each describes the same app, and the
     * grid click reads appLinks at the clicked position. LoadAppsTask replaces both with fresh
     * lists before each fetch.
     */
    public static ArrayList<String> appLinks;
    public static ArrayList<String> appPaths;
    public static Animation moreAppAnimation;
    /**
     * Last camera capture after scaling to 800 px wide; onDestroy recycles it.
     */
    Bitmap scaledBitmap;
    ImageView cameraButton;
    FrameLayout adContainer;
    Handler handler;
    File selectedFile;
    ImageView galleryButton;
    GridView appGrid;
    String appIdentifier = "Men_Photo_Suit";
    String androidId;
    /**
     * Copy of the stored launch counter, updated by RegisterTask after its request finishes.
     */
    int launchCount;
    SharedPreferences prefs;
    private AppGridAdapter appAdapter;
    private AdView bannerAd;
    LinearLayout nativeAdContainer;

    /**
     * Appends each entry's Link and path to the static lists. It returns a new empty list on
     * success and null when the input is null or the JSON is malformed. A JSON error part way
     * through leaves the entries already appended in place. It runs on the background thread of
     * LoadAppsTask.
     */
    private ArrayList<HashMap<String, String>> parseApps(String jsonString) {
        ArrayList<HashMap<String, String>> androidMenu = null;

        if (jsonString != null) {
            try {
                androidMenu = new ArrayList<HashMap<String, String>>();
                JSONObject jsonObj = new JSONObject(jsonString);
                JSONArray apps = jsonObj.getJSONArray(APPS_KEY);
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject c = apps.getJSONObject(i);
                    String link = c.getString(LINK_KEY);
                    String path = c.getString(PATH_KEY);
                    appLinks.add(link);
                    appPaths.add(path);
                    Log.e("pattttttttttt= ", "> " + path);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                androidMenu = null;
            }
        } else {
            Log.e("ServiceHandler",
                    "Couldn't get any data from the url");
        }

        return androidMenu;
    }

    /**
     * Sizes the grid to fit every item in one row: the first item's natural width times the item
     * count, e.g. 120 px × 5 apps = 600 px. It relies on onPostExecute having set one column per
     * app, and it hides the grid when at most one app path was loaded.
     */
    private void adjustGridWidth(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter != null) {
            int m_width = 0;
            int items = adapter.getCount();
            View view = adapter.getView(0, null, gridView);
            // UNSPECIFIED in both dimensions, so the item reports its natural size.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            m_width = view.getMeasuredWidth() * items;
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.width = m_width;
            gridView.setLayoutParams(params);

            if (appPaths.size() <= 1) {
                gridView.setVisibility(View.GONE);
            } else gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it opens the
     * system prompt and returns false, and the pick resumes in onRequestPermissionsResult if the
     * user grants it.
     */
    private boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * Must run after appLinks and appPaths are filled, which onPostExecute of LoadAppsTask
     * ensures.
     */
    public void createAdapter() {
        appAdapter = new AppGridAdapter(this, appLinks, appPaths);
    }

    /**
     * Both camera and gallery results end here to reach the viewer.
     */
    void showPhoto(Bitmap bitmap) {
        this.selectedBitmap = bitmap;
        startActivity(new Intent(this, MenPhotoSuit_View.class));
    }

    /**
     * Builds a smart banner in the given container and starts loading it, with events going to
     * BannerAdListener along with the shared handler. Visibility is set through the adContainer
     * field while the view is added to the parameter, so the field must already point at the same
     * container, as onCreate ensures.
     */
    void loadBannerAd(FrameLayout adContainer) {
        this.adContainer.setVisibility(View.VISIBLE);
        bannerAd = new AdView(MenGalarySuit.this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_id));
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdListener(new BannerAdListener(MenGalarySuit.this, handler));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        adContainer.addView(bannerAd, params1);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        System.out.println("admob called");
    }

    /**
     * Treats a connected or still-connecting network as online; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens a chooser over images in external media; the result comes back to onActivityResult
     * under REQUEST_GALLERY.
     */
    void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select File"), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and data is read only after this check.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Look for the camera's temp.jpg in external storage
                selectedFile = new File(Environment.getExternalStorageDirectory().toString());
                // If no temp.jpg is found, selectedFile stays the storage root, decoding yields
                // null, and the outer catch absorbs the resulting exception.
                for (File temp : selectedFile.listFiles()) {
                    if (temp.getName().equals("temp.jpg")) {
                        selectedFile = temp;
                        break;
                    }
                }
                try {
                    int rotate = 0;
                    try {
                        ExifInterface exif = new ExifInterface(selectedFile.getAbsolutePath());
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        // Maps the EXIF tag to degrees; any other orientation, or an unreadable
                        // EXIF block, leaves rotate at 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    scaledBitmap = BitmapFactory.decodeFile(selectedFile.getAbsolutePath());
                    int originalHeight = scaledBitmap.getHeight();
                    int originalWidth = scaledBitmap.getWidth();
                    // Scales to a fixed 800 px width and keeps the aspect ratio: a 3000×4000 photo
                    // becomes 800×1066, since 4000 × 800/3000 = 1066.67, truncated.
                    int newWidth = 800;
                    int newHeight = (int) (originalHeight * (800.0 / originalWidth));
                    scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, newWidth, newHeight, true);

                    // The rotation matrix is built but not applied to the bitmap
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);


                    showPhoto(scaledBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_GALLERY) {
                // Resolves the picked content Uri to a File. Glide then decodes it for an 800×800
                // target and delivers the bitmap on the main thread to showPhoto. A failure while
                // resolving the file or starting the load is only printed.
                Uri selectedImage = data.getData();
                try {
                    selectedFile = PathUtils.getFile(this, selectedImage);
                    com.bumptech.glide.Glide.with(this).load(selectedFile).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(800, 800) {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                            showPhoto(resource);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Back does not close this screen from here: super is not called, and the rate dialog appears
     * instead. Its rate button opens the market page for this package and dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(MenGalarySuit.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.men_rateus_dilog);
        dialog.show();

        ImageView rate = dialog.findViewById(R.id.rat_us1);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.suite_gallery_men);

        galleryButton = findViewById(R.id.select_gallery);
        cameraButton = findViewById(R.id.select_camera);
        appGrid = findViewById(R.id.app_grid);

        // Registers a test device hash with the Facebook ad SDK before the native ad loads.
        com.facebook.ads.AdSettings.addTestDevice("TEST_DEVICE_HASH");
        nativeAdContainer = findViewById(R.id.native_ad_container);
        NativeAdLoader.load(nativeAdContainer, this);

        prefs = PreferenceManager.getDefaultSharedPreferences(MenGalarySuit.this);
        // ANDROID_ID is read here for RegisterTask, which sends it together with appIdentifier.
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        moreAppAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.more_app);
        // Without a network, the app list, banner and registration are all skipped, and
        // adContainer stays unset.
        if (isNetworkAvailable()) {

            new LoadAppsTask().execute();

            adContainer = findViewById(R.id.addbarr);
            loadBannerAd(adContainer);
            // The stored counter rises only after a registration finishes, so the request runs
            // while the counter is 0 or 1. A first online launch sends it and stores 1, the next
            // sends it and stores 2, and later launches skip it.
            if (prefs.getInt("Men_Photo_Suit", 0) <= 1) {
                new RegisterTask().execute();
            }
        }
        // Grid positions match appLinks indices because the adapter was built from that same list.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appLinks.get(position)));
                startActivity(intent);
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenGalarySuit.this, MenPhotoAlbume.class));
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below Android M, permissions are granted at install time, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickImage();
                } else {
                    if (hasStoragePermission()) {
                        pickImage();
                    }
                }
            }
        });
    }

    /**
     * Fetches and parses the app list off the main thread, then binds the grid on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fresh lists are created on the UI thread before the background step appends to them,
            // so a repeat fetch does not duplicate entries.
            appLinks = new ArrayList<>();
            appPaths = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.makeServiceCall(APPS_URL, 1);
            Log.d("Response: ", "> " + jsonStr);

            // A runtime failure while parsing is swallowed, so onPostExecute still runs with
            // whatever entries were appended.
            try {
                parseApps(jsonStr);

            } catch (RuntimeException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            createAdapter();
            appGrid.setAdapter(appAdapter);
            // One column per app keeps every item in a single row, which adjustGridWidth then
            // widens to fit.
            appGrid.setNumColumns(appPaths.size());
            adjustGridWidth(appGrid);
        }

    }

    /**
     * Sends the device's ANDROID_ID and appIdentifier to the registration endpoint, then raises
     * the stored launch counter. The response is ignored, so the counter rises whatever the server
     * answered.
     */
    @SuppressLint("StaticFieldLeak")
    private class RegisterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            String SERVER_URL = "http://apps-publisher.example/GCM/gcm.php?&regID=" + androidId + "&app_id=" + appIdentifier;
            ServiceHandler sh = new ServiceHandler();
            sh.makeServiceCall(SERVER_URL, 1);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            launchCount = prefs.getInt("Men_Photo_Suit", 0);
            launchCount = launchCount + 1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("Men_Photo_Suit", launchCount);
            editor.apply();
        }

    }

    @Override
    protected void onDestroy() {
        // scaledBitmap is set only by a camera result, so it may be null here; the catch absorbs
        // that case.
        try {
            scaledBitmap.recycle();
            scaledBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            default:
                break;
        }
    }
}
