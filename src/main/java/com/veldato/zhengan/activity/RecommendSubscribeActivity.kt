/*
 * Shows recommended subscriptions in two lists: categories on the left and the items of the chosen
 * category on the right. initView attaches the presenter, then initData asks it for channels,
 * which arrive in showChannelOptions. That call stores every category in channelModels and fills
 * the right list from the category at the start index. Taps on the left swap the right list
 * through refreshSubList, taps on the right write the changed item back through
 * replaceSubListItem, and presenter callbacks flip an item's subscribed flags in place. Leaving
 * the screen after any right-side change posts a sticky ChangeEvent.
 */
package com.veldato.zhengan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.veldato.module.common.Model.Constant
import com.veldato.module.common.Model.MediaSubscripChannelModel
import com.veldato.module.common.Model.SubListBean
import com.veldato.module.common.base.BaseActivity
import app.common.event.ChangeEvent
import app.common.util.NetworkUtils
import com.veldato.zhengan.R
import com.veldato.zhengan.adapter.RecommendSubscribeleftAdapter
import app.subscribe.MediaChannelPresenter
import app.mvp.view.SubscribeEditView
import kotlinx.android.synthetic.main.activity_recommdend_subscribe.*

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

class RecommendSubscribeActivity : BaseActivity(), SubscribeEditView {

    /**
     * Every category from the last showChannelOptions call, indexed the same way as the left list;
     * ArrayList.addAll copies references, so subList entries here are the same bean objects the
     * right list shows.
     */
    private val channelModels: ArrayList<MediaSubscripChannelModel> by lazy { ArrayList<MediaSubscripChannelModel>() }
    private val mPresenter: MediaChannelPresenter by lazy { MediaChannelPresenter() }
    private val leftAdapter: RecommendSubscribeleftAdapter by lazy {
        RecommendSubscribeleftAdapter(this)
    }
    private val rightAdapter: SubscribeItemAdapter by lazy {
        SubscribeItemAdapter(this)
    }
    /**
     * Backing list handed to the right adapter; refreshSubList clears and refills this one list
     * rather than creating a new one, so the adapter keeps the same reference.
     */
    private val sublist: ArrayList<SubListBean> by lazy { ArrayList<SubListBean>() }
    /**
     * Category index read from the launching intent; it selects the left row and, in
     * showChannelOptions, indexes the channel list, so it must be below that list's size.
     */
    private var position = 0
    /**
     * Index of the category currently shown on the right; replaceSubListItem writes into this
     * category.
     */
    private var leftCurrentPosition = 0
    private val localSubList: ArrayList<SubListBean> by lazy { ArrayList<SubListBean>() }
    private val selectedSubList = ArrayList<SubListBean>()

