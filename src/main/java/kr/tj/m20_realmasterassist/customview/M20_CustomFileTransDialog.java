/*
 * Shows a progress dialog for file transfers, built from its own layout instead of
 * ProgressDialog's default views. The caller shows it, calls setTotal and then setMax to set the
 * bar's maximum, and passes progress through the setProgress overloads. The maximum is either a
 * file count (GUBUN_CNT) or one file's total size. Those overloads update the bar, a percent label
 * and an "(order/total)" counter. setProgressEnd, setProgressFinish and setProgressErrEnd all
 * close through dismiss, which clears the views. The cancel button sends a command code to the
 * ProgCallBackListener.
 */
package kr.tj.m20_realmasterassist.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.common.Utilities;
import kr.tj.m20_realmasterassist.M20_MainActivity;
import kr.tj.m20_realmasterassist.R;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;

public class M20_CustomFileTransDialog extends ProgressDialog {

    private static final String tag = M20_CustomFileTransDialog.class.getSimpleName();

    /**
     * Receives the cancel button's view and the command code held in WEB_CMD_REQ.
     */
    public interface ProgCallBackListener {
        void onClick(View view, int command);
    }

    private ProgCallBackListener _clickListner;

    M20_MainActivity _mainActivity;
    LayoutInflater _Inflater;

    public static final String GUBUN_CNT = "filecnt";

    TextView _tvdialogtitle; //다이얼로그 타이틀
    TextView _tvprogmsg;
    AnimationDrawable _anicenter;
    TextView _tv_percnt;

    Button _btn_progcancel;

    /**
     * Command code passed to the listener when cancel is pressed; it is 999 unless setCmd replaces
     * it.
     */
    int WEB_CMD_REQ = 999;

    // 처리할 전체 파일 수
    int _totalCnt = 0;
    // 처리한 파일 순번
    int _currentCnt = 1;
    //현재 다운로드 번호[1, 2, 3..]
    int _currentNumb = 0;

    //현재 다운로드 정보(파일명, 크기)
    String _strViewText = "DownLoading...";

    TextView _txt_filename;
    TextView _txt_per;

    // 전체 프로그래스 최대치
    int _currentMax;

    Context _context;

    ProgressBar _progfile;
    //생성자
    public M20_CustomFileTransDialog(Context context, ProgCallBackListener clickListener) {
        this(context, clickListener, false);
    }

