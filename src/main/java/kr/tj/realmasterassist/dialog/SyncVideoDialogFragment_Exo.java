/*
 * Plays a video and a separate audio recording together in one ExoPlayer, lets the user shift the
 * recording against the video in steps of 100, and then mixes the recording into an mp4 through
 * TjFFMpegManager jobs. The player exists only between onResume and onPause; its position and play
 * flag are kept in fields across that cycle. Each change of the skip value rebuilds the merged
 * media source in place. The merge button starts a chain of asynchronous ffmpeg callbacks (ID3
 * conversion, silence creation and appending, or cutting) that always ends in mergeMp3ToMp4. That
 * method writes the mp4, updates the MediaStore row and sets the item's state to 2. When the view
 * is destroyed, the recording file may be deleted and "E" is reported to the caller's listener.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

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
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import kr.tj.modcom.util.Path;
import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.PhoneMemoryInfo;
import kr.tj.realmasterassist.data.VideoListData;
import kr.tj.realmasterassist.dialog.base.BaseDialogFragment;
import kr.tj.realmasterassist.dialog.exoplayer.TJMergingMediaSource;
import kr.tj.realmasterassist.tjffmpeg.TjFFMpegManager;
import kr.tj.realmasterassist.tjffmpeg.callback.IConvertCallback;

/**
 * The ValidFragment lint check is suppressed because the dialog takes its listener and selected
 * item through a constructor with arguments and keeps them only in fields, not in a Bundle.
 */
@SuppressLint("ValidFragment")
public class SyncVideoDialogFragment_Exo extends BaseDialogFragment {
    private Button _btnExit;
    private Button _btnPlay;
    private Button _btnStop;
    private Button _btnBack;
    private Button _btnForth;
    private ImageButton _btnMerge;
    private SeekBar _seekbar;
    private TextView _txtAudioSkipVal;

    private PlayerView _exoPlayerView = null;
    private SimpleExoPlayer _exoPlayer = null;
    /**
     * Created in initMediaPlayer with new Handler(), so updateSeekBar runs on the thread that
     * called onResume; the player listener and updateSeekBar itself post and remove callbacks on
     * it.
     */
    private Handler updateSeekBarHandler = null;
    /**
     * Kept as a field so the STATE_READY branch of the player listener can read the mapped track
     * info and install an audio selection override on the same selector the player was built with.
     */
    private DefaultTrackSelector trackSelector;

    private boolean _playWhenReady = false;      // false : 정지, true : 재생
    private long _playbackPosition = 1;             // 재생시작 위치값

    /**
     * Sync offset changed by 100 per Back/Forth press; a negative value leads to silence being
     * added to the recording and a positive one to cutting it when merging. It is shown divided by
     * 1000, so -300 is shown as "-0.3", and it is reset to 0 after a successful merge.
     */
    private long _audioSkipVal = 0L;

    private static final String TAG = "SyncVideoDialogFragment_Exo";

    /**
     * Receives "E" from onDestroyView each time the dialog's view is destroyed.
     */
    private CallBackListener _clickListner = null;
    /**
     * Source of the video and recording paths, the state and the MediaStore id; a successful merge
     * changes its path, display name and state.
     */
    private VideoListData _videoListData = null;
    /**
     * Created by the merge button before any ffmpeg chain starts; the chained callbacks dismiss it
     * or change its text without a null check, so a chain must not start without it.
     */
    private CustomProgressDialog _mixProgress;

    public interface CallBackListener{
        void onClick(String data);
    }

    public SyncVideoDialogFragment_Exo(CallBackListener listener, VideoListData selVideoListData) {
        super();
        this._clickListner = listener;
        this._videoListData = selVideoListData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_syncvideo_exo, container, false);

        _btnExit = view.findViewById(R.id.btnExit);
        _seekbar = view.findViewById(R.id.videoseekbar);
        _btnPlay = view.findViewById(R.id.btnStart);
        _btnStop = view.findViewById(R.id.btnStop);
        _btnBack = view.findViewById(R.id.btnBack);
        _btnForth = view.findViewById(R.id.btnForth);

