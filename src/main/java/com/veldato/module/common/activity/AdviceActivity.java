/*
 * Feedback screen. initView binds the submit button and the feedback editor with a maximum count
 * of 100, initListener gives the button an AdviceSubmitClickListener, and submitAdvice runs an
 * AdviceSubmitTask for the text on a new background thread. The handler field is an
 * AdviceResultHandler built for this activity, and the static getters return the editor and
 * handler to any code holding an activity reference.
 */
package com.veldato.module.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.widget.LinesEditView;

import app.login.AdviceSubmitClickListener;
import app.login.AdviceResultHandler;
import app.login.AdviceSubmitTask;

public class AdviceActivity extends BaseActivity {

	public TextView submit;
	public LinesEditView advice;
	public Handler handler = new AdviceResultHandler(this);

	public static LinesEditView getAdvice(AdviceActivity activity) {
		return activity.advice;
	}

	public static Handler getHandler(AdviceActivity activity) {
		return activity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_advice);
	}

	@Override
	public void initData() {
		setTitle("意见反馈");
		// The header background is replaced only when configuration is switched on and loaded;
		// otherwise the layout's own header stays.
		if(Constant.isConfiguration&&Constant.config!=null){
			setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.topbglayout));
		}
	}

	@Override
	public void initListener() {
		submit.setOnClickListener(new AdviceSubmitClickListener(this));
	}

	public void submitAdvice(String advice) {
		new Thread(new AdviceSubmitTask(this, advice)).start();
	}

	@Override
	public void initView() {
		submit = $(R.id.submit);
		advice = $(R.id.advice_content);
		advice.setMaxCount(100);
	}

}
