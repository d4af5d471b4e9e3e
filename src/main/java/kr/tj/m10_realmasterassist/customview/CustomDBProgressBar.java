/*
 * A non-cancelable, transparent ProgressDialog that uses its own layout to show a bar and a label
 * like "DownLoading...(2/5)" for a run of files. The views exist only after onCreate, so the
 * dialog must be shown before setMax or setProgress. A caller sets the file count with setTotal
 * and sizes the bar per file with setMax. It then reports progress with setProgress and closes
 * with setProgressEnd and setProgressFinish, or with setProgressErrEnd.
 */
package kr.tj.m10_realmasterassist.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.m10_realmasterassist.R;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;

public class CustomDBProgressBar extends ProgressDialog {

    Context _context;
    /**
     * The file order is 1-based, matching the first number in the label.
     */
    int _currentCnt = 1;
    int _totalCnt = 0;
    int _currentNumb = 0;
    int _currentMax;

    LayoutInflater _Inflater;
    TextView _tvdbprogmsg;
    ProgressBar _progdbfile;

    String _strViewText = "DownLoading...";

    public CustomDBProgressBar(Context context) {
        super(context);
        _context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_dbprogress);
        _progdbfile = (ProgressBar)findViewById(R.id.progdbfile);
        _tvdbprogmsg = (TextView)findViewById(R.id.tvdbprogmsg);
    }

    public void setTotal(int count) {
        // Resetting to 1 makes the label read "(1/count)" for the first file.
        _currentCnt = 1;
        _totalCnt = count;
    }

    public void setMax(ProcessingFileInfo procFi) {
        // The bar's maximum becomes this file's total size, so progress values are compared in the
        // same units.
        _currentMax = procFi.get_myTotalSize();
        _progdbfile.setMax(_currentMax);
        setCurrentOrder();
    }

    @Override
    public void incrementProgressBy(int diff) {
        // The call is forwarded to the bar from the custom layout, which is the one on screen.
        _progdbfile.incrementProgressBy(diff);
    }

    public void setProgress(int orderValue, int order) {
        // The label is rewritten only when the order changes. Reporting order 2 of 3 switches it
        // to "(2/3)", and repeats of the same order only move the bar.
        if (_currentCnt != order) {
            _currentCnt = order;
            setCurrentOrder();
        }
        _progdbfile.setProgress(orderValue);
    }

    public void setProgress(ProcessingFileInfo procFi) {
        setProgress(procFi.get_myProcessSize(), procFi.get_myOrder());
    }

    public void setProgressEnd() {
        TjLog.d("setProgressEnd");
        // Jumps to the stored maximum so the bar reads full even if the last report fell short.
        _progdbfile.setProgress(_currentMax);
    }

    public void setProgressFinish() {
        TjLog.d("setProgressFinish");
        dismiss();
    }

    public void setProgressErrEnd(String msg) {
        // The stored context shows the message, and the dialog then closes.
        Toast.makeText(_context, msg, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    private void setCurrentOrder() {
        String orderMsg = _strViewText + "(" + _currentCnt + "/" + _totalCnt + ")";
        _tvdbprogmsg.setText(orderMsg);
    }
}
