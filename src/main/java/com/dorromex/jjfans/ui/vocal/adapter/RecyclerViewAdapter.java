/*
 * Binds CityImgBean photos into plain ImageView cells. Each cell's height is computed at bind time
 * from the photo's own ratio, and the thumbnail is loaded with XImage.
 */
package com.dorromex.jjfans.ui.vocal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorromex.jjfans.ui.vocal.entry.CityImgBean;
import com.dorromex.jjfans.util.XImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos of the waterfall: each cell is as wide as a column and as high as the photo's
 * img_width/img_height ratio gives, so the two columns stagger.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    Context context;
    List<CityImgBean> list;

    public RecyclerViewAdapter(Context context, List<CityImgBean> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never meet null.
        this.list = list == null ? new ArrayList<CityImgBean>() : list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are built in code with no layout; the 4 px padding on every side makes the gap
        // between neighbouring photos.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(4, 4, 4, 4);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CityImgBean bean = list.get(position);
        // Half the screen width in pixels is taken as the column width, which assumes two columns
        // across the full screen.
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        // The cell stays square when the ratio can't be computed.
        int height = columnWidth;
        try {
            // Multiplying before the integer division keeps precision. For example, column 540
            // with height 600 and width "800" gives 540*600/800 = 405. A non-numeric width throws
            // NumberFormatException and a width of "0" throws ArithmeticException; both are caught
            // and leave the square height.
            height = columnWidth * bean.getImg_height() / Integer.parseInt(bean.getImg_width());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The height is set on every bind because recycled cells move between photos of different
        // ratios.
        holder.imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        XImage.loadImage(holder.imageView, "http://venue.example/" + bean.getThumb_small_path());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
