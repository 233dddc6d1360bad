/*
 * Shows the paged article list of one subscription passed in the intent, with pull-to-refresh and
 * load-more. Each request goes through the presenter's checkSubscription with the current
 * pageIndex, and the result returns in showArticle or showArticleEmpty. pageIndex,
 * shouldShowContent and isLastPage are set by the listeners before a request and read by
 * showArticle to decide whether to clear, append or show an error state. initView attaches the
 * presenter that initData and the listeners call.
 */
package com.veldato.zhengan.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.widget.LinearLayout

import com.veldato.module.common.Model.Constant
import com.veldato.module.common.Model.SubArticleModel
import com.veldato.module.common.Model.SubListBean
import com.veldato.module.common.base.BaseActivity
import app.common.util.NetworkUtils
import app.callback.ArticleClickListener
import com.veldato.zhengan.R
import app.home.adapter.MediaSubscriptionArticleAdapter
import app.subscribe.MediaSubscribePresenter
import app.mvp.view.ArticleDetailView
import app.ui.handlers.ColorDividerDecoration
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_sub_detail_article.*

class SubDetailArticleActivity : BaseActivity(), ArticleDetailView {

    // Page sent with the next request: 1 for the first load and for refresh, incremented by
    // load-more; showArticle treats 1 as a fresh list.
    private var pageIndex: Int = 1
    private val mPresenter: MediaSubscribePresenter by lazy { MediaSubscribePresenter() }
    private val subArticle: ArrayList<SubArticleModel.ListBean> by lazy { ArrayList<SubArticleModel.ListBean>() }
    private val articleAdapter: MediaSubscriptionArticleAdapter by lazy {
        MediaSubscriptionArticleAdapter(this)
    }

    // False during load-more, so a following page does not switch the state layout back to
    // content.
    private var shouldShowContent = true
    private var isLastPage = false
    // Read on first use; the intent must carry a SubListBean under "article", or the cast throws.
    private  val articleModel by lazy { intent.getSerializableExtra("article")as SubListBean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_detail_article)
    }

    override fun initData() {
        setTitle(articleModel.subscription_name)
        val frame = Constant.frame
        setHeadBg(frame.top_bg_url,titleLayout)
        if (NetworkUtils.isConnected()) {
            mPresenter.checkSubscription(articleModel.subscriptionid, pageIndex)
        }else{
            // Resetting to 1 makes the retry start from the first page.
            pageIndex = 1
            statefullayout.showErrorWithButton(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error, View.OnClickListener { initData() })
        }
    }

    override fun showArticleEmpty() {
        mRefresh.finishLoadMore()
        // Ends a pending load-more and resets to the first page behind an error whose retry
        // reloads.
        pageIndex = 1
        statefullayout.showError(R.string.no_subscribe_article, R.mipmap.ic_data_error, View.OnClickListener { initData() })
    }

    override fun initListener() {
        //下拉刷新
        mRefresh.setOnRefreshListener(OnRefreshListener {
            shouldShowContent = true
            pageIndex = 1
            mPresenter.checkSubscription(articleModel.subscriptionid, pageIndex)
        })
        //上拉加载
        mRefresh.setOnLoadMoreListener(OnLoadMoreListener {
            shouldShowContent = false
            // For example, after page 2 the next pull asks for page 3; pageIndex is not rolled
            // back if that page comes back empty.
            pageIndex += 1
            mPresenter.checkSubscription(articleModel.subscriptionid, pageIndex)
        })
        //item点击监听
        articleAdapter.setListener(ArticleClickListener(this))
    }

    override fun initView() {
        mPresenter.attachView(this)
        mArticleList.layoutManager = LinearLayoutManager(this)
        (mArticleList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mArticleList.addItemDecoration(ColorDividerDecoration(this, LinearLayout.VERTICAL, 1, ContextCompat.getColor(this, R.color.line)))
        // RecyclerView throws if stable ids are changed while observers are registered, so the
        // flag is set only before the adapter is attached.
        if (!articleAdapter.hasObservers()) {
            articleAdapter.setHasStableIds(true)
        }
        mArticleList.adapter = articleAdapter
    }

    override fun showArticle(it: SubArticleModel) {
        // Only one of the two loading indicators is closed, with refresh taking precedence.
        if (mRefresh.isRefreshing) {
            mRefresh.finishRefresh()
        } else if (mRefresh.isLoading) {
            mRefresh.finishLoadMore()
        }
        if (it.list.isNullOrEmpty()) {
            // An empty later page changes nothing beyond closing the indicator.
            if (pageIndex == 1) {
                statefullayout.showErrorWithButton(R.string.no_subscribe_article, R.string.refresh_try, R.mipmap.ic_data_error, View.OnClickListener { initData() })
            }
        } else {
            if (pageIndex == 1) {
                subArticle.clear()
                // a fresh first page must not be skipped by an earlier last-page state
                isLastPage = false
            }
            if (shouldShowContent) {
                statefullayout.showContent()
            }
            // Once a page marked last has been appended, replies to further load-more requests are
            // ignored; for example, page 3 flagged last is added, and a page 4 reply is dropped.
            if (!isLastPage) {
                subArticle.addAll(it.list!!)
                articleAdapter.setList(subArticle)
            }
            isLastPage = it.isLastPage
        }
    }

    companion object {
        // 供回调类访问的方法
        @JvmStatic fun mPresenterOf(a: SubDetailArticleActivity) = a.mPresenter
        @JvmStatic fun articleModelOf(a: SubDetailArticleActivity) = a.articleModel
        @JvmStatic fun pageIndexOf(a: SubDetailArticleActivity) = a.pageIndex
        /**
         * These setters let callback classes change the page and the content flag between
         * requests.
         */
        @JvmStatic fun setPageIndexOf(a: SubDetailArticleActivity, pageIndex: Int) { a.pageIndex = pageIndex }
        @JvmStatic fun setShouldShowContentOf(a: SubDetailArticleActivity, show: Boolean) { a.shouldShowContent = show }
    }
}
