package kr.tj.m10_realmasterassist.dialog.exoplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.WrappingMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.List;

/**
 * Plays the video (index 0) together with the machine's recording (index 1 and up) with the
 * recording shifted by an offset. MergingMediaSource is final, so this wraps one: every source
 * after the first is played through an offset wrapper.
 *
 * A positive offset skips into the recording: at video time t the recording is at t + offset
 * (the same as cutting the first offset of it). A negative offset delays the recording: it starts
 * when the video reaches -offset (the same as putting silence before it). The video's timeline
 * is the merged timeline. Used by the M10 and the M20 sync screens.
 */
public class TJMergingMediaSource extends WrappingMediaSource {

    /**
     * @param adjustPeriodTimeOffsets as in MergingMediaSource: line the sources' periods up by
     *                                their window start
     * @param audioOffsetUs           offset of the sources after the first, in microseconds
     * @param mediaSources            the video first, then the audio
     */
    public TJMergingMediaSource(boolean adjustPeriodTimeOffsets, long audioOffsetUs, MediaSource[] mediaSources) {
        super(new MergingMediaSource(adjustPeriodTimeOffsets, withOffset(audioOffsetUs, mediaSources)));
    }

    private static MediaSource[] withOffset(long offsetUs, MediaSource[] mediaSources) {
        MediaSource[] sources = mediaSources.clone();
        if (offsetUs != 0) {
            for (int i = 1; i < sources.length; i++) {
                sources[i] = new OffsetMediaSource(sources[i], offsetUs);
            }
        }
        return sources;
    }

    /**
     * A source whose periods run offsetUs ahead of the wrapped one: period time t reads the
     * wrapped source at t + offsetUs. The timeline is the wrapped one.
     */
    private static final class OffsetMediaSource extends WrappingMediaSource {
        private final long _offsetUs;

        OffsetMediaSource(MediaSource mediaSource, long offsetUs) {
            super(mediaSource);
            _offsetUs = offsetUs;
        }

        @Override
        public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
            MediaPeriod child = mediaSource.createPeriod(id, allocator, Math.max(0, startPositionUs + _offsetUs));
            return new OffsetMediaPeriod(child, _offsetUs);
        }

        @Override
        public void releasePeriod(MediaPeriod mediaPeriod) {
            mediaSource.releasePeriod(((OffsetMediaPeriod) mediaPeriod)._period);
        }
    }

    /**
     * Moves every position between the two time bases. Before the wrapped period's start (a
     * negative offset) it is held at 0 and answers with the position it was asked for, so the
     * merging period sees all its children at the same position.
     */
    private static final class OffsetMediaPeriod implements MediaPeriod, MediaPeriod.Callback {
        private final MediaPeriod _period;
        private final long _offsetUs;
        private Callback _callback;

        OffsetMediaPeriod(MediaPeriod period, long offsetUs) {
            _period = period;
            _offsetUs = offsetUs;
        }

        private long toChildUs(long positionUs) {
            return Math.max(0, positionUs + _offsetUs);
        }

        private long fromChildUs(long positionUs, long childUs, long childResultUs) {
            if (positionUs + _offsetUs < 0 && childResultUs == childUs) {
                return positionUs;
            }
            return childResultUs - _offsetUs;
        }

        private long fromChildUs(long childTimeUs) {
            if (childTimeUs == C.TIME_UNSET || childTimeUs == C.TIME_END_OF_SOURCE) {
                return childTimeUs;
            }
            return childTimeUs - _offsetUs;
        }

        @Override
        public void prepare(Callback callback, long positionUs) {
            _callback = callback;
            _period.prepare(this, toChildUs(positionUs));
        }

        @Override
        public void maybeThrowPrepareError() throws IOException {
            _period.maybeThrowPrepareError();
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return _period.getTrackGroups();
        }

        @Override
        public List<StreamKey> getStreamKeys(List<ExoTrackSelection> trackSelections) {
            return _period.getStreamKeys(trackSelections);
        }

        @Override
        public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
                                 SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
            SampleStream[] childStreams = new SampleStream[streams.length];
            for (int i = 0; i < streams.length; i++) {
                childStreams[i] = streams[i] == null ? null : ((OffsetSampleStream) streams[i])._stream;
            }
            long childUs = toChildUs(positionUs);
            long childResultUs = _period.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, childUs);
            for (int i = 0; i < streams.length; i++) {
                if (childStreams[i] == null) {
                    streams[i] = null;
                } else if (streams[i] == null || ((OffsetSampleStream) streams[i])._stream != childStreams[i]) {
                    streams[i] = new OffsetSampleStream(childStreams[i], _offsetUs);
                }
            }
            return fromChildUs(positionUs, childUs, childResultUs);
        }

        @Override
        public void discardBuffer(long positionUs, boolean toKeyframe) {
            _period.discardBuffer(positionUs + _offsetUs, toKeyframe);
        }

        @Override
        public long readDiscontinuity() {
            return fromChildUs(_period.readDiscontinuity());
        }

        @Override
        public long seekToUs(long positionUs) {
            long childUs = toChildUs(positionUs);
            return fromChildUs(positionUs, childUs, _period.seekToUs(childUs));
        }

        @Override
        public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
            long childUs = toChildUs(positionUs);
            return fromChildUs(positionUs, childUs, _period.getAdjustedSeekPositionUs(childUs, seekParameters));
        }

        @Override
        public long getBufferedPositionUs() {
            return fromChildUs(_period.getBufferedPositionUs());
        }

        @Override
        public long getNextLoadPositionUs() {
            return fromChildUs(_period.getNextLoadPositionUs());
        }

        @Override
        public boolean continueLoading(long positionUs) {
            return _period.continueLoading(positionUs + _offsetUs);
        }

        @Override
        public boolean isLoading() {
            return _period.isLoading();
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
            _period.reevaluateBuffer(positionUs + _offsetUs);
        }

        @Override
        public void onPrepared(MediaPeriod mediaPeriod) {
            _callback.onPrepared(this);
        }

        @Override
        public void onContinueLoadingRequested(MediaPeriod source) {
            _callback.onContinueLoadingRequested(this);
        }
    }

    /**
     * Gives the wrapped stream's samples the merged time: a sample at t is read at t - offsetUs.
     */
    private static final class OffsetSampleStream implements SampleStream {
        private final SampleStream _stream;
        private final long _offsetUs;

        OffsetSampleStream(SampleStream stream, long offsetUs) {
            _stream = stream;
            _offsetUs = offsetUs;
        }

        @Override
        public boolean isReady() {
            return _stream.isReady();
        }

        @Override
        public void maybeThrowError() throws IOException {
            _stream.maybeThrowError();
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
            int result = _stream.readData(formatHolder, buffer, readFlags);
            if (result == C.RESULT_BUFFER_READ && !buffer.isEndOfStream()) {
                buffer.timeUs -= _offsetUs;
            }
            return result;
        }

        @Override
        public int skipData(long positionUs) {
            return _stream.skipData(positionUs + _offsetUs);
        }
    }
}
