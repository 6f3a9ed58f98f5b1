/*
 * Binds a list of file paths to grid cells: each cell is inflated from card_view_image with a
 * height of half the screen width, its image is loaded from the path by Glide, and a tap opens
 * Item_MyWork with the cell's position and path as string extras. The screen width is read once,
 * in the constructor, from the default display, and the path list is the caller's own object, so
 * the item count tracks whatever that list holds.
 */
package com.syvotec.app.vdobcchanger;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VIew_Image_Adapter extends RecyclerView.Adapter {

    int screenWidth;
    int screenHeight;

    WindowManager windowManager;
    Display display;
    DisplayMetrics displayMetrics;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is made by createHolder through onCreateViewHolder.
        bindImage((MyViewHolder)holder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    ArrayList<String> imagePaths = new ArrayList<>();
    Context context;

    public VIew_Image_Adapter(Context context, ArrayList<String> paths) {
        this.context = context;
        // Keeps the caller's list reference, replacing the empty list from the field initializer.
        imagePaths = paths;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);


        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }


    @Override
    public int getItemCount() {
        return imagePaths.size();
    }


    public void bindImage(VIew_Image_Adapter.MyViewHolder holder, final int position) {
        // DiskCacheStrategy.NONE keeps Glide off its disk cache, so each bind decodes the file at
        // the path rather than a cached copy on disk.
        Glide.with(context)
                .load(imagePaths.get(position))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.image);
        // The listener captures the position from this bind; the extras are that position as a
        // String and the path at it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Item_MyWork.class);
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("filepath", imagePaths.get(position));
                context.startActivity(intent);
            }
        });
    }

    public VIew_Image_Adapter.MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_image, parent, false);
        // The cast assumes the RecyclerView uses a GridLayoutManager, since inflating against the
        // parent gives the item params from that manager. Height is half the screen width, e.g.
        // 1080 px wide gives 540 px tall cells.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        lp.height = screenWidth / 2;
        v.setLayoutParams(lp);
        return new VIew_Image_Adapter.MyViewHolder(v);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.relativelayout);
            image = itemView.findViewById(R.id.gridImage);
        }
    }

}
