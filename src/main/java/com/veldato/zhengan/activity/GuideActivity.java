/*
 * Shows a paged guide built from Constant.boots, with a skip button that shows a number of
 * seconds. A java.util.Timer holds a countdown task: onPause cancels and drops it, and onRestart
 * schedules a GuideTimerTask every second. Each page loads its image with Glide. A click opens a
 * web page, an article or a special topic according to the page's jump type. A result for request
 * code 1 sends the user on to MainActivity and closes this screen.
 */
package com.veldato.zhengan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.BootModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.lib.CirclePageIndicator;
import com.veldato.zhengan.R;

import app.callback.GuideCountdownTask;
import app.callback.GuideImageTarget;
import app.callback.GuideSkipListener;
import app.callback.GuideTimerTask;
import app.media.LinkRouter;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity {
    public boolean returned;   //从Activity返回之后
    public ViewPager viewPager;
    public BootPagerAdapter adapter;

    public LinearLayout skipLayout;
    public TextView skipText;
    public CirclePageIndicator indicator;
    public int count = 0;
    /**
     * Read when the object is constructed, so Constant.boots must already hold at least one entry;
     * initListener reads it again.
     */
    public int time = Constant.boots.get(0).getResidence_time();   //导航页的停留时间
    public boolean override = false;
    public int position = 0;
    public boolean skipPending = false;
    public Timer timer = new Timer();
    public TimerTask task = new GuideCountdownTask(this);


    /**
     * Adds to count without resetting it. With residence times 3 and 2 a first call gives 5, and a
     * second call gives 10.
     */
    public final void computeTotalCount() {
        for (BootModel model : Constant.boots) {
            count += model.getResidence_time();
        }
    }

    /**
     * Lets the inner adapter check the activity before starting a Glide load.
     */
    public boolean isActivityDestroyed() {
        return isDestroyed();
    }

    @Override
    public void initData() {
        showContent();
    }

    @Override
    public void initListener() {
        skipLayout.setOnClickListener(new GuideSkipListener(this));
        computeTotalCount();
        time = Constant.boots.get(0).getResidence_time();


    }

    @Override
    public void initView() {
        skipLayout = (LinearLayout) $(R.id.skip_layout);
        skipText = (TextView) $(R.id.skip_count);
        // The label is built from count as it is at this moment; count holds the summed time only
        // once computeTotalCount has run.
        skipText.setText("(" + count + "s)");
        skipLayout.bringToFront();
        viewPager = (ViewPager) $(R.id.boot_pager);
        indicator = (CirclePageIndicator) $(R.id.boot_indicator);
        indicator.bringToFront();

        adapter = new BootPagerAdapter(this, Constant.boots);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 sets returned. The web page started with request code 0 leads on
        // only if returned is already true.
        if (requestCode == 1) {
            returned = true;
        }
        if (returned) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.NavigationBarStatusBar(this, true);
        setContentView(R.layout.activity_guide);
        setTitlelayoutVisible(false);
    }


    @Override
    public void onPause() {
        Log.d("CCCC", "onPause");
        super.onPause();
        // Cancels the running task and purges cancelled tasks from the timer's queue; the timer
        // itself stays alive. Setting task to null tells onRestart to schedule a new task.
        if (task != null) {
            task.cancel();
        }
        timer.purge();
        task = null;
    }


    @Override
    public void onRestart() {
        Log.d("CCCC", "onRestart");
        super.onRestart();
        if (task == null) {
            task = new GuideTimerTask(this);
            // Runs at once and then every 1000 ms on the Timer's own thread, not on the main
            // thread.
            timer.schedule(task, 0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // After cancel the timer's thread stops, and any later schedule call on it throws
        // IllegalStateException.
        timer.cancel();
        super.onDestroy();
    }

    public class BootPagerAdapter extends PagerAdapter {

        public Context context;
        public List<BootModel> boots;

        public BootPagerAdapter(Context context, List<BootModel> boots) {
            this.context = context;
            this.boots = boots;
        }

        @Override
        public int getCount() {
            // The page count comes from Constant.boots while pages read the boots field; the two
            // agree because initView passes Constant.boots.
            return Constant.boots == null ? 0 : Constant.boots.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so a view matches only itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView
                    = (ImageView) LayoutInflater.from(GuideActivity.this).inflate(R.layout.layout_boot_image, container, false).findViewById(R.id.boot_image);
            final BootModel model = boots.get(position);

            // Glide refuses to start a load for a destroyed activity, so the load is skipped then,
            // while the view is still added and gets its click handler.
            if (!isActivityDestroyed()) {
                DrawableTypeRequest<String> imageRequest = Glide
                        .with(context)
                        .load(model.getImg_url());
                // If the load fails, img_error is shown; GuideImageTarget receives the adapter,
                // the view and the page position.
                imageRequest.error(R.mipmap.img_error);
                imageRequest.into(new GuideImageTarget(this, imageView, position, imageView));

            }
            imageView.setOnClickListener(v -> {
                Log.d("lzb", "getJump_type==" + model.getJump_type());
                // Jump type 0 opens the URL in WebViewActivity, but only if the URL is not empty.
                // Type 1 routes to an article, with the content type passed as a string. Type 2
                // opens a special topic. Any other value does nothing.
                if (model.getJump_type() == 0) {
                    if (TextUtils.isEmpty(model.getJump_url())) {
                        return;
                    }
                    Intent intent = new Intent(GuideActivity.this, WebViewActivity.class);
                    intent.putExtra("url", model.getJump_url());
                    intent.putExtra("title", "");
                    startActivityForResult(intent, 0);
                } else if (model.getJump_type() == 1) {
                    LinkRouter.openArticle(GuideActivity.this, "" + model.getContent_type(), model.getArticleid());
                } else if (model.getJump_type() == 2) {
                    // The topic is copied from the page's fields and passed as a Serializable
                    // under Constant.topickey; this start does not wait for a result.
                    SpecialTopic topic = new SpecialTopic();
                    topic.setSpecialid(model.getSpecialid());
                    topic.setSpecial_name(model.getSpecial_name());
                    topic.setSpecial_head_url(model.getSpecial_head_url());
                    topic.setSpecial_remark_flag(model.getSpecial_remark_flag());
                    topic.setSpecial_remark(model.getSpecial_remark());
                    Intent intent = new Intent(context, SpecialTopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.topickey, topic);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            container.addView(imageView);

            return imageView;
        }

        public GuideActivity activity = GuideActivity.this;
    }

    /**
     * Static accessors used to read and change the countdown, position and skip fields of a given
     * instance.
     */
    public static void decrementCount2(GuideActivity activity) { activity.count--; }
    public static void decrementTime(GuideActivity activity) { activity.time--; }
    public static int getCount2(GuideActivity activity) { return activity.count; }
    public static int getPosition(GuideActivity activity) { return activity.position; }
    public static LinearLayout getSkipLayout(GuideActivity activity) { return activity.skipLayout; }
    public static TextView getSkipText(GuideActivity activity) { return activity.skipText; }
    public static int getTime(GuideActivity activity) { return activity.time; }
    public static ViewPager getViewPager(GuideActivity activity) { return activity.viewPager; }
    public static void incrementPosition(GuideActivity activity) { activity.position++; }
    public static boolean isSkipPending(GuideActivity activity) { return activity.skipPending; }
    public static void setSkipPending(GuideActivity activity, boolean skipPending) { activity.skipPending = skipPending; }
    public static void setTime(GuideActivity activity, int time) { activity.time = time; }
}
