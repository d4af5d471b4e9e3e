/*
 * Records speech with the platform SpeechRecognizer, puts the first recognized phrase with all
 * whitespace removed into the autocomplete field given to the constructor, and then closes. The
 * country code from the constructor becomes a language tag in initSet, which runs while the view
 * is built. The start button toggles listening through voiceSet, which sets flagVoice through
 * setButton and creates a new recognizer on each start. The recognizer's listener drives the three
 * volume bars from the input level, starts a 10 second timer once speech begins, and closes the
 * dialog on a result or an error. The recognizer is destroyed with the view, and on any tap that
 * does not stop a running session.
 */
package kr.tj.m10_realmasterassist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.NetworkUtil;
import kr.tj.commonModules.listener.OnSingleClickListener;
import kr.tj.m10_realmasterassist.R;
import kr.tj.m10_realmasterassist.customview.CustomAutoCompleteView;

public class VoiceSearchDialog extends DialogFragment {
    private static final String tag = "VoiceSearchDialog";
    Context mContext;
    TextView _tvSearch;
    Button _btnVoiceStart;
    /**
     * Code from the caller, read by initSet's switch; a null here makes that switch throw a
     * NullPointerException.
     */
    String mCountryCode;
    /**
     * Language tag for the recognizer intent, filled by initSet.
     */
    String mvoiceNational;

    CustomAutoCompleteView mAutoText;

    /**
     * True while a session is meant to be listening; only setButton writes it, and it does not
     * change it when the device is offline.
     */
    boolean flagVoice = false;
    /**
     * Three level indicators; setVolumeImg shows the first N of them.
     */
    private ImageView mVolume[];

    /**
     * The framework recreates fragments through the no-argument constructor, which leaves both
     * fields null; onCreate closes any such recreated dialog.
     */
    public VoiceSearchDialog(CustomAutoCompleteView mAutoText, String mCountryCode) {
        this.mAutoText = mAutoText;
        this.mCountryCode = mCountryCode;
    }

    public VoiceSearchDialog() {
        super();
    }

    /**
     * A dialog that the framework recreates, e.g. after a rotation, has lost what its
     * constructor was given, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Title removal has to be requested here, before the fragment's view is installed as the
        // dialog's content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_voicesearch, container, false);

        TjLog.d(tag, "Start");

        // The activity is kept for the network check, the toasts and the recognizer.
        mContext = getActivity();

        view.findViewById(R.id.btnpopup_close).setOnClickListener(TJSubButtonClickListener);
        _btnVoiceStart = (Button)view.findViewById(R.id.btnVoiceStart);
        _btnVoiceStart.setOnClickListener(TJSubButtonClickListener);

        mVolume = new ImageView[3];
        for (int i = 0; i < mVolume.length; i++) {
            // The indicators are found by offsetting from volume_1, so the layout must give the
            // three of them consecutive ids.
            mVolume[i] = (ImageView) view.findViewById(R.id.volume_1 + i);
        }

        // voiceSet reads mvoiceNational, so this must run before the start button can be tapped.
        initSet();
        return view;
    }

    @Override
    public void onDestroyView() {
        TjLog.d("onDestroyView");

        // Releases the recognizer when the view goes away; setting it to null lets the click
        // listener and the timer see that none is left.
        if (mRecognizer != null) {
            mRecognizer.destroy();
            mRecognizer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        TjLog.d("onDetach");
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TjLog.d("onDismiss");
        super.onDismiss(dialog);
    }

    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            //서브 버튼 터치 시 보이스 작업 취소
            // Except a tap that stops listening: that recognizer must still deliver what it heard.
            if(mRecognizer != null && !(v.getId() == R.id.btnVoiceStart && flagVoice)) {
                mRecognizer.destroy();
                mRecognizer = null;
            }

            int id = v.getId();
            if (id == R.id.btnVoiceStart) {
                voiceSet();
            } else if (id == R.id.btnpopup_close) {
                dismiss();
            }
        }
    };

    /**
     * Maps codes "0" to "5" and "7" to tags; for example "4" gives "id-ID", while "6" and any
     * other code fall back to "ko-KR".
     */
    public void initSet() {
        switch (mCountryCode) {
            case "0":
                mvoiceNational = "ko-KR";
                break;
            case "1":
                mvoiceNational = "en-US";
                break;
            case "2":
                mvoiceNational = "zh-CN";
                break;
            case "3":

                mvoiceNational = "ja-JP";
                break;
            case "7":

                mvoiceNational = "tl-PH";
                break;
            case "5":
                mvoiceNational = "vi-VN";
                break;
            case "4":
                mvoiceNational = "id-ID";
                break;
            default:
                mvoiceNational = "ko-KR";
        }
    }

