/*
 * Success callback for MediaChannelPresenter.syncSubscribedChannels. For each channel group it
 * keeps only the items the user can still add, dropping items marked isSub and items whose
 * subscription id appears in localSubs. It writes the trimmed list back into the group, marks the
 * first group selected and shows all groups through showChannelOptions.
 */
package app.subscribe;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;

import app.mvp.view.SubscribeEditView;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SubscribeListConsumer<T> implements Consumer<List<? extends MediaSubscripChannelModel>> {
    public final MediaChannelPresenter presenter;
    /**
     * Local subscriptions read from preferences. When this is null, only the isSub filter applies.
     */
    public final ArrayList localSubs;

    @Override
    public final void accept(List<? extends MediaSubscripChannelModel> it) {
        // A null list skips everything, including the view update.
        if (it != null) {
            // Shallow copy of the groups. The group objects are shared, so setSubList and
            // setSelected are visible through both lists.
            List viewList = (List)(new ArrayList());
            viewList.addAll(it);

            int groupIndex = 0;
            Iterator<? extends MediaSubscripChannelModel> groupIterator = it.iterator();

            while(groupIterator.hasNext()) {
                MediaSubscripChannelModel viewItem = groupIterator.next();
                // groupIndex advances with the iterator, so group is the same element as viewItem.
                MediaSubscripChannelModel group = it.get(groupIndex);
                List<SubListBean> itemList = group.getSubList();
                ((List)(new ArrayList())).clear();
                List groupSub = (List)(new ArrayList());
                // groupSub starts as a copy of the group's items. A group with a null sub list
                // makes addAll throw out of accept.
                groupSub.addAll(itemList);
                List predictedList = (List)(itemList != null ? (List)(new ArrayList(CollectionsKt.collectionSizeOrDefault(itemList, 10))) : null);
                Collection collection = (Collection)predictedList;
                if (itemList != null) {
                    Iterator<SubListBean> itemIterator = itemList.iterator();

                    while(itemIterator.hasNext()) {
                        SubListBean item = itemIterator.next();
                        // For example, items A (isSub), B and C, with localSubs holding C's id,
                        // leave [B].
                        if (item.isSub()) {
                            groupSub.remove(item);
                        }

                        Unit result;
                        if (localSubs != null) {
                            Iterator subIterator = localSubs.iterator();
                            while (subIterator.hasNext()) {
                                SubListBean subItem = (SubListBean) subIterator.next();
                                // Matching is by subscription id because the local beans come from
                                // JSON and are different objects; remove then drops the first
                                // entry equal to item.
                                if (Intrinsics.areEqual(subItem.getSubscriptionid(), item.getSubscriptionid())) {
                                    groupSub.remove(item);
                                }
                            }
                            result = Unit.INSTANCE;
                        } else {
                            result = null;
                        }
                        collection.add(result);
                    }
                }

                //更新数据
                group.setSubList(groupSub);
                // Puts the group back at its own index. The old element returned is that same
                // object.
                MediaSubscripChannelModel replaced = (MediaSubscripChannelModel)viewList.set(groupIndex, group);
                ++groupIndex;
            }

            // The first group, if any, starts selected.
            if (!it.isEmpty()) {
                // it shares its group objects with viewList, so the view sees this selection.
                it.get(0).setSelected(true);
            }
            SubscribeEditView view = presenter.getView();
            if (view != null) {
                view.showChannelOptions(viewList);
            }
        }

    }

    public SubscribeListConsumer(MediaChannelPresenter presenter, ArrayList localSubs) {
        this.presenter = presenter;
        this.localSubs = localSubs;
    }
}