    boolean _flagcancelInVisible;
    /**
     * When flagcancelInvisible is true, the cancel button is hidden and the transfer can close
     * only through the finishing methods.
     */
    public M20_CustomFileTransDialog(Context context, ProgCallBackListener clickListener, boolean flagcancelInvisible) {
        super(context);
        _context = context;
        _clickListner = clickListener;
        _flagcancelInVisible = flagcancelInvisible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The back key and taps outside the dialog cannot close it, so every close goes through
        // dismiss and its resets.
        this.setCancelable(false) ;
        this.setCanceledOnTouchOutside(false);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        this.setContentView(R.layout.m20_dialog_filetrans);
        Utilities.setGlobalFont(getWindow().getDecorView());

        _tvdialogtitle = (TextView)findViewById(R.id.txt_file_dialog_title);
        _progfile = (ProgressBar)findViewById(R.id.pg_per_progress);
        _tvprogmsg = (TextView)findViewById(R.id.txt_file_msg);
        _tv_percnt = (TextView)findViewById(R.id.txt_count);
        _txt_per = (TextView)findViewById(R.id.txt_per);
        _txt_filename = (TextView)findViewById(R.id.txt_filename);

        //취소버튼 클릭
        _btn_progcancel = (Button)findViewById(R.id.btn_file_cancel);
        _btn_progcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the listener runs, so the listener finds it
                // already closed with its views reset.
                dismiss();
                _clickListner.onClick(v, WEB_CMD_REQ);

            }
        });

        //버튼
        if(_flagcancelInVisible){
            _btn_progcancel.setVisibility(View.INVISIBLE);
        }else{
            _btn_progcancel.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Uses views found in onCreate, so the dialog must have been created first. Bar, counter and
     * message are reset before closing so that a reused dialog starts blank.
     */
    public void dismiss() {
        _progfile.setProgress(0);
        _progfile.setMax(0);
        _tv_percnt.setText("");
        _tvprogmsg.setText("");
        _progfile.clearAnimation();
        super.dismiss();
    }

    //취소 누를경우 출력 명령어 설정
    public void setCmd(int cmd){
        WEB_CMD_REQ = cmd;
    }


    /*
     * 총파일 수 설정, 순번 초기화
     */
    public void setTotal(int totalCnt){
        this._currentCnt = 1;
        this._totalCnt  = totalCnt;
    }

    //파일 정보 설정
    public void setInfo(ProcessingFileInfo item) {
        _txt_filename.setText(item.get_displayText());
        _txt_per.setText("0%");
        _tv_percnt.setText("0/0");
        _tvprogmsg.setText("");
    }



    public void setMax(ProcessingFileInfo item){
        setMax(item, "");
    }

    /*
     * 프로그래스바 설정
     */
    public void setMax(ProcessingFileInfo item, String strHeader){
        _tvprogmsg.setText("파일 전송 중입니다.\n잠시만 기다려주세요.");
        // In count mode the bar's maximum is the file total: setTotal(5) gives a max of 5.
        // Otherwise the maximum is the item's total size. _currentMax keeps the value for
        // setProgressEnd.
        if(strHeader.equals(GUBUN_CNT)){
            _currentMax = _totalCnt;
            _progfile.setMax(_totalCnt);
        }else{
            _currentMax = item.get_myTotalSize();
            _progfile.setMax(item.get_myTotalSize());
        }
        setCurrentOrder();
    }

    /**
     * Routes to the progress bar in the layout instead of ProgressDialog's built-in one.
     */
    @Override
    public void incrementProgressBy(int diff) {
        _progfile.incrementProgressBy(diff);
    }

    public void dispPreExcute(ProcessingFileInfo item) {
        _tvprogmsg.setText(item.get_displayText());
    }

    public void dispPreExcute(String srcFileName){
        _tvprogmsg.setText(srcFileName);
    }

    // 전체 파일에 대한 진행 정보
    public void setProgress(int MyProc, int Myorder) {
        try {
            // The counter label is rewritten only when the file order changes.
            if(_currentCnt != Myorder){
                _currentCnt = Myorder;
                this.setCurrentOrder();
            }

            _progfile.setProgress(MyProc);
            // Multiplying by 100L makes this long arithmetic, so large sizes don't overflow int;
            // for example, 250 of 1000 gives 25%.
            long intper = MyProc * 100L / _progfile.getMax();
            _txt_per.setText(String.valueOf(intper) + "%");
        } catch ( Exception e ) {
            // 최대치가 0이면 퍼센트 표시를 생략
        }

    }

    // 전체 파일에 대한 진행 정보
    public void setProgress(int MyProc) {
        try {
            // In count mode one value is both the file order and the bar position: with a total of
            // 5, MyProc 3 shows (3/5) and 60%.
            if(_currentCnt != MyProc){
                _currentCnt = MyProc;
                this.setCurrentOrder();
            }

            _progfile.setProgress(MyProc);
            long intper = MyProc * 100L / _totalCnt;
            _txt_per.setText(String.valueOf(intper) + "%");
        } catch ( Exception e ) {
            // 전체 파일 수가 0이면 퍼센트 표시를 생략
        }

    }

    public void setViewText(String str){
    }


    // 진행 정보 설정
    public void setProgress(ProcessingFileInfo item) {
        this.setProgress(item, "");
    }
    // 진행 정보 설정
    public void setProgress(ProcessingFileInfo item, String strHeader) {
        // _strViewText is only stored here. With GUBUN_CNT the processed size is sent as a count;
        // any other header sends size plus order.
        _strViewText = item.get_displayText();
        if(strHeader.equals(GUBUN_CNT)){
            this.setProgress(item.get_myProcessSize());
        }else{
            this.setProgress(item.get_myProcessSize(), item.get_myOrder());
        }

    }

    /*
     * 프로그래스바를 최대치로 채운 뒤 닫기
     */
    public void setProgressEnd(){

        TjLog.d("setProgressEnd");
        // Fills the bar to the stored maximum before dismiss resets it to 0.
        _progfile.setProgress(_currentMax);
        this.dismiss();
    }


    // 작업 완료 후 닫기
    public void setProgressFinish() {
        TjLog.d("setProgressFinish");
        this.dismiss();
    }

    public void setProgressErrEnd(String strError) {
        // Shows the error as a short toast on the constructor's context, then closes.
        Toast.makeText(_context, strError, Toast.LENGTH_SHORT).show();
        this.dismiss();
    }

    private void setCurrentOrder() {
        // Builds the counter from _currentCnt and _totalCnt, for example (2/5).
        String strTotal = "(" + _currentCnt + "/" + _totalCnt + ")";
        _tv_percnt.setText(strTotal);
    }

}
