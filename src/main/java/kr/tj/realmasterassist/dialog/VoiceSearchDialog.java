/*
 * Runs a spoken search inside a dialog: the start button toggles an Android SpeechRecognizer on
 * and off, its callbacks drive a three-image volume meter and a no-speech timer, and the first
 * recognized phrase is written into the autocomplete view given to the constructor before the
 * dialog closes. The country code passed with that view picks the recognition language once the
 * view is built. The recognizer is state shared by the click listener, voiceSet, the countdown
 * timer and onDestroyView; a fresh one is made for each start and released on close or when the
 * view is torn down. Any recognition error shows a toast when the code is known, then dismisses.
 */
package kr.tj.realmasterassist.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.R;
import kr.tj.realmasterassist.common.NetworkUtil;
import kr.tj.realmasterassist.customview.CustomAutoCompleteView;
import kr.tj.realmasterassist.listener.OnSingleClickListener;

@SuppressLint("ValidFragment")
public class VoiceSearchDialog extends DialogFragment {

    private static final String tag = "VoiceSearchDialog";
    /**
     * Set from getActivity() in onCreateView; voiceSet, setButton and the toasts all read it, so
     * they must run after the view exists.
     */
    Context mContext;
    //view
    Button _btnVoiceStart;
    TextView _tvSearch;
    //변수

    /**
     * 이전 검색어자동완성뷰
     */
    CustomAutoCompleteView mAutoText;

    /**
     * 스피치 인식
     */
    SpeechRecognizer mRecognizer;

    /**
     * 볼륨 표시
     */
    private ImageView[] mVolume;

    /**
     * 음성인식 현재 국가설정
     */
    String mvoiceNational;
    /**
     * Expected to be "0" to "5" or "7"; any other value falls back to Korean in initSet.
     */
    String mCountryCode;

    /**
     * 음성인식 시작 flag
     */
    boolean flagVoice = false;

