package lf.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal list of its adapter's views whose item clicks reach the OnItemClickListener.
 */
public class LF_HorizontalListView extends Gallery {

    /**
     * Only the XML inflation constructor exists; there is no Context-only one.
     */
    public LF_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
