/*
 * Plays a recorded video in an ExoPlayer view together with a separately recorded audio file, lets
 * the user shift that audio in 100 ms steps, and then writes the chosen offset into a new video
 * file. onResume builds the player from a merged source of the video and the recording, and
 * onPause releases it while keeping position and play intent; each offset change rebuilds the
 * merged source in place. Merging runs a chain of TjFFMpegManager callbacks: the recording is cut,
 * or generated silence is added to it, and the result is then muxed into the video. The output is
 * registered with MediaStore either directly or after a user consent prompt, whose answer arrives
 * in onActivityResult. The offset, the play state and the video record's state value (2 once
 * merged) are shared by the player, the button handlers and these callbacks.
 */
package kr.tj.m20_realmasterassist.dialog;

import android.app.Activity;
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
import android.os.SystemClock;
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
import kr.tj.m20_realmasterassist.R;
import kr.tj.m20_realmasterassist.common.M20_FileManagerExt;
import kr.tj.m20_realmasterassist.customview.M20_CustomProgressDialog;
import kr.tj.m20_realmasterassist.dialog.base.M20_BaseDialogFragment;
import kr.tj.m10_realmasterassist.dialog.exoplayer.TJMergingMediaSource;

public class M20_SyncVideoDialogFragment_Exo extends M20_BaseDialogFragment {
    private static final String TAG = "SyncVideoDialogFragment_Exo";
    //<editor-fold desc="Interface">
    public interface CallBackListener {
        /**
         * Called with "E" from onDestroyView, which is the only place in this class that invokes
         * it, so the owner learns that the dialog is closing.
         */
        public void onClick(String receiveValue);
    }
    //</editor-fold>

    //<editor-fold desc="Default static variable">
    private static final int WRITE_PERMISSION_REQUEST = 500;
    /**
     * Request codes for the MediaStore delete-consent prompts. 500 is used when the video is
     * already merged (state 2) and 501 otherwise, and onActivityResult branches on them to finish
     * the matching merge path.
     */
    private static final int WRITE_PERMISSION_REQUEST_NEW = 501;
    //</editor-fold>

    //<editor-fold desc="Default variable">
    private LinearLayout mMainLayout;
    /**
     * The view and the player are created in initMediaPlayer and released in releaseMediaPlayer.
     * Every player helper checks _exoPlayer for null, so a button press while the fragment is
     * paused does nothing.
     */
    private PlayerView _exoPlayerView = null;
    private SimpleExoPlayer _exoPlayer = null;
    /**
     * Kept as a field because the STATE_READY branch reads its mapped track info and pushes an
     * audio selection override back into it.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Bound to the main looper. The FFmpeg callbacks post UI work through it, and onDestroyView
     * clears everything still queued on it.
     */
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    private Button _btnExit = null;
    private Button _btnPlay = null;;
    private Button _btnStop = null;
    private Button _btnBack = null;
    private Button _btnForth= null;
    private ImageButton _btnMerge= null;
    private TextView _txtAudioSkipVal = null;

    private SeekBar _seekbar = null;
    /**
     * Created in initMediaPlayer on the calling thread's looper. It drives the updateSeekBar
     * polling, which is started and stopped from onPlayWhenReadyChanged.
     */
    private Handler updateSeekBarHandler = null;
    /**
     * The user's play intent, kept apart from the player so it survives releaseMediaPlayer and so
     * playerAudioSync can restore it after rebuilding the source.
     */
    private boolean _playWhenReady = false;
    /**
     * Position in ms restored by initMediaPlayer after a resume. It starts at 1, the same value
     * playerStop seeks to.
     */
    private long _playbackPosition = 1;
    /**
     * Audio offset in ms, changed in steps of 100 by the Back and Forth buttons and shown as
     * seconds (for example 300 shows "0.3"). The merged player source receives it multiplied by
     * 1000, and the FFmpeg cut and silence steps receive it unchanged. Its sign picks the merge
     * path.
     */
    private long _audioSkipVal = 0;

    /**
     * A new dialog is created on every merge start. While it is null, showFailToast and
     * closedProgressDialog do nothing.
     */
    private M20_CustomProgressDialog _mixProgress = null;
    //</editor-fold>


    //<editor-fold desc="Interface variable">
    private CallBackListener _clickListner = null;
    //</editor-fold>

    //<editor-fold desc="Variables">
    private VideoListData _videoListData = null;
    //</editor-fold>

    public M20_SyncVideoDialogFragment_Exo(CallBackListener listener, VideoListData _videoListData) {
        // Both arguments are used without null checks: the listener in onDestroyView, and the
        // video record in nearly every method.
        _clickListner = listener;
        this._videoListData = _videoListData;
    }


