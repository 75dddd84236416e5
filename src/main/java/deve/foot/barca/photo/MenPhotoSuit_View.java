/*
 * Shows the bitmap that the start screen left in the static MenGalarySuit.selectedBitmap and, when
 * save is tapped, compresses it at quality 95 into a JPEG file. The file goes in a folder named
 * after the app_name string under external storage. The image never travels in the Intent, so that
 * field must be set before this activity starts, and it must still be set when save is tapped.
 */
package deve.foot.barca.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo chosen on the start screen (MenGalarySuit.selectedBitmap) and saves it into the
 * album folder that MenPhotoAlbume lists.
 */
public class MenPhotoSuit_View extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features have to be requested before setContentView, which throws if the order is
        // reversed, so these three calls must stay in this sequence.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.men_photo_view);

        ImageView photo = findViewById(R.id.photo);
        photo.setImageBitmap(MenGalarySuit.selectedBitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePhoto();
            }
        });
    }

    /**
     * Writes the photo as a JPEG under a new name into <external storage>/<app_name>/.
     */
    void savePhoto() {
        File albumDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        albumDir.mkdirs();
        // The millisecond timestamp gives each save a new name, so saving again adds another photo
        // rather than replacing the last one.
        File file = new File(albumDir, "Photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            MenGalarySuit.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            Toast.makeText(this, "Saved to " + albumDir.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
