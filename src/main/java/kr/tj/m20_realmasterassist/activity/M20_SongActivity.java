/*
 * Hosts a single song search screen whose fragment is chosen from the launching intent's Flag
 * extra: 0 or absent gives M20_SongSearchFragment, and any other value gives
 * M20_LoveSongSearchFragment. Callers end it through stopSongActivity, which reports RESULT_OK.
 */
package kr.tj.m20_realmasterassist.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.fragment.pop.M20_LoveSongSearchFragment;
import kr.tj.m20_realmasterassist.fragment.pop.M20_SongSearchFragment;

public class M20_SongActivity extends FragmentActivity {
	
	private static final String	tag = "SongActivity";
	
	private int			_PopFlag = 0;	//선곡예약, 애창곡 구분

	protected int				_bfRefreshStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		
		Intent intent = getIntent();
		_PopFlag = intent.getIntExtra("Flag", 0);

		// On API 36 and later the orientation is locked to its current value, so the screen does
		// not rotate.
		if( Build.VERSION.SDK_INT >= 36 /* Build.VERSION_CODES.BAKLAVA */ ) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}
			
		// The layout must be set before initViewInfo, because the fragment goes into the
		// fragsongsearch container defined in it.
		setContentView(R.layout.m20_frag_songsearch);

		this.initViewInfo();
	}
	
	/**
	 * @화면 초기화
	 */
	private void initViewInfo() {
		
		try {
			if( _PopFlag == 0 )
				getSupportFragmentManager().beginTransaction().replace(R.id.fragsongsearch, new M20_SongSearchFragment()).commit();
			else
				getSupportFragmentManager().beginTransaction().replace(R.id.fragsongsearch, new M20_LoveSongSearchFragment()).commit();
		}catch(Exception _e){
			// A failed transaction is only logged; the activity stays open.
			TjLog.d(tag, _e.getMessage());
		}
	}
	
	public void stopSongActivity() {
		// The result is set before finish so that the launching activity receives it.
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
}
