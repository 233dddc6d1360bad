/*
 * Bindable view contract for the user's subscriptions: ids, the full list and paged lists, with
 * current page and total count updates, plus loading, toast and error display.
 */
package app.mvp.view;

import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Bindable;

public interface UserSubView extends Bindable {
    void hideLoading();

    void showUserSubIds(ArrayList<String> userAllSubIds);

    void showUserSubList(ArrayList<SubListBean> subList);

    void showSubListPage(List<? extends SubListBean> subList);

    void showToast(String message);

    void updatePage(int currentPage);

    void showTotal(int total);

    void showError(String message);
}
