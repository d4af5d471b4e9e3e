/*
 * Abstract base for fragments nested inside another screen, which logs each lifecycle step and
 * then delegates to M20_BaseFragment for the activity cache and global font. It holds three state
 * flags that subclasses read and update. _isIniSelectedMe starts false and is set from outside
 * through set_isIniSelectedMe. _changeConStatus starts true and _destroyflag starts false.
 * Subclasses must provide selectedMe, refreshConnectionStatus(status) and the socket and service
 * receive methods, so a parent can drive every nested page through one type.
 */
package kr.tj.m20_realmasterassist.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.modcom.socket.AbsSocketClientManager;

//fragment 공통성 여기 
public abstract class M20_AbsNestedBaseFragment extends M20_BaseFragment {
	/**
	 * False until a caller invokes set_isIniSelectedMe(true), so subclasses can tell whether this
	 * page is the one chosen at start.
	 */
	protected boolean	_isIniSelectedMe		= false;
	/**
	 * Starts true, so a subclass that checks it treats the first connection status it sees as a
	 * change.
	 */
	protected boolean	_changeConStatus		= true;
	protected boolean	_destroyflag			= false;


	///////////////////////////////////////////////////////////////////////////////////
	// fragment life cycle Function
	///////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		TjLog.d("neste_onCreate");
		// Logging comes before super here, so the log line appears even if the activity cast in
		// M20_BaseFragment fails.
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		TjLog.d("neste_onCreateView");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPause() {
		TjLog.d("neste_onPause");

		super.onPause();
	}

	@Override
	public void onResume(){
		TjLog.d("neste_onResume");
		super.onResume();
	}

	@Override
	public void onDestroy() {
		TjLog.d("neste_onDestroy");

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		TjLog.d("onDestroyView");

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		TjLog.d("neste_onDetach");

		super.onDetach();
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Implements Function
	///////////////////////////////////////////////////////////////////////////////////
	// 현재 메뉴 여부 체크
	public abstract void selectedMe();
	// 연결 상태 변경 시 화면에 반영
	public abstract void refreshConnectionStatus(int status);


	///////////////////////////////////////////////////////////////////////////////////
	// Set roture Function
	///////////////////////////////////////////////////////////////////////////////////
	public void set_isIniSelectedMe(boolean isIniSelectedMe)
	{
		// Only stores the flag; it does not call selectedMe or refresh the screen.
		_isIniSelectedMe = isIniSelectedMe;
	}


	///////////////////////////////////////////////////////////////////////////////////
	// Rx - Data Process Function
	///////////////////////////////////////////////////////////////////////////////////
	public abstract void receiveFromSocket(int bigType, AbsSocketClientManager.CallBackData data);
	/**
	 * The type and object pair is passed through as is, so each subclass must know which object
	 * class goes with each type.
	 */
	public abstract void receiveFromService(int type, Object object);
}
