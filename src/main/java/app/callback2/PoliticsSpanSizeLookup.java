/*
 * The grid span rule for the politics people adapter. Items of view type 1 span
 * Constant.POLITICS_MULTIPLE_SHOW_COLUMN columns, and every other item takes a single column.
 */
package app.callback2;

import android.support.v7.widget.GridLayoutManager;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.fragment.PoliticsFragment;

public class PoliticsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final PoliticsFragment fragment;

    public PoliticsSpanSizeLookup(PoliticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        int itemViewType = PoliticsFragment.getManAdapter(fragment).getItemViewType(i);
        return itemViewType == 1 ? Constant.POLITICS_MULTIPLE_SHOW_COLUMN : 1;
    }
}
