/*
 * Shows a full-screen dialog that streams one recorded video from a URL through an ExoPlayer bound
 * to a PlayerView. The caller must call setUrl before the view is created, because onViewCreated
 * builds the player only when a URL is set; otherwise the dialog opens with an empty player view.
 * When the player reports a video wider than it is tall, the host activity switches to landscape,
 * and onDestroyView releases the player and puts the activity back to portrait. Pausing the
 * fragment only stops playback and keeps the player.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import kr.tj.m20_realmasterassist.R;

public class M20_RecordPlayerDialogFragment extends DialogFragment {
    private static final String TAG = "M20_RecordPlayerDialogFragment";
    private View _rootView;
    /**
     * Set by setUrl after passing through Utilities.makeUrlSafe; while it is null no player is
     * built.
     */
    private String _url;

    private PlayerView _playerView;
    private SimpleExoPlayer _player;

    public M20_RecordPlayerDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.m20_dialog_recplayer, container, false);

        View layoutContainer = _rootView.findViewById(R.id.layoutContainer);
        // The padding adjustment is applied only on Android 15 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Utilities.setAutoPadding(layoutContainer);
        }

        initView(_rootView);

        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (_url == null)
            return;

        setPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            TjLog.d(TAG, "Dialog set MATCH_PARENT");
            // Stretching the window in onStart, once the dialog exists, makes the player fill the
            // screen instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only clears play-when-ready, so the player keeps its position and buffer until
        // onDestroyView releases it.
        if (_player != null && _player.isPlaying())
            _player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroyView() {
        // The view is detached before release so it holds no released player, and _player is
        // nulled so a later onPause sees no player.
        if (_playerView != null)
            _playerView.setPlayer(null);

        if (_player != null) {
            _player.release();
            _player = null;
        }
        _playerView = null;

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        TjLog.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    private void initView(View rootView) {
        _playerView = rootView.findViewById(R.id.exo_playerview);
    }

    private void setPlayer() {
        TjLog.d(TAG, "setPlayer: " + _url);
        _player = new SimpleExoPlayer.Builder(requireContext()).build();

        _player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                int width = videoSize.width;
                int height = videoSize.height;
                TjLog.d(TAG, String.format("video size: %dx%d", width, height));

                // For example 1920x1080 switches to landscape, while 1080x1920 or a square video
                // leaves the orientation unchanged.
                if (width > height)
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        _playerView.setPlayer(_player);
        // Preparing with play-when-ready set starts playback as soon as enough media is buffered.
        _player.setMediaItem(MediaItem.fromUri(_url));
        _player.prepare();
        _player.setPlayWhenReady(true);
    }

    public void setUrl(String url) {
        _url = Utilities.makeUrlSafe(url);
    }
}
