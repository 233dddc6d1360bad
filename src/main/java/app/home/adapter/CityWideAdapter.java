/*
 * Shows city-wide information entries in a RecyclerView, either as a plain list (type 0) or with a
 * status panel holding audit state, submit time and edit, shelf and revoke buttons (any other
 * type). onBindViewHolder fills a CityWideHolder from the model at each position and wires the
 * click handlers. The buttons lead to confirmDelete, onShelf or offShelf. Each of these posts the
 * token and the entry id, and hands the reply to a listener built with this adapter, the model and
 * the bind-time position. The backing list is reachable from outside through the static getList.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.activity.CityWideDetailActivity;
import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.veldato.zhengan.activity.CityWidePublishStatusActivity;
import com.veldato.zhengan.widget.DeleteAskDialog;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.media.DensityUtils;
import app.media.DateFormatter;
import app.ui.handlers.RoundedCornersTransformation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityWideAdapter extends RecyclerView.Adapter<CityWideAdapter.CityWideHolder> {

    public Context mContext;
    public List<CityWideChannelInfoModel> mList;

    /**
     * Selects the layout mode. With 0, onBindViewHolder hides the status panel; any other value
     * shows it. An item click opens the publish-status screen only when type is 1, and the detail
     * screen for every other value.
     */
    public int type;

    /**
     * Label padding in pixels, converted once at construction from 4dp horizontal and 1dp
     * vertical, and reused by addLabels for every label view.
     */
    public int paddingH, paddingV;

    public CityWideAdapter(Context mContext, int type, List<CityWideChannelInfoModel> list) {
        mList = list;
        this.type = type;
        this.mContext = mContext;
        paddingH = DensityUtils.dip2px(mContext, 4.0F);
        paddingV = DensityUtils.dip2px(mContext, 1.0F);
    }

    /**
     * Static accessor for the backing list. DeleteCityWideListener removes entries from this same
     * list through it and then notifies the adapter.
     */
    public static List<CityWideChannelInfoModel> getList(CityWideAdapter adapter) {
        return adapter.mList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CityWideHolder holder, int position) {
        // model is final because the click lambdas below capture it, so each handler acts on the
        // entry bound at this moment.
        final CityWideChannelInfoModel model = mList.get(position);
        List<String> pictures = model.getPublicity_pic_array();
        holder.getTypeName().setText(model.getType_name());
        holder.getNameText().setText(model.getName());
        // An empty or null address is shown as a fixed placeholder text.
        holder.getAddressText().setText(TextUtils.isEmpty(model.getAddress()) ? "未知" : model.getAddress());
        // No money value selects the free layout with its own page-view text; otherwise the price
        // layout with the money and a second page-view text is used. Both branches set the
        // visibility of all three views, so a recycled holder never keeps the other state.
        if (TextUtils.isEmpty(model.getMoney())) {
            holder.getMoneyText().setVisibility(View.GONE);
            holder.getFreeLayout().setVisibility(View.VISIBLE);
            holder.getPriceLayout().setVisibility(View.GONE);
            holder.getPageViewText().setText(model.getPage_view() + "浏览");
        } else {
            holder.getMoneyText().setVisibility(View.VISIBLE);
            holder.getFreeLayout().setVisibility(View.GONE);
            holder.getPriceLayout().setVisibility(View.VISIBLE);
            holder.getMoneyText().setText(model.getMoney());
            holder.getPageViewPriceText().setText(model.getPage_view() + "浏览");
        }
        // Labels are rebuilt on every bind. An empty or null label list makes the layout INVISIBLE
        // rather than GONE, so it keeps its space in the row.
        List<String> labels = model.getLabel_array();
        if (labels != null && labels.size() != 0) {
            holder.getLabelLayout().setVisibility(View.VISIBLE);
            addLabels(labels, holder.getLabelLayout());
        } else {
            holder.getLabelLayout().setVisibility(View.INVISIBLE);
        }
        // Revoked entries always show a fixed local image. Otherwise the first picture is used.
        // With neither, no request is made and the view is cleared.
        if (model.isRevocation()) {
            // The resource id is boxed as an Integer so Glide loads it as a local resource. It
            // gets the same rounded-corner transform and error image as the remote branch.
            DrawableRequestBuilder request = Glide.with(mContext).load(Integer.valueOf(R.mipmap.revoked_cover));
            request.transform(new RoundedCornersTransformation(mContext));
            request.error(R.mipmap.bg_default_image);
            request.into(holder.getCoverImage());
        } else if (pictures != null && pictures.size() > 0) {
            DrawableRequestBuilder request = Glide.with(mContext).load(pictures.get(0));
            request.transform(new RoundedCornersTransformation(mContext));
            request.error(R.mipmap.bg_default_image);
            request.into(holder.getCoverImage());
        } else {
            // Clearing cancels any request still aimed at this recycled view, so an image for its
            // previous entry cannot arrive later. Setting null removes the image already shown.
            Glide.clear(holder.getCoverImage());
            holder.getCoverImage().setImageDrawable(null);
        }

        // With type 0 the panel is hidden, but the button listeners further down are still
        // attached.
        if (type == 0) {
            holder.getStatusPanel().setVisibility(View.GONE);
        } else {
            holder.getStatusPanel().setVisibility(View.VISIBLE);
            // The time label is a fixed prefix followed by the model's update time formatted
            // through DateFormatter.formatSecond.
            String updatetime = "提交时间:" + DateFormatter.formatSecond(model.getUpdatetime());
            holder.getUpdateTimeText().setText(updatetime);
            // The shelf text follows isRevocation, and the shelf click handler below uses the same
            // test to pick onShelf or offShelf, so the label and the action stay in step.
            if (model.isRevocation()) {
                holder.getShelfButton().setText("上架");
            } else {
                holder.getShelfButton().setText("下架");
            }
            // audit_state sets the button visibility and the status colour, icon and text. State 0
            // shows only edit, 1 shows edit and shelf, and 2 shows edit and revoke. Any other
            // value leaves these views as the recycled holder last had them.
            if (model.getAudit_state() == 0) { //审核中
                holder.getEditButton().setVisibility(View.VISIBLE);
                holder.getRevokeButton().setVisibility(View.GONE);
                holder.getShelfButton().setVisibility(View.GONE);
                holder.getStatusText().setTextColor(mContext.getResources().getColor(R.color.textColor11));
                holder.getStatusIcon().setBackgroundResource(R.drawable.bg_citywide_status_pending);
                holder.getStatusText().setText("审核中");

            } else if (model.getAudit_state() == 1) { //已通过
                holder.getEditButton().setVisibility(View.VISIBLE);
                holder.getShelfButton().setVisibility(View.VISIBLE);
                // For an approved entry, revoke is shown only while the entry is revoked.
                if (model.isRevocation()) {
                    holder.getRevokeButton().setVisibility(View.VISIBLE);
                } else {
                    holder.getRevokeButton().setVisibility(View.GONE);
                }
                holder.getStatusText().setTextColor(mContext.getResources().getColor(R.color.color_citywide_passed));
                holder.getStatusIcon().setBackgroundResource(R.drawable.bg_citywide_status_passed);
                holder.getStatusText().setText("已通过");
            } else if (model.getAudit_state() == 2) { //未通过
                holder.getEditButton().setVisibility(View.VISIBLE);
                holder.getShelfButton().setVisibility(View.GONE);
                holder.getRevokeButton().setVisibility(View.VISIBLE);
                holder.getStatusText().setTextColor(mContext.getResources().getColor(R.color.color_citywide_failed));
                holder.getStatusIcon().setBackgroundResource(R.drawable.bg_citywide_status_failed);
                holder.getStatusText().setText("未通过");
            }
        }
        // type is read when the click happens. Type 1 puts the whole model in the intent; any
        // other type passes only the info id to the detail screen.
        holder.itemView.setOnClickListener(view -> {
            if (type == 1) {
                Intent intent = new Intent(mContext, CityWidePublishStatusActivity.class);
                intent.putExtra("model", model);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, CityWideDetailActivity.class);
                intent.putExtra("id", model.getInfoid());
                mContext.startActivity(intent);
            }

        });
        // Revoke only opens the confirmation; the delete request is sent from deleteItem.
        holder.getRevokeButton().setOnClickListener(view -> {
            confirmDelete(model, position);
        });
        holder.getShelfButton().setOnClickListener(view -> {
            if (model.isRevocation()) {
                onShelf(model, position);
            } else {
                offShelf(model, position);
            }
        });
        // Edit opens the publish screen with the model whatever the audit state is.
        holder.getEditButton().setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CityWidePublishActivity.class);
            intent.putExtra("model", model);
            mContext.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public CityWideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with the parent so layout params apply, but it is not attached,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_city_wide, parent, false);
        return new CityWideHolder(view);
    }

    /**
     * Every row view is looked up once, at creation. Each id must exist in item_city_wide;
     * otherwise its getter returns null and onBindViewHolder throws on first use.
     */
    class CityWideHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage, statusIcon;
        private TextView typeName, nameText, addressText, pageViewPriceText, pageViewText,
                moneyText, statusText, updateTimeText, revokeButton, shelfButton, editButton;
        private LinearLayout labelLayout, freeLayout, priceLayout;
        private ConstraintLayout statusPanel;

        public CityWideHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            typeName = (TextView) itemView.findViewById(R.id.tv_type);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.ll_label);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            pageViewText = (TextView) itemView.findViewById(R.id.tv_page_view);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            freeLayout = (LinearLayout) itemView.findViewById(R.id.ll_free);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.ll_price);
            pageViewPriceText = (TextView) itemView.findViewById(R.id.tv_page_view_price);
            statusPanel = (ConstraintLayout) itemView.findViewById(R.id.cl_status_panel);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            updateTimeText = (TextView) itemView.findViewById(R.id.tv_update_time);
            revokeButton = (TextView) itemView.findViewById(R.id.tv_revoke);
            shelfButton = (TextView) itemView.findViewById(R.id.tv_shelf);
            editButton = (TextView) itemView.findViewById(R.id.tv_edit);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_status);
        }

        public TextView getTypeName() {
            return typeName;
        }

        TextView getNameText() {
            return nameText;
        }

        ConstraintLayout getStatusPanel() {
            return statusPanel;
        }

        TextView getUpdateTimeText() {
            return updateTimeText;
        }

        TextView getShelfButton() {
            return shelfButton;
        }

        TextView getEditButton() {
            return editButton;
        }

        TextView getRevokeButton() {
            return revokeButton;
        }

        TextView getStatusText() {
            return statusText;
        }

        ImageView getStatusIcon() {
            return statusIcon;
        }

        TextView getAddressText() {
            return addressText;
        }

        TextView getMoneyText() {
            return moneyText;
        }

        LinearLayout getFreeLayout() {
            return freeLayout;
        }

        LinearLayout getPriceLayout() {
            return priceLayout;
        }

        TextView getPageViewText() {
            return pageViewText;
        }

        TextView getPageViewPriceText() {
            return pageViewPriceText;
        }

        LinearLayout getLabelLayout() {
            return labelLayout;
        }

        ImageView getCoverImage() {
            return coverImage;
        }
    }

    /**
     * Builds a body with the token from Constant.user and the entry id, and posts it to the delete
     * endpoint. A JSONException is only printed, and the request still goes out with whatever
     * fields were put. DeleteCityWideListener handles the reply.
     */
    public final void deleteItem(CityWideChannelInfoModel model, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Constant.user.getToken());
            jsonObject.put("infoid", model.getInfoid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.deleteCityWide, jsonObject, new DeleteCityWideListener(this, model, position));
    }

    /**
     * deleteItem runs only from the callback given to DeleteAskDialog, and that callback then
     * dismisses the dialog.
     */
    public final void confirmDelete(CityWideChannelInfoModel model, int position) {
        DeleteAskDialog askDialog = new DeleteAskDialog(mContext, "确认删除这条信息吗？", dialog -> {
            deleteItem(model, position);
            dialog.dismiss();
        });
        askDialog.show();
    }

    /**
     * Sends the same token-and-id body as deleteItem to the down endpoint. The reply goes to
     * CityWideDownListener with this adapter, the model and the position.
     */
    public final void offShelf(CityWideChannelInfoModel model, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Constant.user.getToken());
            jsonObject.put("infoid", model.getInfoid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.downCityWide, jsonObject, new CityWideDownListener(this, model, position));
    }

    /**
     * Counterpart of offShelf, reached from the shelf button when the entry is revoked. It posts
     * to the up endpoint and passes the reply to CityWideUpListener.
     */
    public final void onShelf(CityWideChannelInfoModel model, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Constant.user.getToken());
            jsonObject.put("infoid", model.getInfoid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.upCityWide, jsonObject, new CityWideUpListener(this, model, position));
    }

    /**
     * The layout is cleared first so a recycled row does not pile up labels. Then one wrap-content
     * TextView is added per label, at 10sp, with the cached padding, a background and a 5dp end
     * margin; three labels give three views.
     */
    public final void addLabels(List<String> labels, LinearLayout layout) {
        layout.removeAllViews();
        for (String label : labels) {
            TextView labelText = new TextView(mContext);
            labelText.setText(label);
            labelText.setTextColor(mContext.getResources().getColor(R.color.color_citywide_label));
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
            labelText.setPadding(paddingH, paddingV, paddingH, paddingV);
            labelText.setBackgroundResource(R.drawable.bg_citywide_label);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(DensityUtils.dip2px(mContext, 5.0F));
            labelText.setLayoutParams(params);
            layout.addView(labelText);
        }
    }

}