        _btnMerge = view.findViewById(R.id.btnMerge);
        // All six buttons share _clickListener, which dispatches on the view id.
        _btnExit.setOnClickListener(_clickListener);
        _btnPlay.setOnClickListener(_clickListener);
        _btnStop.setOnClickListener(_clickListener);
        _btnBack.setOnClickListener(_clickListener);
        _btnForth.setOnClickListener(_clickListener);
        _btnMerge.setOnClickListener(_clickListener);

        _exoPlayerView = (PlayerView) view.findViewById(R.id.exoPlayerView);
        _txtAudioSkipVal = (TextView) view.findViewById(R.id.disptime);

        _seekbar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags seek. The setProgress calls made by updateSeekBar arrive
                        // with fromUser false, so they do not feed back into seekTo.
                        if (fromUser == true) {
                            if (_exoPlayer == null)
                                return;

                            // Progress is scaled by the bar's current max. For example, with max
                            // 10000, progress 2500 and duration 60000, ratio is 0.25 and
                            // newPosition is 15000, which the next step lowers to 14900.
                            float ratio = (float) progress / seekBar.getMax();
                            long newPosition = (long) (_exoPlayer.getDuration() * ratio);

                            // Positions above 100 are moved 100 earlier; positions of 100 or less
                            // are used unchanged.
                            if (newPosition > 100){
                                newPosition -= 100;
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
                }
        );

