/*
 * Drives a media page with a channel strip at the top, a grid of recommended accounts for the
 * selected channel shown six at a time, and an endlessly loaded article list. lazyLoad starts the
 * presenter, and the SubscriptionView callbacks carry results back: showSubscribedIds,
 * showSelectedIds, showChannelList and showArticleDetail. showChannelList picks a layout, then
 * calls switchPager, which slices recommendations through loadSubPage. currentPager, pageNo,
 * isLastPage and the lists are shared with callback classes through the companion accessors.
 * resetAndLoad clears the paging state and reruns lazyLoad; retry buttons, EventBus login, logout
 * and change events, and showEmpty2 all trigger it.
 */
package com.veldato.zhengan.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.View

import com.veldato.module.common.Model.ChannelItem
import com.veldato.module.common.Model.Constant
import com.veldato.module.common.Model.MediaSubscripChannelModel
import com.veldato.module.common.Model.SubArticleModel.ListBean as News
import com.veldato.module.common.Model.SubArticleModel
import com.veldato.module.common.Model.SubListBean
import com.veldato.module.common.base.BaseFragmentkt
import app.common.event.ChangeEvent
import app.common.event.ExitEvent
import app.common.event.LoginSuccessEvent
import app.common.util.NetworkUtils
import app.common.util.SharedPrefs
import com.veldato.zhengan.R
import com.veldato.zhengan.activity.MyMediaSubscribeActivity
import com.veldato.zhengan.activity.RecommendSubscribeActivity
import com.veldato.zhengan.adapter.MediaNoSubscribesAdapter
import app.home.adapter.MediaSubscriptionArticleAdapter
import app.home.adapter.RecommendAdapter
import app.subscribe.ChannelListPresenter
import app.mvp.view.SubscriptionView
import com.veldato.zhengan.utils.SubscriptionUtils
import app.ui.handlers.ColorDividerDecoration
import com.veldato.zhengan.widget.auto2carouseweiget.CarouselLayoutManager
import com.veldato.zhengan.widget.auto2carouseweiget.CenterSnapHelper

import app.callback2.ChannelPageChangeListener
import app.callback2.MediaItemClickListener
import com.veldato.zhengan.adapter.MediaNoSubscribesAdapter.SubscribeClickListener

import kotlinx.android.synthetic.main.fragment_media_channel_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自媒体
 * */
class MediaConvergenceChannelFragment : BaseFragmentkt(), SubscriptionView, View.OnClickListener {
    /**
     * The view is attached in initView before any load, and it is released in onDestroy.
     */
    private val mPresenter: ChannelListPresenter by lazy {  ChannelListPresenter() }
    /**
     * Only installed on mTopRecycleView when there are more than two channels;
     * ChannelPageChangeListener observes its page changes.
     */
    private val carouselLayoutManager: CarouselLayoutManager by lazy {CarouselLayoutManager(getAttachedContext())}

    /**
     * Lazily cast to Activity on first use, so it must first be touched while the fragment is
     * attached to an activity.
     */
    private val allTypeSubAdapter: RecommendAdapter by lazy {  RecommendAdapter(getAttachedContext() as Activity) }
    private val recommendAdapter: MediaNoSubscribesAdapter by lazy { MediaNoSubscribesAdapter(getAttachedContext() as Activity) }
    private val articleAdapter: MediaSubscriptionArticleAdapter by lazy { MediaSubscriptionArticleAdapter(getAttachedContext()) }

    /**
     * Channels from showChannelList; switchPager indexes it with currentPager.
     */
    private val allSubTypeList: ArrayList<MediaSubscripChannelModel> by lazy { arrayListOf<MediaSubscripChannelModel>() }
    /**
     * A copy of the selected channel's subList; loadSubPage slices it into pages of six.
     */
    private val allRecommendList: ArrayList<SubListBean> by lazy { arrayListOf<SubListBean>() }
    /**
     * Account ids the logged-in user follows, filled by showSelectedIds; the recommend click uses
     * them to choose subscribe or unsubscribe.
     */
    private val userAllSubIds: ArrayList<String> by lazy { arrayListOf<String>() }
    /**
     * Articles accumulated across pages; only resetAndLoad clears it.
     */
    private val subArticle: ArrayList<SubArticleModel.ListBean> by lazy { arrayListOf<SubArticleModel.ListBean>() }
     /**
      * Subscriptions kept for a user with no token; showSubList persists them under "UserSubList",
      * and they are passed to the recommend adapter.
      */
     val localSubList: ArrayList<SubListBean> by lazy { arrayListOf<SubListBean>() }