    //<editor-fold desc="Override function">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, applies gesture-navigation padding on the newest SDK, wires the six
        // buttons to one shared listener and installs the seek listener. The player itself is not
        // created here but in onResume.
        View view = inflater.inflate(R.layout.m20_frag_syncvideo_exo, container, false);
        // Center View
        mMainLayout     = (LinearLayout) view.findViewById(R.id.linLayout);
        // Gesture Navigation Padding 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Utilities.setAutoPadding(mMainLayout);
        }


        _btnExit = (Button) view.findViewById(R.id.btnExit);
        _seekbar = (SeekBar) view.findViewById(R.id.videoseekbar);
        _btnPlay = (Button) view.findViewById(R.id.btnStart);
        _btnStop = (Button) view.findViewById(R.id.btnStop) ;
        _btnBack = (Button) view.findViewById(R.id.btnBack);
        _btnForth= (Button) view.findViewById(R.id.btnForth);
        _btnMerge= (ImageButton) view.findViewById(R.id.btnMerge);

        // One listener serves all buttons and tells them apart by view id, so a new button needs
        // both this registration and a branch in _clickListener.
        _btnExit.setOnClickListener(_clickListener);
        _btnPlay.setOnClickListener(_clickListener);
        _btnStop.setOnClickListener(_clickListener);
        _btnBack.setOnClickListener(_clickListener);
        _btnForth.setOnClickListener(_clickListener);
        _btnMerge.setOnClickListener(_clickListener);

        _exoPlayerView = (PlayerView)view.findViewById(R.id.exoPlayerView);
        _txtAudioSkipVal = (TextView) view.findViewById(R.id.disptime);


        // Only user drags move playback. Progress set by updateSeekBar arrives with fromUser false
        // and is ignored, so the poller never causes a seek.
        _seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    if(_exoPlayer == null) return;
                    // The bar maximum is at most 10000 (see updateSeekBar). For example, progress
                    // 5000 of 10000 on a 200000 ms video gives a ratio of 0.5 and a target of
                    // 100000, which the next step turns into 99900.
                    float ratio = (float) progress / seekBar.getMax(); // 진행률 계산
                    long totalDuration = _exoPlayer.getDuration();
                    long newPosition = (long) (totalDuration * ratio);

                    // step back slightly so the seek position is not taken as the end of playback
                    long regulationValue = 100; // strange position value
                    // The 100 ms step back is applied only above 100, so the target never goes
                    // negative. Dragging to the very end of a 200000 ms video seeks to 199900
                    // instead of 200000.
                    if(newPosition>regulationValue) {
                        newPosition -= regulationValue;
                    }
                    _exoPlayer.seekTo(newPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause. The player exists only while the fragment is resumed and is rebuilt
        // from the saved position and play intent.
        initMediaPlayer();
    }
    @Override
    public void onPause(){
        super.onPause();
        // Stores the position and play intent before releasing, so the next onResume continues
        // from the same place.
        releaseMediaPlayer();
    }
    @Override
    public void onDestroyView() {
        // Deletes the intermediate recording once it is no longer needed. In merged mode the file
        // goes when it differs from the video file. In normal mode it goes only if the
        // "<name>_with_rec.mp4" output exists next to the video, so the recording stays until a
        // merge has produced that output.
        if(_videoListData.getState() == 2) { // Merging 모드
            if(!_videoListData.isVideoFileEqualRecFile()) { // Case1. video splite 때문에 합성된 Mp3File과 레코딩된 Mp3 File이 서로 다른 경우
                File temp = new File(_videoListData.get_recFilePath());
                if(temp.exists()) {
                    temp.delete();
                }
            }
        } else { // Normal 모드, Normal 모드이나 편곡 영상을 MERGING한 경우
            // The same output name that the merge paths and onActivityResult build, here with an
            // explicit slash after the folder path.
            String destMergingUrl = String.format("%s/%s_%s.mp4", Path.getFolderpath(_videoListData.getVideoFilePath()),_videoListData.getFilename(),"with_rec");
            File temp = new File(destMergingUrl);
            if(temp.exists()) {
                temp = new File(_videoListData.get_recFilePath());
                if(temp.exists()) {
                    temp.delete();
                }
            }
        }

        // picture play 중지, dialog 종료한다고 알려줌
        _clickListner.onClick("E");
        // Drops queued posts such as the merge-completion block, which sets text, rebuilds the
        // player and dismisses, so they cannot run after the view is gone.
        _mainHandler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes a merge that stopped for user consent. Under 500, consent leads to copying the
        // merged file from app storage into a new MediaStore entry. Under 501, the new "_with_rec"
        // file is scanned on consent or deleted on cancel. Every branch ends with a toast and
        // dismiss().
        if (requestCode == WRITE_PERMISSION_REQUEST) {
            if(resultCode != Activity.RESULT_CANCELED) {
                // File의 Read,Write flag 변경
                _videoListData.setAccessflag(true);
                TjLog.d("########## requestCode : " + resultCode);
                // The path where mergeMp3ToMp4_Q wrote its state-2 output: the app's files
                // directory plus the record's file name plus ".mp4".
                String strPath = String.format("%s/%s", _M20_mainActivity.getFilesDir(), _videoListData.getFilename() + ".mp4");
                TjLog.d("########## strPath : " + strPath);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(strPath);
                // The duration is read from the merged file's own metadata, so the new MediaStore
                // row reports the length of the muxed output.
                long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //<editor-fold desc="Save ContentValues Setting">
                String RELATIVE_PATH = "Movies/TJMEDIA";
                // Describes the new entry: the title is the song number, and it is placed under
                // Movies/TJMEDIA with the record's file name as display name.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.TITLE, String.format("%d", _videoListData.get_songNo()));
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Video.Media.ALBUM, "TJ Record Video");
                values.put(MediaStore.Video.Media.ARTIST, "TJmedia");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, RELATIVE_PATH);
                values.put(MediaStore.Video.Media.DISPLAY_NAME, String.format("%s.mp4", _videoListData.getFilename()));
                values.put(MediaStore.Video.Media.DURATION, duration);
                // IS_PENDING 1 keeps the row hidden from other apps while the bytes are written.
                // It is cleared to 0 after a successful copy, or the row is deleted if the copy
                // fails.
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
                //</editor-fold>

                Uri originUri = _M20_mainActivity.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external_primary"), values);
                // copyFailed becomes true only when the stream copy throws. A null descriptor or a
                // failed open leaves it false, so the completion toast is still shown.
                ParcelFileDescriptor videofile = null;
                boolean copyFailed = false;
                try {
                    videofile = _M20_mainActivity.getContentResolver()
                            .openFileDescriptor(originUri, "w", null);

                    if (videofile == null) {
                        TjLog.d("########## write fail....");
                    } else {
                        // The descriptor is listed as a resource, so it is closed together with
                        // both streams even when the copy throws.
                        try (ParcelFileDescriptor pfdOut = videofile;
                             FileInputStream in = new FileInputStream(strPath);
                             FileOutputStream out = new FileOutputStream(videofile.getFileDescriptor())) {

                            int len;
                            // Copies in 1024-byte chunks until read returns -1. A 2500-byte file
                            // takes three writes: 1024, 1024 and 452 bytes.
                            byte[] buf = new byte[1024];
                            while ((len = in.read(buf, 0, buf.length)) != -1) {
                                out.write(buf, 0, len);
                            }
                            // Close streams.
                            in.close();
                            out.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                            copyFailed = true;
                        }

                        // On failure the half-written row is removed so no broken video stays
                        // visible; on success only IS_PENDING is updated.
                        if (copyFailed) {
                            _M20_mainActivity.getContentResolver().delete(originUri, null, null);
                        } else {
                            //<editor-fold desc="Set pending tag to false">
                            // Once we're done manipulating the file, toggle the
                            // IS_PENDING bit off.
                            values.clear();
                            values.put(MediaStore.Video.Media.IS_PENDING, 0);
                            _M20_mainActivity.getContentResolver().update(originUri, values, null, null);
                            //</editor-fold>
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The toast reflects copyFailed, and the dialog is dismissed either way.
                Toast.makeText(_M20_mainActivity, getResources().getString(copyFailed ? kr.tj.commonModules.R.string.strprog_mixing_failure : kr.tj.commonModules.R.string.strprog_mixing_complete), Toast.LENGTH_LONG).show();
                dismiss();
            } else {
                Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_cancel), Toast.LENGTH_LONG).show();
                dismiss();
            }
        } else if (requestCode == WRITE_PERMISSION_REQUEST_NEW) { // delete, rename, create, update 화일에 대한 접근 퍼미션을 얻기위한 명시적인 사용자 질문창 리턴값
            // The file checked here is the "<name>_with_rec.mp4" output that mergeMp3ToMp4_Q wrote
            // next to the original video.
            String folderpath = Path.getFolderpath(_videoListData.getVideoFilePath());
            if(resultCode != Activity.RESULT_CANCELED) {
                MediaScanner scan = MediaScanner.newInstance(getContext());
                try {
                    scan.mediaScanning(String.format("%s/%s_%s.mp4", folderpath, _videoListData.getFilename(), "with_rec"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fixed 500 ms blocking pause after requesting the scan and before the toast and
                // dismiss.
                SystemClock.sleep(500);

                Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_complete), Toast.LENGTH_LONG).show();
                dismiss();

            } else {
                // On cancel the merged output is removed, so the folder holds only what it held
                // before the merge.
                M20_FileManagerExt.fileDelete(String.format("%s/%s_%s.mp4", folderpath, _videoListData.getFilename(), "with_rec"));
                Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_cancel), Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Merge mp4 & mp3 file / Sync Audio">
    private MediaSource buildMediaSource(Uri uri) {
        // Builds a progressive (single-file) source with a default data source factory, so the
        // same builder serves both the video file and the audio recording.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "realMasterAssist"));
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(new MediaItem.Builder().setUri(uri).build());
    }
    private TJMergingMediaSource getMergedMediaSource() {
        // Rebuilt on every offset change. It reads _audioSkipVal at call time, so callers must
        // update the offset before calling playerAudioSync.
        MediaSource videoSource = buildMediaSource(Uri.parse(Utilities.makeUrlSafe(_videoListData.getVideoFilePath())));
        // The listeners only log load start times and load errors and do not affect playback. new
        // Handler() binds their callbacks to the calling thread's looper.
        videoSource.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                TjLog.d(TAG, "video mediaStartTimeMs: "+mediaLoadData.mediaStartTimeMs+", mediaEndTimeMs: "+mediaLoadData.mediaEndTimeMs);
            }

            @Override
            public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                TjLog.d("########## loadError : " + error.toString());
            }
        });

        MediaSource audioSource = buildMediaSource(Uri.parse(Utilities.makeUrlSafe(_videoListData.get_recFilePath())));
        audioSource.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                TjLog.d(TAG, "audio mediaStartTimeMs: "+mediaLoadData.mediaStartTimeMs+", mediaEndTimeMs: "+mediaLoadData.mediaEndTimeMs);
            }

            @Override
            public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                TjLog.d("########## loadError : " + error.toString());
            }
        });

        TjLog.d("########## _audioSkipVal : " + _audioSkipVal);
        // The video comes first and the recording second, with the offset scaled by 1000: a value
        // of -200 ms is passed as -200000.
        return new TJMergingMediaSource(true, _audioSkipVal*1000, new MediaSource[]{videoSource, audioSource});
    }
    private void initMediaPlayer() {
        // Does nothing when a player already exists, so repeated onResume calls without an onPause
        // in between keep the current player.
        if(_exoPlayer == null) {
            trackSelector = new DefaultTrackSelector(getActivity().getApplicationContext());
            _exoPlayer = new SimpleExoPlayer.Builder(getActivity().getApplicationContext())
                    .setTrackSelector(trackSelector)
                    .build();
            updateSeekBarHandler = new Handler();


            // The built-in controller is hidden because the dialog's own buttons and seek bar
            // drive playback. Keeping content on reset avoids a blank view while the source is
            // swapped.
            _exoPlayerView.setPlayer(_exoPlayer);
            _exoPlayerView.setUseController(false);
            _exoPlayerView.setKeepContentOnPlayerReset(true);
            _exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            TjLog.d(TAG, "initMediaPlayer 111");
            // The source must be set before prepare(). The saved position and play intent are
            // applied only at the end of this block, after the listener is attached.
            _exoPlayer.setMediaSource(getMergedMediaSource());

            _exoPlayer.prepare();
            // State Listener
            _exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Logs every playback state change before dispatching on it.
                    TjLog.d(TAG, "onPlaybackStateChanged state: "+playbackState);

                    switch (playbackState) {
                        // The offset goes up by 100 and back down by 100, so it ends at its
                        // starting value (300 becomes 400, then 300) after two source rebuilds.
                        case Player.STATE_IDLE:
                            // rebuild the merged source once forward and once back to the same offset
                            _audioSkipVal += 100;
                            playerAudioSync();
                            _audioSkipVal -= 100;
                            playerAudioSync();
                            break;
                        case Player.STATE_BUFFERING:

                            break;
                        // Forces the audio renderer onto a chosen track group once tracks are
                        // known, so one of the merged inputs' audio is the one heard.
                        case Player.STATE_READY:

                            // Audio Track 설정한다.
                            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

                            // Defaults to renderer 0. The loop keeps the last renderer that is of
                            // audio type and has at least one track group.
                            int audioRendererIndex = 0;
                            for(int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                                if(mappedTrackInfo.getTrackGroups(i).length != 0 && _exoPlayer.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                                    audioRendererIndex = i;
                                }
                            }

                            TrackGroupArray trackGroups = mappedTrackInfo != null ? mappedTrackInfo.getTrackGroups(audioRendererIndex) : null;
                            // Defaults to the last group. The loop then keeps the last group whose
                            // first format is "audio/mpeg": groups [AAC, MPEG] select 1, and
                            // [MPEG, AAC] select 0.
                            int selectedTrackIndex = trackGroups.length - 1;
                            for(int i = 0; i < trackGroups.length; i ++) {
                                if(trackGroups.get(i).getFormat(0).sampleMimeType.equals("audio/mpeg")) {
                                    selectedTrackIndex = i;
                                }
                            }
                            // Overrides the choice to track 0 of the chosen group on the audio
                            // renderer. The parameters are applied only when the group array is
                            // not null.
                            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(selectedTrackIndex, 0);
                            DefaultTrackSelector.ParametersBuilder paramsBuilder = new DefaultTrackSelector.ParametersBuilder(getActivity().getApplication());
                            if (trackGroups != null) {
                                paramsBuilder.setSelectionOverride(audioRendererIndex, trackGroups, selectionOverride);
                                trackSelector.setParameters(paramsBuilder);
                            }

                            break;
                        // On reaching the end, resets to the start and clears the play button
                        // through playerStop.
                        case Player.STATE_ENDED:
                            playerStop();
                            break;
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    // Removing before posting keeps a single poller chain running when play is
                    // requested several times in a row. Pausing stops the chain.
                    if(playWhenReady) {
                        updateSeekBarHandler.removeCallbacks(updateSeekBar);
                        updateSeekBarHandler.postDelayed(updateSeekBar, 100);
                    } else {
                        updateSeekBarHandler.removeCallbacks(updateSeekBar);
                    }
                }
            });
            // Restores state saved by releaseMediaPlayer. On the first open this is position 1
            // with playback paused.
            _exoPlayer.seekTo(_playbackPosition);
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }
    private void releaseMediaPlayer() {
        if(_exoPlayer != null) {
            // Both values are read before release(), because the player cannot be queried after it
            // is released.
            _playbackPosition = _exoPlayer.getCurrentPosition();
            _playWhenReady = _exoPlayer.getPlayWhenReady();
            _exoPlayerView.setPlayer(null);
            _exoPlayer.release();
            _exoPlayer = null;
        }
    }

    private void playerAudioSync() {
        if(_exoPlayer != null) {
            // Pauses and swaps in a source built with the current offset. The false flag keeps the
            // current position, so the user hears the new offset at the same spot, and then the
            // stored play intent is restored.
            _exoPlayer.setPlayWhenReady(false);
            _exoPlayer.setMediaSource(getMergedMediaSource(), false);
            _exoPlayer.prepare();
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }

    private void playerStartOrPause() {
        if(_exoPlayer != null) {
            // Decides on isPlaying(), so while the player is buffering with play requested, a tap
            // asks to start again rather than pausing.
            if(_exoPlayer.isPlaying()) {
                playerPause();
            } else {
                playerStart();
            }
        }
    }
    private void playerStart() {
        if(_exoPlayer != null) {
            // The selected state of the play button mirrors _playWhenReady here and in playerPause
            // and playerStop.
            _btnPlay.setSelected(true);
            _playWhenReady = true;
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }
    private void playerPause() {
        if(_exoPlayer != null) {
            _playWhenReady = false;
            _btnPlay.setSelected(false);
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }
    private void playerStop() {
        if(_exoPlayer != null) {
            _playWhenReady = false;
            _btnPlay.setSelected(false);
            _exoPlayer.setPlayWhenReady(_playWhenReady);
            // Rewinds to 1 ms, the same value as the initial _playbackPosition, and resets the bar
            // to 0 right away instead of waiting for the poller.
            _exoPlayer.seekTo(1);
            _seekbar.setProgress(0);
        }
    }

    private void mergeMp3ToMp4(String strMp3Path) {
        // Versions above Q go to mergeMp3ToMp4_Q. This branch covers Q and lower, where the output
        // is written next to the original and the original is replaced or deleted directly.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            mergeMp3ToMp4_Q(strMp3Path);
        } else { // Q이하 버전 처리
            String folderPath = Path.getFolderpath(_videoListData.getVideoFilePath());
            // Merged mode writes to the video path with ".mp4" appended. Normal mode writes
            // "<name>_with_rec.mp4" into the video's folder path.
            final String strUrl=  (_videoListData.getState() == 2) ? String.format("%s.mp4", _videoListData.getVideoFilePath()) : String.format("%s%s_%s.mp4", folderPath, _videoListData.getFilename(), "with_rec");

            // The FFmpeg job muxes strMp3Path into the current video and writes strUrl. onSuccess
            // receives the written file, and onFailure shows the generic merge failure toast.
            new TjFFMpegManager(_M20_mainActivity, new IConvertCallback() {
                @Override
                public void onSuccess(File convertedFile) {
                    closedProgressDialog();

                    // File Copy
                    if(_videoListData.getState() == 2) { // Merging 모드
                        // Merging 된 파일 교체한다.
                        File mergedFile = new File(convertedFile.getPath());
                        // Merged mode replaces the video in place: the old file is deleted and the
                        // output is renamed onto the same path, so the MediaStore id stays valid.
                        if(mergedFile.exists()) {
                            File originFile = new File(_videoListData.getVideoFilePath());
                            if(originFile.exists()) {
                                originFile.delete();
                            }
                            mergedFile.renameTo(originFile);
                        }
                        // New Scan
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // Inside this branch the condition holds only on Q. The row is touched
                            // through its id on the primary volume to bump DATE_MODIFIED.
                            Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external_primary"), _videoListData.getVideoId());

                            ContentValues values = new ContentValues(1);
                            values.clear();
                            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis()/1000);
                            // it returns number of affected rows
                            _M20_mainActivity.getContentResolver().update(videoUri, values, null, null);
                        } else {
                            ContentValues values = new ContentValues(1);
                            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis()/1000);
                            // Below Q the row is matched by _ID, and a scan broadcast is sent only
                            // if at least one row was updated.
                            int result = _M20_mainActivity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    values,
                                    MediaStore.Video.Media._ID + "=?",
                                    new String[]{Long.toString(_videoListData.getVideoId())});
                            if (result > 0) {
                                _M20_mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                            }
                        }
                    } else { // Normal 모드
                        // Normal mode keeps the new "_with_rec" file as a separate path and only
                        // deletes the old video, so the MediaStore row is redirected to the new
                        // path below.
                        File mergedFile = new File(convertedFile.getPath());
                        if(mergedFile.exists()) {
                            File originFile = new File(_videoListData.getVideoFilePath());
                            if(originFile.exists()) {
                                originFile.delete();
                            }
                        }
                        // New Scan

                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // Points the existing row at the new file by setting DATA and
                            // DISPLAY_NAME, so the same id now refers to the "_with_rec" output.
                            ContentValues values = new ContentValues(3);
                            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis()/1000);
                            values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                            values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());

                            // it returns number of affected rows
                            int result = _M20_mainActivity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    values,
                                    MediaStore.Video.Media._ID + "=?",
                                    new String[]{Long.toString(_videoListData.getVideoId())});
                            if (result > 0) {
                                _M20_mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                            }
                            // Keeps the in-memory record in step with the row, so later merges and
                            // onDestroyView work on the new file.
                            _videoListData.setVideoFilePath(convertedFile.getPath());
                            _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));

                            MediaScanner scan = MediaScanner.newInstance(getContext());
                            try {
                                scan.mediaScanning(convertedFile.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Fixed 500 ms pause after requesting the scan, before the completion
                            // block is posted.
                            SystemClock.sleep(500);
                        } else {
                            ContentValues values = new ContentValues(3);
                            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis()/1000);
                            values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                            values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());

                            // it returns number of affected rows
                            int result = _M20_mainActivity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    values,
                                    MediaStore.Video.Media._ID + "=?",
                                    new String[]{Long.toString(_videoListData.getVideoId())});
                            if (result > 0) {
                                _M20_mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                            }
                            _videoListData.setVideoFilePath(convertedFile.getPath());
                            _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));
                        }
                    }

                    TjLog.d("########## Step END.,...");
                    // The record now counts as merged, and the offset is zeroed because it is
                    // already in the file. Pressing merge again with offset 0 then only shows the
                    // "already completed" toast.
                    _videoListData.set_state(2); // Merging 상태를 변경한다.
                    _audioSkipVal = 0;
                    // Posted to the main looper because it updates a view, rebuilds the player and
                    // dismisses the dialog. playerAudioSync rebuilds with the record's current
                    // paths and the zeroed offset.
                    _mainHandler.post(() -> {
                        _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal / 1000.f));
                        playerAudioSync();
                        Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_complete), Toast.LENGTH_LONG).show();
                        dismiss();
                    });
                }

                @Override
                public void onFailure(Exception error) {
                    // Any FFmpeg failure here leads to the generic merge failure toast;
                    // showFailToast also closes the progress dialog.
                    TjLog.d(TAG, "onFailure\n" + error);
                    error.printStackTrace();
                    showFailToast(false);
                }
            })
            .AddMp3ToMp4(strMp3Path, _videoListData.getVideoFilePath(), strUrl);
        }
    }
    /**
     * Variant for versions above Q. Writing over or replacing a MediaStore video may need user
     * consent. When consent is needed, the method returns early and the merge is finished in
     * onActivityResult; otherwise it finishes with the same completion block as the older path.
     */
    private void mergeMp3ToMp4_Q(String strMp3Path) {
        TjLog.d("called mergeMp3ToMp4_Q");
        String folderPath = Path.getFolderpath(_videoListData.getVideoFilePath());
        // In merged mode the output goes to app-private storage, since it is later copied into
        // MediaStore. In normal mode it goes beside the video as "<name>_with_rec.mp4".
        final String strUrl = (_videoListData.getState() == 2) ? String.format("%s/%s", _M20_mainActivity.getFilesDir(), _videoListData.getFilename() + ".mp4") : String.format("%s%s_%s.mp4", folderPath, _videoListData.getFilename(), "with_rec");

        new TjFFMpegManager(_M20_mainActivity, new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                closedProgressDialog();
                TjLog.d("########## Step 1");

                if(_videoListData.getState() == 2) { // Merging 모드
                    // Without the access flag, the platform's delete-consent prompt for the
                    // video's row is shown. onActivityResult sets the flag and then inserts the
                    // merged copy as a new entry.
                    if(!_videoListData.getAccessFlag()) {
                        // Request Read & Write Permission
                        try {
                            long videoId = _videoListData.getVideoId();
                            TjLog.d("################## videoData.getVideoId() : " + videoId);
                            Uri item = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), videoId);
                            ArrayList<Uri> list = new ArrayList<Uri>();
                            list.add(item);

                            TjLog.d("################## create delete request  ");
                            // createDeleteRequest returns a PendingIntent for a system dialog that
                            // asks the user to approve deleting the listed items.
                            PendingIntent pendingIntent = MediaStore.createDeleteRequest(_M20_mainActivity.getContentResolver(), list);

                            try {
                                // Started from the fragment so the result comes back to this
                                // fragment's onActivityResult with code 500.
                                startIntentSenderForResult(
                                        pendingIntent.getIntentSender(),
                                        WRITE_PERMISSION_REQUEST,
                                        null, 0, 0, 0, null);
                                // The early return skips the completion block. If launching
                                // throws, the error is logged and the code falls through to that
                                // block.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (SecurityException e) { TjLog.d("SecurityException"); }
                    } else {
                        // With access granted, the existing row is overwritten in place on the
                        // primary volume, so its id is kept.
                        Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external_primary"), _videoListData.getVideoId());

                        ContentValues values = new ContentValues(1);
                        values.clear();
                        values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis()/1000);
                        try {
                            // it returns number of affected rows
                            int result = _M20_mainActivity.getContentResolver().update(videoUri, values, null, null);
                            TjLog.d("########## update return : " + result);

                        } catch (RecoverableSecurityException e) {
                            // 사용자 권환 취소에 대한 처리 안됨
                            try {
                                // When the platform asks for a user action, that action is
                                // launched from the activity with request code 700 and this method
                                // returns without completing the merge.
                                _M20_mainActivity.startIntentSenderForResult(e.getUserAction().getActionIntent().getIntentSender(), 700, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException getException) {
                                getException.printStackTrace();
                            }
                            return;
                        }

                        ParcelFileDescriptor videofile = null;
                        try {
                            // Opens the existing entry for writing and copies the merged file into
                            // it with the same chunked loop as onActivityResult.
                            videofile = _M20_mainActivity.getContentResolver().openFileDescriptor(videoUri, "w",null);
                            if (videofile == null) {
                                TjLog.d("########## write fail....");
                            } else {
                                boolean copyFailed = false;
                                try (ParcelFileDescriptor pfdOut = videofile;
                                     FileInputStream in = new FileInputStream(convertedFile.getPath());
                                     FileOutputStream out = new FileOutputStream(videofile.getFileDescriptor())) {

                                    int len;
                                    byte[] buf = new byte[1024];
                                    while ((len = in.read(buf, 0, buf.length)) != -1) {
                                        out.write(buf, 0, len);
                                    }
                                    // Close streams.
                                    in.close();
                                    out.close();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    copyFailed = true;
                                }

                                // A failed copy shows the failure toast and returns before
                                // IS_PENDING is cleared and before the state change.
                                if (copyFailed) {
                                    showFailToast(false);
                                    return;
                                }

                                //<editor-fold desc="Set pending tag to false">
                                // Once we're done manipulating the file, toggle the
                                // IS_PENDING bit off.
                                values.clear();
                                // Sets IS_PENDING to 0 on the overwritten row once the copy has
                                // finished.
                                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                                _M20_mainActivity.getContentResolver().update(videoUri, values, null, null);
                                //</editor-fold>
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else { // NORMAL모드이나 편곡된 영상을 Merging하는 경우
                    // Normal mode without the access flag prompts with code 501. onActivityResult
                    // then scans the "_with_rec" file if the user agrees, or deletes it if the
                    // user cancels.
                    if(!_videoListData.getAccessFlag()) {
                        // Request Read & Write Permission
                        try {
                            long videoId = _videoListData.getVideoId();
                            TjLog.d("################## videoData.getVideoId() : " + videoId);
                            Uri item = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), videoId);
                            ArrayList<Uri> list = new ArrayList<Uri>();
                            list.add(item);
                            TjLog.d("################## create delete request  ");
                            PendingIntent pendingIntent = MediaStore.createDeleteRequest(_M20_mainActivity.getContentResolver(), list);
                            try {
                                // Started from the fragment so the result comes back to this
                                // fragment's onActivityResult with code 501.
                                startIntentSenderForResult(
                                        pendingIntent.getIntentSender(),
                                        WRITE_PERMISSION_REQUEST_NEW,
                                        null,0,0,0,null);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (SecurityException e) {
                            TjLog.d("SecurityException");
                        }
                    } else {
                        TjLog.d("########## Step 1-2");
                        // Case. 합성 OK
                        File mergedFile = new File(convertedFile.getPath());
                        // Deletes the original only after confirming that the merged output
                        // exists, so a missing output never leaves the record without its video.
                        if(mergedFile.exists()) {
                            TjLog.d("########## Step 1-2-1");
                            File originFile = new File(_videoListData.getVideoFilePath());
                            if(originFile.exists()) {
                                originFile.delete();
                            }
                        }
                        TjLog.d("########## Step 1-2-2");

                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            TjLog.d("########## Step 1-1-1PPPPP");

                            // On Q the existing row is redirected to the new file. On later
                            // versions the new file is scanned instead, and the record's path and
                            // name are left unchanged.
                            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                ContentValues values = new ContentValues(3);
                                values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                                values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                                values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());

                                // it returns number of affected rows
                                int result = _M20_mainActivity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        values,
                                        MediaStore.Video.Media._ID + "=?",
                                        new String[]{Long.toString(_videoListData.getVideoId())});
                                if (result > 0) {
                                    _M20_mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                                }
                                _videoListData.setVideoFilePath(convertedFile.getPath());
                                _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));
                            } else {
                                MediaScanner scan = MediaScanner.newInstance(getContext());
                                try {
                                    scan.mediaScanning(convertedFile.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                SystemClock.sleep(500);
                            }
                        } else {
                            ContentValues values = new ContentValues(3);
                            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                            values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());

                            // it returns number of affected rows
                            int result = _M20_mainActivity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    values,
                                    MediaStore.Video.Media._ID + "=?",
                                    new String[]{Long.toString(_videoListData.getVideoId())});
                            if (result > 0) {
                                _M20_mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                            }
                            _videoListData.setVideoFilePath(convertedFile.getPath());
                            _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));
                        }
                    }

                }
                TjLog.d("########## Step END.,...");
                // Shared completion, reached by the access-granted paths and by a consent launch
                // that threw. It marks the record merged and resets the offset to 0.
                _videoListData.set_state(2); // Merging 상태를 변경한다.
                _audioSkipVal = 0;
                _mainHandler.post(() -> {
                    _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal / 1000.f));
                    playerAudioSync();
                    Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_complete), Toast.LENGTH_LONG).show();
                    dismiss();
                });
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d(TAG, "onFailure\n" + error);
                error.printStackTrace();
                showFailToast(false);
            }
        }).AddMp3ToMp4(strMp3Path, _videoListData.getVideoFilePath(), strUrl);
    }

    /**
     * Negative-offset step: generates a silence file in the recording's folder from the signed
     * offset, then hands it to appendAudio. A failure shows the audio conversion error toast.
     */
    private void createSilenceAudio() {
        String targetPath = Path.getFolderpath(_videoListData.get_recFilePath());

        IConvertCallback convertCallback = new IConvertCallback() {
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
        // Passes the offset unchanged: a value of -300 is passed as -300.
        new TjFFMpegManager(_M20_mainActivity, convertCallback)
                .createSilenceAudio(targetPath, _audioSkipVal);
    }
    /**
     * Joins the silence file with the recording, replaces the recording with the result and goes
     * on to mux it into the video.
     */
    private void appendAudio(String silencePath) {
        IConvertCallback convertCallback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                String targetPath = Path.getFolderpath(_videoListData.getVideoFilePath());
                // Removes "silence.mp3" from the video's folder once the join has succeeded, so
                // the temporary file does not stay beside the video.
                File silence = new File(String.format("%s/%s.mp3", targetPath, "silence"));
                if (silence.exists()) {
                    silence.delete();
                }

                File mergedFile = new File(convertedFile.getPath());
                if(mergedFile.exists()) {
                    File originFile = new File(_videoListData.get_recFilePath());
                    if (originFile.exists()) {
                        originFile.delete();
                    }
                    // Renaming onto the recording's path keeps get_recFilePath valid for
                    // mergeMp3ToMp4, which reads that path next.
                    mergedFile.renameTo(originFile);
                }
                // The label change is posted to the main looper. The mux then starts from this
                // callback, with the label already showing the mixing step.
                _mainHandler.post(() -> _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_ing)));
                mergeMp3ToMp4(_videoListData.get_recFilePath());
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d("############ 11444");
                showFailToast(true);
            }
        };
        new TjFFMpegManager(_M20_mainActivity, convertCallback)
                .appendSilence(silencePath, _videoListData.get_recFilePath());
    }
    /**
     * First step of the negative-offset path in normal mode. The recording is rewritten by
     * convertId3Tag and the result replaces it before createSilenceAudio runs, so later steps all
     * read the same path.
     */
    private void convertId3Tag() {
        IConvertCallback convertCallback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                File mergedFile = new File(convertedFile.getPath());
                if(mergedFile.exists()) {
                    File originFile = new File(_videoListData.get_recFilePath());
                    if (originFile.exists()) {
                        originFile.delete();
                    }
                    mergedFile.renameTo(originFile);
                }

                // Starts the silence step only after the replacement is done, so the chain
                // continues in order: tags, then silence, then join, then mux.
                createSilenceAudio();
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d("############ 1155555");
                showFailToast(true);
            }
        };
        new TjFFMpegManager(_M20_mainActivity, convertCallback)
                .convertId3Tag(_videoListData.get_recFilePath());
    }

    /**
     * Positive-offset step for both modes: trims the recording by the offset, replaces it with the
     * trimmed file and muxes it into the video.
     */
    private void cutAudio() {
        IConvertCallback convertCallback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                // Sets the label to the mixing step before the replace and mux.
                _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_ing));

                File mergedFile = new File(convertedFile.getPath());
                if(mergedFile.exists()) {
                    File originFile = new File(_videoListData.get_recFilePath());
                    if (originFile.exists()) {
                        originFile.delete();
                    }
                    mergedFile.renameTo(originFile);
                }

                mergeMp3ToMp4(_videoListData.get_recFilePath());
            }

            @Override
            public void onFailure(Exception error) {
                TjLog.d("############ 116666");
                showFailToast(true);
            }
        };
        // The offset is passed in ms unchanged: a value of 300 is passed as 300.
        new TjFFMpegManager(_M20_mainActivity, convertCallback)
                .cutAudio(_videoListData.get_recFilePath(), _audioSkipVal);
    }
    //</editor-fold>

    //<editor-fold desc="Runnable">
    private Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once the player is released, so the chain ends on its own after
            // onPause.
            if(_exoPlayer != null) {
                long _audioTime   = _exoPlayer.getCurrentPosition();
                long _audioLength = _exoPlayer.getDuration();

                // Limits the bar to 10000 steps for long media and uses the duration itself for
                // short media: 200000 ms gives max 10000, and 4000 ms gives max 4000.
                int dwSeeksize = (_audioLength > 10000) ? 10000 : (int)_audioLength;

                // While the duration is unknown the runnable is reposted to check again after
                // 100 ms.
                if(_audioLength != C.TIME_UNSET) {
                    _seekbar.setMax(dwSeeksize);
                    // Scales the position into bar steps. At 50000 ms of 200000 with max 10000,
                    // progress is 10000 × 50000 / 200000 = 2500.
                    _seekbar.setProgress((int)(dwSeeksize * _audioTime / _audioLength));

                    // Media Stop
                    if(_audioTime > _audioLength){
                        // Calls playerStop if the position has run past the duration. Otherwise it
                        // polls again in 100 ms.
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
    //</editor-fold>

    //<editor-fold desc="UI Listener">
    View.OnClickListener _clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id, because the same listener is registered on all six buttons.
            int id = v.getId();
            if(id == R.id.btnExit) {
                dismiss();
            } else if(id == R.id.btnStart){
                playerStartOrPause();
            } else if(id == R.id.btnStop) {
                playerStop();
            } else if(id == R.id.btnBack) {
                // Moves the offset 100 ms lower, rebuilds the player at the current position and
                // shows seconds: two taps from 0 give -200 and the label "-0.2".
                _audioSkipVal -= 100;
                playerAudioSync();
                _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.f));
            } else if(id == R.id.btnForth) {
                // Moves the offset 100 ms higher. Three taps from 0 give 300 and the label "0.3".
                _audioSkipVal += 100;
                playerAudioSync();
                _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.f));
            } else if(id == R.id.btnMerge) {
                PhoneMemoryInfo.SHOW_MEMORYSIZE();
                // Refuses to merge when the reported available internal memory is below (20 × 25)
                // << 20 = 500 × 1048576 = 524288000.
                if (PhoneMemoryInfo.GetAvailableInternalMemorySize() < ((20 * 25) << 20)) {
                    Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strtoast_common_no_internalstorage), Toast.LENGTH_LONG).show();
                    return;
                }
                // Process Mixing..
                playerStop();
                // The path depends on the record's state and on the sign of the offset. Merged
                // with 0 only shows a toast, negative offsets add silence, positive offsets cut
                // the recording, and normal with 0 muxes the recording as it is.
                if(_videoListData.getState() == 2){
                    if(_audioSkipVal == 0) { // Case1. With Rec -> Normal video 모드
                        Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_already_completed), Toast.LENGTH_LONG).show();
                    } else if(_audioSkipVal < 0) { // Case2. Slow -> Normal video 모드
                        // Progress bar를 이용한다.
                        _mixProgress = new M20_CustomProgressDialog(_M20_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                        _mixProgress.setCancelable(false);
                        if(!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        // Merged-mode negative path starts with the silence step directly, without
                        // the ID3 tag step used in normal mode.
                        createSilenceAudio();

                    } else if(_audioSkipVal >0) { // Case2. Fast -> Normal video 모드
                        // Progress bar를 이용한다.
                        _mixProgress = new M20_CustomProgressDialog(_M20_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                        _mixProgress.setCancelable(false);
                        if(!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        // Merged-mode positive path: cut, replace the recording, then mux.
                        cutAudio();
                    }
                } else {
                    if(_audioSkipVal == 0) { // Case1. Nomal -> With Rec video 모드
                        // Progress bar를 이용한다.
                        _mixProgress = new M20_CustomProgressDialog(_M20_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_ing));
                        _mixProgress.setCancelable(false);
                        if(!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        // Offset 0 needs no audio rewrite, so the recording is muxed into the
                        // video directly.
                        mergeMp3ToMp4(_videoListData.get_recFilePath());
                    } else if(_audioSkipVal < 0) { // Case2. Slow 모드
                        // Progress bar를 이용한다.
                        _mixProgress = new M20_CustomProgressDialog(_M20_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                        _mixProgress.setCancelable(false);
                        if(!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        // Normal-mode negative path: tags, then silence, then join, then mux.
                        convertId3Tag();

                    } else if(_audioSkipVal >0) { // Case2. Fast 모드
                        // Progress bar를 이용한다.
                        _mixProgress = new M20_CustomProgressDialog(_M20_mainActivity);
                        _mixProgress.setText(getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_converting_audio));
                        _mixProgress.setCancelable(false);
                        if(!_mixProgress.isShowing()) {
                            _mixProgress.showDialog();
                        }
                        // Normal-mode positive path, the same cut-and-mux chain as merged mode.
                        cutAudio();
                    }
                }
            }
        }
    };
    //</editor-fold>

    //<editor-fold desc="Util functions">
    private void showFailToast(boolean isConvertAudioErr) {
        // Posts to the main looper so the dialog and the toast are handled there whichever thread
        // the callback runs on. The boolean chooses the audio conversion error message over the
        // generic merge failure message.
        if(_mainHandler == null) return;
        if(_mixProgress == null) return;
        _mainHandler.post(() -> {
            // stop the dialog
            if(_mixProgress.isShowing()) {
                _mixProgress.dismiss();
            }
            // show the failure notice.
            if(isConvertAudioErr) {
                Toast.makeText(_M20_mainActivity, kr.tj.commonModules.R.string.strprog_mixing_convert_audio_err, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(_M20_mainActivity, getResources().getString(kr.tj.commonModules.R.string.strprog_mixing_failure), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Used on merge success. It only closes the progress dialog, on the main looper, and leaves
     * the toast to the completion block or to onActivityResult.
     */
    private void closedProgressDialog() {
        if(_mainHandler == null) return;
        if(_mixProgress == null) return;
        _mainHandler.post(() -> {
            // stop the dialog
            if(_mixProgress.isShowing()) {
                _mixProgress.dismiss();
            }
        });
    }
    //</editor-fold>
}
