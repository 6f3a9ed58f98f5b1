/*
 * Checks ItemClickSupport on a plain RecyclerView inside a bare Activity. Listeners are registered
 * through ItemClickSupport.from(list) first. showThreeRows then sets an adapter and forces a 300
 * by 300 layout so that the rows exist as children. A click or long click on a row must reach the
 * listener with that row's position.
 */
package com.syvotec.app.vdobcchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemClickSupportTest {

    /**
     * Built at field initialization, and JUnit 4 makes a new test instance for each test method,
     * so every test gets its own resumed activity and list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);

    /** Three rows; listeners must be set before this, as rows get them when they attach. */
    private void showThreeRows() {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                // Each row is at least 40 px tall; three rows are expected to fit in the 300 px
                // list, so children 0 to 2 all exist after layout.
                row.setMinHeight(40);
                // An anonymous subclass is needed because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Measuring and laying out by hand creates the child views at once without waiting for a
        // frame; getChildAt(2) in the tests depends on this.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
    }

    @Test
    public void rowClickReachesTheListenerWithItsPosition() {
        final int[] clicked = {-1};
        ItemClickSupport.from(list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                clicked[0] = position;
            }
        });
        showThreeRows();
        // The list is not scrolled, so child index 2 is also adapter position 2.
        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void rowLongClickReachesTheListenerAndReturnsItsAnswer() {
        final int[] pressed = {-1};
        ItemClickSupport.from(list).setOnItemLongClickListener(new ItemClickSupport.OnItemLongClickListener() {
            public boolean onItemLongClick(RecyclerView recyclerView, int position, View v) {
                pressed[0] = position;
                return true;
            }
        });
        showThreeRows();
        // performLongClick must return the listener's answer, which is true here.
        assertTrue(list.getChildAt(1).performLongClick());
        assertEquals(1, pressed[0]);
    }
}