    private val centerHelper: CenterSnapHelper by lazy { CenterSnapHelper() }
    /**
     * Index into allSubTypeList; showChannelList sets it back to 0 when a new list is too short
     * for it.
     */
    private var currentPager=0
    /**
     * Set from the server's isLastPage in showArticleDetail; while true, load-more stops
     * requesting.
     */
    private var isLastPage: Boolean = false
    companion object {
        /**
         * The bundle stays empty; channelItem is assigned straight to the field.
         */
        fun newInstance(itemNew: ChannelItem): MediaConvergenceChannelFragment {
            val args = Bundle()
            val fragment = MediaConvergenceChannelFragment()
            fragment.arguments = args
            fragment.channelItem = itemNew
            return fragment
        }

        // 供回调类访问的方法
        @JvmStatic fun getPresenterOf(f: MediaConvergenceChannelFragment) = f.mPresenter
        @JvmStatic fun getCarouselLayoutManagerOf(f: MediaConvergenceChannelFragment) = f.carouselLayoutManager
        @JvmStatic fun getRecommendAdapterOf(f: MediaConvergenceChannelFragment) = f.recommendAdapter
        @JvmStatic fun getAllSubTypeListOf(f: MediaConvergenceChannelFragment) = f.allSubTypeList
        @JvmStatic fun getUserAllSubIdsOf(f: MediaConvergenceChannelFragment) = f.userAllSubIds
        @JvmStatic fun getSubArticleOf(f: MediaConvergenceChannelFragment) = f.subArticle
        @JvmStatic fun getLocalSubListOf(f: MediaConvergenceChannelFragment) = f.localSubList
        /**
         * Writes only the index; showPager both sets it and rebuilds the recommendations.
         */
        @JvmStatic fun getCurrentPagerOf(f: MediaConvergenceChannelFragment) = f.currentPager
        @JvmStatic fun setCurrentPager(f: MediaConvergenceChannelFragment, pager: Int) { f.currentPager = pager }
        @JvmStatic fun getPageNoOf(f: MediaConvergenceChannelFragment) = f.pageNo
        @JvmStatic fun setPageNo(f: MediaConvergenceChannelFragment, pageNo: Int) { f.pageNo = pageNo }
        @JvmStatic fun isLastPageOf(f: MediaConvergenceChannelFragment) = f.isLastPage
        /**
         * Delegates to switchPager, so subPage also returns to 1 and the recommend grid is
         * replaced.
         */
        @JvmStatic fun showPager(f: MediaConvergenceChannelFragment, pager: Int) = f.switchPager(pager)
        /**
         * Runs the full reset, so articles are cleared and pageNo restarts at 1.
         */
        @JvmStatic fun reloadOf(f: MediaConvergenceChannelFragment) = f.resetAndLoad()
    }

    /**
     * The view with this id in the fragment's layout, or null before the view exists.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
    var channelItem: ChannelItem? = null

    /**
     * 1-based page n covers indices (n-1)*6 through n*6-1 of allRecommendList.
     */
    var subPage = 1//推荐的页面
    var pageNo=1//文章默认第一页
   var  firstLoad:Boolean=true//第一次加载数据
    /**
     * Recomputed by loadSubPage; when false, the refresh button wraps back to page 1.
     */
    var  hasNextSubPage:Boolean=true//设置更多是否可用

     /**
      * i1 must be a valid index into allSubTypeList. The loading state shows only while firstLoad
      * is true.
      */
     fun switchPager(i1: Int) {
        currentPager=i1
         val subList= allSubTypeList[i1].subList
        if (firstLoad){
            no_subscribe_statelayout.showLoading()
        }
         allRecommendList.clear()
         allRecommendList.addAll(subList)
         subPage=1
         // The refresh button appears only when there is more than one page: 7 items shows it,
         // exactly 6 does not. INVISIBLE keeps its space in the layout.
         if (allRecommendList.size>6)this.layout_subrefresh.visibility=View.VISIBLE else this.layout_subrefresh.visibility=View.INVISIBLE
         loadSubPage()
    }


