/*
 * Supplies the horizontal thumbnail strip in VideoBackgroundActivity: one item per drawable id in
 * the given array, each row showing that drawable, with inflated rows reused through a holder kept
 * in the view's tag.
 */
package com.syvotec.app.vdobcchanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class VideorecyclerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private int[] stickerIds;

    public VideorecyclerAdapter(Context context, int[] stickerIds) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        return stickerIds[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; getItem returns the drawable id itself.
        return 0;
    }

    class StickerHolder {

        public LinearLayout stickerLayout;
        public ImageView stickerImage;

        private StickerHolder() {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StickerHolder holder = null;

        // A row is inflated and its views looked up only when no recycled view is passed in; a
        // recycled view brings its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_video_item,
                    parent, false);

            holder = new StickerHolder();

            holder.stickerImage = convertView.findViewById(R.id.img_sticker);
            holder.stickerLayout = convertView.findViewById(R.id.linear_layout_sticker);

            convertView.setTag(holder);
        } else {

            holder = (StickerHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so a reused row always shows the drawable for its
        // current position.
        holder.stickerImage.setImageResource(stickerIds[position]);

        return convertView;
    }

}
