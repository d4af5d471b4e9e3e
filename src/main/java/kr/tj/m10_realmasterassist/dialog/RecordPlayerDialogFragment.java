/*
 * Plays a recorded video from a URL in a full-screen dialog with ExoPlayer. The caller must call
 * setUrl before the view is created, because onViewCreated reads the URL once and builds the
 * player only if one is set. While the video plays, a size listener may switch the activity to
 * landscape. onPause stops playback without releasing the player, and onDestroyView detaches and
 * releases the player and then forces portrait orientation.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.m10_realmasterassist.R;

public class RecordPlayerDialogFragment extends DialogFragment
{
	private static final String TAG = "RecordPlayerDialogFragment";
	
	private View _rootView;
	private PlayerView _playerView;
	private SimpleExoPlayer _player;
	
	private String _url;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.dialog_recplayer, container, false);
		
		// API 35 이상에서는 컨테이너에 자동 패딩 적용
		View layoutContainer = _rootView.findViewById(R.id.layoutContainer);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			Utilities.setAutoPadding(layoutContainer);
		}
		
		initView(_rootView);
		return _rootView;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// With no URL the dialog stays open with an empty player view, and _player stays null, so
		// onPause and onDestroyView skip all player work.
		if(_url == null)
			return ; // cancel
		
		setPlayer();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Dialog 사이즈를 MATCH_PARENT가 되도록 설정
		final Dialog dialog = getDialog();
		if (dialog != null) {
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			Window window = dialog.getWindow();
			
			TjLog.d(TAG, "Dialog set MATCH_PARENT");
			// Setting the layout in onStart, once the dialog window exists, makes the dialog fill
			// the screen instead of wrapping its content.
			window.setLayout(width, height);
		}
	}
	
	@Override
	public void onPause() {
		// 앱에서 나갔을 때 플레이어 멈춤
		super.onPause();
		
		if(_player == null)
			return ;
		
		// setPlayWhenReady(false) pauses but keeps the player and its position, so playback can
		// resume while the view still exists.
		if (_player.isPlaying())
			_player.setPlayWhenReady(false);
	}
	
	@Override
	public void onDestroyView() {
		// Detaching the view before release means the view never holds a released player.
		if(_playerView != null)
			_playerView.setPlayer(null);
		
		if(_player != null) {
			_player.release();
			_player = null;
		}
		_playerView = null;
		
		// 다이얼로그 닫을 때 portrait 모드로 설정해줌
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		TjLog.d(TAG, "onDestroyView");
		super.onDestroyView();
	}
	
	private void initView(View view) {
		_playerView = (PlayerView)view.findViewById(R.id.exo_playerview);
	}
	
	private void setPlayer() {
		TjLog.d(TAG, "setPlayer: " + _url);
		
		_player = new SimpleExoPlayer.Builder(requireContext()).build();
		
		// 가로 영상이면 landscape 로 orientation 변경
		_player.addListener(new Player.Listener() {
			@Override
			public void onVideoSizeChanged(VideoSize videoSize) {
				int width = videoSize.width;
				int height = videoSize.height;
				TjLog.d(TAG, String.format("video size: %dx%d", width, height));
				// A 1920x1080 video switches to landscape, while 1080x1920 or a square video
				// leaves the orientation unchanged; portrait comes back only in onDestroyView.
				if(width > height)
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});
		_playerView.setPlayer(_player);

		MediaItem mediaItem = MediaItem.fromUri(_url);
		_player.setMediaItem(mediaItem);
		// prepare starts loading the media, and playWhenReady true starts playback as soon as
		// enough is buffered.
		_player.prepare();
		_player.setPlayWhenReady(true);
	}
	
	public void setUrl(String url) {
		// The URL is stored after Utilities.makeUrlSafe, and it has an effect only if set before
		// onViewCreated runs.
		_url = Utilities.makeUrlSafe(url);
	}
}