        return view;
    }

    /**
     * Polls the player every 100 while playback is wanted and mirrors the position on the seek
     * bar; it is started and stopped by onPlayWhenReadyChanged.
     */
    private Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
            if (_exoPlayer != null) {
                long currentPosition = _exoPlayer.getCurrentPosition();
                long totalLength = _exoPlayer.getDuration();

                // The bar's max is the duration capped at 10000. A 5000 duration gives max 5000,
                // and a 60000 duration gives max 10000.
                int progress = totalLength > 10000 ? 10000 : (int) totalLength;
                // While the duration is still unknown nothing is updated and the runnable is
                // reposted to check again after 100 ms.
                if (C.TIME_UNSET != totalLength) {
                    _seekbar.setMax(progress);
                    // Scales position into the bar's range. Position 15000 of 60000 with max 10000
                    // gives (15000*10000)/60000 = 2500; the multiplication is done in long before
                    // the cast.
                    _seekbar.setProgress((int) ((currentPosition * progress) / totalLength));

                    // Once the position passes the duration the player is stopped and polling is
                    // not reposted; otherwise it repeats until a pause removes the callback.
                    if(currentPosition > totalLength) {
                        playerStop();
                    }
                    else
                        updateSeekBarHandler.postDelayed(this, 100);
                }
                else
                    updateSeekBarHandler.postDelayed(this, 100);
            }
        }
    };

    View.OnClickListener _clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnExit:
                    dismiss();
                    break;
                case R.id.btnStart:
                    playerStartOrPause();
                    break;
                case R.id.btnStop:
                    playerStop();
                    break;
                case R.id.btnBack:
                    // Lowers the offset, rebuilds the merged source so the new offset is heard at
                    // once, and shows the result; from 0 one press shows "-0.1".
                    _audioSkipVal -= 100;
                    playerAudioSync();
                    _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.0f));
                    break;
                case R.id.btnForth:
                    _audioSkipVal += 100;
                    playerAudioSync();
                    _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.0f));
                    break;
                // Merge paths: in state 2 a zero skip only shows a toast, a negative skip runs
                // silence then append then merge, and a positive skip runs cut then merge.
                // Otherwise a zero skip merges directly, a negative skip runs ID3 conversion then
                // silence, append and merge, and a positive skip runs cut then merge.
                case R.id.btnMerge:
                    PhoneMemoryInfo.SHOW_MEMORYSIZE();
                    // Free internal memory is checked against a fixed threshold before any
                    // conversion work; below it only a toast is shown and nothing else happens.
                    if (PhoneMemoryInfo.GetAvailableInternalMemorySize() < 524288000L) {
                        String strtoast = getResources().getString(R.string.strtoast_common_no_internalstorage);
                        Toast.makeText(_mainActivity, strtoast, Toast.LENGTH_LONG).show();
                    }
                    else {
                        // Playback is paused and rewound before a conversion starts, and the
                        // progress dialog is not cancelable, so it blocks further input until a
                        // callback dismisses it.
                        playerStop();
                        // State 2 is what a successful mergeMp3ToMp4 sets. With a zero skip there
                        // is nothing new to apply, so only a toast is shown.
                        if (_videoListData.getState() == 2) {
                            if (_audioSkipVal == 0) {
                                String mixing_completed = getResources().getString(R.string.strprog_mixing_already_completed);
                                Toast.makeText(_mainActivity, mixing_completed, Toast.LENGTH_LONG).show();
                            }
                            else if (_audioSkipVal < 0) {
                                _mixProgress = new CustomProgressDialog(_mainActivity);
                                _mixProgress.setText(getResources().getString(R.string.strprog_mixing_converting_audio));
                                _mixProgress.setCancelable(false);
                                if(!_mixProgress.isShowing())
                                    _mixProgress.showDialog();

                                // 앞에 무음을 붙여줍니다.
                                createSlinceAudio();
                            }
                            else if (_audioSkipVal > 0) {
                                _mixProgress = new CustomProgressDialog(_mainActivity);
                                _mixProgress.setText(getResources().getString(R.string.strprog_mixing_converting_audio));
                                _mixProgress.setCancelable(false);
                                if(!_mixProgress.isShowing())
                                    _mixProgress.showDialog();

                                // 녹음된 오디오를 잘라냅니다.
                                cutAudio();
                            }
                        }
                        // 최초 믹싱이면
                        else {
                            // 오디오 싱크 값에 따라
                            if (_audioSkipVal == 0) {
                                // In a first mix with zero skip the recording is merged as is, so
                                // the progress text is the mixing message rather than the
                                // audio-conversion one.
                                _mixProgress = new CustomProgressDialog(_mainActivity);
                                _mixProgress.setText(getResources().getString(R.string.strprog_mixing_ing));
                                _mixProgress.setCancelable(false);
                                if(!_mixProgress.isShowing())
                                    _mixProgress.showDialog();

                                // mp3 -> mp4 변환 처리합니다.
                                mergeMp3ToMp4(_videoListData.get_recFilePath());
                            }
                            else if (_audioSkipVal < 0) {
                                // Unlike the state 2 branch, a first mix with a negative skip
                                // converts the recording's ID3 tag first; its success callback
                                // then starts the silence step.
                                _mixProgress = new CustomProgressDialog(_mainActivity);
                                _mixProgress.setText(getResources().getString(R.string.strprog_mixing_converting_audio));
                                _mixProgress.setCancelable(false);
                                if(!_mixProgress.isShowing())
                                    _mixProgress.showDialog();

                                // 녹음된 파일의 id3 테그
                                convertId3Tag();
                            }
                            else if (_audioSkipVal > 0) {
                                _mixProgress = new CustomProgressDialog(_mainActivity);
                                _mixProgress.setText(getResources().getString(R.string.strprog_mixing_converting_audio));
                                _mixProgress.setCancelable(false);
                                if(!_mixProgress.isShowing())
                                    _mixProgress.showDialog();

                                // 녹음된 오디오를 잘라냅니다.
                                cutAudio();
                            }
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        initMediaPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position and play flag so the next onResume can restore them.
        releaseMediaPlayer();
    }

    @Override
    public void onDestroyView() {
        // The recording is deleted in two cases: in state 2 when it is a different file from the
        // video, or when the "_with_rec.mp4" output exists. That output is built with the same
        // format as in mergeMp3ToMp4.
        if (_videoListData.getState() == 2) {
            if (!_videoListData.isVideoFileEqualRecFile()) {
                File file = new File(_videoListData.get_recFilePath());
                if (file.exists()){
                    // 녹음파일은 삭제합니다.
                    file.delete();
                }
            }
        } else {
            String final_file_path = String.format("%s/%s_%s.mp4", Path.getFolderpath(_videoListData.getVideoFilePath()),  _videoListData.getFilename(),"with_rec");
            File final_file = new File(final_file_path);
            if (final_file.exists()) {
                File file = new File(_videoListData.get_recFilePath());
                if (file.exists()){
                    // 녹음파일은 삭제합니다.
                    file.delete();
                }
            }
        }

        // The listener is told "E" before super.onDestroyView, on every destroy, whether or not a
        // file was deleted.
        _clickListner.onClick("E");
        super.onDestroyView();
    }

    /**
     * Wraps a single URI in a progressive source read through DefaultDataSourceFactory, using a
     * user agent built from the app context and "realMasterAssist".
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getContext(),
                        Util.getUserAgent(getContext(), "realMasterAssist"));

        MediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(new MediaItem.Builder()
                                .setUri(uri).build());

        return mediaSource;
    }
    /**
     * Builds fresh video and recording sources on each call; initMediaPlayer and playerAudioSync
     * both use it, so every skip change gets new sources carrying the current _audioSkipVal.
     */
    private TJMergingMediaSource getMergedMediaSource() {
        final MediaSource videoSource = buildMediaSource(Uri.parse(_videoListData.getVideoFilePath()));
        // These listeners only log the start and end times of each load; the Handler belongs to
        // the calling thread.
        videoSource.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                TjLog.d(TAG, "video mediaStartTimeMs: " + mediaLoadData.mediaStartTimeMs + ", mediaEndTimeMs: " + mediaLoadData.mediaEndTimeMs );
            }
        });

        final MediaSource audioSource = buildMediaSource(Uri.parse(_videoListData.get_recFilePath()));
        audioSource.addEventListener(new Handler(), new MediaSourceEventListener() {
            @Override
            public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
                TjLog.d(TAG, "audio mediaStartTimeMs: " + mediaLoadData.mediaStartTimeMs + ", mediaEndTimeMs: " + mediaLoadData.mediaEndTimeMs );
            }
        });

        // The video comes first and the recording second. The skip value is multiplied by 1000
        // before being passed, so -300 becomes -300000.
        return new TJMergingMediaSource(true, _audioSkipVal * 1000L, new MediaSource[]{videoSource, audioSource});
    }

    /**
     * Does nothing while a player already exists, so a repeated onResume without a pause does not
     * build a second player.
     */
    private void initMediaPlayer() {
        if (_exoPlayer == null) {
            trackSelector = new DefaultTrackSelector(getActivity().getApplicationContext());
            _exoPlayer = new SimpleExoPlayer.Builder(getActivity().getApplicationContext()).setTrackSelector(trackSelector).build();
            updateSeekBarHandler = new Handler();

            _exoPlayerView.setPlayer(_exoPlayer);
            _exoPlayerView.setUseController(false);               // 리모컨이 안보이게 한다.
            // Keeps the last frame on screen when the player is reset, as happens when
            // playerAudioSync replaces the media source.
            _exoPlayerView.setKeepContentOnPlayerReset(true);
            _exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            _exoPlayer.setMediaSource(getMergedMediaSource());

            _exoPlayer.prepare();
            _exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    // Any pending poll is removed before a new one is posted, so repeated play
                    // events never leave two polling chains running.
                    if (playWhenReady) {
                        updateSeekBarHandler.removeCallbacks(updateSeekBar);
                        updateSeekBarHandler.postDelayed(updateSeekBar, 100);
                    } else {
                        updateSeekBarHandler.removeCallbacks(updateSeekBar);
                    }
                }
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_ENDED:
                            // At the end of playback, playerStop rewinds and resets the UI so the
                            // next start plays from the beginning.
                            playerStop();
                            break;
                        // When the player is ready, playback is forced to an audio/mpeg track
                        // group on the audio renderer, so the recording is heard rather than
                        // another audio track.
                        case Player.STATE_READY:
                            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                            int rendererCount = 0;
                            // rendererCount ends up holding the index of the last renderer that
                            // has track groups and is of audio type; if none qualifies it stays 0.
                            for (int i = 0; i < currentMappedTrackInfo.getRendererCount(); i++) {
                                TrackGroupArray trackGroupArray = currentMappedTrackInfo.getTrackGroups(i);
                                if (trackGroupArray.length != 0) {
                                    int rendererType = _exoPlayer.getRendererType(i);
                                    if (rendererType == C.TRACK_TYPE_AUDIO)
                                        rendererCount = i;
                                }
                            }

                            TrackGroupArray trackGroupArray = null;
                            if (currentMappedTrackInfo != null) {
                                trackGroupArray = currentMappedTrackInfo.getTrackGroups(rendererCount);
                            }
                            // Defaults to the last group. The loop below replaces it with the last
                            // group whose first format is audio/mpeg; for example, a non-MPEG
                            // group 0 and an audio/mpeg group 1 give 1.
                            int preGroupIndex = trackGroupArray.length - 1;
                            for (int j = 0; j < trackGroupArray.length; j++) {
                                Format format = trackGroupArray.get(j).getFormat(0);
                                String sampleMimeType = format.sampleMimeType;
                                if (sampleMimeType.equals(MimeTypes.AUDIO_MPEG)) {
                                    preGroupIndex = j;
                                }
                            }

                            // Selects track 0 of the chosen group.
                            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(preGroupIndex, 0);
                            // The builder starts from default parameters, so setParameters
                            // replaces any parameters set earlier with just this override.
                            DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(getActivity().getApplication());

                            if (trackGroupArray != null) {
                                parametersBuilder.setSelectionOverride(rendererCount, trackGroupArray, selectionOverride);
                                trackSelector.setParameters(parametersBuilder);
                            }
                            break;
                    }
                }
            });

            // Restores the state saved by releaseMediaPlayer; on the first resume these are
            // position 1 and paused.
            _exoPlayer.seekTo(_playbackPosition);
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }

    /**
     * Saves position and play flag before release, then detaches the view and nulls the field so
     * initMediaPlayer builds a new player later.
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
     * Pauses first, then swaps in a new merged source with resetPosition false so playback keeps
     * its place, prepares it, and restores the saved play flag.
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
     * Uses isPlaying, not _playWhenReady, to decide. A player that wants to play but is still
     * buffering is not playing, so a press calls playerStart again.
     */
    private void playerStartOrPause() {
        if (_exoPlayer != null) {
            if (_exoPlayer.isPlaying())
                playerPause();
            else
                playerStart();
        }
    }

    private void playerStart() {
        if (_exoPlayer != null) {
            _btnPlay.setSelected(true);
            _playWhenReady = true;
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }

    private void playerPause() {
        if (_exoPlayer != null) {
            _playWhenReady = false;
            _btnPlay.setSelected(false);
            _exoPlayer.setPlayWhenReady(_playWhenReady);
        }
    }

    /**
     * Rewinds to 1, the same start position used for the first resume.
     */
    private void playerStop() {
        if (_exoPlayer != null) {
            _playWhenReady = false;
            _btnPlay.setSelected(false);
            _exoPlayer.setPlayWhenReady(_playWhenReady);
            _exoPlayer.seekTo(1);
            _seekbar.setProgress(0);
        }
    }

    /**
     * Writes the mp4 from the given audio file and the current video. In state 2 the output is
     * renamed over the original video afterwards; in a first mix it becomes a new "_with_rec" file
     * that replaces the original video in MediaStore and in _videoListData.
     */
    private void mergeMp3ToMp4(String audiofilename) {
        String strfolderpath = Path.getFolderpath(_videoListData.getVideoFilePath());
        String filename;
        if (_videoListData.getState() == 2) {
            // The temporary output is the video path plus ".mp4", so "/v/clip.mp4" gives
            // "/v/clip.mp4.mp4".
            filename = String.format("%s.mp4", _videoListData.getVideoFilePath());
        } else {
            // With folder "/v" and file name "clip" this gives "/v/clip_with_rec.mp4", the path
            // onDestroyView checks for.
            filename = String.format("%s/%s_%s.mp4", strfolderpath, _videoListData.getFilename(),"with_rec");
        }

        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                if(_mixProgress.isShowing())
                    _mixProgress.dismiss();

                // In state 2 the original video is deleted and the new file is renamed to its
                // path, so the path and MediaStore id stay the same and only the modification date
                // is updated.
                if (_videoListData.getState() == 2) {
                    File afile = new File(convertedFile.getPath());
                    if (afile.exists()) {
                        File rfile = new File(_videoListData.getVideoFilePath());
                        if (rfile.exists())
                            rfile.delete();

                        afile.renameTo(rfile);
                    }

                    // Above Android P the row is updated through an id-appended URI on the primary
                    // external volume. Older versions update by _ID selection and, when a row
                    // changed, send a media scan broadcast for it.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        Uri fileUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), _videoListData.getVideoId());
                        ContentValues args = new ContentValues(1);
                        args.clear();
                        // DATE_MODIFIED is stored in seconds, so milliseconds are divided by 1000.
                        args.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        int ret = _mainActivity.getContentResolver().update(fileUri, args, null, null);
                        TjLog.d("########## update return : " + ret);
                    } else {
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        if (_mainActivity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media._ID + "=?", new String[]{Long.toString(_videoListData.getVideoId())}) > 0) {
                            _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                        }
                    }
                } else {
                    // 기존 녹화파일 삭제
                    File delfile = new File(convertedFile.getPath());
                    // The original video is deleted only if the converted file exists, so a
                    // missing output does not lose the source.
                    if (delfile.exists()) {
                        File rfile = new File(_videoListData.getVideoFilePath());
                        if (rfile.exists())
                            rfile.delete();
                    }

                    // Points the existing MediaStore row at the new file by changing its date,
                    // display name and DATA path under the same _ID.
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, Path.getFileName(convertedFile.getPath()));
                    values.put(MediaStore.Video.Media.DATA, convertedFile.getPath());
                    if (_mainActivity.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media._ID + "=?", new String[]{Long.toString(_videoListData.getVideoId())}) > 0) {
                        _mainActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _videoListData.getVideoId())));
                    }

                    // 믹싱된 파일정보로 변경처리
                    _videoListData.setVideoFilePath(convertedFile.getPath());
                    // Updates the in-memory item so playerAudioSync below plays the mixed file and
                    // a later merge treats it as the video.
                    _videoListData.set_dispName(Path.getFileName(convertedFile.getPath()));
                }

                // Marks the item as mixed and clears the offset, because the offset is now baked
                // into the file. It then rebuilds the player source from the updated paths.
                _videoListData.set_state(2);
                _audioSkipVal = 0;
                _txtAudioSkipVal.setText(String.valueOf(_audioSkipVal/1000.0f));
                playerAudioSync();
                Toast.makeText(_mainActivity, getResources().getString(R.string.strprog_mixing_complete), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Exception error) {
                // On failure only the dialog, log and toast are handled; state, offset and files
                // are left as they were.
                if(_mixProgress.isShowing())
                    _mixProgress.dismiss();

                TjLog.d(TAG, "onFailure\n" + error);
                error.printStackTrace();
                String errstr = getResources().getString(R.string.strprog_mixing_failure);
                Toast.makeText(_mainActivity, errstr, Toast.LENGTH_LONG).show();
            }
        };

        // Starts the job asynchronously; one of the callback's two methods reports the result
        // later.
        TjFFMpegManager fFMpegManager = new TjFFMpegManager(_mainActivity, callback);
        fFMpegManager.AddMp3ToMp4(audiofilename, _videoListData.getVideoFilePath(), filename);
    }

    /**
     * Asks TjFFMpegManager.createSilenceAudio for silence using the video folder and the negative
     * skip value; on success the produced file is passed to appendAudio.
     */
    private void createSlinceAudio() {
        String strfolderpath = Path.getFolderpath(_videoListData.getVideoFilePath());

        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                appendAudio(convertedFile.getPath());
            }

            @Override
            public void onFailure(Exception error) {
                if(_mixProgress.isShowing())
                    _mixProgress.dismiss();

                TjLog.d("############ 10");
                Toast.makeText(_mainActivity, R.string.strprog_mixing_convert_audio_err, Toast.LENGTH_LONG).show();
            }
        };

        TjFFMpegManager fFMpegManager = new TjFFMpegManager(_mainActivity, callback);
        fFMpegManager.createSilenceAudio(strfolderpath, _audioSkipVal);
    }

    /**
     * Appends the given silence file to the recording. On success the output replaces the
     * recording file, and the chain continues to mergeMp3ToMp4 with that path.
     */
    private void appendAudio(String silencefile) {
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                String strfolderpath = Path.getFolderpath(_videoListData.getVideoFilePath());
                // The file deleted is the fixed "silence.mp3" in the video folder, not the
                // silencefile argument.
                File delfile = new File(String.format("%s/%s.mp3", strfolderpath, "silence"));
                if (delfile.exists()) {
                    delfile.delete();
                }

                // The old recording is deleted and the output is renamed to its path, so later
                // steps and onDestroyView keep using get_recFilePath.
                File afile = new File(convertedFile.getPath());
                if (afile.exists()) {
                    File rfile = new File(_videoListData.get_recFilePath());
                    if (rfile.exists())
                        rfile.delete();

                    afile.renameTo(rfile);
                }

                // The dialog stays open across chain steps; only its text moves from converting to
                // mixing.
                _mixProgress.setText(getResources().getString(R.string.strprog_mixing_ing));
                // mp3 -> mp4 변환 처리합니다.
                mergeMp3ToMp4(_videoListData.get_recFilePath());
            }

            @Override
            public void onFailure(Exception error) {
                if(_mixProgress.isShowing())
                    _mixProgress.dismiss();

                TjLog.d("############ 11444");
                Toast.makeText(_mainActivity, R.string.strprog_mixing_convert_audio_err, Toast.LENGTH_LONG).show();
            }
        };

        TjFFMpegManager fFMpegManager = new TjFFMpegManager(_mainActivity, callback);
        fFMpegManager.appendSilence(silencefile, _videoListData.get_recFilePath());
    }

    /**
     * Runs the ID3 conversion on the recording, replaces the recording with the result, and then
     * continues with createSlinceAudio. The same progress dialog stays open throughout.
     */
    private void convertId3Tag() {
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                File afile = new File(convertedFile.getPath());
                if (afile.exists()) {
                    File rfile = new File(_videoListData.get_recFilePath());
                    if (rfile.exists())
                        rfile.delete();

                    afile.renameTo(rfile);
                }

                // 오디오 싱크를 맞추기 위해 무음을 붙여주는 처리를 합니다.
                createSlinceAudio();
            }

            @Override
            public void onFailure(Exception error) {
                if(_mixProgress.isShowing())
                    _mixProgress.dismiss();

                TjLog.d("############ 1155555");
                Toast.makeText(_mainActivity, R.string.strprog_mixing_convert_audio_err, Toast.LENGTH_LONG).show();
            }
        };

        TjFFMpegManager fFMpegManager = new TjFFMpegManager(_mainActivity, callback);
        fFMpegManager.convertId3Tag(_videoListData.get_recFilePath());
    }

    /**
     * Cuts the recording by the positive skip value, replaces the recording with the result, and
     * then merges it.
     */
    private void cutAudio() {
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                _mixProgress.setText(getResources().getString(R.string.strprog_mixing_ing));

                File afile = new File(convertedFile.getPath());
                if (afile.exists()) {
                    File rfile = new File(_videoListData.get_recFilePath());
                    if (rfile.exists())
                        rfile.delete();

                    afile.renameTo(rfile);
                }
                // mp3 -> mp4 변환 처리합니다.
                mergeMp3ToMp4(_videoListData.get_recFilePath());
            }

            @Override
            public void onFailure(Exception error) {
                if(_mixProgress.isShowing())
                    _mixProgress.dismiss();

                TjLog.d("############ 116666");
                Toast.makeText(_mainActivity, R.string.strprog_mixing_convert_audio_err, Toast.LENGTH_LONG).show();
            }
        };

        TjFFMpegManager fFMpegManager = new TjFFMpegManager(_mainActivity, callback);
        // Passes the current _audioSkipVal; it is only reached when that value is above 0.
        fFMpegManager.cutAudio(_videoListData.get_recFilePath(), _audioSkipVal);
    }
}
