/*
 * Shows service entries, each with a name and an icon loaded through GlideUtils. A tap is handled
 * by ServiceItemClickListener, which receives this adapter, the bean and the bean's own-app and
 * login flags. The list starts null, leaving the adapter empty until setList supplies one. The
 * context is exposed through a static accessor for the listener.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.AppActivityVoListBean;

import app.common.util.GlideUtils;

import java.util.List;

/**
 * 服务项适配器
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    private List<AppActivityVoListBean> list;

    private Context context;

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    public static Context getContext(ServiceAdapter adapter) {
        return adapter.context;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for rows to change.
     */
    public void setList(List<AppActivityVoListBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.
                from(viewGroup.getContext())
                .inflate(R.layout.item_service, viewGroup, false);

        return new ServiceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder serviceViewHolder, final int i) {
        final AppActivityVoListBean bean = list.get(i);

        serviceViewHolder.serviceName.setText(bean.getActivity_name());
        GlideUtils.getInstance().loadImage(context, bean.getHead_img(), serviceViewHolder.iconService, R.color.color_placeholder, R.mipmap.home_placeholder, GlideUtils.bitmapTag);

        // Both flags are read once at bind and fixed into the listener. A later change to the bean
        // does not change what a tap does until the row is rebound.
        final boolean needLogin = bean.getNeed_login();
        final boolean isOwnApp = bean.isIs_own_app();

        serviceViewHolder.view.setOnClickListener(new ServiceItemClickListener(this,bean,isOwnApp,needLogin));
    }



    class ServiceViewHolder extends RecyclerView.ViewHolder {

        private TextView serviceName;
        private ImageView iconService;
        /**
         * The whole item view is kept so that the click covers the full row, not just the icon or
         * the text.
         */
        private View view;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            serviceName = itemView.findViewById(R.id.tv_service);
            iconService = itemView.findViewById(R.id.iv_service);
        }
    }

}
