/*
 * Holds a row view and its title_text TextView, found once at construction so binders can set the
 * title directly.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class TitleHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public TitleHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title_text);
    }
}
