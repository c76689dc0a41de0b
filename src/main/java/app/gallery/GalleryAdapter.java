/*
 * Adapter that shows one thumbnail per image Uri. Each row view is reused through a
 * GalleryViewHolder kept in its tag, and each bind starts a Glide load of the Uri's string form
 * into the holder's ImageView.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import com.sa.cutcut.background.changer.R;
import com.sa.cutcut.background.changer.mycreation.NewSquareFrameLayout;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<Uri> {
    public Context context;

    public GalleryAdapter(Context context, List<Uri> uriList) {
        // getView inflates its own layout, so the 0 resource id passed to ArrayAdapter plays no
        // part in building row views.
        super(context, 0, uriList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder viewHolder;
        View rootView;
        // A null convertView means there is no recycled row, so a view and holder are created and
        // linked by tag. Otherwise the stored holder is reused, which avoids repeating the
        // findViewById lookups.
        if (convertView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);

            viewHolder = new GalleryViewHolder(rootView);
            rootView.setTag(viewHolder);

        } else {
            rootView = convertView;
            viewHolder = (GalleryViewHolder) rootView.getTag();
        }

        // Glide ties the request to the lifecycle of context. Calling into() on a recycled
        // ImageView cancels that view's earlier load, so a scrolled row does not end up showing
        // another item's image.
        RequestManager requestManager = Glide.with(context);
        String model = getItem(position).toString();
        RequestBuilder<Drawable> requestBuilder = requestManager.load(model);
        // Until the full image arrives, a copy at 10% of the target size is shown; for a 200x200
        // cell that is a 20x20 load.
        requestBuilder = requestBuilder.thumbnail(0.1F);
        // GIFs are shown as a still frame, and no_image fills the cell both while loading and when
        // the load fails.
        RequestOptions options = new RequestOptions().set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
        requestBuilder.apply(options.centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image)).into(viewHolder.thumbnail);
        return rootView;
    }

    public class GalleryViewHolder {

        public NewSquareFrameLayout root;
        public ImageView thumbnail;

        public GalleryViewHolder(View view) {
            this.root = (NewSquareFrameLayout) view.findViewById(R.id.root);
            this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail_image);
        }
    }
}
