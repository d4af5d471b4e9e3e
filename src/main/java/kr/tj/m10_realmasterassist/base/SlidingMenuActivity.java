/*
 * Main screen shell that inflates a drawer layout and opens, closes or queries its left menu
 * panel, while leaving the parent's communication callbacks empty.
 */
package kr.tj.m10_realmasterassist.base;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kr.tj.m10_realmasterassist.R;
import kr.tj.modcom.socket.AbsSocketClientManager;

public class SlidingMenuActivity extends AbsWifiP2pActivity {
	
	protected DrawerLayout	_drawerLayout;
	private View _leftMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The drawer methods below need onCreate to have run, since both drawer fields stay null
		// until this layout is inflated.
		setContentView(R.layout.activity_slide_main);
		
		_drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		_leftMenu = findViewById(R.id.sliding_frame);
	}

	/**
	 * Has the single View argument signature that a layout's android:onClick attribute needs.
	 */
	public void onShowSlidingMenu(View v) {
		 openDrawer();
	}
	
	public void closeDrawer() {
		_drawerLayout.closeDrawer(_leftMenu);
	}
	
	public void openDrawer() {
		_drawerLayout.openDrawer(_leftMenu);
	}
	
	public boolean isDrawerOpen() {
		return _drawerLayout.isDrawerOpen(_leftMenu);
	}
	
	
	/*************************************************************** 
	 *  AbsWifiP2pActivity 구현 필요한 부분
	 *************************************************************** */
	@Override
	public void refreshAfterComCheck(int checkResult) {}
	
	/**
	 * These overrides are empty, so check results, service and socket messages and connection
	 * status changes are ignored here unless a subclass overrides them.
	 */
	@Override
	protected void receiverFromService(int modNo, Object obj) {}

	@Override
	protected void receiverFromSocket(int modNo,
			AbsSocketClientManager.CallBackData callbackData) {}
	
	@Override
	protected void callBackServiceConStatus(boolean isConnected) {}

}