    /**
     * Toggles the session. On a start tap with flagVoice false, setButton(true) runs first; on a
     * stop tap, listening is stopped and the timer is cancelled.
     */
    public void voiceSet() {
        if (flagVoice == false) {

            setButton(true);
            // setButton only changes the flag when the device is connected, so a flag that is
            // still false here means it is offline and a toast has been shown.
            if (flagVoice == false) {
                return;
            }

            TjLog.d(tag, "현재 언어 :" + mvoiceNational);
            Intent mSpeechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            mSpeechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());
            // Passes the web-search language model, the chosen language tag and a list of further
            // tags to the recognizer.
            mSpeechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            mSpeechIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]
                    {"ko-KR", "en-US", "ja-JP", "th-TH", "vi-VN", "tl-PH", "zh-CN", "id-ID"});
            mSpeechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mvoiceNational);
            // Partial results are requested, but onPartialResults only logs them.
            mSpeechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            mSpeechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "검색어를 입력해 주세요.");

            // A new recognizer is made for each start; the click listener has already destroyed
            // the previous one, because a start tap with flagVoice false is not excluded there.
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            mRecognizer.setRecognitionListener(listener);
            mRecognizer.startListening(mSpeechIntent);

        } else {
            // The click listener skipped destroying the recognizer for this tap, so stopListening
            // lets it end the session and still deliver onResults.
            setButton(false);

            if (mRecognizer != null) {
                mRecognizer.stopListening();
                TjLog.d("voiceSet StopListening");
            }
            // Listening has ended, so the 10 second limit is no longer needed.
            mNoSpeechCountDown.cancel();
        }
    }

    /**
     * When offline, shows a retry toast and leaves both flagVoice and the button state unchanged;
     * otherwise it stores flag and shows it as the button's selected state.
     */
    public void setButton(boolean flag) {

        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(mContext, mContext.getResources().getString(kr.tj.commonModules.R.string.strtoast_common_badnetwork_retry), Toast.LENGTH_SHORT).show();
        } else {
            flagVoice = flag;
            if (flag) {
                _btnVoiceStart.setSelected(flag);
            } else {
                _btnVoiceStart.setSelected(flag);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 0, the first string in EXTRA_RESULTS goes into the field unchanged,
        // unlike onResults, which strips spaces. dismiss runs for every request code.
        if (requestCode == 0) {
            ArrayList<String> mResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String[] results = new String[mResult.size()];
            mResult.toArray(results);

            String[] results2 = mResult.toArray(new String[mResult.size()]);

            TjLog.d(tag, results[0]);
            mAutoText.setText(results2[0] + "");
        }
        super.onActivityResult(requestCode, resultCode, data);
        dismiss();
    }

    /**
     * Null when no session exists; created in voiceSet and destroyed by the click listener or by
     * onDestroyView.
     */
    SpeechRecognizer mRecognizer;
    private RecognitionListener listener = new RecognitionListener() {

        @Override

        public void onRmsChanged(float rmsdB) {  //레벨 변경
            // The level is divided by 3 and truncated. For example, 7.5 gives 2 bars, anything
            // below 3 (negative values included) gives none, and 9 or more lights all three.
            setVolumeImg((int) (rmsdB / 3));
        }

        @Override

        public void onResults(Bundle results) {
            TjLog.d(tag, "onResults");
            ArrayList<String> mResult = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            String[] results2 = mResult.toArray(new String[mResult.size()]);

            String[] results3 = mResult.toArray(new String[mResult.size()]);

            // Only the best match is used. \p{Space} matches ASCII whitespace, so "hello world"
            // becomes "helloworld".
            mAutoText.setText(results3[0].trim().replaceAll("\\p{Space}", "") + "");

            // Closing destroys the view, and onDestroyView then releases the recognizer.
            dismiss();
        }

        @Override

        public void onReadyForSpeech(Bundle params) {
        }

        @Override

        public void onPartialResults(Bundle partialResults) {
            TjLog.d("onPartialResults");
        }

        @Override

        public void onEndOfSpeech() {
            TjLog.d("onEndOfSpeech");
            // Speech has ended on its own, so the 10 second cap is cancelled.
            mNoSpeechCountDown.cancel();
        }

        @Override

        public void onError(int error) {
            // getResources throws if the fragment is no longer attached, so errors that arrive
            // after it is detached are ignored.
            if (!isAdded()) {
                return;
            }
            String message = null;
            TjLog.d("voice Err:" + error);
            switch (error) {
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errornetworktimeout);
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errornetwork);
                    break;
                case SpeechRecognizer.ERROR_AUDIO:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_erroraudio);
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errorserver);
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errorclient);
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errortimeout);
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errornomath);
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errorreconizerbusy);
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    message = getResources().getString(kr.tj.commonModules.R.string.strsongsearh_toast_voice_errorpermission);
                    break;
            }


            // Error codes that are not listed leave the message null; the dialog then closes
            // without a toast.
            if (message != null) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
            dismiss();
        }

        @Override

        public void onBeginningOfSpeech() {
            TjLog.d("onBeginningOfSpeech");

            // The timer starts only once speech is heard; silence before that is left to the
            // recognizer's own timeout errors.
            mNoSpeechCountDown.start();
        }

        @Override

        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };

    // Stops listening once speech has gone on for 10 seconds
    private CountDownTimer mNoSpeechCountDown = new CountDownTimer(10000, 10000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            TjLog.d("onFinish");
            // Stopping, not destroying, lets the recognizer still report what it heard through
            // onResults.
            if (mRecognizer != null) {
                mRecognizer.stopListening();
            }
        }
    };
    /**
     * Shows indicator i only when i is less than rms; for example, rms 2 shows indices 0 and 1 and
     * hides 2.
     */
    private void setVolumeImg(int rms) {

        for (int i = 0; i < 3; i++) {

            if (i < rms) {
                mVolume[i].setVisibility(View.VISIBLE);
            } else {
                mVolume[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
