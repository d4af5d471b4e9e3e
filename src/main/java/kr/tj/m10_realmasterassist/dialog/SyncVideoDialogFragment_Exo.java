/*
 * Lets the user line up a separately recorded audio file with a video, preview the two together
 * and render them into one mp4. An ExoPlayer plays both through a TJMergingMediaSource built from
 * the offset _audioSkipVal, rebuilt on every offset change, while a Handler runnable moves the
 * seek bar. The merge button adjusts the recording with FFmpeg (silence for a negative offset, a
 * cut for a positive one), muxes it into the video and updates MediaStore. Above Q it asks the
 * user to approve deleting the original entry when access was not yet granted. A successful merge
 * sets _videoListData's state to 2 and zeroes the offset.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.MediaScanner;
import kr.tj.commonModules.common.Path;
import kr.tj.commonModules.common.PhoneMemoryInfo;
import kr.tj.commonModules.common.Utilities;
import kr.tj.commonModules.data.VideoListData;
import kr.tj.commonModules.tjffmpeg.TjFFMpegManager;
import kr.tj.commonModules.tjffmpeg.callback.IConvertCallback;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.common.FileManagerExt;
import kr.tj.m10_realmasterassist.dialog.base.BaseDialogFragment;
import kr.tj.m10_realmasterassist.dialog.exoplayer.TJMergingMediaSource;

/**
 * The lifecycle order matters: onCreateView binds the views, onResume builds the player and
 * onPause releases it. FFmpeg results reach the views only through posts on _mainHandler, and
 * every path that calls dismiss() ends in onDestroyView's file cleanup.
 */
public class SyncVideoDialogFragment_Exo extends BaseDialogFragment
{
    private static final String TAG = "SyncVideoDialogFragment_Exo";
    /**
     * Notified with the key "E" from onDestroyView, which runs after any dismiss(): on exit, after
     * a merge, and after a prompt result.
     */
    public interface CallBackListener {
        void onClick(String comfirmKey);
    }

    /**
     * Request code for the delete-approval prompt raised when an already merged record (state 2)
     * is rendered again; on approval onActivityResult publishes the file rendered into app storage
     * as a new MediaStore entry.
     */
    private static final int WRITE_PERMISSION_REQUEST = 500;
    /**
     * Request code for the delete-approval prompt raised on a first merge; onActivityResult scans
     * the new "_with_rec" file when approved and deletes it when refused.
     */
    private static final int WRITE_PERMISSION_REQUEST_NEW = 501;

    /**
     * Kept in a field so the STATE_READY handler can read the mapped tracks and install a
     * selection override on the same selector the player was built with.
     */
    private DefaultTrackSelector trackSelector;

    private LinearLayout mMainLayout = null;

    private Button _btnExit = null;
    private Button _btnPlay = null;
    private Button _btnStop = null;
    private Button _btnBack = null;
    private Button _btnForth = null;
    private ImageButton _btnMerge = null;
    private SeekBar _seekbar = null;

    private TextView _txtAudioSkipVal = null;

    private PlayerView _exoPlayerView = null;
    private SimpleExoPlayer _exoPlayer = null;

    /**
     * Created together with the player in initMediaPlayer; it runs updateSeekBar every 100 ms
     * while playWhenReady is true.
     */
    private Handler updateSeekBarHandler = null;

    /**
     * Copied from the player in releaseMediaPlayer and reapplied in initMediaPlayer and
     * playerAudioSync, so pausing the fragment or rebuilding the source keeps the play state.
     */
    private boolean _playWhenReady = false;
    /**
     * Position in ms restored when the player is rebuilt; it starts at 1, the same position
     * playerStop seeks to.
     */
    private long _playbackPosition = 1;
    /**
     * Audio offset in milliseconds, changed in steps of 100 by the back and forth buttons and
     * shown divided by 1000 as seconds. Its sign chooses the FFmpeg chain at merge time, and it
     * returns to 0 after a successful merge.
     */
    private long _audioSkipVal = 0;
    private CallBackListener _clickListner = null;

