package app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder for a single title row. Its text view is found once, when the holder is created.
 */
public class TitleHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public TitleHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(2131231825);
    }
}
