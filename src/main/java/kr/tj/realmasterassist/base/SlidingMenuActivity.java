/*
 * Screen with a left sliding drawer built on AbsWifiP2pActivity. onCreate inflates the layout and
 * looks up the drawer and its menu frame. The open, close and query helpers all act on that frame,
 * so they can only be used after onCreate. The service, socket and refresh callbacks are
 * deliberately left as no-ops here.
 */
package kr.tj.realmasterassist.base;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.realmasterassist.R;

public class SlidingMenuActivity extends AbsWifiP2pActivity {
    protected DrawerLayout _drawerLayout;
    private View _leftMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slide_main);

        _drawerLayout = findViewById(R.id.drawer_layout);
        _leftMenu = findViewById(R.id.sliding_frame);
    }

    @Override
    protected void callBackServiceConStatus(boolean isCon) {

    }

    @Override
    protected void receiverFromService(int type, Object intent) {

    }

    @Override
    protected void receiverFromSocket(int type, AbsSocketClientManager.CallBackData callBackData) {

    }

    /**
     * Takes a View so it matches the signature that a layout onClick attribute expects.
     */
    public void onShowSlidingMenu(View v) {
        openDrawer();
    }

    @Override
    public void refreshAfterComCheck(int refreshType) {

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
}