    /**
     * Held by reference from the caller; the merge callbacks rewrite its state, file path and
     * display name, so the caller's object reflects those changes.
     */
    private VideoListData _videoListData = null;
    /**
     * A new dialog is created for every merge attempt; closedProgressDialog and showFailToast
     * dismiss it on the main thread.
     */
    private CustomProgressDialog _mixProgress = null;
    /**
     * Bound to the main looper so FFmpeg and MediaStore callbacks can update views and show
     * toasts; onDestroyView drops everything still queued on it.
     */
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both values live only in these fields; no Bundle arguments are read, so nothing restores
     * them if the fragment is recreated by the system.
     */
    public SyncVideoDialogFragment_Exo (CallBackListener listen,VideoListData videoListData) {
        this._clickListner = listen;
        this._videoListData = videoListData;
    }
    /**
     * Inflates the layout, routes all six buttons to _clickListener and wires the seek bar; on API
     * 35 and above the root layout gets automatic padding. The player itself is not built here but
     * in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_syncvideo_exo, container, false);
        mMainLayout = v.findViewById(R.id.linLayout);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {
            Utilities.setAutoPadding(mMainLayout);
        }
        _btnExit = v.findViewById(R.id.btnExit);
        _seekbar = v.findViewById(R.id.videoseekbar);

        _btnPlay = v.findViewById(R.id.btnStart);
        _btnStop = v.findViewById(R.id.btnStop);
        _btnBack = v.findViewById(R.id.btnBack);
        _btnForth = v.findViewById(R.id.btnForth);
        _btnMerge = v.findViewById(R.id.btnMerge);

        _btnExit.setOnClickListener(_clickListener);
        _btnPlay.setOnClickListener(_clickListener);
        _btnStop.setOnClickListener(_clickListener);
        _btnBack.setOnClickListener(_clickListener);
        _btnForth.setOnClickListener(_clickListener);
        _btnMerge.setOnClickListener(_clickListener);

        _exoPlayerView = v.findViewById(R.id.exoPlayerView);
        _txtAudioSkipVal = v.findViewById(R.id.disptime);
        _seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Only drags by the user seek; setProgress calls from updateSeekBar arrive with
                // fromUser false and are ignored, otherwise every refresh would trigger a seek.
                if(fromUser) {
                    if (_exoPlayer == null) return;
                    // The bar position is turned into a fraction of the duration and then backed
                    // off by 100 ms: max 10000, progress 5000 and duration 60000 give 30000 ms,
                    // which becomes 29900.
                    float fOffsetPoint = ((float) progress) / sb.getMax();
                    long fposition = (long) (_exoPlayer.getDuration() * fOffsetPoint);
                    if(fposition > 100)
                    {
                        fposition -= 100;
                    }
                    _exoPlayer.seekTo(fposition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        return v;
    }

    /**
     * Builds the player each time the dialog returns to the foreground, pairing with
     * releaseMediaPlayer in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMediaPlayer();
    }

    /**
     * Releases the player when the dialog leaves the foreground; the position and play state are
     * saved first so onResume can restore them.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseMediaPlayer();
    }

    /**
     * Removes the recording file once it is no longer needed, notifies the caller and cancels
     * pending main-thread work before the view goes away.
     */
    @Override
    public void onDestroyView() {

        // State 2 is set by the merge success callbacks; in that case the recording is deleted
        // unless isVideoFileEqualRecFile reports it is the video file itself.
        if (_videoListData.getState() == 2) {
            if(!_videoListData.isVideoFileEqualRecFile())
            {
                File Deletefile = new File(_videoListData.get_recFilePath());
                if (Deletefile.exists()) {
                    Deletefile.delete();
                }
            }
        }
        else {
            String videoMakePath = String.format("%s/%s_%s.mp4",Path.getFolderpath(_videoListData.getVideoFilePath()), _videoListData.getFilename(),"with_rec");
            // 영상 변환 전 이며, 음원 변환 완료 후로 판단
            File mergeVideoFile = new File(videoMakePath);
            // Without a merged record, the recording is removed only once the "_with_rec" output
            // exists beside the video, so a recording that was never muxed is kept.
            if(mergeVideoFile.exists()) {
                File Deletefile = new File(_videoListData.get_recFilePath());
                if (Deletefile.exists()) {
                    Deletefile.delete();
                }
            }
        }
        _clickListner.onClick("E");  // listener --> 외부로 콜백하기위해 콜백함수 실행
        // Cleared after the listener runs so queued merge results no longer touch this fragment's
        // views once they are destroyed.
        _mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Handles the answers to the two delete-approval prompts launched by mergeMp3ToMp4_Q. Any
     * result code other than 0 (RESULT_CANCELED) counts as approval, and both branches end by
     * dismissing the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.WRITE_PERMISSION_REQUEST) {
            // Approval of a delete request lets the system remove the original MediaStore entry,
            // so the merged file, rendered into getFilesDir() as "<filename>.mp4", is published as
            // a new entry under Movies/TJMEDIA.
            if (resultCode != 0) {
                // granted
                _videoListData.setAccessflag(true);
                TjLog.d("########## requestCode : " + resultCode);
                String videoFileSavedFullPath = String.format("%s/%s", this._mainActivity.getFilesDir(), _videoListData.getFilename() + ".mp4");
                TjLog.d("########## strPath : " + videoFileSavedFullPath);
                // Reads the rendered file's duration in ms for the new entry's DURATION column;
                // Long.parseLong throws if extractMetadata returns null for that key.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoFileSavedFullPath);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                long timeInMillisec = Long.parseLong(time);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.TITLE, String.format("%d", _videoListData.get_songNo()));
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Video.Media.ALBUM, "TJ Record Video");
                values.put(MediaStore.Video.Media.ARTIST, "TJmedia");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/TJMEDIA");
                values.put(MediaStore.Video.Media.DISPLAY_NAME, String.format("%s.mp4", _videoListData.getFilename()));
                values.put(MediaStore.Video.Media.DURATION, timeInMillisec);
                // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are copied;
                // it is set back to 0 only after the copy succeeds.
                values.put(MediaStore.Video.Media.IS_PENDING, 1);

                // The entry is inserted on the primary external volume; the returned Uri is the
                // target of the write descriptor opened next.
                Uri tempUri = this._mainActivity.getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                try {
                    ParcelFileDescriptor pfd = this._mainActivity.getContentResolver().openFileDescriptor(tempUri, "w", null);
                    if (pfd == null) {
                        TjLog.d("########## write fail....");
                    } else {
                        boolean copyFailed = false;
                        // Copies the file in 1 KB chunks into the entry's descriptor;
                        // try-with-resources also closes the descriptor and both streams when a
                        // read or write throws.
                        try (ParcelFileDescriptor pfdOut = pfd;
                             FileInputStream fis = new FileInputStream(videoFileSavedFullPath);
                             FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {

                            int readCount = -1;
                            byte[] buffer = new byte[1024];

                            while ((readCount = fis.read(buffer, 0, 1024)) != -1) {
                                fos.write(buffer, 0, readCount);
                            }

                            fis.close();
                            fos.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                            copyFailed = true;
                        }

                        // A failed copy deletes the half-written entry so no broken video stays
                        // listed; on success the update carries only IS_PENDING.
                        if (copyFailed) {
                            this._mainActivity.getContentResolver().delete(tempUri, null, null);
                            Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_failure), Toast.LENGTH_LONG).show();
                        } else {
                            values.clear();
                            values.put(MediaStore.Video.Media.IS_PENDING, 0);
                            this._mainActivity.getContentResolver().update(tempUri, values, null, null);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed whether the copy worked, failed, or no descriptor was
                // returned.
                dismiss();


            } else {
                Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_cancel), Toast.LENGTH_LONG).show();
                dismiss();
            }
        } else if(requestCode == this.WRITE_PERMISSION_REQUEST_NEW) {

            String folderPath = Path.getFolderpath(_videoListData.getVideoFilePath());

            if (resultCode != 0) {
                MediaScanner mediaScanner = MediaScanner.newInstance(this.getContext());
                try {
                    mediaScanner.mediaScanning( String.format("%s/%s_%s.mp4",
                            folderPath, _videoListData.getFilename(), "with_rec"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
            else {
                FileManagerExt.fileDelete(String.format("%s/%s_%s.mp4",
                        folderPath, _videoListData.getFilename(), "with_rec"));
                Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_cancel), Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    /**
     * Builds a progressive single-file source; the video and the recording both go through here,
     * so they share the same data source factory setup.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), "realMasterAssist"));
        MediaSource instance = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(new MediaItem.Builder().setUri(uri).build());
        return instance;
    }

    /**
     * Pairs the video file and the recording in one TJMergingMediaSource, with both paths passed
     * through Utilities.makeUrlSafe first. The listeners only log load timing and load errors.
     * Called when the player is created and again by playerAudioSync on each offset change, so
     * every new offset yields fresh sources.
     */
    private TJMergingMediaSource getMergedMediaSource() {
        MediaSource video = buildMediaSource(Uri.parse(Utilities.makeUrlSafe(_videoListData.getVideoFilePath())));
        video.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                TjLog.d(TAG, "video mediaStartTimeMs: " + mediaLoadData.mediaStartTimeMs + ", mediaEndTimeMs: " + mediaLoadData.mediaEndTimeMs);
            }

            @Override
            public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                TjLog.d("########## loadError : " + error.toString());
            }
        });
        MediaSource audio = buildMediaSource(Uri.parse(Utilities.makeUrlSafe(_videoListData.get_recFilePath())));
        audio.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                TjLog.d(TAG, "audio mediaStartTimeMs: " + mediaLoadData.mediaStartTimeMs + ", mediaEndTimeMs: " + mediaLoadData.mediaEndTimeMs);
            }

            @Override
            public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                TjLog.d("########## loadError : " + error.toString());
            }
        });

        TjLog.d("########## _audioSkipVal : " + _audioSkipVal);

        // The offset is passed multiplied by 1000, so an _audioSkipVal of -300 becomes -300000;
        // video comes first and the recording second in the array.
        return new TJMergingMediaSource(true, _audioSkipVal*1000, new MediaSource[]{video, audio});
    }

    /**
     * Builds a player only when none exists, so repeated onResume calls never stack players. The
     * steps run in order: attach to the view, hide the built-in controls, keep the last frame
     * across resets, set and prepare the merged source, add the listener, then restore the saved
     * position and play state.
     */
    private void initMediaPlayer() {
        if (_exoPlayer == null) {
            trackSelector = new DefaultTrackSelector(this.getActivity().getApplicationContext());
            _exoPlayer = new SimpleExoPlayer.Builder(this.getActivity().getApplicationContext())
                    .setTrackSelector(trackSelector)
                    .build();

            updateSeekBarHandler = new Handler();

            _exoPlayerView.setPlayer(_exoPlayer);
            _exoPlayerView.setUseController(false);
            _exoPlayerView.setKeepContentOnPlayerReset(true);
            _exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            _exoPlayer.setMediaSource(getMergedMediaSource());
            _exoPlayer.prepare();
            _exoPlayer.addListener(new com.google.android.exoplayer2.Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    int state = playbackState;
                    switch (state) {
                        // The source is rebuilt twice through playerAudioSync, first with the
                        // offset raised by 100 and then with it lowered again, so _audioSkipVal
                        // ends where it started.
                        case Player.STATE_IDLE:
                            _audioSkipVal += 100;
                            playerAudioSync();
                            _audioSkipVal -= 100;
                            playerAudioSync();
                            break;
                        case Player.STATE_BUFFERING:
                            break;
                        case Player.STATE_READY:
                            // select the last audio track group, preferring an mp3 one
                            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                            // Index 0 is used when no renderer qualifies in the loop below.
                            int rendererIndex = 0;

                            // Keeps the last renderer that is an audio renderer and has at least
                            // one track group: with such renderers at 1 and 3, rendererIndex ends
                            // at 3.
                            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                                TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(i);

                                if (trackGroupArray.length != 0 && _exoPlayer.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                                    rendererIndex = i;
                                }
                            }

                            TrackGroupArray trackGroups = mappedTrackInfo != null ? mappedTrackInfo.getTrackGroups(rendererIndex) : null;
                            // Starts at the last group and moves to the last group whose first
                            // format is audio/mpeg: with three groups where only group 0 is
                            // audio/mpeg, groupIndex becomes 0, and with none it stays 2.
                            int groupIndex = trackGroups.length - 1;
                            for (int i = 0; i < trackGroups.length; i++) {
                                Format format = trackGroups.get(i).getFormat(0);
                                if (format.sampleMimeType.equals("audio/mpeg")) {
                                    groupIndex = i;
                                }
                            }

                            // Only track 0 inside the chosen group is selected.
                            int[] tracks = new int[1];
                            tracks[0] = 0;

                            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);

                            // The override goes into new parameters built from the application
                            // context, and setParameters replaces the selector's current
                            // parameters with them.
                            DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(getActivity().getApplication());

                            if (trackGroups != null) {
                                parametersBuilder.setSelectionOverride(rendererIndex, trackGroups, selectionOverride);
                                trackSelector.setParameters(parametersBuilder);
                            }

                            break;
                        // At the end playerStop pauses and rewinds the player, so the play button
                        // returns to its unselected look and the bar to 0.
                        case Player.STATE_ENDED:
                            playerStop();
                            break;
                    }
                }

                // Starts the seek bar updater 100 ms after play is requested and stops it on
                // pause; removing first keeps at most one updater queued when play is requested
                // again.
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    if(playWhenReady) {
                        updateSeekBarHandler.removeCallbacks(updateSeekBar);
                        updateSeekBarHandler.postDelayed(updateSeekBar, 100);
                    }
                    else {
                        updateSeekBarHandler.removeCallbacks(updateSeekBar);
                    }
                }
            });
            // Position and play state come from the last releaseMediaPlayer, or from the field
            // defaults 1 and false on the first run.
            _exoPlayer.seekTo(_playbackPosition);
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }

    /**
     * Saves position and play state before releasing, detaches the view and clears the field so
     * initMediaPlayer builds a fresh player next time. A queued updateSeekBar then finds a null
     * player and stops reposting.
     */
    private void releaseMediaPlayer() {
        if (_exoPlayer != null) {
            _playbackPosition = _exoPlayer.getCurrentPosition();
            _playWhenReady = _exoPlayer.getPlayWhenReady();
            _exoPlayerView.setPlayer(null);
            _exoPlayer.release();
            _exoPlayer = null;
        }
    }

    /**
     * Applies the current _audioSkipVal to the preview: pauses, swaps in a newly built merged
     * source while keeping the playback position (the false argument tells ExoPlayer not to reset
     * it), prepares it and restores the saved play state. Does nothing while the player is
     * released.
     */
    private void playerAudioSync() {
        if (_exoPlayer != null) {
            _exoPlayer.setPlayWhenReady(false);
            _exoPlayer.setMediaSource(getMergedMediaSource(), false);
            _exoPlayer.prepare();
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }

    /**
     * Toggles on the player's actual isPlaying rather than _playWhenReady, so a player that is
     * still buffering counts as not playing and is started again.
     */
    private void playerStartOrPause() {
        if (this._exoPlayer != null) {
            if (this._exoPlayer.isPlaying()) {
                playerPause();
            } else {
                playerStart();
            }
        }
    }

    /**
     * Updates the button look and _playWhenReady together with the player so later rebuilds in
     * playerAudioSync or onResume resume playing.
     */
    private void playerStart() {
        if (this._exoPlayer != null) {
            this._btnPlay.setSelected(true);
            this._playWhenReady = true;
            this._exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Pauses at the current position; _playWhenReady is cleared first so the value passed to the
     * player and the saved value match.
     */
    private void playerPause() {
        if (this._exoPlayer != null) {
            this._playWhenReady = false;
            this._btnPlay.setSelected(false);
            this._exoPlayer.setPlayWhenReady(this._playWhenReady);
        }
    }

    /**
     * Pauses, seeks to 1 ms and clears the bar; this is also the handler for STATE_ENDED and the
     * first step of a merge.
     */
    private void playerStop() {
        if (this._exoPlayer != null) {
            this._playWhenReady = false;
            this._btnPlay.setSelected(false);
            this._exoPlayer.setPlayWhenReady(this._playWhenReady);
            this._exoPlayer.seekTo(1);
            this._seekbar.setProgress(0);
        }
    }

    /**
     * Refreshes the seek bar every 100 ms by reposting itself; it stops once the player is
     * released, play is turned off through onPlayWhenReadyChanged, or the position passes the
     * duration.
     */
    private Runnable updateSeekBar = new Runnable() {
        public void run() {
            if (_exoPlayer != null) {
                long position = _exoPlayer.getCurrentPosition();
                long duration = _exoPlayer.getDuration();
                // The bar has at most 10000 steps; shorter clips use their duration in ms.
                // Duration 60000 and position 15000 give max 10000 and progress 2500; duration
                // 8000 and position 2000 give max 8000 and progress 2000.
                int max = 10000;
                if (duration > max) {
                    max = 10000;
                } else {
                    max = (int)duration;
                }
                // While the duration is unknown, nothing is drawn and the runnable is reposted
                // to check again after 100 ms.
                if (C.TIME_UNSET != duration) {
                    _seekbar.setMax(max);
                    _seekbar.setProgress((int) ((max * position) / duration));
                    // Past the end the player is stopped and the runnable is not reposted.
                    if(position > duration) {
                        playerStop();
                    } else {
                        updateSeekBarHandler.postDelayed(this, 100);
                    }
                } else {
                    updateSeekBarHandler.postDelayed(this, 100);
                }
            }
        }
    };

    /**
     * One click handler serves all six buttons, dispatched by view id.
     */
    View.OnClickListener _clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnExit){
                dismiss();
            }
            else if (id == R.id.btnStart){
                playerStartOrPause();
            }
            else if (id == R.id.btnStop){
                playerStop();
            }
            else if (id == R.id.btnBack){
                // Lowers the offset by 100 ms, rebuilds the preview source and shows the offset in
                // seconds, so -300 appears as "-0.3".
                _audioSkipVal -= 100;
                playerAudioSync();
                _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.0f));
            }
            else if (id == R.id.btnForth){
                // Raises the offset by 100 ms and rebuilds the preview; 200 appears as "0.2".
                _audioSkipVal += 100;
                playerAudioSync();
                _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.0f));
            }
            else if (id == R.id.btnMerge){
                PhoneMemoryInfo.SHOW_MEMORYSIZE();
                // at least 500 MB of free internal storage is required
                if(PhoneMemoryInfo.GetAvailableInternalMemorySize() < (500L * 1024 * 1024)) {
                    // The threshold is 500 × 1024 × 1024 = 524,288,000 bytes; below it only this
                    // toast is shown and nothing is rendered.
                    Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_no_internalstorage), Toast.LENGTH_LONG).show();

                    return;
                }
                // Playback is paused and rewound before the files behind the preview are replaced.
                playerStop();
                // For a record that is already merged, only a nonzero offset leads to a new
                // render; offset 0 just reports that mixing is complete.
                if (_videoListData.getState() == 2) {
                    if (_audioSkipVal == 0) {
                        Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_already_completed), Toast.LENGTH_LONG).show();
                    }
                    else  {
                        // A negative offset starts with createSilenceAudio; its callbacks continue
                        // through appendAudio to mergeMp3ToMp4.
                        if(_audioSkipVal < 0) {
                            _mixProgress = new CustomProgressDialog(_mainActivity);
                            _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                            _mixProgress.setCancelable(false);
                            if (!_mixProgress.isShowing()) {
                                _mixProgress.showDialog();
                            }
                            createSilenceAudio();
                        }
                        else if(_audioSkipVal > 0) {
                            _mixProgress = new CustomProgressDialog(_mainActivity);
                            _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                            _mixProgress.setCancelable(false);
                            if (!_mixProgress.isShowing()) {
                                _mixProgress.showDialog();
                            }
                            cutAudio();
                        }
                    }
                }
                else {
                    // A first merge with no offset skips all audio conversion and shows the mixing
                    // text immediately.
                    if (_audioSkipVal == 0) {
                        _mixProgress = new CustomProgressDialog(_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_ing));
                        _mixProgress.setCancelable(false);
                        if (!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        TjLog.d("33 _videoListData.get_recFilePath() : " + _videoListData.get_recFilePath());
                        mergeMp3ToMp4(_videoListData.get_recFilePath());
                    } else if(_audioSkipVal < 0) {
                        _mixProgress = new CustomProgressDialog(_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                        _mixProgress.setCancelable(false);
                        if (!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        convertId3Tag();
                    }
                    else if(_audioSkipVal > 0) {
                        _mixProgress = new CustomProgressDialog(_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                        _mixProgress.setCancelable(false);
                        if (!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        cutAudio();
                    }
                }
            }
        }
    };

    /**
     * Muxes the given audio file into the current video with FFmpeg, then updates files,
     * MediaStore and _videoListData. On API levels above Q it hands over to mergeMp3ToMp4_Q, so
     * the body below runs only on Q and lower.
     */
    private void mergeMp3ToMp4(String audioPath) {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            mergeMp3ToMp4_Q(audioPath);
            return;
        }

        String folderPath = Path.getFolderpath(_videoListData.getVideoFilePath());
        // For state 2 the output is the video path with ".mp4" appended, later renamed over the
        // original; otherwise it is "<filename>_with_rec.mp4" joined to the folder path returned
        // by Path.getFolderpath.
        String videoMakePath = _videoListData.getState() == 2 ?
                String.format("%s.mp4",_videoListData.getVideoFilePath())
                : String.format("%s%s_%s.mp4", folderPath, _videoListData.getFilename(),"with_rec");

        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                closedProgressDialog();
                TjLog.d("########## Step 1");
                // Merged record: the rendered file takes the place of the original video file, and
                // the existing MediaStore row only gets a new DATE_MODIFIED.
                if (_videoListData.getState() == 2) {
                    TjLog.d("########## Step 1-1");
                    File tempFile = new File(convertedFile.getPath());
                    if (tempFile.exists()) {
                        TjLog.d("########## Step 1-1-1");
                        File OldFile = new File(_videoListData.getVideoFilePath());
                        if (OldFile.exists()) {
                            OldFile.delete();
                        }
                        tempFile.renameTo(OldFile);
                    }

                    // Since levels above Q returned earlier, this branch runs only on Q, where the
                    // row is addressed by an id Uri on the primary external volume; lower levels
                    // use an _ID selection and send a scan broadcast when a row was updated.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                        TjLog.d("########## Step 1-1-1PPPPP");
                        Uri videoUri = ContentUris.withAppendedId(
                                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), _videoListData.getVideoId());
                        ContentValues values2 = new ContentValues(1);
                        values2.clear();
                        values2.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        int return_update = -1;
                        return_update =_mainActivity.getContentResolver().update(videoUri, values2, null, null);
                        TjLog.d("########## update return : " + return_update);
                    }
                    else {
                        TjLog.d("########## Step 1-1-1EEEEEE");
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        int updateCount = _mainActivity.getContentResolver().update(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, BaseColumns._ID + "=?",
                                new String[] { Long.toString(_videoListData.getVideoId()) });

                        if(updateCount > 0) {
                            _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                        }
                    }
                }
                else {
                    // First merge: the original video is deleted once the new file exists, and the
                    // same MediaStore row is pointed at the new file through DATA and
                    // DISPLAY_NAME, so the record keeps its id; _videoListData then follows the
                    // new path and name.
                    TjLog.d("########## Step 1-2");
                    File tempFile = new File(convertedFile.getPath());
                    if (tempFile.exists()) {
                        TjLog.d("########## Step 1-2-1");
                        File videoOldFile = new File(_videoListData.getVideoFilePath());
                        if (videoOldFile.exists()) {
                            videoOldFile.delete();
                        }
                    }
                    TjLog.d("########## Step 1-2-2");

                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        TjLog.d("########## Step 1-1-1PPPPP");
                        ContentValues values = new ContentValues(3);
                        values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                        values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());
                        int updateCount = _mainActivity.getContentResolver().update(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, BaseColumns._ID + "=?",
                                new String[] { Long.toString(_videoListData.getVideoId()) });
                        if(updateCount > 0) {
                            _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                        }

                        _videoListData.setVideoFilePath(convertedFile.getPath());
                        _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));

                        MediaScanner mediaScanner = MediaScanner.newInstance(getContext());
                        try {
                            mediaScanner.mediaScanning(convertedFile.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        ContentValues values = new ContentValues(3);
                        values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                        values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());
                        int updateCount = _mainActivity.getContentResolver().update(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, BaseColumns._ID + "=?",
                                new String[] { Long.toString(_videoListData.getVideoId()) });
                        if(updateCount > 0) {
                            _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                        }

                        _videoListData.setVideoFilePath(convertedFile.getPath());
                        _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));
                    }
                }
                TjLog.d("########## Step END.,...");
                // Marks the record merged and zeroes the offset; the posted block runs on the main
                // thread, refreshing the label and preview source before dismissing, which
                // triggers onDestroyView's cleanup.
                _videoListData.set_state(2);
                _audioSkipVal = 0;
                _mainHandler.post(() -> {
                    _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.0f));
                    playerAudioSync();
                    Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_complete), Toast.LENGTH_LONG).show();
                    dismiss();
                });
            }

            // A failed mux reports the general mixing failure (false), not the audio conversion
            // error.
            @Override
            public void onFailure(Exception error) {
                TjLog.d(TAG, "onFailure\n"+ error);
                error.printStackTrace();
                showFailToast(false);
            }
        };

        // The manager receives the callback above and converts from the current video path to
        // videoMakePath.
        TjFFMpegManager tjFFMpegMgr = new TjFFMpegManager(this._mainActivity, callback);
        tjFFMpegMgr.AddMp3ToMp4(audioPath, _videoListData.getVideoFilePath(), videoMakePath);
    }

    /**
     * Merge used above Q. A merged record renders into getFilesDir() and, once access is granted,
     * overwrites its existing MediaStore entry through a write descriptor; a first merge renders
     * "<filename>_with_rec.mp4" beside the video. Without the access flag, both cases ask the user
     * to approve deleting the original entry and finish in onActivityResult.
     */
    private void mergeMp3ToMp4_Q(String audioPath) {
        TjLog.d("called mergeMp3ToMp4_Q");
        String folderPath = Path.getFolderpath(_videoListData.getVideoFilePath());
        String videoTempFilePath = _videoListData.getState() == 2 ?
                String.format("%s/%s", this._mainActivity.getFilesDir(), _videoListData.getFilename() + ".mp4")
                : String.format("%s%s_%s.mp4", folderPath, _videoListData.getFilename(),"with_rec");

        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                closedProgressDialog();
                TjLog.d("########## Step 1");
                if (_videoListData.getState() == 2) {
                    // No access yet: a delete request for the original entry is launched with
                    // WRITE_PERMISSION_REQUEST and the method returns, leaving state and offset
                    // unchanged until onActivityResult; if launching throws, the exception is
                    // printed and the common ending below still runs.
                    if(!_videoListData.getAccessFlag()) {
                        try {
                            TjLog.d("################## videoData.getVideoId() : " + _videoListData.getVideoId());
                            Uri resUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), _videoListData.getVideoId());
                            ArrayList<Uri> urisList = new ArrayList<Uri>();
                            urisList.add(resUri);
                            TjLog.d("################## create delete request  ");

                            PendingIntent intent = MediaStore.createDeleteRequest(_mainActivity.getContentResolver(), urisList);

                            try {
                                startIntentSenderForResult(intent.getIntentSender(), WRITE_PERMISSION_REQUEST,
                                        null, 0, 0, 0, null);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (SecurityException e) {
                            TjLog.d("SecurityException");
                        }
                    } else {
                        // With access, updating DATE_MODIFIED is tried first; a
                        // RecoverableSecurityException launches the system's consent action from
                        // the activity with request code 700 and stops here.
                        int return_update = -1;
                        Uri mVideoUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), _videoListData.getVideoId());
                        ContentValues values2 = new ContentValues(1);
                        values2.clear();
                        values2.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        try {
                            return_update =_mainActivity.getContentResolver().update(mVideoUri, values2, null, null);
                            TjLog.d("########## update return : " + return_update);
                        } catch (RecoverableSecurityException recoverableSecurityException) {
                            try {
                                _mainActivity.startIntentSenderForResult(recoverableSecurityException.getUserAction().getActionIntent().getIntentSender(),
                                        700, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        try {
                            // The converted file is copied over the entry's contents in 1 KB
                            // chunks; a failed copy shows the mixing failure and returns before
                            // the record is marked merged.
                            ParcelFileDescriptor pfd =_mainActivity.getContentResolver().openFileDescriptor(mVideoUri, "w", null);
                            if (pfd == null) {
                                TjLog.d("########## write fail....");
                            } else {
                                boolean copyFailed = false;
                                try (ParcelFileDescriptor pfdOut = pfd;
                                     FileInputStream fis = new FileInputStream(convertedFile.getPath());
                                     FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {

                                    int readCount = -1;
                                    byte[] buffer = new byte[1024];

                                    while ((readCount = fis.read(buffer, 0, 1024)) != -1) {
                                        fos.write(buffer, 0, readCount);
                                    }

                                    fis.close();
                                    fos.close();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    copyFailed = true;
                                }

                                if (copyFailed) {
                                    showFailToast(false);
                                    return;
                                }

                                // IS_PENDING is written as 0 only after the bytes are in place.
                                values2.clear();
                                values2.put(MediaStore.Video.Media.IS_PENDING, 0);
                                _mainActivity.getContentResolver().update(mVideoUri, values2, null, null);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // First merge without access: the prompt uses WRITE_PERMISSION_REQUEST_NEW, so
                    // onActivityResult either scans or deletes the "_with_rec" file.
                    if(!_videoListData.getAccessFlag()) {
                        try {
                            TjLog.d("################## videoData.getVideoId() : " + _videoListData.getVideoId());
                            Uri resUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), _videoListData.getVideoId());
                            ArrayList<Uri> urisList = new ArrayList<Uri>();
                            urisList.add(resUri);
                            TjLog.d("################## create delete request  ");

                            PendingIntent intent = MediaStore.createDeleteRequest(_mainActivity.getContentResolver(), urisList);

                            try {
                                startIntentSenderForResult(intent.getIntentSender(), WRITE_PERMISSION_REQUEST_NEW,
                                        null, 0, 0, 0, null);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (SecurityException e) {
                            TjLog.d("SecurityException");
                        }
                    } else {
                        // With access: the original video is removed once the new file exists,
                        // then the MediaStore row is repointed on Q, or the new file is passed to
                        // the media scanner on later levels.
                        TjLog.d("########## Step 1-2");
                        File tempFile = new File(convertedFile.getPath());
                        if (tempFile.exists()) {
                            TjLog.d("########## Step 1-2-1");
                            File videoOldFile = new File(_videoListData.getVideoFilePath());
                            if (videoOldFile.exists()) {
                                videoOldFile.delete();
                            }
                        }
                        TjLog.d("########## Step 1-2-2");

                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            TjLog.d("########## Step 1-1-1PPPPP");
                            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                ContentValues values = new ContentValues(3);
                                values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                                values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                                values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());
                                int updateCount = _mainActivity.getContentResolver().update(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, BaseColumns._ID + "=?",
                                        new String[]{Long.toString(_videoListData.getVideoId())});
                                if (updateCount > 0) {
                                    _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                                }

                                _videoListData.setVideoFilePath(convertedFile.getPath());
                                _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));
                            }
                            else {
                                MediaScanner mediaScanner = MediaScanner.newInstance(getContext());
                                try {
                                    mediaScanner.mediaScanning(convertedFile.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else {
                            ContentValues values = new ContentValues(3);
                            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                            values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());
                            int updateCount = _mainActivity.getContentResolver().update(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, BaseColumns._ID + "=?",
                                    new String[] { Long.toString(_videoListData.getVideoId()) });
                            if(updateCount > 0) {
                                _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                            }

                            _videoListData.setVideoFilePath(convertedFile.getPath());
                            _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));
                        }
                    }
                }
                TjLog.d("########## Step END.,...");
                _videoListData.set_state(2);
                _audioSkipVal = 0;
                _mainHandler.post(() -> {
                    _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.0f));
                    playerAudioSync();
                    Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_complete), Toast.LENGTH_LONG).show();
                    dismiss();
                });
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d(TAG, "onFailure\n"+ error);
                error.printStackTrace();
                showFailToast(false);
            }
        };

        TjFFMpegManager tjFFMpegMgr = new TjFFMpegManager(this._mainActivity, callback);
        tjFFMpegMgr.AddMp3ToMp4(audioPath, _videoListData.getVideoFilePath(), videoTempFilePath);
    }

    /**
     * Asks FFmpeg for a silent clip sized by the negative offset, written in the recording's
     * folder, and passes its path on to appendAudio. It is reached directly for a merged record
     * and through convertId3Tag on a first merge.
     */
    private void createSilenceAudio() {
        String folderPath = Path.getFolderpath(_videoListData.get_recFilePath());
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                appendAudio(convertedFile.getPath());
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d("############ 10");
                showFailToast(true);
            }
        };

        TjFFMpegManager tjFFMpegMgr = new TjFFMpegManager(this._mainActivity, callback);
        tjFFMpegMgr.createSilenceAudio(folderPath, _audioSkipVal);
    }

    /**
     * Joins the silence clip and the recording through appendSilence, then deletes any
     * "silence.mp3" in the video's folder and in the recording's folder, renames the result over
     * the recording file and continues into mergeMp3ToMp4 with the progress text switched to
     * mixing.
     */
    private void appendAudio(String audioPath) {
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                String folderPath = Path.getFolderpath(_videoListData.getVideoFilePath());
                File silence = new File( String.format("%s/%s.mp3",folderPath,"silence"));
                if(silence.exists()) {
                    boolean res = silence.delete();
                    TjLog.d("[appendAudio] delete slience file : " + silence.getPath() + " result : " + res);
                }
                String folderRecPath = Path.getFolderpath(_videoListData.get_recFilePath());
                File recordingSilence = new File( String.format("%s/%s.mp3", folderRecPath, "silence"));
                if(recordingSilence.exists()) {
                    boolean res = recordingSilence.delete();
                    TjLog.d("[appendAudio] get_recFilePath delete slience file : " + recordingSilence.getPath() + " result : " + res);
                }

                File tempFile = new File(convertedFile.getPath());
                if(tempFile.exists()) {
                    File OldFile = new File( _videoListData.get_recFilePath());
                    if(OldFile.exists()) {
                        OldFile.delete();
                    }
                    tempFile.renameTo(OldFile);
                }
                _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_ing));
                mergeMp3ToMp4(_videoListData.get_recFilePath());
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d("############ 11444");
                showFailToast(true);
            }
        };

        TjFFMpegManager tjFFMpegMgr = new TjFFMpegManager(this._mainActivity, callback);
        tjFFMpegMgr.appendSilence(audioPath, _videoListData.get_recFilePath());
    }

    /**
     * Converts the recording's ID3 tag and, on success, continues with createSilenceAudio; the
     * converted file's path is not used further here.
     */
    private void convertId3Tag() {
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                File displayFile = new File(convertedFile.getPath());
                createSilenceAudio();
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d("############ 1155555");
                showFailToast(true);
            }
        };

        TjFFMpegManager tjFFMpegMgr = new TjFFMpegManager(this._mainActivity, callback);
        tjFFMpegMgr.convertId3Tag(_videoListData.get_recFilePath());
    }

    /**
     * Trims the recording by the positive offset, renames the result over the recording file and
     * then muxes it; any failure shows the audio conversion error.
     */
    private void cutAudio() {
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_ing));
                File tempFile = new File(convertedFile.getPath());
                if(tempFile.exists()) {
                    File OldFile = new File( _videoListData.get_recFilePath());
                    if(OldFile.exists()) {
                        OldFile.delete();
                    }
                    tempFile.renameTo(OldFile);
                }
                TjLog.d("22 convertedFile.getPath() : " + convertedFile.getPath());
                TjLog.d("22 _videoListData.get_recFilePath() : " + _videoListData.get_recFilePath());
                mergeMp3ToMp4(_videoListData.get_recFilePath());
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d("############ 116666");
                showFailToast(true);
            }
        };

        TjFFMpegManager tjFFMpegMgr = new TjFFMpegManager(this._mainActivity, callback);
        tjFFMpegMgr.cutAudio(_videoListData.get_recFilePath(), _audioSkipVal);
    }


    /**
     * Dismisses the progress dialog and shows an error toast on the main thread; true selects the
     * audio conversion message and false the mixing failure. Returns without any toast when no
     * progress dialog was ever created.
     */
    private void showFailToast(boolean isConvertAudio) {
        if (_mainHandler == null) { return; }
        if (_mixProgress == null) { return; }
        _mainHandler.post(() -> {
            if (_mixProgress.isShowing()) {
                _mixProgress.dismiss();
            }
            if (isConvertAudio)
                Toast.makeText(_mainActivity, kr.tj.commonModules.R.string.strprog_mixing_convert_audio_err, Toast.LENGTH_LONG).show();
            else
                Toast.makeText(_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_failure), Toast.LENGTH_LONG).show();
        });

    }

    /**
     * Dismisses the progress dialog on the main thread; both merge success callbacks call it
     * first, before their file and MediaStore work.
     */
    private void closedProgressDialog() {
        if ( _mainHandler == null ) { return; }
        if ( _mixProgress == null ) { return; }
        _mainHandler.post(() -> {
            if (_mixProgress.isShowing()) {
                _mixProgress.dismiss();
            }
        });
    }
}
