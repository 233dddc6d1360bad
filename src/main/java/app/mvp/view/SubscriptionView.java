/*
 * Bindable view contract a presenter drives for subscriptions: it receives subscribed and selected
 * ids, channel and subscription lists, an article's detail, messages and errors, and can hide
 * progress or show an empty state through showEmpty2.
 */
package app.mvp.view;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Bindable;

public interface SubscriptionView extends Bindable {
    void showSubscribedIds(ArrayList<String> userAllSubIds);

    void showSelectedIds(List<String> selectedIds);

    void showChannelList(List<? extends MediaSubscripChannelModel> responseDataNew);

    void hideProgress();

    void showSubList(List<? extends SubListBean> responseDataNew);

    void showMessage(String message);

    void showEmpty2();

    void showArticleDetail(SubArticleModel subArticleModel);

    void showError(String message);
}
