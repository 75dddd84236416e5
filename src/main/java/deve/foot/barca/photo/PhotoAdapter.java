/*
 * Backs the album grid with two parallel arrays that are matched by index, file paths and display
 * names. getItem returns the path, and getView decodes that path into a thumbnail with the name
 * beneath it.
 */
package deve.foot.barca.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The album grid: a thumbnail and the file name per saved photo. Null arrays (no album folder)
 * mean no items.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context context;
    private final String[] paths;
    private final String[] names;

    public PhotoAdapter(Context context, String[] paths, String[] names) {
        this.context = context;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public int getCount() {
        // Only paths is null-checked, so whenever paths is non-null the caller must pass a names
        // array that is at least as long.
        return paths == null ? 0 : paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.photo_item, parent, false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel each way, so a 400x300 photo decodes to
        // 100x75 and uses one sixteenth of the memory of a full decode.
        options.inSampleSize = 4;
        ((ImageView) item.findViewById(R.id.thumb)).setImageBitmap(BitmapFactory.decodeFile(paths[position], options));
        ((TextView) item.findViewById(R.id.name)).setText(names[position]);
        return item;
    }
}
