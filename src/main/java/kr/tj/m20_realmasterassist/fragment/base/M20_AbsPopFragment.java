/*
 * Abstract base for pop-up fragments that extends androidx Fragment directly rather than
 * M20_BaseFragment. Because of that it gets no cached M20_MainActivity and no global font from the
 * shared base. Its onCreateView logs and returns the plain Fragment view, which is null unless a
 * layout is supplied. Subclasses must implement the socket and service receive methods.
 */
package kr.tj.m20_realmasterassist.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.modcom.socket.AbsSocketClientManager;

// fragment 공통성 여기 
public abstract class M20_AbsPopFragment extends Fragment {
	///////////////////////////////////////////////////////////////////////////////////
	// Life Cycle Function
	///////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		TjLog.d("onCreateView");
    	return super.onCreateView(inflater, container, savedInstanceState);
    }


	///////////////////////////////////////////////////////////////////////////////////
	// Rx - Data Process Function
	///////////////////////////////////////////////////////////////////////////////////
    public abstract void receiveFromSocket(int bigType, AbsSocketClientManager.CallBackData data);
	/**
	 * Same signature as the menu and nested bases, so one dispatcher can feed pop-ups too.
	 */
	public abstract void receiveFromService(int type, Object object);
}
