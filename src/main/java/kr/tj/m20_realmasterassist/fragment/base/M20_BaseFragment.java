package kr.tj.m20_realmasterassist.fragment.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.tj.commonModules.common.Utilities;
import kr.tj.m20_realmasterassist.M20_MainActivity;

//fragment 공통성 여기 
public class M20_BaseFragment extends Fragment {
	// 전역 폰트 설정을 위해 선언
	protected M20_MainActivity _M20_mainActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Throws ClassCastException unless the host is M20_MainActivity. The field is set before
		// super so subclasses can use it right after.
		_M20_mainActivity = (M20_MainActivity)getActivity();
		super.onCreate(savedInstanceState);

		//전역 폰트 설정
		Utilities.setGlobalFont(_M20_mainActivity.getWindow().getDecorView());
	}
}
