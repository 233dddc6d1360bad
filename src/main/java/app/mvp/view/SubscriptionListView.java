/*
 * Bindable view contract for a subscription list screen, receiving subscribed and selected ids,
 * channel and subscription lists, one article's detail, messages and errors. It matches
 * SubscriptionView except that its empty-state method is showEmpty3.
 */
package app.mvp.view;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Bindable;

public interface SubscriptionListView  extends Bindable {
    void showSubscribedIds(ArrayList<String> userAllSubIds);

    void showSelectedIds(List<String> selectedIds);

    void showChannelList(List<? extends MediaSubscripChannelModel> responseDataNew);

    void hideProgress();

    void showSubList(List<? extends SubListBean> responseDataNew);

    void showMessage(String message);

    void showEmpty3();

    void showArticleDetail(SubArticleModel subArticleModel);

    void showError(String message);
}
