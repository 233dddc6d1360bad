/*
 * Holds the title text and logo views of an item layout; that layout has to contain tv_title_text
 * and service_title_logo, or the fields are null.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.zhengan.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_title_text);
        icon = itemView.findViewById(R.id.service_title_logo);
    }
}
