/*
 * View contract for editing subscriptions: shows the user's subscriptions and the channel options,
 * hides the subscribe dialog, and reports each added or removed item with its position, tag and
 * bean, plus toasts and errors.
 */
package app.mvp.view;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Bindable;

public interface SubscribeEditView extends Bindable {
    void showSubscribeList(ArrayList<SubListBean> userAllSubIds);

    void showChannelOptions(List<? extends MediaSubscripChannelModel> responseDataNew);

    void hideSubscribeDialog();

    void onItemAdded(int position, int tag, SubListBean bean);

    void onItemRemoved(int position, int tag, SubListBean bean);

    void showToast(String message);

    void showError3(String message);
}
