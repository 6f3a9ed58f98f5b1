/*
 * Adds item click and long-click callbacks to a RecyclerView. from() keeps one instance for each
 * RecyclerView in a view tag, and the constructor registers a child attach listener. That listener
 * gives each newly attached child the shared click and long-click handlers. The handlers look up
 * the child's ViewHolder and pass its adapter position to the registered listener. A child gets
 * handlers only when it attaches, so listeners should be set before items appear.
 */
package com.syvotec.app.vdobcchanger;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * One instance of each handler is shared by every child, and each handler reads the current
     * listener field at click time.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachStateListener();
    private View.OnClickListener childClickListener = new ChildClickListener();
    private View.OnLongClickListener childLongClickListener = new ChildLongClickListener();

    /**
     * Stores itself in the tag first, so later from() calls find this instance instead of creating
     * another.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * Returns the instance stored in the tag, or creates one, so repeated calls reuse it and do
     * not add a second attach listener.
     */
    public static ItemClickSupport from(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    /**
     * Returns this for chaining; children that attached while no listener was set keep no click
     * handler until they attach again.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
        return this;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (clickListener != null) {
                view.setOnClickListener(childClickListener);
            }
            if (longClickListener != null) {
                view.setOnLongClickListener(childLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    }

    class ChildLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // Returns false with no listener set, so the long press is not consumed.
            if (longClickListener == null) {
                return false;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while adapter changes
            // wait for layout, and the listener's return value decides whether the long press is
            // consumed.
            return longClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), view);
        }
    }

    class ChildClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks with no listener set are ignored, and the position is found the same way as
            // for long clicks.
            if (clickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                clickListener.onItemClick(recyclerView, holder.getAdapterPosition(), view);
            }
        }

    }

}
