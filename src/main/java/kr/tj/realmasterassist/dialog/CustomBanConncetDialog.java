/*
 * Shows a connection-progress dialog in one of four views (before, in progress, finished, error),
 * each with its own image, message, button label, colors and percentage text. Construction records
 * the starting view and the connection info. onCreate binds views and loads resources, and when
 * the activity's net status is 0 or 1 it stores the info in GlobalVar and passes it to
 * connectMode. onStart draws the starting view. After that, receiverFromService turns (division,
 * message) code pairs into view changes and TimeCheck calls, and the button reads the same
 * _viewpageno to decide whether to disconnect before closing.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.MainActivity;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.TimeCheck;
import kr.tj.realmasterassist.data.ConnectionInfoData;
import kr.tj.realmasterassist.listener.OnSingleClickListener;
import kr.tj.realmasterassist.net.MsgManager;

public class CustomBanConncetDialog extends ProgressDialog{
	private static final String tag = "CustomBanConncetDialog";
	
	public interface CallBackListener {
		public void onClick(View v, int which);
	}

	MainActivity	_Context;
	Button			_btnbanconnect_btn;
	TextView 		_tvbanconnect_msg, _tvban_per;
	ImageView		_ivbanconnect_background, _ivbanconnect_center;
	ViewFlipper		_vfbanconnect;
	AnimationDrawable _anicenter;
	/**
	 * One drawable per view. The before and in-progress drawables must be AnimationDrawables,
	 * because showView casts the center image's drawable in those two views.
	 */
	Drawable		_ivbanconnect_center_before, _ivbanconnect_center_ing, _ivbanconnect_center_finish, _ivbanconnect_center_err;
	int _connectcolor, _connecttextcolor, _errback, _errtextcolor, _backcolor;
	TimeCheck		_tc;

	/**
	 * View numbers taken by the constructors, nextView and showView. showView has no default
	 * branch, so any other number leaves the screen unchanged.
	 */
	private final int CON_BEFORE = 0;
	private final int CON_ING = 1;
	private final int CON_FINISH = 2;
	private final int CON_ERR = 3;

	// 0 : 사전 대화상자 , 1 : 연결 진행 , 2 : 최종 완료  , 3 : 에러 케이스
	private int _viewpageno = 0;

	String	_tvbanconnect_msg_before = "", _tvbanconnect_msg_ing = "", _tvbanconnect_msg_finish = "", _tvbanconnect_msg_err;
	String	_btnbanconnect_msg_before = "", _btnbanconnect_msg_ing = "", _btnbanconnect_msg_finish = "", _btnbanconnect_msg_err;

	/**
	 * The first constructor fills this with a fresh ConnectionInfoData built from "SAP"; the
	 * second uses the caller's object as is.
	 */
	ConnectionInfoData banConInfo = null;
	/**
	 * Set only when the dialog starts directly in the in-progress view.
	 */
	boolean nfcflag = false;
	public CustomBanConncetDialog(Context context, int pageNo) {
		super(context);
		
		banConInfo = new ConnectionInfoData("SAP");
		TjLog.d(tag, String.valueOf(_viewpageno));
		// The cast means the dialog can only be built from a MainActivity; any other Context
		// throws ClassCastException here.
		_Context = (MainActivity)context;
		_viewpageno = pageNo;
		if( pageNo == CON_ING ){
			nfcflag = true;
		}
	}
	public CustomBanConncetDialog(Context context, int pageNo, ConnectionInfoData banInfo) {
		super(context);

		TjLog.d(tag, String.valueOf(_viewpageno));
		_Context = (MainActivity)context;
		banConInfo = banInfo;
		_viewpageno = pageNo;
		if( pageNo == CON_ING ){
			nfcflag = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		TjLog.d(tag, "onCreate");
		// With both cancel paths off, the back key and outside touches do nothing, so the dialog
		// closes only through the button or receiverFromService.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_banconnect);

		_ivbanconnect_background = (ImageView)findViewById( R.id.ivbanconnect_background );
		_ivbanconnect_center = (ImageView)findViewById( R.id.ivbanconnect_center );
		_tvbanconnect_msg = (TextView)findViewById( R.id.tvbanconnect_msg );
		_tvban_per = (TextView)findViewById( R.id.tvban_per );
		_btnbanconnect_btn = (Button)findViewById( R.id.btnbanconnect_btn );
		_btnbanconnect_btn.setOnClickListener(_mclickListener);

		_ivbanconnect_center_before =_Context.getResources().getDrawable( R.drawable.ani_s03_connect_ing );
		_ivbanconnect_center_ing =_Context.getResources().getDrawable( R.drawable.ani_s03_connect_ok );
		_ivbanconnect_center_finish =_Context.getResources().getDrawable( R.drawable.s00_popup_connect_ok_4 );
		_ivbanconnect_center_err =_Context.getResources().getDrawable( R.drawable.s00_popup_connect_fail );

		_tvbanconnect_msg_before = _Context.getResources().getString(R.string.strconnectdialog_text_before);
		_tvbanconnect_msg_ing = _Context.getResources().getString(R.string.strconnectdialog_text_ing);
		_tvbanconnect_msg_finish = _Context.getResources().getString(R.string.strconnectdialog_text_finish);
		_tvbanconnect_msg_err = _Context.getResources().getString(R.string.strconnectdialog_text_err);

		_btnbanconnect_msg_before = _Context.getResources().getString(R.string.strconnectdialog_btn_before);
		_btnbanconnect_msg_ing = _Context.getResources().getString(R.string.strconnectdialog_btn_ing);
		_btnbanconnect_msg_finish = _Context.getResources().getString(R.string.strconnectdialog_btn_finish);
		_btnbanconnect_msg_err = _Context.getResources().getString(R.string.strconnectdialog_btn_err);

		_backcolor = _Context.getResources().getColor(R.color.color_lc10);
		_connectcolor = _Context.getResources().getColor(R.color.color_lc9);
		_errback = _Context.getResources().getColor(R.color.color_lc11);
		_connecttextcolor = _Context.getResources().getColor(R.color.color_fc4);
		_errtextcolor = _Context.getResources().getColor(R.color.color_fc7);
		_tc = new TimeCheck();

		// This runs in onCreate, so the connection request is made once, when the dialog is first
		// shown, and only for net status 0 or 1.
		if( _Context.getNetStatus() == 1 || _Context.getNetStatus() == 0 ) {
			GlobalVar.getInstance().set_connectionInfo(banConInfo);
			_Context.connectMode(banConInfo);
		}
	}

	@Override
	public void onStart() {
		TjLog.d(tag, String.valueOf(_viewpageno));
		// The view is drawn here rather than in the constructor because showView needs the views
		// that onCreate has just bound.
		showView(_viewpageno);
		super.onStart();
	}

	@Override
	public void dismiss() {
		TjLog.d(tag, "dismiss");
		super.dismiss();
	}
	
	/**
	 * Only replaces the stored error text. It appears the next time showView draws the error view,
	 * so it must be called before switching to that view, as receiverFromService does.
	 */
	public void errMsg(String msg) {
		_tvbanconnect_msg_err = msg;
	}
	
	/**
	 * This needs the views from onCreate, so call it only after show().
	 */
	public void nextView(int viewNo) {
		_viewpageno = viewNo;
		showView(viewNo);
	}

	@SuppressLint("NewApi")
	private void showView(int viewNo) {
		switch( viewNo ){
		case CON_BEFORE:
			_ivbanconnect_background.setBackgroundColor(_backcolor);
			// 커넥션뷰 세팅
			_ivbanconnect_center.setImageDrawable(_ivbanconnect_center_before);
			_tvbanconnect_msg.setText(_tvbanconnect_msg_before);
			_tvbanconnect_msg.setTextColor(_connecttextcolor);
			_btnbanconnect_btn.setText(_btnbanconnect_msg_before);
			_tvban_per.setVisibility(View.VISIBLE);
			
			// Restarting means stopping a running animation first, so the animation plays again
			// from its first frame.
			_anicenter = (AnimationDrawable)_ivbanconnect_center.getDrawable();
			_tc.finishTimer();
			_tc.TimeListSet(_tvban_per);
			if( _anicenter != null ){
				if(_anicenter.isRunning() ){
					_anicenter.stop();
				}
			}
			_anicenter.start();
			break;
		case CON_ING:
			_ivbanconnect_background.setBackgroundColor(_backcolor);
			_ivbanconnect_center.setImageDrawable(_ivbanconnect_center_ing);
			_tvbanconnect_msg.setText(_tvbanconnect_msg_ing);
			_tvbanconnect_msg.setTextColor(_connecttextcolor);
			_btnbanconnect_btn.setText(_btnbanconnect_msg_ing);
			_tvban_per.setVisibility(View.VISIBLE);
			_anicenter = (AnimationDrawable)_ivbanconnect_center.getDrawable();
			if( _anicenter != null ){
				if(_anicenter.isRunning() ){
					_anicenter.stop();
				}
			}
			_anicenter.start();
			break;
		// The animation is stopped before its drawable is replaced. The percentage is then fixed
		// at 100% and the timer ended.
		case CON_FINISH:
			if( _anicenter != null ){
				if(_anicenter.isRunning() ){
					_anicenter.stop();
				}
			}
			@SuppressWarnings("unused")
			int colorCode = GlobalVar.getInstance().get_colorCode();
			_ivbanconnect_background.setBackgroundColor(_connectcolor);
			_ivbanconnect_center.setImageDrawable(_ivbanconnect_center_finish);
			_tvbanconnect_msg.setText(_tvbanconnect_msg_finish);
			_tvbanconnect_msg.setTextColor(_connecttextcolor);
			_btnbanconnect_btn.setText(_btnbanconnect_msg_finish);
			_tvban_per.setText("100%");
			_tvban_per.setVisibility(View.VISIBLE);
			_tc.finishTimer();
			break;
		// The error view uses the error colors and hides the percentage with GONE, so it takes no
		// space in the layout.
		case CON_ERR:
			if( _anicenter != null ){
				if(_anicenter.isRunning() ){
					_anicenter.stop();
				}
			}
			_ivbanconnect_background.setBackgroundColor(_errback);
			_ivbanconnect_center.setImageDrawable(_ivbanconnect_center_err);
			_tvbanconnect_msg.setText(_tvbanconnect_msg_err);
			_tvbanconnect_msg.setTextColor(_errtextcolor);
			_btnbanconnect_btn.setText(_btnbanconnect_msg_err);
			_tvban_per.setText("");
			_tvban_per.setVisibility(View.GONE);
			_tc.finishTimer();
			break;
		}
	}

	/**
	 * In the before and in-progress views the button cancels the attempt through
	 * disconnectKaraoke(true) before closing. In the finished and error views it only closes. The
	 * final dismiss runs for every view number, including values outside the four states.
	 */
	OnSingleClickListener _mclickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.btnbanconnect_btn:
				switch( _viewpageno ){
				case CON_BEFORE:
				case CON_ING:
					_Context.disconnectKaraoke(true);
					dismiss();
					break;
				case CON_FINISH:
				case CON_ERR:
					dismiss();
					break;
				}
				dismiss();
				break;
			}
		};
	};


	/**
	 * Like showDialogNFC, this only calls show(); nextView works only after one of them has run.
	 */
	public void showDialog(){
		show();
	}
	public void showDialogNFC(){
		show();
	}

	/**
	 * Division 0 carries status codes, 1 Wi-Fi exception codes, 2 any code meaning error, 3 only
	 * code 5 (password mismatch), 4 codes 100 and 0, and 5 any code meaning in progress. Pairs not
	 * listed change nothing. For example, (1, 42) sets the error text to MsgManager's message for
	 * 42 and shows the error view.
	 */
	public void receiverFromService(int division_code, int msg_code) {

		switch( division_code ){
		case 0:
			switch( msg_code ){
			case 1:		// COM_STATUS_ALL_OFF
				// All-off during an attempt counts as a failure. In any other view, including
				// finished, it returns to the before view.
				if( _viewpageno == CON_ING ){
					_viewpageno = CON_ERR;
				}else{
					_viewpageno = CON_BEFORE;
				}
				showView(_viewpageno);
				TjLog.d(tag, "COM_STATUS_ALL_OFF");
				_tc.finishTimer();
				break;
			case 2:		// COM_STATUS_WIFIP2P_ING
				_viewpageno = CON_ING;
				showView(_viewpageno);
				TjLog.d(tag, "COM_STATUS_WIFIP2P_ING");
				_tc.finishTimer();
				_tc.TimeListSet(_tvban_per);
				break;
			// Codes 4 and 6 leave the view as it is and hand only the code and percentage text to
			// TimeEndSet.
			case 4:
			case 6:
				_tc.TimeEndSet(_tvban_per, msg_code);
				break;
			case 7:		// COM_STATUS_BANJUGI_ON
				_viewpageno = CON_FINISH;
				showView(_viewpageno);
				TjLog.d(tag, "COM_STATUS_BANJUGI_ON");
				_tc.finishTimer();
				break;
			}
			break;
		case 1:
			switch( msg_code ){
			// A peer timeout shows a toast and closes without going through the error view.
			case 7:		// 피어 접속 대기 시간 초과
				Toast.makeText(_Context, _Context.getResources().getString(R.string.strtoast_common_wifip2p_peer_conn_timeout), Toast.LENGTH_SHORT).show();
				dismiss();
				break;
			case 8:
				dismiss();
				break;
			default:
				errMsg(MsgManager.getWifiExceptionMsg(msg_code, _Context.getResources()));
				_tc.finishTimer();
				_viewpageno = CON_ERR;
				showView(_viewpageno);
				break;
			}
			break;
		case 2:
			_tc.finishTimer();
			_viewpageno = CON_ERR;
			showView(_viewpageno);
			break;
		case 3:
			// 반주기 비밀번호 불일치
			if( msg_code == 5 ){
				errMsg(_Context.getResources().getString(R.string.strtoast_common_wifip2p_close_not_equal_pw));
				_tc.finishTimer();
				_viewpageno = CON_ERR;
				showView(_viewpageno);
			}
			break;
		case 4:
			switch( msg_code ){
			// Code 100 switches to in progress without starting a timer, while code 0 calls
			// TimeLodingSet first. showView for the in-progress view does not touch the timer
			// itself.
			case 100:
				_tc.finishTimer();
				_viewpageno = CON_ING;
				showView(_viewpageno);
				TjLog.d(tag, "CALLBACK_MSG_REQUEST_SELECT_WIFIP2P");
				break;

			case 0:
				_tc.finishTimer();
				_tc.TimeLodingSet(_tvban_per);
				_viewpageno = CON_ING;
				showView(_viewpageno);
				break;
			default:
				break;
			}
			break;
		case 5:
			_tc.finishTimer();
			_viewpageno = CON_ING;
			showView(_viewpageno);
			break;
		}
	}
}