    /**
     * The view given here receives the recognized text in onResults and onActivityResult; the code
     * given here picks the language in initSet.
     */
    public VoiceSearchDialog(CustomAutoCompleteView _Auto, String _CountryCode) {
        // 자동완성 뷰 갖어오기
        mAutoText = _Auto;
        mCountryCode = _CountryCode;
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog d = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets its content, which happens after
        // onCreateDialog returns; with no title and a transparent window the inflated layout draws
        // the whole frame.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_voicesearch, container, false);
        TjLog.d(tag,"Start");
        mContext = getActivity();

        // 닫기
        v.findViewById(R.id.btnpopup_close).setOnClickListener(TJSubButtonClickListener);

        // 음성 인식 시작
        _btnVoiceStart = (Button) v.findViewById(R.id.btnVoiceStart);
        _btnVoiceStart.setOnClickListener(TJSubButtonClickListener);

        // The images are looked up as vocie1, vocie1 + 1 and vocie1 + 2, so the three generated
        // ids must be consecutive.
        mVolume = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            mVolume[i] = (ImageView) v.findViewById(R.id.vocie1 + i);
        }
        // Needs mCountryCode from the two-argument constructor.
        initSet();
        return v;
    }

    @Override
    public void onDestroyView() {
        TjLog.d("onDestroyView");
        // Releases the recognizer's link to the recognition service with the view; the null lets
        // the click listener and the timer see that none is active.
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


    /**
     * Maps mCountryCode to the language tag sent as EXTRA_LANGUAGE; for example "3" gives ja-JP,
     * while "6" or any unlisted code gives ko-KR, the same as "0".
     */
    public void initSet() {
        // 국가별 셋팅
        switch (mCountryCode) {
            case "0": //KOREA
                mvoiceNational = "ko-KR";
                break;
            case "1": //OTHER
                mvoiceNational = "en-US";
                break;
            case "2": //CHINA
                mvoiceNational = "zh-CN";
                break;
            case "3": //JAPAN
                mvoiceNational = "ja-JP";
                break;
            case "4": //INDONESIA
                mvoiceNational = "id-ID";
                break;
            case "5": //VIETNAM
                mvoiceNational = "vi-VN";
                break;
            case "7": //PHILIPINNES
                mvoiceNational = "tl-PH";
                break;
            default:
                mvoiceNational = "ko-KR";
                break;
        }
    }

    /**
     * flagVoice decides the action. When not listening, a new recognizer is created and started
     * (not when there is no network); otherwise listening stops and the no-speech timer is cancelled.
     */
    public void voiceSet() {
        if (!flagVoice) {
            setButton(true);
            // setButton changes flagVoice only when the network is up, so when it is down this
            // second check returns here after the toast, and nothing starts.
            if (!flagVoice) {
                return;
            }
            TjLog.d(tag,"현재 언어 :" + mvoiceNational);

            Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            // Languages offered besides the chosen one; the list holds th-TH, which initSet never
            // selects.
            String[] _permittedCountryCode = {"ko-KR", "en-US", "ja-JP", "th-TH", "vi-VN", "tl-PH", "zh-CN", "id-ID"};
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_ADDITIONAL_LANGUAGES, _permittedCountryCode);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mvoiceNational);
            // Partial results are requested, but onPartialResults only logs them.
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "검색어를 입력해 주세요.");

            // flagVoice was false on entry, so the click listener has already destroyed any
            // earlier recognizer; each start gets a new one.
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            mRecognizer.setRecognitionListener(listener);
            mRecognizer.startListening(recognizerIntent);
        } else {
            setButton(false);
            if (mRecognizer != null) {
                mRecognizer.stopListening();
                TjLog.d("voiceSet StopListening");
            }
            // Cancelled here so a timer left running cannot stop a later session.
            mNoSpeechCountDown.cancel();
        }
    }


    /**
     * When offline it shows a toast and leaves flagVoice and the button's selected state
     * unchanged, so a caller must re-read flagVoice to learn whether the change took effect.
     */
    public void setButton(boolean check) {

        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.strtoast_common_badnetwork_retry), Toast.LENGTH_SHORT).show();
        } else {
            flagVoice = check;
            if (check) {
                _btnVoiceStart.setSelected(check);
            } else {
                _btnVoiceStart.setSelected(check);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is read, and its first match goes into the view as is, without the
        // whitespace removal done in onResults; the dialog closes for every request code.
        if (requestCode == 0) {
            ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            String[] mSpeechText = new String[textMatchList.size()];
            textMatchList.toArray(mSpeechText);
            String[] Resultarr = textMatchList.toArray(new String[textMatchList.size()]);
            TjLog.d(tag,mSpeechText[0]);
            mAutoText.setText("" + Resultarr[0]);
        }
        super.onActivityResult(requestCode, resultCode, data);
        dismiss();
    }


    //버튼 클릭 이벤트
    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            // Any existing recognizer is destroyed before a click is handled, except when the click
            // stops listening, so it can still deliver what it heard. Each start therefore gets a
            // fresh instance, and closing never leaves one running.
            if (null != mRecognizer && !(v.getId() == R.id.btnVoiceStart && flagVoice)) {
                mRecognizer.destroy();
                mRecognizer = null;
            }

            switch (v.getId()) {
                case R.id.btnpopup_close:
                    dismiss();
                    break;
                case R.id.btnVoiceStart:
                    voiceSet();
                    break;
            }
        }
    };

    //음성인식 관련 리스너------------------------------------------------
    private RecognitionListener listener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
            TjLog.d("onBeginningOfSpeech");
            // Started when speech begins and cancelled when it ends, so one utterance longer than
            // ten seconds is cut off by the timer.
            mNoSpeechCountDown.start();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // Each 3 dB lights one image; for example 7.5 dB gives 2, so two images show, while
            // negative levels give 0 and hide all three.
            setVolumeImg((int) (rmsdB / 3));
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            TjLog.d("onEndOfSpeech");
            mNoSpeechCountDown.cancel();
        }

        @Override
        public void onError(int error) {

            // getResources() throws once the fragment is detached, so errors that arrive after the
            // dialog is gone are dropped.
            if (!isAdded()) {
                return;
            }
            String message = null;
            TjLog.d("voice Err:" + error);

            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_erroraudio);
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errorclient);
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errorpermission);
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errornetwork);
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errornomath);
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errorreconizerbusy);
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errorserver);
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errornetworktimeout);
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    message = getResources().getString(R.string.strsongsearh_toast_voice_errortimeout);
                    break;
            }
            // An error code not listed above gives no toast, but the dialog still closes.
            if (message != null) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
            dismiss();

        }

        //결과값
        @Override
        public void onResults(Bundle results) {
            TjLog.d(tag,"onResults");
            ArrayList<String> textMatchList = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            String[] Resultarr = textMatchList.toArray(new String[textMatchList.size()]);
            String[] mSpeechText = textMatchList.toArray(new String[textMatchList.size()]);
            // Only the best match is used, with all whitespace removed; for example " hello world
            // " becomes "helloworld".
            mAutoText.setText("" + mSpeechText[0].trim().replaceAll("\\p{Space}", ""));
            dismiss();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            TjLog.d("onPartialResults");
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };

    /**
     * One ten-second run whose tick interval equals its length, so onTick does no work and only
     * onFinish matters.
     */
    private CountDownTimer mNoSpeechCountDown = new CountDownTimer(10000, 10000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            TjLog.d("onFinish");
            if (mRecognizer != null) {
                // Ends audio capture; the recognizer then delivers results or an error, and both
                // paths close the dialog.
                mRecognizer.stopListening();
            }
        }
    };

    /**
     * Shows the first count images and hides the rest; zero or less hides all, three or more shows
     * all.
     */
    private void setVolumeImg(int count) {
        for (int i = 0; i < 3; i++) {
            if (i < count) {
                mVolume[i].setVisibility(View.VISIBLE);
            } else {
                mVolume[i].setVisibility(View.INVISIBLE);
            }

        }
    }
}
