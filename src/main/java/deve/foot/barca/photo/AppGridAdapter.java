package deve.foot.barca.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The more-apps grid: one animated icon per app, loaded from its path URL.
 */
public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> links;
    private final ArrayList<String> paths;

    public AppGridAdapter(Context context, ArrayList<String> links, ArrayList<String> paths) {
        this.context = context;
        this.links = links;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * adjustGridWidth measures view 0 even when the list is empty, so a view without an icon
     * comes back then.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_grid_item, parent, false));
        if (position < paths.size()) {
            Glide.with(context).load(paths.get(position)).into(icon);
            icon.startAnimation(MenGalarySuit.moreAppAnimation);
        }
        return icon;
    }
}
