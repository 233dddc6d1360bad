/*
 * Shows a subscription screen with three parts: a row of channel categories, a two-column grid of
 * that category's recommended subscriptions shown six at a time, and a paged article list drawn
 * from the user's subscribed ids. lazyLoad asks the presenter for channels and subscriptions, and
 * the presenter answers through the view callbacks. showChannelList feeds selectPager, which fills
 * the recommendation grid, while showSelectedIds starts the article paging that showArticleDetail
 * continues. pageNo, isLastPage and subArticle make up the article paging state; reloadData resets
 * them and reloads, and it runs on retries, local subscription toggles and EventBus events. The
 * companion exposes the private state to other classes.
 */
package com.veldato.zhengan.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.View

import com.veldato.module.common.Model.Constant
import com.veldato.module.common.Model.MediaSubscripChannelModel
import com.veldato.module.common.Model.MenuItemNew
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
import app.subscribe.ChannelSubscribePresenter
import app.mvp.view.SubscriptionListView
import app.ui.handlers.ColorDividerDecoration
import app.callback2.MediaArticleClickHandler
import com.veldato.zhengan.utils.SubscriptionUtils
import com.veldato.zhengan.widget.auto2carouseweiget.CarouselLayoutManager
import com.veldato.zhengan.widget.auto2carouseweiget.CenterSnapHelper

