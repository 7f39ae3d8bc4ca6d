/*
 * Shows one thumbnail per file name from an app asset folder in a grid, loading each image through
 * GlideHelper with the asset prefix. The fragment builds it with the folder and names, then sets a
 * tint and a card height before attaching it to a GridView. getView inflates or recycles a cell,
 * applies the scale type and height only when it inflates a new cell, and reads the tint on every
 * bind. getItem returns the path relative to the folder, which the fragment's click handler passes
 * on.
 */
package com.welrevik.fflogomaker.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.welrevik.fflogomaker.R;
import com.welrevik.fflogomaker.others.GlideHelper;

import java.util.ArrayList;

public class DataThumbAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> fileNames;
    private final String imageFolderName;
    private final boolean isFitCenter;
    /**
     * The value -1 means no tint; any other value is applied to every bound image with SRC_ATOP.
     */
    private int colorFilter = -1;
    /**
     * Height in dp: the value 100 leaves the layout's own card height, and any other value
     * replaces it.
     */
    private int itemHeight = 100;

    public DataThumbAdapter(Context context, ArrayList<String> fileNames, String imageFolderName,
                            boolean isFitCenter) {
        this.context = context;
        this.isFitCenter = isFitCenter;
        this.fileNames = fileNames;
        this.imageFolderName = imageFolderName;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setColorFilter(int color) {
        colorFilter = color;
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public String getItem(int position) {
        // Joins the folder and the name, so folder "f" and name "a.png" give "f/a.png".
        return imageFolderName + "/" + fileNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New cells are inflated only when the grid offers none to recycle, and the holder kept in
        // the view's tag spares recycled cells the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.item = convertView.findViewById(R.id.item_card_view);
            viewHolder.imageView = convertView.findViewById(R.id.image);
            // Scale type and height are set once for each inflated cell, so changing itemHeight
            // after cells exist leaves those cells at their old height.
            if (isFitCenter)
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // For example, itemHeight 120 on a screen of density 2.0 gives a full-width card 240
            // px tall.
            if (itemHeight != 100)
                viewHolder.item.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, convertDpToPx(itemHeight)));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The asset prefix makes GlideHelper read from the app's assets rather than from a file or
        // a URL.
        GlideHelper.loadImageWithGlide(context, viewHolder.imageView,
                GlideHelper.ASSET_PREFIX + imageFolderName + "/" + fileNames.get(position));

        if (colorFilter != -1) // Check if we need to apply color filter
            viewHolder.imageView.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        CardView item;
    }

    /**
     * The cast truncates toward zero, so 33 dp at density 1.5 gives 49 px, not 50.
     */
    private int convertDpToPx(int dp) {
        return (int) (dp * this.context.getResources().getDisplayMetrics().density);
    }

}
