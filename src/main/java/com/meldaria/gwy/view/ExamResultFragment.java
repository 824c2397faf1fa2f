/*
 * Shows the totals of all, correct and wrong exam items, and opens ExamResultActivity to review
 * answers when the show-answer row is tapped. Callers set the three count strings, the guid, the
 * answer and mType through the setters before the view is created, because onCreateView copies
 * them into the layout once. InitExamResultFragment supplies the Activity that later starts the
 * result screen. The tap handler chooses one of two starter methods by mType, and both pass guid,
 * title, answer and type through IntentUtil.
 */
package com.meldaria.gwy.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.gwy.R;
import com.meldaria.gwy.ui.ExamResultActivity;
import com.meldaria.gwy.utils.IntentUtil;

import org.apache.http.message.BasicNameValuePair;

public class ExamResultFragment extends Fragment implements View.OnClickListener {
	private TextView mtxt;
	private boolean isShowtxt;
	private Activity mActivity;
	private Context mContext;
	private Button btnLogOut;
	private LinearLayout mLayoutShowAnswer;
	private String mExamGuid, mExamAnswer,mstrAllExam,mstrCorretExam,mstrErrorExam;
	private String mType;	//0 表示是普通练习  1表示是模拟真题
	

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getmExamGuid() {
		return mExamGuid;
	}

	public void setmExamGuid(String mExamGuid) {
		this.mExamGuid = mExamGuid;
	}

	public String getmExamAnswer() {
		return mExamAnswer;
	}

	public void setmExamAnswer(String mExamAnswer) {
		this.mExamAnswer = mExamAnswer;
	}

	
	public String getMstrAllExam() {
		return mstrAllExam;
	}

	public void setMstrAllExam(String mstrAllExam) {
		this.mstrAllExam = mstrAllExam;
	}

	public String getMstrCorretExam() {
		return mstrCorretExam;
	}

	public void setMstrCorretExam(String mstrCorretExam) {
		this.mstrCorretExam = mstrCorretExam;
	}

	public String getMstrErrorExam() {
		return mstrErrorExam;
	}

	public void setMstrErrorExam(String mstrErrorExam) {
		this.mstrErrorExam = mstrErrorExam;
	}

	/**
	 * This has a void return type, so Java treats it as an ordinary method and not a constructor;
	 * the implicit default constructor is what creates the fragment.
	 */
	public void ExamResultFragment() {
	}

	public void InitExamResultFragment(Activity activity, boolean isshow) {
		mActivity = activity;
		isShowtxt = isshow;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = inflater.getContext();
		View view = inflater.inflate(R.layout.exam_result, null);
		TextView txtall = (TextView) view.findViewById(R.id.exam_result_textviewall);
		// The texts are set only here, so calling a setter after the view exists does not change
		// what is shown.
		txtall.setText(mstrAllExam);
		TextView txtcorrect = (TextView) view.findViewById(R.id.exam_result_textviewcorret);
		txtcorrect.setText(mstrCorretExam);
		TextView txterror = (TextView) view.findViewById(R.id.exam_result_textviewerror);
		txterror.setText(mstrErrorExam);
		mLayoutShowAnswer = (LinearLayout) view.findViewById(R.id.exam_result_showanswer);
		mLayoutShowAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mType must be non-null by the time of a tap because equals is called on it; a
				// value other than "0" or "1" makes the tap do nothing.
				if(mType.equals("0")){
					startPieceResultExamActivity(mActivity, mExamGuid,"查看答案", mExamAnswer);
				}
				else if(mType.equals("1")){
					startTrueExamResultExamActivity(mActivity, mExamGuid,"查看答案", mExamAnswer);
				}
			}
		});
		return view;
	}

	public void showText(boolean isShow) {
		if (isShow) {
			mtxt.setVisibility(View.VISIBLE);
		} else
			mtxt.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	//普通练习总结界面：GUID、标题、练习结果
	public void startPieceResultExamActivity(Activity mContext, String guid,String title, String answer) {
		// The Activity parameter hides the mContext field, so the intent is started from the
		// activity passed in, which here is mActivity; the type extra comes from the field mType.
		IntentUtil.start_activity(mContext, ExamResultActivity.class,
				new BasicNameValuePair("guid", guid),
				new BasicNameValuePair("title", title),
				new BasicNameValuePair("answer", answer),
				new BasicNameValuePair("type", mType));		//传递练习类型
	}
	//真题练习总结界面：GUID、标题、练习结果
	public void startTrueExamResultExamActivity(Activity mContext, String guid,String title, String answer) {
		// Builds the same four extras as the method above, so the two paths produce the same
		// intent for the same values.
		IntentUtil.start_activity(mContext, ExamResultActivity.class,
				new BasicNameValuePair("guid", guid),
				new BasicNameValuePair("title", title),
				new BasicNameValuePair("answer", answer),
				new BasicNameValuePair("type", mType));		//传递练习类型
	}

}