    /**
     * Set by any right-side tap and cleared here only through setSubChangedOf, so every onPause
     * after the first change posts the event again.
     */
    private var subChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommdend_subscribe)
    }

    /**
     * Offline, the content is hidden and the error view's retry runs initData again, so nothing is
     * requested until the network returns.
     */
    override fun initData() {
        if (NetworkUtils.isConnected()) {
            content_Layout.visibility = View.VISIBLE
            rootStateLayout.visibility = View.GONE
            // With no user token the presenter reads local subscriptions; otherwise it syncs with
            // a null selection.
            if (TextUtils.isEmpty(Constant.usertoken)) {
                mPresenter.loadLocalSubscriptions()
            } else {
                mPresenter.syncSubscribedChannels(null)
            }
        } else {
            content_Layout.visibility = View.GONE
            rootStateLayout.visibility = View.VISIBLE
            rootStateLayout.showError(R.string.app_offline, R.mipmap.icon_no_network, View.OnClickListener { initData() })
        }
    }

    override fun initListener() {
        // The index is recorded first so later right-side taps update the matching category; for
        // example, tapping row 2 shows channelModels[2].subList.
        leftAdapter.setListener { index ->
            leftCurrentPosition = index
            refreshSubList(channelModels[index].subList)
        }
        // The adapter passes back the changed bean and its row, and that row is used as an index
        // into the current category's subList.
        rightAdapter.setListener { index, bean ->
            subChanged = true
            replaceSubListItem(index, bean)
        }
    }

    override fun initView() {
        position = intent.getIntExtra("position", 0)
        setTitle(getString(R.string.title_recommend_subscribe))
        val frame = Constant.frame
        setHeadBg(frame.top_bg_url,titleLayout)
        mPresenter.attachView(this)
        leftList.layoutManager = LinearLayoutManager(this)
        rightlist.layoutManager = LinearLayoutManager(this)
        leftList.adapter = leftAdapter
        rightlist.adapter = rightAdapter
        (leftList.adapter as RecommendSubscribeleftAdapter).setSelectedPosition(position)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * The bean is changed in place, so the right list sees the new flags whenever it shows that
     * category; notifyItemChanged redraws row itemIndex of the right adapter.
     */
    override fun onItemAdded(categoryIndex: Int, itemIndex: Int, itemData: SubListBean) {
        val channelModel = channelModels[categoryIndex]
        val subList = channelModel.subList
        if (subList != null) {
            val subListBean = subList[itemIndex]
            subListBean.isSub = true
            subListBean.setHaveSub(true)
            subList[itemIndex] = subListBean
            rightAdapter.notifyItemChanged(itemIndex)
        }
    }

    /**
     * Mirror of onItemAdded, with both flags set to false.
     */
    override fun onItemRemoved(categoryIndex: Int, itemIndex: Int, itemData: SubListBean) {
        val channelModel = channelModels[categoryIndex]
        val subList = channelModel.subList
        if (subList != null) {
            val subListBean = subList[itemIndex]
            subListBean.isSub = false
            subListBean.setHaveSub(false)
            subList[itemIndex] = subListBean
            rightAdapter.notifyItemChanged(itemIndex)
        }
    }

    /**
     * Replaces one entry of the current category's list in place; no redraw is requested here.
     */
    private fun replaceSubListItem(itemIndex: Int, data: SubListBean) {
        val channelModel = channelModels[leftCurrentPosition]
        val subList = channelModel.subList
        subList[itemIndex] = data
        channelModel.subList = subList
        channelModels[leftCurrentPosition] = channelModel
    }

    private fun refreshSubList(sublist: List<SubListBean>) {
        this.sublist.clear()
        this.sublist.addAll(sublist)
        // map is used only for its side effect: each item's haveSub is copied from isSub, which
        // replaces the false set in showChannelOptions for the category being shown.
        this.sublist.map {
            it.setHaveSub(it.isSub)
        }
        if (this.sublist.isEmpty()) {
            rightState.showEmpty(R.string.media_no_recommend, R.mipmap.ic_empty_subscribe)
        } else {
            rightState.showContent()
        }
        this.rightAdapter.setList(this@RecommendSubscribeActivity.sublist)
    }

    override fun showChannelOptions(it: List<MediaSubscripChannelModel>) {
        if (it.isEmpty()) {
            content_Layout.visibility = View.GONE
            rootStateLayout.visibility = View.VISIBLE
            rootStateLayout.showEmpty(R.string.media_no_recommend, R.mipmap.ic_empty_subscribe)
        } else {
            content_Layout.visibility = View.VISIBLE
            rootStateLayout.visibility = View.GONE
            // haveSub is cleared on every item of every category before storing; a category opened
            // later gets it recomputed by refreshSubList.
            it.map {
                val subList = it.subList
                subList.map { it.setHaveSub(false) }
            }
            channelModels.clear()
            channelModels.addAll(it)
            leftAdapter.setList(it)
            val sublist = it[position].subList
            leftCurrentPosition = position
            refreshSubList(sublist)
        }
    }


    /**
     * Only stores the presenter's local list; nothing in this class reads it apart from
     * localSubListOf.
     */
    override fun showSubscribeList(localData: ArrayList<SubListBean>) {
        localSubList.clear()
        localSubList.addAll(localData)
    }


    /**
     * Swaps to the offline error view, whose retry syncs with selectedSubList instead of running
     * initData again.
     */
    override fun hideSubscribeDialog() {
        content_Layout.visibility = View.GONE
        rootStateLayout.visibility = View.VISIBLE
        rootStateLayout.showError(R.string.app_offline, R.mipmap.icon_no_network, View.OnClickListener { mPresenter.syncSubscribedChannels(selectedSubList) })
    }

    /**
     * Being offline takes precedence over the message; online, a null error falls back to a
     * default failure text.
     */
    override fun showError3(error: String?) {
        if (!NetworkUtils.isConnected()){
            toast("网络断开")
        }else{
            toast(if (error == null) "订阅失败" else error)
        }
    }

    override fun showToast(error: String?) {
        if (!NetworkUtils.isConnected()){
            toast("网络断开")
        }else{
            toast(error)
        }

    }

    override fun onPause() {
        super.onPause()
        if (subChanged) {
            // Sticky, so a subscriber that registers later still receives the last ChangeEvent.
            EventBus.getDefault().postSticky(ChangeEvent())
        }
    }

    /**
     * The view with this id in the content layout, or null when there is none.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {
        // 供回调类访问的方法
        @JvmStatic fun mPresenterOf(a: RecommendSubscribeActivity) = a.mPresenter
        @JvmStatic fun rightAdapterOf(a: RecommendSubscribeActivity) = a.rightAdapter
        @JvmStatic fun channelModelsOf(a: RecommendSubscribeActivity) = a.channelModels
        @JvmStatic fun sublistOf(a: RecommendSubscribeActivity) = a.sublist
        @JvmStatic fun localSubListOf(a: RecommendSubscribeActivity) = a.localSubList
        @JvmStatic fun selectedSubListOf(a: RecommendSubscribeActivity) = a.selectedSubList
        @JvmStatic fun leftCurrentPositionOf(a: RecommendSubscribeActivity) = a.leftCurrentPosition
        // These setters let callback classes move the current category or mark a change without
        // going through the adapter listeners.
        @JvmStatic fun setLeftCurrentPositionOf(a: RecommendSubscribeActivity, position: Int) { a.leftCurrentPosition = position }
        @JvmStatic fun setSubChangedOf(a: RecommendSubscribeActivity, changed: Boolean) { a.subChanged = changed }
        @JvmStatic fun refreshSubListOf(a: RecommendSubscribeActivity, sublist: List<SubListBean>) = a.refreshSubList(sublist)
        @JvmStatic fun replaceSubListItemOf(a: RecommendSubscribeActivity, itemIndex: Int, data: SubListBean) = a.replaceSubListItem(itemIndex, data)
    }
}