    /**
     * Shows the article list's failure state with a retry that does a full reset.
     */
    override fun hideProgress() {
        articlelist_statefullayout.showFailure(R.string.no_subscribe_article, R.mipmap.ic_data_error, View.OnClickListener { resetAndLoad() })
    }

 fun initPlaceholder() {

 }



    override fun getLayoutId(): Int {
        return R.layout.fragment_media_channel_layout
    }

    /**
     * The presenter is attached first so its callbacks have a view. The isRegistered check avoids
     * EventBus rejecting a second registration if the view is created again.
     */
    override fun initView() {
        mPresenter.attachView(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        layout_mysubscription.setOnClickListener(this)
        layout_recommendsubscription.setOnClickListener(this)
        layout_subrefresh.setOnClickListener(this)

        // RecyclerView forbids changing stable ids once an adapter has observers, so the flag is
        // set only before the adapter is attached.
        if (!allTypeSubAdapter.hasObservers()) {
            allTypeSubAdapter.setHasStableIds(true)
        }
        mTopRecycleView.adapter = allTypeSubAdapter
        mRecommendSubRecyclerView.layoutManager =GridLayoutManager(getAttachedContext(),2)
        mRecommendSubRecyclerView.adapter = recommendAdapter
        mArticleRecyclerView.layoutManager = LinearLayoutManager(getAttachedContext())
        // Turning off change animations stops rebinding items from cross-fading. The cast holds
        // for the default animator.
        mArticleRecyclerView.itemAnimator.apply { (this as SimpleItemAnimator).supportsChangeAnimations=(false) }
        //设置分割线
        getAttachedContext()?.run {
            val itemColor = ContextCompat.getColor(this, R.color.line_bg)
            val divider = ColorDividerDecoration(getAttachedContext(), 1, 1, itemColor)
            mArticleRecyclerView.addItemDecoration(divider)
        }
        if (!articleAdapter.hasObservers()) {
            articleAdapter.setHasStableIds(true)
        }

        mArticleRecyclerView.adapter = articleAdapter

        // For this app key the article section is hidden, although lazyLoad still requests
        // articles.
        if (Constant.appKey == Constant.homeappKey) {
            mArticleRecyclerView.visibility = View.GONE
            imagelayout.visibility = View.GONE
            divider11.visibility = View.GONE
        }
        initPlaceholder()
        initListener()
    }

    private fun initListener() {
        recommendAdapter.setListener(object :SubscribeClickListener{
            // With no token the choice is stored locally, localSubList is rebuilt and persisted,
            // and the view jumps back to the first channel. With a token, the presenter is asked
            // to subscribe or unsubscribe, passing 5 as given.
            override fun onItemClick(item: SubListBean) {//跳转
                if (TextUtils.isEmpty(Constant.usertoken)){
                    SubscriptionUtils.savetoLocalSub(item,localSubList)
                    // a copy: showSubList clears localSubList before it adds the given list
                    showSubList(ArrayList(localSubList))
                    currentPager=0
                     switchPager(currentPager)
                }else{
                    if (!item.isAttention(userAllSubIds)){
                        mPresenter.doSubscript(item.accountId,item.appKey,item.namespace,5)
                    }else{
                        mPresenter.doUnsubscription(item.accountId,item.appKey,item.namespace,5)
                    }
                }
            }
        })


        // A tap on a channel selects it and rebuilds its recommendations.
        allTypeSubAdapter.setOnItemClickListener {
            view, position ->
            currentPager=position
            switchPager(position)
        }

        carouselLayoutManager.setOnPageChangeListener(ChannelPageChangeListener(this))
        articleAdapter.setListener(MediaItemClickListener(this))
        // pageNo has already been advanced by showArticleDetail, so this request chain asks for
        // the next page. Once isLastPage is true, load-more is turned off until resetAndLoad turns
        // it back on.
        artcle_loadmore.setOnLoadMoreListener {

                if (!isLastPage){
                    mPresenter.loadChannelIds()
                }else{//无数据的时候
                    artcle_loadmore.setEnableLoadMore(false)//true为还有数据，传false:说明没有数据了

                }
        }
    }


    /**
     * With no token, locally stored subscriptions are loaded before the subscribed channels.
     * Offline, both state layouts show failures whose retry runs resetAndLoad.
     */
    override fun lazyLoad() {

        if (NetworkUtils.isConnected()) {
            if (TextUtils.isEmpty(Constant.usertoken)){
                mPresenter.loadLocalSubscriptions()
            }
            mPresenter.loadSubscribedChannels()

            if (firstLoad){
                articlelist_statefullayout.showLoading()
            }
            mPresenter.loadChannelIds()

        } else {
            no_subscribe_statelayout.showFailure(R.string.no_subscribe_article, R.mipmap.ic_data_error, View.OnClickListener { resetAndLoad() })
            articlelist_statefullayout.showFailureWithTips(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error, View.OnClickListener { resetAndLoad() })
        }
    }

    /**
     * 按页显示推荐订阅数据，每页6条
     */
    private  fun loadSubPage() {
        // Example: 14 items, page 2 gives begin 6 and end min(11, 13) = 11, which is six items.
        // Page 3 gives 12..13, which is two. With an empty list the range 0..-1 is empty, so the
        // empty state is shown.
        val beginSize = (subPage - 1) * 6
        val beginIndex = if (beginSize < 0) 0 else beginSize
        val endIndex = if (subPage * 6 - 1 > allRecommendList.size - 1) allRecommendList.size - 1 else subPage * 6 - 1
        val list =allRecommendList.slice(beginIndex..endIndex)
        if (list.isNotEmpty()){
            no_subscribe_statelayout.showContent()
            recommendAdapter.setData(list,localSubList)
        }else{
            no_subscribe_statelayout.showEmpty(R.string.media_no_recommend, R.mipmap.ic_empty_subscribe)
        }
        // For 14 items, page 2 has a next page (14 > 12) but page 3 does not (14 > 18 is false).
        hasNextSubPage=allRecommendList.size>subPage*6
    }


    /**
     * State is cleared before lazyLoad so that the first response lands on page 1 into an empty
     * list.
     */
    private fun resetAndLoad() {
        isLastPage=false
        artcle_loadmore.setEnableLoadMore(true)
        firstLoad=true
        pageNo=1
        subArticle.clear()
        lazyLoad()
    }



    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_mysubscription -> {//我的订阅
                startActivity(Intent(getAttachedContext(), MyMediaSubscribeActivity::class.java))
            }
            R.id.layout_recommendsubscription -> {//更多跳转
                val intent = Intent(getAttachedContext(), RecommendSubscribeActivity::class.java)
                intent.putExtra("position", 0)
                startActivity(intent)
            }
            R.id.layout_subrefresh -> {//刷新其他
                // Cycles through the pages: 14 items go 1 → 2 → 3 → 1.
                subPage=if (hasNextSubPage) subPage + 1 else 1
                loadSubPage()
            }
        }

    }

    /**
     * The presenter is released after unregistering, so no event can start a load on a released
     * presenter.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mPresenter.release()
        super.onDestroy()
    }

    /**
     * 退出登录
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshExit(event: ExitEvent) {
        event.toString()
        resetAndLoad()
    }

    /**
     * Sticky like refreshExit: a login posted before registration triggers a reload as soon as
     * initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLogin(loginSuccess: LoginSuccessEvent) {
        loginSuccess.toString()
        resetAndLoad()

    }

    /**
     * Not sticky, so only changes posted while the fragment is registered cause a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun localChange(event: ChangeEvent) {
        event.toString()
        resetAndLoad()
    }

    /**
     * The message text is ignored; the recommend area shows its generic failure with retry.
     */
    override fun showMessage(handleException: String) {
        no_subscribe_statelayout.showFailure(R.string.no_subscribe_article, R.mipmap.ic_data_error, View.OnClickListener { resetAndLoad() })
    }

    override fun showEmpty2() {
        resetAndLoad()
    }

    /**
     * The result of a subscribe or unsubscribe call is reported as a toast, with an offline
     * message taking priority.
     */
    override fun showError(s: String?) {
        if (!NetworkUtils.isConnected()){
            toast("网络断开")
        }else{
            toast(s?:"订阅失败")
        }
    }

    /**
     * With no token, the returned ids are checked against localSubList; otherwise the server-side
     * subscription ids are requested next.
     */
    override fun showSubscribedIds(it: ArrayList<String>) {
        if (TextUtils.isEmpty(Constant.usertoken)){
           mPresenter.filterFailedSubscriptions(it,localSubList)
        }else{
            mPresenter.loadSubscriptionIds()
        }
    }

    /**
     * The stored ids are replaced before sortChannels runs, so clicks and sorting see the same
     * set.
     */
    override fun showSelectedIds(it: List<String>) {
        userAllSubIds.clear()
        userAllSubIds.addAll(it)
        mPresenter.sortChannels(pageNo,it)
    }

    /**
     * With more than two channels the carousel loops, showing 5 items when there are 5 or more and
     * 3 otherwise. One channel uses a horizontal row, two use a two-column grid. A null or empty
     * list shows the failure state.
     */
    override fun showChannelList(list: List<MediaSubscripChannelModel>?) {
        if (list!= null && !list.isEmpty()){
            allSubTypeList.clear()
            allSubTypeList.addAll(list)
            // Example: currentPager 4 with a new 3-channel list resets to 0, avoiding an
            // out-of-range index in switchPager.
            if (currentPager!= 0 && list.size-1<currentPager){
                currentPager=0
            }

            if (list.size > 2) {
                carouselLayoutManager.setLoopEnabled(true)
                if (list.size>=5){
                    carouselLayoutManager.setVisibleCount(5)
                }else{
                    carouselLayoutManager.setVisibleCount(3)
                }

                mTopRecycleView.layoutManager = carouselLayoutManager
                allTypeSubAdapter.setList(list)
                mTopRecycleView.scrollToPosition(currentPager)
                centerHelper.attachToRecyclerView(mTopRecycleView)
            } else {
                if (list.size==1){
                    mTopRecycleView.layoutManager = LinearLayoutManager(getAttachedContext(),LinearLayoutManager.HORIZONTAL,false)
                }else if(list.size==2){
                    mTopRecycleView.layoutManager = GridLayoutManager(getAttachedContext(),2)
                }else{
                    showEmpty()
                }
                mTopRecycleView.adapter=allTypeSubAdapter
                allTypeSubAdapter.setList(list)
            }
            switchPager(currentPager)
        }else{
            no_subscribe_statelayout.showFailure(R.string.no_subscribe_article, R.mipmap.ic_data_error, View.OnClickListener { resetAndLoad() })
        }
    }

    /**
     * A null list leaves localSubList and the stored copy unchanged.
     */
    override fun showSubList(list: List<SubListBean>?) {
        if (list!=null){
            localSubList.clear()
            localSubList.addAll(list)
            SharedPrefs.put(getAttachedContext(), "UserSubList", localSubList)
        }
    }

    /**
     * A null model, list or isLastPage throws and is caught, which is handled like an empty
     * result. Only page 1 shows the failure state; later pages just stop the load-more spinner.
     * Example: page 1 returns items with isLastPage false, so they are appended and pageNo becomes
     * 2.
     */
    override fun showArticleDetail(model: SubArticleModel?) {
        artcle_loadmore.finishLoadMore()
        try {
            if (model?.list?.isNotEmpty()?:throw NullPointerException()){//有数据
                if (firstLoad){
                    articlelist_statefullayout.showContent()
                }
                if (!isLastPage){
                    subArticle.addAll(model?.list ?: throw NullPointerException())
                    articleAdapter.setList(subArticle)
                }

                if (!(model?.isLastPage?:throw NullPointerException())){//不是最后一页
                    isLastPage=false
                    pageNo++
                }else{//已经到最后一页
                    isLastPage=true
                }
            }else{
                if (pageNo==1){//是第一页
                    articlelist_statefullayout.showFailureWithTips(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error, View.OnClickListener { resetAndLoad() })

                }
            }
        }catch (e: Exception) {
            if (pageNo==1){
                //第一页
                articlelist_statefullayout.showFailureWithTips(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error, View.OnClickListener { resetAndLoad() })
            }
        }
    }

    /**
     * Unregistering here as well stops events from reaching a fragment whose views are gone; the
     * check avoids unregistering twice.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