import kotlinx.android.synthetic.main.fragment_mediasubscript.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaConvergenceFragment : BaseFragmentkt(), SubscriptionListView, View.OnClickListener {

    private var menuItem: MenuItemNew? = null
    /**
     * Index into allSubTypeList of the selected category. It is kept across reloads and reset to 0
     * only when a new channel list is too short for it.
     */
    private var pagerPosition = 0
    /**
     * 1-based page of the six-item recommendation grid.
     */
    private var subPageNo = 1
    /**
     * Next article page to request. It starts at 1 and rises only when a response says more pages
     * follow.
     */
    private var pageNo = 1
    private var isFirstLoad = true //第一次加载数据,如果是，则为加载loading，否则不显示
    /**
     * Set from the article response. Once true, load-more requests stop and later results are not
     * appended.
     */
    private var isLastPage = false
    private var hasNextSubPage = true
    private val mPresenter: ChannelSubscribePresenter by lazy {
        ChannelSubscribePresenter()
    }
    private val carouselLayoutManager: CarouselLayoutManager by lazy {
        CarouselLayoutManager(attachedContext)
    }
    private val allTypeSubAdapter: RecommendAdapter by lazy {
        RecommendAdapter(attachedContext)
    }
    private val recommendAdapter: MediaNoSubscribesAdapter by lazy {
        MediaNoSubscribesAdapter(attachedContext)
    }
    private val articleAdapter: MediaSubscriptionArticleAdapter by lazy {
        MediaSubscriptionArticleAdapter(attachedContext)
    }
    private val allSubTypeList: ArrayList<MediaSubscripChannelModel> by lazy {
        ArrayList<MediaSubscripChannelModel>()
    }
    private val allRecommendList: ArrayList<SubListBean> by lazy {
        ArrayList<SubListBean>()
    }
    private val userAllSubIds: ArrayList<String> by lazy {
        ArrayList<String>()
    }
    private val subArticle: ArrayList<SubArticleModel.ListBean> by lazy {
        ArrayList<SubArticleModel.ListBean>()
    }
    private val localSubList: ArrayList<SubListBean> by lazy {
        ArrayList<SubListBean>()
    }
    private val centerHelper: CenterSnapHelper by lazy {
        CenterSnapHelper()
    }

    /**
     * Copies the chosen category's subList into allRecommendList and restarts at grid page 1. The
     * refresh control is shown only with more than six items, that is, when a second page exists.
     * allSubTypeList[pager] throws if pager is out of range, so callers pass positions from the
     * current list.
     */
    private fun selectPager(pager: Int) {
        pagerPosition = pager
        val currentList = allSubTypeList[pager].subList
        if (isFirstLoad)
            no_subscribe_statelayout.showLoading()
        allRecommendList.clear()
        allRecommendList.addAll(currentList)
        subPageNo = 1
        if (allRecommendList.size > 6) {
            layout_subrefresh.visibility = View.VISIBLE
        } else {
            layout_subrefresh.visibility = View.INVISIBLE
        }
        showSubPage()
    }

    override fun hideProgress() {
        articlelist_statefullayout.showErrorWithRetry(R.string.no_subscribe_article, R.mipmap.ic_data_error) { reloadData() }
    }

    /**
     * Shows six items per page. For example, with 10 items and subPageNo 2: start 6, end 11
     * clamped to 9, so items 6..9 (four) are shown. hasNextSubPage becomes 10 > 12, false, so the
     * next refresh click wraps to page 1. With an empty list, end clamps to -1, the range 0..-1 is
     * empty and the empty state shows.
     */
    fun showSubPage() {
        val start = (subPageNo - 1) * 6
        val end = subPageNo * 6 - 1
        val pageList = allRecommendList.slice((if (start < 0) 0 else start)..(if (end > allRecommendList.size - 1) allRecommendList.size - 1 else end))
        if (pageList.isNotEmpty()) {
            no_subscribe_statelayout.showContent()
            recommendAdapter.setData(pageList, localSubList)
        } else {
            no_subscribe_statelayout.showEmpty(R.string.media_no_recommend, R.mipmap.ic_empty_subscribe)
        }
        hasNextSubPage = allRecommendList.size > subPageNo * 6
    }

    /**
     * Clears article paging state before lazyLoad so the first response fills the list from
     * scratch instead of appending to old articles.
     */
    private fun reloadData() {
        isLastPage = false
        isFirstLoad = true
        pageNo = 1
        subArticle.clear()
        lazyLoad()
    }

    private fun initListener() {
        recommendAdapter.setListener { item ->
            // Logged out the subscription is kept on the device; logged in the presenter toggles it.
            if (TextUtils.isEmpty(Constant.usertoken)) {
                SubscriptionUtils.savetoLocalSub(item, localSubList)
                showSubList(ArrayList(localSubList))
                reloadData()
            } else mPresenter.toggleSubscription(item)
        }
        allTypeSubAdapter.setOnItemClickListener { position -> selectPager(position) }
        carouselLayoutManager.setOnPageChangeListener { position -> selectPager(position) }
        articleAdapter.setListener(MediaArticleClickHandler(this))
        // On the last page the spinner is only stopped. Otherwise the next page is requested with
        // the ids stored by showSelectedIds.
        artcle_loadmore.setOnLoadMoreListener {
            if (isLastPage) artcle_loadmore.finishLoadMore() else mPresenter.loadSubArticles(pageNo, userAllSubIds)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mediasubscript
    }

    override fun initView() {
        mPresenter.attachView(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        layout_mysubscription.setOnClickListener(this)
        layout_recommendsubscription.setOnClickListener(this)
        layout_subrefresh.setOnClickListener(this)
        //顶部栏目
        if (!allTypeSubAdapter.hasObservers())
            allTypeSubAdapter.setHasStableIds(true)
        mTopRecycleView.adapter = allTypeSubAdapter
        //推荐订阅
        mRecommendSubRecyclerView.layoutManager = GridLayoutManager(attachedContext, 2)
        mRecommendSubRecyclerView.adapter = recommendAdapter
        //媒体聚合文章列表
        mArticleRecyclerView.layoutManager = LinearLayoutManager(attachedContext)
        //防止item闪动
        (mArticleRecyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // The article list gets a 1-pixel divider in the line_bg color, added only while a context
        // is attached.
        if (attachedContext != null) {
            val mHeight = 1
            val mColor = ContextCompat.getColor(attachedContext!!, R.color.line_bg)
            val p = ColorDividerDecoration(attachedContext, 1, mHeight, mColor)
            mArticleRecyclerView.addItemDecoration(p)
        }
        if (!articleAdapter.hasObservers())
            articleAdapter.setHasStableIds(true)
        mArticleRecyclerView.adapter = articleAdapter



        // When the app key equals the home key, the article list, image layout and divider are
        // hidden, and only the channel and recommendation parts remain.
        if (Constant.appKey == Constant.homeappKey) {
            mArticleRecyclerView.visibility = View.GONE
            imagelayout.visibility = View.GONE
            divider11.visibility = View.GONE
        }

        setupTopBar()
        initListener()
    }

    /**
     * With no token, the locally kept subscriptions are loaded first. Channels then drive the
     * recommendation grid, and loadFailureSubs leads to showSubscribedIds and the article load.
     * Without a network, both state layouts show a retry that calls reloadData.
     */
    override fun lazyLoad() {
        //加载网络数据
        if (NetworkUtils.isConnected()) {
            if (TextUtils.isEmpty(Constant.usertoken))
                mPresenter.loadLocalSubList()
            mPresenter.loadChannels()
            if (isFirstLoad)
                articlelist_statefullayout.showLoading()
            mPresenter.loadFailureSubs()
        } else {
            no_subscribe_statelayout.showErrorWithRetry(R.string.no_subscribe_article, R.mipmap.ic_data_error) { reloadData() }
            articlelist_statefullayout.showEmptyWithRetry(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error) { reloadData() }
        }
    }

    /**
     * Runs on the main thread, because reloadData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun localChange(event: ChangeEvent) {
        event.toString()
        reloadData()

    }

    private fun setupTopBar() {
        back.visibility = View.GONE
        // menuItem is set only by newInstance and is lost if the system recreates the fragment,
        // while arguments survive. The argument name is the fallback.
        title.text = menuItem?.name ?: arguments?.getString("menuItemName")
        if (Constant.isConfiguration && Constant.config != null) {
            //topbar背景
            val topbgurl = Constant.frame.top_bg_url
            setTopbg(topbgurl, topbglayout)
            //顶部菜单
            val baseConfiguration = Constant.config.baseConfiguration
            val topMenu = baseConfiguration.topMenu
            if (topMenu != null) {
                title.setTextColor(Color.parseColor(topMenu.color_text_TopMenu))
                // The configured size is halved before use. For example, 32 gives a 16sp title.
                title.textSize = topMenu.fontSize_text_TopMenu.toFloat() / 2
            }
        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_mysubscription
            -> startActivity(Intent(attachedContext, MyMediaSubscribeActivity::class.java))
            R.id.layout_recommendsubscription//推荐订阅列表
            -> {
                val mintent = Intent(attachedContext, RecommendSubscribeActivity::class.java)
                mintent.putExtra("position", 0)
                startActivity(mintent)
            }
            R.id.layout_subrefresh -> {
                // Moves forward while another page exists, otherwise wraps to page 1.
                if (hasNextSubPage) subPageNo += 1 else subPageNo = 1
                showSubPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sticky, so an exit posted before this fragment registered is still delivered when initView
     * registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshExit(event: ExitEvent) {
        event.toString()
        reloadData()
    }

    /**
     * Sticky for the same reason, so a login that happened while the fragment was absent still
     * triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLogin(loginSuccess: LoginSuccessEvent) {
        loginSuccess.toString()
        reloadData()
    }

    //界面显示网络错误
    override fun showMessage(handleException: String) {
        no_subscribe_statelayout.showErrorWithRetry(R.string.no_subscribe_article, R.mipmap.ic_data_error) { reloadData() }
    }

    override fun showEmpty3() {
        reloadData()
    }

    //界面显示错误
    override fun showError(s: String?) {
        when {
            // The order decides the message: a lost connection comes first, then the given text,
            // then a generic subscription-failure text.
            !NetworkUtils.isConnected() -> toast("网络断开")
            s != null -> toast(s)
            else -> toast("订阅失败")
        }
    }

    /**
     * When logged out, the presenter filters the ids against the device-kept list. When logged in,
     * it fetches the user's list from the presenter instead. Either way, the flow continues toward
     * showSelectedIds.
     */
    override fun showSubscribedIds(it: ArrayList<String>) {
        if (TextUtils.isEmpty(Constant.usertoken)) {
            mPresenter.filterFailedSubs(it, localSubList)
        } else {
            mPresenter.loadUserSubList()
        }
    }

    /**
     * The ids are stored so load-more can request later pages with the same set.
     */
    override fun showSelectedIds(it: List<String>) {
        userAllSubIds.clear()
        userAllSubIds.addAll(it)
        mPresenter.loadSubArticles(pageNo, it)
    }

    override fun showChannelList(channelList: List<MediaSubscripChannelModel>?) {
        if (!channelList.isNullOrEmpty()) {
            allSubTypeList.clear()
            allSubTypeList.addAll(channelList)
            // The old index is kept only if it still fits. For example, position 4 with three
            // channels gives 3 - 1 < 4, so it resets to 0.
            if (pagerPosition!=0&&channelList.size - 1 < pagerPosition)pagerPosition=0
            // Three or more channels use an infinite carousel with center snapping. It shows five
            // items when there are at least five channels, otherwise three, so three or four
            // channels show three.
            if (channelList.size > 2) {
                carouselLayoutManager.setInfinite(true)
                if (channelList.size >= 5)
                    carouselLayoutManager.setMaxVisibleItemCount(5)//展示5个视图
                else
                    carouselLayoutManager.setMaxVisibleItemCount(3)//展示3个视图
                mTopRecycleView.layoutManager = carouselLayoutManager
                allTypeSubAdapter.setList(channelList)
                mTopRecycleView.scrollToPosition(pagerPosition)
                centerHelper.attachToRecyclerView(mTopRecycleView)
            } else {
                // One channel uses a horizontal row and two use a two-column grid. The adapter is
                // set again after the layout manager is replaced.
                when (channelList.size) {
                    1 -> {
                        mTopRecycleView.layoutManager = LinearLayoutManager(attachedContext, RecyclerView.HORIZONTAL, false)
                    }
                    2 -> {
                        mTopRecycleView.layoutManager = GridLayoutManager(attachedContext, 2)
                    }
                    else -> {
                        showEmpty()
                    }
                }
                mTopRecycleView.adapter = allTypeSubAdapter
                allTypeSubAdapter.setList(channelList)
            }
            // Runs for every non-empty list, so the grid follows the selected or reset category
            // after each load.
            selectPager(pagerPosition)
        } else {
            no_subscribe_statelayout.showErrorWithRetry(R.string.no_subscribe_article, R.mipmap.ic_data_error) { reloadData() }
        }
    }

    /**
     * A null list leaves the current list unchanged. A non-null list replaces it and is persisted
     * under "UserSubList".
     */
    override fun showSubList(list: List<SubListBean>?) {
        if (list != null) {
            localSubList.clear()
            localSubList.addAll(list)
            SharedPrefs.saveList(attachedContext, "UserSubList", localSubList)
        }
    }

    override fun showArticleDetail(model: SubArticleModel?) {
        // Stops the load-more spinner first, so it ends on every outcome, including the caught
        // exception.
        artcle_loadmore.finishLoadMore()
        try {
            val result = model?.list
            // A missing model or list is treated like a failed load and goes to the catch block
            // below.
            if (null == model || null == result) {
                throw NullPointerException()
            }
            // For example, a first response of 20 items not marked last appends them and sets
            // pageNo to 2, and the next load-more asks for page 2. A response marked last still
            // appends, then blocks further requests.
            if (result.isNotEmpty()) {
                if (isFirstLoad) {
                    articlelist_statefullayout.showContent()
                }
                if (!isLastPage) {
                    subArticle.addAll(result)
                    articleAdapter.setList(subArticle)
                }
                if (!model.isLastPage) {
                    isLastPage = false
                    pageNo++
                } else {
                    isLastPage = true
                }
            } else {
                // The empty state appears only when nothing has loaded yet. An empty later page
                // leaves the shown articles in place.
                if (pageNo == 1) {
                    articlelist_statefullayout.showEmptyWithRetry(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error) { reloadData() }
                }
            }
        } catch (e: Exception) {
            if (pageNo == 1) {
                articlelist_statefullayout.showEmptyWithRetry(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error) { reloadData() }
            }
        }

    }

    /**
     * Undoes initView's registration and presenter attachment, so events and presenter callbacks
     * stop reaching a destroyed view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
        super.onDestroyView()
    }

    companion object {
        //带参数的构造器
        fun newInstance(itemNew: MenuItemNew): MediaConvergenceFragment {
            val fragment = MediaConvergenceFragment()
            val args = Bundle()
            args.putString("menuItemName", itemNew.name)
            fragment.arguments = args
            // Stored on the instance, with its name also kept in the arguments. setupTopBar reads
            // the name for the title.
            fragment.menuItem = itemNew
            return fragment
        }

        // 供回调类访问的方法
        @JvmStatic fun accessPresenter(f: MediaConvergenceFragment) = f.mPresenter
        @JvmStatic fun accessCarouselLayoutManager(f: MediaConvergenceFragment) = f.carouselLayoutManager
        @JvmStatic fun accessRecommendAdapter(f: MediaConvergenceFragment) = f.recommendAdapter
        @JvmStatic fun accessAllSubTypeList(f: MediaConvergenceFragment) = f.allSubTypeList
        @JvmStatic fun accessUserAllSubIds(f: MediaConvergenceFragment) = f.userAllSubIds
        @JvmStatic fun accessSubArticle(f: MediaConvergenceFragment) = f.subArticle
        @JvmStatic fun accessLocalSubList(f: MediaConvergenceFragment) = f.localSubList
        @JvmStatic fun accessPagerPosition(f: MediaConvergenceFragment) = f.pagerPosition
        @JvmStatic fun setPagerPosition(f: MediaConvergenceFragment, pager: Int) { f.pagerPosition = pager }
        @JvmStatic fun accessPageNo(f: MediaConvergenceFragment) = f.pageNo
        @JvmStatic fun setPageNo(f: MediaConvergenceFragment, pageNo: Int) { f.pageNo = pageNo }
        @JvmStatic fun accessIsLastPage(f: MediaConvergenceFragment) = f.isLastPage
        @JvmStatic fun callSelectPager(f: MediaConvergenceFragment, pager: Int) = f.selectPager(pager)
        @JvmStatic fun callReloadData(f: MediaConvergenceFragment) = f.reloadData()
    }

    /**
     * The view with this id in the fragment's layout, or null before the view exists.
     */
    fun findViewByResId(id: Int): View? = view?.findViewById(id)
}
